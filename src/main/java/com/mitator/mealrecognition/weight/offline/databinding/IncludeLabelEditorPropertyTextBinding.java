/*
 * Holds typed references to every view of the include_label_editor_property_text layout, together
 * with the label editor view model bound to it. The static inflate and bind methods create a
 * binding for that layout or attach one to an existing view. Their non-deprecated overloads pass
 * DataBindingUtil's default component to the deprecated ones that do the work. The class is
 * abstract: IncludeLabelEditorPropertyTextBindingImpl supplies the view-model setter, fills these
 * fields from its bindings array and writes the bound values into eight of them.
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

public abstract class IncludeLabelEditorPropertyTextBinding extends ViewDataBinding {
  /**
   * A date-format container that the Impl takes from the id map; no value is bound to it.
   */
  @NonNull
  public final ConstraintLayout ileptClDateFormat;

  /**
   * The root of the layout, which is bindings slot 0 in the Impl.
   */
  @NonNull
  public final ConstraintLayout ileptClRoot;

  /**
   * The three EditTexts receive the current text item's height, text size and width as plain
   * digits. The binding writes them but never reads them back.
   */
  @NonNull
  public final EditText ileptEtHeight;

  @NonNull
  public final EditText ileptEtTextSize;

  @NonNull
  public final EditText ileptEtWidth;

  /**
   * Checked from the item's fontBold flag; it stays unchecked when no item is present.
   */
  @NonNull
  public final SwitchCompat ileptSwBold;

  /**
   * ileptTvDateFormat, ileptTvHorizontal, ileptTvRotate and ileptTvText show the item's date
   * format, alignment description, rotation with a degree sign, and text.
   */
  @NonNull
  public final TextView ileptTvDateFormat;

  /**
   * This and the remaining button and label TextViews are only looked up by id; no binding writes
   * to them.
   */
  @NonNull
  public final TextView ileptTvDateFormatButton;

  @NonNull
  public final TextView ileptTvHeightAdd;

  @NonNull
  public final TextView ileptTvHeightReduce;

  @NonNull
  public final TextView ileptTvHorizontal;

  @NonNull
  public final TextView ileptTvHorizontalButton;

  @NonNull
  public final TextView ileptTvRotate;

  @NonNull
  public final TextView ileptTvRotateButton;

  @NonNull
  public final TextView ileptTvText;

  @NonNull
  public final TextView ileptTvTextButton;

  @NonNull
  public final TextView ileptTvTextSizeAdd;

  @NonNull
  public final TextView ileptTvTextSizeReduce;

  /**
   * Looked up by id only; unlike ileptTvHorizontal it gets no bound value.
   */
  @NonNull
  public final TextView ileptTvVertical;

  @NonNull
  public final TextView ileptTvVerticalButton;

  @NonNull
  public final TextView ileptTvWidthAdd;

  @NonNull
  public final TextView ileptTvWidthReduce;

  @NonNull
  public final TextView tvBoldLabel;

  @NonNull
  public final TextView tvDateFormatLabel;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvHorizontalLabel;

  @NonNull
  public final TextView tvRotateLabel;

  @NonNull
  public final TextView tvTextLabel;

  @NonNull
  public final TextView tvTextSizeLabel;

  @NonNull
  public final TextView tvVerticalLabel;

  @NonNull
  public final TextView tvWidthLabel;

  /**
   * The plain View fields are taken from the id map, and nothing binds to them.
   */
  @NonNull
  public final View viewSplitBold;

  @NonNull
  public final View viewSplitDateFormat;

  @NonNull
  public final View viewSplitHorizontal;

  @NonNull
  public final View viewSplitRotate;

  @NonNull
  public final View viewSplitText;

  @NonNull
  public final View viewSplitTextSize;

  @NonNull
  public final View viewSplitVertical;

  @NonNull
  public final View viewSplitWidth;

  /**
   * The Impl's setter writes this before it requests a rebind. When it is null, the bound views
   * show defaults: 0 for numbers and an unchecked switch.
   */
  @Bindable
  public LabelEditorViewModel mViewModelLabelEditor;

  /**
   * _localFieldCount is the number of observable slots the binding tracks, and the Impl passes 1
   * for the text event. Each view argument is stored as-is in the final field of the same name.
   */
  public IncludeLabelEditorPropertyTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ileptClDateFormat, ConstraintLayout ileptClRoot,
      EditText ileptEtHeight, EditText ileptEtTextSize, EditText ileptEtWidth,
      SwitchCompat ileptSwBold, TextView ileptTvDateFormat, TextView ileptTvDateFormatButton,
      TextView ileptTvHeightAdd, TextView ileptTvHeightReduce, TextView ileptTvHorizontal,
      TextView ileptTvHorizontalButton, TextView ileptTvRotate, TextView ileptTvRotateButton,
      TextView ileptTvText, TextView ileptTvTextButton, TextView ileptTvTextSizeAdd,
      TextView ileptTvTextSizeReduce, TextView ileptTvVertical, TextView ileptTvVerticalButton,
      TextView ileptTvWidthAdd, TextView ileptTvWidthReduce, TextView tvBoldLabel,
      TextView tvDateFormatLabel, TextView tvHeightLabel, TextView tvHorizontalLabel,
      TextView tvRotateLabel, TextView tvTextLabel, TextView tvTextSizeLabel,
      TextView tvVerticalLabel, TextView tvWidthLabel, View viewSplitBold,
      View viewSplitDateFormat, View viewSplitHorizontal, View viewSplitRotate, View viewSplitText,
      View viewSplitTextSize, View viewSplitVertical, View viewSplitWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ileptClDateFormat = ileptClDateFormat;
    this.ileptClRoot = ileptClRoot;
    this.ileptEtHeight = ileptEtHeight;
    this.ileptEtTextSize = ileptEtTextSize;
    this.ileptEtWidth = ileptEtWidth;
    this.ileptSwBold = ileptSwBold;
    this.ileptTvDateFormat = ileptTvDateFormat;
    this.ileptTvDateFormatButton = ileptTvDateFormatButton;
    this.ileptTvHeightAdd = ileptTvHeightAdd;
    this.ileptTvHeightReduce = ileptTvHeightReduce;
    this.ileptTvHorizontal = ileptTvHorizontal;
    this.ileptTvHorizontalButton = ileptTvHorizontalButton;
    this.ileptTvRotate = ileptTvRotate;
    this.ileptTvRotateButton = ileptTvRotateButton;
    this.ileptTvText = ileptTvText;
    this.ileptTvTextButton = ileptTvTextButton;
    this.ileptTvTextSizeAdd = ileptTvTextSizeAdd;
    this.ileptTvTextSizeReduce = ileptTvTextSizeReduce;
    this.ileptTvVertical = ileptTvVertical;
    this.ileptTvVerticalButton = ileptTvVerticalButton;
    this.ileptTvWidthAdd = ileptTvWidthAdd;
    this.ileptTvWidthReduce = ileptTvWidthReduce;
    this.tvBoldLabel = tvBoldLabel;
    this.tvDateFormatLabel = tvDateFormatLabel;
    this.tvHeightLabel = tvHeightLabel;
    this.tvHorizontalLabel = tvHorizontalLabel;
    this.tvRotateLabel = tvRotateLabel;
    this.tvTextLabel = tvTextLabel;
    this.tvTextSizeLabel = tvTextSizeLabel;
    this.tvVerticalLabel = tvVerticalLabel;
    this.tvWidthLabel = tvWidthLabel;
    this.viewSplitBold = viewSplitBold;
    this.viewSplitDateFormat = viewSplitDateFormat;
    this.viewSplitHorizontal = viewSplitHorizontal;
    this.viewSplitRotate = viewSplitRotate;
    this.viewSplitText = viewSplitText;
    this.viewSplitTextSize = viewSplitTextSize;
    this.viewSplitVertical = viewSplitVertical;
    this.viewSplitWidth = viewSplitWidth;
  }

  /**
   * The Impl records the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModelLabelEditor(@Nullable LabelEditorViewModel viewModelLabelEditor);

  @Nullable
  public LabelEditorViewModel getViewModelLabelEditor() {
    return mViewModelLabelEditor;
  }

  @NonNull
  public static IncludeLabelEditorPropertyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLabelEditorPropertyTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLabelEditorPropertyTextBinding bind(@NonNull View view) {
    // Attaches a binding to a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_label_editor_property_text and returns the binding
    // made for it; component may be null.
    return ViewDataBinding.<IncludeLabelEditorPropertyTextBinding>inflateInternal(inflater, R.layout.include_label_editor_property_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with a null parent and attachToRoot set to false.
    return ViewDataBinding.<IncludeLabelEditorPropertyTextBinding>inflateInternal(inflater, R.layout.include_label_editor_property_text, null, false, component);
  }

  @Deprecated
  public static IncludeLabelEditorPropertyTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed is this layout, so the binding returned is of
    // this class.
    return (IncludeLabelEditorPropertyTextBinding)bind(component, view, R.layout.include_label_editor_property_text);
  }
}
