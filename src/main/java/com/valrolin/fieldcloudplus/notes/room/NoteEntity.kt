/*
 * One row of the notes table: an id of 0 lets Room generate the key on insert, dates are plain
 * strings, and deleted is a flag that DAO queries filter out.
 */
package com.valrolin.fieldcloudplus.notes.room

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "notes")
class NoteEntity(@PrimaryKey(autoGenerate = true) val id: Int=0,
                 @ColumnInfo(name = "notes") val notes: String,
                 @ColumnInfo(name = "title") val title: String,
                 @ColumnInfo(name = "created_on") var createdOn: String="",
                 @ColumnInfo(name = "updated_on") var updatedOn: String="",
                 @ColumnInfo(name = "deleted") var deleted: Int=0
) :Parcelable
