/*
 * Room DAO for the shifts table, giving a LiveData list of all shifts and blocking calls to
 * insert, bulk insert, update and delete them.
 */
package com.valrolin.fieldcloudplus.hcm.new_sql.doa

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.ShiftEntity

@Dao
interface ShiftDOA {
    /**
     * Newest first by id; observers get a new list on every shifts change.
     */
    @Query("SELECT * FROM shifts ORDER BY shiftId DESC")
    fun fetchAll(): LiveData<List<ShiftEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(key: ShiftEntity): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(keys: List<ShiftEntity>)

    /**
     * Matches rows by primary key, so a shift that is not stored updates nothing, while save would
     * insert it.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun merge(key: ShiftEntity)

    /**
     * Removes the row whose primary key equals the given shift's key.
     */
    @Delete
    fun delete(key: ShiftEntity)

    @Query("DELETE FROM shifts")
    fun deleteAll()

}
