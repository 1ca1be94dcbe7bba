/*
 * Array adapter for spinners whose first entry serves as a prompt: in the drop-down, position 0 is
 * drawn gray and reported as disabled, while every other row is black.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class QuestionActivitySpinnerAdapter(activity: PreviewActivity, list: MutableList<String?>) : ArrayAdapter<String?>(
    activity,
    android.R.layout.simple_spinner_item,
    list
){
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        if (position == 0) {
            view.setTextColor(Color.GRAY) // first item color
        }
        else {
            // Row views are reused through convertView, so the color is set for every position to
            // undo a gray left from row 0.
            view.setTextColor(Color.BLACK)
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        return position != 0 // Disable first item
    }
}
