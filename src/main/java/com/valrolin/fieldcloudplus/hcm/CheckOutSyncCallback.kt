package com.valrolin.fieldcloudplus.hcm

import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Ends the check-out sync by replacing the snackbar with an indefinite "Data is synced." one,
 * showing the toast and refreshing the list. It runs on whichever thread calls it, and unlike
 * CheckInSyncCallback it starts no further sync.
 */
class CheckOutSyncCallback(private val attendance: Attendance) : DBViewModel.CompletedCallBack {
    override fun onTaskCompleted() {
        // A missing snackbar is tolerated here, unlike the `!!` in CheckInSyncCallback.
        attendance.snackBar?.dismiss()
        attendance.snackBar =
            Snackbar.make(
                attendance.findViewById(android.R.id.content),
                "Data is synced.",
                BaseTransientBottomBar.LENGTH_INDEFINITE
            )
        attendance.toast()
        attendance.setAdapter()
    }
}
