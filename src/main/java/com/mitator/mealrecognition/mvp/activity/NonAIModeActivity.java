/*
 * Runs a weighing and labelling screen in which the operator picks products by hand from a paged
 * grid. Products can be filtered by group chips, searched from a keyboard tab, or picked from a
 * hot-search tab. Every list change goes through one path: a ProductResultBean is posted to the
 * view model's product-result event, and its observer refreshes the adapter, the grid columns and
 * the paging state. Weight, print, reset and multi-product events from the view model update the
 * weight text, the selected-product panel and the secondary presentation. The fields columnCount,
 * pageCount and currentPage are shared by the grid and paging methods. The observers, group chips
 * and event handlers call keyboardFragment, quickOperationFragment and hotSearchFragment, so
 * setupTabs must have created those fragments before any of these callbacks fire.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.binding.ProductImageBinding;
import com.fensaza.config2.SearchTypeNames;
import com.fensaza.event.ChangeRoleEvent;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.event.FlagEvent;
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
import com.mitator.mealrecognition.mvp.adapter.NonAIModeRecyclerAdapter;
import com.mitator.mealrecognition.mvp.adapter.TabPagerAdapter;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabHotSearch;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabKeyboard;
import com.mitator.mealrecognition.mvp.fragment.CustomFragmentTabQuickOperation;
import com.mitator.mealrecognition.mvp.view.MyGridLayoutManager;
import com.mitator.mealrecognition.track.search.TrackSearchInputType;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityNonAiModeBinding;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * binding, viewModel, context, spUtils and presentation are not declared in this class; they come
 * from BaseCustomActivity, and presentation is null-checked before each use because it can be
 * absent.
 */
public class NonAIModeActivity extends BaseCustomActivity<ActivityNonAiModeBinding, NonAIModeViewModel> {

    /**
     * The list order sets the tab positions: quick operation is 0, keyboard is 1, and hot search
     * is 2 only when it is added. selectTab(1) and the saved PINYIN_PAGER index both depend on
     * this order.
     */
    public final List<BaseSFRawFragment> fragments = new ArrayList<>();
    public CustomFragmentTabQuickOperation quickOperationFragment;
    public CustomFragmentTabKeyboard keyboardFragment;
    public CustomFragmentTabHotSearch hotSearchFragment;

    /**
     * setupGridLayout sets this to 4, or to 3 in multi-product mode. It is also the paging step:
     * page n scrolls to item (n-1)*columnCount, so one page equals one grid row.
     */
    public int columnCount = 4;
    /**
     * pageCount is the number of rows, computed by initPaging as itemCount divided by columnCount
     * and rounded up. currentPage is 1-based and clamped to 1..pageCount by the page buttons.
     */
    public int pageCount;
    public int currentPage;

    public NonAIModeRecyclerAdapter productAdapter;
    /**
     * The product long-click handler sets this flag and the grid touch interceptor clears it on
     * ACTION_DOWN. While it is set, ACTION_UP performs no synthetic click, so a long press does
     * not also select the product.
     */
    public boolean productLongPressed = false;
    /**
     * True while the tab pager is collapsed. setShrink keeps this value in step with the view and
     * with the "sp_shrink" preference.
     */
    public boolean shrunk;
    public CustomMultiProductAdapter multiProductAdapter;

    @Override
    public void initData() {
        // These are static fields on the hot-search fragment class, so the 30 rows and 5 buttons
        // per row apply to every instance of it.
        super.initData();
        shrunk = false;
        CustomFragmentTabHotSearch.maxCollectCount = 30;//显示的热搜行数
        CustomFragmentTabHotSearch.spanCount = 5;//每行热搜按钮的个数
    }

    @Override
    public void initViews() {
        // The product adapter is built first because setupProductAdapter ends in
        // setupRecyclerViews, which attaches both productAdapter and multiProductAdapter to their
        // lists. The tabs and pager controls are built next.
        setupProductAdapter();
        setupTabsAndControls();
    }

