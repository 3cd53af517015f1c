/*
 * Typed binding for the activity_settings_label_editor layout. It holds references to its views: a
 * block of CheckBoxes, bindings for seven included property layouts, an SFLabelEditorView, action
 * TextViews, ConstraintLayout containers, caption TextViews and plain View dividers. It also keeps
 * one bindable slot for a LabelEditorViewModel, and a subclass must implement its setter. The
 * subclass finds the views and passes them to the constructor here, which only stores them. The
 * static inflate and bind overloads go through ViewDataBinding with this layout's resource id, and
 * those without a component use DataBindingUtil's default one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel;
import com.mitator.mealrecognition.mvp.view.SFLabelEditorView;

/**
 * Abstract, so setViewModelLabelEditor and the view lookup belong to a subclass. Callers reach
 * views through the public final fields, which are fixed once the constructor has run.
 */
public abstract class ActivitySettingsLabelEditorBinding extends ViewDataBinding {
    /**
     * The CheckBoxes from here through asleCtvVipPriceTotal, 29 in all, are only stored by this
     * class. Nothing here reads their checked state or attaches listeners to them.
     */
    @NonNull
    public final CheckBox asleCtvAmountUnit;
    @NonNull
    public final CheckBox asleCtvAppendInfo1;
    @NonNull
    public final CheckBox asleCtvAppendInfo2;
    @NonNull
    public final CheckBox asleCtvAppendInfo3;
    @NonNull
    public final CheckBox asleCtvAppendInfo4;
    @NonNull
    public final CheckBox asleCtvBarcode;
    @NonNull
    public final CheckBox asleCtvLabelNo;
    @NonNull
    public final CheckBox asleCtvLableImage;
    @NonNull
    public final CheckBox asleCtvMultiProductQrcode;
    @NonNull
    public final CheckBox asleCtvMultiProductText;
    @NonNull
    public final CheckBox asleCtvMultiProductTotal;
    @NonNull
    public final CheckBox asleCtvOriginalUnitPrice;
    @NonNull
    public final CheckBox asleCtvPackageDate;
    @NonNull
    public final CheckBox asleCtvPriceUnit;
    @NonNull
    public final CheckBox asleCtvProductCode;
    @NonNull
    public final CheckBox asleCtvProductName;
    @NonNull
    public final CheckBox asleCtvProductPlu;
    @NonNull
    public final CheckBox asleCtvProductTareWeight;
    @NonNull
    public final CheckBox asleCtvQrcode;
    @NonNull
    public final CheckBox asleCtvQuantity;
    @NonNull
    public final CheckBox asleCtvQuantityUnit;
    @NonNull
    public final CheckBox asleCtvScaleNo;
    @NonNull
    public final CheckBox asleCtvShelfLife;
    @NonNull
    public final CheckBox asleCtvStoreName;
    @NonNull
    public final CheckBox asleCtvTotalPrice;
    @NonNull
    public final CheckBox asleCtvTraceCode;
    @NonNull
    public final CheckBox asleCtvUnitPrice;
    @NonNull
    public final CheckBox asleCtvVipPrice;
    @NonNull
    public final CheckBox asleCtvVipPriceTotal;
    /**
     * These seven fields are binding objects for included layouts, not views. Each one exposes its
     * own views, and its root view is available through getRoot.
     */
    @NonNull
    public final IncludeLabelEditorPropertyBarcodeBinding asleFlPropertiesBarcode;
    @NonNull
    public final IncludeLabelEditorPropertyImageBinding asleFlPropertiesImage;
    @NonNull
    public final IncludeLabelEditorPropertyLabelBinding asleFlPropertiesLabel;
    @NonNull
    public final IncludeLabelEditorPropertyMultiQrcodeBinding asleFlPropertiesMultiQrcode;
    @NonNull
    public final IncludeLabelEditorPropertyMultiTextBinding asleFlPropertiesMultiText;
    @NonNull
    public final IncludeLabelEditorPropertyQrcodeBinding asleFlPropertiesQrcode;
    @NonNull
    public final IncludeLabelEditorPropertyTextBinding asleFlPropertiesText;
    /**
     * A custom view type. Like every other field here, it is stored exactly as the subclass passes
     * it in.
     */
    @NonNull
    public final ImageView asleIvBack;
    @NonNull
    public final SFLabelEditorView asleSevEditor;
    /**
     * The six asleTv TextViews are plain views in this class. Any click handling on them has to be
     * attached from outside.
     */
    @NonNull
    public final TextView asleTvAddText;
    @NonNull
    public final TextView asleTvCopyLabel;
    @NonNull
    public final TextView asleTvDeleteLabel;
    @NonNull
    public final TextView asleTvDeleteText;
    @NonNull
    public final TextView asleTvPrintLabel;
    @NonNull
    public final TextView asleTvSaveLabel;
    /**
     * The five ConstraintLayout fields are container views from the layout.
     */
    @NonNull
    public final ConstraintLayout clCenterContent;
    @NonNull
    public final ConstraintLayout clCenterTop;
    @NonNull
    public final ConstraintLayout clLeftArea;
    @NonNull
    public final ConstraintLayout clRightArea;
    @NonNull
    public final ConstraintLayout clTitleBar;
    /**
     * The eight ilept TextViews come in pairs: each base name (LabelName, LabelNo, LabelRotate,
     * LabelSize) has one plain field and one Button field.
     */
    @NonNull
    public final TextView ileptTvLabelName;
    @NonNull
    public final TextView ileptTvLabelNameButton;
    @NonNull
    public final TextView ileptTvLabelNo;
    @NonNull
    public final TextView ileptTvLabelNoButton;
    @NonNull
    public final TextView ileptTvLabelRotate;
    @NonNull
    public final TextView ileptTvLabelRotateButton;
    @NonNull
    public final TextView ileptTvLabelSize;
    @NonNull
    public final TextView ileptTvLabelSizeButton;
    /**
     * Four TextViews whose names pair with the four ilept pairs above: LabelName, LabelNo,
     * LabelRotate and LabelSize.
     */
    @NonNull
    public final TextView tvLabelNameLabel;
    @NonNull
    public final TextView tvLabelNoLabel;
    @NonNull
    public final TextView tvLabelRotateLabel;
    @NonNull
    public final TextView tvLabelSizeLabel;
    /**
     * The PreSelection and Properties fields each have a Decor twin, giving two TextViews each for
     * the left and right headings.
     */
    @NonNull
    public final TextView tvLeftPreSelection;
    @NonNull
    public final TextView tvLeftPreSelectionDecor;
    @NonNull
    public final TextView tvRightProperties;
    @NonNull
    public final TextView tvRightPropertiesDecor;
    /**
     * The five viewSplit fields are typed as plain View, so only generic View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View viewSplitLabelNo;
    @NonNull
    public final View viewSplitLabelRotate;
    @NonNull
    public final View viewSplitLabelSize;
    @NonNull
    public final View viewSplitLeftTitle;
    @NonNull
    public final View viewSplitRightTitle;
    /**
     * The bindable variable slot. It is written only by the subclass's setter and stays null until
     * then.
     */
    @Bindable
    public LabelEditorViewModel mViewModelLabelEditor;

