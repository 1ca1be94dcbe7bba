/*
 * Collects and sends the work report for an ongoing ticket. onCreate records the report time once
 * and wires the buttons; the spares buttons open their screens with the same ticket extras.
 * onResume refreshes the spares total from the local sqldatabase every time the user returns. send
 * checks the description, name and signature, then gathers the form fields, the signature as
 * Base64 PNG and this ticket's spare rows as a JSON array, and posts them. When the reply has s
 * equal to 1, it clears the local spares table and closes. The database helper is opened in
 * onCreate and closed in onDestroy.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.databinding.ContentSubmitworkreportBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.service.others.SERVICEURL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Work report of an ongoing ticket (ticketdetailsActivity's "ticket report", extras ticketnumber,
 * companyname, combinationname and combinationtype): work status, description, service charge, the
 * spares used (picked on InsertSpares into the local spares table, listed on SpareParts), the amount
 * received and the customer's name and signature. Sent to insert_workreport.php, which sets the
 * ticket's status; the local spares are then cleared.
 */
public class submitworkreport extends AppCompatActivity {
    private ContentSubmitworkreportBinding binding;
    private sqldatabase mDbHelper;
    /**
     * The launch extras are kept whole so they can be forwarded unchanged to InsertSpares and
     * SpareParts; this class itself reads only ticketnumber from them.
     */
    private Bundle ticket;
    /**
     * Formatted as yyyy-MM-dd HH:mm:ss when the screen is created. The part before the space fills
     * datevalue, and the full value is sent as dateandtime, so the report carries the time the
     * screen opened, not the send time.
     */
    private String now;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentSubmitworkreportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mDbHelper = new sqldatabase(this);
        ticket = getIntent().getExtras();
        setTitle("Ticket No: " + ticket.getString("ticketnumber"));
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        binding.datevalue.setText(now.split(" ")[0]);
        binding.productlayout.setVisibility(View.GONE);
        // Only these two labels are offered, and the selected label itself is sent as the status
        // parameter.
        binding.status.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"Complete", "Incomplete"}));
        binding.signaturePad.setGestureColor(Color.BLACK);
        binding.spares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(submitworkreport.this, InsertSpares.class).putExtras(ticket));
            }
        });
        binding.sparesamount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(submitworkreport.this, SpareParts.class).putExtras(ticket));
            }
        });
        binding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.signaturePad.clear(false);
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume because spares are added on InsertSpares, which this screen
        // launches, and the total must reflect them on return.
        binding.sparesamount.setText(String.valueOf(mDbHelper.getspareamount(ticket.getString("ticketnumber"))));
    }

    /**
     * Builds one JSON object per local spare row of this ticket, copying five columns as strings.
     * A null cursor yields an empty array, and the column names must match the table's.
     */
    private JSONArray spares() throws JSONException {
        JSONArray array = new JSONArray();
        Cursor cursor = mDbHelper.get_spareparts(ticket.getString("ticketnumber"));
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JSONObject spare = new JSONObject();
                for (String column : new String[]{"sku", "itemname", "amount", "quantity", "totalamount"}) {
                    spare.put(column, cursor.getString(cursor.getColumnIndex(column)));
                }
                array.put(spare);
            }
            cursor.close();
        }
        return array;
    }

    private void send() {
        String description = binding.description.getText().toString().trim();
        // Validation stops at the first problem. A blank description is flagged on the field
        // itself before the name and signature are checked.
        if (description.isEmpty()) {
            binding.description.setError("Enter the work done");
            return;
        }
        // getGesture() returns null when nothing has been drawn or after clear, so this check also
        // guards the toBitmap call below.
        if (binding.signaturename.getText().toString().trim().isEmpty() || binding.signaturePad.getGesture() == null) {
            Toast.makeText(this, "Customer name and signature required", Toast.LENGTH_LONG).show();
            return;
        }
        Preference preference = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("ticketnumber", ticket.getString("ticketnumber"));
        map.put("cname", preference.getCompanyName());
        map.put("email", preference.getEmailId());
        map.put("status", String.valueOf(binding.status.getSelectedItem()));
        map.put("description", description);
        map.put("servicecharge", binding.servicecharge.getText().toString().trim());
        // Read again at send time rather than from the shown text, so the total matches the rows
        // sent in spares.
        map.put("sparesamount", String.valueOf(mDbHelper.getspareamount(ticket.getString("ticketnumber"))));
        map.put("amountreceived", binding.Aountreceived.getText().toString().trim());
        map.put("signaturename", binding.signaturename.getText().toString().trim());
        // The gesture is rendered into a 400 by 200 bitmap with an 8-pixel inset, then
        // PNG-compressed. Base64.DEFAULT wraps the encoded text with line breaks.
        Bitmap sign = binding.signaturePad.getGesture().toBitmap(400, 200, 8, Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sign.compress(Bitmap.CompressFormat.PNG, 100, out);
        map.put("signature", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
        map.put("dateandtime", now);
        // If the local rows cannot be turned into JSON, an empty list is sent so the report is not
        // blocked.
        try {
            map.put("spares", spares().toString());
        } catch (JSONException e) {
            map.put("spares", "[]");
        }
        binding.ticketprogressBar.setVisibility(View.VISIBLE);
        // The button is disabled while the request is pending, so it cannot be submitted twice,
        // and it is re-enabled when any reply arrives.
        binding.send.setEnabled(false);
        MyRequestQueue.getInstance(this).addToQueue(SERVICEURL.INSERT_WORKREPORT, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.ticketprogressBar.setVisibility(View.GONE);
                binding.send.setEnabled(true);
                try {
                    // Success means s equals 1. Any other value, or a body that cannot be parsed,
                    // falls through to the retry toast and keeps both the form and the local
                    // spares.
                    if (new JSONObject(result).getInt("s") == 1) {
                        // Local spares are cleared only after the server has accepted the report,
                        // so a failed send keeps them for a retry.
                        mDbHelper.delete_sparestablefull();
                        Toast.makeText(submitworkreport.this, "Work report submitted", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(submitworkreport.this, "Please try again!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the helper that was opened in onCreate.
        mDbHelper.close();
        super.onDestroy();
    }
}
