/*
 * Binds a settings layout of 48 mapped views to a FragmentSettingDatasManagerViewModel and a click
 * listener, keeping seventeen text views in two-way sync with the view model's
 * ObservableField<String> values and wiring twenty-eight clickable views to its BindingCommand
 * fields. Changes arrive through setViewModel, setListener, invalidateAll, or observable callbacks
 * routed by onFieldChange. Each of these sets a bit in the shared mDirtyFlags word under the
 * object's monitor, and each leads to a rebind request. executeBindings later takes and clears
 * that word, re-reads only the members whose bits (or the view-model or full-refresh bits) are
 * set, and pushes the values into the views. Text typed into a bound view flows back through one
 * InverseBindingListener per view, which writes it into the matching field and so triggers the
 * next pass, while the included header binding llHeader is invalidated, checked, given the
 * lifecycle owner and executed alongside this one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;

/**
 * Concrete binding for the layout. mListener, mViewModel, llHeader and asdmLlSyncInterval are not
 * declared in this class; they come from ActivitySettingsDatasManagerBinding or above, and this
 * class reads and writes them.
 */
public class ActivitySettingsDatasManagerBindingImpl extends ActivitySettingsDatasManagerBinding {

    /**
     * Tells mapBindings which slots of the 48-entry bindings array hold included layouts. It is
     * static, so every instance shares it, and it is read during each inflation through the first
     * constructor.
     */
    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression, but must still be found, to their slot in
     * the bindings array. Here a single id is stored, and it goes to slot 47.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 48 equals the slot count that the first constructor passes to
        // mapBindings, covering indices 0 through 47; slot 46 is the include and slot 47 is the
        // id-only view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(48);
        // Declares that slot 0, the root LinearLayout, contains the include
        // activity_settings_header. Its binding object is stored in slot 46, which the second
        // constructor casts to ActivitySettingsHeaderBinding and hands to the superclass as
        // llHeader's source.
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {46},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        // Created here rather than inline so the static block fills both tables before any
        // constructor can run mapBindings with them.
        sViewsWithIds = new android.util.SparseIntArray();
        // The clickLearningData view lands in slot 47. That slot is passed to the superclass
        // constructor as its second LinearLayout, so this class keeps no mboundView47 field.
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.clickLearningData, 47);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Clickable row; executeBindings binds viewModel.imageBackupService to it whenever bit 0x80000
     * (view model) or 0x100000 (full refresh) is set.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Shows viewModel.deviceIp2 (bit 0x80) and sends edits back through
     * valueTextandroidTextAttrChanged. It is the only two-way view whose text is set before its
     * watcher is installed on a full pass.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView10;
    /**
     * Clickable row bound to viewModel.featureTask.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView11;
    /**
     * Clickable row bound to viewModel.uploadAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView12;
    /**
     * Clickable row bound to viewModel.featureSyncAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView13;
    /**
     * Shows viewModel.cloudServicesAddress (bit 0x8000); edits return through
     * valueText14androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView14;
    /**
     * Clickable row bound to viewModel.modelUpgradeAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView15;
    /**
     * Shows viewModel.cloudServiceIntervalName (bit 0x40); edits return through
     * valueText16androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView16;
    /**
     * Clickable row bound to viewModel.deleteAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView17;
    /**
     * Image bound to viewModel.syncNowAction; mboundView41 is bound to the same command, so both
     * run it.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView18;
    /**
     * This TextView gets no text binding, only a click binding to viewModel.dataStorageAction,
     * which it shares with mboundView20.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView19;
    /**
     * Shows viewModel.cloudSyncStatusText (bit 0x10000); edits return through
     * valueText2androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView2;
    /**
     * Image bound to viewModel.dataStorageAction, the same command as mboundView19.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView20;
    /**
     * Clickable row bound to viewModel.syncStateAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView21;
    /**
     * Shows viewModel.cacheSize (bit 0x1000); edits return through
     * valueText22androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView22;
    /**
     * Clickable row bound to viewModel.modelBindAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView23;
    /**
     * Shows viewModel.backupSize (bit 0x10); edits return through
     * valueText24androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView24;
    /**
     * Clickable row bound to viewModel.clearCacheAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView25;
    /**
     * Shows viewModel.backupTime (bit 0x20); edits return through
     * valueText26androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView26;
    /**
     * Clickable row bound to viewModel.intervalAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView27;
    /**
     * Shows viewModel.backupStatusText (bit 0x4); edits return through
     * valueText28androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView28;
    /**
     * Clickable row bound to viewModel.lanBackupService.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView3;
    /**
     * Shows viewModel.lanSyncIntervalField (bit 0x20000); edits return through
     * valueText30androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView30;
    /**
     * Clickable row bound to viewModel.imageSyncHelper.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView31;
    /**
     * Shows viewModel.labelCount (bit 0x800); edits return through
     * valueText32androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView32;
    /**
     * Clickable row bound to viewModel.saveAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView33;
    /**
     * Shows viewModel.cacheStatus (bit 0x1); edits return through
     * valueText34androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView34;
    /**
     * Clickable row bound to viewModel.exportFileAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView35;
    /**
     * Shows viewModel.modelUpgradeText (bit 0x4000); edits return through
     * valueText36androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView36;
    /**
     * Clickable row bound to viewModel.cloudBackupService.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView37;
    /**
     * Clickable row bound to viewModel.checkAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView38;
    /**
     * Shows viewModel.lanSyncProductsState (bit 0x2000); edits return through
     * valueText39androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView39;
    /**
     * Shows viewModel.dialogTitle (bit 0x100); edits return through
     * valueText4androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView4;
    /**
     * Clickable row bound to viewModel.configStore.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView40;
    /**
     * Image bound to viewModel.syncNowAction, the same command as mboundView18.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView41;
    /**
     * Clickable row bound to viewModel.refreshAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView42;
    /**
     * Shows viewModel.buttonLabel (bit 0x200); edits return through
     * valueText43androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView43;
    /**
     * Clickable row bound to viewModel.dialogAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView44;
    /**
     * Shows viewModel.dialogContent (bit 0x8); edits return through
     * valueText45androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView45;
    /**
     * Shows viewModel.deviceIp (bit 0x2); edits return through valueText5androidTextAttrChanged.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView5;
    /**
     * Clickable row bound to viewModel.backupAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView6;
    /**
     * Clickable row bound to viewModel.restoreAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView7;
    /**
     * Clickable row bound to viewModel.cleanAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView8;
    /**
     * Clickable row bound to viewModel.exportAction.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView9;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener valueTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of mboundView10. executeBindings installs this object as the
        // textAttrChanged callback of that view's TextWatcher during a full-refresh pass, so
        // before the first pass nothing calls it.
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceIp2
            //         is viewModel.deviceIp2.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel.deviceIp2 != null
            boolean viewModelDeviceIp2JavaLangObjectNull = false;
            // viewModel.deviceIp2
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp2 = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;



            // Both null checks reuse one boolean. This first check asks whether any view model is
            // bound, so text typed before setViewModel, or after a null view model is set, changes
            // only the view and writes nothing back.
            viewModelDeviceIp2JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDeviceIp2JavaLangObjectNull) {


                viewModelDeviceIp2 = viewModel.deviceIp2;

                // The second check covers a bound view model whose deviceIp2 field is null; such
                // an edit is dropped as well, and the view keeps the typed text.
                viewModelDeviceIp2JavaLangObjectNull = (viewModelDeviceIp2) != (null);
                if (viewModelDeviceIp2JavaLangObjectNull) {




                    // ObservableField.set notifies with field id 0 when the value changes. That
                    // reaches onChangeViewModelDeviceIp2 through local id 7 and sets bit 0x80,
                    // once executeBindings has registered the field. The next pass calls setText
                    // on mboundView10 with equal contents, and TextViewBindingAdapter.setText then
                    // leaves the view alone, so the round trip stops there.
                    viewModelDeviceIp2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView14's text into viewModel.cloudServicesAddress behind the same two null
     * guards. A write arrives as local id 15, sets bit 0x8000 and leads to setText on mboundView14
     * again.
     */
    public androidx.databinding.InverseBindingListener valueText14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cloudServicesAddress
            //         is viewModel.cloudServicesAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // viewModel.cloudServicesAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelCloudServicesAddress = null;
            // viewModel.cloudServicesAddress != null
            boolean viewModelCloudServicesAddressJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;



            viewModelCloudServicesAddressJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCloudServicesAddressJavaLangObjectNull) {


                viewModelCloudServicesAddress = viewModel.cloudServicesAddress;

                viewModelCloudServicesAddressJavaLangObjectNull = (viewModelCloudServicesAddress) != (null);
                if (viewModelCloudServicesAddressJavaLangObjectNull) {




                    viewModelCloudServicesAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView16's text into viewModel.cloudServiceIntervalName. The write comes back as
     * local id 6 and bit 0x40, whose pass re-reads the field and sets mboundView16's text.
     */
    public androidx.databinding.InverseBindingListener valueText16androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cloudServiceIntervalName
            //         is viewModel.cloudServiceIntervalName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView16);
            // localize variables for thread safety
            // viewModel.cloudServiceIntervalName != null
            boolean viewModelCloudServiceIntervalNameJavaLangObjectNull = false;
            // viewModel.cloudServiceIntervalName
            androidx.databinding.ObservableField<java.lang.String> viewModelCloudServiceIntervalName = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;



            viewModelCloudServiceIntervalNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCloudServiceIntervalNameJavaLangObjectNull) {


                viewModelCloudServiceIntervalName = viewModel.cloudServiceIntervalName;

                viewModelCloudServiceIntervalNameJavaLangObjectNull = (viewModelCloudServiceIntervalName) != (null);
                if (viewModelCloudServiceIntervalNameJavaLangObjectNull) {




                    viewModelCloudServiceIntervalName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView2's text into viewModel.cloudSyncStatusText. The resulting notification is
     * local id 16, which sets bit 0x10000 and selects the block under mask 0x190000.
     */
    public androidx.databinding.InverseBindingListener valueText2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cloudSyncStatusText
            //         is viewModel.cloudSyncStatusText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.cloudSyncStatusText != null
            boolean viewModelCloudSyncStatusTextJavaLangObjectNull = false;
            // viewModel.cloudSyncStatusText
            androidx.databinding.ObservableField<java.lang.String> viewModelCloudSyncStatusText = null;



            viewModelCloudSyncStatusTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCloudSyncStatusTextJavaLangObjectNull) {


                viewModelCloudSyncStatusText = viewModel.cloudSyncStatusText;

                viewModelCloudSyncStatusTextJavaLangObjectNull = (viewModelCloudSyncStatusText) != (null);
                if (viewModelCloudSyncStatusTextJavaLangObjectNull) {




                    viewModelCloudSyncStatusText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView22's text into viewModel.cacheSize. The notification arrives as local id
     * 12, which sets bit 0x1000, and the text is refreshed under mask 0x181000.
     */
    public androidx.databinding.InverseBindingListener valueText22androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cacheSize
            //         is viewModel.cacheSize.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView22);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.cacheSize != null
            boolean viewModelCacheSizeJavaLangObjectNull = false;
            // viewModel.cacheSize
            androidx.databinding.ObservableField<java.lang.String> viewModelCacheSize = null;



            viewModelCacheSizeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCacheSizeJavaLangObjectNull) {


                viewModelCacheSize = viewModel.cacheSize;

                viewModelCacheSizeJavaLangObjectNull = (viewModelCacheSize) != (null);
                if (viewModelCacheSizeJavaLangObjectNull) {




                    viewModelCacheSize.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView24's text into viewModel.backupSize. The notification arrives as local id
     * 4, which sets bit 0x10, and the pass then re-reads backupSize for mboundView24.
     */
    public androidx.databinding.InverseBindingListener valueText24androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.backupSize
            //         is viewModel.backupSize.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView24);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.backupSize != null
            boolean viewModelBackupSizeJavaLangObjectNull = false;
            // viewModel.backupSize
            androidx.databinding.ObservableField<java.lang.String> viewModelBackupSize = null;



            viewModelBackupSizeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelBackupSizeJavaLangObjectNull) {


                viewModelBackupSize = viewModel.backupSize;

                viewModelBackupSizeJavaLangObjectNull = (viewModelBackupSize) != (null);
                if (viewModelBackupSizeJavaLangObjectNull) {




                    viewModelBackupSize.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView26's text into viewModel.backupTime. The notification arrives as local id
     * 5, which sets bit 0x20 and triggers the 0x180020 block.
     */
    public androidx.databinding.InverseBindingListener valueText26androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.backupTime
            //         is viewModel.backupTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView26);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.backupTime != null
            boolean viewModelBackupTimeJavaLangObjectNull = false;
            // viewModel.backupTime
            androidx.databinding.ObservableField<java.lang.String> viewModelBackupTime = null;



            viewModelBackupTimeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelBackupTimeJavaLangObjectNull) {


                viewModelBackupTime = viewModel.backupTime;

                viewModelBackupTimeJavaLangObjectNull = (viewModelBackupTime) != (null);
                if (viewModelBackupTimeJavaLangObjectNull) {




                    viewModelBackupTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView28's text into viewModel.backupStatusText. The notification arrives as
     * local id 2, which sets bit 0x4, and only the backupStatusText read and mboundView28's
     * setText run for it.
     */
    public androidx.databinding.InverseBindingListener valueText28androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.backupStatusText
            //         is viewModel.backupStatusText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView28);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.backupStatusText != null
            boolean viewModelBackupStatusTextJavaLangObjectNull = false;
            // viewModel.backupStatusText
            androidx.databinding.ObservableField<java.lang.String> viewModelBackupStatusText = null;



            viewModelBackupStatusTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelBackupStatusTextJavaLangObjectNull) {


                viewModelBackupStatusText = viewModel.backupStatusText;

                viewModelBackupStatusTextJavaLangObjectNull = (viewModelBackupStatusText) != (null);
                if (viewModelBackupStatusTextJavaLangObjectNull) {




                    viewModelBackupStatusText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView30's text into viewModel.lanSyncIntervalField. The notification arrives as
     * local id 17, the highest id registered, and sets bit 0x20000.
     */
    public androidx.databinding.InverseBindingListener valueText30androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lanSyncIntervalField
            //         is viewModel.lanSyncIntervalField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView30);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.lanSyncIntervalField != null
            boolean viewModelLanSyncIntervalFieldJavaLangObjectNull = false;
            // viewModel.lanSyncIntervalField
            androidx.databinding.ObservableField<java.lang.String> viewModelLanSyncIntervalField = null;



            viewModelLanSyncIntervalFieldJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLanSyncIntervalFieldJavaLangObjectNull) {


                viewModelLanSyncIntervalField = viewModel.lanSyncIntervalField;

                viewModelLanSyncIntervalFieldJavaLangObjectNull = (viewModelLanSyncIntervalField) != (null);
                if (viewModelLanSyncIntervalFieldJavaLangObjectNull) {




                    viewModelLanSyncIntervalField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView32's text into viewModel.labelCount. The notification arrives as local id
     * 11, which sets bit 0x800 and is tested by mask 0x180800.
     */
    public androidx.databinding.InverseBindingListener valueText32androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.labelCount
            //         is viewModel.labelCount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView32);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.labelCount != null
            boolean viewModelLabelCountJavaLangObjectNull = false;
            // viewModel.labelCount
            androidx.databinding.ObservableField<java.lang.String> viewModelLabelCount = null;



            viewModelLabelCountJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLabelCountJavaLangObjectNull) {


                viewModelLabelCount = viewModel.labelCount;

                viewModelLabelCountJavaLangObjectNull = (viewModelLabelCount) != (null);
                if (viewModelLabelCountJavaLangObjectNull) {




                    viewModelLabelCount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView34's text into viewModel.cacheStatus. The notification arrives as local id
     * 0, which sets bit 0x1; for example, a lone 0x1 skips every other read block and refreshes
     * just mboundView34.
     */
    public androidx.databinding.InverseBindingListener valueText34androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cacheStatus
            //         is viewModel.cacheStatus.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView34);
            // localize variables for thread safety
            // viewModel.cacheStatus != null
            boolean viewModelCacheStatusJavaLangObjectNull = false;
            // viewModel.cacheStatus
            androidx.databinding.ObservableField<java.lang.String> viewModelCacheStatus = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;



            viewModelCacheStatusJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCacheStatusJavaLangObjectNull) {


                viewModelCacheStatus = viewModel.cacheStatus;

                viewModelCacheStatusJavaLangObjectNull = (viewModelCacheStatus) != (null);
                if (viewModelCacheStatusJavaLangObjectNull) {




                    viewModelCacheStatus.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView36's text into viewModel.modelUpgradeText. The notification arrives as
     * local id 14, which sets bit 0x4000 and selects mask 0x184000.
     */
    public androidx.databinding.InverseBindingListener valueText36androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.modelUpgradeText
            //         is viewModel.modelUpgradeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView36);
            // localize variables for thread safety
            // viewModel.modelUpgradeText
            androidx.databinding.ObservableField<java.lang.String> viewModelModelUpgradeText = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.modelUpgradeText != null
            boolean viewModelModelUpgradeTextJavaLangObjectNull = false;



            viewModelModelUpgradeTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelModelUpgradeTextJavaLangObjectNull) {


                viewModelModelUpgradeText = viewModel.modelUpgradeText;

                viewModelModelUpgradeTextJavaLangObjectNull = (viewModelModelUpgradeText) != (null);
                if (viewModelModelUpgradeTextJavaLangObjectNull) {




                    viewModelModelUpgradeText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView39's text into viewModel.lanSyncProductsState. The notification arrives as
     * local id 13, which sets bit 0x2000.
     */
    public androidx.databinding.InverseBindingListener valueText39androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lanSyncProductsState
            //         is viewModel.lanSyncProductsState.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView39);
            // localize variables for thread safety
            // viewModel.lanSyncProductsState != null
            boolean viewModelLanSyncProductsStateJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.lanSyncProductsState
            androidx.databinding.ObservableField<java.lang.String> viewModelLanSyncProductsState = null;



            viewModelLanSyncProductsStateJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLanSyncProductsStateJavaLangObjectNull) {


                viewModelLanSyncProductsState = viewModel.lanSyncProductsState;

                viewModelLanSyncProductsStateJavaLangObjectNull = (viewModelLanSyncProductsState) != (null);
                if (viewModelLanSyncProductsStateJavaLangObjectNull) {




                    viewModelLanSyncProductsState.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into viewModel.dialogTitle. The notification arrives as local id
     * 8, which sets bit 0x100 and leads to setText on mboundView4.
     */
    public androidx.databinding.InverseBindingListener valueText4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dialogTitle
            //         is viewModel.dialogTitle.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.dialogTitle != null
            boolean viewModelDialogTitleJavaLangObjectNull = false;
            // viewModel.dialogTitle
            androidx.databinding.ObservableField<java.lang.String> viewModelDialogTitle = null;



            viewModelDialogTitleJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDialogTitleJavaLangObjectNull) {


                viewModelDialogTitle = viewModel.dialogTitle;

                viewModelDialogTitleJavaLangObjectNull = (viewModelDialogTitle) != (null);
                if (viewModelDialogTitleJavaLangObjectNull) {




                    viewModelDialogTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView43's text into viewModel.buttonLabel. The notification arrives as local id
     * 9, which sets bit 0x200.
     */
    public androidx.databinding.InverseBindingListener valueText43androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.buttonLabel
            //         is viewModel.buttonLabel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView43);
            // localize variables for thread safety
            // viewModel.buttonLabel
            androidx.databinding.ObservableField<java.lang.String> viewModelButtonLabel = null;
            // viewModel.buttonLabel != null
            boolean viewModelButtonLabelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;



            viewModelButtonLabelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelButtonLabelJavaLangObjectNull) {


                viewModelButtonLabel = viewModel.buttonLabel;

                viewModelButtonLabelJavaLangObjectNull = (viewModelButtonLabel) != (null);
                if (viewModelButtonLabelJavaLangObjectNull) {




                    viewModelButtonLabel.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView45's text into viewModel.dialogContent. The notification arrives as local
     * id 3, which sets bit 0x8 and selects mask 0x180008.
     */
    public androidx.databinding.InverseBindingListener valueText45androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dialogContent
            //         is viewModel.dialogContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView45);
            // localize variables for thread safety
            // viewModel.dialogContent != null
            boolean viewModelDialogContentJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
            // viewModel.dialogContent
            androidx.databinding.ObservableField<java.lang.String> viewModelDialogContent = null;



            viewModelDialogContentJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDialogContentJavaLangObjectNull) {


                viewModelDialogContent = viewModel.dialogContent;

                viewModelDialogContentJavaLangObjectNull = (viewModelDialogContent) != (null);
                if (viewModelDialogContentJavaLangObjectNull) {




                    viewModelDialogContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView5's text into viewModel.deviceIp. The notification arrives as local id 1,
     * which sets bit 0x2; deviceIp and deviceIp2 are separate fields with separate bits and views.
     */
    public androidx.databinding.InverseBindingListener valueText5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceIp
            //         is viewModel.deviceIp.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.deviceIp non-null
            boolean viewModelDeviceIpJavaLangObjectNull = false;
            // viewModel.deviceIp
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;



            viewModelDeviceIpJavaLangObjectNull = (viewModel) != (null);
            if (viewModelDeviceIpJavaLangObjectNull) {


                viewModelDeviceIp = viewModel.deviceIp;

                viewModelDeviceIpJavaLangObjectNull = (viewModelDeviceIp) != (null);
                if (viewModelDeviceIpJavaLangObjectNull) {




                    viewModelDeviceIp.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-change bits, one per source as the flag mapping at the end lists, with every access
     * made under synchronized(this). The initial -1 (all bits set) never survives construction,
     * because the constructor ends with invalidateAll, which assigns 0x100000.
     */
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks the tree under root and fills a 48-slot array using
     * sIncludes and sViewsWithIds; the second constructor then unpacks that array.
     */
    public ActivitySettingsDatasManagerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsDatasManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of local observable ids this binding can register, matching cases 0
        // through 17 in onFieldChange. Slots 29, 47 and 46 go to the superclass, which is why no
        // mboundView29, mboundView46 or mboundView47 field exists here.
        super(bindingComponent, root, 18
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[47]
            , (ActivitySettingsHeaderBinding) bindings[46]
            );
        // Each mboundViewN field takes slot N. Clearing the tag afterwards removes the marker the
        // layout stored on the view to locate it, so the tag holds nothing once binding is set up.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        mboundView35 = (android.widget.LinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        mboundView41 = (android.widget.ImageView) bindings[41];
        this.mboundView41.setTag(null);
        mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Registers the included header as a child binding before the first pass, so
        // executeBindingsOn(llHeader) and the lifecycle forwarding act on a linked binding.
        setContainedBinding(this.llHeader);
        // asdmLlSyncInterval was filled by the superclass from one of the slots passed to it; its
        // marker tag is cleared here the same way as the local views.
        asdmLlSyncInterval.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Must come last, after every view field is assigned, because the pass it schedules
        // touches all of them. It marks everything dirty, so the first pass installs the text
        // watchers, registers the observables and binds all click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR. Bit 0x100000 is included in every mask that
                // executeBindings tests, so one pass after this refreshes every view, and bits set
                // earlier are covered rather than lost.
                mDirtyFlags = 0x100000L;
        }
        // The header keeps its own dirty state, so it has to be invalidated on its own; otherwise
        // executeBindingsOn(llHeader) would find nothing to do.
        llHeader.invalidateAll();
        // Only schedules the pass; the views change when executeBindings runs, not within this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the header bit 0x400, even though no mask
            // in executeBindings tests that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock because the header guards its own flags with its own
        // monitor.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Starts true and drops to false only for ids this layout does not declare, so callers can
        // tell whether the variable belongs here.
        boolean variableSet = true;
        // Id 1 goes to setListener and id 4 to setViewModel, the same ids those setters pass to
        // notifyPropertyChanged. An object of the wrong type fails with a ClassCastException at
        // the cast, not with a false result.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel) variable);
        }
        else {
            // Unknown ids leave all state untouched and schedule no rebind.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@androidx.annotation.Nullable android.view.View.OnClickListener Listener) {
        // Assigned before the bit is set, so the pass that this bit triggers reads the new
        // listener.
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x40000 is tested only by mask 0x140000, so a listener change alone skips every
            // view-model read and reaches only llHeader.setOnClick.
            mDirtyFlags |= 0x40000L;
        }
        // Lets observers of this binding know that variable id 1 changed.
        notifyPropertyChanged(1);
        // Without this call the new listener would wait until some other change scheduled a pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel ViewModel) {
        // Stored first so the pass scheduled below sees it; passing null is allowed and blanks
        // every bound view on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80000 belongs to every view-model mask. A new view model therefore re-reads
            // all seventeen fields and twenty-six commands, and moves each observable registration
            // to the new fields.
            mDirtyFlags |= 0x80000L;
        }
        // Observers of this binding hear about variable id 4.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call records the owner for this binding; the next line passes the same owner
        // on, because the header binding does not get it from here otherwise.
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. For example, a
        // change on viewModel.backupSize arrives as id 4 and sets bit 0x10. Ids outside 0 to 17
        // fall through to false, so nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCacheStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceIp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBackupStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDialogContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBackupSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelBackupTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCloudServiceIntervalName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDeviceIp2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDialogTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelButtonLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                // Id 10 is the header binding. Its bit 0x400 appears in no mask that
                // executeBindings tests, so on its own it only changes what hasPendingBindings
                // reports.
                return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
            case 11 :
                return onChangeViewModelLabelCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelCacheSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelLanSyncProductsState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelModelUpgradeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelCloudServicesAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelCloudSyncStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelLanSyncIntervalField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A false result tells the caller that this binding marked nothing.
        return false;
    }
    /**
     * Each handler below follows one pattern: only field id 0, which ObservableField uses for
     * whole-value changes, sets the bit, under the same lock that executeBindings uses to read and
     * clear it. This one sets bit 0x1, which refreshes mboundView34.
     */
    public final boolean onChangeViewModelCacheStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelCacheStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Uses OR rather than assignment so that changes to other fields arriving
                    // before the pass are kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids return false and leave mDirtyFlags unchanged.
        return false;
    }
    /**
     * Sets bit 0x2 for deviceIp; the pass under mask 0x180002 then re-reads it into mboundView5.
     */
    public final boolean onChangeViewModelDeviceIp(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceIp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for backupStatusText, which drives mboundView28.
     */
    public final boolean onChangeViewModelBackupStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelBackupStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for dialogContent, which drives mboundView45.
     */
    public final boolean onChangeViewModelDialogContent(androidx.databinding.ObservableField<java.lang.String> ViewModelDialogContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for backupSize, which drives mboundView24.
     */
    public final boolean onChangeViewModelBackupSize(androidx.databinding.ObservableField<java.lang.String> ViewModelBackupSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20 for backupTime, which drives mboundView26.
     */
    public final boolean onChangeViewModelBackupTime(androidx.databinding.ObservableField<java.lang.String> ViewModelBackupTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40 for cloudServiceIntervalName, which drives mboundView16.
     */
    public final boolean onChangeViewModelCloudServiceIntervalName(androidx.databinding.ObservableField<java.lang.String> ViewModelCloudServiceIntervalName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80 for deviceIp2, which drives mboundView10.
     */
    public final boolean onChangeViewModelDeviceIp2(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceIp2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100 for dialogTitle, which drives mboundView4.
     */
    public final boolean onChangeViewModelDialogTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelDialogTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x200 for buttonLabel, which drives mboundView43.
     */
    public final boolean onChangeViewModelButtonLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x400 for the header binding. The header's own views are refreshed by
     * executeBindingsOn(llHeader) on every pass of this binding, whatever this bit says.
     */
    public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x800 for labelCount, which drives mboundView32.
     */
    public final boolean onChangeViewModelLabelCount(androidx.databinding.ObservableField<java.lang.String> ViewModelLabelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x1000 for cacheSize, which drives mboundView22.
     */
    public final boolean onChangeViewModelCacheSize(androidx.databinding.ObservableField<java.lang.String> ViewModelCacheSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2000 for lanSyncProductsState, which drives mboundView39.
     */
    public final boolean onChangeViewModelLanSyncProductsState(androidx.databinding.ObservableField<java.lang.String> ViewModelLanSyncProductsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4000 for modelUpgradeText, which drives mboundView36.
     */
    public final boolean onChangeViewModelModelUpgradeText(androidx.databinding.ObservableField<java.lang.String> ViewModelModelUpgradeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8000 for cloudServicesAddress, which drives mboundView14.
     */
    public final boolean onChangeViewModelCloudServicesAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelCloudServicesAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10000 for cloudSyncStatusText, which drives mboundView2.
     */
    public final boolean onChangeViewModelCloudSyncStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelCloudSyncStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20000 for lanSyncIntervalField, which drives mboundView30; it is the last
     * per-field bit before the listener bit 0x40000.
     */
    public final boolean onChangeViewModelLanSyncIntervalField(androidx.databinding.ObservableField<java.lang.String> ViewModelLanSyncIntervalField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass works only on this local snapshot. Changes that arrive while it runs, including
        // writes from the text watchers it triggers, land in the cleared mDirtyFlags and cause
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the same lock as the read, so no bit can be set between taking the
            // snapshot and clearing it.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCloudServicesAddressValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLanSyncProductsState = null;
        java.lang.String viewModelLabelCountValue = null;
        java.lang.String viewModelDeviceIpValue = null;
        // mListener and mViewModel are read once into locals, so every step of this pass uses the
        // same references even if a setter runs meanwhile.
        android.view.View.OnClickListener listener = mListener;
        androidx.databinding.ObservableField<java.lang.String> viewModelBackupTime = null;
        java.lang.String viewModelButtonLabelValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDialogContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDialogTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCloudSyncStatusText = null;
        java.lang.String viewModelBackupSizeValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCloudServicesAddress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelModelUpgradeText = null;
        java.lang.String viewModelCacheSizeValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelCount = null;
        java.lang.String viewModelModelUpgradeTextValue = null;
        java.lang.String viewModelCacheStatusValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCacheStatus = null;
        java.lang.String viewModelLanSyncProductsStateValue = null;
        java.lang.String viewModelCloudSyncStatusTextValue = null;
        java.lang.String viewModelDialogContentValue = null;
        java.lang.String viewModelBackupStatusTextValue = null;
        java.lang.String viewModelBackupTimeValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBackupStatusText = null;
        java.lang.String viewModelLanSyncIntervalFieldValue = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelBackupSize = null;
        java.lang.String viewModelCloudServiceIntervalNameValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLanSyncIntervalField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCacheSize = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonLabel = null;
        java.lang.String viewModelDeviceIp2Value = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCloudServiceIntervalName = null;
        java.lang.String viewModelDialogTitleValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIp = null;
        // Command locals stay null unless bit 0x80000 or 0x100000 is set and a view model exists.
        // When the bits are set but the view model is null, the click adapters receive these
        // nulls.
        BindingCommand viewModelSaveActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelModelBindActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelExportFileActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelDeleteActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelIntervalActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelExportActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelDialogActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelUploadActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelRefreshActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelCleanActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelBackupActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelRestoreActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelModelUpgradeActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelCheckActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelConfigStoreAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelFeatureSyncActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelFeatureTaskAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelImageSyncHelperAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelSyncNowActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelSyncStateActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelClearCacheActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelCloudBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelImageBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelLanBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelDataStorageActionAndroidDatabindingCollectionsArrayListReplyCommandX = null;
        BindingCommand viewModelAppDataBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = null;

        // Mask 0x1bfbff covers every bit except 0x400 (header) and 0x40000 (listener). A
        // header-only or listener-only change therefore skips all view-model reads, leaving the
        // value locals null; the setText calls below are not reached for those bits because their
        // masks miss them too.
        if ((dirtyFlags & 0x1bfbffL) != 0) {


            // Commands are re-read only when the view model itself changed or on a full refresh,
            // never for a single field's bit.
            if ((dirtyFlags & 0x180000L) != 0) {

                    // The commands are plain fields read directly, not observables. Replacing one
                    // on the view model later reaches the views only after setViewModel or
                    // invalidateAll sets bit 0x80000 or 0x100000.
                    if (viewModel != null) {
                        // read viewModel::saveAction
                        viewModelSaveActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.saveAction;
                        // read viewModel::modelBindAction
                        viewModelModelBindActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.modelBindAction;
                        // read viewModel::exportFileAction
                        viewModelExportFileActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.exportFileAction;
                        // read viewModel::deleteAction
                        viewModelDeleteActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.deleteAction;
                        // read viewModel::intervalAction
                        viewModelIntervalActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.intervalAction;
                        // read viewModel::exportAction
                        viewModelExportActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.exportAction;
                        // read viewModel::dialogAction
                        viewModelDialogActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.dialogAction;
                        // read viewModel::uploadAction
                        viewModelUploadActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.uploadAction;
                        // read viewModel::refreshAction
                        viewModelRefreshActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.refreshAction;
                        // read viewModel::cleanAction
                        viewModelCleanActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.cleanAction;
                        // read viewModel::backupAction
                        viewModelBackupActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.backupAction;
                        // read viewModel::restoreAction
                        viewModelRestoreActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.restoreAction;
                        // read viewModel::modelUpgradeAction
                        viewModelModelUpgradeActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.modelUpgradeAction;
                        // read viewModel::checkAction
                        viewModelCheckActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.checkAction;
                        // read viewModel::configStore
                        viewModelConfigStoreAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.configStore;
                        // read viewModel::featureSyncAction
                        viewModelFeatureSyncActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.featureSyncAction;
                        // read viewModel::featureTask
                        viewModelFeatureTaskAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.featureTask;
                        // read viewModel::imageSyncHelper
                        viewModelImageSyncHelperAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.imageSyncHelper;
                        // read viewModel::syncNowAction
                        viewModelSyncNowActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.syncNowAction;
                        // read viewModel::syncStateAction
                        viewModelSyncStateActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.syncStateAction;
                        // read viewModel::clearCacheAction
                        viewModelClearCacheActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.clearCacheAction;
                        // read viewModel::cloudBackupService
                        viewModelCloudBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.cloudBackupService;
                        // read viewModel::imageBackupService
                        viewModelImageBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.imageBackupService;
                        // read viewModel::lanBackupService
                        viewModelLanBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.lanBackupService;
                        // read viewModel::dataStorageAction
                        viewModelDataStorageActionAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.dataStorageAction;
                        // read viewModel::appDataBackupService
                        viewModelAppDataBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX = viewModel.appDataBackupService;
                    }
            }
            // Each block below tests its own bit together with 0x180000. Tracing a cacheStatus
            // change: the dirty word is 0x1, 0x1 & 0x180001 is nonzero so this block runs, 0x1 &
            // 0x180002 is zero so the deviceIp block is skipped, and the same holds for every
            // later block.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cacheStatus
                        viewModelCacheStatus = viewModel.cacheStatus;
                    }
                    // Registers the current field under local id 0, so its changes reach
                    // onChangeViewModelCacheStatus. With no view model the argument is null, which
                    // drops any field registered under that id before.
                    updateRegistration(0, viewModelCacheStatus);


                    // A null field leaves the value null, and the later setText then shows empty
                    // text.
                    if (viewModelCacheStatus != null) {
                        // read viewModel.cacheStatus.get()
                        viewModelCacheStatusValue = viewModelCacheStatus.get();
                    }
            }
            // Bit 0x2 or a view-model or full change re-reads deviceIp. Registering under id 1
            // replaces the observer on a previous view model's field, so an old view model stops
            // driving mboundView5.
            if ((dirtyFlags & 0x180002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceIp
                        viewModelDeviceIp = viewModel.deviceIp;
                    }
                    updateRegistration(1, viewModelDeviceIp);


                    if (viewModelDeviceIp != null) {
                        // read viewModel.deviceIp.get()
                        viewModelDeviceIpValue = viewModelDeviceIp.get();
                    }
            }
            // Handles backupStatusText under local id 2 and bit 0x4.
            if ((dirtyFlags & 0x180004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backupStatusText
                        viewModelBackupStatusText = viewModel.backupStatusText;
                    }
                    updateRegistration(2, viewModelBackupStatusText);


                    if (viewModelBackupStatusText != null) {
                        // read viewModel.backupStatusText.get()
                        viewModelBackupStatusTextValue = viewModelBackupStatusText.get();
                    }
            }
            // Handles dialogContent under local id 3 and bit 0x8.
            if ((dirtyFlags & 0x180008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogContent
                        viewModelDialogContent = viewModel.dialogContent;
                    }
                    updateRegistration(3, viewModelDialogContent);


                    if (viewModelDialogContent != null) {
                        // read viewModel.dialogContent.get()
                        viewModelDialogContentValue = viewModelDialogContent.get();
                    }
            }
            // Handles backupSize under local id 4 and bit 0x10.
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backupSize
                        viewModelBackupSize = viewModel.backupSize;
                    }
                    updateRegistration(4, viewModelBackupSize);


                    if (viewModelBackupSize != null) {
                        // read viewModel.backupSize.get()
                        viewModelBackupSizeValue = viewModelBackupSize.get();
                    }
            }
            // Handles backupTime under local id 5 and bit 0x20.
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backupTime
                        viewModelBackupTime = viewModel.backupTime;
                    }
                    updateRegistration(5, viewModelBackupTime);


                    if (viewModelBackupTime != null) {
                        // read viewModel.backupTime.get()
                        viewModelBackupTimeValue = viewModelBackupTime.get();
                    }
            }
            // Handles cloudServiceIntervalName under local id 6 and bit 0x40.
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cloudServiceIntervalName
                        viewModelCloudServiceIntervalName = viewModel.cloudServiceIntervalName;
                    }
                    updateRegistration(6, viewModelCloudServiceIntervalName);


                    if (viewModelCloudServiceIntervalName != null) {
                        // read viewModel.cloudServiceIntervalName.get()
                        viewModelCloudServiceIntervalNameValue = viewModelCloudServiceIntervalName.get();
                    }
            }
            // Handles deviceIp2 under local id 7 and bit 0x80. No block handles id 10; the ids
            // jump from 9 to 11 because 10 belongs to the header.
            if ((dirtyFlags & 0x180080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceIp2
                        viewModelDeviceIp2 = viewModel.deviceIp2;
                    }
                    updateRegistration(7, viewModelDeviceIp2);


                    if (viewModelDeviceIp2 != null) {
                        // read viewModel.deviceIp2.get()
                        viewModelDeviceIp2Value = viewModelDeviceIp2.get();
                    }
            }
            // Handles dialogTitle under local id 8 and bit 0x100.
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogTitle
                        viewModelDialogTitle = viewModel.dialogTitle;
                    }
                    updateRegistration(8, viewModelDialogTitle);


                    if (viewModelDialogTitle != null) {
                        // read viewModel.dialogTitle.get()
                        viewModelDialogTitleValue = viewModelDialogTitle.get();
                    }
            }
            // Handles buttonLabel under local id 9 and bit 0x200.
            if ((dirtyFlags & 0x180200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonLabel
                        viewModelButtonLabel = viewModel.buttonLabel;
                    }
                    updateRegistration(9, viewModelButtonLabel);


                    if (viewModelButtonLabel != null) {
                        // read viewModel.buttonLabel.get()
                        viewModelButtonLabelValue = viewModelButtonLabel.get();
                    }
            }
            // Handles labelCount under local id 11 and bit 0x800; the mask skips 0x400, the header
            // bit.
            if ((dirtyFlags & 0x180800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelCount
                        viewModelLabelCount = viewModel.labelCount;
                    }
                    updateRegistration(11, viewModelLabelCount);


                    if (viewModelLabelCount != null) {
                        // read viewModel.labelCount.get()
                        viewModelLabelCountValue = viewModelLabelCount.get();
                    }
            }
            // Handles cacheSize under local id 12 and bit 0x1000.
            if ((dirtyFlags & 0x181000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cacheSize
                        viewModelCacheSize = viewModel.cacheSize;
                    }
                    updateRegistration(12, viewModelCacheSize);


                    if (viewModelCacheSize != null) {
                        // read viewModel.cacheSize.get()
                        viewModelCacheSizeValue = viewModelCacheSize.get();
                    }
            }
            // Handles lanSyncProductsState under local id 13 and bit 0x2000.
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lanSyncProductsState
                        viewModelLanSyncProductsState = viewModel.lanSyncProductsState;
                    }
                    updateRegistration(13, viewModelLanSyncProductsState);


                    if (viewModelLanSyncProductsState != null) {
                        // read viewModel.lanSyncProductsState.get()
                        viewModelLanSyncProductsStateValue = viewModelLanSyncProductsState.get();
                    }
            }
            // Handles modelUpgradeText under local id 14 and bit 0x4000.
            if ((dirtyFlags & 0x184000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.modelUpgradeText
                        viewModelModelUpgradeText = viewModel.modelUpgradeText;
                    }
                    updateRegistration(14, viewModelModelUpgradeText);


                    if (viewModelModelUpgradeText != null) {
                        // read viewModel.modelUpgradeText.get()
                        viewModelModelUpgradeTextValue = viewModelModelUpgradeText.get();
                    }
            }
            // Handles cloudServicesAddress under local id 15 and bit 0x8000.
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cloudServicesAddress
                        viewModelCloudServicesAddress = viewModel.cloudServicesAddress;
                    }
                    updateRegistration(15, viewModelCloudServicesAddress);


                    if (viewModelCloudServicesAddress != null) {
                        // read viewModel.cloudServicesAddress.get()
                        viewModelCloudServicesAddressValue = viewModelCloudServicesAddress.get();
                    }
            }
            // Handles cloudSyncStatusText under local id 16 and bit 0x10000.
            if ((dirtyFlags & 0x190000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cloudSyncStatusText
                        viewModelCloudSyncStatusText = viewModel.cloudSyncStatusText;
                    }
                    updateRegistration(16, viewModelCloudSyncStatusText);


                    if (viewModelCloudSyncStatusText != null) {
                        // read viewModel.cloudSyncStatusText.get()
                        viewModelCloudSyncStatusTextValue = viewModelCloudSyncStatusText.get();
                    }
            }
            // Handles lanSyncIntervalField under local id 17 and bit 0x20000. The mask 0x1a0000 is
            // that bit plus 0x80000 and 0x100000.
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lanSyncIntervalField
                        viewModelLanSyncIntervalField = viewModel.lanSyncIntervalField;
                    }
                    updateRegistration(17, viewModelLanSyncIntervalField);


                    if (viewModelLanSyncIntervalField != null) {
                        // read viewModel.lanSyncIntervalField.get()
                        viewModelLanSyncIntervalFieldValue = viewModelLanSyncIntervalField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180000L) != 0) {
            // Twenty-eight views receive twenty-six distinct commands, because syncNowAction goes
            // to both mboundView18 and mboundView41, and dataStorageAction to both mboundView19
            // and mboundView20. The third argument is false in every call.
            ViewBindingAdapters.bindClickCommand(this.asdmLlSyncInterval, viewModelAppDataBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView1, viewModelImageBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView11, viewModelFeatureTaskAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView12, viewModelUploadActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView13, viewModelFeatureSyncActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView15, viewModelModelUpgradeActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView17, viewModelDeleteActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView18, viewModelSyncNowActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView19, viewModelDataStorageActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView20, viewModelDataStorageActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView21, viewModelSyncStateActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView23, viewModelModelBindActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView25, viewModelClearCacheActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView27, viewModelIntervalActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView3, viewModelLanBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView31, viewModelImageSyncHelperAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView33, viewModelSaveActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView35, viewModelExportFileActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView37, viewModelCloudBackupServiceAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView38, viewModelCheckActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView40, viewModelConfigStoreAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView41, viewModelSyncNowActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView42, viewModelRefreshActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView44, viewModelDialogActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView6, viewModelBackupActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView7, viewModelRestoreActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView8, viewModelCleanActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView9, viewModelExportActionAndroidDatabindingCollectionsArrayListReplyCommandX, false);
        }
        // Mask 0x140000 is the listener bit plus the full-refresh bit; view-model changes do not
        // reach the header's click handler.
        if ((dirtyFlags & 0x140000L) != 0) {
            this.llHeader.setOnClick(listener);
        }
        // mboundView10's text is set here, before its watcher is installed below. On a full pass,
        // this initial value therefore cannot echo back through valueTextandroidTextAttrChanged.
        if ((dirtyFlags & 0x180080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelDeviceIp2Value);
        }
        // Runs only when bit 0x100000 is set, that is after invalidateAll. The listener objects
        // are fields created with the instance, so installing them once per full refresh is
        // enough; ordinary field updates leave the watchers in place.
        if ((dirtyFlags & 0x100000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView16, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText16androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView22, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText22androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView24, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText24androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView26, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText26androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView28, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText28androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView30, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText30androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView32, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText32androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView34, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText34androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView36, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText36androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView39, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText39androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView43, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText43androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView45, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText45androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueText5androidTextAttrChanged);
        }
        // From here on, each text view's watcher is already installed during a full pass. Changed
        // text from the view model fires the inverse listener, which writes the equal text back;
        // the round trip ends at the next setText, whose contents match.
        if ((dirtyFlags & 0x188000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelCloudServicesAddressValue);
        }
        // Updated on bit 0x40, the view-model bit or a full refresh; the value is null when no
        // view model or field exists.
        if ((dirtyFlags & 0x180040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelCloudServiceIntervalNameValue);
        }
        // Refreshes mboundView2 with cloudSyncStatusText on bit 0x10000.
        if ((dirtyFlags & 0x190000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCloudSyncStatusTextValue);
        }
        // Refreshes mboundView22 with cacheSize on bit 0x1000.
        if ((dirtyFlags & 0x181000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelCacheSizeValue);
        }
        // Refreshes mboundView24 with backupSize on bit 0x10.
        if ((dirtyFlags & 0x180010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelBackupSizeValue);
        }
        // Refreshes mboundView26 with backupTime on bit 0x20.
        if ((dirtyFlags & 0x180020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelBackupTimeValue);
        }
        // Refreshes mboundView28 with backupStatusText on bit 0x4.
        if ((dirtyFlags & 0x180004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, viewModelBackupStatusTextValue);
        }
        // Refreshes mboundView30 with lanSyncIntervalField on bit 0x20000.
        if ((dirtyFlags & 0x1a0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, viewModelLanSyncIntervalFieldValue);
        }
        // Refreshes mboundView32 with labelCount on bit 0x800.
        if ((dirtyFlags & 0x180800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, viewModelLabelCountValue);
        }
        // Refreshes mboundView34 with cacheStatus on bit 0x1; this mask is the same one that
        // selected the read block, so the value is fresh whenever this runs.
        if ((dirtyFlags & 0x180001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, viewModelCacheStatusValue);
        }
        // Refreshes mboundView36 with modelUpgradeText on bit 0x4000.
        if ((dirtyFlags & 0x184000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, viewModelModelUpgradeTextValue);
        }
        // Refreshes mboundView39 with lanSyncProductsState on bit 0x2000.
        if ((dirtyFlags & 0x182000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, viewModelLanSyncProductsStateValue);
        }
        // Refreshes mboundView4 with dialogTitle on bit 0x100.
        if ((dirtyFlags & 0x180100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDialogTitleValue);
        }
        // Refreshes mboundView43 with buttonLabel on bit 0x200.
        if ((dirtyFlags & 0x180200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView43, viewModelButtonLabelValue);
        }
        // Refreshes mboundView45 with dialogContent on bit 0x8.
        if ((dirtyFlags & 0x180008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView45, viewModelDialogContentValue);
        }
        // Refreshes mboundView5 with deviceIp on bit 0x2.
        if ((dirtyFlags & 0x180002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDeviceIpValue);
        }
        // Runs on every pass regardless of the snapshot bits, and comes last so the header binds
        // after this layout's own views.
        executeBindingsOn(llHeader);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.cacheStatus
        flag 1 (0x2L): viewModel.deviceIp
        flag 2 (0x4L): viewModel.backupStatusText
        flag 3 (0x8L): viewModel.dialogContent
        flag 4 (0x10L): viewModel.backupSize
        flag 5 (0x20L): viewModel.backupTime
        flag 6 (0x40L): viewModel.cloudServiceIntervalName
        flag 7 (0x80L): viewModel.deviceIp2
        flag 8 (0x100L): viewModel.dialogTitle
        flag 9 (0x200L): viewModel.buttonLabel
        flag 10 (0x400L): llHeader
        flag 11 (0x800L): viewModel.labelCount
        flag 12 (0x1000L): viewModel.cacheSize
        flag 13 (0x2000L): viewModel.lanSyncProductsState
        flag 14 (0x4000L): viewModel.modelUpgradeText
        flag 15 (0x8000L): viewModel.cloudServicesAddress
        flag 16 (0x10000L): viewModel.cloudSyncStatusText
        flag 17 (0x20000L): viewModel.lanSyncIntervalField
        flag 18 (0x40000L): listener
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
