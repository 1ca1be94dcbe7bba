/*
 * Shows the KYC status of a bank account and three identity documents, and opens a screen for each
 * one. Each time the activity resumes, it fetches the status for companyName and email behind a
 * loading indicator, keeps the reply in kycResponse and recolours the status labels. The card
 * click handlers read the same kycResponse to pass the matching record to the screen they open.
 */
package com.valrolin.fieldcloudplus.kyc

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityKycBinding
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.kyc.api.RetrofitFactory
import com.valrolin.fieldcloudplus.kyc.model.KycResponse
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import java.io.IOException

class KycActivity : BaseActivity("KYC") {

    private lateinit var binding: ActivityKycBinding

    /**
     * Matched against each document's document_type ignoring case, so "aadhar" and "AADHAR" both
     * reach the same card and label.
     */
    companion object {
        val PANCARD = "PAN_CARD"
        val LICENSE = "LICENSE"
        val AADHAR = "AADHAR"
    }

    /**
     * Starts as two empty lists so clicks and label updates work before the first reply, and is
     * replaced only when a response body arrives.
     */
    private var kycResponse = KycResponse(emptyList(), emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_backarrow)

        binding.cardBank.setOnClickListener {
            val intent = Intent(this@KycActivity.applicationContext,BankActivity::class.java)
            // Only the first bank entry is passed; with an empty list BankActivity starts with no
            // "bank" extra.
            kycResponse.bank.firstOrNull()?.let {
                intent.putExtra("bank",it)
            }

            startActivity(intent)
        }

        binding.cardAadhar.setOnClickListener {
            val intent = Intent(this@KycActivity.applicationContext,AadharActivity::class.java)
            // The first matching document is attached; if none matches, AadharActivity gets no
            // "document" extra.
            kycResponse.documents.filter { it.document_type.equals(AADHAR,true)}.firstOrNull()?.let {
                intent.putExtra("document",it)
            }

            startActivity(intent)
        }

        binding.cardLicense.setOnClickListener {
            val intent = Intent(this@KycActivity.applicationContext,LicenseActivity::class.java)
            kycResponse.documents.filter { it.document_type.equals(LICENSE,true)}.firstOrNull()?.let {
                intent.putExtra("document",it)
            }

            startActivity(intent)
        }

        binding.cardPan.setOnClickListener {
            val intent = Intent(this@KycActivity.applicationContext,PanCardActivity::class.java)
            kycResponse.documents.filter { it.document_type.equals(PANCARD,true)}.firstOrNull()?.let {
                intent.putExtra("document",it)
            }

            startActivity(intent)
        }


    }

    /**
     * Fetching here rather than in onCreate re-reads the status every time the user comes back
     * from one of the opened screens.
     */
    override fun onResume() {
        super.onResume()
        getKycStatus()
    }

    private fun getKycStatus() {
        lifecycleScope.launch {

            showLoading()

            // Only IOException is caught, giving null so the previous kycResponse is kept.
            val response = try {
                RetrofitFactory.api.getKyStatus(companyName,email)
            } catch (e: IOException) {
                null
            }
            response?.body()?.let {
                kycResponse = it
            }

            // Runs even after a failed request, redrawing the labels from the last data held.
            setKycStatus()

            hideLoading()

        }
    }

    private fun setKycStatus() {
        kycResponse.bank.firstOrNull()?.let { bank ->
            setKycStatus(binding.txtBankStatus,bank.status,bank.rejected_reason?:"")
        }

        // If two documents share a type, the later one in the list sets the label, while the click
        // handlers pass the first.
        kycResponse.documents.forEach { document->
            if(document.document_type.equals(PANCARD,true)) {
                setKycStatus(binding.txtPanStatus,document.status,document.rejected_reason?:"")
            } else if(document.document_type.equals(AADHAR,true)) {
                setKycStatus(binding.txtAadharStatus,document.status,document.rejected_reason?:"")
            } else if(document.document_type.equals(LICENSE,true)) {
                setKycStatus(binding.txtLicenseStatus,document.status,document.rejected_reason?:"")
            }
        }
    }

    /**
     * The status text is shown as given and the colour is chosen ignoring case; any other status
     * leaves the current colour. For example, status "REJECTED" with reason "blurry" displays
     * "REJECTED ( blurry )", and an empty reason shows just "REJECTED".
     */
    private fun setKycStatus(textView: MaterialTextView, status: String?,reason: String) {
        textView.text = status

        if(status.equals("PENDING",true)) {
            textView.setTextColor(
                ContextCompat.getColor(applicationContext,
                    R.color.material_yellow_900)
            )
        } else if(status.equals("APPROVED",true)) {
            textView.setTextColor(
                ContextCompat.getColor(applicationContext,
                    R.color.material_green_900)
            )
        } else if(status.equals("REJECTED",true)) {
            textView.setTextColor(
                ContextCompat.getColor(applicationContext,
                    R.color.material_red_900)
            )
            if(reason.isNotEmpty()) {
                textView.text = "$status ( $reason )"
            }
        }
        // The label is made visible for every status, including one the colour checks did not
        // match.
        textView.visibility = View.VISIBLE
    }
}
