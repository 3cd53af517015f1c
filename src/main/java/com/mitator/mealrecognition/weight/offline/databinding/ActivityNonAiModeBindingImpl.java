/*
 * Keeps the non-AI mode screen's views in step with a NonAIModeViewModel: three scale status radio
 * buttons, the weight, tare and unit texts, the search text with its delete icon, and the tips
 * text. The constructor resolves 51 view slots from the inflated root, then marks everything dirty
 * and requests a rebind. Change callbacks from the observed LiveData and ObservableField objects
 * set bits in mDirtyFlags. executeBindings later takes and clears those bits and refreshes only
 * the view groups whose inputs changed. The local slot numbers used for registration in
 * executeBindings must match the cases in onFieldChange.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseCustomViewModel;

/**
 * Each bit of mDirtyFlags stands for one input, as listed in the flag mapping at the end. All
 * reads and writes of that field happen under the instance lock.
 */
public class ActivityNonAiModeBindingImpl extends ActivityNonAiModeBinding {

    /**
     * Slot plan for the one included layout. Slot 8, the selected-product FrameLayout, hosts
     * no_ai_recycle_item, and the binding for that layout is placed in slot 11.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 through 50 for views found by id alone. Slots 0 to 10 hold the
     * root, the include host and the views tagged in the layout that receive values.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 51 must match the slot count passed to mapBindings and must exceed the highest slot
        // index used, 50.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(8, 
            new String[] {"no_ai_recycle_item"},
            new int[] {11},
            new int[] {R.layout.no_ai_recycle_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_bg_weight, 12);
        sViewsWithIds.put(R.id.arc_iv_tips_icon, 13);
        sViewsWithIds.put(R.id.arc_fl_more, 14);
        sViewsWithIds.put(R.id.tv_scale_desc, 15);
        sViewsWithIds.put(R.id.arc_tv_network_status, 16);
        sViewsWithIds.put(R.id.arc_fl_mode, 17);
        sViewsWithIds.put(R.id.tv_activation, 18);
        sViewsWithIds.put(R.id.productGroupFlexLayout, 19);
        sViewsWithIds.put(R.id.fl_content, 20);
        sViewsWithIds.put(R.id.arc_tv_app_tips, 21);
        sViewsWithIds.put(R.id.arc_rv_content, 22);
        sViewsWithIds.put(R.id.arc_cl_multi_product, 23);
        sViewsWithIds.put(R.id.arc_rv_multi_product, 24);
        sViewsWithIds.put(R.id.arc_tv_multi_product_exit, 25);
        sViewsWithIds.put(R.id.arc_tv_multi_product_print, 26);
        sViewsWithIds.put(R.id.ll_system_time, 27);
        sViewsWithIds.put(R.id.arc_tv_system_time_hint, 28);
        sViewsWithIds.put(R.id.arc_tv_system_time, 29);
        sViewsWithIds.put(R.id.arc_tv_trans_count, 30);
        sViewsWithIds.put(R.id.arc_tv_trans_time, 31);
        sViewsWithIds.put(R.id.arc_tv_version_no, 32);
        sViewsWithIds.put(R.id.arc_tv_license_no, 33);
        sViewsWithIds.put(R.id.arc_tv_ip_address, 34);
        sViewsWithIds.put(R.id.arc_ll_more_info, 35);
        sViewsWithIds.put(R.id.arc_tv_device_sn, 36);
        sViewsWithIds.put(R.id.arc_tv_device_no, 37);
        sViewsWithIds.put(R.id.arc_tv_store_name, 38);
        sViewsWithIds.put(R.id.arc_tv_scale_no, 39);
        sViewsWithIds.put(R.id.cl_operation_area, 40);
        sViewsWithIds.put(R.id.arc_tl_quick_search, 41);
        sViewsWithIds.put(R.id.ll_search, 42);
        sViewsWithIds.put(R.id.iv_search, 43);
        sViewsWithIds.put(R.id.arc_ll_shrink, 44);
        sViewsWithIds.put(R.id.arc_tv_shrink, 45);
        sViewsWithIds.put(R.id.arc_ll_pre, 46);
        sViewsWithIds.put(R.id.arc_iv_pre, 47);
        sViewsWithIds.put(R.id.arc_ll_next, 48);
        sViewsWithIds.put(R.id.arc_iv_next, 49);
        sViewsWithIds.put(R.id.arc_vp_content, 50);
    }

    /**
     * mapBindings walks the root's view tree and fills an array of 51 entries. It finds slots 0 to
     * 10 by tag and slots 12 to 50 through sViewsWithIds, and the second constructor then casts
     * those entries.
     */
    public ActivityNonAiModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    public ActivityNonAiModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, ids 0 to 4, which matches the cases in
        // onFieldChange. Each cast index must agree with the slot tables above, or a
        // ClassCastException follows, or a field gets the wrong view.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (NoAiRecycleItemBinding) bindings[11]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.google.android.material.tabs.TabLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextClock) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (com.mitator.mealrecognition.mvp.view.NoScrollViewPager) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[27]
            , (com.google.android.flexbox.FlexboxLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that let mapBindings locate slots 0 to 10 are cleared once the views are held
        // in fields.
        this.arcClRoot.setTag(null);
        this.arcFlSelectedProduct.setTag(null);
        // Marks the included selected-product binding as contained by this one. Its work is then
        // run from executeBindingsOn at the end of each pass.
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
        // Stores this binding on the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings pass fill every bound view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the single bit 0x40. That bit is part of every mask in
     * executeBindings (0x61, 0x64, 0x68 and 0x70), so one bit forces all four groups to refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated as well, so it redraws in the same pass.
        arcIncludeSelectedProduct.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when any bit is set here or when the included binding still has work. It reads
     * under the same lock that the writers use.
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
     * Only variable id 6 is accepted; the value is cast to NonAIModeViewModel, so an object of
     * another type throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModelRecognize((com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Even a null or unchanged view model sets bit 0x20, which every mask includes, so all views
     * re-read. With null, every text becomes null and every button becomes unchecked.
     */
    @Override
    public void setViewModelRecognize(@Nullable com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel ViewModelRecognize) {
        this.mViewModelRecognize = ViewModelRecognize;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that variable 6 changed, then schedules the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        arcIncludeSelectedProduct.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change callback by the local slot it was registered under. Slots 0 and 2 are the
     * LiveData registered with updateLiveDataRegistration, slots 3 and 4 are the ObservableFields
     * registered with updateRegistration, and slot 1 goes to the included binding. It returns true
     * only when a dirty bit was set.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecognizeUpdateScaleStatusMultiEvent((androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple>) object, fieldId);
            case 1 :
                return onChangeIncludeSelectedProduct((NoAiRecycleItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModelRecognizeProductInfoUpdateMultiEvent((androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings>) object, fieldId);
            case 3 :
                return onChangeViewModelRecognizeSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRecognizeAppTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, which means the whole observable changed, and ORs in
     * its own bit from the flag mapping. Any other fieldId returns false, so no rebind follows.
     */
    public final boolean onChangeViewModelRecognizeUpdateScaleStatusMultiEvent(androidx.lifecycle.MutableLiveData<com.fensaza.product.FlagTriple> ViewModelRecognizeUpdateScaleStatusMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears in none of the masks in executeBindings. It only keeps hasPendingBindings
     * true until the next pass clears it.
     */
    public final boolean onChangeIncludeSelectedProduct(NoAiRecycleItemBinding IncludeSelectedProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecognizeProductInfoUpdateMultiEvent(androidx.lifecycle.MutableLiveData<com.fensaza.product.PrintDisplaySettings> ViewModelRecognizeProductInfoUpdateMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecognizeSearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecognizeAppTips(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeAppTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock before touching views. A change that arrives
     * mid-pass therefore sets a fresh bit for a later pass and is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply whenever the model, an observable or its value is null: texts null,
        // booleans false, and visibility 0, which equals View.VISIBLE.
        boolean viewModelRecognizeSearchIvDeleteVisible = false;
        com.fensaza.product.FlagTriple viewModelRecognizeUpdateScaleStatusMultiEventGetValue = null;
        java.lang.String tareFormatKg = null;
        java.lang.String viewModelRecognizeSearchTextGet = null;
        androidx.lifecycle.LiveData<com.fensaza.product.FlagTriple> viewModelRecognizeUpdateScaleStatusMultiEvent = null;
        // Read once into a local, so the whole pass works against one view model even if
        // setViewModelRecognize runs meanwhile.
        BaseCustomViewModel viewModelRecognize = mViewModelRecognize;
        com.fensaza.product.PrintDisplaySettings viewModelRecognizeProductInfoUpdateMultiEventGetValue = null;
        boolean viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagTwo = false;
        java.lang.String viewModelRecognizeAppTipsGet = null;
        boolean viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagOne = false;
        int viewModelRecognizeSearchIvDeleteVisibleInt0View = 0;
        boolean viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagThree = false;
        java.lang.String weightUnitNetWeightFormat = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventGetValueNetWeightFormat = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventGetValueTareFormat = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeAppTips = null;
        androidx.lifecycle.LiveData<com.fensaza.product.PrintDisplaySettings> viewModelRecognizeProductInfoUpdateMultiEvent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeSearch = null;

        // Mask 0x61 joins the scale status LiveData bit 0x1 with the new-model bit 0x20 and the
        // invalidate-all bit 0x40. Any of these makes the pass re-read the three scale flags.
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModelRecognize != null) {
                    // read viewModelRecognize.updateScaleStatusMultiEvent
                    viewModelRecognizeUpdateScaleStatusMultiEvent = viewModelRecognize.getUpdateScaleStatusMultiEvent();
                }
                // Points slot 0 at the current LiveData, so a later change to it reaches
                // onFieldChange case 0. When the view model is null, slot 0 observes nothing.
                updateLiveDataRegistration(0, viewModelRecognizeUpdateScaleStatusMultiEvent);


                if (viewModelRecognizeUpdateScaleStatusMultiEvent != null) {
                    // read viewModelRecognize.updateScaleStatusMultiEvent.getValue()
                    viewModelRecognizeUpdateScaleStatusMultiEventGetValue = viewModelRecognizeUpdateScaleStatusMultiEvent.getValue();
                }


                // As applied below, flagOne checks the zero button, flagTwo the net-weight button
                // and flagThree the stable button. A null value leaves all three unchecked.
                if (viewModelRecognizeUpdateScaleStatusMultiEventGetValue != null) {
                    // read viewModelRecognize.updateScaleStatusMultiEvent.getValue().flagOne
                    viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagOne = viewModelRecognizeUpdateScaleStatusMultiEventGetValue.flagOne;
                    // read viewModelRecognize.updateScaleStatusMultiEvent.getValue().flagThree
                    viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagThree = viewModelRecognizeUpdateScaleStatusMultiEventGetValue.flagThree;
                    // read viewModelRecognize.updateScaleStatusMultiEvent.getValue().flagTwo
                    viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagTwo = viewModelRecognizeUpdateScaleStatusMultiEventGetValue.flagTwo;
                }

        }
        // Mask 0x64 covers the print settings LiveData bit 0x4 plus the new-model and
        // invalidate-all bits. The settings are observed through slot 2.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModelRecognize != null) {
                    // read viewModelRecognize.productInfoUpdateMultiEvent
                    viewModelRecognizeProductInfoUpdateMultiEvent = viewModelRecognize.getProductInfoUpdateMultiEvent();
                }
                updateLiveDataRegistration(2, viewModelRecognizeProductInfoUpdateMultiEvent);


                if (viewModelRecognizeProductInfoUpdateMultiEvent != null) {
                    // read viewModelRecognize.productInfoUpdateMultiEvent.getValue()
                    viewModelRecognizeProductInfoUpdateMultiEventGetValue = viewModelRecognizeProductInfoUpdateMultiEvent.getValue();
                }


                // The unit and net weight strings go to separate views, and tareFormat gets a "kg"
                // suffix: "0.050" shows as "0.050kg". When the settings value is null, the
                // concatenation yields "nullkg".
                if (viewModelRecognizeProductInfoUpdateMultiEventGetValue != null) {
                    // read viewModelRecognize.productInfoUpdateMultiEvent.getValue().weightUnit
                    weightUnitNetWeightFormat = viewModelRecognizeProductInfoUpdateMultiEventGetValue.weightUnit;
                    // read viewModelRecognize.productInfoUpdateMultiEvent.getValue().netWeightFormat
                    viewModelRecognizeProductInfoUpdateMultiEventGetValueNetWeightFormat = viewModelRecognizeProductInfoUpdateMultiEventGetValue.netWeightFormat;
                    // read viewModelRecognize.productInfoUpdateMultiEvent.getValue().tareFormat
                    viewModelRecognizeProductInfoUpdateMultiEventGetValueTareFormat = viewModelRecognizeProductInfoUpdateMultiEventGetValue.tareFormat;
                }


                // read viewModelRecognize.productInfoUpdateMultiEvent.getValue().tareFormat + "kg"
                tareFormatKg = viewModelRecognizeProductInfoUpdateMultiEventGetValueTareFormat + "kg";

        }
        // Mask 0x68 covers the search text bit 0x8 plus 0x20 and 0x40. updateRegistration is the
        // ObservableField form of the LiveData registration and uses slot 3.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModelRecognize != null) {
                    // read viewModelRecognize.searchText
                    viewModelRecognizeSearch = viewModelRecognize.searchText;
                }
                updateRegistration(3, viewModelRecognizeSearch);


                // TextUtils.isEmpty treats null and "" alike, so a missing model, a missing field
                // and empty text all hide the delete icon. For example, "" gives View.INVISIBLE
                // and "ab" gives View.VISIBLE.
                if (viewModelRecognizeSearch != null) {
                    // read viewModelRecognize.searchText.get()
                    viewModelRecognizeSearchTextGet = viewModelRecognizeSearch.get();
                }


                // read TextUtils.isEmpty(viewModelRecognize.searchText.get())
                viewModelRecognizeSearchIvDeleteVisible = android.text.TextUtils.isEmpty(viewModelRecognizeSearchTextGet);
            // Repeats the outer mask test. The 0x100 or 0x80 bit records which branch applies, and
            // it is ORed into the local copy only, never into mDirtyFlags.
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelRecognizeSearchIvDeleteVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(viewModelRecognize.searchText.get()) ?   View.INVISIBLE  : View.VISIBLE
                viewModelRecognizeSearchIvDeleteVisibleInt0View = ((viewModelRecognizeSearchIvDeleteVisible) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Mask 0x70 covers the app tips bit 0x10 plus 0x20 and 0x40. The tips field is observed
        // through slot 4.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModelRecognize != null) {
                    // read viewModelRecognize.appTips
                    viewModelRecognizeAppTips = viewModelRecognize.appTips;
                }
                updateRegistration(4, viewModelRecognizeAppTips);


                if (viewModelRecognizeAppTips != null) {
                    // read viewModelRecognize.appTips.get()
                    viewModelRecognizeAppTipsGet = viewModelRecognizeAppTips.get();
                }
        }
        // Views are written only after all values are read. Each group uses the same mask as its
        // reads, so a view is set only when one of its inputs changed.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbNetWeight, viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagTwo);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbStable, viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagThree);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcRbZero, viewModelRecognizeUpdateScaleStatusMultiEventGetValueFlagOne);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvSearch, viewModelRecognizeSearchTextGet);
            this.ivSearchDelete.setVisibility(viewModelRecognizeSearchIvDeleteVisibleInt0View);
        }
        // The tare, net weight and unit texts are set together because all three come from one
        // settings object.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTareWeight, tareFormatKg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvWeight, viewModelRecognizeProductInfoUpdateMultiEventGetValueNetWeightFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightUnit, weightUnitNetWeightFormat);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcTvTips, viewModelRecognizeAppTipsGet);
        }
        // Runs the included binding's pending work last, after this layout's own views are set.
        executeBindingsOn(arcIncludeSelectedProduct);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelRecognize.updateScaleStatusMultiEvent
        flag 1 (0x2L): includeSelectedProduct
        flag 2 (0x4L): viewModelRecognize.productInfoUpdateMultiEvent
        flag 3 (0x8L): viewModelRecognize.searchText
        flag 4 (0x10L): viewModelRecognize.appTips
        flag 5 (0x20L): viewModelRecognize
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): searchText not empty ? View.VISIBLE
        flag 8 (0x100L): searchText empty ? View.INVISIBLE
    flag mapping end*/
}
