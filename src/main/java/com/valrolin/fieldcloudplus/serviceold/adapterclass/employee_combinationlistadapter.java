/*
 * Lists combinations with a readable label built from a letter code, and decides which screen a
 * tap on the next arrow opens, based on what the local SQLite helper returns. name and type are
 * parallel lists indexed by position. A null cursor from the combination question query opens the
 * online category list. Otherwise a second query, filtered by today's date, either opens the
 * offline category list directly or shows a dialog. That dialog offers to continue with stored
 * data or erase it. The details view opens the combination details screen without any database
 * check.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.database.Cursor;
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
import com.valrolin.fieldcloudplus.serviceold.CategoryList_Offline;
import com.valrolin.fieldcloudplus.serviceold.Employee_CategoryList;
import com.valrolin.fieldcloudplus.serviceold.Other_CombinationDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class employee_combinationlistadapter extends ArrayAdapter<String> {
	private ArrayList<String> name;
	private ArrayList<String> type;
	private Context mycontext;
	/**
	 * A single helper per adapter, shared by the click handlers of every row.
	 */
	private sqldatabase mDbHelper;
	private String question;
	
	public employee_combinationlistadapter(Context c ,ArrayList<String> name1, ArrayList<String> type1, String question1) {
		super(c, R.layout.custom_customercombination,name1);
		this.mycontext = c;
		this.name = name1;
		this.type=type1;
		this.question=question1;
		mDbHelper = new sqldatabase(mycontext);
	}
	
	private static class holder {
		TextView cname;
		TextView ctype;
		ImageView next;
		TextView details;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder holder=new holder();
		LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		 if (convertView==null){
	            
	            convertView=inflater.inflate(R.layout.custom_customercombination, parent, false);
	            holder.cname=(TextView) convertView.findViewById(R.id.c_name);
	            holder.ctype=(TextView) convertView.findViewById(R.id.c_type);
	            holder.next=(ImageView) convertView.findViewById(R.id.next);
	            holder.details=(TextView) convertView.findViewById(R.id.details);
	            convertView.setTag(holder);
		 }
		 else{
			 holder=(holder) convertView.getTag();
		 }
		
		holder.cname.setText(name.get(position));
		// Each character of the type code adds one label, so type "cfb" yields
		// "Company#@CustomerName#@Facility#@Brand". Characters outside the chain below are
		// skipped, and an empty code yields just "Company".
		char[] ctype=type.get(position).toCharArray();
		
		StringBuilder alltypes=new StringBuilder();
		alltypes.append("Company");
		
		for(int i=0;i<ctype.length;i++){
			if(ctype[i]=='o'){
				alltypes.append("#@CustomerMode");
			}else if(ctype[i]=='c'){
				alltypes.append("#@CustomerName");
			}else if(ctype[i]=='f'){
				alltypes.append("#@Facility");
			}else if(ctype[i]=='b'){
				alltypes.append("#@Brand");
			}else if(ctype[i]=='p'){
				alltypes.append("#@Product");
			}else if(ctype[i]=='m'){
				alltypes.append("#@Module");
			}else if(ctype[i]=='n'){
				alltypes.append("#@SerialNumber");
			}else if(ctype[i]=='r'){
				alltypes.append("#@Designation");
			}else if(ctype[i]=='g'){
				alltypes.append("#@Group");
			}else if(ctype[i]=='s'){
				alltypes.append("#@SubGroup");
			}else if(ctype[i]=='t'){
				alltypes.append("#@Team");
			}else if(ctype[i]=='z'){
				alltypes.append("#@Custom");
			}
		}
		
		
		holder.ctype.setText(alltypes.toString());
		final TextView combinationname=(TextView) convertView.findViewById(R.id.c_name);
		final RelativeLayout list=(RelativeLayout) convertView.findViewById(R.id.listlayout);
		// The handler is replaced on each call so a recycled row acts on its current position;
		// name and type are read when tapped, not when bound.
		holder.next.setOnClickListener(
				new View.OnClickListener() {
			    public void onClick(View v) {
			    	// The combination name comes from the row text and the raw type code, not the
			    	// expanded label; the literal "no data available" is passed for the other
			    	// three string arguments.
			    	Cursor questions=mDbHelper.get_dynamicquestions_combination(combinationname.getText().toString(),type.get(position),"no data available",question,"no data available","no data available");
			    	
			    	// A null cursor is treated as no stored questions for this combination, so the
			    	// online category list opens.
			    	if(questions==null){//questions=null
			    		 Intent call=new Intent(mycontext,Employee_CategoryList.class);
					  	 call.putExtra("combinationname", combinationname.getText().toString());
					  	 call.putExtra("combinationtype", type.get(position));
					  	 call.putExtra("questionmode", question);
					  	 mycontext.startActivity(call);
			    	}else{
			    		// Only whether the cursor exists matters, so it is closed at once before
			    		// the dated check.
			    		questions.close();
			    		//check if the selected combination resides in offline questions
			    		 SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd"); 
						 String today=date.format(new Date());
						 // Repeats the combination lookup with today's date added, formatted as
						 // yyyy-MM-dd.
						 Cursor countoffline=mDbHelper.get_dynamicquestions_combination_date(combinationname.getText().toString(),type.get(position),"no data available",question,"no data available","no data available",today);
						 // Reaching here means the first query found rows but the dated one
						 // returned null, which the dialog reports as old downloads.
						 if(countoffline==null){
					    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(mycontext);
							 alertDialog.setTitle("Backup");
							 alertDialog.setIcon(R.drawable.ic_action_backup);
							 alertDialog.setMessage("You Have Old Downloads Do You Want to Continue?");
						     
						     alertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
							            public void onClick(DialogInterface dialog,int which) {
							            	// Continue opens the offline list with the same extras
							            	// as the direct offline path below.
							            	Intent call=new Intent(mycontext,CategoryList_Offline.class);
										  	 call.putExtra("combinationname", combinationname.getText().toString());
										  	 call.putExtra("combinationtype", type.get(position));
										  	 call.putExtra("questionmode", question);
										  	 call.putExtra("customertype", "no data available");
										  	 call.putExtra("customername", "no data available");
										  	 call.putExtra("facility", "no data available");
										  	 mycontext.startActivity(call);
							            }
							    });

						     // Discard deletes nothing itself; a second dialog must confirm first.
						     alertDialog.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
							            public void onClick(DialogInterface dialog, int which) {
							            	 AlertDialog.Builder deletealert=new AlertDialog.Builder(mycontext);
											  	 
											  	deletealert.setTitle("Are you sure?");
											  	deletealert.setIcon(R.drawable.ic_action_delete);
											  	 deletealert.setMessage("Erase all data from local inspections");
											  	 
											  	 deletealert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
												            public void onClick(DialogInterface dialog,int which) {
												            	// Neither delete call takes the combination, so what
												            	// is erased is not limited to the tapped row; both
												            	// run before the online list is launched.
												            	mDbHelper.delete_dynamicquestions_local_all();
												            	mDbHelper.delete_answers_local_all();
															  
														    	Intent call=new Intent(mycontext,Employee_CategoryList.class);
																  	 call.putExtra("combinationname", combinationname.getText().toString());
																  	 call.putExtra("combinationtype", type.get(position));
																  	 call.putExtra("questionmode", question);
																  	 mycontext.startActivity(call);
												            }
												    });
											  	 // No just closes the dialog, leaving the stored data
											  	 // and the current screen as they were.
											  	 deletealert.setNegativeButton("No", new DialogInterface.OnClickListener() {
												            public void onClick(DialogInterface dialog, int which) {
												            }
												    }).create();
											  	 deletealert.show();
							            }
							    }).create();
						     alertDialog.show();
						     
						 }
						 else{//offline some combination offline download exists
						 	// A non-null dated result skips the dialog: the cursor is closed and
						 	// the offline list opens directly.
						 	countoffline.close();
					    	Intent call=new Intent(mycontext,CategoryList_Offline.class);
						  	 call.putExtra("combinationname", combinationname.getText().toString());
						  	 call.putExtra("combinationtype", type.get(position));
						  	 call.putExtra("questionmode", question);
						  	 call.putExtra("customertype", "no data available");
						  	 call.putExtra("customername", "no data available");
						  	 call.putExtra("facility", "no data available");
						  	 mycontext.startActivity(call);
						 }
			    	
			    	}
			    	
				}
				});
		// Details needs only the name and type code, so no database lookup happens first.
		holder.details.setOnClickListener(
				new View.OnClickListener() {
			    public void onClick(View v) {
			    	Intent call=new Intent(mycontext,Other_CombinationDetails.class);
				  	 call.putExtra("combinationname", combinationname.getText().toString());
				  	 call.putExtra("combinationtype", type.get(position));
				  	 mycontext.startActivity(call);
			    }
				});
       

	
		return convertView;

		
	}
}
