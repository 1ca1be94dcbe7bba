/*
 * Fills a list with one row per ATM id, showing its address, QR code value and coordinates beside
 * a shared customer icon. Tapping a row checks the local database to decide which screen comes
 * next. If no stored dynamic questions exist for this combination and facility,
 * Product_CategoryList opens. If stored questions exist for today's date, CategoryList_Offline
 * opens. If only older stored questions exist, a dialog lets the user either continue with them or
 * erase all local questions and answers and start over in Product_CategoryList. A second path
 * starts a QR scan when a network is available, and falls back to the store page of the scanner
 * app.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.ATMlistactivity;
import com.valrolin.fieldcloudplus.serviceold.CategoryList_Offline;
import com.valrolin.fieldcloudplus.serviceold.Product_CategoryList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class atmlistadapter extends ArrayAdapter<String> {
    public static String wantedqrcode = "";
    /**
     * The six ArrayLists are parallel to atmids, so the entry at index i of each one describes the
     * same ATM.
     */
    private Context mycontext;
    private ArrayList<String> atmids, atmaddress, atmphonenumbers, atmqrcode, atmlatitude, atmlongitude;
    /**
     * These values are the same for every row and are passed unchanged into the database lookups
     * and the Intent extras.
     */
    private String customername, customertype, question, combination, combinationtype;
    private Bitmap customericon;
    private sqldatabase mDbHelper;

    public static Double wantedlatitude = 0.0, wantedlongitude = 0.0;

    public atmlistadapter(Context applicationContext,
                          ArrayList<String> atmids,
                          ArrayList<String> atmaddress,
                          ArrayList<String> atmphonenumbers,
                          ArrayList<String> atmqrcode,
                          ArrayList<String> atmlatitude,
                          ArrayList<String> atmlongitude,
                          String customername,
                          Bitmap customericon,
                          String customertype,
                          String question,
                          String combination,
                          String combinationtype) {
        // The adapter's item count comes from atmids. Each other list must therefore hold at least
        // as many entries as atmids, or getView fails with an IndexOutOfBoundsException.
        super(applicationContext, R.layout.custom_atmlistactivity, atmids);
        this.mycontext = applicationContext;
        this.atmids = atmids;
        this.atmaddress = atmaddress;
        this.atmphonenumbers = atmphonenumbers;
        this.atmqrcode = atmqrcode;
        this.atmlatitude = atmlatitude;
        this.atmlongitude = atmlongitude;
        this.customername = customername;
        this.customericon = customericon;
        this.customertype = customertype;
        this.question = question;
        this.combination = combination;
        this.combinationtype = combinationtype;
        // One database helper is created for each adapter and is shared by every row's click
        // listener.
        mDbHelper = new sqldatabase(mycontext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder holder = new holder();
        LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated and its children looked up only when the list supplies no recycled
        // view. A recycled view brings back the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_atmlistactivity, parent, false);
            holder.atm = (TextView) convertView.findViewById(R.id.atm);
            holder.customericon = (ImageView) convertView.findViewById(R.id.customersicon);
            holder.Address = (TextView) convertView.findViewById(R.id.Address);
            holder.scan = (ImageView) convertView.findViewById(R.id.scan);
            // The scan icon is hidden once when the row is inflated. Nothing later makes it
            // visible again.
            holder.scan.setVisibility(View.GONE);
            holder.qrcodevalue = (TextView) convertView.findViewById(R.id.qrcodevalue);
            holder.qrcodelatitude = (TextView) convertView.findViewById(R.id.qrcodelatitude);
            holder.qrcodelongitude = (TextView) convertView.findViewById(R.id.qrcodelongitude);
            convertView.setTag(holder);
        } else {
            holder = (holder) convertView.getTag();
        }
        holder.atm.setText(atmids.get(position));

        // With no customer bitmap supplied, every row falls back to the generic help icon.
        if (customericon == null) {
            holder.customericon.setImageResource(R.drawable.ic_action_help);
        } else {
            holder.customericon.setImageBitmap(customericon);
        }

        holder.Address.setText(atmaddress.get(position));
        holder.qrcodevalue.setText(atmqrcode.get(position));
        holder.qrcodelatitude.setText(atmlatitude.get(position));
        holder.qrcodelongitude.setText(atmlongitude.get(position));

        TextView atm = (TextView) convertView.findViewById(R.id.atm);

        ImageView scan = (ImageView) convertView.findViewById(R.id.scan);

        TextView qrcodevalue = (TextView) convertView.findViewById(R.id.qrcodevalue);

        TextView qrcodelatitude = (TextView) convertView.findViewById(R.id.qrcodelatitude);

        TextView qrcodelongitude = (TextView) convertView.findViewById(R.id.qrcodelongitude);

        // The listener is attached again on every bind so that the captured position matches the
        // ATM the recycled row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // A null result means no dynamic questions are stored for this combination and
                // facility. Any other result is treated as a Cursor and closed before the date
                // check runs.
                Object countofdynamic = mDbHelper.get_dynamicquestions_combination(combination, combinationtype, customertype, question, customername, atmids.get(position));
                // With nothing stored locally, the category list screen opens with the combination
                // details as extras.
                if (countofdynamic == null) {
                    Intent homepage = new Intent(mycontext, Product_CategoryList.class);
                    homepage.putExtra("customername", customername);
                    homepage.putExtra("customertype", customertype);
                    homepage.putExtra("facility", atmids.get(position));


                    /**
                     * Put extra combination details
                     */
                    homepage.putExtra("combinationname", combination);
                    homepage.putExtra("combinationtype", combinationtype);
                    homepage.putExtra("questionmode", question);
                    mycontext.startActivity(homepage);
                } else {
                    ((android.database.Cursor) countofdynamic).close();


                    /**
                     * Intent from offline mode
                     */

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The pattern gives a four-digit year, two-digit month and two-digit day, and
                    // this string is used to match rows saved today.
                    String currentDateandTime = sdf.format(new Date());

                    // This lookup uses the same keys as the first one and adds the current date. A
                    // non-null result means today's stored questions can be reused.
                    Object localdatacount = mDbHelper.get_dynamicquestions_combination_date(combination, combinationtype, customertype, question, customername, atmids.get(position), currentDateandTime);

                    // The Cursor is closed before the offline screen starts, so it is not left
                    // open.
                    if (localdatacount != null) {
                        ((android.database.Cursor) localdatacount).close();
                        Intent localdata = new Intent(mycontext, CategoryList_Offline.class);
                        /**
                         * Put extra combination details
                         */
                        localdata.putExtra("combinationname", combination);
                        localdata.putExtra("combinationtype", combinationtype);
                        localdata.putExtra("questionmode", question);
                        localdata.putExtra("customertype", customertype);
                        localdata.putExtra("customername", customername);
                        localdata.putExtra("facility", atmids.get(position));

                        mycontext.startActivity(localdata);
                    } else {
                        // Stored questions exist, but none are from today. The user chooses
                        // between reusing the older download and discarding it.
                        AlertDialog.Builder dialog10 = new AlertDialog.Builder(
                                mycontext);
                        dialog10.setTitle("Backup");
                        dialog10.setIcon(R.drawable.ic_action_backup);
                        dialog10.setMessage("You Have Old Downloads Do You Want to Continue?");
                        // "Continue" opens the offline category screen with the same extras as the
                        // today branch, so the old stored questions are used.
                        dialog10.setPositiveButton("Continue",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        Intent oldx = new Intent(mycontext, CategoryList_Offline.class);

                                        /**
                                         * Put extra combination details
                                         */
                                        oldx.putExtra("combinationname", combination);
                                        oldx.putExtra("combinationtype", combinationtype);
                                        oldx.putExtra("questionmode", question);
                                        oldx.putExtra("customertype", customertype);
                                        oldx.putExtra("customername", customername);
                                        oldx.putExtra("facility", atmids.get(position));
                                        mycontext.startActivity(oldx);

                                    }
                                });
                        // "Discard" asks for a second confirmation before anything is deleted.
                        dialog10.setNegativeButton("Discard",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        AlertDialog.Builder dialog11 = new AlertDialog.Builder(
                                                mycontext);
                                        dialog11.setTitle("Are you sure?");
                                        dialog11.setIcon(R.drawable.ic_action_delete);
                                        dialog11.setMessage(
                                                "Erase all data from local inspections");
                                        dialog11.setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int whichButton) {


                                                        // Both delete calls end in "_all", so they wipe the
                                                        // local dynamic questions and answers, not only
                                                        // those for this facility. After that the category
                                                        // list screen opens as if nothing had been stored.
                                                        mDbHelper.delete_dynamicquestions_local_all();
                                                        mDbHelper.delete_answers_local_all();

                                                        Intent homepage = new Intent(mycontext, Product_CategoryList.class);
                                                        homepage.putExtra("customername", customername);
                                                        homepage.putExtra("customertype", customertype);
                                                        homepage.putExtra("facility", atmids.get(position));


                                                        /**
                                                         * Put extra combination details
                                                         */
                                                        homepage.putExtra("combinationname", combination);
                                                        homepage.putExtra("combinationtype", combinationtype);
                                                        homepage.putExtra("questionmode", question);
                                                        mycontext.startActivity(homepage);

                                                    }
                                                });
                                        // "No" only closes the confirmation. Nothing is deleted
                                        // and no screen opens.
                                        dialog11.setNegativeButton("No",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                    }
                                                }).create();
                                        dialog11.show();
                                    }
                                }).create();
                        dialog10.show();
                    }
                }

            }
        });

        return convertView;
    }


    /**
     * A holder that caches one row's child views in the row's tag.
     */
    private static class holder {
        TextView atm;
        ImageView customericon;
        TextView Address;
        ImageView scan;
        TextView qrcodevalue;
        TextView qrcodelatitude;
        TextView qrcodelongitude;
    }


    /**
     * Shows a prompt whose OK button starts the QR scan through qrcode().
     */
    public void alertdialog_forauthentication() {
        AlertDialog.Builder dialog1234 = new AlertDialog.Builder(mycontext);
        dialog1234.setTitle("QRCode");
        dialog1234.setIcon(R.drawable.ic_action_qrcode);
        dialog1234.setMessage("Authenticate ATM presence with QR Code");
        dialog1234.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        qrcode();
                    }
                }).create();
        dialog1234.show();
    }

    /**
     * Runs only when isNetworkAvailable returns true. Otherwise it shows a toast and does nothing
     * more.
     */
    public void qrcode() {
        if (isNetworkAvailable() == true) {
            try {
                // The ZXing scan intent is started for a result with request code 0 from the
                // ATMlistactivity context. The scanned value therefore comes back to that
                // activity, not to this adapter.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                ((Activity) ATMlistactivity.atmlistactivitycontext).startActivityForResult(intent, 0);
            } catch (Exception e) {

                // Any exception while launching the scanner, such as no app handling the scan
                // action, sends the user to the scanner app's store listing.
                Uri marketUri = Uri.parse("market://details?id=com.google.zxing.client.android");
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                mycontext.startActivity(marketIntent);
            }
        } else {
            Toast.makeText(mycontext, "Please connect the internet", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                wifiInfo.isConnectedOrConnecting();
            }
            return true;
        } else {
            return false;
        }
    }
}
