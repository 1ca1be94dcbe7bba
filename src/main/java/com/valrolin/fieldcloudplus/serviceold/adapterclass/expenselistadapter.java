/*
 * Builds one expense row per index from five parallel String arrays; ticketnumber sets the row
 * count, so the other arrays must be at least as long. Each call inflates a fresh row rather than
 * reusing the passed view. It then fills in the submitter, ticket number, type, description and
 * amount, and shows the last three as green-coloured HTML.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

public class expenselistadapter extends ArrayAdapter<String> {
	  private final Activity context;
	  private final String[] ticketnumber;
	  private final String[] submittedby;
	  private final String[] expensetype;

	  
	  private final String[] description;
	  private final String[] claimamount;
	  
	  
	  public expenselistadapter(Activity context,String[] ticketnumber,String[] submittedby,String[] expensetype,String[] description,String[] claimamount) {
	    super(context, R.layout.activity_revenuelistitem, ticketnumber);
	    this.context = context;
	    this.ticketnumber = ticketnumber;
	    this.submittedby = submittedby;
	    this.expensetype = expensetype;

	    this.description = description;
	    this.claimamount =claimamount;
	  }

	  @Override
	  public View getView(final int position, View view, ViewGroup parent) {
	    LayoutInflater inflater = context.getLayoutInflater();
	    // With a null root, the layout's root layout_ attributes are not resolved against the
	    // list.
	    View rowView= inflater.inflate(R.layout.activity_revenuelistitem, null);
	    
	    TextView emailid = (TextView) rowView.findViewById(R.id.emailid);
        TextView ticnum=(TextView) rowView.findViewById(R.id.ticketnumber);
        TextView exptype=(TextView) rowView.findViewById(R.id.workdonelocation);
        TextView descrip=(TextView) rowView.findViewById(R.id.workstatus);
        TextView claimamt=(TextView) rowView.findViewById(R.id.amount);
        
        TextView lefthead=(TextView) rowView.findViewById(R.id.sparesamount);
        TextView righthead=(TextView) rowView.findViewById(R.id.servicecharge);

      //Left header and righthead
   		  DisplayMetrics displayMetric = new DisplayMetrics();
   		  ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetric);
   		  // getContext() is the Activity passed to the constructor, so the cast holds.
   		  int width = displayMetric.widthPixels;
   		  // Two equal header cells share the screen width less 20 pixels: a 1080-pixel screen
   		  // gives (1080-20)/2 = 530 each. Both are hidden just below, so the width matters only if
   		  // they become visible.
   		  int cellwidth=(width-20)/2;
   		  lefthead.setWidth(cellwidth);
   		  righthead.setWidth(cellwidth);
   		lefthead.setVisibility(View.GONE);
   		righthead.setVisibility(View.GONE);
   		  
        
        
      	//Email id view
		if(submittedby[position].equalsIgnoreCase("no data available")){
			// The submitter line is hidden when the value is "no data available" in any letter
			// case.
			emailid.setVisibility(View.GONE);
		}else{
			emailid.setVisibility(View.VISIBLE);
			emailid.setText("Submitted By: "+submittedby[position]);
		}
		
		//ticket number
		if(!ticketnumber[position].equalsIgnoreCase("0")){
			// A ticket number of "0" leaves this view with the text and visibility the layout
			// defines.
			ticnum.setText(ticketnumber[position]);
			ticnum.setVisibility(View.VISIBLE);
		}
		// The values are placed inside the font tag, so only they appear in green after their
		// plain labels.
		exptype.setText(Html.fromHtml( "Expense Type: "+"<font color='#278a3d'>"+ expensetype[position] +"</font>"));
		descrip.setText(Html.fromHtml( "Description: "+"<font color='#278a3d'>"+ description[position] +"</font>"));
		// The amount gets an "Rs " prefix inside the coloured span.
		claimamt.setText(Html.fromHtml( "Amount Received: "+"<font color='#278a3d'>Rs "+ claimamount[position] +"</font>"));
	    
	    return rowView;
	  }
	}
