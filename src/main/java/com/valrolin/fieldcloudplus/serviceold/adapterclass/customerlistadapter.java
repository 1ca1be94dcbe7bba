/*
 * Shows customers with an icon and routes a tap to the next screen based on customer type and on
 * locally stored question data. Rows read three parallel lists by position, and the customer list
 * is the adapter's backing data. For an "individual" customer, a tap queries the local database
 * for stored dynamic questions for the current combination, combination type, question mode and
 * customer. If none are found it opens Product_CategoryList, if a match exists for today's date it
 * opens CategoryList_Offline, and otherwise it asks whether to continue with the old data or erase
 * it. Any other customer type opens ATMlistactivity, which receives the icon as PNG bytes when the
 * row has one.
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
import com.valrolin.fieldcloudplus.serviceold.ATMlistactivity;
import com.valrolin.fieldcloudplus.serviceold.CategoryList_Offline;
import com.valrolin.fieldcloudplus.serviceold.Product_CategoryList;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each row's routing depends on both the icon and the type at its position, so the image list and
 * the type list must be at least as long as the customer list.
 */
public class customerlistadapter extends ArrayAdapter<String> {

    /**
     * Passed unchanged to every launched screen as "questionmode", "combinationname" and
     * "combinationtype", and used as arguments of the database lookups.
     */
    String question, combination, combinationtype;

    /**
     * Created once per adapter in the constructor and shared by every row's click handler and
     * dialog.
     */
    private sqldatabase mDbHelper;
    private Context mycontext;
    private ArrayList<String> Customers;
    /**
     * A null entry means the row has no picture: it shows a built-in help icon, and the ATM list
     * gets an empty string instead of bytes.
     */
    private ArrayList<Bitmap> customerimage;
    private ArrayList<String> Customertype;

    public customerlistadapter(Context context, ArrayList<String> Customers, ArrayList<Bitmap> customerimage, ArrayList<String> Customertype, String question, String combination, String combinationtype) {
        super(context, R.layout.custom_customerlist, Customers);
        mycontext = context;
        this.Customers = Customers;
        this.customerimage = customerimage;
        this.Customertype = Customertype;
        this.question = question;
        this.combination = combination;
        this.combinationtype = combinationtype;
        mDbHelper = new sqldatabase(mycontext);

    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        holder viewHolder = new holder();
        LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row inflates the layout and caches its two views in a holder tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_customerlist, parent, false);

