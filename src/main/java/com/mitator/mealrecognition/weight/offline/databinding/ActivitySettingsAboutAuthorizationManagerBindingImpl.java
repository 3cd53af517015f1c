/*
 * Implements two-way binding between the authorization-manager screen and its view model. Three
 * text views mirror the model's three string fields in both directions, two sections run the
 * model's click commands, and the header receives the shared click listener. A single long of
 * dirty bits, guarded by synchronizing on this, records what has changed. Setters and observable
 * callbacks set bits and request a rebind. executeBindings then takes and clears the bits,
 * re-reads only the affected model fields, pushes them into the views, and finally runs the
 * header's own bindings. The flag table at the end names each bit.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mitator.fresh_v3.R;

public class ActivitySettingsAboutAuthorizationManagerBindingImpl extends ActivitySettingsAboutAuthorizationManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has seven binding slots. Slot 0 is the root, and the header include sits
        // inside it at slot 6. mapBindings fills the array by these positions, and the second
        // constructor unpacks slots 0 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {6},
            new int[] {R.layout.activity_settings_header});
        // This is null because no extra id-to-slot table is passed to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.TextView thirdTextView;
    @NonNull
    public final android.widget.LinearLayout firstSection;
    @NonNull
    public final android.widget.LinearLayout secondSection;
    // listeners
    public InverseBindingListener firstTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // This runs when firstTextView's text changes. It reads the current text and writes it
        // into viewModel.firstText, and drops the edit when either the model or that field is
        // null. If the value differs, the field notifies its observers, which arrive as
        // onFieldChange slot 1 and set bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstText.get()
            //         is viewModel.firstText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstTextView);
            // localize variables for thread safety
            // viewModel.firstText != null
            boolean viewModelFirstTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstText
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManagerViewModel viewModel = mViewModel;



            // Both null checks work on the local copy read from mViewModel, so the model that was
            // checked is the one written to.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstText = viewModel.firstText;
                viewModelFirstTextJavaLangObjectNull = (viewModelFirstText) != (null);
                if (viewModelFirstTextJavaLangObjectNull) {




                    viewModelFirstText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener secondTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // This follows the same pattern for secondTextView and viewModel.secondText. A change
        // there comes back through slot 0 as bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.secondText.get()
            //         is viewModel.secondText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondTextView);
            // localize variables for thread safety
            // viewModel.secondText != null
            boolean viewModelSecondTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondText
            androidx.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManagerViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondText = viewModel.secondText;
                viewModelSecondTextJavaLangObjectNull = (viewModelSecondText) != (null);
                if (viewModelSecondTextJavaLangObjectNull) {




                    viewModelSecondText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener thirdTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // This follows the same pattern for thirdTextView and viewModel.thirdText. A change there
        // comes back through slot 3 as bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdText.get()
            //         is viewModel.thirdText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdTextView);
            // localize variables for thread safety
            // viewModel.thirdText != null
            boolean viewModelThirdTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.thirdText
            androidx.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManagerViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdText = viewModel.thirdText;
                viewModelThirdTextJavaLangObjectNull = (viewModelThirdText) != (null);
                if (viewModelThirdTextJavaLangObjectNull) {




                    viewModelThirdText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // fields
    public long mDirtyFlags = -1L;

    /**
     * This is the entry used when inflating. mapBindings walks root with the seven-slot include
     * table and returns the views and the header binding by slot.
     */
    public ActivitySettingsAboutAuthorizationManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsAboutAuthorizationManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of observable slots that onFieldChange handles (0 to 3).
        // bindings[6] is the included header binding.
        super(bindingComponent, root, 4
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[6]
            );
        // This links the header as a child of this binding.
        setContainedBinding(this.llHeader);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.firstSection = (android.widget.LinearLayout) bindings[4];
        this.firstSection.setTag(null);
        this.firstTextView = (android.widget.TextView) bindings[1];
        this.firstTextView.setTag(null);
        this.secondSection = (android.widget.LinearLayout) bindings[5];
        this.secondSection.setTag(null);
        this.secondTextView = (android.widget.TextView) bindings[2];
        this.secondTextView.setTag(null);
        this.thirdTextView = (android.widget.TextView) bindings[3];
        this.thirdTextView.setTag(null);
        // This stores this binding on the root view, so a later bind on that root can return it
        // instead of building another.
        setRootTag(root);
        // This replaces the initial -1 flags with the catch-all bit 0x40 and schedules the first
        // full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask tested in executeBindings includes
                // 0x40, so pending smaller bits are covered anyway, and 0x40 alone also triggers
                // the text-watcher installation.
                mDirtyFlags = 0x40L;
        }
        // The header keeps its own dirty state, so it is invalidated separately; its bindings then
        // run through executeBindingsOn at the end of executeBindings.
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the catch-all 0x40, means executeBindings still has work to
            // do; otherwise the header's state decides.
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
        // Variable id 1 is the listener and id 4 is the view model, matching the ids passed to
        // notifyPropertyChanged in the setters. Any other id returns false, so a caller can tell
        // the variable does not belong to this layout.
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // This is forwarded so the included header observes with the same lifecycle owner.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x10 is tested only by the 0x50 mask, so a new listener updates the header's
            // click handler and nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every model-related mask. A new model therefore re-reads all
            // three text fields and both commands; for example, 0x20 & 0x61 = 0x20 refreshes
            // secondTextView.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is secondText, 1 is firstText, 2
        // is the header and 3 is thirdText. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLlHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 3 :
                return onChangeViewModelThirdText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSecondText(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondText, int fieldId) {
        // Only fieldId 0, the whole-value notification, counts as a change here; any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstText(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeLlHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding LlHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModelThirdText(androidx.databinding.ObservableField<java.lang.String> ViewModelThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and cleared under the lock. Changes that arrive during this
        // pass then set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondTextGet = null;
        java.lang.String viewModelFirstTextGet = null;
        java.lang.String viewModelThirdTextGet = null;
        com.fensaza.command.ClickCommand mViewModelUnbind = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManagerViewModel viewModel = mViewModel;
        android.view.View.OnClickListener listener = mListener;
        com.fensaza.command.ClickCommand mViewModelActivate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThirdText = null;

        // 0x6b is the union of the model-related bits 0x1, 0x2, 0x8, 0x20 and 0x40. If none of
        // them is set, the model is not read at all.
        if ((dirtyFlags & 0x6bL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondText
                        viewModelSecondText = viewModel.secondText;
                    }
                    // This is called even when the field is null, so any previous field's observer
                    // in slot 0 is replaced. That registration is how later secondText.set calls
                    // reach onFieldChange.
                    updateRegistration(0, viewModelSecondText);


                    if (viewModelSecondText != null) {
                        // read viewModel.secondText.get()
                        viewModelSecondTextGet = viewModelSecondText.get();
                    }
            }
            // Example: a firstText change sets only 0x2. The expression 0x2 & 0x62 is nonzero
            // while 0x61, 0x68 and 0x60 all miss, so only firstTextView is rewritten.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstText
                        viewModelFirstText = viewModel.firstText;
                    }
                    updateRegistration(1, viewModelFirstText);


                    if (viewModelFirstText != null) {
                        // read viewModel.firstText.get()
                        viewModelFirstTextGet = viewModelFirstText.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdText
                        viewModelThirdText = viewModel.thirdText;
                    }
                    updateRegistration(3, viewModelThirdText);


                    if (viewModelThirdText != null) {
                        // read viewModel.thirdText.get()
                        viewModelThirdTextGet = viewModelThirdText.get();
                    }
            }
            // The commands are read only on a new model or a full pass, since they are plain
            // fields with no registered observer.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unbind
                        mViewModelUnbind = viewModel.unbind;
                    }
                    if (viewModel != null) {
                        // read viewModel.activate
                        mViewModelActivate = viewModel.activate;
                    }
            }
        }
        // The header's listener is reapplied when the listener bit 0x10 or the catch-all 0x40 is
        // set.
        if ((dirtyFlags & 0x50L) != 0) {

            this.llHeader.setOnClick(listener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, viewModelFirstTextGet);
        }
        // The watchers that feed the three inverse listeners are installed only on full passes,
        // not on ordinary field or model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, viewModelThirdTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With a null model both commands are null, and they are still passed to the two
            // sections.
            com.fensaza.adapter.ViewAdapters.setOnClickCommand(this.firstSection, mViewModelUnbind, false);
            com.fensaza.adapter.ViewAdapters.setOnClickCommand(this.secondSection, mViewModelActivate, false);
        }
        // This runs last, so the header's listener set above is applied in the same pass.
        executeBindingsOn(llHeader);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.secondText
        flag 1 (0x2L): viewModel.firstText
        flag 2 (0x4L): llHeader
        flag 3 (0x8L): viewModel.thirdText
        flag 4 (0x10L): listener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
