/*
 * Holds typed references to every view of the activity_settings_helper_manager layout, plus two
 * bindable variables: a click listener and a FragmentSettingHelperViewModel. Callers get an
 * instance only through the static inflate or bind methods. Each overload without a component
 * argument fetches DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
 * one, which hands the layout id to ViewDataBinding. The constructor receives all views already
 * resolved and stores them in final fields, so they stay fixed for the life of the binding. The
 * two variables are written through abstract setters and read back through plain getters.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingHelperViewModel;

/**
 * Abstract because setListener and setViewModel have no body here, so only a concrete subclass can
 * be created. The static factories return that instance typed as this class.
 */
public abstract class ActivitySettingsHelperManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clickAdmin;

  @NonNull
  public final LinearLayout clickPassword;

  @NonNull
  public final LinearLayout clickUser;

  /**
   * The ImageView fields match the LinearLayout fields below by suffix, one for one; for example
   * imgLockScreen pairs with llLockScreen. Keep both lists in step when a row is added to or
   * removed from the layout.
   */
  @NonNull
  public final ImageView imgAlgoSearchOptim;

  @NonNull
  public final ImageView imgAutoOpenPlugin;

  @NonNull
  public final ImageView imgCashRegisterMode;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final ImageView imgHasUserClick;

  @NonNull
  public final ImageView imgHideTheCashier;

  @NonNull
  public final ImageView imgLockScreen;

  @NonNull
  public final ImageView imgMicroProgram;

  @NonNull
  public final ImageView imgMultiProductByOneQcodeNormallyOpen;

  @NonNull
  public final ImageView imgQuickLearning;

  @NonNull
  public final ImageView imgRecognizepageQuickProductenable;

  @NonNull
  public final ImageView imgReserveProductCanSaleStatus;

  @NonNull
  public final ImageView imgSetShowUnit;

  @NonNull
  public final ImageView imgSetZeroAndTare;

  @NonNull
  public final ImageView imgShelfLifeMethod;

  @NonNull
  public final ImageView imgTempProduct;

  @NonNull
  public final ImageView imgToledoChangePrice;

  @NonNull
  public final ImageView imgToledoChangeUnit;

  @NonNull
  public final ImageView imgVoiceBackground;

  @NonNull
  public final ImageView imgVoiceBroadCastClickAddProduct;

  @NonNull
  public final ImageView imgVoiceBroadCastProductAmount;

  @NonNull
  public final ImageView imgVoiceBroadCastProductName;

  @NonNull
  public final ImageView imgVoiceBroadCastProductWeight;

  /**
   * This is a nested binding for an included layout, not a plain view. Its views are reached
   * through its own fields rather than through fields of this class.
   */
  @NonNull
  public final ActivityHelperFunctionBinding includeHelperFunction;

  @NonNull
  public final LinearLayout llAlgoSearchOptim;

  @NonNull
  public final LinearLayout llAutoOpenPlugin;

  @NonNull
  public final LinearLayout llCashRegisterMode;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llHasUserClick;

  /**
   * Despite the ll prefix, this holds an ActivitySettingsHeaderBinding, not a LinearLayout. Header
   * views are therefore reached one level deeper, through llHeader's own fields.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final LinearLayout llHideTheCashier;

  @NonNull
  public final LinearLayout llLockScreen;

  @NonNull
  public final LinearLayout llMicroProgram;

  @NonNull
  public final LinearLayout llMultiProductByOneQcodeNormallyOpen;

  @NonNull
  public final LinearLayout llQuickLearning;

  @NonNull
  public final LinearLayout llRecognizepageQuickProductenable;

  @NonNull
  public final LinearLayout llReserveProductCanSaleStatus;

  @NonNull
  public final LinearLayout llSetShowUnit;

  @NonNull
  public final LinearLayout llSetZeroAndTare;

  @NonNull
  public final LinearLayout llShelfLifeMethod;

  @NonNull
  public final LinearLayout llTempProduct;

  @NonNull
  public final LinearLayout llToledoChangePrice;

  @NonNull
  public final LinearLayout llToledoChangeUnit;

  @NonNull
  public final LinearLayout llVoiceBackground;

  @NonNull
  public final LinearLayout llVoiceBroadCastClickAddProduct;

  @NonNull
  public final LinearLayout llVoiceBroadCastProductAmount;

  @NonNull
  public final LinearLayout llVoiceBroadCastProductName;

  @NonNull
  public final LinearLayout llVoiceBroadCastProductWeight;

  @NonNull
  public final TextView tvDownLoadTts;

  /**
   * This public field can be assigned directly. Doing so skips setListener and whatever that
   * concrete setter does beyond storing the value.
   */
  @Bindable
  public View.OnClickListener mListener;

  /**
   * Same rule as mListener: assigning this field directly bypasses setViewModel. getViewModel
   * returns whatever was last stored here by either route.
   */
  @Bindable
  public FragmentSettingHelperViewModel mViewModel;

  public ActivitySettingsHelperManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clickAdmin, LinearLayout clickPassword,
      LinearLayout clickUser, ImageView imgAlgoSearchOptim, ImageView imgAutoOpenPlugin,
      ImageView imgCashRegisterMode, ImageView imgCollection, ImageView imgHasUserClick,
      ImageView imgHideTheCashier, ImageView imgLockScreen, ImageView imgMicroProgram,
      ImageView imgMultiProductByOneQcodeNormallyOpen, ImageView imgQuickLearning,
      ImageView imgRecognizepageQuickProductenable, ImageView imgReserveProductCanSaleStatus,
      ImageView imgSetShowUnit, ImageView imgSetZeroAndTare, ImageView imgShelfLifeMethod,
      ImageView imgTempProduct, ImageView imgToledoChangePrice, ImageView imgToledoChangeUnit,
      ImageView imgVoiceBackground, ImageView imgVoiceBroadCastClickAddProduct,
      ImageView imgVoiceBroadCastProductAmount, ImageView imgVoiceBroadCastProductName,
      ImageView imgVoiceBroadCastProductWeight, ActivityHelperFunctionBinding includeHelperFunction,
      LinearLayout llAlgoSearchOptim, LinearLayout llAutoOpenPlugin,
      LinearLayout llCashRegisterMode, LinearLayout llCollection, LinearLayout llHasUserClick,
      ActivitySettingsHeaderBinding llHeader, LinearLayout llHideTheCashier,
      LinearLayout llLockScreen, LinearLayout llMicroProgram,
      LinearLayout llMultiProductByOneQcodeNormallyOpen, LinearLayout llQuickLearning,
      LinearLayout llRecognizepageQuickProductenable, LinearLayout llReserveProductCanSaleStatus,
      LinearLayout llSetShowUnit, LinearLayout llSetZeroAndTare, LinearLayout llShelfLifeMethod,
      LinearLayout llTempProduct, LinearLayout llToledoChangePrice, LinearLayout llToledoChangeUnit,
      LinearLayout llVoiceBackground, LinearLayout llVoiceBroadCastClickAddProduct,
      LinearLayout llVoiceBroadCastProductAmount, LinearLayout llVoiceBroadCastProductName,
      LinearLayout llVoiceBroadCastProductWeight, TextView tvDownLoadTts) {
    // The super call must come first. It records the binding component and root view, and it sizes
    // the tracking of observed local fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Because every view field is final, these assignments are the only place they can be set.
    // Each constructor parameter must therefore be wired to its field exactly once.
    this.clickAdmin = clickAdmin;
    this.clickPassword = clickPassword;
    this.clickUser = clickUser;
    this.imgAlgoSearchOptim = imgAlgoSearchOptim;
    this.imgAutoOpenPlugin = imgAutoOpenPlugin;
    this.imgCashRegisterMode = imgCashRegisterMode;
    this.imgCollection = imgCollection;
    this.imgHasUserClick = imgHasUserClick;
    this.imgHideTheCashier = imgHideTheCashier;
    this.imgLockScreen = imgLockScreen;
    this.imgMicroProgram = imgMicroProgram;
    this.imgMultiProductByOneQcodeNormallyOpen = imgMultiProductByOneQcodeNormallyOpen;
    this.imgQuickLearning = imgQuickLearning;
    this.imgRecognizepageQuickProductenable = imgRecognizepageQuickProductenable;
    this.imgReserveProductCanSaleStatus = imgReserveProductCanSaleStatus;
    this.imgSetShowUnit = imgSetShowUnit;
    this.imgSetZeroAndTare = imgSetZeroAndTare;
    this.imgShelfLifeMethod = imgShelfLifeMethod;
    this.imgTempProduct = imgTempProduct;
    this.imgToledoChangePrice = imgToledoChangePrice;
    this.imgToledoChangeUnit = imgToledoChangeUnit;
    this.imgVoiceBackground = imgVoiceBackground;
    this.imgVoiceBroadCastClickAddProduct = imgVoiceBroadCastClickAddProduct;
    this.imgVoiceBroadCastProductAmount = imgVoiceBroadCastProductAmount;
    this.imgVoiceBroadCastProductName = imgVoiceBroadCastProductName;
    this.imgVoiceBroadCastProductWeight = imgVoiceBroadCastProductWeight;
    this.includeHelperFunction = includeHelperFunction;
    this.llAlgoSearchOptim = llAlgoSearchOptim;
    this.llAutoOpenPlugin = llAutoOpenPlugin;
    this.llCashRegisterMode = llCashRegisterMode;
    this.llCollection = llCollection;
    this.llHasUserClick = llHasUserClick;
    this.llHeader = llHeader;
    this.llHideTheCashier = llHideTheCashier;
    this.llLockScreen = llLockScreen;
    this.llMicroProgram = llMicroProgram;
    this.llMultiProductByOneQcodeNormallyOpen = llMultiProductByOneQcodeNormallyOpen;
    this.llQuickLearning = llQuickLearning;
    this.llRecognizepageQuickProductenable = llRecognizepageQuickProductenable;
    this.llReserveProductCanSaleStatus = llReserveProductCanSaleStatus;
    this.llSetShowUnit = llSetShowUnit;
    this.llSetZeroAndTare = llSetZeroAndTare;
    this.llShelfLifeMethod = llShelfLifeMethod;
    this.llTempProduct = llTempProduct;
    this.llToledoChangePrice = llToledoChangePrice;
    this.llToledoChangeUnit = llToledoChangeUnit;
    this.llVoiceBackground = llVoiceBackground;
    this.llVoiceBroadCastClickAddProduct = llVoiceBroadCastClickAddProduct;
    this.llVoiceBroadCastProductAmount = llVoiceBroadCastProductAmount;
    this.llVoiceBroadCastProductName = llVoiceBroadCastProductName;
    this.llVoiceBroadCastProductWeight = llVoiceBroadCastProductWeight;
    this.tvDownLoadTts = tvDownLoadTts;
  }

  /**
   * Declared without a body, so the behaviour on assignment, including what a null listener does,
   * comes from the concrete subclass.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  /**
   * Takes a nullable view model. As with setListener, the implementation that stores it and
   * refreshes the views lies in the concrete subclass.
   */
  public abstract void setViewModel(@Nullable FragmentSettingHelperViewModel viewModel);

  @Nullable
  public View.OnClickListener getListener() {
    // Reads the field directly with no fallback. It returns null until a listener is stored,
    // either by setListener or by direct assignment.
    return mListener;
  }

  @Nullable
  public FragmentSettingHelperViewModel getViewModel() {
    // Returns null before any view model is set, so callers must handle that case.
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsHelperManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated layout is added to root;
    // with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsHelperManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The component-taking overload passes a null root and false, so the
    // caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsHelperManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take an explicit component are marked deprecated. The overloads without a
   * component are the intended entry points and reach these with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsHelperManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fixed layout id, so this method always inflates activity_settings_helper_manager
    // regardless of the caller. The generic type argument types the result as this class.
    return ViewDataBinding.<ActivitySettingsHelperManagerBinding>inflateInternal(inflater, R.layout.activity_settings_helper_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsHelperManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate, but with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<ActivitySettingsHelperManagerBinding>inflateInternal(inflater, R.layout.activity_settings_helper_manager, null, false, component);
  }

  @Deprecated
  public static ActivitySettingsHelperManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result. The cast
    // relies on the given view having been inflated from activity_settings_helper_manager.
    return (ActivitySettingsHelperManagerBinding)bind(component, view, R.layout.activity_settings_helper_manager);
  }
}
