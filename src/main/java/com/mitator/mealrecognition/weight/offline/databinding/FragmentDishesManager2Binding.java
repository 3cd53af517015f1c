/*
 * Provides a typed handle for the fragment_dishes_manager2 layout: one final field for each view
 * the screen code uses, two included sub-bindings for the header and the search input, and two
 * bindable variables, a click listener and a view model. Subclasses find the views in the inflated
 * tree and pass them to the constructor, and they implement the setters that schedule a rebind.
 * The static inflate and bind methods build an instance from a LayoutInflater or from an existing
 * view. Each of them ends in inflateInternal or bind with this layout and a binding component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentProductManager2ViewModel;

@SuppressWarnings("deprecation")
public abstract class FragmentDishesManager2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fdmGvGridview;

  @NonNull
  public final SwipeRefreshLayout fdmSrlRefresh;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgProductRecognized;

  @NonNull
  public final LinearLayout llClearFeedback;

  @NonNull
  public final LinearLayout llDeleteProduct;

  /**
   * A nested binding for the included header layout, not a plain view, so it carries its own
   * variables and pending bindings.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final ActivitySettingsSearchInputBinding llInputSerach;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llProductName;

  @NonNull
  public final LinearLayout llProductPrice;

  @NonNull
  public final LinearLayout llProductPriceUnit;

  @NonNull
  public final LinearLayout llProductRecognized;

  @NonNull
  public final LinearLayout llProductShelf;

  @NonNull
  public final LinearLayout llProductTare;

  @NonNull
  public final FrameLayout toBottomPosition;

  @NonNull
  public final FrameLayout toTopPosition;

  @NonNull
  public final TextView tvDeletePhoto;

  @NonNull
  public final TextView tvDeleteProduct;

  @NonNull
  public final TextView tvDeleteProductFeedback;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPLU;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductPriceUnit;

  @NonNull
  public final TextView tvProductShelf;

  @NonNull
  public final TextView tvProductTare;

  @NonNull
  public final TextView tvProductTime;

  @NonNull
  public final TextView tvSearchPhoto;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * Only read through getListener and pushed into the included bindings by the subclasses; write
   * it through setListener so a rebind follows.
   */
  @Bindable
  public View.OnClickListener mListener;

  /**
   * Stored by setViewModel; nothing in this class reads it apart from getViewModel.
   */
  @Bindable
  public FragmentProductManager2ViewModel mViewModel;

  /**
   * The view parameters are matched by position, so a subclass that passes slots in a different
   * order puts the wrong view into a field. That mistake compiles when both views have the same
   * type, and fails with a ClassCastException when they don't.
   */
  public FragmentDishesManager2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fdmGvGridview, SwipeRefreshLayout fdmSrlRefresh, ImageView imgPhoto,
      ImageView imgProductRecognized, LinearLayout llClearFeedback, LinearLayout llDeleteProduct,
      ActivitySettingsHeaderBinding llHeader, ActivitySettingsSearchInputBinding llInputSerach,
      LinearLayout llItem, LinearLayout llProductName, LinearLayout llProductPrice,
      LinearLayout llProductPriceUnit, LinearLayout llProductRecognized, LinearLayout llProductShelf,
      LinearLayout llProductTare, FrameLayout toBottomPosition, FrameLayout toTopPosition,
      TextView tvDeletePhoto, TextView tvDeleteProduct, TextView tvDeleteProductFeedback,
      TextView tvProductName, TextView tvProductPLU, TextView tvProductPrice,
      TextView tvProductPriceUnit, TextView tvProductShelf, TextView tvProductTare,
      TextView tvProductTime, TextView tvSearchPhoto, TextView tvTakePhoto) {
    // _localFieldCount is the number of observed local slots; both subclasses pass 2, one for each
    // included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.fdmGvGridview = fdmGvGridview;
    this.fdmSrlRefresh = fdmSrlRefresh;
    this.imgPhoto = imgPhoto;
    this.imgProductRecognized = imgProductRecognized;
    this.llClearFeedback = llClearFeedback;
    this.llDeleteProduct = llDeleteProduct;
    this.llHeader = llHeader;
    this.llInputSerach = llInputSerach;
    this.llItem = llItem;
    this.llProductName = llProductName;
    this.llProductPrice = llProductPrice;
    this.llProductPriceUnit = llProductPriceUnit;
    this.llProductRecognized = llProductRecognized;
    this.llProductShelf = llProductShelf;
    this.llProductTare = llProductTare;
    this.toBottomPosition = toBottomPosition;
    this.toTopPosition = toTopPosition;
    this.tvDeletePhoto = tvDeletePhoto;
    this.tvDeleteProduct = tvDeleteProduct;
    this.tvDeleteProductFeedback = tvDeleteProductFeedback;
    this.tvProductName = tvProductName;
    this.tvProductPLU = tvProductPLU;
    this.tvProductPrice = tvProductPrice;
    this.tvProductPriceUnit = tvProductPriceUnit;
    this.tvProductShelf = tvProductShelf;
    this.tvProductTare = tvProductTare;
    this.tvProductTime = tvProductTime;
    this.tvSearchPhoto = tvSearchPhoto;
    this.tvTakePhoto = tvTakePhoto;
  }

  /**
   * Implementations must mark the listener as dirty and request a rebind, otherwise the included
   * views keep the old listener.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    // Null until a listener is set, or again after a null listener is set.
    return mListener;
  }

  /**
   * The subclasses only store the value.
   */
  public abstract void setViewModel(@Nullable FragmentProductManager2ViewModel viewModel);

  @Nullable
  public FragmentProductManager2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDishesManager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; null root with attachToRoot false leaves attaching
    // to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDishesManager2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDishesManager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here. The result's runtime class is the subclass that inflateInternal
    // builds for the inflated layout.
    return ViewDataBinding.<FragmentDishesManager2Binding>inflateInternal(inflater, R.layout.fragment_dishes_manager2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDishesManager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is fixed to null and attachToRoot to false, so the returned view is not in any
    // hierarchy yet.
    return ViewDataBinding.<FragmentDishesManager2Binding>inflateInternal(inflater, R.layout.fragment_dishes_manager2, null, false, component);
  }

  public static FragmentDishesManager2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a fragment's view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDishesManager2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view holds a binding of another layout.
    return (FragmentDishesManager2Binding)bind(component, view, R.layout.fragment_dishes_manager2);
  }
}
