/*
 * Displays a check-in report as a three-column list whose data arrives entirely through the
 * launching intent, with no network call made here. onCreate loads the saved login details into
 * shared static state, pulls three parallel string arrays (employee name, check-in, duration) from
 * the intent, sizes the header cells to equal widths, and hands the arrays to a list adapter.
 */
package com.valrolin.fieldcloudplus.hcm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.averagereportadapter;

import org.json.JSONArray;

public class AverageCheckin extends AppCompatActivity {
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	TextView tvemployee, tvcheckin, tvduration;
	ListView issueslistview , checkinlv;
	String registeredcompany , registeredemailid;
	TextView result;
	private Context mycontext;
	String[] empname, checkin, duration;

	// Issues  JSON node names
	private static final String TICKET_SUCCESS = "success";
	private static final String TICKET_MESSAGE = "message";
	JSONArray tickets = null;
	JSONArray products = null;
	private static final String ALL_TICKET_URL = "http://portal.example/App/get_ticketsdetails.php";


	/*
         * Reads the report arrays from the intent and shows them in the list
         */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.valrolin.fieldcloudplus.R.layout.activity_checkinlist);
		mycontext = this;
		// The preferences handle is stored in a static field on globalvariables, so other code
		// reading that field gets this same instance; both lookups below fall back to an empty
		// string when the key is absent.
		globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE);
		registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
		registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

		Intent intent = getIntent();
		// getStringArrayExtra returns null when the extra was not put on the intent, and these
		// arrays go to the adapter unchecked.
		empname = intent.getStringArrayExtra("empname");
		checkin = intent.getStringArrayExtra("checkin");
		duration = intent.getStringArrayExtra("duration");


		tvemployee = (TextView)findViewById(com.valrolin.fieldcloudplus.R.id.employee);
		tvcheckin = (TextView)findViewById(com.valrolin.fieldcloudplus.R.id.checkin);
		tvduration = (TextView)findViewById(com.valrolin.fieldcloudplus.R.id.duration);
		result = (TextView) findViewById(com.valrolin.fieldcloudplus.R.id.result);
		checkinlv = (ListView)findViewById(com.valrolin.fieldcloudplus.R.id.checkinlistview);

		// split the screen width into three equal columns
		DisplayMetrics met = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(met);
		// Ten pixels are kept back before dividing; for example a 1080-pixel-wide display gives
		// 1070, and integer division gives 356 per column, dropping the remainder of 2.
		int screenwidth = met.widthPixels - 10;
		int everywidth = screenwidth/3;

		tvemployee.setWidth(everywidth);
		tvcheckin.setWidth(everywidth);
		tvduration.setWidth(everywidth);

		// The arrays are passed in the same order as the header columns set above: name, check-in,
		// duration.
		averagereportadapter checkinadpter = new averagereportadapter(AverageCheckin.this, empname, checkin,duration);
		checkinlv.setAdapter(checkinadpter);

		Toolbar toolbar = (Toolbar)findViewById(com.valrolin.fieldcloudplus.R.id.toolbar);
		setSupportActionBar(toolbar);

	}


}
