/*
 * Fills a RecyclerView with four rows inflated from the recent-report item layout; binding sets no
 * data, so each row shows that layout as inflated.
 */
package com.valrolin.fieldcloudplus.expense.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R

class ReportsAdapter : RecyclerView.Adapter<ReportsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_report, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int = 4 // Total dummy items

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view.rootView) {

        fun bind() {
        }

    }
}
