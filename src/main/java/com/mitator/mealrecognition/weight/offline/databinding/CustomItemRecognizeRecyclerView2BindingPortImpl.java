/*
 * Binds the portrait variant of the recognition row to a MarketProductBean, with the same fields
 * and flag logic as the other implementation of this layout's binding but different slot indices.
 * setMarketProductBean, or setVariable with id 2, stores the bean, sets dirty bit 0x1 and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * binding's lock, derives the display strings once, then writes the image, name, score, tare, code
 * and price-unit views. The unit-price and total-price views are located only by id and stay
 * untouched here.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class CustomItemRecognizeRecyclerView2BindingPortImpl extends CustomItemRecognizeRecyclerView2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 and 8 hold the id-only price views, after the seven tagged views in slots 0 to
        // 6, for 9 slots in all.
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 7);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 8);
    }

    public CustomItemRecognizeRecyclerView2BindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CustomItemRecognizeRecyclerView2BindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In this mapping the name comes from slot 2, score 4, tare 3, code 6 and price unit 5, so
        // changing the layout's tagging means changing these indices too.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Removes the tags used to locate the bound views; the price views found by id keep
        // theirs.
        this.cirrvClRoot.setTag(null);
        this.cirrvIvPhoto.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.tvCode.setTag(null);
        this.tvPriceUnit.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass writes default text even when no bean is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because any bit inside 0x3 makes executeBindings
                // refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is recognised; other ids return false, and a value of the wrong type
        // for id 2 fails the cast.
        boolean variableSet = true;
        // 2 is the binding variable id of marketProductBean
        if (2 == variableId) {
            setMarketProductBean((MarketProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarketProductBean(@Nullable MarketProductBean MarketProductBean) {
        // Null is accepted and later binds the default values; the field is written before the
        // flag so the rebind sees it.
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 2 to registered listeners, in addition to scheduling this row's own
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a bean set during binding raises its
            // bit again and is picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double marketProductBeanMatchScore = 0.0;
        java.lang.String marketProductBeanCodeA = null;
        java.lang.String marketProductBeanMatchScoreString = null;
        java.lang.String marketProductBeanUnitAndPriceLabelDesc = null;
        java.lang.String marketProductBeanNameTextA = null;
        java.lang.String marketProductBeanPreloadWeightString = null;
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;
        int marketProductBeanTareNoA = 0;
        int marketProductBeanPluNo = 0;

        // For example tareNoA 250, pluNo 42 and matchScore 1.0 produce the fixed prefix plus
        // "250g", code "42" and score "1.0", because a double always prints with a decimal part.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a bean, every number stays zero and the name and price-unit text stay
                // null, so those two views end up with null text.
                if (marketProductBean != null) {
                    // read marketProductBean.tareNoA
                    marketProductBeanTareNoA = marketProductBean.getTareNoA();
                    // read marketProductBean.pluNo
                    marketProductBeanPluNo = marketProductBean.getPluNo();
                    // read marketProductBean.matchScore
                    marketProductBeanMatchScore = marketProductBean.getMatchScore();
                    // read marketProductBean.unitAndPriceLabelDesc
                    marketProductBeanUnitAndPriceLabelDesc = marketProductBean.getUnitAndPriceLabelDesc();
                    // read marketProductBean.nameTextA
                    marketProductBeanNameTextA = marketProductBean.getNameTextA();
                }


                // read ("预置皮重：") + (marketProductBean.tareNoA)
                marketProductBeanPreloadWeightString = ("预置皮重：") + (marketProductBeanTareNoA);
                // read ("") + (marketProductBean.pluNo)
                marketProductBeanCodeA = ("") + (marketProductBeanPluNo);
                // read ("") + (marketProductBean.matchScore)
                marketProductBeanMatchScoreString = ("") + (marketProductBeanMatchScore);
                // read ((("预置皮重：") + (marketProductBean.tareNoA))) + (("g"))
                marketProductBeanPreloadWeightString = (marketProductBeanPreloadWeightString) + (("g"));
        }
        // Writes only when the strings above were computed, because skipping that block leaves
        // them at their null or zero defaults.
        if ((dirtyFlags & 0x3L) != 0) {

            // An image is requested even for pluNo 0, which is the value when no bean is set.
            com.fensaza.binding.ProductImageBinding.loadProductImage(this.cirrvIvPhoto, marketProductBeanPluNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvScore, marketProductBeanMatchScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTare, marketProductBeanPreloadWeightString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, marketProductBeanCodeA);
            // The field is typed View, so it is cast to TextView here; slot 5 must therefore hold
            // a TextView or a subclass of it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.tvPriceUnit, marketProductBeanUnitAndPriceLabelDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
