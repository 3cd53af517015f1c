/*
 * Binds the recognize screen's layout to a view model: weight, tare and unit texts, three
 * scale-status radio buttons, the search text and its delete icon, two tip texts, and an included
 * product item layout. The constructor maps the inflated view tree into 58 slots, passes them to
 * the superclass and schedules a full bind. Setting the view model, or a change in one of the
 * watched values, ORs a bit into mDirtyFlags under the object's lock and leads to a rebind.
 * executeBindings then takes and clears those bits, re-registers listeners on the current view
 * model's values, reads them, and writes only the views whose bits are set. The included product
 * binding is invalidated, checked, executed and given the lifecycle owner together with this one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;

public class ActivityRecognizeCustomBindingImpl extends ActivityRecognizeCustomBinding {

    /**
     * Describes included layouts for mapBindings; only the layout in slot 9 includes another
     * layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The count 58 must equal the slot count passed to mapBindings in the public constructor,
        // because the same indexes are used for both.
        sIncludes = new ViewDataBinding.IncludedLayouts(58);
        // The view in slot 9 includes the product item layout, and its binding lands in slot 12,
        // which the superclass receives as the included selected-product binding.
        sIncludes.setIncludes(9, 
            new String[] {"custom_item_recognize_recycler_view"},
            new int[] {12},
            new int[] {com.mitator.fresh_v3.R.layout.custom_item_recognize_recycler_view});
        // Maps view IDs to slots 13 to 57, so mapBindings can find views by ID; slots 0 to 12 hold
        // the root, the views written by executeBindings and the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_bg_weight, 13);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_tips_icon, 14);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_more, 15);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_scale_desc, 16);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_network_status, 17);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_mode, 18);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_activation, 19);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_img, 20);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.fl_content, 21);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_empty, 22);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_app_tips, 23);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_rv_content, 24);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_cl_multi_product, 25);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_rv_multi_product, 26);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_multi_product_exit, 27);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_multi_product_print, 28);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_camera, 29);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_sv_camera, 30);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_civ_view, 31);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_system_time, 32);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_system_time_hint, 33);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_system_time, 34);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_trans_count, 35);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_trans_time, 36);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_version_no, 37);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_license_no, 38);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_ip_address, 39);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_more_info, 40);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_device_sn, 41);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_device_no, 42);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_store_name, 43);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_scale_no, 44);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_operation_area, 45);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tl_quick_search, 46);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_search, 47);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.iv_search, 48);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_shrink, 49);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_shrink, 50);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_re_recognize, 51);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_re_recognize, 52);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_pre, 53);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_pre, 54);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_next, 55);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_next, 56);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_vp_content, 57);
    }

    // Dirty bits: 0x1 trial mode tips, 0x2 scale status, 0x4 selected product binding,
    // 0x8 product info, 0x10 search text, 0x20 app tips, 0x40 view model, 0x80 invalidate all,
    // 0x100 / 0x200 search text non-empty / empty
    public long mDirtyFlags = -1L;

    /**
     * Walks the inflated root once with mapBindings to fill a 58-entry array. The other
     * constructor then casts each slot to its view type.
     */
    public ActivityRecognizeCustomBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    public ActivityRecognizeCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, ids 0 to 5, which match the cases in
        // onFieldChange. Each cast below must match the view type at that slot index. A wrong
        // index fails with ClassCastException at construction.
        super(bindingComponent, root, 6
            , (com.mitator.cameralibrary.camera.view.SFCameraPointCropView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBinding) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView) bindings[30]
            , (com.google.android.material.tabs.TabLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextClock) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (com.mitator.mealrecognition.mvp.view.NoScrollViewPager) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these bound views, so they do not keep
        // that bookkeeping value.
        this.arcClRoot.setTag(null);
        this.arcFlSelectedProduct.setTag(null);
        this.arcFlTv.setTag(null);
        // Registers the included product binding as a child, so its changes can reach this binding
        // through onFieldChange.
        setContainedBinding(this.arcIncludeSelectedProduct);
        this.arcRbNetWeight.setTag(null);
        this.arcRbStable.setTag(null);
        this.arcRbZero.setTag(null);
        this.arcTvSearch.setTag(null);
        this.arcTvTareWeight.setTag(null);
        this.arcTvTips.setTag(null);
        this.arcTvWeight.setTag(null);
        this.ivSearchDelete.setTag(null);
        this.weightUnit.setTag(null);
        // Tags the root view with this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings writes every bound view even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * Assigning 0x80 instead of ORing it replaces any pending bits. This is enough because every
     * mask in executeBindings includes 0x80.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 128L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately
        // to redraw fully.
        arcIncludeSelectedProduct.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's bits are set or the included binding has unbound
     * changes. Callers can use it to decide whether a bind pass is still owed.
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
     * Only variable id 6, the recognize view model, is accepted. Any other id returns false and
     * leaves the state unchanged, which tells the caller this layout does not use that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            // The cast throws ClassCastException if id 6 is given something that is not a
            // RecognizeViewModel. A null value is allowed and clears the view model.
            setViewModelRecognize((RecognizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passes the owner to the included binding as well, so LiveData values bound in both layouts
     * are observed under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        arcIncludeSelectedProduct.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model before setting bit 0x40. The 0x40 bit is in every mask, so the next
     * pass re-reads and re-registers every observed value from the new model.
     */
    @Override
    public void setViewModelRecognize(@Nullable RecognizeViewModel ViewModelRecognize) {
        this.mViewModelRecognize = ViewModelRecognize;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies property 6, the same id that setVariable accepts, before requesting the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Routes a change callback by the slot id it was registered under: 0, 1, 3, 4 and 5 are
     * registered in executeBindings, and 2 is the included product binding. Returns true only when
     * a dirty bit was set. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrialModeTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelScaleStatusEvent((androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple>) object, fieldId);
            case 2 :
                return onChangeSelectedProductBinding((com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBinding) object, fieldId);
            case 3 :
                return onChangeViewModelProductInfoUpdateEvent((androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings>) object, fieldId);
            case 4 :
                return onChangeViewModelSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAppTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to field id 0, the whole-value change that ObservableField
     * and LiveData report. It sets the one bit whose block in executeBindings re-reads that value.
     * Other field ids return false and schedule nothing.
     */
    public final boolean onChangeViewModelTrialModeTips(androidx.databinding.ObservableField<java.lang.String> ViewModelTrialModeTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelScaleStatusEvent(androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple> ViewModelScaleStatusEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-value change in the included binding sets bit 0x4. No mask in executeBindings
     * contains 0x4, so this marks the binding dirty without rewriting any view here.
     */
    public final boolean onChangeSelectedProductBinding(com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBinding SelectedProductBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProductInfoUpdateEvent(androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings> ViewModelProductInfoUpdateEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAppTips(androidx.databinding.ObservableField<java.lang.String> ViewModelAppTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass from a snapshot of the dirty bits. Each block runs when its own bit, 0x40
     * or 0x80 is set. For example, a search-text change sets only 0x10, so only the 0xd0 blocks
     * run, while a new view model (0x40) runs all five.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass, rather than being erased by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScaleStatusEventTare = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAppTips = null;
        boolean viewModelScaleStatusEventFlagOne = false;
        java.lang.String viewModelTrialModeTipsGet = null;
        boolean viewModelSearchTextIsEmpty = false;
        java.lang.String viewModelProductInfoUpdateEventWeightUnit = null;
        androidx.lifecycle.LiveData<com.fensaza.product.FlagTriple> viewModelScaleStatusEvent = null;
        com.fensaza.product.PrintDisplaySettings viewModelProductInfoUpdateEventGetValue = null;
        com.fensaza.product.FlagTriple viewModelScaleStatusEventGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
        // The view model is read once, so the whole pass works from one instance even if
        // setViewModelRecognize runs on another thread meanwhile.
        BaseCustomViewModel viewModelRecognize = mViewModelRecognize;
        androidx.lifecycle.LiveData<com.fensaza.product.PrintDisplaySettings> viewModelProductInfoUpdateEvent = null;
        java.lang.String viewModelProductInfoUpdateEventTare = null;
        boolean viewModelScaleStatusEventFlagThree = false;
        boolean viewModelScaleStatusEventFlagTwo = false;
        java.lang.String viewModelProductInfoUpdateEventNetWeight = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTrialModeTips = null;
        java.lang.String viewModelAppTipsGet = null;
        java.lang.String viewModelSearchTextGet = null;
        int viewModelSearchTextIsEmptyViewINVISIBLEViewVISIBLE = 0;

        // Trial-mode tips, slot 0: with no view model the field stays null, so the registration is
        // cleared and the text is set to null.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModelRecognize != null) {
                    // read viewModel.TrialModeTips
                    viewModelTrialModeTips = viewModelRecognize.TrialModeTips;
                }
                // Re-registering on every run moves the listener to the current view model's field
                // and drops the previous one. If this step were skipped, later changes to a new
                // model would not trigger a rebind.
                updateRegistration(0, viewModelTrialModeTips);


                if (viewModelTrialModeTips != null) {
                    // read viewModel.TrialModeTips.get()
                    viewModelTrialModeTipsGet = viewModelTrialModeTips.get();
                }
        }
        // Scale status, slot 1: the three flags default to false when the view model, the LiveData
        // or its current value is null, which unchecks all three radio buttons.
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModelRecognize != null) {
                    // read viewModel.updateScaleStatusMultiEvent
                    viewModelScaleStatusEvent = viewModelRecognize.getUpdateScaleStatusMultiEvent();
                }
                // The LiveData registration uses slot 1, so a new value comes back through
                // onFieldChange case 1 and sets bit 0x2.
                updateLiveDataRegistration(1, viewModelScaleStatusEvent);


                if (viewModelScaleStatusEvent != null) {
                    // read viewModel.updateScaleStatusMultiEvent.getValue()
                    viewModelScaleStatusEventGetValue = viewModelScaleStatusEvent.getValue();
                }


                if (viewModelScaleStatusEventGetValue != null) {
                    // read viewModel.updateScaleStatusMultiEvent.getValue().flagOne
                    viewModelScaleStatusEventFlagOne = viewModelScaleStatusEventGetValue.flagOne;
                    // read viewModel.updateScaleStatusMultiEvent.getValue().flagThree
                    viewModelScaleStatusEventFlagThree = viewModelScaleStatusEventGetValue.flagThree;
                    // read viewModel.updateScaleStatusMultiEvent.getValue().flagTwo
                    viewModelScaleStatusEventFlagTwo = viewModelScaleStatusEventGetValue.flagTwo;
                }
        }
        // Product display settings, slot 3: unit, tare and net weight texts come from the
        // LiveData's current value and stay null when no value is present.
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModelRecognize != null) {
                    // read viewModel.productInfoUpdateMultiEvent
                    viewModelProductInfoUpdateEvent = viewModelRecognize.getProductInfoUpdateMultiEvent();
                }
                updateLiveDataRegistration(3, viewModelProductInfoUpdateEvent);


                if (viewModelProductInfoUpdateEvent != null) {
                    // read viewModel.productInfoUpdateMultiEvent.getValue()
                    viewModelProductInfoUpdateEventGetValue = viewModelProductInfoUpdateEvent.getValue();
                }


                // Tare is shown with a fixed kg suffix, for example a tareFormat of 0.150 becomes
                // 0.150kg, while the unit text next to the net weight comes from weightUnit.
                if (viewModelProductInfoUpdateEventGetValue != null) {
                    // read viewModel.productInfoUpdateMultiEvent.getValue().weightUnit
                    viewModelProductInfoUpdateEventWeightUnit = viewModelProductInfoUpdateEventGetValue.weightUnit;
                    // read viewModel.productInfoUpdateMultiEvent.getValue().tareFormat
                    viewModelProductInfoUpdateEventTare = viewModelProductInfoUpdateEventGetValue.tareFormat;
                    // read viewModel.productInfoUpdateMultiEvent.getValue().netWeightFormat
                    viewModelProductInfoUpdateEventNetWeight = viewModelProductInfoUpdateEventGetValue.netWeightFormat;
                }


                // read (viewModel.productInfoUpdateMultiEvent.getValue().tareFormat) + ("kg")
                viewModelScaleStatusEventTare = (viewModelProductInfoUpdateEventTare) + ("kg");
        }
        // Search text, slot 4: TextUtils.isEmpty is true for both null and the empty string, so a
        // missing view model also hides the delete icon.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModelRecognize != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModelRecognize.searchText;
                }
                updateRegistration(4, viewModelSearchText);


                if (viewModelSearchText != null) {
                    // read viewModel.searchText.get()
                    viewModelSearchTextGet = viewModelSearchText.get();
                }


                // read TextUtils.isEmpty(viewModel.searchText.get())
                viewModelSearchTextIsEmpty = android.text.TextUtils.isEmpty(viewModelSearchTextGet);
            if((dirtyFlags & 0xd0L) != 0) {
                // Records which branch of the visibility choice was taken in the local copy of the
                // bits.
                if(viewModelSearchTextIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read TextUtils.isEmpty(viewModel.searchText.get()) ? View.INVISIBLE : View.VISIBLE
                viewModelSearchTextIsEmptyViewINVISIBLEViewVISIBLE = ((viewModelSearchTextIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // App tips, slot 5: read the same way as the trial tips, with null text when the view
        // model or field is absent.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModelRecognize != null) {
                    // read viewModel.appTips
                    viewModelAppTips = viewModelRecognize.appTips;
                }
                updateRegistration(5, viewModelAppTips);


                if (viewModelAppTips != null) {
                    // read viewModel.appTips.get()
                    viewModelAppTipsGet = viewModelAppTips.get();
                }
        }
        // View updates come after all reads, and each one is guarded by the same mask as its read
        // block, so a view is written only when the value behind it was re-read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcFlTv, viewModelTrialModeTipsGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The radio buttons mirror the flags one to one: flagTwo checks net weight, flagThree
            // checks stable and flagOne checks zero. They are set on their own, so more than one
            // can be checked at a time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbNetWeight, viewModelScaleStatusEventFlagTwo);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbStable, viewModelScaleStatusEventFlagThree);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbZero, viewModelScaleStatusEventFlagOne);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvSearch, viewModelSearchTextGet);
            // For example, the text ab makes the icon VISIBLE, while an empty or null text makes
            // it INVISIBLE, which hides it but keeps its layout space.
            this.ivSearchDelete.setVisibility(viewModelSearchTextIsEmptyViewINVISIBLEViewVISIBLE);
        }
        // The tare, weight and unit views are written together from one settings value, so they
        // never show values from different updates.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTareWeight, viewModelScaleStatusEventTare);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvWeight, viewModelProductInfoUpdateEventNetWeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightUnit, viewModelProductInfoUpdateEventWeightUnit);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTips, viewModelAppTipsGet);
        }
        // Runs the included binding's pending work last, after this layout's own views, in the
        // same pass.
        executeBindingsOn(arcIncludeSelectedProduct);
    }
}
