/*
 * Shows a five-cell grid of ticket status counts that the launching Intent passes in as strings.
 * Each cell pairs the icon in imageId with the label in values at the same index. Tapping a cell
 * opens TicketList with that cell's status word, unless the cell's count is "0", in which case a
 * short "Empty!" toast shows instead. onCreate reads the counts before it builds the labels, and
 * the click listener reads those same fields later. When no connected network is found, a dialog
 * opens whose OK button closes the activity.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.ticketadapter;

import org.json.JSONArray;

public class TicketSummaryDetail extends AppCompatActivity {
    private Context mycontext;
    String[] combinationname,typename,facility,latitude,longitude,question,answer,questiontype,values,ticketnumber,emailid,questionmode,location,customername;
    GridView gridview;
    String registeredcompany,registeredemailid;
    JSONArray tickets = null;
    JSONArray products = null;
    /**
     * These "0" defaults are replaced in onCreate by the Intent extras. The counts stay text and
     * are compared as text, so only the string "0" (case ignored) counts as empty; "00" would
     * still open the list.
     */
    String newcount="0",assigncount="0",underprogresscount="0",completecount="0",incompletecount="0",revenueamount="0",expenseamount="0";
    /**
     * The order here must match the values labels and the click positions 0 to 4: new, assigned,
     * under progress, complete, incomplete.
     */
    int[] imageId = {
            R.drawable.newstar,
            R.drawable.assign,
            R.drawable.under,
            R.drawable.complete,
            R.drawable.incomplete,
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketsummary);
        mycontext = this;

        // The preferences handle is stored in a shared static field as well as used here. Company
        // and email fall back to "" when nothing has been saved yet.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        gridview = (GridView) findViewById(R.id.gridview);

        // The five counts must be read before the labels at values are built, because each label
        // copies the count at the moment it is built.
        Intent intent = getIntent();
        newcount=intent.getStringExtra("newcount");
        assigncount=intent.getStringExtra("assigncount");
        underprogresscount=intent.getStringExtra("underprogresscount");
        completecount=intent.getStringExtra("completecount");
        incompletecount=intent.getStringExtra("incompletecount");



        // A cell's position is its index in imageId and values, so reordering either array changes
        // which status a tap opens.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position==0){
                    if(newcount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the status word goes to TicketList, not the count shown in the
                        // cell.
                        Intent intent = new Intent(TicketSummaryDetail.this, TicketList.class);
                        intent.putExtra("ticketstatus", "new");
                        startActivity(intent);
                    }
                } else if (position==1){
                    if(assigncount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(TicketSummaryDetail.this, TicketList.class);
                        intent.putExtra("ticketstatus", "assigned");
                        startActivity(intent);
                    }
                } else if (position==2){
                    if(underprogresscount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(TicketSummaryDetail.this, TicketList.class);
                        intent.putExtra("ticketstatus", "underprogress");
                        startActivity(intent);
                    }
                } else if (position==3){
                    if(completecount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(TicketSummaryDetail.this, TicketList.class);
                        intent.putExtra("ticketstatus", "complete");
                        startActivity(intent);
                    }
                } else if (position==4){
                    if(incompletecount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(TicketSummaryDetail.this, TicketList.class);
                        intent.putExtra("ticketstatus", "incomplete");
                        startActivity(intent);
                    }
                }
            }
        });
        // With newcount "3", values[0] becomes "NewTicket: 3". The prefixes are display text only
        // and are not the status words sent to TicketList.
        values=new String[5];
        values[0]="NewTicket: "+newcount;
        values[1]="Assigned: "+assigncount;
        values[2]="Underprogressed: "+underprogresscount;
        values[3]="Completed: "+completecount;
        values[4]="InComplete: "+incompletecount;

        // The adapter receives the application context together with the two same-length arrays,
        // five entries each.
        ticketadapter adapter = new ticketadapter(getApplicationContext(), imageId,values);
        gridview.setAdapter(adapter);
        // This check runs after the grid is filled, so the counts are already in place behind the
        // dialog.
        if(!isNetworkAvailable()){
            AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
            builder.setTitle("No Internet Connection");
            builder.setIcon(R.drawable.ic_action_location);
            builder.setMessage("Try Again!!");
            // The only button closes the whole screen, so the user goes back to the previous
            // screen rather than retrying here.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            }).create();
            builder.show();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
    /**
     * Returns true when an active network exists and reports itself connected, whatever its
     * transport. No active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean WIFI = networkInfo != null && networkInfo.isConnectedOrConnecting();
            return true;
        }
        return false;
    }
}
