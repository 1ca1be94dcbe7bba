/*
 * Lets the user photograph the front and back of a license, enter its number and submit all three
 * as a license document. onCreate reads an optional document from the intent and sets canUpdate.
 * That flag then controls both capture buttons, the update button, the menu tick and whether the
 * form is read-only. The button and the tick both run isValid and then uploadImage, which encodes
 * both captured files and sends them with the number in one coroutine call.
 */
package com.valrolin.fieldcloudplus.kyc

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityLicenseBinding
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.expense.getText
import com.valrolin.fieldcloudplus.expense.isEmpty
import com.valrolin.fieldcloudplus.kyc.api.RetrofitFactory
import com.valrolin.fieldcloudplus.kyc.model.Document
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class LicenseActivity:BaseActivity("License") {

    lateinit var binding: ActivityLicenseBinding

    /**
     * These are set only by the camera callbacks, and a loaded document does not fill them, so a
     * rejected document still needs both photos retaken before it can be submitted.
     */
    var frontImage:File? = null
    var backImage:File? = null

    private var document:Document? = null
    // Editing is only allowed for a new document or one that was rejected
    private var canUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLicenseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_backarrow)

        // With no extra, document stays null and canUpdate stays true, so a new document is
        // editable; with one, the status is compared ignoring case, so "Rejected" or "REJECTED"
        // also keeps editing on.
        intent.getParcelableExtra<Document>("document")?.apply {
            document = this
            canUpdate = status.equals("rejected",true)
        }

        binding.frontimagebutton.setOnClickListener {
            if(!canUpdate)return@setOnClickListener
            openCamera {
                // Only the first returned item is used; an empty result leaves the earlier file
                // and preview untouched.
                val file = it.firstOrNull()?.file ?: return@openCamera
                frontImage = file
                Glide.with(this)
                    .load(file)
                    .centerCrop()
                    .into(binding.imgFront)
            }
        }

        binding.backimagebutton.setOnClickListener {
            if(!canUpdate)return@setOnClickListener
            openCamera {
                val file = it.firstOrNull()?.file ?: return@openCamera
                backImage = file
                Glide.with(this)
                    .load(file)
                    .centerCrop()
                    .into(binding.imgBack)
            }
        }

        binding.btnUpdate.setOnClickListener {
            if(!canUpdate)return@setOnClickListener
            if (isValid()){
                uploadImage()
            }
        }

        // For a locked document the number field is disabled, the button is hidden and both stored
        // images are loaded by appending their names to a fixed base address; the stored number is
        // filled in either way.
        document?.apply {
            if(!canUpdate) {
                binding.inputLicense.editText?.isEnabled = false
                binding.btnUpdate.visibility = View.GONE
                Glide.with(this@LicenseActivity)
                    .load("https://documents.example/App/" + front_image)
                    .into(binding.imgFront)
                Glide.with(this@LicenseActivity)
                    .load("https://documents.example/App/" + back_image)
                    .into(binding.imgBack)
            }
            binding.inputLicense.editText?.setText(document_number)
        }

    }

    /**
     * Checks run in the order number, front, back and stop at the first failure with a single
     * toast, so a user missing everything is told only about the number.
     */
    fun isValid():Boolean{
        if(binding.inputLicense.isEmpty()){
            showToast("Enter valid License number")
            return false
        }
        if (frontImage == null){
            showToast("Please capture Front Image")
            return false
        }
        if (backImage == null){
            showToast("Please capture Back Image")
            return false
        }
        return true
    }

    private fun uploadImage(){
        lifecycleScope.launch {
            showLoading()
            val response = try {
                // A document with no id is sent with id 0; the non-null assertions rely on isValid
                // having passed first.
                RetrofitFactory.api.updateDocument(
                    id = document?.id ?: 0,
                    cname = companyName,
                    email = email,
                    number = binding.inputLicense.getText(),
                    fimage = convertImageFileToBase64(frontImage!!),
                    bimage = convertImageFileToBase64(backImage!!),
                    type = KycActivity.LICENSE
                )
            } catch (e: IOException) {
                // Loading is hidden here because the early return skips the hideLoading call at
                // the end.
                hideLoading()
                showToast("Error")
                return@launch
            }
            // Success needs both a successful HTTP code and a body of exactly true; a false or
            // null body counts as an error and the screen stays open.
            if (response.isSuccessful && response.body() == true){
                showToast("Updated Successfully")
                finish()
            }else {
                showToast("Error")
            }
            hideLoading()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_submit,menu)
        val item = menu!!.findItem(R.id.submit_tick)
        // The tick is hidden while the document is locked; onOptionsItemSelected does not check
        // canUpdate itself, so this visibility is what keeps the tick from submitting.
        item.isVisible = canUpdate
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submit_tick){
            if (isValid()) {
                uploadImage()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
