/*
 * Room row model for work shifts in the shifts table.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * shiftId is the key; both times are plain strings.
 */
@Entity(tableName = "shifts")
data class ShiftEntity(


    @PrimaryKey
    val shiftId: String,
    val companyname: String,
    val timeFrom: String,
    val timeto: String

)
