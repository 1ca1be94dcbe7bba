/*
 * A form screen that creates or edits a client company, switching to edit mode when the intent
 * carries an "id" extra. getWidgets binds the nine input layouts and sets up two listeners.
 * Leaving the company name field runs a name check that can only warn, while the Done item runs
 * isValid and then the same check with permission to continue. After the server reports the name
 * as free, addClient or updateClient posts the fields as flat form parameters and closes the
 * screen when the reply's "s" is true. The responsible-person section stays hidden behind the
 * "more details" view until it is tapped or edit mode loads a record.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.Validations;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.ClientTable;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddClientActivity extends AppCompatActivity{
    /**
     * Placeholder text that stored responsible-person fields may hold. setValues leaves such
     * fields blank instead of showing it.
     */
    private String NDA = "no data available";
    /**
     * Each layout wraps an EditText, and the text is always read and written through getEditText.
     */
    TextInputLayout companyName,mobileNumber,phoneNumber,emailid,address,webAddress,rname,rmobile,rmail;
    LinearLayout responseLayout;
    TextView moreDetails;
    /**
     * Null for a new client. When set, it routes the save to updateClient and is sent with the
     * name check and the update.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addclient);
        // Widgets must be bound before setValues, which writes into them.
        getWidgets();
        if(getIntent().getStringExtra("id")!=null){
            getSupportActionBar().setTitle("Edit Client");
            id =   getIntent().getStringExtra("id");
            try {
                setValues();
            }
            catch (JSONException je){
                je.printStackTrace();
            }
        }
        else
            getSupportActionBar().setTitle("New Client");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    private void setValues() throws JSONException {
        // The record is read from the local database.
        JSONObject clientData = Database.getInstance(this).getClientDetails(id);
        companyName.getEditText().setText(clientData.getString(ClientTable.COMPANYNAME));
        address.getEditText().setText(clientData.getString(ClientTable.ADDRESS));
        mobileNumber.getEditText().setText(clientData.getString(ClientTable.CMOBILE));
        phoneNumber.getEditText().setText(clientData.getString(ClientTable.CPHONE));
        emailid.getEditText().setText(clientData.getString(ClientTable.CEMAIL));
        webAddress.getEditText().setText(clientData.getString(ClientTable.WEBADDRESS));
        // A stored value of "No Data Available" matches NDA regardless of case, and an empty value
        // also fails the test, so in both cases the field stays blank.
        if(!clientData.getString(ClientTable.RESPONSIBLEPERSON).isEmpty()&&!clientData.getString(ClientTable.RESPONSIBLEPERSON).equalsIgnoreCase(NDA))
            rname.getEditText().setText(clientData.getString(ClientTable.RESPONSIBLEPERSON));
        if(!clientData.getString(ClientTable.RESPONSIBLEMAIL).isEmpty()&&!clientData.getString(ClientTable.RESPONSIBLEMAIL).equalsIgnoreCase(NDA))
            rmail.getEditText().setText(clientData.getString(ClientTable.RESPONSIBLEMAIL));
        if(!clientData.getString(ClientTable.RESPONSIBLEPERSOSMOBILE).isEmpty()&&!clientData.getString(ClientTable.RESPONSIBLEPERSOSMOBILE).equalsIgnoreCase(NDA))
            rmobile.getEditText().setText(clientData.getString(ClientTable.RESPONSIBLEPERSOSMOBILE));
        // Edit mode always reveals the responsible section, even when all three fields stayed
        // blank. If a getString above throws, these two lines are skipped and the section stays
        // hidden.
        responseLayout.setVisibility(View.VISIBLE);
        moreDetails.setVisibility(View.GONE);
    }

    private void getWidgets(){
        companyName         =   findViewById(R.id.companyName);
        mobileNumber        =   findViewById(R.id.mobileNumber);
        phoneNumber         =   findViewById(R.id.phoneNumber);
        emailid             =   findViewById(R.id.emailid);
        address             =   findViewById(R.id.address);
        webAddress          =   findViewById(R.id.webAddress);
        rname               =   findViewById(R.id.rname);
        rmobile             =   findViewById(R.id.rmobile);
        rmail               =   findViewById(R.id.rmail);
        responseLayout      =   findViewById(R.id.responseLayout);
        moreDetails         =   findViewById(R.id.moreDetails);

        // Losing focus checks the name with goNext false: a duplicate raises an alert, a free name
        // does nothing, and a bad reply is only logged.
        companyName.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    checkCompanyName(false);
            }
        });

        // The reveal works one way only; nothing in this class hides the section again.
        moreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responseLayout.setVisibility(View.VISIBLE);
                moreDetails.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fields are checked in order and only the first empty one is reported. Only the company name
     * is trimmed, each check tests only for emptiness, and the three responsible-person fields are
     * optional.
     */
    private boolean isValid(){
        boolean isValid = true;
        Validations validations = Validations.getInstance(this);
        if(companyName.getEditText().getText().toString().trim().isEmpty()){
            validations.showAlert("Enter Company Name");
            isValid = false;
        }
        else if(mobileNumber.getEditText().getText().toString().isEmpty()){
            validations.showAlert("Enter Valid Mobile Number");
            isValid = false;
        }
        else if(phoneNumber.getEditText().getText().toString().isEmpty()){
            validations.showAlert("Enter Valid phone Number");
            isValid = false;
        }
        else if(emailid.getEditText().getText().toString().isEmpty()){
            validations.showAlert("Enter Valid Email");
            isValid = false;
        }
        else if(address.getEditText().getText().toString().isEmpty()){
            validations.showAlert("Enter Valid Address");
            isValid = false;
        }
        else if(webAddress.getEditText().getText().toString().isEmpty()){
            validations.showAlert("Enter Valid Web Address");
            isValid = false;
        }
        return isValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.done:
                // The soft keyboard is hidden before validating and before any alert appears.
                closeKeyboard();
                if(isValid())
                    checkCompanyName(true);
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Mirrors the focus-loss check. When goNext is true and the name is free, it goes on to update
     * or add, depending on id.
     */
    private void checkCompanyName(final boolean goNext){
        Preference preference = Preference.getInstance(this);
        Map<String,String> map = new HashMap<>();
        map.put("cname",preference.getCompanyName());
        map.put("name",companyName.getEditText().getText().toString().trim());
        if(id!=null){
            map.put("id",id);
        }

        MyRequestQueue.getInstance(this).addToQueue("https://service.example/app/api/project/check_clientname.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply must hold a boolean "exists"; otherwise JSONException sends
                    // control to the catch.
                    if(!jsonObject.getBoolean("exists")){
                        if(goNext) {
                            if (id!=null) {
                                updateClient();
                            }
                            else
                                addClient();
                        }
                    }
                    else {
                        Validations.getInstance(AddClientActivity.this).showAlert("Client Company Name Already Exists");
                    }
                }
                catch (JSONException je){
                    je.printStackTrace();
                    // With goNext false, as on focus loss, a failed parse stays silent.
                    if(goNext)
                        Toast.makeText(getApplicationContext(),"Unable to Verify Client Name",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void addClient(){
        Preference preference = Preference.getInstance(this);
        Map<String,String> map = new HashMap<>();
        // Unlike the category form, the fields are sent as separate form parameters rather than
        // inside one JSON "data" string. All values are trimmed, and the responsible-person ones
        // may be empty.
        map.put("cname",preference.getCompanyName());
        map.put("mail", preference.getEmailId());
        map.put("type", preference.getCompnayType());
        if(preference.isAdmin())
            map.put("role", "admin");
        else
            map.put("role", "project");
        map.put("name",companyName.getEditText().getText().toString().trim());
        map.put("mobile",mobileNumber.getEditText().getText().toString().trim());
        map.put("phone",phoneNumber.getEditText().getText().toString().trim());
        map.put("email",emailid.getEditText().getText().toString().trim());
        map.put("address",address.getEditText().getText().toString().trim());
        map.put("web",webAddress.getEditText().getText().toString().trim());
        // The responsible person's name is sent under the key "rnmae" exactly as written, so
        // renaming it changes the parameter the server receives.
        map.put("rnmae",rname.getEditText().getText().toString().trim());
        map.put("rmobile",rmobile.getEditText().getText().toString().trim());
        map.put("rmail",rmail.getEditText().getText().toString().trim());

        MyRequestQueue.getInstance(AddClientActivity.this).addToQueue("https://service.example/app/api/project/add_client.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("s")){
                        Toast.makeText(getApplicationContext(),"Client Added Successfully",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                        Toast.makeText(getApplicationContext(),"Unable to Add Client",Toast.LENGTH_SHORT).show();
                }
                catch (JSONException je){
                    je.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Unable to Add Client",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void updateClient(){
        Preference preference = Preference.getInstance(this);
        Map<String,String> map = new HashMap<>();
        map.put("cname",preference.getCompanyName());
        map.put("mail", preference.getEmailId());
        map.put("type", preference.getCompnayType());
        if(preference.isAdmin())
            map.put("role", "admin");
        else
            map.put("role", "project");
        map.put("name",companyName.getEditText().getText().toString().trim());
        map.put("mobile",mobileNumber.getEditText().getText().toString().trim());
        map.put("phone",phoneNumber.getEditText().getText().toString().trim());
        map.put("email",emailid.getEditText().getText().toString().trim());
        map.put("address",address.getEditText().getText().toString().trim());
        map.put("web",webAddress.getEditText().getText().toString().trim());
        map.put("rnmae",rname.getEditText().getText().toString().trim());
        map.put("rmobile",rmobile.getEditText().getText().toString().trim());
        map.put("rmail",rmail.getEditText().getText().toString().trim());
        // updateClient is only reached from checkCompanyName when id is non-null, so id is always
        // added here.
        if(id!=null) {
            map.put("id", id);
        }

        MyRequestQueue.getInstance(AddClientActivity.this).addToQueue("https://service.example/app/api/project/update_client.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A true "s" shows the toast and closes the form. A false flag or a bad reply
                    // keeps the form open, so the user can try again.
                    if(jsonObject.getBoolean("s")){
                        Toast.makeText(getApplicationContext(),"Clinet Details Updated Successfully",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                        Toast.makeText(getApplicationContext(),"Unable to Update",Toast.LENGTH_SHORT).show();
                }
                catch (JSONException je){
                    je.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Unable to Update",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void closeKeyboard(){
        // getCurrentFocus returns null when no view has focus, and then nothing is hidden.
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        InputMethodManager imm = (InputMethodManager)getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if(focused!=null)
            imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
