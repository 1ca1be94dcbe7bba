/*
 * Spinner adapter whose first entry acts as a prompt. That entry is grey in the dropdown and
 * cannot be picked; the others are black and selectable.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.ArrayList

class SpinnerArrayAdapter(
    activity: PreviewActivity,
    list: ArrayList<String>
) : ArrayAdapter<String>(
    activity,
    android.R.layout.simple_spinner_item,
    list
) {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val view = super.getDropDownView(position, convertView, parent)
        val textView = view as TextView

        // Dropdown views are recycled, so both branches set the colour; a reused grey view would
        // otherwise keep its colour on a real option.
        if (position == 0) {
            textView.setTextColor(Color.GRAY)
        } else {
            textView.setTextColor(Color.BLACK)
        }

        return view
    }

    /**
     * Disabling position 0 stops the prompt from being chosen.
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
