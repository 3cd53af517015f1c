/*
 * Binds one recognized product to a card with a photo: the bean given through setMarketProductBean
 * or setVariable becomes name and title text, a match score, a tare label, a code and a product
 * image. Setters and invalidateAll record work as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock. If bit 0 (bean) or bit
 * 1 (full refresh) is set, it reads the bean once and writes every derived value to the views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class ExquisiteItemRecognizeRecyclerViewBindingImpl extends ExquisiteItemRecognizeRecyclerViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, each with its slot in the
        // bindings array; the unit and total price views land in slots 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 7);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 8);
    }

    public ExquisiteItemRecognizeRecyclerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 9 view slots, which the second
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ExquisiteItemRecognizeRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.cirrvClRoot.setTag(null);
        this.cirrvIvPhoto.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.cirrvTvTitleName.setTag(null);
        this.tvCode.setTag(null);
        setRootTag(root);
        // The field initializer has just set mDirtyFlags to all ones; invalidateAll narrows it to
        // the full-refresh bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 1 alone already makes executeBindings
                // redo every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is known here; any other id stores nothing and returns false.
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
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            // Bit 0 marks the bean as changed; setting it under the lock keeps it from being lost
            // while executeBindings is clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so edits inside a bean that is
        // already set reach the views only after setMarketProductBean or invalidateAll is called
        // again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting happen in one locked step, so a bit set by a concurrent setter
            // stays for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int marketProductBeanTareNoA = 0;
        int marketProductBeanPluNo = 0;
        java.lang.String cirrvTitlePrice = null;
        java.lang.String marketProductBeanTareNoAInt = null;
        double marketProductBeanMatchScore = 0.0;
        java.lang.String marketProductBeanPluNoInt = null;
        java.lang.String cirrvTvScoreJavaLangStringMarketProductBeanMatchScore = null;
        double marketProductBeanMatchScoreJavaLangObjectNullJavaLangDouble = 0.0;
        java.lang.String marketProductBeanNameTextA = null;
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = this.mMarketProductBean;

        // Example: tareNoA 150, pluNo 1023 and matchScore 0.87 give the fixed prefix plus "150g",
        // the code "1023" and the score "0.87"; the score is plain Double-to-String text with no
        // rounding.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean every read is skipped and the defaults stand: the name is null,
                // the score is "0.0", the code is "0", the tare label ends in "0g" and the image
                // is loaded for code 0.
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
                marketProductBeanTareNoAInt = ("预置皮重：") + (marketProductBeanTareNoA);
                // read ("") + (marketProductBean.pluNo)
                marketProductBeanPluNoInt = "" + (marketProductBeanPluNo);
                // read marketProductBean.matchScore
                marketProductBeanMatchScoreJavaLangObjectNullJavaLangDouble = (marketProductBeanMatchScore);
                // read ("") + (marketProductBean.matchScore)
                cirrvTvScoreJavaLangStringMarketProductBeanMatchScore = "" + (marketProductBeanMatchScoreJavaLangObjectNullJavaLangDouble);


                // read ((("预置皮重：") + (marketProductBean.tareNoA)) + ("g"))
                cirrvTitlePrice = (marketProductBeanTareNoAInt) + ("g");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is chosen by pluNo through ProductImageBinding.loadProductImage, and the
            // same name string fills both the name view and the title view.
            com.fensaza.binding.ProductImageBinding.loadProductImage(this.cirrvIvPhoto, marketProductBeanPluNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvScore, cirrvTvScoreJavaLangStringMarketProductBeanMatchScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTare, cirrvTitlePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTitleName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, marketProductBeanPluNoInt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
