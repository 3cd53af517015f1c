/*
 * Binds the label editor screen's views to a LabelEditorViewModel. The constructor maps a 72-slot
 * array of views from the inflated layout, passes them to the superclass, and registers seven
 * included property-panel bindings hosted in one FrameLayout. State lives in mDirtyFlags, a bit
 * set guarded by synchronized(this): setters and change callbacks raise bits, and executeBindings
 * reads and clears them in one step. On each pass executeBindings re-observes the view model's
 * label LiveData, copies the label's name and its usage, paper and rotation descriptions into four
 * TextViews, then runs each included binding. Lifecycle owner, invalidation and pending-binding
 * checks are forwarded to the seven includes.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySettingsLabelEditorBindingPortImpl extends ActivitySettingsLabelEditorBinding  {

    /**
     * Describes the included layouts for a 72-slot bindings array: slot 5 hosts seven include
     * layouts whose bindings land in slots 6 to 12, in the order of the names, slot numbers and
     * layout ids given below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 71 so mapBindings can place views that are known only by id;
     * slots 0 to 5 (the root, four label TextViews and the properties container) are not listed
     * here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(72);
        // The three arrays are parallel: include_label_editor_property_text pairs with slot 6 and
        // its layout id, and so on up to the image panel in slot 12, so adding a panel means
        // extending all three arrays and the slot count of 72 together.
        sIncludes.setIncludes(5, 
            new String[] {"include_label_editor_property_text", "include_label_editor_property_barcode", "include_label_editor_property_multi_qrcode", "include_label_editor_property_multi_text", "include_label_editor_property_label", "include_label_editor_property_qrcode", "include_label_editor_property_image"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {com.mitator.fresh_v3.R.layout.include_label_editor_property_text,
                com.mitator.fresh_v3.R.layout.include_label_editor_property_barcode,
                com.mitator.fresh_v3.R.layout.include_label_editor_property_multi_qrcode,
                com.mitator.fresh_v3.R.layout.include_label_editor_property_multi_text,
                com.mitator.fresh_v3.R.layout.include_label_editor_property_label,
                com.mitator.fresh_v3.R.layout.include_label_editor_property_qrcode,
                com.mitator.fresh_v3.R.layout.include_label_editor_property_image});
        // Each slot number must be unique and below 72; the constructor below reads bindings[n] by
        // these same numbers, so renumbering one side without the other would hand the wrong view
        // to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_title_bar, 13);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_iv_back, 14);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_tv_delete_label, 15);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_tv_copy_label, 16);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_tv_save_label, 17);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_tv_print_label, 18);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_left_area, 19);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_left_pre_selection_decor, 20);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_left_pre_selection, 21);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.view_split_left_title, 22);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_barcode, 23);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_product_name, 24);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_qrcode, 25);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_label_no, 26);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_quantity, 27);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_unit_price, 28);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_quantity_unit, 29);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_price_unit, 30);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_total_price, 31);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_product_code, 32);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_amount_unit, 33);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_package_date, 34);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_shelf_life, 35);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_trace_code, 36);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_product_plu, 37);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_product_tare_weight, 38);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_scale_no, 39);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_append_info1, 40);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_store_name, 41);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_append_info2, 42);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_original_unit_price, 43);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_append_info3, 44);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_append_info4, 45);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_vip_price, 46);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_vip_priceTotal, 47);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_lable_image, 48);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_multi_product_text, 49);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_multi_product_qrcode, 50);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_ctv_multi_product_total, 51);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_center_top, 52);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_label_name_label, 53);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ilept_tv_label_name_button, 54);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.view_split_label_size, 55);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_label_size_label, 56);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ilept_tv_label_size_button, 57);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.view_split_label_no, 58);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_label_no_label, 59);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ilept_tv_label_no_button, 60);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.view_split_label_rotate, 61);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_label_rotate_label, 62);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ilept_tv_label_rotate_button, 63);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_center_content, 64);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_tv_add_text, 65);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_tv_delete_text, 66);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asle_sev_editor, 67);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_right_area, 68);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_right_properties_decor, 69);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_right_properties, 70);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.view_split_right_title, 71);
    }
    /**
     * Root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * FrameLayout from slot 5 that hosts the seven included property panels.
     */
    @NonNull
    public final android.widget.FrameLayout propertiesContainer;

    /**
     * Entry point for an inflated view: mapBindings walks root and fills a 72-element array using
     * sIncludes and sViewsWithIds, and the second constructor unpacks it.
     */
    public ActivitySettingsLabelEditorBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 8 as the local field count, matching local field ids 0 to 7 handled in onFieldChange:
     * the seven includes plus the label LiveData. Every cast below assumes the layout put that
     * exact view type into that slot; a mismatch throws ClassCastException during construction.
     */
    public ActivitySettingsLabelEditorBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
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
        // Registers each include as a contained child of this binding; their own rebinds are then
        // run from executeBindings through executeBindingsOn.
        setContainedBinding(this.asleFlPropertiesBarcode);
        setContainedBinding(this.asleFlPropertiesImage);
        setContainedBinding(this.asleFlPropertiesLabel);
        setContainedBinding(this.asleFlPropertiesMultiQrcode);
        setContainedBinding(this.asleFlPropertiesMultiText);
        setContainedBinding(this.asleFlPropertiesQrcode);
        setContainedBinding(this.asleFlPropertiesText);
        // Resets the tags of the four label TextViews; the root and the properties container get
        // the same treatment below once their fields are assigned.
        this.ileptTvLabelName.setTag(null);
        this.ileptTvLabelNo.setTag(null);
        this.ileptTvLabelRotate.setTag(null);
        this.ileptTvLabelSize.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.propertiesContainer = (android.widget.FrameLayout) bindings[5];
        this.propertiesContainer.setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags, setting only 0x200 (flag 9). Because 0x200 lies inside
     * the 0x320 mask tested in executeBindings, the next pass re-reads the view model and rewrites
     * all four TextViews. The seven includes are invalidated as well before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        asleFlPropertiesText.invalidateAll();
        asleFlPropertiesBarcode.invalidateAll();
        asleFlPropertiesMultiQrcode.invalidateAll();
        asleFlPropertiesMultiText.invalidateAll();
        asleFlPropertiesLabel.invalidateAll();
        asleFlPropertiesQrcode.invalidateAll();
        asleFlPropertiesImage.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when any of this binding's own dirty bits is set, or when any include still has
     * work. The flag check runs under the lock and the include checks outside it. The result is
     * false only when all eight sources are idle at the moment each one is read.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Only variable id 5 is accepted, and it is routed to setViewModelLabelEditor; a non-null
     * object of another type fails the cast with ClassCastException. Any other id leaves the
     * binding untouched and returns false, so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModelLabelEditor((com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, raises flag 8 (0x100) so executeBindings re-reads labelData from the new
     * model, notifies observers of property 5, then asks for a rebind. Null is allowed: the next
     * pass then registers no LiveData and writes null to the four TextViews.
     */
    @Override
    public void setViewModelLabelEditor(@Nullable com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel ViewModelLabelEditor) {
        this.mViewModelLabelEditor = ViewModelLabelEditor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Forwards the owner to all seven includes after the superclass stores it, so LiveData
     * observed here and inside the panels follows one lifecycle; LiveData registrations depend on
     * this owner to receive updates.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesText.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesBarcode.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesMultiQrcode.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesMultiText.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesLabel.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesQrcode.setLifecycleOwner(lifecycleOwner);
        asleFlPropertiesImage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change on local field 0 to 7 to its handler, each of which sets one dirty bit.
     * An unknown id returns false, which means no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMultiTextBindingChanged((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiTextBinding) object, fieldId);
            case 1 :
                return onImageBindingChanged((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyImageBinding) object, fieldId);
            case 2 :
                return onQrcodeBindingChanged((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyQrcodeBinding) object, fieldId);
            case 3 :
                return onLabelBindingChanged((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyLabelBinding) object, fieldId);
            case 4 :
                return onBarcodeBindingChanged((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyBarcodeBinding) object, fieldId);
            case 5 :
                return onLabelDataChanged((androidx.lifecycle.MutableLiveData<com.mitator.label_engine.library.bean.SFLabelList.Label>) object, fieldId);
            case 6 :
                return onTextBindingChanged((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyTextBinding) object, fieldId);
            case 7 :
                return onMultiQrcodeBindingChanged((com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiQrcodeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this reacts only to fieldId 0, which marks a change of the whole
     * object rather than of one property, and then sets its own bit: here 0x2 (flag 1). Other
     * field ids return false and leave the flags unchanged.
     */
    public final boolean onImageBindingChanged(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyImageBinding AsleFlPropertiesImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQrcodeBindingChanged(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyQrcodeBinding AsleFlPropertiesQrcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMultiTextBindingChanged(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiTextBinding AsleFlPropertiesMultiText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLabelBindingChanged(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyLabelBinding AsleFlPropertiesLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextBindingChanged(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyTextBinding AsleFlPropertiesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBarcodeBindingChanged(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyBarcodeBinding AsleFlPropertiesBarcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only handler whose bit, 0x20 (flag 5), lies in the 0x320 mask, so a new Label
     * value in labelData is what rewrites the four TextViews. The other handlers' bits only keep
     * hasPendingBindings true until the next pass clears them.
     */
    public final boolean onLabelDataChanged(androidx.lifecycle.MutableLiveData<com.mitator.label_engine.library.bean.SFLabelList.Label> ViewModelLabelEditorLabelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMultiQrcodeBindingChanged(com.mitator.mealrecognition.weight.offline.databinding.IncludeLabelEditorPropertyMultiQrcodeBinding AsleFlPropertiesMultiQrcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking a snapshot of the flags and clearing them under the lock means a change that arrives
     * while this method runs sets fresh bits for another pass instead of being lost. Worked mask:
     * 0x320 = 0x200 (invalidateAll) | 0x100 (new view model) | 0x20 (new label value), so any one
     * of these three triggers the text update.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabelEditorRotateDescription = null;
        androidx.lifecycle.MutableLiveData<com.mitator.label_engine.library.bean.SFLabelList.Label> viewModelLabelEditorLabelData = null;
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModelLabelEditor = mViewModelLabelEditor;
        com.mitator.label_engine.library.bean.SFLabelList.Label viewModelLabelEditorLabelDataGetValue = null;
        java.lang.String viewModelLabelEditorPaperDescription = null;
        java.lang.String viewModelLabelEditorUsageDescription = null;
        java.lang.String viewModelLabelEditorLabelName = null;

        // Resolves labelData step by step and stops at the first null. A null model leaves the
        // LiveData null, and a null LiveData or an unset value leaves all four strings null.
        if ((dirtyFlags & 0x320L) != 0) {



                if (viewModelLabelEditor != null) {
                    // read viewModel.labelData
                    viewModelLabelEditorLabelData = viewModelLabelEditor.getLabelLiveData();
                }
                // Must run on every pass even when the model or LiveData is null. It moves the
                // observer for local field 5 to the current LiveData, dropping the one from a
                // previous model, so labelData changes keep reaching onLabelDataChanged.
                updateLiveDataRegistration(5, viewModelLabelEditorLabelData);


                if (viewModelLabelEditorLabelData != null) {
                    // read viewModel.labelData.getValue()
                    viewModelLabelEditorLabelDataGetValue = viewModelLabelEditorLabelData.getValue();
                }


                // Usage description goes to the label-number TextView and paper description to the
                // size TextView, as the setText calls below pair them; the name comes from the
                // public name field.
                if (viewModelLabelEditorLabelDataGetValue != null) {
                    // read viewModel.labelData.getValue().getRotationDescription()
                    viewModelLabelEditorRotateDescription = viewModelLabelEditorLabelDataGetValue.getRotationDescription();
                    // read viewModel.labelData.getValue().getPaperDescription()
                    viewModelLabelEditorPaperDescription = viewModelLabelEditorLabelDataGetValue.getPaperDescription();
                    // read viewModel.labelData.getValue().getUsageDescription()
                    viewModelLabelEditorUsageDescription = viewModelLabelEditorLabelDataGetValue.getUsageDescription();
                    // read viewModel.labelData.getValue().name
                    viewModelLabelEditorLabelName = viewModelLabelEditorLabelDataGetValue.name;
                }
        }
        // Same mask as above, and the four setText calls run together. Any one trigger therefore
        // rewrites the name, usage, rotation and paper text at once, with null when the label is
        // missing.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelName, viewModelLabelEditorLabelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelNo, viewModelLabelEditorUsageDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelRotate, viewModelLabelEditorRotateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ileptTvLabelSize, viewModelLabelEditorPaperDescription);
        }
        // Runs each included panel's pending bindings on every pass, whatever this binding's own
        // flags held.
        executeBindingsOn(asleFlPropertiesText);
        executeBindingsOn(asleFlPropertiesBarcode);
        executeBindingsOn(asleFlPropertiesMultiQrcode);
        executeBindingsOn(asleFlPropertiesMultiText);
        executeBindingsOn(asleFlPropertiesLabel);
        executeBindingsOn(asleFlPropertiesQrcode);
        executeBindingsOn(asleFlPropertiesImage);
    }
    /**
     * Starts with all 64 bits set, but invalidateAll in the constructor overwrites it with 0x200
     * before any pass; every later read and write goes through synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asleFlPropertiesMultiText
        flag 1 (0x2L): asleFlPropertiesImage
        flag 2 (0x4L): asleFlPropertiesQrcode
        flag 3 (0x8L): asleFlPropertiesLabel
        flag 4 (0x10L): asleFlPropertiesBarcode
        flag 5 (0x20L): viewModelLabelEditor.labelData
        flag 6 (0x40L): asleFlPropertiesText
        flag 7 (0x80L): asleFlPropertiesMultiQrcode
        flag 8 (0x100L): viewModelLabelEditor
        flag 9 (0x200L): null
    flag mapping end*/
}
