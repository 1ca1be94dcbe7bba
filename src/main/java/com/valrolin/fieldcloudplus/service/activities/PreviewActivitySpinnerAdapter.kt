/*
 * A spinner adapter that treats the first option as a hint, which the drop-down shows in gray and
 * which cannot be selected. All other options are shown in black.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class PreviewActivitySpinnerAdapter(
        activity: PreviewActivity, options: ArrayList<String>) :
    ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, options) {

    override fun getDropDownView(
            position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        val tv = view as TextView
        // Row views can be reused through convertView, so both branches set a color; otherwise a
        // reused hint view would keep the gray.
        if (position == 0) {
            tv.setTextColor(Color.GRAY)
        } else {
            tv.setTextColor(Color.BLACK)
        }
        return view
    }

    // The first entry is a hint and cannot be picked.
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
