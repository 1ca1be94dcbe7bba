/*
 * Performs a check-out once the attendance query delivers its rows. It detaches itself on the
 * first delivery, so it runs once per registration. It computes the time worked since the first
 * row's check-in, picks a location string and writes the check-out through DBViewModel. When the
 * update completes, the callback stops location updates, rebuilds the list through setAdapter,
 * hides the history controls and, if the network is available, syncs check-in data.
 */
package com.valrolin.fieldcloudplus.hcm

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import java.util.Date

class CheckOutObserver(
    private val query: LiveData<List<AttendenceEntity>>,
    private val attendance: Attendance
) : Observer<List<AttendenceEntity>> {

    override fun onChanged(it: List<AttendenceEntity>) {
        query.removeObserver(this)

        // The current time is formatted and then parsed with the same sdf, so it is compared in
        // the same format as the stored check-in string.
        val currentTime: String = attendance.sdf!!.format(Date())

        val checkInTimeParsed: Date = attendance.sdf!!.parse(it.first().checkintime!!)!!
        val currentTimeParsed: Date = attendance.sdf!!.parse(currentTime)!!
        // Elapsed time, wrapped to a single day
        val different = (currentTimeParsed.time - checkInTimeParsed.time) % (1000 * 60 * 60 * 24)

        // Example: a check-in of 09:15:30 and a current time of 17:40:05 give 30275000 ms, which
        // is 8 h, 24 min and 35 s, shown as "08:24:35".
        val hours = different / (1000 * 60 * 60)
        val minutes = different % (1000 * 60 * 60) / (1000 * 60)
        val seconds = different % (1000 * 60 * 60) % (1000 * 60) / 1000
        val totalhrs = (if (hours < 10) "0" + hours else hours).toString() + ":" +
                (if (minutes < 10) "0" + minutes else minutes) + ":" +
                if (seconds < 10) "0" + seconds else seconds


        // When no place name was resolved ("Not found", in any case), the raw latitude and
        // longitude are shown and stored instead.
        if (attendance.currentlocation.equals("Not found", ignoreCase = true)) {
            attendance.outdetails!!.text =
                "You have successfully 'Checked Out' at " + attendance.sdf!!.format(Date()) + " from " +
                        attendance.currentlocationlaltitue + " , " + attendance.currentlocationlongitude

            attendance.place!![0] =
                attendance.currentlocationlaltitue + "," + attendance.currentlocationlongitude
        } else {
            attendance.outdetails!!.text =
                "You have successfully 'Checked Out' at " + attendance.sdf!!.format(Date()) + " from " +
                        attendance.currentlocation

            attendance.place!![0] = attendance.currentlocation
        }

        // place[0] is stored as the check-out location, so one of the branches above must have set
        // it. The row id is taken from the last row, while the check-in time came from the first
        // row.
        attendance.dbViewModel.updateCheckout(
            currentTime,
            currentLocation = attendance.place!![0],
            workType = "Present",
            totalhrs = totalhrs,
            id = it.last().id!!,
            clientLocation = attendance.geoFacility,
            callBack = object : DBViewModel.CompletedCallBack {
                override fun onTaskCompleted() {
                    attendance.stopLocationUpdates()
                    attendance.setAdapter()
                    attendance.history!!.visibility = View.GONE
                    attendance.refreshicon!!.visibility = View.GONE
                    attendance.pull!!.visibility = View.GONE
                    // Syncing runs only after the local update has completed, so the synced data
                    // includes this check-out.
                    if (attendance.isNetworkAvailable()) {
                        attendance.syncCheckInData(true)
                    }
                }
            }
        )
    }
}
