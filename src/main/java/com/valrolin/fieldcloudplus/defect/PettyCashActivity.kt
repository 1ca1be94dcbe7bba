/*
 * Shows petty cash totals and a list of entries for the stored user and company. onCreate sets up
 * the list and adapter, then getData fetches the summary totals. Only after that response parses
 * does getList fetch the entries, which setAdapter hands to the adapter. Both requests send the
 * same email and cname values from the stored preferences.
 */
package com.valrolin.fieldcloudplus.defect

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivityPettyCashBinding
import com.valrolin.fieldcloudplus.defect.adapter.PettyCashAdapter
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.setManager
import com.valrolin.fieldcloudplus.utils.string
import org.json.JSONArray
import org.json.JSONException

class PettyCashActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPettyCashBinding
    private lateinit var pettyCashAdapter: PettyCashAdapter
    private var jsonArray = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPettyCashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Petty Cash"
        }

        binding.recyclerView.setManager(this)
        binding.recyclerView.addDivider(this)

        // The adapter reports only a position, so the row is looked up in the adapter's current
        // list. Rows whose report_id is "NA" are ignored, and others open DefectDetailsActivity
        // with the id under the "id" key.
        pettyCashAdapter = PettyCashAdapter { position: Int ->
            val id = pettyCashAdapter.list.getJSONObject(position).getString("report_id")
            if (id != "NA") {
                val bundle = Bundle()
                bundle.putString("id", id)
                val intent = Intent(this, DefectDetailsActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        binding.recyclerView.adapter = pettyCashAdapter


        // Starts the chained load. The list request is issued from inside the summary callback,
        // not here.
        getData()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Get data
     */

    private fun getData() {
        val hashMap = HashMap<String, String>()
        hashMap["email"] = Preference.getInstance(this).getEmailId()
        hashMap["cname"] = Preference.getInstance(this).getCompanyName()

        MyRequestQueue.getInstance(this)
                .addToQueue("https://backend.example/portal/App_developing/api/defect/defect_pettycash_summary.php", hashMap) { response ->
                    try {
                        // Only the first element of the returned array is used. A malformed body
                        // or a missing key throws JSONException, which is caught below and also
                        // skips getList.
                        val jsonObject = JSONArray(response).getJSONObject(0)
                        if (jsonObject != null) {
                            // The balance is total credit minus total debit. For example, a credit
                            // of 500 and a debit of 200 give ₹ followed by 300, as formatted by
                            // string().
                            binding.textView14.text = "₹" +
                                    (jsonObject.getDouble("total_credit") - jsonObject.getDouble("total_debit")).string()
                            binding.textView21.text = "₹"+jsonObject.getDouble("total_credit").string()
                            // When today's credit is nonzero it is appended in parentheses, e.g.
                            // "₹500 ( 50)". A zero value leaves only the plain total; the debit
                            // line below follows the same rule.
                            if (jsonObject.getDouble("today_credit")!=0.toDouble()){
                                binding.textView21.text =( "₹"+(jsonObject.getDouble("total_credit")).string() + " ( "+(jsonObject.getDouble("today_credit")).string()+")")
                            }
                            binding.textView22.text = "₹"+jsonObject.getDouble("total_debit").string()
                            if (jsonObject.getDouble("today_debit")!=0.toDouble()){
                                binding.textView22.text = ("₹"+(jsonObject.getDouble("total_debit")).string() + " ( "+(jsonObject.getDouble("today_debit")).string()+")")
                            }
                        }
                        // This runs only after the summary parses, so a failed summary leaves the
                        // list empty.
                        getList()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
    }

    private fun getList() {
        val hashMap = HashMap<String, String>()
        hashMap["email"] = Preference.getInstance(this).getEmailId()
        hashMap["cname"] = Preference.getInstance(this).getCompanyName()

        MyRequestQueue.getInstance(this)
                .addToQueue("https://backend.example/portal/App_developing/api/defect/defect_pettycash.php", hashMap) { response: String? ->
                    try {
                        setAdapter(JSONArray(response))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    private fun setAdapter(jsonArray: JSONArray) {
        pettyCashAdapter.list = jsonArray
        pettyCashAdapter.notifyDataSetChanged()
    }
}
