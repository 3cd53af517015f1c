/*
 * Wires the batch shelf-life fragment layout to its click listener and to two included layouts, a
 * settings header and a search input, whose bindings are nested in this one. Setting the listener
 * marks bit 2 and requests a rebind. executeBindings then passes the listener to both children
 * through setOnClick and, on every pass, runs the children's pending bindings. Invalidation,
 * pending-binding checks and the lifecycle owner are forwarded to both children, and a change
 * reported by a child marks bit 0 or 1 here. The view model is only stored.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class FragmentBatchUpdateShelfLifeBindingImpl extends FragmentBatchUpdateShelfLifeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has 9 slots in all. Each setIncludes call names the parent slot (0 is the
        // root LinearLayout, 1 is mboundView1), the included layout, and the slot that takes its
        // binding (2 and 3).
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {2},
            new int[] {R.layout.activity_settings_header});
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_search_input"},
            new int[] {3},
            new int[] {R.layout.activity_settings_search_input});
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are found by id and fill slots 4 to 8.
        sViewsWithIds.put(R.id.tv_check_productNum, 4);
        sViewsWithIds.put(R.id.recoveDefault, 5);
        sViewsWithIds.put(R.id.checkAllProducts, 6);
        sViewsWithIds.put(R.id.checkedConfirm, 7);
        sViewsWithIds.put(R.id.recycleView, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public FragmentBatchUpdateShelfLifeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentBatchUpdateShelfLifeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observed slots 0 and 1 for the search-input and header
        // bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (ActivitySettingsHeaderBinding) bindings[2]
            , (ActivitySettingsSearchInputBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // This links each included binding to this one as its container.
        setContainedBinding(this.llHeader);
        setContainedBinding(this.llInputSerach);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is the full-refresh bit, and the children are invalidated too, so their
                // views are redone on the same pass.
                mDirtyFlags = 0x10L;
        }
        llHeader.invalidateAll();
        llInputSerach.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts, because this binding's executeBindings is what
        // runs it.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        if (llInputSerach.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentBatchUpdateShelfLifeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 2 feeds the 0x14 check in executeBindings, so the new listener reaches both
            // children on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentBatchUpdateShelfLifeViewModel ViewModel) {
        // Unlike setListener, this marks nothing dirty, sends no notice and requests no rebind, so
        // the call alone changes nothing on screen.
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same lifecycle owner as this binding, so any lifecycle-aware
        // observers inside them follow it.
        llHeader.setLifecycleOwner(lifecycleOwner);
        llInputSerach.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlInputSerach((ActivitySettingsSearchInputBinding) object, fieldId);
            case 1 :
                return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlInputSerach(ActivitySettingsSearchInputBinding LlInputSerach, int fieldId) {
        // Field id 0 is the child's catch-all change. For it, bit 0 is set and true is returned,
        // which makes the library schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        android.view.View.OnClickListener listener = this.listener;

        // 0x14 matches bit 2 (listener) or bit 4 (full refresh); with a null listener, both
        // children get null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.llHeader.setOnClick(listener);
            this.llInputSerach.setOnClick(listener);
        }
        // The children rebind on every pass, whatever the flags, and only after the listener has
        // been handed to them.
        executeBindingsOn(llHeader);
        executeBindingsOn(llInputSerach);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llInputSerach
        flag 1 (0x2L): llHeader
        flag 2 (0x4L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
