/*
 * Binds a list of strings to list_category rows, one row per string, and reports taps to an
 * optional listener by adapter position. Each holder hides its completedText view once, when it is
 * created.
 */
package com.valrolin.fieldcloudplus.service.v2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.utils.hidden
import org.json.JSONException

/**
 * list is a var, so callers can replace it; getItemCount reads its size on each call.
 */
class CategoryAdapter(var list:  List<String> = ArrayList(), val itemClickListener: OnItemClickListener? = null) : RecyclerView.Adapter<CategoryAdapter.viewHolder>() {

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        try {
            // The text comes from holder.adapterPosition, the holder's current position, rather
            // than from the position parameter.
            holder.textView.text = list[holder.adapterPosition]
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_category, parent, false)
        return viewHolder(view)
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.textView)

        init {
            // This runs once per created holder, so binding never has to touch completedText
            // again.
            itemView.findViewById<TextView>(R.id.completedText).hidden()

            itemView.setOnClickListener {
                // With a null listener, taps do nothing; during a removal, adapterPosition can be
                // RecyclerView.NO_POSITION (-1).
                itemClickListener?.itemClicked(adapterPosition)
            }
        }
    }
}
