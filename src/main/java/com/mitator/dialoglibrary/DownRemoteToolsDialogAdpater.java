/*
 * Binds each map to a row from updata_dialog_item and shows its "Name" value. Each row has two
 * tappable areas. Both areas send the row position to one listener, and the listener receives the
 * tapped area's own view. The list is the same object the dialog holds, so the row count and names
 * follow that list.
 */
package com.mitator.dialoglibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

public class DownRemoteToolsDialogAdpater  extends RecyclerView.Adapter<DownRemoteToolsDialogAdpater.DownRemoteItemHolder> {
    public Context context;
    public List<Map<String, String>> items;
    public DownRemoteItemHolder lastHolder;
    public OnItemClickListener itemClickListener;


    public DownRemoteToolsDialogAdpater(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }


    public class DownRemoteItemHolder extends RecyclerView.ViewHolder {
        /**
         * Both layouts are clickable areas of one row. A caller can tell which one was tapped only
         * from the view passed to the callback.
         */
        public LinearLayout primaryLayout, secondaryLayout;
        public TextView nameText;

        public DownRemoteItemHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv1);
            primaryLayout = itemView.findViewById(R.id.ll1);
            secondaryLayout = itemView.findViewById(R.id.ll2);

        }
    }

    /**
     * The primary and secondary handlers make the same call. They differ only in which view is
     * passed along.
     */
    private void onPrimaryClicked(int idx, View view){
        itemClickListener.onItemClick(view, idx);
    }
    private void onSecondaryClicked(int idx, View view){
        itemClickListener.onItemClick(view, idx);
    }

    @Override
    public void onBindViewHolder(@NonNull DownRemoteItemHolder holder, int position) {
        // A missing "Name" key shows as the text "null" because of the string concatenation.
        holder.nameText.setText(""+items.get(position).get("Name"));
        // Handlers are attached only if a listener is already set when the row is bound. Rows
        // bound before then stay unclickable until they are bound again.
        if (itemClickListener != null) {
            holder.primaryLayout.setOnClickListener(v -> {
                onPrimaryClicked(position,v);
            });
            holder.secondaryLayout.setOnClickListener(v -> {
                onSecondaryClicked(position,v);
            });
        }
    }

    @NonNull
    @Override
    public DownRemoteItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.updata_dialog_item, parent, false);
        lastHolder = new DownRemoteItemHolder(v);
        return lastHolder;
    }


    public void setOnItemClickListener(DownRemoteToolsDialogAdpater.OnItemClickListener listener) {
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
