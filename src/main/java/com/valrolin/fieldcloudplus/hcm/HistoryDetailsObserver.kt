/*
 * Fills the day-detail texts for one row of the history list once its query delivers. The observer
 * removes itself after the first delivery and uses only the first row. It shows the date at the
 * given position and copies the status, times and locations into the supplied Ref holders, so the
 * caller can read them afterward. A status of "IN" (in any case) shows only the check-in line; any
 * other status also shows the check-out line. An empty result changes nothing.
 */
package com.valrolin.fieldcloudplus.hcm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import kotlin.jvm.internal.Ref

class HistoryDetailsObserver(
    private val query: LiveData<List<AttendenceEntity>>,
    private val attendance: Attendance,
    private val position: Int,
    private val statusShow: Ref.ObjectRef<String?>,
    private val checkintimeShow: Ref.ObjectRef<String?>,
    private val checkinlocationShow: Ref.ObjectRef<String?>,
    private val checkouttimeShow: Ref.ObjectRef<String?>,
    private val checkoutlocationShow: Ref.ObjectRef<String?>
) : Observer<List<AttendenceEntity>> {

    override fun onChanged(t: List<AttendenceEntity>) {
        query.removeObserver(this)
        val entity = t.firstOrNull()
        entity?.let {
            // position indexes attendance.date, so it must come from the same list the adapter was
            // built from.
            attendance.todaydate!!.text = "Date: " + attendance.date[position]
            attendance.nowtime!!.text = ""
            statusShow.element = entity.status
            checkintimeShow.element = entity.checkintime
            checkinlocationShow.element = entity.checkinlocation
            if (statusShow.element.equals("IN", ignoreCase = true)) {
                attendance.indetails!!.text =
                    "You have successfully 'Checked In' at " + checkintimeShow.element + " from " + checkinlocationShow.element
                attendance.outdetails!!.text = ""
            } else {
                // The check-out holders are written only for rows that are not IN, so for an IN
                // row they keep whatever they held before.
                checkouttimeShow.element = entity.checkouttime
                checkoutlocationShow.element = entity.checkoutlocation
                attendance.indetails!!.text =
                    "You have successfully 'Checked In' at " + checkintimeShow.element + " from " + checkinlocationShow.element
                attendance.outdetails!!.text =
                    "You have successfully 'Checked Out' at " + checkouttimeShow.element + " from " + checkoutlocationShow.element
            }
        }
    }
}
