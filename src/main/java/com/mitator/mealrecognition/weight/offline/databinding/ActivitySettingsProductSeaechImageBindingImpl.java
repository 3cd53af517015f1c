/*
 * Binds a layout whose root LinearLayout includes a header layout and a search-input layout above
 * a RecyclerView, and passes one click listener to both included bindings. Setters and the change
 * callbacks from the two included bindings set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, and pushes the
 * listener only when its bit or the invalidate-all bit is set. Each invalidate, lifecycle-owner
 * and execute call is forwarded to both included bindings, and hasPendingBindings reports their
 * pending work as well as its own.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mitator.fresh_v3.R;

public class ActivitySettingsProductSeaechImageBindingImpl extends ActivitySettingsProductSeaechImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views are tracked: slot 0 is the root, slots 1 and 2 receive the header and
        // search-input bindings included in it, and slot 3 (registered below) is the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"activity_settings_header", "activity_settings_search_input"},
            new int[] {1, 2},
            new int[] {R.layout.activity_settings_header,
                R.layout.activity_settings_search_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleView, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySettingsProductSeaechImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a four-slot array from the include and id
        // tables above, which the other constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsProductSeaechImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields; ids 0 and 1 are the header and search
        // bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[1]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsSearchInputBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Registering the included bindings as contained ties them to this binding, so they are
        // rebound along with it.
        setContainedBinding(this.llHeader);
        setContainedBinding(this.llSearch);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate-all bit, so the first
        // executeBindings pushes the listener even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any separately pending bits are replaced;
                // 0x10 alone still passes the 0x14 test in executeBindings.
                mDirtyFlags = 0x10L;
        }
        llHeader.invalidateAll();
        llSearch.invalidateAll();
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
        if (llSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1 and 4 map to the listener and the view model; any other id returns false
        // so the caller knows it was not handled.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentProductSearchImageViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentProductSearchImageViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
        llSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the change as relevant to this binding; only field id 0 from either
        // included binding qualifies.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 1 :
                return onChangeLlSearch((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsSearchInputBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLlSearch(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsSearchInputBinding LlSearch, int fieldId) {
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
            // Reading and clearing the flags in one locked step means a bit set by another thread
            // after this point stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = this.mListener;
        // 0x14 combines the listener bit (0x4) and the invalidate-all bit (0x10). For example, a
        // header change alone leaves 0x1, which fails this test, so the listener is not set again,
        // yet both included bindings still execute below.
        if ((dirtyFlags & 0x14L) != 0) {
            this.llHeader.setOnClick(listener);
            this.llSearch.setOnClick(listener);
        }
        executeBindingsOn(llHeader);
        executeBindingsOn(llSearch);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHeader
        flag 1 (0x2L): llSearch
        flag 2 (0x4L): listener
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
