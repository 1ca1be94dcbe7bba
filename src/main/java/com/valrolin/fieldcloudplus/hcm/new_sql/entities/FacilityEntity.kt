/*
 * Room row model for facility sites, stored in the facilities table.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * atmid is the primary key, so each facility id maps to one row; coordinates and distance are kept
 * as text.
 */
@Entity(tableName = "facilities")
data class FacilityEntity(

    @PrimaryKey
    val atmid: String,
    val companyname: String,
    val state: String,
    val country: String,
    val location: String,
    val atmaddress: String,
    val sitename: String,
    val latitude: String,
    val longitude: String,
    val geofencing: String,
    val geo_distance: String

)
