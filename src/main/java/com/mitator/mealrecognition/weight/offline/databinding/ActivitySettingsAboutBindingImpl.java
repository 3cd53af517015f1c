/*
 * Binds an about-settings layout to a FragmentSettingAboutViewModel and a click listener, keeping
 * four text views in two-way sync with the view model's string fields and wiring six row layouts
 * to its click commands. Setters and field-change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * refreshes just the views whose mask matches. Text typed into the views flows back through the
 * four InverseBindingListener fields into the same ObservableFields. An included header binding,
 * llHeader, gets the listener, lifecycle owner and invalidation forwarded, and its bindings run
 * after this binding's own views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutViewModel;

/**
 * The bit layout of mDirtyFlags is listed in the flag mapping at the end of the class, and every
 * mask tested in executeBindings is built from those bits.
 */
public class ActivitySettingsAboutBindingImpl extends ActivitySettingsAboutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the count passed to mapBindings; the header layout included under
        // slot 0 is placed in slot 11, which the second constructor casts to
        // ActivitySettingsHeaderBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
            , new String[] {"activity_settings_header"}
            , new int[] {11}
            , new int[] {R.layout.activity_settings_header});
        sViewsWithIds = new SparseIntArray();
        // This view is found by its id rather than by a binding tag; it lands in slot 12 and
        // becomes the LinearLayout handed to the superclass.
        sViewsWithIds.put(R.id.onRemoteTools, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView10;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    @NonNull
    public final android.widget.LinearLayout mboundView9;
    // listeners
    public androidx.databinding.InverseBindingListener titleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.storeName.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.storeName != null
            boolean viewModelStoreNameJavaLangObjectNull = false;
            // viewModel.storeName
            androidx.databinding.ObservableField<java.lang.String> viewModelStoreName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FragmentSettingAboutViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStoreName = viewModel.storeName;

                viewModelStoreNameJavaLangObjectNull = (viewModelStoreName) != (null);
                if (viewModelStoreNameJavaLangObjectNull) {




                    viewModelStoreName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView4 and viewModel.posNum, whose changes come back through local id
     * 0 and bit 0x1.
     */
    public androidx.databinding.InverseBindingListener summaryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.posNum.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            FragmentSettingAboutViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.posNum != null
            boolean viewModelPosNumJavaLangObjectNull = false;
            // viewModel.posNum
            androidx.databinding.ObservableField<java.lang.String> viewModelPosNum = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPosNum = viewModel.posNum;

                viewModelPosNumJavaLangObjectNull = (viewModelPosNum) != (null);
                if (viewModelPosNumJavaLangObjectNull) {




                    viewModelPosNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the AppCompatTextView mboundView5 and viewModel.appFlavor, observed as
     * local id 4 with bit 0x10.
     */
    public androidx.databinding.InverseBindingListener infoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.appFlavor.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel
            FragmentSettingAboutViewModel viewModel = mViewModel;
            // viewModel.appFlavor
            androidx.databinding.ObservableField<java.lang.String> viewModelAppFlavor = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.appFlavor != null
            boolean viewModelAppFlavorJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAppFlavor = viewModel.appFlavor;

                viewModelAppFlavorJavaLangObjectNull = (viewModelAppFlavor) != (null);
                if (viewModelAppFlavorJavaLangObjectNull) {




                    viewModelAppFlavor.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView6 and viewModel.appVersion, observed as local id 2 with bit 0x4.
     */
    public androidx.databinding.InverseBindingListener contentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.appVersion.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel.appVersion
            androidx.databinding.ObservableField<java.lang.String> viewModelAppVersion = null;
            // viewModel.appVersion != null
            boolean viewModelAppVersionJavaLangObjectNull = false;
            // viewModel
            FragmentSettingAboutViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAppVersion = viewModel.appVersion;

                viewModelAppVersionJavaLangObjectNull = (viewModelAppVersion) != (null);
                if (viewModelAppVersionJavaLangObjectNull) {




                    viewModelAppVersion.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x80
     * before any pass runs; it is only changed while holding the lock on this object.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 13-slot array using sIncludes and sViewsWithIds,
     * then hands it to the second constructor.
     */
    public ActivitySettingsAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching ids 0 to 4 handled in
        // onFieldChange; slot 11 becomes the header binding and slot 12 the id-mapped layout.
        super(bindingComponent, root, 5
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Marks llHeader as contained in this binding so that rebind requests from the header are
        // routed through this one.
        setContainedBinding(this.llHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's lookup tag is cleared once the view has been mapped into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Only schedules the first full pass; the views are filled when the rebind runs or pending
        // bindings are executed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone is part of every mask in
                // executeBindings, so a full pass refreshes everything and is also the only case
                // that attaches the text watchers.
                mDirtyFlags = 0x80L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any of this binding's bits is set or if the header has pending
            // bindings of its own.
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
        // Only these two variable ids are accepted, and any other id returns false. The object is
        // cast without a check, so a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((FragmentSettingAboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // The listener is stored before its bit is set, so a pass that sees 0x20 reads the new
        // value; observers of this binding are then told that property 1 changed.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FragmentSettingAboutViewModel ViewModel) {
        // Bit 0x40 makes the next pass re-read every view-model field and command and re-register
        // all four ObservableFields, since every mask except 0xa0 and 0x80 includes it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its bindings follow the same lifecycle as
        // this one.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which the changed object was registered; any id outside 0
        // to 4 returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPosNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAppVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStoreName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAppFlavor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPosNum(androidx.databinding.ObservableField<java.lang.String> ViewModelPosNum, int fieldId) {
        // Only fieldId 0, sent when the whole field value changes, marks the value dirty; any
        // other property id returns false.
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
    public final boolean onChangeViewModelAppVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelAppVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStoreName(androidx.databinding.ObservableField<java.lang.String> ViewModelStoreName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAppFlavor(androidx.databinding.ObservableField<java.lang.String> ViewModelAppFlavor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.feedbackAction
        com.fensaza.command.BindingCommand viewModelFeedbackAction = null;
        // viewModel.posNum
        androidx.databinding.ObservableField<java.lang.String> viewModelPosNum = null;
        // viewModel.storeNameAction
        com.fensaza.command.BindingCommand viewModelStoreNameAction = null;
        // viewModel
        FragmentSettingAboutViewModel viewModel = mViewModel;
        // viewModel.checkUpdateAction
        com.fensaza.command.BindingCommand viewModelCheckUpdateAction = null;
        // viewModel.posNum.get()
        java.lang.String viewModelPosNumGet = null;
        // viewModel.authorizeAction
        com.fensaza.command.BindingCommand viewModelAuthorizeAction = null;
        // viewModel.posNumAction
        com.fensaza.command.BindingCommand viewModelPosNumAction = null;
        // viewModel.rollbackAction
        com.fensaza.command.BindingCommand viewModelRollbackAction = null;
        // viewModel.appVersion
        androidx.databinding.ObservableField<java.lang.String> viewModelAppVersion = null;
        // viewModel.appVersion.get()
        java.lang.String viewModelAppVersionGet = null;
        // viewModel.storeName
        androidx.databinding.ObservableField<java.lang.String> viewModelStoreName = null;
        // viewModel.storeName.get()
        java.lang.String viewModelStoreNameGet = null;
        // viewModel.appFlavor
        androidx.databinding.ObservableField<java.lang.String> viewModelAppFlavor = null;
        // viewModel.appFlavor.get()
        java.lang.String viewModelAppFlavorGet = null;

        // 0xdd is 0x80, 0x40 and the four field bits, so this block is skipped when only the
        // listener or the header changed. Example: after setViewModel alone, dirtyFlags is 0x40,
        // which meets 0xc1, 0xc0, 0xc4, 0xc8 and 0xd0, so every field and command is re-read,
        // while 0xa0 and 0x80 fail and the header click and watchers are left alone.
        if ((dirtyFlags & 0xddL) != 0) {


            // Runs on a full pass, a new view model, or a posNum change (0x80, 0x40, 0x1).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.posNum
                        viewModelPosNum = viewModel.posNum;
                    }
                    // Points observation slot 0 at the current posNum field, or at null when there
                    // is no view model, so later changes of that field reach
                    // onChangeViewModelPosNum.
                    updateRegistration(0, viewModelPosNum);


                    // A null field leaves viewModelPosNumGet null, so mboundView4 is given null
                    // text.
                    if (viewModelPosNum != null) {
                        // read viewModel.posNum.get()
                        viewModelPosNumGet = viewModelPosNum.get();
                    }
            }
            // The commands are plain references that are not observed, so they are re-read only on
            // a full pass or after a new view model is set.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.feedbackAction
                        viewModelFeedbackAction = viewModel.feedbackAction;
                        // read viewModel.storeNameAction
                        viewModelStoreNameAction = viewModel.storeNameAction;
                        // read viewModel.checkUpdateAction
                        viewModelCheckUpdateAction = viewModel.checkUpdateAction;
                        // read viewModel.authorizeAction
                        viewModelAuthorizeAction = viewModel.authorizeAction;
                        // read viewModel.posNumAction
                        viewModelPosNumAction = viewModel.posNumAction;
                        // read viewModel.rollbackAction
                        viewModelRollbackAction = viewModel.rollbackAction;
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.appVersion;
                    }
                    // Slot 2 now follows whichever appVersion field the current view model holds.
                    updateRegistration(2, viewModelAppVersion);


                    if (viewModelAppVersion != null) {
                        // read viewModel.appVersion.get()
                        viewModelAppVersionGet = viewModelAppVersion.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.storeName
                        viewModelStoreName = viewModel.storeName;
                    }
                    // Slot 3 now follows the current storeName field.
                    updateRegistration(3, viewModelStoreName);


                    if (viewModelStoreName != null) {
                        // read viewModel.storeName.get()
                        viewModelStoreNameGet = viewModelStoreName.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.appFlavor
                        viewModelAppFlavor = viewModel.appFlavor;
                    }
                    // Slot 4 now follows the current appFlavor field.
                    updateRegistration(4, viewModelAppFlavor);


                    if (viewModelAppFlavor != null) {
                        // read viewModel.appFlavor.get()
                        viewModelAppFlavorGet = viewModelAppFlavor.get();
                    }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The header's click listener changes only on a full pass or after setListener (0x80
            // or 0x20).
            this.llHeader.setOnClick(mListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Each row gets the command read above; with a null view model every command passed
            // here is null.
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.mboundView1, viewModelStoreNameAction, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.mboundView10, viewModelFeedbackAction, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.mboundView3, viewModelPosNumAction, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.mboundView7, viewModelCheckUpdateAction, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.mboundView8, viewModelRollbackAction, false);
            com.fensaza.viewadapter.ViewBindingAdapters.bindClickCommand(this.mboundView9, viewModelAuthorizeAction, false);
        }
        // Example: a storeName change alone gives dirtyFlags 0x8, which matches only 0xdd and
        // 0xc8, so mboundView2 is the only view whose text is set.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStoreNameGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The watchers are attached only on a full pass, and they feed text edited in the
            // views back through the four inverse listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, summaryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, infoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPosNumGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAppFlavorGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAppVersionGet);
        }
        // The header's pending bindings run after this binding's own views have been updated.
        executeBindingsOn(llHeader);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.posNum
        flag 1 (0x2L): header
        flag 2 (0x4L): viewModel.appVersion
        flag 3 (0x8L): viewModel.storeName
        flag 4 (0x10L): viewModel.appFlavor
        flag 5 (0x20L): listener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
