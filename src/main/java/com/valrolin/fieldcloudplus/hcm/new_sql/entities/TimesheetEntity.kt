/*
 * Room row model for timesheet entries kept in the timesheetlocal table.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0 so Room assigns a new key on insert; fields after latitude default to empty
 * strings, so callers may leave them out.
 */
@Entity(tableName = "timesheetlocal")
data class TimesheetEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val companyname: String,
    val employeemailid: String,
    val attendancegroup: String,
    val attendancesubgroup: String,
    val attendenceteam: String,
    val activity: String,
    val latitude: String,
    val longitude: String = "",
    val location: String = "",
    val timesheetdate: String = "",
    val starttime: String = "",
    val endtime: String = "",
    val dateandtime: String = "",
    val sync: String = "",
    val facility_id: String = ""

)
