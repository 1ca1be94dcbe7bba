/*
 * A function value that maps a Uri to the name returned by the activity's getFileName.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.net.Uri

class PreviewActivityAnswerViewFileNameMapper(private val activity: PreviewActivity) : Function1<Uri, CharSequence> {

    override fun invoke(uri: Uri): CharSequence {
        return activity.getFileName(uri)
    }
}
