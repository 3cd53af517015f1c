/*
 * Holds typed references to the ten views of the batch_update_shelf_life_recycler_item layout,
 * together with the MarketProductBean they display. Also provides the static inflate and bind
 * entry points for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout resource, and the default component fills in when the caller gives none. bind
 * does the same for a view that is already inflated. The concrete subclass supplies
 * setMarketProductBean, which stores the bean and schedules the view update.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

@SuppressWarnings("unchecked")
public abstract class BatchUpdateShelfLifeRecyclerItemBinding extends ViewDataBinding {

  
  /**
   * The last bean passed to setMarketProductBean. The getter returns it and the subclass reads it
   * on each rebind, and it stays null until a bean is set.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final ImageView imageState;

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

  public BatchUpdateShelfLifeRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPhoto, ImageView imageState, LinearLayout mimrvClRoot,
      RoundImageView mimrvIvPhoto, TextView mimrvTvDisableRecog, TextView mimrvTvName,
      TextView mimrvTvPhotoName, TextView mimrvTvPlu, TextView mimrvTvPrice, TextView mimrvTvTime) {
    // The local field count tells the superclass how many observable fields it tracks, and the
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.flPhoto = flPhoto;
    this.imageState = imageState;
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
    // Returns null before any bean is set, or after null was set.
    return mMarketProductBean;
  }

  @NonNull
  public static BatchUpdateShelfLifeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached, so the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BatchUpdateShelfLifeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToParent, as a list adapter does, still lets parent supply layout
    // params without adding the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatchUpdateShelfLifeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflation funnels here, which ties this class to its single layout resource. The object
    // returned is the concrete subclass.
    return ViewDataBinding.<BatchUpdateShelfLifeRecyclerItemBinding>inflateInternal(inflater, R.layout.batch_update_shelf_life_recycler_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static BatchUpdateShelfLifeRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BatchUpdateShelfLifeRecyclerItemBinding>inflateInternal(inflater, R.layout.batch_update_shelf_life_recycler_item, null, false, component);
  }

  public static BatchUpdateShelfLifeRecyclerItemBinding bind(@NonNull View view) {
    // Fills in the default component for callers that have none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatchUpdateShelfLifeRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed limits the lookup to this layout's binding.
    return (BatchUpdateShelfLifeRecyclerItemBinding)bind(component, view, R.layout.batch_update_shelf_life_recycler_item);
  }
}
