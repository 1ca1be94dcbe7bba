/*
 * Binds a list of customers into rows that show a name, an address and an icon, and sends a tap on
 * a row to the next inspection screen. getView fills a new or recycled row through a view holder,
 * then attaches a click listener that captures the row position. For customers of type
 * "individual", the listener asks the local SQLite helper for stored questions matching the
 * current combination, combination type, question mode and name. Based on that result and a second
 * query filtered by today's date, it opens the online category list, the offline category list, or
 * a backup dialog that can erase local data first. Other customer types go to the ATM list screen,
 * which gets the icon as PNG bytes when the row has one.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.database.Cursor;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.CategoryList_Offline;
import com.valrolin.fieldcloudplus.serviceold.Facility_ATMlistactivity;
import com.valrolin.fieldcloudplus.serviceold.Facility_CategoryList;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The customer name list given to super sets the row count, so the image, type and address lists
 * are read at the same index and must be at least as long.
 */
public class facility_customerlistadapter extends ArrayAdapter<String> {

    private Context mycontext;
    /**
     * These four lists run in parallel: index i of Customers, Customertype, customerimage and
     * Customeraddress all describe the same row.
     */
    private ArrayList<String> Customers;
    private ArrayList<String> Customertype;
    private ArrayList<Bitmap> customerimage;
    private ArrayList<String> Customeraddress;
    /**
     * question, combination and combinationtype are never changed here; each is copied into every
     * intent the click listener starts, under the extras questionmode, combinationname and
     * combinationtype.
     */
    String question;
    String combination;
    String combinationtype;

    /**
     * One helper per adapter, used only from the click handlers to query stored questions and to
     * run the delete calls.
     */
    private sqldatabase mDbHelper;

    /**
     * The list references are stored as given and not copied, so changes made to them later by the
     * caller are seen on the next getView.
     */
    public facility_customerlistadapter(Context context, ArrayList<String> customer, ArrayList<Bitmap> image, ArrayList<String> type, ArrayList<String> address, String question, String combination, String combinationtype) {
        super(context, R.layout.custom_facilitycustomerlist, customer);
        this.mycontext = context;
        this.Customers = customer;
        this.customerimage = image;
        this.Customertype = type;
        this.Customeraddress = address;
        this.question = question;
        this.combination = combination;
        this.combinationtype = combinationtype;

        mDbHelper = new sqldatabase(mycontext);
    }

