/*
 * Fills one recognition-result row that has a title line as well as the name line, from a
 * MarketProductBean: the image from pluNo, the name twice, the match score, the code, a tare label
 * and the unit/price description. setMarketProductBean, or setVariable with id 2, stores the bean,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears those bits under a lock and, if either is set, reads the bean once and writes every
 * bound view. The unit-price and total-price views are located by id only and are never written
 * here.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class CustomItemRecognizeRecyclerViewBindingImpl extends CustomItemRecognizeRecyclerViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-only price views take slots 8 and 9, after the eight tagged views in slots 0 to
        // 7, giving the 10 slots passed to mapBindings.
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 8);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 9);
    }

    public CustomItemRecognizeRecyclerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CustomItemRecognizeRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: score 1, tare 2, photo 3, title 4, name 5, price unit 6 and code 7, with
        // slot 0 as the card root; a local field count of 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags that were used to locate the eight bound views, while the price views
        // found by id keep theirs.
        this.cirrvClRoot.setTag(null);
        this.cirrvIvPhoto.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.cirrvTvTitleName.setTag(null);
        this.tvCode.setTag(null);
        this.tvPriceUnit.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x2 and schedules a first pass, so the row
        // shows defaults before a bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because any bit inside mask 0x3 already makes
                // executeBindings write every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll raises a flag until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 is the only variable handled; any other id returns false, and a wrong object type
        // for id 2 fails at the cast.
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
        // The bean is stored before the flag is set, so the rebind reads the new value; passing
        // null binds the defaults.
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Signals a change of property id 2 to registered listeners, apart from this row's own
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a bean set during this pass
            // raises its bit again and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double marketProductBeanMatchScore = 0.0;
        java.lang.String marketProductBeanMatchScoreString = null;
        java.lang.String marketProductBeanNameTextA = null;
        java.lang.String marketProductBeanCodeA = null;
        java.lang.String marketProductBeanUnitAndPriceLabelDesc = null;
        java.lang.String marketProductBeanPreloadWeightString = null;
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;
        int marketProductBeanTareNoA = 0;
        int marketProductBeanPluNo = 0;

        // Example: tareNoA 100, pluNo 7 and matchScore 0.5 give the fixed prefix plus "100g", code
        // "7" and score "0.5".
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the numbers at 0 and 0.0 and the name and price-unit text
                // null, so both name views get null text, the code shows "0" and the score "0.0".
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
                // read ("") + (marketProductBean.matchScore)
                marketProductBeanMatchScoreString = ("") + (marketProductBeanMatchScore);
                // read ("") + (marketProductBean.pluNo)
                marketProductBeanCodeA = ("") + (marketProductBeanPluNo);
                // read ((("预置皮重：") + (marketProductBean.tareNoA))) + (("g"))
                marketProductBeanPreloadWeightString = (marketProductBeanPreloadWeightString) + (("g"));
        }
        // Same mask as above, so the views are written only right after their values were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is requested for pluNo even when it is the default 0.
            com.fensaza.binding.ProductImageBinding.loadProductImage(this.cirrvIvPhoto, marketProductBeanPluNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvScore, marketProductBeanMatchScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTare, marketProductBeanPreloadWeightString);
            // The title view gets the same nameTextA as the name view, so both always show
            // identical text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTitleName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, marketProductBeanCodeA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceUnit, marketProductBeanUnitAndPriceLabelDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
