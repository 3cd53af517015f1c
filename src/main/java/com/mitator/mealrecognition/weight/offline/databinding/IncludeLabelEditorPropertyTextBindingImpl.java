/*
 * Binds the text property panel of the label editor to the view model's text event, showing the
 * current text item's size, font, rotation, alignment, date format and content. Setting the view
 * model through setVariable or setViewModelLabelEditor, or a change reported by the observed
 * event, sets a bit in mDirtyFlags under the instance lock and requests a rebind. executeBindings
 * then takes and clears those bits and walks from the view model to the event, its value and the
 * item's fields. It turns numbers into strings and writes eight views. A missing link in that
 * chain falls back to zero, false or null, so the panel renders without a view model.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel;

public class IncludeLabelEditorPropertyTextBindingImpl extends IncludeLabelEditorPropertyTextBinding  {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the 30 views reached by id to slots 9 to 38. Slots 0 to 8 are absent because those nine
     * views are found by tag instead; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_width_label, 9);
        sViewsWithIds.put(R.id.ilept_tv_width_reduce, 10);
        sViewsWithIds.put(R.id.ilept_tv_width_add, 11);
        sViewsWithIds.put(R.id.view_split_width, 12);
        sViewsWithIds.put(R.id.tv_height_label, 13);
        sViewsWithIds.put(R.id.ilept_tv_height_reduce, 14);
        sViewsWithIds.put(R.id.ilept_tv_height_add, 15);
        sViewsWithIds.put(R.id.view_split_text_size, 16);
        sViewsWithIds.put(R.id.tv_text_size_label, 17);
        sViewsWithIds.put(R.id.ilept_tv_text_size_reduce, 18);
        sViewsWithIds.put(R.id.ilept_tv_text_size_add, 19);
        sViewsWithIds.put(R.id.view_split_text, 20);
        sViewsWithIds.put(R.id.tv_text_label, 21);
        sViewsWithIds.put(R.id.ilept_tv_text_button, 22);
        sViewsWithIds.put(R.id.view_split_rotate, 23);
        sViewsWithIds.put(R.id.tv_rotate_label, 24);
        sViewsWithIds.put(R.id.ilept_tv_rotate_button, 25);
        sViewsWithIds.put(R.id.view_split_horizontal, 26);
        sViewsWithIds.put(R.id.tv_horizontal_label, 27);
        sViewsWithIds.put(R.id.ilept_tv_horizontal_button, 28);
        sViewsWithIds.put(R.id.view_split_vertical, 29);
        sViewsWithIds.put(R.id.tv_vertical_label, 30);
        sViewsWithIds.put(R.id.ilept_tv_vertical, 31);
        sViewsWithIds.put(R.id.ilept_tv_vertical_button, 32);
        sViewsWithIds.put(R.id.view_split_bold, 33);
        sViewsWithIds.put(R.id.tv_bold_label, 34);
        sViewsWithIds.put(R.id.ilept_cl_date_format, 35);
        sViewsWithIds.put(R.id.view_split_date_format, 36);
        sViewsWithIds.put(R.id.tv_date_format_label, 37);
        sViewsWithIds.put(R.id.ilept_tv_date_format_button, 38);
    }

    public IncludeLabelEditorPropertyTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 39 slots are the 9 tagged views plus the 30 id-mapped ones. The array returned by
        // mapBindings is unpacked by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public IncludeLabelEditorPropertyTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observable slot, for the text event, and casts each array entry to its field
        // type. The slot numbers must agree with sViewsWithIds and the tagged views, or a cast
        // fails or a field gets the wrong view. For example, slot 7 is the bold switch and slot 35
        // is the date-format container.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[12]
            );
        // Only the nine views found by tag get their tags reset. The container at slot 35 and the
        // other id-mapped views keep theirs.
        this.ileptClRoot.setTag(null);
        this.ileptEtHeight.setTag(null);
        this.ileptEtTextSize.setTag(null);
        this.ileptEtWidth.setTag(null);
        this.ileptSwBold.setTag(null);
        this.ileptTvDateFormat.setTag(null);
        this.ileptTvHorizontal.setTag(null);
        this.ileptTvRotate.setTag(null);
        this.ileptTvText.setTag(null);
        setRootTag(root);
        // The field initializers have already set mDirtyFlags to all ones; this call replaces that
        // with 0x4 and requests the first pass. That pass fills every bound view with either
        // defaults or the current item's values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. Because executeBindings tests mask 0x7, this single
                // bit triggers a full re-read.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind has been requested but executeBindings has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 belongs to this layout, and it is forwarded to the setter; any other id
        // returns false. A value that is not a LabelEditorViewModel throws ClassCastException.
        if (5 == variableId) {
            setViewModelLabelEditor((LabelEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelLabelEditor(@Nullable LabelEditorViewModel ViewModelLabelEditor) {
        // The model is stored before bit 0x2 is raised, so the pass that follows reads it. Null is
        // accepted and leads to default values in every bound view.
        this.mViewModelLabelEditor = ViewModelLabelEditor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 5 changed, which is the same id that
        // setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, and executeBindings keeps it pointed at the text
        // event; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemText>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiveData(com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemText> ViewModelLiveData, int fieldId) {
        // Field id 0 marks the whole event dirty with bit 0x1. Other field ids return false and
        // request nothing.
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
            // Reading and clearing happen in one locked step. A change that arrives while the
            // views are being written sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLiveDataValueTextSize = 0;
        androidx.lifecycle.LiveData<com.mitator.label_engine.library.bean.SFLabelList.LabelItemText> viewModelLiveData = null;
        int viewModelLiveDataValueRotation = 0;
        java.lang.String viewModelLiveDataValueTextSizeBox = null;
        java.lang.String viewModelLiveDataValueRotationBox = null;
        java.lang.String viewModelLiveDataValueAlignmentDesc = null;
        int viewModelLiveDataValueWidth = 0;
        com.mitator.label_engine.library.bean.SFLabelList.LabelItemText viewModelLiveDataValue = null;
        java.lang.String viewModelLiveDataValueDateFormat = null;
        java.lang.String viewModelLiveDataValueWidthBox = null;
        boolean viewModelLiveDataValueFontBold = false;
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModel = mViewModelLabelEditor;
        java.lang.String viewModelLiveDataValueText = null;
        int viewModelLiveDataValueHeight = 0;
        java.lang.String viewModelLiveDataValueHeightBox = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textEvent
                    viewModelLiveData = viewModel.getTextEvent();
                }
                // This runs even when the event is null, which drops any earlier registration.
                // Slot 0 therefore always tracks the event of the view model currently set.
                updateLiveDataRegistration(0, viewModelLiveData);

                if (viewModelLiveData != null) {
                    // read viewModel.textEvent.value
                    viewModelLiveDataValue = viewModelLiveData.getValue();
                }

                // When no item is available, each field keeps its default: 0 for height, width,
                // font size and rotation, false for bold, and null for text, alignment description
                // and date format.
                if (viewModelLiveDataValue != null) {
                    // read viewModel.textEvent.value.height
                    viewModelLiveDataValueHeight = viewModelLiveDataValue.height;
                    // read viewModel.textEvent.value.width
                    viewModelLiveDataValueWidth = viewModelLiveDataValue.width;
                    // read viewModel.textEvent.value.fontSize
                    viewModelLiveDataValueTextSize = viewModelLiveDataValue.fontSize;
                    // read viewModel.textEvent.value.rotation
                    viewModelLiveDataValueRotation = viewModelLiveDataValue.rotation;
                    // read viewModel.textEvent.value.text
                    viewModelLiveDataValueText = viewModelLiveDataValue.text;
                    // read viewModel.textEvent.value.fontBold
                    viewModelLiveDataValueFontBold = viewModelLiveDataValue.fontBold;
                    // read viewModel.textEvent.value.alignmentDesc
                    viewModelLiveDataValueAlignmentDesc = viewModelLiveDataValue.getAlignmentDesc();
                    // read viewModel.textEvent.value.dateFormat
                    viewModelLiveDataValueDateFormat = viewModelLiveDataValue.dateFormat;
                }

                // read  + viewModel.textEvent.value.fontSize
                viewModelLiveDataValueTextSizeBox = "" + viewModelLiveDataValueTextSize;
                // read viewModel.textEvent.value.rotation + degree sign
                viewModelLiveDataValueRotationBox = viewModelLiveDataValueRotation + "°";

            // read  + viewModel.textEvent.value.width + 
            viewModelLiveDataValueWidthBox = ""  + viewModelLiveDataValueWidth + "";
            // read  + viewModel.textEvent.value.height + 
            viewModelLiveDataValueHeightBox = ""  + viewModelLiveDataValueHeight + "";
        }
        // This uses the same mask as the read block, so views are written exactly when their
        // values were recomputed. An item with width 120, height 40, fontSize 24 and rotation 90
        // gives "120", "40", "24" and "90°". With no item, the same fields read "0", "0", "0" and
        // "0°".
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptEtHeight, viewModelLiveDataValueHeightBox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptEtTextSize, viewModelLiveDataValueTextSizeBox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptEtWidth, viewModelLiveDataValueWidthBox);
            // CompoundButtonBindingAdapter changes the switch only when its checked state differs
            // from the bound value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ileptSwBold, viewModelLiveDataValueFontBold);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvDateFormat, viewModelLiveDataValueDateFormat);
            // The alignment text comes from getAlignmentDesc() rather than a raw field, while
            // ileptTvVertical is left untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvHorizontal, viewModelLiveDataValueAlignmentDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvRotate, viewModelLiveDataValueRotationBox);
            // The item's text goes into the view unformatted; a null value empties it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvText, viewModelLiveDataValueText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textEvent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
