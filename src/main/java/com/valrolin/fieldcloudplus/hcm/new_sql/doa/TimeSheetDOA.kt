package com.valrolin.fieldcloudplus.hcm.new_sql.doa

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.TimesheetEntity

@Dao
interface TimeSheetDOA {
    @Query("SELECT * FROM Timesheet_table ORDER BY Timesheet_id DESC")
    fun fetchAll() : DataSource.Factory<Int, TimesheetEntity>

    @Query("SELECT * FROM Timesheet_table WHERE Timesheet_id=:startDate ORDER BY Timesheet_id DESC")
    fun fetchAll(startDate: String, endDate: String) : DataSource.Factory<Int, TimesheetEntity>

    /**
     * A row counts as pending while either the timesheet or its break is unsynced.
     */
    @Query("SELECT * FROM Timesheet_table WHERE SYNC=0 OR BREAK_SYNC=0")
    fun fetchNotSynced(): LiveData<List<TimesheetEntity>>

    // Timesheets whose time range overlaps the given start/end
    @Query("SELECT * FROM Timesheet_table WHERE :currentStart >= Timesheet_start_time AND :currentStart <= Timesheet_end_time OR " +
            ":currentEnd >= Timesheet_start_time AND :currentEnd <= Timesheet_end_time OR " +
            "Timesheet_start_time >= :currentStart AND Timesheet_start_time <= :currentEnd OR " +
            "Timesheet_end_time >= :currentStart AND Timesheet_end_time <= :currentEnd")
    /**
     * Times are compared as text, so the overlap test holds only for formats that sort lexically
     * in time order.
     */
    fun validateTimesheet(currentStart: String?, currentEnd: String?, date: String?): LiveData<List<TimesheetEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(key: TimesheetEntity): Long?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun merge(key: TimesheetEntity)

    /**
     * Sets both flags together; an empty ids list updates nothing.
     */
    @Query("UPDATE Timesheet_table SET SYNC=1, BREAK_SYNC=1 WHERE Timesheet_id IN(:ids)")
    fun updateSynced(ids: List<Int>)

    @Delete
    fun delete(key: TimesheetEntity)

    @Query("DELETE FROM Timesheet_table")
    fun deleteAll()

    /**
     * Removes only fully synced rows before date; a null date matches no rows, since comparing
     * with NULL is never true.
     */
    @Query("DELETE FROM Timesheet_table WHERE SYNC=1 AND BREAK_SYNC=1 AND date < :date")
    fun deleteHistory(date: String?)
}
