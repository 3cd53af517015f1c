/*
 * Drives a portrait weighing and recognition screen: the view model publishes product results,
 * weight readings, reset, print and multi-product events, and the observers set up in
 * initViewObservable swap the screen between a grid of candidate products and a single
 * selected-product card. Search tabs and hot-search items feed their results back through the same
 * product-result event, so searched and recognized products share one display path. Long presses
 * open action sheets that change photos, pricing, collections or sale state. The activity fields
 * hold shared state for shrink mode, the return from the photo screen and long-press suppression
 * of clicks.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.binding.ProductImageBinding;
import com.fensaza.event.ChangeRoleEvent;
import com.fensaza.event.LeftShowEvent;
import com.fensaza.event.UpdateProductImageEvent;
import com.fensaza.event.UpgradeModelEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.product.ProductResultBean;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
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
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabHotSearch;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabPinYinPort;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabQuickOperationPort;
import com.mitator.mealrecognition.mvp.view.MyGridLayoutManager;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityRecognizeCustomPortBinding;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity bound to the portrait recognition layout and RecognizeViewModel. Most view state is
 * held by the data binding, and product state lives in the view model.
 */
public class CustomRecognizePortActivity extends BaseCustomActivity<ActivityRecognizeCustomPortBinding, RecognizeViewModel> {

