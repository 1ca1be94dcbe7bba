/*
 * Room access to Attendence_table, where each row is a check-in that a later check-out completes
 * by id. Each half has its own sync flag: INSYNC and OUTSYNC hold '0' while pending and 'Yes' once
 * sent. The two NotSynced queries return pending rows oldest first, and the matching update calls
 * mark them, so a check-out appears only after updateCheckInSynced has run for its row. LiveData
 * queries emit again whenever the table changes.
 */
package com.melrorio.alfarz.sql.doa

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity

@Dao
interface AttendanceDOA {

    /**
     * With IGNORE, Room returns -1 instead of a new row id when the row conflicts.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun save(key: AttendenceEntity): Long

    /**
     * REPLACE deletes any conflicting row and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun merge(key: AttendenceEntity)

    /**
     * The check-out is not on the server yet ('0'), even when the check-in already is.
     */
    @Query("UPDATE Attendence_table SET checkouttime = :checkouttime,checkoutlocation = :checkoutlocation,status = :status,totaltime = :toaltime,facility_id_out = :facility_id_out,OUTSYNC = '0' WHERE id = :id")
    fun updateCheckOut(
        checkouttime: String,
        checkoutlocation: String,
        status: String,
        toaltime: String,
        id: Int,
        facility_id_out: String,
    )

    @Query("delete from Attendence_table")
    fun deleteAll()

    @Delete
    fun delete(key: AttendenceEntity)

    @Query("select * from Attendence_table where date =:date ORDER By id DESC ")
    fun getAttendance(date: String): LiveData<List<AttendenceEntity>>

    @Query("select * from Attendence_table where date =:date and shift_id =:shiftId")
    fun getAttendance(date: String, shiftId: String): LiveData<List<AttendenceEntity>>

    /**
     * The result is still a list, holding the newest row or nothing when the table is empty.
     */
    @Query("select * from Attendence_table ORDER By id DESC LIMIT 1")
    fun fetchLatest(): LiveData<List<AttendenceEntity>>

    @Query("select * from Attendence_table ORDER By id DESC")
    fun fetchAll(): LiveData<List<AttendenceEntity>>


    @Query("select * from Attendence_table where date between :startdate and :enddate ORDER By id DESC")
    fun getcurrentmonthpresent(startdate: String, enddate: String): LiveData<List<AttendenceEntity>>

    /**
     * Blocking twin of getcurrentmonthpresent that Room rejects on the main thread. Dates compare
     * as text, so both bounds are inclusive and need a sortable format.
     */
    @Query("select * from Attendence_table where date between :startdate and :enddate ORDER By id DESC")
    fun getcurrentmonth_present(startdate: String, enddate: String): List<AttendenceEntity>

    @Query("select * from Attendence_table where date =:selecteddate")
    fun getselecteddatedetails_attendance(selecteddate: String): LiveData<List<AttendenceEntity>>

    @Query("select * from Attendence_table where INSYNC = '0' ORDER BY id ASC")
    fun getCheckInNotSynced(): LiveData<List<AttendenceEntity>>

    /**
     * A checkout is picked up only once its check-in is synced ('Yes') and a checkout time is set.
     */
    @Query("select * from Attendence_table where checkouttime IS NOT NULL AND OUTSYNC = '0' AND INSYNC = 'Yes' ORDER BY id ASC")
    fun getCheckOutNotSynced(): LiveData<List<AttendenceEntity>>

    /**
     * Synced rows hold 'Yes', as the downloaded history does; getCheckInNotSynced matches only '0'.
     */
    @Query("update Attendence_table set INSYNC = 'Yes' where id IN (:ids)")
    fun updateCheckInSynced(ids: List<Int?>)

    @Query("update Attendence_table set OUTSYNC = 'Yes' where id IN (:ids)")
    fun updateCheckOutSynced(ids: List<Int?>)

    /**
     * The comparison is on text with a strict less-than, so rows on the given date itself are
     * kept.
     */
    @Query("DELETE FROM Attendence_table WHERE date < :date")
    fun deleteHistory(date: String)
}
