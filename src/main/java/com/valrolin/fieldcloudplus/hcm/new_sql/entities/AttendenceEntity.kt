/*
 * Room row for Attendence_table, with check-in and check-out times and locations, status, total
 * time, and separate INSYNC and OUTSYNC flags. An id of 0 lets Room assign the key on insert.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "Attendence_table"
)
/**
 * The image, signature, facility and shift fields default to empty strings, so they can be left
 * out when constructing.
 */
data class AttendenceEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val companyname: String,
    val emailid: String,
    val date: String,
    val checkintime: String,
    val checkouttime: String,
    val status: String,
    val checkinlocation: String,
    val checkoutlocation: String,
    val totaltime: String,
    val INSYNC: String,
    val OUTSYNC: String,
    val attendanceimage: String = "",
    val imagepath: String = "",
    val signature: String = "",
    val signaturepath: String = "",
    val facility_id: String = "",
    val facility_id_out: String = "",
    val shift_id: String = "",
)
