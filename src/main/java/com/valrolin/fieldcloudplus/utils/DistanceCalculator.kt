package com.valrolin.fieldcloudplus.utils

import android.location.Location

/**
 * Distance in metres between two points, the unit of the facilities' geo_distance radius.
 */
object DistanceCalculator {
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, result)
        return result[0].toDouble()
    }
}
