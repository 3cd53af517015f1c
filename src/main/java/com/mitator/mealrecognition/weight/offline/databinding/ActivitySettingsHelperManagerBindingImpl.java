/*
 * Connects a settings screen layout to a FragmentSettingHelperViewModel and a click listener. The
 * constructor places the 68 views found by mapBindings into slots. Slots 16 to 67 go to the
 * superclass, slots 0 to 15 are kept in fields here, and invalidateAll then schedules a first full
 * bind. Setters, observed fields and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the click commands and text
 * those bits cover. Five text views are bound both ways: each shows a view-model ObservableField,
 * and an InverseBindingListener writes edited text back into that field.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingHelperViewModel;

public class ActivitySettingsHelperManagerBindingImpl extends ActivitySettingsHelperManagerBinding  {

    /**
     * Sized to the 68 binding slots. The include tag inside the slot 0 view is bound into slot 16
     * as the header binding, and the include inside the slot 1 view is bound into slot 17 as the
     * helper-function binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 67 so mapBindings can place views that have an id but no
     * binding expression of their own; each slot number must match the index the constructor casts
     * from bindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The count 68 must stay equal to the size passed to mapBindings, and it must be above the
        // highest slot used (67), or mapBindings has no room for that view.
        sIncludes = new ViewDataBinding.IncludedLayouts(68);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {16},
            new int[] {R.layout.activity_settings_header});
        sIncludes.setIncludes(1, 
            new String[] {"activity_helper_function"},
            new int[] {17},
            new int[] {R.layout.activity_helper_function});
        // Every entry here is handed to the superclass constructor; this class reads none of these
        // views after construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_downLoad_tts, 18);
        sViewsWithIds.put(R.id.ll_VoiceBroadCastProductName, 19);
        sViewsWithIds.put(R.id.img_voiceBroadCastProductName, 20);
        sViewsWithIds.put(R.id.ll_VoiceBroadCastProductWeight, 21);
        sViewsWithIds.put(R.id.img_voiceBroadCastProductWeight, 22);
        sViewsWithIds.put(R.id.ll_voiceBroadCastProductAmount, 23);
        sViewsWithIds.put(R.id.img_voiceBroadCastProductAmount, 24);
        sViewsWithIds.put(R.id.ll_voiceBackground, 25);
        sViewsWithIds.put(R.id.img_voiceBackground, 26);
        sViewsWithIds.put(R.id.ll_voiceBroadCastClickAddProduct, 27);
        sViewsWithIds.put(R.id.img_voiceBroadCastClickAddProduct, 28);
        sViewsWithIds.put(R.id.ll_hasUserClick, 29);
        sViewsWithIds.put(R.id.img_hasUserClick, 30);
        sViewsWithIds.put(R.id.clickAdmin, 31);
        sViewsWithIds.put(R.id.clickUser, 32);
        sViewsWithIds.put(R.id.ll_set_zero_and_tare, 33);
        sViewsWithIds.put(R.id.img_set_zero_and_tare, 34);
        sViewsWithIds.put(R.id.ll_set_show_unit, 35);
        sViewsWithIds.put(R.id.img_set_show_unit, 36);
        sViewsWithIds.put(R.id.ll_micro_program, 37);
        sViewsWithIds.put(R.id.img_micro_program, 38);
        sViewsWithIds.put(R.id.ll_toledo_change_price, 39);
        sViewsWithIds.put(R.id.img_toledo_change_price, 40);
        sViewsWithIds.put(R.id.ll_toledo_change_unit, 41);
        sViewsWithIds.put(R.id.img_toledo_change_unit, 42);
        sViewsWithIds.put(R.id.ll_auto_open_plugin, 43);
        sViewsWithIds.put(R.id.img_auto_open_plugin, 44);
        sViewsWithIds.put(R.id.ll_multiProductByOneQcode_normally_open, 45);
        sViewsWithIds.put(R.id.img_multiProductByOneQcode_normally_open, 46);
        sViewsWithIds.put(R.id.ll_temp_product, 47);
        sViewsWithIds.put(R.id.img_temp_product, 48);
        sViewsWithIds.put(R.id.ll_algo_search_optim, 49);
        sViewsWithIds.put(R.id.img_algo_search_optim, 50);
        sViewsWithIds.put(R.id.ll_collection, 51);
        sViewsWithIds.put(R.id.img_collection, 52);
        sViewsWithIds.put(R.id.ll_quick_learning, 53);
        sViewsWithIds.put(R.id.img_quick_learning, 54);
        sViewsWithIds.put(R.id.ll_hide_the_cashier, 55);
        sViewsWithIds.put(R.id.img_hide_the_cashier, 56);
        sViewsWithIds.put(R.id.ll_cash_register_mode, 57);
        sViewsWithIds.put(R.id.img_cash_register_mode, 58);
        sViewsWithIds.put(R.id.ll_shelf_life_method, 59);
        sViewsWithIds.put(R.id.img_shelf_life_method, 60);
        sViewsWithIds.put(R.id.ll_reserveProductCanSaleStatus, 61);
        sViewsWithIds.put(R.id.img_reserveProductCanSaleStatus, 62);
        sViewsWithIds.put(R.id.ll_recognizepage_quick_productenable, 63);
        sViewsWithIds.put(R.id.img_recognizepage_quick_productenable, 64);
        sViewsWithIds.put(R.id.clickPassword, 65);
        sViewsWithIds.put(R.id.ll_LockScreen, 66);
        sViewsWithIds.put(R.id.img_LockScreen, 67);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llPrimaryContainer;
    @NonNull
    public final android.widget.LinearLayout llSecondaryContainer;
    /**
     * Tapping this image runs viewModel.protocolNoteAction (bound in executeBindings).
     */
    @NonNull
    public final android.widget.ImageView imgProductName;
    /**
     * Has a click command (productNameLabelAction) but no text binding; imgProductWeight shares
     * the same command.
     */
    @NonNull
    public final android.widget.TextView tvProductNameLabel;
    @NonNull
    public final android.widget.ImageView imgProductWeight;
    /**
     * Shows viewModel.configStatus, and productNameListener writes edits back to it; it also
     * carries hideCashierAction as its click command, shared with imgProductAmount.
     */
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.ImageView imgProductAmount;
    @NonNull
    public final android.widget.ImageView imgBackground;
    /**
     * Tapping this container runs viewModel.staticIpInputAction, while the text view inside slot 3
     * is bound to staticIp.
     */
    @NonNull
    public final android.widget.LinearLayout llClickAddProduct;
    /**
     * Shows viewModel.staticIp and writes edits back through productWeightListener.
     */
    @NonNull
    public final android.widget.TextView tvClickAddProduct;
    @NonNull
    public final android.widget.LinearLayout llHasUserClick;
    /**
     * Shows viewModel.lowPricePrompt and writes edits back through productAmountListener; its
     * container llHasUserClick runs lowPriceInputAction.
     */
    @NonNull
    public final android.widget.TextView tvHasUserClick;
    @NonNull
    public final android.widget.LinearLayout llAdminMode;
    /**
     * Shows viewModel.lowWeightPrompt and writes edits back through backgroundListener; its
     * container llAdminMode runs lowWeightInputAction.
     */
    @NonNull
    public final android.widget.TextView tvAdminMode;
    @NonNull
    public final android.widget.LinearLayout llUserMode;
    /**
     * Shows viewModel.maxAmountLimit and writes edits back through clickAddProductListener; its
     * container llUserMode runs maxAmountInputAction.
     */
    @NonNull
    public final android.widget.TextView tvUserMode;
    // Inverse Binding Event Handlers
    public InverseBindingListener productNameListener = new InverseBindingListener() {
        // Runs after the text of tvProductName changes (attached as its text watcher in
        // executeBindings). It copies the current text into viewModel.configStatus. If either the
        // view model or that field is null, the edit is dropped and the view keeps text that the
        // view model never sees.
        @Override
        public void onChange() {
            // Inverse of viewModel.configStatus.get()
            //         is viewModel.configStatus.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvProductName);
            // localize variables for thread safety
            // viewModel.configStatus
            androidx.databinding.ObservableField<java.lang.String> viewModelConfigStatus = null;
            // viewModel
            FragmentSettingHelperViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.configStatus != null
            boolean viewModelConfigStatusJavaLangObjectNull = false;

            // The view model is read once into a local, so a setViewModel call on another thread
            // cannot swap it between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelConfigStatus = viewModel.configStatus;

                viewModelConfigStatusJavaLangObjectNull = (viewModelConfigStatus) != (null);
                if (viewModelConfigStatusJavaLangObjectNull) {




                    // Setting the field notifies observers with field id 0, which reaches
                    // onFieldChange as local id 5, sets bit 0x20 and rebinds. setText then sees
                    // the same string and leaves the view alone, so the round trip does not loop.
                    viewModelConfigStatus.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener productWeightListener = new InverseBindingListener() {
        // Copies the text of tvClickAddProduct into viewModel.staticIp whenever it changes. The
        // write comes back as local id 4 (bit 0x10) and re-runs only the staticIp branches; a null
        // view model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.staticIp.get()
            //         is viewModel.staticIp.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvClickAddProduct);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.staticIp != null
            boolean viewModelStaticIpJavaLangObjectNull = false;
            // viewModel
            FragmentSettingHelperViewModel viewModel = mViewModel;
            // viewModel.staticIp
            androidx.databinding.ObservableField<java.lang.String> viewModelStaticIp = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStaticIp = viewModel.staticIp;

                viewModelStaticIpJavaLangObjectNull = (viewModelStaticIp) != (null);
                if (viewModelStaticIpJavaLangObjectNull) {




                    viewModelStaticIp.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener productAmountListener = new InverseBindingListener() {
        // Copies the text of tvHasUserClick into viewModel.lowPricePrompt. The write comes back as
        // local id 3 (bit 0x8); a null view model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.lowPricePrompt.get()
            //         is viewModel.lowPricePrompt.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvHasUserClick);
            // localize variables for thread safety
            // viewModel.lowPricePrompt
            androidx.databinding.ObservableField<java.lang.String> viewModelLowPricePrompt = null;
            // viewModel
            FragmentSettingHelperViewModel viewModel = mViewModel;
            // viewModel.lowPricePrompt != null
            boolean viewModelLowPricePromptJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelLowPricePrompt = viewModel.lowPricePrompt;

                viewModelLowPricePromptJavaLangObjectNull = (viewModelLowPricePrompt) != (null);
                if (viewModelLowPricePromptJavaLangObjectNull) {




                    viewModelLowPricePrompt.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener backgroundListener = new InverseBindingListener() {
        // Copies the text of tvAdminMode into viewModel.lowWeightPrompt. The write comes back as
        // local id 6 (bit 0x40); a null view model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.lowWeightPrompt.get()
            //         is viewModel.lowWeightPrompt.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvAdminMode);
            // localize variables for thread safety
            // viewModel.lowWeightPrompt
            androidx.databinding.ObservableField<java.lang.String> viewModelLowWeightPrompt = null;
            // viewModel
            FragmentSettingHelperViewModel viewModel = mViewModel;
            // viewModel.lowWeightPrompt != null
            boolean viewModelLowWeightPromptJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelLowWeightPrompt = viewModel.lowWeightPrompt;

                viewModelLowWeightPromptJavaLangObjectNull = (viewModelLowWeightPrompt) != (null);
                if (viewModelLowWeightPromptJavaLangObjectNull) {




                    viewModelLowWeightPrompt.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener clickAddProductListener = new InverseBindingListener() {
        // Copies the text of tvUserMode into viewModel.maxAmountLimit. The write comes back as
        // local id 0 (bit 0x1); a null view model or field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.maxAmountLimit.get()
            //         is viewModel.maxAmountLimit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUserMode);
            // localize variables for thread safety
            // viewModel
            FragmentSettingHelperViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.maxAmountLimit != null
            boolean viewModelMaxAmountLimitJavaLangObjectNull = false;
            // viewModel.maxAmountLimit
            androidx.databinding.ObservableField<java.lang.String> viewModelMaxAmountLimit = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelMaxAmountLimit = viewModel.maxAmountLimit;

                viewModelMaxAmountLimitJavaLangObjectNull = (viewModelMaxAmountLimit) != (null);
                if (viewModelMaxAmountLimitJavaLangObjectNull) {




                    viewModelMaxAmountLimit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Multiple dirty flags...
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks root once and fills a 68-slot array using sIncludes
     * and sViewsWithIds, then the other constructor takes views out of that array by slot.
     */
    public ActivitySettingsHelperManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsHelperManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observed ids, matching cases 0 to 6 in onFieldChange. The
        // casts below take slots 16 to 67 in the order the superclass constructor declares its
        // fields, so a reordering on either side assigns views to the wrong fields.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperFunctionBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[29]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            );
        // Links both included bindings to this one, so their rebind requests are handled through
        // this binding's pass.
        setContainedBinding(this.includeHelperFunction);
        setContainedBinding(this.llHeader);
        // Each tagged view has its tag cleared after mapBindings has used it to find the slot, so
        // the view carries no binding tag afterwards.
        this.llPrimaryContainer = (android.widget.LinearLayout) bindings[0];
        this.llPrimaryContainer.setTag(null);
        this.llSecondaryContainer = (android.widget.LinearLayout) bindings[1];
        this.llSecondaryContainer.setTag(null);
        this.imgProductName = (android.widget.ImageView) bindings[10];
        this.imgProductName.setTag(null);
        this.tvProductNameLabel = (android.widget.TextView) bindings[11];
        this.tvProductNameLabel.setTag(null);
        this.imgProductWeight = (android.widget.ImageView) bindings[12];
        this.imgProductWeight.setTag(null);
        this.tvProductName = (android.widget.TextView) bindings[13];
        this.tvProductName.setTag(null);
        this.imgProductAmount = (android.widget.ImageView) bindings[14];
        this.imgProductAmount.setTag(null);
        this.imgBackground = (android.widget.ImageView) bindings[15];
        this.imgBackground.setTag(null);
        this.llClickAddProduct = (android.widget.LinearLayout) bindings[2];
        this.llClickAddProduct.setTag(null);
        this.tvClickAddProduct = (android.widget.TextView) bindings[3];
        this.tvClickAddProduct.setTag(null);
        this.llHasUserClick = (android.widget.LinearLayout) bindings[4];
        this.llHasUserClick.setTag(null);
        this.tvHasUserClick = (android.widget.TextView) bindings[5];
        this.tvHasUserClick.setTag(null);
        this.llAdminMode = (android.widget.LinearLayout) bindings[6];
        this.llAdminMode.setTag(null);
        this.tvAdminMode = (android.widget.TextView) bindings[7];
        this.tvAdminMode.setTag(null);
        this.llUserMode = (android.widget.LinearLayout) bindings[8];
        this.llUserMode.setTag(null);
        this.tvUserMode = (android.widget.TextView) bindings[9];
        this.tvUserMode.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x200, so the first executeBindings runs every branch, including the one that
        // attaches the five text watchers.
        invalidateAll();
    }

    /**
     * Marks every binding of this layout and both included layouts as stale, then asks for a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        // Bit layout of mDirtyFlags: 0x1 maxAmountLimit, 0x2 header, 0x4 helper function, 0x8
        // lowPricePrompt, 0x10 staticIp, 0x20 configStatus, 0x40 lowWeightPrompt, 0x80 listener,
        // 0x100 viewModel, 0x200 full rebind. The value is assigned rather than OR-ed because
        // 0x200 alone already selects every branch in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        llHeader.invalidateAll();
        includeHelperFunction.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or either included binding has bits left that no executeBindings
     * pass has yet consumed.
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
        if (includeHelperFunction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 1 and 4 are the variable ids also passed to notifyPropertyChanged below. Any other id
     * returns false so the caller knows the variable is not part of this layout, while a value of
     * the wrong type for ids 1 or 4 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((FragmentSettingHelperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80. Only the 0x280 branch tests it, so a new listener re-runs nothing except the
     * header's setOnClick.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100. Every view-model branch mask includes it, so a new view model re-reads all
     * five fields and eight commands. Example: flags 0x100 & 0x310 = 0x100, which is not zero, so
     * staticIp is re-registered and re-read. Passing null rebinds every view-model text to null
     * and every command to null.
     */
    @Override
    public void setViewModel(@Nullable FragmentSettingHelperViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The included bindings get the same owner so their observers follow the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
        includeHelperFunction.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local ids are the ones passed to updateRegistration in executeBindings: 0
     * maxAmountLimit, 3 lowPricePrompt, 4 staticIp, 5 configStatus and 6 lowWeightPrompt; 1 and 2
     * are the included bindings. Go by these ids, not the handler names. A true result tells the
     * base class a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductNameFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSettingsHeaderChanged((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 2 :
                return onHelperFunctionChanged((com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperFunctionBinding) object, fieldId);
            case 3 :
                return onProductAmountFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onProductWeightFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onBackgroundFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onHasUserClickFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change that ObservableField.set sends. Any other id leaves
     * the flags untouched and returns false, so no rebind follows.
     */
    public final boolean onProductNameFieldChanged(androidx.databinding.ObservableField<java.lang.String> ProductNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the included header binding as changed with bit 0x2 when it reports field id 0.
     */
    public final boolean onSettingsHeaderChanged(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding SettingsHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the included helper-function binding as changed with bit 0x4 when it reports field id
     * 0.
     */
    public final boolean onHelperFunctionChanged(com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperFunctionBinding HelperFunction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.lowPricePrompt (local id 3); sets bit 0x8 so only the 0x308
     * branches re-read it and reset tvHasUserClick.
     */
    public final boolean onProductAmountFieldChanged(androidx.databinding.ObservableField<java.lang.String> ProductAmountField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.staticIp (local id 4); sets bit 0x10 so only the 0x310 branches
     * run.
     */
    public final boolean onProductWeightFieldChanged(androidx.databinding.ObservableField<java.lang.String> ProductWeightField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.configStatus (local id 5); sets bit 0x20 so only the 0x320 branches
     * run.
     */
    public final boolean onBackgroundFieldChanged(androidx.databinding.ObservableField<java.lang.String> BackgroundField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.lowWeightPrompt (local id 6); sets bit 0x40 so only the 0x340
     * branches run.
     */
    public final boolean onHasUserClickFieldChanged(androidx.databinding.ObservableField<java.lang.String> HasUserClickField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It reads view-model values only for dirty bits, then
     * writes to views in a second set of branches using the same masks.
     */
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a field change arriving during this
        // pass sets its bit afresh and is applied by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local stays null unless its branch reads it. A branch that runs while the view
        // model is null therefore passes null to setText or bindClickCommand for its views.
        java.lang.String viewModelMaxAmountLimitGet = null;
        BindingCommand viewModelMaxAmountInputAction = null;
        android.view.View.OnClickListener listener = mListener;
        androidx.databinding.ObservableField<java.lang.String> viewModelLowWeightPrompt = null;
        BindingCommand viewModelStaticIpInputAction = null;
        BindingCommand viewModelLowWeightInputAction = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingHelperViewModel viewModel = mViewModel;
        BindingCommand viewModelHideCashierAction = null;
        BindingCommand viewModelProductNameLabelAction = null;
        java.lang.String viewModelLowPricePromptGet = null;
        BindingCommand viewModelBackgroundAction = null;
        java.lang.String viewModelLowWeightPromptGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMaxAmountLimit = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfigStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLowPricePrompt = null;
        java.lang.String viewModelConfigStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStaticIp = null;
        BindingCommand viewModelLowPriceInputAction = null;
        java.lang.String viewModelStaticIpGet = null;
        BindingCommand viewModelPassword = null;

        // Commands are read only on a new view model or a full rebind; an observed-field change
        // alone does not touch them.
        if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
            // read viewModel.maxAmountInputAction
            viewModelMaxAmountInputAction = viewModel.maxAmountInputAction;
            // read viewModel.lowWeightInputAction
            viewModelLowWeightInputAction = viewModel.lowWeightInputAction;
            // read viewModel.productNameLabelAction
            viewModelProductNameLabelAction = viewModel.productNameLabelAction;
            // read viewModel.backgroundAction
            viewModelBackgroundAction = viewModel.backgroundAction;
            // read viewModel.protocolNoteAction
            viewModelPassword = viewModel.protocolNoteAction;
            // read viewModel.lowPriceInputAction
            viewModelLowPriceInputAction = viewModel.lowPriceInputAction;
            // read viewModel.hideCashierAction
            viewModelHideCashierAction = viewModel.hideCashierAction;
            // read viewModel.staticIpInputAction
            viewModelStaticIpInputAction = viewModel.staticIpInputAction;
        }
        // Runs on a new view model, a full rebind, or a maxAmountLimit change. Example: a change
        // sets flags to 0x1, and 0x1 & 0x301 = 0x1, so this branch runs while the other field
        // branches are skipped.
        if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read viewModel.maxAmountLimit
                    viewModelMaxAmountLimit = viewModel.maxAmountLimit;
                }
                // Moves the observer for local id 0 onto the current field. With a null field, any
                // earlier field stops being observed.
                updateRegistration(0, viewModelMaxAmountLimit);


                if (viewModelMaxAmountLimit != null) {
                    // read viewModel.maxAmountLimit.get()
                    viewModelMaxAmountLimitGet = viewModelMaxAmountLimit.get();
                }
        }
        // Same read-and-register steps for lowPricePrompt under local id 3 and bit 0x8.
        if ((dirtyFlags & 0x308L) != 0) {


                if (viewModel != null) {
                    // read viewModel.lowPricePrompt
                    viewModelLowPricePrompt = viewModel.lowPricePrompt;
                }
                updateRegistration(3, viewModelLowPricePrompt);


                if (viewModelLowPricePrompt != null) {
                    // read viewModel.lowPricePrompt.get()
                    viewModelLowPricePromptGet = viewModelLowPricePrompt.get();
                }
        }
        // Same read-and-register steps for staticIp under local id 4 and bit 0x10.
        if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel != null) {
                    // read viewModel.staticIp
                    viewModelStaticIp = viewModel.staticIp;
                }
                updateRegistration(4, viewModelStaticIp);


                if (viewModelStaticIp != null) {
                    // read viewModel.staticIp.get()
                    viewModelStaticIpGet = viewModelStaticIp.get();
                }
        }
        // Same read-and-register steps for configStatus under local id 5 and bit 0x20.
        if ((dirtyFlags & 0x320L) != 0) {


                if (viewModel != null) {
                    // read viewModel.configStatus
                    viewModelConfigStatus = viewModel.configStatus;
                }
                updateRegistration(5, viewModelConfigStatus);


                if (viewModelConfigStatus != null) {
                    // read viewModel.configStatus.get()
                    viewModelConfigStatusGet = viewModelConfigStatus.get();
                }
        }
        // Same read-and-register steps for lowWeightPrompt under local id 6 and bit 0x40.
        if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read viewModel.lowWeightPrompt
                    viewModelLowWeightPrompt = viewModel.lowWeightPrompt;
                }
                updateRegistration(6, viewModelLowWeightPrompt);


                if (viewModelLowWeightPrompt != null) {
                    // read viewModel.lowWeightPrompt.get()
                    viewModelLowWeightPromptGet = viewModelLowWeightPrompt.get();
                }
        }

        // The listener is not applied to any view here; it is only passed on to the included
        // header binding.
        if ((dirtyFlags & 0x280L) != 0) {

            this.llHeader.setOnClick(listener);
        }
        // The same command can be bound to several views, for example productNameLabelAction on
        // both tvProductNameLabel and imgProductWeight.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewBindingAdapters.bindClickCommand(this.imgProductName, viewModelPassword, false);
            ViewBindingAdapters.bindClickCommand(this.tvProductNameLabel, viewModelProductNameLabelAction, false);
            ViewBindingAdapters.bindClickCommand(this.imgProductWeight, viewModelProductNameLabelAction, false);
            ViewBindingAdapters.bindClickCommand(this.tvProductName, viewModelHideCashierAction, false);
            ViewBindingAdapters.bindClickCommand(this.imgProductAmount, viewModelHideCashierAction, false);
            ViewBindingAdapters.bindClickCommand(this.imgBackground, viewModelBackgroundAction, false);
            ViewBindingAdapters.bindClickCommand(this.llClickAddProduct, viewModelStaticIpInputAction, false);
            ViewBindingAdapters.bindClickCommand(this.llHasUserClick, viewModelLowPriceInputAction, false);
            ViewBindingAdapters.bindClickCommand(this.llAdminMode, viewModelLowWeightInputAction, false);
            ViewBindingAdapters.bindClickCommand(this.llUserMode, viewModelMaxAmountInputAction, false);
        }
        // setText skips the update when the text is unchanged, which stops the write-back from
        // productNameListener from echoing.
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.tvProductName, viewModelConfigStatusGet);
        }
        // Text watchers are attached only on a full rebind, so a listener is installed once per
        // invalidateAll rather than on every field change.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvProductName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvClickAddProduct, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productWeightListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHasUserClick, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productAmountListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAdminMode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, backgroundListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUserMode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clickAddProductListener);
        }
        // Pushes staticIp into tvClickAddProduct.
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.tvClickAddProduct, viewModelStaticIpGet);
        }
        // Pushes lowPricePrompt into tvHasUserClick.
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.tvHasUserClick, viewModelLowPricePromptGet);
        }
        // Pushes lowWeightPrompt into tvAdminMode.
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.tvAdminMode, viewModelLowWeightPromptGet);
        }
        // Pushes maxAmountLimit into tvUserMode.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserMode, viewModelMaxAmountLimitGet);
        }
        // Runs the included bindings after this layout's own views, so the header sees the
        // listener set above in the same pass.
        executeBindingsOn(llHeader);
        executeBindingsOn(includeHelperFunction);
    }


}
