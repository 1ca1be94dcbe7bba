/*
 * Shows the answers for one category of a completed assignment, split into tabs by section. The
 * caller passes the full answer array as a JSON string and the chosen category name. onCreate
 * builds one tab per distinct section in that category, then shows the first tab's answers. Each
 * tab selection filters the same array again and rebuilds the list through parseGroupedAnswers and
 * a fresh HistoryAnswerAdapter.
 */
package com.valrolin.fieldcloudplus.service.v2

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivityAnswersBinding
import com.valrolin.fieldcloudplus.service.v2.adapter.HistoryAnswerAdapter
import com.valrolin.fieldcloudplus.service.v2.adapter.QuestionWithAnswers
import com.valrolin.fieldcloudplus.service.v2.adapter.parseGroupedAnswers
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.setManager
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject

class AnswersActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var binding: ActivityAnswersBinding
    /**
     * Full answer array from the intent; both onCreate and onTabSelected scan all of it and keep
     * only entries of the chosen category.
     */
    private var list = JSONArray()
    /**
     * Category name picked on the previous screen; entries are kept only when category_name equals
     * it exactly.
     */
    private var cat: String = ""
    private lateinit var historyAnswerAdapter: HistoryAnswerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnswersBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        intent?.apply {
            list = JSONArray(getStringExtra("list"))
            cat = getStringExtra("cat")!!
        }

        supportActionBar!!.apply { setDisplayHomeAsUpEnabled(true); title = "" }

        // Entries without a section are grouped under "General"
        val set = HashSet<String>()
        // The HashSet drops repeated section names and keeps no insertion order, so the tab order
        // need not follow the array.
        for (i in 0 until list.length()) {
            val obj = list.getJSONObject(i)
            if (obj.getString("category_name") == cat) {
                val sc = obj.getString("section_name")
                // getString returns the text "null" for a JSON null, so that text and an empty
                // string both mean no section.
                if (sc.isEmpty() || sc == "null")
                    set.add("General")
                else
                    set.add(sc)
            }
        }
        binding.tabLayout.removeAllTabs()
        for (t in set)
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(t))

        historyAnswerAdapter = HistoryAnswerAdapter(emptyList())

        binding.recyclerView.run {
            setManager(this@AnswersActivity)
            addDivider(this@AnswersActivity)
            adapter = historyAnswerAdapter
        }
        binding.tabLayout.addOnTabSelectedListener(this)
        // The listener is attached after the tabs were added, so selecting the first tab produced
        // no callback; this direct call fills the list for it.
        onTabSelected(binding.tabLayout.getTabAt(0))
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

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val text = tab!!.text.toString()
        val arr = JSONArray()
        for (i in 0 until list.length()) {
            val obj: JSONObject = list.getJSONObject(i)
            if (obj.getString("category_name") == cat) {
                val sc = obj.getString("section_name")
                // The General tab matches case-insensitively and takes only entries with an empty
                // or "null" section; e.g. sections "", "null" and "Safety" give the tabs General
                // and Safety, and General lists the first two entries.
                if (text.equals("General", true)) {
                    if (sc.isEmpty() || sc == "null")
                        arr.put(obj)
                } else {
                    if (text == obj.getString("section_name"))
                        arr.put(obj)
                }
            }
        }
        Log.e("answers", arr.toString())

        val list: List<QuestionWithAnswers> = parseGroupedAnswers(arr)
        // Every tab change builds a new adapter and sets it on the RecyclerView, rather than
        // changing the data of the current one.
        historyAnswerAdapter = HistoryAnswerAdapter(list)
        binding.recyclerView.adapter = historyAnswerAdapter
        historyAnswerAdapter.notifyDataSetChanged()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
