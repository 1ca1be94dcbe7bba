/*
 * Decides whether a check-out may start. After detaching itself on the first delivery, it treats
 * an empty list as not yet checked in and shows a check-in-first snackbar. Otherwise it shows the
 * last row's check-in text. A status of "In" (in any case) calls connectLocation(4) to begin the
 * check-out. Any other status shows the check-out text and an already-checked-out snackbar.
 */
package com.valrolin.fieldcloudplus.hcm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.google.android.material.snackbar.Snackbar

class PreCheckOutObserver(
    private val query: LiveData<List<AttendenceEntity>>,
    private val attendance: Attendance
) : Observer<List<AttendenceEntity>> {

    override fun onChanged(it: List<AttendenceEntity>) {
        query.removeObserver(this)
        // An empty list is the only case that shows the check-in-first message.
        if (it.size == 0) {
            attendance.snackBar!!.dismiss()
            attendance.snackBar = Snackbar.make(
                attendance.findViewById(android.R.id.content),
                "please do check in first", Snackbar.LENGTH_INDEFINITE
            )
            attendance.toast()
        } else {
            it.lastOrNull()?.let { entity ->
                val status = entity.status
                val checkintime = entity.checkintime
                val checkinlocation = entity.checkinlocation
                attendance.indetails!!.text =
                    "You have successfully 'Checked In' at $checkintime from $checkinlocation"
                attendance.outdetails!!.text = ""
                // The comparison ignores case, so "IN" and "in" also lead to connectLocation(4).
                if (!status.equals("In", ignoreCase = true)) {
                    val checkouttime = entity.checkouttime
                    val checkoutlocation = entity.checkoutlocation
                    attendance.outdetails!!.text =
                        "You have successfully 'Checked Out' at $checkouttime from $checkoutlocation"
                    // As in the empty case, the old snackbar is dismissed before a new one is
                    // created and passed on through toast.
                    attendance.snackBar!!.dismiss()
                    attendance.snackBar = Snackbar.make(
                        attendance.findViewById(android.R.id.content),
                        "you are already checked out today", Snackbar.LENGTH_INDEFINITE
                    )
                    attendance.toast()
                } else {
                    attendance.connectLocation(4)
                }
            }
        }
    }
}
