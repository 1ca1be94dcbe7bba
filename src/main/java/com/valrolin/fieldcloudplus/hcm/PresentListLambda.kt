/*
 * Updates the monthly summary counters. Present days are the number of rows delivered, and leaves
 * come from two database counts, one up to enddate and one up to todayEnddate. Absent days are
 * totaldaysvalue minus present days minus leaves up to today. For example, 20 total days, 15
 * present and 2 leaves up to today give "Absent:3".
 */
package com.valrolin.fieldcloudplus.hcm

import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase

class PresentListLambda(
    private val attendance: Attendance,
    private val startdate: String,
    private val enddate: String,
    private val todayEnddate: String,
) : (List<AttendenceEntity>?) -> Unit {

    override fun invoke(it: List<AttendenceEntity>?) {
        try {
            // A new list is assigned on each call, so the present count reflects only this
            // delivery.
            attendance.presentdate = ArrayList<String?>()
            it?.forEach{item ->
                attendance.presentdate.add(item.date)
            }

            attendance.totalpresent!!.text = "Present: " + attendance.presentdate.size

            val database = HcmDatabase.getInstance(attendance.applicationContext)
            attendance.leavevalue = database.getLeavesmonthlycount(startdate, enddate)
            attendance.today_leavevalue = database.getLeavesmonthlycount(startdate, todayEnddate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These lines run outside the try, so if the database calls threw, they use the leave
        // values left from an earlier run.
        attendance.leave!!.text = "Leaves: " + attendance.leavevalue
        var absentvaluetdy: Int =
            attendance.totaldaysvalue!!.toInt() - attendance.presentdate.size
        absentvaluetdy = absentvaluetdy - attendance.today_leavevalue!!.toInt()
        attendance.absent!!.text = "Absent:$absentvaluetdy"
    }
}
