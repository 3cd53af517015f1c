/*
 * Implements the sync-device list binding. It maps three slots: a root row, the included header
 * and a RecyclerView found by id. The only value it pushes is the click listener, which is passed
 * to the header. Dirty bits work as in the other bindings: setListener and header changes set
 * bits, invalidateAll sets the full-refresh bit, and executeBindings clears the flags, applies the
 * listener if needed and then runs the header's bindings.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivitySettingsDataManagerSyncDeviceListBindingImpl extends ActivitySettingsDataManagerSyncDeviceListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 3 slots are the root at 0, the header at 1 (included from slot 0) and the
        // RecyclerView at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {1},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no binding expressions, so it is found by its resource id rather
        // than by a tag.
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.recycleView, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // Delta Bits
    public long mDirtyFlags = 0xffffffffffffffffL;


    public ActivitySettingsDataManagerSyncDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsDataManagerSyncDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This binding has only one local field, the header in slot 0, because no observable
        // view-model field is watched.
        super(bindingComponent, root, 1
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.llHeader);
        setRootTag(root);
        // The constructor ends with a full invalidate, which makes the first pass hand the
        // listener to the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit. The only mask tested in executeBindings, 0xa,
                // contains it.
                mDirtyFlags = 0x8L;
        }
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending header alone also counts as pending bindings.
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
        // Ids 1 and 4 map to the listener and the view model. Any other id returns false.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingSyncLanDeviceManagerViewModel) variable);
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
            // Bit 0x2 marks a changed listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingSyncLanDeviceManagerViewModel ViewModel) {
        // The view model is only stored. No dirty bit or notification follows, and executeBindings
        // never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        // Only the whole-object change id 0 marks the header bit 0x1, which no mask in
        // executeBindings tests.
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
            // The flags are snapshotted and cleared under the lock, so any change arriving
            // meanwhile is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        // The 0xa mask is 0x8 or 0x2, meaning a full refresh or a new listener.
        if ((dirtyFlags & 0xaL) != 0) {

            this.llHeader.setOnClick(listener);
        }
        // The header's bindings run afterwards so the new onClick applies in this pass.
        executeBindingsOn(llHeader);
    }
}
