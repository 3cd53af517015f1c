/*
 * Adapter that shows each map in the list as one row inflated from sheet_dialog_item3, with the
 * "Title" value as the row text. It keeps a reference to the caller's list rather than a copy, so
 * the row count and text are read from that list on each bind. A tap on a row is passed to the
 * listener set by setOnItemClickListener, with the position that was bound to that row.
 */
package com.mitator.dialoglibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

public class ActionSheetDialog3Adpater extends RecyclerView.Adapter<ActionSheetDialog3Adpater.ActionSheetItemHolder> {
    public Context context;
    public List<Map<String, String>> items;
    /**
     * Holds whichever holder was created most recently; each onCreateViewHolder call overwrites
     * it.
     */
    public ActionSheetItemHolder lastHolder;
    public OnItemClickListener itemClickListener;


    public ActionSheetDialog3Adpater(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }


    public class ActionSheetItemHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView icon;

        public ActionSheetItemHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv1);

            icon = itemView.findViewById(R.id.img);

        }
    }

    private void onItemClicked(int idx, View view){
        itemClickListener.onItemClick(view, idx);
    }

    @Override
    public void onBindViewHolder(@NonNull ActionSheetItemHolder holder, int position) {
        // The string concatenation turns a missing "Title" key into the text "null" instead of
        // throwing.
        holder.titleText.setText(""+items.get(position).get("Title"));
        // The click handler is attached only if a listener exists at bind time. The dialog sets
        // the listener right after setAdapter, before the first layout pass binds any rows.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClicked(position,v);
            });
        }

    }

    @NonNull
    @Override
    public ActionSheetItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.sheet_dialog_item3, parent, false);
        lastHolder = new ActionSheetItemHolder(v);
        return lastHolder;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int idx);
    }
}
