/*
 * Fills ActivityHelperFunctionBinding from an inflated tree. mapBindings places the root in slot 0
 * and the 22 id-tagged views in slots 1 to 22, and the three-argument constructor passes those
 * slots to the base class. There are no included layouts and no observed fields. The click
 * listener can be set directly or through setVariable and is only stored; a binding pass just
 * clears the dirty flags, so no view is written here.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class ActivityHelperFunctionBindingImpl extends ActivityHelperFunctionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slot numbers must agree with the constructor's casts; for example, ll_productTare goes
        // to slot 1 and reaches the base class as bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_productTare, 1);
        sViewsWithIds.put(R.id.img_productTare, 2);
        sViewsWithIds.put(R.id.ll_prepackage, 3);
        sViewsWithIds.put(R.id.img_prepackage, 4);
        sViewsWithIds.put(R.id.ll_overWeightProduct, 5);
        sViewsWithIds.put(R.id.img_overWeightProduct, 6);
        sViewsWithIds.put(R.id.ll_multiProductByOneQcode, 7);
        sViewsWithIds.put(R.id.img_multiProductByOneQcode, 8);
        sViewsWithIds.put(R.id.ll_tempStopRecognize, 9);
        sViewsWithIds.put(R.id.img_tempStopRecognize, 10);
        sViewsWithIds.put(R.id.ll_permanentlyChangePrice, 11);
        sViewsWithIds.put(R.id.img_permanentlyChangePrice, 12);
        sViewsWithIds.put(R.id.ll_tempChangePrice, 13);
        sViewsWithIds.put(R.id.img_tempChangePrice, 14);
        sViewsWithIds.put(R.id.ll_modifyAmountAction, 15);
        sViewsWithIds.put(R.id.img_modifyAmountAction, 16);
        sViewsWithIds.put(R.id.ll_priceDiscount, 17);
        sViewsWithIds.put(R.id.img_priceDiscount, 18);
        sViewsWithIds.put(R.id.ll_quick_switching_weight_and_pcs, 19);
        sViewsWithIds.put(R.id.img_quick_switching_weight_and_pcs, 20);
        sViewsWithIds.put(R.id.ll_copy_the_weight_measurement_product_label, 21);
        sViewsWithIds.put(R.id.img_copy_the_weight_measurement_product_label, 22);
    }

    public ActivityHelperFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityHelperFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the root's tag once it has been mapped.
        this.llFunction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets; it marks a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the click listener; other ids return false.
        if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // Stores the listener without setting flags or requesting a rebind.
        this.mOnClick = OnClick;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch, so every field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No expression is evaluated here; the pass only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
