/*
 * Binds a settings layout that shows three editable text values from the view model's storeId,
 * deviceIp and deviceType observable fields. It wires three row containers to view-model click
 * commands and forwards a click listener to an included header binding. Setters, observable-field
 * callbacks and invalidateAll only record bits in mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears those bits and pushes just the affected values into
 * the views. Text typed into the three text views flows back through the inverse listeners into
 * the same fields, so data moves both ways. The header is a contained binding whose pending state,
 * lifecycle owner and execution follow this one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;

public class ActivitySettingsLianhuaProductManagerBindingImpl extends ActivitySettingsLianhuaProductManagerBinding  {

    /**
     * Describes the single include at root index 0, which places the header layout at binding slot
     * 7 of the nine mapped views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 9 matches the nine slots passed to mapBindings: slots 0 to 6 are the tagged bound
        // views, 7 is the header include and 8 is the view that only has an id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {7},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        // Views with an id but no binding expression; tv_getProducts lands in slot 8 and is handed
        // to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.tv_getProducts, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * mboundView0 only has its tag cleared; mboundView1, 3 and 5 receive click commands;
     * mboundView2, 4 and 6 show and edit storeId, deviceIp and deviceType respectively.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    public InverseBindingListener tvFirstValueandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of mboundView2 changes and copies it into viewModel.storeId; the text
        // is dropped when either the view model or that field is null, for example before
        // setViewModel has been called.
        @Override
        public void onChange() {
            // Inverse of viewModel.storeId.get()
            //         is viewModel.storeId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.storeId != null
            boolean viewModelStoreIdJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaProductManagerViewModel viewModel = mViewModel;
            // viewModel.storeId
            androidx.databinding.ObservableField<java.lang.String> viewModelStoreId = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStoreId = viewModel.storeId;
                viewModelStoreIdJavaLangObjectNull = (viewModelStoreId) != (null);
                if (viewModelStoreIdJavaLangObjectNull) {

                    viewModelStoreId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path as the storeId listener, but from mboundView4 into viewModel.deviceIp.
     */
    public InverseBindingListener tvSecondValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceIp.get()
            //         is viewModel.deviceIp.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel.deviceIp
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp = null;
            // viewModel.deviceIp != null
            boolean viewModelDeviceIpJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaProductManagerViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDeviceIp = viewModel.deviceIp;
                viewModelDeviceIpJavaLangObjectNull = (viewModelDeviceIp) != (null);
                if (viewModelDeviceIpJavaLangObjectNull) {

                    viewModelDeviceIp.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path again, from mboundView6 into viewModel.deviceType.
     */
    public InverseBindingListener tvThirdValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceType.get()
            //         is viewModel.deviceType.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.deviceType != null
            boolean viewModelDeviceTypeJavaLangObjectNull = false;
            // viewModel.deviceType
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceType = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaProductManagerViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDeviceType = viewModel.deviceType;
                viewModelDeviceTypeJavaLangObjectNull = (viewModelDeviceType) != (null);
                if (viewModelDeviceTypeJavaLangObjectNull) {

                    viewModelDeviceType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flags
    public long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills a nine-slot array using sIncludes and
     * sViewsWithIds, and the other constructor then unpacks that array.
     */
    public ActivitySettingsLianhuaProductManagerBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsLianhuaProductManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 4 local observable slots, matching the onFieldChange ids 0 to 3: deviceIp,
        // deviceType, storeId and the header binding.
        super(bindingComponent, root, 4
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Makes the header a child binding, so its changes arrive through onFieldChange slot 3 and
        // its bindings run from executeBindings.
        setContainedBinding(this.llHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured, removing the marker that the
        // mapping step used to find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Starts with the full-refresh bit, so the first executeBindings fills every view and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is part of every mask tested in
                // executeBindings; any other bits would be redundant.
                mDirtyFlags = 0x40L;
        }
        // The header is refreshed too, since its bindings are executed from this class.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending for this binding.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter called with a variable id: id 1 goes to setListener, id 4 to setViewModel,
     * and any other id returns false to report that nothing was applied. A value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setListener((android.view.View.OnClickListener) variable);
            }
            else if (4 == variableId) {
                setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaProductManagerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x10 only re-runs the header click wiring, which is tested under mask 0x50 in
            // executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaProductManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 re-reads all three fields and all three commands, because a new view model
            // replaces every source.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included header uses the same lifecycle as this binding.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from a registered observable by its local slot: 0 deviceIp, 1 deviceType, 2
     * storeId, 3 header; an unknown slot returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceIp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStoreId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLlHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        // Only fieldId 0, the whole-object change, sets a bit; any other property id returns false
        // and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDeviceIp(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceIp, int fieldId) {
        // Sets bit 0x1, which on its own makes executeBindings refresh only mboundView4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStoreId(androidx.databinding.ObservableField<java.lang.String> ViewModelStoreId, int fieldId) {
        // Bit 0x4 on its own refreshes only mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDeviceType(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceType, int fieldId) {
        // Bit 0x2 on its own refreshes only mboundView6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * mDirtyFlags bits: 0x1 deviceIp, 0x2 deviceType, 0x4 storeId, 0x8 header, 0x10 listener, 0x20
     * view model, 0x40 full refresh. Example: an edit to deviceIp sets 0x1, and 0x1 & 0x67 is
     * nonzero. Of the inner blocks only the 0x61 one then reads and re-registers deviceIp, and
     * only mboundView4 receives new text.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelDeviceTypeCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStoreId = null;
        android.view.View.OnClickListener listener = mListener;
        BindingCommand viewModelStoreIdCommand = null;
        java.lang.String viewModelDeviceIpGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceType = null;
        BindingCommand viewModelDeviceIpCommand = null;
        java.lang.String viewModelStoreIdGet = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaProductManagerViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp = null;

        // 0x67 covers every bit that needs a view-model read; a change to only the listener or
        // header (0x10 or 0x8) skips this whole block.
        if ((dirtyFlags & 0x67L) != 0) {

            if ((dirtyFlags & 0x60L) != 0) {
                // With a null view model the three commands stay null and are bound as null.
                if (viewModel != null) {
                    // read viewModel.storeIdCommand
                    viewModelStoreIdCommand = viewModel.storeIdCommand;
                    // read viewModel.deviceIpCommand
                    viewModelDeviceIpCommand = viewModel.deviceIpCommand;
                    // read viewModel.deviceTypeCommand
                    viewModelDeviceTypeCommand = viewModel.deviceTypeCommand;
                }
            }

            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.deviceIp
                    viewModelDeviceIp = viewModel.deviceIp;
                }
                // Re-registers slot 0 to the current field, dropping the observer on a field from
                // a replaced view model; a null field just unregisters the slot.
                updateRegistration(0, viewModelDeviceIp);

                if (viewModelDeviceIp != null) {
                    // read viewModel.deviceIp.get()
                    viewModelDeviceIpGet = viewModelDeviceIp.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.deviceType
                    viewModelDeviceType = viewModel.deviceType;
                }
                updateRegistration(1, viewModelDeviceType);

                if (viewModelDeviceType != null) {
                    // read viewModel.deviceType.get()
                    viewModelDeviceTypeGet = viewModelDeviceType.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.storeId
                    viewModelStoreId = viewModel.storeId;
                }
                updateRegistration(2, viewModelStoreId);

                if (viewModelStoreId != null) {
                    // read viewModel.storeId.get()
                    viewModelStoreIdGet = viewModelStoreId.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {
            llHeader.setOnClick(listener);
        }
        // Commands are re-applied only for a new view model or a full refresh, since they are
        // plain fields that are not observed.
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindingAdapters.onClickCommand(this.mboundView1, viewModelStoreIdCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView3, viewModelDeviceIpCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView5, viewModelDeviceTypeCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The library adapter leaves the view alone when the text is unchanged, so text that
            // the inverse listener wrote back into storeId does not start a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStoreIdGet);
        }
        // Text watchers are attached only on a full refresh, which the constructor and
        // invalidateAll trigger, not on every pass.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, tvFirstValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, tvSecondValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, tvThirdValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDeviceIpGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDeviceTypeGet);
        }
        // Runs the header's own pending bindings last, after its click listener has been set
        // above.
        executeBindingsOn(llHeader);
    }
}
