/*
 * Shows a JSONArray of facility visit records as RecyclerView rows, one row per array element.
 * Each bind reads that row's object directly and picks a status icon. The list can be swapped from
 * outside. Taps pass only the row position to the optional listener, which looks the record up
 * itself.
 */
package com.valrolin.fieldcloudplus.hcm.new_wroks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.utils.hidden
import com.valrolin.fieldcloudplus.utils.visible

import org.json.JSONArray

class FacilityVisitAdapter(var list: JSONArray, var itemClickListener: OnItemClickListener? = null) : RecyclerView.Adapter<FacilityVisitAdapter.viewHolder>() {
    override fun getItemCount() = list.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityVisitAdapter.viewHolder {
        return viewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_facility_visit, parent, false))
    }

    override fun onBindViewHolder(holder: FacilityVisitAdapter.viewHolder, position: Int) {
        val context = holder.itemView.context
        // This reads layoutPosition, not the position argument. getString throws JSONException for
        // a missing key, so every record needs sitename, location, state and status.
        val json = list.getJSONObject(holder.layoutPosition)
        holder.facility_id.text = json.getString("sitename")
        holder.facility_address.text = "${json.getString("location")} - ${json.getString("state")}"
        // A status of "Abscent" in any letter case marks an absent row. Both branches set the icon
        // and the name visibility, so a recycled holder never keeps the previous row's state.
        if (json.getString("status").equals("Abscent", true)) {
            holder.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.absent))
            holder.txt_mft_name.hidden()
        } else {
            holder.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.complete))
            holder.txt_mft_name.text = json.getString("employeename")
            holder.txt_mft_name.visible()
        }
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val facility_id: TextView
        val facility_address: TextView
        val status: ImageView
        val txt_mft_name: TextView

        init {
            // The index is read when the row is tapped, so it matches the current list. A tap does
            // nothing when no listener is set.
            itemView.setOnClickListener { this@FacilityVisitAdapter.itemClickListener?.itemClicked(layoutPosition) }
            facility_id = itemView.findViewById(R.id.facility_id)
            facility_address = itemView.findViewById(R.id.facility_address)
            status = itemView.findViewById(R.id.status)
            txt_mft_name = itemView.findViewById(R.id.txt_mft_name)
        }
    }
}
