/*
 * Shows a PAN card KYC document and, when it may be edited, lets the user enter the PAN number,
 * photograph the card's front and upload both. onCreate reads an optional Document from the
 * intent, and its status sets canUpdate. canUpdate gates the camera button, the update button and
 * the menu tick. Both submit paths run isValid before uploadImage. uploadImage sends the number
 * and a base64 copy of the photo in a coroutine and closes the screen only when the response body
 * is true.
 */
package com.valrolin.fieldcloudplus.kyc

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityPanCardBinding
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.expense.getText
import com.valrolin.fieldcloudplus.kyc.api.RetrofitFactory
import com.valrolin.fieldcloudplus.kyc.model.Document
import com.bumptech.glide.Glide
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PanCardActivity : BaseActivity("Pan Card") {

    lateinit var binding: ActivityPanCardBinding
    private var document: Document? = null
    /**
     * Set only by the camera callback; isValid rejects a null value, so the non-null assertion in
     * uploadImage depends on isValid running first.
     */
    var frontImage: File? = null

    private var canUpdate: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPanCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_backarrow)

        // Without a document the screen acts as a new entry: canUpdate stays true and the upload
        // sends id 0.
        intent.getParcelableExtra<Document>("document")?.let {
            document = it
        }

        binding.panimagebutton.setOnClickListener {
            if (!canUpdate) return@setOnClickListener
            openCamera { images ->
                images.firstOrNull()?.file?.let {
                    frontImage = it
                    Glide.with(this@PanCardActivity)
                        .load(it)
                        .centerCrop()
                        .into(binding.imgFront)
                }
            }
        }


        binding.btnUpdate.setOnClickListener {
            if (!canUpdate) return@setOnClickListener
            if (isValid()) {
                uploadImage()
            }
        }

        document?.let { it ->
            // Only rejected documents may be edited and re-submitted
            canUpdate = it.status.equals("rejected", true)
            binding.inputPanCard.editText?.setText(it.document_number)

            // Read-only documents show the stored front image fetched by its server file name
            // rather than a local capture.
            if (!canUpdate) {
                binding.inputPanCard.editText?.isEnabled = false
                binding.btnUpdate.visibility = View.GONE
                Glide.with(this)
                    .load("https://kyc-files.example/App/${it.front_image}")
                    .into(binding.imgFront)
            }
        }
    }

    fun isValid(): Boolean {
        if (!isValidPan(binding.inputPanCard.getText())) {
            showToast("Enter valid PAN")
            return false
        }

        if (frontImage == null) {
            showToast("Please capture PAN CARD")
            return false
        }
        return true
    }

    private fun uploadImage() {
        lifecycleScope.launch {
            showLoading()
            try {
            // The two empty strings fill the parameters that follow the front image, and
            // KycActivity.PANCARD tags the upload's document type.
            val response = RetrofitFactory.api.updateDocument(
                document?.id ?: 0,
                companyName,
                email,
                binding.inputPanCard.getText(),
                convertImageFileToBase64(frontImage!!),
                "",
                "",
                KycActivity.PANCARD
            )


            if (response.isSuccessful && response.body() == true) {
                showToast("Updated Successfully")
                finish()
            } else {
                showToast("Error")
            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showToast("Error")
            }
            hideLoading()
        }
    }

    private fun isValidPan(panCardNo: String): Boolean {
        // The whole string must match, for example "ABCDE1234F" (five uppercase letters, four
        // digits, one letter); "abcde1234f" or a nine-character value fails.
        val regex = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
        return if (panCardNo.isEmpty()) {
            false
        } else {
            regex.matcher(panCardNo).matches()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        val tickItem = menu.findItem(R.id.submit_tick)

        // This reads canUpdate as onCreate left it, so a read-only document hides the tick.
        if (!canUpdate) {
            tickItem.isVisible = false // Hide the tick item
        } else {
            tickItem.isVisible = true // Show the tick item
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submit_tick) {
            if (isValid()) {
                uploadImage()
            }
            // The event counts as handled even when validation fails and nothing is uploaded.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
