/*
 * Shows a menu of three cards, each opening another payroll screen. onCreate inflates one card per
 * entry into mainLayout through addView. addView attaches a click handler that launches the target
 * activity, but only when the shared request queue does not report a missing network. The Up arrow
 * in the action bar is handled the same way as Back.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;

public class PayRollActivity extends AppCompatActivity {

    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_roll);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pay Roll");
        mainLayout = findViewById(R.id.mainLayout);
        // Cards appear top to bottom in the order of these calls, because each addView appends to
        // the end of mainLayout.
        addView("Salaries", SalaryActivity.class, null);
        addView("Advances", AdvancesActivity.class, null);
        addView("Loans", LoanActivity.class, null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the Up arrow enabled in onCreate. Routing it to onBackPressed and
        // returning true consumes the event, so the superclass never sees it.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addView(String name, final Class activity, final Intent intent) {
        // Inflating with a null parent drops the layout params declared on the card's root, so
        // mainLayout applies its default LinearLayout params when the view is added.
        View view = getLayoutInflater().inflate(R.layout.model_list, null);
        TextView textView = view.findViewById(R.id.textView);
        CardView cardView = view.findViewById(R.id.cardView);
        ImageView imageView = view.findViewById(R.id.imageView);
        textView.setText(name);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNoNetwork() is true the tap is silently ignored; no activity starts and
                // no message is shown.
                if (!MyRequestQueue.getInstance(PayRollActivity.this).isNoNetwork()) {
                    Intent rIntent = new Intent(getApplicationContext(), activity);
                    // Extras from a non-null template intent are copied onto the launch intent;
                    // with null, the target starts with no extras.
                    if (intent != null) {
                        rIntent.putExtras(intent);
                    }
                    startActivity(rIntent);
                }
            }
        });
        mainLayout.addView(view);
    }
}