    /**
     * Many parameters share a type, so swapping two CheckBox or TextView arguments still compiles
     * but stores the wrong view in a field. The subclass must pass views in exactly this order.
     */
    public ActivitySettingsLabelEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox asleCtvAmountUnit, CheckBox asleCtvAppendInfo1, CheckBox asleCtvAppendInfo2,
        CheckBox asleCtvAppendInfo3, CheckBox asleCtvAppendInfo4, CheckBox asleCtvBarcode,
        CheckBox asleCtvLabelNo, CheckBox asleCtvLableImage, CheckBox asleCtvMultiProductQrcode,
        CheckBox asleCtvMultiProductText, CheckBox asleCtvMultiProductTotal, CheckBox asleCtvOriginalUnitPrice,
        CheckBox asleCtvPackageDate, CheckBox asleCtvPriceUnit, CheckBox asleCtvProductCode,
        CheckBox asleCtvProductName, CheckBox asleCtvProductPlu, CheckBox asleCtvProductTareWeight,
        CheckBox asleCtvQrcode, CheckBox asleCtvQuantity, CheckBox asleCtvQuantityUnit,
        CheckBox asleCtvScaleNo, CheckBox asleCtvShelfLife, CheckBox asleCtvStoreName,
        CheckBox asleCtvTotalPrice, CheckBox asleCtvTraceCode, CheckBox asleCtvUnitPrice,
        CheckBox asleCtvVipPrice, CheckBox asleCtvVipPriceTotal,
        IncludeLabelEditorPropertyBarcodeBinding asleFlPropertiesBarcode,
        IncludeLabelEditorPropertyImageBinding asleFlPropertiesImage,
        IncludeLabelEditorPropertyLabelBinding asleFlPropertiesLabel,
        IncludeLabelEditorPropertyMultiQrcodeBinding asleFlPropertiesMultiQrcode,
        IncludeLabelEditorPropertyMultiTextBinding asleFlPropertiesMultiText,
        IncludeLabelEditorPropertyQrcodeBinding asleFlPropertiesQrcode,
        IncludeLabelEditorPropertyTextBinding asleFlPropertiesText, ImageView asleIvBack,
        SFLabelEditorView asleSevEditor, TextView asleTvAddText, TextView asleTvCopyLabel,
        TextView asleTvDeleteLabel, TextView asleTvDeleteText, TextView asleTvPrintLabel,
        TextView asleTvSaveLabel, ConstraintLayout clCenterContent, ConstraintLayout clCenterTop,
        ConstraintLayout clLeftArea, ConstraintLayout clRightArea, ConstraintLayout clTitleBar,
        TextView ileptTvLabelName, TextView ileptTvLabelNameButton, TextView ileptTvLabelNo,
        TextView ileptTvLabelNoButton, TextView ileptTvLabelRotate, TextView ileptTvLabelRotateButton,
        TextView ileptTvLabelSize, TextView ileptTvLabelSizeButton, TextView tvLabelNameLabel,
        TextView tvLabelNoLabel, TextView tvLabelRotateLabel, TextView tvLabelSizeLabel,
        TextView tvLeftPreSelection, TextView tvLeftPreSelectionDecor, TextView tvRightProperties,
        TextView tvRightPropertiesDecor, View viewSplitLabelNo, View viewSplitLabelRotate,
        View viewSplitLabelSize, View viewSplitLeftTitle, View viewSplitRightTitle) {
        // Calls the superclass first so the base binding is set up before any field is assigned.
        // _localFieldCount sets how many observable fields that base can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.asleCtvAmountUnit = asleCtvAmountUnit;
        this.asleCtvAppendInfo1 = asleCtvAppendInfo1;
        this.asleCtvAppendInfo2 = asleCtvAppendInfo2;
        this.asleCtvAppendInfo3 = asleCtvAppendInfo3;
        this.asleCtvAppendInfo4 = asleCtvAppendInfo4;
        this.asleCtvBarcode = asleCtvBarcode;
        this.asleCtvLabelNo = asleCtvLabelNo;
        this.asleCtvLableImage = asleCtvLableImage;
        this.asleCtvMultiProductQrcode = asleCtvMultiProductQrcode;
        this.asleCtvMultiProductText = asleCtvMultiProductText;
        this.asleCtvMultiProductTotal = asleCtvMultiProductTotal;
        this.asleCtvOriginalUnitPrice = asleCtvOriginalUnitPrice;
        this.asleCtvPackageDate = asleCtvPackageDate;
        this.asleCtvPriceUnit = asleCtvPriceUnit;
        this.asleCtvProductCode = asleCtvProductCode;
        this.asleCtvProductName = asleCtvProductName;
        this.asleCtvProductPlu = asleCtvProductPlu;
        this.asleCtvProductTareWeight = asleCtvProductTareWeight;
        this.asleCtvQrcode = asleCtvQrcode;
        this.asleCtvQuantity = asleCtvQuantity;
        this.asleCtvQuantityUnit = asleCtvQuantityUnit;
        this.asleCtvScaleNo = asleCtvScaleNo;
        this.asleCtvShelfLife = asleCtvShelfLife;
        this.asleCtvStoreName = asleCtvStoreName;
        this.asleCtvTotalPrice = asleCtvTotalPrice;
        this.asleCtvTraceCode = asleCtvTraceCode;
        this.asleCtvUnitPrice = asleCtvUnitPrice;
        this.asleCtvVipPrice = asleCtvVipPrice;
        this.asleCtvVipPriceTotal = asleCtvVipPriceTotal;
        // The include bindings are assigned after the CheckBoxes, following the parameter order.
        // Each one references a binding object that was built for its included layout.
        this.asleFlPropertiesBarcode = asleFlPropertiesBarcode;
        this.asleFlPropertiesImage = asleFlPropertiesImage;
        this.asleFlPropertiesLabel = asleFlPropertiesLabel;
        this.asleFlPropertiesMultiQrcode = asleFlPropertiesMultiQrcode;
        this.asleFlPropertiesMultiText = asleFlPropertiesMultiText;
        this.asleFlPropertiesQrcode = asleFlPropertiesQrcode;
        this.asleFlPropertiesText = asleFlPropertiesText;
        this.asleIvBack = asleIvBack;
        this.asleSevEditor = asleSevEditor;
        this.asleTvAddText = asleTvAddText;
        this.asleTvCopyLabel = asleTvCopyLabel;
        this.asleTvDeleteLabel = asleTvDeleteLabel;
        this.asleTvDeleteText = asleTvDeleteText;
        this.asleTvPrintLabel = asleTvPrintLabel;
        this.asleTvSaveLabel = asleTvSaveLabel;
        this.clCenterContent = clCenterContent;
        this.clCenterTop = clCenterTop;
        this.clLeftArea = clLeftArea;
        this.clRightArea = clRightArea;
        this.clTitleBar = clTitleBar;
        this.ileptTvLabelName = ileptTvLabelName;
        this.ileptTvLabelNameButton = ileptTvLabelNameButton;
        this.ileptTvLabelNo = ileptTvLabelNo;
        this.ileptTvLabelNoButton = ileptTvLabelNoButton;
        this.ileptTvLabelRotate = ileptTvLabelRotate;
        this.ileptTvLabelRotateButton = ileptTvLabelRotateButton;
        this.ileptTvLabelSize = ileptTvLabelSize;
        this.ileptTvLabelSizeButton = ileptTvLabelSizeButton;
        this.tvLabelNameLabel = tvLabelNameLabel;
        this.tvLabelNoLabel = tvLabelNoLabel;
        this.tvLabelRotateLabel = tvLabelRotateLabel;
        this.tvLabelSizeLabel = tvLabelSizeLabel;
        this.tvLeftPreSelection = tvLeftPreSelection;
        this.tvLeftPreSelectionDecor = tvLeftPreSelectionDecor;
        this.tvRightProperties = tvRightProperties;
        this.tvRightPropertiesDecor = tvRightPropertiesDecor;
        this.viewSplitLabelNo = viewSplitLabelNo;
        this.viewSplitLabelRotate = viewSplitLabelRotate;
        this.viewSplitLabelSize = viewSplitLabelSize;
        this.viewSplitLeftTitle = viewSplitLeftTitle;
        this.viewSplitRightTitle = viewSplitRightTitle;
    }

    /**
     * Only the subclass decides what happens to the views when the view model is set.
     */
    public abstract void setViewModelLabelEditor(@Nullable LabelEditorViewModel viewModelLabelEditor);

    /**
     * Returns the stored field directly, so it is null until setViewModelLabelEditor has stored a
     * value.
     */
    @Nullable
    public LabelEditorViewModel getViewModelLabelEditor() {
        return mViewModelLabelEditor;
    }

    /**
     * When attachToRoot is true, the inflated editor layout is added to root. When root is null,
     * nothing is attached.
     */
    @NonNull
    public static ActivitySettingsLabelEditorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsLabelEditorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal uses the layout id to inflate the editor layout and create the binding
        // that matches it. The result is then cast to this abstract type.
        return ViewDataBinding.<ActivitySettingsLabelEditorBinding>inflateInternal(inflater, R.layout.activity_settings_label_editor, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsLabelEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that leaves the view detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsLabelEditorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false for attach, so the caller must add the returned root view
        // to a hierarchy.
        return ViewDataBinding.<ActivitySettingsLabelEditorBinding>inflateInternal(inflater, R.layout.activity_settings_label_editor, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout. The view tree is not inflated
     * again.
     */
    public static ActivitySettingsLabelEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsLabelEditorBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast succeeds only if the binding created for this layout id is an
        // ActivitySettingsLabelEditorBinding.
        return (ActivitySettingsLabelEditorBinding)bind(component, view, R.layout.activity_settings_label_editor);
    }
}
