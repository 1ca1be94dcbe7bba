/*
 * Shows a JSONArray of objects as a RecyclerView list, one text row per object, reading the text
 * from the key given at construction, and reports taps back to the hosting Context as a position.
 * The adapter keeps the array it was given, so after changing that array the caller must call the
 * notify methods.
 */
package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListSelecttagBinding;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.task.sql.tables.TagTable;

import org.json.JSONArray;

/**
 * Rows to pick from, each shown by one name key (a tag name unless another key is given); a tap
 * goes to the screen's itemClicked.
 */
public class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray jsonArray;
    private final String nameKey;

    public SelectTagAdapter(Context context, JSONArray jsonArray) {
        // Falls back to TagTable.TAGNAME as the key, so plain tag lists need no key argument.
        this(context, jsonArray, TagTable.TAGNAME);
    }

    public SelectTagAdapter(Context context, JSONArray jsonArray, String nameKey) {
        this.context = context;
        this.jsonArray = jsonArray;
        this.nameKey = nameKey;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListSelecttagBinding binding;

        ViewHolder(ListSelecttagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListSelecttagBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // optString gives an empty string when the key is absent, so such a row shows blank text
        // instead of failing.
        holder.binding.tagName.setText(jsonArray.optJSONObject(position).optString(nameKey));
        // The position is read when the tap happens rather than captured at bind, so it stays
        // right after items move; the Context must implement OnItemClickListener or the cast
        // throws on the first tap.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnItemClickListener) context).itemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }
}
