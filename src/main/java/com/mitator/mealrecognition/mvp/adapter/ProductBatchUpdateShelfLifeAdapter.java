/*
 * Lists products for a batch shelf-life update and marks a row as checked when a product with the
 * same PLU number is in the selected list. Both lists are held by reference and swapped together
 * through updateLists, which redraws every row. A row tap goes to the ProductClickListener with
 * the row's check icon view, the product and its position.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.weight.offline.databinding.BatchUpdateShelfLifeRecyclerItemBinding;

import java.util.ArrayList;
import java.util.List;

//用于商品批量更新保质期操作的rv
public class ProductBatchUpdateShelfLifeAdapter extends RecyclerView.Adapter<ProductBatchUpdateShelfLifeAdapter.ProductViewHolder> {
    public Context context;
    public List<MarketProductBean> items = new ArrayList<>();
    /**
     * Used only for PLU matching at bind time; the adapter never adds to or removes from it.
     */
    public List<MarketProductBean> selectedItems = new ArrayList<>();
    public ProductClickListener clickListener;

    public ProductBatchUpdateShelfLifeAdapter(Context context, List<MarketProductBean> items,List<MarketProductBean> selectedItems) {
        // Keeps the application context, not the caller's, for inflation and resource lookups.
        this.context = context.getApplicationContext();
        this.items = items;
        this.selectedItems = selectedItems;
    }



    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Note the argument order: the selected list first, then all items. Neither list is copied.
     */
    public void updateLists(List<MarketProductBean> selectedItems,List<MarketProductBean> items){
        this.selectedItems = selectedItems;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        MarketProductBean productBean = items.get(position);

        //获取勾选线图标
        holder.binding.imageState.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_recog_quick_func_unchecked));
        // The row was just given the unchecked icon, so a reused row never keeps an old check. It
        // switches to checked at the first selected item with an equal PLU number, and the loop
        // stops there.
        if (!FragmentNavigator.isEmpty(""+selectedItems)){
            for (int i = 0; i < selectedItems.size(); i++) {
                if (productBean.getPluNo() ==selectedItems.get(i).getPluNo()){
                    holder.binding.imageState.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_recog_quick_func_checked));
                    break ;

                }
            }
        }



        holder.binding.setMarketProductBean(productBean);
        holder.binding.mimrvTvPrice.setText(context.getResources().getString(R.string.weight_label_unit_price) + ":" + AppMethods.formatPrice(productBean.getPriceYuan()) + productBean.getUnitAndPriceLabelDesc());
        // A received timestamp of 0 or less shows -- instead of a formatted time.
        if (productBean.getReceivedTimestamp() > 0) {
            holder.binding.mimrvTvTime.setText(context.getResources().getString(R.string.update_time) + ":" + FragmentNavigator.formatTime(productBean.getReceivedTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.binding.mimrvTvTime.setText(context.getResources().getString(R.string.update_time) + ":--");
        }
        // Products not on sale show the disabled-recognition marker; INVISIBLE keeps its space
        // when it is hidden.
        if (!productBean.getIsSale()){
            holder.binding.mimrvTvDisableRecog.setVisibility(View.VISIBLE);
        }else {
            holder.binding.mimrvTvDisableRecog.setVisibility(View.INVISIBLE);
        }
        holder.binding.mimrvClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The check icon view is passed rather than the row root, so the listener can
                    // change the icon directly.
                    clickListener.onProductClicked(holder.binding.imageState, productBean, position);
                }
            }
        });


        holder.binding.executePendingBindings();

    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BatchUpdateShelfLifeRecyclerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.batch_update_shelf_life_recycler_item, parent, false);

        return new ProductViewHolder(binding);
    }



    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public BatchUpdateShelfLifeRecyclerItemBinding binding;

        public ProductViewHolder(BatchUpdateShelfLifeRecyclerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
