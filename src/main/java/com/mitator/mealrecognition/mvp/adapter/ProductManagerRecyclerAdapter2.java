/*
 * Lists products for product management and highlights the last tapped row with a separate
 * background color. A tap first notifies the ProductClickListener, then records that position as
 * selected and redraws all rows so only that row keeps the highlight. The product list is the
 * caller's own list object, shared by reference.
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
import com.mitator.mealrecognition.weight.offline.databinding.MainItemManagerRecyclerView2Binding;

import java.util.List;

//用于商品管理的rv
public class ProductManagerRecyclerAdapter2 extends RecyclerView.Adapter<ProductManagerRecyclerAdapter2.ProductViewHolder> {
    public Context context;
    public List<MarketProductBean> products;
    public ProductClickListener clickListener;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    public int selectedPosition = -1; // 记录选中的item位置

    public ProductManagerRecyclerAdapter2(Context context, List<MarketProductBean> products) {
        this.context = context.getApplicationContext();
        this.products = products;
        this.selectedPosition = -1;
    }

    /**
     * Clears the caller's list itself, not a copy, so the caller sees it empty too;
     * selectedPosition is left unchanged.
     */
    public void clearProducts(){
        this.products.clear();
        notifyDataSetChanged();
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Each bind reads straight from the shared list, so changes the caller makes show after
        // the next redraw.
        MarketProductBean productBean = products.get(position);
        // Both branches set a color, so a reused row never keeps the highlight of the item it
        // showed before.
        if (position == selectedPosition) {
            holder.binding.mimrvClRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_FFF3F3F3));
        } else {
            holder.binding.mimrvClRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.binding.setMarketProductBean(productBean);
        holder.binding.mimrvTvPrice.setText(context.getResources().getString(R.string.weight_label_unit_price) + ":" +AppMethods.formatPrice(productBean.getPriceYuan()) + productBean.getUnitAndPriceLabelDesc());
        // Timestamps of 0 or less print -- in place of a time.
        if (productBean.getReceivedTimestamp() > 0) {
            holder.binding.mimrvTvTime.setText(context.getResources().getString(R.string.update_time) + ":" + FragmentNavigator.formatTime(productBean.getReceivedTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.binding.mimrvTvTime.setText(context.getResources().getString(R.string.update_time) + ":--");
        }
        if (!productBean.getIsSale()){
            holder.binding.mimrvTvDisableRecog.setVisibility(View.VISIBLE);
        }else {
            holder.binding.mimrvTvDisableRecog.setVisibility(View.INVISIBLE);
        }
        holder.binding.mimrvClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The selection changes only when a listener is set; without one, a tap
                    // neither notifies anyone nor moves the highlight.
                    clickListener.onProductClicked(holder.binding.mimrvClRoot, productBean, position);
                    // 更新选中位置并刷新列表
                    setSelectedPosition(position);
                }
            }
        });

        holder.binding.executePendingBindings();

    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainItemManagerRecyclerView2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.main_item_manager_recycler_view2, parent, false);

        return new ProductViewHolder(binding);
    }



    @Override
    public int getItemCount() {
        // products must not be null, since its size is read directly.
        return products.size();
    }

    // 设置选中位置并刷新列表
    public void setSelectedPosition(int position) {
        // Redraws every row rather than just the old and new ones; passing -1 clears the
        // highlight.
        selectedPosition = position;
        notifyDataSetChanged(); // 刷新列表以更新item的背景色
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public MainItemManagerRecyclerView2Binding binding;

        public ProductViewHolder(MainItemManagerRecyclerView2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
