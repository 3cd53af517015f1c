/*
 * Binds a ScrollView layout to its id-mapped rows and icons and to one included header layout, and
 * passes a click listener down to that header. mapBindings fills a 25-slot array using the include
 * and id tables built in the static block, and the constructor hands those slots by position to
 * the parent class. Shared state is the mDirtyFlags bitmask, guarded by synchronized(this).
 * Setters and header change callbacks set bits in it, and executeBindings takes and clears them in
 * one step, then applies the listener and runs the header's own bindings.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHelperUserBindingImpl extends ActivityHelperUserBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 matches the slot count passed to mapBindings. Slot 0 is the root ScrollView, slot 1
        // the LinearLayout holding the include, slot 2 the included header binding, and slots 3 to
        // 24 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The view in slot 1 holds one include of activity_settings_header, whose binding lands in
        // slot 2. The three arrays are parallel and must keep the same length.
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_header"},
            new int[] {2},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        // Each id maps to a fixed slot. These slot numbers must agree with the bindings[...]
        // indexes read in the second constructor; otherwise views of the same type are swapped
        // with no compile error.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_productTare, 3);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_productTare, 4);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_prepackage, 5);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_prepackage, 6);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_overWeightProduct, 7);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_overWeightProduct, 8);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_multiProductByOneQcode, 9);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_multiProductByOneQcode, 10);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_tempStopRecognize, 11);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_tempStopRecognize, 12);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_permanentlyChangePrice, 13);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_permanentlyChangePrice, 14);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_tempChangePrice, 15);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_tempChangePrice, 16);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_modifyAmountAction, 17);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_modifyAmountAction, 18);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_priceDiscount, 19);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_priceDiscount, 20);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_quick_switching_weight_and_pcs, 21);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_quick_switching_weight_and_pcs, 22);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_copy_the_weight_measurement_product_label, 23);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_copy_the_weight_measurement_product_label, 24);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // data binding
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills a 25-element array from sIncludes and
     * sViewsWithIds, and that array feeds the constructor below.
     */
    public ActivityHelperUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the number of locally observed fields. Field 0 is the included header, as
     * onFieldChange shows.
     */
    public ActivityHelperUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Registering the header as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.llHeader);
        // Clearing the tags removes the markers mapBindings relied on, so the views end up with no
        // tag.
        this.llUser.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the initial null listener
        // into the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x8 alone stands for a full rebind and replaces
                // the -1 start value. Since 0x8 & 0xa is non-zero, the next pass reapplies the
                // listener.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty flags, so it must be invalidated separately.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock before the header is asked, so pending work in
            // either one reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable ids 1 and 4 are accepted. Any other id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1 is the listener variable, 4 the view model variable
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks the listener dirty. notifyPropertyChanged(1) informs observers of that
            // property, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionUserViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner so its lifecycle-aware bindings follow this
        // one.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header. Any other id returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onHeaderChanged(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding Header, int fieldId) {
        // Only field id 0 counts as a change and sets bit 0x1. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes that arrive while bindings run:
            // they set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;

        // 0xa is 0x2 | 0x8, so the listener is reapplied after setListener or invalidateAll but
        // not after a header-only change. For example, flags 0x1 give 0x1 & 0xa = 0.
        if ((dirtyFlags & 0xaL) != 0) {
            this.llHeader.setOnClick(listener);
        }
        // Runs the header's pending bindings after its click listener has been set, so they see
        // the current listener.
        executeBindingsOn(llHeader);
    }
}
