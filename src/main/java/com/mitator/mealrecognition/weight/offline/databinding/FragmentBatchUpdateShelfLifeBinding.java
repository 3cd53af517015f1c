/*
 * Declares the typed handle for the fragment_batch_update_shelf_life layout: final references to
 * its text views, count text and RecyclerView, plus the bindings of the included header and
 * search-input layouts. It also holds two bindable values, a click listener and a
 * FragmentBatchUpdateShelfLifeViewModel. Every inflate overload reaches the four-argument one,
 * which inflates this layout through inflateInternal, while bind wraps a view already inflated
 * from it. The concrete subclass supplies both setters and decides which values reach the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.mealrecognition.mvp.fragment.FragmentBatchUpdateShelfLifeViewModel;

public abstract class FragmentBatchUpdateShelfLifeBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkAllProducts;

  @NonNull
  public final TextView checkedConfirm;

  /**
   * This is the binding of the included header layout, not a plain view; it has its own variables
   * and dirty state, which the subclass drives.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final ActivitySettingsSearchInputBinding llInputSerach;

  @NonNull
  public final TextView recoveDefault;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCheckProductNum;

  /**
   * This holds the latest listener given to setListener, and getListener returns it as is.
   */
  @Bindable
  public View.OnClickListener listener;

  /**
   * This is stored by setViewModel and returned unchanged by getViewModel; it may be null.
   */
  @Bindable
  public FragmentBatchUpdateShelfLifeViewModel viewModel;

  /**
   * _localFieldCount tells the library how many observed slots the subclass uses; the concrete
   * subclass passes 2, one for each included binding.
   */
  public FragmentBatchUpdateShelfLifeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView checkAllProducts, TextView checkedConfirm,
      ActivitySettingsHeaderBinding llHeader, ActivitySettingsSearchInputBinding llInputSerach,
      TextView recoveDefault, RecyclerView recycleView, TextView tvCheckProductNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAllProducts = checkAllProducts;
    this.checkedConfirm = checkedConfirm;
    this.llHeader = llHeader;
    this.llInputSerach = llInputSerach;
    this.recoveDefault = recoveDefault;
    this.recycleView = recycleView;
    this.tvCheckProductNum = tvCheckProductNum;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return listener;
  }

  public abstract void setViewModel(@Nullable FragmentBatchUpdateShelfLifeViewModel viewModel);

  @Nullable
  public FragmentBatchUpdateShelfLifeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentBatchUpdateShelfLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBatchUpdateShelfLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBatchUpdateShelfLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentBatchUpdateShelfLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentBatchUpdateShelfLifeBinding>inflateInternal(inflater, com.mitator.fresh_v3.R.layout.fragment_batch_update_shelf_life, root, attachToRoot, bindingComponent);
  }

  public static FragmentBatchUpdateShelfLifeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBatchUpdateShelfLifeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the layout id given is this binding's own layout.
    return (FragmentBatchUpdateShelfLifeBinding)bind(bindingComponent, view, com.mitator.fresh_v3.R.layout.fragment_batch_update_shelf_life);
  }
}
