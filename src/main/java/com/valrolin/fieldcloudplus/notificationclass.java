/*
 * Checks for newly assigned tickets in the background and posts a notification with their count.
 * Each broadcast reads the stored login state from shared preferences, and a boot broadcast also
 * schedules a repeating alarm that sends broadcasts back to this receiver. When the user is signed
 * in and a network is up, a parallel AsyncTask makes two requests: it looks up the ticket
 * endpoint, then asks it for tickets assigned since the dashboard was last opened. The receiver
 * and task share state through the outer fields: the context, the stored login values, and the
 * status and count that onPostExecute reads to build the notification.
 */
package com.valrolin.fieldcloudplus;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class notificationclass extends BroadcastReceiver {
	private PendingIntent pendingintent;
	private NotificationCompat.Builder mybuilder;
	private NotificationManager notificationmanager;	
	private AlarmManager alarmmanager;
	private PendingIntent pendindintent;
	private String signout="yes";
	private tickets_notification mytask = null;
	private int status=0;
	private int newticketscount=0;
	private String registeredemailid;
	private String registeredcompanytype;
	private String registeredcompany;
	private String dashboardlastopen;
	private Context mycontext;
	private String url_getnewtickets="";
	@Override
	public void onReceive(Context context, Intent intent) {
		mycontext=context;
		try{
			globalvariables.Logoutsharedpreference = context.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
			registeredcompanytype=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companytype,"");
			// Accounts of company type "Attendance" (any case) leave at once, so they neither
			// schedule the alarm nor fetch tickets.
			if(registeredcompanytype.equalsIgnoreCase("Attendance")){
				return;
			}
			else{
				try{
					// Only the boot broadcast schedules the alarm. The alarm's own intent names
					// this class and carries no action, so those broadcasts skip this step and go
					// straight to the fetch.
					if (intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
						call_notification_every20mins();
					}
				}
				catch(Exception e){
				}
				if((intent!=null)&&isNetworkAvailable()){
					globalvariables.Logoutsharedpreference = mycontext.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
					registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
					registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");
					dashboardlastopen=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_dashboardopentime,"0000-00-00 00:00:00");
					signout=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_signout,"yes");
					// A missing signout preference counts as "yes", so no fetch happens until
					// sign-in has stored another value.
					if(!signout.equalsIgnoreCase("yes")){
						try{
							if(isNetworkAvailable()){
									mytask = new tickets_notification();
									StartAsyncTaskInParallel(mytask);
								}
							}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		catch(Exception e){
		}
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * The thread-pool executor lets this task run alongside other AsyncTasks instead of queueing
	 * behind them on the default serial executor.
	 */
	private void StartAsyncTaskInParallel(tickets_notification task) {
	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}	
	private class tickets_notification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Status is reset before each run, so any failed step in doInBackground leaves status
			// 0 and no notification is shown.
			status=0;
			newticketscount=0;
		}
		
		@Override
		protected String doInBackground(String... args) {
			try{
				Jsonparser jsonparser = new Jsonparser();
				List<NameValuePair> parameters=new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("type","App"));
				parameters.add(new BasicNameValuePair("keyword","get_newtickets"));
				JSONArray url=new JSONArray();
				// The first request gets the endpoint address for "get_newtickets", and only the
				// first entry of the returned "url" array is used. If that success is not 1, the
				// second request is never made.
				JSONObject json=jsonparser.makeHttpRequest(globalvariables.url_get_url,"GET",parameters);
				int success=json.getInt("success");
				if(success==1){
					url=json.getJSONArray("url");
					JSONObject c=url.getJSONObject(0);
					url_getnewtickets=c.getString("url");
					List<NameValuePair> param=new ArrayList<NameValuePair>();
					param.add(new BasicNameValuePair("companyname",registeredcompany));
					param.add(new BasicNameValuePair("Assignedto",registeredemailid));
					param.add(new BasicNameValuePair("rejectedby",registeredemailid));
					// The last dashboard-open time stored in preferences is sent as the assignment
					// cut-off.
					param.add(new BasicNameValuePair("assigneddateandtime", dashboardlastopen));
					JSONObject jsonobject=jsonparser.makeHttpRequest(url_getnewtickets, "GET", param);
					int success_number=jsonobject.getInt("success");
					if(success_number==1){
						JSONArray tickets=jsonobject.getJSONArray("tickets");
						newticketscount=tickets.length();
						// Status becomes 1 only after the count is read, so an exception earlier
						// in this block leaves it at 0.
						status=1;
					}
					else{
						status=0;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			mytask = null;
				try{
					// Only a fully successful fetch notifies. A success with an empty tickets
					// array still notifies, with a count of 0.
					if(status==1){
						Context context=mycontext;
						NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						String notificationmessage;
						// The count picks the wording: 1 gives "1 Ticket is assigned…", while 3
						// gives "3 Tickets are assigned…".
						if(newticketscount==1){
							notificationmessage=newticketscount+" Ticket is assigned to you.Go to corrective maintenance panel.";
						}
						else{
							notificationmessage=newticketscount+" Tickets are assigned to you.Go to corrective maintenance Panel.";
						}
						mybuilder=new NotificationCompat.Builder(mycontext, "newtickets")
					     .setTicker("FieldCloudDesk")
					     .setSmallIcon(R.drawable.fieldclouddesk)
					     .setContentTitle("FieldCloudDesk")
					     .setAutoCancel(true)
					     .setWhen(System.currentTimeMillis())
					     .setContentText(notificationmessage)
					     .setStyle(new NotificationCompat.BigTextStyle()
					     .bigText(notificationmessage));
						Intent intent = new Intent(mycontext, dashboard.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
						// notifications. Tapping it opens the dashboard with CLEAR_TOP, which
						// clears any activities stacked above an existing dashboard.
						pendingintent = PendingIntent.getActivity(mycontext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						mybuilder.setContentIntent(pendingintent);
						// On API 26 and above a notification needs an existing channel. Creating
						// the "newtickets" channel again with the same id does not add a second
						// one.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
							notificationmanager.createNotificationChannel(new NotificationChannel("newtickets", "New tickets", NotificationManager.IMPORTANCE_DEFAULT));
						// The fixed id 1 replaces any earlier new-ticket notification instead of
						// stacking another.
						notificationmanager.notify(1, mybuilder.build());
					}
				}catch(Exception e){
				}
		}

		@Override
		protected void onCancelled() {
			mytask = null;
		}
		
	}
			
	/**
	 * Schedules the repeating alarm that re-triggers this receiver. It relies on onReceive having
	 * already loaded globalvariables.Logoutsharedpreference, which is used at the end.
	 */
	public void call_notification_every20mins(){
		try{
			// Cancels an alarm this object set earlier before setting a new one.
			if(alarmmanager!=null){
				alarmmanager.cancel(pendindintent);
			}
			Intent intent= new Intent(mycontext, notificationclass.class);
	    	if (pendindintent == null) {
		    	// The same request code and target class match the existing PendingIntent, so
		    	// setRepeating replaces an earlier alarm rather than adding a second one.
		    	pendindintent = PendingIntent.getBroadcast(mycontext, 0,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		    }
		    long firsttime=SystemClock.elapsedRealtime();
		    firsttime +=3*1000;		    		    
		    // The interval is 60000 ms × 20 = 1,200,000 ms, i.e. 20 minutes, and the first firing
		    // comes about 3 s after scheduling.
		    int timesperiodical=60000*20;
		    alarmmanager=(AlarmManager) mycontext.getSystemService(Context.ALARM_SERVICE);
		    alarmmanager.setRepeating(AlarmManager.RTC_WAKEUP, firsttime,timesperiodical,pendindintent);
		    SharedPreferences.Editor editor = globalvariables.Logoutsharedpreference.edit();
			// Stores a "yes" flag under the new-ticket notification key once the repeating alarm
			// has been set.
			editor.putString(globalvariables.logout_notification_newticket, "yes");
		    editor.commit();
		} 
		catch(Exception e){
		}
		
	}
}
