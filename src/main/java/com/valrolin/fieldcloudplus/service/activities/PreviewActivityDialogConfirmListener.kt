/*
 * A click listener that passes its captured refs, both JSON objects, the text, the activity, the
 * dialog view and the dialog to PreviewActivity.onDialogConfirm. The clicked view goes last, and
 * that method does all the work.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class PreviewActivityDialogConfirmListener(private val firstRef: Ref.ObjectRef<*>, private val firstJson: JSONObject, private val secondJson: JSONObject, private val text: String, private val activity: PreviewActivity, private val dialogView: View, private val secondRef: Ref.ObjectRef<*>, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        PreviewActivity.onDialogConfirm(firstRef, firstJson, secondJson, text, activity, dialogView, secondRef, dialog, view)
    }
}
