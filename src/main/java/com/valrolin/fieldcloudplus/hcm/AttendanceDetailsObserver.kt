/*
 * Fills the attendance screen's check-in and check-out text from the first row of a LiveData query
 * and copies that row's values into the shared Ref.ObjectRef holders for the caller to read. The
 * observer detaches on its first delivery, so it handles one list only. A status of "IN" in any
 * case shows the check-in line and clears the check-out line. Any other status shows both lines.
 */
package com.valrolin.fieldcloudplus.hcm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import java.util.Date
import kotlin.jvm.internal.Ref

class AttendanceDetailsObserver(private val query: LiveData<List<AttendenceEntity>>,
                                private val attendance: Attendance,
                                private val statusShow: Ref.ObjectRef<String>,
                                private val checkintimeShow: Ref.ObjectRef<String>,
                                private val checkinlocationShow: Ref.ObjectRef<String>,
                                private val checkouttimeShow: Ref.ObjectRef<String>,
                                private val checkoutlocationShow: Ref.ObjectRef<String>) : Observer<List<AttendenceEntity>> {
    override fun onChanged(t: List<AttendenceEntity>) {
        // Detaching before the list is read means later emissions, even non-empty ones, are
        // ignored after an empty first list.
        query.removeObserver(this)
        // With an empty list, the date, the text fields and every ref keep their previous values.
        t.firstOrNull()?.let {
            attendance.todaydate!!.text = "Date: " + attendance.sdf2!!.format(Date())
            attendance.nowtime!!.text = ""
            statusShow.element = it.status
            checkintimeShow.element = it.checkintime
            checkinlocationShow.element = it.checkinlocation
            // For example, "in" or "In" takes this branch, while "OUT" goes to the else branch.
            if (statusShow.element.equals("IN", ignoreCase = true)) {
                attendance.indetails!!.text =
                    "You have successfully 'Checked In' at " + checkintimeShow.element + " from " + checkinlocationShow.element
                attendance.outdetails!!.text = ""
            } else {
                // The check-out refs are written only here, so on an "IN" row they keep whatever
                // they held before.
                checkouttimeShow.element = it.checkouttime
                checkoutlocationShow.element = it.checkoutlocation
                attendance.indetails!!.text =
                    "You have successfully 'Checked In' at " + checkintimeShow.element + " from " + checkinlocationShow.element
                attendance.outdetails!!.text =
                    "You have successfully 'Checked Out' at " + checkouttimeShow.element + " from " + checkoutlocationShow.element
            }
        }
    }
}
