/*
 * Lists inspection history entries from a JSONArray, one item_inspection_history row per object,
 * showing the site name, category name and assign date, and forwards taps by adapter position to
 * an optional listener. jsonArray is a var, so callers can replace it, and both the count and
 * binding read the current array.
 */
package com.valrolin.fieldcloudplus.service.v2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import org.json.JSONArray
import org.json.JSONException

class HistoryAdapter(var jsonArray: JSONArray, val itemClickListener: OnItemClickListener? = null) : RecyclerView.Adapter<HistoryAdapter.viewHolder>() {

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        try {
            // getJSONObject throws if the entry is not an object; the catch prints the trace, and
            // the row keeps its previous texts.
            val jsonObject = jsonArray.getJSONObject(holder.adapterPosition)
            // optString returns "" for a missing key instead of throwing, so an entry with only
            // "sitename" still binds, with the other two fields blank.
            holder.txt_facility_name.text = jsonObject.optString("sitename")
            holder.txt_cat_name.text = jsonObject.optString("category_name")
            holder.txt_date.text = jsonObject.optString("assigndate")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return jsonArray.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inspection_history, parent, false)
        return viewHolder(view)
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These three views are looked up once per holder and reused on every bind.
         */
        val txt_facility_name: TextView = itemView.findViewById(R.id.txt_facility_name)
        val txt_cat_name: TextView = itemView.findViewById(R.id.txt_cat_name)
        val txt_date: TextView = itemView.findViewById(R.id.txt_date)

        init {
            itemView.setOnClickListener {
                // The listener gets adapterPosition, which can be NO_POSITION (-1) during a
                // removal; with no listener, the tap is ignored.
                itemClickListener?.itemClicked(adapterPosition)
            }
        }
    }
}
