/*
 * Room DAO for locally kept timesheets, where the sync column reads 'No' until updateSynced sets
 * it to 'Yes'. Listings come back as paging factories, optionally limited to a date range, while
 * fetchNotSynced and validateTimesheet return LiveData. deleteHistory prunes only rows already
 * marked synced, so unsent entries survive.
 */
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
    @Query("SELECT * FROM timesheetlocal ORDER BY id DESC")
    fun fetchAll() : DataSource.Factory<Int, TimesheetEntity>

    /**
     * BETWEEN includes both ends, and dates compare as text, so the range holds only for a format
     * that sorts in date order.
     */
    @Query("SELECT * FROM timesheetlocal WHERE timesheetdate BETWEEN :startDate AND :endDate ORDER BY id DESC")
    fun fetchAll(startDate: String, endDate: String) : DataSource.Factory<Int, TimesheetEntity>

    @Query("SELECT * FROM timesheetlocal WHERE sync='No'")
    fun fetchNotSynced(): LiveData<List<TimesheetEntity>>

    // Timesheets whose time range overlaps the given start/end
    @Query("SELECT * FROM timesheetlocal WHERE timesheetdate = :date AND (:currentStart >= starttime AND :currentStart <= endtime OR " +
            ":currentEnd >= starttime AND :currentEnd <= endtime OR " +
            "starttime >= :currentStart AND starttime <= :currentEnd OR " +
            "endtime >= :currentStart AND endtime <= :currentEnd)")
    /**
     * Times compare as text, and touching edges count as overlap. For example, a stored entry from
     * 09:00 to 11:00 matches a new one from 11:00 to 12:00.
     */
    fun validateTimesheet(currentStart: String?, currentEnd: String?, date: String?): LiveData<List<TimesheetEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(key: TimesheetEntity): Long?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun merge(key: TimesheetEntity)

    /**
     * An empty ids list updates nothing.
     */
    @Query("UPDATE timesheetlocal SET sync='Yes' WHERE id IN(:ids)")
    fun updateSynced(ids: List<Int>)

    @Delete
    fun delete(key: TimesheetEntity)

    /**
     * Unlike deleteHistory, this also removes rows that are still unsynced.
     */
    @Query("DELETE FROM timesheetlocal")
    fun deleteAll()

    /**
     * Removes only synced rows before date; a null date matches no rows, since comparing
     * with NULL is never true.
     */
    @Query("DELETE FROM timesheetlocal WHERE sync='Yes' AND timesheetdate < :date")
    fun deleteHistory(date: String?)
}
