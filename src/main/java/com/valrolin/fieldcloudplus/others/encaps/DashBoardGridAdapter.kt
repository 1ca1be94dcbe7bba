/*
 * Fills dashboard tiles from a list of Grid entries; each tile shows its entry's title and icon
 * and starts the entry's target activity when tapped.
 */
package com.valrolin.fieldcloudplus.others.encaps

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.databinding.GridSingleBinding

/**
 * The dashboard's module tiles; a tap opens the tile's screen.
 */
class DashBoardGridAdapter(private val context: Context, private val list: ArrayList<Grid>) :
    RecyclerView.Adapter<DashBoardGridAdapter.ViewHolder>() {

    class ViewHolder(val binding: GridSingleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(GridSingleBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val grid = list[position]
        holder.binding.gridText.text = grid.title
        holder.binding.gridImage.setImageResource(grid.icon)
        /**
         * The bulb view is hidden on every bind, so a recycled tile never shows it.
         */
        holder.binding.bulb.visibility = View.GONE
        /**
         * The listener is set again on every bind, replacing the previous entry's listener, so a
         * recycled tile opens its current target.
         */
        holder.binding.mainLayout.setOnClickListener {
            context.startActivity(Intent(context, grid.target))
        }
    }

    override fun getItemCount() = list.size
}
