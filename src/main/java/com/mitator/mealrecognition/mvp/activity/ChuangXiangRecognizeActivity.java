/*
 * Runs the scale's main weighing and recognition screen. It shows recognized or searched products
 * in pages of four, the selected product with its prices, live weight, device and network info,
 * and a tabbed area with quick-operation, keyboard and (CN locale only) hot-search fragments, plus
 * a separate right-side keyboard. Keys from either keyboard edit the view model's searchText, run
 * a number or text search on ProductCache.executor, rank the hits by the scores in the view
 * model's product map, and post a ProductResultBean. The observers in initViewObservable render
 * that result. Most state lives in the view model; the activity mirrors it into views through
 * observers and EventBus subscribers.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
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
import com.mitator.mealrecognition.mvp.adapter.ChuangXiangHotSearchAdapter;
import com.mitator.mealrecognition.mvp.adapter.ChuangXiangMultiProductAdapter;
import com.mitator.mealrecognition.mvp.adapter.ChuangXiangRecognizeRecyclerAdapter;
import com.mitator.mealrecognition.mvp.adapter.TabPagerAdapter;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.mvp.fragment.ChuangXiangFragmentTabHotSearch;
import com.mitator.mealrecognition.mvp.fragment.ChuangXiangFragmentTabKeyboard;
import com.mitator.mealrecognition.mvp.fragment.ChuangXiangFragmentTabQuickOperation;
import com.mitator.mealrecognition.mvp.fragment.ChuangXiangRightFragmentTabKeyboard;
import com.mitator.mealrecognition.mvp.view.MyGridLayoutManager;
import com.mitator.mealrecognition.track.search.TrackSearchInputType;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityChuangxiangStyleRecognizeCustomBinding;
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

/**
 * Screen bound to the activity_chuangxiang_style_recognize_custom layout and a
 * ChuangXiangViewModel. dataBinding, viewModel, spUtils, baseActivity, presentation and
 * initialized are not declared here and come from the base class; every method below relies on
 * them.
 */
