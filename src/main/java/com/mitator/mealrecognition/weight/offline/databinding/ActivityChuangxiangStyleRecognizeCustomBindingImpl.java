/*
 * Connects a recognition screen layout to a view model. The static tables tell the base
 * ViewDataBinding how to collect 57 views, one slot of which holds an included layout binding, and
 * the constructors cast those views into typed fields. setViewModelRecognize stores the model and
 * schedules a rebind. Six observed sources report changes through onFieldChange, which sets one
 * bit per source in mDirtyFlags: three ObservableField strings, two LiveData values and the
 * included binding. executeBindings takes and clears those bits, re-reads only the affected
 * values, re-registers observers, writes text, checked state and visibility to the views, and then
 * runs the included binding.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implements the abstract binding for one layout. It keeps the view model in mViewModelRecognize
 * and all pending work as bits in mDirtyFlags; flag meanings are listed next to that field.
 */
public class ActivityChuangxiangStyleRecognizeCustomBindingImpl extends ActivityChuangxiangStyleRecognizeCustomBinding  {

    /**
     * Shared by every instance; describes which layout is included inside which view slot so
     * mapBindings can create the nested binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that have an id but no
     * binding expression; they are found by id rather than by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 57 is the total slot count and must match the count passed to mapBindings and the
        // highest index read in the constructor (56) plus one.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(57);
        // The view in slot 1 hosts the included layout, whose binding is stored in slot 12; this
        // is the object later cast to ChuangxiangItemRecognizeRecyclerView2Binding.
        sIncludes.setIncludes(1, 
            new String[] {"chuangxiang_item_recognize_recycler_view2"},
            new int[] {12},
            new int[] {com.mitator.fresh_v3.R.layout.chuangxiang_item_recognize_recycler_view2});
        // Slots 13 to 56 are filled here, one per id; slots 0 to 11 are reserved for tagged views
        // that carry binding expressions, and slot 12 for the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.fl_content, 13);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_empty, 14);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_app_tips, 15);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_rv_content, 16);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_mode, 17);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_activation, 18);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_img, 19);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_cl_multi_product, 20);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_rv_multi_product, 21);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_multi_product_exit, 22);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_multi_product_print, 23);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_camera, 24);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_sv_camera, 25);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_civ_view, 26);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_system_time, 27);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_system_time_hint, 28);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_system_time, 29);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_trans_count, 30);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_trans_time, 31);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_version_no, 32);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_license_no, 33);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_ip_address, 34);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_ll_more_info, 35);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_device_sn, 36);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_device_no, 37);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_store_name, 38);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_scale_no, 39);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_pre, 40);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_next, 41);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cl_operation_area, 42);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tl_quick_search, 43);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.recent_searches, 44);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.functions, 45);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_search, 46);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_vp_content, 47);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_tv_network_status, 48);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_scale_desc, 49);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_scale_desc1, 50);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_scale_desc2, 51);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_fl_more, 52);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_iv_tips_icon, 53);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cftk_set_tare, 54);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.cftk_set_zero, 55);
        // Slot 56 is the last entry, so the array sized 57 in the constructor has no unused tail.
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.arc_vp_content2, 56);
    }

    /**
     * Entry point used when inflating: walks the view tree under root once, fills a 57-element
     * array from tags, the include table and the id table, then delegates to the typed
     * constructor.
     */
    public ActivityChuangxiangStyleRecognizeCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array; each argument below is a cast of one slot, so a layout
     * change that moves a view to another slot or type breaks the cast at construction time.
     */
    public ActivityChuangxiangStyleRecognizeCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to the base class is the number of locally observed sources, matching the
        // local field ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (com.mitator.cameralibrary.camera.view.SFCameraPointCropView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerView2Binding) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView) bindings[25]
            , (com.google.android.material.tabs.TabLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextClock) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.mitator.mealrecognition.mvp.view.NoScrollViewPager) bindings[47]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate the twelve bound views in slots 0 to 11,
        // so those tags are not left on the views.
        this.arcClRoot.setTag(null);
        this.arcFlSelectedProduct.setTag(null);
        this.arcFlTv.setTag(null);
        // Registers the included binding as a child so the base class links it to this binding's
        // lifecycle and rebind handling.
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
        // Stores this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Must come last: it replaces the all-ones initial value of mDirtyFlags with the single
        // full-refresh bit and schedules the first executeBindings once every field above is
        // assigned.
        invalidateAll();
    }

    /**
     * Forces a full refresh of this binding and the included one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone is enough because every section mask in executeBindings includes
                // it (for example 0xc1 = 0x80 | 0x40 | 0x01), so all six view groups are
                // recomputed.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately;
        // requestRebind only schedules this binding's pass.
        arcIncludeSelectedProduct.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if either this binding or the included binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock used by the setters avoids seeing a half-updated flag
            // value.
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
     * Generic setter used by code that only knows variable ids; 6 is the id of the view model
     * variable, and any other id is ignored and reported as not set by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // under id 6; null is accepted.
            setViewModelRecognize((com.mitator.mealrecognition.mvp.activity.ChuangXiangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model. Setting bit 0x40 dirties every section, because every section mask
     * contains 0x40, so all observed sources are re-read from the new model, or cleared when it is
     * null.
     */
    @Override
    public void setViewModelRecognize(@Nullable com.mitator.mealrecognition.mvp.activity.ChuangXiangViewModel ViewModelRecognize) {
        this.mViewModelRecognize = ViewModelRecognize;
        synchronized(this) {
            // The flag is set after the field is assigned, so a pass triggered by this bit reads
            // the new model.
            mDirtyFlags |= 0x40L;
        }
        // Tells anything observing this binding itself that variable 6 changed; the view update is
        // still scheduled separately by requestRebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Passes the owner down so the included binding observes its LiveData on the same lifecycle;
     * without an owner, LiveData values are not observed.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        arcIncludeSelectedProduct.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when a registered source changes; localFieldId is the slot given to
     * updateRegistration or updateLiveDataRegistration in executeBindings, and a true result makes
     * the base class schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must keep the same id-to-type pairing as the matching registration call, or
        // the unchecked casts here fail at runtime.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecognizeTrialModeTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRecognizeScaleStatusUpdateMultiEvent((androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple>) object, fieldId);
            case 2 :
                return onChangeRecyclerViewBinding((com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerView2Binding) object, fieldId);
            case 3 :
                return onChangeViewModelRecognizeProductInfoUpdateMultiEvent((androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings>) object, fieldId);
            case 4 :
                return onChangeViewModelRecognizeSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRecognizeAppTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole source changed; only then is bit 0x4 set. Other field ids return
     * false and cause no rebind.
     */
    public final boolean onChangeRecyclerViewBinding(com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerView2Binding RecyclerViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the scale status LiveData (local id 1) with bit 0x2 when the whole value changes;
     * other field ids are ignored.
     */
    public final boolean onChangeViewModelRecognizeScaleStatusUpdateMultiEvent(androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple> ViewModelRecognizeScaleStatusUpdateMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the trial-mode tip string (local id 0) with bit 0x1 on a whole-value change.
     */
    public final boolean onChangeViewModelRecognizeTrialModeTips(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeTrialModeTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the product info LiveData (local id 3) with bit 0x8 on a whole-value change.
     */
    public final boolean onChangeViewModelRecognizeProductInfoUpdateMultiEvent(androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings> ViewModelRecognizeProductInfoUpdateMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the search text (local id 4) with bit 0x10 on a whole-value change.
     */
    public final boolean onChangeViewModelRecognizeSearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the app tip text (local id 5) with bit 0x20 on a whole-value change.
     */
    public final boolean onChangeViewModelRecognizeAppTips(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeAppTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes. It snapshots and clears the flags, recomputes values only for the
     * dirty sections, writes them to the views, and finally runs the included binding.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of false and null are what the views receive when the model, a source or its
        // value is null.
        boolean viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagTwo = false;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventGetValueNetWeightFormat = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeTrialModeTips = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventGetValueWeightUnit = null;
        com.fensaza.product.PrintDisplaySettings viewModelRecognizeProductInfoUpdateMultiEventGetValue = null;
        java.lang.String viewModelRecognizeTrialModeTipsGet = null;
        androidx.lifecycle.LiveData viewModelRecognizeProductInfoUpdateMultiEvent = null;
        androidx.lifecycle.LiveData viewModelRecognizeScaleStatusUpdateMultiEvent = null;
        com.fensaza.product.FlagTriple viewModelRecognizeScaleStatusUpdateMultiEventGetValue = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventGetValueDiscountFormat = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeAppTips = null;
        java.lang.String viewModelRecognizeAppTipsGet = null;
        java.lang.String stringBuilderDiscountFormat = null;
        boolean viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagOne = false;
        // Read once into a local so the whole pass uses one model even if setViewModelRecognize
        // runs concurrently.
        com.mitator.mealrecognition.base.BaseCustomViewModel viewModelRecognize = mViewModelRecognize;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeSearchText = null;
        java.lang.String viewModelRecognizeSearchTextGet = null;
        int viewModelRecognizeSearchTextIvSearchDeleteAndroidxDatabindingViewDataBindingSafeUnboxJavaLangString = 0;
        boolean viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagThree = false;
        boolean viewModelRecognizeSearchTextIsEmpty = false;

        // 0xfb covers every bit except 0x4; a change in the included binding alone needs no value
        // reads here, because executeBindingsOn at the end always runs.
        if ((dirtyFlags & 0xfbL) != 0) {


            // Runs when the trial tip changed (0x1), the model changed (0x40) or a full refresh
            // was requested (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelRecognize != null) {
                        // read viewModelRecognize.TrialModeTips
                        viewModelRecognizeTrialModeTips = viewModelRecognize.TrialModeTips;
                    }
                    // Re-registers slot 0 on the current field; passing null when the model is
                    // null drops any observer on the previous field.
                    updateRegistration(0, viewModelRecognizeTrialModeTips);


                    if (viewModelRecognizeTrialModeTips != null) {
                        // read viewModelRecognize.TrialModeTips.get()
                        viewModelRecognizeTrialModeTipsGet = viewModelRecognizeTrialModeTips.get();
                    }
            }
            // Section for the scale status LiveData: bit 0x2 plus the model and full-refresh bits.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModelRecognize != null) {
                        // read viewModelRecognize.getUpdateScaleStatusMultiEvent()
                        viewModelRecognizeScaleStatusUpdateMultiEvent = viewModelRecognize.getUpdateScaleStatusMultiEvent();
                    }
                    // LiveData registration uses the lifecycle owner set through
                    // setLifecycleOwner; slot 1 matches case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelRecognizeScaleStatusUpdateMultiEvent);


                    // The raw LiveData value is cast to FlagTriple; a null LiveData or value
                    // leaves all three flags false, which unchecks every status radio button.
                    if (viewModelRecognizeScaleStatusUpdateMultiEvent != null) {
                        // read viewModelRecognize.getUpdateScaleStatusMultiEvent().getValue()
                        viewModelRecognizeScaleStatusUpdateMultiEventGetValue = (com.fensaza.product.FlagTriple) viewModelRecognizeScaleStatusUpdateMultiEvent.getValue();
                    }


                    if (viewModelRecognizeScaleStatusUpdateMultiEventGetValue != null) {
                        // read viewModelRecognize.getUpdateScaleStatusMultiEvent().getValue().flagOne
                        viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagOne = viewModelRecognizeScaleStatusUpdateMultiEventGetValue.flagOne;
                        // read viewModelRecognize.getUpdateScaleStatusMultiEvent().getValue().flagThree
                        viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagThree = viewModelRecognizeScaleStatusUpdateMultiEventGetValue.flagThree;
                        // read viewModelRecognize.getUpdateScaleStatusMultiEvent().getValue().flagTwo
                        viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagTwo = viewModelRecognizeScaleStatusUpdateMultiEventGetValue.flagTwo;
                    }
            }
            // Section for the product info LiveData: bit 0x8 plus 0xc0.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModelRecognize != null) {
                        // read viewModelRecognize.getProductInfoUpdateMultiEvent()
                        viewModelRecognizeProductInfoUpdateMultiEvent = viewModelRecognize.getProductInfoUpdateMultiEvent();
                    }
                    // Slot 3 pairs with case 3 in onFieldChange.
                    updateLiveDataRegistration(3, viewModelRecognizeProductInfoUpdateMultiEvent);


                    if (viewModelRecognizeProductInfoUpdateMultiEvent != null) {
                        // read viewModelRecognize.getProductInfoUpdateMultiEvent().getValue()
                        viewModelRecognizeProductInfoUpdateMultiEventGetValue = (com.fensaza.product.PrintDisplaySettings) viewModelRecognizeProductInfoUpdateMultiEvent.getValue();
                    }


                    // With no value, the three strings stay null and the weight and unit views
                    // receive null text.
                    if (viewModelRecognizeProductInfoUpdateMultiEventGetValue != null) {
                        // read viewModelRecognize.getProductInfoUpdateMultiEvent().getValue().netWeightFormat
                        viewModelRecognizeProductInfoUpdateMultiEventGetValueNetWeightFormat = viewModelRecognizeProductInfoUpdateMultiEventGetValue.netWeightFormat;
                        // read viewModelRecognize.getProductInfoUpdateMultiEvent().getValue().discountFormat
                        viewModelRecognizeProductInfoUpdateMultiEventGetValueDiscountFormat = viewModelRecognizeProductInfoUpdateMultiEventGetValue.discountFormat;
                        // read viewModelRecognize.getProductInfoUpdateMultiEvent().getValue().weightUnit
                        viewModelRecognizeProductInfoUpdateMultiEventGetValueWeightUnit = viewModelRecognizeProductInfoUpdateMultiEventGetValue.weightUnit;
                    }


                    // Appending a null String to a StringBuilder writes the four characters null,
                    // so a missing discountFormat is shown as that word, while a value such as
                    // 0.50 is shown unchanged.
                    stringBuilderDiscountFormat = new StringBuilder().append("").append(viewModelRecognizeProductInfoUpdateMultiEventGetValueDiscountFormat).toString();
            }
            // Section for the search text: bit 0x10 plus 0xc0; it drives both the search text and
            // the clear icon.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModelRecognize != null) {
                        // read viewModelRecognize.searchText
                        viewModelRecognizeSearchText = viewModelRecognize.searchText;
                    }
                    // Slot 4 pairs with case 4 in onFieldChange.
                    updateRegistration(4, viewModelRecognizeSearchText);


                    if (viewModelRecognizeSearchText != null) {
                        // read viewModelRecognize.searchText.get()
                        viewModelRecognizeSearchTextGet = viewModelRecognizeSearchText.get();
                    }


                    // read TextUtils.isEmpty(viewModelRecognize.searchText.get())
                    viewModelRecognizeSearchTextIsEmpty = android.text.TextUtils.isEmpty(viewModelRecognizeSearchTextGet);
                // Records in the local copy of the flags which branch of the isEmpty choice was
                // taken.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelRecognizeSearchTextIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read TextUtils.isEmpty(viewModelRecognize.searchText.get())? View.INVISIBLE : View.VISIBLE
                    viewModelRecognizeSearchTextIvSearchDeleteAndroidxDatabindingViewDataBindingSafeUnboxJavaLangString = viewModelRecognizeSearchTextIsEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // Section for the app tip text: bit 0x20 plus 0xc0.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModelRecognize != null) {
                        // read viewModelRecognize.appTips
                        viewModelRecognizeAppTips = viewModelRecognize.appTips;
                    }
                    // Slot 5 pairs with case 5 in onFieldChange.
                    updateRegistration(5, viewModelRecognizeAppTips);


                    if (viewModelRecognizeAppTips != null) {
                        // read viewModelRecognize.appTips.get()
                        viewModelRecognizeAppTipsGet = viewModelRecognizeAppTips.get();
                    }
            }
        }
        // The view writes below use the same masks as the read sections, so a view is only touched
        // when its source, the model or a full refresh is pending.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcFlTv, viewModelRecognizeTrialModeTipsGet);
        }
        // The flags map to buttons as flagTwo to the net weight button, flagThree to the stable
        // button and flagOne to the zero button.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbNetWeight, viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagTwo);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbStable, viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagThree);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbZero, viewModelRecognizeScaleStatusUpdateMultiEventGetValueFlagOne);
        }
        // Search text and delete icon visibility are updated together, so the icon state always
        // follows the text shown.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvSearch, viewModelRecognizeSearchTextGet);
            this.ivSearchDelete.setVisibility(viewModelRecognizeSearchTextIvSearchDeleteAndroidxDatabindingViewDataBindingSafeUnboxJavaLangString);
        }
        // The tare weight view shows the discount string built above, and the weight and unit
        // views show netWeightFormat and weightUnit from the same PrintDisplaySettings value.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTareWeight, stringBuilderDiscountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvWeight, viewModelRecognizeProductInfoUpdateMultiEventGetValueNetWeightFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightUnit, viewModelRecognizeProductInfoUpdateMultiEventGetValueWeightUnit);
        }
        // The tip text is set to null when the model or appTips is absent.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTips, viewModelRecognizeAppTipsGet);
        }
        // Runs last and unconditionally; the included binding checks its own flags and does
        // nothing if it has no pending changes.
        executeBindingsOn(arcIncludeSelectedProduct);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelRecognize.TrialModeTips
        flag 1 (0x2L): viewModelRecognize.getUpdateScaleStatusMultiEvent()
        flag 2 (0x4L): arcIncludeSelectedProduct
        flag 3 (0x8L): viewModelRecognize.getProductInfoUpdateMultiEvent()
        flag 4 (0x10L): viewModelRecognize.searchText
        flag 5 (0x20L): viewModelRecognize.appTips
        flag 6 (0x40L): viewModelRecognize
        flag 7 (0x80L): null
        flag 8 (0x100L): TextUtils.isEmpty(viewModelRecognize.searchText.get()) is false
        flag 9 (0x200L): TextUtils.isEmpty(viewModelRecognize.searchText.get()) is true
    flag mapping end*/
}
