/*
 * Shows the progress layout in a title-less dialog that back press and outside taps cannot
 * dismiss.
 */
package com.valrolin.fieldcloudplus.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import com.valrolin.fieldcloudplus.R

class CustomDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutInflater.from(context).inflate(R.layout.progress_dialog, null, false))
        setCancelable(false)
    }
}
