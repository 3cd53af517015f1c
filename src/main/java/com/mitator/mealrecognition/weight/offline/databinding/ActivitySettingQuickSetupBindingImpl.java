/*
 * Keeps a settings screen's views in step with a FragmentSettingQuickSetupViewModel. Ten text
 * views show ten string ObservableFields and write user edits back. Seven rows get the view
 * model's BindingCommands as click handlers, and one click listener is handed to three included
 * child bindings. All state changes meet in the mDirtyFlags bitmask: setListener, setViewModel,
 * invalidateAll and the onChange* handlers set bits under a lock, and executeBindings takes and
 * clears the mask, then touches only the views whose bits are set. The constructor must end with
 * invalidateAll so the first pass fills every view and installs the text watchers, and each pass
 * finishes by running the included bindings.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel;

/**
 * Bit layout of mDirtyFlags used by every method below: for local field id n (0 to 12, the ids
 * used by updateRegistration and onFieldChange) the bit is 1 << n, so posWebAddress at id 0 is 0x1
 * and productTransferProtocol at id 12 is 0x1000. Above those, 0x2000 marks a new listener, 0x4000
 * a new view model and 0x8000 a full refresh. Ids 1, 3 and 9 belong to the included header,
 * cameras and barcode bindings rather than to view-model fields.
 */
public class ActivitySettingQuickSetupBindingImpl extends ActivitySettingQuickSetupBinding {

    /**
     * Describes, per parent slot, which included layouts sit inside it and which slots of the
     * bindings array their child bindings take; its size of 39 matches the slot count passed to
     * mapBindings in the first constructor.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expression to their slots, 22 to 38, so
     * mapBindings can still place them and the second constructor can pass them to the superclass
     * fields.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // The root view in slot 0 holds the header include, whose binding lands in slot 19.
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {19},
            new int[] {R.layout.activity_settings_header});
        // The view in slot 1 holds two includes, cameras in slot 20 and barcode in slot 21; the
        // second constructor casts exactly slots 19, 20 and 21 to the three child binding types.
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_cameras", "activity_settings_barcode"},
            new int[] {20, 21},
            new int[] {R.layout.activity_settings_cameras,
                R.layout.activity_settings_barcode});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_scale_test, 22);
        sViewsWithIds.put(R.id.ll_SendDataToSecondScreen, 23);
        sViewsWithIds.put(R.id.img_SendDataToSecondScreen, 24);
        sViewsWithIds.put(R.id.ll_changer_cameraType, 25);
        sViewsWithIds.put(R.id.ll_changer_cameraId, 26);
        sViewsWithIds.put(R.id.ll_dahua_plu, 27);
        sViewsWithIds.put(R.id.img_dahua_plu, 28);
        sViewsWithIds.put(R.id.ll_product_service, 29);
        sViewsWithIds.put(R.id.ll_ProductDetialIsEqualPLU, 30);
        sViewsWithIds.put(R.id.img_ProductDetialIsEqualPLU, 31);
        sViewsWithIds.put(R.id.ll_TraceCodeIsEqualPLU, 32);
        sViewsWithIds.put(R.id.img_TraceCodeIsEqualPLU, 33);
        sViewsWithIds.put(R.id.ll_changeBarcodeType, 34);
        sViewsWithIds.put(R.id.tv_barcodeType, 35);
        sViewsWithIds.put(R.id.ll_changeBarcodeUnitType, 36);
        sViewsWithIds.put(R.id.tv_barcodeUnitType, 37);
        sViewsWithIds.put(R.id.ll_pos, 38);
    }
    /**
     * Two-way path for mboundView10: each time the text watcher installed on it during a
     * full-refresh pass fires, the view's current text is copied into viewModel.productService.
     * The set then reaches onChangeViewModelProductService through registration slot 8, sets bit
     * 0x100 and leads back to setText on the same view in the next pass.
     */
    public InverseBindingListener textInverseListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.productService
            //         is viewModel.productService.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;
            // viewModel.productService != null
            boolean viewModelProductServiceJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.productService
            androidx.databinding.ObservableField<java.lang.String> viewModelProductService = null;



