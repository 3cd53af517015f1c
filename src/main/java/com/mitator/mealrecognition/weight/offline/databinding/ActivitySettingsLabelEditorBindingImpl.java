/*
 * Binds the label editor screen to a LabelEditorViewModel. The static tables tell mapBindings
 * where each view and each of seven included property panels sits. The constructors pull those
 * views out of the inflated hierarchy. executeBindings writes the current label's name, usage,
 * paper and rotation descriptions into four text views. The state shared across methods is the
 * mDirtyFlags bit set: setters and change callbacks set bits under the object's lock, and
 * executeBindings takes and clears them before reading the view model. Each included panel binding
 * is invalidated, given the lifecycle owner, checked for pending work and executed alongside this
 * binding.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.mitator.fresh_v3.R;

public class ActivitySettingsLabelEditorBindingImpl extends ActivitySettingsLabelEditorBinding {

    /**
     * Describes the 72 binding slots and which of them are filled by included layouts rather than
     * plain views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 72 is the slot count, one more than the highest index used (71 in sViewsWithIds); the
        // first constructor passes the same count to mapBindings, so adding a slot means raising
        // both numbers.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(72);
        // The three arrays are parallel and the first argument, 5, is the container slot. For
        // example, the second entry pairs the barcode layout name with slot 7 and the barcode
        // layout resource, which is why bindings[7] is later cast to
        // IncludeLabelEditorPropertyBarcodeBinding.
        sIncludes.setIncludes(5, 
            new String[] {"include_label_editor_property_text", "include_label_editor_property_barcode", "include_label_editor_property_multi_qrcode", "include_label_editor_property_multi_text", "include_label_editor_property_label", "include_label_editor_property_qrcode", "include_label_editor_property_image"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {com.mitator.fresh_v3.R.layout.include_label_editor_property_text, com.mitator.fresh_v3.R.layout.include_label_editor_property_barcode, com.mitator.fresh_v3.R.layout.include_label_editor_property_multi_qrcode, com.mitator.fresh_v3.R.layout.include_label_editor_property_multi_text, com.mitator.fresh_v3.R.layout.include_label_editor_property_label, com.mitator.fresh_v3.R.layout.include_label_editor_property_qrcode, com.mitator.fresh_v3.R.layout.include_label_editor_property_image});
        // Maps view ids to slots 13 through 71; these views are only looked up and handed to the
        // superclass, and no binding expression ever writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_bar, 13);
        sViewsWithIds.put(R.id.asle_iv_back, 14);
        sViewsWithIds.put(R.id.asle_tv_delete_label, 15);
        sViewsWithIds.put(R.id.asle_tv_save_label, 16);
        sViewsWithIds.put(R.id.asle_tv_copy_label, 17);
        sViewsWithIds.put(R.id.asle_tv_print_label, 18);
        sViewsWithIds.put(R.id.cl_left_area, 19);
        sViewsWithIds.put(R.id.tv_left_pre_selection_decor, 20);
        sViewsWithIds.put(R.id.tv_left_pre_selection, 21);
        sViewsWithIds.put(R.id.view_split_left_title, 22);
        sViewsWithIds.put(R.id.asle_ctv_barcode, 23);
        sViewsWithIds.put(R.id.asle_ctv_product_name, 24);
        sViewsWithIds.put(R.id.asle_ctv_qrcode, 25);
        sViewsWithIds.put(R.id.asle_ctv_label_no, 26);
        sViewsWithIds.put(R.id.asle_ctv_quantity, 27);
        sViewsWithIds.put(R.id.asle_ctv_unit_price, 28);
        sViewsWithIds.put(R.id.asle_ctv_quantity_unit, 29);
        sViewsWithIds.put(R.id.asle_ctv_price_unit, 30);
        sViewsWithIds.put(R.id.asle_ctv_total_price, 31);
        sViewsWithIds.put(R.id.asle_ctv_product_code, 32);
        sViewsWithIds.put(R.id.asle_ctv_amount_unit, 33);
        sViewsWithIds.put(R.id.asle_ctv_package_date, 34);
        sViewsWithIds.put(R.id.asle_ctv_shelf_life, 35);
        sViewsWithIds.put(R.id.asle_ctv_trace_code, 36);
        sViewsWithIds.put(R.id.asle_ctv_product_plu, 37);
        sViewsWithIds.put(R.id.asle_ctv_product_tare_weight, 38);
        sViewsWithIds.put(R.id.asle_ctv_scale_no, 39);
        sViewsWithIds.put(R.id.asle_ctv_append_info1, 40);
        sViewsWithIds.put(R.id.asle_ctv_store_name, 41);
        sViewsWithIds.put(R.id.asle_ctv_append_info2, 42);
        sViewsWithIds.put(R.id.asle_ctv_original_unit_price, 43);
        sViewsWithIds.put(R.id.asle_ctv_append_info3, 44);
        sViewsWithIds.put(R.id.asle_ctv_append_info4, 45);
        sViewsWithIds.put(R.id.asle_ctv_vip_price, 46);
        sViewsWithIds.put(R.id.asle_ctv_vip_priceTotal, 47);
        sViewsWithIds.put(R.id.asle_ctv_lable_image, 48);
        sViewsWithIds.put(R.id.asle_ctv_multi_product_text, 49);
        sViewsWithIds.put(R.id.asle_ctv_multi_product_qrcode, 50);
        sViewsWithIds.put(R.id.asle_ctv_multi_product_total, 51);
        sViewsWithIds.put(R.id.cl_center_top, 52);
        sViewsWithIds.put(R.id.tv_label_name_label, 53);
        sViewsWithIds.put(R.id.ilept_tv_label_name_button, 54);
        sViewsWithIds.put(R.id.view_split_label_size, 55);
        sViewsWithIds.put(R.id.tv_label_size_label, 56);
        sViewsWithIds.put(R.id.ilept_tv_label_size_button, 57);
        sViewsWithIds.put(R.id.view_split_label_no, 58);
        sViewsWithIds.put(R.id.tv_label_no_label, 59);
        sViewsWithIds.put(R.id.ilept_tv_label_no_button, 60);
        sViewsWithIds.put(R.id.view_split_label_rotate, 61);
        sViewsWithIds.put(R.id.tv_label_rotate_label, 62);
        sViewsWithIds.put(R.id.ilept_tv_label_rotate_button, 63);
        sViewsWithIds.put(R.id.cl_center_content, 64);
        sViewsWithIds.put(R.id.asle_tv_add_text, 65);
        sViewsWithIds.put(R.id.asle_tv_delete_text, 66);
        // Slot 67 holds the editor canvas, which the constructor casts to SFLabelEditorView, so
        // the layout's view at this id must be of that type.
        sViewsWithIds.put(R.id.asle_sev_editor, 67);
        sViewsWithIds.put(R.id.cl_right_area, 68);
        sViewsWithIds.put(R.id.tv_right_properties_decor, 69);
        sViewsWithIds.put(R.id.tv_right_properties, 70);
        sViewsWithIds.put(R.id.view_split_right_title, 71);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 5, the container whose children are the seven included property panels registered in
     * sIncludes.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView5;

    /**
     * mapBindings walks the root view and fills a 72-element array using sIncludes and
     * sViewsWithIds, then the second constructor consumes that array by index.
     */
    public ActivitySettingsLabelEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to super is the number of observed local fields, matching localFieldId values 0
     * to 7 in onFieldChange. Each cast below must match the real view type at that slot; a
     * mismatch throws ClassCastException while the screen is being created.
     */
    public ActivitySettingsLabelEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.CheckBox) bindings[40]
            , (android.widget.CheckBox) bindings[42]
            , (android.widget.CheckBox) bindings[44]
            , (android.widget.CheckBox) bindings[45]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.CheckBox) bindings[48]
            , (android.widget.CheckBox) bindings[50]
            , (android.widget.CheckBox) bindings[49]
            , (android.widget.CheckBox) bindings[51]
            , (android.widget.CheckBox) bindings[43]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.CheckBox) bindings[32]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[37]
            , (android.widget.CheckBox) bindings[38]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.CheckBox) bindings[39]
            , (android.widget.CheckBox) bindings[35]
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.CheckBox) bindings[46]
            , (android.widget.CheckBox) bindings[47]
            , (com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyBarcodeBinding) bindings[7]
            , (com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyImageBinding) bindings[12]
            , (com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyLabelBinding) bindings[10]
            , (com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiQrcodeBinding) bindings[8]
            , (com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiTextBinding) bindings[9]
            , (com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyQrcodeBinding) bindings[11]
            , (com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyTextBinding) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (com.mitator.mealrecognition.mvp.view.SFLabelEditorView) bindings[67]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[71]
            );
        // Links each included panel binding to this one, so that rebind requests raised by a panel
        // are routed through this binding.
        setContainedBinding(this.asleFlPropertiesBarcode);
        setContainedBinding(this.asleFlPropertiesImage);
        setContainedBinding(this.asleFlPropertiesLabel);
        setContainedBinding(this.asleFlPropertiesMultiQrcode);
        setContainedBinding(this.asleFlPropertiesMultiText);
        setContainedBinding(this.asleFlPropertiesQrcode);
        setContainedBinding(this.asleFlPropertiesText);
        // Only these four text views and the two root-level containers are written by bindings, so
        // only their layout tags are cleared once mapping has used them to find the views.
        this.ileptTvLabelName.setTag(null);
        this.ileptTvLabelNo.setTag(null);
        this.ileptTvLabelRotate.setTag(null);
        this.ileptTvLabelSize.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned; an earlier call could schedule executeBindings
        // while panel fields are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with bit 9
                // (0x200). That bit lies inside the 0x320 mask in executeBindings, so the first
                // pass fills all four text views even before a view model is set.
                mDirtyFlags = 0x200L;
        }
        // The panels keep their own dirty state, so each must be invalidated separately for a full
        // refresh to reach them.
        asleFlPropertiesText.invalidateAll();
        asleFlPropertiesBarcode.invalidateAll();
        asleFlPropertiesMultiQrcode.invalidateAll();
        asleFlPropertiesMultiText.invalidateAll();
        asleFlPropertiesLabel.invalidateAll();
        asleFlPropertiesQrcode.invalidateAll();
        asleFlPropertiesImage.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first, then each panel in turn, returning
        // true at the first one with pending work and false only when none has any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (asleFlPropertiesText.hasPendingBindings()) {
            return true;
        }
        if (asleFlPropertiesBarcode.hasPendingBindings()) {
            return true;
        }
        if (asleFlPropertiesMultiQrcode.hasPendingBindings()) {
            return true;
        }
        if (asleFlPropertiesMultiText.hasPendingBindings()) {
            return true;
        }
        if (asleFlPropertiesLabel.hasPendingBindings()) {
            return true;
        }
        if (asleFlPropertiesQrcode.hasPendingBindings()) {
            return true;
        }
        if (asleFlPropertiesImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 5 is the only one this layout accepts; any other id returns false so the
        // caller can tell the variable does not belong here. This id space is separate from the
        // localFieldId numbers used in onFieldChange.
        boolean variableSet = true;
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
        // The field is assigned outside the lock, and only the dirty bit update is synchronized.
        this.mViewModelLabelEditor = ViewModelLabelEditor;
        synchronized(this) {
            // Bit 8 (0x100) falls within the 0x320 mask, so the next pass re-reads labelLiveData
            // from the new view model and re-registers it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps each panel observing its own data under the same lifecycle as
        // this binding. Without it, the label LiveData registered in executeBindings would not
        // deliver updates.
        super.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesText.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesBarcode.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesMultiQrcode.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesMultiText.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesLabel.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesQrcode.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot number. Slot 5 is the label LiveData; the other slots
        // (0 to 4, 6 and 7) are the included panels. Each handler marks its own bit, for example
        // slot 3, the label panel, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeAsleFlPropertiesMultiText((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiTextBinding) object, fieldId);
            case 1 :
                return onChangeAsleFlPropertiesImage((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyImageBinding) object, fieldId);
            case 2 :
                return onChangeAsleFlPropertiesQrcode((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyQrcodeBinding) object, fieldId);
            case 3 :
                return onChangeAsleFlPropertiesLabel((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyLabelBinding) object, fieldId);
            case 4 :
                return onChangeAsleFlPropertiesBarcode((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyBarcodeBinding) object, fieldId);
            case 5 :
                return onChangeViewModelLabelDataLabel((androidx.lifecycle.MutableLiveData<com.mitator.label_engine.library.bean.SFLabelList.Label>) object, fieldId);
            case 6 :
                return onChangeAsleFlPropertiesText((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyTextBinding) object, fieldId);
            case 7 :
                return onChangeAsleFlPropertiesMultiQrcode((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiQrcodeBinding) object, fieldId);
        }
        // An id outside 0 to 7 reports no change, so no rebind follows.
        return false;
    }
    // fieldId 0 means the whole observed object changed
    public final boolean onChangeAsleFlPropertiesText(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyTextBinding AsleFlPropertiesText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 0, bit 0x1; any fieldId other than 0 returns false and sets nothing.
     */
    public final boolean onChangeAsleFlPropertiesMultiText(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiTextBinding AsleFlPropertiesMultiText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, outside the 0x320 mask like every other panel bit.
     */
    public final boolean onChangeAsleFlPropertiesBarcode(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyBarcodeBinding AsleFlPropertiesBarcode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8.
     */
    public final boolean onChangeAsleFlPropertiesLabel(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyLabelBinding AsleFlPropertiesLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The one change handler whose bit (0x20) lies in the 0x320 mask, so a new label value posted
     * to the LiveData makes the next pass re-read all four descriptions.
     */
    public final boolean onChangeViewModelLabelDataLabel(androidx.lifecycle.MutableLiveData<com.mitator.label_engine.library.bean.SFLabelList.Label> ViewModelLabelDataLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4.
     */
    public final boolean onChangeAsleFlPropertiesQrcode(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyQrcodeBinding AsleFlPropertiesQrcode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2.
     */
    public final boolean onChangeAsleFlPropertiesImage(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyImageBinding AsleFlPropertiesImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80.
     */
    public final boolean onChangeAsleFlPropertiesMultiQrcode(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiQrcodeBinding AsleFlPropertiesMultiQrcode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside one synchronized block. A change arriving while
        // bindings execute therefore sets fresh bits and triggers another pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ileptTvLabelNoViewModelLabelDataLabelOriginName = null;
        java.lang.String ileptTvLabelSizeViewModelLabelDataLabelPaperDescription = null;
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModelLabelEditor = mViewModelLabelEditor;
        java.lang.String ileptTvLabelRotateViewModelLabelDataLabelRotationDescription = null;
        java.lang.String ileptTvLabelNameViewModelLabelDataLabelName = null;
        LiveData<com.mitator.label_engine.library.bean.SFLabelList.Label> viewModelLabelDataLabel = null;
        com.mitator.label_engine.library.bean.SFLabelList.Label viewModelLabelDataLabelValue = null;

        // 0x320 is 0x200 | 0x100 | 0x20: a full refresh, a new view model, or a changed label
        // value. For example, setViewModelLabelEditor leaves 0x100, and 0x100 & 0x320 = 0x100, so
        // this block runs.
        if ((dirtyFlags & 0x320L) != 0) {

            // With no view model the LiveData stays null, and every string below remains null.
            if (viewModelLabelEditor != null) {
                // read viewModelLabelEditor.labelLiveData
                viewModelLabelDataLabel = viewModelLabelEditor.getLabelLiveData();
            }
            // Registering in slot 5 replaces any earlier LiveData observed there, or drops it when
            // null, so later value changes arrive as onFieldChange(5, ...).
            updateLiveDataRegistration(5, viewModelLabelDataLabel);


            // A LiveData that has not yet received a value yields null here, and the four views
            // then get null text.
            if (viewModelLabelDataLabel != null) {
                // read viewModelLabelEditor.labelLiveData.getValue()
                viewModelLabelDataLabelValue = viewModelLabelDataLabel.getValue();
            }


            if (viewModelLabelDataLabelValue != null) {
                // read viewModelLabelEditor.labelLiveData.getValue().rotationDescription
                ileptTvLabelRotateViewModelLabelDataLabelRotationDescription = viewModelLabelDataLabelValue.getRotationDescription();
                // read viewModelLabelEditor.labelLiveData.getValue().paperDescription
                ileptTvLabelSizeViewModelLabelDataLabelPaperDescription = viewModelLabelDataLabelValue.getPaperDescription();
                // read viewModelLabelEditor.labelLiveData.getValue().usageDescription
                ileptTvLabelNoViewModelLabelDataLabelOriginName = viewModelLabelDataLabelValue.getUsageDescription();
                // read viewModelLabelEditor.labelLiveData.getValue().name
                ileptTvLabelNameViewModelLabelDataLabelName = viewModelLabelDataLabelValue.name;
            }
        }
        // Uses the same mask as the read block, so the views are written only in passes where the
        // strings were actually computed; on other passes they keep their current text.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelName, ileptTvLabelNameViewModelLabelDataLabelName);
            // This view shows the label's usage description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelNo, ileptTvLabelNoViewModelLabelDataLabelOriginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelRotate, ileptTvLabelRotateViewModelLabelDataLabelRotationDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelSize, ileptTvLabelSizeViewModelLabelDataLabelPaperDescription);
        }
        // The panels are executed on every pass, regardless of this binding's bits; each one
        // decides from its own dirty state whether anything changes.
        executeBindingsOn(asleFlPropertiesText);
        executeBindingsOn(asleFlPropertiesBarcode);
        executeBindingsOn(asleFlPropertiesMultiQrcode);
        executeBindingsOn(asleFlPropertiesMultiText);
        executeBindingsOn(asleFlPropertiesLabel);
        executeBindingsOn(asleFlPropertiesQrcode);
        executeBindingsOn(asleFlPropertiesImage);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asleFlPropertiesMultiText
        flag 1 (0x2L): asleFlPropertiesImage
        flag 2 (0x4L): asleFlPropertiesQrcode
        flag 3 (0x8L): asleFlPropertiesLabel
        flag 4 (0x10L): asleFlPropertiesBarcode
        flag 5 (0x20L): viewModelLabelEditor.labelLiveData
        flag 6 (0x40L): asleFlPropertiesText
        flag 7 (0x80L): asleFlPropertiesMultiQrcode
        flag 8 (0x100L): viewModelLabelEditor
        flag 9 (0x200L): null
    flag mapping end*/
}
