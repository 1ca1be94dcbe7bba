/*
 * Shows a paged list of notes fetched from NotesApi. Each fetched page is saved through the Room
 * DAO, and the screen then shows rows read back from the database. A scroll listener calls
 * getNotes near the end of the list, guarded by isRequestInProgress and isFullPageLoaded, while
 * page tracks which page to ask for next. Tapping a note or the add button opens another screen
 * with request code 111. Any RESULT_OK return resets paging and fetches from page 0 again.
 */
package com.valrolin.fieldcloudplus.notes

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.expense.BaseActivity
import com.valrolin.fieldcloudplus.notes.api.NotesApi
import com.valrolin.fieldcloudplus.notes.room.LocalDatabase
import com.valrolin.fieldcloudplus.notes.room.NoteEntity
import com.valrolin.fieldcloudplus.notes.room.NotesDAO
import com.valrolin.fieldcloudplus.utils.PaginationScrollListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class NotesActivity : BaseActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var notesAdapter: NotesAdapter
    lateinit var notesDAO: NotesDAO
    /**
     * The list handed to NotesAdapter. getNotes does not append to it but replaces it with a fresh
     * copy of database rows, and updateAdapter passes the new reference to the adapter.
     */
    var arrayList = ArrayList<NoteEntity>()
    lateinit var addNotes: FloatingActionButton
    /**
     * Set by loadMoreItems before a scroll-triggered fetch and cleared once that fetch fails or
     * its result is handled, so the listener does not start overlapping requests.
     */
    private var isRequestInProgress = false
    private var isFullPageLoaded = false
    /**
     * Zero-based page index sent to the API; onActivityResult resets it to 0.
     */
    var page = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes)
        val localDatabase = LocalDatabase.getAppDataBase(context = applicationContext)
        if (localDatabase != null) {
            this.notesDAO = localDatabase.notesDAO()
        }
        addNotes = findViewById(R.id.fab)
        addNotes.setOnClickListener {
            // Both screens opened from this activity use request code 111, and onActivityResult
            // checks only the result code, not the request code.
            startActivityForResult(
                Intent(
                    this@NotesActivity, AddNotesActivity::class.java
                ), 111
            )
        }
        supportActionBar?.apply {
            title = "Notes"
            setDisplayHomeAsUpEnabled(true)
        }
        recyclerView = findViewById(R.id.recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        notesAdapter = NotesAdapter(arrayList, onSelected = {
            val intent = Intent(this@NotesActivity, ViewNotesActivity::class.java)
            intent.putExtra("notes", it)
            startActivityForResult(intent,111)
        })
        recyclerView.adapter = notesAdapter
        // isLastPage and isLoading read the two flags for the listener's own checks. loadMoreItems
        // still re-checks isRequestInProgress before setting it.
        recyclerView.addOnScrollListener(object :
            PaginationScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
            override fun isLastPage(): Boolean = isFullPageLoaded

            override fun isLoading(): Boolean = isRequestInProgress

            override fun loadMoreItems() {
                if (!isRequestInProgress) {
                    isRequestInProgress = true
                    getNotes()
                }
            }
        })
        // Initial load of page 0 when the screen is created.
        getNotes()
    }

    private fun getNotes() {
        // Runs in lifecycleScope on the main dispatcher, so the work is tied to this activity's
        // lifecycle and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            showLoading()
            val response = try {
                NotesApi.api.getNotes(
                    cname = companyName,
                    email = email,
                    page = page,
                )
            } catch (e: IOException) {
                // Only IOException is caught. On a network failure page stays unchanged and the
                // flag is cleared, so a later scroll can try the same page again.
                isRequestInProgress = false
                hideLoading()
                return@launch
            }
            // Cache the fetched page locally, then show the list from the database
            lifecycleScope.launch(Dispatchers.IO) {
                response.body()?.forEach {
                    notesDAO.save(
                        NoteEntity(
                            id = it.id,
                            notes = it.notes,
                            title = it.title,
                            createdOn = it.created_on,
                            updatedOn = it.updated_on
                        )
                    )
                }
                // The page advances after every fetch that returns a body. An empty body sets
                // isFullPageLoaded, so the scroll listener stops asking for more.
                val shown = withContext(Dispatchers.Main) {
                    // The flags and page are changed on the main thread, where the scroll listener
                    // reads them. arrayList.size is read here before the list is replaced.
                    if (response.body() != null) page++
                    isRequestInProgress = false
                    if (response.body()?.isEmpty() == true) {
                        isFullPageLoaded = true
                    }
                    arrayList.size
                }
                // Asks the DAO for the number of rows already shown plus ten. For example, with 10
                // rows shown it calls getAll(20), so each load grows the visible list from the
                // local cache rather than from the response itself.
                val data = notesDAO.getAll(shown+10)
                lifecycleScope.launch(Dispatchers.Main) {
                    // The observer handles one emission and then detaches itself, so later
                    // database writes do not refresh the list until the next getNotes call.
                    data.observe(this@NotesActivity) {
                        arrayList = ArrayList(it ?: ArrayList())
                        updateAdapter()
                        data.removeObservers(this@NotesActivity)
                    }
                }
            }
            // Runs right after the IO job is launched, without waiting for the saves or the
            // database read. The loading indicator can therefore hide before the list updates.
            hideLoading()
        }
    }

    private fun updateAdapter() {
        notesAdapter.arrayList = arrayList
        // Redraws the whole list, because arrayList is a new object each time.
        notesAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads from the first page. arrayList is not cleared, so its current size
        // still decides how many rows getAll is asked for.
        if (resultCode ==RESULT_OK){
            page = 0
            isFullPageLoaded = false
            getNotes()
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's Up button behaves like Back.
        if (item.itemId==android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
