/*
 * Shows and submits an Aadhar card KYC record made of a number, an address, and front and back
 * photos. onCreate reads an optional Document from the intent and decides from its status whether
 * editing is allowed. It then fills the fields and wires the two camera buttons, the update button
 * and the toolbar tick. Both submit routes pass through isValid and then uploadImage, which sends
 * the text fields and both captured photos, base64-encoded, in one coroutine call. canUpdate is
 * the shared gate that each listener and the tick item check.
 */
package com.valrolin.fieldcloudplus.kyc

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityAadharBinding
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.expense.getText
import com.valrolin.fieldcloudplus.expense.isEmpty
import com.valrolin.fieldcloudplus.kyc.api.RetrofitFactory
import com.valrolin.fieldcloudplus.kyc.model.Document
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class AadharActivity : BaseActivity("Aadhar Card") {

    lateinit var binding: ActivityAadharBinding
    private var document: Document? = null
    /**
     * Stays true when no document was passed, so a new record can be entered; only an existing
     * document whose status is not rejected turns it false.
     */
    private var canUpdate = true
    /**
     * Set only by a camera capture, never from the document's stored images, so an edit must
     * retake both photos before isValid passes.
     */
    var frontImage: File? = null
    var backImage: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAadharBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_backarrow)
        document = intent.getParcelableExtra("document")
        if (document != null) {
            // Only a rejected document may be edited again
            document?.let {
                // The comparison ignores case, so "Rejected" also unlocks editing.
                canUpdate = it.status.equals("rejected", true)
            }
        }
        binding.frontaadharbutton.setOnClickListener {
            if (!canUpdate) return@setOnClickListener
            openCamera {
                // Only the first capture returned is used; an empty result leaves the previous
                // image in place.
                it.firstOrNull()?.file?.let { file ->
                    frontImage = file
                    Glide.with(this).load(file).centerCrop().into(binding.imgFront)
                }
            }
        }
        binding.backaadharbutton.setOnClickListener {
            if (!canUpdate) return@setOnClickListener
            openCamera {
                it.firstOrNull()?.file?.let { file ->
                    backImage = file
                    Glide.with(this).load(file).centerCrop().into(binding.imgBack)
                }
            }
        }
        binding.btnUpdate.setOnClickListener {
            if (!canUpdate) return@setOnClickListener
            if (isValid()) {
                uploadImage()
            }
        }
        // For a locked document the inputs are disabled and the update button hidden, but the
        // stored values and photos are shown either way.
        if (document != null) {
            if (canUpdate.not()) {
                binding.inputAadhar.editText?.isEnabled = false
                binding.inputAddress.editText?.isEnabled = false
                binding.btnUpdate.visibility = View.GONE
            }
            binding.inputAadhar.editText?.setText(document!!.document_number)
            binding.inputAddress.editText?.setText(document!!.document_address)
            // Loading the stored photos here only displays them; frontImage and backImage stay
            // null.
            Glide.with(this).load("https://photos.example/App/" + document!!.front_image)
                .into(binding.imgFront)
            Glide.with(this).load("https://photos.example/App/" + document!!.back_image)
                .into(binding.imgBack)
        }
    }

    /**
     * Checks run in order and stop at the first failure, so with an empty number and no photos
     * only the number message appears.
     */
    fun isValid(): Boolean {
        if (binding.inputAadhar.isEmpty()) {
            showToast("Enter valid Aadhar number")
            return false
        }
        if (binding.inputAddress.isEmpty()) {
            showToast("Enter valid Address")
            return false
        }
        if (frontImage == null) {
            showToast("Please capture Front Image")
            return false
        }
        if (backImage == null) {
            showToast("Please capture Back Image")
            return false
        }
        return true
    }

    /**
     * Expects isValid to have returned true first, since both image files are forced non-null.
     */
    fun uploadImage() {
        lifecycleScope.launch {
            showLoading()
            try {
                // Without a document the id sent is 0; the last argument tags the request as the
                // Aadhar type.
                val response = RetrofitFactory.api.updateDocument(
                    document?.id ?: 0,
                    companyName,
                    email,
                    binding.inputAadhar.getText(),
                    convertImageFileToBase64(frontImage!!),
                    convertImageFileToBase64(backImage!!),
                    binding.inputAddress.getText(),
                    KycActivity.AADHAR)
                // Success needs an HTTP success and a body of exactly true; a false or null body
                // shows an error and keeps the screen open.
                if (response.isSuccessful && response.body() == true) {
                    showToast("Updated Successfully")
                    finish()
                } else {
                    showToast("Error")
                }
            } catch (e: IOException) {
                showToast("Error")
            }
            hideLoading()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        val tickMenuItem = menu!!.findItem(R.id.submit_tick)
        if (canUpdate.not()) {
            tickMenuItem.isVisible = false
        } else {
            tickMenuItem.isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.submit_tick -> {
                // The canUpdate check is not repeated because the item is hidden whenever
                // canUpdate is false.
                if (isValid()) uploadImage()
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }
}
