/*
 * Declares the Room database that holds the attendance, facility, timesheet and shift tables in a
 * file named facility_new, converting Date fields through Converters. Callers get one shared
 * instance from getAppDataBase and reach each table through its DAO accessor. destroyDataBase
 * closes that instance so the next call builds a fresh one.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valrolin.fieldcloudplus.hcm.new_sql.doa.FacilityDOA
import com.valrolin.fieldcloudplus.hcm.new_sql.doa.ShiftDOA
import com.valrolin.fieldcloudplus.hcm.new_sql.doa.TimeSheetDOA
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.ShiftEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.TimesheetEntity
import com.melrorio.alfarz.sql.doa.AttendanceDOA

/**
 * The version must be raised whenever an entity's columns change. The builder adds no migration,
 * so Room fails to open an older database file.
 */
@Database(entities = [AttendenceEntity::class, FacilityEntity::class, TimesheetEntity::class, ShiftEntity::class], version = 12)
@TypeConverters(Converters::class)
abstract class LocalDatabase : RoomDatabase() {
    companion object {
        @Volatile
        var INSTANCE: LocalDatabase? = null

        fun getAppDataBase(context: Context): LocalDatabase? {
            val roomDatabase = Room.databaseBuilder(context.applicationContext,
                LocalDatabase::class.java,
                "facility_new").build()
            if (INSTANCE == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance. @Volatile makes the assignment visible to other
                // threads.
                synchronized(LocalDatabase::class) {
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext,
                        LocalDatabase::class.java, "facility_new").build()
                }
            }
            return INSTANCE
        }

        /**
         * DAOs taken from the closed instance stay tied to it, not to the one the next call
         * creates.
         */
        fun destroyDataBase() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }

    /**
     * Room generates the implementations, each bound to this database instance.
     */
    abstract fun attendenceDOA(): AttendanceDOA
    abstract fun facilityDOA(): FacilityDOA
    abstract fun shiftDOA(): ShiftDOA
    abstract fun timeSheetDOA(): TimeSheetDOA
}
