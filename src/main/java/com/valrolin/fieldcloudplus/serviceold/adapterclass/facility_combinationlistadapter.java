/*
 * Lists combinations from parallel name and type lists and shows each type code as a readable
 * path. Each letter of the code is decoded into a segment after a leading "Company". Each row has
 * two buttons. Next opens facility_customerlist with the combination name, the raw type code and
 * the question mode. Details opens Other_CombinationDetails with the name and type code only.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.content.Context;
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
import com.valrolin.fieldcloudplus.serviceold.Other_CombinationDetails;
import com.valrolin.fieldcloudplus.serviceold.facility_customerlist;

import java.util.ArrayList;

public class facility_combinationlistadapter extends ArrayAdapter<String> {
	private Context mycontext;
	/**
	 * Backing list for the adapter; type must have an entry at each of its positions.
	 */
	private ArrayList<String> name;
	private ArrayList<String> type;
	private sqldatabase mDbHelper;
	private String question;

	/**
	 * question is passed on only by the next button.
	 */
	public facility_combinationlistadapter(Context context, ArrayList<String> name,ArrayList<String> type,String question) {
		super(context, R.layout.custom_customercombination, name);
		mycontext = context;
		this.name = name;
		this.type = type;
		this.question = question;
		mDbHelper = new sqldatabase(mycontext);		
	}

	private static class holder {
		TextView cname;
		TextView ctype;
		ImageView next;
		TextView details;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		holder viewHolder = new holder();
		LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.custom_customercombination, parent,false);

			viewHolder.cname = (TextView) convertView.findViewById(R.id.c_name);
			viewHolder.ctype = (TextView) convertView.findViewById(R.id.c_type);
			viewHolder.next = (ImageView) convertView.findViewById(R.id.next);
			viewHolder.details = (TextView) convertView.findViewById(R.id.details);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (holder) convertView.getTag();
		}
		viewHolder.cname.setText(name.get(position));
		// Decodes the code one letter at a time, in order; for example "cf" becomes
		// "Company#@CustomerName#@Facility".
		char[] charArray = type.get(position).toCharArray();
		StringBuilder Type = new StringBuilder();
		Type.append("Company");

		// Letters without a mapping add nothing, so an empty code or one with only unknown letters
		// shows just "Company".
		for(int i =0; i < charArray.length; i++){
			if(charArray[i] == 'o'){
				Type.append("#@CustomerMode");
			}else if(charArray[i] == 'c'){
				Type.append("#@CustomerName");
			}else if(charArray[i] == 'f'){
				Type.append("#@Facility");
			}else if(charArray[i] == 'b'){
				Type.append("#@Brand");
			}else if(charArray[i] == 'p'){
				Type.append("#@Product");
			}else if(charArray[i] == 'm'){
				Type.append("#@Module");
			}else if(charArray[i] == 'n'){
				Type.append("#@SerialNumber");
			}else if(charArray[i] == 'r'){
				Type.append("#@Designation");
			}else if(charArray[i] == 'g'){
				Type.append("#@Group");
			}else if(charArray[i] == 's'){
				Type.append("#@SubGroup");
			}else if(charArray[i] == 't'){
				Type.append("#@Team");
			}else if(charArray[i] == 'z'){
				Type.append("#@Custom");
			}
		}
		viewHolder.ctype.setText(Type.toString());

		final TextView combinationname=(TextView)convertView.findViewById(R.id.c_name);
		final RelativeLayout listlayout=(RelativeLayout)convertView.findViewById(R.id.listlayout);

		// Listeners are reset on each bind so they use this row's position.
		viewHolder.next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mycontext,facility_customerlist.class);
				intent.putExtra("combinationname",combinationname.getText().toString());
				// The raw letter code is sent, not the decoded text shown in the row.
				intent.putExtra("combinationtype",type.get(position));
				intent.putExtra("questionmode", question);
				mycontext.startActivity(intent);
			}
		});

		viewHolder.details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the next button, this intent carries no question mode.
				Intent intent = new Intent(mycontext,Other_CombinationDetails.class);
				intent.putExtra("combinationname",combinationname.getText().toString());
				intent.putExtra("combinationtype",type.get(position));
				mycontext.startActivity(intent);
			}
		});

		return convertView;
	}
}
