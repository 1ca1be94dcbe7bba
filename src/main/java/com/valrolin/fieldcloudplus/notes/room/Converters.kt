/*
 * Converts between Date and epoch-millisecond Long for Room columns, passing null through
 * unchanged both ways.
 */
package com.valrolin.fieldcloudplus.notes.room

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
