/*
 * A function value that maps a Uri to the name given by the activity's getFileName.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.net.Uri

class PreviewActivityUploadListFileNameMapper(private val activity: PreviewActivity) : (Uri) -> CharSequence {

    override fun invoke(uri: Uri): CharSequence {
        return activity.getFileName(uri)
    }
}
