/*
 * Binds the add-LAN-sync-device settings layout to its view model and click listener. The public
 * constructor gets its views from mapBindings as nine slots, one of them an included header
 * layout. executeBindings pushes the view model's deviceName, deviceIp and used values into two
 * text views and a switch icon, and wires four views to the view model's click commands. Typing in
 * the two text views flows back through inverse listeners into the same observable fields. Setters
 * and field-change callbacks only set bits in mDirtyFlags and request a rebind, and
 * executeBindings later applies just the dirty parts. The header binding is invalidated, given the
 * lifecycle owner and executed alongside this one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.fensaza.viewadapter.ViewBindingAdapters;
import com.fensaza.command.BindingCommand;
import com.mitator.fresh_v3.R;

public class ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl extends ActivitySettingsDataManagerSyncDeviceAddItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 9 covers the eight views of this layout plus the included header. Slot
        // 0, the root row, includes activity_settings_header into slot 8, which the constructor
        // casts to the header binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {8},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        // No view is looked up by resource id, so every field comes from the tagged slots that
        // mapBindings fills.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout firstRow;
    @NonNull
    public final android.widget.LinearLayout secondRow;
    @NonNull
    public final android.widget.TextView firstLabel;
    @NonNull
    public final android.widget.LinearLayout thirdRow;
    @NonNull
    public final android.widget.TextView secondLabel;
    @NonNull
    public final android.widget.LinearLayout fourthRow;
    @NonNull
    public final android.widget.ImageView switchIcon;
    @NonNull
    public final android.widget.TextView saveView;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstLabeltxtAndroidTextAttrChanged = new InverseBindingListener() {
        // Runs when firstLabel's text changes and copies the current text into
        // viewModel.deviceName. This is the reverse direction of the setText call in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceName.get()
            //         is viewModel.deviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstLabel);
            // viewModel.deviceName != null
            boolean viewModelDeviceNameJavaLangObjectNull = false;
            // viewModel.deviceName
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel viewModel = mViewModel;



            // Typing can happen before setViewModel or while deviceName is null. In that case the
            // edit is dropped instead of throwing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDeviceName = viewModel.deviceName;

                viewModelDeviceNameJavaLangObjectNull = (viewModelDeviceName) != (null);
                if (viewModelDeviceNameJavaLangObjectNull) {




                    // The set makes the field notify this binding, which marks bit 0x4. The
                    // resulting setText writes identical text, which the library adapter skips, so
                    // the write-back does not loop.
                    viewModelDeviceName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same as the deviceName listener, but copies secondLabel's text into
     * viewModel.deviceIp.
     */
    public InverseBindingListener secondLabeltxtAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceIp.get()
            //         is viewModel.deviceIp.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondLabel);
            // viewModel.deviceIp != null
            boolean viewModelDeviceIpJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.deviceIp
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel viewModel = mViewModel;



            // If the view model or deviceIp is null, the typed IP is not stored anywhere.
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
    // Delta Bits
    public long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * mapBindings walks the inflated tree using the 9 slots and the include table, and returns the
     * array the next constructor reads by index.
     */
    public ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsDataManagerSyncDeviceAddItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are the slots watched through onFieldChange: 0 is the header, 1 is
        // used, 2 is deviceName and 3 is deviceIp. The updateRegistration calls use the same
        // numbering.
        super(bindingComponent, root, 4
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[8]);
        this.firstLabel = (android.widget.TextView) bindings[2];
        // Clears the view's tag so it no longer carries the binding marker mapBindings used to
        // find it.
        this.firstLabel.setTag(null);
        this.firstRow = (android.widget.LinearLayout) bindings[0];
        this.firstRow.setTag(null);
        this.fourthRow = (android.widget.LinearLayout) bindings[5];
        this.fourthRow.setTag(null);
        this.saveView = (android.widget.TextView) bindings[7];
        this.saveView.setTag(null);
        this.secondLabel = (android.widget.TextView) bindings[4];
        this.secondLabel.setTag(null);
        this.secondRow = (android.widget.LinearLayout) bindings[1];
        this.secondRow.setTag(null);
        this.switchIcon = (android.widget.ImageView) bindings[6];
        this.switchIcon.setTag(null);
        this.thirdRow = (android.widget.LinearLayout) bindings[3];
        this.thirdRow.setTag(null);
        // Links the included header to this binding so that rebinding the header is driven from
        // this binding.
        setContainedBinding(this.llHeader);
        setRootTag(root);
        // Invalidating at the end of construction makes the first executeBindings pass fill every
        // view and attach the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 means full refresh. Every mask tested in executeBindings (0x6e, 0x60,
                // 0x62, 0x64, 0x68, 0x50, 0x40) contains it, so assigning it alone still refreshes
                // everything.
                mDirtyFlags = 0x40L;
        }
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check reads the flags under the same lock the setters use, and then also asks
            // the header, because a pending header alone still counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The generated variable ids 1 and 4 route to setListener and setViewModel. Any other id
        // returns false. A value of the wrong type fails the cast.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel) variable);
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
            // Bit 0x10 feeds only the 0x50 block, so a new listener updates just the header's
            // click handler.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in the 0x60, 0x62, 0x64 and 0x68 masks. A new view model therefore
            // re-reads all four commands and re-registers all three observable fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is a separate binding, so it needs the owner too.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot to its handler. A true result tells the base class that a bit
        // was set and a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelUsed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDeviceIp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        // An ObservableField's set sends field id 0, the whole-object change. Other property ids
        // are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDeviceIp(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceIp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUsed(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceIpGet = null;
        android.graphics.drawable.Drawable viewModelUsedBooleanSwitchOpenSwitchCloseAndroidDrawableDrawableViewModelUsed = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel viewModel = mViewModel;
        android.view.View.OnClickListener listener = mListener;
        BindingCommand viewModelEditNameCommand = null;
        boolean viewModelUsedGet = false;
        BindingCommand viewModelToggleUsedCommand = null;
        BindingCommand viewModelEditIpCommand = null;
        BindingCommand viewModelSaveCommand = null;
        java.lang.String viewModelDeviceNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelUsed = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;

        // The view model has to be read only if the view model, used, name, IP or full-refresh bit
        // is set.
        if ((dirtyFlags & 0x6eL) != 0) {


            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.editNameCommand
                        viewModelEditNameCommand = viewModel.editNameCommand;
                        // read viewModel.editIpCommand
                        viewModelEditIpCommand = viewModel.editIpCommand;
                        // read viewModel.toggleUsedCommand
                        viewModelToggleUsedCommand = viewModel.toggleUsedCommand;
                        // read viewModel.saveCommand
                        viewModelSaveCommand = viewModel.saveCommand;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.used
                        viewModelUsed = viewModel.used;
                    }
                    // Moves slot 1's observer to the current used field and drops the old one.
                    // With a null field, it only unregisters.
                    updateRegistration(1, viewModelUsed);


                    // read viewModel.used.get()
                    viewModelUsedGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelUsed != null) ? viewModelUsed.get() : null);


                    // read viewModel.used.get() ? @drawable/switch_open : @drawable/switch_close
                    viewModelUsedBooleanSwitchOpenSwitchCloseAndroidDrawableDrawableViewModelUsed = ((viewModelUsedGet) ? (AppCompatResources.getDrawable(switchIcon.getContext(), R.drawable.switch_open)) : (AppCompatResources.getDrawable(switchIcon.getContext(), R.drawable.switch_close)));
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelUsedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // Example: after deviceName.set("Scale") only bit 0x4 is set. Of the inner blocks only
            // this one runs, and later only firstLabel's text is updated.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.deviceName
                        viewModelDeviceName = viewModel.deviceName;
                    }
                    updateRegistration(2, viewModelDeviceName);


                    if (viewModelDeviceName != null) {
                        // read viewModel.deviceName.get()
                        viewModelDeviceNameGet = viewModelDeviceName.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.deviceIp
                        viewModelDeviceIp = viewModel.deviceIp;
                    }
                    updateRegistration(3, viewModelDeviceIp);


                    if (viewModelDeviceIp != null) {
                        // read viewModel.deviceIp.get()
                        viewModelDeviceIpGet = viewModelDeviceIp.get();
                    }
            }
        }
        // The 0x50 mask covers a listener change (0x10) or a full refresh (0x40).
        if ((dirtyFlags & 0x50L) != 0) {

            this.llHeader.setOnClick(listener);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // When the view model is null, these receive null commands.
            ViewBindingAdapters.onClickCommand(this.secondRow, viewModelEditNameCommand, false);
            ViewBindingAdapters.onClickCommand(this.thirdRow, viewModelEditIpCommand, false);
            ViewBindingAdapters.onClickCommand(this.fourthRow, viewModelToggleUsedCommand, false);
            ViewBindingAdapters.onClickCommand(this.saveView, viewModelSaveCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelDeviceNameGet);
        }
        // This runs only on a full refresh. The watchers capture listener fields that never
        // change, so one attachment is enough.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstLabel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstLabeltxtAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondLabel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondLabeltxtAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelDeviceIpGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The drawable was chosen above from the used value, so the icon changes only when
            // 0x2, 0x20 or 0x40 is set.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchIcon, viewModelUsedBooleanSwitchOpenSwitchCloseAndroidDrawableDrawableViewModelUsed);
        }
        // Runs the header's own pending bindings in the same pass, so the onClick set above takes
        // effect now.
        executeBindingsOn(llHeader);
    }
}
