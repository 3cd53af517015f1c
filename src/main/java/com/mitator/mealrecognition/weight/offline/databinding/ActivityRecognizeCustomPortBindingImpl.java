/*
 * Implements the binding by locating the layout's views in a 40-slot array, handing them to the
 * base class in field order, and keeping several views in step with a RecognizeViewModel. Each
 * watched value (three ObservableField strings, two MutableLiveData events) plus the included
 * binding is registered under a local id 0–5; a change, a new view model or invalidateAll ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings takes and clears that mask under the
 * object's lock, re-reads only the values whose bits are set, renews the observer registrations on
 * whatever objects the model now holds, and then writes text, checked states and a visibility into
 * the views. The included selected-product binding is invalidated, checked for pending work, given
 * the lifecycle owner and rebound together with this one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensaza.product.FlagTriple;
import com.fensaza.product.PrintDisplaySettings;
import com.mitator.fresh_v3.R;

public class ActivityRecognizeCustomPortBindingImpl extends ActivityRecognizeCustomPortBinding {

    /**
     * Describes the one include in the layout: inside the view in slot 9 (arcpFlSelectedProduct),
     * the custom_item_recognize_recycler_view layout is bound and its binding is stored in slot
     * 12.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for the views that are found by id; slots 0–11 are instead
     * found by their tags and slot 12 is the include.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 40 must equal the count passed to mapBindings, since slots 0–39 are all read by
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(9,
            new String[] {"custom_item_recognize_recycler_view"},
            new int[] {12},
            new int[] {R.layout.custom_item_recognize_recycler_view});
        // Covers slots 13 through 39, so together with 0–12 every one of the 40 slots is filled.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arcp_view_port_flag, 13);
        sViewsWithIds.put(R.id.cl_bg_weight, 14);
        sViewsWithIds.put(R.id.arcp_iv_tips_icon, 15);
        sViewsWithIds.put(R.id.arcp_fl_more, 16);
        sViewsWithIds.put(R.id.arc_fl_mode, 17);
        sViewsWithIds.put(R.id.tv_activation, 18);
        sViewsWithIds.put(R.id.arc_fl_img, 19);
        sViewsWithIds.put(R.id.fl_content, 20);
        sViewsWithIds.put(R.id.arcp_iv_empty, 21);
        sViewsWithIds.put(R.id.arcp_tv_app_tips, 22);
        sViewsWithIds.put(R.id.arcp_rv_content, 23);
        sViewsWithIds.put(R.id.arcp_cl_multi_product, 24);
        sViewsWithIds.put(R.id.arcp_rv_multi_product, 25);
        sViewsWithIds.put(R.id.arcp_tv_multi_product_exit, 26);
        sViewsWithIds.put(R.id.arcp_tv_multi_product_print, 27);
        sViewsWithIds.put(R.id.arcp_fl_camera, 28);
        sViewsWithIds.put(R.id.arcp_sv_camera, 29);
        sViewsWithIds.put(R.id.arcp_civ_view, 30);
        sViewsWithIds.put(R.id.cl_operation_area, 31);
        sViewsWithIds.put(R.id.arcp_tl_quick_search, 32);
        sViewsWithIds.put(R.id.arcp_vp_content, 33);
        sViewsWithIds.put(R.id.arcp_ll_re_recognize, 34);
        sViewsWithIds.put(R.id.arcp_tv_re_recognize, 35);
        sViewsWithIds.put(R.id.ll_search, 36);
        sViewsWithIds.put(R.id.iv_search, 37);
        sViewsWithIds.put(R.id.arcp_ll_shrink, 38);
        sViewsWithIds.put(R.id.arcp_tv_shrink, 39);
    }

    /**
     * mapBindings walks the tree under root once and returns the 40-element array that the other
     * constructor unpacks.
     */
    public ActivityRecognizeCustomPortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast pulls a fixed slot, for example slot 19 becomes arcFlImg and slot 0 the root
     * ConstraintLayout arcpClRoot; reordering either the slots or the base-class parameters would
     * pair views with the wrong fields or throw ClassCastException.
     */
    public ActivityRecognizeCustomPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves the observable slots 0–5 that onFieldChange switches on.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (com.mitator.cameralibrary.camera.view.SFCameraPointCropView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBinding) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView) bindings[29]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            , (com.mitator.mealrecognition.mvp.view.NoScrollViewPager) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        // Slots 0–11 were located through their tags during mapBindings; clearing the tags leaves
        // them at null once the views are stored in fields.
        this.arcFlTv.setTag(null);
        this.arcpClRoot.setTag(null);
        this.arcpFlSelectedProduct.setTag(null);
        // Links the included binding to this one, so a change in it reaches onFieldChange under
        // local id 1.
        setContainedBinding(this.arcpIncludeSelectedProduct);
        this.arcpRbNetWeight.setTag(null);
        this.arcpRbStable.setTag(null);
        this.arcpRbZero.setTag(null);
        this.arcpTvSearch.setTag(null);
        this.arcpTvTareWeight.setTag(null);
        this.arcpTvTips.setTag(null);
        this.arcpTvWeight.setTag(null);
        this.ivSearchDelete.setTag(null);
        this.weightUnit.setTag(null);
        // Associates the root view with this binding, so a later lookup of the binding from that
        // view finds this instance.
        setRootTag(root);
        // Sets the invalidateAll bit so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        arcpIncludeSelectedProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (arcpIncludeSelectedProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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

    @Override
    public void setViewModelRecognize(@Nullable com.mitator.mealrecognition.mvp.activity.RecognizeViewModel ViewModelRecognize) {
        this.mViewModelRecognize = ViewModelRecognize;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        arcpIncludeSelectedProduct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecognizeTrialModeTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeArcpIncludeSelectedProduct((com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelRecognizeUpdateScaleStatusMultiEvent((androidx.lifecycle.MutableLiveData<FlagTriple>) object, fieldId);
            case 3 :
                return onChangeViewModelRecognizeProductInfoUpdateMultiEvent((androidx.lifecycle.MutableLiveData<PrintDisplaySettings>) object, fieldId);
            case 4 :
                return onChangeViewModelRecognizeSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRecognizeAppTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole observed object, sets the bit; notifications for any
     * other field id are ignored and return false.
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
     * Bit 0x2 appears in none of the masks tested in executeBindings; the include is refreshed
     * anyway by the executeBindingsOn call at the end of every pass.
     */
    public final boolean onChangeArcpIncludeSelectedProduct(com.mitator.mealrecognition.weight.offline.databinding.CustomItemRecognizeRecyclerViewBinding ArcpIncludeSelectedProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecognizeUpdateScaleStatusMultiEvent(androidx.lifecycle.MutableLiveData<FlagTriple> ViewModelRecognizeUpdateScaleStatusMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecognizeProductInfoUpdateMultiEvent(androidx.lifecycle.MutableLiveData<PrintDisplaySettings> ViewModelRecognizeProductInfoUpdateMultiEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecognizeSearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecognizeAppTips(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeAppTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the model or a value is null: null text,
        // unchecked radio buttons and visibility 0.
        java.lang.String viewModelRecognizeTrialModeTips = null;
        androidx.lifecycle.MutableLiveData<FlagTriple> viewModelRecognizeUpdateScaleStatusMultiEvent = null;
        // Read once into a local so the whole pass uses one model even if the setter runs
        // concurrently.
        com.mitator.mealrecognition.mvp.activity.RecognizeViewModel viewModelRecognize = mViewModelRecognize;
        java.lang.String viewModelRecognizeSearchTextGet = null;
        java.lang.String viewModelRecognizeAppTipsGet = null;
        int viewModelRecognizeSearchTextEmpty1Ivvisible = 0;
        boolean viewModelRecognizeUpdateScaleStatusMultiEventFlagThree = false;
        boolean viewModelRecognizeSearchTextEmpty = false;
        boolean viewModelRecognizeUpdateScaleStatusMultiEventFlagTwo = false;
        boolean viewModelRecognizeUpdateScaleStatusMultiEventFlagOne = false;
        FlagTriple viewModelRecognizeUpdateScaleStatusMultiEventValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeSearchText = null;
        androidx.lifecycle.MutableLiveData<PrintDisplaySettings> viewModelRecognizeProductInfoUpdateMultiEvent = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventTareFormatKg = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeAppTips = null;
        PrintDisplaySettings viewModelRecognizeProductInfoUpdateMultiEventValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeTrialModeTips1 = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventTareFormat = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventWeightUnit = null;
        java.lang.String viewModelRecognizeProductInfoUpdateMultiEventNetWeightFormat = null;

        // 0xfd is every bit from 0x1 to 0x80 except 0x2, so a change in the included binding alone
        // skips this block.
        if ((dirtyFlags & 0xfdL) != 0) {

            // Runs when trialModeTips itself changed, the model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModelRecognize != null) {
                    // read viewModel.trialModeTips
                    viewModelRecognizeTrialModeTips1 = viewModelRecognize.TrialModeTips;
                }
                // Called even with null so that replacing or clearing the model drops the observer
                // on the old field before watching the new one.
                updateRegistration(0, viewModelRecognizeTrialModeTips1);


                if (viewModelRecognizeTrialModeTips1 != null) {
                    // read viewModel.trialModeTips.get()
                    viewModelRecognizeTrialModeTips = viewModelRecognizeTrialModeTips1.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModelRecognize != null) {
                    // read viewModel.updateScaleStatusMultiEvent
                    viewModelRecognizeUpdateScaleStatusMultiEvent = viewModelRecognize.getUpdateScaleStatusMultiEvent();
                }
                // Uses the LiveData form of registration, which observes through the lifecycle
                // owner set in setLifecycleOwner.
                updateLiveDataRegistration(2, viewModelRecognizeUpdateScaleStatusMultiEvent);


                if (viewModelRecognizeUpdateScaleStatusMultiEvent != null) {
                    // read viewModel.updateScaleStatusMultiEvent.getValue()
                    viewModelRecognizeUpdateScaleStatusMultiEventValue = viewModelRecognizeUpdateScaleStatusMultiEvent.getValue();
                }


                // When the event holds no value all three flags stay false, so the three radio
                // buttons are unchecked.
                if (viewModelRecognizeUpdateScaleStatusMultiEventValue != null) {
                    // read viewModel.updateScaleStatusMultiEvent.getValue().flagThree
                    viewModelRecognizeUpdateScaleStatusMultiEventFlagThree = viewModelRecognizeUpdateScaleStatusMultiEventValue.flagThree;
                    // read viewModel.updateScaleStatusMultiEvent.getValue().flagOne
                    viewModelRecognizeUpdateScaleStatusMultiEventFlagOne = viewModelRecognizeUpdateScaleStatusMultiEventValue.flagOne;
                    // read viewModel.updateScaleStatusMultiEvent.getValue().flagTwo
                    viewModelRecognizeUpdateScaleStatusMultiEventFlagTwo = viewModelRecognizeUpdateScaleStatusMultiEventValue.flagTwo;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModelRecognize != null) {
                    // read viewModel.productInfoUpdateMultiEvent
                    viewModelRecognizeProductInfoUpdateMultiEvent = viewModelRecognize.getProductInfoUpdateMultiEvent();
                }
                // Re-registers under slot 3, so a new value posted to this event sets bit 0x8
                // through onChangeViewModelRecognizeProductInfoUpdateMultiEvent.
                updateLiveDataRegistration(3, viewModelRecognizeProductInfoUpdateMultiEvent);


                if (viewModelRecognizeProductInfoUpdateMultiEvent != null) {
                    // read viewModel.productInfoUpdateMultiEvent.getValue()
                    viewModelRecognizeProductInfoUpdateMultiEventValue = viewModelRecognizeProductInfoUpdateMultiEvent.getValue();
                }


                // The three strings are copied as stored; only the tare text is changed
                // afterwards, by appending "kg", so a tareFormat of "0.25" is shown as "0.25kg".
                if (viewModelRecognizeProductInfoUpdateMultiEventValue != null) {
                    // read viewModel.productInfoUpdateMultiEvent.getValue().weightUnit
                    viewModelRecognizeProductInfoUpdateMultiEventWeightUnit = viewModelRecognizeProductInfoUpdateMultiEventValue.weightUnit;
                    // read viewModel.productInfoUpdateMultiEvent.getValue().tareFormat
                    viewModelRecognizeProductInfoUpdateMultiEventTareFormat = viewModelRecognizeProductInfoUpdateMultiEventValue.tareFormat;
                    // read viewModel.productInfoUpdateMultiEvent.getValue().netWeightFormat
                    viewModelRecognizeProductInfoUpdateMultiEventNetWeightFormat = viewModelRecognizeProductInfoUpdateMultiEventValue.netWeightFormat;
                }


                // read (viewModel.productInfoUpdateMultiEvent.getValue().tareFormat) + "kg"
                viewModelRecognizeProductInfoUpdateMultiEventTareFormatKg = (viewModelRecognizeProductInfoUpdateMultiEventTareFormat) + "kg";
            }
            // The search text drives two views: the text itself and the visibility of the delete
            // icon.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModelRecognize != null) {
                    // read viewModel.searchText
                    viewModelRecognizeSearchText = viewModelRecognize.searchText;
                }
                updateRegistration(4, viewModelRecognizeSearchText);


                if (viewModelRecognizeSearchText != null) {
                    // read viewModel.searchText.get()
                    viewModelRecognizeSearchTextGet = viewModelRecognizeSearchText.get();
                }


                // read TextUtils.isEmpty(viewModel.searchText.get())
                viewModelRecognizeSearchTextEmpty = android.text.TextUtils.isEmpty(viewModelRecognizeSearchTextGet);
                // Records which branch was taken in bits 0x200 or 0x100 of the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelRecognizeSearchTextEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.searchText.get()) ? View.INVISIBLE : View.VISIBLE
                viewModelRecognizeSearchTextEmpty1Ivvisible = ((viewModelRecognizeSearchTextEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Runs when appTips changed, the model was replaced or everything was invalidated.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModelRecognize != null) {
                    // read viewModel.appTips
                    viewModelRecognizeAppTips = viewModelRecognize.appTips;
                }
                updateRegistration(5, viewModelRecognizeAppTips);


                if (viewModelRecognizeAppTips != null) {
                    // read viewModel.appTips.get()
                    viewModelRecognizeAppTipsGet = viewModelRecognizeAppTips.get();
                }
            }
        }
        // Views are written only for groups whose bits are set, so a change in one value leaves
        // the views bound to the others untouched.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcFlTv, viewModelRecognizeTrialModeTips);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The pairing is fixed: flagTwo checks arcpRbNetWeight, flagThree checks arcpRbStable
            // and flagOne checks arcpRbZero.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcpRbNetWeight, viewModelRecognizeUpdateScaleStatusMultiEventFlagTwo);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcpRbStable, viewModelRecognizeUpdateScaleStatusMultiEventFlagThree);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.arcpRbZero, viewModelRecognizeUpdateScaleStatusMultiEventFlagOne);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcpTvSearch, viewModelRecognizeSearchTextGet);
            // INVISIBLE rather than GONE keeps the icon's space in the layout while it is hidden.
            this.ivSearchDelete.setVisibility(viewModelRecognizeSearchTextEmpty1Ivvisible);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The three product-info views always update together because they come from the same
            // event value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcpTvTareWeight, viewModelRecognizeProductInfoUpdateMultiEventTareFormatKg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcpTvWeight, viewModelRecognizeProductInfoUpdateMultiEventNetWeightFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightUnit, viewModelRecognizeProductInfoUpdateMultiEventWeightUnit);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arcpTvTips, viewModelRecognizeAppTipsGet);
        }
        // Runs on every pass, whatever the mask held, so the included binding applies its own
        // pending changes after this binding's views are written.
        executeBindingsOn(arcpIncludeSelectedProduct);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.trialModeTips
        flag 1 (0x2L): arcpIncludeSelectedProduct
        flag 2 (0x4L): viewModel.updateScaleStatusMultiEvent
        flag 3 (0x8L): viewModel.productInfoUpdateMultiEvent
        flag 4 (0x10L): viewModel.searchText
        flag 5 (0x20L): viewModel.appTips
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.searchText.get()) is false, View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.searchText.get()) is true, View.INVISIBLE
    flag mapping end*/
}
