/*
 * Shows the bitmap of each PictureItem in one image row. The page hands its own list to setData,
 * then grows it with addItem or empties it with release. Each of these ends in refresh, which runs
 * notifyDataSetChanged on the main thread, so the calls may come from a worker thread.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.mitator.fresh_v3.R;

import java.util.List;

/**
 * 快速学习页拍到的图片列表。数据就是页面的图片列表本身，增删后调用 refresh 在主线程刷新
 */
public class LearnPictureRecyclerAdapter extends RecyclerView.Adapter<LearnPictureRecyclerAdapter.PictureViewHolder> {

    public Context context;
    /**
     * Null until setData runs. addItem and release dereference it, so setData must be called
     * first.
     */
    public List<PictureItem> pictures;

    public LearnPictureRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 一张待学习的图片
     */
    public static class PictureItem {
        public String path;
        public Bitmap bitmap;

        public PictureItem(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }
    }

    public void setData(List<PictureItem> pictures) {
        this.pictures = pictures;
        refresh();
    }

    /**
     * Appends to the shared list itself, so the page's own list grows as well.
     */
    public void addItem(PictureItem item) {
        pictures.add(item);
        refresh();
    }

    public void refresh() {
        ThreadUtils.runOnUiThread(this::notifyDataSetChanged);
    }

    /**
     * 回收所有图片并清空列表
     */
    public void release() {
        synchronized (pictures) {
            for (PictureItem item : pictures) {
                // Skips null bitmaps and ones already recycled, so a second call to release never
                // recycles a bitmap again.
                if (item.bitmap != null && !item.bitmap.isRecycled()) {
                    item.bitmap.recycle();
                }
            }
            // Clearing while the lock is held leaves zero rows, so the refresh that follows binds
            // no recycled bitmap.
            pictures.clear();
        }
        refresh();
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_learn_picture, parent, false);
        return new PictureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        holder.picture.setImageBitmap(pictures.get(position).bitmap);
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_learn_picture);
        }
    }
}
