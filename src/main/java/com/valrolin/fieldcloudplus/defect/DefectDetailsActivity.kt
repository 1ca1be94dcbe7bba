/*
 * Shows one defect report from a web service and lets the user act on it according to its status
 * and the user's MEP flag from Preference. The report loads in a fixed chain: getData fetches the
 * report into jsonObject, getList then fetches its images into imagesArray, and setData renders
 * the fields, the timeline and the buttons from both. Every action (accept, approve, reject,
 * close, resubmit) posts a form through MyRequestQueue and, on success, starts that chain again;
 * pre-close finishes the screen instead and image deletion re-runs only getList. Methods that read
 * jsonObject need a loaded report, because an empty JSONObject throws JSONException from
 * getString.
 */
package com.valrolin.fieldcloudplus.defect

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.BatteryManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityDefectDetailsBinding
import com.valrolin.fieldcloudplus.defect.adapter.NetworkImageAdapter
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.task.service.GeofenceBroadcastReceiver
import com.valrolin.fieldcloudplus.task.service.LocationBatteryService
import com.valrolin.fieldcloudplus.utils.LocationUtils
import com.valrolin.fieldcloudplus.utils.hidden
import com.valrolin.fieldcloudplus.utils.setManager
import com.valrolin.fieldcloudplus.utils.toDate
import com.valrolin.fieldcloudplus.utils.toast
import com.valrolin.fieldcloudplus.utils.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads three intent extras: "id" (the report to load), "accept" (start the accept flow at once)
 * and "notification_id" (a notification to dismiss).
 */
class DefectDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDefectDetailsBinding

    /**
     * Holds the first element of the last get_defect_reports response and is replaced wholesale on
     * every refresh. setData, the menu handlers and the approve, close and resubmit requests all
     * read their ids from it.
     */
    private var jsonObject = JSONObject()
    /**
     * Holds every image of the report; setData splits it by each entry's "type" field across the
     * Opened and Completed timeline entries.
     */
    private var imagesArray = JSONArray()
    /**
     * Set once from the "id" extra and sent by accept, preClose, reSubmit and onRestart. It keeps
     * its initial value when the extra is absent.
     */
    private var reportId = ""
    /**
     * Both item references are captured in onCreateOptionsMenu so that setData can show them
     * later; they stay null until the menu exists.
     */
    private var accepct: MenuItem? = null
    private var reject: MenuItem? = null

    private lateinit var dbViewModel: DBViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefectDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getData only enqueues a request, so reportId is assigned before any response callback
        // can read it.
        intent.getStringExtra("id")?.let {
            getData(it)
            reportId = it
        }
        // Runs the same location, battery and accept sequence as the submitAccept button, without
        // waiting for a tap.
        if (intent.getBooleanExtra("accept", false)) {
            getLocation()
        }
        // Zero means no notification opened this screen; any other id dismisses that notification.
        val id = intent.getIntExtra("notification_id", 0)
        if (id != 0) {
            NotificationManagerCompat.from(this).cancel(id)
        }

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = "Defect Details"
        }

        binding.submitAccept.setOnClickListener {
            getLocation()
        }

        // This default handler passes the whole report JSON to NewDefectWorkReport. setData may
        // replace it with a Close or update-images handler, and that replacement stays in place
        // for later refreshes.
        binding.submitWorkReport.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("json", jsonObject.toString())
            val intent = Intent(this, NewDefectWorkReport::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }


        // Only startGeoFence uses this view model, and that call comes from an accept response
        // that arrives after onCreate has returned.
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            DBViewModel::class.java)

    }

    /**
     * Coming back from another screen reloads the report. The work-report button is hidden first,
     * so it reappears only if setData shows it again for the fresh state.
     */
    override fun onRestart() {
        super.onRestart()
        binding.submitWorkReport.hidden()
        // Uses the id from the "id" extra, so no loaded report is needed here.
        getData(reportId)
    }


    /**
     * Both items start hidden. setData shows them only when the report is editable, the user is
     * MEP and the status is open.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_task_new, menu)
        accepct = menu?.findItem(R.id.accept)
        reject = menu?.findItem(R.id.reject)
        menu?.findItem(R.id.accept)?.isVisible = false
        menu?.findItem(R.id.reject)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * The accept item opens the approve sheet; it does not send the accept request. The reject
     * item needs report_id and open_user_id from a loaded report.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.accept -> {
                showApproveScreen()
            }
            R.id.reject -> {
                showRejectScreen(jsonObject.getString("report_id"),
                    jsonObject.getString("open_user_id"))
            }
        }
        // Every item, handled or not, still reaches the superclass.
        return super.onOptionsItemSelected(item)
    }

    private fun checkActiveStatus() {
        val queue = Volley.newRequestQueue(applicationContext)
        val preference = Preference.getInstance(this)
        val postData: MutableMap<String, String> = HashMap()
        postData["email"] = preference.emailId
        postData["companyname"] = preference.companyName
        postData["report_id"] = preference.companyName
        val stringRequest: StringRequest = object : StringRequest(Method.POST,
            "https://portal.example/service//defect/get_active_defect.php",
            Response.Listener { response: String? ->
                Log.d("Response", response.toString())
                try {
                    val jsonObject = JSONObject(response ?: "")
                    val response = jsonObject.getInt("s")

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            },
            Response.ErrorListener { error: VolleyError? ->
                Log.d("Error.Response",
                    error.toString())
            }) {
            override fun getParams(): MutableMap<String, String> {
                return postData
            }

        }
        queue.add(stringRequest)
    }

    /**
     * LocationUtils takes a success and a failure callback. A fix goes on to getBattery; a failure
     * only shows a toast, and nothing is sent.
     */
    private fun getLocation() {
        LocationUtils.getLocation(this, { getBattery(it) }, {
            Toast.makeText(this, "Enable Location", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * registerReceiver with a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
     * without registering anything. The level is turned into a percentage, for example level 45
     * and scale 100 give "45.0".
     */
    private fun getBattery(location: Location) {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus = applicationContext.registerReceiver(null, ifilter)
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // The combined location field is "lat,lon", for example "12.9,77.6", built from the same
        // fix as the separate lat and lon fields.
        accept(
            location.latitude.toString(),
            location.longitude.toString(),
            "${location.latitude},${location.longitude}",
            ((level / scale.toFloat()) * 100).toString()
        )
    }

    /**
     * Accepting starts geofencing for the report's facility and then reloads the report, which
     * moves it out of the pending state that showed the accept button.
     */
    private fun accept(lat: String, lon: String, location: String, battery: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["email"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        hashMap["report_id"] = reportId
        hashMap["lat"] = lat
        hashMap["lon"] = lon
        hashMap["location"] = location
        hashMap["battery"] = battery
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_accept.php",
            hashMap
        ) {
            try {
                startGeoFence()
                getData(reportId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * emp_id and id come from the loaded report. An empty reason is sent as "NA", the same marker
     * the report uses for absent values.
     */
    private fun approve(amount: String, reason: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["email"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        hashMap["emp_id"] = jsonObject.getString("open_user_id")
        hashMap["id"] = jsonObject.getString("report_id")
        hashMap["amount"] = amount
        if (reason.isEmpty()) {
            hashMap["reason"] = "NA"
        } else {
            hashMap["reason"] = reason
        }
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_approve.php",
            hashMap
        ) {
            try {
                getData(jsonObject.getString("report_id"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reached only through the "Close" button, which setData sets up for completed, not-payable
     * reports.
     */
    private fun close() {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["email"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        hashMap["emp_id"] = jsonObject.getString("open_user_id")
        hashMap["id"] = jsonObject.getString("report_id")
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_close.php",
            hashMap
        ) {
            try {
                getData(jsonObject.getString("report_id"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The menu handler passes in id and emp; the reject sheet guarantees that reason is not empty.
     */
    private fun reject(id: String, emp: String, reason: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["email"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        hashMap["emp_id"] = emp
        hashMap["id"] = id
        hashMap["reason"] = reason
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_reject.php",
            hashMap
        ) {
            try {
                getData(id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * First step of the refresh chain. The service answers with an array, and only element 0 is
     * used. An empty array or bad JSON is caught and printed, and the screen keeps its previous
     * content.
     */
    private fun getData(id: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["email"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        hashMap["id"] = id
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/get_defect_reports.php",
            hashMap
        ) {
            try {
                // Replacing jsonObject before getList matters, because getList reads report_id
                // from it.
                jsonObject = JSONArray(it).getJSONObject(0)
                getList()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Renders everything from jsonObject and imagesArray. Clearing the timeline first lets
     * repeated refreshes rebuild it without duplicate entries.
     */
    @SuppressLint("SetTextI18n")
    private fun setData() {
        binding.timelineLayout.removeAllViews()
        binding.txtDefectNo.text = jsonObject.getString("report_id")
        binding.txtStatus.text = jsonObject.getString("status")
        binding.txtSite.text = jsonObject.getString("sitename")
        binding.txtState.text = jsonObject.getString("state")
        binding.txtCity.text = jsonObject.getString("location")
        binding.txtDefect.text = jsonObject.getString("defect")
        binding.txtDefectEquipment.text = jsonObject.getString("equipment")
        binding.txtEstimation.text = jsonObject.getString("estimated_amount")
        binding.txtKitchen.text = jsonObject.getString("kitchen_number")
        // "NA" is the service's marker for an absent value; each optional section is hidden when
        // its field carries it.
        if (jsonObject.getString("workreport_acitivity") == "NA") {
            binding.txtExpenditure.hidden()
            binding.layoutActivity.hidden()
        } else {
            binding.layoutActivity.visible()
            binding.txtExpenditure.text = jsonObject.getString("workreport_acitivity")
            binding.txtActivity.text = jsonObject.getString("workreport_acitivity")
        }

        if (jsonObject.getString("workreport_amount") == "NA") {
            binding.layoutExpenditure.hidden()
        } else {
            binding.layoutExpenditure.visible()
            binding.txtExpenditure.visible()
            binding.txtExpenditure.text = jsonObject.getString("workreport_amount")
        }

        if (jsonObject.getString("reject_reason") == "NA") {
            binding.layoutRejectReason.hidden()
        } else {
            binding.layoutRejectReason.visible()
            binding.txtRejectedReason.text = jsonObject.getString("reject_reason")
        }

        // This block shares layoutRejectReason with the block above and runs after it. An NA
        // approved_reason leaves a reject reason shown. A non-NA approved_reason replaces the text and
        // retitles the section "Comments".
        if (jsonObject.getString("approved_reason") == "NA") {
            if (jsonObject.getString("reject_reason") == "NA") binding.layoutRejectReason.hidden()
        } else {
            binding.tvReasonTitle.text = "Comments"
            binding.layoutRejectReason.visible()
            binding.txtRejectedReason.text = jsonObject.getString("approved_reason")
        }

        // The approved amount is hidden when it is "0", empty or "NA", and shown otherwise.
        if (jsonObject.getString(
                "approved_amount") == "0" || jsonObject.getString("approved_amount")
                .isNullOrEmpty() || jsonObject.getString("approved_amount") == "NA"
        ) {
            binding.approvedAmountLayout.hidden()
        } else {
            binding.approvedAmountLayout.visible()
            binding.txtEstimationApproved.text = jsonObject.getString("approved_amount")
        }

        // Becomes true only in the payable, completed branch below. It is passed to the Completed
        // timeline entry, where it allows image deletion.
        var bill = false

        // Stays false unless resubmission is "1" and the check below succeeds.
        var editResubmit = false

        // When this condition fails, the items keep their previous visibility, which is hidden
        // from onCreateOptionsMenu unless an earlier refresh showed them.
        if (jsonObject.getString("can_edit") == "1" &&
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).isMEP
        ) {
            accepct?.isVisible = jsonObject.getString("status").equals("open", true)
            reject?.isVisible = jsonObject.getString("status").equals("open", true)

        }

        val mep = com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).isMEP
        val isCompleted = jsonObject.getString("status").equals("completed", true)
        val canEdit = jsonObject.getString("can_edit") == "1"
        val resubmission = jsonObject.getString("resubmission") == "1"
        // Both timestamps are parsed with the same pattern before they are compared.
        if (resubmission) {
            val resubmissionDt =
                jsonObject.getString("resubmission_DT").toDate("yyyy-MM-dd HH:mm:ss")
            val completedDt = jsonObject.getString("completed_status_DT")
                .toDate("yyyy-MM-dd HH:mm:ss")

            // A resubmission only counts when it came after the last completion
            editResubmit = resubmissionDt.after(completedDt)

        }

        val billApproved = jsonObject.getString("bill_approval") == "1"

        // A completed report stops the location service that accept started. With canEdit and MEP
        // but an approved bill or a newer resubmission, no button is changed here. A non-MEP user
        // with an unapproved bill and a newer resubmission gets the update-images button. Every
        // other completed case hides all four buttons.
        if (isCompleted) {
            LocationBatteryService.stopLocationService(this)
            if (canEdit && mep) {
                if (!billApproved && !editResubmit) {
                    // A "notpayable" type (case-insensitive) needs no bill approval, so one Close
                    // button replaces approve and resubmit.
                    if (jsonObject.getString("billpay_type")
                            .equals("notpayable", ignoreCase = true)
                    ) {
                        binding.submitAccept.hidden()
                        binding.submitWorkReport.visible(true)
                        binding.submitWorkReport.text = "Close"

                        binding.submitWorkReport.setOnClickListener {
                            close()
                        }

                    } else {
                        binding.submitAccept.hidden()
                        binding.btnResubmit.visible()
                        binding.btnApprove.visible()

                        // Approving first fetches the sub types, which fill the bearer picker in
                        // showBillAprove.
                        binding.btnApprove.setOnClickListener {
                            getSubTypes()
                        }

                        binding.btnResubmit.setOnClickListener {
                            reSubmit()
                        }

                        bill = true

                    }
                }


            } else {

                // For example, with MEP false, bill_approval "0" and a resubmission after
                // completion, the button opens UpdateDefectImagesActivity with the report id and
                // workreport_amount.
                if (!billApproved && editResubmit && !mep) {
                    binding.submitWorkReport.setOnClickListener {
                        val intent =
                            Intent(applicationContext, UpdateDefectImagesActivity::class.java)
                        intent.putExtra("id", reportId)
                        intent.putExtra("amount", jsonObject.getString("workreport_amount"))
                        startActivity(intent)

                    }
                    binding.submitAccept.hidden()
                    binding.submitWorkReport.visible(true)
                    binding.btnResubmit.hidden()
                    binding.btnApprove.hidden()

                } else {
                    binding.submitAccept.hidden()
                    binding.btnResubmit.hidden()
                    binding.btnApprove.hidden()
                    binding.submitWorkReport.hidden()

                }
            }
        } else {
            // Reports that are not completed: "pending" shows only the accept button. Approved but
            // not yet completed shows the work-report button to non-MEP users. Any other state
            // leaves the buttons as they were.
            if (jsonObject.getString("dr_status") == "pending") {
                binding.submitAccept.visible(true)
                binding.submitWorkReport.hidden()
                binding.btnResubmit.hidden()
                binding.btnApprove.hidden()

            } else if (jsonObject.getString("approved_user_id") != "NA" &&
                jsonObject.getString("completed_user_id") == "NA"
            ) {
                binding.submitAccept.hidden()
                binding.submitWorkReport.visible(
                    !com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).isMEP)
                binding.btnApprove.hidden()
                binding.btnResubmit.hidden()
            }
        }

        // Timeline entries are added in a fixed order (Opened, Approved, Completed, Rejected,
        // Closed), each only when its user id is not "NA". Opened carries the images whose type is
        // "defect", compared case-insensitively.
        if (jsonObject.getString("open_user_id") != "NA") {
            val list = JSONArray()
            for (i in 0 until imagesArray.length()) {
                val j = imagesArray.getJSONObject(i)
                j?.let {
                    if (it.getString("type").equals("defect", ignoreCase = true)) {
                        list.put(j)
                    }
                }
            }

            Log.d("imagesArray", imagesArray.toString())
            Log.d("filteredimages", list.toString())

            addTimeLine("Opened",
                jsonObject.getString("openedBy"),
                jsonObject.getString("open_status_DT"),
                list)
        }

        if (jsonObject.getString("approved_user_id") != "NA") {
            addTimeLine("Approved",
                jsonObject.getString("approvedBy"),
                jsonObject.getString("approved_status_DT"))
        }

        // Completed carries the images of type bill, complete or sign, and bill decides whether
        // they can be deleted.
        if (jsonObject.getString("completed_user_id") != "NA") {
            val list = JSONArray()
            for (i in 0 until imagesArray.length()) {
                val j = imagesArray.getJSONObject(i)
                j?.let {
                    if (it.getString("type").equals("bill", ignoreCase = true) || it.getString("type")
                            .equals("complete", ignoreCase = true) || it.getString("type")
                            .equals("sign", ignoreCase = true)) {
                        list.put(j)
                    }
                }
            }

            addTimeLine("Completed",
                jsonObject.getString("completedBy"),
                jsonObject.getString("completed_status_DT"),
                list, bill)
        }

        if (jsonObject.getString("rejected_user_id") != "NA") {
            addTimeLine("Rejected",
                jsonObject.getString("rejectedBy"),
                jsonObject.getString("rejected_status_DT"))
        }

        if (jsonObject.getString("closed_user_id") != "NA") {
            addTimeLine("Closed",
                jsonObject.getString("closedBy"),
                jsonObject.getString("closed_status_DT"))
        }

        // The scroll view appears only after every field has been read. A missing key throws
        // before this point, and getList's catch leaves the view hidden.
        binding.scrollView.visible()
    }

    /**
     * Inflates one timeline row with no parent and appends it. The image list is set up only when
     * jsonArray has entries, and a tap opens the image sheet at the same index of that array.
     */
    private fun addTimeLine(
        status: String,
        name: String,
        time: String,
        jsonArray: JSONArray = JSONArray(),
        canDeleteImages: Boolean = false,
    ) {
        val view = layoutInflater.inflate(R.layout.item_defect_timeline, null)
        val txtStatus = view.findViewById<TextView>(R.id.txt_status)
        val txtTime = view.findViewById<TextView>(R.id.txt_time)
        val txtBy = view.findViewById<TextView>(R.id.txt_by)
        val recyclerImage = view.findViewById<RecyclerView>(R.id.recycler_image)
        txtStatus.text = status
        txtTime.text = time
        txtBy.text = "by $name"
        if (jsonArray.length() != 0) {
            recyclerImage.setManager(this, true)
            val adapter =
                NetworkImageAdapter(jsonArray, object : NetworkImageAdapter.ImageSelectedLsitener {
                    override fun onImageSelected(position: Int) {
                        showImageSheet(position, jsonArray, canDeleteImages)
                    }
                })
            recyclerImage.adapter = adapter
        }
        binding.timelineLayout.addView(view)
    }

    /**
     * Must run after getData has set jsonObject, because report_id is read from it. The response
     * replaces imagesArray and re-renders. With canSkipRequest true and images already cached, the
     * screen also renders once before the request; the calls in this class use the default.
     */
    private fun getList(canSkipRequest: Boolean = false) {
        if (imagesArray.length() != 0 && canSkipRequest) {
            setData()
        }
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["id"] = jsonObject.getString("report_id")
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_get_images.php",
            hashMap
        ) {
            try {
                imagesArray = JSONArray(it)
                setData()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The company name is the only parameter. The returned array feeds the bearer picker
     * unchanged.
     */
    private fun getSubTypes() {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/get_defect_sub_types.php",
            hashMap
        ) {
            try {
                showBillAprove(JSONArray(it))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The parameter shadows the jsonObject field and holds a single image entry, whose "id" is
     * sent. On success only the images are reloaded, not the report.
     */
    private fun deleteImage(jsonObject: JSONObject) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["user_id"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["id"] = jsonObject.getString("id")
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_delete_image.php",
            hashMap
        ) {
            try {
                getList()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The spinner lists names in array order, so the selected position indexes the same array to
     * get substatus_id. If the spinner is missing, index 0 is used.
     */
    private fun showBillAprove(jsonArray: JSONArray) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.sheet_complete_defect)

        val strings = mutableListOf<String>()

        val size = jsonArray.length()
        for (i in 0 until size) {
            strings.add(jsonArray.getJSONObject(i).getString("name"))
        }

        val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, strings)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = dialog.findViewById<Spinner>(R.id.spinner_bearer)
        spinner?.adapter = adapter

        dialog.findViewById<View>(R.id.btn_submit)?.setOnClickListener {
            val string =
                jsonArray.getJSONObject(spinner?.selectedItemPosition ?: 0)
                    .getString("substatus_id")
            preClose(string)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * On success this shows a toast and closes the screen instead of refreshing it.
     */
    private fun preClose(bearer: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["user_id"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["report_id"] = reportId
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        hashMap["bearer"] = bearer
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_pre_close.php",
            hashMap
        ) {
            try {
                toast("Updated Successfully", this)
                finish()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resends the report for the opener's user id and then reloads it.
     */
    private fun reSubmit() {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["user_id"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        hashMap["report_id"] = reportId
        hashMap["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        hashMap["emp_id"] = jsonObject.getString("open_user_id")
        MyRequestQueue.getInstance(this).addToQueue(
            "https://portal.example/service/defect/defect_resubmit.php",
            hashMap
        ) {
            try {
                getData(reportId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The image URL is the media base path plus image_path. showDelete defaults to true, but
     * addTimeLine always passes canDeleteImages, which is true only for the Completed entry of a
     * payable report.
     */
    private fun showImageSheet(
        position: Int,
        jsonArray: JSONArray,
        showDelete: Boolean = true,
    ) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.sheet_defect_image)

        val imgDetailed = dialog.findViewById<ImageView>(R.id.imageView)
        val inchargeLayout = dialog.findViewById<View>(R.id.inchargeLayout)
        val inchargeName = dialog.findViewById<TextView>(R.id.txt_incharge_name)
        val inchargeNumber = dialog.findViewById<TextView>(R.id.txt_incharge_number)
        val builder: RequestBuilder<Drawable> =
            Glide.with(this).load("https://portal.example/media//" + jsonArray.getJSONObject(position)
                .getString("image_path"))
        builder.into(imgDetailed!!)

        val jObject = jsonArray.getJSONObject(position)

        if (showDelete) {
            dialog.findViewById<View>(R.id.img_delete)?.let {
                it.visible(true)
                it.setOnClickListener {
                    deleteImage(jObject)
                    dialog.dismiss()
                }
            }
        }

        // The incharge block is hidden when the name is empty, blank or "NA" (case-insensitive);
        // otherwise the name and number are shown.
        if (jObject.getString("incharge_name")
                .isNullOrEmpty() || jObject.getString("incharge_name").isBlank() || jObject.getString("incharge_name")
                .equals("NA", true)
        ) {
            inchargeLayout!!.hidden()
        } else {
            inchargeLayout!!.visible()
            inchargeName!!.text = jObject.getString("incharge_name")
            inchargeNumber!!.text = jObject.getString("incharge_number")
        }

        dialog.show()
    }

    /**
     * The given amount is prefilled from estimated_amount. The approved amount must be non-empty
     * before approve runs, and empty comments become "NA" inside approve.
     */
    @SuppressLint("SetTextI18n")
    private fun showApproveScreen() {
        val dialog = BottomSheetDialog(this, R.style.DialogStyle)
        dialog.setContentView(R.layout.sheet_approve_defect)

        val givenAmount = dialog.findViewById<TextInputLayout>(R.id.given_amount)
        val approvedAmount = dialog.findViewById<TextInputLayout>(R.id.approved_amount)
        val comments = dialog.findViewById<TextInputLayout>(R.id.comments)

        givenAmount?.editText?.setText(jsonObject.getString("estimated_amount"))

        dialog.findViewById<View>(R.id.approve_button)?.setOnClickListener {
            if (approvedAmount != null) {
                if (approvedAmount.editText!!.text.toString().isEmpty()) {
                    approvedAmount.error = "Enter Vaild Amount"
                } else {
                    approve(approvedAmount.editText!!.text.toString(), comments?.editText?.text.toString())
                    dialog.dismiss()
                }
            }
        }
        dialog.show()

    }


    /**
     * Reuses the approve layout, relabels its button "Reject" and hides both amount fields, so
     * only the comments field takes input, and it must be non-empty.
     */
    @SuppressLint("SetTextI18n")
    private fun showRejectScreen(id: String, emp: String) {
        val dialog = BottomSheetDialog(this, R.style.DialogStyle)
        dialog.setContentView(R.layout.sheet_approve_defect)

        val givenAmount = dialog.findViewById<TextInputLayout>(R.id.given_amount)
        val approvedAmount = dialog.findViewById<TextInputLayout>(R.id.approved_amount)
        val comments = dialog.findViewById<TextInputLayout>(R.id.comments)

        dialog.findViewById<Button>(R.id.approve_button)?.text = "Reject"

        givenAmount?.hidden()
        approvedAmount?.hidden()

        dialog.findViewById<View>(R.id.approve_button)?.setOnClickListener {
            if (comments != null) {
                if (comments.editText!!.text.toString().isEmpty()) {
                    comments.error = "Enter Vaild Comments"
                } else {
                    reject(id, emp, comments.editText!!.text.toString())
                    dialog.dismiss()
                }
            }
        }
        dialog.show()

    }

    /**
     * Observes the facilities LiveData with this activity as lifecycle owner, so every emission
     * during the activity's life repeats the scan. A facility with the report's facility_id and
     * geofencing set to "enable" (case-insensitive) gets a geofence and a location service. An
     * unparsable geo_distance becomes a radius of 0.
     */
    private fun startGeoFence() {
        dbViewModel.allFacilities.observe(this) {
            try {
                for (i in it) {
                    if (i.atmid == jsonObject.getString("facility_id") && i.geofencing.equals("enable",
                            true)) {
                        GeofenceBroadcastReceiver.registerGeoFence(this,
                            i.latitude.toDouble(),
                            i.longitude.toDouble(),
                            i.geo_distance.toFloatOrNull() ?: 0f,
                            i.atmid,
                            reportId
                        )

                        LocationBatteryService.startLocationService(
                            this,
                            reportId,
                            i.latitude.toDouble(),
                            i.longitude.toDouble(),
                            i.geo_distance.toFloatOrNull() ?: 0f,
                            i.atmid)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
