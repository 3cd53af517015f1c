/*
 * Binds each string of a caller-owned list to the text view of one row and reports row clicks
 * through an optional listener. The constructor keeps the list reference it is given rather than a
 * copy, so after the caller changes that list it must call a notify method before the rows update.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;

import java.util.List;

/**
 * 识别过滤词列表：一行一个词，按列表顺序显示；点击一行把它的位置交给监听器
 */
public class FiltterWordsAdapter extends RecyclerView.Adapter<FiltterWordsAdapter.WordViewHolder> {

    public Context context;
    /**
     * May be null; getItemCount then reports zero rows, so no row is ever bound.
     */
    public List<String> words;
    public OnItemClickListener itemClickListener;

    public FiltterWordsAdapter(Context context, List<String> words) {
        this.context = context;
        this.words = words;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_filter_words, parent, false);
        return new WordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        holder.word.setText(words.get(position));
        // The listener field and the row position are both read when the click happens. A listener
        // set after binding still fires, and the index reflects any inserts or removals made since
        // the bind. getAdapterPosition can return NO_POSITION (-1) while a layout change is
        // pending.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView word;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.tv_filter_word);
        }
    }
}
