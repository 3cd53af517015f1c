/*
 * Declares the view handles for one row of the main_item_manager_recycler_view2 layout and holds
 * the MarketProductBean shown in it, while a concrete subclass decides how the bean reaches the
 * views. Callers get an instance through the static inflate or bind helpers. Each helper falls
 * back to the default binding component and ends in the library's inflateInternal or bind for this
 * layout. The caller then passes a bean to setMarketProductBean, and the subclass refreshes the
 * views on its next binding pass.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.utils.RoundImageView;

public abstract class MainItemManagerRecyclerView2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final LinearLayout mimrvClRoot;

  @NonNull
  public final RoundImageView mimrvIvPhoto;

  @NonNull
  public final TextView mimrvTvDisableRecog;

  @NonNull
  public final TextView mimrvTvName;

  @NonNull
  public final TextView mimrvTvPhotoName;

  @NonNull
  public final TextView mimrvTvPlu;

  @NonNull
  public final TextView mimrvTvPrice;

  @NonNull
  public final TextView mimrvTvTime;

  /**
   * Current row bean, null until setMarketProductBean is called. Subclasses write it there, and
   * getMarketProductBean returns it as stored.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * Keeps the view handles that the subclass pulled out of its binding slots. _localFieldCount is
   * the number of observable fields the base class should track, and it is passed up unchanged.
   */
  public MainItemManagerRecyclerView2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPhoto, LinearLayout mimrvClRoot,
      RoundImageView mimrvIvPhoto, TextView mimrvTvDisableRecog, TextView mimrvTvName,
      TextView mimrvTvPhotoName, TextView mimrvTvPlu, TextView mimrvTvPrice, TextView mimrvTvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPhoto = flPhoto;
    this.mimrvClRoot = mimrvClRoot;
    this.mimrvIvPhoto = mimrvIvPhoto;
    this.mimrvTvDisableRecog = mimrvTvDisableRecog;
    this.mimrvTvName = mimrvTvName;
    this.mimrvTvPhotoName = mimrvTvPhotoName;
    this.mimrvTvPlu = mimrvTvPlu;
    this.mimrvTvPrice = mimrvTvPrice;
    this.mimrvTvTime = mimrvTvTime;
  }

  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    return mMarketProductBean;
  }

  @NonNull
  public static MainItemManagerRecyclerView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemManagerRecyclerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout parameters and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemManagerRecyclerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemManagerRecyclerView2Binding>inflateInternal(inflater, R.layout.main_item_manager_recycler_view2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemManagerRecyclerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemManagerRecyclerView2Binding>inflateInternal(inflater, R.layout.main_item_manager_recycler_view2, null, false, component);
  }

  /**
   * The two-argument bind casts its result to this type, so view must be the root of an inflated
   * main_item_manager_recycler_view2 layout.
   */
  public static MainItemManagerRecyclerView2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemManagerRecyclerView2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainItemManagerRecyclerView2Binding)bind(component, view, R.layout.main_item_manager_recycler_view2);
  }
}
