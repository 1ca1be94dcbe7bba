/*
 * Expense home screen. It inflates its view binding, shows an up arrow and a title in the action
 * bar, attaches a ReportsAdapter to the reports list, and turns two cards into links to the
 * submitted and unsubmitted report screens.
 */
package com.valrolin.fieldcloudplus.expense

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivityExpenseDashboardBinding
import com.valrolin.fieldcloudplus.expense.adapter.ReportsAdapter

class ExpenseDashboard : AppCompatActivity() {
    private lateinit var binding:ActivityExpenseDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityExpenseDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title="Expense Dashboard"
        }

        // The adapter is built with no arguments, and nothing else in this activity gives it data,
        // so any rows it shows come from ReportsAdapter itself.
        binding.recyclerReports.adapter=ReportsAdapter()

        binding.cardSubmittedReports.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    SubmittedReportsActivity::class.java
                )
            )
        }

        binding.cardUnSubmitted.setOnClickListener {
            startActivity(Intent(this,UnSubmittedReportsActivity::class.java))
        }
    }
}
