/*
 * Holds typed references to the views of the multi-product text property layout, with the label
 * editor view model they display. Callers get an instance from inflate, which inflates the layout
 * resource, or from bind, which wraps a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component. Filling the views from the model is left to
 * the subclass that implements setViewModelLabelEditor.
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

public abstract class IncludeLabelEditorPropertyMultiTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ilepmtClRoot;

  @NonNull
  public final EditText ilepmtEtHeight;

  @NonNull
  public final EditText ilepmtEtTextSize;

  @NonNull
  public final EditText ilepmtEtWidth;

  @NonNull
  public final TextView ilepmtTvHeightAdd;

  @NonNull
  public final TextView ilepmtTvHeightReduce;

  @NonNull
  public final TextView ilepmtTvTextSizeAdd;

  @NonNull
  public final TextView ilepmtTvTextSizeReduce;

  @NonNull
  public final TextView ilepmtTvWidthAdd;

  @NonNull
  public final TextView ilepmtTvWidthReduce;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvTextSizeLabel;

  @NonNull
  public final TextView tvWidthLabel;

  @NonNull
  public final View viewSplitTextSize;

  @NonNull
  public final View viewSplitWidth;

  @Bindable
  public LabelEditorViewModel mViewModelLabelEditor;

  /**
   * Each view argument is stored unchanged in its final field, and the component, root and local
   * field count go up to ViewDataBinding.
   */
  public IncludeLabelEditorPropertyMultiTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ilepmtClRoot, EditText ilepmtEtHeight,
      EditText ilepmtEtTextSize, EditText ilepmtEtWidth, TextView ilepmtTvHeightAdd,
      TextView ilepmtTvHeightReduce, TextView ilepmtTvTextSizeAdd, TextView ilepmtTvTextSizeReduce,
      TextView ilepmtTvWidthAdd, TextView ilepmtTvWidthReduce, TextView tvHeightLabel,
      TextView tvTextSizeLabel, TextView tvWidthLabel, View viewSplitTextSize, View viewSplitWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilepmtClRoot = ilepmtClRoot;
    this.ilepmtEtHeight = ilepmtEtHeight;
    this.ilepmtEtTextSize = ilepmtEtTextSize;
    this.ilepmtEtWidth = ilepmtEtWidth;
    this.ilepmtTvHeightAdd = ilepmtTvHeightAdd;
    this.ilepmtTvHeightReduce = ilepmtTvHeightReduce;
    this.ilepmtTvTextSizeAdd = ilepmtTvTextSizeAdd;
    this.ilepmtTvTextSizeReduce = ilepmtTvTextSizeReduce;
    this.ilepmtTvWidthAdd = ilepmtTvWidthAdd;
    this.ilepmtTvWidthReduce = ilepmtTvWidthReduce;
    this.tvHeightLabel = tvHeightLabel;
    this.tvTextSizeLabel = tvTextSizeLabel;
    this.tvWidthLabel = tvWidthLabel;
    this.viewSplitTextSize = viewSplitTextSize;
    this.viewSplitWidth = viewSplitWidth;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static IncludeLabelEditorPropertyMultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource is fixed here, so every binding from this factory is built from the
   * multi-text layout.
   */
  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyMultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLabelEditorPropertyMultiTextBinding>inflateInternal(inflater, R.layout.include_label_editor_property_multi_text, root, attachToRoot, component);
  }

  /**
   * Returns a binding whose root view has no parent, for callers that attach it themselves.
   */
  @NonNull
  public static IncludeLabelEditorPropertyMultiTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyMultiTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean the root view gets no parent layout parameters.
    return ViewDataBinding.<IncludeLabelEditorPropertyMultiTextBinding>inflateInternal(inflater, R.layout.include_label_editor_property_multi_text, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static IncludeLabelEditorPropertyMultiTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLabelEditorPropertyMultiTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must come from
    // include_label_editor_property_multi_text.
    return (IncludeLabelEditorPropertyMultiTextBinding)bind(component, view, R.layout.include_label_editor_property_multi_text);
  }

  @Nullable
  public LabelEditorViewModel getViewModelLabelEditor() {
    // Null until a model has been set, or after null was set.
    return mViewModelLabelEditor;
  }

  /**
   * IncludeLabelEditorPropertyMultiTextBindingImpl stores the model, marks its dirty flag and
   * requests a rebind.
   */
  public abstract void setViewModelLabelEditor(@Nullable LabelEditorViewModel viewModelLabelEditor);
}