    /**
     * Fills one row and sets its click listener again, because a recycled row still carries the
     * listener for the position it showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This new holder is used only when a row is inflated; for a recycled row it is replaced
        // by the holder stored in the tag.
        holder holder = new holder();
        LayoutInflater inflator = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.custom_facilitycustomerlist, parent, false);
            holder.customer = (TextView) convertView.findViewById(R.id.customername);
            holder.address = (TextView) convertView.findViewById(R.id.customeraddress);
            holder.icon = (ImageView) convertView.findViewById(R.id.customericon);
            // Storing the holder in the tag lets later calls for this row view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (holder) convertView.getTag();
        }

        holder.customer.setText(Customers.get(position));
        holder.address.setText(Customeraddress.get(position));
        // A null bitmap shows the help icon instead; the same null test later decides which half
        // of the click handler runs.
        if (customerimage.get(position) == null) {
            holder.icon.setImageResource(R.drawable.ic_action_help);
        } else {
            holder.icon.setImageBitmap(customerimage.get(position));
        }

        // The listener goes on the whole row container, so a tap anywhere on the row counts, not
        // just a tap on the name.
        RelativeLayout customername = (RelativeLayout) convertView.findViewById(R.id.content_customerlist);
        // This is the same TextView as holder.customer, so at click time it holds the Customers
        // entry set above; the listener reads the name from this view rather than from the list.
        final TextView customername2 = (TextView) convertView.findViewById(R.id.customername);

        // position is final so the nested listeners below can still read it when the user taps.
        customername.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both halves of this if route the same way; they differ only in the Customericon
                // extra sent to the ATM list, an empty string here and PNG bytes in the image
                // branch.
                if (customerimage.get(position) == null) {

                    // The comparison ignores case, so "Individual" and "INDIVIDUAL" also take this
                    // branch; a null type entry would throw here.
                    if (Customertype.get(position).equalsIgnoreCase("individual")) {
                        //here the customer type is "individual"
                        Cursor existCheck = mDbHelper.get_dynamicquestions_combination(combination,
                                combinationtype,
                                Customertype.get(position),
                                question,
                                customername2.getText().toString(),
                                "no data available");

                        // A null cursor leads straight to the online category list with no dialog;
                        // the fixed text "no data available" is used both as the facility argument
                        // of the query and as the facility extra.
                        if (existCheck == null) {
                            Intent idinthis = new Intent(mycontext, Facility_CategoryList.class);
                            idinthis.putExtra("customername", customername2.getText().toString());
                            idinthis.putExtra("customertype", Customertype.get(position));
                            idinthis.putExtra("facility", "no data available");
                            idinthis.putExtra("combinationname", combination);
                            idinthis.putExtra("combinationtype", combinationtype);
                            idinthis.putExtra("questionmode", question);
                            mycontext.startActivity(idinthis);

                        } else if (existCheck != null) {
                            // The first cursor is only tested for null and never read, so it is
                            // closed before the date-filtered query runs.
                            existCheck.close();
                            // Today's date in year-month-day form, using the device's default time
                            // zone, becomes the extra filter for the second query.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String date = formatter.format(new Date());

                            // The arguments match the first query, plus today's date as the last
                            // one.
                            Cursor oldDownloads = mDbHelper.get_dynamicquestions_combination_date(combination,
                                    combinationtype,
                                    Customertype.get(position),
                                    question,
                                    customername2.getText().toString(),
                                    "no data available",
                                    date);


                            // A non-null cursor opens the offline category list directly; the
                            // cursor is only closed, never read.
                            if (oldDownloads != null) {
                                oldDownloads.close();
                                Intent idinthis = new Intent(mycontext, CategoryList_Offline.class);
                                idinthis.putExtra("combinationname", combination);
                                idinthis.putExtra("combinationtype", combinationtype);
                                idinthis.putExtra("questionmode", question);
                                idinthis.putExtra("customertype", Customertype.get(position));
                                idinthis.putExtra("customername", customername2.getText().toString());
                                idinthis.putExtra("facility", "no data available");
                                mycontext.startActivity(idinthis);

                            } else {
                                // Reached when the first query returned a cursor but the
                                // date-filtered query returned null; the user chooses between
                                // continuing offline and discarding local data.
                                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(mycontext);
                                alertDialogBuilder.setTitle("Backup");
                                alertDialogBuilder.setIcon(R.drawable.ic_action_backup);
                                alertDialogBuilder.setMessage("You Have Old Downloads Do You Want to Continue?");
                                // Continue starts the same offline category list as the non-null
                                // case above, with the same extras.
                                alertDialogBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent idinthis = new Intent(mycontext, CategoryList_Offline.class);
                                        idinthis.putExtra("combinationname", combination);
                                        idinthis.putExtra("combinationtype", combinationtype);
                                        idinthis.putExtra("questionmode", question);
                                        idinthis.putExtra("customertype", Customertype.get(position));
                                        idinthis.putExtra("customername", customername2.getText().toString());
                                        idinthis.putExtra("facility", "no data available");
                                        mycontext.startActivity(idinthis);
                                    }
                                }).setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Discard opens a second confirmation, and nothing is
                                        // deleted until the user presses Yes there.
                                        android.app.AlertDialog.Builder alertDialogBuilder2 = new android.app.AlertDialog.Builder(mycontext);
                                        alertDialogBuilder2.setTitle("Are you sure?");
                                        alertDialogBuilder2.setIcon(R.drawable.ic_action_delete);
                                        alertDialogBuilder2.setMessage("Erase all data from local inspections");
                                        alertDialogBuilder2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The two helper delete calls run first, then the
                                                // online category list opens with the same extras as
                                                // in the null-cursor case.
                                                mDbHelper.delete_dynamicquestions_local_all();
                                                mDbHelper.delete_answers_local_all();

                                                Intent idinthis = new Intent(mycontext, Facility_CategoryList.class);
                                                idinthis.putExtra("customername", customername2.getText().toString());
                                                idinthis.putExtra("customertype", Customertype.get(position));
                                                idinthis.putExtra("facility", "no data available");
                                                idinthis.putExtra("combinationname", combination);
                                                idinthis.putExtra("combinationtype", combinationtype);
                                                idinthis.putExtra("questionmode", question);
                                                mycontext.startActivity(idinthis);
                                            }
                                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            // No does nothing more: the dialog closes and the user
                                            // stays on this list.
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        }).create();

                                        alertDialogBuilder2.show();
                                    }
                                }).create();
                                alertDialogBuilder.show();

                            }
                        }
                    } else {
                        //here the customer type is not "individual"
                        Intent idinthis = new Intent(mycontext, Facility_ATMlistactivity.class);
                        // These extras use capitalized keys (Customername, Customertype,
                        // Customericon), unlike the category-list intents, so the ATM list must
                        // read them under these exact names.
                        idinthis.putExtra("Customername", customername2.getText().toString());
                        idinthis.putExtra("Customertype", Customertype.get(position));
                        // Customericon is an empty String here but a byte array in the image
                        // branch, so the receiver has to handle either type under the one key.
                        idinthis.putExtra("Customericon", "");
                        idinthis.putExtra("combinationname", combination);
                        idinthis.putExtra("combinationtype", combinationtype);
                        idinthis.putExtra("questionmode", question);
                        mycontext.startActivity(idinthis);
                    }

                } else {
                    //if image is not null

                    //compress the bitmap to PNG bytes
                    Bitmap myimage2 = customerimage.get(position);
                    // Intent extras carry the icon as a byte array, so the bitmap is encoded to
                    // PNG first; PNG is lossless, so the quality value of 100 has no effect.
                    ByteArrayOutputStream customerimagearray = new ByteArrayOutputStream();
                    myimage2.compress(Bitmap.CompressFormat.PNG, 100, customerimagearray);
                    byte[] myimage = customerimagearray.toByteArray();

                    // From here the individual flow repeats the no-image branch step for step: the
                    // existence check, the date check, then either a direct offline start or the
                    // backup dialog.
                    if (Customertype.get(position).equalsIgnoreCase("individual")) {
                        //here the customer type is "individual"
                        Cursor existCheck = mDbHelper.get_dynamicquestions_combination(combination,
                                combinationtype,
                                Customertype.get(position),
                                question,
                                customername2.getText().toString(),
                                "no data available");

                        if (existCheck == null) {
                            Intent idinthis = new Intent(mycontext, Facility_CategoryList.class);
                            idinthis.putExtra("customername", customername2.getText().toString());
                            idinthis.putExtra("customertype", Customertype.get(position));
                            idinthis.putExtra("facility", "no data available");
                            idinthis.putExtra("combinationname", combination);
                            idinthis.putExtra("combinationtype", combinationtype);
                            idinthis.putExtra("questionmode", question);
                            mycontext.startActivity(idinthis);

                        } else if (existCheck != null) {
                            // Closed before the second query, as in the branch above.
                            existCheck.close();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String date = formatter.format(new Date());

                            Cursor oldDownloads = mDbHelper.get_dynamicquestions_combination_date(combination,
                                    combinationtype,
                                    Customertype.get(position),
                                    question,
                                    customername2.getText().toString(),
                                    "no data available",
                                    date);


                            if (oldDownloads != null) {
                                oldDownloads.close();
                                Intent idinthis = new Intent(mycontext, CategoryList_Offline.class);
                                idinthis.putExtra("combinationname", combination);
                                idinthis.putExtra("combinationtype", combinationtype);
                                idinthis.putExtra("questionmode", question);
                                idinthis.putExtra("customertype", Customertype.get(position));
                                idinthis.putExtra("customername", customername2.getText().toString());
                                idinthis.putExtra("facility", "no data available");
                                mycontext.startActivity(idinthis);

                            } else {
                                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(mycontext);
                                alertDialogBuilder.setTitle("Backup");
                                alertDialogBuilder.setIcon(R.drawable.ic_action_backup);
                                alertDialogBuilder.setMessage("You Have Old Downloads Do You Want to Continue?");
                                alertDialogBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent idinthis = new Intent(mycontext, CategoryList_Offline.class);
                                        idinthis.putExtra("combinationname", combination);
                                        idinthis.putExtra("combinationtype", combinationtype);
                                        idinthis.putExtra("questionmode", question);
                                        idinthis.putExtra("customertype", Customertype.get(position));
                                        idinthis.putExtra("customername", customername2.getText().toString());
                                        idinthis.putExtra("facility", "no data available");
                                        mycontext.startActivity(idinthis);
                                    }
                                }).setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        android.app.AlertDialog.Builder alertDialogBuilder2 = new android.app.AlertDialog.Builder(mycontext);
                                        alertDialogBuilder2.setTitle("Are you sure?");
                                        alertDialogBuilder2.setIcon(R.drawable.ic_action_delete);
                                        alertDialogBuilder2.setMessage("Erase all data from local inspections");
                                        alertDialogBuilder2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The same clearing as in the no-image branch, run
                                                // only after the second confirmation.
                                                mDbHelper.delete_dynamicquestions_local_all();
                                                mDbHelper.delete_answers_local_all();

                                                Intent idinthis = new Intent(mycontext, Facility_CategoryList.class);
                                                idinthis.putExtra("customername", customername2.getText().toString());
                                                idinthis.putExtra("customertype", Customertype.get(position));
                                                idinthis.putExtra("facility", "no data available");
                                                idinthis.putExtra("combinationname", combination);
                                                idinthis.putExtra("combinationtype", combinationtype);
                                                idinthis.putExtra("questionmode", question);
                                                mycontext.startActivity(idinthis);
                                            }
                                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        }).create();

                                        alertDialogBuilder2.show();
                                    }
                                }).create();
                                alertDialogBuilder.show();
                            }
                        }
                    } else {
                        //here the customer type is not "individual"
                        Intent idinthis = new Intent(mycontext, Facility_ATMlistactivity.class);
                        idinthis.putExtra("Customername", customername2.getText().toString());
                        idinthis.putExtra("Customertype", Customertype.get(position));
                        // Unlike the no-image branch, the icon is sent as the PNG byte array
                        // encoded above.
                        idinthis.putExtra("Customericon", myimage);
                        idinthis.putExtra("combinationname", combination);
                        idinthis.putExtra("combinationtype", combinationtype);
                        idinthis.putExtra("questionmode", question);
                        mycontext.startActivity(idinthis);
                    }
                }
            }
        });

        // The returned row is either the recycled convertView or the one inflated above, now bound
        // to this position.
        return convertView;
    }

    /**
     * Caches the three views found in a new row; being static, it keeps no reference to the
     * adapter.
     */
    private static class holder {
        TextView customer;
        TextView address;
        ImageView icon;
    }
}
