/*
 * Shows one row per product from a copied product list, with the unit price, a total computed from
 * the latest scale reading, and optional photo, score and tare views. Callers fill it through
 * setProductList and setScaleWeightInfo, and either call can redraw every row. Each bind reads the
 * shared productList, scaleWeightInfo and display flags. Taps and long presses on a row go to the
 * ProductClickListener if one is set.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.product.ProductResultBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.weight.offline.databinding.NonAiModeRecyclerViewBinding;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NonAIModeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ProductResultBean productList;
    public ProductClickListener clickListener;
    /**
     * Read once in the constructor, so a changed score setting shows only in a new adapter.
     */
    public boolean showScore;
    public SFScaleWeightInfo scaleWeightInfo;
    /**
     * Read in the constructor and again on every setProductList call, so the photo area follows
     * the setting each time data is replaced.
     */
    public boolean noPhotoMode;

    public NonAIModeRecyclerAdapter(Context context) {
        this.context = context;
        // Starts with a fresh empty result bean rather than null, so getProductList returns a bean
        // before any data arrives.
        productList = new ProductResultBean();
        showScore = AppConfig.RecognizeSettings.isShowScore();
        noPhotoMode = AppConfig.PermissionChecks.isProductImageHidden();
    }

    public ProductResultBean getProductList() {
        return productList;
    }

    /**
     * Builds a new bean holding the type and a CopyOnWriteArrayList copy of the products, so later
     * changes to the caller's list don't reach the rows until this is called again. A null
     * argument makes productList null, and a null product list stays null; in both cases
     * getItemCount returns 0.
     */
    public void setProductList(ProductResultBean productResultBean) {
        if (productResultBean != null) {
            this.productList = new ProductResultBean();
            this.productList.type = productResultBean.type;
            List<MarketProductBean> products = productResultBean.getProducts();
            if (products != null) {
                this.productList.setProducts(new CopyOnWriteArrayList<>(products));
            } else {
                this.productList.setProducts(null);
            }

        } else {
            this.productList = null;
        }
        noPhotoMode = AppConfig.PermissionChecks.isProductImageHidden();
        notifyDataSetChanged();
    }


    /**
     * Passing false only stores the reading, so rows show the new total the next time they are
     * bound.
     */
    public void setScaleWeightInfo(SFScaleWeightInfo scaleWeightInfo, boolean isNotifySetChanged) {
        this.scaleWeightInfo = scaleWeightInfo;
        if (isNotifySetChanged) {
            notifyDataSetChanged();
        }

    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return productList != null && productList.getProducts() != null ? productList.getProducts().size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes ProductViewHolderWithPhoto.
        bindViewHolderWithPhoto((ProductViewHolderWithPhoto) holder, position);
    }

    public final void bindViewHolderWithPhoto(ProductViewHolderWithPhoto holder, int position) {
        try {
            if (noPhotoMode) {
                holder.binding.isNoPhotoMode.setVisibility(View.GONE);
            } else {
                holder.binding.isNoPhotoMode.setVisibility(View.VISIBLE);
            }
            MarketProductBean productBean = productList.getProducts().get(position);
            // Copies the list's result type onto the product at each bind, so every shown product
            // carries the type of the list it came from.
            productBean.setResultType(productList.type);
            holder.binding.setMarketProductBean(productBean);
            // The total depends on both the current scale reading and the product, which is why
            // setScaleWeightInfo can redraw the list.
            double totalPriceYuan = AppMethods.calcYuanPrice(scaleWeightInfo,productBean); // 总支付金额
            holder.binding.cirrvTvTotalPrice.setText("" + AppMethods.formatPrice(totalPriceYuan));
            holder.binding.cirrvTvUnitPrice.setText(AppMethods.formatPrice(productBean.getPriceYuan()));
            if (showScore) {
                holder.binding.cirrvTvScore.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the score's space in the layout when scores are
                // off.
                holder.binding.cirrvTvScore.setVisibility(View.INVISIBLE);
            }
            // The listeners capture the product and position of this bind and are replaced on
            // every bind, so a reused row reports its newest item.
            holder.binding.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onProductClicked(holder.binding.cirrvClRoot, productBean, position);
                    }
                }
            });
            holder.binding.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (clickListener != null) {
                        clickListener.onProductLongClicked(holder.binding.cirrvClRoot, productBean, position);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            if (productBean.getTareNoA() == 0) {
                holder.binding.cirrvTvTare.setVisibility(View.GONE);
            } else {
                holder.binding.cirrvTvTare.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure while binding is only logged, which can leave the row partly filled.
            AppMethods.logInfo("CustomRecognizeRecyclerAdapter onBindViewHolderWithPhoto exception:" + e.getMessage());
        } finally {
            // Runs even after an exception, so values already set on the binding reach the views
            // right away.
            holder.binding.executePendingBindings();
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NonAiModeRecyclerViewBinding nonAiModeRecyclerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.non_ai_mode_recycler_view, parent, false);
        return new ProductViewHolderWithPhoto(nonAiModeRecyclerViewBinding);
    }



    public class ProductViewHolderWithPhoto extends RecyclerView.ViewHolder {
        public NonAiModeRecyclerViewBinding binding;

        public ProductViewHolderWithPhoto(NonAiModeRecyclerViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}
