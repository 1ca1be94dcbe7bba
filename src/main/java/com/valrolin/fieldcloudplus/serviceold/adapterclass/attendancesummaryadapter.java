/*
 * Shows one row per employee in the attendance summary, with name, mail, designation, attendance
 * type and a reason line. An icon and text colour are chosen from the type and, where it applies,
 * the approval status. The type decides the reason text: the in-time for "present", minutes for
 * "permission", a fixed phrase for "absent", and the stored reason for anything else. Only rows
 * whose type is "present" respond to a tap, which opens the employee's timesheet by mail.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.Employee_Timesheet;

public class attendancesummaryadapter extends ArrayAdapter<String> {


    private final Activity context;
    private final String[] intime, mail, type, permissiontime, reason, status, name, designation;

    public attendancesummaryadapter(Activity context,
                                    String[] mail, String[] type,
                                    String[] intime, String[] permissiontime,
                                    String[] reason, String[] status,
                                    String[] name, String[] designation
    ) {
        // The count comes from mail, so every other array must be at least as long as mail. The
        // type entries must be non-null, because getView calls equalsIgnoreCase on them.
        super(context, R.layout.activity_attendancelistitem, mail);
        this.context = context;
        this.intime = intime;
        this.type = type;
        this.permissiontime = permissiontime;
        this.reason = reason;
        this.mail = mail;
        this.status = status;
        this.name = name;
        this.designation = designation;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = context.getLayoutInflater().inflate(
                R.layout.activity_attendancelistitem, null);


        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Subtracting 200 pixels before halving leaves room for the non-widened views. For
        // example, a width of 1080 gives (1080 - 200) / 2 = 440 pixels, which is applied to name,
        // mail, designation and type.
        int newWidth = (metrics.widthPixels - 200) / 2;

        TextView name = (TextView) rowView.findViewById(R.id.name);
        TextView mail = (TextView) rowView.findViewById(R.id.mail);
        TextView designation = (TextView) rowView.findViewById(R.id.designation);

        TextView type = (TextView) rowView.findViewById(R.id.type);
        TextView reason = (TextView) rowView.findViewById(R.id.reason);

        ImageView status = (ImageView) rowView.findViewById(R.id.status);

        mail.setWidth(newWidth);
        name.setWidth(newWidth);
        designation.setWidth(newWidth);
        type.setWidth(newWidth);

        mail.setText(this.mail[position]);
        type.setText(this.type[position]);
        name.setText(this.name[position]);
        designation.setText(this.designation[position]);
        // The comparisons ignore case, so "Present" and "PRESENT" take this branch too. Present
        // rows show the in-time in parentheses, the timesheet icon and green type text.
        if (this.type[position].equalsIgnoreCase("present")) {
            reason.setText("( " + this.intime[position] + " )");
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.drawable.time_sheet);
            type.setTextColor(Color.parseColor("#009900"));
        } else if (this.type[position].equalsIgnoreCase("permission")) {
            reason.setText("( " + this.permissiontime[position] + "minutes )");
            status.setVisibility(View.VISIBLE);
            type.setTextColor(Color.parseColor("#0028ff"));

            // Only "accepted", "rejected" and "pending" set an icon. Any other status value leaves
            // the layout's own image in the now visible status view.
            if (this.status[position].equalsIgnoreCase("accepted")) {
                status.setImageResource(R.drawable.accept);
            } else if (this.status[position].equalsIgnoreCase("rejected")) {
                status.setImageResource(R.drawable.decline);

            } else if (this.status[position].equalsIgnoreCase("pending")) {
                status.setImageResource(R.drawable.unassign);

            }
        } else if (this.type[position].equalsIgnoreCase("absent")) {
            // An absent row shows a fixed "Not Informed" text and does not read the reason array.
            reason.setText("Not Informed");
            status.setVisibility(View.VISIBLE);
            type.setTextColor(Color.parseColor("#ff0000"));
            status.setImageResource(R.drawable.absent);

        } else {
            // Every type not matched above is shown with its stored reason and red text. It uses
            // the same status-to-icon rule as permission rows.
            reason.setText("( " + this.reason[position] + " )");
            status.setVisibility(View.VISIBLE);
            type.setTextColor(Color.parseColor("#f00000"));

            if (this.status[position].equalsIgnoreCase("accepted")) {
                status.setImageResource(R.drawable.accept);
            } else if (this.status[position].equalsIgnoreCase("rejected")) {
                status.setImageResource(R.drawable.decline);
            } else if (this.status[position].equalsIgnoreCase("pending")) {
                status.setImageResource(R.drawable.unassign);
            }
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read again when the tap happens. Rows that are not "present" ignore
                // taps.
                if (attendancesummaryadapter.this.type[position].equalsIgnoreCase("present")) {
                    Intent i = new Intent(context, Employee_Timesheet.class);
                    i.putExtra("emp_mail", attendancesummaryadapter.this.mail[position]);
                    context.startActivity(i);
                }
            }
        });

        return rowView;
    }

    public class ViewHolder {
        Button button;
    }

}
