/*
 * Lets the user attach bill photos to a defect report, review them and submit the report with an
 * amount. The image list mixes photos already stored on the server, loaded once at start, with
 * photos just taken by the camera, each kept as one entry of billList. Submitting runs a fixed
 * chain of requests: the server first checks the amount, then each new photo is uploaded in turn,
 * then the report is marked complete and the screen closes. Deleting a new photo only drops it
 * from the list, while deleting a stored one waits for the server to confirm.
 */
package com.valrolin.fieldcloudplus.defect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityUpdateDefectImagesBinding
import com.valrolin.fieldcloudplus.defect.adapter.ReportImageAdapter
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.task.Utility
import com.valrolin.fieldcloudplus.utils.toBase64String
import com.valrolin.fieldcloudplus.utils.toBitmap
import com.valrolin.fieldcloudplus.utils.toast
import com.valrolin.fieldcloudplus.utils.visible
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.HashMap

class UpdateDefectImagesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUpdateDefectImagesBinding
    /**
     * File handed to the camera by the last capture; onActivityResult adds it to the list, so it
     * must be set before the camera starts.
     */
    private var imagefilepath: File? = null
    private lateinit var reportImageAdapter: ReportImageAdapter
    private var reportId: String = ""
    private var amount: String = ""
    private var imagesArray: JSONArray = JSONArray()

    /**
     * Each entry holds either a local photo file not yet uploaded (first) or a server record of a
     * stored bill image (second); the shown code never fills both. The adapter is given this same
     * list after each change.
     */
    var billList: ArrayList<Pair<File?, JSONObject?>> = ArrayList()

    private var picturefilename: String = "no data available"
    /**
     * Passed with the camera request; onActivityResult does not compare it, so any OK result adds
     * the current capture file.
     */
    private val IMAGE_REQUEST_CODE: Int = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateDefectImagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The report id is sent with the requests below; if the extra is missing it stays empty.
        intent.getStringExtra("id")?.let { reportId = it }
        // A passed amount pre-fills the input so it can be submitted unchanged.
        intent.getStringExtra("amount")?.let {
            amount = it
            binding.textInputLayout2.editText?.setText(amount)
        }
        reportImageAdapter = ReportImageAdapter(billList, object : ReportImageAdapter.AddImageListener {
            override fun onNewImageSelected() {
                captureImage(IMAGE_REQUEST_CODE)
            }

            override fun onImageSelected(position: Int) {
                showImageSheet(position, billList[position])
            }

        })
        binding.recyclerView.adapter = reportImageAdapter
        // Fetched once here; stored images are appended after any entries already in the list.
        getList()

        // An empty field is rejected here and again inside checkDefectAmount.
        binding.button.setOnClickListener {
            if (binding.textInputLayout2.editText!!.text.toString().isEmpty())
                "Enter Valid amount".toast(this)
            else checkDefectAmount()
        }
    }

    /**
     * Shows one image in a bottom sheet with a delete button; a local entry is decoded from its
     * file, a stored one is loaded by Glide from its image_path.
     */
    private fun showImageSheet(position: Int, reportImage: Pair<File?, JSONObject?>) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.sheet_defect_image)
        val imgBill = dialog.findViewById<ImageView>(R.id.imageView)
        reportImage.first?.let {
            imgBill!!.setImageBitmap(it.toBitmap())
        }

        reportImage.second?.let {
            Glide.with(this).load("http://portal.example/files//" + it.getString("image_path")).into(imgBill!!)
        }

        dialog.findViewById<View>(R.id.img_delete)?.let {
            it.visible(true)
            it.setOnClickListener {
                // A local photo was never uploaded, so removing it from the list is enough.
                reportImage.first?.let {
                    billList.removeAt(position)
                    reportImageAdapter.list = billList
                    reportImageAdapter.notifyDataSetChanged()
                }
                // A stored photo leaves the list only after the server deletes it.
                reportImage.second?.let {
                    deleteImage(position, it)
                }
                dialog.dismiss()
            }
        }

        dialog.show()

    }

    /**
     * Asks the server to delete a stored image by its record id; a reply whose s is 1 removes the
     * entry at position, any other reply shows a message and keeps it, and a reply that is not
     * JSON is only logged.
     */
    private fun deleteImage(position: Int, jsonObject: JSONObject) {
        val params: MutableMap<String, String> = HashMap()
        params["user_id"] = Preference.getInstance(this).emailId
        params["id"] = jsonObject.getString("id")
        MyRequestQueue.getInstance(this)
            .addToQueue(
                "http://portal.example/app/api/defect/defect_delete_image.php",
                params
            ) {
                try {
                    if (JSONObject(it).getInt("s") == 1) {
                        billList.removeAt(position)
                        reportImageAdapter.list = billList
                        reportImageAdapter.notifyDataSetChanged()
                    } else {
                        "Unable To Delete Image".toast(this)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Loads the report's stored images as a JSON array; a reply that is not an array is logged and
     * leaves the list unchanged.
     */
    private fun getList() {
        val params: MutableMap<String, String> = HashMap()
        params["id"] = reportId
        params["cname"] = Preference.getInstance(this).companyName
        MyRequestQueue.getInstance(this)
            .addToQueue(
                "http://portal.example/app/api/defect/defect_get_images.php",
                params
            ) {
                try {
                    imagesArray = JSONArray(it)
                    updateAdapters()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

    }

    /**
     * Only records whose type is bill in any letter case are kept; for example records of types
     * Bill, photo and BILL add two entries.
     */
    private fun updateAdapters() {
        for (index in 0 until imagesArray.length()) {
            val jsonObject = imagesArray.getJSONObject(index)
            jsonObject?.let {
                if (it.getString("type").equals("bill", ignoreCase = true))
                    billList.add(Pair(null, jsonObject))
            }
        }
        reportImageAdapter.list = billList
        reportImageAdapter.notifyDataSetChanged()
    }

    /**
     * Starts the camera writing into a new file, first through a FileProvider content Uri; if
     * building that Uri or starting the camera throws, it retries with a plain file Uri, and a
     * second failure is ignored so nothing happens on screen.
     */
    private fun captureImage(requestCode: Int) {
        try {
            var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    this,
                    "com.valrolin.fieldcloudplus.provider", getOutputMediaFileUri()
                )
            )
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            try {
                var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaFileUriException())
                startActivityForResult(intent, requestCode);
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Creates the target file and records it in imagefilepath; it returns the File itself, which
     * captureImage wraps in a content Uri. A failed createNewFile is only logged, so the path is
     * still used.
     */
    private fun getOutputMediaFileUri(): File {
        var signFile = Utility.getSignFile(this)
        picturefilename = signFile.name
        try {
            signFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imagefilepath = signFile
        return imagefilepath as File
    }

    /**
     * Same steps as getOutputMediaFileUri but returns a file Uri for the fallback branch of
     * captureImage.
     */
    private fun getOutputMediaFileUriException(): Uri {
        var signFile = Utility.getSignFile(this)
        picturefilename = signFile.name
        try {
            signFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imagefilepath = signFile
        return Uri.fromFile(imagefilepath!!)
    }

    /**
     * The camera writes the photo into imagefilepath, so on success that file is added as a new
     * local entry; a cancelled capture adds nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                imagefilepath?.let {
                    billList.add(Pair(it, null))
                    reportImageAdapter.list = billList
                    reportImageAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                "please try again".toast(this)
            }
        }
    }

    /**
     * First step of submitting: the server checks the typed amount for this report, and only a
     * reply with s equal to 1 moves on to uploading; otherwise the reply's m message is shown.
     */
    private fun checkDefectAmount() {
        val amount = binding.textInputLayout2.editText?.text.toString()
        if (amount.isEmpty()) {
            "Enter Valid Amount".toast(this)
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["amount"] = amount
        params["empemail"] = Preference.getInstance(this).emailId
        params["cname"] = Preference.getInstance(this).companyName
        params["id"] = reportId
        MyRequestQueue.getInstance(this)
            .addToQueue(
                "http://portal.example/app/api/defect/defect_check_amount.php",
                params

            ) {
                try {
                    val jsonObject = JSONObject(it)
                    if (jsonObject.getInt("s") == 1)
                        addBiillImages(reportId)
                    else {
                        jsonObject.getString("m").toast(applicationContext!!)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }


    /**
     * Only local, not yet uploaded files are sent; stored images are skipped.
     */
    private fun addBiillImages(reportId: String) {
        var list = ArrayList<File>()
        for (fl in billList)
            fl.first?.let {
                list.add(it)
            }

        // Index of the file being uploaded, shared by the nested addImage calls.
        var currentImage = 0
        // Uploads the new images one after another, then completes the report
        fun addImage(s: String, file: File) {
            val params: MutableMap<String, String> = HashMap()
            params["id"] = s
            params["type"] = "bill"
            params["cname"] = Preference.getInstance(this).companyName
            // Each photo is sent as base64 text in the data field.
            params["data"] = file.toBase64String()!!
            MyRequestQueue.getInstance(this)
                .addToQueue(
                    "http://portal.example/app/api/defect/defect_add_image.php",
                    params
                ) {
                    // Each reply starts the next upload, so at most one upload is in flight; with
                    // three files, successes raise currentImage to 1, 2 and 3, and at 3 no file is
                    // left and updateCompleted runs.
                    runOnUiThread {
                        try {
                            val jsonObject = JSONObject(it)
                            if (jsonObject.getInt("s") == 1) {
                                currentImage++
                                if (list.size > currentImage) {
                                    addImage(s, list[currentImage])
                                } else {
                                    updateCompleted()
                                }
                            } else {
                                "Unable To Upload Images".toast(this)
                                // A rejected upload closes the screen; files already uploaded stay
                                // on the server and the report is not completed.
                                finish()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            "Unable To Upload Images".toast(this)
                        }
                    }
                }
        }

        // Without a new photo nothing is uploaded and the report is not completed, even if stored
        // images exist.
        if (list.size == 0)
            "Add Atlease On Image".toast(this)
        else
            addImage(reportId, list.first())
    }

    /**
     * Last step: marks the report complete with the amount read again from the field, and closes
     * the screen only when the reply's s is 1.
     */
    private fun updateCompleted() {
        val params: MutableMap<String, String> = HashMap()
        params["user_id"] = Preference.getInstance(this).emailId
        params["cname"] = Preference.getInstance(this).companyName
        params["report_id"] = reportId
        params["amount"] = binding.textInputLayout2.editText!!.text.toString()
        MyRequestQueue.getInstance(this)
            .addToQueue(
                "http://portal.example/app/api/defect/defect_complete.php",
                params
            ) {
                try {
                    if (JSONObject(it).getInt("s") == 1) {
                        "Submitted Successfully".toast(this)
                        finish()
                    } else {
                        "Unable To Submit".toast(this)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }
}
