/*
 * Declares sixteen TextView fields for a keyboard panel layout, along with a RecognizeViewModel
 * variable. It also provides static inflate and bind helpers that all use the
 * chuangxiang_right_fragment_tab_keyboard resource. The concrete subclass fills the fields through
 * the constructor and implements setViewModelRecognize. Callers work with the views through the
 * public final fields.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;

public abstract class ChuangxiangRightFragmentTabKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView arcLlRePrint;

  @NonNull
  public final TextView arcLlReRecognize;

  @NonNull
  public final TextView cftkBtD;

  @NonNull
  public final TextView cftkFeedPaper;

  @NonNull
  public final TextView cftkTv0;

  @NonNull
  public final TextView cftkTv00;

  @NonNull
  public final TextView cftkTv1;

  @NonNull
  public final TextView cftkTv2;

  @NonNull
  public final TextView cftkTv3;

  @NonNull
  public final TextView cftkTv4;

  @NonNull
  public final TextView cftkTv5;

  @NonNull
  public final TextView cftkTv6;

  @NonNull
  public final TextView cftkTv7;

  @NonNull
  public final TextView cftkTv8;

  @NonNull
  public final TextView cftkTv9;

  @NonNull
  public final TextView cftkTvDot;

  /**
   * Holds the value passed to setViewModelRecognize. The implementation here only stores it, and
   * no view reads it during binding.
   */
  @Bindable
  public RecognizeViewModel mViewModelRecognize;

  /**
   * Parameters run in alphabetical field order, with digits before letters. A subclass must pass
   * the sixteen views in exactly this sequence.
   */
  public ChuangxiangRightFragmentTabKeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView arcLlRePrint, TextView arcLlReRecognize, TextView cftkBtD,
      TextView cftkFeedPaper, TextView cftkTv0, TextView cftkTv00, TextView cftkTv1,
      TextView cftkTv2, TextView cftkTv3, TextView cftkTv4, TextView cftkTv5, TextView cftkTv6,
      TextView cftkTv7, TextView cftkTv8, TextView cftkTv9, TextView cftkTvDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcLlRePrint = arcLlRePrint;
    this.arcLlReRecognize = arcLlReRecognize;
    this.cftkBtD = cftkBtD;
    this.cftkFeedPaper = cftkFeedPaper;
    this.cftkTv0 = cftkTv0;
    this.cftkTv00 = cftkTv00;
    this.cftkTv1 = cftkTv1;
    this.cftkTv2 = cftkTv2;
    this.cftkTv3 = cftkTv3;
    this.cftkTv4 = cftkTv4;
    this.cftkTv5 = cftkTv5;
    this.cftkTv6 = cftkTv6;
    this.cftkTv7 = cftkTv7;
    this.cftkTv8 = cftkTv8;
    this.cftkTv9 = cftkTv9;
    this.cftkTvDot = cftkTvDot;
  }

  /**
   * The implementation in this package only assigns the field. It sets no dirty bit and requests
   * no rebind.
   */
  public abstract void setViewModelRecognize(@Nullable RecognizeViewModel viewModelRecognize);

  @Nullable
  public RecognizeViewModel getViewModelRecognize() {
    return mViewModelRecognize;
  }

  @NonNull
  public static ChuangxiangRightFragmentTabKeyboardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to the process-wide default DataBindingComponent and inflates without a parent.
    return ChuangxiangRightFragmentTabKeyboardBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChuangxiangRightFragmentTabKeyboardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as above, but with a caller-chosen parent and attach flag.
    return ChuangxiangRightFragmentTabKeyboardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChuangxiangRightFragmentTabKeyboardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both deprecated inflate overloads name the layout resource, so a resource change must be
    // made in each.
    return ViewDataBinding.<ChuangxiangRightFragmentTabKeyboardBinding>inflateInternal(inflater, R.layout.chuangxiang_right_fragment_tab_keyboard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChuangxiangRightFragmentTabKeyboardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the detached root.
    return ViewDataBinding.<ChuangxiangRightFragmentTabKeyboardBinding>inflateInternal(inflater, R.layout.chuangxiang_right_fragment_tab_keyboard, null, false, component);
  }

  public static ChuangxiangRightFragmentTabKeyboardBinding bind(@NonNull View view) {
    // Binds an already inflated keyboard view with the default component.
    return ChuangxiangRightFragmentTabKeyboardBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChuangxiangRightFragmentTabKeyboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the keyboard layout.
    return (ChuangxiangRightFragmentTabKeyboardBinding)bind(component, view, R.layout.chuangxiang_right_fragment_tab_keyboard);
  }
}
