/*
 * Binds each facility (ATM) row from parallel lists of ids, addresses, QR codes and coordinates,
 * using one customer icon for every row. A row click checks the local database for saved dynamic
 * questions for this combination, customer and facility. With none saved it starts a fresh
 * inspection in Facility_CategoryList. With data saved today it resumes in CategoryList_Offline.
 * With older data it asks whether to continue offline or discard all local data and start fresh. A
 * separate QR path runs alertdialog_forauthentication, then qrcode, which checks
 * isNetworkAvailable before launching an external scanner through ATMlistactivity's static
 * context.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.database.Cursor;
import android.annotation.SuppressLint;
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
import com.valrolin.fieldcloudplus.serviceold.Facility_CategoryList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class facility_atmlistadapter extends ArrayAdapter<String> {
	private Context mycontext;
	/**
	 * Backing list given to the superclass, so its size sets the row count; every other list is
	 * read at the same position and needs at least as many entries, or get(position) throws.
	 */
	private ArrayList<String> atmids;
	private ArrayList<String> atmaddress;
	private ArrayList<String> atmphonenumbers;
	private ArrayList<String> atmqrcode;
	private ArrayList<String> atmlatitude;
	private ArrayList<String> atmlongitude;
	private String customername;
	/**
	 * One bitmap shared by all rows; when null, each row shows the help drawable instead.
	 */
	private Bitmap customericon;
	private String customertype;
	/**
	 * Static, so these values are shared by every adapter instance and any class can read or write
	 * them without a reference.
	 */
	public static String wantedqrcode = "";
	public static Double wantedlongitude = 0.0,wantedlatitude = 0.0;
	private String question,combination,combinationtype;

	/**
	 * Created once per adapter; only the row click handler uses it for the saved-inspection
	 * queries and the local delete calls.
	 */
	private sqldatabase mDbHelper;

	public facility_atmlistadapter(Context context,ArrayList<String> atmids,ArrayList<String> atmaddress,ArrayList<String> atmphonenumbers, 
			ArrayList<String> atmqrcode,ArrayList<String> atmlatitude,ArrayList<String> atmlongitude,String customername, 
			Bitmap customericon,String customertype,String question,String combination,String combinationtype) {
		// Passing atmids here means the base adapter's count and getItem follow that list.
		super(context, R.layout.custom_atmlistactivity, atmids);
		mycontext = context;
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
		mDbHelper = new sqldatabase(mycontext);	
	}

	/**
	 * Caches the row's child views and is stored as the row's tag, so a recycled row skips the
	 * findViewById calls.
	 */
	private static class holder {
		TextView atm;
		ImageView customericon;
		TextView Address;
		ImageView scan;
		TextView qrcodevalue,qrcodelatitude,qrcodelongitude;
	}

	@SuppressLint("SimpleDateFormat")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This fresh holder is only kept for new rows; for a recycled row it is replaced by the
		// one stored in the tag.
		holder viewHolder = new holder();
		LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.custom_atmlistactivity, parent,false);
			viewHolder.atm = (TextView) convertView.findViewById(R.id.atm);
			viewHolder.customericon = (ImageView) convertView.findViewById(R.id.customersicon);
			viewHolder.Address = (TextView) convertView.findViewById(R.id.Address);
			viewHolder.scan = (ImageView) convertView.findViewById(R.id.scan);
			// Hidden only when the row is first inflated; nothing here makes it visible, so
			// recycled rows keep it hidden.
			viewHolder.scan.setVisibility(View.GONE);
			viewHolder.qrcodevalue = (TextView) convertView.findViewById(R.id.qrcodevalue);
			viewHolder.qrcodelatitude = (TextView) convertView.findViewById(R.id.qrcodelatitude);
			viewHolder.qrcodelongitude = (TextView) convertView.findViewById(R.id.qrcodelongitude);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (holder) convertView.getTag();
		}
		viewHolder.atm.setText(atmids.get(position));
		if(customericon == null){
			viewHolder.customericon.setImageResource(R.drawable.ic_action_help);
		}else{
			viewHolder.customericon.setImageBitmap(customericon);
		}
		viewHolder.Address.setText(atmaddress.get(position));
		viewHolder.qrcodevalue.setText(atmqrcode.get(position));
		viewHolder.qrcodelatitude.setText(atmlatitude.get(position));
		viewHolder.qrcodelongitude.setText(atmlongitude.get(position));

		TextView atm = (TextView)convertView.findViewById(R.id.atm);
		ImageView scan = (ImageView) convertView.findViewById(R.id.scan);
		TextView qrcodevalue = (TextView)convertView.findViewById(R.id.qrcodevalue);
		TextView qrcodelatitude = (TextView)convertView.findViewById(R.id.qrcodelatitude);
		TextView qrcodelongitude = (TextView)convertView.findViewById(R.id.qrcodelongitude);

		// Set again on every bind so the listener uses this call's position; a recycled row's old
		// listener is replaced.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code treats a null cursor as no saved questions for this facility and opens
				// a fresh category list.
				Cursor ATM = mDbHelper.get_dynamicquestions_combination(combination, combinationtype, customertype, question, customername, atmids.get(position));
				
				if(ATM == null){
					Intent in3 = new Intent(mycontext,Facility_CategoryList.class);
					in3.putExtra("customername", customername);
					in3.putExtra("customertype", customertype);
					in3.putExtra("facility", atmids.get(position));
					in3.putExtra("combinationname", combination);
					in3.putExtra("combinationtype", combinationtype);
					in3.putExtra("questionmode", question);
					mycontext.startActivity(in3);				
				}else{
					// Only whether the cursor exists matters, so it is closed at once.
					ATM.close();
					// Four-digit year, two-digit month and day joined by hyphens; the date query
					// must store dates in the same form to match.
					SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd");
					String currentdate= timeStampFormat.format(new Date());
					
					Cursor CusTyp = mDbHelper.get_dynamicquestions_combination_date(combination, combinationtype, customertype, question, customername, atmids.get(position),currentdate);
					// The cursor is closed before the null test below, which uses only the
					// reference and not the cursor's data.
					if(CusTyp != null){
						CusTyp.close();
					}

					if(CusTyp == null){
						// Reached when saved data exists but none of it matches today's date.
						AlertDialog.Builder abli = new AlertDialog.Builder(mycontext);
						abli.setTitle("Backup");
						abli.setIcon(R.drawable.ic_action_backup);
						abli.setMessage("You Have Old Downloads Do You Want to Continue?");
						abli.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								Intent in3 = new Intent(mycontext,CategoryList_Offline.class);
								in3.putExtra("combinationname", combination);
								in3.putExtra("combinationtype", combinationtype);
								in3.putExtra("questionmode", question);
								in3.putExtra("customertype", customertype);
								in3.putExtra("customername", customername);
								in3.putExtra("facility", atmids.get(position));
								mycontext.startActivity(in3);				
							}
						});
						// Discard needs a second confirmation because it erases local data.
						abli.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								AlertDialog.Builder abli = new AlertDialog.Builder(mycontext);
								abli.setTitle("Are you sure?");
								abli.setIcon(R.drawable.ic_action_delete);
								abli.setMessage("Erase all data from local inspections");
								abli.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
										// Neither delete call takes an argument, so neither is
										// limited to this facility or combination; the fresh
										// category list starts after both finish.
										mDbHelper.delete_dynamicquestions_local_all();
										mDbHelper.delete_answers_local_all();
										Intent in3 = new Intent(mycontext,Facility_CategoryList.class);
										in3.putExtra("customername", customername);
										in3.putExtra("customertype", customertype);
										in3.putExtra("facility", atmids.get(position));
										in3.putExtra("combinationname", combination);
										in3.putExtra("combinationtype", combinationtype);
										in3.putExtra("questionmode", question);
										mycontext.startActivity(in3);				
									}
								});
								// No only closes the confirmation and keeps the saved data.
								abli.setNegativeButton("No", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
									}
								});
								// Builder.show() creates and shows its own dialog, so the dialog
								// from create() is not the one shown.
								abli.create();
								abli.show();
							}
						});
						abli.create();
						abli.show();
					}else{					
						// Saved data from today exists, so the offline list resumes without
						// asking.
						Intent in3 = new Intent(mycontext,CategoryList_Offline.class);
						in3.putExtra("combinationname", combination);
						in3.putExtra("combinationtype", combinationtype);
						in3.putExtra("questionmode", question);
						in3.putExtra("customertype", customertype);
						in3.putExtra("customername", customername);
						in3.putExtra("facility", atmids.get(position));
						mycontext.startActivity(in3);				
					}
				}
			}	
		});

		return convertView;
	}

	/**
	 * Pressing OK runs qrcode(); the dialog offers no other button.
	 */
	public void alertdialog_forauthentication(){
		AlertDialog.Builder abldi = new AlertDialog.Builder(mycontext);
		abldi.setTitle("QRCode");
		abldi.setIcon(R.drawable.ic_action_qrcode);
		abldi.setMessage("Authenticate ATM presence with QR Code");
		abldi.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog,int whichButton) {
				qrcode();
			}
		});
		abldi.create();
		abldi.show();
	}

	/**
	 * The result goes to ATMlistactivity's onActivityResult with request code 0, because the scan
	 * is started through that activity's static context. Any exception from the cast or from the
	 * launch, such as no app handling the scan action, opens the scanner's market page instead.
	 */
	public void qrcode(){
		if(isNetworkAvailable()){
			try{
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE","QR_CODE_MODE");
				((Activity) ATMlistactivity.atmlistactivitycontext).startActivityForResult(intent, 0);
			}catch(Exception e){
				Uri marketUri = Uri.parse("market://details?id=com.google.zxing.client.android");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
				mycontext.startActivity(marketIntent);
			}
		}else{
			Toast.makeText(mycontext, "Please connect the internet",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns false when there is no active network or it is not connected. Both branches after
	 * the Wi-Fi check return true, so any connected network gives true.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			return false;
		} else {
			NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
				return true;
			}
			return true;
		}
	}
}
