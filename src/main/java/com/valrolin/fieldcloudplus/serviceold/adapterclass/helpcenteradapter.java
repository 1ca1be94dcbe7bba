/*
 * Shows help entries as rows with a heading, an explanation, a picture title and a picture,
 * reusing rows through a view holder. The four lists given to the constructor are read at the same
 * index for each row, and a row without a bitmap falls back to a built-in drawable.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import java.util.ArrayList;

public class helpcenteradapter extends ArrayAdapter<String>  {

    private Context mycontext;

    private ArrayList<Bitmap> pictures;
    private ArrayList<String> picturetitles;
    private ArrayList<String> headings;
    private ArrayList<String> explanations;

    /**
     * The third list, named times, is stored as the picture titles; all four lists must be at
     * least as long as Heading, which sets the row count.
     */
    public helpcenteradapter(Context context,

                             ArrayList<String> Heading,
                             ArrayList<String> explanation,
                             ArrayList<String> times,
                             ArrayList<Bitmap> picture
    ) {
        super(context, R.layout.custom_helpcenter, Heading);

        mycontext = context;

       this.headings = Heading;
        this.explanations = explanation;
        this.picturetitles = times;
        this.pictures = picture;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The new holder is kept only for a newly inflated row; a recycled row brings its own
        // holder in the tag, so the view lookups run once per row view.
        holder holder = new holder();
        LayoutInflater inflator = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.custom_helpcenter, parent, false);
            holder.picture = (ImageView) convertView.findViewById(R.id.picture);
            holder.picturetitle = (TextView) convertView.findViewById(R.id.picturetitle);
            holder.heading = (TextView) convertView.findViewById(R.id.title);
            holder.explanation = (TextView) convertView.findViewById(R.id.explanation);
            holder.icon= (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (holder) convertView.getTag();
        }

        holder.picturetitle.setText(picturetitles.get(position));
        holder.heading.setText(headings.get(position));
        holder.explanation.setText(explanations.get(position));

        // A null entry shows the fieldclouddesk drawable, so a recycled row never keeps the
        // previous entry's picture.
        if(pictures.get(position) != null){
            holder.picture.setImageBitmap(pictures.get(position));
        }else{
            holder.picture.setImageResource(R.drawable.fieldclouddesk);
        }

        return convertView;
    }

    /**
     * Caches the views of one row and is kept in that row's tag.
     */
    static class holder {
        ImageView picture;
        TextView picturetitle;
        TextView heading;
        TextView explanation;
        ImageView icon;
    }
}
