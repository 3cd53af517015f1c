/*
 * Concrete binding for the same layout. A static table maps four view ids to slots 1 to 4 of the
 * array filled by mapBindings, and slot 0 holds the root LinearLayout. The constructor hands these
 * slots to the superclass fields. mDirtyFlags tracks pending work: invalidateAll sets it,
 * hasPendingBindings reports any nonzero value, and executeBindings clears it without writing to
 * any view. The view model arrives through setViewModel, or through setVariable with id 4.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class ActivitySettingsLabelAddNewModelBindingImpl extends ActivitySettingsLabelAddNewModelBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array. Indices 1 to 4 are used here and 0 is
        // left for the root, so the array needs 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_bar, 1);
        sViewsWithIds.put(R.id.asle_iv_back, 2);
        sViewsWithIds.put(R.id.asle_tv_add_label, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySettingsLabelAddNewModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an Object[5]. The count 5 must be
        // at least the largest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsLabelAddNewModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are registered and
        // onFieldChange never receives a tracked id. The casts follow the indices in
        // sViewsWithIds: 2 is the back image, 3 the add-label text, 1 the title bar and 4 the
        // list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag after mapping. setRootTag then records this binding on the
        // root, so a later bind on the same view can look it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a pass of executeBindings is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, so any earlier bits are replaced.
                // hasPendingBindings returns true until executeBindings resets the value to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except 4, which tells the caller the variable does not belong
        // to this binding. A value of the wrong type fails at the cast with a ClassCastException.
        boolean variableSet = true;
        // 4 is the binding id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.activity.LabelAddNewModelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.activity.LabelAddNewModelViewModel ViewModel) {
        // Changes only the field. No dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no fields are tracked, so every change notification
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags to 0, so hasPendingBindings turns false. No view is written in this
            // pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. Field initializers run before the constructor body, so
     * invalidateAll later overwrites this value with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
