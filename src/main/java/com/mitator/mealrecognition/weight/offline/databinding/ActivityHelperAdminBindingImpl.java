/*
 * Binds the admin helper screen: a ScrollView root holding a LinearLayout with an included
 * settings-header layout and eleven row and icon pairs. The static tables tell mapBindings which
 * of the 25 slots each view fills. The constructor then hands those slots to the base class,
 * registers the header as a contained binding and schedules a first full pass. Setters and header
 * changes set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears those bits, passes the listener to the header when its bit or the
 * full-rebind bit is set, and runs the header's own pending bindings on every pass.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityHelperAdminBindingImpl extends ActivityHelperAdminBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root ScrollView, 1 the LinearLayout llAdmin, 2 the header binding,
        // and 3 to 24 the views in the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The activity_settings_header layout sits inside the view in slot 1, and its binding
        // object goes in slot 2, which the constructor casts to ActivitySettingsHeaderBinding.
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_header"},
            new int[] {2},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        // Each slot number must agree with a cast in the three-argument constructor; for example,
        // img_productTare lands in slot 4 and reaches the base constructor as bindings[4].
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

    public ActivityHelperAdminBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once with the include and id tables to build the 25-element
        // array that the next constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityHelperAdminBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the header binding, which
        // onFieldChange receives as localFieldId 0.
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
            , (android.widget.LinearLayout) bindings[1]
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
            );
        this.llAdmin.setTag(null);
        // Registers the included header so that its change notifications and rebind requests are
        // routed through this binding.
        setContainedBinding(this.llHeader);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x8; executeBindings
                // tests the mask 0xa, so 0x8 also covers the listener step.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so both bindings redo everything on the next pass.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Variable id 1 is the click listener and id 4 the view model; any other id returns false,
        // so a caller can tell that this layout has no such variable.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionAdminViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x2, notifies observers of property 1 and requests a rebind,
     * so the header receives the listener on the next executeBindings.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the view model: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionAdminViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Gives the included header the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the header registered by setContainedBinding; every other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        // fieldId 0 marks a whole-header change; setting 0x1 and returning true lets the base
        // class schedule a rebind, and other field ids are ignored.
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
        // Reading and zeroing the flags under the lock means that changes arriving during this
        // pass set fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        // Example: after construction the flags are 0x8, and 0x8 & 0xa is non-zero, so the header
        // gets the current listener, or null if none was set; a header-only change leaves 0x1,
        // which this mask skips.
        if ((dirtyFlags & 0xaL) != 0) {
            this.llHeader.setOnClick(listener);
        }
        // Runs the header's pending bindings whatever bits were set.
        executeBindingsOn(llHeader);
    }
    // dirty flags: 0x1 header changed, 0x2 listener changed, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
