/*
 * Collects a new travel expense, including a required camera photo, and submits it to the server.
 * The travel id field opens a picker screen whose result also fills the destination and expense
 * type. The camera button launches the system camera into a FileProvider file, and the result is
 * decoded, processed, previewed and kept as a string in imageString. Both flows return through
 * onActivityResult, told apart by request code. Tapping the done item hides the keyboard and runs
 * isValid, and only then calls addExpense, which sends every value as one JSON "data" parameter
 * and closes the screen when the server reports success.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.Validations;
import com.valrolin.fieldcloudplus.task.Utility;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewExpenseActivity extends AppCompatActivity {
    TextInputLayout travelId, fromLocation, toLocation, expenseAmount, expenseType;
    /**
     * Request codes 0 and 23 must differ, since onActivityResult routes results only by this
     * number.
     */
    protected final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0;
    ImageView snappedImage, openCamera;
    TextView removeImage;
    /**
     * Holds the latest decoded and processed photo; imageString is derived from it and is what
     * gets sent.
     */
    Bitmap cambmp;
    Uri imageUri;
    private final int TRAVEL_REQUEST_CODE = 23;
    /**
     * Empty means no photo is attached. isValid rejects submission while it stays empty, and the
     * remove link resets it to that state.
     */
    String imageString = "";
    /**
     * The temporary file the camera writes into. It is set by getOutputMediaFileUri and deleted
     * once the capture result has been handled.
     */
    File mediaFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_travel_expense);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("New Expense");
        getWidgets();
    }

    private void getWidgets() {
        travelId = (TextInputLayout) findViewById(R.id.travelId);
        fromLocation = (TextInputLayout) findViewById(R.id.fromLocation);
        toLocation = (TextInputLayout) findViewById(R.id.toLocation);
        expenseAmount = (TextInputLayout) findViewById(R.id.expenseAmount);
        expenseType = (TextInputLayout) findViewById(R.id.expenseType);
        openCamera = (ImageView) findViewById(R.id.openCamera);
        snappedImage = (ImageView) findViewById(R.id.snappedImage);
        removeImage = (TextView) findViewById(R.id.removeImage);
        removeImage.setVisibility(View.GONE);
        snappedImage.setVisibility(View.GONE);
        openCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only the string is enough to drop the photo from the submission, since
                // addExpense sends imageString rather than the bitmap.
                imageString = "";
                removeImage.setVisibility(View.GONE);
                snappedImage.setVisibility(View.GONE);
                openCamera.setVisibility(View.VISIBLE);
            }
        });
        // The travel id is chosen rather than typed. The picker is asked for approved travels and
        // told, through "result", to return a selection.
        travelId.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TravelsByStatusActivity.class);
                intent.putExtra("status", "approved");
                intent.putExtra("title", "Select Travel");
                intent.putExtra("result", true);
                startActivityForResult(intent, TRAVEL_REQUEST_CODE);
            }
        });
    }

    protected void openCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The URI is stored in a field before launching, because onActivityResult reads imageUri
        // and mediaFile to find the picture the camera saved.
        imageUri = getOutputMediaFileUri();
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(i, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    public Uri getOutputMediaFileUri() {
        mediaFile = Utility.getCapturedImageFile();
        // The authority string has to match the FileProvider declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this,
                "com.valrolin.fieldcloudplus.provider",
                mediaFile);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        if (imageUri != null) {
                            try {
                                // try-with-resources closes the stream as soon as decoding ends,
                                // before the processing and encoding steps.
                                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                                    cambmp = BitmapFactory.decodeStream(in, null, null);
                                }
                                cambmp = Utility.processImage(cambmp);
                                snappedImage.setImageBitmap(cambmp);
                                snappedImage.setVisibility(View.VISIBLE);
                                removeImage.setVisibility(View.VISIBLE);
                                openCamera.setVisibility(View.GONE);
                                // From here on the encoded string, not the file, carries the
                                // photo, which is why the file can be deleted below.
                                imageString = Utility.bitmap2string(cambmp);
                            } catch (FileNotFoundException e) {
                                Toast.makeText(getApplicationContext(), "please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "please try again", Toast.LENGTH_SHORT).show();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), "You cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
                // This runs after success, cancel and failure alike, so the temporary file never
                // outlives one capture attempt.
                if (mediaFile != null) {
                    mediaFile.delete();
                }
                break;

            case TRAVEL_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Three fields are filled from the picker's extras "id", "to" and "type"; a
                    // cancelled pick leaves the form unchanged.
                    travelId.getEditText().setText(data.getStringExtra("id"));
                    toLocation.getEditText().setText(data.getStringExtra("to"));
                    expenseType.getEditText().setText(data.getStringExtra("type"));
                }
                break;
        }

    }


    /**
     * Each check runs even after a failure, so every problem is reported at once. For example, an
     * empty amount with no photo sets the amount error, shows the photo toast and returns false.
     */
    private boolean isValid() {
        Validations validations = Validations.getInstance(this);
        boolean isValid = true;
        if (travelId.getEditText().getText().toString().isEmpty()) {
            validations.setError(travelId, "Select Travel Id");
            isValid = false;
        }
        if (fromLocation.getEditText().getText().toString().isEmpty()) {
            validations.setError(fromLocation, "Provide Lcoation");
            isValid = false;
        }
        if (toLocation.getEditText().getText().toString().isEmpty()) {
            validations.setError(toLocation, "Provide Lcoation");
            isValid = false;
        }
        if (expenseAmount.getEditText().getText().toString().isEmpty()) {
            Validations.getInstance(this).setError(expenseAmount, "Enter Amount");
            isValid = false;
        }
        if (expenseType.getEditText().getText().toString().isEmpty()) {
            Validations.getInstance(this).setError(expenseType, "Enter Expense Type");
            isValid = false;
        }
        if (imageString.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Capture Source Image", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.done) {
            closeKeyboard();
            if (isValid()) {
                try {
                    addExpense();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void addExpense() throws JSONException {
        final Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        // The profile fields identify the user and company, and the form fields follow. All of
        // them are nested in one JSON string rather than sent as separate parameters.
        jsonObject.put("cname", preference.getCompanyName());
        jsonObject.put("mail", preference.getEmailId());
        jsonObject.put("type", preference.getCompnayType());
        jsonObject.put("role", preference.getDesignation());
        jsonObject.put("id", travelId.getEditText().getText().toString().trim());
        jsonObject.put("from", fromLocation.getEditText().getText().toString().trim());
        jsonObject.put("to", toLocation.getEditText().getText().toString().trim());
        jsonObject.put("amount", expenseAmount.getEditText().getText().toString().trim());
        jsonObject.put("expense_type", expenseType.getEditText().getText().toString().trim());
        jsonObject.put("image", imageString);
        params.put("data", jsonObject.toString());
        MyRequestQueue.getInstance(this).addToQueue("http://hcm.example/app/App_developing/api/hcm/add_expense.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must hold a boolean "s". A missing key or a non-JSON body throws
                    // and is only logged, which leaves the form open for another try.
                    if (jsonObject.getBoolean("s")) {
                        Toast.makeText(getApplicationContext(), "Travel Added Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Add", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if (focused != null)
            imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
