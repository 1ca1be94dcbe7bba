/*
 * Binds each JSON object to a row. The category code becomes a display name through
 * ServiceDatabase, and the isCompleted and inOffline flags decide the badge. A tap passes the
 * row's position to the hosting context, which must implement OnItemClickListener because the
 * constructor casts it.
 */
package com.valrolin.fieldcloudplus.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The question categories of one assignment (ServiceDatabase.getQuestionsCategory rows), each
 * marked once its answers are in.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.viewHolder> {

    private JSONArray jsonArray;
    private OnItemClickListener itemClickListener;
    private ServiceDatabase database;

    public CategoryAdapter(Context context, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        // The context passed in must implement OnItemClickListener, or this cast throws
        // ClassCastException.
        itemClickListener = (OnItemClickListener) context;
        database = ServiceDatabase.getInstance(context);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        try {
            JSONObject obj = jsonArray.getJSONObject(position);
            holder.textView.setText(database.getQCatName(obj.getString("category")));
            // Completed takes priority: true/true shows "Completed", false/true shows "Saved
            // offline", and false/false hides the badge. A missing key throws after the name is
            // set, so the badge keeps whatever state the recycled holder last had.
            boolean completed = obj.getBoolean("isCompleted"), offline = obj.getBoolean("inOffline");
            holder.completedText.setText(completed ? "Completed" : "Saved offline");
            holder.completedText.setVisibility(completed || offline ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category, parent, false);
        return new viewHolder(v);
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView completedText;

        public viewHolder(final View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            completedText = (TextView) itemView.findViewById(R.id.completedText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the row is tapped, so the value is current even if
                    // rows have moved since binding.
                    itemClickListener.itemClicked(getAdapterPosition());
                }
            });
        }
    }
}
