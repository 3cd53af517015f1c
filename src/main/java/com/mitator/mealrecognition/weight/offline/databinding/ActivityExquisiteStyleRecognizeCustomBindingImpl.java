/*
 * Binds the recognize screen's view model to its views. It maps 57 view slots, one of which hosts
 * an included item layout, and pushes text, checked states and one visibility into them. Changes
 * arrive through onFieldChange or setViewModelRecognize, which set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock, re-reads only the
 * sources whose bit is set, and writes the matching views. Each source owns one bit: 0x1 to 0x20
 * for observed fields, 0x40 for the view model and 0x80 for a full refresh. The included binding
 * is invalidated, queried and executed alongside this one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mitator.mealrecognition.base.BaseCustomViewModel;

/**
 * Concrete binding for this layout: the parent holds the view fields and mViewModelRecognize, and
 * this class adds the slot tables, the dirty-flag bookkeeping and the code that copies view model
 * state into views.
 */
public class ActivityExquisiteStyleRecognizeCustomBindingImpl extends ActivityExquisiteStyleRecognizeCustomBinding  {

    /**
     * Included-layout table handed to mapBindings; it is filled once in the static block and only
     * read afterwards.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 17 to 56, so mapBindings can place views that are referenced only by
     * id and carry no binding expression.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 57 so that every slot index from 0 to 56 is valid; the same count is passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // Slot 12 hosts the exquisite_item_recognize_recycler_view layout, and that layout's
        // binding is stored in slot 16, which the constructor casts to
        // ExquisiteItemRecognizeRecyclerViewBinding.
        sIncludes.setIncludes(12, 
            new String[] {"exquisite_item_recognize_recycler_view"},
            new int[] {16},
            new int[] { com.mitator.fresh_v3.R.layout.exquisite_item_recognize_recycler_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_tips_icon, 17);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_scale_desc, 18);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_network_status, 19);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_more, 20);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.fl_content, 21);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_empty, 22);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_app_tips, 23);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_rv_content, 24);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_mode, 25);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_activation, 26);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_img, 27);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_cl_multi_product, 28);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_rv_multi_product, 29);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_multi_product_exit, 30);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_multi_product_print, 31);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_camera, 32);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_sv_camera, 33);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_civ_view, 34);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_system_time, 35);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_system_time_hint, 36);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_system_time, 37);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_trans_count, 38);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_trans_time, 39);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_version_no, 40);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_license_no, 41);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_ip_address, 42);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_more_info, 43);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_device_sn, 44);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_device_no, 45);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_store_name, 46);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_scale_no, 47);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_operation_area, 48);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tl_quick_search, 49);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_search, 50);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.iv_search, 51);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_shrink, 52);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_shrink, 53);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_shrink, 54);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_vp_content, 55);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_vp_content2, 56);
    }
    /**
     * These two views are reached only by slot index because they are not listed in sViewsWithIds.
     * Note that mboundView10 is taken from slot 11, while mboundView9 is taken from slot 9.
     */
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView9;

