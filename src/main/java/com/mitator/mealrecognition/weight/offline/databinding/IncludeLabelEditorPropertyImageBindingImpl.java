/*
 * Binds a LabelEditorViewModel's image event to a property panel, showing the current
 * LabelItemImage's width and height in two EditTexts and its rotation in a TextView. Three things
 * each set a bit in mDirtyFlags and ask for a rebind: setting the view model, a change of the
 * observed LiveData, or invalidateAll. executeBindings then takes and clears those bits under the
 * lock, re-registers the LiveData in observer slot 0, reads its value and writes the three
 * strings. onFieldChange routes slot 0 callbacks to onItemImageChanged. That method only marks a
 * bit, so the texts are written on the next binding pass, not inside the callback.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class IncludeLabelEditorPropertyImageBindingImpl extends IncludeLabelEditorPropertyImageBinding  {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 3
        // are absent because those views are found by their binding tags instead: the root and the
        // three views that receive text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_width_label, 4);
        sViewsWithIds.put(R.id.ilept_tv_width_reduce, 5);
        sViewsWithIds.put(R.id.ilept_tv_width_add, 6);
        sViewsWithIds.put(R.id.view_split_width, 7);
        sViewsWithIds.put(R.id.tv_height_label, 8);
        sViewsWithIds.put(R.id.ilept_tv_height_reduce, 9);
        sViewsWithIds.put(R.id.ilept_tv_height_add, 10);
        sViewsWithIds.put(R.id.view_split_text_size, 11);
        sViewsWithIds.put(R.id.tv_text_label, 12);
        sViewsWithIds.put(R.id.ilept_tv_text, 13);
        sViewsWithIds.put(R.id.ilept_tv_text_button, 14);
        sViewsWithIds.put(R.id.view_split_rotate, 15);
        sViewsWithIds.put(R.id.tv_rotate_label, 16);
        sViewsWithIds.put(R.id.ilept_tv_rotate_button, 17);
        sViewsWithIds.put(R.id.view_split_horizontal, 18);
        sViewsWithIds.put(R.id.tv_barcode_desc_label, 19);
        sViewsWithIds.put(R.id.tv_barcode_desc1, 20);
    }

    public IncludeLabelEditorPropertyImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, one slot for each index from 0 to 20 used below, so it must cover
        // the largest index, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public IncludeLabelEditorPropertyImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData registered in slot
        // 0 by executeBindings. The casts depend on the slot numbers above, so changing the
        // layout's ids means changing both lists together.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate the root and the three bound
        // views.
        this.ileptClRoot.setTag(null);
        this.ileptEtHeight.setTag(null);
        this.ileptEtWidth.setTag(null);
        this.ileptTvRotate.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all three texts even before a view
        // model is set, giving "0", "0" and "0°".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 is the invalidate-all bit, and any bit in 0x7
                // already triggers the full pass, so earlier bits add nothing.
                mDirtyFlags = 0x4L;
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
        // Only variable id 5, the same id passed to notifyPropertyChanged below, is handled. Any
        // other id leaves the binding unchanged and returns false, so the caller can tell it was
        // not used.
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
        // A null view model is allowed; the next pass then unregisters the LiveData and shows the
        // zero defaults.
        this.mViewModelLabelEditor = ViewModelLabelEditor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, the LiveData registered in executeBindings. Any
        // other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onItemImageChanged((com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemImage>) object, fieldId);
        }
        return false;
    }
    public final boolean onItemImageChanged(com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemImage> ViewModelLabelEditorImageEvent, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting bit 0x1 lets the library schedule a rebind, and
                    // the new image values are read in that pass.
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
            // Takes the flags and clears them in one locked step. A change that arrives while this
            // pass runs sets a fresh bit and is bound on the following pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabelEditorImageEventValueWidthString = null;
        java.lang.String viewModelLabelEditorImageEventValueHeightString = null;
        java.lang.String viewModelLabelEditorImageEventValueRotationString = null;
        com.mitator.label_engine.library.bean.SFLabelList.LabelItemImage viewModelLabelEditorImageEventValue = null;
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModelLabelEditor = mViewModelLabelEditor;
        androidx.lifecycle.LiveData<com.mitator.label_engine.library.bean.SFLabelList.LabelItemImage> viewModelLabelEditorImageEvent = null;
        int viewModelLabelEditorImageEventValueHeight = 0;
        int viewModelLabelEditorImageEventValueWidth = 0;
        int viewModelLabelEditorImageEventValueRotation = 0;

        // Any of the three bits leads to the same full read, since all three texts depend on the
        // same chain of view model, LiveData and value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelLabelEditor != null) {
                    // read viewModelLabelEditor.getImageEvent()
                    viewModelLabelEditorImageEvent = viewModelLabelEditor.getImageEvent();
                }
                // Called even with a null LiveData, so the observer on a previously bound LiveData
                // is dropped when the view model is cleared or swapped.
                updateLiveDataRegistration(0, viewModelLabelEditorImageEvent);

                if (viewModelLabelEditorImageEvent != null) {
                    // read viewModelLabelEditor.getImageEvent().getValue()
                    viewModelLabelEditorImageEventValue = viewModelLabelEditorImageEvent.getValue();
                }

                // When the LiveData holds no value the three ints keep their 0 defaults, so the
                // panel shows 0 and 0° rather than stale numbers.
                if (viewModelLabelEditorImageEventValue != null) {
                    // read viewModelLabelEditor.imageEvent.value.width
                    viewModelLabelEditorImageEventValueWidth = viewModelLabelEditorImageEventValue.width;
                    // read viewModelLabelEditor.imageEvent.value.height
                    viewModelLabelEditorImageEventValueHeight = viewModelLabelEditorImageEventValue.height;
                    // read viewModelLabelEditor.imageEvent.value.rotation
                    viewModelLabelEditorImageEventValueRotation = viewModelLabelEditorImageEventValue.rotation;
                }

                // Concatenating with an empty string turns the int into text, so width 120 becomes
                // "120". Rotation gets a trailing degree sign, so 90 becomes "90°".
                viewModelLabelEditorImageEventValueWidthString = ("")+(viewModelLabelEditorImageEventValueWidth);
                viewModelLabelEditorImageEventValueHeightString = ("")+(viewModelLabelEditorImageEventValueHeight);
                viewModelLabelEditorImageEventValueRotationString = (viewModelLabelEditorImageEventValueRotation)+("\u00b0");
        }
        // Tests the same mask as above, so the three setText calls run exactly when the strings
        // were recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptEtHeight, viewModelLabelEditorImageEventValueHeightString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptEtWidth, viewModelLabelEditorImageEventValueWidthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvRotate, viewModelLabelEditorImageEventValueRotationString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelLabelEditor.imageEvent
        flag 1 (0x2L): viewModelLabelEditor
        flag 2 (0x4L): null
    flag mapping end*/
}