public class ChuangXiangRecognizeActivity extends
        BaseCustomActivity<ActivityChuangxiangStyleRecognizeCustomBinding, ChuangXiangViewModel> {
    /**
     * Preferences key holding the index of the last selected bottom tab. The tab listener and the
     * two shortcut buttons write it, and initTabFragments reads it to restore the tab.
     */
    public static final String SP_KEY_CURRENT_SELECTED_PAGER = "sp_pinyin_pager";
    /**
     * Tab indexes; they match the order in which initTabFragments adds fragments, so
     * PAGER_HOT_SEARCH only exists when the hot-search fragment is added for the CN country.
     */
    public static final int PAGER_QUICK_OPERATION = 0;
    public static final int PAGER_KEYBOARD = 1;
    public static final int PAGER_HOT_SEARCH = 2;
    /**
     * Items per page of the product list; both the page count and the scroll offset use it, e.g.
     * page 3 starts at item (3-1)*4 = 8.
     */
    public int pageSize = 4;
    /**
     * One-based page counters for the product list: resetPaging recomputes pageCount from the
     * adapter, and nextPage/previousPage keep currentPage between 1 and pageCount.
     */
    public int pageCount, currentPage;
    /**
     * Created in initRecyclerView and null until then; the paging methods and the result observers
     * call it without a null check.
     */
    public ChuangXiangRecognizeRecyclerAdapter recognizeAdapter;
    public ChuangXiangMultiProductAdapter multiProductAdapter;
    public SearchInputListener searchInputListener;
    /**
     * Fragments backing the bottom ViewPager, cleared and refilled by initTabFragments; their list
     * order is what the PAGER_ constants index.
     */
    public final List<BaseSFRawFragment> fragments = new ArrayList<>();
    /**
     * Shared between the touch listener and the adapter's long-click callback: a long click sets
     * it so the following finger lift is not also taken as a tap, and every new press clears it.
     */
    public boolean isLongPressed;
    /**
     * Creates the right-side keyboard's listener on first use, so repeated initTabFragments calls
     * hand the same instance to each new fragment.
     */
    public SearchInputListener getSearchInputListener() {
        if (null == searchInputListener) {
            searchInputListener = new SearchInputListener();
        }
        return searchInputListener;
    }
    /**
     * Same lazy pattern for the bottom keyboard fragment's listener, kept in manualSearchListener.
     */
    public ManualSearchInputListener getManualSearchListener() {
        if (null == manualSearchListener) {
            manualSearchListener = new ManualSearchInputListener();
        }
        return manualSearchListener;
    }

    /**
     * Handles keys from the right-side keyboard fragment. It edits searchText on the calling
     * thread, then searches on a background executor. Unlike ManualSearchInputListener, an empty
     * key is a request to search again for the current text unchanged.
     */
    public class SearchInputListener implements ChuangXiangRightFragmentTabKeyboard.ProcessSearchInputListener {
        @Override
        public void processSearchInput(String input) {
            Log.e("input", input);
            String currentText = "";
            // Empty input leaves the text as it is but still triggers a fresh search for it.
            if (TextUtils.isEmpty(input)) {
                currentText = viewModel.searchText.get();
            } else if (input.equals("delete")) {
                if (viewModel.searchText.get() != null && viewModel.searchText.get().length() > 1) {
                    currentText = viewModel.searchText.get().substring(0, viewModel.searchText.get().length() - 1);
                    viewModel.searchText.set(currentText);
                } else {
                    viewModel.searchText.set("");
                }
            } else {
                // The text is capped at 15 characters; a key typed at the cap is dropped, but the
                // search still runs for the unchanged text.
                if (viewModel.searchText.get().length() < 15) {
                    currentText = viewModel.searchText.get() + input;
                    viewModel.searchText.set(currentText);
                } else {
                    currentText = viewModel.searchText.get();
                }
            }
            // An effectively final copy for the background task; trimming makes a text of only
            // spaces count as empty.
            String keyword = currentText.trim();
            // The catalog scan runs on the shared product executor, so typing does not wait for
            // it; the outcome comes back only through the view model event posted at the end.
            ProductCache.executor.execute(new Runnable() {
                @Override
                public void run() {
                    ProductResultBean productResultBean = new ProductResultBean();
                    productResultBean.searchText = keyword;
                    // An empty keyword restores the view model's last recognized products and
                    // marks the result as type 17. updateProductResult does not let a later type
                    // 32 result overwrite a type 16 or 17 result.
                    if (TextUtils.isEmpty(productResultBean.searchText)) {
                        SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_EMPTY, ""));
                        List<MarketProductBean> recognizedProducts = viewModel.getRecognizedProducts();
                        productResultBean.setProducts(recognizedProducts);
                        productResultBean.type = 17;
                    } else {
                        // Integer.parseInt only chooses the search mode: "123" parses and goes to
                        // searchByNumber, while "ab" throws and falls to searchByText. Because the
                        // catch takes any Exception, an all-digit keyword outside int range such
                        // as "12345678901" (allowed by the 15-character cap) is also searched as
                        // text, as is a keyword whose prepareSearch or searchByNumber call throws.
                        try {
                            App.prepareSearch();
                            Integer.parseInt(keyword);
                            App.searchByNumber(keyword, true, viewModel.productList);
                            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_NUMBER, keyword));
                        } catch (Exception e) {
                            App.searchByText(keyword, viewModel.productList);
                            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_LETTER, keyword));
                        }
                        // When the view model holds a score map, each hit gets its meanSimsResult
                        // from the entry keyed by its PLU number as a string, and hits without an
                        // entry get 0.
                        Map map = viewModel.getProductMap();
                        if (map != null && !map.isEmpty()) {
                            viewModel.productList.parallelStream().forEach(new Consumer<MarketProductBean>() {
                                @Override
                                public void accept(MarketProductBean marketProductBean) {
                                    MarketProductBean scoredProduct = (MarketProductBean) map.get(String.valueOf(marketProductBean.getPluNo()));
                                    if (scoredProduct != null) {
                                        marketProductBean.setMeanSimsResult(scoredProduct.meanSimsResult);
                                    } else {
                                        marketProductBean.setMeanSimsResult(0);
                                    }
                                }
                            });
                            // Orders the hits by descending score: an item scored 0.9 comes before
                            // one scored 0.4, and the items given 0 above sink to the end.
                            viewModel.productList.sort(new Comparator<MarketProductBean>() {
                                @Override
                                public int compare(MarketProductBean o1, MarketProductBean o2) {
                                    if (o1.getMeanSimsResult() > o2.getMeanSimsResult()) {
                                        return -1;
                                    } else if (o1.getMeanSimsResult() < o2.getMeanSimsResult()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                        }
                        // Keyword results are marked type 16 and reuse viewModel.productList,
                        // which the search calls above filled.
                        productResultBean.setProducts(viewModel.productList);
                        productResultBean.type = 16;
                    }
                    // Posted from the executor thread; the observer registered in
                    // initViewObservable applies it to the views.
                    viewModel.getProductResultUpdateMultiEvent().postValue(productResultBean);
                }
            });
        }

        /**
         * The right keyboard's action keys forward straight to the view model without touching the
         * search text.
         */
        @Override
        public void processReRecognizeClick() {
            viewModel.reRecognize();
        }

        @Override
        public void processPrintPaperClick() {
            viewModel.printLabel();
        }

        @Override
        public void processFeedPaperClick() {
            // Feeds a blank page using a default SFPrinterParam.
            viewModel.printEmptyPage(new SFPrinterParam());
        }
    }
    /**
     * Handles keys from the bottom keyboard fragment with the same search pipeline as
     * SearchInputListener. Here an empty or null key, and any key typed at the 15-character cap,
     * falls into the else branch: the text stays as it is and the search runs again.
     */
    public class ManualSearchInputListener implements ChuangXiangFragmentTabKeyboard.ProcessSearchInputListener {

        @Override
        public void processSearchInput(String s) {
            String currentText = "";
            // The constant comes first, so a null key is compared without throwing and falls
            // through to the later branches.
            if ("delete".equals(s)) {
                if (viewModel.searchText.get() != null && viewModel.searchText.get().length() > 1) {
                    currentText = viewModel.searchText.get().substring(0, viewModel.searchText.get().length() - 1);
                    viewModel.searchText.set(currentText);
                } else {
                    viewModel.searchText.set("");
                }
            } else if (!TextUtils.isEmpty(s) && viewModel.searchText.get().length() < 15) {
                currentText = viewModel.searchText.get() + s;
                viewModel.searchText.set(currentText);
            } else {
                currentText = viewModel.searchText.get();
            }
            // Trimmed copy for the background task; spaces alone give an empty keyword and the
            // type 17 path.
            String keyword = currentText.trim();
            ProductCache.executor.execute(new Runnable() {
                @Override
                public void run() {
                    ProductResultBean productResultBean = new ProductResultBean();
                    productResultBean.searchText = keyword;
                    // Empty keyword: show the last recognized products again as a type 17 result.
                    if (TextUtils.isEmpty(productResultBean.searchText)) {
                        SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_EMPTY, ""));
                        List<MarketProductBean> recognizedProducts = viewModel.getRecognizedProducts();
                        productResultBean.setProducts(recognizedProducts);
                        productResultBean.type = 17;
                    } else {
                        // Same choice as in SearchInputListener: a keyword that parses as an int
                        // goes to searchByNumber, and anything that throws falls back to text
                        // search.
                        try {
                            App.prepareSearch();
                            Integer.parseInt(keyword);
                            App.searchByNumber(keyword, true, viewModel.productList);
                            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_NUMBER, keyword));
                        } catch (Exception e) {
                            App.searchByText(keyword, viewModel.productList);
                            SearchInputGuard.checkInput(new TrackSearchInput(TrackSearchInputType.SEARCH_INPUT_LETTER, keyword));
                        }
                        // Same scoring and descending sort as above, so typed results also list
                        // the highest-scored products first.
                        Map map = viewModel.getProductMap();
                        if (map != null && !map.isEmpty()) {
                            viewModel.productList.parallelStream().forEach(new Consumer<MarketProductBean>() {
                                @Override
                                public void accept(MarketProductBean marketProductBean) {
                                    MarketProductBean scoredProduct = (MarketProductBean) map.get(String.valueOf(marketProductBean.getPluNo()));
                                    if (scoredProduct != null) {
                                        marketProductBean.setMeanSimsResult(scoredProduct.meanSimsResult);
                                    } else {
                                        marketProductBean.setMeanSimsResult(0);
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
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                        }
                        // Mark as a keyword result (type 16) and hand the filled list over.
                        productResultBean.setProducts(viewModel.productList);
                        productResultBean.type = 16;
                    }
                    // Posted back to the observer in initViewObservable.
                    viewModel.getProductResultUpdateMultiEvent().postValue(productResultBean);
                }
            });
        }
    }
    /**
     * Registered in initData and unregistered in onDestroy. It only flips the enabled state and
     * label of the status text; updateInfoView sets the disconnected state once on its own.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            //未连接
            dataBinding.arcTvNetworkStatus.setEnabled(false);
            dataBinding.arcTvNetworkStatus.setText("未连接");
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            //已连接
            dataBinding.arcTvNetworkStatus.setEnabled(true);
            dataBinding.arcTvNetworkStatus.setText("已连接");
        }
    };
    /**
     * Set when this screen opens ChangeProductPhotoDialogActivity after hiding the camera views;
     * onResume uses it to show them again and then clears it.
     */
    public boolean photoChangePending;
    @Override
    public int initContentView() {
        // Layout inflated by the base class and bound into dataBinding.
        return R.layout.activity_chuangxiang_style_recognize_custom;
    }


    @Override
    public void initParam() {
        super.initParam();
        // Both flags are reset whenever parameters are initialized, so a leftover
        // photoChangePending cannot make the next onResume restore camera views that were never
        // hidden.
        initialized = false;
        photoChangePending = false;
    }

    /* -------------------- Menu -------------------- */
    public final void showProductMenu(MarketProductBean marketProductBean, int position) {
        // Photo-only products get no menu. The photo dialog opens directly, but only when product
        // images are enabled in the display settings; otherwise a long toast is shown and nothing
        // changes.
        if(FragmentNavigator.isPhotoOnlyProduct(marketProductBean)){
            //只有商品图片，没有其他操作
            //判断是否开启显示商品图片按钮，开启显示拍照按钮
            if (!SettingsConfig2.getInstance().getDisplayConfig().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getResString(R.string.there_is_no_graphical_model2));
                return;
            }
            // The camera preview and capture frame are hidden before the dialog opens;
            // photoChangePending lets onResume bring them back.
            photoChangePending = true;
            dataBinding.arcSvCamera.setVisibility(View.GONE);
            //拍照界面
            dataBinding.arcFlCamera.setVisibility(View.GONE);
            Intent intent = new Intent(this, ChangeProductPhotoDialogActivity.class);
            // The product is passed to the dialog as Gson JSON along with its list position;
            // onMessageEvent(UpdateProductImageEvent) refreshes the list row at an event's
            // position when that position is zero or more.
            intent.putExtra("marketProductBean", new Gson().toJson(marketProductBean));
            intent.putExtra("position", position);
            startActivity(intent);
            return;
        }
        // Flags from FragmentNavigator decide the optional entries. Index 0 is not read because
        // the modify-photo entry is always added; indexes 1 to 4 gate the pricing switch, label
        // copy, collection and quick learning.
        boolean[] productClickState=FragmentNavigator.getMenuOptions(marketProductBean);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(baseActivity).build()
                .setTitle(AppMethods.getResString(R.string.moreActions))
                .setSelectedItem("")
                .setCancelText(AppMethods.getResString(R.string.cancel));
        // The image setting is checked when the entry is tapped, not when the sheet is built, so
        // the entry always appears and may answer with only a toast.
        actionSheetDialog.addItem(AppMethods.getResString(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                //判断是否开启显示商品图片按钮，开启显示拍照按钮
                if (!SettingsConfig2.getInstance().getDisplayConfig().getShowProductImage()) {
                    ToastUtil.showLongToast(AppMethods.getResString(R.string.there_is_no_graphical_model2));
                    return;
                }
                photoChangePending = true;
                dataBinding.arcSvCamera.setVisibility(View.GONE);
                //拍照界面
                dataBinding.arcFlCamera.setVisibility(View.GONE);

                Intent intent = new Intent(ChuangXiangRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
                intent.putExtra("marketProductBean", new Gson().toJson(marketProductBean));
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        if (productClickState[1]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The pricing switch acts on the long-pressed product directly; unlike the
                    // copy and collection entries, it does not store the product in the view model
                    // first.
                    viewModel.updateMarketProductUnit(marketProductBean);
                }
            });
        }
        if (productClickState[2]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // showCopyWeightProductDialog takes no argument and works on
                    // viewModel.mMarketProductBean, so the long-pressed product is stored there
                    // before the dialog opens.
                    viewModel.mMarketProductBean = marketProductBean;
                    viewModel.showCopyWeightProductDialog();

                }
            });
        }
        if (productClickState[3]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The product is stored as the view model's current product as well as passed
                    // to the hot-search fragment's addCollection.
                    viewModel.mMarketProductBean=marketProductBean;
                    hotSearchFragment.addCollection(marketProductBean);
                }
            });
        }
        if (productClickState[4]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Quick learning is started with only this product's PLU number.
                    QuickLearningActivity.start(baseActivity,marketProductBean.getPluNo());
                }
            });
        }
        actionSheetDialog.show();
    }
    /**
     * Same menu as showProductMenu, but for the product in the selected-product panel, read from
     * viewModel.mMarketProductBean instead of a list row.
     */
    public final void showSelectedProductMenu() {
        if(FragmentNavigator.isPhotoOnlyProduct(viewModel.mMarketProductBean)){
            //只有商品图片，没有其他操作
            //判断是否开启显示商品图片按钮，开启显示拍照按钮
            if (!SettingsConfig2.getInstance().getDisplayConfig().getShowProductImage()) {
                ToastUtil.showLongToast(AppMethods.getResString(R.string.there_is_no_graphical_model2));
                return;
            }
            photoChangePending = true;
            dataBinding.arcSvCamera.setVisibility(View.GONE);
            //拍照界面
            dataBinding.arcFlCamera.setVisibility(View.GONE);
            Intent intent = new Intent(this, ChangeProductPhotoDialogActivity.class);
            intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
            // -1 is passed instead of a list position; onMessageEvent(UpdateProductImageEvent)
            // refreshes list rows only for positions of zero or more, and it always reloads the
            // selected panel's photo.
            intent.putExtra("position", -1);
            startActivity(intent);
            return;
        }
        boolean[] productClickState=FragmentNavigator.getMenuOptions(viewModel.mMarketProductBean);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(baseActivity).build()
                .setTitle(AppMethods.getResString(R.string.moreActions))
                .setSelectedItem("")
                .setCancelText(AppMethods.getResString(R.string.cancel));
        actionSheetDialog.addItem(AppMethods.getResString(R.string.mr_str_tv_dish_modify_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                //判断是否开启显示商品图片按钮，开启显示拍照按钮
                if (!SettingsConfig2.getInstance().getDisplayConfig().getShowProductImage()) {
                    ToastUtil.showLongToast(AppMethods.getResString(R.string.there_is_no_graphical_model2));
                    return;
                }
                photoChangePending = true;
                dataBinding.arcSvCamera.setVisibility(View.GONE);
                //拍照界面
                dataBinding.arcFlCamera.setVisibility(View.GONE);
                Intent intent = new Intent(ChuangXiangRecognizeActivity.this, ChangeProductPhotoDialogActivity.class);
                intent.putExtra("marketProductBean", new Gson().toJson(viewModel.mMarketProductBean));
                intent.putExtra("position", -1);
                startActivity(intent);
            }
        });

        if (productClickState[1]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.switching_pricing_methods), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    viewModel.updateMarketProductUnit(viewModel.mMarketProductBean);
                }
            });
        }
        if (productClickState[2]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.Copy_the_weight_measurement_product_label), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // No assignment is needed here because mMarketProductBean already holds the
                    // selected product.
                    viewModel.showCopyWeightProductDialog();

                }
            });
        }
        if (productClickState[3]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.collection_product), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    hotSearchFragment.addCollection(viewModel.mMarketProductBean);
                }
            });
        }
        if (productClickState[4]) {
            actionSheetDialog.addItem(AppMethods.getResString(R.string.quick_learning), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    QuickLearningActivity.start(baseActivity,viewModel.mMarketProductBean.getPluNo());
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * Stores the product in the view model and lets the view model process the click. Products
     * whose result type is 16 are also passed to the hot-search fragment's collectProduct. A null
     * product still reaches the view model; only the hot-search step is skipped.
     */
    public final void selectProduct(MarketProductBean marketProductBean) {
        viewModel.setMarketProductData(marketProductBean);
        viewModel.processProductClick();
        if (marketProductBean != null && marketProductBean.getResultType() == 16) {
            hotSearchFragment.collectProduct(marketProductBean);
        }
    }

    /* -------------------- Tab -------------------- */
    public ChuangXiangFragmentTabKeyboard keyboardFragment;
    /**
     * Fragments recreated by every initTabFragments call. The observers, menus and event handlers
     * call them without null checks, so they rely on initTabs having run.
     */
    public ChuangXiangFragmentTabQuickOperation quickOperationFragment;
    public ChuangXiangFragmentTabHotSearch hotSearchFragment;
    public ChuangXiangRightFragmentTabKeyboard rightKeyboardFragment;

    /**
     * Advances one page. Example with 10 items and pageCount 3: from page 1, Next scrolls to item
     * 4; a second Next reaches page 3, scrolls to item 8 and disables Next. Previous is enabled
     * whenever the list has any item.
     */
    public final void nextPage() {
        currentPage++;
        // The clamp keeps repeated Next presses on the last page instead of counting past it.
        if (currentPage >= pageCount) {
            currentPage = pageCount;
            setNextEnabled(false);
        }
        setPreEnabled(recognizeAdapter.getItemCount() > 0);
        // The layout manager can still be null here because initRecyclerView installs it in a
        // posted Runnable.
        LinearLayoutManager layoutManager = (LinearLayoutManager) dataBinding.arcRvContent.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * pageSize, 0);
        }
    }
    /**
     * Steps back one page, clamping at page 1 and disabling Previous there. Next is enabled again
     * whenever there are more items than one page holds, e.g. 5 or more with pageSize 4.
     */
    public final void previousPage() {
        currentPage--;
        if (currentPage <= 1) {
            currentPage = 1;
            setPreEnabled(false);
        }
        setNextEnabled(recognizeAdapter.getItemCount() > pageSize);
        LinearLayoutManager layoutManager = (LinearLayoutManager) dataBinding.arcRvContent.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * pageSize, 0);
        }
    }
    /**
     * Called after each new result list. It returns to page 1 and recomputes pageCount by rounding
     * up: 10 items give 10/4 = 2 plus 1 for the remainder = 3 pages, 8 items give exactly 2, and 0
     * items give 0.
     */
    public final void resetPaging() {
        currentPage = 1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) dataBinding.arcRvContent.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((currentPage - 1) * pageSize, 0);
        }
        pageCount = recognizeAdapter.getItemCount() / pageSize;
        if (recognizeAdapter.getItemCount() % pageSize != 0)
            pageCount++;
        setPreEnabled(false);
        setNextEnabled(recognizeAdapter.getItemCount() > pageSize);
    }
    /**
     * Each state has its own rounded background drawable, so the button's look always follows its
     * enabled flag.
     */
    public final void setNextEnabled(boolean enable) {
        dataBinding.arcIvNext.setEnabled(enable);
        if (enable) {
            dataBinding.arcIvNext.setBackground(AppMethods.getResDrawable(R.drawable.chuangxiang_shape_textview_radius_blue2));
        } else {
            dataBinding.arcIvNext.setBackground(AppMethods.getResDrawable(R.drawable.chuangxiang_shape_textview_radius_blue3));
        }
    }
    /**
     * Same pattern as setNextEnabled, for the Previous button.
     */
    public final void setPreEnabled(boolean enable) {
        dataBinding.arcIvPre.setEnabled(enable);
        if (enable) {
            dataBinding.arcIvPre.setBackground(AppMethods.getResDrawable(R.drawable.chuangxiang_shape_textview_radius_blue2));
        } else {
            dataBinding.arcIvPre.setBackground(AppMethods.getResDrawable(R.drawable.chuangxiang_shape_textview_radius_blue3));
        }
    }
    /**
     * Does nothing when the tab is already selected; otherwise it selects the tab on the UI
     * thread, so it can be called from any thread. getTabAt returns null for an index with no tab,
     * which is why the recent-searches shortcut checks the tab count before calling this.
     */
    public final void selectTab(int possion) {
        if (dataBinding.arcTlQuickSearch.getSelectedTabPosition() == possion) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataBinding.arcTlQuickSearch.getTabAt(possion).select();
            }
        });
    }
    /**
     * Rebuilds the bottom tabs from scratch on the UI thread. The old page-change and tab-selected
     * listeners are cleared first so they do not stay attached alongside the ones the rebuild
     * adds. The new quick-operation fragment's checked states are then synced.
     */
    public void reloadBottomViewPager() {
        AppMethods.writeLog("CustomRecognizeActivity reloadBottomViewPager position:" + spUtils.getInt(SP_KEY_CURRENT_SELECTED_PAGER, 1));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataBinding.arcVpContent.clearOnPageChangeListeners();
                dataBinding.arcTlQuickSearch.clearOnTabSelectedListeners();
                initTabFragments();
                quickOperationFragment.syncCheckedStates();
            }
        });
    }
    /**
     * Creates fresh fragments, wires their callbacks, fills the pager and restores the saved tab.
     * It then puts a new right-side keyboard into arc_vp_content2. Calling it again replaces every
     * fragment reference held by this activity.
     */
    public final void initTabFragments() {
        fragments.clear();
        quickOperationFragment = ChuangXiangFragmentTabQuickOperation.newInstance("ChuangXiangViewModel");
        keyboardFragment = ChuangXiangFragmentTabKeyboard.newInstance();
        hotSearchFragment = ChuangXiangFragmentTabHotSearch.newInstance();
        // Each new fragment gets its set-up call before the pager receives it; the bottom keyboard
        // gets the shared manual-search listener.
        quickOperationFragment.onReserved();
        keyboardFragment.onAfterInit();
        keyboardFragment.setSearchInputListener(getManualSearchListener());

        hotSearchFragment.initData();

        hotSearchFragment.setItemClickListener(new ChuangXiangHotSearchAdapter.CustomHotSearchItemClickListener() {
            @Override
            public void onItemClick(View view, HotSearchProductBean hotBean, int position, String categoryStr) {
                // Hot-search entries carry only a PLU number, so the full product is looked up in
                // ProductCache.ProductMap; if the number is missing there, null is passed on to
                // selectProduct.
                MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(hotBean.pluNo));
                selectProduct(marketProductBean);
            }
        });
        hotSearchFragment.setItemLongClickListener(new ChuangXiangHotSearchAdapter.CustomHotSearchItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, HotSearchProductBean hotBean, int position, String categoryStr) {
                // A long press toggles collection only when the collection function is on and the
                // product is still cached. A confirmation dialog names the action and the product,
                // and only the positive button calls setCollection with the flipped flag.
                if (!SettingsConfig2.getInstance().getFunctionConfig().getCollection())
                    return;
                MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(hotBean.pluNo));
                if (marketProductBean == null)
                    return;
                String tips = "取消";
                if (!hotBean.getIsCollection()) {
                    tips = "收藏";
                }
                new AlertDialogBuilder2(baseActivity).build()
                        .setTitle("提示")
                        .setMsg("是否要" + tips + "" + marketProductBean.getNameTextA() + "商品？")
                        .setNegButton("取消", new View.OnClickListener() {
                            public void onClick(View view) {
                            }
                        }).setPosButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotSearchFragment.setCollection(hotBean, !hotBean.getIsCollection());
                    }
                }).show();
            }
        });
        fragments.add(quickOperationFragment);
        fragments.add(keyboardFragment);
        // The locale's country code decides the third tab: only "CN" adds the hot-search fragment.
        String language = getResources().getConfiguration().locale.getCountry();
        if (language.equals("CN")) {
            fragments.add(hotSearchFragment);
        } else if(spUtils.getInt(SP_KEY_CURRENT_SELECTED_PAGER, PAGER_KEYBOARD) == PAGER_HOT_SEARCH){
            //非CN地区不显示快捷搜索，从快捷搜索跳转至键盘模式
            spUtils.put(SP_KEY_CURRENT_SELECTED_PAGER, PAGER_KEYBOARD);
        }
        // The pager adapter receives the freshly built list; setupWithViewPager then creates one
        // tab per fragment, so the tab count is two or three.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        dataBinding.arcVpContent.setAdapter(tabPagerAdapter);
        dataBinding.arcVpContent.clearOnPageChangeListeners();
        // Pager-to-tab sync is added by hand after clearing the old listeners, so exactly one such
        // listener is attached per rebuild.
        dataBinding.arcVpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(dataBinding.arcTlQuickSearch));
        dataBinding.arcTlQuickSearch.setupWithViewPager(dataBinding.arcVpContent);
        // The saved index defaults to the keyboard tab. Outside CN, a saved hot-search index was
        // already rewritten to the keyboard index above, so getTabAt finds an existing tab.
        int index = spUtils.getInt(SP_KEY_CURRENT_SELECTED_PAGER, PAGER_KEYBOARD);
        dataBinding.arcTlQuickSearch.getTabAt(index).select();
        // The saving listener is attached after the restore, so only later selections write the
        // preference.
        dataBinding.arcTlQuickSearch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                spUtils.put(SP_KEY_CURRENT_SELECTED_PAGER, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        dataBinding.functions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shortcut saves the target index before selecting it, so the preference is
                // written even when the tab is already selected and selectTab returns early.
                spUtils.put(SP_KEY_CURRENT_SELECTED_PAGER, PAGER_QUICK_OPERATION);
                selectTab(PAGER_QUICK_OPERATION);
            }
        });
        dataBinding.recentSearches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside CN there are only two tabs and index 2 does not exist, so the click is
                // ignored.
                if (dataBinding.arcTlQuickSearch.getTabCount() <= PAGER_HOT_SEARCH) {
                    return;
                }
                spUtils.put(SP_KEY_CURRENT_SELECTED_PAGER, PAGER_HOT_SEARCH);
                selectTab(PAGER_HOT_SEARCH);
            }
        });

        // The right-side keyboard is not part of the pager. replace swaps out any earlier instance
        // in arc_vp_content2, and commit schedules the swap rather than doing it inside this
        // method.
        rightKeyboardFragment = ChuangXiangRightFragmentTabKeyboard.newInstance("ChuangXiangViewModel");
        rightKeyboardFragment.onPrepare();
        rightKeyboardFragment.setRecognizeActivity(this);
        rightKeyboardFragment.setSearchInputListener(getSearchInputListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.arc_vp_content2, rightKeyboardFragment);
        transaction.commit();
    }

    @Override
    public void initViewObservable() {
        // Renders every ProductResultBean posted by the search listeners or the view model. It
        // hides the selected panel so the list shows again, steps the paging back and forth, hides
        // the empty-scale image, applies the result, and finally resets to page 1 with a
        // recomputed page count.
        viewModel.getProductResultUpdateMultiEvent().observe(this, new Observer<ProductResultBean>() {
            @Override
            public void onChanged(ProductResultBean object) {
                hideSelectedProduct();
                previousPage();
                nextPage();
                dataBinding.arcIvEmpty.setVisibility(View.INVISIBLE);
                updateProductResult(object);
                resetPaging();
            }

            // Decides whether a new result replaces what is shown. A null result clears the list
            // and, when a secondary presentation exists, sends it WeightPrinterBean(1).
            public final void updateProductResult(ProductResultBean productResultBean) {
                if (null == productResultBean) {
                    recognizeAdapter.setProductData(null);
                    if (null != presentation) {
                        presentation.setData(new WeightPrinterBean(1));
                    }
                    return;
                }
                recognizeAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), false);
                ProductResultBean currentProductData = recognizeAdapter.getProductData();
                // Example: while a typed result of type 16 is showing, a type 32 result is
                // dropped, but a new 16, 17 or 33 result replaces it. searchText is only updated
                // when the list is, so the shown text and the list match.
                if (null != currentProductData) {
                    //当前显示的是16/17类型的结果时，不用32类型的结果覆盖
                    if (currentProductData.type == 16 || currentProductData.type == 17) {
                        if (productResultBean.type != 32) {
                            viewModel.searchText.set(productResultBean.searchText);
                            recognizeAdapter.setProductData(productResultBean);
                        }
                    } else {
                        viewModel.searchText.set(productResultBean.searchText);
                        recognizeAdapter.setProductData(productResultBean);
                    }
                } else {
                    viewModel.searchText.set(productResultBean.searchText);
                    recognizeAdapter.setProductData(productResultBean);
                }
                // For type 32 and 33 results, the tip line asks the user to search when the list
                // is empty and is cleared when the list has items.
                if (productResultBean.type == 32 || productResultBean.type == 33) {
                    if (recognizeAdapter.getItemCount() <= 0 ) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getResString(R.string.search_for_products)));
                    } else {
                        //更新文字
                        viewModel.updateTipsText(null);
                    }
                }
                // Auto-selection needs all of the following: the setting is on, there is exactly
                // one product, the type is 32 or 33, the view model is not in function mode, the
                // weight is stable, and pendingRecognizeCount is at least 1. When all hold, the
                // single product is selected as if it were tapped.
                if (SettingsConfig2.getInstance().getSelectionConfig().isAutomaticSelection()
                        && null != productResultBean.getProducts()
                        && productResultBean.getProducts().size() == 1) {
                    if ((productResultBean.type == 32 || productResultBean.type == 33)
                            && !viewModel.isFunction()
                            && viewModel.mWeightInfo.isStable()) {
                        if (viewModel.pendingRecognizeCount >= 1) {
                            selectProduct(productResultBean.getProducts().get(0));
                        }
                    }
                }
            }
        });
        // Tip messages from the view model go through updateAppTips, which switches to the UI
        // thread itself.
        viewModel.getUpdateAppTipsMultiEvent().observe(this, new Observer<ReusableMessage>() {
            @Override
            public void onChanged(ReusableMessage object) {
                updateAppTips(object);
            }
        });

        // Keeps the weight text color in step with each reading. The first update records the
        // layout's original colors so later normal readings can restore them exactly.
        viewModel.getUpdateWeightInfoMultiEvent().observe(this, new Observer<SFScaleWeightInfo>() {
            public boolean initialUpdate = true;
            private ColorStateList defaultWeightColors;

            @Override
            public void onChanged(SFScaleWeightInfo object) {
                recognizeAdapter.setScaleWeightInfo(viewModel.getCurrentWeightData(), true);
                if (initialUpdate) {
                    defaultWeightColors = dataBinding.arcTvWeight.getTextColors();
                    initialUpdate = false;
                }
                // Negative, overloaded and underloaded readings use the fixed color 0xFFED462F;
                // any other reading gets the recorded original colors back.
                if (object.getScaleWeight() < 0 || object.isOverload() || object.isUnderLoad()) {
                    dataBinding.arcTvWeight.setTextColor(0xFFED462F);
                } else {
                    dataBinding.arcTvWeight.setTextColor(defaultWeightColors);
                }
                // presentation is optional; when it exists, it mirrors every reading.
                if (null != presentation) {
                    presentation.setWeight(object);
                }
            }
        });
        // Only true triggers a reset; false is ignored. The reset clears the bottom keyboard's
        // input and searchText, and returns from the selected panel to the list.
        viewModel.getResetRecognizeStatusMultiEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean object) {
                if (object) {
                    keyboardFragment.resetInput(false);
                    viewModel.searchText.set("");
                    hideSelectedProduct();
                }
            }
        });
        // Only true resyncs the quick-operation fragment's checked states with the view model.
        viewModel.getResetModifyPriceViewStatusSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    quickOperationFragment.syncCheckedStates();
                }
            }
        });
        // When multi-product mode is on, the panel is filled from the view model's list and shown.
        // When it is off, the panel is hidden and the tip line cleared. In both cases the
        // quick-operation fragment's check mark is synced.
        viewModel.getQuickFunctionMultiProductSwitchSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.isMultiProductFlag()) {
                    Log.e("customMultiProductAdapter:", new Gson().toJson(viewModel.getMultiProductList()));

                    multiProductAdapter.setItems(viewModel.getMultiProductList());
                    dataBinding.arcClMultiProduct.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.arcClMultiProduct.setVisibility(View.INVISIBLE);
                    updateAppTips(null);
                }
                quickOperationFragment.syncMultiProductCheck();
            }
        });
        // Only the list content changed, so the adapter is refilled without touching visibility or
        // the mode.
        viewModel.getQuickFunctionMultiProductListChangedSingleEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Log.e("customMultiProductAdapter1:", new Gson().toJson(viewModel.getMultiProductList()));
                multiProductAdapter.setItems(viewModel.getMultiProductList());
            }
        });
        // True returns the screen to its idle state: styles reset, input and searchText cleared,
        // empty image shown, list and secondary display emptied, and the selected panel hidden.
        // False shows WeightPrinterBean(2) on the secondary display and hides the empty image.
        viewModel.getWeightZeroSingleEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    quickOperationFragment.updateViewStyles();
                    keyboardFragment.resetInput(false);
                    viewModel.searchText.set("");

                    dataBinding.arcIvEmpty.setVisibility(View.VISIBLE);
                    recognizeAdapter.setProductData(null);
                    if (null != presentation) {
                        presentation.setData(null);
                    }

                    hideSelectedProduct();
                } else {
                    if (null != presentation) {
                        presentation.setData(new WeightPrinterBean(2));
                    }
                    dataBinding.arcIvEmpty.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Writes the same count and time texts as updateInfoView, refreshed whenever the view
        // model signals new transfer info.
        viewModel.getUpdateTransferInfoEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                String tips = String.format(AppMethods.getResString(R.string.weighing_num2), "" + FragmentNavigator.getTransferCount());
                dataBinding.arcTvTransCount.setText(tips);
                dataBinding.arcTvTransTime.setText(AppMethods.getResString(R.string.weighing_time) + "：" + viewModel.scaleTransferTime);
            }
        });
        // A print result shows the printed product in the selected panel and on the secondary
        // display; null is ignored.
        viewModel.getProductPrintMultiEvent().observe(this, new Observer<WeightPrinterBean>() {
            @Override
            public void onChanged(WeightPrinterBean printerBean) {
                if (null != printerBean) {
                    showSelectedProduct(printerBean);
                    if (null != presentation) {
                        presentation.setData(printerBean);
                    }
                }
            }
        });
    }

    /**
     * Tabs are built by the same routine that reloadBottomViewPager reuses for a rebuild.
     */
    public final void initTabs(){
        initTabFragments();
    }
    /**
     * Sets up the camera crop view, the product list, the multi-product list and their handlers.
     * Crop points saved under "sp_crop_pt_view" are loaded before the device defaults are set, and
     * the camera view is linked to the crop view afterwards.
     */
    public final void initProductViews() {
        //设置商品图像边框
        dataBinding.arcCivView.loadCropPoints("sp_crop_pt_view");
        initCropPoints();
        dataBinding.arcSvCamera.setCropPointView(dataBinding.arcCivView);
        initRecyclerView();

        // A long press on the selected product opens showSelectedProductMenu; returning true
        // consumes the press.
        dataBinding.arcIncludeSelectedProduct.cirrvClRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelectedProductMenu();
                return true;
            }
        });
        // The adapter starts from the view model's list. A delete removes the item at that adapter
        // position from the same list and refills the adapter.
        multiProductAdapter = new ChuangXiangMultiProductAdapter(this, viewModel.getMultiProductList());
        multiProductAdapter.setItemClickListener(new ChuangXiangMultiProductAdapter.CustomMultiProductItemClickListener() {
            @Override
            public void onItemDeleteClick(View view, WeightPrinterBean item, int position) {
                viewModel.getMultiProductList().remove(position);
                Log.e("customMultiProductAdapter2:", new Gson().toJson(viewModel.getMultiProductList()));

                multiProductAdapter.setItems(viewModel.getMultiProductList());
            }
        });

        dataBinding.arcTvMultiProductExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the mode is left at once. With items still in the list, the
                // confirmation dialog must be accepted first. The list itself is not cleared here
                // in either case.
                if (viewModel.getMultiProductList().isEmpty()) {
                    viewModel.setMultiProductFlag(false);
                    quickOperationFragment.updateViewStyles();
                    ToastUtil.showShortToast(AppMethods.getResString(R.string.Exit_the_multi_product_one_batch_mode));
                } else {
                    MessageDialogUtils.showMessageDialog(baseActivity, AppMethods.getResString(R.string.weight_label_tips),
                            AppMethods.getResString(R.string.The_product_has_not_been_printed_yet),
                            AppMethods.getResString(R.string.weight_text_dialog_ok),
                            new MessageDialogUtils.DialogButtonClickListener() {
                                @Override
                                public boolean onClick() {
                                    viewModel.setMultiProductFlag(false);
                                    quickOperationFragment.updateViewStyles();
                                    ToastUtil.showShortToast(AppMethods.getResString(R.string.Exit_the_multi_product_one_batch_mode));
                                    return false;
                                }
                            }, true, AppMethods.getResString(R.string.weight_text_dialog_cancle), null);
                }
            }
        });
        dataBinding.arcTvMultiProductPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After printing, the mode stays on only when the normally-open setting is
                // enabled; the quick-operation fragment restyles to match either way.
                viewModel.printMultiProductLabel();
                if (SettingsConfig2.getInstance().getFunctionConfig().getMultiProductByOneQcodeNormallyOpen()) {
                    viewModel.setMultiProductFlag(true);
                } else {
                    viewModel.setMultiProductFlag(false);
                }
                quickOperationFragment.updateViewStyles();
            }
        });

        // A long press on the empty-scale image flips the developer info lines and stores the
        // choice under "show_dev_info", which defaults to shown. Returning false leaves the long
        // press unconsumed.
        dataBinding.arcIvEmpty.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean showDevInfo = spUtils.getBoolean("show_dev_info", true);
                setDevInfoVisible(!showDevInfo);
                spUtils.put("show_dev_info", !showDevInfo);
                return false;
            }
        });
        // Applies the stored choice at start-up; only a stored false needs action here.
        if (!spUtils.getBoolean("show_dev_info", true)) {
            setDevInfoVisible(false);
        }
        dataBinding.arcRvMultiProduct.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.arcRvMultiProduct.setAdapter(multiProductAdapter);
    }
    /**
     * Only DEVICE_SONGDA gets these fixed default corners for the crop view; other devices are
     * left with whatever the crop view loaded.
     */
    public final void initCropPoints() {
        if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_SONGDA) {
            //四个点的坐标
            SFPoint topLeft = new SFPoint(0.046296295F, 0.20164609F);
            SFPoint topRight = new SFPoint(0.90123457F, 0.21399178F);

            SFPoint bottomLeft = new SFPoint(0.018518519F, 0.9958848F);
            SFPoint bottomRight = new SFPoint(0.9845679F, 0.9794239F);

            dataBinding.arcCivView.setDefaultPoints(topLeft, topRight,
                    bottomLeft, bottomRight);
        }
    }

    /**
     * The list and the selected panel share the same area: hiding the panel clears its bound
     * product and shows the list again, and showSelectedProduct does the reverse.
     */
    public final void hideSelectedProduct() {
        dataBinding.arcIncludeSelectedProduct.setMarketProductBean(null);
        dataBinding.arcFlSelectedProduct.setVisibility(View.INVISIBLE);
        dataBinding.arcRvContent.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the selected panel from a print result. It shows the total price with the shared price
     * unit, the unit price per the product's unit description, a photo or the title name, and the
     * tare row.
     */
    public final void showSelectedProduct(WeightPrinterBean printerBean) {
        dataBinding.arcRvContent.setVisibility(View.INVISIBLE);
        MarketProductBean marketProductBean = printerBean.productBean;
        dataBinding.arcFlSelectedProduct.setVisibility(View.VISIBLE);
        // The empty listener makes the panel clickable, so taps on it are consumed there instead
        // of passing through to the hidden list.
        dataBinding.arcFlSelectedProduct.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                }
                                                            }
        );

        dataBinding.arcIncludeSelectedProduct.setMarketProductBean(marketProductBean);
        dataBinding.arcIncludeSelectedProduct.cirrvTvTotalPrice.setText(AppMethods.getResString(R.string.Total_price) + printerBean.getTotalPrice() + BaseCustomViewModel.productInfo.priceUnit);
        // The total is also written to the static BaseCustomViewModel.productInfo, whose
        // amountFormat is shared state outside this activity.
        BaseCustomViewModel.productInfo.amountFormat = "" + printerBean.getTotalPrice();
        String priceUnitDes = marketProductBean.getPriceUnitDesA();
        dataBinding.arcIncludeSelectedProduct.cirrvTvUnitPrice.setText(marketProductBean.getPriceYuan() + SettingsConfig2.getInstance().getPriceConfig().getAppPriceShowUnit() + "/" + priceUnitDes);
        // A photo is shown only when the image file exists and decodes; a missing or undecodable
        // file shows the title name instead. With images turned off, only the title name is shown
        // and the name line is hidden too.
        if (SettingsConfig2.getInstance().getDisplayConfig().getShowProductImage()) {
            String productImgPath = AppMethods.getProductImagePath(String.valueOf(marketProductBean.getPluNo()));
            File productImgFile = new File(productImgPath);
            if (!productImgFile.exists()) {
                dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
                dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
            } else if (null != BitmapFactory.decodeFile(productImgPath)) {
                dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.VISIBLE);
                dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.GONE);
            } else {
                dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
                dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
            }
            dataBinding.arcIncludeSelectedProduct.cirrvTvName.setVisibility(View.VISIBLE);
        } else {
            dataBinding.arcIncludeSelectedProduct.cirrvTvTitleName.setVisibility(View.VISIBLE);
            //只显示商品名称
            dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto.setVisibility(View.GONE);
            dataBinding.arcIncludeSelectedProduct.cirrvTvName.setVisibility(View.GONE);
        }
        // The tare row appears only for products whose tare number is not 0.
        if (marketProductBean.getTareNoA() == 0) {
            dataBinding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.GONE);
        } else {
            dataBinding.arcIncludeSelectedProduct.cirrvTvTare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the UI thread so callers on any thread can use it. null clears the tip text and
     * icon. Otherwise the text is shown, and when message.flag is set a toast follows: code 1
     * gives a long toast with the long alert, code 2 a short toast with the short alert, and any
     * other code a plain short toast.
     */
    public final void updateAppTips(ReusableMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == message) {
                    viewModel.appTips.set("");
                    dataBinding.arcIvTipsIcon.setVisibility(View.INVISIBLE);
                    return;
                }
                String text = message.text;
                boolean showToast = message.flag;
                int level = message.code;
                viewModel.appTips.set(text);
                dataBinding.arcIvTipsIcon.setVisibility(View.VISIBLE);

                if (showToast) {
                    if (level == 1) {
                        App.startLongAlert();
                        ToastUtil.showLongToast(text);
                        App.stopAlert();
                    } else if (level == 2) {
                        App.startShortAlert();
                        ToastUtil.showShortToast(text);
                        App.stopAlert();
                    } else {
                        ToastUtil.showShortToast(text);
                    }
                }
            }
        });

    }

    /**
     * INVISIBLE rather than GONE keeps the lines' space, so toggling them does not shift the rest
     * of the layout.
     */
    public final void setDevInfoVisible(boolean b) {
        int visibility = b ? View.VISIBLE : View.INVISIBLE;
        dataBinding.arcTvTransCount.setVisibility(visibility);
        dataBinding.arcTvTransTime.setVisibility(visibility);
        dataBinding.arcTvVersionNo.setVisibility(visibility);
        dataBinding.arcTvIpAddress.setVisibility(visibility);
        dataBinding.arcTvLicenseNo.setVisibility(visibility);
    }

    /**
     * Fills the info lines and is called from both initData and onResume. The license is masked,
     * e.g. "AAAA-BBBB-CCCC-DDDD" becomes "AAAA-****-****-DDDD"; with fewer than four
     * dash-separated parts the index error is caught and the license is shown unmasked.
     */
    public final void updateInfoView() {
        try {
            String tips = String.format(AppMethods.getResString(R.string.weighing_num2), "" + FragmentNavigator.getTransferCount());
            dataBinding.arcTvTransCount.setText(tips);
            dataBinding.arcTvTransTime.setText(AppMethods.getResString(R.string.weighing_time) + "：" + viewModel.scaleTransferTime);
            dataBinding.arcTvVersionNo.setText(AppMethods.getResString(R.string.version) + "：" + AppMethods.getVersionName());
            dataBinding.arcTvIpAddress.setText("IP：" + AppMethods.getIpAddress());

            dataBinding.arcTvSystemTime.setFormat24Hour(AppMethods.getResString(R.string.system_time_format));
            dataBinding.arcTvSystemTimeHint.setText(AppMethods.getResString(R.string.system_time) + "：");
            String registerMac = AppMethods.getLicenseNo();
            try {
                registerMac = AppMethods.getLicenseNo().split("-")[0] + "-****-****-" + AppMethods.getLicenseNo().split("-")[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataBinding.arcTvLicenseNo.setText(AppMethods.getResString(R.string.setting_authorization_management_license)+"："+registerMac);
            //获取网络连接状态
            if (!NetworkUtils.isConnected()) {
                //未连接
                dataBinding.arcTvNetworkStatus.setEnabled(false);
                dataBinding.arcTvNetworkStatus.setText("未连接");
            }
        } catch (Throwable throwable) {
            // Any failure while filling the info lines is only logged, so it cannot interrupt
            // initData or onResume.
            AppMethods.writeLog("CustomRecognizeActivity updateInfoView exception:" + throwable.getMessage());
        }
    }

    /**
     * The layout manager is installed in a Runnable queued on the view, so until that runs
     * getLayoutManager returns null, which the paging methods check for. The overrides allow
     * vertical scrolling only.
     */
    public final void initRecyclerView() {
        dataBinding.arcRvContent.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = new MyGridLayoutManager(App.getInstance().getApplicationContext(), pageSize) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                dataBinding.arcRvContent.setLayoutManager(layoutManager);
            }
        });
        // Tap detection for the list. Example: a press at (100,200) and a release at (130,240)
        // move 30 and 40 pixels, both under 50, so the child under the finger gets performClick
        // and the event is intercepted. A release at (100,260) moves 60 vertically and is left to
        // normal handling.
        dataBinding.arcRvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            public float downY, upY, upX, downX;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Every new press clears the long-press mark, so only a long click made during
                // this gesture can block the tap.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    isLongPressed = false;
                    downX = e.getX();
                    downY = e.getY();
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    upX = e.getX();
                    upY = e.getY();
                    //非长按且移动距离较小时视为点击
                    if (!isLongPressed) {
                        // Both axes must move less than 50 pixels; a release over empty space
                        // finds no child and is not intercepted.
                        if ((Math.abs(downY - upY) < 50) && Math.abs(downX - upX) < 50) {
                            View childView = rv.findChildViewUnder(upX, upY);
                            if (childView != null) {
                                childView.performClick();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
        // A click logs a trace of the result type name, the search-optimize setting, the name, the
        // position and the current search text, then goes to selectProduct. A long click marks
        // isLongPressed and opens the product menu, except in multi-product mode.
        recognizeAdapter = new ChuangXiangRecognizeRecyclerAdapter(this);
        recognizeAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void onProductClicked(View view, MarketProductBean marketProductBean, int position) {
                SearchInputGuard.checkInput(new TrackSearchInput(
                        TrackSearchInputType.CLICK_PRODUCT,
                        "[type:" + SearchTypeNames.typeName(marketProductBean.getResultType()) +
                                ", isOpen:" + SettingsConfig2.getInstance().getFunctionConfig().getSearchingOptimize() +
                                ", name:" + marketProductBean.getNameTextA() +
                                ", position:" + position +
                                ", searchText:" + viewModel.searchText.get() +
                                "]"));
                selectProduct(marketProductBean);
            }

            @Override
            public void onProductLongClicked(View view, MarketProductBean marketProductBean, int position) {
                isLongPressed = true;
                if (viewModel.isMultiProductFlag()) {
                    return;
                }
                showProductMenu(marketProductBean, position);
            }

        });
        dataBinding.arcRvContent.setAdapter(recognizeAdapter);
    }

    /**
     * Click dispatch by view id. It pages the list, clears the search text and resets the bottom
     * keyboard with resetInput(true), leaves multi-product mode before showing more functions, and
     * jumps to tab 1, which is PAGER_KEYBOARD.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arc_iv_pre:
                previousPage();
                break;
            case R.id.arc_iv_next:
                nextPage();
                break;
            case R.id.iv_search_delete:
                viewModel.searchText.set("");
                keyboardFragment.resetInput(true);
                break;
            case R.id.arc_fl_more:
                viewModel.setMultiProductFlag(false);
                quickOperationFragment.updateViewStyles();
                showMoreFunction(dataBinding.arcFlMore);
                break;
            case R.id.arc_tv_search:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * Resets product info, hands the camera view to the view model, fills the info lines and
     * registers the network listener that onDestroy removes. It then wires the activation, tare
     * and zero buttons.
     */
    @Override
    public void initData() {
        super.initData();
        viewModel.resetProductInfo();
        viewModel.setCameraView(dataBinding.arcSvCamera);
        updateInfoView();

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);

        dataBinding.tvActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, AuthActivity.class);
                intent.putExtra("hasActivation", true);
                startActivity(intent);
            }
        });
        dataBinding.cftkSetTare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.modifyInputTare(false);
            }
        });
        dataBinding.cftkSetZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setZero();
            }
        });
    }

    /**
     * Product views come first because they create the list and multi-product adapters; the tab
     * fragments follow.
     */
    @Override
    public void initView() {
        initProductViews();
        initTabs();
    }

    /**
     * Set lazily by getManualSearchListener and null until then.
     */
    public ManualSearchInputListener manualSearchListener;

    /**
     * Records this screen as ProductCache.currentActivity and shows the paging buttons. If a photo
     * change was pending, it brings back the camera views. It then clears the tip line and
     * refreshes the info and scale texts, so settings changed elsewhere show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        ProductCache.currentActivity = this;
        dataBinding.arcIvPre.setVisibility(View.VISIBLE);
        dataBinding.arcIvNext.setVisibility(View.VISIBLE);
        // The preview and crop overlay come back, while the capture frame stays hidden as
        // INVISIBLE; clearing the flag makes this happen once per photo change.
        if (photoChangePending) {
            dataBinding.arcSvCamera.setVisibility(View.VISIBLE);
            dataBinding.arcCivView.setVisibility(View.VISIBLE);
            dataBinding.arcFlCamera.setVisibility(View.INVISIBLE);
            photoChangePending = false;
        }
        updateAppTips(null);
        updateInfoView();
        updateScaleDesc();
    }

    /**
     * Shows the configured maximum capacity, minimum capacity and division as plain numbers.
     */
    public final void updateScaleDesc() {
        dataBinding.tvScaleDesc.setText("" + SettingsConfig2.getInstance().getScaleConfig().getMaximumCapacity());
        dataBinding.tvScaleDesc1.setText("" + SettingsConfig2.getInstance().getScaleConfig().getMinimumCapacity());
        dataBinding.tvScaleDesc2.setText("" + SettingsConfig2.getInstance().getScaleConfig().getDivision());
    }

    /* -------------------- Event -------------------- */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpgradeModelEvent productModelEvent) {
        // Only codes 8193 to 8196 are handled and others are ignored. Each handled code stores its
        // text in ProductCache.modelTips as well as showing it in the tip view.
        switch (productModelEvent.code) {
            case 8193:
                ToastUtil.showShortToast(AppMethods.getResString(R.string.Detected_new_model_and_started_upgrading_the_model));
                ProductCache.modelTips = AppMethods.getResString(R.string.Upgrading_model);
                dataBinding.arcIvEmpty.setBackgroundColor(0);
                dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcTvAppTips.setText(ProductCache.modelTips);
                break;
            // Code 8194 shows a dialog whose confirm button restarts the app through
            // App.restartApp(false); cancelling keeps the app running with the completion tip
            // shown.
            case 8194:
                MessageDialogUtils.showMessageDialog(baseActivity, AppMethods.getResString(R.string.weight_label_tips),
                        AppMethods.getResString(R.string.Algorithm_model_upgrade_completed),
                        AppMethods.getResString(R.string.confirm),
                        new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {
                                App.restartApp(false);
                                return false;
                            }
                        }, true, AppMethods.getResString(R.string.cancel), null);
                ProductCache.modelTips = AppMethods.getResString(R.string.The_model_upgrade_is_completed);
                dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcTvAppTips.setText(ProductCache.modelTips);

                break;
            // Codes 8195 and 8196 both show the message carried by the event.
            case 8195:
                ProductCache.modelTips = productModelEvent.message;
                dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcTvAppTips.setText(ProductCache.modelTips);
                break;
            case 8196:
                ProductCache.modelTips = productModelEvent.message;
                dataBinding.arcTvAppTips.setVisibility(View.VISIBLE);
                dataBinding.arcTvAppTips.setText(ProductCache.modelTips);
                break;
            default:
                break;
        }
    }

    /**
     * A sticky subscriber also receives the last posted event of this type when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateProductImageEvent productImageEvent) {
        Log.e("event.Tag:", "" + productImageEvent.tag);
        if (productImageEvent.tag) {
            // Only positions of zero or more name list rows; whenever tag is true, the selected
            // panel's photo is reloaded for the event's PLU.
            if (productImageEvent.position >= 0) {
                recognizeAdapter.notifyItemChanged(productImageEvent.position);
            }
            ProductImageBinding.loadProductImage(dataBinding.arcIncludeSelectedProduct.cirrvIvPhoto, productImageEvent.plu);
        }
    }

    /**
     * A role change clears the bottom keyboard input and the search text, resets the
     * quick-operation state and refreshes the right-side keyboard.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeRoleEvent event) {
        keyboardFragment.resetInput(false);
        viewModel.searchText.set("");
        quickOperationFragment.resetState();
        rightKeyboardFragment.refresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeftShowEvent leftShowEvent) {
        // The hot-search list is reloaded only when the event's tag is true.
        if (leftShowEvent.tag) {
            hotSearchFragment.reloadList();
        }
    }

    @Override
    public void onStop() {
        // The null check covers a stop that comes before initTabs has created the fragment.
        super.onStop();
        if (null != quickOperationFragment) {
            quickOperationFragment.setPrePackage(false);
        }
    }

    /**
     * This screen reads no intent extras.
     */
    @Override
    public void initExtra() {
    }

    /**
     * The ChuangXiang screen keeps its own fixed background, so there is no wallpaper to apply.
     */
    @Override
    public void refreshUi() {
    }

    /**
     * Removes the network listener registered in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }
}
