/*
 * Binds a settings screen layout to a FragmentSettingDMallManagerViewModel. Four text views show
 * the view model's storeId, ipAddress, autoSyncIntervalName and crossSyncIntervalName fields and
 * write typed text back to them. Four rows run its click commands, and an included header receives
 * a click listener. Setters and field-change callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes those bits, re-reads only what they mark and pushes it to
 * the views. updateRegistration ties each ObservableField to a local field id from 1 to 4, so its
 * changes return through onFieldChange to the matching onChange method, while the four
 * InverseBindingListener fields carry typed text the other way.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mitator.fresh_v3.R;

public class ActivitySettingsDmallManagerBindingImpl extends ActivitySettingsDmallManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills a 12-slot array: slots 0 to 8 are the tagged views, slot 9 is the
        // included header and slots 10 and 11 are views found by id; the constructor reads them
        // back by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The header is inflated from activity_settings_header under root slot 0, and its binding
        // lands in slot 9, which the constructor casts to ActivitySettingsHeaderBinding.
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {9},
            new int[] {R.layout.activity_settings_header});
        // Views that carry no binding expression but still need a field are located by resource id
        // into slots 10 and 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_openStudy, 10);
        sViewsWithIds.put(R.id.img_openStudy, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llFirstItem;
    @NonNull
    public final android.widget.LinearLayout llSecondItem;
    @NonNull
    public final android.widget.TextView tvFirstValue;
    @NonNull
    public final android.widget.LinearLayout llThirdItem;
    @NonNull
    public final android.widget.TextView tvSecondValue;
    @NonNull
    public final android.widget.LinearLayout llFourthItem;
    @NonNull
    public final android.widget.TextView tvThirdValue;
    @NonNull
    public final android.widget.LinearLayout llFifthItem;
    @NonNull
    public final android.widget.TextView tvFourthValue;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener titleWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs after tvFirstValue's text changes (the watcher is attached in executeBindings) and
        // copies that text into viewModel.storeId.
        @Override
        public void onChange() {
            // Inverse of viewModel.storeId.get()
            java.lang.String viewModelIdGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvFirstValue);
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel viewModel = mViewModel;
            // viewModel != null, then viewModel.storeId != null
            boolean viewModelIdJavaLangObjectNull = false;
            // viewModel.storeId
            androidx.databinding.ObservableField<java.lang.String> viewModelId = null;



            // A null view model or a null field leaves the typed text unwritten, without an error.
            viewModelIdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelIdJavaLangObjectNull) {


                viewModelId = viewModel.storeId;

                viewModelIdJavaLangObjectNull = (viewModelId) != (null);
                if (viewModelIdJavaLangObjectNull) {




                    // Setting the field notifies local field 3, so executeBindings calls setText
                    // on tvFirstValue again; TextViewBindingAdapter.setText returns early when the
                    // text is unchanged, which keeps this round trip from looping.
                    viewModelId.set(((java.lang.String) (viewModelIdGet)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener secondValueWatcher = new androidx.databinding.InverseBindingListener() {
        // Same write-back, from tvSecondValue into viewModel.ipAddress, the field watched as local
        // field 2.
        @Override
        public void onChange() {
            // Inverse of viewModel.ipAddress.get()
            java.lang.String viewModelTitleShowGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSecondValue);
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel viewModel = mViewModel;
            // viewModel != null, then viewModel.ipAddress != null
            boolean viewModelTitleShowJavaLangObjectNull = false;
            // viewModel.ipAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelTitleShow = null;



            viewModelTitleShowJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTitleShowJavaLangObjectNull) {


                viewModelTitleShow = viewModel.ipAddress;

                viewModelTitleShowJavaLangObjectNull = (viewModelTitleShow) != (null);
                if (viewModelTitleShowJavaLangObjectNull) {




                    viewModelTitleShow.set(((java.lang.String) (viewModelTitleShowGet)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener thirdValueWatcher = new androidx.databinding.InverseBindingListener() {
        // Same write-back, from tvThirdValue into viewModel.autoSyncIntervalName (local field 1).
        @Override
        public void onChange() {
            // Inverse of viewModel.autoSyncIntervalName.get()
            java.lang.String viewModelTimeGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvThirdValue);
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel viewModel = mViewModel;
            // viewModel != null, then viewModel.autoSyncIntervalName != null
            boolean viewModelTimeJavaLangObjectNull = false;
            // viewModel.autoSyncIntervalName
            androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;



            viewModelTimeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTimeJavaLangObjectNull) {


                viewModelTime = viewModel.autoSyncIntervalName;

                viewModelTimeJavaLangObjectNull = (viewModelTime) != (null);
                if (viewModelTimeJavaLangObjectNull) {




                    viewModelTime.set(((java.lang.String) (viewModelTimeGet)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener fourthValueWatcher = new androidx.databinding.InverseBindingListener() {
        // Same write-back, from tvFourthValue into viewModel.crossSyncIntervalName (local field
        // 4).
        @Override
        public void onChange() {
            // Inverse of viewModel.crossSyncIntervalName.get()
            java.lang.String viewModelCrossTimeGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvFourthValue);
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel viewModel = mViewModel;
            // viewModel != null, then viewModel.crossSyncIntervalName != null
            boolean viewModelCrossTimeJavaLangObjectNull = false;
            // viewModel.crossSyncIntervalName
            androidx.databinding.ObservableField<java.lang.String> viewModelCrossTime = null;



            viewModelCrossTimeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCrossTimeJavaLangObjectNull) {


                viewModelCrossTime = viewModel.crossSyncIntervalName;

                viewModelCrossTimeJavaLangObjectNull = (viewModelCrossTime) != (null);
                if (viewModelCrossTimeJavaLangObjectNull) {




                    viewModelCrossTime.set(((java.lang.String) (viewModelCrossTimeGet)));
                }
            }
        }
    };
    // Dirty flags
    public  long mDirtyFlags = -1L;
    // Methods
    public final boolean onChangeHeader(ActivitySettingsHeaderBinding Header, int fieldId) {
        // Only fieldId 0, the id reported for a change of the whole observed object, marks the
        // header bit 0x1; any other property id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each of these handlers sets the one bit that the flag map below gives its field. For
     * example, a storeId change sets 0x8, and executeBindings then enters only the blocks whose
     * masks contain 0x8 (0xc8).
     */
    public final boolean onChangeViewModelId(androidx.databinding.ObservableField<java.lang.String> ViewModelId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * autoSyncIntervalName is local field 1 and owns dirty bit 0x2.
     */
    public final boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * ipAddress is local field 2 and owns dirty bit 0x4.
     */
    public final boolean onChangeViewModelTitleShow(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * crossSyncIntervalName is local field 4 and owns dirty bit 0x10.
     */
    public final boolean onChangeViewModelCrossTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCrossTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so the caller can tell the variable is not part of this
        // layout; ids 1 and 4 are the same ids that setListener and setViewModel pass to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // Stores the listener, marks bit 0x20 and schedules a rebind; executeBindings then passes
        // it to the header through the 0xa0 block.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel ViewModel) {
        // A new view model sets bit 0x40, which every mask in executeBindings except 0xa0
        // contains, so all commands and all four field registrations are re-read in the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header keeps its own flags, so it is asked separately.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone passes every mask in executeBindings, including
            // the 0x80-only block that attaches the text watchers, so the next pass is a full one.
            mDirtyFlags = 0x80L;
        }
        // Forwarded so the header also redoes its own bindings.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids given to updateRegistration in executeBindings,
        // and 0 is the header; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ActivitySettingsHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleShow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCrossTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes the same lifecycle as this binding.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGet = null;
        com.fensaza.command.BindingCommand viewModelAutoSyncCommand = null;
        android.view.View.OnClickListener listener = mListener;
        com.fensaza.command.BindingCommand viewModelStoreIdCommand = null;
        com.fensaza.command.BindingCommand viewModelIpCommand = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleShowGet = null;
        java.lang.String viewModelIdGet = null;
        java.lang.String viewModelCrossTimeGet = null;
        com.fensaza.command.BindingCommand viewModelCrossSyncCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleShow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelId = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCrossTime = null;

        // 0xc0 means viewModel (0x40) or invalidate-all (0x80); with a null view model the four
        // commands stay null and are bound as null below.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoSyncCommand
                    viewModelAutoSyncCommand = viewModel.autoSyncCommand;
                    // read viewModel.storeIdCommand
                    viewModelStoreIdCommand = viewModel.storeIdCommand;
                    // read viewModel.ipCommand
                    viewModelIpCommand = viewModel.ipCommand;
                    // read viewModel.crossSyncCommand
                    viewModelCrossSyncCommand = viewModel.crossSyncCommand;
                }
        }
        // 0xd0 adds crossSyncIntervalName's own bit 0x10. A change that set only 0x10 enters this
        // block and its setText block, while 0x10 & 0xc8 is 0, so storeId is not re-read.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.crossSyncIntervalName
                    viewModelCrossTime = viewModel.crossSyncIntervalName;
                }
                // Registers whatever field is current as local field 4, even null, which replaces
                // any listener left on a field of an earlier view model.
                updateRegistration(4, viewModelCrossTime);


                if (viewModelCrossTime != null) {
                    // read viewModel.crossSyncIntervalName.get()
                    viewModelCrossTimeGet = viewModelCrossTime.get();
                }
        }
        // storeId block, entered on its own bit 0x8 or on a view model change or invalidation.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.storeId
                    viewModelId = viewModel.storeId;
                }
                // Id 3 must match the onFieldChange case that sets bit 0x8.
                updateRegistration(3, viewModelId);


                if (viewModelId != null) {
                    // read viewModel.storeId.get()
                    viewModelIdGet = viewModelId.get();
                }
        }
        // ipAddress block, keyed by bit 0x4 and registered as local field 2.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ipAddress
                    viewModelTitleShow = viewModel.ipAddress;
                }
                updateRegistration(2, viewModelTitleShow);


                if (viewModelTitleShow != null) {
                    // read viewModel.ipAddress.get()
                    viewModelTitleShowGet = viewModelTitleShow.get();
                }
        }
        // autoSyncIntervalName block, keyed by bit 0x2 and registered as local field 1.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoSyncIntervalName
                    viewModelTime = viewModel.autoSyncIntervalName;
                }
                updateRegistration(1, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.autoSyncIntervalName.get()
                    viewModelTimeGet = viewModelTime.get();
                }
        }
        // 0xa0 is listener (0x20) or invalidate-all (0x80).
        if ((dirtyFlags & 0xa0L) != 0) {

            this.llHeader.setOnClick(listener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Rows and commands pair as follows: second row gets storeIdCommand, third gets
            // ipCommand, fourth gets autoSyncCommand and fifth gets crossSyncCommand; llFirstItem
            // receives no click command here.
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.llSecondItem, viewModelStoreIdCommand, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.llThirdItem, viewModelIpCommand, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.llFourthItem, viewModelAutoSyncCommand, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.llFifthItem, viewModelCrossSyncCommand, false);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstValue, viewModelIdGet);
        }
        // The watchers are attached only on invalidate-all (bit 0x80), which the constructor
        // triggers, so each value view gets its watcher in that full pass rather than on every
        // field change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvFirstValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSecondValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondValueWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvThirdValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdValueWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvFourthValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthValueWatcher);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondValue, viewModelTitleShowGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThirdValue, viewModelTimeGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFourthValue, viewModelCrossTimeGet);
        }
        // The header's pending bindings run after this layout's, so the listener passed above is
        // applied in the same pass.
        executeBindingsOn(llHeader);
    }
    /* flag mapping
        flag 0 (0x1L): llHeader
        flag 1 (0x2L): viewModel.autoSyncIntervalName
        flag 2 (0x4L): viewModel.ipAddress
        flag 3 (0x8L): viewModel.storeId
        flag 4 (0x10L): viewModel.crossSyncIntervalName
        flag 5 (0x20L): listener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
    public ActivitySettingsDmallManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Scans the view tree into 12 slots using the static tables, then hands the array to the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsDmallManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 5 is the local field count, covering ids 0 to 4 in onFieldChange; slots 11, 9 and 10 go
        // to the superclass constructor.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[11]
            , (ActivitySettingsHeaderBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Registers the included header as a child binding of this one.
        setContainedBinding(this.llHeader);
        this.llFirstItem = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout's binding marker from each view once it has been
        // mapped.
        this.llFirstItem.setTag(null);
        this.llSecondItem = (android.widget.LinearLayout) bindings[1];
        this.llSecondItem.setTag(null);
        this.tvFirstValue = (android.widget.TextView) bindings[2];
        this.tvFirstValue.setTag(null);
        this.llThirdItem = (android.widget.LinearLayout) bindings[3];
        this.llThirdItem.setTag(null);
        this.tvSecondValue = (android.widget.TextView) bindings[4];
        this.tvSecondValue.setTag(null);
        this.llFourthItem = (android.widget.LinearLayout) bindings[5];
        this.llFourthItem.setTag(null);
        this.tvThirdValue = (android.widget.TextView) bindings[6];
        this.tvThirdValue.setTag(null);
        this.llFifthItem = (android.widget.LinearLayout) bindings[7];
        this.llFifthItem.setTag(null);
        this.tvFourthValue = (android.widget.TextView) bindings[8];
        this.tvFourthValue.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Sets bit 0x80 and requests the first full pass; until that pass runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }
}
