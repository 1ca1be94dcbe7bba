/*
 * Lists petty cash entries from a JSONArray of objects and calls the onclikck lambda with the
 * tapped position. Each bound row shows a reference line, a reformatted date and a rupee amount
 * coloured by entry type. All fields are read with getString, which throws JSONException when a
 * key is missing.
 */
package com.valrolin.fieldcloudplus.defect.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.utils.string
import com.valrolin.fieldcloudplus.utils.toDate

import org.json.JSONArray

class  PettyCashAdapter(var list: JSONArray=JSONArray(), var onclikck:(Int)->Unit): RecyclerView.Adapter<PettyCashAdapter.viewHolder>() {

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val txt_datetime=itemView.findViewById<TextView>(R.id.txt_datetime)
        val txt_reference=itemView.findViewById<TextView>(R.id.txt_reference)
        val txt_amount=itemView.findViewById<TextView>(R.id.txt_amount)
        init{
            itemView.setOnClickListener {
                onclikck(layoutPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        var item=list.getJSONObject(holder.layoutPosition)
        holder.itemView.apply{
            // A ref_num of exactly "NA" shows report_id instead. Otherwise transfer_mode and
            // ref_num are joined, so "cash" and "77" show as "cash, 77".
            if(item.getString("ref_num")== "NA")
                holder.txt_datetime.text=item.getString("report_id")
            else
                holder.txt_datetime.text=item.getString("transfer_mode")+", " +item.getString("ref_num")
            // The datetime text is passed through toDate with the stored pattern and then string
            // with the display pattern.
            holder.txt_reference.text=item.getString("datetime").toDate("yyyy-MM-dd HH:mm:ss").string("dd/MM/yyyy hh:mm a")
            // Only a type of exactly "credit" gets the non-red colour; every other value,
            // including other letter cases, shows red. The colour is set on every bind so recycled
            // rows never keep an earlier entry's colour.
            if(item.getString("type")== "credit")
                holder.txt_amount.setTextColor(Color.parseColor("#228B22"))
            else
                holder.txt_amount.setTextColor(Color.RED)
            holder.txt_amount.text="₹"+item.getString("amount")

        }
    }

    override fun getItemCount(): Int {
        return list.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        return viewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pettycash,parent,false))
    }
}
