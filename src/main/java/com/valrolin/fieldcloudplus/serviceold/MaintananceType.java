/*
 * Serves as a menu of four image buttons, each starting a different screen. The customer image
 * opens CustomerCategory with no extras. The product, facility and employee images open their
 * combination lists and pass a "questionmode" extra of "Product", "Custom" or "Employee". The
 * toolbar shows an up button.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;

public class MaintananceType extends AppCompatActivity {
    ImageView employees,customers,facility,products;
    public static final int RequestPermissionCode = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintanancetype);

        customers=(ImageView)findViewById(R.id.customer_img);
        employees=(ImageView)findViewById(R.id.employee_img);
        products=(ImageView)findViewById(R.id.product_img);
        facility=(ImageView)findViewById(R.id.facility_img);

        // Each listener builds its Intent from the application context and starts the target
        // activity.
        customers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CustomerCategory.class);
                startActivity(intent);
            }
        });
        products.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Product_CombinationList.class);
                intent.putExtra("questionmode","Product");
                startActivity(intent);
            }
        });
        // The facility screen receives the mode "Custom", not "Facility".
        facility.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Facility_CombinationList.class);
                intent.putExtra("questionmode","Custom");
                startActivity(intent);
            }
        });
        employees.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Employee_CombinationList.class);
                intent.putExtra("questionmode","Employee");
                startActivity(intent);
            }
        });
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up button is enabled after setSupportActionBar, because getSupportActionBar returns
        // null until a toolbar is installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
