/*
 * Turns each JSON object in a JSONArray into one custom_timesheet row. Each row shows the start
 * time, end time, activity, date and employee name. The row count follows list.length(), so
 * whoever replaces list must also call notifyDataSetChanged.
 */
package com.valrolin.fieldcloudplus.hcm.timesheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import org.json.JSONArray

class TimesheetSummaryAdapter(
    var list: JSONArray
) : RecyclerView.Adapter<TimesheetSummaryAdapter.viewHolder>() {

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // getString throws JSONException when a key is missing, and nothing here catches it.
        val obj = list.getJSONObject(holder.layoutPosition)
        holder.from.text = obj.getString("starttime")
        holder.to.text = obj.getString("endtime")
        holder.activity.text = obj.getString("activity")
        holder.timesheetdate.text = obj.getString("timesheetdate")
        holder.team.text = obj.getString("employeename")

    }

    override fun getItemCount() = list.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.custom_timesheet, parent, false)
    )

    /**
     * Looks up the five TextViews once per inflated row, so binding only sets their text.
     */
    inner class viewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val from: TextView = view.findViewById(R.id.from)
        val to: TextView = view.findViewById(R.id.to)
        val activity: TextView = view.findViewById(R.id.activity)
        val timesheetdate: TextView = view.findViewById(R.id.timesheetdate)
        val team: TextView = view.findViewById(R.id.team)

    }
}
