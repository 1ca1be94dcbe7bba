/*
 * Binds facility entities to rows that show the site name and address. The list and the listener
 * are public vars that a screen can replace; a replaced list shows only after a notify call.
 */
package com.valrolin.fieldcloudplus.hcm.new_wroks

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.databinding.ListFacilityBinding
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener

/**
 * The facilities of the chosen city in the facility chooser; a tap reports the row's position.
 */
class FacilityAdapter(var list: List<FacilityEntity>, var itemClickListener: OnItemClickListener? = null) : RecyclerView.Adapter<FacilityAdapter.viewHolder>() {
    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        viewHolder(ListFacilityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val facility = list[position]
        holder.binding.siteName.text = facility.sitename
        holder.binding.siteAddress.text = facility.atmaddress
    }

    inner class viewHolder(val binding: ListFacilityBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // With a null listener a tap does nothing. layoutPosition is the position as drawn,
            // which can briefly differ from the list index right after the list changes.
            itemView.setOnClickListener { itemClickListener?.itemClicked(layoutPosition) }
        }
    }
}
