/*
 * Gives typed access to the views of the include_label_editor_property_barcode layout and carries
 * the LabelEditorViewModel that a subclass binds into them. Callers get an instance through the
 * static inflate or bind methods. Those methods hand the layout resource id to ViewDataBinding and
 * get back the concrete binding. The constructor only stores the view references a subclass passes
 * in, so each field holds the view given for that parameter position. After
 * setViewModelLabelEditor runs, the subclass reads the view model and writes its barcode values
 * into the views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel;

/**
 * Abstract, so the variable setter and the actual view updates live in a subclass, while the
 * fields and factories here are shared by it.
 */
public abstract class IncludeLabelEditorPropertyBarcodeBinding extends ViewDataBinding {
  /**
   * Root container of the included layout, also the view the subclass passes as the binding root.
   */
  @NonNull
  public final ConstraintLayout ilepbClRoot;

  /**
   * The subclass writes the bound barcode's height into this edit text as a decimal string, so
   * typed text is replaced whenever a differing value is bound.
   */
  @NonNull
  public final EditText ilepbEtHeight;

  /**
   * Same as the height field, but fed from the barcode's width.
   */
  @NonNull
  public final EditText ilepbEtWidth;

  /**
   * Format, sample, type, check-digit and rotation text views each receive a value from the bound
   * barcode, while their matching Button views get no text from the binding.
   */
  @NonNull
  public final TextView ilepbTvBarcodeFormat;

  @NonNull
  public final TextView ilepbTvBarcodeFormatButton;

  @NonNull
  public final TextView ilepbTvBarcodeSample;

  @NonNull
  public final TextView ilepbTvBarcodeSampleButton;

  @NonNull
  public final TextView ilepbTvBarcodeType;

  @NonNull
  public final TextView ilepbTvBarcodeTypeButton;

  @NonNull
  public final TextView ilepbTvCheckDigital;

  @NonNull
  public final TextView ilepbTvCheckDigitalButton;

  /**
   * Plus and minus controls for height and width. The binding writes no value into them.
   */
  @NonNull
  public final TextView ilepbTvHeightAdd;

  @NonNull
  public final TextView ilepbTvHeightReduce;

  @NonNull
  public final TextView ilepbTvRotate;

  @NonNull
  public final TextView ilepbTvRotateButton;

  @NonNull
  public final TextView ilepbTvWidthAdd;

  @NonNull
  public final TextView ilepbTvWidthReduce;

  /**
   * Description, label and split views are exposed only as references, and the binding never
   * changes their content.
   */
  @NonNull
  public final TextView tvBarcodeDesc1;

  @NonNull
  public final TextView tvBarcodeDesc2;

  @NonNull
  public final TextView tvBarcodeDesc3;

  @NonNull
  public final TextView tvBarcodeDescLabel;

  @NonNull
  public final TextView tvBarcodeFormatLabel;

  @NonNull
  public final TextView tvBarcodeSampleLabel;

  @NonNull
  public final TextView tvBarcodeTypeLabel;

  @NonNull
  public final TextView tvCheckDigitalLabel;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvRotateLabel;

  @NonNull
  public final TextView tvWidthLabel;

  @NonNull
  public final View viewSplitBarcodeDesc;

  @NonNull
  public final View viewSplitBarcodeFormat;

  @NonNull
  public final View viewSplitBarcodeSample;

  @NonNull
  public final View viewSplitBarcodeType;

  @NonNull
  public final View viewSplitCheckDigital;

  @NonNull
  public final View viewSplitRotate;

  @NonNull
  public final View viewSplitWidth;

