/*
 * Adapter that shows string maps as rows of sheet_dialog_item. Each row gets a title from "Title",
 * a second line from "Mssage", and a check icon when "isChecked" is "true". The holder finds the
 * three views once at creation, and onBindViewHolder fills them per position. A click on a row is
 * passed with its position to the listener given to setOnItemClickListener.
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

public class ActionSheetDialog2Adpater extends RecyclerView.Adapter<ActionSheetDialog2Adpater.ItemViewHolder> {
    public Context context;
    public List<Map<String, String>> items;

    public OnItemClickListener itemClickListener;

    public ItemViewHolder lastViewHolder;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void onItemClicked(int position, View view){
        itemClickListener.onItemClick(view, position);
    }

    public ActionSheetDialog2Adpater(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int pos) {
        // Joining with "" shows a missing entry as the text null.
        holder.titleView.setText(""+items.get(pos).get("Title"));
        holder.messageView.setText(""+items.get(pos).get("Mssage"));
        // Every item map needs an isChecked entry. Any value other than "true" hides the icon.
        if (items.get(pos).get("isChecked").equals("true")) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // The click handler is attached only if a listener was set before this row was bound.
        if(itemClickListener!=null){
            holder.itemView.setOnClickListener(view -> onItemClicked(pos, view));
        }
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.sheet_dialog_item, parent, false);
        // Keeps the most recently created holder.
        lastViewHolder = new ItemViewHolder(view);
        return lastViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView messageView;
        public ImageView checkIcon;

        public ItemViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tv1);
            messageView = view.findViewById(R.id.tv2);
            checkIcon = view.findViewById(R.id.img);
        }

    }



}