    /**
     * Public entry point: mapBindings walks the root tree once and fills a 57-slot array using
     * sIncludes and sViewsWithIds, then the array goes to the three-argument constructor.
     */
    public ActivityExquisiteStyleRecognizeCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Each super argument is a cast of one slot, so slot indexes must match the layout or a
     * ClassCastException is thrown here. The 6 is the number of observed local fields, which
     * onFieldChange numbers 0 to 5.
     */
    public ActivityExquisiteStyleRecognizeCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.mitator.cameralibrary.camera.view.SFCameraPointCropView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.mitator.mealrecognition.weight.offline.databinding.ExquisiteItemRecognizeRecyclerViewBinding) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView) bindings[33]
            , (com.google.android.material.tabs.TabLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextClock) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.mitator.mealrecognition.mvp.view.NoScrollViewPager) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            );
        // The layout tags these views so that mapBindings can find them; once they are mapped, the
        // tags are cleared.
        this.arcClRoot.setTag(null);
        this.arcFlSelectedProduct.setTag(null);
        this.arcFlTv.setTag(null);
        // Makes this binding the parent of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.arcIncludeSelectedProduct);
        this.arcRbNetWeight.setTag(null);
        this.arcRbStable.setTag(null);
        this.arcRbZero.setTag(null);
        this.arcTvSearch.setTag(null);
        this.arcTvTareWeight.setTag(null);
        this.arcTvTips.setTag(null);
        this.arcTvWeight.setTag(null);
        this.ivSearchDelete.setTag(null);
        // mboundView10 comes from slot 11, not slot 10.
        this.mboundView10 = (android.widget.TextView) bindings[11];
        this.mboundView10.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvChooseTotalPrice.setTag(null);
        this.tvChooseUnitPrice.setTag(null);
        this.weightUnit.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can return it.
        setRootTag(root);
        // Schedules the first full bind; without this call the views would stay empty until some
        // observed field changed.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x80, which every mask in executeBindings includes, so the
     * next pass re-reads every source. The included binding is invalidated too before the rebind
     * is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        arcIncludeSelectedProduct.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has unapplied bits or the included binding does; the lock is
     * released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (arcIncludeSelectedProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the included binding, so LiveData observed by either one follows
     * one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        arcIncludeSelectedProduct.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for any id other than 6, which tells the caller the variable is not part of
     * this layout. An object of the wrong type for id 6 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the viewModelRecognize variable
        if (6 == variableId) {
            setViewModelRecognize((com.mitator.mealrecognition.mvp.activity.RecognizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, sets bit 0x40 so every read section runs again, notifies property
     * 6 and schedules a rebind. A null view model is accepted: executeBindings then writes null
     * text and unchecked buttons.
     */
    @Override
    public void setViewModelRecognize(@Nullable com.mitator.mealrecognition.mvp.activity.RecognizeViewModel ViewModelRecognize) {
        this.mViewModelRecognize = ViewModelRecognize;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Sends a change from observer slot N to its handler; the slot numbers match the ids given to
     * updateRegistration and updateLiveDataRegistration. Returning true asks for a rebind, and
     * unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTrialModeTipsChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onScaleStatusChanged((androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple>) object, fieldId);
            case 2 :
                return onIncludedRecyclerViewChanged((com.mitator.mealrecognition.weight.offline.databinding.ExquisiteItemRecognizeRecyclerViewBinding) object, fieldId);
            case 3 :
                return onProductInfoChanged((androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings>) object, fieldId);
            case 4 :
                return onSearchTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onAppTipsChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler here sets its own bit only when fieldId is 0, the id for a whole-value change,
     * and returns false for any other id so no rebind follows. This one sets 0x1 for
     * TrialModeTips.
     */
    public final boolean onTrialModeTipsChanged(androidx.databinding.ObservableField<java.lang.String> TrialModeTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for the scale status LiveData in slot 1.
     */
    public final boolean onScaleStatusChanged(androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple> UpdateScaleStatusMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for the included binding. No read section in executeBindings keys on this bit;
     * the child's own pass at the end applies its changes.
     */
    public final boolean onIncludedRecyclerViewChanged(com.mitator.mealrecognition.weight.offline.databinding.ExquisiteItemRecognizeRecyclerViewBinding IncludedRecyclerView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for the print display settings LiveData in slot 3.
     */
    public final boolean onProductInfoChanged(androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings> ProductInfoUpdateMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for the search text field in slot 4.
     */
    public final boolean onSearchTextChanged(androidx.databinding.ObservableField<java.lang.String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20 for the app tips field in slot 5.
     */
    public final boolean onAppTipsChanged(androidx.databinding.ObservableField<java.lang.String> AppTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on each rebind pass. All dirty values are read first and the views are written
     * afterwards, so each view is set at most once per pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that lands during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model, a field or its value is
        // null: null text and false checked states.
        java.lang.String viewModelAppTipsGet = null;
        int roomViewModelSfRoomInfoGetSearchMode0View8 = 0;
        java.lang.String boundViewMboundView9LlUtilsMoneyFormatRoomViewModelTotalPriceFormatRoomViewModelPrintDisplaySettingsPriceUnit = null;
        java.lang.String viewModelTrialModeTipsGet = null;
        java.lang.String viewModelSearchTextGet = null;
        java.lang.String roomViewModelTotalPriceFormatRoomViewModelPrintDisplaySettingsTotalPriceFormat = null;
        java.lang.String roomViewModelNetWeightFormatAndroidStringAdd = null;
        com.fensaza.product.PrintDisplaySettings roomViewModelPrintDisplaySettingsGetValue = null;
        boolean roomViewModelSfRoomInfoGetTwoWeightMode = false;
        boolean roomViewModelSfRoomInfoGetTwoWeightMode1 = false;
        java.lang.String boundViewMboundView10Join = null;
        boolean roomViewModelSfRoomInfoGetTwoWeightMode3 = false;
        boolean roomViewModelSfRoomInfoGetTwoWeightMode4 = false;
        java.lang.String roomViewModelNetWeightFormat = null;
        com.fensaza.product.FlagTriple roomViewModelScaleStatusGetValue = null;
        java.lang.String roomViewModelTareWeightFormatAndroidStringAdd = null;
        java.lang.String boundViewMboundView9LlUtilsMoneyFormatRoomViewModelPrintDisplaySettingsAmountFormat = null;
        java.lang.String roomViewModelNetWeightFormatAndroidStringAddRoomViewModelPrintDisplaySettingsDiscountFormat = null;
        // The view model is read once, so the whole pass uses one instance even if the setter runs
        // meanwhile.
        BaseCustomViewModel roomViewModel = mViewModelRecognize;
        java.lang.String roomViewModelPrintDisplaySettingsWeightUnit = null;
        java.lang.String roomViewModelPrintDisplaySettingsPriceUnit = null;

        // 0xfb covers every source bit except 0x4, so a change that only affects the included
        // binding skips all reads here.
        if ((dirtyFlags & 0xfbL) != 0) {


            // 0xc1 is 0x80 (full refresh) | 0x40 (view model) | 0x1 (TrialModeTips). Each later
            // mask follows the same pattern with its own low bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> roomViewModelTrialModeTips = null;

                    if (roomViewModel != null) {
                        // read RecognizeViewModel.TrialModeTips
                        roomViewModelTrialModeTips = roomViewModel.TrialModeTips;
                    }
                    // Points observer slot 0 at the current field, or detaches it when the field
                    // is null, so the field of a replaced view model stops causing rebinds.
                    updateRegistration(0, roomViewModelTrialModeTips);


                    if (roomViewModelTrialModeTips != null) {
                        // read RecognizeViewModel.TrialModeTips.get()
                        viewModelTrialModeTipsGet = roomViewModelTrialModeTips.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    androidx.lifecycle.LiveData<com.fensaza.product.FlagTriple> roomViewModelScaleStatus = null;

                    if (roomViewModel != null) {
                        // read RecognizeViewModel.getUpdateScaleStatusMultiEvent()
                        roomViewModelScaleStatus = roomViewModel.getUpdateScaleStatusMultiEvent();
                    }
                    // Observes the LiveData in slot 1; its updates reach onScaleStatusChanged
                    // through the lifecycle owner.
                    updateLiveDataRegistration(1, roomViewModelScaleStatus);


                    if (roomViewModelScaleStatus != null) {
                        // read RecognizeViewModel.getUpdateScaleStatusMultiEvent().getValue()
                        roomViewModelScaleStatusGetValue = roomViewModelScaleStatus.getValue();
                    }


                    // Later, flagOne checks arcRbZero, flagTwo checks arcRbNetWeight and flagThree
                    // checks arcRbStable. With no value all three stay false and the buttons are
                    // unchecked.
                    if (roomViewModelScaleStatusGetValue != null) {
                        // read RecognizeViewModel.getUpdateScaleStatusMultiEvent().getValue().flagOne
                        roomViewModelSfRoomInfoGetTwoWeightMode = roomViewModelScaleStatusGetValue.flagOne;
                        // read RecognizeViewModel.getUpdateScaleStatusMultiEvent().getValue().flagThree
                        roomViewModelSfRoomInfoGetTwoWeightMode1 = roomViewModelScaleStatusGetValue.flagThree;
                        // read RecognizeViewModel.getUpdateScaleStatusMultiEvent().getValue().flagTwo
                        roomViewModelSfRoomInfoGetTwoWeightMode3 = roomViewModelScaleStatusGetValue.flagTwo;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    androidx.lifecycle.LiveData<com.fensaza.product.PrintDisplaySettings> roomViewModelPrintDisplaySettings = null;

                    if (roomViewModel != null) {
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent()
                        roomViewModelPrintDisplaySettings = roomViewModel.getProductInfoUpdateMultiEvent();
                    }
                    updateLiveDataRegistration(3, roomViewModelPrintDisplaySettings);


                    if (roomViewModelPrintDisplaySettings != null) {
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue()
                        roomViewModelPrintDisplaySettingsGetValue = roomViewModelPrintDisplaySettings.getValue();
                    }


                    // Copies the settings' text fields, which stay null when there are no
                    // settings. mboundView9 then shows priceUnit + "/" + printerName, so "U" and
                    // "P" give "U/P". Java string joining turns null into the word null, so
                    // missing settings give "null/null", and the tare text ("" + discountFormat)
                    // becomes "null".
                    if (roomViewModelPrintDisplaySettingsGetValue != null) {
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().weightUnit
                        roomViewModelPrintDisplaySettingsWeightUnit = roomViewModelPrintDisplaySettingsGetValue.weightUnit;
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().totalPriceFormat
                        roomViewModelTotalPriceFormatRoomViewModelPrintDisplaySettingsTotalPriceFormat = roomViewModelPrintDisplaySettingsGetValue.totalPriceFormat;
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().printerName
                        roomViewModelTareWeightFormatAndroidStringAdd = roomViewModelPrintDisplaySettingsGetValue.printerName;
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().netWeightFormat
                        roomViewModelNetWeightFormat = roomViewModelPrintDisplaySettingsGetValue.netWeightFormat;
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().amountFormat
                        boundViewMboundView9LlUtilsMoneyFormatRoomViewModelPrintDisplaySettingsAmountFormat = roomViewModelPrintDisplaySettingsGetValue.amountFormat;
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().priceUnit
                        roomViewModelPrintDisplaySettingsPriceUnit = roomViewModelPrintDisplaySettingsGetValue.priceUnit;
                        // read RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().discountFormat
                        roomViewModelNetWeightFormatAndroidStringAddRoomViewModelPrintDisplaySettingsDiscountFormat = roomViewModelPrintDisplaySettingsGetValue.discountFormat;
                    }


                    // read (RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().priceUnit) + ("/")
                    boundViewMboundView10Join = (roomViewModelPrintDisplaySettingsPriceUnit) + ("/");
                    // read ("") + (RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().discountFormat)
                    roomViewModelNetWeightFormatAndroidStringAdd = ("") + (roomViewModelNetWeightFormatAndroidStringAddRoomViewModelPrintDisplaySettingsDiscountFormat);
                    // read ((RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().priceUnit) + ("/")) + (RecognizeViewModel.getProductInfoUpdateMultiEvent().getValue().printerName)
                    boundViewMboundView9LlUtilsMoneyFormatRoomViewModelTotalPriceFormatRoomViewModelPrintDisplaySettingsPriceUnit = (boundViewMboundView10Join) + (roomViewModelTareWeightFormatAndroidStringAdd);
            }
            // Besides the search text, this section decides whether the delete icon is shown.
            if ((dirtyFlags & 0xd0L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> roomViewModelSearchText = null;

                    if (roomViewModel != null) {
                        // read RecognizeViewModel.searchText
                        roomViewModelSearchText = roomViewModel.searchText;
                    }
                    // Slot 4 observer; it is re-pointed the same way as slot 0.
                    updateRegistration(4, roomViewModelSearchText);


                    if (roomViewModelSearchText != null) {
                        // read RecognizeViewModel.searchText.get()
                        viewModelSearchTextGet = roomViewModelSearchText.get();
                    }


                    // read TextUtils.isEmpty(RecognizeViewModel.searchText.get())
                    roomViewModelSfRoomInfoGetTwoWeightMode4 = TextUtils.isEmpty(viewModelSearchTextGet);
                    // Example: text "ab" is not empty, so bit 0x100 is recorded and the icon is
                    // set VISIBLE. Null or "" records bit 0x200 and gives INVISIBLE. Both bits
                    // live only in the local copy and never reach mDirtyFlags.
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(roomViewModelSfRoomInfoGetTwoWeightMode4) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read !TextUtils.isEmpty(RecognizeViewModel.searchText.get())
                    roomViewModelSfRoomInfoGetTwoWeightMode4 = (roomViewModelSfRoomInfoGetTwoWeightMode4) ? (false) : (true);
                    // read !TextUtils.isEmpty(RecognizeViewModel.searchText.get()) ? View.VISIBLE : View.INVISIBLE
                    roomViewModelSfRoomInfoGetSearchMode0View8 = ((roomViewModelSfRoomInfoGetTwoWeightMode4) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // App tips use slot 5; a null field leaves arcTvTips with null text.
            if ((dirtyFlags & 0xe0L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> roomViewModelAppTips = null;

                    if (roomViewModel != null) {
                        // read RecognizeViewModel.appTips
                        roomViewModelAppTips = roomViewModel.appTips;
                    }
                    updateRegistration(5, roomViewModelAppTips);


                    if (roomViewModelAppTips != null) {
                        // read RecognizeViewModel.appTips.get()
                        viewModelAppTipsGet = roomViewModelAppTips.get();
                    }
            }
        }
        // Write phase: each block uses the same mask as its read block, so a view is touched only
        // when one of its sources may have changed.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcFlTv, viewModelTrialModeTipsGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbNetWeight, roomViewModelSfRoomInfoGetTwoWeightMode3);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbStable, roomViewModelSfRoomInfoGetTwoWeightMode1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbZero, roomViewModelSfRoomInfoGetTwoWeightMode);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvSearch, viewModelSearchTextGet);
            // INVISIBLE keeps the icon's space in the layout, so the row does not shift when the
            // text is cleared.
            this.ivSearchDelete.setVisibility(roomViewModelSfRoomInfoGetSearchMode0View8);
        }
        // Mapping to keep in mind: totalPriceFormat goes to tvChooseUnitPrice and amountFormat
        // goes to tvChooseTotalPrice. mboundView10 shows priceUnit alone, and arcTvTareWeight
        // shows the discountFormat text.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTareWeight, roomViewModelNetWeightFormatAndroidStringAdd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvWeight, roomViewModelNetWeightFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, roomViewModelPrintDisplaySettingsPriceUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, boundViewMboundView9LlUtilsMoneyFormatRoomViewModelTotalPriceFormatRoomViewModelPrintDisplaySettingsPriceUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseTotalPrice, boundViewMboundView9LlUtilsMoneyFormatRoomViewModelPrintDisplaySettingsAmountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseUnitPrice, roomViewModelTotalPriceFormatRoomViewModelPrintDisplaySettingsTotalPriceFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightUnit, roomViewModelPrintDisplaySettingsWeightUnit);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTips, viewModelAppTipsGet);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here, so
        // changes flagged only with 0x4 still reach its views.
        executeBindingsOn(arcIncludeSelectedProduct);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RecognizeViewModel.TrialModeTips
        flag 1 (0x2L): RecognizeViewModel.updateScaleStatusMultiEvent
        flag 2 (0x4L): arcIncludeSelectedProduct
        flag 3 (0x8L): RecognizeViewModel.productInfoUpdateMultiEvent
        flag 4 (0x10L): RecognizeViewModel.searchText
        flag 5 (0x20L): RecognizeViewModel.appTips
        flag 6 (0x40L): RecognizeViewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): RecognizeViewModel.searchText.get() is not empty
        flag 9 (0x200L): RecognizeViewModel.searchText.get() is empty
    flag mapping end*/
}
