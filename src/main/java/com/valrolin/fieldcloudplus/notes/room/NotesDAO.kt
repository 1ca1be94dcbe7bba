/*
 * Both reads return LiveData, so observers get the list again whenever the notes table changes;
 * rows with deleted equal to 1 are hidden.
 */
package com.valrolin.fieldcloudplus.notes.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotesDAO {

    /**
     * Because created_on is text, descending order is string order, which matches time only if the
     * stored format sorts that way.
     */
    @Query("select * from notes where deleted!=1 order by created_on desc limit :limit")
    fun getAll(limit: Int): LiveData<List<NoteEntity>>

    @Query("select * from notes where deleted!=1 order by created_on desc")
    fun getAll(): LiveData<List<NoteEntity>>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun merge(key: NoteEntity)

    @Delete
    fun delete(key: NoteEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(key: NoteEntity): Long?
}
