/*
 * Connects a recognition-settings screen to its view model in both directions. The constructor
 * maps the inflated layout into a 50-slot array and takes from it the value TextViews, the
 * clickable rows and an included header binding, then calls invalidateAll to schedule a first full
 * bind. Setters, observable-field callbacks and invalidateAll each OR one bit into mDirtyFlags and
 * request a rebind. executeBindings consumes those bits, re-reads only the affected string fields
 * and click commands, and pushes them into the views. Text edits flow back through one
 * InverseBindingListener per field, which writes into the view model and so marks that field's bit
 * again.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.fresh_v3.R;

/**
 * Concrete binding for the recognition settings layout. The superclass holds the row, image and
 * header fields that are passed up from the constructor. This class owns the value TextViews, the
 * remaining clickable rows, the dirty-bit bookkeeping and the code that moves values between
 * fifteen ObservableField strings and fifteen TextViews.
 */
public class ActivitySettingsRecognizedManagerBindingImpl extends ActivitySettingsRecognizedManagerBinding  {

    /**
     * Describes the one included layout. mapBindings uses it to inflate-bind the header into the
     * slot that the constructor casts to ActivitySettingsHeaderBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array for views that carry an id but no binding
     * expression. This lets the constructor find the switch rows and their images, which are bound
     * from code elsewhere and not from here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 50 must match the count passed to mapBindings and the highest index read in the
        // constructor, which is 49. Adding a slot means changing all three together.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        // The include sits inside the view at slot 1, which is mboundView1. Its binding is stored
        // at slot 32, the same index the constructor casts to the header binding.
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_header"},
            new int[] {32},
            new int[] {R.layout.activity_settings_header});
        // Slots 33 to 49 continue directly after the include's slot 32, so every index from 0 to
        // 49 is used once.
        sViewsWithIds = new SparseIntArray();
        // Each id row and its image take consecutive slots, for example 33 for the row and 34 for
        // its image. The superclass constructor arguments pick them by these same numbers.
        sViewsWithIds.put(R.id.llUsedPlasticBag, 33);
        sViewsWithIds.put(R.id.img_usedPlasticBag, 34);
        sViewsWithIds.put(R.id.llShowThreshold, 35);
        sViewsWithIds.put(R.id.img_showThreshold, 36);
        sViewsWithIds.put(R.id.ll_recognizeByHand, 37);
        sViewsWithIds.put(R.id.img_recognizeByHand, 38);
        sViewsWithIds.put(R.id.ll_recognizeByWeightStable, 39);
        sViewsWithIds.put(R.id.img_recognizeByWeightStable, 40);
        sViewsWithIds.put(R.id.ll_enhance_title, 41);
        sViewsWithIds.put(R.id.ll_autoOptimization, 42);
        sViewsWithIds.put(R.id.img_autoOptimization, 43);
        sViewsWithIds.put(R.id.ll_usedBasicLibrary, 44);
        sViewsWithIds.put(R.id.img_usedBasicLibrary, 45);
        sViewsWithIds.put(R.id.ll_isFirstClearFeature, 46);
        sViewsWithIds.put(R.id.img_isFirstClearFeature, 47);
        sViewsWithIds.put(R.id.ll_isAutomaticSelection, 48);
        sViewsWithIds.put(R.id.img_isAutomaticSelection, 49);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * The container that hosts the included header (slot 1, per setIncludes above). It is kept
     * only so its binding tag can be cleared.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Each settingValueN TextView shows one view model string. Its numeric suffix equals the
     * registration slot and the dirty bit of its field: settingValue5 shows plasticBagThreshold,
     * which is slot 5 and bit 0x20.
     */
    @NonNull
    public final android.widget.TextView settingValue5;
    @NonNull
    public final android.widget.TextView settingValue12;
    /**
     * The settingRowN names use the bindings-array index as the suffix. settingRow14 is
     * bindings[14], and its click is wired to maxCandidatesAction.
     */
    @NonNull
    public final android.widget.LinearLayout settingRow14;
    @NonNull
    public final android.widget.TextView settingValue8;
    @NonNull
    public final android.widget.LinearLayout settingRow16;
    @NonNull
    public final android.widget.TextView settingValue9;
    @NonNull
    public final android.widget.LinearLayout settingRow18;
    @NonNull
    public final android.widget.TextView settingValue15;
    @NonNull
    public final android.widget.LinearLayout settingRow2;
    @NonNull
    public final android.widget.TextView settingValue2;
    @NonNull
    public final android.widget.TextView settingValue0;
    @NonNull
    public final android.widget.TextView settingValue11;
    @NonNull
    public final android.widget.TextView settingValue3;
    @NonNull
    public final android.widget.TextView settingValue1;
    @NonNull
    public final android.widget.TextView settingValue10;
    @NonNull
    public final android.widget.LinearLayout settingRow30;
    @NonNull
    public final android.widget.TextView settingValue6;
    @NonNull
    public final android.widget.TextView settingValue14;
    @NonNull
    public final android.widget.TextView settingValue4;
    @NonNull
    public final android.widget.TextView settingValue13;
    // Inverse Binding Event Handlers
    public InverseBindingListener settingValue5androidTextAttrChanged = new InverseBindingListener() {
        // Fires from the TextWatcher that executeBindings attaches to settingValue5 when the
        // screen text changes. It copies the new text into viewModel.plasticBagThreshold, so the
        // view model always holds what the screen shows.
        @Override
        public void onChange() {
            // Inverse of viewModel.plasticBagThreshold.get()
            //         is viewModel.plasticBagThreshold.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue5);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.plasticBagThreshold != null
            boolean viewModelPlasticBagThresholdJavaLangObjectNull = false;
            // viewModel.plasticBagThreshold
            androidx.databinding.ObservableField<java.lang.String> viewModelPlasticBagThreshold = null;



            // The view model is read at call time, not captured when the watcher was attached.
            // Swapping it through setViewModel therefore needs no new watcher, and before any view
            // model is set the edit is simply dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The field itself may be null on a view model that never created it. Both null
                // checks must pass before anything is written.
                viewModelPlasticBagThreshold = viewModel.plasticBagThreshold;

                // If the field is null, nothing is stored and no dirty bit is set. The typed text
                // then lives only in the view.
                viewModelPlasticBagThresholdJavaLangObjectNull = (viewModelPlasticBagThreshold) != (null);
                if (viewModelPlasticBagThresholdJavaLangObjectNull) {




                    // Setting the field notifies its observers, which calls onFieldChange with
                    // slot 5 and sets bit 0x20. The next executeBindings pushes the same text
                    // back, and TextViewBindingAdapter.setText does not replace content that is
                    // already equal, so the edit does not loop.
                    viewModelPlasticBagThreshold.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue12 into viewModel.handThreshold. After the write, observers
     * report slot 12, which sets bit 0x1000 and schedules a rebind of that single TextView. A null
     * view model or a null field drops the edit.
     */
    public InverseBindingListener settingValue12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.handThreshold.get()
            //         is viewModel.handThreshold.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue12);
            // localize variables for thread safety
            // viewModel.handThreshold
            androidx.databinding.ObservableField<java.lang.String> viewModelHandThreshold = null;
            // viewModel.handThreshold != null
            boolean viewModelHandThresholdJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHandThreshold = viewModel.handThreshold;

                viewModelHandThresholdJavaLangObjectNull = (viewModelHandThreshold) != (null);
                if (viewModelHandThresholdJavaLangObjectNull) {




                    // Writing here is what lets the rest of the app see the edited hand threshold;
                    // this class never reads the TextView text anywhere else.
                    viewModelHandThreshold.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue8 into viewModel.maxCandidates, which is slot 8 and bit 0x100.
     * The whole text is stored as a string without any parsing, so an empty or non-numeric entry
     * is kept as typed.
     */
    public InverseBindingListener settingValue8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.maxCandidates.get()
            //         is viewModel.maxCandidates.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue8);
            // localize variables for thread safety
            // viewModel.maxCandidates
            androidx.databinding.ObservableField<java.lang.String> viewModelMaxCandidates = null;
            // viewModel.maxCandidates != null
            boolean viewModelMaxCandidatesJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMaxCandidates = viewModel.maxCandidates;

                viewModelMaxCandidatesJavaLangObjectNull = (viewModelMaxCandidates) != (null);
                if (viewModelMaxCandidatesJavaLangObjectNull) {




                    // The write triggers onSettingValue8Changed, which re-dirties the field so the
                    // displayed and stored values stay paired.
                    viewModelMaxCandidates.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue9 into viewModel.minWeight, slot 9 and bit 0x200. It follows
     * the same null rules as the other listeners: both the view model and the field must be
     * present or the edit is lost.
     */
    public InverseBindingListener settingValue9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.minWeight.get()
            //         is viewModel.minWeight.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue9);
            // localize variables for thread safety
            // viewModel.minWeight != null
            boolean viewModelMinWeightJavaLangObjectNull = false;
            // viewModel.minWeight
            androidx.databinding.ObservableField<java.lang.String> viewModelMinWeight = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMinWeight = viewModel.minWeight;

                viewModelMinWeightJavaLangObjectNull = (viewModelMinWeight) != (null);
                if (viewModelMinWeightJavaLangObjectNull) {




                    // The new string replaces the old value outright. Any checking of the weight
                    // value must happen in the view model or at its readers.
                    viewModelMinWeight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue15 into viewModel.filterWordsSummary, slot 15 and bit 0x8000.
     * The row above this TextView is wired to filterWordsAction, while this listener writes the
     * summary field.
     */
    public InverseBindingListener settingValue15androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.filterWordsSummary.get()
            //         is viewModel.filterWordsSummary.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue15);
            // localize variables for thread safety
            // viewModel.filterWordsSummary
            androidx.databinding.ObservableField<java.lang.String> viewModelFilterWordsSummary = null;
            // viewModel.filterWordsSummary != null
            boolean viewModelFilterWordsSummaryJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFilterWordsSummary = viewModel.filterWordsSummary;

                viewModelFilterWordsSummaryJavaLangObjectNull = (viewModelFilterWordsSummary) != (null);
                if (viewModelFilterWordsSummaryJavaLangObjectNull) {




                    // After this write, executeBindings re-reads filterWordsSummary under mask
                    // 0x68000 and shows it again in settingValue15.
                    viewModelFilterWordsSummary.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue2 into viewModel.sendCodeMethod, slot 2 and bit 0x4. The text
     * is passed through unchanged as a string.
     */
    public InverseBindingListener settingValue2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendCodeMethod.get()
            //         is viewModel.sendCodeMethod.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue2);
            // localize variables for thread safety
            // viewModel.sendCodeMethod
            androidx.databinding.ObservableField<java.lang.String> viewModelSendCodeMethod = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sendCodeMethod != null
            boolean viewModelSendCodeMethodJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendCodeMethod = viewModel.sendCodeMethod;

                viewModelSendCodeMethodJavaLangObjectNull = (viewModelSendCodeMethod) != (null);
                if (viewModelSendCodeMethodJavaLangObjectNull) {




                    // Marks bit 0x4 through onSettingValue2Changed, so only the sendCodeMethod
                    // block of executeBindings runs on the next pass.
                    viewModelSendCodeMethod.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue0 into viewModel.sendCodeDelay, slot 0 and bit 0x1. This is the
     * lowest bit, so a pass after only this edit has dirtyFlags of 0x1 and touches just
     * settingValue0.
     */
    public InverseBindingListener settingValue0androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendCodeDelay.get()
            //         is viewModel.sendCodeDelay.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue0);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sendCodeDelay
            androidx.databinding.ObservableField<java.lang.String> viewModelSendCodeDelay = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel.sendCodeDelay != null
            boolean viewModelSendCodeDelayJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendCodeDelay = viewModel.sendCodeDelay;

                viewModelSendCodeDelayJavaLangObjectNull = (viewModelSendCodeDelay) != (null);
                if (viewModelSendCodeDelayJavaLangObjectNull) {




                    // The delay is stored as text; no range or unit check happens here.
                    viewModelSendCodeDelay.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue11 into viewModel.betweenSymbolInterval, slot 11 and bit 0x800.
     * It has the same structure as the other listeners, differing only in view and field.
     */
    public InverseBindingListener settingValue11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.betweenSymbolInterval.get()
            //         is viewModel.betweenSymbolInterval.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue11);
            // localize variables for thread safety
            // viewModel.betweenSymbolInterval != null
            boolean viewModelBetweenSymbolIntervalJavaLangObjectNull = false;
            // viewModel.betweenSymbolInterval
            androidx.databinding.ObservableField<java.lang.String> viewModelBetweenSymbolInterval = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBetweenSymbolInterval = viewModel.betweenSymbolInterval;

                viewModelBetweenSymbolIntervalJavaLangObjectNull = (viewModelBetweenSymbolInterval) != (null);
                if (viewModelBetweenSymbolIntervalJavaLangObjectNull) {




                    // Triggers onSettingValue11Changed, which sets bit 0x800. The block under mask
                    // 0x60800 re-reads this field on the next pass.
                    viewModelBetweenSymbolInterval.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue3 into viewModel.enterAndSymbolInterval, slot 3 and bit 0x8.
     */
    public InverseBindingListener settingValue3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.enterAndSymbolInterval.get()
            //         is viewModel.enterAndSymbolInterval.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue3);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel.enterAndSymbolInterval != null
            boolean viewModelEnterAndSymbolIntervalJavaLangObjectNull = false;
            // viewModel.enterAndSymbolInterval
            androidx.databinding.ObservableField<java.lang.String> viewModelEnterAndSymbolInterval = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEnterAndSymbolInterval = viewModel.enterAndSymbolInterval;

                viewModelEnterAndSymbolIntervalJavaLangObjectNull = (viewModelEnterAndSymbolInterval) != (null);
                if (viewModelEnterAndSymbolIntervalJavaLangObjectNull) {




                    // Stores the edited interval. The view is refreshed under mask 0x60008 after
                    // the change notice.
                    viewModelEnterAndSymbolInterval.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue1 into viewModel.forwardType, slot 1 and bit 0x2. The row that
     * opens the forward-type choice is llEnhanceForwardType, bound separately to
     * forwardTypeAction.
     */
    public InverseBindingListener settingValue1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.forwardType.get()
            //         is viewModel.forwardType.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.forwardType != null
            boolean viewModelForwardTypeJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel.forwardType
            androidx.databinding.ObservableField<java.lang.String> viewModelForwardType = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelForwardType = viewModel.forwardType;

                viewModelForwardTypeJavaLangObjectNull = (viewModelForwardType) != (null);
                if (viewModelForwardTypeJavaLangObjectNull) {




                    // A null forwardType field silently drops the edit, so that field must exist
                    // before the user can change this value.
                    viewModelForwardType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue10 into viewModel.recognizeSpeed, slot 10 and bit 0x400. Its
     * clickable row is settingRow2, bindings[2].
     */
    public InverseBindingListener settingValue10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.recognizeSpeed.get()
            //         is viewModel.recognizeSpeed.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue10);
            // localize variables for thread safety
            // viewModel.recognizeSpeed != null
            boolean viewModelRecognizeSpeedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel.recognizeSpeed
            androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeSpeed = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRecognizeSpeed = viewModel.recognizeSpeed;

                viewModelRecognizeSpeedJavaLangObjectNull = (viewModelRecognizeSpeed) != (null);
                if (viewModelRecognizeSpeedJavaLangObjectNull) {




                    // Setting the field re-dirties bit 0x400, so settingValue10 is re-pushed under
                    // mask 0x60400.
                    viewModelRecognizeSpeed.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue6 into viewModel.recognitionMode, slot 6 and bit 0x40. Its
     * clickable row is settingRow30.
     */
    public InverseBindingListener settingValue6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.recognitionMode.get()
            //         is viewModel.recognitionMode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue6);
            // localize variables for thread safety
            // viewModel.recognitionMode
            androidx.databinding.ObservableField<java.lang.String> viewModelRecognitionMode = null;
            // viewModel.recognitionMode != null
            boolean viewModelRecognitionModeJavaLangObjectNull = false;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRecognitionMode = viewModel.recognitionMode;

                viewModelRecognitionModeJavaLangObjectNull = (viewModelRecognitionMode) != (null);
                if (viewModelRecognitionModeJavaLangObjectNull) {




                    // Writes the mode text as displayed. Any mapping to an internal mode value is
                    // left to the view model.
                    viewModelRecognitionMode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue14 into viewModel.feedbackSpeed, slot 14 and bit 0x4000. Its
     * row is llFeedbackSpeed.
     */
    public InverseBindingListener settingValue14androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.feedbackSpeed.get()
            //         is viewModel.feedbackSpeed.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue14);
            // localize variables for thread safety
            // viewModel.feedbackSpeed != null
            boolean viewModelFeedbackSpeedJavaLangObjectNull = false;
            // viewModel.feedbackSpeed
            androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackSpeed = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFeedbackSpeed = viewModel.feedbackSpeed;

                viewModelFeedbackSpeedJavaLangObjectNull = (viewModelFeedbackSpeed) != (null);
                if (viewModelFeedbackSpeedJavaLangObjectNull) {




                    // The change notice sets 0x4000, and the block under mask 0x64000 shows it
                    // again.
                    viewModelFeedbackSpeed.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue4 into viewModel.recognizeThreshold, slot 4 and bit 0x10. The
     * row for this value is bound to the view model's recognitionThresholdAction.
     */
    public InverseBindingListener settingValue4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.recognizeThreshold.get()
            //         is viewModel.recognizeThreshold.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue4);
            // localize variables for thread safety
            // viewModel.recognizeThreshold
            androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeThreshold = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.recognizeThreshold != null
            boolean viewModelRecognizeThresholdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRecognizeThreshold = viewModel.recognizeThreshold;

                viewModelRecognizeThresholdJavaLangObjectNull = (viewModelRecognizeThreshold) != (null);
                if (viewModelRecognizeThresholdJavaLangObjectNull) {




                    // Stores the threshold text, which is later re-read under mask 0x60010.
                    viewModelRecognizeThreshold.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse path for settingValue13 into viewModel.emptyScalePanThreshold, slot 13 and bit
     * 0x2000. This is the last of the fifteen text fields.
     */
    public InverseBindingListener settingValue13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emptyScalePanThreshold.get()
            //         is viewModel.emptyScalePanThreshold.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingValue13);
            // localize variables for thread safety
            // viewModel.emptyScalePanThreshold != null
            boolean viewModelEmptyScalePanThresholdJavaLangObjectNull = false;
            // viewModel.emptyScalePanThreshold
            androidx.databinding.ObservableField<java.lang.String> viewModelEmptyScalePanThreshold = null;
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmptyScalePanThreshold = viewModel.emptyScalePanThreshold;

                viewModelEmptyScalePanThresholdJavaLangObjectNull = (viewModelEmptyScalePanThreshold) != (null);
                if (viewModelEmptyScalePanThresholdJavaLangObjectNull) {




                    // The write leads to onSettingValue13Changed and a refresh under mask 0x62000.
                    viewModelEmptyScalePanThreshold.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit set of pending work, laid out in the flag mapping at the end of the class. It starts as
     * all ones but is overwritten with 0x40000 by the constructor's invalidateAll. Every read and
     * write happens under synchronized(this), because field callbacks and setters may run on other
     * threads than executeBindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks the root view tree using sIncludes and
     * sViewsWithIds and fills a 50-element array. The second constructor then picks that array
     * apart.
     */
    public ActivitySettingsRecognizedManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 50 here must stay equal to the IncludedLayouts size and cover the highest slot index
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled bindings array. Each cast assumes the layout places the stated view type at
     * that index, so reordering the layout requires changing these indices.
     */
    public ActivitySettingsRecognizedManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of observable registration slots (0 to 15) that onFieldChange and
        // updateRegistration use. The views after it are handed to the superclass in its own
        // parameter order.
        super(bindingComponent, root, 16
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[32]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[33]
            );
        // Clearing tags removes the markers the layout uses to locate bound views, after
        // mapBindings has already used them.
        this.llEmptyScalePanThreshold.setTag(null);
        this.llEnhanceForwardType.setTag(null);
        this.llFeedbackSpeed.setTag(null);
        this.llHandThreshold.setTag(null);
        // Makes the header binding a child of this one, so the header rebinds, invalidates and
        // reports pending work along with this binding.
        setContainedBinding(this.llHeader);
        this.llPlasticBagThreshold.setTag(null);
        this.llPluginDelay.setTag(null);
        this.llPluginEnterInterval.setTag(null);
        this.llPluginSendCodeMethod.setTag(null);
        this.llPluginSymbolInterval.setTag(null);
        this.llRecognizeThreshold.setTag(null);
        // Slot 0 is the layout root, the ScrollView that holds all the rows.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Text views and rows interleave in the array. settingValue5 sits at bindings[11] even
        // though its name ends in 5; the suffix follows the field slot, not the array index.
        this.settingValue5 = (android.widget.TextView) bindings[11];
        this.settingValue5.setTag(null);
        this.settingValue12 = (android.widget.TextView) bindings[13];
        this.settingValue12.setTag(null);
        this.settingRow14 = (android.widget.LinearLayout) bindings[14];
        this.settingRow14.setTag(null);
        this.settingValue8 = (android.widget.TextView) bindings[15];
        this.settingValue8.setTag(null);
        this.settingRow16 = (android.widget.LinearLayout) bindings[16];
        this.settingRow16.setTag(null);
        this.settingValue9 = (android.widget.TextView) bindings[17];
        this.settingValue9.setTag(null);
        this.settingRow18 = (android.widget.LinearLayout) bindings[18];
        this.settingRow18.setTag(null);
        this.settingValue15 = (android.widget.TextView) bindings[19];
        this.settingValue15.setTag(null);
        this.settingRow2 = (android.widget.LinearLayout) bindings[2];
        this.settingRow2.setTag(null);
        this.settingValue2 = (android.widget.TextView) bindings[21];
        this.settingValue2.setTag(null);
        this.settingValue0 = (android.widget.TextView) bindings[23];
        this.settingValue0.setTag(null);
        this.settingValue11 = (android.widget.TextView) bindings[25];
        this.settingValue11.setTag(null);
        this.settingValue3 = (android.widget.TextView) bindings[27];
        this.settingValue3.setTag(null);
        this.settingValue1 = (android.widget.TextView) bindings[29];
        this.settingValue1.setTag(null);
        // settingValue10 comes from bindings[3], directly after its row settingRow2 at
        // bindings[2].
        this.settingValue10 = (android.widget.TextView) bindings[3];
        this.settingValue10.setTag(null);
        this.settingRow30 = (android.widget.LinearLayout) bindings[30];
        this.settingRow30.setTag(null);
        this.settingValue6 = (android.widget.TextView) bindings[31];
        this.settingValue6.setTag(null);
        this.settingValue14 = (android.widget.TextView) bindings[5];
        this.settingValue14.setTag(null);
        this.settingValue4 = (android.widget.TextView) bindings[7];
        this.settingValue4.setTag(null);
        this.settingValue13 = (android.widget.TextView) bindings[9];
        this.settingValue13.setTag(null);
        // Tags the root so the binding can be found again from its view.
        setRootTag(root);
        // Sets bit 0x40000 and requests the first executeBindings. That pass fills every text,
        // attaches all text watchers and wires every click.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of this binding and of the header.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the single 0x40000 bit already matches every mask in
                // executeBindings, so other pending bits add nothing. Starting from -1L, this also
                // drops the constructor's initial all-ones value.
                mDirtyFlags = 0x40000L;
        }
        // Header flags are kept inside the header binding itself, so it must be invalidated
        // separately.
        llHeader.invalidateAll();
        // Schedules executeBindings; the rebind itself does not happen inside this call.
        requestRebind();
    }

    /**
     * Reports true if this binding or the included header has work waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the header bit 0x80 or the listener bit 0x10000, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the header guards its own flags.
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used when the variable is chosen by id. Id 1 goes to setListener and id 4 to
     * setViewModel. Any other id returns false, so the caller can tell that the variable does not
     * belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            // The cast throws ClassCastException if a caller passes something other than this view
            // model type under id 4.
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel) variable);
        }
        else {
            // Unknown ids leave all state and flags unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click listener that executeBindings passes to the header. It marks bit 0x10000,
     * which only the header-click block (mask 0x50000) tests, so a listener change alone re-reads
     * no fields.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Worked case: with only this bit pending, 0x10000 AND 0x6ff7f is 0, so the
            // field-reading block is skipped. 0x10000 AND 0x50000 is nonzero, so the header click
            // is reset.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies observers of this binding that variable id 1 changed, separate from scheduling
        // its own rebind.
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than binding immediately.
        super.requestRebind();
    }
    /**
     * Replacing the view model sets bit 0x20000, which every field mask (0x600xx) and the
     * click-command mask 0x60000 include. The next pass therefore re-reads all fifteen fields and
     * all fifteen commands, and moves every registration to the new field objects.
     */
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A null view model is accepted. The next pass then shows null text in every value
            // view and passes null commands to every row.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Lifecycle owner changes are forwarded to the header so that both bindings observe with the
     * same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered under localFieldId changes. The slot is the same number
     * passed to updateRegistration in executeBindings, and each case casts to that slot's type.
     * Returning true tells the base class that a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 7 belongs to the header binding, and each other slot has its own string field.
        // Unlisted slots fall through to false.
        switch (localFieldId) {
            case 0 :
                return onSettingValue0Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSettingValue1Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSettingValue2Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSettingValue3Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSettingValue4Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onSettingValue5Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onSettingValue6Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                // Marks bit 0x80. executeBindings rebinds the header itself through
                // executeBindingsOn(llHeader) at its end.
                return onHeaderChanged((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 8 :
                return onSettingValue8Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onSettingValue9Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onSettingValue10Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onSettingValue11Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onSettingValue12Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onSettingValue13Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onSettingValue14Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onSettingValue15Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Slots outside 0 to 15 cause no rebind.
        return false;
    }
    /**
     * Slot 0, sendCodeDelay. Only fieldId 0, the whole-object change that ObservableField.set
     * reports, sets bit 0x1. Other property ids are ignored and return false, so no rebind
     * follows.
     */
    public final boolean onSettingValue0Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelSendCodeDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any other pending bits. The bit is cleared only when
                    // executeBindings takes its snapshot.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, forwardType. Sets bit 0x2 on a whole-field change.
     */
    public final boolean onSettingValue1Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelForwardType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, sendCodeMethod, bit 0x4.
     */
    public final boolean onSettingValue2Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelSendCodeMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, enterAndSymbolInterval, bit 0x8.
     */
    public final boolean onSettingValue3Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelEnterAndSymbolInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, recognizeThreshold, bit 0x10.
     */
    public final boolean onSettingValue4Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, plasticBagThreshold, bit 0x20. It is reached both from view model updates and from
     * the settingValue5 listener's own write.
     */
    public final boolean onSettingValue5Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelPlasticBagThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, recognitionMode, bit 0x40.
     */
    public final boolean onSettingValue6Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognitionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, the included header, bit 0x80. No block in executeBindings tests this bit; the
     * header's own pass handles its views.
     */
    public final boolean onHeaderChanged(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, maxCandidates, bit 0x100. Slot 7 is used by the header, so string slots skip from 6
     * to 8.
     */
    public final boolean onSettingValue8Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelMaxCandidates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, minWeight, bit 0x200.
     */
    public final boolean onSettingValue9Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelMinWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, recognizeSpeed, bit 0x400.
     */
    public final boolean onSettingValue10Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelRecognizeSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, betweenSymbolInterval, bit 0x800.
     */
    public final boolean onSettingValue11Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelBetweenSymbolInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, handThreshold, bit 0x1000.
     */
    public final boolean onSettingValue12Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelHandThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, emptyScalePanThreshold, bit 0x2000.
     */
    public final boolean onSettingValue13Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyScalePanThreshold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, feedbackSpeed, bit 0x4000.
     */
    public final boolean onSettingValue14Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelFeedbackSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, filterWordsSummary, bit 0x8000, the highest observable bit.
     */
    public final boolean onSettingValue15Changed(androidx.databinding.ObservableField<java.lang.String> ViewModelFilterWordsSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views in two phases. First it reads values for each dirty
     * field, then it writes them into views. Each field is gated by its own bit OR'd with the
     * view-model bit 0x20000 and the invalidate bit 0x40000. Worked case: dirtyFlags of 0x20
     * passes the outer mask, matches only 0x60020 among the read blocks, and later only the
     * settingValue5 setText runs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and zeroes the flags under the lock. Changes that arrive while binding
        // therefore set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter replaces the listener or view
        // model meanwhile.
        android.view.View.OnClickListener listener = mListener;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel viewModel = mViewModel;
        java.lang.String viewModelSendCodeDelayGet = null;
        java.lang.String viewModelForwardTypeGet = null;
        java.lang.String viewModelSendCodeMethodGet = null;
        java.lang.String viewModelEnterAndSymbolIntervalGet = null;
        java.lang.String viewModelRecognizeThresholdGet = null;
        java.lang.String viewModelPlasticBagThresholdGet = null;
        java.lang.String viewModelRecognitionModeGet = null;
        java.lang.String viewModelMaxCandidatesGet = null;
        java.lang.String viewModelMinWeightGet = null;
        java.lang.String viewModelRecognizeSpeedGet = null;
        java.lang.String viewModelBetweenSymbolIntervalGet = null;
        java.lang.String viewModelHandThresholdGet = null;
        java.lang.String viewModelEmptyScalePanThresholdGet = null;
        java.lang.String viewModelFeedbackSpeedGet = null;
        java.lang.String viewModelFilterWordsSummaryGet = null;
        BindingCommand viewModelFeedbackSpeedAction = null;
        BindingCommand viewModelBetweenSymbolIntervalAction = null;
        BindingCommand viewModelSendCodeDelayAction = null;
        BindingCommand viewModelForwardTypeAction = null;
        BindingCommand viewModelMaxCandidatesAction = null;
        BindingCommand viewModelPlasticBagThresholdAction = null;
        BindingCommand viewModelSendCodeMethodAction = null;
        BindingCommand viewModelEmptyScalePanThresholdAction = null;
        BindingCommand viewModelRecognizeThresholdAction = null;
        BindingCommand viewModelEnterAndSymbolIntervalAction = null;
        BindingCommand viewModelHandThresholdAction = null;
        BindingCommand viewModelRecognizeSpeedAction = null;
        BindingCommand viewModelRecognitionModeAction = null;
        BindingCommand viewModelFilterWordsAction = null;
        BindingCommand viewModelMinWeightAction = null;

        // Mask 0x6ff7f covers the field bits 0 to 6 and 8 to 15 plus 0x20000 and 0x40000. It
        // leaves out the header bit 0x80 and the listener bit 0x10000, so those alone skip every
        // read.
        if ((dirtyFlags & 0x6ff7fL) != 0) {
            // Runs for a sendCodeDelay change, a new view model or a full invalidate. The same
            // three-part mask pattern repeats for each field below.
            if ((dirtyFlags & 0x60001L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSendCodeDelay = null;
                // With no view model the field stays null. updateRegistration then drops slot 0
                // and the text pushed later becomes null.
                if (viewModel != null) {
                    // read viewModel.sendCodeDelay
                    viewModelSendCodeDelay = viewModel.sendCodeDelay;
                }
                // Moves the slot-0 change listener to the current field object, so changes on an
                // old view model's field stop marking this binding dirty.
                updateRegistration(0, viewModelSendCodeDelay);
                // Reading the value only after registering means a change made between the two
                // steps still sets bit 0x1 for a later pass.
                if (viewModelSendCodeDelay != null) {
                    viewModelSendCodeDelayGet = viewModelSendCodeDelay.get();
                }
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelForwardType = null;
                if (viewModel != null) {
                    // read viewModel.forwardType
                    viewModelForwardType = viewModel.forwardType;
                }
                updateRegistration(1, viewModelForwardType);
                if (viewModelForwardType != null) {
                    viewModelForwardTypeGet = viewModelForwardType.get();
                }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSendCodeMethod = null;
                if (viewModel != null) {
                    // read viewModel.sendCodeMethod
                    viewModelSendCodeMethod = viewModel.sendCodeMethod;
                }
                updateRegistration(2, viewModelSendCodeMethod);
                if (viewModelSendCodeMethod != null) {
                    viewModelSendCodeMethodGet = viewModelSendCodeMethod.get();
                }
            }
            // Commands are plain references with no registration, so they are refreshed only when
            // the view model is replaced or everything is invalidated (mask 0x60000), never on
            // field changes.
            if ((dirtyFlags & 0x60000L) != 0) {
                if(viewModel != null) {
                    // click commands of the setting rows
                    viewModelFeedbackSpeedAction = viewModel.feedbackSpeedAction;
                    viewModelBetweenSymbolIntervalAction = viewModel.betweenSymbolIntervalAction;
                    viewModelSendCodeDelayAction = viewModel.sendCodeDelayAction;
                    viewModelForwardTypeAction = viewModel.forwardTypeAction;
                    viewModelMaxCandidatesAction = viewModel.maxCandidatesAction;
                    viewModelPlasticBagThresholdAction = viewModel.plasticBagThresholdAction;
                    viewModelSendCodeMethodAction = viewModel.sendCodeMethodAction;
                    viewModelEmptyScalePanThresholdAction = viewModel.emptyScalePanThresholdAction;
                    viewModelRecognizeThresholdAction = viewModel.recognitionThresholdAction;
                    viewModelEnterAndSymbolIntervalAction = viewModel.enterAndSymbolIntervalAction;
                    viewModelHandThresholdAction = viewModel.handThresholdAction;
                    viewModelRecognizeSpeedAction = viewModel.recognizeSpeedAction;
                    viewModelRecognitionModeAction = viewModel.recognitionModeAction;
                    viewModelFilterWordsAction = viewModel.filterWordsAction;
                    viewModelMinWeightAction = viewModel.minWeightAction;
                }
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelEnterAndSymbolInterval = null;
                if (viewModel != null) {
                    // read viewModel.enterAndSymbolInterval
                    viewModelEnterAndSymbolInterval = viewModel.enterAndSymbolInterval;
                }
                updateRegistration(3, viewModelEnterAndSymbolInterval);
                if (viewModelEnterAndSymbolInterval != null) {
                    viewModelEnterAndSymbolIntervalGet = viewModelEnterAndSymbolInterval.get();
                }
            }
            // Worked case: after a recognizeThreshold edit, dirtyFlags is 0x10, and 0x10 AND
            // 0x60010 is nonzero, so this block re-reads the field. The other read blocks test
            // zero against it.
            if ((dirtyFlags & 0x60010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeThreshold = null;
                if (viewModel != null) {
                    // read viewModel.recognizeThreshold
                    viewModelRecognizeThreshold = viewModel.recognizeThreshold;
                }
                updateRegistration(4, viewModelRecognizeThreshold);
                if (viewModelRecognizeThreshold != null) {
                    viewModelRecognizeThresholdGet = viewModelRecognizeThreshold.get();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPlasticBagThreshold = null;
                if (viewModel != null) {
                    // read viewModel.plasticBagThreshold
                    viewModelPlasticBagThreshold = viewModel.plasticBagThreshold;
                }
                updateRegistration(5, viewModelPlasticBagThreshold);
                if (viewModelPlasticBagThreshold != null) {
                    viewModelPlasticBagThresholdGet = viewModelPlasticBagThreshold.get();
                }
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelRecognitionMode = null;
                if (viewModel != null) {
                    // read viewModel.recognitionMode
                    viewModelRecognitionMode = viewModel.recognitionMode;
                }
                updateRegistration(6, viewModelRecognitionMode);
                if (viewModelRecognitionMode != null) {
                    viewModelRecognitionModeGet = viewModelRecognitionMode.get();
                }
            }
            // Slot 8 is used here because slot 7 is the header, matching the case numbers in
            // onFieldChange.
            if ((dirtyFlags & 0x60100L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMaxCandidates = null;
                if (viewModel != null) {
                    // read viewModel.maxCandidates
                    viewModelMaxCandidates = viewModel.maxCandidates;
                }
                updateRegistration(8, viewModelMaxCandidates);
                if (viewModelMaxCandidates != null) {
                    viewModelMaxCandidatesGet = viewModelMaxCandidates.get();
                }
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelMinWeight = null;
                if (viewModel != null) {
                    // read viewModel.minWeight
                    viewModelMinWeight = viewModel.minWeight;
                }
                updateRegistration(9, viewModelMinWeight);
                if (viewModelMinWeight != null) {
                    viewModelMinWeightGet = viewModelMinWeight.get();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelRecognizeSpeed = null;
                if (viewModel != null) {
                    // read viewModel.recognizeSpeed
                    viewModelRecognizeSpeed = viewModel.recognizeSpeed;
                }
                updateRegistration(10, viewModelRecognizeSpeed);
                if (viewModelRecognizeSpeed != null) {
                    viewModelRecognizeSpeedGet = viewModelRecognizeSpeed.get();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelBetweenSymbolInterval = null;
                if (viewModel != null) {
                    // read viewModel.betweenSymbolInterval
                    viewModelBetweenSymbolInterval = viewModel.betweenSymbolInterval;
                }
                updateRegistration(11, viewModelBetweenSymbolInterval);
                if (viewModelBetweenSymbolInterval != null) {
                    viewModelBetweenSymbolIntervalGet = viewModelBetweenSymbolInterval.get();
                }
            }
            // The masks from here up to 0x68000 follow the field bit upward, 0x1000 through
            // 0x8000, each combined with 0x60000.
            if ((dirtyFlags & 0x61000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelHandThreshold = null;
                if (viewModel != null) {
                    // read viewModel.handThreshold
                    viewModelHandThreshold = viewModel.handThreshold;
                }
                updateRegistration(12, viewModelHandThreshold);
                if (viewModelHandThreshold != null) {
                    viewModelHandThresholdGet = viewModelHandThreshold.get();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelEmptyScalePanThreshold = null;
                if (viewModel != null) {
                    // read viewModel.emptyScalePanThreshold
                    viewModelEmptyScalePanThreshold = viewModel.emptyScalePanThreshold;
                }
                updateRegistration(13, viewModelEmptyScalePanThreshold);
                if (viewModelEmptyScalePanThreshold != null) {
                    viewModelEmptyScalePanThresholdGet = viewModelEmptyScalePanThreshold.get();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackSpeed = null;
                if (viewModel != null) {
                    // read viewModel.feedbackSpeed
                    viewModelFeedbackSpeed = viewModel.feedbackSpeed;
                }
                updateRegistration(14, viewModelFeedbackSpeed);
                if (viewModelFeedbackSpeed != null) {
                    viewModelFeedbackSpeedGet = viewModelFeedbackSpeed.get();
                }
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFilterWordsSummary = null;
                if (viewModel != null) {
                    // read viewModel.filterWordsSummary
                    viewModelFilterWordsSummary = viewModel.filterWordsSummary;
                }
                updateRegistration(15, viewModelFilterWordsSummary);
                if (viewModelFilterWordsSummary != null) {
                    viewModelFilterWordsSummaryGet = viewModelFilterWordsSummary.get();
                }
            }
        }

        // Rebinds every row's click command together under the same condition that loaded them. A
        // null view model leaves each command null when it is passed to bindClickCommand.
        if ((dirtyFlags & 0x60000L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.llEmptyScalePanThreshold, viewModelEmptyScalePanThresholdAction, false);
            ViewBindingAdapters.bindClickCommand(this.llEnhanceForwardType, viewModelForwardTypeAction, false);
            ViewBindingAdapters.bindClickCommand(this.llFeedbackSpeed, viewModelFeedbackSpeedAction, false);
            ViewBindingAdapters.bindClickCommand(this.llHandThreshold, viewModelHandThresholdAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPlasticBagThreshold, viewModelPlasticBagThresholdAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPluginDelay, viewModelSendCodeDelayAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPluginEnterInterval, viewModelEnterAndSymbolIntervalAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPluginSendCodeMethod, viewModelSendCodeMethodAction, false);
            ViewBindingAdapters.bindClickCommand(this.llPluginSymbolInterval, viewModelBetweenSymbolIntervalAction, false);
            ViewBindingAdapters.bindClickCommand(this.llRecognizeThreshold, viewModelRecognizeThresholdAction, false);
            ViewBindingAdapters.bindClickCommand(this.settingRow14, viewModelMaxCandidatesAction, false);
            ViewBindingAdapters.bindClickCommand(this.settingRow16, viewModelMinWeightAction, false);
            ViewBindingAdapters.bindClickCommand(this.settingRow18, viewModelFilterWordsAction, false);
            ViewBindingAdapters.bindClickCommand(this.settingRow2, viewModelRecognizeSpeedAction, false);
            ViewBindingAdapters.bindClickCommand(this.settingRow30, viewModelRecognitionModeAction, false);
        }
        // Mask 0x50000 covers the listener bit and the invalidate bit but not the view-model bit,
        // so replacing the view model leaves the header click untouched.
        if ((dirtyFlags & 0x50000L) != 0) {
            this.llHeader.setOnClick(listener);
        }
        // Pushes plasticBagThreshold into settingValue5 under the same mask that read it. If the
        // gate were wider, the text would be replaced with a stale null value.
        if ((dirtyFlags & 0x60020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue5, viewModelPlasticBagThresholdGet);
        }
        // Only a full invalidate attaches the fifteen text watchers, which in practice means the
        // first pass. The listeners look up mViewModel when they fire, so they do not need
        // re-attaching when the view model changes.
        if ((dirtyFlags & 0x40000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue8androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue9androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue0, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue0androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingValue13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, settingValue13androidTextAttrChanged);
        }
        // The setText blocks below each reuse their field's read mask. A pass pushes text only
        // into views whose values it re-read in the first phase.
        if ((dirtyFlags & 0x61000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue12, viewModelHandThresholdGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue8, viewModelMaxCandidatesGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue9, viewModelMinWeightGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue15, viewModelFilterWordsSummaryGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue2, viewModelSendCodeMethodGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue0, viewModelSendCodeDelayGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue11, viewModelBetweenSymbolIntervalGet);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue3, viewModelEnterAndSymbolIntervalGet);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue1, viewModelForwardTypeGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue10, viewModelRecognizeSpeedGet);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue6, viewModelRecognitionModeGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue14, viewModelFeedbackSpeedGet);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue4, viewModelRecognizeThresholdGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingValue13, viewModelEmptyScalePanThresholdGet);
        }
        // Runs the header's pending bindings last, after this layout's own views have been updated
        // in the same pass.
        executeBindingsOn(llHeader);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.sendCodeDelay
        flag 1 (0x2L): viewModel.forwardType
        flag 2 (0x4L): viewModel.sendCodeMethod
        flag 3 (0x8L): viewModel.enterAndSymbolInterval
        flag 4 (0x10L): viewModel.recognizeThreshold
        flag 5 (0x20L): viewModel.plasticBagThreshold
        flag 6 (0x40L): viewModel.recognitionMode
        flag 7 (0x80L): llHeader
        flag 8 (0x100L): viewModel.maxCandidates
        flag 9 (0x200L): viewModel.minWeight
        flag 10 (0x400L): viewModel.recognizeSpeed
        flag 11 (0x800L): viewModel.betweenSymbolInterval
        flag 12 (0x1000L): viewModel.handThreshold
        flag 13 (0x2000L): viewModel.emptyScalePanThreshold
        flag 14 (0x4000L): viewModel.feedbackSpeed
        flag 15 (0x8000L): viewModel.filterWordsSummary
        flag 16 (0x10000L): listener
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): invalidateAll
    flag mapping end*/
}
