/*
 * Implements the pricing-settings binding by recording which inputs changed in a bit mask and
 * applying only those parts to the views in executeBindings. Setting the listener or the view
 * model, or a change in one of the seven observed ObservableField<String> text fields, sets a bit
 * and requests a rebind. executeBindings takes and clears the mask under a lock, reads the view
 * model's text fields and BindingCommand fields, and pushes text, click commands and the header's
 * listener onto the views. In the other direction, seven InverseBindingListener objects copy
 * edited text from seven TextViews back into the matching view model fields. The included header
 * binding receives the same lifecycle owner, is invalidated with this binding and is executed at
 * the end of each pass.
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

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPricingViewModel;

public class ActivitySettingPricingBindingImpl extends ActivitySettingPricingBinding {
    /**
     * Declares the single included layout: activity_settings_header sits inside the root view at
     * slot 0, and its binding is stored in slot 19 of the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 20 through 24. These views have an id but no bound expression, so
     * mapBindings finds them by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Two-way binding: pushes edited text back into the view model
    public InverseBindingListener priceTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of mboundView12 and stores it in minPricingUnitText. With no
            // view model, or a null field, the edit is dropped. The rebind that this set triggers
            // writes the same text back, and TextViewBindingAdapter.setText skips that write when
            // the contents are unchanged, so the two directions do not loop.
            String text = TextViewBindingAdapter.getTextString(ActivitySettingPricingBindingImpl.this.mboundView12);
            FragmentSettingPricingViewModel viewModel = ActivitySettingPricingBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.minPricingUnitText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same pattern as above: text from mboundView14 goes into tradeOffText.
     */
    public InverseBindingListener unitTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySettingPricingBindingImpl.this.mboundView14);
            FragmentSettingPricingViewModel viewModel = ActivitySettingPricingBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.tradeOffText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Text from mboundView16 goes into tareText.
     */
    public InverseBindingListener labelTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySettingPricingBindingImpl.this.mboundView16);
            FragmentSettingPricingViewModel viewModel = ActivitySettingPricingBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.tareText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Text from mboundView18 goes into minPriceDiscountText.
     */
    public InverseBindingListener noteTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySettingPricingBindingImpl.this.mboundView18);
            FragmentSettingPricingViewModel viewModel = ActivitySettingPricingBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.minPriceDiscountText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Text from mboundView3 goes into erpPriceUnitText. mboundView3 also carries a click command,
     * so it both edits and reacts to clicks.
     */
    public InverseBindingListener extraTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySettingPricingBindingImpl.this.mboundView3);
            FragmentSettingPricingViewModel viewModel = ActivitySettingPricingBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.erpPriceUnitText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Text from mboundView7 goes into appPriceUnitText.
     */
    public InverseBindingListener summaryTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySettingPricingBindingImpl.this.mboundView7);
            FragmentSettingPricingViewModel viewModel = ActivitySettingPricingBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.appPriceUnitText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Text from mboundView9 goes into appPriceShowUnitText.
     */
    public InverseBindingListener footerTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySettingPricingBindingImpl.this.mboundView9);
            FragmentSettingPricingViewModel viewModel = ActivitySettingPricingBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.appPriceShowUnitText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * One bit per source of change: 1 erpPriceUnitText, 2 appPriceUnitText, 4 header, 8 tareText,
     * 16 tradeOffText, 32 minPricingUnitText, 64 appPriceShowUnitText, 128 minPriceDiscountText,
     * 256 listener, 512 view model, 1024 full refresh. It is read and written only inside
     * synchronized(this), so a bit set while executeBindings runs is not lost when the mask is
     * cleared.
     */
    public long mDirtyFlags;
    /**
     * The mboundView fields are the views with bound expressions, each named after its slot in the
     * bindings array.
     */
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final ImageView mboundView10;
    @NonNull
    public final LinearLayout mboundView11;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final LinearLayout mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final LinearLayout mboundView15;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final LinearLayout mboundView17;
    @NonNull
    public final TextView mboundView18;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final ImageView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final ImageView mboundView8;
    @NonNull
    public final TextView mboundView9;

    static {
        // 25 slots: 0 to 18 for bound views, 19 for the header binding and 20 to 24 for the
        // id-only views. This count must match the 25 passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"activity_settings_header"}, new int[]{19}, new int[]{R.layout.activity_settings_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_weighing_unit, 20);
        sViewsWithIds.put(R.id.ll_display_weighing_unit, 21);
        sViewsWithIds.put(R.id.ll_display_pricing_unit, 22);
        sViewsWithIds.put(R.id.ll_allowAllProductChangePrice, 23);
        sViewsWithIds.put(R.id.img_allowAllProductChangePrice, 24);
    }

    public ActivitySettingPricingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 25-slot array that the second
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public ActivitySettingPricingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local field ids, 0 to 7, used by updateRegistration and
        // onFieldChange. Each cast depends on the slot layout declared in the static block.
        super(bindingComponent, root, 8, (ImageView) bindings[24], (LinearLayout) bindings[23], (LinearLayout) bindings[22], (LinearLayout) bindings[21], (ActivitySettingsHeaderBinding) bindings[19], (LinearLayout) bindings[20]);
        // All bits are set here so hasPendingBindings reports true during construction.
        // invalidateAll at the end then narrows the mask to 1024.
        this.mDirtyFlags = -1;
        // Links the header binding to this binding as its container.
        setContainedBinding(this.llHeader);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view. The same
        // step is repeated for every bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Guarantees that the first executeBindings writes every view and attaches every watcher.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is a separate binding, so it must be given the same owner explicitly.
        this.llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingPricingBinding
    public void setViewModel(@Nullable FragmentSettingPricingViewModel viewModel) {
        // Bit 512 appears in every view-model mask in executeBindings. The next pass therefore
        // re-reads all text fields and commands and moves every field registration to the new
        // object. The 4 passed to notifyPropertyChanged is the same id that setVariable maps to
        // the view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingPricingBinding
    public void setListener(@Nullable View.OnClickListener listener) {
        // Bit 256 is tested only by the 1280 mask. A new listener therefore updates only the
        // header's click handler.
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Lets generic code set variables by id: 1 is the listener and 4 is the view model. Any
        // other id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        boolean handled = true;
        if (1 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (4 == variableId) {
            setViewModel((FragmentSettingPricingViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Work is pending if any bit is set here or if the included header has pending work of its
        // own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.llHeader.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, replacing any pending bits with 1024. Every mask in
            // executeBindings includes 1024, so that bit alone is enough for a full refresh; the
            // header is invalidated separately just after.
            this.mDirtyFlags = 1024;
        }
        this.llHeader.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. For example, a change in
        // tareText, registered at slot 3, arrives here and sets bit 8. Unknown slots return false,
        // so no rebind is requested.
        if (localFieldId == 0) {
            return onChangeViewModelErpPriceUnitText((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelAppPriceUnitText((ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeViewModelTareText((ObservableField) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeViewModelTradeOffText((ObservableField) object, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeViewModelMinPricingUnitText((ObservableField) object, fieldId);
        }
        if (localFieldId == 6) {
            return onChangeViewModelAppPriceShowUnitText((ObservableField) object, fieldId);
        }
        if (localFieldId != 7) {
            return false;
        }
        return onChangeViewModelMinPriceDiscountText((ObservableField) object, fieldId);
    }

    public final boolean onChangeViewModelErpPriceUnitText(ObservableField<String> viewModelErpPriceUnitText, int fieldId) {
        // fieldId 0 means the whole object changed, which is what ObservableField.set reports. Any
        // other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModelAppPriceUnitText(ObservableField<String> viewModelAppPriceUnitText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding llHeader, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // No mask in executeBindings tests bit 4. Its only effect is to make mDirtyFlags
            // nonzero, so a pass runs and ends by executing the header.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeViewModelTareText(ObservableField<String> viewModelTareText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeViewModelTradeOffText(ObservableField<String> viewModelTradeOffText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeViewModelMinPricingUnitText(ObservableField<String> viewModelMinPricingUnitText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeViewModelAppPriceShowUnitText(ObservableField<String> viewModelAppPriceShowUnitText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeViewModelMinPriceDiscountText(ObservableField<String> viewModelMinPriceDiscountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the mask and clears it under the lock. A change that arrives during
        // the pass then sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        FragmentSettingPricingViewModel viewModel = this.viewModel;
        String erpPriceUnitText = null;
        String appPriceUnitText = null;
        String tareText = null;
        String tradeOffText = null;
        String minPricingUnitText = null;
        String appPriceShowUnitText = null;
        String minPriceDiscountText = null;
        BindingCommand unitTensileAction = null;
        BindingCommand minPricingUnitAction = null;
        BindingCommand unitPriceAction2 = null;
        BindingCommand unitConversionHintAction = null;
        BindingCommand minEffectiveAction2 = null;
        BindingCommand unitAction2 = null;
        BindingCommand unitPriceAction1 = null;
        BindingCommand appPriceShowUnitAction = null;
        BindingCommand unitTensileAction2 = null;
        // 1787 covers every bit except 4 and 256. A change to only the header or the listener
        // therefore skips reading the view model.
        if ((dirtyFlags & 1787) != 0) {
            // Each block tests its own field bit plus 512 and 1024; for example, 1537 = 1 + 512 +
            // 1024. updateRegistration moves the observer at slot 0 to the field the view model
            // now holds, or drops it when the view model or field is null, in which case the text
            // stays null.
            if ((dirtyFlags & 1537) != 0) {
                ObservableField<String> model = viewModel != null ? viewModel.erpPriceUnitText : null;
                updateRegistration(0, model);
                if (model != null) {
                    erpPriceUnitText = model.get();
                }
            }
            if ((dirtyFlags & 1538) != 0) {
                ObservableField<String> model2 = viewModel != null ? viewModel.appPriceUnitText : null;
                updateRegistration(1, model2);
                if (model2 != null) {
                    appPriceUnitText = model2.get();
                }
            }
            if ((dirtyFlags & 1544) != 0) {
                ObservableField<String> model3 = viewModel != null ? viewModel.tareText : null;
                updateRegistration(3, model3);
                if (model3 != null) {
                    tareText = model3.get();
                }
            }
            if ((dirtyFlags & 1552) != 0) {
                ObservableField<String> model4 = viewModel != null ? viewModel.tradeOffText : null;
                updateRegistration(4, model4);
                if (model4 != null) {
                    tradeOffText = model4.get();
                }
            }
            // The commands are plain fields and are not observed. They are re-read only when the
            // view model is set again or on a full refresh, and they stay null with no view model.
            if ((dirtyFlags & 1536) != 0 && viewModel != null) {
                unitTensileAction = viewModel.unitTensileAction;
                minPricingUnitAction = viewModel.minPricingUnitAction;
                unitPriceAction2 = viewModel.unitPriceAction2;
                unitConversionHintAction = viewModel.unitConversionHintAction;
                minEffectiveAction2 = viewModel.minEffectiveAction2;
                unitAction2 = viewModel.unitAction2;
                unitPriceAction1 = viewModel.unitPriceAction1;
                appPriceShowUnitAction = viewModel.appPriceShowUnitAction;
                unitTensileAction2 = viewModel.unitTensileAction2;
            }
            if ((dirtyFlags & 1568) != 0) {
                ObservableField<String> model5 = viewModel != null ? viewModel.minPricingUnitText : null;
                updateRegistration(5, model5);
                if (model5 != null) {
                    minPricingUnitText = model5.get();
                }
            }
            if ((dirtyFlags & 1600) != 0) {
                ObservableField<String> model6 = viewModel != null ? viewModel.appPriceShowUnitText : null;
                updateRegistration(6, model6);
                if (model6 != null) {
                    appPriceShowUnitText = model6.get();
                }
            }
            if ((dirtyFlags & 1664) != 0) {
                ObservableField<String> model7 = viewModel != null ? viewModel.minPriceDiscountText : null;
                updateRegistration(7, model7);
                if (model7 != null) {
                    minPriceDiscountText = model7.get();
                }
            }
        }
        // 1280 = 256 + 1024: the header's click listener is refreshed only when the listener is
        // set or on a full refresh.
        if ((dirtyFlags & 1280) != 0) {
            this.llHeader.setOnClick(listener);
        }
        if ((dirtyFlags & 1536) != 0) {
            // Some views share a command: mboundView1 and mboundView2 both run unitPriceAction2,
            // mboundView10 and mboundView9 run unitAction2, and the pairs 3/4, 5/6 and 7/8 share
            // one command each. With no view model, every command passed here is null.
            ViewBindingAdapters.onClickCommand(this.mboundView1, unitPriceAction2, false);
            ViewBindingAdapters.onClickCommand(this.mboundView10, unitAction2, false);
            ViewBindingAdapters.onClickCommand(this.mboundView11, unitPriceAction1, false);
            ViewBindingAdapters.onClickCommand(this.mboundView13, unitConversionHintAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView15, minEffectiveAction2, false);
            ViewBindingAdapters.onClickCommand(this.mboundView17, unitTensileAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView2, unitPriceAction2, false);
            ViewBindingAdapters.onClickCommand(this.mboundView3, unitTensileAction2, false);
            ViewBindingAdapters.onClickCommand(this.mboundView4, unitTensileAction2, false);
            ViewBindingAdapters.onClickCommand(this.mboundView5, minPricingUnitAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView6, minPricingUnitAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView7, appPriceShowUnitAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView8, appPriceShowUnitAction, false);
            ViewBindingAdapters.onClickCommand(this.mboundView9, unitAction2, false);
        }
        if ((dirtyFlags & 1568) != 0) {
            // 1568 = 32 + 512 + 1024, so this view is rewritten only when minPricingUnitText
            // changes, a view model is set, or on a full refresh.
            TextViewBindingAdapter.setText(this.mboundView12, minPricingUnitText);
        }
        if ((dirtyFlags & 1024) != 0) {
            // Watchers are attached only on a full refresh, because the watcher objects never
            // change. Each watcher reads this.viewModel when an edit happens, so a view model set
            // later still receives the edits.
            TextViewBindingAdapter.setTextWatcher(this.mboundView12, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.priceTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView14, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.unitTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView16, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.labelTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView18, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.noteTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.extraTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.summaryTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.footerTextWatcher);
        }
        if ((dirtyFlags & 1552) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, tradeOffText);
        }
        // Each text view is written only when its own field or the view model changed. For
        // example, a set on tareText sets bit 8, and 1544 = 8 + 512 + 1024 selects mboundView16
        // here and its read above.
        if ((dirtyFlags & 1544) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, tareText);
        }
        if ((dirtyFlags & 1664) != 0) {
            TextViewBindingAdapter.setText(this.mboundView18, minPriceDiscountText);
        }
        if ((dirtyFlags & 1537) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, erpPriceUnitText);
        }
        if ((dirtyFlags & 1538) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, appPriceUnitText);
        }
        if ((dirtyFlags & 1600) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, appPriceShowUnitText);
        }
        // Runs the header's pending bindings in the same pass, after this binding's own views are
        // updated.
        executeBindingsOn(this.llHeader);
    }
}
