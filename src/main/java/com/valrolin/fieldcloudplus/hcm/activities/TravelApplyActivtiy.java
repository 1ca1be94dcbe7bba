/*
 * Collects a travel request from a form and posts it to the server. The user picks departure and
 * arrival dates from two date pickers, and the dates picked are kept in two Calendar fields.
 * Picking a departure date clears the arrival date, and the arrival picker will not open until a
 * departure date exists. When the menu's done item is tapped, the keyboard is hidden and isValid
 * checks every field. If all fields pass, requestTravel builds one JSON object from the stored
 * profile and the form and sends it. A success reply closes the screen, and any other reply shows
 * a toast.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.Validations;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelApplyActivtiy extends AppCompatActivity {

    /**
     * dDate holds the departure (start) date and aDate the arrival (end) date, as set by
     * selectStartDate and selectEndDate.
     */
    TextInputLayout purposeOfVisit, customerName, travelDuration, aDate, dDate, travelPlace;
    MaterialSpinner travelType;
    RadioGroup customerBillable;
    RadioButton billable, nonBillable;

    /**
     * Both calendars start at the current moment, so the pickers open on today until a date is
     * chosen. calendarStart also sets the earliest day the end picker allows.
     */
    Calendar calendarStart = Calendar.getInstance();
    Calendar calendarEnd = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelapply);
        getSupportActionBar().setTitle("Request Travel");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getWidgets();
        setLsiteners();
    }

    private void getWidgets() {
        purposeOfVisit = findViewById(R.id.purposeOfVisit);
        customerName = findViewById(R.id.customerName);
        travelDuration = findViewById(R.id.travelDuration);
        aDate = findViewById(R.id.aDate);
        dDate = findViewById(R.id.dDate);
        travelPlace = findViewById(R.id.travelPlace);
        travelType = findViewById(R.id.travelType);
        customerBillable = findViewById(R.id.customerBillable);
        billable = findViewById(R.id.billable);
        nonBillable = findViewById(R.id.nonBillable);

        // Starts as non-billable, so requestTravel sends "no" unless the user picks the billable
        // option.
        nonBillable.setChecked(true);
    }

    private void setLsiteners() {
        // The names cross over here: tapping the arrival field opens the end picker, and tapping
        // the departure field opens the start picker.
        aDate.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEndDate();
            }
        });

        dDate.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStartDate();
            }
        });
    }

    /**
     * Opens on the day last stored in calendarStart. A chosen day overwrites only year, month and
     * day, so the time of day stays as set when the calendar was created.
     */
    private void selectStartDate() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarStart.set(Calendar.YEAR, year);
                calendarStart.set(Calendar.MONTH, monthOfYear);
                calendarStart.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits ASCII on every device locale. This yyyy-MM-dd text is
                // exactly what requestTravel sends as "start" and "end".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                dDate.getEditText().setText(sdf.format(calendarStart.getTime()));
                // Clears the arrival date, because an arrival chosen earlier could now fall before
                // the new departure. It must be picked again against the new minimum.
                aDate.getEditText().getText().clear();
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(TravelApplyActivtiy.this, dateListener, calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Start Date");
        datePickerDialog.show();
    }

    private void selectEndDate() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarEnd.set(Calendar.YEAR, year);
                calendarEnd.set(Calendar.MONTH, monthOfYear);
                calendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                aDate.getEditText().setText(sdf.format(calendarEnd.getTime()));
            }
        };

        // The end picker's minimum comes from calendarStart, which only counts once a departure
        // has been picked. Without a departure, the field shows an error and no dialog opens.
        if (dDate.getEditText().getText().toString().isEmpty()) {
            Validations.getInstance(TravelApplyActivtiy.this).setError(dDate, "Select Departure Date");
            return;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(TravelApplyActivtiy.this, dateListener, calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DAY_OF_MONTH));
        // Days before the departure day cannot be chosen, so the end date is never earlier than
        // the start date.
        datePickerDialog.getDatePicker().setMinDate(calendarStart.getTimeInMillis());
        datePickerDialog.setTitle("End Date");
        datePickerDialog.show();
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors show together,
     * and returns false if any check fails. Text made only of spaces counts as filled here,
     * although requestTravel trims it before sending.
     */
    private boolean isValid() {

        Validations validations = Validations.getInstance(TravelApplyActivtiy.this);
        boolean valid = true;

        if (purposeOfVisit.getEditText().getText().toString().isEmpty()) {
            validations.setError(purposeOfVisit, "Provide Purpose of Visit");
            valid = false;
        }

        if (customerName.getEditText().getText().toString().isEmpty()) {
            validations.setError(customerName, "Provide Customer Name");
            valid = false;
        }

        if (travelDuration.getEditText().getText().toString().isEmpty()) {
            validations.setError(travelDuration, "Provide Travel Duration");
            valid = false;
        }

        if (dDate.getEditText().getText().toString().isEmpty()) {
            Validations.getInstance(TravelApplyActivtiy.this).setError(dDate, "Select Departure Date");
            valid = false;
        }

        if (aDate.getEditText().getText().toString().isEmpty()) {
            Validations.getInstance(TravelApplyActivtiy.this).setError(aDate, "Select Arrival Date");
            valid = false;
        }

        if (travelPlace.getEditText().getText().toString().isEmpty()) {
            validations.setError(travelPlace, "Provide Travel Place");
            valid = false;
        }

        // Position 0 is the spinner's hint entry, so it means no travel type was chosen.
        if (travelType.getSelectedItemPosition() == 0) {
            Validations.getInstance(TravelApplyActivtiy.this).setError(travelType, "Select Travel Type");
            valid = false;
        }

        return valid;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back. Done hides the keyboard, and the request is sent only if validation
        // passes; otherwise the field errors stay on screen. Done then breaks out and returns the
        // superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.done:
                closeKeyboard();
                if (isValid()) {
                    try {
                        requestTravel();
                    } catch (JSONException e) {
                        // A JSON build failure is only logged, so nothing is sent and the user
                        // sees no message.
                        e.printStackTrace();
                    }
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        // Hides the keyboard only when some view has focus, since the window token comes from that
        // view.
        if (focused != null)
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Combines company, email, type and role from Preference with the trimmed form values. The
     * whole object goes as one string in the "data" parameter, and the reply arrives later in the
     * listener.
     */
    private void requestTravel() throws JSONException {
        Preference preference = Preference.getInstance(TravelApplyActivtiy.this);
        Map<String, String> params = new HashMap<>();

        JSONObject data = new JSONObject();

        data.put("cname", preference.getCompanyName());
        data.put("mail", preference.getEmailId());
        data.put("type", preference.getCompnayType());
        data.put("role", preference.getDesignation());

        // The spinner's first entry is a hint, so the array index is shifted by one
        String[] stringArray = getResources().getStringArray(R.array.travel_types1);
        data.put("place", travelPlace.getEditText().getText().toString().trim());
        // For example, spinner position 2 maps to stringArray[1]. isValid has already ruled out
        // position 0, which would give index -1.
        data.put("travel_type", stringArray[travelType.getSelectedItemPosition() - 1]);
        if (nonBillable.isChecked()) {
            data.put("billable", "no");
        } else {
            data.put("billable", "yes");
        }
        data.put("customer", customerName.getEditText().getText().toString().trim());
        data.put("purpose", purposeOfVisit.getEditText().getText().toString().trim());
        data.put("start", dDate.getEditText().getText().toString().trim());
        data.put("end", aDate.getEditText().getText().toString().trim());
        data.put("duration", travelDuration.getEditText().getText().toString().trim());

        params.put("data", data.toString());

        MyRequestQueue.getInstance(TravelApplyActivtiy.this).addToQueue("https://backend.example/api/hcm/add_travel.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean "s" throws and is reported to the user as a
                    // failure. On success the form closes.
                    if (jsonObject.getBoolean("s")) {
                        Toast.makeText(getApplicationContext(), "Travel Requested Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Request Travel", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Request Travel", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
