/*
 * Shows local image files as thumbnails plus, while fewer than four files are held, a trailing
 * camera tile for adding one. getItemCount adds that extra slot and onBindViewHolder draws the
 * camera icon in it. The click handler sends taps on that slot to onNewImageSelected and taps on
 * real images to onImageSelected.
 */
package com.valrolin.fieldcloudplus.defect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.utils.toBitmap

import java.io.File

class ImagesAdapter(var list: ArrayList<File> = arrayListOf(), var listener:AddImageListener): RecyclerView.Adapter<ImagesAdapter.viewHolder>() {
    interface AddImageListener{
        fun onNewImageSelected()
        fun onImageSelected(position: Int)
    }
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val imageView=itemView.findViewById<ImageView>(R.id.imageView)
        init{
            itemView.setOnClickListener {
                // The camera slot's position equals list.size; for example, with two files it is
                // position 2. Once list holds four or more files no position reaches list.size, so
                // every tap goes to onImageSelected.
                if(adapterPosition==list.size){
                    listener.onNewImageSelected()
                }else{
                    listener.onImageSelected(layoutPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.itemView.apply{
            // The size check must match getItemCount: with four files there are only four
            // positions and all of them bind images.
            if(list.size < 4 && holder.adapterPosition == list.size){
                holder.imageView.setImageResource(R.drawable.ic_action_camera)
            }else{
                var bitmap=list[holder.layoutPosition].toBitmap()
                if(bitmap!=null)
                    holder.imageView.setImageBitmap(bitmap)
            }
        }
    }

    override fun getItemCount(): Int {
        if(list.size<4)
        return list.size+1
        else
            return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        return viewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image,parent,false))
    }
}
