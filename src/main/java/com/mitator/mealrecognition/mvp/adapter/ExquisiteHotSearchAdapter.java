/*
 * Shows hot-search products in a RecyclerView and fills each row from the product cache. Each
 * entry's pluNo is looked up in ProductCache.ProductMap to get the name, price, unit label and
 * code, and the entry's collection flag shows or hides an icon. Every fourth position uses a
 * second layout. Clicks and long clicks go to optional listeners, together with the entry, its
 * current position and extraTag.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import java.util.List;

public class ExquisiteHotSearchAdapter extends RecyclerView.Adapter<ExquisiteHotSearchAdapter.HotSearchViewHolder>{
    public List<HotSearchProductBean> hotSearchProducts;
    public Context context;
    /**
     * Set from outside, since nothing here assigns it, and passed unchanged to both listeners so
     * they can tell which list the event came from.
     */
    public String extraTag;
    public CustomHotSearchItemClickListener clickListener;
    public CustomHotSearchItemLongClickListener longClickListener;
    public ExquisiteHotSearchAdapter(Context context,List<HotSearchProductBean> hotSearchProducts){
        // Keeps the application context; row views are inflated from the parent's context instead.
        this.context=context.getApplicationContext();
        // The list is kept by reference, not copied.
        this.hotSearchProducts=hotSearchProducts;
    }
    public void setClickListener(CustomHotSearchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void clearData(){
        // Empties the shared list in place without notifying, so the caller's list is cleared too
        // and the caller must refresh the adapter.
        if (hotSearchProducts==null){return;}
        hotSearchProducts.clear();
    }
    public void setHotSearchProducts(List<HotSearchProductBean> hotSearchProducts) {
        // Replaces the list reference and redraws every row.
        this.hotSearchProducts = hotSearchProducts;
        notifyDataSetChanged();
    }

    public void setLongClickListener(CustomHotSearchItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * 创建视图持有者
     */
    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 1 comes from getItemViewType for every fourth position.
        if(viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exquisite_layout_hot_search_adapter2, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exquisite_layout_hot_search_adapter, parent, false);
        }
        return new HotSearchViewHolder(view);
    }
    /**
     * 获取标签个数
     */
    @Override
    public int getItemCount() {
        return hotSearchProducts==null?0:hotSearchProducts.size();
    }
    /**
     * 绑定数据到指定视图，代替了Getview
     */
    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        // getItem does no bounds or null check on the list.
        final HotSearchProductBean tempItem=getItem(position);
        // The cache key is pluNo as a string. If there is no entry, a blank MarketProductBean is
        // used, so the row shows that bean's default values instead of failing.
        MarketProductBean tempItemBean = ProductCache.ProductMap.get(String.valueOf(tempItem.pluNo));
        if (tempItemBean == null) {
            tempItemBean =new MarketProductBean();
        }
        holder.nameView.setText(tempItemBean.getNameTextA());
        holder.unitPriceView.setText(AppMethods.formatPrice(tempItemBean.getPriceYuan()));
        holder.priceUnitView.setText(tempItemBean.getUnitAndPriceLabelDesc());
        holder.codeView.setText(String.valueOf(tempItemBean.getPluNo()));
        if (tempItem.getIsCollection()) {
            holder.collectionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.collectionIcon.setVisibility(View.GONE);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current position rather than the one it was bound at.
                    clickListener.onItemClick(v,tempItem,holder.getAdapterPosition(),extraTag);
                }
            }
        });
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener!=null){
                    longClickListener.onItemLongClick(v,tempItem,holder.getAdapterPosition(),extraTag);
                    return true;
                }
                // With no long-click listener, returning false leaves the long press unconsumed,
                // so the click listener fires when the finger lifts.
                return false;
            }
        });
    }

    public HotSearchProductBean getItem(int position) {
        return hotSearchProducts.get(position);
    }
    @Override
    public int getItemViewType(int position) {
        // Example: positions 3, 7 and 11 give a remainder of 3 and type 1, while positions 0, 4
        // and 5 give type 0.
        int index = position % 4;
        if(index == 3){
            return  1;
        }else {
            return  0;
        }
    }
    /**
     * Looks up the row's views once when the holder is created, so binding does no view searches.
     */
    public class HotSearchViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView unitPriceView;
        public TextView priceUnitView;
        public TextView codeView;
        public LinearLayout rootLayout;
        public ImageView collectionIcon;
        public HotSearchViewHolder(View itemView){
            super(itemView);
            nameView = itemView.findViewById(R.id.clhsa_tv_name);
            unitPriceView = itemView.findViewById(R.id.clhsa_tv_unit_price);
            priceUnitView = itemView.findViewById(R.id.clhsa_tv_price_unit);
            codeView = itemView.findViewById(R.id.clhsa_tv_code);
            rootLayout = itemView.findViewById(R.id.clhsa_cl_root);
            collectionIcon = itemView.findViewById(R.id.img_collection);
        }
    }
    /**
     * The listeners receive the tapped view, the hot-search entry, the adapter position and
     * extraTag.
     */
    public interface CustomHotSearchItemClickListener{
        void  onItemClick(View view, HotSearchProductBean hotSearchProductBean, int position,String extraTag);
    }
    public interface CustomHotSearchItemLongClickListener{
        void  onItemLongClick(View view, HotSearchProductBean hotSearchProductBean,int position,String extraTag);
    }
}
