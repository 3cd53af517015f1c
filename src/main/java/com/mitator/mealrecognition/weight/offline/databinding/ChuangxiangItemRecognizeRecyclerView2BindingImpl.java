/*
 * Renders a MarketProductBean into a photo, a name and title, a match score, a tare text and a
 * code. A bean change or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the bits under the lock and, if any are set, reads tareNoA, pluNo,
 * matchScore and nameTextA once each. It turns the three numbers into strings and writes all six
 * bound views together. The price row and both price texts are located only through sViewsWithIds,
 * and this class never writes to them.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class ChuangxiangItemRecognizeRecyclerView2BindingImpl extends ChuangxiangItemRecognizeRecyclerView2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the three price views slots seven to nine. Slots zero to six are filled from the
        // layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_price, 7);
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 8);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 9);
    }

    public ChuangxiangItemRecognizeRecyclerView2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the ten-slot array that the other constructor casts into the typed fields by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ChuangxiangItemRecognizeRecyclerView2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags of the seven tagged views once they are located.
        this.cirrvClRoot.setTag(null);
        this.cirrvIvPhoto.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.cirrvTvTitleName.setTag(null);
        this.tvCode.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so a never-set bean still shows score 0.0, code 0 and a tare of
        // 0 grams.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment is enough: the 0x2 bit alone passes the 0x3 mask, so an earlier
                // 0x1 bit adds nothing to the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a bean change or a full refresh is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the bean's id and reports false for any other, without changing state.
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
        // Stored before the bit is set, so the rebind that follows sees this bean.
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Its 0.0 default is what the score shows when the bean is null.
        double marketProductBeanMatchScore = 0.0;
        synchronized(this) {
            // Swapped out under the lock, so a bean set during the pass sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int marketProductBeanTareNoA = 0;
        int marketProductBeanPluNo = 0;
        java.lang.String marketProductBeanNameTextA = null;
        java.lang.String stringValueOfMarketProductBeanMatchScore = null;
        java.lang.String stringValueOfMarketProductBeanTareNoA = null;
        // Captured once, so all six views reflect the same bean.
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;
        java.lang.String stringValueOfMarketProductBeanPluNo = null;
        java.lang.String marketProductBeanTareNoAGGString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For example, tareNoA 150, pluNo 1023 and matchScore 0.87 give the label prefix
                // plus 150g, 1023 and 0.87. A null bean gives the prefix plus 0g, 0 and 0.0, with
                // a null name.
                if (marketProductBean != null) {
                    // read marketProductBean.tareNoA
                    marketProductBeanTareNoA = marketProductBean.getTareNoA();
                    // read marketProductBean.pluNo
                    marketProductBeanPluNo = marketProductBean.getPluNo();
                    // read marketProductBean.matchScore
                    marketProductBeanMatchScore = marketProductBean.getMatchScore();
                    // read marketProductBean.nameTextA
                    marketProductBeanNameTextA = marketProductBean.getNameTextA();
                }


                // read ("预置皮重：") + (marketProductBean.tareNoA)
                stringValueOfMarketProductBeanTareNoA = ("预置皮重：") + (marketProductBeanTareNoA);
                // read ("") + (marketProductBean.pluNo)
                stringValueOfMarketProductBeanPluNo = ("") + (marketProductBeanPluNo);
                // read ("") + (marketProductBean.matchScore)
                stringValueOfMarketProductBeanMatchScore = ("") + (marketProductBeanMatchScore);
                // read (("预置皮重：") + (marketProductBean.tareNoA)) + ("g")
                marketProductBeanTareNoAGGString = (stringValueOfMarketProductBeanTareNoA) + ("g");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is requested by PLU number, which is 0 when the bean is null.
            com.fensaza.binding.ProductImageBinding.loadProductImage(this.cirrvIvPhoto, marketProductBeanPluNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvScore, stringValueOfMarketProductBeanMatchScore);
            // The tare text is the label prefix, the number, then g.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTare, marketProductBeanTareNoAGGString);
            // The title receives the same name text as cirrvTvName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTitleName, marketProductBeanNameTextA);
            // The code view shows the bare PLU number, with no prefix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, stringValueOfMarketProductBeanPluNo);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
