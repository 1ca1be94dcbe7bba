/*
 * Middle step of the completed-history flow. It takes an assignment id from the intent and posts
 * it to the answers endpoint. It then shows each distinct category_name in the response as one
 * row. Tapping a row opens AnswersActivity with the whole answer array as a string and the tapped
 * category name. The list field is shared: the network callback writes it and the click listener
 * reads it.
 */
package com.valrolin.fieldcloudplus.service.v2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivityHistoryCategoryBinding
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.service.v2.adapter.CategoryAdapter
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.setManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HistoryCategoryActivity : AppCompatActivity() {
    /**
     * Answer array from the latest response; it is passed whole to AnswersActivity, which does its
     * own filtering by category and section.
     */
    private var list = JSONArray()
    private lateinit var binding: ActivityHistoryCategoryBinding
    private lateinit var categoryAdapter: CategoryAdapter
    private var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryCategoryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Assignment id sent by the previous screen; the !! throws if the extra is absent.
        id = intent?.getStringExtra("id")!!

        supportActionBar!!.apply { setDisplayHomeAsUpEnabled(true); title = "Completed" }

        categoryAdapter = CategoryAdapter(itemClickListener = object : OnItemClickListener {
            override fun itemClicked(position: Int) {
                val intent = Intent(this@HistoryCategoryActivity, AnswersActivity::class.java)
                intent.apply {
                    putExtra("list", list.toString())
                    // position indexes the adapter's category list, which getData sets, so the
                    // name matches the tapped row.
                    putExtra("cat", categoryAdapter.list[position])
                    startActivity(this)
                }
            }
        })

        binding.recyclerView.run {
            setManager(this@HistoryCategoryActivity)
            addDivider(this@HistoryCategoryActivity)
            adapter = categoryAdapter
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
        Preference.getInstance(this)
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["id"] = id
        Log.d("params assignid", id)

        // The id is the only request parameter; the callback parses the response as a JSON object
        // holding a list array.
        MyRequestQueue.getInstance(this).addToQueue("https://service.example/client/App_developing/api/service/get_answers_check.php", hashMap) {
            try {
                list = JSONObject(it).getJSONArray("list")
                Log.e("list", "$list, ${list.length()}")

                // Only distinct categories become rows: five answers spread over two categories
                // give two rows, in unspecified HashSet order.
                val set = HashSet<String>()
                for (i in 0 until list.length())
                    set.add(list.getJSONObject(i).getString("category_name"))

                categoryAdapter.list = set.toList()
                categoryAdapter.notifyDataSetChanged()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
