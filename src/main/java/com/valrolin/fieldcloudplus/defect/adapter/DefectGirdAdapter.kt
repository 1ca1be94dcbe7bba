/*
 * Shows a grid of defect menu entries, each a label and an icon taken from a Triple, and reports
 * taps by position. onCreateViewHolder inflates item_defect_menu, onBindViewHolder copies the
 * Triple's first and second values into the row, and the holder's click listener passes the tapped
 * position to the listener given at construction.
 */
package com.valrolin.fieldcloudplus.defect.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R

import kotlin.reflect.KClass

/**
 * The third Triple value is never read here, and the listener gets only the position, so a
 * receiver that needs the KClass looks it up in its own copy of list.
 */
class DefectGirdAdapter(var list: List<Triple<String,Drawable,KClass<*>>>, var listener:DefectMenuSelectedListener): RecyclerView.Adapter<DefectGirdAdapter.viewHolder>() {
    interface DefectMenuSelectedListener{ fun onDefectMenuSelected(position: Int) }

    inner class viewHolder(view: View) : RecyclerView.ViewHolder(view){
        val txt_defect=view.findViewById<TextView>(R.id.txt_defect)
        val img_defect=view.findViewById<ImageView>(R.id.img_defect)
        init {
            itemView.setOnClickListener {
                listener.onDefectMenuSelected(layoutPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        var item=list[holder.layoutPosition]
        holder.itemView.apply{
           holder.txt_defect.text=item.first
           holder.img_defect.setImageDrawable(item.second)

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        return viewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_defect_menu,
                parent,
                false
            )
        )
    }
}
