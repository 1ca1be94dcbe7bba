/*
 * Lists customer combinations, each row showing a combination name and a readable label built from
 * its type code, with two tap targets. The "next" icon runs lookups through the sqldatabase helper
 * created in the constructor. Depending on the results, it opens the online CategoryList, the
 * offline CategoryList_Offline, or a dialog that offers to continue with old downloads or erase
 * them. The "details" label opens CombinationDetails. The name and type lists are parallel, and
 * the row count is taken from the name list.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.CategoryList;
import com.valrolin.fieldcloudplus.serviceold.CategoryList_Offline;
import com.valrolin.fieldcloudplus.serviceold.CombinationDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class combinationlistadapter extends ArrayAdapter<String>{
	
	private Context mycontext;
	private ArrayList<String> name,type;
	private String customer,question;
	/**
	 * Set from the tapped row's name just before the database lookups, and read again inside the
	 * dialog callbacks, so it holds the customer of the most recently tapped row.
	 */
	String registeredcustomername;
	
	
	
	
	private static class holder
	{
		
		TextView cname,ctype,details;
		ImageView next;
		
	}
	/**
	 * The superclass gets the name list, so getCount is its size, and the type list must cover
	 * every position.
	 */
	public combinationlistadapter(Context context,ArrayList<String> name,ArrayList<String> type,String question,String customer) {
		super(context, R.layout.custom_customercombination, name);
		this.mycontext=context; 
		this.name=name;
		this.type=type;
		this.question=question;
		this.customer=customer;
		mDbHelper = new sqldatabase(mycontext);
	}
	@SuppressLint({ "InflateParams", "ViewHolder" })
	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder viewHolder= new holder();
		LayoutInflater inflater = (LayoutInflater)mycontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	if (convertView == null) 
		
	{
		convertView = inflater.inflate(R.layout.custom_customercombination, parent, false);
		viewHolder.cname=(TextView)convertView.findViewById(R.id.c_name);
		viewHolder.ctype=(TextView)convertView.findViewById(R.id.c_type);
		viewHolder.next=(ImageView)convertView.findViewById(R.id.next);
		viewHolder.details=(TextView)convertView.findViewById(R.id.details);

		convertView.setTag(viewHolder);
	} else {
		viewHolder = (holder) convertView.getTag();
	}
	viewHolder.cname.setText(name.get(position));
	
	
	// Each letter of the type code appends one "#@"-prefixed field label to "Company", in the
	// code's letter order; letters other than the twelve handled ones add nothing. For example,
	// "ocf" yields "Company#@CustomerMode#@CustomerName#@Facility".
	char[] arraycombination=type.get(position).toCharArray();
	StringBuilder builder = new StringBuilder("Company");
	for(int i = 0;i<arraycombination.length;i++){
		if(arraycombination[i] == 'o')
		{
			builder .append("#@CustomerMode");
		
		}
		else if(arraycombination[i] == 'c')
		{
			builder .append("#@CustomerName");
		}
		else if(arraycombination[i] == 'f')
		{
			builder .append("#@Facility");
		}
		else if(arraycombination[i] == 'b')
		{
			builder .append("#@Brand");
		}
		else if(arraycombination[i] == 'p')
		{
			builder .append("#@Product");
		}
		else if(arraycombination[i] == 'm')
		{
			builder .append("#@Module");
		}
		else if(arraycombination[i] == 'n')
		{
			builder .append("#@SerialNumber");
		}
		else if(arraycombination[i] == 'r')
		{
			builder .append("#@Designation");
		}
		else if(arraycombination[i] == 'g')
		{
			builder .append("#@Group");
		}
		else if(arraycombination[i] == 's')
		{
			builder .append("#@SubGroup");
		}
		else if(arraycombination[i] == 't')
		{
			builder .append("#@Team");
		}
		else if(arraycombination[i] == 'z')
		{
			builder .append("#@Custom");
		}
	}
	viewHolder.ctype.setText(builder.toString());
	
	final TextView combinationname=(TextView)convertView.findViewById(R.id.c_name);
	RelativeLayout rl=(RelativeLayout)convertView.findViewById(R.id.listlayout);
	
	// The listener is replaced on every bind, so it captures this row's position and name label.
	viewHolder.next.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// To get selected customer name
			String[] seperated = combinationname.getText().toString().split("#@");
			// The combination name must split on "#@" into at least three parts, or this index
			// throws ArrayIndexOutOfBoundsException. For example, "A#@B#@C" gives "C".
			registeredcustomername= seperated[2];
			
			// A null result here opens the online CategoryList without a customer name or facility
			// extra. The facility argument is the fixed text "no data available", the same value
			// later passed as the facility extra.
			if(mDbHelper.get_dynamicquestions_combination(combinationname.getText().toString(),
															type.get(position),
															customer, 
															question, 
															registeredcustomername, 
															"no data available")==null)
			{
				
			Intent cat = new Intent(mycontext,CategoryList.class);
			cat.putExtra("combinationname", combinationname.getText().toString());
			cat.putExtra("combinationtype",type.get(position));
			cat.putExtra("questionmode",question);
			cat.putExtra("customertype",customer);
			mycontext.startActivity(cat);
			}
			
			else if(mDbHelper.get_dynamicquestions_combination_date(combinationname.getText().toString(),
																	type.get(position),
																	customer, 
																	question, 
																	registeredcustomername, 
																	"no data available",
																	new SimpleDateFormat("yyyy-MM-dd").format(new Date()))!=null)
				
			{
				
				// Reached when the first lookup is non-null and the dated lookup, keyed by today's
				// date formatted as yyyy-MM-dd, is also non-null. In that case the offline list
				// opens directly, with no prompt.
				Intent cat = new Intent(mycontext,CategoryList_Offline.class);
				cat.putExtra("combinationname", combinationname.getText().toString());
				cat.putExtra("combinationtype",type.get(position));
				cat.putExtra("questionmode",question);
				cat.putExtra("customertype",customer);
				cat.putExtra("customername", registeredcustomername);
				cat.putExtra("facility", "no data available");
				
				mycontext.startActivity(cat);
				
			}
			
			else
			{
				
				// Otherwise (the first lookup non-null, the dated one null), the user chooses.
				// Continue opens the same offline list as the branch above, and Discard asks for a
				// second confirmation.
				AlertDialog.Builder  builder = new AlertDialog.Builder(mycontext);
				builder.setTitle("Backup");
				builder.setIcon(R.drawable.ic_action_backup);
				builder.setMessage("You Have Old Downloads Do You Want to Continue?");
				builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int whichButton) {
	
					Intent cat = new Intent(mycontext,CategoryList_Offline.class);
					cat.putExtra("combinationname", combinationname.getText().toString());
					cat.putExtra("combinationtype",type.get(position));
					cat.putExtra("questionmode",question);
					cat.putExtra("customertype",customer);
					cat.putExtra("customername", registeredcustomername);
					cat.putExtra("facility", "no data available");
					
					mycontext.startActivity(cat);
			    }});
				builder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	// Erase previous data and send the customer to the category list.
			    	AlertDialog.Builder  builderforerase = new AlertDialog.Builder(mycontext);
			    	builderforerase.setTitle("Are you sure?");
			    	builderforerase.setIcon(R.drawable.ic_action_delete);
			    	builderforerase.setMessage("Erase all data from local inspections");
			    	builderforerase.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				    	// Both delete calls run before the online CategoryList starts. Choosing No
				    	// in this confirmation only dismisses it.
				    	mDbHelper.delete_dynamicquestions_local_all();
				    	mDbHelper.delete_answers_local_all();
				    	
						Intent cat = new Intent(mycontext,CategoryList.class);
						cat.putExtra("combinationname", combinationname.getText().toString());
						cat.putExtra("combinationtype",type.get(position));
						cat.putExtra("questionmode",question);
						cat.putExtra("customertype",customer);
						mycontext.startActivity(cat);
				    	
				    }});
			    	builderforerase.setNegativeButton("No", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    	
				    }}).create();
			    	builderforerase.show();
			    	
			    }}).create();
			    builder.show();
			
			}

		}
	});
	
	// The details screen receives the literal "customer" as questionmode rather than the adapter's
	// question value, and it gets no customer name.
	viewHolder.details.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Intent details = new Intent(mycontext,CombinationDetails.class); 
			details.putExtra("combinationname",combinationname.getText().toString()); 
			details.putExtra("combinationtype",type.get(position)); 
			details.putExtra("customertype",customer); 
			details.putExtra("questionmode","customer"); 
			mycontext.startActivity(details); 

		}
	});
	
	return convertView;
}
	 /**
	  * Created once in the constructor and shared by every row's click handlers.
	  */
	 private sqldatabase mDbHelper;
}
