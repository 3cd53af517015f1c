/*
 * Holds the views of the include_label_editor_property_label layout and its LabelEditorViewModel
 * variable, and provides the static ways to create the binding. inflate builds the layout, and
 * bind attaches to a view already inflated from it. Each variant without a component argument
 * forwards to a deprecated one, using the default DataBindingComponent. The concrete subclass
 * supplies the view model setter and decides what, if anything, is bound from it.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel;

public abstract class IncludeLabelEditorPropertyLabelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ileplClRoot;

  @NonNull
  public final TextView ileplTvBottomMove;

  @NonNull
  public final TextView ileplTvLeftMove;

  @NonNull
  public final TextView ileplTvRightMove;

  @NonNull
  public final TextView ileplTvTopMove;

  @NonNull
  public final TextView tvHorizontalMove;

  @NonNull
  public final TextView tvVerticalMove;

  @NonNull
  public final View viewSplitHorizontal;

  /**
   * Read by getViewModelLabelEditor. Only the subclass setter writes it, and it stays null until
   * that setter is called.
   */
  @Bindable
  public LabelEditorViewModel mViewModelLabelEditor;

  /**
   * Each view parameter goes into a final field, so the views are fixed for the life of the
   * binding. _localFieldCount is the number of observable slots the subclass will register. The
   * views arrive in the alphabetical order of their field names.
   */
  public IncludeLabelEditorPropertyLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ileplClRoot, TextView ileplTvBottomMove,
      TextView ileplTvLeftMove, TextView ileplTvRightMove, TextView ileplTvTopMove,
      TextView tvHorizontalMove, TextView tvVerticalMove, View viewSplitHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ileplClRoot = ileplClRoot;
    this.ileplTvBottomMove = ileplTvBottomMove;
    this.ileplTvLeftMove = ileplTvLeftMove;
    this.ileplTvRightMove = ileplTvRightMove;
    this.ileplTvTopMove = ileplTvTopMove;
    this.tvHorizontalMove = tvHorizontalMove;
    this.tvVerticalMove = tvVerticalMove;
    this.viewSplitHorizontal = viewSplitHorizontal;
  }

  /**
   * Implemented by the subclass, which may or may not mark the binding dirty and request a rebind.
   */
  public abstract void setViewModelLabelEditor(@Nullable LabelEditorViewModel viewModelLabelEditor);

  @Nullable
  public LabelEditorViewModel getViewModelLabelEditor() {
    return mViewModelLabelEditor;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static IncludeLabelEditorPropertyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLabelEditorPropertyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with this layout's resource id.
    return ViewDataBinding.<IncludeLabelEditorPropertyLabelBinding>inflateInternal(inflater, R.layout.include_label_editor_property_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLabelEditorPropertyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<IncludeLabelEditorPropertyLabelBinding>inflateInternal(inflater, R.layout.include_label_editor_property_label, null, false, component);
  }

  public static IncludeLabelEditorPropertyLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLabelEditorPropertyLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this layout id on the given view, and the result is cast to
    // this type.
    return (IncludeLabelEditorPropertyLabelBinding)bind(component, view, R.layout.include_label_editor_property_label);
  }
}
