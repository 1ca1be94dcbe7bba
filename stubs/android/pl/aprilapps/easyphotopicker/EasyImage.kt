// Stand-in for EasyImage (pl.aprilapps:easyimage, not served by the Maven registry): it opens the
// camera app for a photo into a file of its own, and hands that file back from the activity result.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

class MediaFile(val uri: Uri, val file: File)

/**
 * Only the camera source exists in this stub, unlike EasyImage, whose MediaSource also names
 * gallery, documents, camera video and chooser sources.
 */
enum class MediaSource { CAMERA_IMAGE }

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
    open fun onImagePickerError(error: Throwable, source: MediaSource) {}
    open fun onCanceled(source: MediaSource) {}
}

class EasyImage private constructor(private val context: Context) {
    private var cameraFile: MediaFile? = null

    class Builder(private val context: Context) {
        fun build() = EasyImage(context)
    }

    fun openCameraForImage(activity: Activity) {
        val dir = File(context.cacheDir, "EasyImage").apply { mkdirs() }
        val file = File(dir, "img_${System.currentTimeMillis()}.jpg")
        // The app's own FileProvider (authority <package>.provider) shares the cache folder.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        cameraFile = MediaFile(uri, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA_IMAGE)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callback: DefaultCallback) {
        if (requestCode != REQUEST_CAMERA_IMAGE) return
        val picked = cameraFile
        cameraFile = null
        when {
            resultCode != Activity.RESULT_OK || picked == null -> callback.onCanceled(MediaSource.CAMERA_IMAGE)
            !picked.file.exists() || picked.file.length() == 0L ->
                callback.onImagePickerError(IllegalStateException("No image was written to ${picked.file}"), MediaSource.CAMERA_IMAGE)
            else -> callback.onMediaFilesPicked(arrayOf(picked), MediaSource.CAMERA_IMAGE)
        }
    }

    companion object {
        const val REQUEST_CAMERA_IMAGE = 34961
    }
}
