/*
 * Shows a list of categories fetched from the server and, when one is tapped, opens
 * SelectQuestionActivity with that category's id and closes itself. onCreate inflates the layout,
 * sends the request and sets up the action bar. The response callback parses the "cat" array into
 * combos, and only then builds the adapter. The adapter and the click handler both read combos, so
 * a tapped position indexes the same array the list shows.
 */
package com.valrolin.fieldcloudplus.service.v2

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivitySelectComboBinding
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.service.v2.adapter.ComboAdapter
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.setManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SelectComboActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySelectComboBinding
    /**
     * Starts empty and is replaced wholesale by the parsed response.
     */
    private var combos = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectComboBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setAdapter runs only from the response callback, so the list has no adapter until data
        // arrives.
        getData()

        supportActionBar?.apply {
            title = "Select Type"
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Every menu item triggers a back press, not only the home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun getData() {
        val preference = Preference.getInstance(this@SelectComboActivity)
        val params = HashMap<String, String>()
        // The request sends the stored email as "mail" and the company name as "cname".
        params["mail"] = preference.emailId
        params["cname"] = preference.companyName

        MyRequestQueue.getInstance(this).addToQueue("https://portal.example/original_new_k_client/App_developing/api/service/get_form_data.php", params) { response ->
            try {
                val jsonObject = JSONObject(response)
                // getJSONArray throws if "cat" is absent or is not an array; the catch only prints
                // the trace, and no adapter is set.
                combos = jsonObject.getJSONArray("cat")

                setAdapter()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun setAdapter() {
        binding.recyclerView.setManager(this@SelectComboActivity)
        binding.recyclerView.addDivider(this@SelectComboActivity)

        val adapter = ComboAdapter(combos, object : OnItemClickListener {
            override fun itemClicked(position: Int) {
                val intent = Intent(this@SelectComboActivity, SelectQuestionActivity::class.java)
                // The tapped item's "id" is passed as the "cat" extra, for example "7" for an item
                // like {"id":"7","category_name":"Fire"}.
                intent.putExtra("cat", combos.getJSONObject(position).getString("id"))
                startActivity(intent)
                // Finishing here means that going back from the next screen skips this one.
                finish()
            }
        })
        binding.recyclerView.adapter = adapter
    }
}
