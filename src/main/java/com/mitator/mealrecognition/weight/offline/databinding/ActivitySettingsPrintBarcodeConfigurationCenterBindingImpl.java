/*
 * Binds a settings screen's seven text rows and seven clickable rows to a
 * FragmentSettingPrintCenterViewModel, in both directions. Each ObservableField<String> of the
 * view model is observed in its own slot, 1 to 7, and the included header in slot 0; a change in
 * any slot sets one bit in mDirtyFlags and asks for a rebind. executeBindings takes and clears
 * those bits, reads and re-registers only the affected fields, and then pushes text, click
 * commands and the header's click listener into the views. Typing in a bound text view goes the
 * other way, through the InverseBindingListener fields, each of which writes the view's new text
 * back into one field. setViewModel and setListener set their own bits, and invalidateAll, called
 * from the constructor, forces one full pass.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPrintCenterViewModel;

public class ActivitySettingsPrintBarcodeConfigurationCenterBindingImpl
        extends ActivitySettingsPrintBarcodeConfigurationCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Describes the includes for mapBindings: the layout has 27 binding slots, and the header
        // layout is included under the root (slot 0) and placed in slot 15, where the constructor
        // reads it as an ActivitySettingsHeaderBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(
                0,
                new String[]{"activity_settings_header"},
                new int[]{15},
                new int[]{R.layout.activity_settings_header});
        // Views that carry an id but no binding expression; mapBindings puts each one in the slot
        // given here, 16 to 26, so the superclass constructor can expose them by name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_printer_test, 16);
        sViewsWithIds.put(R.id.ll_printerParam_RD, 17);
        sViewsWithIds.put(R.id.tv_print_param_rd_density, 18);
        sViewsWithIds.put(R.id.tv_print_param_rd_speed, 19);
        sViewsWithIds.put(R.id.tv_print_param_rd_label_study, 20);
        sViewsWithIds.put(R.id.ll_hide_original_price, 21);
        sViewsWithIds.put(R.id.img_hide_original_price, 22);
        sViewsWithIds.put(R.id.ll_change_price_supprimer_line, 23);
        sViewsWithIds.put(R.id.img_change_price_supprimer_line, 24);
        sViewsWithIds.put(R.id.tv_addLable, 25);
        sViewsWithIds.put(R.id.recycleView, 26);
    }

    // views
    @NonNull
    public final LinearLayout llRoot;
    /**
     * The text views in slots 2, 4, 6, 8, 10, 12 and 14 have no id; each one shows one view-model
     * text field and feeds user edits back through exactly one watcher.
     */
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView12;
    /**
     * Row without an id whose only binding is labelOffsetAction as its click command.
     */
    @NonNull
    public final LinearLayout mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView8;
    /**
     * Copies the current text of mboundView10 into viewModel.zeroErrorWeightText each time the
     * view's text changes. If the view model or that field is null, the edit stays only in the
     * view and nothing is stored.
     */
    public InverseBindingListener printerTestWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zeroErrorWeightText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel
            FragmentSettingPrintCenterViewModel viewModel = mViewModel;
            // viewModel.zeroErrorWeightText != null
            boolean viewModelZeroErrorWeightTextJavaLangObjectNull = false;
            // viewModel.zeroErrorWeightText
            ObservableField<String> viewModelZeroErrorWeightText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelZeroErrorWeightText = viewModel.zeroErrorWeightText;

                viewModelZeroErrorWeightTextJavaLangObjectNull = (viewModelZeroErrorWeightText) != (null);
                if (viewModelZeroErrorWeightTextJavaLangObjectNull) {




                    // set() notifies slot 7, which sets bit 0x80 and schedules a pass that writes
                    // the same text back to mboundView10; TextViewBindingAdapter.setText leaves
                    // the view alone when the text is already equal, so this does not loop.
                    viewModelZeroErrorWeightText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView12 and viewModel.changeWeightText, which is registered in slot 2
     * (bit 0x4).
     */
    public InverseBindingListener densityWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.changeWeightText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // viewModel.changeWeightText
            ObservableField<String> viewModelChangeWeightText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.changeWeightText != null
            boolean viewModelChangeWeightTextJavaLangObjectNull = false;
            // viewModel
            FragmentSettingPrintCenterViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelChangeWeightText = viewModel.changeWeightText;

                viewModelChangeWeightTextJavaLangObjectNull = (viewModelChangeWeightText) != (null);
                if (viewModelChangeWeightTextJavaLangObjectNull) {




                    viewModelChangeWeightText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView14 and viewModel.lableOffsetText, which is registered in slot 4
     * (bit 0x10).
     */
    public InverseBindingListener speedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lableOffsetText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // viewModel
            FragmentSettingPrintCenterViewModel viewModel = mViewModel;
            // viewModel.lableOffsetText != null
            boolean viewModelLableOffsetTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lableOffsetText
            ObservableField<String> viewModelLableOffsetText = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLableOffsetText = viewModel.lableOffsetText;

                viewModelLableOffsetTextJavaLangObjectNull = (viewModelLableOffsetText) != (null);
                if (viewModelLableOffsetTextJavaLangObjectNull) {




                    viewModelLableOffsetText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView2 and viewModel.printerBrandText, which is registered in slot 1
     * (bit 0x2).
     */
    public InverseBindingListener labelStudyWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.printerBrandText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.printerBrandText != null
            boolean viewModelPrinterBrandTextJavaLangObjectNull = false;
            // viewModel
            FragmentSettingPrintCenterViewModel viewModel = mViewModel;
            // viewModel.printerBrandText
            ObservableField<String> viewModelPrinterBrandText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPrinterBrandText = viewModel.printerBrandText;

                viewModelPrinterBrandTextJavaLangObjectNull = (viewModelPrinterBrandText) != (null);
                if (viewModelPrinterBrandTextJavaLangObjectNull) {




                    viewModelPrinterBrandText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView4 and viewModel.serialPortText, which is registered in slot 3
     * (bit 0x8).
     */
    public InverseBindingListener hidePriceWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.serialPortText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel.serialPortText
            ObservableField<String> viewModelSerialPortText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FragmentSettingPrintCenterViewModel viewModel = mViewModel;
            // viewModel.serialPortText != null
            boolean viewModelSerialPortTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSerialPortText = viewModel.serialPortText;

                viewModelSerialPortTextJavaLangObjectNull = (viewModelSerialPortText) != (null);
                if (viewModelSerialPortTextJavaLangObjectNull) {




                    viewModelSerialPortText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView6 and viewModel.minWeightText, which is registered in slot 5 (bit
     * 0x20).
     */
    public InverseBindingListener addLabelWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.minWeightText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            FragmentSettingPrintCenterViewModel viewModel = mViewModel;
            // viewModel.minWeightText != null
            boolean viewModelMinWeightTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.minWeightText
            ObservableField<String> viewModelMinWeightText = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMinWeightText = viewModel.minWeightText;

                viewModelMinWeightTextJavaLangObjectNull = (viewModelMinWeightText) != (null);
                if (viewModelMinWeightTextJavaLangObjectNull) {




                    viewModelMinWeightText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView8 and viewModel.strategyText, which is registered in slot 6 (bit
     * 0x40).
     */
    public InverseBindingListener supprimerLineWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strategyText.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel
            FragmentSettingPrintCenterViewModel viewModel = mViewModel;
            // viewModel.strategyText != null
            boolean viewModelStrategyTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.strategyText
            ObservableField<String> viewModelStrategyText = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStrategyText = viewModel.strategyText;

                viewModelStrategyTextJavaLangObjectNull = (viewModelStrategyText) != (null);
                if (viewModelStrategyTextJavaLangObjectNull) {




                    viewModelStrategyText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): llHeader
        flag 1 (0x2L): viewModel.printerBrandText
        flag 2 (0x4L): viewModel.changeWeightText
        flag 3 (0x8L): viewModel.serialPortText
        flag 4 (0x10L): viewModel.lableOffsetText
        flag 5 (0x20L): viewModel.minWeightText
        flag 6 (0x40L): viewModel.strategyText
        flag 7 (0x80L): viewModel.zeroErrorWeightText
        flag 8 (0x100L): listener
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): initial binding
    flag mapping end*/
    public long mDirtyFlags = -1L;

    /**
     * Used on inflation: mapBindings walks root and fills a 27-slot array using sIncludes and
     * sViewsWithIds, and the second constructor then unpacks that array.
     */
    public ActivitySettingsPrintBarcodeConfigurationCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the superclass 8 observable slots (0 for the header, 1 to 7 for the text fields) and
     * the views it exposes by name. Every cast relies on the slot numbers in the static tables, so
     * a layout change must keep the two in step.
     */
    public ActivitySettingsPrintBarcodeConfigurationCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (ImageView) bindings[24]
                , (ImageView) bindings[22]
                , (LinearLayout) bindings[23]
                , (ActivitySettingsHeaderBinding) bindings[15]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[26]
                , (TextView) bindings[25]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
        );
        // Registers the header as a child of this binding, so the header's rebind requests are
        // routed through this binding.
        setContainedBinding(this.llHeader);
        // Clearing the tags removes the markers mapBindings used to find the views; setRootTag
        // then links the root view to this binding.
        this.llMinPrintWeight.setTag(null);
        this.llPrintChangeWeight.setTag(null);
        this.llPrintZeroError.setTag(null);
        this.llPrinterBrand.setTag(null);
        this.llPrinterSerial.setTag(null);
        this.llPrinterStrategy.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Starts the first pass. invalidateAll sets the initial-binding bit, so every section of
        // executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. 0x400 is part of every mask that executeBindings
            // tests, so this bit alone makes the next pass read every field, set every text, bind
            // every command and attach the watchers. Before the constructor calls this, the field
            // holds -1, with all bits set.
            mDirtyFlags = 0x400L;
        }
        // The header keeps its own dirty flags, so it must be invalidated separately.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if this binding's own bits are set or the header reports its
            // own; the header is asked outside this lock because it guards its state itself.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 goes to setListener and id 4 goes to setViewModel. Any other id returns false,
        // which tells the caller the variable is not used by this layout. A value of the wrong
        // type for id 1 or id 4 throws ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (4 == variableId) {
            setViewModel((FragmentSettingPrintCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the header observes under the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(@Nullable View.OnClickListener Listener) {
        // Bit 0x100 and the initial bit make up mask 0x500, the only section that reads the
        // listener, so a new listener rebinds only the header's click handler.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FragmentSettingPrintCenterViewModel ViewModel) {
        // Bit 0x200 is in every view-model mask (0x600 through 0x680), so a new view model
        // re-reads and re-registers all seven fields and rebinds every click command. With null,
        // every field stays null: the observers are dropped, the texts are set to null and the
        // commands are set to null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and each case sets bit 1
        // << slot. For example, slot 3, where serialPortText is registered, sets 0x8, which mask
        // 0x608 tests before re-reading that field. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
            case 1:
                return onChangeViewModelSerialPortText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelPrinterBrandText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelStrategyText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelLableOffsetText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelChangeWeightText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelMinWeightText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelZeroErrorWeightText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the id reported when every property of the source changed, which is what
     * ObservableField.set sends. Any other id leaves the flags alone and returns false, so no
     * rebind follows.
     */
    public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2; mask 0x602 tests it and re-reads the field registered in slot 1.
     */
    public final boolean onChangeViewModelSerialPortText(ObservableField<String> ViewModelSerialPortText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4; mask 0x604 tests it and re-reads the field registered in slot 2.
     */
    public final boolean onChangeViewModelPrinterBrandText(ObservableField<String> ViewModelPrinterBrandText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8; mask 0x608 tests it and re-reads the field registered in slot 3.
     */
    public final boolean onChangeViewModelStrategyText(ObservableField<String> ViewModelStrategyText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10; mask 0x610 tests it and re-reads the field registered in slot 4.
     */
    public final boolean onChangeViewModelLableOffsetText(ObservableField<String> ViewModelLableOffsetText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20; mask 0x620 tests it and re-reads the field registered in slot 5.
     */
    public final boolean onChangeViewModelChangeWeightText(ObservableField<String> ViewModelChangeWeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x40; mask 0x640 tests it and re-reads the field registered in slot 6.
     */
    public final boolean onChangeViewModelMinWeightText(ObservableField<String> ViewModelMinWeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x80; mask 0x680 tests it and re-reads the field registered in slot 7.
     */
    public final boolean onChangeViewModelZeroErrorWeightText(ObservableField<String> ViewModelZeroErrorWeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPrinterBrandTextGet = null;
        ObservableField<String> viewModelStrategyText = null;
        ObservableField<String> viewModelLableOffsetText = null;
        // Both variables are read once, so the whole pass uses one view model and one listener
        // even if the setters run meanwhile.
        FragmentSettingPrintCenterViewModel viewModel = mViewModel;
        View.OnClickListener listener = mListener;
        String viewModelSerialPortTextGet = null;
        String viewModelLableOffsetTextGet = null;
        ObservableField<String> viewModelMinWeightText = null;
        ObservableField<String> viewModelZeroErrorWeightText = null;
        String viewModelStrategyTextGet = null;
        ObservableField<String> viewModelPrinterBrandText = null;
        String viewModelZeroErrorWeightTextGet = null;
        BindingCommand viewModelStrategyAction = null;
        ObservableField<String> viewModelSerialPortText = null;
        BindingCommand viewModelMinWeightAction = null;
        BindingCommand viewModelPrinterModelAction = null;
        BindingCommand viewModelChangeWeightAction = null;
        String viewModelMinWeightTextGet = null;
        String viewModelChangeWeightTextGet = null;
        BindingCommand viewModelLabelOffsetAction = null;
        BindingCommand viewModelSerialPortAction = null;
        ObservableField<String> viewModelChangeWeightText = null;
        BindingCommand viewModelZeroErrorAction = null;

        // 0x6fe covers bits 1 to 7 plus the view-model and initial bits. Only a change to the
        // listener (0x100) or the header alone (0x1) skips every field read.
        if ((dirtyFlags & 0x6feL) != 0) {
            // Example: after printerBrandText.set("x") the flags are 0x2. Since 0x2 & 0x602 is
            // nonzero and 0x2 & 0x604 is zero, only this block and the matching setText run.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.printerBrandText
                    viewModelPrinterBrandText = viewModel.printerBrandText;
                }
                // Moves the slot-1 observer onto the current field and drops the one on any
                // previous field; passing null only removes it. This runs even when the view model
                // is null, so the old model's field stops triggering rebinds.
                updateRegistration(1, viewModelPrinterBrandText);
                if (viewModelPrinterBrandText != null) {
                    // read viewModel.printerBrandText.get()
                    viewModelPrinterBrandTextGet = viewModelPrinterBrandText.get();
                }
            }
            // The commands are plain fields, not observables, so they are re-read only for a new
            // view model or on the initial pass.
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    // read viewModel.printerModelAction
                    viewModelPrinterModelAction = viewModel.printerModelAction;
                    // read viewModel.strategyAction
                    viewModelStrategyAction = viewModel.strategyAction;
                    // read viewModel.labelOffsetAction
                    viewModelLabelOffsetAction = viewModel.labelOffsetAction;
                    // read viewModel.serialPortAction
                    viewModelSerialPortAction = viewModel.serialPortAction;
                    // read viewModel.changeWeightAction
                    viewModelChangeWeightAction = viewModel.changeWeightAction;
                    // read viewModel.minWeightAction
                    viewModelMinWeightAction = viewModel.minWeightAction;
                    // read viewModel.zeroErrorAction
                    viewModelZeroErrorAction = viewModel.zeroErrorAction;
                }
            }
            // Slots 2 to 7 follow the same read, re-register and get steps as slot 1, each under
            // its own bit combined with 0x600.
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.changeWeightText
                    viewModelChangeWeightText = viewModel.changeWeightText;
                }
                updateRegistration(2, viewModelChangeWeightText);
                if (viewModelChangeWeightText != null) {
                    // read viewModel.changeWeightText.get()
                    viewModelChangeWeightTextGet = viewModelChangeWeightText.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.serialPortText
                    viewModelSerialPortText = viewModel.serialPortText;
                }
                updateRegistration(3, viewModelSerialPortText);
                if (viewModelSerialPortText != null) {
                    // read viewModel.serialPortText.get()
                    viewModelSerialPortTextGet = viewModelSerialPortText.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lableOffsetText
                    viewModelLableOffsetText = viewModel.lableOffsetText;
                }
                updateRegistration(4, viewModelLableOffsetText);
                if (viewModelLableOffsetText != null) {
                    // read viewModel.lableOffsetText.get()
                    viewModelLableOffsetTextGet = viewModelLableOffsetText.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.minWeightText
                    viewModelMinWeightText = viewModel.minWeightText;
                }
                updateRegistration(5, viewModelMinWeightText);
                if (viewModelMinWeightText != null) {
                    // read viewModel.minWeightText.get()
                    viewModelMinWeightTextGet = viewModelMinWeightText.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.strategyText
                    viewModelStrategyText = viewModel.strategyText;
                }
                updateRegistration(6, viewModelStrategyText);
                if (viewModelStrategyText != null) {
                    // read viewModel.strategyText.get()
                    viewModelStrategyTextGet = viewModelStrategyText.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.zeroErrorWeightText
                    viewModelZeroErrorWeightText = viewModel.zeroErrorWeightText;
                }
                updateRegistration(7, viewModelZeroErrorWeightText);
                if (viewModelZeroErrorWeightText != null) {
                    // read viewModel.zeroErrorWeightText.get()
                    viewModelZeroErrorWeightTextGet = viewModelZeroErrorWeightText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x500L) != 0) {
            // Runs on the initial pass or after setListener (mask 0x500); a null listener is
            // passed to the header as it is.
            this.llHeader.setOnClick(listener);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Binds one command per clickable row, with mboundView13 taking labelOffsetAction.
            // When the view model is null, every command passed here is null.
            ViewBindingAdapters.bindClickCommand(this.llMinPrintWeight, viewModelMinWeightAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPrintChangeWeight, viewModelChangeWeightAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPrintZeroError, viewModelZeroErrorAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPrinterBrand, viewModelPrinterModelAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPrinterSerial, viewModelSerialPortAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPrinterStrategy, viewModelStrategyAction, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView13, viewModelLabelOffsetAction, false);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelZeroErrorWeightTextGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The watchers are attached only on the initial pass (bit 0x400), because the watcher
            // objects never change. Each one carries text from one view into one field.
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, printerTestWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView12, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, densityWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView14, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, speedWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, labelStudyWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, hidePriceWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, addLabelWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, supprimerLineWatcher);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Each remaining text view is refreshed only when its own bit, the view-model bit or
            // the initial bit is set.
            TextViewBindingAdapter.setText(this.mboundView12, viewModelChangeWeightTextGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, viewModelLableOffsetTextGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPrinterBrandTextGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSerialPortTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelMinWeightTextGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelStrategyTextGet);
        }
        // Runs the header's pending bindings last, so the listener set above takes effect in this
        // same pass.
        executeBindingsOn(llHeader);
    }
}
