/*
 * Lists defects from a JSONArray of objects, one row per object, and reports taps by position to
 * DefectSelectedListener. Binding reads string fields from the object at the row's position, tints
 * the row for one status combination, and picks a status-specific timestamp to show. A missing key
 * makes getString throw JSONException during binding.
 */
package com.valrolin.fieldcloudplus.defect.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.string
import com.valrolin.fieldcloudplus.utils.toDate

import org.json.JSONArray

class  DefectListAdapter(var list: JSONArray=JSONArray(), var listener:DefectSelectedListener): RecyclerView.Adapter<DefectListAdapter.viewHolder>() {
    interface DefectSelectedListener{
        fun onDefectSelected(position: Int)
    }
    inner class viewHolder(view: View) : RecyclerView.ViewHolder(view){
        val txt_equipment=view.findViewById<TextView>(R.id.txt_equipment)
        val txt_details=view.findViewById<TextView>(R.id.txt_details)
        val txt_defect_number=view.findViewById<TextView>(R.id.txt_defect_number)
        val txt_datetime=view.findViewById<TextView>(R.id.txt_datetime)
        init {
            itemView.setOnClickListener {
                listener.onDefectSelected(layoutPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        var item=list.getJSONObject(holder.layoutPosition)
        holder.itemView.apply {
            // The tint applies only when Preference reports isMEP, status is "completed" in any
            // letter case, can_edit is the string "1" and billpay_type is "notpayable" in any
            // case. Every other row has its background cleared, because a recycled view would
            // otherwise keep the tint of an earlier row.
            if(Preference.getInstance(context).isMEP && item.getString("status").equals("completed",true) && item.getString("can_edit")=="1" && item.getString(
                    "billpay_type"
                ).equals("notpayable",true)){
                this.setBackgroundColor(Color.parseColor("#22ff0000"))
            }else{
                this.background=null
            }
            holder.txt_equipment.text=item.getString("equipment")
            holder.txt_details.text=item.getString("defect")
            holder.txt_defect_number.text=item.getString("sitename")
            // Status is matched case-sensitively here, unlike the tint check. For example,
            // "approved" shows approved_status_DT, and the same holds for open, rejected,
            // completed and closed. Any other status passes an empty string to toDate. The chosen
            // text goes through toDate with the yyyy-MM-dd HH:mm:ss pattern, then through string
            // with the display pattern.
            holder.txt_datetime.text= (if(item.getString("status")=="open") item.getString("open_status_DT") else if(item.getString("status")=="approved") item.getString("approved_status_DT") else if(item.getString("status")=="rejected") item.getString("rejected_status_DT") else if(item.getString("status")== "completed") item.getString("completed_status_DT") else if(item.getString("status")== "closed") item.getString("closed_status_DT") else "").toDate("yyyy-MM-dd HH:mm:ss").string("dd/MM/yyyy hh:mm a")

        }
    }

    override fun getItemCount(): Int {
        return list.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        return viewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_defect,parent,false))
    }
}
