/*
 * Shows a bank-account form, prefilled from a Bank passed in the intent, that the user may edit
 * and resubmit only when that record's status is rejected or when no record was passed. onCreate
 * sets canUpdate, which then gates the update button, the camera tap and the submit menu item.
 * Both the button and the menu item run isValid before updateBankDetails, which sends the fields
 * and the passbook photo as Base64 through the Retrofit API inside lifecycleScope and finishes the
 * activity on success. frontImage is set only by the camera callback, so a new photo must be
 * captured before any submission.
 */
package com.valrolin.fieldcloudplus.kyc

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityBankBinding
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.expense.getText
import com.valrolin.fieldcloudplus.expense.isEmpty
import com.valrolin.fieldcloudplus.kyc.api.RetrofitFactory
import com.valrolin.fieldcloudplus.kyc.model.Bank
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BankActivity : BaseActivity("Bank Details") {

    lateinit var binding: ActivityBankBinding
    /**
     * Holds the newly captured passbook photo; the stored image shown from the server is never
     * assigned here.
     */
    var frontImage: File? = null
    private var bank: Bank? = null
    /**
     * Stays true when no bank extra is present, so an empty form is fully editable.
     */
    private var canUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_backarrow)

        intent?.getParcelableExtra<Bank>("bank")?.let {
            bank = it
        }

        bank?.apply {

            // If NOT rejected → disable editing
            canUpdate = status.equals("rejected", true)

            binding.inputBankName.editText?.setText(bank_name)
            binding.inputIfcAccountNumber.editText?.setText(account_number)
            // The confirm field gets the same number so a loaded record already passes the match
            // check in isValid.
            binding.inputIfcConfirmaccountNumber.editText?.setText(account_number)
            binding.inputBranch.editText?.setText(branch)
            binding.inputIfscCode.editText?.setText(ifsc)

            // Builds the image location by appending the record's image name to a fixed base path.
            Glide.with(this@BankActivity)
                .load("http://assets.example/Portal/App/"+image)
                .into(binding.imgFront)

            if (!canUpdate) {

                binding.inputBankName.isEnabled = false
                binding.inputIfcAccountNumber.isEnabled = false
                binding.inputBranch.isEnabled = false
                binding.inputIfscCode.isEnabled = false

                binding.btnUpdate.visibility = View.GONE
                binding.inputIfcConfirmaccountNumber.visibility = View.GONE
            }
        }

        binding.btnUpdate.setOnClickListener {
            // Guards the click even though the button is hidden, keeping the rule in one place.
            if (!canUpdate) return@setOnClickListener
            if (isValid()) updateBankDetails()
        }
    
        binding.pod.setOnClickListener {
            if (!canUpdate) return@setOnClickListener
            // Only the first returned image is used; an empty result leaves frontImage unchanged.
            openCamera { images ->
                images.firstOrNull()?.file?.let { file ->
                    frontImage = file
                    Glide.with(this)
                        .load(file)
                        .centerCrop()
                        .into(binding.imgFront)
                }
            }
        }
    }

    private fun updateBankDetails() {
        lifecycleScope.launch {

            showLoading()

            // Arguments: company, email, id, bank name, branch, ifsc, image, account number
            val response = try {
                // frontImage is non-null here because both callers run isValid first, which
                // rejects a null photo.
                RetrofitFactory.api.updateBankDetails(
                    companyName,
                    email,
                    bank?.id ?:0,
                    binding.inputBankName.getText(),
                    binding.inputBranch.getText(),
                    binding.inputIfscCode.getText(),
                    convertImageFileToBase64(frontImage!!),
                    binding.inputIfcAccountNumber.getText()
                )
            } catch (e: IOException) {
                // Only IOException is caught here; the loader is hidden before returning so it
                // does not stay on screen.
                hideLoading()
                showToast("Error")
                return@launch
            }

            hideLoading()

            // Success needs both an HTTP success code and a body of exactly true; a null or false
            // body shows Error.
            if (response.isSuccessful && response.body() == true) {
                showToast("Updated Successfully")
                finish()
            } else {
                showToast("Error")
            }
        }
    }

    fun isValid() : Boolean {
        // Checks run in order and stop at the first failure, so only one toast appears per
        // attempt.
        when {
            binding.inputBankName.isEmpty() -> {
                showToast("Enter valid bank name")
                return false
            }
            binding.inputBranch.isEmpty() -> {
                showToast("Enter valid branch")
                return false
            }
            binding.inputIfcAccountNumber.isEmpty() -> {
                showToast("Enter valid account number")
                return false
            }
            // Compares text exactly, so "123" against "124" or a trailing space fails.
            binding.inputIfcAccountNumber.getText().toString() != binding.inputIfcConfirmaccountNumber.getText().toString() -> {
                showToast("Account Number is not matching")
                return false
            }
            binding.inputIfscCode.isEmpty() -> {
                showToast("Enter ifsc code")
                return false
            }
            frontImage == null -> {
                showToast("Please capture Passbook")
                return false
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)

        // Reads canUpdate as set in onCreate to hide the submit tick for records that are not
        // rejected.
        val item = menu!!.findItem(R.id.submit_tick)

        if (!canUpdate) {
            item.isVisible = false
        } else {
            item.isVisible = true
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submit_tick) {
            // Returns true whether or not validation passes, so the tick is always treated as
            // handled.
            if (isValid()) updateBankDetails()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
