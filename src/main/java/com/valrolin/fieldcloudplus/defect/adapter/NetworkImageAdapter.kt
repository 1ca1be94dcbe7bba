/*
 * Shows remote images listed in a JSONArray and reports taps by position to ImageSelectedLsitener.
 * Each bound row builds an address from a fixed base prefix and the object's image_path string and
 * hands it to Glide, which loads it into the row's ImageView.
 */
package com.valrolin.fieldcloudplus.defect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R
import com.bumptech.glide.Glide

import org.json.JSONArray

class NetworkImageAdapter(var list: JSONArray, var listener:ImageSelectedLsitener): RecyclerView.Adapter<NetworkImageAdapter.viewHolder>() {
    interface ImageSelectedLsitener{
        fun onImageSelected(position: Int)
    }
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val imageView=itemView.findViewById<ImageView>(R.id.imageView)
        init{
            itemView.setOnClickListener {
                listener.onImageSelected(layoutPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.itemView.apply{
        // Glide.with(view) ties the request to that view's lifecycle. Loading into a recycled
        // ImageView replaces its earlier request, so a reused row ends with its own image.
        Glide.with(holder.itemView).load("http://media-host.example/site//"+list.getJSONObject(holder.layoutPosition).getString("image_path")).into(holder.imageView)
        }
    }

    override fun getItemCount(): Int {
        return list.length()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        return viewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image,parent,false))
    }
}