  /**
   * Null until setViewModelLabelEditor runs. The subclass reads it on each binding pass, so
   * replacing it switches which barcode event is observed.
   */
  @Bindable
  public LabelEditorViewModel mViewModelLabelEditor;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The view arguments
   * must come in the same order as the fields they are assigned to.
   */
  public IncludeLabelEditorPropertyBarcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ilepbClRoot, EditText ilepbEtHeight,
      EditText ilepbEtWidth, TextView ilepbTvBarcodeFormat, TextView ilepbTvBarcodeFormatButton,
      TextView ilepbTvBarcodeSample, TextView ilepbTvBarcodeSampleButton,
      TextView ilepbTvBarcodeType, TextView ilepbTvBarcodeTypeButton, TextView ilepbTvCheckDigital,
      TextView ilepbTvCheckDigitalButton, TextView ilepbTvHeightAdd, TextView ilepbTvHeightReduce,
      TextView ilepbTvRotate, TextView ilepbTvRotateButton, TextView ilepbTvWidthAdd,
      TextView ilepbTvWidthReduce, TextView tvBarcodeDesc1, TextView tvBarcodeDesc2,
      TextView tvBarcodeDesc3, TextView tvBarcodeDescLabel, TextView tvBarcodeFormatLabel,
      TextView tvBarcodeSampleLabel, TextView tvBarcodeTypeLabel, TextView tvCheckDigitalLabel,
      TextView tvHeightLabel, TextView tvRotateLabel, TextView tvWidthLabel,
      View viewSplitBarcodeDesc, View viewSplitBarcodeFormat, View viewSplitBarcodeSample,
      View viewSplitBarcodeType, View viewSplitCheckDigital, View viewSplitRotate,
      View viewSplitWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilepbClRoot = ilepbClRoot;
    this.ilepbEtHeight = ilepbEtHeight;
    this.ilepbEtWidth = ilepbEtWidth;
    this.ilepbTvBarcodeFormat = ilepbTvBarcodeFormat;
    this.ilepbTvBarcodeFormatButton = ilepbTvBarcodeFormatButton;
    this.ilepbTvBarcodeSample = ilepbTvBarcodeSample;
    this.ilepbTvBarcodeSampleButton = ilepbTvBarcodeSampleButton;
    this.ilepbTvBarcodeType = ilepbTvBarcodeType;
    this.ilepbTvBarcodeTypeButton = ilepbTvBarcodeTypeButton;
    this.ilepbTvCheckDigital = ilepbTvCheckDigital;
    this.ilepbTvCheckDigitalButton = ilepbTvCheckDigitalButton;
    this.ilepbTvHeightAdd = ilepbTvHeightAdd;
    this.ilepbTvHeightReduce = ilepbTvHeightReduce;
    this.ilepbTvRotate = ilepbTvRotate;
    this.ilepbTvRotateButton = ilepbTvRotateButton;
    this.ilepbTvWidthAdd = ilepbTvWidthAdd;
    this.ilepbTvWidthReduce = ilepbTvWidthReduce;
    this.tvBarcodeDesc1 = tvBarcodeDesc1;
    this.tvBarcodeDesc2 = tvBarcodeDesc2;
    this.tvBarcodeDesc3 = tvBarcodeDesc3;
    this.tvBarcodeDescLabel = tvBarcodeDescLabel;
    this.tvBarcodeFormatLabel = tvBarcodeFormatLabel;
    this.tvBarcodeSampleLabel = tvBarcodeSampleLabel;
    this.tvBarcodeTypeLabel = tvBarcodeTypeLabel;
    this.tvCheckDigitalLabel = tvCheckDigitalLabel;
    this.tvHeightLabel = tvHeightLabel;
    this.tvRotateLabel = tvRotateLabel;
    this.tvWidthLabel = tvWidthLabel;
    this.viewSplitBarcodeDesc = viewSplitBarcodeDesc;
    this.viewSplitBarcodeFormat = viewSplitBarcodeFormat;
    this.viewSplitBarcodeSample = viewSplitBarcodeSample;
    this.viewSplitBarcodeType = viewSplitBarcodeType;
    this.viewSplitCheckDigital = viewSplitCheckDigital;
    this.viewSplitRotate = viewSplitRotate;
    this.viewSplitWidth = viewSplitWidth;
  }

  /**
   * Implementations store the view model and schedule a rebind. Passing null leaves the views with
   * default values on the next pass.
   */
  public abstract void setViewModelLabelEditor(@Nullable LabelEditorViewModel viewModelLabelEditor);

  /**
   * Returns the field directly, so the result is null before any view model is set.
   */
  @Nullable
  public LabelEditorViewModel getViewModelLabelEditor() {
    return mViewModelLabelEditor;
  }

  /**
   * Uses the default binding component. With attachToRoot false the inflated root is not added to
   * root, which then only supplies layout parameters.
   */
  @NonNull
  public static IncludeLabelEditorPropertyBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static IncludeLabelEditorPropertyBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view, which must be the root of this layout for the cast in the
   * component variant to hold.
   */
  public static IncludeLabelEditorPropertyBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyBarcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding, typed here by
    // the explicit type argument.
    return ViewDataBinding.<IncludeLabelEditorPropertyBarcodeBinding>inflateInternal(inflater, R.layout.include_label_editor_property_barcode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLabelEditorPropertyBarcodeBinding>inflateInternal(inflater, R.layout.include_label_editor_property_barcode, null, false, component);
  }

  @Deprecated
  public static IncludeLabelEditorPropertyBarcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the cast narrows the result to this type.
    return (IncludeLabelEditorPropertyBarcodeBinding)bind(component, view, R.layout.include_label_editor_property_barcode);
  }
}
