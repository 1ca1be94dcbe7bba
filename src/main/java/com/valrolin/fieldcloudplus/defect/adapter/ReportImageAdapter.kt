/*
 * Shows report images in a RecyclerView, adding a trailing camera tile while fewer than four
 * images are present. Each list entry pairs an optional local File, decoded to a bitmap, with an
 * optional JSON record whose image_path Glide loads from a remote base path. Taps go to
 * AddImageListener: the tile just past the list end calls onNewImageSelected, and any other tile
 * calls onImageSelected with its position.
 */
package com.valrolin.fieldcloudplus.defect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.utils.toBitmap
import com.bumptech.glide.Glide

import java.io.File

import org.json.JSONObject

class ReportImageAdapter(var list: ArrayList<Pair<File?, JSONObject?>> = arrayListOf(),
        var listener : AddImageListener)
    : RecyclerView.Adapter<ReportImageAdapter.viewHolder>() {

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)

        init {
            itemView.setOnClickListener {
                // Position equals list.size only for the extra camera tile, which getItemCount
                // adds only while the list holds fewer than four entries.
                if(adapterPosition == list.size)
                    listener.onNewImageSelected()
                else
                    listener.onImageSelected(layoutPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_report_image, parent, false)
        return viewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Two images give three items (two photos plus the camera tile); four images give four
        // items and no tile.
        return if(list.size<4)
            list.size+1
        else
            list.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        with(holder.itemView) {
            if(list.size<4 && holder.adapterPosition == list.size) {
                // Clearing any pending Glide request stops a recycled holder from later showing a
                // remote image over the camera icon.
                Glide.with(this).clear(holder.imageView)
                holder.imageView.setImageResource(R.drawable.ic_action_camera)
            }
            else{
                list[holder.layoutPosition].let {
                    it.first?.let {
                        // Glide is cleared before the local bitmap is set, so an earlier remote
                        // load cannot overwrite it; if an entry has both a File and a JSON record,
                        // the remote load runs last and wins.
                        Glide.with(this).clear(holder.imageView)
                        holder.imageView.setImageBitmap(it.toBitmap())
                    }
                    it.second?.let {
                        Glide.with(this).load("http://images.example/client//"+it.getString("image_path")).into(holder.imageView)
                    }
                }
            }
        }
    }

    interface AddImageListener{
        fun onNewImageSelected()
        fun onImageSelected(position: Int)
    }
}
