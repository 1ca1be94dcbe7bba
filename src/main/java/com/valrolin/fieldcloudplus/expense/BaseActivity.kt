/*
 * Base activity for the expense screens, giving subclasses shared toasts, a loading dialog, camera
 * capture, a connectivity check, a coroutine wrapper for Retrofit calls and base64 image encoding.
 * onCreate builds the loader dialog and reads the stored email and company name before calling
 * super.onCreate. Camera capture runs in two steps: openCamera stores the caller's callback and
 * launches EasyImage, and onActivityResult hands the result back to EasyImage, which calls that
 * stored callback. apiLaunch runs isOnline, then showLoading, the request, and hideLoading, and
 * only then dispatches the response.
 */
package com.valrolin.fieldcloudplus.expense

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope

import com.valrolin.fieldcloudplus.expense.api.ApiStatus
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.CustomDialog
import com.calvono.customer.data.remote.ApiHelper
import com.calvono.customer.data.remote.RetrofitFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

import retrofit2.Response

/**
 * The title argument becomes the action bar title in onCreate.
 */
open class BaseActivity(val title : String = "") : AppCompatActivity() {

    /**
     * Created on the first openCamera call; until then onActivityResult forwards nothing to
     * EasyImage.
     */
    private var easyImage: EasyImage? = null
    private lateinit var mCustomLoaderDialog: CustomDialog
    var email: String = ""
    var companyName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        mCustomLoaderDialog = CustomDialog(this)
        email= Preference.getInstance(this).emailId
        companyName=Preference.getInstance(this).companyName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title

        super.onCreate(savedInstanceState)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    fun showToast(string: String) {
        Toast.makeText(applicationContext, string, Toast.LENGTH_SHORT).show()
    }
    fun openCamera(onComplete: (List<MediaFile>) -> Unit) {
        // The callback is stored before easyImage can exist, so onImageCaptured is always set by
        // the time onMediaFilesPicked calls it.
        onImageCaptured = onComplete
        if (easyImage == null) {
            easyImage = EasyImage.Builder(this)
                    .build()
        }
        easyImage?.openCameraForImage(this)
    }

