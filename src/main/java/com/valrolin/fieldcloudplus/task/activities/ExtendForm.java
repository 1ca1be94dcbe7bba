/*
 * Collects a deadline-extension request for one task assignment. The caller passes assignId,
 * taskId and the current end date; the user picks a new date and writes a reason. Picking a date
 * fills the read-only date field and stores the day count computed against end. Done then checks
 * for a network, validates both fields and gets the device location through LocationUpdate, and
 * only inside that callback posts the request. If location settings must be resolved first,
 * onActivityResult retries or hides the progress bar, and a reply with s equal to 1 closes the
 * form.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.listener.LocationUpdateListener;
import com.valrolin.fieldcloudplus.task.others.LocationUpdate;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.others.RequestProgress;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendForm extends AppCompatActivity {

    CoordinatorLayout coordinatorLayout;

    Snackbar snackbar;

    TextView projectName, taskName, milestoneName,
            requestType;
    EditText requesetReason, newDate;

    LinearLayout newDatelayout;

    /**
     * Intent extras; end is parsed with DateUtils.fromDate both to bound the picker and to compute
     * daysbetween.
     */
    String assignId, taskId, end;

    Calendar cal;

    /**
     * Result of Utility.daysbetween for the picked date against end, sent as increasedays. It
     * keeps its previous value when parsing end fails.
     */
    int daysbetween;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_request_form);

        getSupportActionBar().setTitle("Extension Form");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        assignId = getIntent().getStringExtra("assignId");
        taskId = getIntent().getStringExtra("taskId");
        end = getIntent().getStringExtra("end");

        getWidgets();
        setListeners();
    }

    private void getWidgets() {

        projectName = findViewById(R.id.project_name);
        taskName = findViewById(R.id.task_name);
        milestoneName = findViewById(R.id.milestone_name);
        requestType = findViewById(R.id.request_type);
        requesetReason = findViewById(R.id.request_reason);
        newDate = findViewById(R.id.new_date);
        newDatelayout = findViewById(R.id.new_date_layout);
        newDatelayout.setVisibility(View.VISIBLE);

        // TYPE_NULL keeps the soft keyboard away, so the field is filled only by the date picker.
        newDate.setInputType(InputType.TYPE_NULL);

        coordinatorLayout = findViewById(R.id.coordinator);

        newDate.performClick();
    }

    private void setValues() {
        requestType.setText("Date");
    }

    private void setListeners() {

        DatePickerDialog.OnDateSetListener dateSet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yr, int mnth, int day) {

                // DatePicker months are zero-based like GregorianCalendar's, so mnth passes
                // through unchanged; the chosen date is shown as yyyy-MM-dd.
                cal = new GregorianCalendar(yr, mnth, day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                newDate.setText(sdf.format(cal.getTime()));

                try {
                    daysbetween = Utility.daysbetween(new Date(cal.getTimeInMillis()), DateUtils.fromDate(end));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };

        Calendar instance = Calendar.getInstance();

        // The dialog opens on today's date, while the bounds set below are built from end.
        final DatePickerDialog dialog = new DatePickerDialog(this, dateSet,
                instance.get(Calendar.YEAR), instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH));
        // If end cannot be parsed, instance still holds today, and the bounds are then counted
        // from today instead.
        try {
            instance.setTime(DateUtils.fromDate(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The allowed range runs from end plus 1 day to end plus 99 days (1, then 98 more). For
        // example, if end is the 10th, the 11th is the first selectable day.
        instance.add(Calendar.DATE, 1);
        dialog.getDatePicker().setMinDate(instance.getTimeInMillis());
        instance.add(Calendar.DATE, 98);
        dialog.getDatePicker().setMaxDate(instance.getTimeInMillis());

        newDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_form, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.done:

                // With no network nothing is sent; invalid fields show a snackbar instead of
                // starting the location step.
                if (MyRequestQueue.getInstance(this).isNoNetwork())
                    break;

                if (isValid()) {
                    requestLocationUpdate();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void requestLocationUpdate() {

        // The request is only built once coordinates arrive, so nothing is posted while no
        // location is delivered.
        LocationUpdate.getInstance(this).connectLocation(new LocationUpdateListener() {
            @Override
            public void onLocationReceived(String latitude, String longitude) {
                try {
                    request(latitude, longitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles the result of the location-settings prompt: accepting retries the location
        // request, while cancelling hides the RequestProgress bar and sends nothing.
        if(requestCode == LocationUpdate.REQUEST_CHECK_SETTINGS)
        {
            switch (resultCode)
            {
                case RESULT_OK:

                    requestLocationUpdate();
                    break;

                case RESULT_CANCELED:

                    RequestProgress.getInstance(this).hideProgressBar();
                    break;
            }
        }
    }

    private void request(String latitude, String longitude) throws JSONException {

        MyRequestQueue queue = MyRequestQueue.getInstance(this);
        Preference preference = Preference.getInstance(this);

        Map<String, String> params = new HashMap<>();
        params.put("assignId", assignId);
        params.put("taskId", taskId);
        params.put("employeeId", preference.getEmailId());
        // employeeId carries the stored email, and increasedays carries the day count from the
        // picker as a string.
        params.put("increasedays", daysbetween +"");
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("reason", requesetReason.getText().toString());
        params.put("datetime", Utility.getCurrentDateTime());

        // Only a reply whose s is 1 closes the form; any other value leaves it open for another
        // try, and a malformed body is only logged.
        queue.addToQueue("https://server.example/app/api/project/task_request.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int s = jsonObject.getInt("s");
                    if (s == 1)
                        ExtendForm.this.finish();
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isValid() {

        // The date is checked before the reason, so at most one indefinite snackbar appears per
        // tap; its Close action dismisses it.
        if (newDate.getText().toString().isEmpty()) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Select date", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
            snackbar.show();
            return false;
        } else if (requesetReason.getText().toString().isEmpty()) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Provide reason", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
            snackbar.show();
            return false;
        }

        return true;
    }

}
