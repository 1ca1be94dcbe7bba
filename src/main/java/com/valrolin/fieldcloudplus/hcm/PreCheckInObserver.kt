/*
 * Decides whether a check-in may start, based on the day's attendance rows. After detaching itself
 * on the first delivery, it calls connectLocation(2) when there are no rows. Otherwise it shows
 * the last row's check-in text, adds the check-out text unless the status is "IN", and replaces
 * the snackbar with an already-checked-in message before calling toast.
 */
package com.valrolin.fieldcloudplus.hcm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.google.android.material.snackbar.Snackbar

class PreCheckInObserver(
    private val query: LiveData<List<AttendenceEntity>>,
    private val attendance: Attendance
) : Observer<List<AttendenceEntity>> {

    override fun onChanged(it: List<AttendenceEntity>) {
        query.removeObserver(this)
        if (it.isEmpty()) {
            attendance.connectLocation(2)
        } else {
            it.lastOrNull()?.let { entity ->
                val status = entity.status
                val checkintime = entity.checkintime
                val checkinlocation = entity.checkinlocation
                attendance.indetails!!.text =
                    "You have successfully 'Checked In' at $checkintime from $checkinlocation"
                // The check-out text is cleared first so that a text from an earlier check-out is
                // not left in place for a row that is still IN.
                attendance.outdetails!!.text = ""
                if (!status.equals("IN", ignoreCase = true)) {
                    val checkouttime = entity.checkouttime
                    val checkoutlocation = entity.checkoutlocation
                    attendance.outdetails!!.text =
                        "You have successfully 'Checked Out' at $checkouttime from $checkoutlocation"
                }
                // The previous indefinite snackbar is dismissed before the field is reassigned so
                // that it does not stay on screen; snackBar must already be non-null at this
                // point.
                attendance.snackBar!!.dismiss()
                attendance.snackBar = Snackbar.make(
                    attendance.findViewById(android.R.id.content),
                    "you are already checked in", Snackbar.LENGTH_INDEFINITE
                )
                attendance.toast()
            }
        }
    }
}