    lateinit var onImageCaptured: (List<MediaFile>) -> Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker error is only printed and a cancel does nothing, so in those cases the callback
        // from openCamera is never called.
        easyImage?.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {

            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                onImageCaptured(imageFiles.toList())
            }

            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                error.printStackTrace()
            }

            override fun onCanceled(source: MediaSource) {
            }
        })
    }



    fun showLoading() {
        try {
            // The dialog is shown only when it has a window, and any exception is printed instead
            // of thrown.
            if (mCustomLoaderDialog.getWindow() != null) {
                mCustomLoaderDialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
                mCustomLoaderDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Runs only when isOnline is true, otherwise it shows a toast. A non-null body goes to
     * doOnSuccess. An error body with a known ApiStatus code shows that status message; any other
     * code shows a generic toast and then calls doOnSuccess(null). Of the exceptions, a timeout, an
     * unknown host or a refused connection shows a toast, and any other exception is only logged.
     */
    fun<T> apiLaunch(request : suspend ApiHelper.() -> Response<T>,progressView: View? = null, toast: Boolean= true, doOnSuccess : (T?) -> Unit = ::println) = lifecycle.coroutineScope.launch {
        if (isOnline()) {
            showLoading()
            try {
                // The request lambda has ApiHelper as its receiver, so it is run against the
                // instance that RetrofitFactory.getApi() returns.
                val apiResponse = request.invoke(RetrofitFactory.getApi())
                hideLoading()
                apiResponse.body()?.let {
                    doOnSuccess(it)
                }
                // Body and error body are checked separately, so a response carrying both would
                // reach doOnSuccess with the body and also show an error toast.
                if (apiResponse.errorBody() != null) {
                    when (apiResponse.code()) {
                        // This calls the class's own error method, which shows a toast; a member
                        // takes precedence over Kotlin's throwing stdlib error(), so nothing is
                        // thrown here.
                        ApiStatus.INTERNAL_SERVER_ERROR.code -> error(ApiStatus.INTERNAL_SERVER_ERROR.message)
                        ApiStatus.SERVER_NOT_FOUND.code -> error(ApiStatus.SERVER_NOT_FOUND.message)
                        ApiStatus.SERVICE_UNAVAILABLE.code -> error(ApiStatus.SERVICE_UNAVAILABLE.message)
                        ApiStatus.TIMEOUT_ERROR.code -> error(ApiStatus.TIMEOUT_ERROR.message)
                        ApiStatus.UNAUTHORIZED_ACCESS.code -> error(ApiStatus.UNAUTHORIZED_ACCESS.message)
                        else -> {
                            error("Something went wrong in response")
                            doOnSuccess(null)
                        }
                    }
                }

            } catch (e: Exception) {
                // The dialog is also hidden on failure; exception types other than these three are
                // only printed.
                hideLoading()
                e.printStackTrace()
                when (e) {
                    is SocketTimeoutException -> error(ApiStatus.TIMEOUT_ERROR.message)
                    is UnknownHostException -> error(ApiStatus.INTERNAL_SERVER_ERROR.message + " Please contact admin...")
                    is ConnectException -> error(ApiStatus.CONNECT_ERROR.message)
                }
            }
        }else{

            error("No Internet Connection")
        }
    }
    fun hideLoading() {
        mCustomLoaderDialog.cancel()
    }
    /**
     * Subclasses calling error(...) get this toast rather than the stdlib function that throws
     * IllegalStateException.
     */
    fun error(string:String)
    {

        Toast.makeText(applicationContext,string, Toast.LENGTH_SHORT).show()
    }
    fun isOnline():Boolean {

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // If Android 10 (29) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above, only a cellular, Wi-Fi or Ethernet transport counts as online;
            // null capabilities skip this block and fall through to false.
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                return when {
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        true
                    }
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                        true
                    }
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                        true
                    }
                    else -> false
                }
            }
        } else {
            // If under Android 10
            connectivityManager.activeNetworkInfo?.run {
                // Below API 29, the deprecated activeNetworkInfo.isConnected flag decides the
                // result.
                if (isConnected) return true
            }
        }

        return false
    }



    /**
     * If encodeImage returns null, the caller gets an empty string.
     */
    fun convertImageFileToBase64(imageFile: File): String {
        return encodeImage(imageFile.path.toString()) ?: ""
    }
    private fun encodeImage(path: String): String? {
        val imagefile = File(path)
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(imagefile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        var bm = BitmapFactory.decodeStream(fis)
        fis?.close()
        val baos = ByteArrayOutputStream()

        // Integer height/width ratio selects the target size
        bm = if ((bm.height / bm.width).toFloat() == 1f)
                   // Integer division of height by width: 1000x1000 and 1200x1600 both give 1 and
                   // scale to 360x480, while 1600x1200 gives 0 and 1000x4000 gives 4, and both
                   // scale to 360x640.
                   Bitmap.createScaledBitmap(bm, 360, 480, true)
                        else  Bitmap.createScaledBitmap(bm, 360, 640, true)

        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        // b holds a snapshot of the quality-100 bytes; if it is over 160000 bytes, the stream is
        // reset and filled again at quality 90. The log reports the first-pass size, while the
        // encoded string uses whatever the stream holds last.
        val b = baos.toByteArray()
        if (b.size > 160000) {
            baos.reset()
            bm.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        }
        Log.e("IamgeSize", b.size.toString() + " b")
        val imageEncoded: String = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        return imageEncoded
    }
    /**
     * This overload encodes a Bitmap as it is, with no scaling, at JPEG quality 80.
     */
    private fun encodeImage(bm: Bitmap): String? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        val b = baos.toByteArray()
        val encImage: String = Base64.encodeToString(b, Base64.DEFAULT)
        return encImage
    }
}
