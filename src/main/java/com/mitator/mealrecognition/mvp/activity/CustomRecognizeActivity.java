/*
 * Drives the scale's recognition screen: a camera preview, a horizontally paged list of candidate
 * products, a panel for the chosen product, a multi-product batch list and bottom tabs for quick
 * operations, a keyboard and, for some locales, hot search. Results reach the screen through one
 * view-model LiveData, whether they come from recognition or from keyboard search.
 * SearchInputHandler runs keyboard searches on ProductCache.executor and posts their results to
 * that same LiveData, whose observer replaces the list and resets paging. Taps, auto-selection and
 * hot-search picks all go through onProductSelected, and print events then show the chosen product
 * and forward it to the secondary display. EventBus subscribers handle model-upgrade progress,
 * product image changes, role changes and history reloads.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.binding.ProductImageBinding;
import com.fensaza.config2.SearchTypeNames;
import com.fensaza.event.ChangeRoleEvent;
import com.fensaza.event.DataAcquisitionEvent;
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
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.adapter.CustomHotSearchAdapter;
import com.mitator.mealrecognition.mvp.adapter.CustomMultiProductAdapter;
import com.mitator.mealrecognition.mvp.adapter.CustomRecognizeRecyclerAdapter;
import com.mitator.mealrecognition.mvp.adapter.TabPagerAdapter;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabHotSearch;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabKeyboard;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabQuickOperation;
import com.mitator.mealrecognition.mvp.view.SafeLinearLayoutManager;
import com.mitator.mealrecognition.track.search.TrackSearchInputType;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityRecognizeCustomBinding;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomRecognizeActivity extends BaseCustomActivity<ActivityRecognizeCustomBinding, RecognizeViewModel> {

    /**
     * Set to true just before ChangeProductPhotoDialogActivity is started, when the camera views
     * are also hidden. onResume makes those views visible again and clears the flag, so the camera
     * returns only after a photo round trip.
     */
    public boolean returningFromPhoto;
    /**
     * Created lazily by getSearchInputHandler, so every keyboard fragment built by
     * updateTabsAndBottomButtons gets the same handler instance.
     */
    public SearchInputHandler searchInputHandler;
    /**
     * Set by the adapter's long-click callback and cleared on each ACTION_DOWN in
     * setupRecyclerTouch. The touch listener reads it so it does not fire a synthetic click when
     * the finger lifts after a long press.
     */
    public boolean longPressed;
    /**
     * These three fragment references are replaced with new instances on every
     * updateTabsAndBottomButtons call. Code that keeps an older reference would act on a fragment
     * the pager no longer shows.
     */
    public CustomFragmentTabHotSearch hotSearchFragment;
    public CustomFragmentTabKeyboard keyboardFragment;
    public CustomFragmentTabQuickOperation quickOperationFragment;
    /**
     * The order of this list fixes the tab positions: 0 is quick operations, 1 is the keyboard and
     * 2 is hot search, which is added only for locale country "CN". selectTab(1) and the stored
     * "sp_pinyin_pager" index both rely on this order.
     */
    public final List<BaseSFRawFragment> fragmentList = new ArrayList<>();
    /**
     * The number of items per page, recomputed by setupRecyclerLayout. It starts at 1 and the
     * layout rules keep it at 1 or more, so the divisions in resetPaging never divide by zero.
     */
    public int columnCount = 1;
    public CustomRecognizeRecyclerAdapter recognizeAdapter;
    /**
     * currentPage counts from 1. totalPages is the rounded-up quotient of item count and
     * columnCount, as computed by resetPaging.
     */
    public int currentPage;
    public int totalPages;
    public CustomMultiProductAdapter multiProductAdapter;

    @Override
    public void initData() {
        super.initData();
        // initialized is the inherited flag that setShrink and the shrink button treat as the
        // collapsed state. Starting from false means the bottom pager is first toggled from
        // expanded.
        initialized = false;
        returningFromPhoto = false;
        // These are static values on the hot-search fragment class, set before any instance
        // exists. updateTabsAndBottomButtons passes the same 30 and 5 to configure on each new
        // instance.
        CustomFragmentTabHotSearch.maxCollectCount = 30;
        CustomFragmentTabHotSearch.spanCount = 5;
    }

    @Override
    public void initViews() {
        // setupProductList must run before initComponents. It creates recognizeAdapter and
        // multiProductAdapter, which the recycler setup attaches and the observers and tabs later
        // use.
        setupWindow();
        setupProductList();
        initComponents();
    }

    @Override
    public void initPresentations() {
        super.initPresentations();
        // The view model's product info is reset before the preview is bound, so the camera starts
        // with no selected product.
        viewModel.resetProductInfo();
        viewModel.bindPreviewView(binding.arcSvCamera);
        updateInfoView();
        // Registered here and unregistered in onDestroy. The listener only toggles the enabled
        // state of the network-status view.
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        binding.tvActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the authorization screen with "hasActivation" set to true.
                Intent intent = new Intent(activity, AuthActivity.class);
                intent.putExtra("hasActivation", true);
                startActivity(intent);
            }
        });
        AppMethods.logInfo("CustomRecognizeActivity onInitFinished :");
    }

    @Override
    public void initViewObservable() {
        // 识别结果更新 多个
        viewModel.getProductResultUpdateMultiEvent().observe(this, new Observer<ProductResultBean>() {
            @Override
            public void onChanged(ProductResultBean resultBean) {
                clearSelectedProduct();
                binding.arcIvEmpty.setVisibility(View.INVISIBLE);
                updateProducts(resultBean);
                resetPaging();
            }

            public final void updateProducts(ProductResultBean resultBean) {
                // A null result empties the list and sends a WeightPrinterBean built with 1 to the
                // secondary display, then stops before any tips or layout work.
                if (resultBean == null) {
                    recognizeAdapter.updateData(null);

                    if (presentation != null) {// 更新副屏显示
                        presentation.setData(new WeightPrinterBean(1));
                    }
                    return;
                }

                // The adapter gets the current weight before any data is swapped, so newly bound
                // rows use it.
                recognizeAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), false);

                // When the shown data has type 16 or 17, which SearchInputHandler assigns to typed
                // and empty searches, an incoming type 32 result is dropped and the search text
                // stays unchanged. Every other pairing replaces both. For example, with a type 16
                // list on screen, a type 32 result is ignored but a type 33 result replaces it.
                ProductResultBean resultData = recognizeAdapter.getResultData();
                if (resultData != null) {
                    if (resultData.type == 16 || resultData.type == 17) {
                        if (resultBean.type != 32) {
                            viewModel.searchText.set(resultBean.searchText);
                            recognizeAdapter.updateData(resultBean);
                        }
                    } else {
                        viewModel.searchText.set(resultBean.searchText);
                        recognizeAdapter.updateData(resultBean);
                    }
                } else {
                    viewModel.searchText.set(resultBean.searchText);
                    recognizeAdapter.updateData(resultBean);
                }

                // For result types 32 and 33 only, an empty adapter shows the "search for
                // products" tip and a non-empty one clears the tip. Other types leave the tip as
                // it was.
                if (resultBean.type == 32 || resultBean.type == 33) {
                    if (recognizeAdapter.getItemCount() <= 0) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.search_for_products)));
                    } else {
                        viewModel.updateTipsText(null);
                    }
                }

                setupRecyclerLayout();

                // Auto-selection needs all of these: the setting is on, exactly one product, type
                // 32 or 33, not in function mode, a stable weight and recognizeCount of at least
                // 1. It then takes the same onProductSelected path as a tap.
                if (SettingsConfig2.getInstance().getRecognizeSetting().isAutomaticSelection() && resultBean.getProducts() != null && resultBean.getProducts().size() == 1) {// 自动选择
                    if ((resultBean.type == 32 || resultBean.type == 33) && !viewModel.isFunction() && viewModel.mWeightInfo.isStable()) {
                        if (viewModel.recognizeCount >= 1) {// 进行自动打单
                            onProductSelected(resultBean.getProducts().get(0));
                        }
                    }
                }
            }

        });

        // 更新提示多个
        viewModel.getUpdateAppTipsMultiEvent().observe(this, new Observer<ReusableMessage>() {
            @Override
            public void onChanged(ReusableMessage reusableMessage) {
                // 显示
                showAppTips(reusableMessage);
            }
        });

        // 更新重量信息多个
        viewModel.getUpdateWeightInfoMultiEvent().observe(this, new Observer<SFScaleWeightInfo>() {

            private boolean firstUpdate = true;

            @Override
            public void onChanged(SFScaleWeightInfo info) {
                // The weight text is white when the weight is not below zero and neither overload
                // nor underload is flagged; otherwise it is red (0xFFED462F). A weight of exactly
                // 0.0 counts as normal.
                recognizeAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), true);
                if (!(info.getScaleWeight() < 0.0) && !info.isOverload() && !info.isUnderLoad()) {
                    binding.arcTvWeight.setTextColor(0xFFFFFFFF);
                } else {
                    binding.arcTvWeight.setTextColor(0xFFED462F);
                }
                // presentation is the secondary display and may be null, so every update to it
                // here is guarded.
                if (presentation != null) {
                    presentation.setWeight(info);
                }
            }
        });

        // 重置识别状态 多个
        viewModel.getResetRecognizeStatusMultiEvent().observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean event) {
                // Only a true event resets the screen. It clears the keyboard input, the search
                // text and the selected-product panel. A false event does nothing.
                if (event) {
                    // 清空键盘上一次输入
                    keyboardFragment.clearInput(false);

                    viewModel.searchText.set("");

                    clearSelectedProduct();
                }
            }
        });

        viewModel.getResetModifyPriceViewStatusSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true refreshes the checked states in the quick-operation fragment.
                if (aBoolean) {
                    quickOperationFragment.refreshCheckedStates();
                }
            }
        });

        // 单个连打 单个
        viewModel.getQuickFunctionMultiProductSwitchSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Entering multi-product mode loads the view model's list into the adapter and
                // shows the panel. Leaving it hides the panel and clears the tips. In both cases
                // the quick-operation fragment refreshes its multi-product state.
                if (viewModel.isMultiProductFlag()) {
                    multiProductAdapter.setProducts(viewModel.getMultiProductList());
                    binding.arcClMultiProduct.setVisibility(View.VISIBLE);
                } else {
                    binding.arcClMultiProduct.setVisibility(View.INVISIBLE);
                    showAppTips(null);
                }
                quickOperationFragment.refreshMultiProductState();
            }
        });

        // 单个连打列表 单个
        viewModel.getQuickFunctionMultiProductListChangedSingleEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Re-sets the whole list on every change notice instead of notifying single rows.
                multiProductAdapter.setProducts(viewModel.getMultiProductList());
            }
        });

        // 置零 单个
        viewModel.getWeightZeroSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True clears input, search text, list and selected panel, shows the empty image
                // and sends null to the secondary display. False sends a WeightPrinterBean built
                // with 2 to the secondary display and hides the empty image.
                if (aBoolean) {
                    // 清空键盘上一次输入
                    keyboardFragment.clearInput(false);

                    viewModel.searchText.set("");
                    binding.arcIvEmpty.setVisibility(View.VISIBLE);

                    recognizeAdapter.updateData(null);

                    if (presentation != null) {// 更新副屏显示
                        presentation.setData(null);
                    }

                    // 隐藏已选、价格界面
                    clearSelectedProduct();
                } else {
                    if (presentation != null) {// 更新副屏显示
                        presentation.setData(new WeightPrinterBean(2));
                    }
                    binding.arcIvEmpty.setVisibility(View.INVISIBLE);
                }
            }
        });

        // 更新交易数据信息 单个
        viewModel.getUpdateTransferInfoEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Formats the transaction count the same way updateInfoView does. It then posts
                // two sticky DataAcquisitionEvents keyed "trans_product_time" and "product_num"
                // carrying the same values.
                String tips = AppMethods.getStringRes(R.string.weighing_num2);
                String tipNum = String.format(tips, FragmentNavigator.getTransactionCount() + "");
                binding.arcTvTransCount.setText(tipNum);
                binding.arcTvTransTime.setText(AppMethods.getStringRes(R.string.weighing_time) + "：" + viewModel.scaleTransferTime);
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("trans_product_time", viewModel.scaleTransferTime, SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("product_num", FragmentNavigator.getTransactionCount() + "", SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));
            }
        });

        //显示打印信息 单个
        viewModel.getProductPrintMultiEvent().observe(this, new Observer<WeightPrinterBean>() {
            @Override
            public void onChanged(WeightPrinterBean printBean) {
                // A null print bean is ignored. Otherwise the selected-product panel replaces the
                // list and the secondary display gets the same bean.
                if (printBean == null) {
                    return;
                }
                showSelectedProduct(printBean);
                if (presentation != null) {//更新副屏显示交易信息
                    presentation.setData(printBean);
                }
            }
        });

    }

    /**
     * Only toggles the network-status view. updateInfoView disables that view at startup when
     * there is no connection, and this listener enables it once one appears.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            binding.arcTvNetworkStatus.setEnabled(false);
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            binding.arcTvNetworkStatus.setEnabled(true);
        }
    };

    public final void initComponents() {
        // The tabs are built first. setupBottomButtons may call setShrink, which writes to the
        // pager's visibility.
        updateTabsAndBottomButtons();
        setupBottomButtons();
    }

    /**
     * Acts on viewModel.mMarketProductBean, the currently selected product. A menu product goes
     * straight to the photo screen if product images are enabled. Any other product gets an action
     * sheet whose extra items depend on FragmentNavigator.getActionFlags.
     */
    public final void showMoreActions() {
        if (FragmentNavigator.isMenuProduct(viewModel.mMarketProductBean)) {
            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                return;
            }

            // Set before the camera views are hidden and the photo screen starts, so onResume
            // knows to restore them.
            returningFromPhoto = true;

            binding.arcSvCamera.setVisibility(View.GONE);
            binding.arcFlCamera.setVisibility(View.GONE);

            Intent intent = new Intent(CustomRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
            intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
            // Position -1 means no list row. The UpdateProductImageEvent handler refreshes a row
            // only for positions of 0 or more.
            intent.putExtra("position", -1);
            startActivity(intent);
        } else {
            boolean[] actionFlags = FragmentNavigator.getActionFlags(viewModel.mMarketProductBean);

            ActionSheetDialog dialog = new ActionSheetDialog(activity).build().setTitle(AppMethods.getStringRes(R.string.moreActions)).setSelectedItem("").setCancelText(AppMethods.getStringRes(R.string.cancel));

            // The image-setting check is repeated at click time, because the sheet can stay open
            // while settings change.
            dialog.addItem(AppMethods.getStringRes(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                        return;
                    }

                    returningFromPhoto = true;

                    binding.arcSvCamera.setVisibility(View.GONE);
                    binding.arcFlCamera.setVisibility(View.GONE);

                    Intent intent = new Intent(CustomRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
                    intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
                    intent.putExtra("position", -1);
                    startActivity(intent);
                }
            });

            // actionFlags[1] to actionFlags[4] each enable one optional item; the photo item is always offered.
            if (actionFlags[1]) {
                dialog.addItem(AppMethods.getStringRes(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Changes the pricing unit of the selected product in the view model.
                        viewModel.updateMarketProductUnit(viewModel.mMarketProductBean);
                    }
                });
            }

            if (actionFlags[2]) {
                dialog.addItem(AppMethods.getStringRes(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.showCopyWeightProductDialog();
                    }
                });
            }

            if (actionFlags[3]) {
                dialog.addItem(AppMethods.getStringRes(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Adds the selected product to the hot-search collection.
                        hotSearchFragment.addCollectedProduct(viewModel.mMarketProductBean);
                    }
                });
            }

            if (actionFlags[4]) {
                dialog.addItem(AppMethods.getStringRes(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Starts quick learning for the selected product's PLU number.
                        QuickLearningActivity.start(activity, viewModel.mMarketProductBean.getPluNo());
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * Same flow as showMoreActions, but for a long-pressed list row and its position. It differs
     * in a few ways: switching pricing also refreshes hot search, and the copy and collect items
     * first store the bean in the view model. actionFlags[5] also adds an item that enables or
     * disables sale.
     */
    public final void showProductActions(MarketProductBean bean, int position) {
        if (FragmentNavigator.isMenuProduct(bean)) {
            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                return;
            }

            returningFromPhoto = true;

            binding.arcSvCamera.setVisibility(View.GONE);
            binding.arcFlCamera.setVisibility(View.GONE);

            Intent intent = new Intent(CustomRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
            intent.putExtra("marketProductBean", new Gson().toJson(bean));
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            boolean[] actionFlags = FragmentNavigator.getActionFlags(bean);

            ActionSheetDialog dialog = new ActionSheetDialog(activity).build().setTitle(AppMethods.getStringRes(R.string.moreActions)).setSelectedItem("").setCancelText(AppMethods.getStringRes(R.string.cancel));

            dialog.addItem(AppMethods.getStringRes(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                        return;
                    }

                    returningFromPhoto = true;

                    binding.arcSvCamera.setVisibility(View.GONE);
                    binding.arcFlCamera.setVisibility(View.GONE);

                    Intent intent = new Intent(CustomRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
                    intent.putExtra("marketProductBean", new Gson().toJson(bean));
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });

            if (actionFlags[1]) {
                dialog.addItem(AppMethods.getStringRes(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // After the unit changes, the hot-search fragment reloads so its entries
                        // show the new pricing.
                        viewModel.updateMarketProductUnit(bean);

                        hotSearchFragment.updateData();
                    }
                });
            }

            if (actionFlags[2]) {
                dialog.addItem(AppMethods.getStringRes(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // showCopyWeightProductDialog takes no argument, so the long-pressed bean
                        // is stored in the view model first. It acts on that bean, not on the
                        // previously selected one.
                        viewModel.mMarketProductBean = bean;
                        viewModel.showCopyWeightProductDialog();
                    }
                });
            }

            if (actionFlags[3]) {
                dialog.addItem(AppMethods.getStringRes(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Stores the bean in the view model as the current product, then adds it
                        // to the collection.
                        viewModel.mMarketProductBean = bean;
                        hotSearchFragment.addCollectedProduct(bean);
                    }
                });
            }

            if (actionFlags[4]) {
                dialog.addItem(AppMethods.getStringRes(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        QuickLearningActivity.start(activity, bean.getPluNo());
                    }
                });
            }

            if (actionFlags[5]) {
                if (bean == null) {
                    return;
                }
                // The label depends on getIsSale. Disabling sale asks for confirmation first,
                // while enabling applies at once. In both cases the toast appears only when
                // setProductSaleState returns true.
                dialog.addItem(AppMethods.getStringRes(bean.getIsSale() ? R.string.product_can_not_Sale : R.string.enable_recognition), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (bean.getIsSale()) {
                            String tips = String.format(AppMethods.getStringRes(R.string.are_you_sure_to_disable_the_product), bean.getNameTextA());
                            MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), tips, AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                                @Override
                                public boolean onClick() {
                                    if (AppMethods.setProductSaleState(bean, false)) {//设置成功
                                        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_successful));
                                    }
                                    return true;
                                }
                            }, true, AppMethods.getStringRes(R.string.cancel), null);
                        } else {
                            if (AppMethods.setProductSaleState(bean, true)) {//设置成功
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.recognition_has_enabled_please_learn_about_this_product));
                            }
                        }
                    }
                });
            }

            dialog.show();
        }
    }

    public final void setupRecyclerLayout() {
        // Posted so flContent has been measured. columnCount is the floor of measured width over
        // dimen qb_px_400. For example, 2000/400 gives 5; 3000/400 gives 7, reduced to 6; 0 or 1
        // becomes 4. Multi-product mode then subtracts one, so 5 becomes 4. The lowest result is
        // 1.
        binding.arcRvContent.post(new Runnable() {
            @Override
            public void run() {
                float width = App.getInstance().getResources().getDimension(R.dimen.qb_px_400);
                int recyclerWidth = binding.flContent.getMeasuredWidth();
                columnCount = (int) (recyclerWidth / width);
                if (columnCount > 6) {
                    columnCount = columnCount - 1;
                }
                if (columnCount <= 1) {
                    columnCount = 4;
                }
                if (viewModel.isMultiProductFlag()) {
                    columnCount--;
                }
                // columnCount is not passed to the layout manager. It only drives paging and the
                // click-tracking text. Vertical scrolling is switched off, so the list only moves
                // sideways.
                SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(App.getInstance().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                binding.arcRvContent.setLayoutManager(layoutManager);
            }
        });
    }

    /**
     * The product is stored in the view model before processProductClick runs, because that call
     * takes no argument. Only beans whose result type is 16 (keyboard search) are added to
     * hot-search history. The bean can be null when a hot-search PLU is missing from ProductCache.
     */
    public final void onProductSelected(MarketProductBean marketProductBean) {
        Log.e("marketProductBean++++++++", new Gson().toJson(marketProductBean));
        viewModel.setMarketProductData(marketProductBean);
        viewModel.processProductClick();
        if (marketProductBean != null && marketProductBean.getResultType() == 16) {
            hotSearchFragment.addSearchProduct(marketProductBean);
        }
    }

    public SearchInputHandler getSearchInputHandler() {
        // One handler is created on first use and then reused for every keyboard fragment.
        if (searchInputHandler == null) {
            searchInputHandler = new SearchInputHandler();
        }
        return searchInputHandler;
    }

    public final void setupProductList() {
        // Stored crop points are loaded first. setupCropPoints may then supply device defaults,
        // and the camera view is linked to the crop view.
        binding.arcCivView.loadCropPoints("sp_crop_pt_view");
        setupCropPoints();

        binding.arcSvCamera.setCropPointView(binding.arcCivView);

        recognizeAdapter = new CustomRecognizeRecyclerAdapter(this);
        recognizeAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void onProductLongClicked(View rootView, MarketProductBean marketProductBean, int position) {
                // Recorded even in multi-product mode, so the touch listener still skips the click
                // that would follow the long press.
                longPressed = true;

                if (viewModel.isMultiProductFlag()) {
                    return;
                }

                showProductActions(marketProductBean, position);
            }

            @Override
            public void onProductClicked(View rootView, MarketProductBean marketProductBean, int position) {
                // Logs a tracking record before selection. The record holds the result type name,
                // the search-optimize setting, the product name, columnCount, the position and the
                // current search text.
                SearchInputGuard.checkInput(
                        new TrackSearchInput(
                                TrackSearchInputType.CLICK_PRODUCT,
                                "[type:" + SearchTypeNames.typeName(marketProductBean.getResultType()) +
                                        ", isOpen:" + SettingsConfig2.getInstance().getHelperSetting().getSearchingOptimize() +
                                        ", name:" + marketProductBean.getNameTextA() +
                                        ", column:" + columnCount +
                                        ", position:" + position +
                                        ", searchText:" + viewModel.searchText.get() + "]"));
                onProductSelected(marketProductBean);
            }
        });

        binding.arcIncludeSelectedProduct.cirrvClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected-product panel sets isWeightOverChangeBeforePrint and
                // selects the same product again.
                viewModel.isWeightOverChangeBeforePrint = true;
                onProductSelected(viewModel.mMarketProductBean);
            }
        });

        binding.arcIncludeSelectedProduct.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMoreActions();
                return true;
            }
        });

        // The adapter is built around the view model's own list. Deleting removes the item from
        // that list by position and then re-sets the adapter.
        multiProductAdapter = new CustomMultiProductAdapter(this, viewModel.getMultiProductList());
        multiProductAdapter.setItemClickListener(new CustomMultiProductAdapter.CustomMultiProductItemClickListener() {
            @Override
            public void onItemDeleteClick(View rootView, WeightPrinterBean item, int position) {
                viewModel.getMultiProductList().remove(position);
                multiProductAdapter.setProducts(viewModel.getMultiProductList());
            }
        });

        binding.arcTvMultiProductExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty batch exits multi-product mode at once. A non-empty batch asks for
                // confirmation first, because its items have not been printed.
                if (viewModel.getMultiProductList().isEmpty()) {
                    viewModel.setMultiProductFlag(false);
                    ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Exit_the_multi_product_one_batch_mode));
                } else {
                    MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.The_product_has_not_been_printed_yet), AppMethods.getStringRes(R.string.weight_text_dialog_ok), new MessageDialogUtils.DialogButtonClickListener() {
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

        binding.arcTvMultiProductPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.printMultiProductLabel();
            }
        });

        binding.arcIvEmpty.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the empty image toggles the "show_dev_info" preference, which
                // defaults to true, and shows or hides the info views to match.
                boolean temp = spUtils.getBoolean("show_dev_info", true);
                setInfoVisible(!temp);
                spUtils.put("show_dev_info", !temp);
                return false;
            }
        });

        // Runs after multiProductAdapter is created, because setupRecyclerTouch attaches it.
        setupRecyclerTouch();

        // Applies the stored preference at startup. The views stay visible when the preference is
        // true or not yet set.
        if (!spUtils.getBoolean("show_dev_info", true)) {
            setInfoVisible(false);
        }
    }

    public final void updateTabsAndBottomButtons() {
        // Clearing the list first lets reloadBottomViewPager call this again without duplicating
        // tabs. Each call creates new fragment instances and new listeners.
        fragmentList.clear();

        quickOperationFragment = CustomFragmentTabQuickOperation.newInstance("RecognizeViewModel");
        keyboardFragment = CustomFragmentTabKeyboard.newInstance();
        hotSearchFragment = CustomFragmentTabHotSearch.newInstance();

        quickOperationFragment.onEmptyHook();
        keyboardFragment.onCleanup();

        // The shared handler receives keyboard input, zero, tare and feed-paper actions.
        keyboardFragment.setInputListener(getSearchInputHandler());

        hotSearchFragment.configure(30, 5);
        hotSearchFragment.setOnItemClickListener(new CustomHotSearchAdapter.CustomHotSearchItemClickListener() {
            @Override
            public void onItemClick(View view, HotSearchProductBean hotSearchProductBean, int position, String searchText) {
                // Looks up the product by pluNo as a string key. A miss yields null, which is
                // passed on to onProductSelected.
                MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(hotSearchProductBean.pluNo));
                onProductSelected(marketProductBean);
            }
        });
        hotSearchFragment.setOnItemLongClickListener(new CustomHotSearchAdapter.CustomHotSearchItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, HotSearchProductBean item, int position, String searchText) {
                // Collection prompts appear only when the collection setting is on and the PLU
                // resolves to a cached product. Confirming flips the item's collection state.
                if (SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
                    MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(item.pluNo));
                    if (marketProductBean == null) {
                        return;
                    }
                    String tip = item.getIsCollection() ? "取消" : "收藏";

                    new AlertDialogBuilder2(activity)
                            .build()
                            .setTitle("提示")
                            .setMsg("是否要" + tip + marketProductBean.getNameTextA() + "商品？")
                            .setNegButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPosButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hotSearchFragment.updateCollection(item, !item.getIsCollection());
                                }
                            })
                            .show();
                }
            }
        });

        fragmentList.add(quickOperationFragment);
        fragmentList.add(keyboardFragment);

        // When the locale country is "CN", hot search becomes the third tab. Otherwise only two
        // tabs exist, and a stored index of 2 is reset to 1 so getTabAt below still finds a tab.
        // For example, stored 2 with country "US" resets to 1, the keyboard tab.
        boolean isEnglish = getResources().getConfiguration().locale.getCountry().equals("CN");

        if (isEnglish) {
            fragmentList.add(hotSearchFragment);
        } else if (spUtils.getInt("sp_pinyin_pager", 1) == 2) {
            spUtils.put("sp_pinyin_pager", 1);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Old pager and tab listeners are removed before new ones are added, so rebuilding does
        // not stack listeners.
        binding.arcVpContent.clearOnPageChangeListeners();
        binding.arcVpContent.setAdapter(adapter);
        binding.arcVpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.arcTlQuickSearch));

        binding.arcTlQuickSearch.clearOnTabSelectedListeners();
        binding.arcTlQuickSearch.setupWithViewPager(binding.arcVpContent);

        // The stored tab, by default 1 (the keyboard), is selected before the listener below is
        // added. Restoring it therefore neither rewrites the preference nor calls setShrink.
        binding.arcTlQuickSearch.getTabAt(spUtils.getInt("sp_pinyin_pager", 1)).select();
        binding.arcTlQuickSearch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change is saved for the next rebuild and expands a collapsed pager.
                // Reselecting the current tab also expands it.
                spUtils.put("sp_pinyin_pager", tab.getPosition());
                setShrink(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setShrink(false);
            }
        });
    }

    public final void setupCropPoints() {
        // Default crop corners are supplied only on DEVICE_SONGDA. The coordinates are fractions
        // of the view size, in the order top-left, top-right, bottom-left, bottom-right by their
        // values.
        if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_SONGDA) {
            SFPoint point1 = new SFPoint(0.046296295f, 0.20164609f);
            SFPoint point2 = new SFPoint(0.90123457f, 0.21399178f);
            SFPoint point3 = new SFPoint(0.018518519f, 0.9958848f);
            SFPoint point4 = new SFPoint(0.9845679f, 0.9794239f);
            binding.arcCivView.setDefaultPoints(point1, point2, point3, point4);
        }
    }

    public final void setupRecyclerTouch() {
        setupRecyclerLayout();

        // Fires a click on the row under the finger when the lift is less than 50 px from the
        // touch-down on both axes and no long press happened. For example, down at (100,200) and
        // up at (130,240) clicks; up at (100,260) does not. Move events are never intercepted, so
        // scrolling still works.
        binding.arcRvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float downX, downY, upX, upY;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    longPressed = false;
                    downX = e.getX();
                    downY = e.getY();
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {//不屏蔽滚动事件
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    upX = e.getX();
                    upY = e.getY();

                    if (!longPressed && Math.abs(downY - upY) < 50 && Math.abs(downX - upX) < 50) {
                        View childView = rv.findChildViewUnder(upX, upY);
                        if (childView != null) {
                            childView.performClick();
                            // Returning true intercepts this up event, so the synthesized
                            // performClick is the one click the row gets.
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        binding.arcRvContent.setAdapter(recognizeAdapter);

        // multi product
        binding.arcRvMultiProduct.setLayoutManager(new LinearLayoutManager(this));
        binding.arcRvMultiProduct.setAdapter(multiProductAdapter);
    }

    /**
     * Moves back one page and clamps at 1, where the previous button is disabled. The next button
     * is enabled whenever there is more than one page of items. It scrolls to the first item of
     * the page: with columnCount 4, page 2 starts at position 4.
     */
    public final void goPreviousPage() {
        currentPage--;
        if (currentPage <= 1) {
            currentPage = 1;
            setPreEnabled(false);
        }
        setNextEnabled(recognizeAdapter.getItemCount() > columnCount);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.arcRvContent.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * columnCount, 0);
        }
    }

    /**
     * Moves forward one page and clamps at totalPages, where the next button is disabled. The
     * previous button is enabled whenever the list has items. For example, 10 items and 4 columns
     * give 3 pages, and page 3 scrolls to position 8.
     */
    public final void goNextPage() {
        currentPage++;
        if (currentPage >= totalPages) {
            currentPage = totalPages;
            setNextEnabled(false);
        }
        setPreEnabled(recognizeAdapter.getItemCount() > 0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.arcRvContent.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * columnCount, 0);
        }
    }

    public void setupWindow() {
        // Makes the window translucent and lets it draw under the system bars. Sticky immersive
        // mode hides the navigation bar, and on API 30+ the decor view no longer fits the system
        // windows.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        }
    }

    /**
     * Can be called from any thread. The rebuild runs on the UI thread, and the checked states are
     * refreshed on the new quick-operation fragment.
     */
    public void reloadBottomViewPager() {
        AppMethods.logInfo("CustomRecognizeActivity reloadBottomViewPager position:" + spUtils.getInt("sp_pinyin_pager", 1));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.arcVpContent.clearOnPageChangeListeners();
                binding.arcTlQuickSearch.clearOnTabSelectedListeners();

                updateTabsAndBottomButtons();
                quickOperationFragment.refreshCheckedStates();
            }
        });
    }

    /**
     * Returns to page 1 at item 0 and computes totalPages as count over columnCount, rounded up.
     * For example, 9 items over 4 columns gives 2 with remainder 1, so 3 pages. Zero items give 0
     * pages with both buttons disabled.
     */
    public final void resetPaging() {
        currentPage = 1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.arcRvContent.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * columnCount, 0);
        }
        totalPages = recognizeAdapter.getItemCount() / columnCount;
        if (recognizeAdapter.getItemCount() % columnCount != 0) {
            totalPages++;
        }
        setPreEnabled(false);
        setNextEnabled(recognizeAdapter.getItemCount() > columnCount);
    }

    /**
     * Sets both the enabled state and the icon (white or gray), so the look always matches the
     * button's state.
     */
    public final void setPreEnabled(boolean enable) {
        binding.arcLlPre.setEnabled(enable);
        if (enable) {
            binding.arcIvPre.setBackgroundResource(R.mipmap.left_white);
        } else {
            binding.arcIvPre.setBackgroundResource(R.mipmap.left_gray);
        }
    }

    public final void setNextEnabled(boolean enable) {
        binding.arcLlNext.setEnabled(enable);
        if (enable) {
            binding.arcIvNext.setBackgroundResource(R.mipmap.right_white);
        } else {
            binding.arcIvNext.setBackgroundResource(R.mipmap.right_gray);
        }
    }

    /**
     * Shows maximum capacity, minimum capacity and division from the app data settings, separated
     * by spaces.
     */
    public final void updateScaleDesc() {
        binding.tvScaleDesc.setText(" " + SettingsConfig2.getInstance().getAppDataSetting().getMaximumCapacity() + "   " + SettingsConfig2.getInstance().getAppDataSetting().getMinimumCapacity() + "   " + SettingsConfig2.getInstance().getAppDataSetting().getDivision());
    }

    /**
     * Hiding the button also expands the pager, so it cannot stay collapsed with no control left
     * to reopen it.
     */
    public final void setShrinkVisible(boolean show) {
        if (show) {
            binding.arcLlShrink.setVisibility(View.VISIBLE);
        } else {
            setShrink(false);

            binding.arcLlShrink.setVisibility(View.INVISIBLE);
        }
    }

    public final void setupBottomButtons() {
        binding.arcLlShrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the collapsed state held in initialized and applies it through setShrink,
                // which also saves it.
                initialized = !initialized;
                setShrink(initialized);
            }
        });

        binding.arcLlReRecognize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.reRecognize();
            }
        });

        // Both page buttons start disabled until resetPaging runs on the first result.
        setPreEnabled(false);
        setNextEnabled(false);

        // A pinned keyboard hides the shrink button, which keeps the pager expanded.
        setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());
    }

    /**
     * Does the reverse of showSelectedProduct: it unbinds the bean, hides the panel and shows the
     * list again.
     */
    public final void clearSelectedProduct() {
        binding.arcIncludeSelectedProduct.setMarketProductBean(null);
        binding.arcFlSelectedProduct.setVisibility(View.INVISIBLE);
        binding.arcRvContent.setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the UI thread so view-model callbacks on background threads can call it. Null
     * clears the tip text and icon. Otherwise the text is shown, and when the flag is set it is
     * also toasted. Code 1 gives a long toast with the lite sound, code 2 a short toast with the
     * ok sound, and any other code a short toast with no sound.
     */
    public final void showAppTips(ReusableMessage tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tips == null) {
                    viewModel.appTips.set("");
                    binding.arcIvTipsIcon.setVisibility(View.INVISIBLE);
                    return;
                }

                String message = tips.text;
                boolean showToast = tips.flag;
                int level = tips.code;

                viewModel.appTips.set(message);
                binding.arcIvTipsIcon.setVisibility(View.VISIBLE);

                if (showToast) {
                    if (level == 1) {
                        App.playLiteSound();
                        ToastUtil.showLongToast(message);
                        App.stopSound();
                    } else if (level == 2) {
                        App.playOkSound();
                        ToastUtil.showShortToast(message);
                        App.stopSound();
                    } else {
                        ToastUtil.showShortToast(message);
                    }
                }
            }
        });
    }

    /**
     * Replaces the list with the panel for the printed product and fills in total and unit price.
     * The image setting decides between photo plus name and a title-only layout.
     */
    public final void showSelectedProduct(WeightPrinterBean bean) {
        binding.arcRvContent.setVisibility(View.INVISIBLE);
        MarketProductBean productBean = bean.productBean;
        binding.arcFlSelectedProduct.setVisibility(View.VISIBLE);
        // The empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the views below.
        binding.arcFlSelectedProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.arcIncludeSelectedProduct.setMarketProductBean(productBean);
        binding.arcIncludeSelectedProduct.cirrvTvTotalPrice.setText(bean.getTotalPrice() + "");
        binding.arcIncludeSelectedProduct.cirrvTvUnitPrice.setText(productBean.getPriceYuan() + "");

        if (SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            binding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.VISIBLE);
            binding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.GONE);
            binding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.VISIBLE);
            binding.arcIncludeSelectedProduct.cirrvTvName.setVisibility(View.VISIBLE);
        } else {
            binding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
            binding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
            binding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
            binding.arcIncludeSelectedProduct.cirrvTvName.setVisibility(View.GONE);
        }

        // The tare line is hidden when the product's tare number is 0.
        if (productBean.getTareNoA() == 0) {
            binding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.GONE);
        } else {
            binding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.VISIBLE);
        }
    }

    public final void setInfoVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the layout space, so neighboring views do not shift
        // when the info is toggled.
        binding.arcTvTransCount.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.arcTvTransTime.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.arcTvVersionNo.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.arcTvIpAddress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.arcTvLicenseNo.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateInfoView() {
        // The whole body is wrapped in try/catch, so a failure in any lookup is logged and leaves
        // the remaining fields unset instead of crashing resume.
        try {
            String tips = AppMethods.getStringRes(R.string.weighing_num2);
            String tipNum = String.format(tips, FragmentNavigator.getTransactionCount() + "");
            binding.arcTvTransCount.setText(tipNum);
            binding.arcTvTransTime.setText(AppMethods.getStringRes(R.string.weighing_time) + "：" + viewModel.scaleTransferTime);
            binding.arcTvVersionNo.setText(AppMethods.getStringRes(R.string.version) + "：" + AppMethods.getProductVersionString());
            binding.arcTvIpAddress.setText("IP：" + AppMethods.getClientIp());
            binding.arcTvSystemTimeHint.setText(AppMethods.getStringRes(R.string.system_time) + "：");
            binding.arcTvSystemTime.setFormat24Hour(AppMethods.getStringRes(R.string.system_time_format));

            // The license keeps its first and fourth dash-separated parts and masks the middle
            // two. For example, "AAAA-BBBB-CCCC-DDDD" becomes "AAAA-****-****-DDDD". With fewer
            // than four parts the index throws, is caught, and the unmasked id is shown.
            String id = AppMethods.getLicenseNo();
            if (!FragmentNavigator.isEmpty(id)) {
                try {// 去掉中间两段字符
                    id = AppMethods.getLicenseNo().split("-")[0] + "-****-****-" + AppMethods.getLicenseNo().split("-")[3];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.arcTvLicenseNo.setText(AppMethods.getStringRes(R.string.setting_authorization_management_license) + "：" + id);
            }
            // Only disables the view. Enabling is left to networkListener.onConnected.
            if (!NetworkUtils.isConnected()) {
                binding.arcTvNetworkStatus.setEnabled(false);
            }
        } catch (Throwable e) {
            AppMethods.logInfo("CustomRecognizeActivity updateInfoView exception:" + e.getMessage());
        }
    }

    public final void setShrink(boolean shrink) {
        // Keeps initialized and the "sp_shrink" preference in step with the view. When collapsed,
        // the pager is GONE and the label offers expand; when expanded, the label offers contract.
        initialized = shrink;
        if (shrink) {
            binding.arcTvShrink.setText(AppMethods.getStringRes(R.string.expand));
            binding.arcVpContent.setVisibility(View.GONE);
        } else {
            binding.arcTvShrink.setText(AppMethods.getStringRes(R.string.contract));
            binding.arcVpContent.setVisibility(View.VISIBLE);
        }
        spUtils.put("sp_shrink", shrink);
    }

    /**
     * The check runs on the caller's thread and skips a tab that is already selected. The select
     * itself is posted to the UI thread.
     */
    public final void selectTab(int pos) {
        if (binding.arcTlQuickSearch.getSelectedTabPosition() == pos) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.arcTlQuickSearch.getTabAt(pos).select();
            }
        });
    }

    public void onClick(View v) {
        // Dispatches by view id. Previous and next page through results, and delete clears both
        // keyboard input and search text. Search expands the pager and jumps to tab 1, the
        // keyboard. More leaves multi-product mode before opening the function menu.
        switch (v.getId()) {
            case R.id.arc_ll_pre:
                goPreviousPage();
                break;

            case R.id.arc_ll_next:
                goNextPage();
                break;

            case R.id.iv_search_delete:
                keyboardFragment.clearInput(true);
                viewModel.searchText.set("");
                break;

            case R.id.arc_tv_search:
                setShrink(false);
                selectTab(1);
                break;

            case R.id.arc_fl_more:
                viewModel.setMultiProductFlag(false);
                showMoreFunction(binding.arcFlMore);
                break;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_recognize_custom;
    }

    /**
     * Receives the keyboard fragment's callbacks. Search runs on ProductCache.executor, and the
     * result is delivered through postValue, so the result observer handles it on the main thread.
     */
    public class SearchInputHandler implements CustomFragmentTabKeyboard.ProcessSearchInputListener {
        @Override
        public void processSearchInput(String searchText) {
            ProductCache.executor.execute(new Runnable() {
                @Override
                public void run() {
                    ProductResultBean productResultBean = new ProductResultBean();
                    productResultBean.searchText = searchText;
                    // Empty input shows the full product list as type 17. Non-empty input ends up
                    // as type 16 after the search and the score sort.
                    if (TextUtils.isEmpty(searchText)) {//空
                        SearchInputGuard.checkInput(
                                new TrackSearchInput(
                                        TrackSearchInputType.SEARCH_INPUT_EMPTY, ""));
                        productResultBean.setProducts(viewModel.getProductList());
                        productResultBean.type = 17;
                    } else {//非空
                        // parseInt decides the search kind. Digits within int range use number
                        // search, and anything else, including "ab" or "99999999999", goes to the
                        // catch and uses letter search. An exception thrown by searchByNumber also
                        // falls through to letter search.
                        try {
                            App.prepareSearch();
                            Integer.parseInt(searchText);
                            App.searchByNumber(searchText, true, viewModel.productList);
                            SearchInputGuard.checkInput(
                                    new TrackSearchInput(
                                            TrackSearchInputType.SEARCH_INPUT_NUMBER, searchText));
                        } catch (Exception e) {
                            App.searchByLetter(searchText, viewModel.productList);
                            SearchInputGuard.checkInput(
                                    new TrackSearchInput(
                                            TrackSearchInputType.SEARCH_INPUT_LETTER, searchText));
                        }

                        // Each product in viewModel.productList takes meanSimsResult from the map
                        // entry with the same PLU, or 0 if there is none. The list is then sorted
                        // by that score, highest first: 0.8, 0, 0.5 becomes 0.8, 0.5, 0. List.sort
                        // is stable, so equal scores keep the search order. With a null or empty
                        // map, the search order stays as it is.
                        final Map<String, MarketProductBean> map = viewModel.getProductMap();
                        if (map != null && !map.isEmpty()) {
                            viewModel.productList.parallelStream().forEach(new Consumer<MarketProductBean>() {
                                @Override
                                public void accept(MarketProductBean marketProductBean) {
                                    MarketProductBean temp = map.get(String.valueOf(marketProductBean.getPluNo()));
                                    if (temp != null) {
                                        marketProductBean.setMeanSimsResult(temp.meanSimsResult);
                                    } else {
                                        marketProductBean.setMeanSimsResult(0D);
                                    }
                                }
                            });
                            viewModel.productList.sort(new Comparator<MarketProductBean>() {
                                @Override
                                public int compare(MarketProductBean o1, MarketProductBean o2) {
                                    if (o1.getMeanSimsResult() > o2.getMeanSimsResult()) {
                                        return -1;
                                    } else if (o1.getMeanSimsResult() < o2.getMeanSimsResult()) {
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
        public void processSetZeroClick() {
            viewModel.setZero();
        }

        @Override
        public void processSetTareClick() {
            viewModel.modifyInputTare(false);
        }

        @Override
        public void processFeedPaperClick() {
            SFPrinterParam printerParam = new SFPrinterParam();
            viewModel.printEmptyPage(printerParam);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppMethods.logInfo("CustomRecognizeActivity onDestroy :");
        // Balances the registration made in initPresentations.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpgradeModelEvent event) {
        Log.e("UpgradeModelEvent:code=", event.code + "\nmsg=" + event.message);
        // Upgrade progress is tracked by event code. 8193 toasts, shows the upgrading status and
        // clears the empty image background. 8195 and 8196 show the event's own message. 8194
        // opens a dialog whose confirm restarts the app, then shows the completed status. Each
        // branch also stores its text in ProductCache.upgradeStatus.
        switch (event.code) {
            case 8193:
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Detected_new_model_and_started_upgrading_the_model));
                ProductCache.upgradeStatus = AppMethods.getStringRes(R.string.Upgrading_model);
                binding.arcIvEmpty.setBackgroundColor(0);
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.upgradeStatus);
                break;
            case 8195:
                ProductCache.upgradeStatus = event.message;
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.upgradeStatus);
                break;
            case 8194:
                MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.Algorithm_model_upgrade_completed), AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        App.restartApp(false);
                        return false;
                    }
                }, true, AppMethods.getStringRes(R.string.cancel), null);

                ProductCache.upgradeStatus = AppMethods.getStringRes(R.string.The_model_upgrade_is_completed);
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.upgradeStatus);
                break;
            case 8196:
                ProductCache.upgradeStatus = event.message;
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.upgradeStatus);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Publishes this activity through the static ProductCache field on every resume.
        ProductCache.customRecognizeActivity = this;

        // Restores the camera views that were hidden before the photo screen started, and clears
        // the flag so the next resume skips this step.
        if (returningFromPhoto) {
            binding.arcSvCamera.setVisibility(View.VISIBLE);
            binding.arcCivView.setVisibility(View.VISIBLE);
            binding.arcFlCamera.setVisibility(View.INVISIBLE);

            returningFromPhoto = false;
        }

        showAppTips(null);

        // Settings may have changed while the activity was away, so the shrink button, info texts,
        // scale description, hot-search data and list rows are all refreshed. The null checks
        // cover resumes before these objects exist.
        setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());

        updateInfoView();

        updateScaleDesc();

        if (hotSearchFragment != null) {
            hotSearchFragment.updateData();
        }

        if (recognizeAdapter != null) {
            recognizeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppMethods.logInfo("CustomRecognizeActivity onStop :");
        if (quickOperationFragment != null) {
            // Clears the quick-operation fragment's pre-package flag whenever the screen stops.
            quickOperationFragment.applyPrePackageFlag(false);
        }
    }

    @Override
    public void refreshUi() {
        // The custom wallpaper is always tried first, and the configured style id is consulted
        // only when that throws. If the fallback also throws, the default backgrounds are applied
        // and a toast shows the error message.
        try {
            AppMethods.setCustomWallpaper(getResources(), binding.arcClRoot);
            binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_custom);
        } catch (Throwable e) {
            try {
                int backgroundStyleId = SettingsConfig2.getInstance().getDisplaySetting().getBackgroundStyleId();
                if (backgroundStyleId == SettingConfig2Emun.weightBackgroundImage.BLACK.getCode()) {
                    binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_black);
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_black);
                } else if (backgroundStyleId == SettingConfig2Emun.weightBackgroundImage.EYE_PROTECTION.getCode()) {
                    binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_eye_protection);
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_eye_protection);
                } else if (backgroundStyleId == SettingConfig2Emun.weightBackgroundImage.CUSTOM.getCode()) {
                    AppMethods.setCustomWallpaper(getResources(), binding.arcClRoot);
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_custom);
                } else {
                    binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_default);
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_default);
                }
            } catch (Throwable e1) {
                AppMethods.logException("CustomRecognizeActivity setBackgroundImage exception:", e1);
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.error_setting_background) + e1.getMessage());

                binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_default);
                binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_default);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateProductImageEvent event) {
        Log.e("event.Tag:", event.tag + "");
        // Only tag true acts. It refreshes the list row at a non-negative position and reloads the
        // selected panel's photo for the event's PLU.
        if (event.tag) {
            if (event.position >= 0) {
                recognizeAdapter.notifyItemChanged(event.position);
            }
            ProductImageBinding.loadProductImage(binding.arcIncludeSelectedProduct.cirrvIvPhoto, event.plu);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeRoleEvent event) {
        // A role change drops typed input and search text and resets the quick-operation checked
        // states.
        keyboardFragment.clearInput(false);// 清空键盘上一次输入
        viewModel.searchText.set("");
        quickOperationFragment.resetCheckedStates();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeftShowEvent event) {
        // Only tag true reloads the hot-search history.
        if (event.tag) {
            hotSearchFragment.reloadHistory();
        }
    }

}
