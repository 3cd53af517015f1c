/*
 * Binds the display-settings layout to a FragmentSettingDisplayViewModel. Five text views show
 * five ObservableField<String> values, and edits in those views flow back through the five inverse
 * listeners into the matching fields. Three row layouts run the view model's dialog commands when
 * clicked, and two included sub-bindings share one click listener. Setters, observable callbacks
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and refreshes only the views whose bits are set, and the included header and
 * background bindings are invalidated, checked, given the lifecycle owner and executed together
 * with this one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplayViewModel;

public class ActivitySettingsDisplayManagerBindingImpl extends ActivitySettingsDisplayManagerBinding  {

    /**
     * Describes the two included layouts: the header binding is stored in slot 10 and lives inside
     * the view in slot 0 (llFirstRow), and the background binding is stored in slot 11 inside the
     * view in slot 1 (llSecondRow).
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 slots match the array size passed to mapBindings in the constructor, so valid
        // indices run from 0 to 20.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {10},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_display_background"},
            new int[] {11},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_display_background});
        // These views are located by id only and stored in slots 12 to 20. They are then cast and
        // handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_display_weight, 12);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_productImage, 13);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_productImage, 14);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_productLayout, 15);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_productLayout, 16);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_chooseProductShowLable, 17);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_chooseProductShowLable, 18);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_pin_keyboard, 19);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_pin_keyboard, 20);
    }
    @NonNull
    public final android.widget.LinearLayout llFirstRow;
    @NonNull
    public final android.widget.LinearLayout llSecondRow;
    /**
     * Per executeBindings, tvValue1 through tvValue5 show weightUnit, minSpecifiedWeight,
     * appThemeStyle, cashierScreenStyle and customerScreenStyle, in that order.
     */
    @NonNull
    public final android.widget.TextView tvValue1;
    @NonNull
    public final android.widget.TextView tvValue2;
    @NonNull
    public final android.widget.TextView tvValue3;
    @NonNull
    public final android.widget.TextView tvValue4;
    @NonNull
    public final android.widget.TextView tvValue5;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstTextListener  = new InverseBindingListener() {
        // Runs after the text of tvValue1 changes. If the view model or its weightUnit field is
        // null, the edit is dropped: the view keeps the text but nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.weightUnit.get()
            //         is viewModel.weightUnit.set((String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(tvValue1);
            FragmentSettingDisplayViewModel viewModel = mViewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.weightUnit
            ObservableField<String> viewModelWeightUnit = null;
            // viewModel.weightUnit != null
            boolean viewModelWeightUnitJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.weightUnit
                viewModelWeightUnit = viewModel.weightUnit;
                // viewModel.weightUnit != null
                viewModelWeightUnitJavaLangObjectNull = (viewModelWeightUnit) != (null);
                if (viewModelWeightUnitJavaLangObjectNull) {




                    // The write reaches the observer registered in slot 0, so onChangeValue1 sets
                    // bit 0x1 and tvValue1 is rebound from the field.
                    viewModelWeightUnit.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    public InverseBindingListener secondTextListener  = new InverseBindingListener() {
        // Same pattern for tvValue2. Writing minSpecifiedWeight notifies registration slot 2,
        // which sets bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.minSpecifiedWeight.get()
            //         is viewModel.minSpecifiedWeight.set((String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(tvValue2);
            FragmentSettingDisplayViewModel viewModel = mViewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.minSpecifiedWeight != null
            boolean viewModelMinSpecifiedWeightJavaLangObjectNull = false;
            // viewModel.minSpecifiedWeight
            ObservableField<String> viewModelMinSpecifiedWeight = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.minSpecifiedWeight
                viewModelMinSpecifiedWeight = viewModel.minSpecifiedWeight;
                // viewModel.minSpecifiedWeight != null
                viewModelMinSpecifiedWeightJavaLangObjectNull = (viewModelMinSpecifiedWeight) != (null);
                if (viewModelMinSpecifiedWeightJavaLangObjectNull) {




                    viewModelMinSpecifiedWeight.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    public InverseBindingListener thirdTextListener  = new InverseBindingListener() {
        // Same pattern for tvValue3. appThemeStyle is registered in slot 5, so a write sets bit
        // 0x20 through onChangeValue5.
        @Override
        public void onChange() {
            // Inverse of viewModel.appThemeStyle.get()
            //         is viewModel.appThemeStyle.set((String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(tvValue3);
            FragmentSettingDisplayViewModel viewModel = mViewModel;
            // localize variables for thread safety
            // viewModel.appThemeStyle != null
            boolean viewModelAppThemeStyleJavaLangObjectNull = false;
            // viewModel.appThemeStyle
            ObservableField<String> viewModelAppThemeStyle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.appThemeStyle
                viewModelAppThemeStyle = viewModel.appThemeStyle;
                // viewModel.appThemeStyle != null
                viewModelAppThemeStyleJavaLangObjectNull = (viewModelAppThemeStyle) != (null);
                if (viewModelAppThemeStyleJavaLangObjectNull) {




                    viewModelAppThemeStyle.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    public InverseBindingListener fourthTextListener  = new InverseBindingListener() {
        // Same pattern for tvValue4. cashierScreenStyle is registered in slot 3, so a write sets
        // bit 0x8 through onChangeValue4.
        @Override
        public void onChange() {
            // Inverse of viewModel.cashierScreenStyle.get()
            //         is viewModel.cashierScreenStyle.set((String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(tvValue4);
            FragmentSettingDisplayViewModel viewModel = mViewModel;
            // localize variables for thread safety
            // viewModel.cashierScreenStyle
            ObservableField<String> viewModelCashierScreenStyle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cashierScreenStyle != null
            boolean viewModelCashierScreenStyleJavaLangObjectNull = false;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.cashierScreenStyle
                viewModelCashierScreenStyle = viewModel.cashierScreenStyle;
                // viewModel.cashierScreenStyle != null
                viewModelCashierScreenStyleJavaLangObjectNull = (viewModelCashierScreenStyle) != (null);
                if (viewModelCashierScreenStyleJavaLangObjectNull) {




                    viewModelCashierScreenStyle.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    public InverseBindingListener fifthTextListener  = new InverseBindingListener() {
        // Same pattern for tvValue5. customerScreenStyle is registered in slot 4, so a write sets
        // bit 0x10 through onChangeValue3.
        @Override
        public void onChange() {
            // Inverse of viewModel.customerScreenStyle.get()
            //         is viewModel.customerScreenStyle.set((String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(tvValue5);
            FragmentSettingDisplayViewModel viewModel = mViewModel;
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.customerScreenStyle
            ObservableField<String> viewModelCustomerScreenStyle = null;
            // viewModel.customerScreenStyle != null
            boolean viewModelCustomerScreenStyleJavaLangObjectNull = false;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.customerScreenStyle
                viewModelCustomerScreenStyle = viewModel.customerScreenStyle;
                // viewModel.customerScreenStyle != null
                viewModelCustomerScreenStyleJavaLangObjectNull = (viewModelCustomerScreenStyle) != (null);
                if (viewModelCustomerScreenStyleJavaLangObjectNull) {




                    viewModelCustomerScreenStyle.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    // Dirty bits: 0x1 weightUnit, 0x2 header, 0x4 minSpecifiedWeight, 0x8 cashierScreenStyle,
    // 0x10 appThemeStyle, 0x20 customerScreenStyle, 0x40 background, 0x80 listener,
    // 0x100 viewModel, 0x200 full rebind
    public long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated view tree and fills the 21-slot array using sIncludes and
     * sViewsWithIds. The three-argument constructor then unpacks that array.
     */
    public ActivitySettingsDisplayManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsDisplayManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable local slots, 0 to 6, which matches the cases in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayBackgroundBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tag that mapBindings used to find this view.
        this.llAppStyle.setTag(null);
        // Registers the included bindings as children of this binding.
        setContainedBinding(this.llBackrgound);
        setContainedBinding(this.llHeader);
        this.llMinSpecifiedWeight.setTag(null);
        this.llSettingBodyItemStyle.setTag(null);
        this.llFirstRow = (android.widget.LinearLayout) bindings[0];
        this.llFirstRow.setTag(null);
        this.llSecondRow = (android.widget.LinearLayout) bindings[1];
        this.llSecondRow.setTag(null);
        this.tvValue1 = (android.widget.TextView) bindings[3];
        this.tvValue1.setTag(null);
        this.tvValue2 = (android.widget.TextView) bindings[5];
        this.tvValue2.setTag(null);
        this.tvValue3 = (android.widget.TextView) bindings[7];
        this.tvValue3.setTag(null);
        this.tvValue4 = (android.widget.TextView) bindings[8];
        this.tvValue4.setTag(null);
        this.tvValue5 = (android.widget.TextView) bindings[9];
        this.tvValue5.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. That is enough because every mask tested in
                // executeBindings includes 0x200, so all sections run.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated separately because their dirty flags are their own.
        llHeader.invalidateAll();
        llBackrgound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit here, or in either included binding, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        if (llBackrgound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 4 are the same ids that setListener and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplayViewModel) variable);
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
            // Bit 0x80 only matches the 0x280 mask, so a new listener reruns just the two
            // setOnClick calls on the included bindings.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask except 0x280. A new view model therefore rereads every
            // field, re-registers the observers on the new field objects, and rebinds the row
            // click commands.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is also passed down so the included bindings observe with the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
        llBackrgound.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot from updateRegistration. Slot 0 is weightUnit, 2
        // is minSpecifiedWeight, 3 is cashierScreenStyle, 4 is customerScreenStyle and 5 is
        // appThemeStyle. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeValue1((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 2 :
                return onChangeValue2((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeValue4((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeValue3((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeValue5((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeBackground((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayBackgroundBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeValue1(ObservableField<String> ViewModelWeightUnit, int fieldId) {
        // Only fieldId 0 marks the object dirty; any other field id returns false and sets no bit.
        // The other onChange methods below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValue2(ObservableField<String> ViewModelMinSpecifiedWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bound to slot 3, cashierScreenStyle. Bit 0x8 drives the refresh of tvValue4.
     */
    public final boolean onChangeValue4(ObservableField<String> ViewModelCashierScreenStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bound to slot 4, customerScreenStyle. Bit 0x10 drives the refresh of tvValue5.
     */
    public final boolean onChangeValue3(ObservableField<String> ViewModelAppThemeStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bound to slot 5, appThemeStyle. Bit 0x20 drives the refresh of tvValue3.
     */
    public final boolean onChangeValue5(ObservableField<String> ViewModelCustomerScreenStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBackground(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayBackgroundBinding Background, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and triggers another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMinSpecifiedWeightGet = null;
        ObservableField<String> viewModelCashierScreenStyle = null;
        BindingCommand viewModelMinWeightDialogAction = null;
        android.view.View.OnClickListener listener = mListener;
        ObservableField<String> viewModelAppThemeStyle = null;
        ObservableField<String> viewModelCustomerScreenStyle = null;
        BindingCommand viewModelWeightUnitDialogAction = null;
        java.lang.String viewModelAppThemeStyleGet = null;
        java.lang.String viewModelCashierScreenStyleGet = null;
        ObservableField<String> viewModelMinSpecifiedWeight = null;
        BindingCommand viewModelStyleDialogAction = null;
        java.lang.String viewModelCustomerScreenStyleGet = null;
        ObservableField<String> viewModelWeightUnit = null;
        FragmentSettingDisplayViewModel viewModel = mViewModel;
        java.lang.String viewModelWeightUnitGet = null;
        // 0x33d is 0x200, 0x100, 0x20, 0x10, 0x8, 0x4 and 0x1 combined, which covers every bit
        // that needs view model reads. For example, if only the listener changed, dirtyFlags is
        // 0x80, 0x80 & 0x33d is 0, and the view model is not read at all.
        if ((dirtyFlags & 0x33dl) != 0) {


            if ((dirtyFlags & 0x301l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weightUnit
                        viewModelWeightUnit = viewModel.weightUnit;
                    }
                    // Runs even when the field is null. The slot-0 observer then follows whichever
                    // field object is current, or is dropped if there is none.
                    updateRegistration(0, viewModelWeightUnit);


                    // With a null view model or field, the value stays null and tvValue1 is set to
                    // null text.
                    if (viewModelWeightUnit != null) {
                        // read viewModel.weightUnit.get()
                        viewModelWeightUnitGet = viewModelWeightUnit.get();
                    }
            }
            // The dialog commands are plain fields and are not observed, so they are reread only
            // when the view model changes or on a full rebind.
            if ((dirtyFlags & 0x300l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.styleDialogAction
                        viewModelStyleDialogAction = viewModel.styleDialogAction;
                        // read viewModel.minWeightDialogAction
                        viewModelMinWeightDialogAction = viewModel.minWeightDialogAction;
                        // read viewModel.weightUnitDialogAction
                        viewModelWeightUnitDialogAction = viewModel.weightUnitDialogAction;
                    }
            }
            if ((dirtyFlags & 0x304l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minSpecifiedWeight
                        viewModelMinSpecifiedWeight = viewModel.minSpecifiedWeight;
                    }
                    updateRegistration(2, viewModelMinSpecifiedWeight);


                    if (viewModelMinSpecifiedWeight != null) {
                        // read viewModel.minSpecifiedWeight.get()
                        viewModelMinSpecifiedWeightGet = viewModelMinSpecifiedWeight.get();
                    }
            }
            if ((dirtyFlags & 0x308l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cashierScreenStyle
                        viewModelCashierScreenStyle = viewModel.cashierScreenStyle;
                    }
                    updateRegistration(3, viewModelCashierScreenStyle);


                    if (viewModelCashierScreenStyle != null) {
                        // read viewModel.cashierScreenStyle.get()
                        viewModelCashierScreenStyleGet = viewModelCashierScreenStyle.get();
                    }
            }
            // Bit 0x10 drives the customerScreenStyle read, matching onChangeValue3 for slot 4.
            if ((dirtyFlags & 0x310l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customerScreenStyle
                        viewModelCustomerScreenStyle = viewModel.customerScreenStyle;
                    }
                    updateRegistration(4, viewModelCustomerScreenStyle);


                    if (viewModelCustomerScreenStyle != null) {
                        // read viewModel.customerScreenStyle.get()
                        viewModelCustomerScreenStyleGet = viewModelCustomerScreenStyle.get();
                    }
            }
            // Bit 0x20 drives the appThemeStyle read, matching onChangeValue5 for slot 5.
            if ((dirtyFlags & 0x320l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appThemeStyle
                        viewModelAppThemeStyle = viewModel.appThemeStyle;
                    }
                    updateRegistration(5, viewModelAppThemeStyle);


                    if (viewModelAppThemeStyle != null) {
                        // read viewModel.appThemeStyle.get()
                        viewModelAppThemeStyleGet = viewModelAppThemeStyle.get();
                    }
            }
        }
        // The values come from the 0x300 block above. If the view model is null, they stay null
        // when passed to bindClickCommand.
        if ((dirtyFlags & 0x300l) != 0) {

            ViewBindingAdapters.bindClickCommand(this.llAppStyle, viewModelStyleDialogAction, false);
            ViewBindingAdapters.bindClickCommand(this.llMinSpecifiedWeight, viewModelMinWeightDialogAction, false);
            ViewBindingAdapters.bindClickCommand(this.llSettingBodyItemStyle, viewModelWeightUnitDialogAction, false);
        }
        // 0x280 means a listener change or a full rebind. Both included bindings receive the same
        // listener.
        if ((dirtyFlags & 0x280l) != 0) {

            this.llBackrgound.setOnClick(listener);
            this.llHeader.setOnClick(listener);
        }
        if ((dirtyFlags & 0x301l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, viewModelWeightUnitGet);
        }
        // The watchers are attached only on a full rebind. Field changes do not add more watchers,
        // and each watcher feeds its matching inverse listener.
        if ((dirtyFlags & 0x200l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvValue1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvValue2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvValue3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvValue4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvValue5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fifthTextListener);
        }
        if ((dirtyFlags & 0x304l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue2, viewModelMinSpecifiedWeightGet);
        }
        if ((dirtyFlags & 0x320l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue3, viewModelAppThemeStyleGet);
        }
        if ((dirtyFlags & 0x308l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue4, viewModelCashierScreenStyleGet);
        }
        if ((dirtyFlags & 0x310l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue5, viewModelCustomerScreenStyleGet);
        }
        // The included bindings run their own pending bindings after this binding's views are
        // updated.
        executeBindingsOn(llHeader);
        executeBindingsOn(llBackrgound);
    }
}
