/*
 * Shows search-result pictures in a RecyclerView with one highlighted selection and an extra row
 * after the pictures. Pictures are only appended, through addPictures, and the selection is a
 * single index that setSelectedPosition moves before redrawing all rows. The extra row gets its
 * own view type but the same layout and holder class. Binding skips that row, so it shows the
 * layout with no picture or listener set. Taps on picture rows go to an optional listener with the
 * tapped item and its position.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.network.bean.SearchPictureCommonBean;

import java.util.ArrayList;

/**
 *
 * 更换图片的 recyclerview 的adapter
 */

public class ChangePictureRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<SearchPictureCommonBean.SearchPictureItem> pictures;

    public OnItemClickListener itemClickListener;
    /**
     * Index of the highlighted picture; -1, the initial value, highlights nothing.
     */
    public int selectedPosition = -1;

    private static final int ITEM_PICTURE = 1;

    private static final int ITEM_NONE = 2;



    public ChangePictureRecyclerAdapter(Context context) {
        this.context = context;
        pictures = new ArrayList<>();
        selectedPosition=-1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate this layout, so the extra last row is also a
        // ChangePictureViewHolder.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycleview_item_search_picture2, parent, false);
        return new ChangePictureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChangePictureViewHolder) {
            ChangePictureViewHolder viewHolder = (ChangePictureViewHolder) holder;
            // The extra row, at index pictures.size(), has no picture and is left unbound.
            if (position >= pictures.size()) {
                return;
            }
            //设置内容
            final SearchPictureCommonBean.SearchPictureItem item = pictures.get(position);

            // Both branches set the icon and the background, so a recycled holder never keeps a
            // previous row's highlight.
            if (position == selectedPosition) {
                //选中后,更新 uncheck => checked
                viewHolder.checkedIcon.setVisibility(View.VISIBLE);
                viewHolder.cardRoot.setBackground(AppMethods.getDrawableRes(R.drawable.background_blue_radius));
            } else {
                viewHolder.checkedIcon.setVisibility(View.GONE);
                viewHolder.cardRoot.setBackground(AppMethods.getDrawableRes(R.drawable.background_gray_radius));
            }

            viewHolder.imageView.setImageURI(item.thumbUrl);

            // The listener is checked at click time, so one set after binding still receives taps.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position);
                    }

                }
            });
        }

    }

    /**
     * Returns the live list, so changes made through it need a notify call from the caller to show
     * up.
     */
    public ArrayList<SearchPictureCommonBean.SearchPictureItem> getPictures() {
        return pictures;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * All rows are redrawn, so the old highlight is cleared as well as the new one set.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list rather than replacing it.
     */
    public void addPictures(ArrayList<SearchPictureCommonBean.SearchPictureItem> pictures) {
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // An empty list gives 0 rows and no extra row; 3 pictures give 4 rows, the last at
        // position 3.
        if (pictures == null || pictures.size() == 0) {
            return 0;
        } else {
            return pictures.size() + 1; //+1 表示 后面多一个 空白的item;
        }
    }


    /**
     * 末尾多出的 item 使用单独的类型.
     */
    @Override
    public int getItemViewType(int position) {
        // With 3 pictures, position 3 returns ITEM_NONE and positions 0 to 2 return ITEM_PICTURE.
        if (position >= pictures.size()) {
            return ITEM_NONE;
        } else {
            return ITEM_PICTURE;
        }
    }


    public class ChangePictureViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout cardRoot;
        public SimpleDraweeView imageView;
        public ImageView checkedIcon;

        public ChangePictureViewHolder(View itemView) {
            super(itemView);

            cardRoot = itemView.findViewById(R.id.risp_cv_root);
            imageView = itemView.findViewById(R.id.risp_sdv_image);
            checkedIcon = itemView.findViewById(R.id.isChecked);

        }

        @Override
        public String toString() {
            return "ItemViewHolder{" +
                    '}';
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, SearchPictureCommonBean.SearchPictureItem item, int position);
    }
}
