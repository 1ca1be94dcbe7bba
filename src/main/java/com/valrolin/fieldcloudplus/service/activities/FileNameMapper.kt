/*
 * Wraps the activity's getFileName as a (Uri) -> CharSequence function, delegating every call.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.net.Uri

class FileNameMapper(private val activity: PreviewActivity) : (Uri) -> CharSequence {
    override fun invoke(it: Uri): CharSequence {
        return activity.getFileName(it)
    }
}
