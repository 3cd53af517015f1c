/*
 * Runs a weighing and recognition screen: a camera preview with an adjustable crop area, a grid of
 * candidate products, a panel for the chosen product, a bottom tab pager and a right-hand keypad.
 * Most updates arrive as view-model events observed in initViewObservable. Both keypad listeners
 * edit the shared search text, search on ProductCache.executor and post a ProductResultBean back
 * to the same result event that the first observer renders. Choosing a product from the grid, the
 * hot-search tab, the selected panel or auto-selection goes through handleProductClick, which
 * hands it to the view model. EventBus messages cover model upgrades, image changes, role changes
 * and hot-search reloads, and several UI choices persist through spUtils keys.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.binding.ProductImageBinding;
import com.fensaza.config2.SearchTypeNames;
import com.fensaza.event.ChangeRoleEvent;
import com.fensaza.event.LeftShowEvent;
import com.fensaza.event.UpdateProductImageEvent;
import com.fensaza.event.UpgradeModelEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.searchguard.SearchInputGuard;
import com.fensaza.searchinput.TrackSearchInput;
import com.fensaza.product.ProductResultBean;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mitator.cameralibrary.bean.SFPoint;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseCustomActivity;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.adapter.CustomMultiProductAdapter;
import com.mitator.mealrecognition.mvp.adapter.ExquisiteHotSearchAdapter;
import com.mitator.mealrecognition.mvp.adapter.ExquisiteRecognizeRecyclerAdapter;
import com.mitator.mealrecognition.mvp.adapter.TabPagerAdapter;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.mvp.fragment.ExquisiteFragmentTabHotSearch;
import com.mitator.mealrecognition.mvp.fragment.ExquisiteFragmentTabKeyboard;
import com.mitator.mealrecognition.mvp.fragment.ExquisiteFragmentTabQuickOperation;
import com.mitator.mealrecognition.mvp.fragment.ExquisiteRightFragmentTabKeyboard;
import com.mitator.mealrecognition.mvp.view.MyGridLayoutManager;
import com.mitator.mealrecognition.track.search.TrackSearchInputType;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityExquisiteStyleRecognizeCustomBinding;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExquisiteRecognizeActivity extends BaseCustomActivity<ActivityExquisiteStyleRecognizeCustomBinding, RecognizeViewModel> {
  /**
   * Asset path of the font that initData loads into typeface and initPresentations applies to the
   * weight, tare and price text views.
   */
  public static final String FONT_PATH = "fonts" + File.separator + "lblled.otf";

  /**
   * Fragments shown by the bottom pager in this order: position 0 is quick operations, 1 is the
   * keyboard and 2, only when the hot-search tab is added, is hot search. The persisted
   * "sp_pinyin_pager" index and selectTab(1) both rely on this order.
   */
  public final List<BaseSFRawFragment> tabFragments = new ArrayList<>();
  /**
   * Set just before a photo-edit screen is started, at the same time the camera views are hidden;
   * onResume shows the camera again and clears the flag.
   */
  public boolean photoEditing;
  /**
   * Shared by the grid's long-click callback, which sets it, and the touch listener in
   * setupRecyclerTouch, which clears it on each new press and skips its own tap handling while it
   * is set, so a long press is not also delivered as a click.
   */
  public boolean longPressed;
  public Typeface typeface;
  public ExquisiteFragmentTabHotSearch hotSearchFragment;
  public ExquisiteFragmentTabQuickOperation quickOperationFragment;
  public ExquisiteFragmentTabKeyboard keyboardFragment;
  public ExquisiteRightFragmentTabKeyboard rightKeyboardFragment;
  public ExquisiteRecognizeRecyclerAdapter recognizeAdapter;
  public CustomMultiProductAdapter multiProductAdapter;
  /**
   * Created lazily by the getters below, so rebuilding the tabs reuses the same listener objects
   * instead of making new ones.
   */
  public KeyboardSearchListener keyboardSearchListener;
  public RightKeyboardSearchListener rightKeyboardSearchListener;

  /**
   * Enables or disables the network status indicator as connectivity changes; registered in
   * initPresentations and unregistered in onDestroy.
   */
  public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
    @Override
    public void onDisconnected() {
      dataBinding.arcTvNetworkStatus.setEnabled(false);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
      dataBinding.arcTvNetworkStatus.setEnabled(true);
    }
  };

  @Override
  public void initData() {
    super.initData();
    // Loaded here because initPresentations applies it to several text views, so that method
    // depends on this one having run first.
    typeface = Typeface.createFromAsset(getAssets(), FONT_PATH);
    // initialized is used by this screen as the shrunk state of the bottom pager (see
    // setShrunkLayout), so the pager starts expanded.
    this.initialized = false;
    this.photoEditing = false;
    // Sets the same two limits, 30 and 4, that setupTabs later passes to
    // hotSearchFragment.configure.
    ExquisiteFragmentTabHotSearch.maxCollectionCount = 30;
    ExquisiteFragmentTabHotSearch.spanCount = 4;
  }

  @Override
  public void initView() {
    // The product list is set up before the bottom panel; setupProductList creates
    // recognizeAdapter and multiProductAdapter, which the observers and tab callbacks use
    // afterwards.
    setupProductList();
    setupBottomPanel();
  }

  @Override
  public int initContentView() {
    return R.layout.activity_exquisite_style_recognize_custom;
  }

  @Override
  public void initPresentations() {
    super.initPresentations();

    // Clears the product info before the preview is bound and the info texts are filled in.
    viewModel.resetProductInfo();
    viewModel.bindPreviewView(dataBinding.arcSvCamera);
    updateInfoView();

    // Pairs with the unregister call in onDestroy.
    NetworkUtils.registerNetworkStatusChangedListener(networkListener);

    dataBinding.arcTvTareWeight.setTypeface(typeface);
    dataBinding.arcTvWeight.setTypeface(typeface);
    dataBinding.tvChooseUnitPrice.setTypeface(typeface);
    dataBinding.tvChooseTotalPrice.setTypeface(typeface);

    dataBinding.tvActivation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, AuthActivity.class);
        // The activation text opens AuthActivity with this extra set to true.
        intent.putExtra("hasActivation", true);
        startActivity(intent);
      }
    });
  }

  @Override
  public void initViewObservable() {
    // Renders each search or recognition result: the selected-product panel and the empty image
    // are hidden first, then handleProductResult decides whether the new result replaces what the
    // grid shows.
    viewModel.getProductResultUpdateMultiEvent().observe(this, new Observer<ProductResultBean>() {
      @Override
      public void onChanged(ProductResultBean resultBean) {
        hideSelectedProduct();
        dataBinding.arcIvEmpty.setVisibility(View.INVISIBLE);
        handleProductResult(resultBean);
      }

      // A null result clears the grid and sends WeightPrinterBean(1) to the presentation when one
      // exists. Otherwise the result replaces the grid's current one, except that while the grid
      // holds a keyboard result (type 16 from a non-empty query or 17 from an empty one) a new
      // type 32 result is dropped, so a typed search is not overwritten. For types 32 and 33 the
      // tip asks for a search when the grid is empty and is cleared otherwise.
      public final void handleProductResult(ProductResultBean resultBean) {
        if (resultBean == null) {
          recognizeAdapter.setResult(null);
          if (presentation != null) {
            presentation.setData(new WeightPrinterBean(1));
          }
        } else {
          // Pushes the current weight into the adapter before the result changes; this call passes
          // false, while the weight observer passes true.
          recognizeAdapter.updateWeightData(viewModel.getCurrentWeightData(), false);

          ProductResultBean lastResult = recognizeAdapter.getResult();
          if (lastResult == null) {
            viewModel.searchText.set(resultBean.searchText);
            recognizeAdapter.setResult(resultBean);
          } else if (lastResult.type == 16 || lastResult.type == 17) {
            if (resultBean.type != 32) {
              viewModel.searchText.set(resultBean.searchText);
              recognizeAdapter.setResult(resultBean);
            }
          } else {
            viewModel.searchText.set(resultBean.searchText);
            recognizeAdapter.setResult(resultBean);
          }

          if (resultBean.type == 32 || resultBean.type == 33) {
            if (recognizeAdapter.getItemCount() <= 0) {
              viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.search_for_products)));
            } else {
              viewModel.updateTipsText(null);
            }
          }

          // Recomputed after each result because the column count also depends on the
          // multi-product flag.
          setupRecyclerLayout();

          // 只有一个结果且重量稳定时自动选中该商品
          if (SettingsConfig2.getInstance().getRecognizeSetting().isAutomaticSelection() &&
                  resultBean.getProducts() != null &&
                  resultBean.getProducts().size() == 1 && (
                  resultBean.type == 32 ||
                          resultBean.type == 33) && !viewModel.isFunction() &&
                  viewModel.mWeightInfo.isStable() && viewModel.recognizeCount >= 1) {
            // Auto-selection fires only when the setting is on, the result is type 32 or 33 with
            // exactly one product, the view model is not in function mode, the weight is stable
            // and at least one recognition has run; it then acts exactly like tapping that
            // product.
            handleProductClick(resultBean.getProducts().get(0));
          }
        }
      }
    });

    // Every tip message goes through updateAppTips, which also decides whether to show a toast.
    viewModel.getUpdateAppTipsMultiEvent().observe(this, new Observer<ReusableMessage>() {
      @Override
      public void onChanged(ReusableMessage message) {
        updateAppTips(message);
      }
    });

    viewModel.getUpdateWeightInfoMultiEvent().observe(this, new Observer<SFScaleWeightInfo>() {
      boolean firstUpdate = true;

      @Override
      public void onChanged(SFScaleWeightInfo sfWeightInfo) {
        recognizeAdapter.updateWeightData(viewModel.getCurrentWeightData(), true);
        // Each reading first refreshes prices in the grid; the weight text switches to the
        // alternate colour when the reading is negative, overloaded or underloaded, and back to
        // 0xFFFFFFFF otherwise.
        if (sfWeightInfo.getScaleWeight() < 0 || sfWeightInfo.isOverload() || sfWeightInfo.isUnderLoad()) {
          dataBinding.arcTvWeight.setTextColor(0xFFED462F);
        } else {
          dataBinding.arcTvWeight.setTextColor(0xFFFFFFFF);
        }

        // presentation may be null, so every push to it in this class is guarded.
        if (presentation != null) {
          presentation.setWeight(sfWeightInfo);
        }
      }
    });

    viewModel.getResetRecognizeStatusMultiEvent().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean reset) {
        // Only a true value resets; false is ignored. Clearing the keypad input and the search
        // text together keeps the two in step.
        if (reset) {
          keyboardFragment.clearInput(false);
          viewModel.searchText.set("");
          hideSelectedProduct();
        }
      }
    });

    viewModel.getResetModifyPriceViewStatusSingleEvent().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean reset) {
        // Only a true value refreshes the quick-operation price check and the right keypad's price
        // buttons; false is ignored.
        if (reset) {
          quickOperationFragment.refreshModifyPriceCheck();
          rightKeyboardFragment.refreshPriceButtons(false);
        }
      }
    });

    viewModel.getQuickFunctionMultiProductSwitchSingleEvent().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isMultiProduct) {
        // Reads the view model's flag rather than the event value. When the mode is on, the list
        // panel is filled and shown; when off, it is hidden and the tip cleared. The
        // quick-operation checkbox is refreshed in both cases.
        if (viewModel.isMultiProductFlag()) {
          multiProductAdapter.setProducts(viewModel.getMultiProductList());
          dataBinding.arcClMultiProduct.setVisibility(View.VISIBLE);
        } else {
          dataBinding.arcClMultiProduct.setVisibility(View.INVISIBLE);
          updateAppTips(null);
        }
        quickOperationFragment.refreshMultiProductCheck();
      }
    });

    viewModel.getQuickFunctionMultiProductListChangedSingleEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void unused) {
        // Rebinds the whole list after any change to it.
        multiProductAdapter.setProducts(viewModel.getMultiProductList());
      }
    });

    viewModel.getWeightZeroSingleEvent().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isZero) {
        // True clears everything tied to the last weighing: right keypad price modes (when that
        // fragment exists), keypad input, search text, grid result, presentation data and the
        // selected panel, and shows the empty image. False sends WeightPrinterBean(2) to the
        // presentation and hides the empty image.
        if (isZero) {
          if (rightKeyboardFragment != null) {
            rightKeyboardFragment.resetPriceModes();
          }
          keyboardFragment.clearInput(false);
          viewModel.searchText.set("");
          dataBinding.arcIvEmpty.setVisibility(View.VISIBLE);
          recognizeAdapter.setResult(null);
          if (presentation != null) {
            presentation.setData(null);
          }
          hideSelectedProduct();
        } else {
          if (presentation != null) {
            presentation.setData(new WeightPrinterBean(2));
          }
          dataBinding.arcIvEmpty.setVisibility(View.INVISIBLE);
        }
      }
    });

    viewModel.getUpdateTransferInfoEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void unused) {
        // Builds the same count and time texts as updateInfoView; the format string receives the
        // transfer count as text.
        String weightNum2 = AppMethods.getStringRes(R.string.weighing_num2);
        String count = String.format(weightNum2, FragmentNavigator.getTransferCount() + "");
        dataBinding.arcTvTransCount.setText(count);

        String weightTime = AppMethods.getStringRes(R.string.weighing_time);
        dataBinding.arcTvTransTime.setText(weightTime + "：" + viewModel.scaleTransferTime);
      }
    });

    viewModel.getProductPrintMultiEvent().observe(this, new Observer<WeightPrinterBean>() {
      @Override
      public void onChanged(WeightPrinterBean weightPrinterBean) {
        // Null values are ignored; a non-null bean's product is shown in the selected panel and
        // the whole bean is sent to the presentation.
        if (weightPrinterBean != null) {
          showSelectedProduct(weightPrinterBean);

          if (presentation != null) {
            presentation.setData(weightPrinterBean);
          }
        }
      }
    });
  }

  @Override
  public void refreshUi() {

  }

  public final void setupProductList() {
    // Crop points saved under "sp_crop_pt_view" are loaded first, setupCameraPoints may then set
    // device defaults, and only afterwards is the view attached to the preview.
    dataBinding.arcCivView.loadCropPoints("sp_crop_pt_view");
    setupCameraPoints();
    dataBinding.arcSvCamera.setCropPointView(dataBinding.arcCivView);

    recognizeAdapter = new ExquisiteRecognizeRecyclerAdapter(this);
    recognizeAdapter.setProductClickListener(new ProductClickListener() {
      @Override
      public void onProductClicked(View view, MarketProductBean productBean, int position) {
        // Each grid tap is logged through SearchInputGuard with the result type name, the
        // search-optimise setting, product name, position and current search text before the
        // product is chosen.
        SearchInputGuard.checkInput(
                new TrackSearchInput(
                        TrackSearchInputType.CLICK_PRODUCT,
                        "[type:" + SearchTypeNames.typeName(productBean.getResultType()) +
                                ", isOpen:" + SettingsConfig2.getInstance().getHelperSetting().getSearchingOptimize() +
                                ", name:" + productBean.getNameTextA() +
                                ", position:" + position +
                                ", searchText:" + viewModel.searchText.get() + "]"
                )
        );

        handleProductClick(productBean);
      }

      @Override
      public void onProductLongClicked(View view, MarketProductBean productBean, int position) {
        // Recorded before the multi-product check, so the touch listener suppresses its tap even
        // when no menu opens.
        longPressed = true;
        if (viewModel.isMultiProductFlag()) {//多品模式不能显示更多功能
          return;
        }
        showProductMenuAtIndex(productBean, position);
      }
    });

    //点击显示的商品的处理逻辑
    dataBinding.arcIncludeSelectedProduct.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the selected panel re-submits the view model's current product, with this flag
        // set before the click is processed.
        viewModel.isWeightOverChangeBeforePrint = true;
        handleProductClick(viewModel.mMarketProductBean);
      }
    });

    //长按显示的商品，弹出更多操作
    dataBinding.arcIncludeSelectedProduct.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returns true so the long press is consumed and no click follows it.
        showProductMenu();
        return true;
      }
    });

    multiProductAdapter = new CustomMultiProductAdapter(this, viewModel.getMultiProductList());
    multiProductAdapter.setItemClickListener(new CustomMultiProductAdapter.CustomMultiProductItemClickListener() {
      @Override
      public void onItemDeleteClick(View view, WeightPrinterBean weightPrinterBean, int position) {
        // Removes by adapter position, so the position must still match the view model's list at
        // the moment of the tap.
        viewModel.getMultiProductList().remove(position);
        multiProductAdapter.setProducts(viewModel.getMultiProductList());
      }
    });
    dataBinding.arcTvMultiProductExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // An empty list leaves multi-product mode at once; otherwise a confirm dialog warns that
        // the products have not been printed, and only confirming leaves the mode.
        if (viewModel.getMultiProductList().isEmpty()) {
          viewModel.setMultiProductFlag(false);
          ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Exit_the_multi_product_one_batch_mode));
        } else {
          MessageDialogUtils.showConfirmDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.The_product_has_not_been_printed_yet), AppMethods.getStringRes(R.string.weight_text_dialog_ok), new MessageDialogUtils.DialogButtonClickListener() {
            @Override
            public boolean onClick() {
              viewModel.setMultiProductFlag(false);
              ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Exit_the_multi_product_one_batch_mode));
              return false;
            }
          }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
        }
      }
    });
    dataBinding.arcTvMultiProductPrint.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        viewModel.printMultiProductLabel();
      }
    });

    //长按空白图切换开发信息的显示
    dataBinding.arcIvEmpty.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Defaults to true, so developer info shows until toggled off; the new state is saved for
        // the next start. Returning false leaves the long press unconsumed.
        boolean showInfo = spUtils.getBoolean("show_dev_info", true);
        setDevInfoVisibleState(!showInfo);
        spUtils.put("show_dev_info", !showInfo);
        return false;
      }
    });

    // Called only after both adapters exist, because setupRecyclerTouch attaches them to their
    // lists.
    setupRecyclerTouch();
    // Applies the saved choice at start; only the hidden case needs an explicit call here.
    boolean showInfo = spUtils.getBoolean("show_dev_info", true);
    if (!showInfo) {
      setDevInfoVisibleState(false);
    }
  }

  /**
   * Central step for choosing a product: the bean is stored in the view model and processed, and
   * for type 16 (keyboard search) results the hot-search tab also syncs its collection state. A
   * null bean is passed to the view model unchanged; only the sync step checks for null.
   */
  public final void handleProductClick(MarketProductBean productBean) {
    viewModel.setMarketProductData(productBean);
    viewModel.processProductClick();
    if (productBean != null && productBean.getResultType() == 16) {
      hotSearchFragment.syncCollectionState(productBean);
    }
  }

  /**
   * Menu for the product in the selected panel. When FragmentNavigator reports direct photo
   * editing, the edit screen opens at once with position -1, meaning no grid row; otherwise an
   * action sheet offers photo editing plus the actions enabled by the flags. Both photo paths are
   * refused with a toast when product images are turned off.
   */
  public final void showProductMenu() {
    if (FragmentNavigator.isDirectPhotoEdit(viewModel.mMarketProductBean)) {
      if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
        return;
      }
      // Camera views are hidden while the edit screen is up; onResume restores them because
      // photoEditing is set here.
      photoEditing = true;
      dataBinding.arcSvCamera.setVisibility(View.GONE);
      dataBinding.arcFlCamera.setVisibility(View.GONE);
      Intent intent = new Intent(this, ChangeProductPhotoDialogActivity.class);
      intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
      intent.putExtra("position", -1);
      startActivity(intent);
    } else {
      // Only indexes 1 to 4 of this array are read; each gates one extra sheet item.
      boolean[] flags = FragmentNavigator.getProductMenuFlags(viewModel.mMarketProductBean);

      ActionSheetDialog dialog = new ActionSheetDialog(activity)
              .build()
              .setTitle(AppMethods.getStringRes(R.string.moreActions))
              .setSelectedItem("")
              .setCancelText(AppMethods.getStringRes(R.string.cancel));
      dialog.addItem(AppMethods.getStringRes(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
          if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
            return;
          }
          photoEditing = true;
          dataBinding.arcSvCamera.setVisibility(View.GONE);
          dataBinding.arcFlCamera.setVisibility(View.GONE);
          Intent intent = new Intent(ExquisiteRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
          intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
          intent.putExtra("position", -1);
          startActivity(intent);
        }
      });

      if (flags[1]) {//准许商品切换计价单位
        dialog.addItem(AppMethods.getStringRes(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            viewModel.updateMarketProductUnit(viewModel.mMarketProductBean);
          }
        });
      }

      if (flags[2]) {//准许复制称重商品
        dialog.addItem(AppMethods.getStringRes(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            viewModel.showCopyWeightProductDialog();
          }
        });
      }

      if (flags[3]) {//准许收藏商品
        dialog.addItem(AppMethods.getStringRes(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            hotSearchFragment.addToCollection(viewModel.mMarketProductBean);
          }
        });
      }

      if (flags[4]) {//准许快速学习
        dialog.addItem(AppMethods.getStringRes(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {

            QuickLearningActivity.start(activity, viewModel.mMarketProductBean.getPluNo());
          }
        });
      }

      dialog.show();
    }
  }

  /**
   * Same menu as showProductMenu but for a grid item: the long-pressed bean and its position are
   * used instead of the view model's current product, and the copy and collect actions first make
   * it the current product.
   */
  public final void showProductMenuAtIndex(MarketProductBean marketProductBean, int position) {
    if (FragmentNavigator.isDirectPhotoEdit(marketProductBean)) {
      if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
        return;
      }
      photoEditing = true;
      dataBinding.arcSvCamera.setVisibility(View.GONE);
      dataBinding.arcFlCamera.setVisibility(View.GONE);
      Intent intent = new Intent(this, ChangeProductPhotoDialogActivity.class);
      intent.putExtra("marketProductBean", new Gson().toJson(marketProductBean));
      // The position goes to the edit screen and comes back in UpdateProductImageEvent, so just
      // this grid row is refreshed.
      intent.putExtra("position", position);
      startActivity(intent);
    } else {
      boolean[] flags = FragmentNavigator.getProductMenuFlags(marketProductBean);

      ActionSheetDialog dialog = new ActionSheetDialog(activity)
              .build()
              .setTitle(AppMethods.getStringRes(R.string.moreActions))
              .setSelectedItem("")
              .setCancelText(AppMethods.getStringRes(R.string.cancel));
      dialog.addItem(AppMethods.getStringRes(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
          if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
            return;
          }
          photoEditing = true;
          dataBinding.arcSvCamera.setVisibility(View.GONE);
          dataBinding.arcFlCamera.setVisibility(View.GONE);
          Intent intent = new Intent(ExquisiteRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
          intent.putExtra("marketProductBean", new Gson().toJson(marketProductBean));
          intent.putExtra("position", position);
          startActivity(intent);
        }
      });

      if (flags[1]) {
        dialog.addItem(AppMethods.getStringRes(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            viewModel.updateMarketProductUnit(marketProductBean);
          }
        });
      }

      if (flags[2]) {//准许复制称重商品
        dialog.addItem(AppMethods.getStringRes(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            // showCopyWeightProductDialog takes no argument and works on the current product, so
            // the long-pressed one is made current first.
            viewModel.mMarketProductBean = marketProductBean;
            viewModel.showCopyWeightProductDialog();
          }
        });
      }

      if (flags[3]) {//准许收藏商品
        dialog.addItem(AppMethods.getStringRes(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            viewModel.mMarketProductBean = marketProductBean;
            hotSearchFragment.addToCollection(marketProductBean);
          }
        });
      }

      if (flags[4]) {//准许快速学习
        dialog.addItem(AppMethods.getStringRes(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            QuickLearningActivity.start(activity, marketProductBean.getPluNo());
          }
        });
      }

      dialog.show();
    }
  }

  public final void setupRecyclerLayout() {
    // Posted so that flContent has been measured before its width is read.
    dataBinding.arcRvContent.post(new Runnable() {
      @Override
      public void run() {
        float itemWidthPx = App.getInstance().getResources().getDimension(R.dimen.qb_px_300);
        int widthPx = dataBinding.flContent.getMeasuredWidth();
        // Columns are how many item widths fit. For example, if the dimension resolves to 300 px,
        // a 2100 px width gives 7, which is above 6 and drops to 6, and multi-product mode then
        // makes it 5; any width under 600 px gives 0 or 1, which becomes 4.
        int spanCount = (int) (widthPx / itemWidthPx);
        if (spanCount > 6) spanCount--;
        if (spanCount <= 1) spanCount = 4;
        if (viewModel.isMultiProductFlag()) spanCount = spanCount - 1;
        // The grid scrolls only vertically.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(App.getInstance().getApplicationContext(), spanCount) {
          @Override
          public boolean canScrollHorizontally() {//设置RecyclerView水平方向不可滚动
            return false;
          }

          @Override
          public boolean canScrollVertically() {
            return true;
          }
        };
        dataBinding.arcRvContent.setLayoutManager(layoutManager);
      }
    });
  }

  /**
   * Lazily creates a single instance that is kept for the activity's life.
   */
  public KeyboardSearchListener getKeyboardSearchListener() {
    if (keyboardSearchListener == null) {
      keyboardSearchListener = new KeyboardSearchListener();
    }
    return keyboardSearchListener;
  }

  public RightKeyboardSearchListener getRightKeyboardSearchListener() {
    if (rightKeyboardSearchListener == null) {
      rightKeyboardSearchListener = new RightKeyboardSearchListener();
    }
    return rightKeyboardSearchListener;
  }

  public final void setupBottomPanel() {
    setupTabs();
    setupShrinkToggle();
  }

  public final void setupShrinkToggle() {
    dataBinding.arcLlShrink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the shrunk state; setShrunkLayout writes it back into initialized and into prefs.
        initialized = !initialized;
        setShrunkLayout(initialized);
      }
    });
    // The toggle shows only when the keyboard is not pinned, and hiding it also expands the pager.
    setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());
  }

  public final void setupTabs() {
    // Cleared first so that a rebuild from reloadBottomPager does not append a second set of
    // fragments.
    tabFragments.clear();
    quickOperationFragment = ExquisiteFragmentTabQuickOperation.newInstance("RecognizeViewModel");
    keyboardFragment = ExquisiteFragmentTabKeyboard.newInstance();
    hotSearchFragment = ExquisiteFragmentTabHotSearch.newInstance();

    // Each fragment is prepared and given its listeners right after creation, before it is put
    // into the pager.
    quickOperationFragment.onPostInit();

    keyboardFragment.prepare();
    keyboardFragment.setInputListener(getKeyboardSearchListener());

    hotSearchFragment.configure(30, 4);
    hotSearchFragment.setItemClickListener(new ExquisiteHotSearchAdapter.CustomHotSearchItemClickListener() {
      @Override
      public void onItemClick(View view, HotSearchProductBean hotProduct, int position, String name) {
        // Hot-search items carry only a PLU number, so the full bean is looked up in
        // ProductCache.ProductMap; a missing entry is passed on as null.
        MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(hotProduct.pluNo));
        handleProductClick(marketProductBean);
      }
    });
    hotSearchFragment.setItemLongClickListener(new ExquisiteHotSearchAdapter.CustomHotSearchItemLongClickListener() {
      @Override
      public void onItemLongClick(View view, HotSearchProductBean hotProduct, int position, String name) {
        // Long press does nothing unless collection is enabled in the helper settings and the PLU
        // is found in the cache; otherwise a dialog asks to confirm flipping the item's collection
        // state.
        if (!SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
          return;
        }

        MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(hotProduct.pluNo));
        if (marketProductBean == null) {
          return;
        }
        String canselOrCollection = hotProduct.getIsCollection() ? "取消" : "收藏";
        new AlertDialogBuilder2(activity).build()
                .setTitle("提示")
                .setMsg("是否要" + canselOrCollection + marketProductBean.getNameTextA() + "商品？")
                .setNegButton("取消", new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                  }
                })
                .setPosButton("确定", new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    hotSearchFragment.updateCollection(hotProduct, !hotProduct.getIsCollection());
                  }
                })
                .show();
      }
    });

    tabFragments.add(quickOperationFragment);
    tabFragments.add(keyboardFragment);

    // The hot-search tab exists only when the locale country is "CN". Elsewhere a saved index of 2
    // would point past the last tab, so it is reset to 1, the keyboard tab.
    if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
      tabFragments.add(hotSearchFragment);
    } else {
      int position = spUtils.getInt("sp_pinyin_pager", 1);
      if (position == 2) {
        spUtils.put("sp_pinyin_pager", 1);
      }
    }

    // Page-change listeners are cleared before the tab layout's own listener is added, so repeated
    // setups do not stack listeners on the pager.
    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments);
    dataBinding.arcVpContent.setAdapter(adapter);
    dataBinding.arcVpContent.clearOnPageChangeListeners();
    dataBinding.arcVpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(dataBinding.arcTlQuickSearch));
    dataBinding.arcTlQuickSearch.setupWithViewPager(dataBinding.arcVpContent);

    // Restores the last saved tab, default 1. The selection listener saves each newly chosen index
    // and expands the pager, and reselecting a tab also expands it.
    dataBinding.arcTlQuickSearch.getTabAt(spUtils.getInt("sp_pinyin_pager", 1)).select();
    dataBinding.arcTlQuickSearch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        spUtils.put("sp_pinyin_pager", tab.getPosition());
        setShrunkLayout(false);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        setShrunkLayout(false);
      }
    });

    // The right keypad is not a pager tab; it replaces whatever fragment is in arc_vp_content2, so
    // a rebuild swaps in the new keypad.
    rightKeyboardFragment = ExquisiteRightFragmentTabKeyboard.newInstance("RecognizeViewModel");
    rightKeyboardFragment.setRecognizeActivity(this);
    rightKeyboardFragment.setSearchInputListener(getRightKeyboardSearchListener());

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.arc_vp_content2, rightKeyboardFragment);
    transaction.commit();
  }

  public final void updateScaleDesc() {
    // Shows maximum capacity, minimum capacity and division from the app data settings, separated
    // by spaces; refreshed on every resume.
    dataBinding.tvScaleDesc.setText(
            " " + SettingsConfig2.getInstance().getAppDataSetting().getMaximumCapacity() + "   " +
                    SettingsConfig2.getInstance().getAppDataSetting().getMinimumCapacity() + "   " +
                    SettingsConfig2.getInstance().getAppDataSetting().getDivision()
    );
  }

  public final void setupCameraPoints() {
    // Only one device type gets fixed default crop points; other devices keep what loadCropPoints
    // supplied.
    SFDeviceType currentDevice = SFDeviceType.getCurrentDevice();
    if (currentDevice == SFDeviceType.DEVICE_SONGDA) {
      SFPoint pt1 = new SFPoint(0.046296295f, 0.20164609f);
      SFPoint pt2 = new SFPoint(0.90123457f, 0.21399178f);
      SFPoint pt3 = new SFPoint(0.018518519f, 0.9958848f);
      SFPoint pt4 = new SFPoint(0.9845679f, 0.9794239f);
      dataBinding.arcCivView.setDefaultPoints(pt1, pt2, pt3, pt4);
    }
  }

  public final void setupRecyclerTouch() {
    setupRecyclerLayout();
    // Taps in the grid are detected here rather than by the items. A press followed by a release
    // that moved under 50 px on both axes, with no long press in between, clicks the child under
    // the release point and consumes the event.
    dataBinding.arcRvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
      float upX, upY, downX, downY;

      @Override
      public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
          longPressed = false;
          downX = e.getX();
          downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (e.getAction() == MotionEvent.ACTION_UP) {
          upX = e.getX();
          upY = e.getY();
          // Example: down at (100, 200) and up at (130, 240) moves 30 and 40, so it counts as a
          // tap; up at (100, 260) moves 60 vertically and is left to scrolling.
          if (!longPressed && Math.abs(downY - upY) < 50 && Math.abs(downX - upX) < 50) {  // 手指未滑动，视为点击
            View child = rv.findChildViewUnder(upX, upY);
            if (child != null) {
              child.performClick();
              return true;
            }
          }
        }
        return false;
      }
    });
    // The layout manager is set later by the runnable that setupRecyclerLayout posts, while the
    // adapter is attached immediately.
    dataBinding.arcRvContent.setAdapter(recognizeAdapter);

    dataBinding.arcRvMultiProduct.setLayoutManager(new LinearLayoutManager(this));
    dataBinding.arcRvMultiProduct.setAdapter(multiProductAdapter);
  }

  public void reloadBottomPager() {
    // Logs the saved tab index before the rebuild.
    AppMethods.logInfo("CustomRecognizeActivity reloadBottomViewPager position:" + spUtils.getInt("sp_pinyin_pager", 1));

    // Runs on the main thread because it rebuilds views and fragments. Tab-selected listeners are
    // cleared here because setupTabs clears only the page-change listeners.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dataBinding.arcVpContent.clearOnPageChangeListeners();
        dataBinding.arcTlQuickSearch.clearOnTabSelectedListeners();
        setupTabs();
        // Reapplied after the rebuild because quickOperationFragment is now a new instance.
        quickOperationFragment.refreshModifyPriceCheck();
      }
    });
  }

  /**
   * Reverses showSelectedProduct: clears the panel's bean, hides the panel and shows the grid
   * again.
   */
  public final void hideSelectedProduct() {
    dataBinding.arcIncludeSelectedProduct.setMarketProductBean(null);
    dataBinding.arcFlSelectedProduct.setVisibility(View.INVISIBLE);
    dataBinding.arcRvContent.setVisibility(View.VISIBLE);
  }

  /**
   * Hiding the toggle also forces the pager expanded, so the pager cannot stay collapsed with no
   * control left to expand it; the icon is set to match either way.
   */
  public final void setShrinkVisible(boolean visible) {
    if (visible) {
      dataBinding.arcLlShrink.setVisibility(View.VISIBLE);
      dataBinding.arcIvShrink.setBackgroundResource(R.drawable.icon_recog_shrink);
    } else {
      setShrunkLayout(false);
      dataBinding.arcLlShrink.setVisibility(View.INVISIBLE);
      dataBinding.arcIvShrink.setBackgroundResource(R.drawable.icon_recog_expand);
    }
  }

  /**
   * Shows or hides the transfer count, transfer time, version, IP and licence lines together;
   * system time and network status are not affected.
   */
  public final void setDevInfoVisibleState(boolean visible) {
    int state = visible ? View.VISIBLE : View.INVISIBLE;
    dataBinding.arcTvTransCount.setVisibility(state);
    dataBinding.arcTvTransTime.setVisibility(state);
    dataBinding.arcTvVersionNo.setVisibility(state);
    dataBinding.arcTvIpAddress.setVisibility(state);
    dataBinding.arcTvLicenseNo.setVisibility(state);
  }

  /**
   * Replaces the grid with a panel for the bean's product: the total price with the shared price
   * unit, the unit price per unit description, a photo or title name, and a tare line. The total
   * is also copied into BaseCustomViewModel.productInfo.amountFormat.
   */
  public final void showSelectedProduct(WeightPrinterBean weightPrinterBean) {
    dataBinding.arcRvContent.setVisibility(View.INVISIBLE);

    MarketProductBean marketProductBean = weightPrinterBean.productBean;

    dataBinding.arcFlSelectedProduct.setVisibility(View.VISIBLE);
    // The empty listener makes the frame clickable, so taps on it are taken by the frame and do
    // not reach the views behind it.
    dataBinding.arcFlSelectedProduct.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    dataBinding.arcIncludeSelectedProduct.setMarketProductBean(marketProductBean);

    dataBinding.arcIncludeSelectedProduct.cirrvTvTotalPrice.setText(AppMethods.getStringRes(R.string.Total_price) + weightPrinterBean.getTotalPrice() + BaseCustomViewModel.productInfo.priceUnit);
    BaseCustomViewModel.productInfo.amountFormat = weightPrinterBean.getTotalPrice() + "";
    String unitDesA = marketProductBean.getPriceUnitDesA();
    dataBinding.arcIncludeSelectedProduct.cirrvTvUnitPrice.setText(marketProductBean.getPriceYuan() + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "/" + unitDesA);

    if (SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
      // The photo shows only when the file exists and decodes to a bitmap; a missing or
      // undecodable file falls back to the title name. With images off, only the title name shows.
      String productPicPathByPlu = AppMethods.getProductPicPathByPlu(marketProductBean.getPluNo() + "");
      File file = new File(productPicPathByPlu);
      if (!file.exists()) {
        dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
        dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
      } else {
        if (BitmapFactory.decodeFile(productPicPathByPlu) != null) {
          dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.VISIBLE);
          dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.GONE);
        } else {
          dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
          dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
        }
      }
      dataBinding.arcIncludeSelectedProduct.cirrvTvName.setVisibility(View.VISIBLE);
    } else {
      dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
      dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
      dataBinding.arcIncludeSelectedProduct.cirrvTvName.setVisibility(View.GONE);
    }

    // A tare number of 0 hides the tare line; any other value shows it.
    if (marketProductBean.getTareNoA() == 0) {
      dataBinding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.GONE);
    } else {
      dataBinding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.VISIBLE);
    }
  }

  public final void selectTab(final int index) {
    // Returns early when the tab is already selected; otherwise the selection is posted to the
    // main thread.
    if (dataBinding.arcTlQuickSearch.getSelectedTabPosition() == index) {
      return;
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dataBinding.arcTlQuickSearch.getTabAt(index).select();
      }
    });
  }

  public final void updateInfoView() {
    // Any failure is logged and stops the remaining texts from being set, instead of breaking
    // onResume or initPresentations.
    try {
      String weightNum2 = AppMethods.getStringRes(R.string.weighing_num2);
      String count = String.format(weightNum2, FragmentNavigator.getTransferCount() + "");
      dataBinding.arcTvTransCount.setText(count);

      String weightTime = AppMethods.getStringRes(R.string.weighing_time);
      dataBinding.arcTvTransTime.setText(weightTime + "：" + viewModel.scaleTransferTime);

      String version = AppMethods.getStringRes(R.string.version);
      dataBinding.arcTvVersionNo.setText(version + "：" + AppMethods.getProductVersionString());
      dataBinding.arcTvIpAddress.setText("IP：" + AppMethods.getClientIp());

      dataBinding.arcTvSystemTime.setFormat24Hour(AppMethods.getStringRes(R.string.system_time_format));
      dataBinding.arcTvSystemTimeHint.setText(AppMethods.getStringRes(R.string.system_time) + "：");

      String licenseNo = AppMethods.getLicenseNo();
      // Masks the middle of the licence; for example "AAAA-BBBB-CCCC-DDDD" becomes
      // "AAAA-****-****-DDDD". A licence with fewer than four dash-separated parts throws here,
      // the exception is caught, and the full value is shown.
      try {
        licenseNo = AppMethods.getLicenseNo().split("-")[0] + "-****-****-" + AppMethods.getLicenseNo().split("-")[3];
      } catch (Exception e) {
        e.printStackTrace();
      }
      dataBinding.arcTvLicenseNo.setText(AppMethods.getStringRes(R.string.setting_authorization_management_license) + "：" + licenseNo);

      // This only disables the indicator; it is enabled again by networkListener.onConnected.
      if (!NetworkUtils.isConnected()) {
        dataBinding.arcTvNetworkStatus.setEnabled(false);
      }
    } catch (Throwable e) {
      AppMethods.logInfo("CustomRecognizeActivity updateInfoView exception:" + e.getMessage());
    }
  }

  /**
   * Only place that writes the shrunk state: it updates initialized, the icon, the label and the
   * pager's visibility, and saves "sp_shrink".
   */
  public final void setShrunkLayout(boolean shrunk) {
    this.initialized = shrunk;
    if (shrunk) {
      dataBinding.arcIvShrink.setBackgroundResource(R.drawable.icon_recog_expand);
      dataBinding.arcTvShrink.setText(AppMethods.getStringRes(R.string.expand));
      dataBinding.arcVpContent.setVisibility(View.GONE);
    } else {
      dataBinding.arcIvShrink.setBackgroundResource(R.drawable.icon_recog_shrink);
      dataBinding.arcTvShrink.setText(AppMethods.getStringRes(R.string.contract));
      dataBinding.arcVpContent.setVisibility(View.VISIBLE);
    }
    spUtils.put("sp_shrink", shrunk);
  }

  /**
   * Routes clicks by view id. The more button leaves multi-product mode before showing the more
   * menu; search delete clears both the text and the keypad input; the search text expands the
   * pager and switches to the keyboard tab at index 1.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.arc_fl_more:
        viewModel.setMultiProductFlag(false);
        showMoreFunction(dataBinding.arcFlMore);
        break;
      case R.id.iv_search_delete:
        viewModel.searchText.set("");
        keyboardFragment.clearInput(true);
        break;
      case R.id.arc_tv_search:
        setShrunkLayout(false);
        selectTab(1);
        break;
      default:
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the listener registered in initPresentations.
    NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpgradeModelEvent event) {
    // Codes 8193 and 8194 show fixed strings, while 8195 and 8196 show the event's own message.
    // Each stores the tip in ProductCache.appTips and shows it; other codes are ignored.
    switch (event.code) {
      case 8193:
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Detected_new_model_and_started_upgrading_the_model));
        ProductCache.appTips = AppMethods.getStringRes(R.string.Upgrading_model);
        // The empty image's background is set fully transparent.
        dataBinding.arcIvEmpty.setBackgroundColor(0x00000000);
        dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
        dataBinding.arcTvAppTips.setText(ProductCache.appTips);
        break;
      case 8194:
        MessageDialogUtils.showConfirmDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.Algorithm_model_upgrade_completed), AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
          @Override
          public boolean onClick() {
            // Confirming relaunches the app with false; cancelling leaves only the tip text.
            App.relaunch(false);
            return false;
          }
        }, true, AppMethods.getStringRes(R.string.cancel), null);
        ProductCache.appTips = AppMethods.getStringRes(R.string.The_model_upgrade_is_completed);
        dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
        dataBinding.arcTvAppTips.setText(ProductCache.appTips);
        break;
      case 8195:
        ProductCache.appTips = event.message;
        dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
        dataBinding.arcTvAppTips.setText(ProductCache.appTips);
        break;
      case 8196:
        ProductCache.appTips = event.message;
        dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
        dataBinding.arcTvAppTips.setText(ProductCache.appTips);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers this activity as the current one in ProductCache each time it comes to the front.
    ProductCache.currentActivity = this;
    // Undoes the camera hiding done before a photo-edit screen was started.
    if (photoEditing) {
      dataBinding.arcSvCamera.setVisibility(View.VISIBLE);
      dataBinding.arcCivView.setVisibility(View.VISIBLE);
      dataBinding.arcFlCamera.setVisibility(View.INVISIBLE);
      photoEditing = false;
    }
    // The tip is cleared and the pin setting, info texts and scale description are re-read from
    // settings on every resume.
    updateAppTips(null);
    setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());
    updateInfoView();
    updateScaleDesc();
  }

  @Override
  public void onStop() {
    super.onStop();
    // quickOperationFragment is created only in setupTabs, hence the null check.
    if (quickOperationFragment != null) {
      quickOperationFragment.updatePrePackageState(false);
    }
  }

  public final void updateAppTips(ReusableMessage reusableMessage) {
    // Posted to the main thread so it can be called from any thread. Null clears the text and
    // hides the icon. Otherwise the text is set and the icon shown, and when the flag is set a
    // toast follows: code 1 is a long toast between beginTipLevel1 and endTip, code 2 a short one
    // between beginTipLevel2 and endTip, and any other code a short toast with neither call.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (reusableMessage == null) {
          viewModel.appTips.set("");
          dataBinding.arcIvTipsIcon.setVisibility(View.INVISIBLE);
        } else {
          String message = reusableMessage.text;
          boolean toast = reusableMessage.flag;
          int tipLevel = reusableMessage.code;
          viewModel.appTips.set(message);
          dataBinding.arcIvTipsIcon.setVisibility(View.VISIBLE);
          if (toast) {
            if (tipLevel == 1) {
              App.beginTipLevel1();
              ToastUtil.showLongToast(message);
              App.endTip();
            } else if (tipLevel == 2) {
              App.beginTipLevel2();
              ToastUtil.showShortToast(message);
              App.endTip();
            } else {
              ToastUtil.showShortToast(message);
            }
          }
        }
      }
    });
  }

  /**
   * Sticky, so the last such event is also delivered when this subscriber registers.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpdateProductImageEvent event) {
    Log.e("event.Tag:", event.tag + "");
    if (event.tag) {
      // Position -1, which is used when editing from the selected panel, refreshes no grid row;
      // the panel's photo is reloaded in both cases.
      if (event.position >= 0) {
        recognizeAdapter.notifyItemChanged(event.position);
      }
      ProductImageBinding.loadProductImage(dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto, event.plu);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ChangeRoleEvent event) {
    // A role change clears the search input, all quick-operation checks and the right keypad's
    // price modes.
    keyboardFragment.clearInput(false);
    viewModel.searchText.set("");
    quickOperationFragment.resetAllChecks();
    rightKeyboardFragment.resetPriceModes();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LeftShowEvent event) {
    if (event.tag) {
      // Only a true tag reloads the hot-search list.
      hotSearchFragment.reloadList();
    }
  }

  /**
   * Listener for the bottom keypad. "delete" removes the last character, other non-empty input is
   * appended up to 15 characters, and empty input re-runs the search on the current text; the
   * resulting text is then searched in the background.
   */
  public class KeyboardSearchListener implements ExquisiteFragmentTabKeyboard.ProcessSearchInputListener {
    @Override
    public void processSearchInput(String input) {
      if ("delete".equals(input)) {
        // Example: "abc" becomes "ab", while a one-character text such as "a" becomes empty
        // through the else branch.
        if (viewModel.searchText.get() != null && viewModel.searchText.get().length() > 1) {
          input = viewModel.searchText.get().substring(0, viewModel.searchText.get().length() - 1);
          viewModel.searchText.set(input);
        } else {
          viewModel.searchText.set("");
          input = viewModel.searchText.get();
        }
      } else if (!TextUtils.isEmpty(input)) {
        // A 14-character text accepts one more key; at 15 further keys are ignored but the current
        // text is still searched again.
        if (viewModel.searchText.get().length() < 15) {
          input = viewModel.searchText.get() + input;
          viewModel.searchText.set(input);
        } else {
          input = viewModel.searchText.get();
        }
      } else {
        input = viewModel.searchText.get();
      }

      String query = input.trim();
      // The search runs off the main thread, and postValue delivers the result to the observer in
      // initViewObservable on the main thread.
      ProductCache.executor.execute(new Runnable() {
        @Override
        public void run() {
          ProductResultBean productResultBean = new ProductResultBean();
          productResultBean.searchText = query;
          // An empty query lists the whole product list as type 17.
          if (TextUtils.isEmpty(productResultBean.searchText)) {
            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_EMPTY, ""));
            productResultBean.setProducts(viewModel.getProductList());
            productResultBean.type = 17;
          } else {
            try {
              // beginSearch runs before the parse, so it is called for both kinds of search. A
              // query that parses as an int, such as "123", searches by number; anything else,
              // including "12a" or digits beyond int range like "99999999999", throws and falls
              // back to a name search.
              App.beginSearch();
              Integer.parseInt(query);
              App.searchByNumber(query, true, viewModel.productList);
              SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_NUMBER, query));
            } catch (Exception ex) {
              App.searchByName(query, viewModel.productList);
              SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_LETTER, query));
            }
            // After the search, each product in productList gets the score of the map entry with
            // its PLU as key, or 0.0 when there is none, and the list is sorted highest score
            // first; scores 0.2, 0.9 and none end up as 0.9, 0.2, 0.0. A null or empty map skips
            // rescoring and sorting.
            Map<String, MarketProductBean> productMap = viewModel.getProductMap();
            if (productMap != null && !productMap.isEmpty()) {
              viewModel.productList.parallelStream().forEach(new Consumer<MarketProductBean>() {
                @Override
                public void accept(MarketProductBean marketProductBean) {
                  String key = String.valueOf(marketProductBean.getPluNo());
                  MarketProductBean scoredProduct = productMap.get(key);
                  if (scoredProduct != null) {
                    marketProductBean.setMeanSimsResult(scoredProduct.meanSimsResult);
                  } else {
                    marketProductBean.setMeanSimsResult(0.0);
                  }
                }
              });
              viewModel.productList.sort(new Comparator<MarketProductBean>() {
                @Override
                public int compare(MarketProductBean pb1, MarketProductBean pb2) {
                  if (pb1.getMeanSimsResult() > pb2.getMeanSimsResult()) {
                    return -1;
                  } else if (pb1.getMeanSimsResult() < pb2.getMeanSimsResult()) {
                    return 1;
                  }
                  return 0;
                }
              });
            }
            // Non-empty queries always produce type 16, the type that handleProductResult protects
            // from type 32 results.
            productResultBean.setProducts(viewModel.productList);
            productResultBean.type = 16;
          }
          viewModel.getProductResultUpdateMultiEvent().postValue(productResultBean);
        }
      });
    }
  }

  /**
   * Listener for the right keypad: it edits and searches the text the same way as
   * KeyboardSearchListener, and also forwards four scale and printer buttons to the view model.
   */
  public class RightKeyboardSearchListener implements ExquisiteRightFragmentTabKeyboard.ProcessSearchInputListener {
    @Override
    public void processSearchInput(String input) {
      Log.e("input", input);
      if (!TextUtils.isEmpty(input)) {
        if (input.equals("delete")) {
          if (viewModel.searchText.get() != null && viewModel.searchText.get().length() > 1) {
            input = viewModel.searchText.get().substring(0, viewModel.searchText.get().length() - 1);
            viewModel.searchText.set(input);
          } else {
            viewModel.searchText.set("");
            input = viewModel.searchText.get();
          }
        } else {
          if (viewModel.searchText.get().length() < 15) {
            input = viewModel.searchText.get() + input;
            viewModel.searchText.set(input);
          } else {
            input = viewModel.searchText.get();
          }
        }
      } else {
        input = viewModel.searchText.get();
      }

      String query = input.trim();
      // Same background search as the bottom keypad; the result goes to the same event, so both
      // keypads show their results in one grid.
      ProductCache.executor.execute(new Runnable() {
        @Override
        public void run() {
          ProductResultBean productResultBean = new ProductResultBean();
          productResultBean.searchText = query;
          if (TextUtils.isEmpty(productResultBean.searchText)) {
            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_EMPTY, ""));
            productResultBean.setProducts(viewModel.getProductList());
            productResultBean.type = 17;
          } else {
            try {
              App.beginSearch();
              Integer.parseInt(query);
              App.searchByNumber(query, true, viewModel.productList);
              SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_NUMBER, query));
            } catch (Exception ex) {
              App.searchByName(query, viewModel.productList);
              SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_LETTER, query));
            }
            Map<String, MarketProductBean> productMap = viewModel.getProductMap();
            if (productMap != null && !productMap.isEmpty()) {
              viewModel.productList.parallelStream().forEach(new Consumer<MarketProductBean>() {
                @Override
                public void accept(MarketProductBean marketProductBean) {
                  String key = String.valueOf(marketProductBean.getPluNo());
                  MarketProductBean scoredProduct = productMap.get(key);
                  if (scoredProduct != null) {
                    marketProductBean.setMeanSimsResult(scoredProduct.meanSimsResult);
                  } else {
                    marketProductBean.setMeanSimsResult(0.0);
                  }
                }
              });
              viewModel.productList.sort(new Comparator<MarketProductBean>() {
                @Override
                public int compare(MarketProductBean pb1, MarketProductBean pb2) {
                  if (pb1.getMeanSimsResult() > pb2.getMeanSimsResult()) {
                    return -1;
                  } else if (pb1.getMeanSimsResult() < pb2.getMeanSimsResult()) {
                    return 1;
                  }
                  return 0;
                }
              });
            }
            productResultBean.setProducts(viewModel.productList);
            productResultBean.type = 16;
          }
          viewModel.getProductResultUpdateMultiEvent().postValue(productResultBean);
        }
      });
    }

    @Override
    public void processFeedPaperClick() {
      // Prints an empty page using a default SFPrinterParam.
      viewModel.printEmptyPage(new SFPrinterParam());
    }

    @Override
    public void processSetZeroClick() {
      viewModel.setZero();
    }

    @Override
    public void processSetTareClick() {
      // Forwards the tare button with false as the argument.
      viewModel.modifyInputTare(false);
    }

    @Override
    public void processReRecognizeClick() {
      viewModel.reRecognize();
    }
  }
}
