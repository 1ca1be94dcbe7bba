/*
 * Shows the defect menu: five status cards, each opening the defect list for one status, plus a
 * new-defect button. The button opens the new-report screen only when the stored preference's
 * isMEP() is false. Otherwise hidden() is applied to it and no listener is attached. The status is
 * passed as a plain string extra, so the list screen finds it by key.
 */
package com.valrolin.fieldcloudplus.defect

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivityDefectReportsBinding
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.hidden

class DefectReportsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDefectReportsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDefectReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = "Defects"
            setDisplayHomeAsUpEnabled(true)
        }

        // This is checked once, at creation. A change to the preference while this screen is open
        // has no effect until the screen is recreated.
        if (Preference.getInstance(this).isMEP())
            binding.newDefect.hidden()
        else {
            binding.newDefect.setOnClickListener {
                startActivity(Intent(this, NewDefectReportActivity::class.java))
            }
        }

        binding.cardApproved.setOnClickListener {
            openDefectList(DefectStatus.APPROVED)
        }
        binding.cardClosed.setOnClickListener {
            openDefectList(DefectStatus.CLOSED)
        }
        binding.cardCompleted.setOnClickListener {
            openDefectList(DefectStatus.COMPLETED)
        }
        binding.cardOpen.setOnClickListener {
            openDefectList(DefectStatus.OPEN)
        }
        binding.cardRejected.setOnClickListener {
            openDefectList(DefectStatus.REJECTED)
        }

    }

    /**
     * Wraps the status under the "status" key. DefectListActivity must read that same key and
     * expect one of the DefectStatus values.
     */
    private fun openDefectList(status:String){
        val bundle = Bundle()
        bundle.putString("status", status)
        val intent = Intent(this, DefectListActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back, and super is still called afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
