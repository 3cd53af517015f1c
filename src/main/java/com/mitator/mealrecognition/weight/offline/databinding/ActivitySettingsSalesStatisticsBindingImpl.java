/*
 * Implements the sales-statistics binding for a root LinearLayout holding an included header and a
 * scale-table row. A long of dirty bits records what changed: bit 0x1 for the header, 0x2 for the
 * listener and 0x8 for a full rebind. The setters mark bits and request a rebind, and
 * executeBindings later takes and clears the bits under a lock, then applies only what changed.
 * The header is a contained binding, so invalidation, pending checks, lifecycle owner and
 * execution are each forwarded to it.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mitator.fresh_v3.R;

public class ActivitySettingsSalesStatisticsBindingImpl extends ActivitySettingsSalesStatisticsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array size 3 matches the three binding slots: root 0, header 1, table 2. The include
        // sits under slot 0 and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {1},
            new int[] {R.layout.activity_settings_header});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the one the constructor casts to the scale-table LinearLayout.
        sViewsWithIds.put(R.id.ll_scale_table, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySettingsSalesStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-slot array from sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsSalesStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the header binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Registers the header as a child, so that its changes arrive through onFieldChange with
        // local id 0.
        setContainedBinding(this.llHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the listener reaches the header even if it was never
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-rebind bit alone. executeBindings
                // treats that bit the same as a listener change.
                mDirtyFlags = 8L;
        }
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
        // A binding counts as pending while the header has work to do, even if its own flags are
        // clear.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 maps to the listener and id 4 to the view model. Any other id returns false, which
        // tells the caller this binding has no such variable.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingSalesStatisticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included header observes the same lifecycle.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Marks bit 0x2 under the lock, because executeBindings may read and clear the flags
            // on another thread.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingSalesStatisticsViewModel ViewModel) {
        // Only stores the field. It sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding Header, int fieldId) {
        // Only field id 0 reported by the header sets bit 0x1 and is treated as handled. Any other
        // id returns false.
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
            // Takes a snapshot of the flags and clears them in one locked step, so a change made
            // during the pass marks fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        // 0xa is the listener bit 0x2 plus the full bit 0x8. For example, flags 0x2 & 0xa = 0x2
        // pushes the listener, while a header-only change gives 0x1 & 0xa = 0 and skips it.
        if ((dirtyFlags & 0xaL) != 0) {
            this.llHeader.setOnClick(listener);
        }
        // Runs the header's own pending bindings after the listener has been set on it.
        executeBindingsOn(llHeader);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): listener
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
