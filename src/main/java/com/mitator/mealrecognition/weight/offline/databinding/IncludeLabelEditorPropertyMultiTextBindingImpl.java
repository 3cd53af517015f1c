/*
 * Fills the width, height and text size fields of the multi-product text property layout from the
 * label editor view model's multi-product text event. Setting the model marks dirty flag 0x2, a
 * new value in the observed event marks 0x1 through onFieldChange, and invalidateAll sets 0x4,
 * each followed by a rebind request. executeBindings swaps the flags out under the lock, registers
 * the event as local field 0, reads its current item and writes three integers as text.
 * mDirtyFlags, guarded by synchronizing on the binding, is the only state these paths share.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class IncludeLabelEditorPropertyMultiTextBindingImpl extends IncludeLabelEditorPropertyMultiTextBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 4 to 14; slots 0 to 3 hold the root and the three edit
        // fields written in executeBindings.
        sViewsWithIds.put(R.id.tv_width_label, 4);
        sViewsWithIds.put(R.id.ilepmt_tv_width_reduce, 5);
        sViewsWithIds.put(R.id.ilepmt_tv_width_add, 6);
        sViewsWithIds.put(R.id.view_split_width, 7);
        sViewsWithIds.put(R.id.tv_height_label, 8);
        sViewsWithIds.put(R.id.ilepmt_tv_height_reduce, 9);
        sViewsWithIds.put(R.id.ilepmt_tv_height_add, 10);
        sViewsWithIds.put(R.id.view_split_text_size, 11);
        sViewsWithIds.put(R.id.tv_text_size_label, 12);
        sViewsWithIds.put(R.id.ilepmt_tv_text_size_reduce, 13);
        sViewsWithIds.put(R.id.ilepmt_tv_text_size_add, 14);
    }

    public IncludeLabelEditorPropertyMultiTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 15 slots, 0 to 14, one for each view passed to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public IncludeLabelEditorPropertyMultiTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed event slot; the casts follow the base constructor's
        // parameter order, so ilepmtEtHeight is slot 2, ilepmtEtTextSize slot 3 and ilepmtEtWidth
        // slot 1.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            );
        // Tags are cleared only on the four views that have no entry in sViewsWithIds.
        this.ilepmtClRoot.setTag(null);
        this.ilepmtEtHeight.setTag(null);
        this.ilepmtEtTextSize.setTag(null);
        this.ilepmtEtWidth.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass fills all three fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing loses nothing, because 0x4 alone triggers a full
                // rebind.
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
        // Only variable id 5, the id notified in setViewModelLabelEditor, is accepted; other ids
        // return false.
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
        // Stored before the flag is set so the next pass reads the new model; null leads to every
        // field showing "0".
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
            // Only local field 0, the text event, is observed; other ids report no change.
            case 0 :
                return onChangeMultiTextItem((com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductText>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMultiTextItem(com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductText> MultiTextItem, int fieldId) {
        // fieldId 0 marks the event's value change as flag 0x1; any other id returns false without
        // marking.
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
        // Read and reset in one locked step, so bits set during the view updates survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textMultiItemWidth = null;
        java.lang.String textMultiItemFontSize = null;
        int multiItemWidth = 0;
        int multiItemMultiFontSize = 0;
        java.lang.String textMultiItemHeight = null;
        com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductText> viewModelLabelEditorMultiProductTextEvent = null;
        com.mitator.label_engine.library.bean.SFLabelList.LabelItemMultiProductText multiTextItem = null;
        int multiItemHeight = 0;
        // Copied once so the whole pass uses one model even if a new one is set meanwhile.
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModelLabelEditor = mViewModelLabelEditor;

        // Any of the three bits recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModelLabelEditor != null) {
                // read viewModelLabelEditor.multiProductTextEvent
                viewModelLabelEditorMultiProductTextEvent = viewModelLabelEditor.getMultiProductTextEvent();
            }
            // Registered on every pass so the observation follows whichever event the current
            // model returns, including none when the model or event is null.
            updateLiveDataRegistration(0, viewModelLabelEditorMultiProductTextEvent);


            if (viewModelLabelEditorMultiProductTextEvent != null) {
                // read viewModelLabelEditor.multiProductTextEvent.value
                multiTextItem = viewModelLabelEditorMultiProductTextEvent.getValue();
            }


            // Example: height 20, width 60 and multiFontSize 12 become "20", "60" and "12";
            // without an item all three fields show "0".
            if (multiTextItem != null) {
                // read multiTextItem.height
                multiItemHeight = multiTextItem.height;
                // read multiTextItem.width
                multiItemWidth = multiTextItem.width;
                // read multiTextItem.multiFontSize
                multiItemMultiFontSize = multiTextItem.multiFontSize;
            }


                // read ("") + (multiItemHeight)
                textMultiItemHeight = ("") + (multiItemHeight);
                // read ("") + (multiItemMultiFontSize)
                textMultiItemFontSize = ("") + (multiItemMultiFontSize);
                // read ("") + (multiItemWidth)
                textMultiItemWidth = ("") + (multiItemWidth);
        }

        // Same mask as the computing block, so views are written only right after their values
        // were recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepmtEtHeight, textMultiItemHeight);
            // The text size field shows the item's multiFontSize.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepmtEtTextSize, textMultiItemFontSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepmtEtWidth, textMultiItemWidth);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelLabelEditor.multiProductTextEvent.updateValue
        flag 1 (0x2L): viewModelLabelEditor
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
