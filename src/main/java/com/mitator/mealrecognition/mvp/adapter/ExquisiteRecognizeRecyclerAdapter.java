/*
 * Fills a RecyclerView grid with one cell per product of the current result, showing each
 * product's total price for the current scale weight, its unit price, an optional score and a tare
 * mark. setResult swaps in a copy of the product list and re-reads whether product images are
 * hidden, which picks the photo or no-photo layout for every cell. updateWeightData swaps the
 * weight used for totals. onBindViewHolder sends each holder to bindNoPhoto or bindWithPhoto by
 * its class, and each cell reports clicks and long presses to the listener set by
 * setProductClickListener.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.binding.ProductImageBinding;
import com.fensaza.product.ProductResultBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.weight.offline.databinding.ExquisiteItemRecognizeRecyclerViewBinding;
import com.mitator.mealrecognition.weight.offline.databinding.ExquisiteItemRecognizeRecyclerViewNoPhotoBinding;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 精致风格主界面的商品网格：每个识别或搜索结果一格，按 noPhotoMode 选择有图或无图的布局
 */
public class ExquisiteRecognizeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Null after setResult(null); getItemCount then reports zero rows, so neither bind method runs
     * against it.
     */
    public ProductResultBean productData;
    /**
     * Null until the first updateWeightData call; both bind methods pass it as it is to
     * AppMethods.calcYuanPrice.
     */
    public SFScaleWeightInfo scaleWeightInfo;
    public ProductClickListener productClickListener;
    /**
     * Read only in the constructor; unlike noPhotoMode, setResult does not re-read it.
     */
    public boolean showScore;
    /**
     * Re-read on every setResult; it decides both the view type and the layout inflated, the same
     * for all rows.
     */
    public boolean noPhotoMode;

    public ExquisiteRecognizeRecyclerAdapter(Context context) {
        this.context = context;
        productData = new ProductResultBean();
        showScore = AppConfig.RecognizeSettings.isShowScore();
        noPhotoMode = AppConfig.PermissionChecks.isProductImageHidden();
    }

    /**
     * 返回的productResult可能为null
     * 请注意判空
     *
     * @return ProductResultBean
     */
    public ProductResultBean getResult() {
        return productData;
    }

    private static final int VIEW_TYPE_WITH_PHOTO = 0;
    private static final int VIEW_TYPE_NO_PHOTO = 1;

    public class ProductViewHolderWithPhoto extends RecyclerView.ViewHolder {
        public ExquisiteItemRecognizeRecyclerViewBinding binding;

        public ProductViewHolderWithPhoto(ExquisiteItemRecognizeRecyclerViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ProductViewHolderNoPhoto extends RecyclerView.ViewHolder {
        public ExquisiteItemRecognizeRecyclerViewNoPhotoBinding binding;

        public ProductViewHolderNoPhoto(ExquisiteItemRecognizeRecyclerViewNoPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so after a refresh the whole grid uses one layout.
        if (noPhotoMode) {
            return VIEW_TYPE_NO_PHOTO;
        } else {
            return VIEW_TYPE_WITH_PHOTO;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's class rather than by noPhotoMode, so each holder is bound
        // by the method that matches the layout it was inflated with.
        if (holder instanceof ProductViewHolderNoPhoto) {
            bindNoPhoto((ProductViewHolderNoPhoto) holder, position);
        } else {
            bindWithPhoto((ProductViewHolderWithPhoto) holder, position);
        }
    }
    public final void bindNoPhoto(ProductViewHolderNoPhoto holder, int position) {

        final MarketProductBean product = productData.getProducts().get(position);

        // The bean is the same object as in the caller's list, because setResult copies only
        // the list. This result type is therefore also visible to the caller.
        product.setResultType(productData.type);
        holder.binding.setMarketProductBean(product);

        // The total is computed from the current scaleWeightInfo. After updateWeightData(...,
        // false), rows keep the old total until they are rebound.
        double product_price = AppMethods.calcYuanPrice(scaleWeightInfo, product);

        holder.binding.cirrvTvTotalPrice.setText("¥" + AppMethods.formatPrice(product_price));

        String priceUnit = product.getPriceUnitDesA();

        holder.binding.cirrvTvUnitPrice.setText(AppMethods.formatPrice(product.getPriceYuan()) + SettingsConfig2.getInstance().getSettings().getAppPriceShowUnit() + "/" + priceUnit);


        // 显示得分（如果设置中启用）
        if (showScore) {
            // Both branches are needed because holders are recycled; without them a row would keep
            // the score visibility of the product it showed before.
            holder.binding.cirrvTvScore.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cirrvTvScore.setVisibility(View.GONE);
        }

        // 点击事件
        holder.binding.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productClickListener != null) {
                    // Product and position are captured when the row is bound, so the listener
                    // gets the values from the row's last bind.
                    productClickListener.onProductClicked(holder.binding.cirrvClRoot, product, position);
                }
            }
        });

        // 长按事件
        holder.binding.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (productClickListener != null) {
                    productClickListener.onProductLongClicked(holder.binding.cirrvClRoot, product, position);
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });

        // 检查 TareNoA 值，控制 cirrvTvTare 的显示
        Log.e("getTareNoA", product.getTareNoA() + "");
        // A tare number of 0 hides the tare mark and any other value shows it; both branches are
        // set for the same recycling reason as the score.
        if (product.getTareNoA() == 0) {
            holder.binding.cirrvTvTare.setVisibility(View.GONE);
        } else {
            holder.binding.cirrvTvTare.setVisibility(View.VISIBLE);
        }

        // Applies the bean set above at once, so the bound views are current before RecyclerView
        // lays the row out.
        holder.binding.executePendingBindings();
    }
    public final void bindWithPhoto(ProductViewHolderWithPhoto holder, int position) {

        final MarketProductBean product = productData.getProducts().get(position);

        product.setResultType(productData.type);
        holder.binding.setMarketProductBean(product);

        double product_price = AppMethods.calcYuanPrice(scaleWeightInfo, product);

        holder.binding.cirrvTvTotalPrice.setText("¥" + AppMethods.formatPrice(product_price));

        String priceUnit = product.getPriceUnitDesA();

        holder.binding.cirrvTvUnitPrice.setText(AppMethods.formatPrice(product.getPriceYuan()) + SettingsConfig2.getInstance().getSettings().getAppPriceShowUnit() + "/" + priceUnit);


        // 显示得分（如果设置中启用）
        if (showScore) {
            holder.binding.cirrvTvScore.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cirrvTvScore.setVisibility(View.GONE);
        }

        // 点击事件
        holder.binding.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productClickListener != null) {
                    productClickListener.onProductClicked(holder.binding.cirrvClRoot, product, position);
                }
            }
        });

        // 设置长按事件
        holder.binding.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (productClickListener != null) {
                    productClickListener.onProductLongClicked(holder.binding.cirrvClRoot, product, position);
                }
                return true;
            }
        });

        // The image path is looked up by the product's PLU number turned into text.
        String productImagePath = AppMethods.getProductPicPathByPlu(String.valueOf(product.getPluNo()));
        File productImageFile = new File(productImagePath);
        // When the file is missing, the photo is hidden and the name is shown in its place.
        if (!noPhotoMode && productImageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(productImagePath);
            // decodeFile returns null for a file it cannot read; that case shows the name, the
            // same as when no file exists.
            if (bitmap != null) {
                holder.binding.cirrvIvPhoto.setVisibility(View.VISIBLE);
                holder.binding.cirrvIvPhoto.setImageBitmap(bitmap);
                holder.binding.cirrvTvTitleName.setVisibility(View.GONE);
            } else {
                holder.binding.cirrvIvPhoto.setVisibility(View.INVISIBLE);
                holder.binding.cirrvTvTitleName.setVisibility(View.VISIBLE);
            }
            // 加载产品图片
            ProductImageBinding.loadProductImage(holder.binding.cirrvIvPhoto, product.getPluNo());
        } else {
            holder.binding.cirrvIvPhoto.setVisibility(View.INVISIBLE);
            holder.binding.cirrvTvTitleName.setVisibility(View.VISIBLE);
        }

        // 检查 TareNoA 值，控制 cirrvTvTare 的显示
        Log.e("getTareNoA", product.getTareNoA() + "");
        if (product.getTareNoA() == 0) {
            holder.binding.cirrvTvTare.setVisibility(View.GONE);
        } else {
            holder.binding.cirrvTvTare.setVisibility(View.VISIBLE);
        }

        holder.binding.executePendingBindings();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Tests noPhotoMode rather than viewType; both come from the same field, so they agree as
        // long as it does not change between getItemViewType and this call.
        if (noPhotoMode) {
            ExquisiteItemRecognizeRecyclerViewNoPhotoBinding itemRecognizeRecyclerViewNoPhotoBinding = DataBindingUtil.inflate(layoutInflater, R.layout.exquisite_item_recognize_recycler_view_no_photo, parent, false);
            return new ProductViewHolderNoPhoto(itemRecognizeRecyclerViewNoPhotoBinding);
        } else {
            ExquisiteItemRecognizeRecyclerViewBinding itemRecognizeRecyclerViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.exquisite_item_recognize_recycler_view, parent, false);
            return new ProductViewHolderWithPhoto(itemRecognizeRecyclerViewBinding);
        }
    }

    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    /**
     * Copies the list into a new CopyOnWriteArrayList, so later adds or removes in the caller's
     * list do not shift rows between notifications. Null data, or data with a null list, leaves
     * the grid empty.
     */
    public void setResult(ProductResultBean data) {
        if (data != null) {
            ProductResultBean cloneResult = new ProductResultBean();
            cloneResult.type = data.type;
            List<MarketProductBean> products = data.getProducts();
            if (products != null) {
                CopyOnWriteArrayList<MarketProductBean> clone = new CopyOnWriteArrayList<>(products);
                cloneResult.setProducts(clone);
            } else {
                cloneResult.setProducts(null);
            }
            this.productData = cloneResult;
        } else {
            this.productData = null;
        }
        // Read before notifyDataSetChanged, so the rebind that follows uses the current image
        // setting for both the view types and the layouts.
        noPhotoMode = AppConfig.PermissionChecks.isProductImageHidden();
        notifyDataSetChanged();
    }


    /**
     * Passing false and then calling setResult still refreshes the totals, because setResult
     * rebinds every row using the weight stored here.
     */
    public void updateWeightData(SFScaleWeightInfo scaleWeightInfo, boolean notifyImmediately) {
        this.scaleWeightInfo = scaleWeightInfo;
        if (notifyImmediately) {
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        // Zero when either the result or its product list is null.
        return (productData != null && productData.getProducts() != null) ? productData.getProducts().size() : 0;
    }
}
