/*
 * Shows the parts of one combination record using only Intent extras, without the customer and
 * facility header. onCreate expands each letter of the combinationtype code into a label, joins
 * the labels with "#@" after a leading "Company", and splits the result. It splits combinationname
 * on the same separator and gives both arrays to combinationdetailslistadapter.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.combinationdetailslistadapter;

public class Other_CombinationDetails extends AppCompatActivity {
   private Context mycontext;
   String company;

    private TextView phone,address,addresstxt,phonetxt;
    private ProgressBar progressbar;
    private int status=0;
    private ListView list;
    private combinationdetailslistadapter adapter;
    String combinationtype,facilitypone,facilityaddress,getcombinationtype,url_get_address,combinationname;
    String type_array[],name_array[],customertype,customer;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combinationdetails);
        mycontext=this;
        Intent intent=getIntent();
        combinationname=intent.getStringExtra("combinationname");
        customertype=intent.getStringExtra("customertype");
        getcombinationtype=intent.getStringExtra("combinationtype");
        // A missing combinationtype extra makes toCharArray throw a NullPointerException.
        char name[] = getcombinationtype.toCharArray();
        StringBuilder sb=new StringBuilder("Company");
        // Unknown letters are skipped. For example, "bp" builds "Company#@Brand#@Product", so
        // type_array becomes ["Company", "Brand", "Product"].
        for (int i=0; i<name.length; i++){
            if(name[i]=='o'){
                sb.append("#@CustomerMode");
            }else if(name[i]=='c'){
                sb.append("#@CustomerName");
            }else if(name[i]=='f'){
                sb.append("#@Facility");
            }else if(name[i]=='b'){
                sb.append("#@Brand");
            }else if(name[i]=='p'){
                sb.append("#@Product");
            }else if(name[i]=='m'){
                sb.append("#@Module");
            }else if(name[i]=='n'){
                sb.append("#@SerialNumber");
            }else if(name[i]=='r'){
                sb.append("#@Designation");
            }else if(name[i]=='g'){
                sb.append("#@Group");
            }else if(name[i]=='s'){
                // With no separator, "_SubGroup" joins the previous label, so "gs" becomes one
                // element, "Group_SubGroup".
                sb.append("_SubGroup");
            }else if(name[i]=='t'){
                sb.append("#@Team");
            }else if(name[i]=='z'){
                sb.append("#@Custom");
            }
        }
        combinationtype=sb.toString();
        type_array=combinationtype.split("#@");
        name_array=combinationname.split("#@");
        // The address and phone views are looked up but not filled here, unlike in
        // Local_CombinationDetails.
        list=(ListView)findViewById(R.id.combinationlist);
        address=(TextView)findViewById(R.id.address);
        phone=(TextView)findViewById(R.id.phone);
        addresstxt=(TextView)findViewById(R.id.addresstxt);
        phonetxt=(TextView)findViewById(R.id.phonetxt);
        progressbar=(ProgressBar)findViewById(R.id.atmprogressBar);

        adapter=new combinationdetailslistadapter(mycontext,name_array,type_array);
        list.setAdapter(adapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
