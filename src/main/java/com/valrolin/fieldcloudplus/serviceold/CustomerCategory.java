/*
 * Lets the user pick one of three customer types: Self, Organization or Individual. Each image
 * opens CombinationsList with that type and the question mode "Customer".
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;

public class CustomerCategory extends AppCompatActivity {
    ImageView self,organization,individual;
    public static final int RequestPermissionCode  = 1 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customercategory);
        self = (ImageView) findViewById(R.id.self_img);
        organization = (ImageView) findViewById(R.id.organization_img);
        individual = (ImageView) findViewById(R.id.individual_img);

        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras passed are the chosen customer type and the fixed question mode
                // "Customer".
                Intent intent=new Intent(getApplicationContext(),CombinationsList.class);
                intent.putExtra("customertype","Self");
                intent.putExtra("questionmode","Customer");
                startActivity(intent);
            }
        });
        organization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),CombinationsList.class);
                intent.putExtra("customertype","Organization");
                intent.putExtra("questionmode","Customer");
                startActivity(intent);
            }
        });
        individual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),CombinationsList.class);
                intent.putExtra("customertype","Individual");
                intent.putExtra("questionmode","Customer");
                startActivity(intent);
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar was called just
        // before; reordering these lines could leave it null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
