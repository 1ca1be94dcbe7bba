/*
 * Exercises the notes screens end to end: the list in NotesActivity, adding and editing in
 * AddNotesActivity, and viewing and deleting in ViewNotesActivity. Each result is checked in both
 * the backend rows and the local Room database file feeds. Screens are reached by logging in and
 * tapping the NOTES tile. Robolectric does not hand activity results back by itself, so returnTo()
 * passes a finished screen's result to its caller, which lets the list refresh. titles() reads the
 * list by scrolling it, and the tests poll with waitFor because loading and saving finish in the
 * background.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.notes.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** T0: notes listed page by page into the Room database feeds, viewed, added, edited, deleted. */
public class NotesTest extends AppTest {

    @Test
    public void aNoteIsAddedAndListedFromTheLocalDatabase() throws Exception {
        NotesActivity notes = notes();
        assertEquals(List.of("Shopping", "Vendor call"), titles(notes));
        click(notes, R.id.fab);
        AddNotesActivity add = next(AddNotesActivity.class);
        type(add, R.id.notes_title, "Hood filters");
        type(add, R.id.notes_description, "Order two spare filters");
        // Done is a menu item, so it is clicked through the activity's shadow rather than as a
        // view.
        shadowOf(add).clickMenuItem(R.id.done);
        // isFinishing turns true once the save has completed and the screen has closed itself.
        waitFor(add::isFinishing);
        Map<String, Object> row = rows("notes").stream().filter(n -> "Hood filters".equals(n.get("title"))).findFirst().orElseThrow();
        assertEquals("employee@example.com", row.get("email"));
        assertEquals("Order two spare filters", row.get("notes"));
        // The result is returned before the test waits for the new title. The note must then show
        // up both in the list and in the local feeds database.
        returnTo(notes, add);
        waitFor(() -> titles(notes).contains("Hood filters"));
        assertTrue(local("Hood filters"));
    }

    @Test
    public void aNoteIsViewedEditedAndDeleted() throws Exception {
        NotesActivity notes = notes();
        open(notes, "Vendor call");
        ViewNotesActivity view = next(ViewNotesActivity.class);
        assertEquals("Call the hood vendor about the fan", ((TextView) view(view, R.id.notes_description)).getText().toString());
        shadowOf(view).clickMenuItem(R.id.done);
        AddNotesActivity edit = next(AddNotesActivity.class);
        assertEquals("Vendor call", ((TextView) view(edit, R.id.notes_title)).getText().toString());
        type(edit, R.id.notes_description, "The vendor comes on Monday");
        shadowOf(edit).clickMenuItem(R.id.done);
        waitFor(edit::isFinishing);
        // Id 51 is the seeded "Vendor call" row; the edit must update that same row rather than
        // add another.
        assertEquals("The vendor comes on Monday", note(51).get("notes"));

        // The view screen is still open under the closed edit screen, so delete is triggered from
        // its menu.
        shadowOf(view).clickMenuItem(R.id.delete);
        // getLatestDialog returns a plain Dialog, so it is cast to the androidx AlertDialog this
        // screen uses in order to reach its buttons.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(view::isFinishing);
        assertNull(note(51));
        // The local copy is checked with its own wait, since its removal can finish after the
        // screen has closed.
        waitFor(() -> !local("Vendor call"));
        returnTo(notes, view);
        waitFor(() -> titles(notes).equals(List.of("Shopping")));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // The backend store is reached by reflection: its static store() method is called, then
        // insert(String, Map) is called on the result by name.
        Object store = backend().getMethod("store").invoke(null);
        // Adds 12 notes for a second user, ids 901 to 912, each created on day i of the same
        // month, so the creation time orders them.
        for (int i = 1; i <= 12; i++) {
            // Map.of gives an immutable map, so it is copied into a LinkedHashMap that the two
            // date fields can then be put into.
            Map<String, Object> n = new LinkedHashMap<>(Map.of("id", 900 + i, "title", "Note " + i, "notes", "Text " + i,
                    "email", "employee2@example.com", "cname", "Acme Facilities"));
            // %02d zero-pads the day, so i = 3 gives 03, and the date strings sort correctly as
            // text.
            n.put("created_on", String.format("2024-01-%02d 09:00:00", i));
            n.put("updated_on", n.get("created_on"));
            store.getClass().getMethod("insert", String.class, Map.class).invoke(store, "notes", n);
        }
        NotesActivity notes = notes("employee2@example.com");
        waitFor(() -> titles(notes).size() == 12);
        // Newest first: Note 12, from the last day, heads the list, and Note 1 comes last at index
        // 11.
        assertEquals("Note 12", titles(notes).get(0));
        assertEquals("Note 1", titles(notes).get(11));
    }

    NotesActivity notes() {
        return notes("employee@example.com");
    }

    NotesActivity notes(String email) {
        // Every user logs in with the password employee123, so this helper fits only users seeded
        // with it.
        tile(login(email, "employee123"), "NOTES");
        NotesActivity notes = next(NotesActivity.class);
        // Waits for the first rows, so callers start from a loaded list.
        waitFor(() -> !titles(notes).isEmpty());
        return notes;
    }

    /** The titles the list shows, scrolling through it as a user would. */
    static List<String> titles(NotesActivity notes) {
        RecyclerView list = view(notes, R.id.recycle_view);
        List<String> titles = new ArrayList<>();
        // getItemCount() is re-read on each pass, so if the list grows while it is scrolled, for
        // example when a page loads, it is read to its new end.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling the main looper for 20 ms lets RecyclerView lay out the row it scrolled to,
            // so findViewHolderForAdapterPosition can return it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                // An empty result makes a waitFor caller try again instead of comparing a
                // half-read list.
                return List.of(); // the list changed while it was read
            }
            titles.add(((TextView) holder.itemView.findViewById(R.id.notes_title)).getText().toString());
        }
        return titles;
    }

    static void open(NotesActivity notes, String title) {
        RecyclerView list = view(notes, R.id.recycle_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // There is no scrolling here, so only rows that are already laid out have a holder,
            // and the title must be among the visible rows.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (((TextView) holder.itemView.findViewById(R.id.notes_title)).getText().toString().equals(title)) {
                // The click goes to the row's card_view, not to its item view.
                holder.itemView.findViewById(R.id.card_view).performClick();
                return;
            }
        }
        throw new AssertionError("no note " + title);
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    static void returnTo(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // The finished activity's own intent stands in as the request intent, together with the
        // result code and data it set.
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        // Running the main looper lets the work that the caller posts on receiving the result take
        // place before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> note(int id) throws Exception {
        // Returns null when no row has that id, which the delete test uses to confirm the removal.
        // The id is compared through Number, so any numeric type the store holds will match.
        return rows("notes").stream().filter(n -> ((Number) n.get("id")).intValue() == id).findFirst().orElse(null);
    }

    /** Whether the Room database feeds holds a note with this title. */
    boolean local(String title) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("feeds").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT id FROM notes WHERE title=?", new String[]{title})) {
            // moveToFirst() is true only if at least one row has this title.
            return c.moveToFirst();
        }
    }
}
