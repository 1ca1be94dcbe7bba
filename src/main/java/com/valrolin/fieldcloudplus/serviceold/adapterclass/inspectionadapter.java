/*
 * Binds one list row per inspection question, showing a section heading, the numbered question,
 * and either a text answer or a Base64-encoded picture. getView reads parallel lists by the same
 * position, so each list must hold at least as many entries as questions, which sets the row
 * count. Rows are recycled through a holder kept in the view tag. Every bind sets both the text
 * side and the picture side, so a reused row drops what it showed before.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class inspectionadapter extends ArrayAdapter<String> {
    private String typeofselection = "";
    private SimpleDateFormat dateFormatter;
    private String todaydate;
    private Context mycontext;
    private String companyname, customername, atmid, emailid, category;
    private ArrayList<String> subcategory;
    private ArrayList<String> questionnumbers;
    private ArrayList<String> questions;
    private ArrayList<String> answers;
    private ArrayList<String> image;
    private ArrayList<String> typeofquestion;

    /**
     * questions is the list handed to ArrayAdapter, so its size is the row count. The other lists
     * are kept by reference and read at the same index.
     */
    public inspectionadapter(Context context, String companyname, String customername, String atmid, String emailid, String category, ArrayList<String> subcategory, ArrayList<String> questionnumbers, ArrayList<String> questions, ArrayList<String> answers, ArrayList<String> typeofquestion, ArrayList<String> image){
        super(context, R.layout.custom_inspection, questions);
        this.mycontext=context;
        this.companyname=companyname;
        this.customername=customername;
        this.atmid=atmid;
        this.emailid=emailid;
        this.category=category;
        this.subcategory=subcategory;
        this.questionnumbers=questionnumbers;
        this.questions=questions;
        this.answers=answers;
        this.typeofquestion=typeofquestion;
        this.image=image;
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        todaydate = dateFormatter.format(new Date());
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // On a recycled row this fresh holder is replaced by the one saved in the tag, so only a
        // newly inflated row fills it.
        holder viewHolder = new holder();
        LayoutInflater inflater=(LayoutInflater)mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if(convertView == null)
        {

            convertView =  inflater.inflate(R.layout.custom_inspection,parent, false);

            viewHolder.heading=(TextView)convertView.findViewById(R.id.heading);
            viewHolder.question=(TextView)convertView.findViewById(R.id.question);
            viewHolder.answer=(TextView)convertView.findViewById(R.id.answer);
           viewHolder.signatureimage=(ImageView)convertView.findViewById(R.id.signatureimage);
            viewHolder.questionnumber=(TextView)convertView.findViewById(R.id.questionnumber);

            convertView.setTag(viewHolder);

        }
        else
            viewHolder=(holder)convertView.getTag();

        // Questions with an empty subcategory are headed by the category instead.
        if(subcategory.get(position).equalsIgnoreCase("")){
            viewHolder.heading.setText(category);
        }
        else{
            viewHolder.heading.setText(subcategory.get(position));
        }

        // Show the heading only on the first row of each subcategory
        if(position!=0)
        {
            // The comparison ignores case, so subcategories [A, a, B] show headings on rows 0 and
            // 2 only. Visibility is set in every branch because a recycled row may still carry
            // GONE from another position.
            if(subcategory.get(position).equalsIgnoreCase(subcategory.get(position - 1))) {
                viewHolder.heading.setVisibility(View.GONE);
            }
            else{
                viewHolder.heading.setVisibility(View.VISIBLE);

            }
        }
        else{
            viewHolder.heading.setVisibility(View.VISIBLE);

        }

        // Only the exact lowercase types signature and image take the picture branch; any other
        // value is shown as text.
        if(typeofquestion.get(position).equals("signature")||typeofquestion.get(position).equals("image")){
            viewHolder.signatureimage.setVisibility(View.VISIBLE);
            viewHolder.answer.setVisibility(View.GONE);
            // Clearing the answer here, and the bitmap in the other branch, keeps a recycled row
            // from showing stale content of the other kind.
            viewHolder.answer.setText("");
            viewHolder.question.setText(questions.get(position));
            viewHolder.questionnumber.setText(questionnumbers.get(position) + ")");

            // Flag 0 is default Base64 decoding. A malformed string makes decode throw
            // IllegalArgumentException, and bytes that are not an image make decodeByteArray
            // return null, which leaves the view empty.
            byte[] temp = Base64.decode(image.get(position),0);
           Bitmap  temp2 = BitmapFactory.decodeByteArray(temp,0, temp.length);
            viewHolder.signatureimage.setImageBitmap(temp2);

        }
        else{
            viewHolder.signatureimage.setVisibility(View.GONE);
            viewHolder.answer.setVisibility(View.VISIBLE);
            viewHolder.question.setText(questions.get(position));
            viewHolder.questionnumber.setText(questionnumbers.get(position) + ")");
            viewHolder.answer.setText(answers.get(position));
            viewHolder.signatureimage.setImageBitmap(null);
        }





        return convertView;
    }
    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    static class holder
    {
        TextView heading;TextView question; TextView answer;TextView questionnumber;ImageView signatureimage;
    }
}
