/*
 * Declares the Room database that holds the notes table and keeps a cached instance in its
 * companion object. Callers get the DAO from that instance, and destroyDataBase clears the cached
 * reference.
 */
package com.valrolin.fieldcloudplus.notes.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [NoteEntity::class],
    version=1, exportSchema = false)
abstract class LocalDatabase : RoomDatabase() {

    abstract fun notesDAO(): NotesDAO

    companion object {

        @Volatile
        var INSTANCE: LocalDatabase? = null

        fun getAppDataBase(context: Context): LocalDatabase? {


            Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, "feeds").build()


            if (INSTANCE == null) {
                synchronized(LocalDatabase::class) {

                    // Using the application context keeps the cached database from holding a
                    // reference to the calling Activity.
                    INSTANCE = Room.databaseBuilder(context.applicationContext,
                        LocalDatabase::class.java, "feeds").build()
                }
            }
            return INSTANCE
        }

        fun destroyDataBase() {
            INSTANCE = null
        }
    }


}
