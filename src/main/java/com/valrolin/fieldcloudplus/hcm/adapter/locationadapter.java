/*
 * Binds one location check-in per list row from five parallel string lists, read at the same
 * index: date, place, check-in name, time and a sync flag. The row count comes from the date list,
 * so the other lists must be at least as long. Rows with an empty check-in name hide that field,
 * and rows whose sync flag is "No" are tinted to mark records not yet synced.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import java.util.ArrayList;

public class locationadapter extends ArrayAdapter<String>
{
    private Context mycontext;
    private ArrayList<String> date;
    private ArrayList<String> location;
    private ArrayList<String> checkinname;
    private ArrayList<String> time;
    private ArrayList<String> sync;

    public locationadapter(Context mycontext, ArrayList<String> date, ArrayList<String> location, ArrayList<String> checkinname, ArrayList<String> time, ArrayList<String> sync)
    {
        super(mycontext,R.layout.custom_location,date);
        this.mycontext=mycontext;
        this.date=date;
        this.location=location;
        this.checkinname=checkinname;
        this.time=time;
        this.sync=sync;
    }

    /**
     * A new row is inflated and its text views kept in a holder tag; a recycled row reuses them,
     * and every value is set again for the current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
    final holder viewholder;
    if(convertView==null)
    {
        viewholder=new holder();
        LayoutInflater inflater=(LayoutInflater)mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView=inflater.inflate(R.layout.custom_location,parent,false);

        viewholder.datevalue=(TextView)convertView.findViewById(R.id.locationdatevalue);
        viewholder.placevalue=(TextView)convertView.findViewById(R.id.checkinlocation);
        viewholder.checkinvalue=(TextView)convertView.findViewById(R.id.checkin);
        viewholder.timevalue=(TextView)convertView.findViewById(R.id.locationtimevalue);


        convertView.setTag(viewholder);
    }
    else
    {
        viewholder=(holder)convertView.getTag();
    }

        viewholder.datevalue.setText(date.get(position));
        viewholder.placevalue.setText(location.get(position));
        viewholder.checkinvalue.setText(checkinname.get(position));
        viewholder.timevalue.setText(time.get(position));

        TextView checkinview=(TextView)convertView.findViewById(R.id.checkin);
        // Visibility is set on both paths because a recycled row may have been hidden by an
        // earlier row with no check-in name.
        if(checkinname.get(position).equalsIgnoreCase(""))
        {
            checkinview.setVisibility(View.GONE);
        }
        else
        {
            checkinview.setVisibility(View.VISIBLE);
        }

        LinearLayout layout=(LinearLayout)convertView.findViewById(R.id.locationmainlayout);
        // "No" in any letter case marks an unsynced record and tints the row; any other value
        // clears the background.
        if(sync.get(position).equalsIgnoreCase("No"))
        {
            layout.setBackgroundColor(Color.parseColor("#DBD7D6"));
        }
        else
        {
            layout.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    /**
     * Caches the four text views of a row.
     */
    private static class holder
    {
        TextView checkinvalue;
        TextView datevalue;
        TextView placevalue;
        TextView timevalue;
    }
}
