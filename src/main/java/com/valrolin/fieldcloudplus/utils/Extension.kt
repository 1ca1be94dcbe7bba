/*
 * Helpers for Android UI work: inflating layouts, switching view visibility, showing toasts and
 * snackbars, formatting numbers, setting up RecyclerViews, stepping calendars back, and turning
 * drawables, bitmaps and image files into bitmaps, bytes or Base64. Every function stands alone
 * and none keeps state. The calendar helpers copy the receiver's time into a new instance before
 * changing it, so the receiver is left as it was. The file helpers decode twice: a bounds-only
 * pass, then a downsampled decode that produces the bitmap.
 */
package com.valrolin.fieldcloudplus.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale

/**
 * attachToRoot defaults to false, so this group only supplies layout params and the inflated view
 * is returned. With true, LayoutInflater adds the view to this group and returns the group
 * instead.
 */
fun ViewGroup.inflate(
    @LayoutRes layout: Int, attachToRoot: Boolean = false
): View = LayoutInflater.from(context).inflate(layout, this, attachToRoot)

fun View.visible(visible: Boolean = true) {
    // false gives GONE, so the view also gives up its layout space, unlike invisible(), which
    // keeps that space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.invisible(invisible: Boolean = true) {
    // invisible(false) sets VISIBLE, so it also undoes a GONE left by visible(false) or hidden().
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.hidden() {
    visibility = View.GONE
}

/** visible and hidden with the view as the first argument: visible(view, false), hidden(view). */
@JvmName("visibleView")
fun visible(view: View, visible: Boolean = true) = view.visible(visible)

/**
 * Without JvmName, these would compile to the same JVM signatures as the extensions, which also
 * take the view as their first parameter.
 */
@JvmName("hiddenView")
fun hidden(view: View) = view.hidden()

/**
 * resolveAttribute fills this TypedValue, and its resourceId becomes the view's background,
 * replacing any background set earlier.
 */
fun View.addRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
    setBackgroundResource(resourceId)
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Shows toString() of the receiver, so any object can be toasted.
 */
fun Any.toast(context: Context) = Toast.makeText(context, this.toString(), Toast.LENGTH_SHORT).show()

/** The same toast with the text as the first argument: toast("Saved", this). */
@JvmName("toastText")
fun toast(text: Any, context: Context) = text.toast(context)

/**
 * All args are joined into one comma-separated string and passed as a single format argument, so
 * the text needs one placeholder: "Hi %s" with "a", "b" shows "Hi a,b".
 */
fun Any.toast(context: Context, vararg args: String) = String.format(Locale.getDefault(), this.toString(), args.joinToString(",")).toast(context)

fun Any.toast(fragment: Fragment, vararg args: String) = String.format(Locale.getDefault(), this.toString(), args.joinToString(",")).toast(fragment.requireContext())

/**
 * No format arguments are given, so text containing a specifier such as %s throws.
 * requireContext() throws if the fragment is not attached.
 */
fun Any.toast(fragment: Fragment) = String.format(Locale.getDefault(), this.toString()).toast(fragment.requireContext())

fun String.snack(view: View) {
    Snackbar.make(view, this.toString(), Snackbar.LENGTH_SHORT).show()
}

fun Any.snack(activity: Activity) {
    Snackbar.make(activity.window.decorView.rootView, this.toString(), Snackbar.LENGTH_SHORT).show()
}

fun String.welcome(context: Context) {
    "Welcome, $this".toast(context)
}

/**
 * Both null and "" become "-NA-". Blank text such as " " is returned as it is.
 */
fun String?.orNa(): String = if (this.isNullOrEmpty()) "-NA-" else this

fun String.float(): String {
    return DecimalFormat().apply {
        isDecimalSeparatorAlwaysShown = false
    }.format(toDouble())
}

fun Float.string(): String {
    // "#.##" keeps at most two decimals, rounding half-even, and drops trailing zeros: 3.10 gives
    // "3.1" and 2.0 gives "2".
    return DecimalFormat("#.##").apply {
        isDecimalSeparatorAlwaysShown = false
    }.format(this)
}

fun Double.string(): String {
    return DecimalFormat("#.##").apply {
        isDecimalSeparatorAlwaysShown = false
    }.format(this)
}

fun RecyclerView.setManager(
    context: Context,
    horizontal: Boolean = false,
    reverse: Boolean = false
) {
    // reverse only takes effect in horizontal mode. The vertical manager is built without it.
    if (horizontal)
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, reverse)
    else layoutManager = LinearLayoutManager(context)
}

