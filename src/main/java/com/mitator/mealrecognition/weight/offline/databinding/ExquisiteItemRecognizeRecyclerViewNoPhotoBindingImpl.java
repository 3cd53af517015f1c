/*
 * Binds one recognized product to the card without a photo: the bean given through
 * setMarketProductBean or setVariable becomes name text, tvNameInvisible text, a match score, a
 * tare label and a code, and no image is loaded. Setters and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings swaps the bits out under the lock. When bit 0 (bean) or
 * bit 1 (full refresh) is set, it reads the bean once and writes all five text views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class ExquisiteItemRecognizeRecyclerViewNoPhotoBindingImpl extends ExquisiteItemRecognizeRecyclerViewNoPhotoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7 hold the unit and total price views, which are found by id rather than by
        // binding tag.
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 6);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 7);
    }

    public ExquisiteItemRecognizeRecyclerViewNoPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This layout uses 8 slots, against 9 in the photo layout, and the order differs: the
        // score view is in slot 1 and the name in slot 2. The casts in the next constructor must
        // match this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ExquisiteItemRecognizeRecyclerViewNoPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.cirrvClRoot.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.tvCode.setTag(null);
        this.tvNameInvisible.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones just before this body ran;
        // invalidateAll replaces that with bit 1 and asks for the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, since executeBindings refreshes every view when either of
                // the two low bits is set.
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
        // Id 2 is the bean; for any other id nothing is stored and false is returned.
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
        // This writes the field declared in the abstract parent, which getMarketProductBean
        // returns. Then, in this order, it sets bit 0, sends a property-change notice for id 2 and
        // requests a rebind.
        this.marketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so edits inside a bean that is already set appear only
        // after the bean is set again or invalidateAll runs.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen under one lock, so a bit set by a concurrent setter is
            // kept for the next pass rather than lost.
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
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = this.marketProductBean;

        // Example: tareNoA 200, pluNo 42 and matchScore 0.5 give the label prefix plus "200g", the
        // code "42" and the score "0.5".
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves the numbers at 0 and the name null, so the card shows a null
                // name, the score "0.0", the code "0" and a tare label ending in "0g".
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

            // Unlike the photo card, no image is loaded here; the name string fills both
            // cirrvTvName and tvNameInvisible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvScore, cirrvTvScoreJavaLangStringMarketProductBeanMatchScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTare, cirrvTitlePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, marketProductBeanPluNoInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameInvisible, marketProductBeanNameTextA);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