    /**
     * Grid adapter for candidate products. Its current result data is read back in handleResult to
     * decide whether a new result may replace it.
     */
    public CustomRecognizeRecyclerAdapter recognizeAdapter;
    /**
     * Pager pages in tab order: quick operation is index 0 and pinyin is index 1. The hot-search
     * page is index 2 and is added only for a CN locale.
     */
    public final List<BaseSFRawFragment> fragmentList = new ArrayList<>();
    public CustomFragmentTabQuickOperationPort quickOperationFragment;
    public CustomFragmentTabPinYinPort pinYinFragment;
    public CustomFragmentTabHotSearch hotSearchFragment;
    /**
     * Set just before launching ChangeProductPhotoDialogActivity, which also hides the camera
     * views. onResume uses it to restore those views once, then clears it.
     */
    public boolean returningFromPhoto;
    /**
     * True while the tab pager is collapsed. setShrink keeps it in step with the view and also
     * persists it under "sp_shrink".
     */
    public boolean shrinkState;
    /**
     * Set by a grid long-click and cleared on each ACTION_DOWN. The touch interceptor uses it so
     * that lifting the finger after a long press does not also fire a click.
     */
    public boolean longPressed;
    public CustomMultiProductAdapter multiProductAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_recognize_custom_port;
    }

    /**
     * Runs before initViews, so the static hot-search settings are in place before the hot-search
     * fragment is created. Those settings are 30 for the collect limit and 3 for the span count.
     */
    @Override
    public void initData() {
        super.initData();
        shrinkState = false;
        returningFromPhoto = false;
        // Static fields, so every CustomFragmentTabHotSearch instance sees these values. initTabs
        // also passes the same pair through configure.
        CustomFragmentTabHotSearch.maxCollectCount = 30;
        CustomFragmentTabHotSearch.spanCount = 3;
    }

    @Override
    public void initViews() {
        // The recycler and the adapters are built first, because the search listeners set up in
        // initTabs rely on the view model these adapters read from.
        initRecyclerAndSelected();
        initTabsAndListeners();
    }

    public final void initTabsAndListeners() {
        initTabs();
        initShrinkListeners();
    }

    public final void initShrinkListeners() {
        // Toggles collapse of the tab pager. setShrink writes the field again and persists the new
        // state.
        dataBinding.arcpLlShrink.setOnClickListener(view -> {
            shrinkState = !shrinkState;
            setShrink(shrinkState);
        });
        dataBinding.arcpLlReRecognize.setOnClickListener(v ->
                viewModel.reRecognize());

        // The toggle is shown only when the pin-keyboard setting is off. setShrinkVisible takes
        // the negated setting.
        setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());
    }

    public final void initRecyclerAndSelected() {
        // The saved crop area must be restored before the camera view is handed the crop view, so
        // that the camera starts from the persisted region.
        dataBinding.arcpCivView.restoreCropArea("sp_crop_pt_view");
        dataBinding.arcpSvCamera.setCropPointView(dataBinding.arcpCivView);
        recognizeAdapter = new CustomRecognizeRecyclerAdapter(this);
        recognizeAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void onProductClicked(View view, MarketProductBean productData, int position) {
                selectProduct(productData);
            }

            @Override
            public void onProductLongClicked(View view, MarketProductBean productData, int position) {
                longPressed = true;
                if (viewModel.isMultiProductFlag()) {
                    return;
                }
                showProductActions(productData, position);
            }
        });

        // Tapping the selected-product card selects the same product again, with the
        // weight-change-before-print flag raised on the view model.
        dataBinding.arcpIncludeSelectedProduct.cirrvClRoot.setOnClickListener(view -> {
            viewModel.isWeightOverChangeBeforePrint = true;
            selectProduct(viewModel.mMarketProductBean);
        });

        dataBinding.arcpIncludeSelectedProduct.cirrvClRoot.setOnLongClickListener(view -> {
            showMoreActions();
            return true;
        });

        multiProductAdapter = new CustomMultiProductAdapter(this, viewModel.getMultiProductList());
        multiProductAdapter.setItemClickListener(new CustomMultiProductAdapter.CustomMultiProductItemClickListener() {
            @Override
            public void onItemDeleteClick(View view, WeightPrinterBean productData, int position) {
                viewModel.getMultiProductList().remove(position);
                multiProductAdapter.setProducts(viewModel.getMultiProductList());
            }
        });

        // An empty batch exits multi-product mode at once. A non-empty batch first asks for
        // confirmation, because its labels have not been printed yet.
        dataBinding.arcpTvMultiProductExit.setOnClickListener(view -> {
            List<WeightPrinterBean> multiProduct = viewModel.getMultiProductList();
            if (multiProduct.isEmpty()) {
                viewModel.setMultiProductFlag(false);
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Exit_the_multi_product_one_batch_mode));
            } else {
                MessageDialogUtils.showMessageDialog(context, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.The_product_has_not_been_printed_yet), AppMethods.getStringRes(R.string.weight_text_dialog_ok), new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        viewModel.setMultiProductFlag(false);
                        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Exit_the_multi_product_one_batch_mode));
                        return false;
                    }
                }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
            }
        });

        dataBinding.arcpTvMultiProductPrint.setOnClickListener(view -> viewModel.printMultiProductLabel());

        initRecyclerView();
    }

    public final void initRecyclerView() {
        // Starts with at most five columns. handleResult later recalculates the count from the
        // number of results.
        applyColumnCount(5);
        dataBinding.arcpRvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            public float downX, downY, upX, upY;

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
                    if (!longPressed) {
                        if (Math.abs(downY - upY) < 50 && Math.abs(downX - upX) < 50) {
                            View clickView = rv.findChildViewUnder(upX, upY);
                            if (clickView != null) {
                                // Returning true makes RecyclerView take over the rest of the
                                // gesture, so the child gets the click only from this
                                // performClick.
                                clickView.performClick();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
        dataBinding.arcpRvContent.setAdapter(recognizeAdapter);
        dataBinding.arcpRvMultiProduct.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.arcpRvMultiProduct.setAdapter(multiProductAdapter);
    }

    /**
     * Clamps the grid columns to the lesser of the requested count and what fits the content
     * width. It also sizes the grid and the selected card to match.
     */
    public final void applyColumnCount(int column) {
        // A request of zero, such as an empty result list, is treated as one column.
        if (column == 0) {
            column = 1;
        }
        final int maxColumn = column;
        // Posted so the measured width of flContent is read after layout. Before the first layout
        // pass it is 0.
        dataBinding.arcpRvContent.post(new Runnable() {
            @Override
            public void run() {
                float dimension = App.getInstance().getResources().getDimension(R.dimen.qb_px_350);
                int totalWidth = dataBinding.flContent.getMeasuredWidth();
                // Columns that fit at the dimension qb_px_350. For example, a width of 1080 and a
                // dimension of 150 give 7. That is above 6, so it becomes 6, and the minimum with
                // a requested 5 gives 5 columns.
                int columnParam = (int) (totalWidth / dimension);
                if (columnParam > 6) {
                    columnParam -= 1;
                }
                if (columnParam <= 1) {
                    columnParam = 1;
                }
                columnParam = Math.min(columnParam, maxColumn);
                ViewGroup.LayoutParams layoutParams = dataBinding.arcpRvContent.getLayoutParams();
                // Width by column count, for a total width of 1080: one column gives 960, two
                // columns give 1080 × 0.8 − 60 = 804, and three or more give 1020.
                if (columnParam == 1) {
                    layoutParams.width = totalWidth - 120;
                } else if (columnParam == 2) {
                    layoutParams.width = (int) (totalWidth * 0.8 - 60);
                } else

                {
                    layoutParams.width = totalWidth - 60;
                }
                dataBinding.arcpRvContent.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = dataBinding.arcpFlSelectedProduct.getLayoutParams();
                // The selected-product card always takes 80% of the content width, whatever the
                // column count.
                layoutParams1.width = (int) (totalWidth * 0.8);
                dataBinding.arcpFlSelectedProduct.setLayoutParams(layoutParams1);
                // A new grid manager is built on each call so the span count takes effect.
                // Horizontal scrolling is turned off and vertical scrolling left on.
                MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(App.getInstance().getApplicationContext(), columnParam) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                };
                dataBinding.arcpRvContent.setLayoutManager(gridLayoutManager);
            }
        });
    }

    /**
     * Builds the three search fragments and wires their callbacks into the view model. It then
     * fills the pager and restores the last chosen tab.
     */
    public final void initTabs() {
        quickOperationFragment = CustomFragmentTabQuickOperationPort.newInstance("RecognizeViewModel");
        pinYinFragment = CustomFragmentTabPinYinPort.newInstance();
        hotSearchFragment = CustomFragmentTabHotSearch.newInstance();

        quickOperationFragment.initInputManager();
        quickOperationFragment.setSearchInputListener(new CustomFragmentTabQuickOperationPort.ProcessSearchInputListener() {
            @Override
            public void processSearchInput(String text) {
                ProductResultBean productResultBean = new ProductResultBean();
                productResultBean.searchText = text;
                if (TextUtils.isEmpty(text)) {
                    productResultBean.setProducts(viewModel.getProductList());
                    productResultBean.type = 17;
                } else {
                    App.resetSearchResult();
                    if (text.contains(".")) {
                        App.searchProducts(text, viewModel.productList);
                    } else {
                        App.matchProducts(text, true, viewModel.productList);
                    }
                    productResultBean.setProducts(viewModel.productList);
                    productResultBean.type = 16;
                }

                // Posting through the view model event sends search results through the same
                // observer as recognition results, which also clears the selected card.
                viewModel.getProductResultUpdateMultiEvent().setValue(productResultBean);
            }
        });
        pinYinFragment.initListener();
        pinYinFragment.setProcessSearchInputListener(new CustomFragmentTabPinYinPort.ProcessSearchInputListener() {
            @Override
            public void processSearchInput(String text) {
                ProductResultBean productResultBean = new ProductResultBean();
                productResultBean.searchText = text;
                if (TextUtils.isEmpty(text)) {
                    productResultBean.setProducts(viewModel.getProductList());
                    productResultBean.type = 17;
                } else {
                    App.resetSearchResult();
                    App.searchProducts(text, viewModel.productList);
                    productResultBean.setProducts(viewModel.productList);
                    productResultBean.type = 16;
                }

                viewModel.getProductResultUpdateMultiEvent().setValue(productResultBean);
            }
        });


        hotSearchFragment.configure(30, 3);
        hotSearchFragment.setOnItemClickListener(new CustomHotSearchAdapter.CustomHotSearchItemClickListener() {
            @Override
            public void onItemClick(View view, HotSearchProductBean productData, int position, String text) {
                MarketProductBean data = ProductCache.ProductMap.get(String.valueOf(productData.pluNo));
                selectProduct(data);
            }
        });
        hotSearchFragment.setOnItemLongClickListener(new CustomHotSearchAdapter.CustomHotSearchItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, HotSearchProductBean hotBean, int position, String text) {
                boolean collection = SettingsConfig2.getInstance().getHelperSetting().getCollection();
                if (!collection) {
                    return;
                }

                MarketProductBean data = ProductCache.ProductMap.get(String.valueOf(hotBean.pluNo));
                if (data == null) {
                    return;
                }
                String add_delete;
                if (hotBean.getIsCollection()) {
                    // The prompt's verb depends on whether the item is already collected.
                    // Confirming flips that state.
                    add_delete = "取消";
                } else {
                    add_delete = "收藏";
                }
                AlertDialogBuilder2 builder2 = new AlertDialogBuilder2(context);
                builder2.build().setTitle("提示").setMsg("是否要" + add_delete + data.getNameTextA() + "商品？").setNegButton("取消", v -> {
                }).setPosButton("确定", v -> {
                    hotSearchFragment.updateCollection(hotBean, !hotBean.getIsCollection());
                }).show();
            }
        });
        fragmentList.add(quickOperationFragment);
        fragmentList.add(pinYinFragment);
        // When the hot-search tab is left out, a saved page index of 2 is moved back to 1. That
        // keeps the restored selection inside the two pages that exist.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            fragmentList.add(hotSearchFragment);
        } else { //如果非中文，默认显示拼音
            int position = spUtils.getInt("sp_pinyin_pager", 1);
            if (position == 2)
                spUtils.put("sp_pinyin_pager", 1);
        }
        TabPagerAdapter spPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        dataBinding.arcpVpContent.setAdapter(spPagerAdapter);

        // Pager swipes update the tab strip, and setupWithViewPager ties tab taps back to the
        // pager.
        dataBinding.arcpVpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(dataBinding.arcpTlQuickSearch));
        dataBinding.arcpTlQuickSearch.setupWithViewPager(dataBinding.arcpVpContent);
        // Page 1, the pinyin page, is used when nothing has been saved.
        int position = spUtils.getInt("sp_pinyin_pager", 1);
        TabLayout.Tab tabAt = dataBinding.arcpTlQuickSearch.getTabAt(position);
        tabAt.select();
        // Attached after the saved tab is selected, so the restore neither writes the preference
        // again nor resets shrink mode.
        dataBinding.arcpTlQuickSearch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the chosen page for the next launch, and expands the pager so the chosen
                // page is visible.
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

    /**
     * Updates the field, the toggle label and the pager visibility together, then persists the
     * state. Expanded is false, which shows the pager.
     */
    public final void setShrink(boolean shrinkState) {
        this.shrinkState = shrinkState;
        if (shrinkState) {
            dataBinding.arcpTvShrink.setText(AppMethods.getStringRes(R.string.expand));
            dataBinding.arcpVpContent.setVisibility(View.GONE);
        } else {
            dataBinding.arcpTvShrink.setText(AppMethods.getStringRes(R.string.contract));
            dataBinding.arcpVpContent.setVisibility(View.VISIBLE);
        }

        spUtils.put("sp_shrink", shrinkState);
    }

    /**
     * Resets product info, then binds the camera surface to the view model for preview.
     */
    @Override
    public void initPresentations() {
        super.initPresentations();
        viewModel.resetProductInfo();
        viewModel.bindPreviewView(dataBinding.arcpSvCamera);
        dataBinding.tvActivation.setOnClickListener(view -> {
            // 跳转到授权页面
            Intent intent = new Intent(context, AuthActivity.class);
            intent.putExtra("hasActivation", true);
            startActivity(intent);
        });
    }

    @Override
    public void initViewObservable() {
        // Every product result, recognized or searched, first drops the selected card and hides
        // the empty image, then goes to handleResult.
        viewModel.getProductResultUpdateMultiEvent().observe(this, new Observer<ProductResultBean>() {
            @Override
            public void onChanged(ProductResultBean productResultBean) {
                clearSelectedProduct();
                dataBinding.arcpIvEmpty.setVisibility(View.INVISIBLE);
                handleResult(productResultBean);
            }

            public final void handleResult(ProductResultBean productResultBean) {
                // A null result empties the grid. The customer-facing presentation, when present,
                // is given a WeightPrinterBean built with 1.
                if (productResultBean == null) {
                    recognizeAdapter.updateData(null);
                    if (presentation != null) {
                        presentation.setData(new WeightPrinterBean(1));
                    }
                    return;
                } else {
                    // The current weight is pushed into the adapter before the data changes, so
                    // the rebuilt items show it.
                    recognizeAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), false);
                    ProductResultBean resultData = recognizeAdapter.getResultData();
                    if (resultData != null) {
                        // After a type 16 or 17 result, an incoming type 32 result is ignored, so
                        // a reset to the full list cannot replace what the operator searched for.
                        // Every other type replaces it.
                        if (resultData.type == 16 || resultData.type == 17) { //如果before是模糊/精准搜索，则不更新图片
                            if (productResultBean.type != 32) {
                                viewModel.searchText.set(productResultBean.searchText);
                                recognizeAdapter.updateData(productResultBean);
                            }
                        } else {
                            viewModel.searchText.set(productResultBean.searchText);
                            recognizeAdapter.updateData(productResultBean);
                        }
                    } else {
                        viewModel.searchText.set(productResultBean.searchText);
                        recognizeAdapter.updateData(productResultBean);
                    }
                    // For types 32 and 33, a search prompt is shown while the grid is empty, and
                    // it is cleared once the grid has items.
                    if (productResultBean.type == 32 || productResultBean.type == 33) {
                        if (recognizeAdapter.getItemCount() <= 0) {
                            viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.search_for_products)));
                        } else {
                            viewModel.updateTipsText(null);
                        }
                    }
                    // Auto-selection needs all of these: the setting is on, there is exactly one
                    // product, the result type is 32 or 33, the view model is not in function
                    // mode, the weight is stable, and recognizeCount is at least 1. Any one of
                    // them failing leaves the product for the operator to pick.
                    if (SettingsConfig2.getInstance().getRecognizeSetting().isAutomaticSelection() && productResultBean.getProducts() != null
                            && productResultBean.getProducts().size() == 1) {
                        if (productResultBean.type == 32 || productResultBean.type == 33) {
                            if (!viewModel.isFunction() && viewModel.mWeightInfo.isStable()) {
                                if (viewModel.recognizeCount >= 1) {
                                    CustomRecognizePortActivity.this.selectProduct(productResultBean.getProducts().get(0));
                                }
                            }
                        }
                    }
                }
                // Re-fits the grid to the result count. For example, 3 products cap the grid at 3
                // columns, and 0 products give 1 column.
                applyColumnCount(productResultBean.getProducts().size());
            }
        });
        viewModel.getUpdateAppTipsMultiEvent().observe(this, new Observer<ReusableMessage>() {
            @Override
            public void onChanged(ReusableMessage reusableMessage) {
                showAppTips(reusableMessage);
            }
        });

        // Each weight reading refreshes the weights shown in the grid. A negative, overloaded or
        // underloaded reading switches the weight text to the alternate colour, and any other
        // reading uses opaque white.
        viewModel.getUpdateWeightInfoMultiEvent().observe(this, new Observer<SFScaleWeightInfo>() {
            @Override
            public void onChanged(SFScaleWeightInfo weightInfo) {
                recognizeAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), true);
                if (weightInfo.getScaleWeight() < 0 || weightInfo.isOverload() || weightInfo.isUnderLoad()) {
                    dataBinding.arcpTvWeight.setTextColor(0xFFED462F);
                } else {
                    dataBinding.arcpTvWeight.setTextColor(0xffFFFFFF);
                }
            }
        });

        // A true reset clears the search text in the view model and in both search fragments, and
        // removes the selected card.
        viewModel.getResetRecognizeStatusMultiEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    viewModel.searchText.set("");
                    pinYinFragment.clearSearch();
                    quickOperationFragment.clearSearch();
                    clearSelectedProduct();
                }
            }
        });

        viewModel.getResetModifyPriceViewStatusSingleEvent().observe(CustomRecognizePortActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    quickOperationFragment.refreshOptionStates();
                }
            }
        });

        // Shows the batch panel with the current list when multi-product mode is on. Otherwise it
        // hides the panel and clears the tips. In both cases the quick-operation fragment
        // refreshes its multi-product option.
        viewModel.getQuickFunctionMultiProductSwitchSingleEvent().observe(CustomRecognizePortActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.isMultiProductFlag()) {
                    multiProductAdapter.setProducts(viewModel.getMultiProductList());
                    dataBinding.arcpClMultiProduct.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.arcpClMultiProduct.setVisibility(View.INVISIBLE);
                    showAppTips(null);
                }
                quickOperationFragment.refreshMultiProduct();
            }
        });
        viewModel.getQuickFunctionMultiProductListChangedSingleEvent().observe(CustomRecognizePortActivity.this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                multiProductAdapter.setProducts(viewModel.getMultiProductList());
            }
        });
        // True clears searches and shows the empty image, with nothing in the grid or on the
        // presentation. False sends the presentation a WeightPrinterBean built with 2 and hides
        // the empty image.
        viewModel.getWeightZeroSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    viewModel.searchText.set("");
                    pinYinFragment.clearSearch();
                    quickOperationFragment.clearSearch();
                    dataBinding.arcpIvEmpty.setVisibility(View.VISIBLE);
                    recognizeAdapter.updateData(null);
                    if (presentation != null)
                        presentation.setData(null);
                    clearSelectedProduct();
                } else {
                    if (presentation != null)
                        presentation.setData(new WeightPrinterBean(2));
                    dataBinding.arcpIvEmpty.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A print result replaces the grid with the selected-product card and mirrors the same
        // data to the presentation. Null results are ignored.
        viewModel.getProductPrintMultiEvent().observe(this, new Observer<WeightPrinterBean>() {
            @Override
            public void onChanged(WeightPrinterBean productData) {
                if (productData != null) {
                    showSelectedProduct(productData);
                    if (presentation != null)
                        presentation.setData(productData);
                }
            }
        });
    }

    /**
     * Hides the grid and fills the selected card from the print bean and its product. It then
     * shows either the photo and name or only the title name, depending on the image setting.
     */
    public final void showSelectedProduct(WeightPrinterBean productData) {
        dataBinding.arcpRvContent.setVisibility(View.INVISIBLE);
        MarketProductBean marketProductData = productData.productBean;


        dataBinding.arcpFlSelectedProduct.setVisibility(View.VISIBLE);

        // The empty listener makes the frame clickable, so touches on it are consumed and do not
        // reach views underneath.
        dataBinding.arcpFlSelectedProduct.setOnClickListener(view -> {
        });
        dataBinding.arcpIncludeSelectedProduct.setMarketProductBean(marketProductData);
        dataBinding.arcpIncludeSelectedProduct.cirrvTvTotalPrice.setText(productData.getTotalPrice() + "");
        dataBinding.arcpIncludeSelectedProduct.cirrvTvUnitPrice.setText(marketProductData.getPriceYuan() + "");
        if (SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            dataBinding.arcpIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.VISIBLE);
            dataBinding.arcpIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.GONE);
            dataBinding.arcpIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.VISIBLE);
            dataBinding.arcpIncludeSelectedProduct.cirrvTvName.setVisibility(View.VISIBLE);
        } else {
            dataBinding.arcpIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
            dataBinding.arcpIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
            dataBinding.arcpIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
            dataBinding.arcpIncludeSelectedProduct.cirrvTvName.setVisibility(View.GONE);
        }
        // The tare label is shown only when the product has a non-zero tare number.
        if (marketProductData.getTareNoA() == 0) {
            dataBinding.arcpIncludeSelectedProduct.cirrvTvTare.setVisibility(View.GONE);
        } else {
            dataBinding.arcpIncludeSelectedProduct.cirrvTvTare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inverse of showSelectedProduct: it unbinds the product, hides the card and shows the grid
     * again.
     */
    public final void clearSelectedProduct() {
        dataBinding.arcpIncludeSelectedProduct.setMarketProductBean(null);
        dataBinding.arcpFlSelectedProduct.setVisibility(View.INVISIBLE);
        dataBinding.arcpRvContent.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the product to the view model, which handles the click. Only products that came from
     * a type 16 search are added to the hot-search list. A null product still reaches the view
     * model.
     */
    public final void selectProduct(MarketProductBean data) {
        viewModel.setMarketProductData(data);
        viewModel.processProductClick();
        if (data != null && data.getResultType() == 16) {
            hotSearchFragment.addSearchProduct(data);
        }
    }

    /**
     * Skips the work when the tab is already selected. The selection is posted to the UI thread,
     * so it may be called from other threads.
     */
    public final void selectTab(int i) {
        if (dataBinding.arcpTlQuickSearch.getSelectedTabPosition() == i) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tab = dataBinding.arcpTlQuickSearch.getTabAt(i);
                tab.select();
            }
        });
    }

    /**
     * Products that support only a photo change go straight to the photo screen. Other products
     * get an action sheet. The photo item is always listed, and flags 1 to 5 from getActionStates
     * each add one optional item. Flag 0 is not read here.
     */
    public final void showProductActions(MarketProductBean bean, int position) {
        if (FragmentNavigator.onlySupportsPhotoChange(bean)) {
            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                return;
            }
            // Hiding the camera surface and its frame before leaving, together with the flag, lets
            // onResume put the camera back afterwards.
            returningFromPhoto = true;
            dataBinding.arcpSvCamera.setVisibility(View.GONE);
            dataBinding.arcpFlCamera.setVisibility(View.GONE);
            Intent intent = new Intent(CustomRecognizePortActivity.this, ChangeProductPhotoDialogActivity.class);
            Gson gson = new Gson();
            // The product travels to the photo screen as Gson JSON, along with its grid position.
            intent.putExtra("marketProductBean", gson.toJson(bean));
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            boolean[] states = FragmentNavigator.getActionStates(bean);
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).build()
                    .setTitle(AppMethods.getStringRes(R.string.moreActions))
                    .setSelectedItem("").setCancelText(AppMethods.getStringRes(R.string.cancel));

            actionSheetDialog.addItem(context.getResources().getString(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                        return;
                    }
                    returningFromPhoto = true;
                    dataBinding.arcpSvCamera.setVisibility(View.GONE);
                    dataBinding.arcpFlCamera.setVisibility(View.GONE);
                    Intent intent = new Intent(CustomRecognizePortActivity.this, ChangeProductPhotoDialogActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("marketProductBean", gson.toJson(bean));
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            if (states[1]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.updateMarketProductUnit(bean);
                    }
                });
            }
            if (states[2]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The copy-weight dialog works on the view model's current product, so the
                        // long-pressed product is made current first.
                        viewModel.mMarketProductBean = bean;
                        viewModel.showCopyWeightProductDialog();
                    }
                });
            }
            if (states[3]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.mMarketProductBean = bean;
                        hotSearchFragment.addCollectedProduct(bean);
                    }
                });
            }
            if (states[4]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        QuickLearningActivity.start(context, bean.getPluNo());
                    }
                });
            }
            if (states[5]) {
                if (bean == null) return;
                // The item label and its action follow the sale state. Disabling asks for
                // confirmation first, while enabling applies at once.
                String show = AppMethods.getStringRes(bean.getIsSale() ? R.string.product_can_not_Sale : R.string.enable_recognition);
                actionSheetDialog.addItem(show, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (bean.getIsSale()) {
                            String msg = String.format(AppMethods.getStringRes(R.string.are_you_sure_to_disable_the_product), bean.getNameTextA());
                            MessageDialogUtils.showMessageDialog(context, AppMethods.getStringRes(R.string.weight_label_tips), msg, AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                                @Override
                                public boolean onClick() {
                                    boolean success = AppMethods.setProductSaleState(bean, false);
                                    if (success)
                                        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_successful));
                                    return true;
                                }
                            }, true, AppMethods.getStringRes(R.string.cancel), null);
                        } else {
                            boolean success = AppMethods.setProductSaleState(bean, true);
                            if (success)
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.recognition_has_enabled_please_learn_about_this_product));
                        }
                    }
                });
            }
            actionSheetDialog.show();
        }
    }

    /**
     * Same flow as showProductActions, but for the view model's current product. It omits the
     * sale-state item.
     */
    public final void showMoreActions() {
        if (FragmentNavigator.onlySupportsPhotoChange(viewModel.mMarketProductBean)) {
            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                return;
            }
            returningFromPhoto = true;
            dataBinding.arcpSvCamera.setVisibility(View.GONE);
            dataBinding.arcpFlCamera.setVisibility(View.GONE);
            Intent intent = new Intent(CustomRecognizePortActivity.this, ChangeProductPhotoDialogActivity.class);
            Gson gson = new Gson();
            intent.putExtra("marketProductBean", gson.toJson(viewModel.mMarketProductBean));
            // Position -1 means no grid item. The image-update handler notifies the adapter only
            // for positions of 0 or more, so only the card photo reloads.
            intent.putExtra("position", -1);
            startActivity(intent);
        } else {
            boolean[] states = FragmentNavigator.getActionStates(viewModel.mMarketProductBean);
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).build()
                    .setTitle(AppMethods.getStringRes(R.string.moreActions))
                    .setSelectedItem("").setCancelText(AppMethods.getStringRes(R.string.cancel));

            actionSheetDialog.addItem(context.getResources().getString(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                        return;
                    }
                    returningFromPhoto = true;
                    dataBinding.arcpSvCamera.setVisibility(View.GONE);
                    dataBinding.arcpFlCamera.setVisibility(View.GONE);
                    Intent intent = new Intent(CustomRecognizePortActivity.this, ChangeProductPhotoDialogActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("marketProductBean", gson.toJson(viewModel.mMarketProductBean));
                    intent.putExtra("position", -1);
                    startActivity(intent);
                }
            });

            if (states[1]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.updateMarketProductUnit(viewModel.mMarketProductBean);
                    }
                });
            }
            if (states[2]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.showCopyWeightProductDialog();
                    }
                });
            }
            if (states[3]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        hotSearchFragment.addCollectedProduct(viewModel.mMarketProductBean);
                    }
                });
            }
            if (states[4]) {
                actionSheetDialog.addItem(context.getResources().getString(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        QuickLearningActivity.start(context, viewModel.mMarketProductBean.getPluNo());
                    }
                });
            }

            actionSheetDialog.show();
        }
    }

    /**
     * Dispatches by view id. The search button expands the pager and opens the pinyin tab. The
     * clear button empties both search fragments. The more button leaves multi-product mode before
     * opening the menu.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.arcp_tv_search) {
            setShrink(false);
            selectTab(1);
        } else if (id == R.id.iv_search_delete) {
            viewModel.searchText.set("");
            pinYinFragment.clearSearch();
            quickOperationFragment.clearSearch();
            // The full list is given to the adapter directly as type 32, without going through the
            // view model event, so the selected card stays as it is. Because the adapter's data is
            // then no longer of type 16 or 17, later type 32 results can replace it again.
            ProductResultBean productResultBean = new ProductResultBean();
            productResultBean.searchText = "";
            productResultBean.setProducts(viewModel.getProductList());
            productResultBean.type = 32;
            recognizeAdapter.updateData(productResultBean);
        } else if (id == R.id.arcp_fl_more) {
            viewModel.setMultiProductFlag(false);
            showMoreFunction(dataBinding.arcpFlMore);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reacts to model-upgrade events on the main thread. Each handled code stores its text in the
     * shared ProductCache.tipText and shows it in the tips view. Codes not listed are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpgradeModelEvent event) {
        switch (event.code) {
            case 8193:
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Detected_new_model_and_started_upgrading_the_model));
                ProductCache.tipText = AppMethods.getStringRes(R.string.Upgrading_model);
                // The empty-state image's background is set to fully transparent.
                dataBinding.arcpIvEmpty.setBackgroundColor(0x00000000);
                dataBinding.arcpTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcpTvAppTips.setText(ProductCache.tipText);
                break;
            case 8194:
                MessageDialogUtils.showMessageDialog(context, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.Algorithm_model_upgrade_completed), AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        // Confirming the dialog reloads the model through App.reloadModel with
                        // false.
                        App.reloadModel(false);
                        return false;
                    }
                }, true, AppMethods.getStringRes(R.string.cancel), null);
                ProductCache.tipText = AppMethods.getStringRes(R.string.The_model_upgrade_is_completed);
                dataBinding.arcpTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcpTvAppTips.setText(ProductCache.tipText);
                break;
            case 8195:
                ProductCache.tipText = event.message;
                dataBinding.arcpTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcpTvAppTips.setText(ProductCache.tipText);
                break;
            case 8196:
                ProductCache.tipText = event.message;
                dataBinding.arcpTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcpTvAppTips.setText(ProductCache.tipText);
                break;
        }
    }

    /**
     * Posted to the UI thread, so view-model callbacks may call it from any thread. Null clears
     * the tips and hides the icon. A message with its flag set also toasts: code 1 gives a long
     * toast in the error style, code 2 a short toast in the warning style, and any other code a
     * plain short toast.
     */
    public final void showAppTips(ReusableMessage reusableMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reusableMessage == null) {
                    viewModel.appTips.set("");
                    dataBinding.arcpIvTipsIcon.setVisibility(View.INVISIBLE);
                } else {
                    String tips = reusableMessage.text;
                    boolean showToast = reusableMessage.flag;
                    int level = reusableMessage.code;
                    viewModel.appTips.set(tips);
                    dataBinding.arcpIvTipsIcon.setVisibility(View.VISIBLE);
                    if (showToast) {
                        if (level == 1) {
                            // The toast style is reset right after each styled toast, so later
                            // toasts use the default look.
                            App.applyErrorToastStyle();
                            ToastUtil.showLongToast(tips);
                            App.resetToastStyle();
                        } else if (level == 2) {
                            App.applyWarningToastStyle();
                            ToastUtil.showShortToast(tips);
                            App.resetToastStyle();
                        } else {
                            ToastUtil.showShortToast(tips);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds the current settings values to the three status labels. It runs on each resume, so
     * changes made in settings appear when the screen returns.
     */
    public final void updateRadioTexts() {
        dataBinding.arcpRbStable.setText(AppMethods.getStringRes(R.string.stabilize) + "  " + SettingsConfig2.getInstance().getAppDataSetting().getMaximumCapacity());
        dataBinding.arcpRbNetWeight.setText(AppMethods.getStringRes(R.string.net_weight) + "  " + SettingsConfig2.getInstance().getAppDataSetting().getMinimumCapacity());
        dataBinding.arcpRbZero.setText(AppMethods.getStringRes(R.string.zero_position) + "  " + SettingsConfig2.getInstance().getAppDataSetting().getDivision());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Once back from the photo screen, the camera preview and crop view are shown again. The
        // camera frame is left invisible, and the flag is cleared so this runs only once per
        // visit.
        if (returningFromPhoto) {
            dataBinding.arcpSvCamera.setVisibility(View.VISIBLE);
            dataBinding.arcpCivView.setVisibility(View.VISIBLE);
            dataBinding.arcpFlCamera.setVisibility(View.INVISIBLE);
            returningFromPhoto = false;
        }
        // Tips are cleared, and shrink visibility and status labels are reloaded, because settings
        // may have changed while the screen was away.
        showAppTips(null);
        setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());
        updateRadioTexts();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The fragment is created in initTabs, so the null check covers a stop that comes before
        // tabs exist.
        if (quickOperationFragment != null) {
            quickOperationFragment.refreshPrePackage(false);

        }
    }

    /**
     * Receives the negated pin-keyboard setting. True shows the toggle, and false forces the pager
     * open and hides the toggle.
     */
    public final void setShrinkVisible(boolean pinKeyboard) {
        if (pinKeyboard) {
            dataBinding.arcpLlShrink.setVisibility(View.VISIBLE);
        } else {
            setShrink(false);
            dataBinding.arcpLlShrink.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshUi() {
        // The custom wallpaper is tried first, whatever the stored style. The stored style id is
        // consulted only when that attempt throws. If the fallback throws too, the error is logged
        // and toasted, and the default backgrounds are applied.
        try {
            AppMethods.setCustomWallpaper(getResources(), dataBinding.arcpClRoot);
            dataBinding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_custom);
        } catch (Throwable throwable) {
            try {
                int backgroundId = SettingsConfig2.getInstance().getDisplaySetting().getBackgroundStyleId();
                if (backgroundId == SettingConfig2Emun.weightBackgroundImage.BLACK.getCode()) {
                    dataBinding.arcpClRoot.setBackgroundResource(R.drawable.bg_recognize_black);
                    dataBinding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_black);
                } else if (backgroundId == SettingConfig2Emun.weightBackgroundImage.EYE_PROTECTION.getCode()) {
                    dataBinding.arcpClRoot.setBackgroundResource(R.drawable.bg_recognize_eye_protection);
                    dataBinding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_eye_protection);
                } else if (backgroundId == SettingConfig2Emun.weightBackgroundImage.CUSTOM.getCode()) {
                    AppMethods.setCustomWallpaper(getResources(), dataBinding.arcpClRoot);
                    dataBinding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_custom);
                } else {
                    dataBinding.arcpClRoot.setBackgroundResource(R.drawable.bg_recognize_default);
                    dataBinding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_default);
                }
            } catch (Throwable throwable1) {
                AppMethods.logException("CustomRecognizeActivity setBackgroundImage exception:", throwable1);
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.error_setting_background) + throwable1.getMessage());
                dataBinding.arcpClRoot.setBackgroundResource(R.drawable.bg_recognize_default);
                dataBinding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_default);
            }
        }
    }

    /**
     * Sticky, so an image update posted while this screen was not registered is still delivered
     * when it registers. Only events with the tag set refresh the grid item and reload the
     * selected card's photo by PLU.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final UpdateProductImageEvent event) {
        Log.e("event.Tag:", event.tag + "");
        if (event.tag) {
            if (event.position >= 0) {
                recognizeAdapter.notifyItemChanged(event.position);
            }
            ProductImageBinding.loadProductImage(dataBinding.arcpIncludeSelectedProduct.cirrvIvPhoto, event.plu);
        }
    }

    /**
     * A role change clears both search texts and resets the quick-operation options. Being sticky,
     * it also applies when it was posted earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ChangeRoleEvent event) {
        pinYinFragment.setSearchText("");
        viewModel.searchText.set("");
        quickOperationFragment.resetOptions();
    }


    /**
     * Reloads hot-search history only when the event tag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LeftShowEvent event) {
        if (event.tag) {
            hotSearchFragment.reloadHistory();
        }
    }
}
