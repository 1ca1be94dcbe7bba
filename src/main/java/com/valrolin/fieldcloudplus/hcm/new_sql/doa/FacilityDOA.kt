/*
 * Room DAO for the facilities table: one observable query for all rows plus blocking insert,
 * update and delete calls. Room rejects blocking calls on the main thread here, since the builder
 * never allows main-thread queries.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.doa

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity

@Dao
interface FacilityDOA {
    /**
     * Newest first by id; the LiveData re-emits whenever facilities changes.
     */
    @Query("SELECT * FROM facilities ORDER BY atmid DESC")
    fun fetchAll(): LiveData<List<FacilityEntity>>

    /**
     * REPLACE removes any row with the same primary key before inserting. The returned Long is the
     * new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(key: FacilityEntity): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(keys: List<FacilityEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun merge(key: FacilityEntity)

    @Delete
    fun delete(key: FacilityEntity)

    /**
     * Observers of fetchAll then receive an empty list.
     */
    @Query("DELETE FROM facilities")
    fun deleteAll()

}
