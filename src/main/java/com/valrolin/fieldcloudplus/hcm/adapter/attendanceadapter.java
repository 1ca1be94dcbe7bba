/*
 * Draws attendance rows for a ListView from six lists that must line up by index. The date list is
 * the one given to ArrayAdapter, so its size sets the row count. getView reuses a recycled row,
 * fills four text views from the same index, and sets the background from the two sync flags.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import java.util.ArrayList;

/**
 * Attendance history rows, built from parallel lists indexed by row position. A row whose check-in
 * or check-out is not yet on the server is tinted, as in the timesheet list.
 */
public class attendanceadapter extends ArrayAdapter<String>
{
    private Context mycontext;
    private ArrayList<String> date;
    private ArrayList<String> time;
    private ArrayList<String> place;
    private ArrayList<String> status;
    private ArrayList<String> insync;
    private ArrayList<String> outsync;

    /**
     * Each of the other five lists must be at least as long as date, or getView throws
     * IndexOutOfBoundsException for the extra rows.
     */
    public attendanceadapter(Context context,ArrayList<String> date,ArrayList<String> time,ArrayList<String> place,ArrayList<String> status,ArrayList<String> insync,ArrayList<String> outsync)
    {
        super(context,R.layout.custom_attendance,date);
        this.mycontext=context;
        this.date=date;
        this.time=time;
        this.place=place;
        this.status=status;
        this.insync=insync;
        this.outsync=outsync;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled view is refilled in full below, background included, so no text or tint
        // carries over from an earlier row.
        if(convertView==null)
        {
            convertView=LayoutInflater.from(mycontext).inflate(R.layout.custom_attendance,parent,false);
        }
        ((TextView)convertView.findViewById(R.id.datevalue)).setText(date.get(position));
        ((TextView)convertView.findViewById(R.id.placevalue)).setText(place.get(position));
        ((TextView)convertView.findViewById(R.id.statusvalue)).setText(status.get(position));
        ((TextView)convertView.findViewById(R.id.timevalue)).setText(time.get(position));
        // Both flags must equal Yes, ignoring case. For example, insync "YES" with outsync "no"
        // counts as not synced, and so does a null flag, so the row is tinted.
        boolean synced="Yes".equalsIgnoreCase(insync.get(position)) && "Yes".equalsIgnoreCase(outsync.get(position));
        convertView.setBackgroundColor(synced ? Color.TRANSPARENT : Color.parseColor("#ffccd5"));
        return convertView;
    }
}
