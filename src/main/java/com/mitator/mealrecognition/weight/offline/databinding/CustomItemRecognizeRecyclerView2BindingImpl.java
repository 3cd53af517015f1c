/*
 * Fills one recognition-result row from a MarketProductBean: the product image from pluNo, the
 * name, the match score, the code, a tare label and the unit/price description. Setting the bean,
 * directly or through setVariable with id 2, sets dirty bit 0x1 and asks for a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears these bits under a lock, and if
 * either is set it reads the bean once and writes every bound view. mDirtyFlags is the state these
 * methods share, guarded by synchronizing on the binding; the unit-price and total-price views are
 * only located by id and never written.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class CustomItemRecognizeRecyclerView2BindingImpl extends CustomItemRecognizeRecyclerView2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two price views have ids but no expressions, so they get slots 7 and 8, after the
        // tagged views in slots 0 to 6; together that makes the 9 slots that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 7);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 8);
    }

    public CustomItemRecognizeRecyclerView2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CustomItemRecognizeRecyclerView2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices come from the layout mapping: name is slot 5, score 4, tare 3, code 2 and
        // price unit 6, and a local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that were used to find these views; the two price views, found by id,
        // are left alone.
        this.cirrvClRoot.setTag(null);
        this.cirrvIvPhoto.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.tvCode.setTag(null);
        this.tvPriceUnit.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x2 and schedules the first bind, so the
        // row shows default text even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; the 0x2 bit alone is enough, because executeBindings
                // reacts to any bit within mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is handled; any other id returns false and changes nothing, and the value is
        // cast, so an object of another type fails at the cast.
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
        // The field is stored before the flag is raised, so the bind that requestRebind triggers
        // reads the new bean.
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for property id 2 that it changed, separately from refreshing
        // this row's own views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together inside the lock, so a setter called while
            // the views are being written sets its bit again and causes another pass rather than
            // being lost.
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

        // Example: tareNoA 500, pluNo 1234 and matchScore 0.87 give the fixed prefix plus "500g"
        // for the tare, "1234" for the code and "0.87" for the score.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the numbers stay 0 and 0.0 and the name and price-unit strings
                // stay null, so the row shows code "0", score "0.0", a tare of 0g, and loads the
                // image for pluNo 0.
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
        // Uses the same mask as the block above, so views are written only right after the strings
        // have been computed; otherwise they would be set to the null defaults.
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives the raw pluNo, which is 0 when there is no bean.
            com.fensaza.binding.ProductImageBinding.loadProductImage(this.cirrvIvPhoto, marketProductBeanPluNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvScore, marketProductBeanMatchScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTare, marketProductBeanPreloadWeightString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, marketProductBeanCodeA);
            // The cast is required because the field is typed View, so slot 6 has to hold an
            // AppCompatTextView for this call to succeed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((androidx.appcompat.widget.AppCompatTextView) this.tvPriceUnit, marketProductBeanUnitAndPriceLabelDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
