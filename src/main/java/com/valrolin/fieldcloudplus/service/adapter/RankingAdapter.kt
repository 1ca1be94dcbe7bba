/*
 * Holds two parallel lists indexed by row position and keeps them aligned by swapping both on
 * every move. texts must be at least as long as ids, because getItemCount uses ids and binding
 * reads texts. Dragging works only once the host attaches itemTouchHelperCallback to an
 * ItemTouchHelper.
 */
package com.valrolin.fieldcloudplus.service.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Ranking rows that the user reorders by dragging. The ids and texts lists are reordered together;
 * onRanked gets the ids in their current order once at the start and after each drag.
 */
class RankingAdapter(
    private val ids: MutableList<String>,
    private val texts: MutableList<String>,
    private val onRanked: (List<String>) -> Unit
) : RecyclerView.Adapter<RankingAdapter.ViewHolder>() {

    /**
     * Allows vertical dragging only; swipe flags of 0 disable swiping.
     */
    val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // Both lists swap the same two positions. For example, moving row 0 onto row 1 turns
            // ids [a, b, c] into [b, a, c].
            Collections.swap(ids, from.adapterPosition, to.adapterPosition)
            Collections.swap(texts, from.adapterPosition, to.adapterPosition)
            notifyItemMoved(from.adapterPosition, to.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Rebinds every row so the "n." prefixes match the new order; notifyItemMoved only
            // moves views and does not refresh their text.
            notifyItemRangeChanged(0, itemCount)
            // Passes a copy, so later swaps do not change a list the callback has already
            // received.
            onRanked(ids.toList())
        }
    }

    init {
        // Reports the starting order before the user drags anything.
        onRanked(ids.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = "${position + 1}. ${texts[position]}"
    }

    override fun getItemCount() = ids.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }
}
