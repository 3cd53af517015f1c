/*
 * Shows the products of one recognition result in a RecyclerView, with three item layouts: no
 * photo, photo, and a wide photo layout. updateData copies the incoming result, re-reads the
 * image-hidden permission and redraws everything. getItemViewType and onCreateViewHolder choose
 * the layout, and onBindViewHolder sends each holder to a bind method by its class. The three bind
 * methods fill the same fields in the same way: the total price comes from the weight stored by
 * setScaleWeightInfo, and clicks go to the ProductClickListener.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerView2Binding;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBinding;
import com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewNoPhotoBinding;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.fensaza.product.ProductResultBean;
import com.fensaza.helper.FragmentNavigator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomRecognizeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list being shown; it becomes null after updateData(null), and getItemCount then
     * reports zero items.
     */
    public ProductResultBean resultData;
    public Context context;
    /**
     * Read once in the constructor and never refreshed, unlike noPhotoMode, which updateData reads
     * again on every call.
     */
    public boolean scoreVisible;
    public boolean noPhotoMode;
    /**
     * Weight reading passed with each product to calcYuanPrice to get that item's total price.
     */
    public SFScaleWeightInfo scaleWeightInfo;
    public ProductClickListener productClickListener;
    private static final int ITEM_TYPE_WITH_PHOTO=0;
    private static final int ITEM_TYPE_WITHOUT_PHOTO=1;
    private static final int ITEM_TYPE_WITH_PHOTO2=2;
    /**
     * Starts with an empty result bean, so the list can be counted before the first updateData
     * call.
     */
    public CustomRecognizeRecyclerAdapter(Context context){
        this.context=context;
        resultData=new ProductResultBean();
        scoreVisible=AppConfig.RecognizeSettings.isShowScore();
        noPhotoMode= AppConfig.PermissionChecks.isProductImageHidden();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows noPhotoMode first, then the horizontal-layout setting, and only then
        // the viewType.
        LayoutInflater inflater=LayoutInflater.from(context);
        if (noPhotoMode){
            CustomItemRecognizeRecyclerViewNoPhotoBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_item_recognize_recycler_view_no_photo, parent, false);
            return new ProductViewHolderNoPhoto(binding);
        }
        else{
            // When this setting is on, every item gets the wide layout whatever viewType says,
            // even when there are several products.
            if (SettingsConfig2.getInstance().getHelperSetting().getProductHorizontalLayout()){
                CustomItemRecognizeRecyclerView2Binding binding = DataBindingUtil.inflate(inflater, R.layout.custom_item_recognize_recycler_view2, parent, false);
                return new ProductViewHolderWithPhoto2(binding);
            }
            if (viewType==ITEM_TYPE_WITH_PHOTO2){
                CustomItemRecognizeRecyclerView2Binding binding = DataBindingUtil.inflate(inflater, R.layout.custom_item_recognize_recycler_view2, parent, false);
                return new ProductViewHolderWithPhoto2(binding);
            }else {
                CustomItemRecognizeRecyclerViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_item_recognize_recycler_view, parent, false);
                return new ProductViewHolderWithPhoto(binding);
            }
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the viewType, because the horizontal setting
        // can build a wide holder for ITEM_TYPE_WITH_PHOTO. onCreateViewHolder only makes these
        // three holder types, so the final cast holds.
        if (holder instanceof ProductViewHolderNoPhoto){
            bindNoPhotoHolder((ProductViewHolderNoPhoto)holder,position);
        }else if (holder instanceof ProductViewHolderWithPhoto2){
            bindWithPhoto2Holder((ProductViewHolderWithPhoto2)holder,position);
        }else {
            bindWithPhotoHolder((ProductViewHolderWithPhoto)holder, position);
        }
    }

    public ProductResultBean getResultData() {
        return resultData;
    }
    /**
     * 获取标签个数
     */
    @Override
    public int getItemCount() {
        // Zero when the bean or its product list is null, so no bind runs against missing data.
        return resultData==null||resultData.getProducts()==null?0:resultData.getProducts().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with photos shown, the wide-layout flag on and exactly one product, position 0
        // returns 2. With two products, each position returns 0. In no-photo mode, every position
        // returns 1.
        if (noPhotoMode){
            return ITEM_TYPE_WITHOUT_PHOTO;
        }
        else {
            if(FragmentNavigator.useWideSingleItemLayout(context)){
                if (resultData!=null&&resultData.getProducts()!=null &&resultData.getProducts().size()==1){
                    return ITEM_TYPE_WITH_PHOTO2;
                }
            }
            return ITEM_TYPE_WITH_PHOTO;
        }
    }
    /**
     * 更新产品数据
     */
    public void updateData(ProductResultBean newData){
        // Builds a fresh bean that takes only type and the product list from newData. The list is
        // copied into a CopyOnWriteArrayList, so later adds or removes on the caller's list do not
        // change what the adapter shows. The product objects themselves are still shared.
        if (newData!=null){
            ProductResultBean peerProductResult=new ProductResultBean();
            peerProductResult.type=newData.type;
            final List<MarketProductBean> peers =  newData.getProducts();
            if (peers != null) {
                peerProductResult.setProducts(new CopyOnWriteArrayList<>(peers));
            }else {
                peerProductResult.setProducts(null);
            }
            resultData = peerProductResult;
        }else {
            resultData = null;
        }
        // Re-read before notifying, so the view types and holders built for the redraw match the
        // current permission.
        noPhotoMode = AppConfig.PermissionChecks.isProductImageHidden();
        notifyDataSetChanged();
    }
    /**
     * 设置称重信息
     * @param info 称重信息
     */
    public void setScaleWeightInfo(SFScaleWeightInfo info,boolean dataChanged){
        scaleWeightInfo=info;
        // With dataChanged false, the new weight is only stored, and prices update the next time
        // rows are bound.
        if (dataChanged){
            notifyDataSetChanged();
        }
    }
    public void setProductClickListener(ProductClickListener productClickListener){
        this.productClickListener=productClickListener;
    }
    /**
     * Fills a standard photo row. Any exception, such as a null result or an out-of-range
     * position, is caught and logged so one bad row does not stop the list. The finally block
     * still pushes pending binding values to the views.
     */
    public final void bindWithPhotoHolder(ProductViewHolderWithPhoto holder,int position){
        final int finalIndex = position;
        try {
            MarketProductBean productBean = resultData.getProducts().get(position);
            // Writes the result type onto the shared product bean before the layout binds it.
            productBean.setResultType(resultData.type);
            holder.binding.setMarketProductBean(productBean);
            double totalPrice = AppMethods.calcYuanPrice(scaleWeightInfo, productBean);
            // In HTML mode, the formatted price goes into the string resource and the result is
            // parsed as HTML. Otherwise the plain formatted price is shown.
            if(FragmentNavigator.useHtmlTotalPrice()) {
                String result=AppMethods.getStringRes(R.string.cirrvTvTotalPrice);
                result=String.format(result,AppMethods.formatPrice(totalPrice));
                holder.binding.cirrvTvTotalPrice.setText(Html.fromHtml(result));
            }else {
                holder.binding.cirrvTvTotalPrice.setText(AppMethods.formatPrice(totalPrice));
            }
            holder.binding.cirrvTvUnitPrice.setText(AppMethods.formatPrice(productBean.getPriceYuan()));
            if (scoreVisible){
                holder.binding.cirrvTvScore.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the score's space, so the row layout does not
                // shift.
                holder.binding.cirrvTvScore.setVisibility(View.INVISIBLE);
            }
            // finalIndex is the position at bind time. It is the index handed to the listener,
            // along with the root view and the product.
            holder.binding.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productClickListener!=null){
                        productClickListener.onProductClicked(holder.binding.cirrvClRoot, productBean,finalIndex);
                    }
                }
            });
            holder.binding.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (productClickListener!=null){
                        productClickListener.onProductLongClicked(holder.binding.cirrvClRoot,productBean,finalIndex);
                    }
                    // The long press is consumed even with no listener set, so no ordinary click
                    // follows it.
                    return true;
                }
            });
            // The tare label is removed from the layout when getTareNoA is 0 and shown for any
            // other value.
            if (productBean.getTareNoA()==0){
                holder.binding.cirrvTvTare.setVisibility(View.GONE);
            }else {
                holder.binding.cirrvTvTare.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            AppMethods.logInfo("CustomRecognizeRecyclerAdapter onBindViewHolderWithPhoto exception:"+e.getMessage());
        }finally {
            holder.binding.executePendingBindings();
        }

    }
    /**
     * Runs the same steps as bindWithPhotoHolder on the wide-layout binding, including the same
     * log text when an exception occurs.
     */
    public final void bindWithPhoto2Holder(ProductViewHolderWithPhoto2 holder,int position){
        final int finalIndex = position;
        try {
            MarketProductBean productBean = resultData.getProducts().get(position);
            productBean.setResultType(resultData.type);
            holder.binding.setMarketProductBean(productBean);
            double totalPrice = AppMethods.calcYuanPrice(scaleWeightInfo, productBean);
            if(FragmentNavigator.useHtmlTotalPrice()) {
                String result=AppMethods.getStringRes(R.string.cirrvTvTotalPrice);
                result=String.format(result,AppMethods.formatPrice(totalPrice));
                holder.binding.cirrvTvTotalPrice.setText(Html.fromHtml(result));
            }else {
                holder.binding.cirrvTvTotalPrice.setText(AppMethods.formatPrice(totalPrice));
            }
            holder.binding.cirrvTvUnitPrice.setText(AppMethods.formatPrice(productBean.getPriceYuan()));
            if (scoreVisible){
                holder.binding.cirrvTvScore.setVisibility(View.VISIBLE);
            }else {
                holder.binding.cirrvTvScore.setVisibility(View.INVISIBLE);
            }
            holder.binding.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productClickListener!=null){
                        productClickListener.onProductClicked(holder.binding.cirrvClRoot, productBean,finalIndex);
                    }
                }
            });
            holder.binding.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (productClickListener!=null){
                        productClickListener.onProductLongClicked(holder.binding.cirrvClRoot,productBean,finalIndex);
                    }
                    return true;
                }
            });
            if (productBean.getTareNoA()==0){
                holder.binding.cirrvTvTare.setVisibility(View.GONE);
            }else {
                holder.binding.cirrvTvTare.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            AppMethods.logInfo("CustomRecognizeRecyclerAdapter onBindViewHolderWithPhoto exception:"+e.getMessage());
        }finally {
            holder.binding.executePendingBindings();
        }

    }
    /**
     * Runs the same steps as the photo variants on the no-photo binding.
     */
    public final void bindNoPhotoHolder(ProductViewHolderNoPhoto holder,int position){
        final int finalIndex = position;
        try {
            MarketProductBean productBean = resultData.getProducts().get(position);
            productBean.setResultType(resultData.type);
            holder.binding.setMarketProductBean(productBean);
            double totalPrice = AppMethods.calcYuanPrice(scaleWeightInfo, productBean);
            if(FragmentNavigator.useHtmlTotalPrice()) {
                String result=AppMethods.getStringRes(R.string.cirrvTvTotalPrice);
                result=String.format(result,AppMethods.formatPrice(totalPrice));
                holder.binding.cirrvTvTotalPrice.setText(Html.fromHtml(result));
            }else {
                holder.binding.cirrvTvTotalPrice.setText(AppMethods.formatPrice(totalPrice));
            }
            holder.binding.cirrvTvUnitPrice.setText(AppMethods.formatPrice(productBean.getPriceYuan()));
            if (scoreVisible){
                holder.binding.cirrvTvScore.setVisibility(View.VISIBLE);
            }else {
                holder.binding.cirrvTvScore.setVisibility(View.INVISIBLE);
            }
            holder.binding.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productClickListener!=null){
                        productClickListener.onProductClicked(holder.binding.cirrvClRoot, productBean,finalIndex);
                    }
                }
            });
            holder.binding.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (productClickListener!=null){
                        productClickListener.onProductLongClicked(holder.binding.cirrvClRoot,productBean,finalIndex);
                    }
                    return true;
                }
            });
            if (productBean.getTareNoA()==0){
                holder.binding.cirrvTvTare.setVisibility(View.GONE);
            }else {
                holder.binding.cirrvTvTare.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            AppMethods.logInfo("CustomRecognizeRecyclerAdapter onBindViewHolderNoPhoto exception:"+e.getMessage());
        }finally {
            holder.binding.executePendingBindings();
        }

    }
    /**
     * Each holder keeps its generated binding so the bind methods can reach views by field, and
     * hands the binding's root view to the ViewHolder.
     */
    public class ProductViewHolderWithPhoto  extends RecyclerView.ViewHolder {
        public CustomItemRecognizeRecyclerViewBinding binding;
        public ProductViewHolderWithPhoto(@NonNull CustomItemRecognizeRecyclerViewBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }
    }
    public class ProductViewHolderWithPhoto2 extends RecyclerView.ViewHolder{
        public CustomItemRecognizeRecyclerView2Binding binding;
        public ProductViewHolderWithPhoto2(@NonNull CustomItemRecognizeRecyclerView2Binding binding){
            super(binding.getRoot());
            this.binding=binding;
        }
    }
    public class ProductViewHolderNoPhoto extends  RecyclerView.ViewHolder {
        public CustomItemRecognizeRecyclerViewNoPhotoBinding binding;
        public ProductViewHolderNoPhoto(@NonNull CustomItemRecognizeRecyclerViewNoPhotoBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }
    }

}