    @Override
    public void initPresentations() {
        super.initPresentations();

        // Clears the current product in the view model before the status labels are filled.
        viewModel.resetProductInfo();
        updateInfoView();

        // Toggles the enabled state of arcTvNetworkStatus as connectivity changes. The listener is
        // unregistered in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusListener);

        binding.tvActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AuthActivity.class);
                // The "hasActivation" extra set to true is the only data passed to AuthActivity
                // from here.
                intent.putExtra("hasActivation",true);
                startActivity(intent);
            }
        });

        // Builds the group chips and ends in highlightCategory, which posts the selected group's
        // query. The first product list therefore reaches the grid through the product-result
        // observer, not directly.
        loadProductGroups();

        AppMethods.logInfo("CustomRecognizeActivity onInitFinished :");
    }

    @Override
    public void initViewObservable() {
        //商品结果更新
        viewModel.getProductResultUpdateMultiEvent().observe(this, new Observer<ProductResultBean>() {
            @Override
            public void onChanged(ProductResultBean result) {
                // Each result hides the selected-product panel and shows the grid, updates the
                // list, then resets paging. initPaging must run after the list is set because it
                // counts the adapter's items.
                clearSelectedProductView();
                handleProductResult(result);
                initPaging();
            }

            // A null result reloads the currently selected group and sends WeightPrinterBean(1) to
            // the presentation. A non-null result first passes the current weight to the adapter
            // and then takes over the list and search text. The one exception: while the adapter
            // shows a result of type 16 or 17, a new result of type 32 is dropped. For example,
            // after a keyboard search posts type 16, a later type 32 result leaves the search list
            // in place, while a type 33 result replaces it.
            public final void handleProductResult(ProductResultBean result) {
                if (result == null) {
                    productAdapter.setProductList(viewModel.queryProductsByGroup(viewModel.selectedGroup.get()));
                    if (presentation != null)
                        presentation.setData(new WeightPrinterBean(1));
                } else {
                    productAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), false);
                    ProductResultBean current = productAdapter.getProductList();
                    if (current != null && (current.type == 16 || current.type == 17)) {
                        if (result.type != 32) {
                            viewModel.searchText.set(result.searchText);
                            productAdapter.setProductList(result);
                        }
                    } else {
                        viewModel.searchText.set(result.searchText);
                        productAdapter.setProductList(result);
                    }
                    // Only results of type 32 or 33 touch the tip line. An empty adapter shows the
                    // search_for_products prompt, and a non-empty one clears the tip.
                    if (result.type == 32 || result.type == 33) {
                        if (productAdapter.getItemCount() <= 0) {
                            viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.search_for_products)));
                        } else {
                            viewModel.updateTipsText(null);
                        }
                    }
                    // The grid layout is rebuilt for every non-null result so the column count
                    // follows the current multi-product flag.
                    setupGridLayout();
                }
            }
        });

        // 更新app显示注意事项
        viewModel.getUpdateAppTipsMultiEvent().observe(this, new Observer<ReusableMessage>() {
            @Override
            public void onChanged(ReusableMessage tips) {
                showAppTips(tips);
            }
        });

        viewModel.getUpdateWeightInfoMultiEvent().observe(this, new Observer<SFScaleWeightInfo>() {

            public boolean enabled = true;

            @Override
            public void onChanged(SFScaleWeightInfo info) {
                // Every weight update passes the current weight data to the adapter with true;
                // handleProductResult passes false.
                productAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), true);
                // A negative weight, an overload or an underload all switch the weight text to
                // 0xFFED462F. Any other reading uses opaque white, 0xFFFFFFFF.
                if ( info.getScaleWeight() < 0 || info.isOverload() || info.isUnderLoad()) {
                    binding.arcTvWeight.setTextColor(0xFFED462F);
                } else {
                    binding.arcTvWeight.setTextColor(0xFFFFFFFF);
                }
                if (presentation != null) {
                    presentation.setWeight(info);
                }
            }
        });

        //重置搜索栏
        viewModel.getResetRecognizeStatusMultiEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // A true value clears the keyboard input and the search text and hides the
                // selected-product panel. The product list itself is not reloaded here; the
                // weight-zero event does that.
                if (b) {
                    keyboardFragment.clearInput(false);
                    viewModel.searchText.set("");
                    clearSelectedProductView();
                }
            }
        });

        // 重置单商品操作界面
        viewModel.getResetModifyPriceViewStatusSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b) {
                    quickOperationFragment.refreshCheckedStates();
                }
            }
        });

        viewModel.getQuickFunctionMultiProductSwitchSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // The flag is read back from the view model instead of using the event value. When
                // it is on, the panel shows the current list. When it is off, the panel is hidden
                // and the tip line is cleared. In both cases the quick-operation tab refreshes its
                // own state.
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

        viewModel.getQuickFunctionMultiProductListChangedSingleEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Re-sends the whole list to the adapter, not a single changed item.
                multiProductAdapter.setProducts(viewModel.getMultiProductList());
            }
        });

        viewModel.getWeightZeroSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // A true value restores the idle screen. It clears the input and search text,
                // reloads the selected group, resets paging to row 1, sends null to the
                // presentation and hides the selected-product panel. A false value only sends
                // WeightPrinterBean(2) to the presentation.
                if (b) {
                    keyboardFragment.clearInput(false);
                    viewModel.searchText.set("");
                    productAdapter.setProductList(viewModel.queryProductsByGroup(viewModel.selectedGroup.get()));
                    initPaging();
                    if (presentation != null)
                        presentation.setData(null);
                    clearSelectedProductView();
                } else {
                    if (presentation != null) {
                        presentation.setData(new WeightPrinterBean(2));
                    }
                }
            }
        });
        //设置传输商品的次数，传输商品的时间
        viewModel.getUpdateTransferInfoEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Builds the same count and time texts as updateInfoView. It then posts the
                // transfer time and the count as sticky DataAcquisitionEvents under the keys
                // "trans_product_time" and "product_num".
                String s = String.format(AppMethods.getStringRes(R.string.weighing_num2),
                        FragmentNavigator.getTransferCount() + "");
                binding.arcTvTransCount.setText(s);
                s = AppMethods.getStringRes(R.string.weighing_time) + "：" + viewModel.scaleTransferTime;
                binding.arcTvTransTime.setText(s);
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("trans_product_time", viewModel.scaleTransferTime,
                        SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),true));
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("product_num", FragmentNavigator.getTransferCount()+"",
                        SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),true));
            }
        });
        //商品打印时候商品（套餐）的显示
        viewModel.getProductPrintMultiEvent().observe(this, new Observer<WeightPrinterBean>() {
            @Override
            public void onChanged(WeightPrinterBean printerBean) {
                // A null print bean is ignored. Otherwise the printed product replaces the grid on
                // screen, and the same bean goes to the presentation.
                if (printerBean != null) {
                    showSelectedProduct(printerBean);
                    if (presentation != null) presentation.setData(printerBean);
                }
            }
        });
    }


    /**
     * The work is posted to the RecyclerView so it runs after layout, when flContent has a
     * measured width. Example: with a width of 1000, normal mode gives 4 columns and a list width
     * of 940. Multi-product mode gives 3 columns and a width of (int)(1000*0.75-60) = 690, leaving
     * room for the multi-product panel. A new layout manager is created on each call, with
     * horizontal scrolling turned off.
     */
    public final void setupGridLayout() {
        binding.arcRvContent.post(new Runnable() {
            @Override
            public void run() {
                columnCount = 4;
                int width = binding.flContent.getMeasuredWidth();
                ViewGroup.LayoutParams lp = binding.arcRvContent.getLayoutParams();
                if (viewModel.isMultiProductFlag()) {
                    columnCount = 3;
                    lp.width = (int) (width * 0.75 - 60);
                } else {
                    lp.width = width - 60;
                }
                binding.arcRvContent.setLayoutParams(lp);
                MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(App.getInstance().getApplicationContext(), columnCount) {

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;// 禁止横向滚动
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }

                };
                binding.arcRvContent.setLayoutManager(gridLayoutManager);
            }
        });
    }

    public final void setupTabsAndControls() {
        // Tabs are built before the shrink controls.
        setupTabs();
        setupShrinkControls();
    }

    public final void setupTabs() {
        // The list is cleared first so a repeated call does not add duplicate tabs. New fragment
        // instances are created on every call.
        fragments.clear();

        // The quick-operation fragment is given the view model's name as a string.
        quickOperationFragment = CustomFragmentTabQuickOperation.newInstance("NonAIModeViewModel");
        keyboardFragment = CustomFragmentTabKeyboard.newInstance();
        hotSearchFragment = CustomFragmentTabHotSearch.newInstance();

        // 配置快捷功能fragment
        quickOperationFragment.onEmptyHook();
        keyboardFragment.onCleanup();
        // All keyboard buttons and search text are routed to the single lazily created
        // KeyboardInputHandler.
        keyboardFragment.setInputListener(getInputHandler());
        hotSearchFragment.configure(30, 5);
        hotSearchFragment.setOnItemClickListener(new CustomHotSearchAdapter.CustomHotSearchItemClickListener() {

            @Override
            public void onItemClick(View view, HotSearchProductBean hotSearchBean, int position, String groupName) {
                // The hot-search item is looked up by its PLU number as a string key in
                // ProductCache.ProductMap. If the key is missing the lookup returns null;
                // onProductSelected still passes that null to the view model but skips the history
                // update.
                MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(hotSearchBean.pluNo));
                onProductSelected(marketProductBean);
            }
        });
        hotSearchFragment.setOnItemLongClickListener(new CustomHotSearchAdapter.CustomHotSearchItemLongClickListener() {

            @Override
            public void onItemLongClick(View view, HotSearchProductBean hotSearchBean, int position, String groupName) {
                // A long press does nothing unless the collection helper setting is on and the PLU
                // is found in the cache.
                if (!SettingsConfig2.getInstance().getHelperSetting().getCollection())
                    return;
                MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(hotSearchBean.pluNo));
                if (marketProductBean == null)
                    return;
                // The dialog verb follows the item's current state: "取消" for a collected item and
                // "收藏" otherwise. Confirming stores the opposite state.
                String collectionStatus = hotSearchBean.getIsCollection() ? "取消" : "收藏";
                new AlertDialogBuilder2(context).build()
                        .setTitle("提示")
                        .setMsg("是否要" + collectionStatus + marketProductBean.getNameTextA() + "商品？")
                        .setNegButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setPosButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hotSearchFragment.updateCollection(hotSearchBean, !hotSearchBean.getIsCollection());
                            }
                        })
                        .show();

            }
        });
        //添加tab页
        fragments.add(quickOperationFragment);
        fragments.add(keyboardFragment);
        // The hot-search tab exists only when the locale country is CN. Otherwise only two tabs
        // exist, so a saved index of 2 is reset to 1; otherwise the getTabAt call below would get
        // no tab.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            fragments.add(hotSearchFragment);
        } else if (spUtils.getInt(PINYIN_PAGER, 1) == 2) {
            spUtils.put(PINYIN_PAGER, 1);
        }

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // Old listeners are removed before new ones are added so that a repeated call to setupTabs
        // does not stack them.
        binding.arcVpContent.clearOnPageChangeListeners();
        binding.arcVpContent.setAdapter(tabPagerAdapter);
        binding.arcVpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.arcTlQuickSearch));
        binding.arcTlQuickSearch.clearOnTabSelectedListeners();
        binding.arcTlQuickSearch.setupWithViewPager(binding.arcVpContent);
        // Restores the last tab the user chose, defaulting to 1, the keyboard tab.
        binding.arcTlQuickSearch.getTabAt(spUtils.getInt(PINYIN_PAGER, 1)).select();
        binding.arcTlQuickSearch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change saves its position for the next launch and expands the pager if
                // it was collapsed.
                spUtils.put(PINYIN_PAGER, tab.getPosition());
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
     * Preference key holding the last selected tab index.
     */
    private static final String PINYIN_PAGER = "sp_pinyin_pager";


    public KeyboardInputHandler inputHandler;

    /**
     * Creates the handler on first use; every later call returns the same instance.
     */
    public KeyboardInputHandler getInputHandler() {
        if (inputHandler == null)
            inputHandler = new KeyboardInputHandler();
        return inputHandler;
    }

    /**
     * Turns keyboard-tab actions into view model calls, and turns search text into a product
     * result posted to the shared result event.
     */
    public class KeyboardInputHandler implements CustomFragmentTabKeyboard
            .ProcessSearchInputListener {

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
            // A paper feed is done by printing an empty page with default printer parameters.
            viewModel.printEmptyPage(new SFPrinterParam());
        }

        @Override
        public void processSearchInput(final String searchInput) {
            // The search runs on ProductCache.executor, off the main thread. That is why the
            // result is delivered with postValue rather than setValue.
            ProductCache.executor.execute(new Runnable() {
                @Override
                public void run() {
                    ProductResultBean result = new ProductResultBean();
                    result.searchText = searchInput;
                    // Empty input logs an empty-search event, clears the search text and falls
                    // back to the selected group's listing. That listing is posted as is, without
                    // type 16.
                    if (TextUtils.isEmpty(result.searchText )) {
                        SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_EMPTY, ""));
                        viewModel.searchText.set("");
                        result = viewModel.queryProductsByGroup(viewModel.selectedGroup.get());
                    } else {
                        // Integer.parseInt decides the search kind: "123" parses and goes to
                        // number search, while "ab" or a value too large for an int, such as
                        // "99999999999", throws. Any exception thrown inside the try, the parse
                        // included, falls through to text search. App.beginSearch runs for every
                        // non-empty input because it comes before the parse.
                        try {
                            App.beginSearch();
                            Integer.parseInt(searchInput);
                            App.searchByNumber(searchInput, true, viewModel.displayedProducts);
                            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_NUMBER, searchInput));
                        } catch (Exception e) {
                            App.searchByText(searchInput, viewModel.displayedProducts);
                            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_LETTER, searchInput));
                        }
                        // Both search kinds fill viewModel.displayedProducts, which then becomes
                        // the result's product list. Type 16 marks the result so that
                        // handleProductResult will not let a later type 32 result replace it.
                        result.setProducts(viewModel.displayedProducts);
                        result.type = 16;
                    }
                    viewModel.getProductResultUpdateMultiEvent().postValue(result);
                }
            });
        }

    }

    public final void setupProductAdapter() {
        // Builds the product grid adapter with the click and long-click rules, the selected-panel
        // long press, the multi-product list and its buttons, and the developer-info toggle. It
        // then attaches the lists.
        productAdapter = new NonAIModeRecyclerAdapter(NonAIModeActivity.this);
        productAdapter.setClickListener(new ProductClickListener() {

            @Override
            public void onProductClicked(View view, MarketProductBean marketProductBean, int position) {
                // Every product click is logged with its result type, the search-optimize setting,
                // the name, the column count, the position and the current search text, whether or
                // not the license check then passes.
                SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.CLICK_PRODUCT,"[type:" + SearchTypeNames.typeName(marketProductBean.getResultType())
                        + ", isOpen:" +  SettingsConfig2.getInstance().getHelperSetting().getSearchingOptimize()
                        + ", name:" + marketProductBean.getNameTextA()
                        + ", column:" + columnCount + ", position:" + position + ", searchText:" + viewModel.searchText.get() + "]"
                ));
                // Selection needs a non-blank license number; without one a toast asks for
                // activation.
                if (!FragmentNavigator.isBlank(AppMethods.getLicenseNo()))
                    onProductSelected(marketProductBean);
                else
                    ToastUtil.showLongToast("请先激活,再使用非AI模式");
            }

            @Override
            public void onProductLongClicked(View view, MarketProductBean marketProductBean, int position) {
                // The flag is set before the multi-product check, so the tap that ends a long
                // press is suppressed in every mode. In multi-product mode the long press opens no
                // menu.
                productLongPressed = true;
                if (viewModel.isMultiProductFlag())
                    return;

                if (!FragmentNavigator.isBlank(AppMethods.getLicenseNo())) {
                    showProductMenuAtPosition(marketProductBean, position);
                } else
                    ToastUtil.showLongToast("请先激活,再使用非AI模式");
            }
        });
        // A long press on the selected-product panel opens the menu for
        // viewModel.mMarketProductBean, behind the same license check. Returning false leaves the
        // event unconsumed.
        binding.arcIncludeSelectedProduct.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!FragmentNavigator.isBlank(AppMethods.getLicenseNo()))
                    showProductMenu();
                else
                    ToastUtil.showLongToast("请先激活,再使用非AI模式");
                return false;
            }
        });
        // The adapter starts with the view model's list. Later updates pass that list to
        // setProducts again.
        multiProductAdapter = new CustomMultiProductAdapter(this, viewModel.getMultiProductList());
        multiProductAdapter.setItemClickListener(new CustomMultiProductAdapter.CustomMultiProductItemClickListener() {

            @Override
            public void onItemDeleteClick(View view, WeightPrinterBean printerBean, int position) {
                // Deletes by adapter position directly from the view model's list, then refreshes
                // the whole adapter.
                viewModel.getMultiProductList().remove(position);
                multiProductAdapter.setProducts(viewModel.getMultiProductList());
            }
        });
        binding.arcTvMultiProductExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list the screen leaves multi-product mode at once. With unprinted
                // entries, a confirmation dialog must be accepted first.
                if (viewModel.getMultiProductList().isEmpty()) {
                    viewModel.setMultiProductFlag(false);
                    ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Exit_the_multi_product_one_batch_mode));
                } else {
                    MessageDialogUtils.showDialog(context,
                            AppMethods.getStringRes(R.string.weight_label_tips),
                            AppMethods.getStringRes(R.string.The_product_has_not_been_printed_yet),
                            AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                            new MessageDialogUtils.DialogButtonClickListener() {
                                @Override
                                public boolean onClick() {
                                    viewModel.setMultiProductFlag(false);
                                    ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Exit_the_multi_product_one_batch_mode));
                                    return false;
                                }
                            }, true,
                            AppMethods.getStringRes(R.string.weight_text_dialog_cancle),
                            null
                    );
                }
            }
        });
        binding.arcTvMultiProductPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.printMultiProductLabel();
            }
        });
        //隐藏显示状态信息栏
        binding.arcRbNetWeight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press on the net-weight control flips the developer info line and saves
                // the choice under "show_dev_info", which defaults to true (shown).
                boolean b = spUtils.getBoolean("show_dev_info", true);
                setTransferInfoVisible(!b);
                spUtils.put("show_dev_info", !b);
                return false;
            }
        });
        setupRecyclerViews();
        // Applies the saved hidden state when the screen is built.
        if (!spUtils.getBoolean("show_dev_info", true))
            setTransferInfoVisible(false);
    }

    /**
     * 设置transfer info是否展示
     */
    public final void setTransferInfoVisible(boolean b) {
        // INVISIBLE, not GONE, so the hidden labels keep their space and the layout does not
        // shift.
        int visibility = b ? View.VISIBLE : View.INVISIBLE;
        binding.arcTvTransCount.setVisibility(visibility);
        binding.arcTvTransTime.setVisibility(visibility);
        binding.arcTvVersionNo.setVisibility(visibility);
        binding.arcTvIpAddress.setVisibility(visibility);
        binding.arcTvLicenseNo.setVisibility(visibility);
    }

    public final void onProductSelected(MarketProductBean marketProductBean) {
        // The product must be set in the view model before processProductClick handles it. Only a
        // non-null product is added to the hot-search history.
        viewModel.setMarketProductData(marketProductBean);
        viewModel.processProductClick();//处理商品点击
        if (marketProductBean != null) {
            hotSearchFragment.addSearchProduct(marketProductBean);
        }
    }

    /**
     * Products for which isPhotoMenuOnly is true skip the menu and open the photo editor directly,
     * and only when product images are enabled. Other products get an action sheet with a photo
     * item that is always present, plus items chosen by flags 1, 2 and 3 from getMenuFlags. The
     * product travels as Gson JSON together with its grid position.
     */
    public final void showProductMenuAtPosition(final MarketProductBean bean, final int position) {
        //有些只有修改商品图片的菜单
        if (FragmentNavigator.isPhotoMenuOnly(bean)) {
            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                return;
            }
            Intent intent = new Intent(this, ChangeProductPhotoDialogActivity.class);
            intent.putExtra("marketProductBean", new Gson().toJson(bean));
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            boolean math[] = FragmentNavigator.getMenuFlags(bean);
            ActionSheetDialog menuSheet = new ActionSheetDialog(context).build()
                    .setTitle(AppMethods.getStringRes(R.string.moreActions))
                    .setSelectedItem("")
                    .setCancelText(AppMethods.getStringRes(R.string.cancel));
            menuSheet.addItem(context.getResources().getString(R.string.mr_str_tv_dish_modify_photo),
                    ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                                return;
                            }
                            Intent intent = new Intent(NonAIModeActivity.this, ChangeProductPhotoDialogActivity.class);
                            intent.putExtra("marketProductBean", new Gson().toJson(bean));
                            // The grid position goes with the request. UpdateProductImageEvent
                            // later uses a position of 0 or more to refresh that row.
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });

            if (math[1])
                menuSheet.addItem(context.getResources().getString(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.updateMarketProductUnit(bean);
                            }
                        });
            if (math[2])
                menuSheet.addItem(context.getResources().getString(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // showCopyWeightProductDialog takes no argument, so the
                                // long-pressed product is stored in the view model first.
                                viewModel.mMarketProductBean = bean;
                                NonAIModeActivity.this.viewModel.showCopyWeightProductDialog();
                            }
                        });
            if (math[3])
                menuSheet.addItem(context.getResources().getString(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Stores the product in the view model, then adds it to the
                                // collected products of the hot-search tab.
                                viewModel.mMarketProductBean = bean;
                                hotSearchFragment.addCollectedProduct(bean);
                            }
                        });
            menuSheet.show();
        }
    }

    /**
     * 商品添加更多时候弹出的按钮
     */
    public final void showProductMenu() {
        //有些只有修改商品图片的菜单
        if (FragmentNavigator.isPhotoMenuOnly(viewModel.mMarketProductBean)) {
            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                return;
            }
            Intent intent = new Intent(this, ChangeProductPhotoDialogActivity.class);
            intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
            intent.putExtra("position", -1);
            startActivity(intent);
        } else {
            boolean math[] = FragmentNavigator.getMenuFlags(viewModel.mMarketProductBean);
            ActionSheetDialog menuSheet = new ActionSheetDialog(context).build()
                    .setTitle(AppMethods.getStringRes(R.string.moreActions))
                    .setSelectedItem("")
                    .setCancelText(AppMethods.getStringRes(R.string.cancel));
            menuSheet.addItem(context.getResources().getString(R.string.mr_str_tv_dish_modify_photo),
                    ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model2));
                                return;
                            }
                            Intent intent = new Intent(NonAIModeActivity.this, ChangeProductPhotoDialogActivity.class);
                            intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
                            intent.putExtra("position", -1);
                            startActivity(intent);
                        }
                    });

            if (math[1])
                menuSheet.addItem(context.getResources().getString(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.updateMarketProductUnit(viewModel.mMarketProductBean);
                            }
                        });
            if (math[2])
                menuSheet.addItem(context.getResources().getString(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.showCopyWeightProductDialog();
                            }
                        });
            if (math[3])
                menuSheet.addItem(context.getResources().getString(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                hotSearchFragment.addCollectedProduct(viewModel.mMarketProductBean);
                            }
                        });
            menuSheet.show();
        }
    }

    /**
     * 初始化商品列表与多商品列表
     */
    public final void setupRecyclerViews() {
        // Replaces the grid's default click handling with a tap detector. ACTION_DOWN clears the
        // long-press flag and records the touch point. On ACTION_UP, if the finger moved less than
        // 50 px on both axes, the child under the finger is clicked and the event is consumed.
        // Example: down at (100,200) and up at (130,240) moves 30 and 40, so it clicks. Up at
        // (160,200) moves 60, so it does not.
        setupGridLayout();
        binding.arcRvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {

            //x、y轴接触时的位置
            public float downX, upX, downY, upY;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                //当触摸位置完全落在某一个item内时自动处理，事件消费之后不会再传递给子View
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    productLongPressed = false;
                    downX = e.getX();
                    downY = e.getY();
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {

                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    upX = e.getX();
                    upY = e.getY();
                    // After a long press the lift is left alone, so no click follows the menu.
                    if (productLongPressed)
                        return false;
                    if (Math.abs(downY - upY) < 50 && Math.abs(downX - upX) < 50) {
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

        // The adapter is attached after the layout manager has been requested, though that request
        // runs in a posted task.
        binding.arcRvContent.setAdapter(productAdapter);

        // The multi-product list uses a plain vertical list.
        binding.arcRvMultiProduct.setLayoutManager(new LinearLayoutManager(this));
        binding.arcRvMultiProduct.setAdapter(multiProductAdapter);
    }

    public final void initPaging() {
        // Resets to row 1 and scrolls to item 0. Example: 10 items in 4 columns gives 10/4 = 2
        // rows plus 1 for the remainder of 2, so pageCount is 3, and Next is enabled because 10 >
        // 4. With no items, pageCount is 0 and both buttons stay disabled.
        currentPage = 1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.arcRvContent.getLayoutManager();
        if (layoutManager != null)
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * columnCount, 0);

        pageCount = productAdapter.getItemCount() / columnCount;
        if (productAdapter.getItemCount() % columnCount != 0) {
            pageCount++;
        }

        setPreEnabled(false);
        setNextEnabled(productAdapter.getItemCount() > columnCount);
    }

    /**
     * 描述信息的显示
     */
    public final void showScaleCapacity() {
        //电子秤的容量
        String desc = " " + SettingsConfig2.getInstance().getAppDataSetting().getMaximumCapacity() +
                "   " +
                SettingsConfig2.getInstance().getAppDataSetting().getMinimumCapacity() +
                "   " +
                SettingsConfig2.getInstance().getAppDataSetting().getDivision();
        binding.tvScaleDesc.setText(desc);
    }

    public final void nextPage() {
        // Example with pageCount 3: from row 1 to row 2, Next stays enabled. From row 2 to row 3
        // the count reaches pageCount, so Next is disabled, and the list scrolls to item (3-1)*4 =
        // 8. Previous is enabled whenever the list has items.
        ++currentPage;
        if (currentPage >= pageCount) {
            currentPage = pageCount;
            setNextEnabled(false);
        }

        setPreEnabled(productAdapter.getItemCount() > 0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.arcRvContent.getLayoutManager();
        if (layoutManager != null)
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * columnCount, 0);
    }

    public final void previousPage() {
        // Row numbers stop at 1, where Previous is disabled. Next is enabled again whenever the
        // list has more than one row.
        --currentPage;
        if (currentPage <= 1) {
            currentPage = 1;
            setPreEnabled(false);
        }

        setNextEnabled(productAdapter.getItemCount() > columnCount);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.arcRvContent.getLayoutManager();
        if (layoutManager != null)
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * columnCount, 0);
    }

    /**
     * 是否显示收起按钮
     */
    public final void setShrinkVisible(boolean b) {
        // Hiding the toggle also expands the pager first, so the pager is never left collapsed
        // with no control to reopen it.
        if (b) {
            binding.arcLlShrink.setVisibility(View.VISIBLE);
        } else {
            setShrink(false);
            binding.arcLlShrink.setVisibility(View.INVISIBLE);
        }
    }

    public void loadProductGroups() {
        // Rebuilds the chips from the database: "全部" comes first, then every group with a
        // non-blank name in query order. The currently selected group is then highlighted, and
        // that call also posts its product query.
        List<MarketProductGroupBean> marketProductGroupBeanList = viewModel.marketProductGroupDBController.queryAllGroups();
        Log.e("当前分组数据：", new Gson().toJson(marketProductGroupBeanList));
        binding.productGroupFlexLayout.removeAllViews();
        Log.e("本地的分组数据：", new Gson().toJson(marketProductGroupBeanList));
        addProductGroupView("全部");
        for (int i = 0; i < marketProductGroupBeanList.size(); i++) {
            if (!FragmentNavigator.isBlank(marketProductGroupBeanList.get(i).getName())) {
                addProductGroupView(marketProductGroupBeanList.get(i).getName());
            }
        }
        highlightCategory(viewModel.selectedGroup.get());
    }

    public final void addProductGroupView(String name) {
        // Each chip starts with black text on the mr_white_EE background, and highlightCategory
        // recolors it.
        View view = LayoutInflater.from(context).inflate(R.layout.flex_item, null);
        TextView groupView = view.findViewById(R.id.productGroupName);
        groupView.setText(name);
        groupView.setTextColor(context.getResources().getColor(R.color.black));
        groupView.setBackgroundColor(context.getResources().getColor(R.color.mr_white_EE));
        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chip tap clears the search text and keyboard input, makes the chip text the
                // selected group, then highlights it. The highlight posts that group's products,
                // which replace any search result.
                ToastUtil.showLongToast("点击的分类：" + groupView.getText());
                viewModel.searchText.set("");
                keyboardFragment.clearInput(false);
                viewModel.selectedGroup.set(groupView.getText() + "");
                highlightCategory(groupView.getText() + "");
            }
        });
        binding.productGroupFlexLayout.addView(view);
    }

    /**
     * 高亮商品分类
     */
    public final void highlightCategory(String categoryName) {
        Log.e("categoriesCheckedName+++", categoryName);
        for (int i = 0; i < binding.productGroupFlexLayout.getChildCount(); i++) {
            View itemView = binding.productGroupFlexLayout.getChildAt(i);
            TextView groupView = itemView.findViewById(R.id.productGroupName);
            if (groupView.getText().equals(categoryName)) {
                groupView.setBackgroundColor(context.getResources().getColor(R.color.color_269aff));
                groupView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                groupView.setTextColor(context.getResources().getColor(R.color.black));
                groupView.setBackgroundColor(context.getResources().getColor(R.color.mr_white_EE));
            }
        }
        //过滤显示
        viewModel.getProductResultUpdateMultiEvent().postValue(viewModel.queryProductsByGroup(categoryName));
    }

    public final void setPreEnabled(boolean b) {
        // Besides the enabled state, the arrow image switches between its white and gray versions.
        binding.arcLlPre.setEnabled(b);
        if (b) {
            binding.arcIvPre.setBackgroundResource(R.mipmap.left_white);
        } else {
            binding.arcIvPre.setBackgroundResource(R.mipmap.left_gray);
        }
    }

    public final void setNextEnabled(boolean b) {
        binding.arcLlNext.setEnabled(b);
        if (b) {
            binding.arcIvNext.setBackgroundResource(R.mipmap.right_white);
        } else {
            binding.arcIvNext.setBackgroundResource(R.mipmap.right_gray);
        }
    }

    /**
     * Covers the grid with the panel for the printed product. The empty click listener makes the
     * panel take taps in its area. The total price comes from the print bean, and the unit price
     * and tare from the product itself.
     */
    public final void showSelectedProduct(WeightPrinterBean printerBean) {

        binding.arcRvContent.setVisibility(View.INVISIBLE);
        MarketProductBean bean = printerBean.productBean;
        binding.arcFlSelectedProduct.setVisibility(View.VISIBLE);
        binding.arcFlSelectedProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //啥也不干
            }
        });
        binding.arcIncludeSelectedProduct.setMarketProductBean(bean);
        binding.arcIncludeSelectedProduct.cirrvTvTotalPrice.setText(printerBean.getTotalPrice() + "");

        binding.arcIncludeSelectedProduct.cirrvTvUnitPrice.setText(bean.getPriceYuan() + "");
        //显示图片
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

        // The tare line is shown only when the product's tare number is not 0.
        if (bean.getTareNoA() == 0) {
            binding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.GONE);
        } else {
            binding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.VISIBLE);
        }
    }

    public final void clearSelectedProductView() {
        // Clears the panel's product and shows the grid again; this is the reverse of
        // showSelectedProduct.
        binding.arcIncludeSelectedProduct.setMarketProductBean(null);
        binding.arcFlSelectedProduct.setVisibility(View.INVISIBLE);
        binding.arcRvContent.setVisibility(View.VISIBLE);
    }

    public final void selectTab(final int position) {
        // Returns early if the tab is already selected. Otherwise the selection is posted to the
        // UI thread, so this can be called from any thread.
        if (binding.arcTlQuickSearch.getSelectedTabPosition() == position) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.arcTlQuickSearch.getTabAt(position).select();
            }
        });
    }

    public final void updateInfoView() {
        try {
            // Fills the transfer count and time, version, IP, system-time format and license
            // labels.
            String s = String.format(AppMethods.getStringRes(R.string.weighing_num2), FragmentNavigator.getTransferCount() + "");
            binding.arcTvTransCount.setText(s);
            s = AppMethods.getStringRes(R.string.weighing_time) + "：" + viewModel.scaleTransferTime;
            binding.arcTvTransTime.setText(s);
            binding.arcTvVersionNo.setText(AppMethods.getStringRes(R.string.version) + "：" + AppMethods.getProductVersionString());
            binding.arcTvIpAddress.setText("IP：" + AppMethods.getClientIp());
            binding.arcTvSystemTimeHint.setText(AppMethods.getStringRes(R.string.system_time) + "：");
            binding.arcTvSystemTime.setFormat24Hour(AppMethods.getStringRes(R.string.system_time_format));
            String licenseNo = AppMethods.getLicenseNo();
            try {
                // Masks the two middle parts of a dash-separated license: "AAAA-BBBB-CCCC-DDDD"
                // becomes "AAAA-****-****-DDDD". With fewer than four parts the split indexing
                // throws, and the full license is shown instead.
                licenseNo = AppMethods.getLicenseNo().split("-")[0] + "-****-****-" + AppMethods.getLicenseNo().split("-")[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.arcTvLicenseNo.setText(AppMethods.getStringRes(R.string.setting_authorization_management_license) + "：" + licenseNo);

            // This only disables the status indicator when the network is down at this moment;
            // re-enabling it is left to networkStatusListener.
            if (!NetworkUtils.isConnected()) binding.arcTvNetworkStatus.setEnabled(false);
        } catch (Throwable e) {
            // Any failure while filling the labels is logged, and the screen keeps whatever was
            // set before the failure.
            AppMethods.logInfo("CustomRecognizeActivity updateInfoView exception:" + e.getMessage());
        }
    }

    public final void setShrink(boolean b) {
        // Besides the view, the state is stored under "sp_shrink". The collapsed state hides the
        // pager with GONE, so the space it used is freed.
        shrunk = b;
        if (shrunk) {
            binding.arcTvShrink.setText(AppMethods.getStringRes(R.string.expand));
            binding.arcVpContent.setVisibility(View.GONE);
        } else {
            binding.arcTvShrink.setText(AppMethods.getStringRes(R.string.contract));
            binding.arcVpContent.setVisibility(View.VISIBLE);
        }
        spUtils.put("sp_shrink", shrunk);
    }

    public final void setupShrinkControls() {
        binding.arcLlShrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the collapsed state.
                shrunk = !shrunk;
                setShrink(shrunk);
            }
        });

        // Both page buttons start disabled until initPaging counts a list. The collapse toggle is
        // offered only when the keyboard is not pinned.
        setPreEnabled(false);
        setNextEnabled(false);
        setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());
    }

    public final void showAppTips(final ReusableMessage tips) {
        // Always runs on the UI thread because it changes views. A null message clears the tip
        // text and hides its icon. Otherwise the text is shown, and the flag decides whether a
        // toast appears too. Code 1 gives a long toast between App.pauseAppTips and
        // App.resumeAppTips. Code 2 gives a short toast between App.pauseAppTipsAlt and
        // App.resumeAppTips. Any other code gives a plain short toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tips == null) {
                    viewModel.appTips.set("");
                    binding.arcIvTipsIcon.setVisibility(View.INVISIBLE);
                } else {
                    String text = tips.text;
                    boolean showToast = tips.flag;
                    int level = tips.code;
                    viewModel.appTips.set(text);
                    binding.arcIvTipsIcon.setVisibility(View.VISIBLE);
                    if (showToast) {
                        if (level == 1) {
                            App.pauseAppTips();
                            ToastUtil.showLongToast(text);
                            App.resumeAppTips();
                        } else if (level == 2) {
                            App.pauseAppTipsAlt();
                            ToastUtil.showShortToast(text);
                            App.resumeAppTips();
                        } else {
                            ToastUtil.showShortToast(text);
                        }
                    }
                }
            }
        });
    }

    //监听网络
    public NetworkUtils.OnNetworkStatusChangedListener networkStatusListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            binding.arcTvNetworkStatus.setEnabled(false);
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            binding.arcTvNetworkStatus.setEnabled(true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppMethods.logInfo("CustomRecognizeActivity onDestroy :");
        // Pairs with the registration in initPresentations.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(UpgradeModelEvent event) {
        // Codes 8193 to 8196 each write a tip to the shared ProductCache.tipsMessage and show it
        // in arcTvAppTips. 8193 also shows a toast. 8194 also opens a dialog whose confirm calls
        // App.setModelUpgrading(false). 8195 and 8196 show the event's own message. Any other code
        // is ignored.
        switch (event.code) {
            case 8193:
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Detected_new_model_and_started_upgrading_the_model));
                ProductCache.tipsMessage = AppMethods.getStringRes(R.string.Upgrading_model);
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.tipsMessage);
                break;
            case 8194:
                MessageDialogUtils.showDialog(
                        context,
                        AppMethods.getStringRes(R.string.weight_label_tips),
                        AppMethods.getStringRes(R.string.Algorithm_model_upgrade_completed),
                        AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {
                                App.setModelUpgrading(false);
                                return false;
                            }
                        }, true,
                        AppMethods.getStringRes(R.string.cancel),
                        null
                );
                ProductCache.tipsMessage = AppMethods.getStringRes(R.string.The_model_upgrade_is_completed);
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.tipsMessage);
                break;
            case 8195:
                ProductCache.tipsMessage = event.message;
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.tipsMessage);
                break;
            case 8196:
                ProductCache.tipsMessage = event.message;
                binding.arcTvAppTips.setVisibility(View.VISIBLE);
                binding.arcTvAppTips.setText(ProductCache.tipsMessage);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen in the shared ProductCache.activity each time it resumes. The tips
        // are cleared and the pin-keyboard setting, info labels and scale capacity are read again,
        // so changes made elsewhere appear.
        ProductCache.activity = this;
        showAppTips(null);
        setShrinkVisible(!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard());
        updateInfoView();
        showScaleCapacity();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppMethods.logInfo("CustomRecognizeActivity onStop :");
        // The fragment is null-checked because onStop may run before setupTabs has created it.
        // Leaving the screen turns its pre-package flag off.
        if (quickOperationFragment != null) {
            quickOperationFragment.applyPrePackageFlag(false);
        }
    }


    /**
     * 界面按钮的点击处理
     */
    public void onClick(View v) {
        // Handles clicks by view id. The "more" button leaves multi-product mode before showing
        // more functions.
        switch (v.getId()) {
            case R.id.arc_fl_more: {
                viewModel.setMultiProductFlag(false);
                showMoreFunction(binding.arcFlMore);
            }
            break;
            case R.id.arc_ll_next:
                nextPage();
                break;
            case R.id.arc_ll_pre:
                previousPage();
                break;
            // The search button expands the pager and switches to tab 1, the keyboard tab.
            case R.id.arc_tv_search:
                setShrink(false);
                selectTab(1);
                break;
            case R.id.iv_search_delete: {
                // Delete clears the keyboard input with true, unlike the other resets, and
                // restores the selected group's listing.
                keyboardFragment.clearInput(true);
                viewModel.searchText.set("");
                MutableLiveData<ProductResultBean> productUpdateMultiEvent = viewModel.getProductResultUpdateMultiEvent();
                productUpdateMultiEvent.postValue(viewModel.queryProductsByGroup(viewModel.selectedGroup.get()));
            }
            break;
        }
    }

    @Override
    public int initContentView() {
        // Layout resource used by the base class for this screen's binding.
        return R.layout.activity_non_ai_mode;
    }

    @Override
    public void refreshUi() {
        // The custom wallpaper is tried first. Only if it throws is the background chosen by the
        // saved style id: black, eye protection, custom, or default for any other id. If that also
        // throws, the error is logged, a toast reports it and the default background is set.
        try {
            // 设置背景图
            AppMethods.setCustomWallpaper(getResources(), binding.arcClRoot);
            //称重区域背景
            binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_custom);
        } catch (Throwable e) {
            try {
                int id = SettingsConfig2.getInstance().getDisplaySetting().getBackgroundStyleId();
                if (id == SettingConfig2Emun.weightBackgroundImage.BLACK.getCode()) {
                    // 黑色的背景风格
                    binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_black);
                    //称重区域背景
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_black);
                } else if (id == SettingConfig2Emun.weightBackgroundImage.EYE_PROTECTION.getCode()) {
                    // 护眼的背景风格
                    binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_eye_protection);
                    //称重区域背景
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_eye_protection);
                } else if (id == SettingConfig2Emun.weightBackgroundImage.CUSTOM.getCode()) {
                    // 自定义的背景风格
                    AppMethods.setCustomWallpaper(getResources(), binding.arcClRoot);
                    //称重区域背景
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_custom);
                } else {
                    // 默认的背景风格
                    binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_default);
                    //称重区域背景
                    binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_default);
                }
            } catch (Throwable ex) {
                AppMethods.logException("CustomRecognizeActivity setBackgroundImage exception:", ex);
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.error_setting_background) + ex.getMessage());
                binding.arcClRoot.setBackgroundResource(R.drawable.bg_recognize_default);
                //称重区域背景
                binding.clBgWeight.setBackgroundResource(R.drawable.bg_recognize_top_weight_default);
            }

        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateProductImageEvent event) {
        Log.e("event.Tag:", event.tag + "");
        if (event.tag) {
            if (event.position >= 0)
                productAdapter.notifyItemChanged(event.position);
            ProductImageBinding.loadProductImage(binding.arcIncludeSelectedProduct.cirrvIvPhoto, event.plu);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeRoleEvent event) {
        // A role change clears the search input and text and resets the quick-operation tab's
        // checked states.
        keyboardFragment.clearInput(false);
        viewModel.searchText.set("");
        quickOperationFragment.resetCheckedStates();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeftShowEvent event) {
        // Reloads the hot-search history only when the event's tag is set.
        if (event.tag)
            hotSearchFragment.reloadHistory();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagEvent event) {
        // The sleep blocks the main thread for 500 ms before the chips are rebuilt. The selected
        // group is reset to "全部" before loadProductGroups, so that group is highlighted and its
        // products are posted.
        if (event.flag) {
            try {
                Thread.sleep(500);
                binding.productGroupFlexLayout.removeAllViews();
                viewModel.selectedGroup.set("全部");
                loadProductGroups();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

}
