/*
 * Shows one facility visit: reads atm, date and facility from the launching intent, posts date,
 * company name and atm to a backend endpoint, and fills the check-in, check-out and timesheet
 * views from the JSON reply. The intent must be read in onCreate before getReport runs, since the
 * request parameters come from those fields. The scroll view becomes visible only inside the
 * response callback. A JSONException during parsing is printed and leaves the screen partly
 * filled.
 */
package com.valrolin.fieldcloudplus.hcm.new_wroks

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityFacilityVisiDetailsBinding
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.hidden
import com.valrolin.fieldcloudplus.utils.visible

import java.util.Calendar
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class FacilityVisiDetailsActivity : AppCompatActivity() {

    private val calendar = Calendar.getInstance()

    private lateinit var binding: ActivityFacilityVisiDetailsBinding
    private var facility = ""
    private var atmId = ""
    private var date = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFacilityVisiDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            // Without extras the empty defaults remain; with extras, each of the keys atm, date
            // and facility must be present, or the !! throws.
            if (bundle != null) {
                atmId = bundle.getString("atm")!!
                date = bundle.getString("date")!!
                facility = bundle.getString("facility")!!
            }
        }

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = "Facility Details"
            // The visit date from the intent is shown as the action bar subtitle.
            actionBar.subtitle = date
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        getReport()
    }

    private fun getReport() {
        val preference = Preference.getInstance(this)

        val params = HashMap<String, String>()
        params["date"] = date
        params["companyname"] = preference.companyName
        params["atm"] = atmId

        // The callback gets the response body as a string. The scroll view is shown before
        // parsing, and both the JSONObject parse and setDetails run inside the try, so a
        // JSONException from any missing key is caught as well.
        MyRequestQueue.getInstance(this).addToQueue(
            "https://backend.example/original_new_k_client/App_developing/api/hcm/get_facility_vist_details.php",
            params
        ) {

            try {
                binding.scrollView.visible()

                setDetails(JSONObject(it))

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both arrays are required, since getJSONArray throws when "a" or "t" is missing; only the
     * first element of "a" is read.
     */
    private fun setDetails(jsonObject: JSONObject) {
        binding.txtFacility.text = facility

        var jsonObject1: JSONObject?

        val jsonArray = jsonObject.getJSONArray("a")
        val len1 = jsonArray.length()

        if (len1 != 0) {
            jsonObject1 = jsonArray.getJSONObject(0)
            // A person value equal to the text "null" hides the check-in card instead of filling
            // the three fields.
            if (!jsonObject1.getString("checkinperson").equals("null")) {
                binding.txtMstName1.text = jsonObject1.getString("checkinperson")
                binding.txtMstEmail1.text = jsonObject1.getString("checkin_id")
                binding.txtCheckinTime.text = jsonObject1.getString("checkintime")
            } else {
                binding.cardCheckIn.hidden()
            }

            if (!jsonObject1.getString("checkoutperson").equals("null")) {
                binding.txtMstName2.text = jsonObject1.getString("checkoutperson")
                binding.txtMstEmail2.text = jsonObject1.getString("checkout_id")
                binding.txtCheckoutTime.text = jsonObject1.getString("checkouttime")
            } else {
                binding.cardCheckOut.hidden()
            }
        }

        val jsonArray2 = jsonObject.getJSONArray("t")
        val len2 = jsonArray2.length()

        // One timesheet row is inflated per element and appended to linearLayout; rows are only
        // added here, never removed.
        for (i in 0 until len2) {
            // Inflated with a null parent, so layout params on the row's root in XML are not
            // applied.
            val view = layoutInflater.inflate(R.layout.list_facility_visit_timesheet, null)

            val mstName = view.findViewById<TextView>(R.id.txt_mst_name3)
            val mstEmailId = view.findViewById<TextView>(R.id.txt_mst_email3)
            val timeStart = view.findViewById<TextView>(R.id.txt_ts_start)
            val timeEnd = view.findViewById<TextView>(R.id.txt_ts_end)
            val activity = view.findViewById<TextView>(R.id.txt_ts_activity)

            val jsonObjectT = jsonArray2.getJSONObject(i)
            if (jsonObjectT != null) {
                if (!jsonObjectT.getString("employeename").equals("null")) {
                    mstName.text = jsonObjectT.getString("employeename")
                    mstEmailId.text = jsonObjectT.getString("employeemailid")
                    timeStart.text = jsonObjectT.getString("starttime")
                    timeEnd.text = jsonObjectT.getString("endtime")
                    activity.text = jsonObjectT.getString("activity")

                    binding.linearLayout.addView(view)
                } else {
                    // The first entry whose employeename is the text "null" ends the loop; with
                    // three entries and the second one null, only the first row appears.
                    break
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow behaves as back, and the call still falls through to super.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
