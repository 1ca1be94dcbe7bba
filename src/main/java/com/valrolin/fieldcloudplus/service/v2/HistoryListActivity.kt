/*
 * First screen of the completed-history flow. It posts the stored email and company name, then
 * lists the returned assignments. Tapping one opens HistoryCategoryActivity with that entry's
 * assignschedule_id. The list field and the adapter's jsonArray are both replaced in the callback,
 * so click positions and rows refer to the same array.
 */
package com.valrolin.fieldcloudplus.service.v2

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivityHistoryListBinding
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.service.v2.adapter.HistoryAdapter
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.setManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HistoryListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHistoryListBinding
    private lateinit var historyAdapter: HistoryAdapter
    private var list = JSONArray()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        supportActionBar!!.apply { setDisplayHomeAsUpEnabled(true); title = "Completed" }

        // The adapter starts with the empty initial array; getData later swaps in the fetched one.
        historyAdapter = HistoryAdapter(list, object : OnItemClickListener {
            override fun itemClicked(position: Int) {
                val intent = Intent(this@HistoryListActivity, HistoryCategoryActivity::class.java)
                intent.apply {
                    // Reads the activity's list, which getData replaces at the same time as the
                    // adapter's array, so the position points to the displayed entry.
                    putExtra("id", list.getJSONObject(position).getString("assignschedule_id"))
                    startActivity(this)
                }
            }
        })

        binding.recyclerView.run {
            setManager(this@HistoryListActivity)
            addDivider(this@HistoryListActivity)
            adapter = historyAdapter
        }
        getData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getData() {
        val pref = Preference.getInstance(this)
        val hashMap: HashMap<String, String> = HashMap()
        // Both preference values must be stored before this screen opens; !! throws
        // NullPointerException if either is null.
        hashMap["mail"] = pref.emailId!!
        hashMap["cname"] = pref.companyName!!
        MyRequestQueue.getInstance(this).addToQueue("https://service.example/client/App_developing/api/service/get_history.php", hashMap) {
            try {
                list = JSONObject(it).getJSONArray("list")
                // Replacing the array and notifying redraws all rows at once.
                historyAdapter.jsonArray = list
                historyAdapter.notifyDataSetChanged()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