            // Both checks must pass before anything is written; when the view model or its field
            // is missing, the edit is dropped without an exception and the typed text stays only
            // in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProductService = viewModel.productService;

                viewModelProductServiceJavaLangObjectNull = (viewModelProductService) != (null);
                if (viewModelProductServiceJavaLangObjectNull) {




                    // Writing the field notifies its observers, which include this binding
                    // whenever executeBindings has registered the field under slot 8.
                    viewModelProductService.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView12: its text is copied into viewModel.sendPosName, with the same
     * silent skip when the view model or field is null.
     */
    public InverseBindingListener textInverseListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendPosName
            //         is viewModel.sendPosName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;
            // viewModel.sendPosName != null
            boolean viewModelSendPosNameJavaLangObjectNull = false;
            // viewModel.sendPosName
            androidx.databinding.ObservableField<java.lang.String> viewModelSendPosName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendPosName = viewModel.sendPosName;

                viewModelSendPosNameJavaLangObjectNull = (viewModelSendPosName) != (null);
                if (viewModelSendPosNameJavaLangObjectNull) {




                    // This set comes back as a change on slot 11, sets bit 0x800 and reruns only
                    // the 0xc800 groups, ending in setText on mboundView12.
                    viewModelSendPosName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView14: its text is copied into viewModel.posWebAddress unless the
     * view model or field is null.
     */
    public InverseBindingListener textInverseListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.posWebAddress
            //         is viewModel.posWebAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.posWebAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelPosWebAddress = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;
            // viewModel.posWebAddress != null
            boolean viewModelPosWebAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPosWebAddress = viewModel.posWebAddress;

                viewModelPosWebAddressJavaLangObjectNull = (viewModelPosWebAddress) != (null);
                if (viewModelPosWebAddressJavaLangObjectNull) {




                    // Comes back as slot 0, bit 0x1, and reruns only the 0xc001 groups for
                    // mboundView14.
                    viewModelPosWebAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView16: its text is copied into viewModel.posSerialAddress unless the
     * view model or field is null.
     */
    public InverseBindingListener textInverseListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.posSerialAddress
            //         is viewModel.posSerialAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView16);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.posSerialAddress != null
            boolean viewModelPosSerialAddressJavaLangObjectNull = false;
            // viewModel.posSerialAddress
            androidx.databinding.ObservableField<java.lang.String> viewModelPosSerialAddress = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPosSerialAddress = viewModel.posSerialAddress;

                viewModelPosSerialAddressJavaLangObjectNull = (viewModelPosSerialAddress) != (null);
                if (viewModelPosSerialAddressJavaLangObjectNull) {




                    // Comes back as slot 5, bit 0x20, handled by the 0xc020 groups.
                    viewModelPosSerialAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView18: its text is copied into viewModel.posTypeName unless the view
     * model or field is null.
     */
    public InverseBindingListener textInverseListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.posTypeName
            //         is viewModel.posTypeName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
            // localize variables for thread safety
            // viewModel.posTypeName
            androidx.databinding.ObservableField<java.lang.String> viewModelPosTypeName = null;
            // viewModel.posTypeName != null
            boolean viewModelPosTypeNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPosTypeName = viewModel.posTypeName;

                viewModelPosTypeNameJavaLangObjectNull = (viewModelPosTypeName) != (null);
                if (viewModelPosTypeNameJavaLangObjectNull) {




                    // Comes back as slot 6, bit 0x40, handled by the 0xc040 groups.
                    viewModelPosTypeName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView3: its text is copied into viewModel.scaleBrand unless the view
     * model or field is null.
     */
    public InverseBindingListener textInverseListener6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.scaleBrand
            //         is viewModel.scaleBrand.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;
            // viewModel.scaleBrand
            androidx.databinding.ObservableField<java.lang.String> viewModelScaleBrand = null;
            // viewModel.scaleBrand != null
            boolean viewModelScaleBrandJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScaleBrand = viewModel.scaleBrand;

                viewModelScaleBrandJavaLangObjectNull = (viewModelScaleBrand) != (null);
                if (viewModelScaleBrandJavaLangObjectNull) {




                    // Comes back as slot 4, bit 0x10, handled by the 0xc010 groups.
                    viewModelScaleBrand.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView5: its text is copied into viewModel.scaleSerialPort unless the
     * view model or field is null.
     */
    public InverseBindingListener textInverseListener7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.scaleSerialPort
            //         is viewModel.scaleSerialPort.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.scaleSerialPort != null
            boolean viewModelScaleSerialPortJavaLangObjectNull = false;
            // viewModel.scaleSerialPort
            androidx.databinding.ObservableField<java.lang.String> viewModelScaleSerialPort = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScaleSerialPort = viewModel.scaleSerialPort;

                viewModelScaleSerialPortJavaLangObjectNull = (viewModelScaleSerialPort) != (null);
                if (viewModelScaleSerialPortJavaLangObjectNull) {




                    // Comes back as slot 2, bit 0x4, handled by the 0xc004 groups.
                    viewModelScaleSerialPort.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView6: its text is copied into viewModel.deviceName unless the view
     * model or field is null.
     */
    public InverseBindingListener textInverseListener8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceName
            //         is viewModel.deviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.deviceName != null
            boolean viewModelDeviceNameJavaLangObjectNull = false;
            // viewModel.deviceName
            androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDeviceName = viewModel.deviceName;

                viewModelDeviceNameJavaLangObjectNull = (viewModelDeviceName) != (null);
                if (viewModelDeviceNameJavaLangObjectNull) {




                    // Comes back as slot 7, bit 0x80, handled by the 0xc080 groups.
                    viewModelDeviceName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView7: its text is copied into viewModel.shopName unless the view
     * model or field is null.
     */
    public InverseBindingListener textInverseListener9 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.shopName
            //         is viewModel.shopName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;
            // viewModel.shopName
            androidx.databinding.ObservableField<java.lang.String> viewModelShopName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.shopName != null
            boolean viewModelShopNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShopName = viewModel.shopName;

                viewModelShopNameJavaLangObjectNull = (viewModelShopName) != (null);
                if (viewModelShopNameJavaLangObjectNull) {




                    // Comes back as slot 10, bit 0x400, handled by the 0xc400 groups.
                    viewModelShopName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way path for mboundView9: its text is copied into viewModel.productTransferProtocol
     * unless the view model or field is null.
     */
    public InverseBindingListener textInverseListener10 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.productTransferProtocol
            //         is viewModel.productTransferProtocol.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.productTransferProtocol
            androidx.databinding.ObservableField<java.lang.String> viewModelProductTransferProtocol = null;
            // viewModel.productTransferProtocol != null
            boolean viewModelProductTransferProtocolJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProductTransferProtocol = viewModel.productTransferProtocol;

                viewModelProductTransferProtocolJavaLangObjectNull = (viewModelProductTransferProtocol) != (null);
                if (viewModelProductTransferProtocolJavaLangObjectNull) {




                    // Comes back as slot 12, bit 0x1000, handled by the 0xd000 groups.
                    viewModelProductTransferProtocol.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8000
     * before any pass runs, so the all-ones value never reaches executeBindings. Every read and
     * write of it happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Each mboundViewN holds slot N of the bindings array. Text views 3, 5, 6, 7, 9, 10, 12, 14,
     * 16 and 18 are two-way text targets, LinearLayouts 2, 4, 8 and 11 receive click commands, and
     * 0 and 1 are the parents that hold the included layouts.
     */
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final LinearLayout mboundView11;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final TextView mboundView18;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final LinearLayout mboundView8;
    @NonNull
    public final TextView mboundView9;

    /**
     * Builds the slot array by walking root with the two static tables, then hands it to the
     * second constructor; the count 39 must stay equal to the size given to sIncludes.
     */
    public ActivitySettingQuickSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 13 passed up is the number of local observable slots this binding manages, ids 0 to 12
     * as dispatched in onFieldChange.
     */
    public ActivitySettingQuickSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsCamerasBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[19]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsBarcodeBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[22]
            );
        // Registers the included bindings as contained in this one, so their passes are driven
        // from executeBindings through executeBindingsOn at its end.
        setContainedBinding(this.llCameras);
        setContainedBinding(this.llHeader);
        // Clearing the tag that mapBindings used to locate the view leaves getTag free for other
        // code; the same is done for every bound view below.
        this.llPosSerialType.setTag(null);
        this.llPosType.setTag(null);
        this.llPosWebAddress.setTag(null);
        setContainedBinding(this.llProductCode);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass; until a pass with 0x8000 runs,
        // no view shows view-model data and no text watcher is installed.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the mask: 0x8000 is part of every mask tested in executeBindings, so
     * this single bit forces every block, including the text-watcher setup that no other bit
     * triggers. The children are invalidated as well before one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        llHeader.invalidateAll();
        llCameras.invalidateAll();
        llProductCode.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit or any of the three children reports
     * pending work. The lock covers only the read of this binding's own flags; the children are
     * asked outside it.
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
        if (llProductCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes variable id 1 to setListener and id 4 to setViewModel, the same ids those setters
     * pass to notifyPropertyChanged. Any other id leaves all state untouched and returns false so
     * the caller knows it was not used. An object of the wrong type for id 1 or 4 fails at the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores before flagging so the scheduled pass sees the new listener. Bit 0x2000 matches only
     * the 0xa000 block, so a new listener is just handed again to the three children, and text and
     * commands are left alone; null is accepted and passed on as null.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is in every 0xc0xx mask and in 0xd000, so a new or null view model makes the next
     * pass reread all ten fields and seven commands and move each observer registration to the new
     * fields. Text watchers are not reinstalled; the inverse listeners read mViewModel when they
     * fire, so they follow the new object.
     */
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The three children get the same lifecycle owner as this binding, so lifecycle-aware
     * observation in them follows this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
        llCameras.setLifecycleOwner(lifecycleOwner);
        llProductCode.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot under which an observable was registered; each case hands off to a
     * handler that sets bit 1 << localFieldId. An unknown slot returns false, which means no
     * rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPosWebAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLlHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelScaleSerialPort((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLlCameras((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsCamerasBinding) object, fieldId);
            case 4 :
                return onChangeViewModelScaleBrand((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPosSerialAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPosTypeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelProductService((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLlProductCode((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsBarcodeBinding) object, fieldId);
            case 10 :
                return onChangeViewModelShopName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSendPosName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelProductTransferProtocol((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty and returns true; any other id is ignored. Example:
     * posWebAddress.set("x") arrives as slot 0, sets 0x1, and the next pass runs only the 0xc001
     * groups, rereading the field and setting mboundView14.
     */
    public final boolean onChangeViewModelPosWebAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelPosWebAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears in no mask in executeBindings, so a header change only marks pending work
     * and causes a pass; the header redraws itself through executeBindingsOn.
     */
    public final boolean onChangeLlHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4; the next pass rereads scaleSerialPort and sets mboundView5.
     */
    public final boolean onChangeViewModelScaleSerialPort(androidx.databinding.ObservableField<java.lang.String> ViewModelScaleSerialPort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 works like the header bit: it causes a pass but no read in this binding, and the
     * cameras binding redraws itself.
     */
    public final boolean onChangeLlCameras(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsCamerasBinding LlCameras, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10; the next pass rereads scaleBrand and sets mboundView3.
     */
    public final boolean onChangeViewModelScaleBrand(androidx.databinding.ObservableField<java.lang.String> ViewModelScaleBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20; the next pass rereads posSerialAddress and sets mboundView16.
     */
    public final boolean onChangeViewModelPosSerialAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelPosSerialAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40; the next pass rereads posTypeName and sets mboundView18.
     */
    public final boolean onChangeViewModelPosTypeName(androidx.databinding.ObservableField<java.lang.String> ViewModelPosTypeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80; the next pass rereads deviceName and sets mboundView6.
     */
    public final boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100; the next pass rereads productService and sets mboundView10.
     */
    public final boolean onChangeViewModelProductService(androidx.databinding.ObservableField<java.lang.String> ViewModelProductService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, like the header and cameras bits, is in no mask here; the barcode binding redraws
     * itself in executeBindingsOn.
     */
    public final boolean onChangeLlProductCode(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsBarcodeBinding LlProductCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400; the next pass rereads shopName and sets mboundView7.
     */
    public final boolean onChangeViewModelShopName(androidx.databinding.ObservableField<java.lang.String> ViewModelShopName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800; the next pass rereads sendPosName and sets mboundView12.
     */
    public final boolean onChangeViewModelSendPosName(androidx.databinding.ObservableField<java.lang.String> ViewModelSendPosName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000; the next pass rereads productTransferProtocol and sets mboundView9.
     */
    public final boolean onChangeViewModelProductTransferProtocol(androidx.databinding.ObservableField<java.lang.String> ViewModelProductTransferProtocol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass has three phases: a read phase fills locals from the view model for each dirty
     * group, a write phase pushes them into the views under the same masks, and the included
     * bindings run last.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change arriving during the pass
        // sets a bit for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass on a single listener and view model even if a setter runs on
        // another thread meanwhile.
        View.OnClickListener Listener = mListener;
        FragmentSettingQuickSetupViewModel viewModel = mViewModel;
        // Every read defaults to null, so with a null view model each text view is cleared by
        // setText(null) and each command row receives a null command.
        String viewModelPosWebAddressGet = null;
        String viewModelScaleSerialPortGet = null;
        String viewModelScaleBrandGet = null;
        String viewModelPosSerialAddressGet = null;
        String viewModelPosTypeNameGet = null;
        String viewModelDeviceNameGet = null;
        String viewModelProductServiceGet = null;
        String viewModelShopNameGet = null;
        String viewModelSendPosNameGet = null;
        String viewModelProductTransferProtocolGet = null;
        ObservableField<String> viewModelPosWebAddress = null;
        ObservableField<String> viewModelScaleSerialPort = null;
        ObservableField<String> viewModelScaleBrand = null;
        ObservableField<String> viewModelPosSerialAddress = null;
        ObservableField<String> viewModelPosTypeName = null;
        ObservableField<String> viewModelDeviceName = null;
        ObservableField<String> viewModelProductService = null;
        ObservableField<String> viewModelShopName = null;
        ObservableField<String> viewModelSendPosName = null;
        ObservableField<String> viewModelProductTransferProtocol = null;
        BindingCommand viewModelBarcodeTerminatorAction = null;
        BindingCommand viewModelCashierSerialAction = null;
        BindingCommand viewModelNetworkAddressAction = null;
        BindingCommand viewModelSendPosAction = null;
        BindingCommand viewModelScaleBrandAction = null;
        BindingCommand viewModelProtocolAction = null;
        BindingCommand viewModelScaleSerialAction = null;

        // 0xddf5 is the union of every read group: 0x8000, 0x4000, 0x1000, 0x800, 0x400, 0x100,
        // 0x80, 0x40, 0x20, 0x10, 0x4 and 0x1. It leaves out 0x2000 and the child bits 0x2, 0x8
        // and 0x200, so a pass caused only by those skips all view-model reads.
        if ((dirtyFlags & 0xddf5L) != 0) {

                // Each group mask is its field bit plus 0x4000 and 0x8000; for 0xc001, a change of
                // posWebAddress alone, a new view model or a full refresh each cause this field to
                // be reread.
                if ((dirtyFlags & 0xc001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.posWebAddress
                            viewModelPosWebAddress = viewModel.posWebAddress;
                        }
                        // Runs even when the field is null, so a field left over from an earlier
                        // view model is unregistered and stops marking this binding dirty.
                        updateRegistration(0, viewModelPosWebAddress);

                        if (viewModelPosWebAddress != null) {
                            // read viewModel.posWebAddress.get()
                            viewModelPosWebAddressGet = viewModelPosWebAddress.get();
                        }
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scaleSerialPort
                            viewModelScaleSerialPort = viewModel.scaleSerialPort;
                        }
                        updateRegistration(2, viewModelScaleSerialPort);

                        if (viewModelScaleSerialPort != null) {
                            // read viewModel.scaleSerialPort.get()
                            viewModelScaleSerialPortGet = viewModelScaleSerialPort.get();
                        }
                }
                // The seven commands are plain fields, not observables, so a command replaced
                // later on the same view model is picked up only after setViewModel or
                // invalidateAll.
                if ((dirtyFlags & 0xc000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.barcodeTerminatorAction
                            viewModelBarcodeTerminatorAction = viewModel.barcodeTerminatorAction;
                            // read viewModel.cashierSerialAction
                            viewModelCashierSerialAction = viewModel.cashierSerialAction;
                            // read viewModel.networkAddressAction
                            viewModelNetworkAddressAction = viewModel.networkAddressAction;
                            // read viewModel.sendPosAction
                            viewModelSendPosAction = viewModel.sendPosAction;
                            // read viewModel.scaleBrandAction
                            viewModelScaleBrandAction = viewModel.scaleBrandAction;
                            // read viewModel.protocolAction
                            viewModelProtocolAction = viewModel.protocolAction;
                            // read viewModel.scaleSerialAction
                            viewModelScaleSerialAction = viewModel.scaleSerialAction;
                        }
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scaleBrand
                            viewModelScaleBrand = viewModel.scaleBrand;
                        }
                        updateRegistration(4, viewModelScaleBrand);

                        if (viewModelScaleBrand != null) {
                            // read viewModel.scaleBrand.get()
                            viewModelScaleBrandGet = viewModelScaleBrand.get();
                        }
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.posSerialAddress
                            viewModelPosSerialAddress = viewModel.posSerialAddress;
                        }
                        updateRegistration(5, viewModelPosSerialAddress);

                        if (viewModelPosSerialAddress != null) {
                            // read viewModel.posSerialAddress.get()
                            viewModelPosSerialAddressGet = viewModelPosSerialAddress.get();
                        }
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.posTypeName
                            viewModelPosTypeName = viewModel.posTypeName;
                        }
                        updateRegistration(6, viewModelPosTypeName);

                        if (viewModelPosTypeName != null) {
                            // read viewModel.posTypeName.get()
                            viewModelPosTypeNameGet = viewModelPosTypeName.get();
                        }
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.deviceName
                            viewModelDeviceName = viewModel.deviceName;
                        }
                        updateRegistration(7, viewModelDeviceName);

                        if (viewModelDeviceName != null) {
                            // read viewModel.deviceName.get()
                            viewModelDeviceNameGet = viewModelDeviceName.get();
                        }
                }
                if ((dirtyFlags & 0xc100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.productService
                            viewModelProductService = viewModel.productService;
                        }
                        updateRegistration(8, viewModelProductService);

                        if (viewModelProductService != null) {
                            // read viewModel.productService.get()
                            viewModelProductServiceGet = viewModelProductService.get();
                        }
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.shopName
                            viewModelShopName = viewModel.shopName;
                        }
                        updateRegistration(10, viewModelShopName);

                        if (viewModelShopName != null) {
                            // read viewModel.shopName.get()
                            viewModelShopNameGet = viewModelShopName.get();
                        }
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendPosName
                            viewModelSendPosName = viewModel.sendPosName;
                        }
                        updateRegistration(11, viewModelSendPosName);

                        if (viewModelSendPosName != null) {
                            // read viewModel.sendPosName.get()
                            viewModelSendPosNameGet = viewModelSendPosName.get();
                        }
                }
                // Same pattern with bit 0x1000; the mask reads 0xd000 because 0x1000 | 0x4000 |
                // 0x8000 = 0xd000.
                if ((dirtyFlags & 0xd000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.productTransferProtocol
                            viewModelProductTransferProtocol = viewModel.productTransferProtocol;
                        }
                        updateRegistration(12, viewModelProductTransferProtocol);

                        if (viewModelProductTransferProtocol != null) {
                            // read viewModel.productTransferProtocol.get()
                            viewModelProductTransferProtocolGet = viewModelProductTransferProtocol.get();
                        }
                }
        }
        // 0xa000 is 0x8000 | 0x2000, so the listener is handed on only on a full refresh or after
        // setListener, never on a field change.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.llCameras.setOnClick(Listener);
            this.llHeader.setOnClick(Listener);
            this.llProductCode.setOnClick(Listener);
        }
        // Each of the seven clickable rows gets its command with false as the third argument; when
        // the view model is null, every row gets null.
        if ((dirtyFlags & 0xc000L) != 0) {

            ViewBindingAdapters.onClickCommand(this.llPosSerialType, viewModelCashierSerialAction, false);
            ViewBindingAdapters.onClickCommand(this.llPosType, viewModelBarcodeTerminatorAction, false);
            ViewBindingAdapters.onClickCommand(this.llPosWebAddress, viewModelNetworkAddressAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView11, viewModelSendPosAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView2, viewModelScaleBrandAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView4, viewModelScaleSerialAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView8, viewModelProtocolAction, false);
        }
        // The binding adapter's setText leaves the view alone when the content is unchanged, so
        // the value an inverse listener has just written back does not reset the cursor or start a
        // loop.
        if ((dirtyFlags & 0xc100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, viewModelProductServiceGet);
        }
        // The ten text watchers are installed only on a full refresh; each calls its inverse
        // listener on a text change, and since the listener looks up mViewModel at that moment,
        // later view-model swaps need no new watchers.
        if ((dirtyFlags & 0x8000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener1);
            TextViewBindingAdapter.setTextWatcher(this.mboundView12, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener2);
            TextViewBindingAdapter.setTextWatcher(this.mboundView14, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener3);
            TextViewBindingAdapter.setTextWatcher(this.mboundView16, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener4);
            TextViewBindingAdapter.setTextWatcher(this.mboundView18, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener5);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener6);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener7);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener8);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener9);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseListener10);
        }
        // Each remaining write uses the same mask as its read group, so a view is set only in a
        // pass where its string was actually read.
        if ((dirtyFlags & 0xc800L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, viewModelSendPosNameGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView14, viewModelPosWebAddressGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView16, viewModelPosSerialAddressGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView18, viewModelPosTypeNameGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelScaleBrandGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelScaleSerialPortGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelShopNameGet);
        }
        // The 0xd000 mask matches the productTransferProtocol read group above.
        if ((dirtyFlags & 0xd000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, viewModelProductTransferProtocolGet);
        }
        // Included bindings run after this binding's own writes, in header, cameras, barcode
        // order; their own dirty state decides what each one redraws.
        executeBindingsOn(llHeader);
        executeBindingsOn(llCameras);
        executeBindingsOn(llProductCode);
    }
}
