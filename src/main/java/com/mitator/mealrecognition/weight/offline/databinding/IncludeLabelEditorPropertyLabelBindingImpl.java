/*
 * Concrete binding for the label panel. It finds its eight views through an id-to-slot table and
 * passes them to the parent constructor, but binds no expression to them. The view model setter
 * only stores the reference, and executeBindings only clears the dirty flags. No text or state in
 * the panel is set from the view model by this class.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class IncludeLabelEditorPropertyLabelBindingImpl extends IncludeLabelEditorPropertyLabelBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by id. Slot 0, the root, is found by its binding
        // tag, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_horizontal_move, 1);
        sViewsWithIds.put(R.id.ilepl_tv_left_move, 2);
        sViewsWithIds.put(R.id.ilepl_tv_right_move, 3);
        sViewsWithIds.put(R.id.view_split_horizontal, 4);
        sViewsWithIds.put(R.id.tv_vertical_move, 5);
        sViewsWithIds.put(R.id.ilepl_tv_top_move, 6);
        sViewsWithIds.put(R.id.ilepl_tv_bottom_move, 7);
    }

    public IncludeLabelEditorPropertyLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the indices 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public IncludeLabelEditorPropertyLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since nothing in this layout watches LiveData or observable values.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.ileplClRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It keeps hasPendingBindings true until the first
                // executeBindings pass.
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
        // Id 5 is the only variable this layout takes; any other id returns false.
        if (5 == variableId) {
            setViewModelLabelEditor((com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelLabelEditor(@Nullable com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel ViewModelLabelEditor) {
        // Sets no flag and requests no rebind, since no view here reads the view model.
        this.mViewModelLabelEditor = ViewModelLabelEditor;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to route, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags turns hasPendingBindings false; there are no values to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelLabelEditor
        flag 1 (0x2L): null
    flag mapping end*/
}
