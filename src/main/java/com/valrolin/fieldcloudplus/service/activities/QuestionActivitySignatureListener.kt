/*
 * Turns a finished signature gesture into an upload. Each time a stroke ends, the save button gets
 * a new click listener. On click, the listener copies the overlay's drawing cache into a bitmap
 * and sends it, with the assignment id, question id and section key, to uploadSignatureToServer,
 * passing the filename TextView in two argument slots.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.gesture.GestureOverlayView
import android.graphics.Bitmap
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import com.valrolin.fieldcloudplus.task.Utility
import org.json.JSONObject

class QuestionActivitySignatureListener(
    private val saveButton: Button,
    private val gestureView: GestureOverlayView,
    private val questionActivity: PreviewActivity,
    private val json: JSONObject,
    private val filename: TextView,
) : GestureOverlayView.OnGestureListener {
    override fun onGestureStarted(
        overlay: GestureOverlayView,
        event: MotionEvent
    ) {
    }

    override fun onGesture(
        overlay: GestureOverlayView,
        event: MotionEvent
    ) {
    }

    override fun onGestureEnded(overlay: GestureOverlayView, event: MotionEvent) {
        // Setting the listener again on every stroke end replaces the previous one, so one click
        // triggers one upload; this listener exists only after the first stroke ends.
        saveButton.setOnClickListener {
            gestureView.isDrawingCacheEnabled = true
            gestureView.buildDrawingCache()
            val bitmap = Bitmap.createBitmap(gestureView.drawingCache)
            val encodeImage = Utility.imgToString(overlay.drawingCache)
            // The bitmap is taken before the cache is turned off, since disabling the drawing
            // cache discards it.
            gestureView.isDrawingCacheEnabled = false

            questionActivity.uploadSignatureToServer(
                bitmap,
                questionActivity.assignid.toString(),
                json.getString("question_id"),
                questionActivity.sectionKey.toString(),
                filename,
                filename
            )
        }
    }

    override fun onGestureCancelled(
        overlay: GestureOverlayView,
        event: MotionEvent
    ) {
    }
}
