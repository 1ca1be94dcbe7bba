/*
 * Attaches spare parts to a service ticket: a catalogue fetched from the server fills the product
 * arrays, a full-screen popup lets the user filter and pick one, and each pick is written to the
 * local sqldatabase before the ticket's stored rows are reloaded into the list. onCreate reads the
 * ticket, company and combination extras, starts GetSpares and shows rows already stored for the
 * ticket. GetSpares has to fill products, sku, stock and itemamount before showpopup builds its
 * adapter from them. ProductClick, submit and next all insert through the same insert_spares call,
 * and selectionsaved decides whether submit and next add their own row.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.insertspareslistadapter;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.spareslistadapteredit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsertSpares extends AppCompatActivity {
    /**
     * Two sets of parallel arrays, each indexed alike: products, sku, stock and itemamount hold
     * the server catalogue filled by GetSpares, while item_id, item_name, quantity, totalamount,
     * item_sku and item_rate hold the rows stored locally for the ticket, rebuilt after each
     * insert or delete.
     */
    String[] products, sku, quantity,stock, totalamount, item_id, item_name,item_sku,item_rate;
    int[] itemamount;

    private Context mycontext;

    /**
     * Created anew by each showpopup call; ProductClick dismisses it, so the popup must have been
     * shown before a product is picked.
     */
    private PopupWindow mPopupWindow;
    private sqldatabase mDbHelper;

    private insertspareslistadapter spareadapter;
    spareslistadapteredit adapter;

    private String selectedcompanyname = "";
    private String selectedcombinationname = "";
    private String selectedcombinationtype = "";
    private String selectedticketnumber = "";

    ProgressDialog pDialog;

    TextView result;

    ListView sparelistview;

    
    
    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();

    /**
     * Raw array from the last successful response; its length sizes the four catalogue arrays.
     */
    JSONArray getproducts = null;


    // url to get the spares list
    private static final String GET_URL = "http://warehouse-host.example/WareHouseApp/get_spares.php";

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * TAG_PRODUCTS names the array whose items are read for item_name, sku, stock and sellprice;
     * TAG_MESSAGE is read only when success is not 1.
     */
    private static final String TAG_PRODUCTS = "product";
    private static final String TAG_MESSAGE = "message";

    /**
     * Current pick, overwritten by each ProductClick and read by every insert_spares call in this
     * class.
     */
    String selecteditem = "";
    String selectedsku = "";

    int selectedamount = 0;
    int selectedtotal = 0;
    /**
     * Never changed in this class, so the stored total equals the unit amount: a pick priced 250
     * stores quantity 1 and total 1 × 250 = 250.
     */
    int selectedquantity = 1;
    /**
     * Set to true only by ProductClick and not reset here; while true, submit and next skip their
     * insert, so the pick already saved is not stored twice.
     */
    boolean selectionsaved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spareparts);
        mycontext = this;
        mDbHelper = new sqldatabase(mycontext);

        // getExtras() must return a bundle, so the caller has to pass these extras; the ticket
        // number keys both the local query and every inserted row.
        selectedticketnumber = getIntent().getExtras().getString("ticketnumber");
        selectedcombinationname = getIntent().getExtras().getString("combinationname");
        selectedcombinationtype = getIntent().getExtras().getString("combinationtype");
        selectedcompanyname = getIntent().getExtras().getString("companyname");

        // Runs the catalogue download off the main thread while the stored rows below are read;
        // its progress dialog blocks input until it ends.
        new GetSpares().execute();

        result = (TextView)findViewById(R.id.result);

        sparelistview = (ListView)findViewById(R.id.sparelistview);

        Cursor getspares = mDbHelper.get_spareparts(selectedticketnumber);

        // Arrays are sized from the cursor count so index i in each holds columns from the same
        // row; an empty cursor gives zero-length arrays, which still go to the adapter below.
        if(getspares!=null) {
            item_id = new String[getspares.getCount()];
            item_name = new String[getspares.getCount()];
            quantity = new String[getspares.getCount()];
            totalamount = new String[getspares.getCount()];
            item_sku = new String[getspares.getCount()];
            item_rate = new String[getspares.getCount()];
        }
        // moveToFirst returns false on an empty cursor, which skips the do-while that would
        // otherwise read a first row that does not exist.
        if (getspares != null && getspares.moveToFirst()) {
            int i = 0;
            do {
                item_id[i] = getspares.getString(getspares.getColumnIndex("_id"));
                item_name[i] = getspares.getString(getspares.getColumnIndex("itemname"));
                quantity[i] = getspares.getString(getspares.getColumnIndex("quantity"));
                totalamount[i] = getspares.getString(getspares.getColumnIndex("totalamount"));
                item_sku[i] = getspares.getString(getspares.getColumnIndex("sku"));
                item_rate[i] = getspares.getString(getspares.getColumnIndex("amount"));
                i++;
            }while (getspares.moveToNext());

        }
        // Closing is safe here because the values were already copied into the arrays.
        if (getspares != null) {
            getspares.close();
        }

        // item_name stays null only when get_spareparts returned null; then the "No Spares Added"
        // text is shown in place of the list.
        if(item_name== null){
            sparelistview.setVisibility(View.GONE);
            result.setVisibility(View.VISIBLE);
            result.setText("No Spares Added");
        }
        else{
            // The list drops the old adapter before the one built from the fresh arrays is
            // attached.
            sparelistview.setAdapter(null);
            adapter = new spareslistadapteredit(this,item_id,item_sku,item_name,quantity,item_rate,totalamount);
            sparelistview.setAdapter(adapter);

        }

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
    }

    /**
     * Builds a new full-screen popup on every call, listing the whole catalogue and narrowing it
     * by name as the search text changes.
     */
    public void showpopup(){

        LayoutInflater inflater = (LayoutInflater) mycontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.sparespopup, null);

        /*
            public PopupWindow (View contentView, int width, int height)
                Create a new non focusable popup window which can display the contentView.
                The dimension of the window must be passed to this constructor.

                The popup does not provide any background. This should be handled by
                the content view.

            Parameters
                contentView : the popup's content
                width : the popup's width
                height : the popup's height
        */
        // Initialize a new instance of popup window
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Focusable so the search field inside the popup can take keyboard input.
        mPopupWindow.setFocusable(true);

        ListView lv = (ListView) customView.findViewById(R.id.list_view);

        EditText search = (EditText)customView.findViewById(R.id.inputSearch);

        TextView skuheader = (TextView)customView.findViewById(R.id.sku);
        TextView name = (TextView)customView.findViewById(R.id.name);
        TextView stockheader = (TextView)customView.findViewById(R.id.stock);
        TextView amnt = (TextView)customView.findViewById(R.id.amount);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Splits the screen width, less 20 px, into four equal header columns: on a 1080 px wide
        // screen each header gets (1080 - 20) / 4 = 265 px.
        width = (width-20)/4;

        skuheader.setWidth(width);
        name.setWidth(width);
        stockheader.setWidth(width);
        amnt.setWidth(width);

        // The adapter receives sku, name, stock and price from the catalogue arrays in matching
        // index order.
        spareadapter = new insertspareslistadapter(this, sku, products, stock, itemamount);
        lv.setAdapter(spareadapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text

                if(cs.toString().length()==0){
                    // An empty search restores the full catalogue.
                    lv.setAdapter(null);
                    spareadapter = new insertspareslistadapter(InsertSpares.this, sku, products, stock, itemamount);
                    lv.setAdapter(spareadapter);
                }
                else {

                    // Two passes: the first counts matches to size the result arrays, the second
                    // copies each match's name, sku, stock and price into the same slot m.
                    // Matching is a case-insensitive name prefix, so typing "fi" keeps "Filter"
                    // and "FITTING" but not "Air filter".
                    int n = 0;
                    for (int j = 0; j < products.length; j++) {
                        if (products[j].toLowerCase().startsWith(cs.toString().toLowerCase())) {
                            n++;
                        }
                    }

                    String[] searchprod = new String[n];
                    String[] searchsku = new String[n];
                    String[] searchstock = new String[n];
                    int[] searchamnt = new int[n];

                    int m = 0;
                    for (int i = 0; i < products.length; i++) {

                        if (products[i].toLowerCase().startsWith(cs.toString().toLowerCase())) {
                            searchprod[m] = products[i];
                            searchsku[m] = sku[i];
                            searchstock[m] = stock[i];
                            searchamnt[m] = itemamount[i];

                            m++;
                        }
                    }

                        // A fresh adapter replaces the list contents on each keystroke rather than
                        // filtering the existing one.
                        lv.setAdapter(null);
                        spareadapter = new insertspareslistadapter(InsertSpares.this, searchsku, searchprod, searchstock, searchamnt);
                        lv.setAdapter(spareadapter);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Finally, show the popup window on app
        mPopupWindow.showAtLocation(result, Gravity.CENTER, 0, 0);
    }

    /**
     * Saves the current selection as a new row, unless ProductClick already saved it, and closes. If no product was picked, the row
     * carries the defaults: empty sku and name, amount 0, quantity 1, total 0.
     */
    public void submit(View v){
        // The stored timestamp is local time, 24-hour clock, to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!selectionsaved) {
            mDbHelper.insert_spares(selectedcompanyname, selectedcombinationname, selectedcombinationtype, String.valueOf(selectedticketnumber), selectedsku, selecteditem, String.valueOf(selectedamount), String.valueOf(selectedquantity), String.valueOf(selectedtotal), sdf.format(new Date()));
        }
        finish();
    }
    /**
     * Saves the pending pick the same way submit does, then opens the picker again instead of
     * closing; after a ProductClick the insert is skipped and only the popup opens.
     */
    public void next(View v){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!selectionsaved) {
            mDbHelper.insert_spares(selectedcompanyname, selectedcombinationname, selectedcombinationtype, String.valueOf(selectedticketnumber), selectedsku, selecteditem, String.valueOf(selectedamount), String.valueOf(selectedquantity), String.valueOf(selectedtotal), sdf.format(new Date()));
        }
        showpopup();
    }

    /*
        inflate Menu: add items to the action bar if it is present.
    */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the spares menu
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sparemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_add) {
            // Opens the picker; the call still falls through to the superclass, whose result is
            // returned for every item.
            showpopup();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the picked product, stores it at once as a new row for the ticket, closes the popup
     * and reloads the ticket's rows into the list.
     */
    public void ProductClick(String sku, String item, String stock, int amount){

        selecteditem = item;
        selectedsku = sku;
        selectedamount = amount;
        selectedtotal = selectedquantity * amount;
        // Marking the pick as saved here keeps submit and next from inserting the same row again.
        selectionsaved = true;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mDbHelper.insert_spares(selectedcompanyname, selectedcombinationname, selectedcombinationtype, String.valueOf(selectedticketnumber), selectedsku, selecteditem, String.valueOf(selectedamount), String.valueOf(selectedquantity), String.valueOf(selectedtotal), sdf.format(new Date()));

        // Needs the popup created by showpopup; the reload below runs after the insert so the new
        // part appears in the list.
        mPopupWindow.dismiss();

        // Same reload as in onCreate: every row array is replaced by a fresh one sized from the
        // cursor count.
        Cursor getspares = mDbHelper.get_spareparts(selectedticketnumber);

        if(getspares!=null) {
            item_id = new String[getspares.getCount()];
            item_name = new String[getspares.getCount()];
            quantity = new String[getspares.getCount()];
            totalamount = new String[getspares.getCount()];
            item_sku = new String[getspares.getCount()];
            item_rate = new String[getspares.getCount()];
        }
        if (getspares != null && getspares.moveToFirst()) {
            int i = 0;
            do {
                item_id[i] = getspares.getString(getspares.getColumnIndex("_id"));
                item_name[i] = getspares.getString(getspares.getColumnIndex("itemname"));
                quantity[i] = getspares.getString(getspares.getColumnIndex("quantity"));
                totalamount[i] = getspares.getString(getspares.getColumnIndex("totalamount"));
                item_sku[i] = getspares.getString(getspares.getColumnIndex("sku"));
                item_rate[i] = getspares.getString(getspares.getColumnIndex("amount"));
                i++;
            }while (getspares.moveToNext());

        }
        if (getspares != null) {
            getspares.close();
        }
        if(item_name== null){
            sparelistview.setVisibility(View.GONE);
            result.setVisibility(View.VISIBLE);
            result.setText("No Spares Added");
        }
        else{
            // Both visibilities are reset because an earlier empty state may have hidden the list.
            sparelistview.setVisibility(View.VISIBLE);
            result.setVisibility(View.GONE);
            sparelistview.setAdapter(null);
            adapter = new spareslistadapteredit(this,item_id,item_sku,item_name,quantity,item_rate,totalamount);
            sparelistview.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without inserting, so a pick that ProductClick did not save is dropped.
        finish();
    }

    /**
     * Asks for confirmation, then deletes the row matching id, sku and name and rebuilds the list
     * from the ticket's remaining rows. Parameters are final because the OK listener captures
     * them; the listener's own int is named id1 so it does not hide id.
     */
    public void DeleteClick(final String id, final String selectedsku, final String selectedname){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(InsertSpares.this);
        builder1.setMessage("Delete Selected item?");
        // Not cancelable, so the dialog closes only through OK or CANCEL.
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id1) {
                        long deletecount = mDbHelper.deletesparesnew(id, selectedsku, selectedname);
                        // A count of 0 means nothing matched; the list is left as it is and a
                        // toast reports it.
                        if(deletecount > 0){
                            Log.e("deleted","true");
                            Cursor getspares = mDbHelper.get_spareparts(selectedticketnumber);
                            if (getspares != null) {
                                item_id = new String[getspares.getCount()];
                                item_name = new String[getspares.getCount()];
                                quantity = new String[getspares.getCount()];
                                totalamount = new String[getspares.getCount()];
                                item_sku = new String[getspares.getCount()];
                                item_rate = new String[getspares.getCount()];
                                if (getspares.moveToFirst()) {
                                    int i = 0;
                                    do {
                                        item_id[i] = getspares.getString(getspares.getColumnIndex("_id"));
                                        item_name[i] = getspares.getString(getspares.getColumnIndex("itemname"));
                                        quantity[i] = getspares.getString(getspares.getColumnIndex("quantity"));
                                        totalamount[i] = getspares.getString(getspares.getColumnIndex("totalamount"));
                                        item_sku[i] = getspares.getString(getspares.getColumnIndex("sku"));
                                        item_rate[i] = getspares.getString(getspares.getColumnIndex("amount"));
                                        i++;
                                    } while (getspares.moveToNext());

                                }
                                getspares.close();
                                // With a non-null cursor item_name is an array, so removing the
                                // last row gives zero-length arrays and takes the else branch as
                                // an empty list.
                                if(item_name== null){
                                    Log.e("listview","null");
                                    sparelistview.setVisibility(View.GONE);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText("No Spares Added");
                                }
                                else{
                                    Log.e("listview","coming");
                                    sparelistview.setVisibility(View.VISIBLE);
                                    result.setVisibility(View.GONE);
                                    sparelistview.setAdapter(null);
                                    adapter = new spareslistadapteredit(InsertSpares.this,item_id,item_sku,item_name,quantity,item_rate,totalamount);
                                    sparelistview.setAdapter(adapter);

                                }
                            }
                            else{
                                // A null cursor from get_spareparts is treated as no rows left.
                                sparelistview.setVisibility(View.GONE);
                                result.setVisibility(View.VISIBLE);
                                result.setText("No Spares Added");
                            }
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "No items deleted",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        builder1.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id1) {
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Downloads the spare catalogue for the selected company and fills the four catalogue arrays;
     * onPostExecute closes the activity if nothing was loaded.
     */
    class GetSpares extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field so onPostExecute can dismiss it; not cancelable, so the user waits
            // for the request to end.
            pDialog = new ProgressDialog(InsertSpares.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting all spares from url
         */
        protected String doInBackground(String... args) {
            try {

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("company", selectedcompanyname));

                // getting JSON string from URL
                Log.d("request!", "starting");
                // The request is sent before the connectivity check below, so that check only
                // decides whether the response is read.
                JSONObject json = jsonParser.makeHttpRequest(GET_URL, "GET", params);

                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // Treated as offline only when both Wi-Fi and mobile are DISCONNECTED or absent. Any
                // other state, such as CONNECTING, falls through to reading the response.
                if ((mWifi == null || mWifi.getState() == NetworkInfo.State.DISCONNECTED) && (mMobile == null || mMobile.getState() == NetworkInfo.State.DISCONNECTED)) {

                    // Toasts must be shown on the main thread, so this one is posted from the
                    // background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InsertSpares.this, "No internet connection..", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                else {
                    // success == 1 means the product array is present; any other value returns the
                    // server message.
                    int success = json.getInt(TAG_SUCCESS);
                    Log.e("movie success=", String.valueOf(success));

                    if (success == 1) {
                        // products found
                        // Getting Array of Products
                        getproducts = json.getJSONArray(TAG_PRODUCTS);
                        Log.e("movies found = ", String.valueOf(getproducts.length()));
                        // The four arrays are sized together so index i refers to the same product
                        // in each.
                        products = new String[getproducts.length()];
                        sku = new String[getproducts.length()];
                        stock = new String[getproducts.length()];
                        itemamount = new int[getproducts.length()];

                        // looping through All Products
                        for (int i = 0; i < getproducts.length(); i++) {
                            JSONObject ob = getproducts.getJSONObject(i);

                            products[i] = ob.getString("item_name");
                            Log.e("products " + i, products[i]);
                            sku[i] = ob.getString("sku");
                            Log.e("sku " + i, sku[i]);
                            stock[i] = ob.getString("stock");
                            Log.e("stock " + i, stock[i]);
                            // sellprice arrives as a string and is parsed to a whole number, so
                            // "120" becomes 120.
                            itemamount[i] = Integer.parseInt(ob.getString("sellprice"));
                        }

                    } else {
                        Log.d("Login Failure!", json.getString(TAG_MESSAGE));
                        return json.getString(TAG_MESSAGE);

                    }
                }

            } catch (JSONException e) {
                // A JSONException is only printed; arrays allocated before it keep the entries
                // already read, and null is returned.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * On completion dismiss progress dialog
         **/
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // The result string is not used; only whether products was filled decides. It stays
            // null when offline, when success is not 1, or when parsing failed before the arrays
            // were allocated, and the activity then closes.
            if(products == null){
                Toast.makeText(getApplicationContext(), "No products found",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
