/*
 * Wires the filter-words manager layout: slot 0 is the root LinearLayout, slot 1 the included
 * header binding, and slot 2 the RecyclerView. The header is this binding's one local field, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to it. executeBindings
 * pushes the listener into the header only when bit 0x2 or 0x8 is set. It then always lets the
 * header run its own pending bindings.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class ActivitySettingsRecognizedFilterWordsManagerBindingImpl extends ActivitySettingsRecognizedFilterWordsManagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in total. The header include sits in slot 1 under root slot 0, and
        // recycleView is mapped by id to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {1},
            new int[] {R.layout.activity_settings_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleView, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySettingsRecognizedFilterWordsManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsRecognizedFilterWordsManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 declares a single observed local field, which onFieldChange handles as id 0, the
        // header.
        super(bindingComponent, root, 1
            , (ActivitySettingsHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the header as a child of this binding, so its rebinds are driven from here through
        // executeBindingsOn.
        setContainedBinding(this.llHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough to push the listener, since executeBindings' mask 0xa covers
                // it. The header is invalidated as well, so both redraw.
                mDirtyFlags = 0x8L;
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
        // A header with its own pending work counts even when this binding's flags are all clear.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 matches the id notified in setListener, and id 4 goes to setViewModel. Other ids
        // return false.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeFilterWordsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // A null listener is stored too and still sets bit 0x2, so null is handed to the header on
        // the next pass.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeFilterWordsViewModel ViewModel) {
        // Only stored: no bit is set, and executeBindings does not use it.
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the header observes with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1, which lies outside executeBindings' 0xa mask, so the listener is
     * not pushed again and only executeBindingsOn acts. Other field ids return false.
     */
    public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding LlHeader, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared. A setListener that runs later sets 0x2 again for
        // another pass.
        android.view.View.OnClickListener listener = this.listener;

        if ((dirtyFlags & 0xaL) != 0) {
                this.llHeader.setOnClick(listener);
        }
        // Runs on every pass after the listener is handed over, letting the header apply whatever
        // it has pending.
        executeBindingsOn(llHeader);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHeader
        flag 1 (0x2L): listener
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
