/*
 * Lists the user's unsubmitted reports. The adapter starts empty in onCreate. Each onResume
 * fetches the list for companyName and email through apiLaunch and swaps it into the adapter, so
 * coming back from NewReportActivity reloads it.
 */
package com.valrolin.fieldcloudplus.expense

import android.content.Intent
import android.os.Bundle
import com.valrolin.fieldcloudplus.databinding.ActivityUnSubmittedReportsBinding
import com.valrolin.fieldcloudplus.expense.adapter.UnsubmittedReportAdapter

class UnSubmittedReportsActivity : BaseActivity("Unsubmitted Reports") {
    private lateinit var binding:ActivityUnSubmittedReportsBinding
    private lateinit var adapter:UnsubmittedReportAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityUnSubmittedReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter= UnsubmittedReportAdapter(emptyList())
        binding.recyclerView.adapter=adapter

        binding.fabAddReport.setOnClickListener {
            startActivity(Intent(this,NewReportActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        getUnSubmittedReports()
    }

    /**
     * A null result becomes an empty list, so the adapter never holds null. The whole list is
     * replaced, which is why the full data-set refresh is used.
     */
    private fun getUnSubmittedReports(){
        apiLaunch(request = {
            getUnbumittedReports(
                companyName,
                email
            )
        }, doOnSuccess = {reports->
            adapter.list = reports?: emptyList()
            adapter.notifyDataSetChanged()
        })
    }
}
