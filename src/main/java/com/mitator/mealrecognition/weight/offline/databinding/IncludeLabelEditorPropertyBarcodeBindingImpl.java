/*
 * Implements the barcode property binding. It maps the inflated views into the abstract fields,
 * observes the view model's barcodeEvent live data, and copies the current barcode's height,
 * width, format, sample text, rule description, check-digit description and rotation into seven
 * views. Changes enter through setViewModelLabelEditor, through onFieldChange when the observed
 * event fires, or through invalidateAll. Each of these sets a bit in mDirtyFlags, and the setter
 * and invalidateAll also request a rebind. executeBindings later takes and clears those bits,
 * re-registers the live data observer, reads the values with null checks and writes them with
 * TextViewBindingAdapter. Every read and write of mDirtyFlags in these methods happens inside
 * synchronized(this).
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class IncludeLabelEditorPropertyBarcodeBindingImpl extends IncludeLabelEditorPropertyBarcodeBinding {

    /**
     * There are no nested include layouts inside this layout, so mapBindings has nothing to bind
     * through them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id. Slots 0 to 7 are
        // left for the tagged views that receive bound values. Slot 34 is the highest, which is
        // why mapBindings is asked for 35 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_width_label, 8);
        sViewsWithIds.put(R.id.ilepb_tv_width_reduce, 9);
        sViewsWithIds.put(R.id.ilepb_tv_width_add, 10);
        sViewsWithIds.put(R.id.view_split_width, 11);
        sViewsWithIds.put(R.id.tv_height_label, 12);
        sViewsWithIds.put(R.id.ilepb_tv_height_reduce, 13);
        sViewsWithIds.put(R.id.ilepb_tv_height_add, 14);
        sViewsWithIds.put(R.id.view_split_rotate, 15);
        sViewsWithIds.put(R.id.tv_rotate_label, 16);
        sViewsWithIds.put(R.id.ilepb_tv_rotate_button, 17);
        sViewsWithIds.put(R.id.view_split_barcode_type, 18);
        sViewsWithIds.put(R.id.tv_barcode_type_label, 19);
        sViewsWithIds.put(R.id.ilepb_tv_barcode_type_button, 20);
        sViewsWithIds.put(R.id.view_split_barcode_format, 21);
        sViewsWithIds.put(R.id.tv_barcode_format_label, 22);
        sViewsWithIds.put(R.id.ilepb_tv_barcode_format_button, 23);
        sViewsWithIds.put(R.id.view_split_barcode_sample, 24);
        sViewsWithIds.put(R.id.tv_barcode_sample_label, 25);
        sViewsWithIds.put(R.id.ilepb_tv_barcode_sample_button, 26);
        sViewsWithIds.put(R.id.view_split_check_digital, 27);
        sViewsWithIds.put(R.id.tv_check_digital_label, 28);
        sViewsWithIds.put(R.id.ilepb_tv_check_digital_button, 29);
        sViewsWithIds.put(R.id.view_split_barcode_desc, 30);
        sViewsWithIds.put(R.id.tv_barcode_desc_label, 31);
        sViewsWithIds.put(R.id.tv_barcode_desc1, 32);
        sViewsWithIds.put(R.id.tv_barcode_desc2, 33);
        sViewsWithIds.put(R.id.tv_barcode_desc3, 34);
    }

    public IncludeLabelEditorPropertyBarcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 35-element array, locating views
        // by tag or by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public IncludeLabelEditorPropertyBarcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field slot, slot 0, and it is used for the barcodeEvent live data.
        // Each bindings index must match its constructor parameter: index 5 feeds
        // ilepbTvBarcodeFormat and index 23 its button, while index 2 feeds ilepbEtHeight and
        // index 1 feeds ilepbEtWidth.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            );
        // The tagged views were located through their layout tags. Clearing the tags leaves none
        // on those views, and setRootTag then marks the root so the binding can be found from it.
        this.ilepbClRoot.setTag(null);
        this.ilepbEtHeight.setTag(null);
        this.ilepbEtWidth.setTag(null);
        this.ilepbTvBarcodeFormat.setTag(null);
        this.ilepbTvBarcodeSample.setTag(null);
        this.ilepbTvBarcodeType.setTag(null);
        this.ilepbTvCheckDigital.setTag(null);
        this.ilepbTvRotate.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views show values even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 2 rather than OR-ing it. The field starts with every bit set, and
                // this narrows it to 0x4, which still passes the 0x7 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any set flag until executeBindings copies and clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one this layout binds. Any other id returns false, so the
        // caller can tell the variable was not taken.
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
        // Stores the model before setting flag 0x2, so the scheduled pass reads the new value.
        // notifyPropertyChanged(5) informs observers of the bindable property, and requestRebind
        // schedules executeBindings rather than running it now.
        this.mViewModelLabelEditor = ViewModelLabelEditor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the barcodeEvent registered in executeBindings. Returning true makes the base
        // class request a rebind, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onLiveEventChanged((com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemBarcode>) object, fieldId);
        }
        return false;
    }
    public final boolean onLiveEventChanged(com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemBarcode> ViewModelLabelEditorLiveEvent, int fieldId) {
        // fieldId 0 signals that the live data's value changed. It sets flag 0x1, which
        // executeBindings treats like any other flag.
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
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLabelEditorLiveEventRotation = 0;
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModelLabelEditor = mViewModelLabelEditor;
        com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemBarcode> viewModelLabelEditorLiveEvent = null;
        com.mitator.label_engine.library.bean.SFLabelList.LabelItemBarcode viewModelLabelEditorLiveEventValue = null;
        int intViewModelLabelEditorLiveEventHeight1 = 0;
        java.lang.String stringValueOfViewModelLabelEditorLiveEventHeight = null;
        java.lang.String viewModelLabelEditorLiveEventRotationMdegree = null;
        java.lang.String viewModelLabelEditorLiveEventCheckDigitalDesc1 = null;
        int viewModelLabelEditorLiveEventWidth1 = 0;
        com.mitator.label_engine.library.bean.SFLabelList.LabelItemText viewModelLabelEditorLiveEventText = null;
        java.lang.String viewModelLabelEditorLiveEventFormat1 = null;
        java.lang.String viewModelLabelEditorLiveEventTextText1 = null;
        java.lang.String viewModelLabelEditorLiveEventRuleDesc1 = null;
        java.lang.String stringValueOfViewModelLabelEditorLiveEventWidth = null;

        // The mask covers all three flags, so a view model swap, an event update and a full
        // invalidation each recompute every value.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, the event stays null.
                if (viewModelLabelEditor != null) {
                    // read viewModelLabelEditor.barcodeEvent
                    viewModelLabelEditorLiveEvent = viewModelLabelEditor.getBarcodeEvent();
                }
                // Registration runs on every pass. It observes the current event in slot 0,
                // replacing an earlier one, and with null it stops observing.
                updateLiveDataRegistration(0, viewModelLabelEditorLiveEvent);


                if (viewModelLabelEditorLiveEvent != null) {
                    // read viewModelLabelEditor.barcodeEvent.value
                    viewModelLabelEditorLiveEventValue = viewModelLabelEditorLiveEvent.getValue();
                }


                // If the event holds no barcode, the ints keep 0 and the strings stay null. The
                // two edit texts then show 0, the rotation view shows 0 with its suffix, and the
                // other views get null text.
                if (viewModelLabelEditorLiveEventValue != null) {
                    // read viewModelLabelEditor.barcodeEvent.value.text
                    viewModelLabelEditorLiveEventText = viewModelLabelEditorLiveEventValue.text;
                    // read viewModelLabelEditor.barcodeEvent.value.width
                    viewModelLabelEditorLiveEventWidth1 = viewModelLabelEditorLiveEventValue.width;
                    // read viewModelLabelEditor.barcodeEvent.value.checkDigitalDesc
                    viewModelLabelEditorLiveEventCheckDigitalDesc1 = viewModelLabelEditorLiveEventValue.getCheckDigitalDesc();
                    // read viewModelLabelEditor.barcodeEvent.value.height
                    intViewModelLabelEditorLiveEventHeight1 = viewModelLabelEditorLiveEventValue.height;
                    // read viewModelLabelEditor.barcodeEvent.value.ruleDesc
                    viewModelLabelEditorLiveEventRuleDesc1 = viewModelLabelEditorLiveEventValue.getRuleDesc();
                    // read viewModelLabelEditor.barcodeEvent.value.format
                    viewModelLabelEditorLiveEventFormat1 = viewModelLabelEditorLiveEventValue.format;
                    // read viewModelLabelEditor.barcodeEvent.value.rotation
                    viewModelLabelEditorLiveEventRotation = viewModelLabelEditorLiveEventValue.rotation;
                }


                // The sample string comes from the nested text item, which may itself be null even
                // when the barcode is present.
                if (viewModelLabelEditorLiveEventText != null) {
                    // read viewModelLabelEditor.barcodeEvent.value.text.text
                    viewModelLabelEditorLiveEventTextText1 = viewModelLabelEditorLiveEventText.text;
                }


                // read String.valueOf(viewModelLabelEditor.barcodeEvent.value.width)
                stringValueOfViewModelLabelEditorLiveEventWidth = java.lang.String.valueOf(viewModelLabelEditorLiveEventWidth1);
                // read String.valueOf(viewModelLabelEditor.barcodeEvent.value.height)
                stringValueOfViewModelLabelEditorLiveEventHeight = java.lang.String.valueOf(intViewModelLabelEditorLiveEventHeight1);
                // read (viewModelLabelEditor.barcodeEvent.value.rotation) followed by the degree unit
                viewModelLabelEditorLiveEventRotationMdegree = (viewModelLabelEditorLiveEventRotation) + "\u5ea6";
        }
        // Worked case: width 40, height 12 and rotation 90 give the edit texts 40 and 12, and the
        // rotation view gets 90 followed by one fixed character.
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals what the view
            // already shows, so rebinding an unchanged value leaves the edit text and its cursor
            // alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepbEtHeight, stringValueOfViewModelLabelEditorLiveEventHeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepbEtWidth, stringValueOfViewModelLabelEditorLiveEventWidth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepbTvBarcodeFormat, viewModelLabelEditorLiveEventFormat1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepbTvBarcodeSample, viewModelLabelEditorLiveEventTextText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepbTvBarcodeType, viewModelLabelEditorLiveEventRuleDesc1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepbTvCheckDigital, viewModelLabelEditorLiveEventCheckDigitalDesc1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepbTvRotate, viewModelLabelEditorLiveEventRotationMdegree);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelLabelEditor.barcodeEvent
        flag 1 (0x2L): viewModelLabelEditor
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
