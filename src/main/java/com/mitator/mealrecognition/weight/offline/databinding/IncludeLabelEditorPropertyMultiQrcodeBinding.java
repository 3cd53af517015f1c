/*
 * Holds the views of the include_label_editor_property_multi_qrcode layout together with its
 * LabelEditorViewModel variable. The views are two EditTexts, each with add and reduce TextViews
 * beside it, two SwitchCompat toggles, an end-line type text with its button, labels and split
 * views. Static inflate and bind methods create the binding from that layout or attach it to a
 * view already inflated from it. Overloads without a component forward to the deprecated ones with
 * the default DataBindingComponent. A concrete subclass supplies the view model setter and any
 * binding of values to these views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel;

public abstract class IncludeLabelEditorPropertyMultiQrcodeBinding extends ViewDataBinding {
  /**
   * The root ConstraintLayout. Like every view field here, it is final and assigned once in the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout ilepmqClRoot;

  /**
   * Height and width are EditTexts, so they can both show a value and accept typed input. Nothing
   * in this class fills or reads them.
   */
  @NonNull
  public final EditText ilepmqEtHeight;

  @NonNull
  public final EditText ilepmqEtWidth;

  /**
   * The checked state of the two toggles is not set anywhere in this class.
   */
  @NonNull
  public final SwitchCompat ilepmqSwAddLosspreventEnd;

  @NonNull
  public final SwitchCompat ilepmqSwAppendEnd;

  @NonNull
  public final TextView ilepmqTvEndlineType;

  @NonNull
  public final TextView ilepmqTvEndlineTypeButton;

  @NonNull
  public final TextView ilepmqTvHeightAdd;

  @NonNull
  public final TextView ilepmqTvHeightReduce;

  @NonNull
  public final TextView ilepmqTvWidthAdd;

  @NonNull
  public final TextView ilepmqTvWidthReduce;

  @NonNull
  public final TextView tvAppendAddLosspreventLabel;

  @NonNull
  public final TextView tvAppendEndLabel;

  @NonNull
  public final TextView tvEndlineTypeLabel;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvWidthLabel;

  /**
   * The split views are typed as plain View, since nothing here uses more than their presence in
   * the layout.
   */
  @NonNull
  public final View viewSplitAddLosspreventEnd;

  @NonNull
  public final View viewSplitAddLosspreventEnd2;

  @NonNull
  public final View viewSplitAppendEnd;

  @NonNull
  public final View viewSplitEndlineType;

  @NonNull
  public final View viewSplitWidth;

  /**
   * Starts null and is written only by the subclass setter. getViewModelLabelEditor returns it as
   * is.
   */
  @Bindable
  public LabelEditorViewModel mViewModelLabelEditor;

  /**
   * The view arguments come in the alphabetical order of the field names. A caller must keep that
   * order, because swapping two views of the same type would still compile but store the wrong
   * view.
   */
  public IncludeLabelEditorPropertyMultiQrcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ilepmqClRoot, EditText ilepmqEtHeight,
      EditText ilepmqEtWidth, SwitchCompat ilepmqSwAddLosspreventEnd,
      SwitchCompat ilepmqSwAppendEnd, TextView ilepmqTvEndlineType,
      TextView ilepmqTvEndlineTypeButton, TextView ilepmqTvHeightAdd,
      TextView ilepmqTvHeightReduce, TextView ilepmqTvWidthAdd, TextView ilepmqTvWidthReduce,
      TextView tvAppendAddLosspreventLabel, TextView tvAppendEndLabel, TextView tvEndlineTypeLabel,
      TextView tvHeightLabel, TextView tvWidthLabel, View viewSplitAddLosspreventEnd,
      View viewSplitAddLosspreventEnd2, View viewSplitAppendEnd, View viewSplitEndlineType,
      View viewSplitWidth) {
    // The parent records the component, the root and the count of observed fields before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ilepmqClRoot = ilepmqClRoot;
    this.ilepmqEtHeight = ilepmqEtHeight;
    this.ilepmqEtWidth = ilepmqEtWidth;
    this.ilepmqSwAddLosspreventEnd = ilepmqSwAddLosspreventEnd;
    this.ilepmqSwAppendEnd = ilepmqSwAppendEnd;
    this.ilepmqTvEndlineType = ilepmqTvEndlineType;
    this.ilepmqTvEndlineTypeButton = ilepmqTvEndlineTypeButton;
    this.ilepmqTvHeightAdd = ilepmqTvHeightAdd;
    this.ilepmqTvHeightReduce = ilepmqTvHeightReduce;
    this.ilepmqTvWidthAdd = ilepmqTvWidthAdd;
    this.ilepmqTvWidthReduce = ilepmqTvWidthReduce;
    this.tvAppendAddLosspreventLabel = tvAppendAddLosspreventLabel;
    this.tvAppendEndLabel = tvAppendEndLabel;
    this.tvEndlineTypeLabel = tvEndlineTypeLabel;
    this.tvHeightLabel = tvHeightLabel;
    this.tvWidthLabel = tvWidthLabel;
    this.viewSplitAddLosspreventEnd = viewSplitAddLosspreventEnd;
    this.viewSplitAddLosspreventEnd2 = viewSplitAddLosspreventEnd2;
    this.viewSplitAppendEnd = viewSplitAppendEnd;
    this.viewSplitEndlineType = viewSplitEndlineType;
    this.viewSplitWidth = viewSplitWidth;
  }

  /**
   * The subclass decides whether setting the view model marks the binding dirty and triggers a
   * rebind.
   */
  public abstract void setViewModelLabelEditor(
      @Nullable LabelEditorViewModel viewModelLabelEditor);

  @Nullable
  public LabelEditorViewModel getViewModelLabelEditor() {
    return mViewModelLabelEditor;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static IncludeLabelEditorPropertyMultiQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLabelEditorPropertyMultiQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the variant with a null parent, so the view is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyMultiQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with this layout's resource id.
    return ViewDataBinding.<IncludeLabelEditorPropertyMultiQrcodeBinding>inflateInternal(inflater, R.layout.include_label_editor_property_multi_qrcode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyMultiQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout parameters and no attachment.
    return ViewDataBinding.<IncludeLabelEditorPropertyMultiQrcodeBinding>inflateInternal(inflater, R.layout.include_label_editor_property_multi_qrcode, null, false, component);
  }

  public static IncludeLabelEditorPropertyMultiQrcodeBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLabelEditorPropertyMultiQrcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this layout id on the given view, and the result is cast to
    // this type.
    return (IncludeLabelEditorPropertyMultiQrcodeBinding)bind(component, view, R.layout.include_label_editor_property_multi_qrcode);
  }
}
