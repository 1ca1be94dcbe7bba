/*
 * Shows one service ticket fetched from a server and lets the signed-in user accept or reject it.
 * onCreate reads the ticket number and status from the launching intent and the company and email
 * from shared preferences, then starts getticketdetails. That task resolves an endpoint by
 * keyword, fetches the ticket, fills string fields on a worker thread and binds them to views in
 * onPostExecute, where it also wires the map, accept and reject handlers. The accept and reject
 * tasks follow the same two-request pattern, record the change in the local sqldatabase on success
 * and finish with RESULT_OK. All three tasks share the status field as their success flag, and
 * each clears its own task field when it ends.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ticketdetailsActivity extends AppCompatActivity 
{

	private Context mycontext;
	private TextView createdon,assignedon,ticketnumber,Categortype,priority,customer,customermode,customertype,
	facility,categorymode,type,callreason,contactperson,phonenumber,designation,group,subgroup,team;
	private ImageView mapicon;
	private Button acceptbutton, rejectbutton;
	private sqldatabase mDbHelper;
	private Snackbar snackBar;
	
	private ListView list;
	/**
	 * Each task field is non-null only while its task runs; the accept button and the rejection
	 * dialog check the two update fields so that only one update can be in flight.
	 */
	private updaterejectdetails updaterejecttask =null;
	private updateacceptdetails updateaccepttask =null;
	private getticketdetails gettask = null;
	LinearLayout thirdsublayout,fourthsublayout,fifthsublayout,sixthsublayout;
	private String registeredcompany,registeredemailid;
	/**
	 * Filled by getticketdetails.doInBackground and read in its onPostExecute on the UI thread.
	 * "no data available" is the marker the server sends for an absent value; facilityval and
	 * rejectedreason start with it until the fetch or the rejection dialog overwrites them.
	 */
	private String createdontxt="",assignedontxt="",ticketnumbertxt="",Categortypetxt="",prioritytxt="",customernametxt="",customertypetxt="",customermodetxt="",
	questiontypetxt="",callreasontxt="",latitude="",longitude="",location="",contactpersontxt="",productstxt="",phonenumbertxt="",brand="",model="",serialnumber="",url_get_ticketdetails="",selectedticketnumber="",acceptedby="",rejectedby="",
	facilityval="no data available",ticketstatus="",url_update_rejectdetails="",url_update_acceptdetails="",rejectedreason="no data available";
	/**
	 * These stay null until a fetch succeeds, so opening the work report from the menu before then
	 * puts null combination extras into the intent.
	 */
	private String questionmode,combinationname,combinationtype,questiontype;
	private TextView address;
	/**
	 * 1 means the last task's final server call returned success 1; every task resets it to 0 in
	 * onPreExecute and reads it in onPostExecute.
	 */
	private int status = 0;
	private ArrayList<String> ticketnumbers;
	private TextView products,brands,serials,models;
    private ProgressBar progressbar;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticketdetails);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);

		mycontext = this;
		mDbHelper = new sqldatabase(mycontext);
		// The launcher must supply both extras; ticketstatus must be non-null because
		// onPrepareOptionsMenu calls equalsIgnoreCase on it.
		selectedticketnumber = getIntent().getExtras().getString("ticketnumber");
		ticketstatus = getIntent().getExtras().getString("ticketstatus");
		// The preferences object is stored in a static global so other screens share it; missing
		// values fall back to empty strings, which are then sent as the company and email.
		globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);

		registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
		registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
		createdon = (TextView) findViewById(R.id.createdon);
		assignedon = (TextView) findViewById(R.id.assignedon);
		ticketnumber = (TextView) findViewById(R.id.ticnum);
		Categortype = (TextView) findViewById(R.id.Categortype);
		priority = (TextView) findViewById(R.id.priority);
		customer = (TextView) findViewById(R.id.customerdetails);
		customermode = (TextView) findViewById(R.id.customermode);
		customertype = (TextView) findViewById(R.id.customertype);
		facility = (TextView) findViewById(R.id.facility);
		categorymode = (TextView) findViewById(R.id.categorymode);
		type = (TextView) findViewById(R.id.questiontype);
		callreason = (TextView) findViewById(R.id.questionfull);
		contactperson = (TextView) findViewById(R.id.contactperson);
		phonenumber = (TextView) findViewById(R.id.contactphone);
		products = (TextView) findViewById(R.id.product);
		brands = (TextView) findViewById(R.id.brand);
		models = (TextView) findViewById(R.id.model);
		serials = (TextView) findViewById(R.id.serial);
		thirdsublayout = (LinearLayout) findViewById(R.id.thirdsublayout);
		fourthsublayout = (LinearLayout) findViewById(R.id.fourthsublayout);
		fifthsublayout = (LinearLayout) findViewById(R.id.fifthsublayout);
		sixthsublayout = (LinearLayout) findViewById(R.id.sixthsublayout);
		designation = (TextView) findViewById(R.id.designation);
		group = (TextView) findViewById(R.id.group);
		subgroup = (TextView) findViewById(R.id.subgroup);
		team = (TextView) findViewById(R.id.team);
		mapicon = (ImageView) findViewById(R.id.locationfull);
		acceptbutton = (Button) findViewById(R.id.acceptbutton);
		rejectbutton = (Button) findViewById(R.id.reject);
		address = (TextView) findViewById(R.id.addressfull);
		progressbar = (ProgressBar) findViewById(R.id.ticketprogressBar);

		// Created up front so dismiss() and toast() always have an instance; each later message
		// dismisses it and replaces it with a new Snackbar, so messages never stack.
		snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);

        // Without a connection no fetch runs, so the views keep their layout defaults and the
        // accept and reject listeners are never attached.
        if (isNetworkAvailable())
		{
			gettask = new getticketdetails();
			StartAsyncTaskInParallel(gettask);
        }
        else
		{
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
			toast();
        }


		
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_ticketdetails, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		// Clears the local spares table through delete_sparestablefull before opening
		// submitworkreport, then finishes so Back does not return to this screen.
		if(id==R.id.ticket_report)
		{
			if (isNetworkAvailable()) {
				mDbHelper.delete_sparestablefull();
				Log.e("submitworkreport","called");
				Intent ticketdetailsintent = new Intent(mycontext,submitworkreport.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("ticketnumber",selectedticketnumber);
				mBundle.putString("companyname",registeredcompany);
				mBundle.putString("combinationname",combinationname);
				mBundle.putString("combinationtype",combinationtype);
				ticketdetailsintent.putExtras(mBundle);
				mycontext.startActivity(ticketdetailsintent);
				finish();
			} else  {
				snackBar.dismiss();
				snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
				toast();
			}
			return true;
		}
		if(id==R.id.work_report)
		{
			if (isNetworkAvailable()) {
				Log.e("workreportlist","called");
				Intent ticketintent = new Intent(mycontext,workreportlist.class);
				mycontext.startActivity(ticketintent);
				finish();
			} else  {
				snackBar.dismiss();
				snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
				toast();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem addContact = menu.findItem(R.id.ticket_report);
		MenuItem save = menu.findItem(R.id.work_report);
		// "On Going" shows only ticket_report, "Complete" or "Incomplete" shows only work_report,
		// and any other status hides both; the comparisons ignore case.
		if(ticketstatus.equalsIgnoreCase("On Going"))
		{
			addContact.setVisible(true);
			save.setVisible(false);
		}
		else if(ticketstatus.equalsIgnoreCase("Complete") || ticketstatus.equalsIgnoreCase("Incomplete"))
		{
			addContact.setVisible(false);
			save.setVisible(true);
		}
		else
		{
			addContact.setVisible(false);
			save.setVisible(false);
		}
		return true;
	}

	/**
	 * Returns true only when there is an active network that reports itself connected; the Wi-Fi
	 * lookup does not change the result.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
			  = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) 
		{
			NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean isWiFi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Runs the task on the shared thread pool instead of the default serial executor, so it does
	 * not queue behind other AsyncTasks; the overloads differ only in task type.
	 */
	private void StartAsyncTaskInParallel(getticketdetails task)
	{
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void StartAsyncTaskInParallel(updateacceptdetails task)
	{
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void StartAsyncTaskInParallel(updaterejectdetails task)
	{
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Background Async Task to load the ticket details by making HTTP Request
	 * */
	class getticketdetails extends AsyncTask<String, String,String>
	{
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressbar.setVisibility(View.VISIBLE);
			status=0;
		}

		
		/**
		 * Makes two requests: the first sends the keyword to url_get_url and takes the "url" of
		 * the first array element, and the second queries that URL for the ticket. A failed first
		 * call, an empty array, a missing key or a network error leaves status at 0, so
		 * onPostExecute shows "No data found".
		 */
		protected String doInBackground(String... args) 
		{
			try 
			{
				Jsonparser jParser = new Jsonparser();

				List<NameValuePair> params1 = new ArrayList<NameValuePair>();
				params1.add(new BasicNameValuePair("type","App"));
				params1.add(new BasicNameValuePair("keyword","get_ticketdetails"));
						
							
				JSONObject json1 = jParser.makeHttpRequest(globalvariables.url_get_url,"GET", params1);
				int success=json1.getInt("success");
				if(success==1)
				{
					JSONArray tag_url = json1.getJSONArray("url");
					JSONObject c = tag_url.getJSONObject(0);
					url_get_ticketdetails=c.getString("url");
					
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("companyname",registeredcompany));
					params.add(new BasicNameValuePair("Assignedto",registeredemailid));
					params.add(new BasicNameValuePair("ticketnumber",selectedticketnumber));
					params.add(new BasicNameValuePair("rejectedby",registeredemailid));

					
					JSONObject ticketobj = jParser.makeHttpRequest(url_get_ticketdetails,"GET", params);
					int ticketsresult=ticketobj.getInt("success");
					if(ticketsresult==1)
					{
						JSONArray ticketarray = ticketobj.getJSONArray("tickets");
						JSONObject ticket = ticketarray.getJSONObject(0);
						// Keeps only the text before the first space, so a "date time" value shows
						// as its date.
						createdontxt=ticket.getString("createddateandtime").split(" ")[0];
						assignedontxt=ticket.getString("assigneddateandtime").split(" ")[0];
						ticketnumbertxt="Ticket No:"+ticket.getString("ticketnumber");
						Categortypetxt=ticket.getString("source");
						prioritytxt=ticket.getString("priority");
						customernametxt=ticket.getString("customername");
						customertypetxt=ticket.getString("customertype");
						customermodetxt=ticket.getString("questiontype");
						facilityval=ticket.getString("atmid");
						// A non-empty subcategory is appended in parentheses, e.g. category "A"
						// with subcategory "B" becomes "A(B)".
						if(ticket.getString("subcategory").equalsIgnoreCase(""))
							questiontypetxt=ticket.getString("category");
						else
							questiontypetxt=ticket.getString("category")+"("+ticket.getString("subcategory")+")";
						callreasontxt=ticket.getString("questionorcallreason");
						latitude=ticket.getString("latitude");
						longitude=ticket.getString("longitude");
						location=ticket.getString("location");
						contactpersontxt=ticket.getString("contactperson");
						phonenumbertxt=ticket.getString("phonenumber");
							// The absent-value marker is replaced by a single space.
							productstxt=ticket.getString("product");
							if(productstxt.equalsIgnoreCase("no data available"))
							{productstxt=" ";}

						brand=ticket.getString("brand");
						if(brand.equalsIgnoreCase("no data available"))
						{brand=" ";}
						model=ticket.getString("model");
						if(model.equalsIgnoreCase("no data available"))
						{model=" ";}
						serialnumber=ticket.getString("serialnumber");
						if(serialnumber.equalsIgnoreCase("no data available"))
						{serialnumber=" ";}
						acceptedby=ticket.getString("acceptedby");
						rejectedby=ticket.getString("rejectedby");
						questionmode=ticket.getString("questionmode");
						questiontype=ticket.getString("questiontype");
						combinationname=ticket.getString("combinationname");
						combinationtype=ticket.getString("combinationtype");
						// Reached only after every key above was read, since a missing key throws
						// first and leaves status at 0.
						status=1;
					}
					else
					{
						status=0;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			 return null;
		}
		
		
		/**
		 * Runs on the UI thread. It fills the views and attaches the button listeners only when
		 * the fetch set status to 1; otherwise it shows "No data found".
		 */
		protected void onPostExecute(String file_url) {
			
			gettask = null;
			progressbar.setVisibility(View.GONE);
			if(status==1)
			{
					
				    
				createdon.setText(Html.fromHtml("Created On:"+"<font color='#000000'>"+createdontxt+"</font>"));
				assignedon.setText(Html.fromHtml("Assigned On:"+"<font color='#000000'>"+assignedontxt+"</font>"));
				ticketnumber.setText(ticketnumbertxt);
				Categortype.setText(Html.fromHtml("Category:"+"<font color='#000000'>"+Categortypetxt+"</font>"));
				priority.setText(Html.fromHtml("Priority:"+"<font color='#000000'>"+prioritytxt+"</font>"));
				categorymode.setText(Html.fromHtml("CategoryMode:"+"<font color='#000000'>"+questionmode+"</font>"));
				type.setText(Html.fromHtml("CallType:"+"<font color='#000000'>"+questiontypetxt+"</font>"));
				callreason.setText(Html.fromHtml("CallReason:"+"<font color='#000000'>"+callreasontxt+"</font>"));
				contactperson.setText(Html.fromHtml("Contact Person:"+"<font color='#000000'>"+contactpersontxt+"</font>"));
				phonenumber.setText(Html.fromHtml("Phone no:"+"<font color='#000000'>"+phonenumbertxt+"</font>"));
				customertype.setVisibility(View.VISIBLE);
				customertype.setText(Html.fromHtml("Customer Type:"+"<font color='#000000'>"+customertypetxt+"</font>"));

				// each char of combinationtype tags the "#@"-separated combinationname entry at the next index
				char[] type = combinationtype.toCharArray();
				// The value is expected to start with "#@", so split yields an empty first
				// element, which is why entry i uses name[i+1]. For example, "#@X#@Y" with type
				// "cf" gives ["", "X", "Y"], so Customer shows X and Facility shows Y. name must
				// have at least one more element than combinationtype has characters.
				String[] name=combinationname.split("#@");
				for(int i=0;i<type.length;i++){

					if(type[i]=='c'){
						customer.setVisibility(View.VISIBLE);
						customer.setText(Html.fromHtml("Customer:"+"<font color='#000000'>"+name[i+1]+"</font>"));
					}
					else if(type[i]=='o'){
						customermode.setVisibility(View.VISIBLE);
						customermode.setText(Html.fromHtml("CustomerMode:"+"<font color='#000000'>"+name[i+1]+"</font>"));
					}
					else if(type[i]=='f'){
						facilityval=name[i+1];
						facility.setVisibility(View.VISIBLE);
						facility.setText(Html.fromHtml("Facility:"+"<font color='#000000'>"+name[i+1]+"</font>"));
					}
					else if(type[i]=='b')
						brands_txt=name[i+1];
					else if(type[i]=='p')
						products_txt=name[i+1];
					else if(type[i]=='m')
						models_txt=name[i+1];
					else if(type[i]=='n')
						serials_txt=name[i+1];
					else if(type[i]=='r')
						designation_txt=name[i+1];
					else if(type[i]=='g')
						group_txt=name[i+1];
					else if(type[i]=='s')
						subgroup_txt=name[i+1];
					else if(type[i]=='t')
						team_txt=name[i+1];
				}

				// Tags absent from combinationtype leave these at their "-" defaults.
				products.setText(products_txt);
				brands.setText(brands_txt);
				models.setText(models_txt);
				serials.setText(serials_txt);
				designation.setText(designation_txt);
				group.setText(group_txt);
				subgroup.setText(subgroup_txt);
				team.setText(team_txt);

				// "customer" hides the fifth and sixth sublayouts and "employee" hides the third
				// and fourth. "custom" hides all four, and "custom" and "product" both overwrite
				// the customer, mode and facility texts with the plain ticket fields. Any other
				// mode leaves every sublayout visible.
				if(questionmode.equalsIgnoreCase("customer"))
				{
					fifthsublayout.setVisibility(View.GONE);
					sixthsublayout.setVisibility(View.GONE);
				}
				else if(questionmode.equalsIgnoreCase("employee"))
				{
					thirdsublayout.setVisibility(View.GONE);
					fourthsublayout.setVisibility(View.GONE);
				}
				else if(questionmode.equalsIgnoreCase("custom"))
				{
					customermode.setVisibility(View.VISIBLE);
					customermode.setText(Html.fromHtml("CustomerMode:"+"<font color='#000000'>"+customermodetxt+"</font>"));
					customer.setVisibility(View.VISIBLE);
					customer.setText(Html.fromHtml("Customer:"+"<font color='#000000'>"+customernametxt+"</font>"));
					facility.setVisibility(View.VISIBLE);
					// facilityval holds the atmid value unless an 'f' tag in the loop above
					// replaced it, in which case the tagged name is shown.
					facility.setText(Html.fromHtml("Facility:"+"<font color='#000000'>"+facilityval+"</font>"));
					thirdsublayout.setVisibility(View.GONE);
					fourthsublayout.setVisibility(View.GONE);
					fifthsublayout.setVisibility(View.GONE);
					sixthsublayout.setVisibility(View.GONE);
				}
				else if(questionmode.equalsIgnoreCase("product"))
				{
					fifthsublayout.setVisibility(View.GONE);
					sixthsublayout.setVisibility(View.GONE);
					customer.setVisibility(View.VISIBLE);
					customer.setText(Html.fromHtml("Customer:"+"<font color='#000000'>"+customernametxt+"</font>"));
					customermode.setVisibility(View.VISIBLE);
					customermode.setText(Html.fromHtml("CustomerMode:"+"<font color='#000000'>"+customermodetxt+"</font>"));
					facility.setVisibility(View.VISIBLE);
					facility.setText(Html.fromHtml("Facility:"+"<font color='#000000'>"+facilityval+"</font>"));
				}
				// An empty location or the absent-value marker shows "Not Found".
				if(location.equalsIgnoreCase("no data available") || location.equalsIgnoreCase(""))
				{
					address.setText(Html.fromHtml("Address:"+"<font color='#000000'>"+"Not Found"+"</font>"));					
				}
				else
				{
					address.setText(Html.fromHtml("Address:"+"<font color='#000000'>"+location+"</font>"));
				}
				
				// The listener captures latitude, longitude and location as they are at this
				// point, after the fetch.
				mapicon.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						try
						{
						// try Google Maps
							if(latitude.equalsIgnoreCase("no data available"))
							{
								if(location.equalsIgnoreCase("no data available") || location.equalsIgnoreCase(""))
								{
									snackBar.dismiss();
									snackBar = Snackbar.make(findViewById(android.R.id.content), "No address found!!", Snackbar.LENGTH_INDEFINITE);
									toast();
								}
								else
								{
									String uri ="http://maps.google.co.in/maps?q="+Uri.encode(location);
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
									mycontext.startActivity(intent);
								}
							}
							else
							{
							String uri ="http://maps.google.com/maps?q=loc:"+latitude+","+longitude+" ("+Uri.encode(location)+")";
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
							mycontext.startActivity(intent);
							}
						}
						catch (Exception e) 
						{
							Toast.makeText(mycontext, "Map is not working!!", Toast.LENGTH_LONG).show();
						}
					}
				});
				// Neither accepted nor rejected shows both buttons, and rejected only still offers
				// accept. Any accepted ticket hides both buttons, whether it was rejected or not.
				if(acceptedby.equalsIgnoreCase("no data available") && rejectedby.equalsIgnoreCase("no data available"))
				{
					acceptbutton.setVisibility(View.VISIBLE);
					rejectbutton.setVisibility(View.VISIBLE);
				}
				else if(acceptedby.equalsIgnoreCase("no data available") && !rejectedby.equalsIgnoreCase("no data available"))
				{
					acceptbutton.setVisibility(View.VISIBLE);
					rejectbutton.setVisibility(View.GONE);
				}
				else if(!acceptedby.equalsIgnoreCase("no data available") && !rejectedby.equalsIgnoreCase("no data available"))
				{
					acceptbutton.setVisibility(View.GONE);
					rejectbutton.setVisibility(View.GONE);
				}
				else if(!acceptedby.equalsIgnoreCase("no data available") && rejectedby.equalsIgnoreCase("no data available"))
				{
					acceptbutton.setVisibility(View.GONE);
					rejectbutton.setVisibility(View.GONE);
				}
				// Reject goes through reasonforrejection, which collects a reason before any
				// request is sent.
				rejectbutton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
						reasonforrejection();
					}
				});
				acceptbutton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

						// Ignores the tap while either update is running, so accept and reject
						// never overlap.
						if (updateaccepttask != null || updaterejecttask != null) return;
						if (isNetworkAvailable())
						{
							updateaccepttask = new updateacceptdetails();
							StartAsyncTaskInParallel(updateaccepttask);
						}
						else
						{
							snackBar.dismiss();
							snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check the internet connection", Snackbar.LENGTH_INDEFINITE);
							toast();
						}
						
					}
				});
			}
			else
			{
				snackBar.dismiss();
				snackBar = Snackbar.make(findViewById(android.R.id.content), "No data found", Snackbar.LENGTH_INDEFINITE);
				toast();
			}
				}
		
		@Override
		protected void onCancelled() {
			gettask = null;
			progressbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the acceptance using the same endpoint lookup as getticketdetails, then mirrors it in
	 * the local database.
	 */
	class updateacceptdetails extends AsyncTask<String, String,String>
	{
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressbar.setVisibility(View.VISIBLE);
			status=0;
		}

		
		protected String doInBackground(String... args) 
		{
			try 
			{
				Jsonparser jParser = new Jsonparser();

				List<NameValuePair> params1 = new ArrayList<NameValuePair>();
				params1.add(new BasicNameValuePair("type","App"));
				params1.add(new BasicNameValuePair("keyword","update_acceptticket"));

				JSONObject json1 = jParser.makeHttpRequest(globalvariables.url_get_url,"GET", params1);
				int success=json1.getInt("success");
				if(success==1)
				{
					JSONArray tag_url = json1.getJSONArray("url");
					JSONObject c = tag_url.getJSONObject(0);
					url_update_acceptdetails=c.getString("url");
					
					
					// Formatted in the device's default time zone, and the same string goes to the
					// server and to update_accept, so both records match.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String accepteddateandtime= df.format(new Date());

					List<NameValuePair> params2 = new ArrayList<NameValuePair>();
					params2.add(new BasicNameValuePair("companyname",registeredcompany));
					params2.add(new BasicNameValuePair("ticketnumber",selectedticketnumber));
					params2.add(new BasicNameValuePair("acceptedby",registeredemailid));
					params2.add(new BasicNameValuePair("accepteddateandtime",accepteddateandtime));
					
					
					// The local row is updated only after the server answers success 1, so a
					// failed POST leaves the local data unchanged.
					JSONObject acceptobj = jParser.makeHttpRequest(url_update_acceptdetails,"POST", params2);
					int accepteditem=acceptobj.getInt("success");
					if(accepteditem==1)
					{
						status=1;
						mDbHelper.update_accept(registeredcompany,selectedticketnumber,registeredemailid,accepteddateandtime);
					}
					else
					{
						status=0;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			 return null;
		}
		
		
		/**
		 * On success it returns RESULT_OK so the caller knows the ticket changed and closes. Any
		 * failure, including exceptions in doInBackground, shows "Please try again!!" and keeps
		 * the screen open.
		 */
		protected void onPostExecute(String file_url) {
			
			updateaccepttask = null;
			progressbar.setVisibility(View.GONE);
			if(status==1)
			{
						Toast.makeText(mycontext,"Successfully Updated.", Toast.LENGTH_LONG).show();
						Intent returnIntent = new Intent();
						setResult(Activity.RESULT_OK,returnIntent);
					    finish();
			}
			else
			{
				snackBar.dismiss();
				snackBar = Snackbar.make(findViewById(android.R.id.content), "Please try again!!", Snackbar.LENGTH_INDEFINITE);
				toast();
			}
				}
		
		@Override
		protected void onCancelled() {
			updateaccepttask = null;
			progressbar.setVisibility(View.GONE);
		}
	}
	/**
	 * Same flow as updateacceptdetails, but it also sends the rejection reason and calls
	 * update_reject locally.
	 */
	class updaterejectdetails extends AsyncTask<String, String,String>
	{
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressbar.setVisibility(View.VISIBLE);
			status=0;
		}

		
		protected String doInBackground(String... args) 
		{
			try 
			{
				Jsonparser jParser = new Jsonparser();

				List<NameValuePair> params1 = new ArrayList<NameValuePair>();
				params1.add(new BasicNameValuePair("type","App"));
				params1.add(new BasicNameValuePair("keyword","update_rejectticket"));
						
							
				JSONObject json1 = jParser.makeHttpRequest(globalvariables.url_get_url,"GET", params1);
				int success=json1.getInt("success");
				if(success==1)
				{
					JSONArray tag_url = json1.getJSONArray("url");
					JSONObject c = tag_url.getJSONObject(0);
					url_update_rejectdetails=c.getString("url");
					
					
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String rejecteddateandtime= df.format(new Date());

					List<NameValuePair> params2 = new ArrayList<NameValuePair>();
					params2.add(new BasicNameValuePair("companyname",registeredcompany));
					params2.add(new BasicNameValuePair("ticketnumber",selectedticketnumber));
					params2.add(new BasicNameValuePair("rejectedby",registeredemailid));
					params2.add(new BasicNameValuePair("rejecteddateandtime",rejecteddateandtime));
					// rejectedreason was set by the rejection dialog with apostrophes replaced by
					// backticks.
					params2.add(new BasicNameValuePair("reasonforrejection",rejectedreason));
					
					JSONObject rejectobj = jParser.makeHttpRequest(url_update_rejectdetails,"POST", params2);
					int rejecteditem=rejectobj.getInt("success");
					if(rejecteditem==1)
					{
						status=1;
						mDbHelper.update_reject(registeredcompany,selectedticketnumber,registeredemailid,rejecteddateandtime);
					}
					else
					{
						status=0;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			 return null;
		}
		
		
		protected void onPostExecute(String file_url) {
			
			updaterejecttask = null;
			progressbar.setVisibility(View.GONE);
			if(status==1)
			{
						Toast.makeText(mycontext,"Successfully Updated.", Toast.LENGTH_LONG).show();
						Intent returnIntent = new Intent();
						setResult(Activity.RESULT_OK,returnIntent);
					    finish();
			}
			else
			{
				snackBar.dismiss();
				snackBar = Snackbar.make(findViewById(android.R.id.content), "Please try again!!", Snackbar.LENGTH_INDEFINITE);
				toast();
			}
		}
		@Override
		protected void onCancelled() {
			updaterejecttask = null;
			progressbar.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {
		
		mDbHelper.close();
		super.onDestroy();
		
	}
	/**
	 * The dialog's OK button validates the text and starts updaterejectdetails. With empty text it
	 * only shows a toast, and the dialog still closes, so the user must tap Reject again.
	 */
	public void reasonforrejection()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);

		builder.setTitle("Reason for rejection");
		// Set up the input
		final EditText input = new EditText(mycontext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		input.setLayoutParams(lp);
		builder.setView(input);

		// Set up the buttons
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(input.getText().toString().equalsIgnoreCase(""))
				{
					Toast.makeText(mycontext, "please give the reason!!", Toast.LENGTH_LONG).show();
				}
				else
				{
					// The check comes after validation, so a tap while an update is running
					// returns silently and drops the entered reason.
					if (updateaccepttask != null || updaterejecttask != null) return;
					// Apostrophes become backticks before the text is stored and sent.
					rejectedreason=input.getText().toString().replace("'","`");

					if (isNetworkAvailable())
					{
						updaterejecttask = new updaterejectdetails();
						StartAsyncTaskInParallel(updaterejecttask);
					}
					else
					{
						snackBar.dismiss();
						snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check the internet connection", Snackbar.LENGTH_INDEFINITE);
						toast();
					}
				}
			}
		}).create();
		builder.show();
	}
	/**
	 * Shows the current snackBar with a CLOSE action that dismisses it. Callers replace snackBar
	 * with the new message first, and the indefinite length keeps it visible until it is closed or
	 * replaced.
	 */
	private void toast()
	{		snackBar.setAction("CLOSE", new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			snackBar.dismiss();
		}
	}).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
	}
	/**
	 * Instance initializers run at construction, before onCreate, even though this line comes
	 * last; the "-" values are what the product and employee views show for tags absent from
	 * combinationtype.
	 */
	String products_txt= "-",brands_txt = "-",models_txt = "-",serials_txt="-",designation_txt="-",group_txt = "-",subgroup_txt = "-",team_txt = "-";
}
