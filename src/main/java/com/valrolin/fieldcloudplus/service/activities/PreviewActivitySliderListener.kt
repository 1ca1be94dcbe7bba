/*
 * A seek bar listener that shows the current progress as "Value: n" in the label. It also stores
 * the value in a shared IntRef, so the caller can read the last chosen value after the bar is
 * closed.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.widget.SeekBar
import android.widget.TextView
import kotlin.jvm.internal.Ref

class PreviewActivitySliderListener(
    private val label: TextView,
    private val selectedValue: Ref.IntRef
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        label.setText("Value: " + progress)
        selectedValue.element = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
