/*
 * Lists the preventive forms stored in the local service database and opens a combination screen
 * for the tapped row. Each time the screen resumes, it shows the stored rows, then sends the
 * user's email and company name to the server. The reply's arrays replace every local table, and
 * the list is rebuilt. The latest category arrays are kept for the new-form screen, and the call
 * and map callbacks read rows by position from the current adapter's JSONArray.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrolin.fieldcloudplus.databinding.ActivityPreventiveBinding
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.service.adapter.PreventiveAdapter
import com.valrolin.fieldcloudplus.service.listener.PreventiveListener
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.valrolin.fieldcloudplus.service.v2.HistoryListActivity
import com.valrolin.fieldcloudplus.service.v2.SelectComboActivity
import com.valrolin.fieldcloudplus.others.utils.Preference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class PreventiveActivity : AppCompatActivity(),OnItemClickListener,PreventiveListener {

    private lateinit var binding: ActivityPreventiveBinding
    private lateinit var adapter:PreventiveAdapter
    /**
     * Both start empty, so tapping New before the first reply arrives sends "[]" for each extra.
     */
    private var cats=JSONArray()
    private var subcats=JSONArray()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityPreventiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(

                this, DividerItemDecoration.VERTICAL


            )
        )
        // Item changes do not alter the RecyclerView's own size, so it can skip re-measuring
        // itself on updates.
        binding.recyclerView.setHasFixedSize(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title="Forms"
        binding.cardNew.setOnClickListener {
            // The arrays are sent as JSON text because an Intent cannot carry a JSONArray
            // directly.
            val intent=Intent(this,SelectComboActivity::class.java)
            intent.putExtra("cats",cats.toString())
            intent.putExtra("subcats",subcats.toString())
            startActivity(intent)
        }
            binding.cardCompleted.setOnClickListener {
            startActivity(Intent(this,HistoryListActivity::class.java))
        }
    }


    override fun onResume() {
        super.onResume()
        // Shows the stored forms every time this screen comes to the front, then refreshes the
        // local service tables from the server.
        setAdapter()
        Log.d("called","called")
        getinspections()

    }

    /**
     * Queues a request that carries the saved email and company name; the trailing lambda handles
     * the response text.
     */
    private fun getinspections() {

        val preference=Preference.getInstance(this)
        val map=HashMap<String,String>()
        map["mail"]=preference.getEmailId()
        map["cname"]=preference.getCompanyName()
        val myRequestQueue=MyRequestQueue.getInstance(this)
        myRequestQueue.addToQueue(
            "https://inspections.example/api/service/get_inspections_check.php",map
        ) { response ->

            try {

                // If an expected key is missing, the JSONException stops the refresh at that point
                // and is only printed; tables already cleared or filled stay as they are.
                getInspections(JSONObject(response))

            }catch (e:JSONException){
                e.printStackTrace()
            }

        }
    }

    /**
     * The category arrays are stored in the fields first, so New can use them even if a later
     * table step throws.
     */
    private fun getInspections(jsonObject: JSONObject) {
        cats=jsonObject.getJSONArray("cat")
        subcats=jsonObject.getJSONArray("subcat")
        Log.d("dummmy","here2")

        val db=ServiceDatabase.getInstance(this)
        // Clearing every table first makes each refresh replace the stored data rather than add to
        // it; note that "serial" fills serialnumber and "combs" fills combination.
        db.deleteAll()

        db.insertIntoTable(jsonObject.getJSONArray("brand"),"brand")
        db.insertIntoTable(jsonObject.getJSONArray("model"),"model")
        db.insertIntoTable(jsonObject.getJSONArray("product"),"product")
        db.insertIntoTable(jsonObject.getJSONArray("serial"),"serialnumber")
        db.insertIntoTable(jsonObject.getJSONArray("cat"),"cat")
        db.insertIntoTable(jsonObject.getJSONArray("subcat"),"subcat")
        db.insertIntoTable(jsonObject.getJSONArray("type"),"type")
        db.insertIntoTable(jsonObject.getJSONArray("combs"),"combination")
        db.insertIntoTable(jsonObject.getJSONArray("assign"),"scheduleassign")
        db.insertIntoTable(jsonObject.getJSONArray("facility"),"facility")
        db.insertIntoTable(jsonObject.getJSONArray("ques"),"questions")
        db.insertIntoTable(jsonObject.getJSONArray("qcat"),"qcat")
        db.insertIntoTable(jsonObject.getJSONArray("qsubcat"),"qsubcat")
        db.insertIntoTable(jsonObject.getJSONArray("ff_questions"),"flexible_form_questions")
        db.insertIntoTable(jsonObject.getJSONArray("ff_sections"),"flexible_form_sections")
        db.insertIntoTable(jsonObject.getJSONArray("ff_options"),"flexible_form_options")
        db.insertIntoTable(jsonObject.getJSONArray("ff_response"),"flexible_form_responses")
        db.insertIntoTable(jsonObject.getJSONArray("ff_dataresponse"),"flexible_form_responses_data")
        setAdapter()
    }

    /**
     * Builds a new adapter over the rows from getPreventive instead of updating the old one; the
     * click callbacks always read from the current adapter.
     */
    private fun setAdapter() {
        // keep the scroll position while the adapter is replaced
        val recyclerState=binding.recyclerView.layoutManager!!.onSaveInstanceState()

        val array=ServiceDatabase.getInstance(this).getPreventive()

        adapter=PreventiveAdapter(this,array)
        binding.recyclerView.adapter=adapter
        // The state is restored after the new adapter is attached, so the saved position applies
        // to the new rows.
        binding.recyclerView.layoutManager!!.onRestoreInstanceState(recyclerState)
        binding.errorText.text="No Forms found"
        // The message is shown only when the stored list is empty.
        binding.errorText.visibility=if (array.length()==0)  View.VISIBLE else View.GONE
    }


    /**
     * The target screen is chosen from the lowercased combinationtype. For example, "Product
     * Check" contains "product" and opens ProductCombinationActivity. Product is checked before
     * service, so a value containing both words goes there. A value containing neither returns
     * without opening anything.
     */
    override fun itemClicked(position: Int) {
        try {
            val single=adapter.getJsonArray().getJSONObject(position)
            val intent = if ((single.getString("combinationtype").lowercase(Locale.getDefault()))
                    .contains("product")) {
                Intent(applicationContext,ProductCombinationActivity::class.java)
            } else if ((single.getString("combinationtype").lowercase(Locale.getDefault()))
                    .contains("service")) {
                Intent(applicationContext,ServiceCombinationActivity::class.java)
            } else{
                return
            }
            // Both target screens receive the facility id, the assigned date and the schedule
            // assignment id, all read as strings.
            intent.putExtra("id",single.getString("facilityid"))
            intent.putExtra("date",single.getString("assigndate"))
            intent.putExtra("assignid",single.getString("assignschedule_id"))
            startActivity(intent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun callCustomer(position: Int) {
        try {

            val single = adapter.getJsonArray().getJSONObject(position)

            // If CALL_PHONE is not already granted, the method just returns, and no permission
            // request is made here.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE
                )
                != PackageManager.PERMISSION_GRANTED
            ) return
            // ACTION_CALL places the call directly instead of opening the dialer.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + single.getString("atmphonenumber"))))

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun openMap(position: Int) {
        try {

            val single = adapter.getJsonArray().getJSONObject(position)
            // For latitude "12.5" and longitude "77.1", this builds geo:12.5,77.1?q=12.5,77.1,
            // where q marks that point as the search.
            val uri =
                Uri.parse("geo:" + single.getString("latitude") + "," + single.getString("longitude") + "?q=" + single.getString(
                    "latitude"
                ) + "," + single.getString("longitude"))
            val i = Intent(Intent.ACTION_VIEW, uri)
            // Only the Google Maps app may handle this intent.
            i.setPackage("com.google.android.apps.maps")
            startActivity(i)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