            viewHolder.customer = (TextView) convertView.findViewById(R.id.customername);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.customericon);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (holder) convertView.getTag();
        }
        // Name and icon are set on every bind, including for recycled rows, so a row never keeps
        // the previous customer's data.
        viewHolder.customer.setText(Customers.get(position));

        if (customerimage.get(position) == null) {
            viewHolder.icon.setImageResource(R.drawable.ic_action_help);
        } else {
            viewHolder.icon.setImageBitmap(customerimage.get(position));
        }

        // A fresh listener is attached on each bind and captures this position, so a tap on a
        // recycled row routes the customer it now shows.
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.content_customerlist);
        // This is the same view as the holder's name field; its text at tap time is the name set
        // from the customer list above, and every launched screen receives that text.
        final TextView customername = (TextView) convertView.findViewById(R.id.customername);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-image and image branches handle individual customers the same way; they
                // differ only in the icon extra sent to the ATM list.
                if (customerimage.get(position) == null) {
                    // Type matching ignores case, so "Individual" also takes this path; every
                    // other type goes to the ATM list.
                    if (Customertype.get(position).equalsIgnoreCase("individual")) {
                        // The sixth argument is the fixed text "no data available", the same text
                        // sent as the "facility" extra to whichever screen opens next.
                        Cursor dynamic = mDbHelper.get_dynamicquestions_combination(combination, combinationtype, Customertype.get(position), question, customername.getText().toString(), "no data available");
                        // A null cursor counts as no stored questions for this customer, so a
                        // fresh question flow starts in Product_CategoryList.
                        if (dynamic == null) {
                            Intent intent = new Intent(mycontext, Product_CategoryList.class);
                            intent.putExtra("customername", customername.getText().toString());
                            intent.putExtra("customertype", Customertype.get(position));
                            intent.putExtra("facility", "no data available");
                            intent.putExtra("combinationname", combination);
                            intent.putExtra("combinationtype", combinationtype);
                            intent.putExtra("questionmode", question);
                            mycontext.startActivity(intent);
                        } else {
                            // The cursor serves only as an existence check, so it is closed at
                            // once, before the second query runs.
                            dynamic.close();
                            // Today's date in the device's default time zone, written as a
                            // four-digit year, two-digit month and two-digit day separated by
                            // dashes; it is the extra argument of the dated lookup.
                            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                            Cursor dynamicaendingnews = mDbHelper.get_dynamicquestions_combination_date(combination, combinationtype, Customertype.get(position), question, customername.getText().toString(), "no data available", date);
                            // A non-null result from the dated lookup opens the stored questions
                            // in CategoryList_Offline without asking.
                            if (dynamicaendingnews != null) {
                                dynamicaendingnews.close();
                                Intent intent = new Intent(mycontext, CategoryList_Offline.class);
                                intent.putExtra("combinationname", combination);
                                intent.putExtra("combinationtype", combinationtype);
                                intent.putExtra("questionmode", question);
                                intent.putExtra("customertype", Customertype.get(position));
                                intent.putExtra("customername", customername.getText().toString());
                                intent.putExtra("facility", "no data available");
                                mycontext.startActivity(intent);
                            } else {

                                // Stored data exists but the dated lookup found none, so the user
                                // chooses between keeping that data and erasing it.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
                                builder.setTitle("Backup");
                                builder.setIcon(R.drawable.ic_action_backup);
                                builder.setMessage("You Have Old Downloads Do You Want to Continue?");
                                // Continue opens the offline list with the same extras as the
                                // direct path above.
                                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent intent = new Intent(mycontext, CategoryList_Offline.class);
                                        intent.putExtra("combinationname", combination);
                                        intent.putExtra("combinationtype", combinationtype);
                                        intent.putExtra("questionmode", question);
                                        intent.putExtra("customertype", Customertype.get(position));
                                        intent.putExtra("customername", customername.getText().toString());
                                        intent.putExtra("facility", "no data available");
                                        mycontext.startActivity(intent);

                                    }
                                });
                                // Discard erases nothing by itself; it opens a second dialog
                                // asking for confirmation.
                                builder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mycontext);
                                        alertDialog.setTitle("Are you sure?");
                                        alertDialog.setIcon(R.drawable.ic_action_delete);
                                        alertDialog.setMessage("Erase all data from local inspections");
                                        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Neither deletion call takes a customer or
                                                // combination argument, so the erase is not limited
                                                // to this row; the new Product_CategoryList screen
                                                // starts only after both calls.
                                                mDbHelper.delete_dynamicquestions_local_all();
                                                mDbHelper.delete_answers_local_all();

                                                Intent intent = new Intent(mycontext, Product_CategoryList.class);
                                                intent.putExtra("customername", customername.getText().toString());
                                                intent.putExtra("customertype", Customertype.get(position));
                                                intent.putExtra("facility", "no data available");
                                                intent.putExtra("combinationname", combination);
                                                intent.putExtra("combinationtype", combinationtype);
                                                intent.putExtra("questionmode", question);
                                                mycontext.startActivity(intent);

                                            }
                                        });
                                        // No leaves all stored data in place; the button only
                                        // closes the confirmation dialog.
                                        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).create();
                                        alertDialog.show();

                                    }
                                }).create();
                                builder.show();
                            }
                        }
                    } else {
                        // Extra keys on this path start with capitals ("Customername",
                        // "Customertype", "Customericon"), unlike the lowercase keys sent to the
                        // other screens, so the receiver must read these exact names.
                        Intent intent = new Intent(mycontext, ATMlistactivity.class);
                        intent.putExtra("Customername", customername.getText().toString());
                        intent.putExtra("Customertype", Customertype.get(position));
                        // Without an icon the "Customericon" extra is an empty String, while the
                        // image branch sends a byte array under the same key, so the receiver has
                        // to handle both types.
                        intent.putExtra("Customericon", "");
                        intent.putExtra("combinationname", combination);
                        intent.putExtra("combinationtype", combinationtype);
                        intent.putExtra("questionmode", question);
                        mycontext.startActivity(intent);
                    }
                } else {
                    // The bitmap is encoded to PNG on each tap; the quality value 100 has no
                    // effect for PNG, which is lossless.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    customerimage.get(position).compress(Bitmap.CompressFormat.PNG, 100, stream);
                    // The encoded bytes go only to the ATM list below; the individual path that
                    // follows passes no icon.
                    byte[] byteimage = stream.toByteArray();
                    if (Customertype.get(position).equalsIgnoreCase("individual")) {
                        // Same lookup and three-way routing as in the no-image branch: no cursor
                        // opens Product_CategoryList, a dated match opens CategoryList_Offline,
                        // and otherwise the continue-or-discard dialog appears.
                        Cursor dynamic = mDbHelper.get_dynamicquestions_combination(combination, combinationtype, Customertype.get(position), question, customername.getText().toString(), "no data available");
                        if (dynamic == null) {
                            Intent intent = new Intent(mycontext, Product_CategoryList.class);
                            intent.putExtra("customername", customername.getText().toString());
                            intent.putExtra("customertype", Customertype.get(position));
                            intent.putExtra("facility", "no data available");
                            intent.putExtra("combinationname", combination);
                            intent.putExtra("combinationtype", combinationtype);
                            intent.putExtra("questionmode", question);
                            mycontext.startActivity(intent);
                        } else {
                            dynamic.close();
                            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                            Cursor dynamicaendingnews = mDbHelper.get_dynamicquestions_combination_date(combination, combinationtype, Customertype.get(position), question, customername.getText().toString(), "no data available", date);
                            if (dynamicaendingnews != null) {
                                dynamicaendingnews.close();
                                Intent intent = new Intent(mycontext, CategoryList_Offline.class);
                                intent.putExtra("combinationname", combination);
                                intent.putExtra("combinationtype", combinationtype);
                                intent.putExtra("questionmode", question);
                                intent.putExtra("customertype", Customertype.get(position));
                                intent.putExtra("customername", customername.getText().toString());
                                intent.putExtra("facility", "no data available");
                                mycontext.startActivity(intent);
                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
                                builder.setTitle("Backup");
                                builder.setIcon(R.drawable.ic_action_backup);
                                builder.setMessage("You Have Old Downloads Do You Want to Continue?");
                                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent intent = new Intent(mycontext, CategoryList_Offline.class);
                                        intent.putExtra("combinationname", combination);
                                        intent.putExtra("combinationtype", combinationtype);
                                        intent.putExtra("questionmode", question);
                                        intent.putExtra("customertype", Customertype.get(position));
                                        intent.putExtra("customername", customername.getText().toString());
                                        intent.putExtra("facility", "no data available");
                                        mycontext.startActivity(intent);

                                    }
                                });
                                // Confirming in the follow-up dialog erases the local question and
                                // answer data before starting over in Product_CategoryList.
                                builder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mycontext);
                                        alertDialog.setTitle("Are you sure?");
                                        alertDialog.setIcon(R.drawable.ic_action_delete);
                                        alertDialog.setMessage("Erase all data from local inspections");
                                        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                mDbHelper.delete_dynamicquestions_local_all();
                                                mDbHelper.delete_answers_local_all();

                                                Intent intent = new Intent(mycontext, Product_CategoryList.class);
                                                intent.putExtra("customername", customername.getText().toString());
                                                intent.putExtra("customertype", Customertype.get(position));
                                                intent.putExtra("facility", "no data available");
                                                intent.putExtra("combinationname", combination);
                                                intent.putExtra("combinationtype", combinationtype);
                                                intent.putExtra("questionmode", question);
                                                mycontext.startActivity(intent);

                                            }
                                        });
                                        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).create();
                                        alertDialog.show();

                                    }
                                }).create();
                                builder.show();
                            }
                        }
                    } else {
                        Intent intent = new Intent(mycontext, ATMlistactivity.class);
                        intent.putExtra("Customername", customername.getText().toString());
                        intent.putExtra("Customertype", Customertype.get(position));
                        // Here the icon extra is the PNG byte array, in place of the empty string
                        // used when the row has no image.
                        intent.putExtra("Customericon", byteimage);
                        intent.putExtra("combinationname", combination);
                        intent.putExtra("combinationtype", combinationtype);
                        intent.putExtra("questionmode", question);
                        mycontext.startActivity(intent);
                    }
                }
            }
        });


        return convertView;
    }


    /**
     * Caches the row's name and icon views, kept as the row view's tag.
     */
    private static class holder {
        TextView customer;
        ImageView icon;
    }


}
