/*
 * Collects one claim, posts it as a single form map, and closes the screen when the server accepts
 * it. onCreate sets up the type spinner and buttons, then starts getTickets, which fills the
 * shared tickets list and the ticket spinner. takePhoto has the camera write into the file kept in
 * photo, and onActivityResult turns that file into the Base64 text kept in image. submit checks
 * the inputs, builds its map on top of identity(), sends it, and finishes only when the reply
 * carries s equal to 1.
 */
package com.valrolin.fieldcloudplus.service.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ActivityAddexpenseBinding;
import com.valrolin.fieldcloudplus.databinding.ContentAddexpenseBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.service.others.SERVICEURL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * New conveyance claim (expense's "add" button): a "Travel" claim for one of the user's tickets
 * (distance, from, to) or a "Daily" one (location), with description, amount and an optional
 * photo of the bill; sent to insert_expense.php, after which the list shows it.
 */
public class addexpense extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches, so only the camera's result is handled there.
     */
    private static final int CAMERA = 100;
    private ContentAddexpenseBinding content;
    private ActivityAddexpenseBinding binding;
    private Preference preference;
    /**
     * Filled by getTickets and given to the ticket spinner; it is cleared at the start of each
     * reply, so a later load replaces the entries instead of adding to them.
     */
    private final List<String> tickets = new ArrayList<>();
    /**
     * Kept as a field because onActivityResult reads it after the camera returns; it is null until
     * takePhoto runs.
     */
    private File photo;
    /**
     * Base64 JPEG of the bill, sent as the image field; with no photo taken, the request carries
     * this empty value.
     */
    private String image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddexpenseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        content = ContentAddexpenseBinding.bind(findViewById(R.id.content_addexpense));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Expense");
        preference = Preference.getInstance(this);
        // Position 0 is "Travel" and 1 is "Daily"; both onItemSelected and submit depend on this
        // order.
        content.expensetype.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"Travel", "Daily"}));
        content.expensetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Travel shows ticket, distance, from and to, and hides location; Daily does the
                // reverse. For example, choosing position 1 hides the four travel views and shows
                // location.
                boolean travel = position == 0;
                for (View v : new View[]{content.ticketnumber, content.distance, content.from, content.to}) {
                    v.setVisibility(travel ? View.VISIBLE : View.GONE);
                }
                content.location.setVisibility(travel ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        content.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        content.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        getTickets();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Fields that every request here carries. A new map is built on each call, so submit can add
     * keys without affecting the map used by getTickets.
     */
    private Map<String, String> identity() {
        Map<String, String> map = new HashMap<>();
        map.put("companyname", preference.getCompanyName());
        map.put("submittedby", preference.getEmailId());
        return map;
    }

    private void getTickets() {
        content.ticketprogressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(SERVICEURL.GET_TICKETSFOREXPENSE, identity(), new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                content.ticketprogressBar.setVisibility(View.GONE);
                // If the reply is not JSON or has no tickets array, the exception is printed and
                // the list keeps only what was added before the failure, possibly nothing.
                tickets.clear();
                try {
                    JSONArray array = new JSONObject(result).getJSONArray("tickets");
                    for (int i = 0; i < array.length(); i++) {
                        tickets.add(array.getJSONObject(i).getString("ticketnumber"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set outside the try, so the spinner is refreshed even after a parse failure; an
                // empty list leaves no selected item, and submit then refuses a Travel claim.
                content.ticketnumber.setAdapter(new ArrayAdapter<>(addexpense.this, android.R.layout.simple_spinner_dropdown_item, tickets));
            }
        });
    }

    private void takePhoto() {
        // The millisecond time in the name gives each capture its own file in the app's external
        // files directory.
        photo = new File(getExternalFilesDir(null), "expense_" + System.currentTimeMillis() + ".jpg");
        // The camera app gets a content URI from FileProvider under the authority
        // "<package>.provider"; the write-grant flag lets it write the picture there.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the file to exist as well, so an OK result with nothing written is ignored.
        if (requestCode == CAMERA && resultCode == RESULT_OK && photo != null && photo.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height: a 4000×3000 capture
            // becomes 1000×750, one sixteenth of the pixels. This keeps both memory use and the
            // Base64 payload small.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // Base64.DEFAULT breaks the output into lines; the server receives the text with
                // those line breaks.
                image = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                content.snapshot.setImageBitmap(bitmap);
                content.imagetext.setText(photo.getName());
            }
        }
    }

    private void submit() {
        boolean travel = content.expensetype.getSelectedItemPosition() == 0;
        String description = content.description.getText().toString().trim();
        String amount = content.amount.getText().toString().trim();
        // Checks run in order and stop at the first failure: description, then amount, then a
        // selected ticket for Travel. The amount is only checked for being non-empty and is sent
        // as typed.
        if (description.isEmpty()) {
            content.description.setError("Enter the description");
            return;
        }
        if (amount.isEmpty()) {
            content.amount.setError("Enter the amount");
            return;
        }
        if (travel && content.ticketnumber.getSelectedItem() == null) {
            Toast.makeText(this, "No ticket to claim for", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, String> map = identity();
        // Fields that do not belong to the chosen type are sent as empty strings, so the server
        // receives the same set of keys for both types.
        map.put("expensetype", travel ? "Travel" : "Daily");
        map.put("ticketnumber", travel ? String.valueOf(content.ticketnumber.getSelectedItem()) : "");
        map.put("description", description);
        map.put("claimamount", amount);
        map.put("distanceinkms", travel ? content.distance.getText().toString().trim() : "");
        map.put("fromlocation", travel ? content.from.getText().toString().trim() : "");
        map.put("tolocation", travel ? content.to.getText().toString().trim() : "");
        map.put("location", travel ? "" : content.location.getText().toString().trim());
        map.put("image", image);
        // The timestamp comes from the device clock when OK is pressed, not from the server.
        map.put("dateandtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        binding.progressBar.setVisibility(View.VISIBLE);
        // OK stays disabled until the reply arrives, so a second tap cannot send the same claim
        // twice.
        content.ok.setEnabled(false);
        MyRequestQueue.getInstance(this).addToQueue(SERVICEURL.INSERT_EXPENSE, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.progressBar.setVisibility(View.GONE);
                content.ok.setEnabled(true);
                try {
                    // Only s equal to 1 counts as success. Any other value, or a reply that is not
                    // JSON, falls through to the retry toast and leaves the form filled in for
                    // another attempt.
                    if (new JSONObject(result).getInt("s") == 1) {
                        Toast.makeText(addexpense.this, "Expense added", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(addexpense.this, "Please try again!!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
