/*
 * Lists hot-search products, looking each one up by PLU number in ProductCache to fill its name,
 * unit price, price label and code, and showing a marker for collected items. The list is held by
 * reference, not copied: setProducts replaces it and redraws, while clearProducts empties that
 * same list object. Clicks and long presses on a card are forwarded with the current position and
 * the adapter's keyword to the optional listeners. The item layout is chosen when each holder is
 * created, from FragmentNavigator.isLayoutStyle3.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;

public class CustomHotSearchAdapter extends RecyclerView.Adapter<CustomHotSearchAdapter.HotSearchViewHolder>{

    public Context context;
    public List<HotSearchProductBean> products;
    public CustomHotSearchItemClickListener clickListener;
    public CustomHotSearchItemLongClickListener longClickListener;
    /**
     * Passed unchanged to both listeners; nothing in this class assigns it, so callers set the
     * public field directly.
     */
    public String keyword;

    public CustomHotSearchAdapter(Context context, List<HotSearchProductBean> products) {
        // Keeps the application context, so the adapter does not hold on to the Context passed in,
        // such as an activity.
        this.context = context.getApplicationContext();
        this.products = products;
    }


    public class HotSearchViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;
        public TextView unitPriceText;
        public TextView priceUnitText;
        public TextView codeText;
        public CardView rootCard;

        public ImageView collectionIcon;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.clhsa_tv_name);
            unitPriceText = itemView.findViewById(R.id.clhsa_tv_unit_price);
            priceUnitText = itemView.findViewById(R.id.clhsa_tv_price_unit);
            codeText = itemView.findViewById(R.id.clhsa_tv_code);
            rootCard = itemView.findViewById(R.id.clhsa_cl_root);
            collectionIcon = itemView.findViewById(R.id.img_collection);
        }
    }

    @Override
    public CustomHotSearchAdapter.HotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The style is checked each time a holder is created, so holders made earlier keep their
        // previous layout.
        if(FragmentNavigator.isLayoutStyle3()) {
            return new CustomHotSearchAdapter.HotSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_layout_hot_search_adapter3, parent, false));
        }else {
            return new CustomHotSearchAdapter.HotSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_layout_hot_search_adapter, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(HotSearchViewHolder holder, int position) {
        final HotSearchProductBean product = getProduct(position);
        // The cache key is the PLU as a string, so pluNo 1001 looks up "1001"; a miss falls back
        // to an empty bean, and the row then shows that bean's default values instead of failing.
        MarketProductBean marketProductBean = ProductCache.productMap.get(String.valueOf(product.pluNo));
        if(marketProductBean == null){
            marketProductBean = new MarketProductBean();
        }
        holder.nameText.setText(marketProductBean.getNameTextA());
        holder.unitPriceText.setText(AppMethods.formatPrice(marketProductBean.getPriceYuan()));
        holder.priceUnitText.setText(marketProductBean.getUnitAndPriceLabelDesc());
        holder.codeText.setText(String.valueOf(marketProductBean.getPluNo()));


        // Only collected items show the collection icon; the icon is reset on every bind because
        // holders are reused.
        if (product.getIsCollection()){
            holder.collectionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.collectionIcon.setVisibility(View.GONE);
        }

        holder.rootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    // The product is the one captured at bind time, but the position is read at
                    // click time and is RecyclerView.NO_POSITION (-1) if the row was removed and
                    // not yet redrawn.
                    clickListener.onItemClick(view, product, holder.getAdapterPosition(), keyword);
                }
            }
        });

        holder.rootCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(longClickListener != null){
                    longClickListener.onItemLongClick(view, product, holder.getAdapterPosition(), keyword);
                    return true;
                }
                // With no long-click listener set, returning false leaves the long press unconsumed,
                // so releasing the finger fires the click listener.
                return false;
            }
        });
    }

    public HotSearchProductBean getProduct(int position){
       // No bounds or null checks; callers must pass a position below getItemCount.
       return products.get(position);
    }

    @Override
    public int getItemCount() {
        if(products == null){
            return 0;
        }
        return products.size();
    }

    public void setClickListener(CustomHotSearchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(CustomHotSearchItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setProducts(List<HotSearchProductBean> products){
        this.products = products;
        notifyDataSetChanged();
    }
    public void clearProducts(){
        // A null list is left alone; otherwise the list is emptied in place without a notify call,
        // which also empties it for any caller holding the same list.
        if(products == null){
            return;
        }
        products.clear();
    }
    public interface CustomHotSearchItemClickListener{
        void onItemClick(View view, HotSearchProductBean product, int position, String keyword);
    }

    public interface CustomHotSearchItemLongClickListener{
        void onItemLongClick(View view, HotSearchProductBean product, int position, String keyword);
    }
}
