/*
 * Fetches one work report and shows it in the report layout. onCreate posts the ticket and date
 * extras, the company name and the user's email to the report-info endpoint, and shows the
 * progress bar until the reply arrives. It then copies the "report" object's fields into the views
 * and decodes the customer's signature image. A parse failure writes "No report found" into the
 * description view.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.databinding.ContentShowworkreportBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.service.others.SERVICEURL;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One work report (workreportadapter's rows, extras ticket and date): get_reportinfo.php for that
 * ticket and time, with the customer's signature.
 */
public class showworkreport extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentShowworkreportBinding binding = ContentShowworkreportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Preference preference = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // getExtras() returns null when the activity is launched without extras, and this call
        // then throws.
        map.put("ticket", getIntent().getExtras().getString("ticket"));
        map.put("date", getIntent().getExtras().getString("date"));
        map.put("company", preference.getCompanyName());
        map.put("mail", preference.getEmailId());
        binding.reportprogressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(SERVICEURL.GET_REPORTINFO, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.reportprogressBar.setVisibility(View.GONE);
                try {
                    JSONObject report = new JSONObject(result).getJSONObject("report");
                    // ticketnumber, dateandtime, status and description are required and throw if
                    // absent. amount, customername and signaturename fall back to empty text
                    // through optString.
                    binding.ticket.setText("Ticket No: " + report.getString("ticketnumber"));
                    binding.date.setText(report.getString("dateandtime"));
                    binding.workstatus.setText(report.getString("status"));
                    binding.description.setText(report.getString("description"));
                    binding.amount.setText(report.optString("amount"));
                    binding.location.setText(report.optString("customername"));
                    binding.customersignaturename.setText(report.optString("signaturename"));
                    // The signature arrives as Base64 text. An absent field decodes to an empty
                    // array and the image is left unset. Malformed Base64 throws
                    // IllegalArgumentException, which the catch below also handles.
                    byte[] sign = Base64.decode(report.optString("signature"), Base64.DEFAULT);
                    if (sign.length > 0) binding.signature.setImageBitmap(BitmapFactory.decodeByteArray(sign, 0, sign.length));
                } catch (JSONException | IllegalArgumentException e) {
                    binding.description.setText("No report found");
                }
            }
        });
    }
}
