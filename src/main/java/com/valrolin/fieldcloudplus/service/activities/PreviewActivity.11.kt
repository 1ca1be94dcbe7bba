package com.valrolin.fieldcloudplus.service.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.valrolin.fieldcloudplus.task.Utility
import com.valrolin.fieldcloudplus.utils.toBase64String
import com.valrolin.fieldcloudplus.utils.toBitmap
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PreviewActivity : AppCompatActivity() {

    private var sectionID: String? = null
    private var cat: String? = null
    private var date: String? = null
    private var id: String? = null

    private var tabLayout: TabLayout? = null

    private var mainLayout: LinearLayout? = null

    private var assignid: String? = null

    private var masterJSON = JSONObject()
    private var subcats = JSONArray()

    private var sectionKey: String = "General"

    private lateinit var currentUploadFileView: View
    private var currentQuestionId: String? = null
    private var currentUploadedFilesText: TextView? = null

    private fun addDivisionVideo(index: Int, json: JSONObject) {
        val serviceDatabase = ServiceDatabase.getInstance(this@PreviewActivity)
        serviceDatabase.getOptions(id, date, cat, assignid)

        val questionTitle = json.getString("question_text")

        val videoUrl =  "https://www.youtube.com/watch?v=_3PZmfQtZNs"

        // If no URL found, skip adding view
        if (videoUrl.isNullOrEmpty()) return

        when {
            videoUrl.contains("youtube.com") || videoUrl.contains("youtu.be") -> {
                val inflater = layoutInflater
                // Inflated against mainLayout only for its layout params; attachToRoot is false,
                // so the view is added explicitly below. mainLayout must already be set, or the
                // "!!" throws.
                val view = inflater.inflate(R.layout.model_division_youtube, mainLayout, false)

                val textViewTitle = view.findViewById<TextView>(R.id.text_title)
                val youTubePlayerView = view.findViewById<YouTubePlayerView>(R.id.youtube_player)


                textViewTitle.text = questionTitle
                // The player view follows the activity lifecycle, so it is released when the
                // activity is destroyed.
                lifecycle.addObserver(youTubePlayerView)

                youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        val videoId = extractYouTubeId(videoUrl)
                        // The video is loaded only once the player reports ready. Without an id,
                        // the player stays empty.
                        if (!videoId.isNullOrEmpty()) {
                            youTubePlayer.loadVideo(videoId, 0f)
                        }
                    }
                })

                mainLayout!!.addView(view)
            }

            videoUrl.contains("drive.google.com") -> {

                // Takes the file id from a share link, so ".../file/d/XYZ/view" gives "XYZ" and
                // the link becomes "uc?export=download&id=XYZ". With no match, no view is added.
                val regex = Regex("""/d/([a-zA-Z0-9_-]+)""")
                val matchResult = regex.find(videoUrl)
                val fileId = matchResult?.groupValues?.get(1)

                val googledrive = fileId?.let {
                    "https://drive.google.com/uc?export=download&id=$it"
                }

                // Pass question title and video URL if you also want to show title:
                if (!googledrive.isNullOrEmpty()) {
                    val questionId = json.getString("question_id")
                    addVideoView(questionTitle, googledrive,questionId)
                }
            }

            else -> {
                // Pass question title and video URL if you also want to show title:
                val questionId = json.getString("question_id")
                addVideoView(questionTitle, videoUrl,questionId)
            }
        }

    }

    private fun addVideoView(titleText: String, videoUrl: String, questionId: String) {


        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_division_video, mainLayout, false)

        val textViewTitle = view.findViewById<TextView>(R.id.text_title)
        val videoView = view.findViewById<VideoView>(R.id.video_view)

        // Set the question text above the video
        textViewTitle.text = titleText

        val mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)

        val uri = Uri.parse(videoUrl)
        videoView.setVideoURI(uri)

        videoView.requestFocus()
        // start() before the stream is prepared only records the intent to play; playback begins
        // once VideoView has prepared the URI.
        videoView.start()

        mainLayout!!.addView(view)
    }

    private fun extractYouTubeId(url: String): String? {
        // Lookbehind takes the text after "watch?v=", "/videos/", "youtu.be/" or "/embed/" up to
        // the first "#", "&" or "?". For example, "youtu.be/abc123?t=5" gives "abc123", and
        // "watch?v=abc123&list=x" gives "abc123". Null when no marker matches.
        val regex = "(?<=watch\\?v=|/videos/|youtu.be/|/embed/)[^#&?]*"
        val matchResult = Regex(regex).find(url)
        return matchResult?.value
    }


    private fun addDivisionTitle(index: Int, json: JSONObject) {

        val serviceDatabase = ServiceDatabase.getInstance(this@PreviewActivity)
        val options = serviceDatabase.getOptions(id, date, cat, assignid)

        val infaltor = layoutInflater.inflate(R.layout.model_divisiontitle, mainLayout, false)
        val divisionTitle = infaltor.findViewById<TextView>(R.id.text_title)
        val divisionDescription = infaltor.findViewById<TextView>(R.id.text_description)

        val prequestion2 = String.format("%s", json.getString("question_text"))
        divisionTitle.text = prequestion2

        var list_opt_txt=ArrayList<String>()
        // Collects every option_text belonging to this question, but only the first is shown. With
        // no match, or an empty first text, the description is hidden.
        for(j in 0 until options.length())
        {
            var option = options.getJSONObject(j)
            if (option.getString("question_id") == json.getString("question_id"))
            {
                var optionText =option.getString("option_text")
                list_opt_txt.add(optionText)
            }
        }
        if (list_opt_txt.isNotEmpty()) {
            if (list_opt_txt[0].isNotEmpty())
            {
                divisionDescription.visibility= View.VISIBLE
                val text1 = list_opt_txt[0]


                divisionDescription.text = text1
            }
            else{
                divisionDescription.visibility= View.GONE
            }
        }
        else
        {
            divisionDescription.visibility= View.GONE
        }

        mainLayout!!.addView(infaltor)
    }

    private fun addDivisionImage(index: Int, json: JSONObject) {

        val serviceDatabase = ServiceDatabase.getInstance(this@PreviewActivity)
        val options = serviceDatabase.getOptions(id, date, cat, assignid)

        val infaltor = layoutInflater.inflate(R.layout.model_divisionimage, mainLayout, false)
        val divisionTitle = infaltor.findViewById<TextView>(R.id.text_title)
        val imageDivision = infaltor.findViewById<ImageView>(R.id.image_division)

        val prequestion2 = String.format("%s", json.getString("question_text"))
        divisionTitle.text = prequestion2

        var list_opt_txt=ArrayList<String>()
            for(j in 0 until options.length())
            {
                var option = options.getJSONObject(j)
                if (option.getString("question_id") == json.getString("question_id"))
                {
                    var optionText =option.getString("option_text")
                    list_opt_txt.add(optionText)
                }
            }

        if (list_opt_txt.isNotEmpty()) {
            imageDivision.visibility= View.VISIBLE

            val imageUrl = "http://formsapp.example/"+list_opt_txt[0]
            // use glide to load Image into imageviewer

            Glide.with(this)
                .load(imageUrl) // image URL or path
                .placeholder(R.drawable.placeholder_image) // Optional placeholder
                .error(R.drawable.error_image) // Optional error image
                .into(imageDivision)
        }
        else
        {
            imageDivision.visibility= View.GONE
        }

        mainLayout!!.addView(infaltor)
    }

    private fun addDatetime(index: Int, json: JSONObject) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val textView = view.findViewById<TextView>(R.id.pre_question)
        // For example, index 3 and "Start time" give "3.Start time".
        val topId = String.format("%d.%s", index, json.getString("question_text"))
        textView.text = topId
        val textView2 = view.findViewById<TextView>(R.id.pre_answer)

        // Needs masterJSON[sectionKey][question_id]["1"].option_text to exist, or
        // getJSONObject/getString throws JSONException out of this method.
        textView2.text = masterJSON.getJSONObject(sectionKey).getJSONObject(json.getString("question_id")).getJSONObject("1").getString("option_text")
        val editImage: ImageView = view.findViewById(R.id.edit)

        val jsonObject = JSONObject()
        jsonObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(json.getString("question_id")).getJSONObject("1").getString("option_text"))
        jsonObject.put("row_index", "0")
        jsonObject.put("answered", true)
        jsonObject.put("issue", "no")
        jsonObject.put("remarks", "")
        // Each time this view is built, the stored value is saved again as an answered row 0 with
        // no issue.
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), json.getString("question_id"), jsonObject)
        editImage.setOnClickListener {
            try {
                datetime(json, textView2)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        mainLayout!!.addView(view)
    }

    /**
     * Records the file name and path before returning. If createNewFile fails, this is only logged
     * and imagefilepath still points at the file.
     */
    private fun createSignFile(activity: PreviewActivity): File {
        val file = Utility.getSignFile(activity)
        picturefilename = file.name
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        activity.imagefilepath = file
        return file
    }

    private fun createSignFileUri(activity: PreviewActivity): Uri {
        val file = Utility.getSignFile(activity)
        picturefilename = file.name
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        activity.imagefilepath = file
        return Uri.fromFile(file)
    }

    private var cameraQuestionId: String? = null

    private fun captureImage() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The authority must match the provider declared for this app, or getUriForFile throws
            // and the fallback below runs.
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this,
                    "com.valrolin.fieldcloudplus.provider",
                    createSignFile(this)
                )
            )
            // Request code 2 is handled by the camera branch of onActivityResult.
            startActivityForResult(intent, 2)
        } catch (e: Exception) {
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, createSignFileUri(this))
                startActivityForResult(intent, 2)
            } catch (e2: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var imageView: ImageView? = null
    private var mediaFile: File? = null
    private var imagefilepath: File? = null
    private var picturefilename: String = ""
    private val FILE_UPLOAD_REQUEST_CODE = 1001

    private var selectedFiles: MutableList<Uri> = mutableListOf()

    // 🔥 CONFIG
    private var allowedTypes: List<String> = emptyList() // e.g. ["pdf", "jpg", "png"]

    private var maxFiles = 5

    private var maxSizeMB = 5 // per file


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        super.onActivityResult(requestCode, resultCode, intent)
        // imagefilepath is set by createSignFile/createSignFileUri before the camera starts. The
        // answer is stored Base64-encoded at the top level of masterJSON under cameraQuestionId.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (imagefilepath != null) {
                if (imageView != null) {
                    imageView!!.setImageBitmap(imagefilepath!!.toBitmap())
                }
                try {
                    val answerobj = JSONObject()
                    answerobj.put("name", imagefilepath!!.toBase64String())
                    answerobj.put("answered", true)
                    masterJSON.put(cameraQuestionId, answerobj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                lcoation()
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled request 3 must still hide the progress bar, or it stays on screen.
                RequestProgress.getInstance(this as Activity).hideProgressBar()
            }
        }
        else if (requestCode == FILE_UPLOAD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if (intent == null) return

            val files = mutableListOf<Uri>()

            // Multiple files
            if (intent.clipData != null) {
                val clipData = intent.clipData!!
                for (i in 0 until clipData.itemCount) {
                    files.add(intent.clipData!!.getItemAt(i).uri)
                }
            }
            // Single file
            else if (intent.data != null) {
                files.add(intent.data!!)
            }

            val validFiles = mutableListOf<Uri>()

            // ✅ Validation
            for (uri in files) {

                val fileName = getFileName(uri)
                // The extension is lower-cased, so "Report.PDF" gives "pdf". A name without a dot
                // gives "", which fails the type check whenever allowedTypes is non-empty.
                val ext = fileName.substringAfterLast('.', "").lowercase()

                val sizeMB = getFileSizeMB(uri)

                // 🔥 Type check
                if (allowedTypes.isNotEmpty() && ext !in allowedTypes) {
                    Toast.makeText(this, "Invalid type: $fileName", Toast.LENGTH_SHORT).show()
                    continue
                }

                // 🔥 Size check
                if (sizeMB > maxSizeMB) {
                    Toast.makeText(this, "Too large: $fileName", Toast.LENGTH_SHORT).show()
                    continue
                }

                validFiles.add(uri)
            }

            // 🔥 Count check
            if (validFiles.size > maxFiles) {
                Toast.makeText(this, "Max $maxFiles files allowed", Toast.LENGTH_SHORT).show()
                return
            }

            // ✅ Show selected files
            selectedFiles.clear()
            selectedFiles.addAll(validFiles)

            val fileNames = selectedFiles.joinToString("\n") { getFileName(it) }
            currentUploadedFilesText?.text = fileNames

            // currentUploadFileView is lateinit and must be assigned before this result arrives,
            // or reading it throws.
            val rootView = currentUploadFileView.rootView as? ViewGroup
            val cancelButton = rootView?.findViewById<Button>(R.id.model_cancel)
            if (cancelButton != null) {
                cancelButton.visibility = View.GONE
            }

            // A null assignid or currentQuestionId is passed as the text "null".
            uploadFilesToServer(selectedFiles, assignid.toString(), currentQuestionId.toString(), sectionKey,currentUploadedFilesText,currentUploadFileView)

        }
        // Runs after every result, whatever the request code.
        if (mediaFile != null) {
            mediaFile!!.delete()
        }
    }

    fun subCat(): String {
        // Tab position indexes subcats, so there must be one entry per tab. With no tab selected
        // the position is -1, and getJSONObject throws.
        return subcats.getJSONObject(tabLayout!!.selectedTabPosition).getString("subcategory")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_form, menu)
        // Returning true makes the menu show.
        return true
    }


}
