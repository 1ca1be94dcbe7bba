/*
 * Binds one leave or permission request per row of a list from thirteen parallel string lists, all
 * read at the same row index. getView picks icons, texts and background from each row's status,
 * type and flags. A reject reason shows in a dialog when the row is tapped. Delete is confirmed in
 * a dialog and then passed to the hosting context through the leaveListener callback, which
 * removes the record identified by leave type and applied date-and-time. The adapter itself never
 * changes the lists; the caller refreshes them.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;

import java.util.ArrayList;

public class leaveadapter extends ArrayAdapter<String>
{
    private Context mycontext;
    private ArrayList<String> status;
    private ArrayList<String> leavedays;
    private ArrayList<String> permissioninminutes;
    private ArrayList<String> leavefrom;
    private ArrayList<String> leaveto;
    private ArrayList<String> permissionfrom;
    private ArrayList<String> permissionto;
    private ArrayList<String> leavetype;
    private ArrayList<String> applieddateandtime;
    private ArrayList<String> leavereason;
    private ArrayList<String> rejectedreason;
    private ArrayList<String> deleteicon;
    private ArrayList<String> syncfordelete;
    private leaveListener leaveListener;
    private int updatecheck = 0;
    private sqldatabase mDbHelper;

    /**
     * Scratch values rewritten for every Permission row inside getView; they carry nothing from
     * one row to the next.
     */
    private int hour;
    private int minutes;
    private String hourtext = "";
    private String minutetext = "";
    private String url_getleaverecord = "";
    private String selectedleavetype = "";
    private String selecteddate="";
    private String status_delete = "";
    private String leavedays_delete = "";
    private String permissioninminutes_delete = "";
    private String leavefrom_delete = "";
    private String leaveto_delete = "";
    private String permissionfrom_delete = "";
    private String permissionto_delete = "";
    private String leavetype_delete = "";
    private String applieddateandtime_delete = "";
    private String leavereason_delete = "";
    private String rejectedreason_delete = "";
    private String deleteicon_delete = "";
    private String syncfordelete_delete = "";
    private String registeredcompany,registeredemailid;

    /**
     * The row count comes from applieddateandtime, passed to the superclass, so every other list
     * must be at least as long or get() throws for the later rows.
     */
    public leaveadapter(Context mycontext,ArrayList<String> status, ArrayList<String> leavedays, ArrayList<String> permissioninminutes,ArrayList<String> leavefrom, ArrayList<String> leaveto, ArrayList<String> permissionfrom, ArrayList<String> permissionto,ArrayList<String> leavetype, ArrayList<String> applieddateandtime, ArrayList<String> leavereason, ArrayList<String> rejectedreason, ArrayList<String> deleteicon, ArrayList<String> syncfordelete)
    {
        super(mycontext,R.layout.custom_leaveactivity,applieddateandtime);
        this.mycontext=mycontext;
        // The hosting context must implement leaveListener, otherwise this cast throws
        // ClassCastException while the adapter is being built.
        this.leaveListener=(leaveListener)mycontext;
        this.status=status;
        this.leavedays=leavedays;
        this.permissioninminutes=permissioninminutes;
        this.leavefrom=leavefrom;
        this.leaveto=leaveto;
        this.permissionfrom=permissionfrom;
        this.permissionto=permissionto;
        this.leavetype=leavetype;
        this.applieddateandtime=applieddateandtime;
        this.leavereason=leavereason;
        this.rejectedreason=rejectedreason;
        this.deleteicon=deleteicon;
        this.syncfordelete=syncfordelete;

        mDbHelper = new sqldatabase(mycontext);

        // Assigns the shared preference handle to a global field and reads the logged-in company
        // and email, with "" when a key is missing.
        globalvariables.Logoutsharedpreference=mycontext.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final holder viewholder;
        // Views are inflated and looked up once per new row and kept in a holder tag; recycled
        // rows reuse the holder.
        if(convertView==null)
        {
            viewholder=new holder();
            LayoutInflater inflater=(LayoutInflater)mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.custom_leaveactivity,parent,false);

            viewholder.status=(ImageView)convertView.findViewById(R.id.status);
            viewholder.days=(TextView)convertView.findViewById(R.id.days);
            viewholder.from=(TextView)convertView.findViewById(R.id.from);
            viewholder.to=(TextView)convertView.findViewById(R.id.to);
            viewholder.type=(TextView)convertView.findViewById(R.id.type);
            viewholder.dateandtime=(TextView)convertView.findViewById(R.id.dateandtime);
            viewholder.reason=(TextView)convertView.findViewById(R.id.reason);
            viewholder.next=(ImageView)convertView.findViewById(R.id.next);
            viewholder.delete=(ImageView)convertView.findViewById(R.id.delete);

            convertView.setTag(viewholder);
        }
        else
        {
            viewholder=(holder)convertView.getTag();
        }

        viewholder.type.setText(leavetype.get(position));
        viewholder.reason.setText(leavereason.get(position));

        // Permission rows show a duration in minutes and permission times; every other type shows
        // a day count and leave dates.
        if (leavetype.get(position).equalsIgnoreCase("Permission"))
        {
            // For "75": 75 / 60 = 1 and 75 % 60 = 15, giving "01 hour : 15 minutes". A value that
            // is not a whole number makes Integer.valueOf throw NumberFormatException.
            hour = Integer.valueOf(permissioninminutes.get(position)) / 60; //since both are ints, you get an int
            // Values below 10 get a leading zero; only exactly 1 uses the singular word.
            if (hour < 10)
            {
                if (hour == 1)
                {
                    hourtext = "0" + hour + " hour";
                }
                else
                {
                    hourtext = "0" + hour + " hours";
                }
            }
            else
            {
                hourtext = hour + " hours";
            }

            minutes = Integer.valueOf(permissioninminutes.get(position))%60;
            if (minutes < 10)
            {
                if(minutes == 1)
                {
                    minutetext = "0" + minutes + " minute";
                }
                else
                {
                    minutetext = "0" + minutes + " minutes";
                }
            }
            else
            {
                minutetext = minutes + " minutes";
            }

            viewholder.days.setText(hourtext + " : " + minutetext);
            viewholder.from.setText(permissionfrom.get(position));
            viewholder.to.setText(" - " + permissionto.get(position));
            viewholder.dateandtime.setText(applieddateandtime.get(position));
        }
        else
        {
            // Only the exact string "1" counts as one day, e.g. "1 day" with the end date cleared.
            // Anything else, such as "3", gives "3 days - " plus the end date.
            if (leavedays.get(position).equalsIgnoreCase("1"))
            {
                viewholder.days.setText(leavedays.get(position)+" day");
                viewholder.to.setText("");
            }
            else
            {
                viewholder.days.setText(leavedays.get(position)+" days");
                viewholder.to.setText(" - "+leaveto.get(position));
            }
            viewholder.from.setText(leavefrom.get(position));
            viewholder.dateandtime.setText(applieddateandtime.get(position));
        }

        // pending rows can be deleted; accepted and rejected rows hide delete. Only rejected rows
        // show the next arrow, hinting that the row can be tapped.
        if (status.get(position).equalsIgnoreCase("pending"))
        {
            viewholder.status.setImageResource(R.drawable.ic_action_pending);
            viewholder.next.setVisibility(View.INVISIBLE);
            viewholder.delete.setVisibility(View.VISIBLE);
        }
        else if (status.get(position).equalsIgnoreCase("accepted"))
        {
            viewholder.status.setImageResource(R.mipmap.ic_accepted);
            viewholder.delete.setVisibility(View.GONE);
            viewholder.next.setVisibility(View.INVISIBLE);
        }
        else if (status.get(position).equalsIgnoreCase("rejected"))
        {
            viewholder.status.setImageResource(R.mipmap.ic_rejected);
            viewholder.delete.setVisibility(View.GONE);
            viewholder.next.setVisibility(View.VISIBLE);
        }

        final RelativeLayout layout=(RelativeLayout)convertView.findViewById(R.id.content_leaveactivity);
        final ImageView deleteview=(ImageView)convertView.findViewById(R.id.delete);
        final TextView typeview=(TextView)convertView.findViewById(R.id.type);
        final TextView dateandtimeview=(TextView)convertView.findViewById(R.id.dateandtime);

        // Rejected rows open the reject reason. Other rows get an empty listener so a recycled row
        // does not keep a listener from an earlier rejected request.
        if(status.get(position).equalsIgnoreCase("rejected"))
        {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    alert(rejectedreason.get(position));
                }
            });
        }
        else
        {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // Records not yet synced ("No") get a tinted background; all others are transparent.
        if(syncfordelete.get(position).equalsIgnoreCase("No"))
        {
            layout.setBackgroundColor(Color.parseColor("#DBD7D6"));
        }
        else
        {
            layout.setBackgroundColor(Color.TRANSPARENT);
        }


        // The deleteicon flag can hide the delete icon even on a pending row. When it allows
        // delete, tapping the icon asks for confirmation first.
        if(deleteicon.get(position).equalsIgnoreCase("No"))
        {
           viewholder.delete.setVisibility(View.INVISIBLE);
        }
        else
        {
            deleteview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
                    builder.setTitle("Delete");
                    builder.setIcon(R.mipmap.ic_delete);
                    builder.setMessage("Are you sure you want to delete this?");
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Only "Yes" reaches the host. The record is identified by its
                                    // leave type and applied date-and-time, not by list position.
                                    leaveListener.deleteLeave(leavetype.get(position), applieddateandtime.get(position));

                                }
                            });
                    // "No" only closes the dialog; nothing is deleted.
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                    builder.show();
                }
            });
        }

        return convertView;
    }



    /**
     * Holds the row's child views so recycled rows skip the findViewById lookups.
     */
    static class holder
    {
        ImageView status;
        TextView days;
        TextView from;
        TextView to;
        TextView type;
        TextView dateandtime;
        TextView reason;
        ImageView next;
        ImageView delete;
    }

    /**
     * Shows the given reason as the message of a dialog titled "Rejected Reason", with no buttons.
     */
    private void alert(String rejectedreason)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
        builder.setTitle("Rejected Reason");
        builder.setIcon(R.mipmap.ic_rejected);
        builder.setMessage(rejectedreason);
        builder.create();
        builder.show();
    }

    /**
     * Implemented by the hosting context, which performs the deletion that the confirmation dialog
     * approves.
     */
    public interface leaveListener
    {
        void deleteLeave(String leavetype, String applieddateandtime);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivitymanager=(ConnectivityManager)mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activenetworkinfo=connectivitymanager.getActiveNetworkInfo();
        if(activenetworkinfo!=null && activenetworkinfo.isConnected())
        {
            NetworkInfo wifinetworkinfo=connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean checkconnectingwifi=wifinetworkinfo!=null && wifinetworkinfo.isConnectedOrConnecting();
            return true;
        }
        else
        {
            return false;
        }
    }
}