fun Calendar.getPreviousDate(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this.time
    // Calendar is lenient by default, so day 0 rolls back: March 1 becomes the last day of
    // February.
    calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] - 1
    return calendar
}

fun Calendar.getPreviousMonth(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this.time
    // Month -1 rolls to December of the year before. A day missing from the target month overflows
    // forward, so March 31 lands in early March.
    calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - 1
    return calendar
}

fun Calendar.getPreviousYear(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this.time
    // Feb 29 in a leap year becomes Mar 1 of the year before, because the calendar is lenient.
    calendar[Calendar.YEAR] = calendar[Calendar.YEAR] - 1
    return calendar
}

fun Calendar.getTempInstance(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this.time
    return calendar
}

fun RecyclerView.addDivider(
    context: Context,
    horizontal: Boolean = false,
    reverse: Boolean = false
) {
    if (horizontal)
        addItemDecoration(
            DividerItemDecoration(
                context,
                RecyclerView.HORIZONTAL
            )
        )
    else addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
}

fun @receiver:DrawableRes
Int.getBitmap(context: Context): Bitmap {
    val drawable = ContextCompat.getDrawable(context, this)

    // The bitmap uses the drawable's intrinsic size. A drawable with no intrinsic size reports -1,
    // and createBitmap then throws.
    val bitmap = Bitmap.createBitmap(
        drawable!!.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun Bitmap.updateColor(color: Int): Bitmap {
    // A mutable copy is needed so the Canvas can draw into it; the receiver bitmap is not
    // modified.
    val bitmap = this.copy(this.config ?: Bitmap.Config.ARGB_8888, true)

    val paint = Paint()
    // Each RGB channel is scaled by the matching channel of color divided by 255. The add value of
    // 1 raises only the blue channel by one.
    paint.colorFilter = LightingColorFilter(color, 1)

    val canvas = Canvas(bitmap)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return bitmap
}

fun Context.isTablet(): Boolean {
    // The size bits are masked out of screenLayout, so only an XLARGE screen counts as a tablet.
    return ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE)
}

fun Bitmap.toByteArray(): ByteArray {
    // rowBytes * height also covers row padding. The bytes are raw pixels, not an encoded image.
    val byteBuffer = ByteBuffer.allocate(rowBytes * height)
    copyPixelsToBuffer(byteBuffer)
    return byteBuffer.array()
}

fun File.toBitmap(): Bitmap? {
    try {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This bounds-only pass returns null and only fills in the size fields of options.
        var bitmap = FileInputStream(this).use { BitmapFactory.decodeStream(it, null, options) }
        // A fixed factor of 4 quarters each side: 4000x3000 decodes to 1000x750. Any exception
        // makes the function return null.
        options.inSampleSize = 4
        options.inJustDecodeBounds = false
        bitmap = FileInputStream(this).use { BitmapFactory.decodeStream(it, null, options) }
        return bitmap
    } catch (e: Exception) {
        return null
    }
}

fun File.toBase64String(): String? {
    // A missing or empty file returns null without decoding.
    if (this.exists() && this.length()>0) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        FileInputStream(this).use { BitmapFactory.decodeStream(it, null, options) }
        // The decoder rounds this value down to a power of two, so 3 acts as 2.
        options.inSampleSize = 3
        options.inJustDecodeBounds = false
        val bitmap = FileInputStream(this).use { BitmapFactory.decodeStream(it, null, options) }
        val baos = ByteArrayOutputStream()
        // bitmap!! throws if the file is not a decodable image.
        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        val imgbyte = baos.toByteArray()
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(imgbyte, Base64.DEFAULT) ?: null
    }
    return null
}

/** Decodes the file downsampled, then overwrites the file with the result re-encoded as JPEG. */
private fun decodemyFile(file: File): Bitmap? {
    val bitmap: Bitmap?
    try {
        //Decode image size
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inSampleSize = 4
        decodeOptions.inJustDecodeBounds = false
        bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, decodeOptions) }
        val baos = ByteArrayOutputStream()
        // If decoding fails, the stream stays empty and the file is then overwritten with zero
        // bytes.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, baos)

        val imgbyte = baos.toByteArray()

        try {
            val fos = FileOutputStream(file)
            fos.write(imgbyte)
            fos.flush()
            fos.close()


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("result erroe", "" + e.toString())
        }

    } catch (e: FileNotFoundException) {
        return null
    }
    return bitmap
}
