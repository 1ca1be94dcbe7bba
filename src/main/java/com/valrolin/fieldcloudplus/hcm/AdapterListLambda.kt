/*
 * Rebuilds the attendance list screen from a list of attendance rows. It hides the history,
 * refresh and pull views, empties the six parallel lists held on the Attendance screen, refills
 * them with one entry per row in row order, and hands those lists to a new attendanceadapter. The
 * list view's saved state is captured before the adapter is swapped and restored afterward. Any
 * exception is printed and swallowed, leaving the lists as far as they got.
 */
package com.valrolin.fieldcloudplus.hcm

import android.view.View
import com.valrolin.fieldcloudplus.hcm.adapter.attendanceadapter
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity

class AdapterListLambda(private val attendance: Attendance) : (List<AttendenceEntity>?) -> Unit {
    override fun invoke(it: List<AttendenceEntity>?) {
        try {
            attendance.history!!.visibility = View.GONE
            attendance.refreshicon!!.visibility = View.GONE
            attendance.pull!!.visibility = View.GONE
            // All six lists are cleared together so that index i in each one describes the same
            // row; a null input leaves them all empty.
            attendance.date.clear()
            attendance.place.clear()
            attendance.status.clear()
            attendance.time.clear()
            attendance.insynclist.clear()
            attendance.outsynclist.clear()
            it?.forEach { item ->
                attendance.date.add(item.date)
                // A checkout time of "00:00:00" or an empty string counts as no checkout, so the
                // check-in location is listed instead.
                if (!item.checkouttime.equals("00:00:00", ignoreCase = true) && !item.checkouttime.equals("", ignoreCase = true)) {
                    attendance.place.add(item.checkoutlocation)
                } else {
                    attendance.place.add(item.checkinlocation)
                }
                attendance.status.add(item.status)
                attendance.time.add(item.totaltime)
                attendance.insynclist.add(item.INSYNC)
                attendance.outsynclist.add(item.OUTSYNC)
            }

            val adapter = attendanceadapter(
                attendance,
                attendance.date,
                attendance.time,
                attendance.place,
                attendance.status,
                attendance.insynclist,
                attendance.outsynclist
            )
            // The state is saved before the adapter is replaced because setting a new adapter
            // resets the list view.
            val state = attendance.attendancelistview!!.onSaveInstanceState()
            attendance.attendancelistview!!.adapter = adapter
            state?.apply { attendance.attendancelistview!!.onRestoreInstanceState(this) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
