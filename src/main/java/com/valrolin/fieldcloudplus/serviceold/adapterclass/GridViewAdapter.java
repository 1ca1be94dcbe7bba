/*
 * A RecyclerView adapter whose rows are inflated from the list_task_active layout. Each row is
 * wrapped in a viewHolder that looks up its text, bulb and image views once at creation time, so
 * later binding can reach them without searching the view tree again.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.viewHolder> {


    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view to
        // the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_task_active, parent, false);
        viewHolder gridViewHolder = new viewHolder(view);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Keeps the looked-up child views of one row so that binding code can reuse them while the row
     * is recycled.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        TextView textView, bulb;
        ImageView imageView;

        public viewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.grid_text);
            bulb = (TextView) itemView.findViewById(R.id.bulb);
            imageView = (ImageView) itemView.findViewById(R.id.grid_image);
        }
    }

}
