/*
 * Renders one MarketProductBean into a photo, two identical name texts and a PLU label. Setting
 * the bean or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes those bits under the lock and, if either bit is set, reads pluNo and nameTextA and pushes
 * them to the views. The views reached only through sViewsWithIds (state image, photo frame,
 * disable-recog text, price and time) are held as fields but never written here.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class BatchUpdateShelfLifeRecyclerItemBindingImpl extends BatchUpdateShelfLifeRecyclerItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots five through nine of the ten-slot bindings array, while slots
        // zero to four come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageState, 5);
        sViewsWithIds.put(R.id.fl_photo, 6);
        sViewsWithIds.put(R.id.mimrv_tv_disable_recog, 7);
        sViewsWithIds.put(R.id.mimrv_tv_price, 8);
        sViewsWithIds.put(R.id.mimrv_tv_time, 9);
    }

    public BatchUpdateShelfLifeRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a ten-element array, whose indices the
        // next constructor casts to each view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public BatchUpdateShelfLifeRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.mitator.mealrecognition.utils.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags on the views that filled slots zero to four, once they have been
        // located.
        this.mimrvClRoot.setTag(null);
        this.mimrvIvPhoto.setTag(null);
        this.mimrvTvName.setTag(null);
        this.mimrvTvPhotoName.setTag(null);
        this.mimrvTvPlu.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every bound view even if no bean is
        // ever set, which shows empty names and PLU:0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x2 bit alone already passes the 0x3 mask
                // in executeBindings, so a pending 0x1 bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether a bean change or a full refresh, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id maps to the bean. Any other id leaves state untouched and returns false, so
        // the caller knows it was not consumed.
        if (2 == variableId) {
            setMarketProductBean((com.mitator.mealrecognition.mvp.businessbean.MarketProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarketProductBean(@Nullable com.mitator.mealrecognition.mvp.businessbean.MarketProductBean MarketProductBean) {
        // The field is written before the bit is set, so the pass that the rebind request triggers
        // reads the new bean.
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so this never marks bits and always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under the lock. A bean set while this pass runs then
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int marketProductBeanPluNo = 0;
        java.lang.String marketProductBeanNameTextA = null;
        // Read once, so the whole pass uses one bean even if the field changes in the meantime.
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;
        java.lang.String stringValueOfMarketProductBeanPluNo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults stay in place, pluNo 0 and a null name, which
                // yields PLU:0 and empty name texts.
                if (marketProductBean != null) {
                    // read marketProductBean.pluNo
                    marketProductBeanPluNo = marketProductBean.getPluNo();
                    // read marketProductBean.nameTextA
                    marketProductBeanNameTextA = marketProductBean.getNameTextA();
                }


                // read ("PLU:") + (marketProductBean.pluNo)
                stringValueOfMarketProductBeanPluNo = ("PLU:") + (marketProductBeanPluNo);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo is requested by PLU number, so a bean with pluNo 1023 passes 1023, and a
            // null bean passes 0.
            com.fensaza.binding.ProductImageBinding.loadProductImage(this.mimrvIvPhoto, marketProductBeanPluNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mimrvTvName, marketProductBeanNameTextA);
            // Both name views receive the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mimrvTvPhotoName, marketProductBeanNameTextA);
            // Shows the prefixed number, for example PLU:1023 for pluNo 1023.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mimrvTvPlu, stringValueOfMarketProductBeanPluNo);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
