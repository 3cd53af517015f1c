/*
 * Lists the weighed items of a multi-product sale in a RecyclerView. Each row is numbered from 1
 * and shows the product name and its total price plus the configured price unit. The item list is
 * held by reference and replaced by setItems, which redraws all rows. Each row's delete button
 * reports the item and its current position to an optional listener. The adapter itself removes
 * nothing, so the listener's owner must update the list and refresh.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;

import java.util.List;

public class ChuangXiangMultiProductAdapter 
        extends RecyclerView.Adapter<ChuangXiangMultiProductAdapter.ChuangXiangMultiProductViewHolder> {

    public Context context;
    
    public List<WeightPrinterBean> items;

    public CustomMultiProductItemClickListener itemClickListener;
    
    public ChuangXiangMultiProductAdapter(Context context, List<WeightPrinterBean> items) {
        // Only the application context is kept, and it is also the context used to inflate rows.
        this.context = context.getApplicationContext();
        this.items = items;
    }

    public final WeightPrinterBean getItem(int position){
        return items.get(position);
    }

    @Override
    public ChuangXiangMultiProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ChuangXiangMultiProductViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.custom_layout_multi_product_adapter, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ChuangXiangMultiProductViewHolder viewHolder, int position) {

        WeightPrinterBean item = getItem(position);


        // Numbers are one-based: the row at position 0 shows 1 and the row at position 4 shows 5.
        viewHolder.numberText.setText(String.valueOf(position + 1));
        viewHolder.nameText.setText(item.productBean.getNameTextA());

        // The price text is the formatted total price followed by the unit string from the
        // products settings.
        viewHolder.priceText.setText(
                AppMethods.formatPrice(item.getTotalPrice())
                        + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());


        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(itemClickListener!=null){
                    // The item is the one captured at bind time, while the position is read when
                    // tapped; getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                    // row's position is pending an update.
                    itemClickListener.onItemDeleteClick(v,item,viewHolder.getAdapterPosition());
                }
            }
        });

    }

    public void setItemClickListener(CustomMultiProductItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    /**
     * Keeps the given list by reference and redraws every row, which also renumbers them.
     */
    public void setItems(List<WeightPrinterBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ChuangXiangMultiProductViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup rootLayout;

        //编号
        public TextView numberText;

        //名称
        public TextView nameText;

        //价格
        public TextView priceText;

        //删除按钮
        public FrameLayout deleteLayout;

        public ChuangXiangMultiProductViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.clmpa_cl_root);
            numberText = itemView.findViewById(R.id.clmpa_tv_no);
            nameText = itemView.findViewById(R.id.clmpa_tv_name);
            priceText = itemView.findViewById(R.id.clmpa_tv_price);
            deleteLayout = itemView.findViewById(R.id.clmpa_fl_delete);
        }
    }

    public interface CustomMultiProductItemClickListener {
        void onItemDeleteClick(View v, WeightPrinterBean item, int position);
    }
}
