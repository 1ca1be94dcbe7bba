package com.valrolin.fieldcloudplus.hcm

import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.google.android.material.snackbar.Snackbar

/**
 * Runs after updateAttendanceSynced finishes a check-in batch. On the UI thread it replaces the
 * snackbar with an indefinite "Data is synced." one, refreshes the list and starts the next
 * check-in round with the same flag.
 */
class CheckInSyncCallback(private val attendance: Attendance, private val syncCheckoutData: Boolean) :
    DBViewModel.CompletedCallBack {
    override fun onTaskCompleted() {
        attendance.runOnUiThread {
            // The `!!` needs a snackbar to be set at this point, or this throws.
            attendance.snackBar!!.dismiss()
            attendance.snackBar =
                Snackbar.make(
                    attendance.findViewById(android.R.id.content),
                    "Data is synced.",
                    Snackbar.LENGTH_INDEFINITE
                )
            attendance.toast()
            attendance.setAdapter()
            attendance.syncCheckInData(syncCheckoutData)
        }
    }
}
