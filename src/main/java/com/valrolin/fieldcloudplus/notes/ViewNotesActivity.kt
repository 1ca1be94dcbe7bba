/*
 * Shows one note passed in the "notes" intent extra and lets the user edit or delete it. Edit
 * hands the note to AddNotesActivity and waits for its result. Delete asks for confirmation, calls
 * the server's delete endpoint, and on a true reply removes the Room copy. Either path that
 * succeeds returns RESULT_OK to the caller and closes this screen.
 */
package com.valrolin.fieldcloudplus.notes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.notes.api.NotesApi
import com.valrolin.fieldcloudplus.notes.room.LocalDatabase
import com.valrolin.fieldcloudplus.notes.room.NoteEntity
import com.valrolin.fieldcloudplus.notes.room.NotesDAO

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewNotesActivity : BaseActivity() {

    /**
     * Set once the menu is inflated; null before onCreateOptionsMenu runs.
     */
    var submit: MenuItem? = null
    /**
     * Null when the launching intent has no "notes" extra; the text fields then stay empty and a
     * delete sends id 0.
     */
    var noteEntity: NoteEntity? = null
    lateinit var titleTxt: TextView
    lateinit var description: TextView
    lateinit var notesDAO: NotesDAO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_notes)

        titleTxt = findViewById(R.id.notes_title)
        description = findViewById(R.id.notes_description)
        val localDatabase = LocalDatabase.getAppDataBase(applicationContext)
        // notesDAO is assigned only when a database is returned; otherwise it stays unset and must
        // not be read.
        localDatabase?.let {
            notesDAO = it.notesDAO()
        }
        noteEntity = intent.getParcelableExtra("notes")
        val actionbar = supportActionBar
        actionbar?.title = "Notes"
        actionbar?.setDisplayHomeAsUpEnabled(true)

        noteEntity?.let {
            titleTxt.text = it.title
            description.text = it.notes
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notes_edit, menu)
        submit = menu.findItem(R.id.done)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val intent = Intent(this, AddNotesActivity::class.java)
        // Every branch still falls through to the superclass result, so the return value does not
        // show whether the item was handled here.
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.delete -> {
                showDialog()
            }
            R.id.done -> {
                intent.putExtra("notes", noteEntity)
                // onActivityResult does not check request code 111; any RESULT_OK reply closes
                // this screen.
                startActivityForResult(intent, 111)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing is deleted unless the user taps Delete; cancel only dismisses the dialog.
     */
    private fun showDialog() {
        AlertDialog.Builder(this)
            .setMessage("Notes will be deleted")
            .setPositiveButton("Delete") { dialog, which ->
                deleteNote()
            }
            .setNegativeButton("cancel") { dialog, which ->
            }
            .show()
    }

    // Deletes the note on the server, then removes the local copy once the server confirms
    private fun deleteNote() {
        lifecycleScope.launch {
            showLoading()
            // A failed request hides the spinner and leaves the note as it is. Cancellation is
            // rethrown so the coroutine still stops with the lifecycle.
            val response = try {
                NotesApi.api.deleteNote(noteEntity?.id ?: 0)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                hideLoading()
                return@launch
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val deleteStatus = response.body()
                // A null body or false means the server did not confirm, so the local row is kept
                // and the screen stays open.
                if (deleteStatus == true) {
                    noteEntity?.let { notesDAO.delete(it) }
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            hideLoading()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
