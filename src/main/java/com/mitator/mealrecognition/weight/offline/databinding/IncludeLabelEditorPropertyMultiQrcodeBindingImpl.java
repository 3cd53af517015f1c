/*
 * Binds a layout of width, height, end-line and two switch controls to the multi-product QR code
 * event of a label editor view model. setViewModelLabelEditor or setVariable stores the model,
 * marks dirty flag 0x2 and requests a rebind. A new value in the observed event arrives through
 * onFieldChange and marks 0x1, and invalidateAll sets 0x4. executeBindings then takes and clears
 * the flags under the lock and reads the event's current item. It writes the item's height and
 * width as text, its two booleans to the switches and its end-line description to a text view,
 * with mDirtyFlags, guarded by synchronizing on the binding, as the state these paths share.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class IncludeLabelEditorPropertyMultiQrcodeBindingImpl extends IncludeLabelEditorPropertyMultiQrcodeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Views found by id take slots 6 to 20 of the bindings array; slots 0 to 5 are not listed
        // because they hold the root and the five views written in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_width_label, 6);
        sViewsWithIds.put(R.id.ilepmq_tv_width_reduce, 7);
        sViewsWithIds.put(R.id.ilepmq_tv_width_add, 8);
        sViewsWithIds.put(R.id.view_split_width, 9);
        sViewsWithIds.put(R.id.tv_height_label, 10);
        sViewsWithIds.put(R.id.ilepmq_tv_height_reduce, 11);
        sViewsWithIds.put(R.id.ilepmq_tv_height_add, 12);
        sViewsWithIds.put(R.id.view_split_endline_type, 13);
        sViewsWithIds.put(R.id.tv_endline_type_label, 14);
        sViewsWithIds.put(R.id.ilepmq_tv_endline_type_button, 15);
        sViewsWithIds.put(R.id.view_split_append_end, 16);
        sViewsWithIds.put(R.id.tv_append_end_label, 17);
        sViewsWithIds.put(R.id.view_split_add_lossprevent_end, 18);
        sViewsWithIds.put(R.id.tv_append_add_lossprevent_label, 19);
        sViewsWithIds.put(R.id.view_split_add_lossprevent_end2, 20);
    }

    /**
     * Collects the layout's views into a 21-slot array, slots 0 to 20, and hands it to the array
     * constructor.
     */
    public IncludeLabelEditorPropertyMultiQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public IncludeLabelEditorPropertyMultiQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single event slot 0 used by
        // onFieldChange and updateLiveDataRegistration; the casts must follow the base
        // constructor's parameter order, so each slot number has to agree with sViewsWithIds or
        // with the bound views in slots 0 to 5.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[9]
            );
        // Tags are cleared on the root and the five bound views once they have been mapped.
        this.ilepmqClRoot.setTag(null);
        this.ilepmqEtHeight.setTag(null);
        this.ilepmqEtWidth.setTag(null);
        this.ilepmqSwAddLosspreventEnd.setTag(null);
        this.ilepmqSwAppendEnd.setTag(null);
        this.ilepmqTvEndlineType.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit and replaces them with only 0x4,
        // so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x4 alone passes the 0x7 mask and causes a
                // full rebind, so dropping other pending bits loses nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5, the id notified by setViewModelLabelEditor, is accepted; any other
        // id returns false and changes nothing, and a value of another type fails the cast.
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
        // The model is stored before the flag is set so the next executeBindings reads it; null is
        // allowed and leads to the empty defaults.
        this.mViewModelLabelEditor = ViewModelLabelEditor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the event registered in executeBindings; any other id reports no
            // change.
            case 0 :
                return onChangeMultiQrcodeItem((com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductQrCode>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMultiQrcodeItem(com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductQrCode> MultiQrcodeItem, int fieldId) {
        // Only fieldId 0 marks flag 0x1 and returns true; any other field id is ignored.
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
        // Flags are read and reset in one locked step, so a change that arrives while the views
        // are updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ilepmqSwAddLosspreventEndChecked = false;
        boolean ilepmqSwAppendEndChecked = false;
        int multiItemWidth = 0;
        java.lang.String textMultiItemHeightAndTextMultiItemWidth = null;
        java.lang.String textMultiItemEndLineTypeDesc = null;
        int multiItemHeight = 0;
        java.lang.String textMultiItemHeight = null;
        com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductQrCode> viewModelLabelEditorMultiProductQrCodeEvent = null;
        com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductQrCode multiQrcodeItem = null;
        // Copied once into a local so the whole pass works with one model even if a new one is set
        // meanwhile.
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModelLabelEditor = mViewModelLabelEditor;

        // All three flags fall under the 0x7 mask, so any change recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModelLabelEditor != null) {
                // read viewModelLabelEditor.multiProductQrCodeEvent
                viewModelLabelEditorMultiProductQrCodeEvent = viewModelLabelEditor.getMultiProductQrCodeEvent();
            }
            // Runs even when the event is null, so local field 0 always follows the current
            // model's event; after a model swap the old event is no longer observed.
            updateLiveDataRegistration(0, viewModelLabelEditorMultiProductQrCodeEvent);


            if (viewModelLabelEditorMultiProductQrCodeEvent != null) {
                // read viewModelLabelEditor.multiProductQrCodeEvent.value
                multiQrcodeItem = viewModelLabelEditorMultiProductQrCodeEvent.getValue();
            }


            // Without an item the defaults stay: height and width 0, both switches off, end-line
            // text null; for example height 30 and width 45 become the strings "30" and "45".
            if (multiQrcodeItem != null) {
                // read multiQrcodeItem.height
                multiItemHeight = multiQrcodeItem.height;
                // read multiQrcodeItem.lossPreventCode
                ilepmqSwAddLosspreventEndChecked = multiQrcodeItem.lossPreventCode;
                // read multiQrcodeItem.width
                multiItemWidth = multiQrcodeItem.width;
                // read multiQrcodeItem.appendEndLine
                ilepmqSwAppendEndChecked = multiQrcodeItem.appendEndLine;
                // read multiQrcodeItem.endLineTypeDesc
                textMultiItemEndLineTypeDesc = multiQrcodeItem.getEndLineTypeDesc();
            }


                // read ("") + (multiItemHeight)
                textMultiItemHeight = ("") + (multiItemHeight);
                // read ("") + (multiItemWidth)
                textMultiItemHeightAndTextMultiItemWidth = ("") + (multiItemWidth);
        }

        // Uses the same mask as the block above, so views are written only when their values were
        // just recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepmqEtHeight, textMultiItemHeight);
            // textMultiItemHeightAndTextMultiItemWidth holds only the width text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepmqEtWidth, textMultiItemHeightAndTextMultiItemWidth);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ilepmqSwAddLosspreventEnd, ilepmqSwAddLosspreventEndChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ilepmqSwAppendEnd, ilepmqSwAppendEndChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepmqTvEndlineType, textMultiItemEndLineTypeDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelLabelEditor.multiProductQrCodeEvent.updateValue
        flag 1 (0x2L): viewModelLabelEditor
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
