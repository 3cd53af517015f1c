/*
 * Gives typed access to the views of the include_label_editor_property_image layout and holds the
 * LabelEditorViewModel meant to fill them. Its static inflate and bind methods pass that layout id
 * to ViewDataBinding and return the concrete binding for it. The constructor only stores the view
 * references a subclass supplies. Setting the view model is left to a subclass through the
 * abstract setViewModelLabelEditor.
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
 * Holds only view references, the view model field and factories; no bound values are computed
 * here.
 */
public abstract class IncludeLabelEditorPropertyImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ileptClRoot;

  /**
   * Height and width edit texts, each paired with the add and reduce controls declared below.
   */
  @NonNull
  public final EditText ileptEtHeight;

  @NonNull
  public final EditText ileptEtWidth;

  @NonNull
  public final TextView ileptTvHeightAdd;

  @NonNull
  public final TextView ileptTvHeightReduce;

  @NonNull
  public final TextView ileptTvRotate;

  @NonNull
  public final TextView ileptTvRotateButton;

  /**
   * Text value view and the button beside it, next to the rotation view and its button.
   */
  @NonNull
  public final TextView ileptTvText;

  @NonNull
  public final TextView ileptTvTextButton;

  @NonNull
  public final TextView ileptTvWidthAdd;

  @NonNull
  public final TextView ileptTvWidthReduce;

  @NonNull
  public final TextView tvBarcodeDesc1;

  @NonNull
  public final TextView tvBarcodeDescLabel;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvRotateLabel;

  @NonNull
  public final TextView tvTextLabel;

  @NonNull
  public final TextView tvWidthLabel;

  @NonNull
  public final View viewSplitHorizontal;

  @NonNull
  public final View viewSplitRotate;

  @NonNull
  public final View viewSplitTextSize;

  @NonNull
  public final View viewSplitWidth;

  /**
   * Null until a subclass setter stores a model, and the getter returns it as it is.
   */
  @Bindable
  public LabelEditorViewModel mViewModelLabelEditor;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Each view parameter
   * is stored in the field of the same name, so callers must pass them in declaration order.
   */
  public IncludeLabelEditorPropertyImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ileptClRoot, EditText ileptEtHeight,
      EditText ileptEtWidth, TextView ileptTvHeightAdd, TextView ileptTvHeightReduce,
      TextView ileptTvRotate, TextView ileptTvRotateButton, TextView ileptTvText,
      TextView ileptTvTextButton, TextView ileptTvWidthAdd, TextView ileptTvWidthReduce,
      TextView tvBarcodeDesc1, TextView tvBarcodeDescLabel, TextView tvHeightLabel,
      TextView tvRotateLabel, TextView tvTextLabel, TextView tvWidthLabel, View viewSplitHorizontal,
      View viewSplitRotate, View viewSplitTextSize, View viewSplitWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ileptClRoot = ileptClRoot;
    this.ileptEtHeight = ileptEtHeight;
    this.ileptEtWidth = ileptEtWidth;
    this.ileptTvHeightAdd = ileptTvHeightAdd;
    this.ileptTvHeightReduce = ileptTvHeightReduce;
    this.ileptTvRotate = ileptTvRotate;
    this.ileptTvRotateButton = ileptTvRotateButton;
    this.ileptTvText = ileptTvText;
    this.ileptTvTextButton = ileptTvTextButton;
    this.ileptTvWidthAdd = ileptTvWidthAdd;
    this.ileptTvWidthReduce = ileptTvWidthReduce;
    this.tvBarcodeDesc1 = tvBarcodeDesc1;
    this.tvBarcodeDescLabel = tvBarcodeDescLabel;
    this.tvHeightLabel = tvHeightLabel;
    this.tvRotateLabel = tvRotateLabel;
    this.tvTextLabel = tvTextLabel;
    this.tvWidthLabel = tvWidthLabel;
    this.viewSplitHorizontal = viewSplitHorizontal;
    this.viewSplitRotate = viewSplitRotate;
    this.viewSplitTextSize = viewSplitTextSize;
    this.viewSplitWidth = viewSplitWidth;
  }

  /**
   * Subclasses decide how setting the model marks the binding dirty and refreshes the views.
   */
  public abstract void setViewModelLabelEditor(@Nullable LabelEditorViewModel viewModelLabelEditor);

  @Nullable
  public LabelEditorViewModel getViewModelLabelEditor() {
    return mViewModelLabelEditor;
  }

  /**
   * Inflates with the default binding component. attachToRoot controls whether the inflated root
   * is added to root.
   */
  @NonNull
  public static IncludeLabelEditorPropertyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static IncludeLabelEditorPropertyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already the root of this layout, using the default component.
   */
  public static IncludeLabelEditorPropertyImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by the image layout's id and returns the binding, typed through the
    // explicit type argument.
    return ViewDataBinding.<IncludeLabelEditorPropertyImageBinding>inflateInternal(inflater, R.layout.include_label_editor_property_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLabelEditorPropertyImageBinding>inflateInternal(inflater, R.layout.include_label_editor_property_image, null, false, component);
  }

  @Deprecated
  public static IncludeLabelEditorPropertyImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind, which is typed as ViewDataBinding.
    return (IncludeLabelEditorPropertyImageBinding)bind(component, view, R.layout.include_label_editor_property_image);
  }
}
