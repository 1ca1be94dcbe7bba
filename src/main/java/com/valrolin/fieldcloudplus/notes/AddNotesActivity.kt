/*
 * Shows a form that creates a note, or edits one passed in the launching intent, and saves it
 * through NotesApi. onCreate fills the two fields and sets the editing flag when the intent
 * carries a "notes" parcelable. Tapping the done menu item runs addNotes, which calls update or
 * add depending on that flag. A true response body sets RESULT_OK and closes the screen; any other
 * outcome leaves the form open.
 */
package com.valrolin.fieldcloudplus.notes

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.notes.api.NotesApi
import com.valrolin.fieldcloudplus.notes.room.NoteEntity
import com.valrolin.fieldcloudplus.task.encap.Notes
import kotlinx.coroutines.launch
import java.io.IOException

class AddNotesActivity : BaseActivity() {
    lateinit var titleTxt: EditText
    lateinit var description: EditText
    var arrayList: ArrayList<Notes>? = ArrayList<Notes>()
    /**
     * Stays null for a new note; addNotes only dereferences it when editing is true, which
     * onCreate sets only after finding it non-null.
     */
    var noteEntity: NoteEntity? = null
    var submit: MenuItem? = null
    var editing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addnotes)
        titleTxt = findViewById<View>(R.id.notes_title) as EditText
        description = findViewById<View>(R.id.notes_description) as EditText
        supportActionBar!!.title = "Add Note"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        noteEntity = intent.getParcelableExtra("notes")
        if (noteEntity != null) {
            titleTxt.setText(noteEntity!!.title)
            description.setText(noteEntity!!.notes)
            editing = true
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_form, menu)
        submit = menu.findItem(R.id.done)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.done -> addNotes()
        }
        // Both home and done are still passed to the superclass after being handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun addNotes() {
        // A blank title or description makes the tap do nothing and shows no message;
        // whitespace-only text passes because the length is not trimmed.
        if (titleTxt.text.toString().length == 0)
            return

        if (description.text.toString().length == 0)
            return
        if (editing) {
            lifecycleScope.launch {
                showLoading()
                // An IOException becomes a null response, so a network failure is handled the same
                // way as a false body. Other exception types are not caught here.
                val response = try {
                    NotesApi.api.updateNote(noteEntity!!.id, titleTxt.text.toString(), description.text.toString())
                } catch (e: IOException) {
                    null
                }
                // Only an explicit true body counts as success.
                if (response?.body() == true) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // This still runs after finish(), because finish() does not stop the coroutine.
                hideLoading()
            }
        } else {
            lifecycleScope.launch {
                showLoading()
                val response = try {
                    NotesApi.api.addNote(companyName, email, titleTxt.text.toString(), description.text.toString())
                } catch (e: IOException) {
                    null
                }
                if (response?.body() == true) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                hideLoading()
            }

        }
    }
}
