/*
 * Lets Room store Date fields as epoch-millisecond Long columns and read them back, with null kept
 * as null both ways.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }
}
