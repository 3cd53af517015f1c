/*
 * Binds the quick-setup settings screen's views to a view model and a click listener, with eight
 * text fields bound both ways. The constructor places the 22 view slots, links two included
 * sub-bindings and calls invalidateAll. Setters and observable-field callbacks then OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads only the view-model values whose bit (or the viewModel or invalidateAll bit) is set,
 * pushes them into the views, and finally runs the included bindings. Each textRowNListener
 * carries user edits the other way, from a TextView back into the matching ObservableField of the
 * current view model.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.fensaza.viewadapter.ViewBindingAdapters;
import com.fensaza.command.BindingCommand;

/**
 * 快速设置
 */
public class ActivitySettingLianhuaQuickSetupBindingImpl extends ActivitySettingLianhuaQuickSetupBinding  {

    /**
     * Include table sized for all 22 binding slots; it tells mapBindings which slots are filled by
     * inflating another layout's binding rather than by a plain view.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The root view (slot 0) contains the header layout, whose binding is stored in slot 15
        // and later exposed as llHeader.
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {15},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        // The view in slot 1 contains the cameras layout, whose binding goes to slot 16 and is
        // later exposed as llCameras.
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_cameras"},
            new int[] {16},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_cameras});
        // Maps layout view ids to slots 17–21 so mapBindings can place those id-bearing views; the
        // views in slots 0–14 carry no entry here and are located by the binding tags that the
        // constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_changer_cameraType, 17);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_changer_cameraId, 18);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_product_service, 19);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_ProductDetialIsEqualPLU, 20);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_ProductDetialIsEqualPLU, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Bound views held by slot number: the TextViews in slots 3, 5, 6, 7, 9, 10, 12 and 14 show
     * view-model strings and feed edits back, the LinearLayouts in slots 2, 4, 8, 11 and 13
     * receive click commands, and slots 0 and 1 host the two includes.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.LinearLayout mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.LinearLayout mboundView13;
    @NonNull
    public final android.widget.TextView mboundView14;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;

    /**
     * Walks the inflated view tree once through mapBindings, which fills a 22-entry array indexed
     * by slot, and hands that array to the constructor below.
     */
    public ActivitySettingLianhuaQuickSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivitySettingLianhuaQuickSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed up is the number of observable slots (0–9) that onFieldChange handles; the
        // casts pick the id-bearing views and the two included bindings out of slots 15–21 so the
        // base class can expose them as named fields.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[21]
            , (ActivitySettingsCamerasBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (ActivitySettingsHeaderBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Links the two included bindings to this one as their container, so they act as children
        // of this binding rather than standalone ones.
        setContainedBinding(this.llCameras);
        setContainedBinding(this.llHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to locate each view leaves the view's tag free;
        // the same is done for every slot from 0 to 14.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Construction ends by marking everything stale; the first executeBindings pass then reads
        // every value, registers every observer and installs the text watchers.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of this binding and both included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: every mask tested in executeBindings
                // contains 0x1000, so any bits already pending would add nothing.
                mDirtyFlags = 0x1000L;
        }
        // The includes are invalidated as well, because executeBindingsOn at the end of
        // executeBindings only runs whatever work they already have pending.
        llHeader.invalidateAll();
        llCameras.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true when this binding has dirty bits or either included binding has pending work;
     * only the own flags are read under the lock, the children are asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        if (llCameras.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by id: 1 is the click listener and 4 is the view model; any other id
     * returns false so the caller knows this layout has no such variable. A value of the wrong
     * type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, then sets bit 0x400; together with 0x1000 this forms mask 0x1400 in
     * executeBindings, which hands the listener to both included bindings.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is part of every view-model mask (for example 0x800 & 0x1801 is non-zero), so
     * swapping the view model re-reads all eight fields and moves every observer registration to
     * the new view model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is forwarded so both includes observe under the same owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
        llCameras.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot that updateRegistration registered: 0, 1 and 4–9 are the view
     * model's ObservableFields, while 2 and 3 are the included bindings; any unknown slot returns
     * false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErpPriceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAppPriceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
            case 3 :
                return onChangeLlCameras((ActivitySettingsCamerasBinding) object, fieldId);
            case 4 :
                return onChangeViewModelPosNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDeviceAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelChainName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelStoreName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelProductTransferProtocol((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what an ObservableField reports when its whole value is set; only then is bit
     * 0x1 raised, and returning true tells the base class to schedule a rebind. Any other field id
     * is ignored.
     */
    public final boolean onChangeViewModelErpPriceUnit(androidx.databinding.ObservableField<java.lang.String> ViewModelErpPriceUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, raising bit 0x2, which feeds only masks 0x1bf3 and 0x1802 (the
     * appPriceUnit read and the slot-14 TextView).
     */
    public final boolean onChangeViewModelAppPriceUnit(androidx.databinding.ObservableField<java.lang.String> ViewModelAppPriceUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears in no mask in executeBindings; it only makes mDirtyFlags non-zero, so
     * hasPendingBindings reports true and the next pass still reaches executeBindingsOn for the
     * includes.
     */
    public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 works like 0x4 above: it is tested by no mask and only keeps a pass pending for the
     * included bindings.
     */
    public final boolean onChangeLlCameras(ActivitySettingsCamerasBinding LlCameras, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises bit 0x10, which drives the posNum read and the slot-5 TextView.
     */
    public final boolean onChangeViewModelPosNum(androidx.databinding.ObservableField<java.lang.String> ViewModelPosNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises bit 0x20, which drives the deviceAddress read and the slot-6 TextView.
     */
    public final boolean onChangeViewModelDeviceAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises bit 0x40, which drives the chainName read and the slot-10 TextView.
     */
    public final boolean onChangeViewModelChainName(androidx.databinding.ObservableField<java.lang.String> ViewModelChainName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises bit 0x80, which drives the storeName read and the slot-3 TextView.
     */
    public final boolean onChangeViewModelStoreName(androidx.databinding.ObservableField<java.lang.String> ViewModelStoreName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises bit 0x100, which drives the deviceName read and the slot-7 TextView.
     */
    public final boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises bit 0x200, which drives the productTransferProtocol read and the slot-9 TextView.
     */
    public final boolean onChangeViewModelProductTransferProtocol(androidx.databinding.ObservableField<java.lang.String> ViewModelProductTransferProtocol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases: first it reads view-model values for the dirty bits
     * into locals, then it writes those locals into views. Each write is guarded by the same mask
     * as its read, so a view is touched only when its source or the view model changed or a full
     * invalidation is pending.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass rather than being lost or applied half-way.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null; when viewModel or one of its fields is null, the read is skipped
        // and the matching TextView is given null text.
        java.lang.String viewModelErpPriceUnitGet = null;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String viewModelProductTransferProtocolGet = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAppPriceUnit = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErpPriceUnit = null;
        java.lang.String viewModelPosNumGet = null;
        java.lang.String viewModelAppPriceUnitGet = null;
        java.lang.String viewModelDeviceAddressGet = null;
        java.lang.String viewModelChainNameGet = null;
        java.lang.String viewModelStoreNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStoreName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPosNum = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        BindingCommand viewModelErpUnitAction = null;
        BindingCommand viewModelStoreNameAction = null;
        BindingCommand viewModelPosNumAction = null;
        java.lang.String viewModelDeviceNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelChainName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProductTransferProtocol = null;
        BindingCommand viewModelAppUnitAction = null;
        BindingCommand viewModelProductTransferProtocolAction = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceAddress = null;

        // 0x1bf3 is bits 0, 1, 4–9, 11 and 12, which covers every bit that requires reading the
        // view model. A listener-only change (0x400 & 0x1bf3 == 0) skips this whole block.
        if ((dirtyFlags & 0x1bf3L) != 0) {


            // Example: erpPriceUnit.set makes dirtyFlags 0x1; 0x1 & 0x1801 is non-zero, so only
            // this block runs, while 0x1 & 0x1802 and the other masks are zero.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.erpPriceUnit
                        viewModelErpPriceUnit = viewModel.erpPriceUnit;
                    }
                    // Points observable slot 0 at the current field, or clears it when the field
                    // or view model is null, so later set() calls on that field arrive in
                    // onFieldChange case 0.
                    updateRegistration(0, viewModelErpPriceUnit);


                    if (viewModelErpPriceUnit != null) {
                        // read viewModel.erpPriceUnit.get()
                        viewModelErpPriceUnitGet = viewModelErpPriceUnit.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appPriceUnit
                        viewModelAppPriceUnit = viewModel.appPriceUnit;
                    }
                    updateRegistration(1, viewModelAppPriceUnit);


                    if (viewModelAppPriceUnit != null) {
                        // read viewModel.appPriceUnit.get()
                        viewModelAppPriceUnitGet = viewModelAppPriceUnit.get();
                    }
            }
            // Commands are plain fields with no observer, so they are re-read only when the view
            // model is replaced or everything is invalidated. The productTransferProtocol command
            // is taken from the view model's transferProtocolAction field.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.erpUnitAction
                        viewModelErpUnitAction = viewModel.erpUnitAction;
                        // read viewModel.storeNameAction
                        viewModelStoreNameAction = viewModel.storeNameAction;
                        // read viewModel.posNumAction
                        viewModelPosNumAction = viewModel.posNumAction;
                        // read viewModel.productTransferProtocolAction
                        viewModelProductTransferProtocolAction = viewModel.transferProtocolAction;
                        // read viewModel.appUnitAction
                        viewModelAppUnitAction = viewModel.appUnitAction;
                    }
            }
            // The same read, register and get sequence as above; the posNum field is registered in
            // slot 4.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.posNum
                        viewModelPosNum = viewModel.posNum;
                    }
                    updateRegistration(4, viewModelPosNum);


                    if (viewModelPosNum != null) {
                        // read viewModel.posNum.get()
                        viewModelPosNumGet = viewModelPosNum.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceAddress
                        viewModelDeviceAddress = viewModel.deviceAddress;
                    }
                    updateRegistration(5, viewModelDeviceAddress);


                    if (viewModelDeviceAddress != null) {
                        // read viewModel.deviceAddress.get()
                        viewModelDeviceAddressGet = viewModelDeviceAddress.get();
                    }
            }
            // The chainName field is registered in slot 6, and mask 0x1840 also guards the write
            // to the slot-10 TextView further down.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chainName
                        viewModelChainName = viewModel.chainName;
                    }
                    updateRegistration(6, viewModelChainName);


                    if (viewModelChainName != null) {
                        // read viewModel.chainName.get()
                        viewModelChainNameGet = viewModelChainName.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.storeName
                        viewModelStoreName = viewModel.storeName;
                    }
                    updateRegistration(7, viewModelStoreName);


                    if (viewModelStoreName != null) {
                        // read viewModel.storeName.get()
                        viewModelStoreNameGet = viewModelStoreName.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceName
                        viewModelDeviceName = viewModel.deviceName;
                    }
                    updateRegistration(8, viewModelDeviceName);


                    if (viewModelDeviceName != null) {
                        // read viewModel.deviceName.get()
                        viewModelDeviceNameGet = viewModelDeviceName.get();
                    }
            }
            // The productTransferProtocol field is registered in slot 9 and shown in the slot-9
            // TextView.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productTransferProtocol
                        viewModelProductTransferProtocol = viewModel.productTransferProtocol;
                    }
                    updateRegistration(9, viewModelProductTransferProtocol);


                    if (viewModelProductTransferProtocol != null) {
                        // read viewModel.productTransferProtocol.get()
                        viewModelProductTransferProtocolGet = viewModelProductTransferProtocol.get();
                    }
            }
        }
        // A new listener, or a full invalidation, passes the current listener (possibly null) to
        // both included bindings.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.llCameras.setOnClick(listener);
            this.llHeader.setOnClick(listener);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelChainNameGet);
        }
        // The text watchers are installed only on a full invalidation, in practice the first pass.
        // The listeners read mViewModel each time they fire, so a later setViewModel does not need
        // to install them again.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow1Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow2Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow3Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow4Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow5Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow6Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow7Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textRow8Listener);
        }
        // Binds each command to a click on its row container; this runs when the view model
        // changes or on invalidation, and a null view model passes null commands.
        if ((dirtyFlags & 0x1800L) != 0) {

            ViewBindingAdapters.bindClickCommand(this.mboundView11, viewModelErpUnitAction, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView13, viewModelAppUnitAction, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView2, viewModelStoreNameAction, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView4, viewModelPosNumAction, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView8, viewModelProductTransferProtocolAction, false);
        }
        // Each setText below uses the same mask as its read above, so it receives the value just
        // fetched.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelErpPriceUnitGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelAppPriceUnitGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStoreNameGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPosNumGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDeviceAddressGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelProductTransferProtocolGet);
        }
        // The includes run after this binding's own writes, so a listener set in this pass reaches
        // their views in the same pass.
        executeBindingsOn(llHeader);
        executeBindingsOn(llCameras);
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener textRow1Listener = new androidx.databinding.InverseBindingListener() {
        // Copies the slot-10 TextView's current text into viewModel.chainName whenever the text
        // changes.
        @Override
        public void onChange() {
            // Inverse of viewModel.chainName.get()
            //         is viewModel.chainName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.chainName
            androidx.databinding.ObservableField<java.lang.String> viewModelChainName = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel.chainName != null
            boolean viewModelChainNameJavaLangObjectNull = false;



            // An edit made while there is no view model, or no chainName field, is dropped without
            // effect.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelChainName = viewModel.chainName;

                viewModelChainNameJavaLangObjectNull = (viewModelChainName) != (null);
                if (viewModelChainNameJavaLangObjectNull) {




                    // set() notifies slot 6, which raises bit 0x40 and triggers a rebind that
                    // writes the same text back; TextViewBindingAdapter.setText leaves the view
                    // untouched when the text is unchanged, so the round trip stops there.
                    viewModelChainName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slot-12 TextView's text into viewModel.erpPriceUnit, and does nothing when the
     * view model or the field is null.
     */
    public androidx.databinding.InverseBindingListener textRow2Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.erpPriceUnit.get()
            //         is viewModel.erpPriceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // viewModel.erpPriceUnit
            androidx.databinding.ObservableField<java.lang.String> viewModelErpPriceUnit = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.erpPriceUnit != null
            boolean viewModelErpPriceUnitJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelErpPriceUnit = viewModel.erpPriceUnit;

                viewModelErpPriceUnitJavaLangObjectNull = (viewModelErpPriceUnit) != (null);
                if (viewModelErpPriceUnitJavaLangObjectNull) {




                    // The set() call loops back through onFieldChange slot 0 and bit 0x1.
                    viewModelErpPriceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slot-14 TextView's text into viewModel.appPriceUnit, and does nothing when the
     * view model or the field is null.
     */
    public androidx.databinding.InverseBindingListener textRow3Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.appPriceUnit.get()
            //         is viewModel.appPriceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // viewModel.appPriceUnit
            androidx.databinding.ObservableField<java.lang.String> viewModelAppPriceUnit = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.appPriceUnit != null
            boolean viewModelAppPriceUnitJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAppPriceUnit = viewModel.appPriceUnit;

                viewModelAppPriceUnitJavaLangObjectNull = (viewModelAppPriceUnit) != (null);
                if (viewModelAppPriceUnitJavaLangObjectNull) {




                    // The set() call loops back through slot 1 and bit 0x2.
                    viewModelAppPriceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slot-3 TextView's text into viewModel.storeName, and does nothing when the view
     * model or the field is null.
     */
    public androidx.databinding.InverseBindingListener textRow4Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.storeName.get()
            //         is viewModel.storeName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel.storeName
            androidx.databinding.ObservableField<java.lang.String> viewModelStoreName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.storeName != null
            boolean viewModelStoreNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStoreName = viewModel.storeName;

                viewModelStoreNameJavaLangObjectNull = (viewModelStoreName) != (null);
                if (viewModelStoreNameJavaLangObjectNull) {




                    // The set() call loops back through slot 7 and bit 0x80.
                    viewModelStoreName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slot-5 TextView's text into viewModel.posNum, and does nothing when the view
     * model or the field is null.
     */
    public androidx.databinding.InverseBindingListener textRow5Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.posNum.get()
            //         is viewModel.posNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.posNum
            androidx.databinding.ObservableField<java.lang.String> viewModelPosNum = null;
            // viewModel.posNum != null
            boolean viewModelPosNumJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPosNum = viewModel.posNum;

                viewModelPosNumJavaLangObjectNull = (viewModelPosNum) != (null);
                if (viewModelPosNumJavaLangObjectNull) {




                    // The set() call loops back through slot 4 and bit 0x10.
                    viewModelPosNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slot-6 TextView's text into viewModel.deviceAddress, and does nothing when the
     * view model or the field is null.
     */
    public androidx.databinding.InverseBindingListener textRow6Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceAddress.get()
            //         is viewModel.deviceAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.deviceAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceAddress = null;
            // viewModel.deviceAddress != null
            boolean viewModelDeviceAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDeviceAddress = viewModel.deviceAddress;

                viewModelDeviceAddressJavaLangObjectNull = (viewModelDeviceAddress) != (null);
                if (viewModelDeviceAddressJavaLangObjectNull) {




                    // The set() call loops back through slot 5 and bit 0x20.
                    viewModelDeviceAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slot-7 TextView's text into viewModel.deviceName, and does nothing when the view
     * model or the field is null.
     */
    public androidx.databinding.InverseBindingListener textRow7Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceName.get()
            //         is viewModel.deviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel.deviceName
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel.deviceName != null
            boolean viewModelDeviceNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDeviceName = viewModel.deviceName;

                viewModelDeviceNameJavaLangObjectNull = (viewModelDeviceName) != (null);
                if (viewModelDeviceNameJavaLangObjectNull) {




                    // The set() call loops back through slot 8 and bit 0x100.
                    viewModelDeviceName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slot-9 TextView's text into viewModel.productTransferProtocol, and does nothing
     * when the view model or the field is null.
     */
    public androidx.databinding.InverseBindingListener textRow8Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.productTransferProtocol.get()
            //         is viewModel.productTransferProtocol.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel.productTransferProtocol != null
            boolean viewModelProductTransferProtocolJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel viewModel = mViewModel;
            // viewModel.productTransferProtocol
            androidx.databinding.ObservableField<java.lang.String> viewModelProductTransferProtocol = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProductTransferProtocol = viewModel.productTransferProtocol;

                viewModelProductTransferProtocolJavaLangObjectNull = (viewModelProductTransferProtocol) != (null);
                if (viewModelProductTransferProtocolJavaLangObjectNull) {




                    // The set() call loops back through slot 9 and bit 0x200, and the resulting
                    // rebind writes the same text back into the slot-9 TextView.
                    viewModelProductTransferProtocol.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.erpPriceUnit
        flag 1 (0x2L): viewModel.appPriceUnit
        flag 2 (0x4L): llHeader
        flag 3 (0x8L): llCameras
        flag 4 (0x10L): viewModel.posNum
        flag 5 (0x20L): viewModel.deviceAddress
        flag 6 (0x40L): viewModel.chainName
        flag 7 (0x80L): viewModel.storeName
        flag 8 (0x100L): viewModel.deviceName
        flag 9 (0x200L): viewModel.productTransferProtocol
        flag 10 (0x400L): listener
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
