/*
 * Each time the screen resumes, onResume reloads rows from ServiceDatabase using the id and date
 * extras. It then installs a fresh adapter from adapter(), which subclasses override to change how
 * rows look. The adapter and itemClicked both read the same rows field, so a tapped adapter
 * position maps straight back into that array. itemClicked passes this screen's own extras on to
 * CategoryActivity, together with the tapped row's category and assignment id.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ListServiceCombinationBinding
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import org.json.JSONArray

/**
 * The combinations still to be inspected at one facility on one date (extras id, date, assignid,
 * lat, lon); a tap opens the question categories of that assignment in CategoryActivity.
 */
open class ServiceCombinationActivity : AppCompatActivity(), OnItemClickListener {

    /**
     * The field is protected so subclass adapters can use it. adapter() runs right after each
     * reassignment, so an adapter built from the current value matches the list being shown.
     */
    protected var rows = JSONArray()
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is shared with the category screen and must contain recycleView and
        // errorText.
        setContentView(R.layout.activity_category)
        recyclerView = findViewById(R.id.recycleView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true); title = "Combinations" }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume lets database changes made while other screens were on top show
        // up when the user returns.
        rows = ServiceDatabase.getInstance(this).getCombinations(intent.getStringExtra("id"), intent.getStringExtra("date"))
        // A new adapter is installed instead of notifying the old one, because rows now refers to
        // a different array.
        recyclerView.adapter = adapter()
        val errorText = findViewById<TextView>(R.id.errorText)
        errorText.text = "No pending forms"
        // The message is visible only when the query returned zero rows.
        errorText.visibility = if (rows.length() == 0) View.VISIBLE else View.GONE
    }

    /**
     * This is the default row display. ProductCombinationActivity replaces it with its own
     * adapter.
     */
    protected open fun adapter(): RecyclerView.Adapter<*> = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val b = ListServiceCombinationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The binding is stored in the root view's tag, so onBindViewHolder can get it back
            // without a holder class. The click reads adapterPosition at tap time rather than at
            // creation time.
            return object : RecyclerView.ViewHolder(b.root) {}.also { h -> b.root.tag = b; b.root.setOnClickListener { itemClicked(h.adapterPosition) } }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = holder.itemView.tag as ListServiceCombinationBinding
            val row = rows.getJSONObject(position)
            val db = ServiceDatabase.getInstance(this@ServiceCombinationActivity)
            b.text1.text = row.optString("typename")
            // The category and service type ids in the row are turned into names through the
            // database on every bind.
            b.text2.text = db.getCategoryName(row.optString("service_category"))
            b.text3.text = db.getServiceTypeName(row.optString("service_servicetype"))
        }

        override fun getItemCount() = rows.length()
    }

    override fun itemClicked(position: Int) {
        val row = rows.getJSONObject(position)
        val next = Intent(this, CategoryActivity::class.java)
        next.putExtra("id", intent.getStringExtra("id"))
        next.putExtra("date", intent.getStringExtra("date"))
        next.putExtra("cat", row.optString("service_category"))
        next.putExtra("assignid", row.getString("assignschedule_id"))
        // Absent coordinates become empty strings, so CategoryActivity always receives a non-null
        // value for both.
        next.putExtra("lat", intent.getStringExtra("lat") ?: "")
        next.putExtra("lon", intent.getStringExtra("lon") ?: "")
        startActivity(next)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow behaves like Back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
