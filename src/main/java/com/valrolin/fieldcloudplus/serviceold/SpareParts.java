/*
 * Lists the spare parts recorded in the local SQLite database for one ticket and lets the user
 * delete them. onCreate reads the ticket number and three other values from the launching intent
 * and queries get_spareparts. It copies six columns into parallel arrays and shows them through
 * spareslistadapter, or shows a "No Spares Added" message when the cursor is null. DeleteClick
 * asks for confirmation and calls deletesparesnew. On success, it re-runs the same query and
 * rebuilds the adapter from fresh arrays.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.spareslistadapter;

public class SpareParts extends AppCompatActivity {

    ListView sparelistview;
    /**
     * Parallel arrays in which index i holds one column of the i-th cursor row. rate is filled
     * from the "amount" column.
     */
    String[] item_id, item_name, quantity, totalamount, sku, rate;
    TextView result;
    private Context mycontext;
    private sqldatabase mDbHelper;
    private spareslistadapter adapter;
    private String selectedcompanyname = "";
    private String selectedcombinationname = "";
    private String selectedcombinationtype = "";
    private String selectedticketnumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spareparts);
        mycontext = this;

        mDbHelper = new sqldatabase(mycontext);
        result= (TextView)findViewById(R.id.result);

        sparelistview= (ListView) findViewById(R.id.sparelistview);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int mScreenWidth = (metrics.widthPixels - 40) / 2;

        // getExtras() must return non-null, so the launching intent has to carry extras. An absent
        // key gives a null string. The ticket number drives both the initial load and the reload
        // after a delete.
        selectedticketnumber = getIntent().getExtras().getString("ticketnumber");
        selectedcombinationname = getIntent().getExtras().getString("combinationname");
        selectedcombinationtype = getIntent().getExtras().getString("combinationtype");
        selectedcompanyname = getIntent().getExtras().getString("companyname");

        // The cursor decides the layout: when it is null, the arrays stay null and the
        // empty-message branch below runs.
        Cursor cur =  mDbHelper.get_spareparts(selectedticketnumber);
        //creating fields for listview
        if (cur != null) {

            // Every array is sized to the cursor's row count so that the loop index lines up with
            // one row per slot.
            item_id =new String[cur.getCount()];
            item_name =new String[cur.getCount()];
            quantity =new String[cur.getCount()];
            totalamount =new String[cur.getCount()];
            sku =new String[cur.getCount()];
            rate =new String[cur.getCount()];

        }

        //assigning fields
        if (cur != null) {
            // Positions on the first row before the do-while, which reads the current row before
            // advancing. The loop ends when moveToNext returns false after the last row.
            cur.moveToFirst();
            int id=0;
            do {

                item_id[id] =cur.getString(cur.getColumnIndex("_id"));
                item_name[id] =cur.getString(cur.getColumnIndex("itemname"));
                quantity[id] =cur.getString(cur.getColumnIndex("quantity"));
                totalamount[id] =cur.getString(cur.getColumnIndex("totalamount"));
                sku[id] =cur.getString(cur.getColumnIndex("sku"));
                rate[id] =cur.getString(cur.getColumnIndex("amount"));

                id++;
            }
            while (cur.moveToNext());
            // Closed once all rows are copied, so the adapter works only from the arrays and not
            // from the cursor.
            cur.close();
        }


        // item_name is null here only when the cursor was null.
        if (item_name== null){

            sparelistview.setVisibility(View.GONE);
            result.setVisibility(View.VISIBLE);
            result.setText("No Spares Added");

        }else{
            // The argument order differs from the field declarations: sku comes before item_name,
            // and rate comes before totalamount.
            adapter = new spareslistadapter(SpareParts.this,
                    item_id, sku, item_name, quantity, rate,totalamount);
            sparelistview.setAdapter(adapter);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Asks before deleting and passes the id, sku and name to deletesparesnew. The list refreshes
     * only when that call reports more than zero rows removed; otherwise a short toast says
     * nothing was deleted.
     */
    public void DeleteClick(final String id, final String selectedsku, final String selectedname) {

        AlertDialog.Builder deleteitemalertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        deleteitemalertDialogBuilder
                .setMessage("Delete Selected item?")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (mDbHelper.deletesparesnew(id, selectedsku, selectedname) > 0) {

                            // Re-queries by the same ticket number and rebuilds every array from
                            // scratch, so the list mirrors the database rather than dropping one
                            // row in memory.
                            Cursor cur =  mDbHelper.get_spareparts(selectedticketnumber);
                            //creating fields for listview
                            if (cur != null) {

                                item_id =new String[cur.getCount()];
                                item_name =new String[cur.getCount()];
                                quantity =new String[cur.getCount()];
                                totalamount =new String[cur.getCount()];
                                sku =new String[cur.getCount()];
                                rate =new String[cur.getCount()];
                                cur.moveToFirst();

                                int id=0;
                                do {

                                    item_id[id] =cur.getString(cur.getColumnIndex("_id"));
                                    item_name[id] =cur.getString(cur.getColumnIndex("itemname"));
                                    quantity[id] =cur.getString(cur.getColumnIndex("quantity"));
                                    totalamount[id] =cur.getString(cur.getColumnIndex("totalamount"));
                                    sku[id] =cur.getString(cur.getColumnIndex("sku"));
                                    rate[id] =cur.getString(cur.getColumnIndex("amount"));

                                    id++;
                                }
                                while (cur.moveToNext());
                                cur.close();

                                if (item_name== null){

                                    sparelistview.setVisibility(View.GONE);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText("No Spares Added");

                                }else{

                                    // Detaches the old adapter before attaching a new one built
                                    // from the refreshed arrays.
                                    sparelistview.setAdapter(null);
                                    adapter = new spareslistadapter(SpareParts.this,
                                            item_id, sku, item_name, quantity, rate,totalamount);
                                    sparelistview.setAdapter(adapter);

                                }

                            }else{
                                // A null cursor after a deletion hides the list and shows the
                                // empty message in its place.
                                sparelistview.setVisibility(View.GONE);
                                result.setVisibility(View.VISIBLE);
                                result.setText("No Spares Added");
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), "No items deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    // Cancel takes no action beyond the dialog closing itself.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        deleteitemalertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {

        // Back ends this screen directly with finish.
        finish();
    }
}
