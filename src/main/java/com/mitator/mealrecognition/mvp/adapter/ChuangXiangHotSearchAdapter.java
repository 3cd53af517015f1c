/*
 * Shows hot-search products in a RecyclerView. Each row is filled from the product cache by PLU
 * number and marked with an icon when the product is a collection. The list is held by reference;
 * setProducts replaces and redraws it, and clearProducts empties it in place. Taps and long
 * presses go to optional listeners with the product, its current adapter position and the
 * searchKeyword field as it stands at the moment of the tap. Callers therefore set that field
 * before the user interacts.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;

public class ChuangXiangHotSearchAdapter
        extends RecyclerView.Adapter<ChuangXiangHotSearchAdapter.ChuangXiangHotSearchViewHolder> {

    public Context context;

    public List<HotSearchProductBean> products;

    public CustomHotSearchItemClickListener clickListener;
    public CustomHotSearchItemLongClickListener longClickListener;

    public String searchKeyword;  //点击的搜索关键词,以便于传递


    public ChuangXiangHotSearchAdapter(Context context, List<HotSearchProductBean> products) {
        // Only the application context is kept, so the adapter holds no reference to an activity.
        this.context = context.getApplicationContext();
        this.products = products;
    }

    @Override
    public ChuangXiangHotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 1 selects the alternate layout and any other type the default one; both are
        // bound through the same holder, which expects the same view ids in each.
        if(viewType == 1){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chuangxiang_layout_hot_search_adapter2, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chuangxiang_layout_hot_search_adapter, parent, false);
        }
        return new ChuangXiangHotSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChuangXiangHotSearchViewHolder viewHolder, int position) {

        HotSearchProductBean product =getProduct(position);

        // Name, price, unit and code come from the cached market product keyed by the PLU number
        // as a string, not from the hot-search bean itself.
        MarketProductBean productBean= ProductCache.ProductMap.get(String.valueOf(product.pluNo));
        // A product missing from the cache is shown from an empty MarketProductBean instead of
        // failing the bind.
        if(productBean==null){
            productBean=new MarketProductBean();
        }
        viewHolder.nameText.setText(productBean.getNameTextA());

        viewHolder.unitPriceText.setText(AppMethods.formatPrice(productBean.getPriceYuan()));

        viewHolder.priceUnitText.setText(productBean.getUnitAndPriceLabelDesc());

        viewHolder.codeText.setText(String.valueOf(productBean.getPluNo()));

        // Visibility is set in both cases, so a recycled row does not keep the icon from its
        // previous product.
        if(product.getIsCollection()){
            viewHolder.collectionIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.collectionIcon.setVisibility(View.GONE);
        }

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // The position is read at click time through getAdapterPosition, so it
                    // reflects moves since binding; searchKeyword is also read at that moment.
                    clickListener.onItemClick(v, product,
                            viewHolder.getAdapterPosition(),searchKeyword);
                }
            }
        });

        viewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if(longClickListener!=null){
                    longClickListener.onItemLongClick(view, product,
                            viewHolder.getAdapterPosition(),searchKeyword);
                }

                // The long press is marked as consumed when a long-click listener handles it, so no
                // normal click follows on release.
                return longClickListener!=null;
            }
        });
    }

    public HotSearchProductBean getProduct(int pos){
        return products.get(pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (products == null) {
            return 0;
        }
        return products.size();
    }

    public void setProducts(List<HotSearchProductBean> products) {
        // Stores the caller's list by reference, so later changes the caller makes to it also
        // change what this adapter shows after the next refresh.
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, which is also the caller's list since it is stored by
     * reference, and does not notify the adapter, so the caller must refresh the view.
     */
    public void clearProducts() {
        if(products==null){
            return;
        }
        products.clear();
    }

    public void setClickListener(CustomHotSearchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(CustomHotSearchItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if(position%3==3){
            return 1;
        }else{
            return 0;
        }
    }

    public class ChuangXiangHotSearchViewHolder extends RecyclerView.ViewHolder {

        //商品名称
        public TextView nameText;
        //单价
        public TextView unitPriceText;
        //单位
        public TextView priceUnitText;
        //商品码
        public TextView codeText;

        public LinearLayout rootLayout;

        public ImageView collectionIcon;

        public ChuangXiangHotSearchViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.clhsa_tv_name);
            unitPriceText = itemView.findViewById(R.id.clhsa_tv_unit_price);
            priceUnitText = itemView.findViewById(R.id.clhsa_tv_price_unit);
            codeText = itemView.findViewById(R.id.clhsa_tv_code);
            rootLayout = itemView.findViewById(R.id.clhsa_cl_root);
            collectionIcon=itemView.findViewById(R.id.img_collection);
        }
    }

    public interface CustomHotSearchItemClickListener{
        void onItemClick(View v,HotSearchProductBean product,int position,String searchString);
    }

    public interface CustomHotSearchItemLongClickListener{
        void onItemLongClick(View v,HotSearchProductBean product,int position,String searchString);

    }
}
