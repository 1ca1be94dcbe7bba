/*
 * Shows Report values in a RecyclerView, one row each: rows come from the unsubmitted-report
 * layout, each holder finds its three TextViews once, and binding fills them with the report's id,
 * title and date range. The list field is public and can be replaced; rows pick up the new list as
 * they are next bound.
 */
package com.valrolin.fieldcloudplus.expense.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.expense.data.Report

class UnsubmittedReportAdapter(var list: List<Report>) : RecyclerView.Adapter<UnsubmittedReportAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnsubmittedReportAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_unsubmitted_report, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: UnsubmittedReportAdapter.ViewHolder, position: Int) {
        holder.bind(list[position])

        val report = list[position]

        // A report with id 12 shows as "ER 12".
        holder.txtId.text = "ER ${report.id}"
        holder.txtType.text = report.title
        holder.textView20.text = "${report.start_date} to ${report.end_date}"
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view.rootView) {

        /**
         * These views are looked up once per holder, so rebinding on scroll needs no fresh view
         * search.
         */
        val txtId: TextView = view.findViewById<TextView>(R.id.txtId)
        val txtType: TextView = view.findViewById<TextView>(R.id.txtType)

        val textView20: TextView = view.findViewById<TextView>(R.id.textView20)

        fun bind(report: Report) {

        }

    }
}
