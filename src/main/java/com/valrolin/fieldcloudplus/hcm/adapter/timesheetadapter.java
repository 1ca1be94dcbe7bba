/*
 * Binds timesheet entries to list rows from parallel string lists: date, team, start time, end
 * time, activity and sync flag. The row count comes from the team list. Each row shows its date
 * reformatted, its 24-hour start and end times in 12-hour form, and the span between them. A date
 * heading shows only where a row's date differs from the row above, so the caller must pass the
 * rows grouped by date. Unsynced rows are tinted.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class timesheetadapter extends ArrayAdapter<String>
{
    private Context mycontext;
    private ArrayList<String> timesheetdate;
    private ArrayList<String> team;
    private ArrayList<String> from;
    private ArrayList<String> to;
    private ArrayList<String> activity;
    private ArrayList<String> sync;
    private Date date;
    /**
     * onlydate parses the stored yyyy-MM-dd dates, and fulldate prints them, e.g. "2020-03-05"
     * becomes "05 Mar 2020,Thu" in the default locale.
     */
    private SimpleDateFormat onlydate;
    private SimpleDateFormat fulldate;


    public timesheetadapter(Context context,ArrayList<String> timesheetdate,ArrayList<String> team,ArrayList<String> from,ArrayList<String> to,ArrayList<String> activity,ArrayList<String> sync)
    {
        super(context,R.layout.custom_timesheet,team);
        this.mycontext=context;
        this.timesheetdate=timesheetdate;
        this.team=team;
        this.from=from;
        this.to=to;
        this.activity=activity;
        this.sync=sync;
        fulldate = new SimpleDateFormat("dd MMM yyyy,EEE");
        onlydate = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final holder viewholder;
        if(convertView==null)
        {
        viewholder = new holder();
        LayoutInflater inflater=(LayoutInflater)mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView=inflater.inflate(R.layout.custom_timesheet,parent,false);

        viewholder.timesheetdate=(TextView)convertView.findViewById(R.id.timesheetdate);
        viewholder.team=(TextView)convertView.findViewById(R.id.team);
        viewholder.from=(TextView)convertView.findViewById(R.id.from);
        viewholder.to=(TextView)convertView.findViewById(R.id.to);
        viewholder.activity=(TextView)convertView.findViewById(R.id.activity);
        viewholder.fulllayout=(LinearLayout)convertView.findViewById(R.id.fulllayout);
        viewholder.totaltime=(TextView)convertView.findViewById(R.id.totaltime);

        convertView.setTag(viewholder);
        }
        else
        {
            viewholder=(holder)convertView.getTag();
        }

        // A date that fails to parse is ignored, and the row falls back to the raw string when
        // date is null.
        try
        {
            date=onlydate.parse(timesheetdate.get(position));
        }catch (ParseException e) { }
        viewholder.timesheetdate.setText(date == null ? timesheetdate.get(position) : fulldate.format(date));
        // The team placeholders "no data available" and "null" show as empty text.
        if(!team.get(position).equalsIgnoreCase("no data available") && !team.get(position).equalsIgnoreCase("null"))
        {
            viewholder.team.setText(team.get(position));
        }
        else
        {
            viewholder.team.setText("");
        }
        viewholder.from.setText(changetimeformat(from.get(position)));
        viewholder.to.setText(changetimeformat(to.get(position)));
        // The span is computed from the already reformatted 12-hour strings, so a time that fails
        // to reformat gives an empty total.
        viewholder.totaltime.setText(differenceintime(changetimeformat(from.get(position)),changetimeformat(to.get(position))));
        viewholder.activity.setText(activity.get(position));

        if(sync.get(position).equalsIgnoreCase("no"))
        {
            viewholder.fulllayout.setBackgroundColor(Color.parseColor("#ffccd5"));
        }
        else
        {
            viewholder.fulllayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // Show the date heading only on the first row of each date
        RelativeLayout layout=(RelativeLayout)convertView.findViewById(R.id.headinglayout);
        // Row 0 always shows a heading. Later rows compare their raw date string with the previous
        // row's. Both outcomes set visibility because rows are recycled.
        if(position != 0)
        {
            if(timesheetdate.get(position).equalsIgnoreCase(timesheetdate.get(position-1)))
            {
                layout.setVisibility(View.GONE);
            }
            else
            {
                layout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            layout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches a row's text views and the outer layout that takes the sync tint.
     */
    static class holder
    {
        TextView timesheetdate;
        TextView team;
        TextView from;
        TextView to;
        TextView activity;
        LinearLayout fulllayout;
        TextView totaltime;
    }

    /**
     * Converts a 24-hour "HH:mm:ss" time to "hh:mm aa", e.g. "14:05:00" becomes "02:05 PM". Both
     * formatters use the same zone, so the clock value is not shifted. Null or unparseable input
     * returns "".
     */
    private String changetimeformat(String datetime)
    {
        String changedformat="";
        final String OLD_FORMAT = "HH:mm:ss";
        final String NEW_FORMAT = "hh:mm aa";
        final TimeZone utc=TimeZone.getTimeZone("etc/UTC");
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT, Locale.US);
        sdf.setTimeZone(utc);
        SimpleDateFormat sdf1 = new SimpleDateFormat(NEW_FORMAT, Locale.US);
        sdf1.setTimeZone(utc);


        try
        {
            changedformat=sdf1.format(sdf.parse(datetime));
        } catch (Exception e)
        {
        }
        return changedformat;
    }

    /**
     * Parses both "hh:mm aa" strings on the same base day and splits their millisecond gap, e.g.
     * "09:00 AM" to "05:30 PM" is 30,600,000 ms, which is 8 hours and 510 % 60 = 30 minutes,
     * giving "8h 30m". An end earlier than the start gives negative parts, and unparseable input
     * returns "".
     */
    private String differenceintime(String starttime,String endtime)
    {
        String differencetime="";
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.US);
            Date d1 = format.parse(starttime);
            Date d2 = format.parse(endtime);

            long diff = d2.getTime() - d1.getTime();
            int diffhours=(int) (diff / (60 * 60 * 1000));
            int diffminutes=(int) (diff / (60 * 1000))%60;
            differencetime=diffhours+"h"+" "+diffminutes+"m";
        } catch (Exception e)
        {e.printStackTrace();
        }
        return differencetime;
    }


}
