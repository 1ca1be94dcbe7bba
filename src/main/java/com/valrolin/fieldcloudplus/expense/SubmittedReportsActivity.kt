/*
 * Screen for submitted reports. It sets an action bar title with an up arrow and makes the add
 * button open NewReportActivity.
 */
package com.valrolin.fieldcloudplus.expense

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivitySubmittedReportsBinding

class SubmittedReportsActivity : AppCompatActivity() {
    private lateinit var binding:ActivitySubmittedReportsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySubmittedReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title="Submitted Reports"
        }

        // No result is read back from NewReportActivity, and the new screen is simply stacked on
        // top of this one.
        binding.btnAddReport.setOnClickListener {
            startActivity(Intent(this,NewReportActivity::class.java))
        }
    }
}
