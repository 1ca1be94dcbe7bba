/*
 * Binds each NoteEntity to a list_notes card that shows its title and a preview of its text, and
 * passes the tapped entity to onSelected. The list is a public var, so the activity can swap it
 * and then call notifyDataSetChanged.
 */
package com.valrolin.fieldcloudplus.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.notes.room.NoteEntity

class NotesAdapter(
    var arrayList: ArrayList<NoteEntity>,
    val onSelected: (NoteEntity) -> Unit
) :
    RecyclerView.Adapter<NotesAdapter.viewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesAdapter.viewHolder {
        return viewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_notes, parent, false)
        )
    }

    override fun onBindViewHolder(holder: NotesAdapter.viewHolder, position: Int) {
        holder.title.text = arrayList[position].title
        var notes = arrayList[position].notes
        // Cuts the preview. A 60-character note shows its first 50 characters plus "...", while a
        // note of 50 characters or fewer appears whole.
        if (notes.length > 50) {
            notes = notes.substring(0, 50) + "..."
        }
        holder.description.text = notes
        // The listener captures position at bind time but reads arrayList only when tapped, so it
        // uses whichever list the adapter holds at that moment.
        holder.cardView.setOnClickListener {
            onSelected(arrayList[position])
        }
    }

    override fun getItemCount(): Int = arrayList.size
    /**
     * Looks up the three views once per inflated row, so binding does not repeat the findViewById
     * calls.
     */
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var description: TextView
        var cardView: CardView

        init {
            title = itemView.findViewById(R.id.notes_title)
            description = itemView.findViewById(R.id.notes_description)
            cardView = itemView.findViewById(R.id.card_view)
        }
    }
}
