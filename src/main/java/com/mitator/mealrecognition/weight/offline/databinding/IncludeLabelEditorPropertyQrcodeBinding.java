/*
 * Holds typed references to the views of the QR code property layout and the label editor view
 * model they show. The views include width and height edit fields with add and reduce buttons, and
 * a QR type text with its button. inflate creates the views from the layout resource and bind
 * wraps views already inflated from it, with the short overloads passing DataBindingUtil's default
 * component. Filling the views from the model is left to the subclass that implements
 * setViewModelLabelEditor.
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

public abstract class IncludeLabelEditorPropertyQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ilepqClRoot;

  @NonNull
  public final EditText ilepqEtHeight;

  @NonNull
  public final EditText ilepqEtWidth;

  @NonNull
  public final TextView ilepqTvHeightAdd;

  @NonNull
  public final TextView ilepqTvHeightReduce;

  @NonNull
  public final TextView ilepqTvQrtypeType;

  @NonNull
  public final TextView ilepqTvQrtypeTypeButton;

  @NonNull
  public final TextView ilepqTvWidthAdd;

  @NonNull
  public final TextView ilepqTvWidthReduce;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvQrtypeTypeLabel;

  @NonNull
  public final TextView tvWidthLabel;

  @NonNull
  public final View viewSplitQrtypeType;

  @NonNull
  public final View viewSplitWidth;

  @Bindable
  public LabelEditorViewModel mViewModelLabelEditor;

  /**
   * Each view argument is stored unchanged in its final field, and the component, root and local
   * field count go up to ViewDataBinding.
   */
  public IncludeLabelEditorPropertyQrcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ilepqClRoot, EditText ilepqEtHeight,
      EditText ilepqEtWidth, TextView ilepqTvHeightAdd, TextView ilepqTvHeightReduce,
      TextView ilepqTvQrtypeType, TextView ilepqTvQrtypeTypeButton, TextView ilepqTvWidthAdd,
      TextView ilepqTvWidthReduce, TextView tvHeightLabel, TextView tvQrtypeTypeLabel,
      TextView tvWidthLabel, View viewSplitQrtypeType, View viewSplitWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilepqClRoot = ilepqClRoot;
    this.ilepqEtHeight = ilepqEtHeight;
    this.ilepqEtWidth = ilepqEtWidth;
    this.ilepqTvHeightAdd = ilepqTvHeightAdd;
    this.ilepqTvHeightReduce = ilepqTvHeightReduce;
    this.ilepqTvQrtypeType = ilepqTvQrtypeType;
    this.ilepqTvQrtypeTypeButton = ilepqTvQrtypeTypeButton;
    this.ilepqTvWidthAdd = ilepqTvWidthAdd;
    this.ilepqTvWidthReduce = ilepqTvWidthReduce;
    this.tvHeightLabel = tvHeightLabel;
    this.tvQrtypeTypeLabel = tvQrtypeTypeLabel;
    this.tvWidthLabel = tvWidthLabel;
    this.viewSplitQrtypeType = viewSplitQrtypeType;
    this.viewSplitWidth = viewSplitWidth;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static IncludeLabelEditorPropertyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to include_label_editor_property_qrcode, so the fields always
    // refer to that layout's views.
    return ViewDataBinding.<IncludeLabelEditorPropertyQrcodeBinding>inflateInternal(inflater, R.layout.include_label_editor_property_qrcode, root, attachToRoot, component);
  }

  /**
   * Returns a binding whose root view has no parent, for callers that attach it themselves.
   */
  @NonNull
  public static IncludeLabelEditorPropertyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the root view gets no parent layout parameters.
    return ViewDataBinding.<IncludeLabelEditorPropertyQrcodeBinding>inflateInternal(inflater, R.layout.include_label_editor_property_qrcode, null, false, component);
  }

  /**
   * Wraps a view already inflated from the QR code layout, using the default component.
   */
  public static IncludeLabelEditorPropertyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLabelEditorPropertyQrcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must come from
    // include_label_editor_property_qrcode.
    return (IncludeLabelEditorPropertyQrcodeBinding)bind(component, view, R.layout.include_label_editor_property_qrcode);
  }

  @Nullable
  public LabelEditorViewModel getViewModelLabelEditor() {
    // Null until a model has been set, or after null was set.
    return mViewModelLabelEditor;
  }

  /**
   * A subclass supplies how the model is stored and how the views are refreshed from it.
   */
  public abstract void setViewModelLabelEditor(@Nullable LabelEditorViewModel viewModelLabelEditor);
}
