/*
 * Runs the product management screen: a scrollable list of every cached product, a search box that
 * filters it by PLU digits or pinyin, and a detail panel for editing, deleting, re-imaging or
 * toggling recognition of the selected product. ProductCache.ProductMap is the working copy every
 * list and filter reads from; each edit writes the bean back to that map and to
 * MarketProductStore, then posts ProductListEvent or ProductBeanEvent so other screens can react.
 * The selection lives in two fields, selectedProduct and selectedIndex, where the index always
 * points into whichever adapter the RecyclerView currently shows. Bulk jobs such as image
 * matching, library clearing and feature deletion run on ProductCache executors and report back
 * through the progress dialog, toasts and a main-thread handler.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.binding.ProductImageBinding;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.HotSearchStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.cache.TraceCodeStore;
import com.fensaza.event.LeftShowStateEvent;
import com.fensaza.event.ProductBeanEvent;
import com.fensaza.event.ProductImageChangedEvent;
import com.fensaza.event.ProductListEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.ProgressDialogUtils;
import com.fensaza.common.ToastUtil;
import com.fensaza.observer.RxObserver;
import com.fensaza.product.DeleteAllProductEvent;
import com.fensaza.mainthread.MainScheduler;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.searchpicture.SearchPictureClient;
import com.google.gson.Gson;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.TakeProductPhotoDialogActivity;
import com.mitator.mealrecognition.mvp.adapter.ProductManagerRecyclerAdapter2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.ProductPinYin;
import com.mitator.mealrecognition.mvp.controller.DownloadProductImage;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.mvp.popup.PopupImportProductImages;
import com.mitator.mealrecognition.network.bean.SearchPictureCommonBean;
import com.mitator.mealrecognition.network.bean.request.SearchPictureRequest;
import com.mitator.mealrecognition.network.search.api.callback.FuzzySearchPictureCallback;
import com.mitator.mealrecognition.service.DnsProductService;
import com.mitator.mealrecognition.service.XbProductService;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.utils.SFFileUtils;
import com.mitator.mealrecognition.weight.offline.databinding.FragmentDishesManager2Binding;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.config.SFConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment owns two product lists with an adapter each: allProducts backs allAdapter, and
 * filteredProducts backs filterAdapter. Swapping the RecyclerView's adapter is how the screen
 * switches between the full list and search results, and several methods check which adapter is
 * attached to decide which list to edit.
 */
public class FragmentProductManager2 extends BaseSFFragment<FragmentDishesManager2Binding, FragmentProductManager2ViewModel> {
    /**
     * The bean shown in the detail panel. Every edit handler reads it, so it must be set, which
     * happens on a list click, before the panel's buttons can be used.
     */
    public MarketProductBean selectedProduct;
    private SearchTextWatcher searchWatcher;
    private ProductClickListener productClickHandler;
    /**
     * Layout-manager scroll state saved just before the image search page is opened. It is
     * restored before each adapter swap so the list does not jump back to the top when results or
     * rebinds come in.
     */
    private Parcelable listState;
    private RefreshHandler refreshHandler;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    /**
     * Filled from ProductCache.ProductMap by getAllProductsList, with the key "0" entry left out.
     * It is cleared and refilled on every refresh rather than replaced, because allAdapter was
     * built around this same list instance.
     */
    private List<MarketProductBean> allProducts;
    private List<MarketProductBean> filteredProducts;
    private ProductManagerRecyclerAdapter2 allAdapter;
    private ProductManagerRecyclerAdapter2 filterAdapter;
    /**
     * First visible adapter position, mirrored into the products settings so the scroll place
     * survives leaving and re-entering the screen.
     */
    private int lastPosition;
    /**
     * Counts image-search failures during fuzzy matching; once it passes 10, the run is stopped
     * and the user is warned.
     */
    private int searchErrorCount;

    /**
     * Position of selectedProduct in the list currently shown, or -1 when nothing is selected and
     * the detail panel is hidden.
     */
    private int selectedIndex = 0;

    private SearchPictureClient searchService;

    /**
     * Throttle flag shared between the fuzzy-match loop and pictureSearchCallback. The loop sleeps
     * 100 ms before its next request whenever this is false, and the callback sets it back to true
     * on a failed or empty search.
     */
    private boolean pendingMatch;

    /**
     * Cancels the fuzzy-match loop. It is set by onStop, onDestroy and the error limit in
     * pictureSearchCallback, and cleared when a match run starts.
     */
    private boolean stopped;

    private PopupImportProductImages importImagesPopup;
    /**
     * Preferences file named after this class's simple name. It holds "sp_match_fuzzy", the time
     * of the last fuzzy download, which limits how often fuzzy matching can run.
     */
    private SPUtils prefs;
    private AccStore dataHelper;
    private TraceCodeStore featureStore;
    private HotSearchStore imageStore;
    private MarketProductStore productStore;
    private SFAiFreshManager srRecognizer;

    /**
     * Guards the clear-all and delete-all paths, which refuse to run while this is true. It is
     * volatile because it can be read from a thread other than the one that writes it.
     */
    private volatile boolean dataLoading;

    /**
     * Lets worker threads ask for a list reset on the main thread. Message 1 clears the search and
     * shows the full list again, and clearPictureLibraries sends it when it finishes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                applySearchText(null);
            }
        }
    };


    /**
     * Receives the result of each online image search started by searchPictureOnline. Its only
     * jobs are to adjust the pendingMatch throttle and, on a non-empty result, to queue a download
     * of one image for that product.
     */
    private FuzzySearchPictureCallback pictureSearchCallback = new FuzzySearchPictureCallback() {
        @Override
        public void onSearchPictureStart() {
        }

        @Override
        public void onSearchPictureFailed(String errMsg, MarketProductBean product) {
            // Any failure sets pendingMatch back to true, which makes the matching loop skip its
            // next 100 ms pause.
            pendingMatch = true;
            AppMethods.logInfo("FragmentProductManager2 onSearchPictureFailed errMsg:" + errMsg+", searchPictureErrorCount:"+searchErrorCount);
            // The increment happens after the comparison, so starting from 0 the first eleven
            // failures pass and the twelfth, which sees 11 > 10, trips the limit. Setting stopped
            // then ends the while loop in matchPicturesOneByOne.
            if (searchErrorCount++ > 10) {
                stopped = true;
                if (errMsg != null) {
                    errMsg = errMsg.replace("sogou", "acmescale").replace("baidu", "acmescale");
                }
                MessageDialogUtils.messageDialogOK(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.image_matching_requests_are_too_frequent), AppMethods.getStringRes(R.string.confirm), null, false, null, null);
            }
        }

        @Override
        public void onSearchPictureSucceed(SearchPictureCommonBean responseBody, MarketProductBean product) {
            // A result counts as a success only when it has at least one item. An empty or null
            // body is treated like a failure for the throttle, but it does not add to
            // searchErrorCount.
            if (responseBody != null && responseBody.items != null && responseBody.items.size() >= 1) {
                pendingMatch = false;
                downloadFuzzyImageFor(responseBody.items, product);
            } else {
                pendingMatch = true;
            }
        }

        @Override
        public void onSearchPictureComplete() {
        }
    };

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public String getTitle() {
        return App.getContext().getResources().getString(R.string.mr_str_tv_dishes_manage);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment is re-created, the selection index saved under "position" is restored
        // so refreshProductList can reselect that row.
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("position");
            Log.e("init,position", "" + selectedIndex);
        }
        return R.layout.fragment_dishes_manager2;
    }

    @Override
    public void initView() {
        // The sticky LeftShowStateEvent(false) is posted only when this page sits at the top level
        // of the navigation stack. Being sticky, it also reaches subscribers that register later.
        if (FragmentNavigator.isTopLevelPage(activity))
            EventBusManager.postStickyEvent(new LeftShowStateEvent(false));
        // Registration is needed for the sticky ProductImageChangedEvent subscriber below.
        // onDestroy undoes it.
        EventBusManager.register(this);
        binding.llItem.setVisibility(View.GONE);

        searchWatcher = new SearchTextWatcher();
        refreshHandler = new RefreshHandler();
        // These views are looked up through the host activity, not the fragment binding, so they
        // must be present in the activity's view tree once this layout has been attached.
        swipeRefresh = activity.findViewById(R.id.fdm_srl_refresh);
        swipeRefresh.setOnRefreshListener(refreshHandler);
        swipeRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(android.R.color.background_light));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recyclerView = activity.findViewById(R.id.fdm_gv_gridview);
        LinearLayoutManager layout = new LinearLayoutManager(App.getContext());
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // Saving on each scroll-state change keeps lastPosition and the persisted setting in step
        // with what the user sees. onScrolled is left empty, so saving happens only when the
        // scroll state changes.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                saveListPosition();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });
        // The load runs asynchronously, and its completion calls reloadProductListData, which uses
        // allProducts and allAdapter. Those are created a few lines below, before the result is
        // delivered through the main-thread scheduler.
        loadLocalProductData();
        dataLoading = false;
        productClickHandler = new ProductClickHandler();
        // Each list and its adapter are created together and share one click handler, so a click
        // behaves the same in the full list and in search results.
        allProducts = new ArrayList<>();
        allAdapter = new ProductManagerRecyclerAdapter2(activity, allProducts);
        allAdapter.setClickListener(productClickHandler);
        filteredProducts = new ArrayList<>();
        filterAdapter = new ProductManagerRecyclerAdapter2(activity, filteredProducts);
        filterAdapter.setClickListener(productClickHandler);

        // Resetting these three fields gives each screen instance a fresh error budget and
        // throttle state for fuzzy matching.
        searchService = SearchPictureClient.getInstance(App.getContext());
        pendingMatch = false;
        searchErrorCount = 0;
        stopped = false;

        productStore = MarketProductStore.getInstance();
        dataHelper = AccStore.getInstance();
        featureStore = TraceCodeStore.getInstance();
        imageStore = HotSearchStore.getInstance();
        srRecognizer = SFAiFreshManager.getInstance(activity);
        prefs = SPUtils.getInstance(getClass().getSimpleName());

        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.VISIBLE);
        binding.llHeader.tvMore.setText(AppMethods.getStringRes(R.string.operate));
        binding.llHeader.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperateDialog();
            }
        });
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.mr_str_tv_dishes_manage));
        // The watcher sends numeric input to selectProductIndex and anything else to
        // applySearchText. See SearchTextWatcher.
        binding.llInputSerach.etSearchInput.addTextChangedListener(searchWatcher);
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               FragmentNavigator.navigateTo(activity,new FragmentSettingDatasManager());
            }
        });
        binding.llInputSerach.viewBg.setVisibility(View.INVISIBLE);
        binding.llInputSerach.tvSearch.setVisibility(View.INVISIBLE);
        // Deleting asks for confirmation first. The message is filled in with the selected
        // product's name, and only the positive button calls removeProduct, which also clears the
        // selection.
        binding.llDeleteProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = String.format(AppMethods.getStringRes(R.string.is_delete_products_and_all_data), selectedProduct.getNameTextA());
                AlertDialogBuilder2 alertDialogBuilder2 = new AlertDialogBuilder2(activity);
                alertDialogBuilder2.build().setTitle(AppMethods.getStringRes(R.string.weight_label_tips)).setMsg(AppMethods.getStringRes(R.string.weight_label_tips)).setMsg(msg)
                        .setPosButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeProduct(selectedProduct);
                            }
                        })
                        .setNegButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });
        binding.tvDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each photo action checks the display setting first. When product images are
                // turned off, the user gets a notice and nothing on disk is touched.
                if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                    AlertDialogBuilder2 alertDialogBuilder2 = new AlertDialogBuilder2(activity);
                    alertDialogBuilder2.build().setTitle(AppMethods.getStringRes(R.string.weight_label_tips)).setMsg(AppMethods.getStringRes(R.string.the_display_of_product_images_is_not_enabled)).setCancelable(false)
                            .setNegButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                    return;
                }
                // The base-sample-deleted flag is set and saved before the file check, so the flag
                // ends up true even when no image file exists.
                setSampleDeleted(selectedProduct, true);
                String imgPath = AppMethods.getProductPicPath(selectedProduct);
                File pathFile = new File(imgPath);
                if (!pathFile.exists()) {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.product_image_does_not_exist_and_does_not_need_to_be_deleted));
                    return;
                }
                // After a successful delete, the panel image is reloaded and the row is rebound,
                // so neither view keeps showing the removed picture.
                boolean isRemoved = SFFileUtils.deleteFile(imgPath);
                if (isRemoved) {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.product_image_deleted_successfully));
                    ProductImageBinding.loadProductImage(binding.imgPhoto, selectedProduct.getPluNo());//重新加载图片
                    FragmentProductManager2.this.refreshProductItem(selectedProduct);
                } else {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.product_image_deletion_failed));
                }
            }
        });
        binding.llProductPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPriceDialog(selectedProduct);
            }
        });
        binding.llProductTare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTareDialog(selectedProduct);
            }
        });
        binding.llProductShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editShelfLifeDialog(selectedProduct);
            }
        });
        binding.llProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNameDialog(selectedProduct);
            }
        });
        binding.llProductPriceUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePriceUnitNow();
            }
        });
        binding.llProductRecognized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIsSale doubles as the recognition switch here. Turning it off needs
                // confirmation because that path also deletes learned features and images, while
                // turning it on applies at once.
                if (selectedProduct.getIsSale()) {
                    String msg = String.format(AppMethods.getStringRes(R.string.are_you_sure_to_disable_the_product), selectedProduct.getNameTextA());
                    MessageDialogUtils.messageDialogOK(activity, AppMethods.getStringRes(R.string.weight_label_tips), msg, AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            disableProductRecognition(selectedProduct);
                            return false;
                        }
                    }, true, AppMethods.getStringRes(R.string.cancel), null);
                } else {
                    enableProductRecognition(selectedProduct);
                }
            }
        });
        binding.llClearFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = String.format(AppMethods.getStringRes(R.string.are_you_sure_to_clear_the_product), selectedProduct.getNameTextA());
                MessageDialogUtils.messageDialogOK(activity, AppMethods.getStringRes(R.string.weight_label_tips), msg, AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        clearProductLearningData(selectedProduct);
                        return false;
                    }
                }, true, AppMethods.getStringRes(R.string.cancel), null);
            }
        });
        binding.tvSearchPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                    AlertDialogBuilder2 alertDialogBuilder2 = new AlertDialogBuilder2(activity);
                    alertDialogBuilder2.build().setTitle(AppMethods.getStringRes(R.string.weight_label_tips)).setMsg(AppMethods.getStringRes(R.string.the_display_of_product_images_is_not_enabled)).setCancelable(false)
                            .setNegButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                    return;
                }
                // Saves the scroll state before the search-image page is pushed. applySearchText,
                // selectProductIndex and refreshProductItem restore it when this screen rebuilds
                // its list.
                listState = recyclerView.getLayoutManager().onSaveInstanceState();
                FragmentNavigator.addFragment(activity, new FragmentProductSearchImage(selectedProduct,selectedIndex));
            }
        });
        binding.tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
                    AlertDialogBuilder2 alertDialogBuilder2 = new AlertDialogBuilder2(activity);
                    alertDialogBuilder2.build().setTitle(AppMethods.getStringRes(R.string.weight_label_tips)).setMsg(AppMethods.getStringRes(R.string.the_display_of_product_images_is_not_enabled)).setCancelable(false)
                            .setNegButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                    return;
                }
                // Request code 1000 is sent both as an extra and as the activity request code.
                // onActivityResult acts only when the result code is also 1000 and the result
                // carries a true "saveResult" extra.
                Intent intent = new Intent(activity, TakeProductPhotoDialogActivity.class);
                intent.putExtra("code", selectedProduct.getPluNo());
                intent.putExtra("requestCode", 1000);
                startActivityForResult(intent, 1000);
            }
        });

        binding.toTopPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top and bottom buttons reuse the restore path by setting lastPosition and
                // calling scrollToSavedIndex.
                lastPosition = 0;
                scrollToSavedIndex();
            }
        });
        binding.toBottomPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allProducts != null) {
                    // With an empty list this gives -1, and scrollToSavedIndex ignores negative
                    // positions, so nothing scrolls.
                    lastPosition = allProducts.size() - 1;
                    scrollToSavedIndex();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Only positions above zero are restored, since position 0 is already where a fresh list
        // starts.
        if (SettingsConfig2.getInstance().getProductsSetting().getLastPosition() > 0) {
            lastPosition = SettingsConfig2.getInstance().getProductsSetting().getLastPosition();
            scrollToSavedIndex();
        }
        super.onResume();
    }

    /**
     * Rebuilds the full list from the cache and returns the screen to its unselected state.
     * applySearchText(null) also clears the search box and attaches allAdapter.
     */
    private void resetProductList() {
        clearProductList();
        allProducts.addAll(getAllProductsList());
        applySearchText(null);
        selectedIndex = -1;
        binding.llItem.setVisibility(View.GONE);
    }

    /**
     * Wipes all product data: the four stores, then every ProductCache map, then a sticky
     * DeleteAllProductEvent so screens that register later also learn of it. Only after that is
     * the list rebuilt, now empty, and the scroll buttons hidden.
     */
    private void clearProductInfo() {
        if (dataLoading) {
            showToast(AppMethods.getStringRes(R.string.receiving_product_data_please_try_again_later));
            return;
        }
        AppMethods.logInfo("fragment dish manager clearProductInfo :");
        dataHelper.clear();
        featureStore.clear();
        imageStore.clear();
        productStore.clear();
        ProductCache.ProductMap.clear();
        ProductCache.pinYinMap.clear();
        ProductCache.featureCache.clear();
        ProductCache.sampleCache.clear();
        EventBusManager.postStickyEvent(new DeleteAllProductEvent(true));
        HotSearchStore.getInstance().clear();
        allAdapter.clearProducts();
        resetProductList();
        binding.toBottomPosition.setVisibility(View.GONE);
        binding.toTopPosition.setVisibility(View.GONE);
        FragmentNavigator.clearCaches();
        showToast(AppMethods.getStringRes(R.string.product_information_clearing_completed));
    }

    /**
     * Runs on the main thread, so the loading dialog is shown and dismissed around a synchronous
     * refresh, and allAdapter ends up attached whichever adapter was shown before.
     */
    private void reloadProductListData() {
        ProgressDialogUtils.showCancelableLoading(activity, AppMethods.getStringRes(R.string.loading_data), false);
        refreshProductList();
        recyclerView.setAdapter(allAdapter);
        ProgressDialogUtils.dismissLoading();
    }


    /**
     * Builds the bulk-operations sheet. Each item only calls a helper, and those helpers do their
     * own checks and confirmations.
     */
    private void showOperateDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.operate))
                .setCancelText(AppMethods.getStringRes(R.string.cancel));

        dialog.addItem(AppMethods.getStringRes(R.string.accurate_matching_of_images), ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        startAccurateMatching();
                    }
                }).addItem(AppMethods.getStringRes(R.string.network_search_for_matching_images), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                startFuzzyMatch();
            }
        });


        dialog.addItem(AppMethods.getStringRes(R.string.import_product_images), ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showImportPopup();
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.clear_all_images), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showClearSampleImagesDialog();
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.Batch_update_of_shelf_life), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showBatchShelfLife();
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.delete_all_learning_data), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showClearLearningPasswordDialog();
                    }
                }).addItem(AppMethods.getStringRes(R.string.delete_all_products), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        showDeleteAllProducts();
                    }
                }).show();
    }

    /**
     * The popup is created once and reused; later opens only reset its UI. It must exist before
     * onActivityResult receives the folder-picker result, which writes into it.
     */
    private void showImportPopup() {
        if (importImagesPopup == null) {
            importImagesPopup = new PopupImportProductImages(activity, this);
            importImagesPopup.initViews();
            importImagesPopup.setPopupGravity(Gravity.CENTER);
            importImagesPopup.setOutSideTouchable(false);
            importImagesPopup.setOutSideDismiss(false);
            importImagesPopup.setListener(new PopupImportProductImages.ImportProductImagesListener() {
                @Override
                public void onImportFinish() {
                    // After an import, clearing the search forces the full list to rebind so newly
                    // imported images show.
                    applySearchText(null);
                }
            });
        } else {
            importImagesPopup.resetUi();
        }

        importImagesPopup.showPopupWindow();
    }

    private void showBatchShelfLife() {
        FragmentNavigator.navigateTo(activity,new FragmentBatchUpdateShelfLife());
    }

    /**
     * After clearing, products are re-downloaded from whichever sync service is enabled, and the
     * DNS service wins when both are on. The dialog text notes that learning data is kept, and
     * clearProductInfo indeed does not touch the recognizer's features.
     */
    private void showDeleteAllProducts() {
        if (dataLoading) {
            showToast(AppMethods.getStringRes(R.string.receiving_product_data_please_try_again_later));
            return;
        }

        MessageDialogUtils.messageDialogOK(activity, AppMethods.getStringRes(R.string.are_you_sure_to_delete_all_products),
                AppMethods.getStringRes(R.string.operation_will_not_delete_product_learning_data),
                AppMethods.getStringRes(R.string.confirm),
                new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        clearProductInfo();
                        if (AppConfig.dnsSettings.isEnabled()) {
                            DnsProductService.syncProducts();
                        } else if (AppConfig.xbSettings.isEnabled()) {
                            XbProductService.syncProducts(0L);
                        }
                        return false;
                    }
                },
                true, AppMethods.getStringRes(R.string.cancel), null);
    }

    private void showClearSampleImagesDialog() {
        MessageDialogUtils.messageDialogOK(activity,
                AppMethods.getStringRes(R.string.weight_label_tips),
                AppMethods.getStringRes(R.string.are_you_sure_to_clear_all_product_sample_images),
                AppMethods.getStringRes(R.string.confirm),
                new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        clearPictureLibraries();
                        return false;
                    }
                },
                true,
                AppMethods.getStringRes(R.string.cancel), null);
    }

    /**
     * Deleting all learning data is gated behind a six-digit numeric password entered in this
     * dialog. Only an exact match with the fixed code starts restartAppAfterDelete; anything else
     * shows an error toast and changes nothing.
     */
    private void showClearLearningPasswordDialog() {
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTips(AppMethods.getStringRes(R.string.weight_label_tips)).setTitle(AppMethods.getStringRes(R.string.please_enter_password_and_enter_has_down_delete_learning_data))
                .setMaxLength(6).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD).setCancelable(false)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm_clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog.getText();
                if ("112233".equals(input)) {
                    restartAppAfterDelete();
                } else {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.password_error));
                }
            }
        }).show();
    }

    public void showToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting stopped here ends a running fuzzy-match loop when the screen is no longer
        // visible.
        stopped = true;
    }

    /**
     * Fills found with up to 50 products whose pinyin string contains str, which the watcher has
     * already uppercased. It returns false, leaving found untouched, while pinyin data is still
     * syncing, and the caller then never completes its update. Exceptions are logged and it still
     * returns true, so a partial result may be shown.
     */
    private boolean filterProductsByPinyin(@NonNull String str, List<MarketProductBean> found) {
        if (ProductCache.AutoSyncSettings) {
            showToast(AppMethods.getStringRes(R.string.pinyin_data_is_currently_loading));
            return false;
        }
        try {
            MarketProductBean product;
            String plu;
            found.clear();

            ProductPinYin pinyin;
            for (Map.Entry<ProductPinYin, String> entry : ProductCache.pinYinMap.entrySet()) {
                // 限制显示50条商品信息
                if (found.size() >= 50) {
                    break;
                }
                if (TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                // The map goes from a pinyin key to its searchable text, so a match is a substring
                // test on the value, e.g. input "PG" matches any value containing "PG".
                if (!entry.getValue().contains(str)) {
                    continue;
                }
                pinyin = entry.getKey();

                plu = String.valueOf(pinyin.getPlu());
                // 查找PLU对应的商品信息
                product = ProductCache.ProductMap.get(plu);
                // Skips PLUs with no cached product, PLU 0, and products already added. Several
                // pinyin entries can point to the same PLU, so the duplicate check matters.
                if (product != null && product.getPluNo() != 0 && !found.contains(product)) {
                    found.add(product);
                }
            }
        } catch (Exception e) {
            AppMethods.logException("fragment dish manager fillFilterMapByPinYin :", e);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Setting stopped first makes a running match loop exit before the lists it may indirectly
        // touch are cleared.
        stopped = true;
        clearProductList();
        filteredProducts.clear();
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    /**
     * Turning recognition off deletes the product's learned features and its sample image folder,
     * then marks the cached bean as not for sale. The product record itself is kept.
     */
    private void disableProductRecognition(MarketProductBean product) {
        if (product == null) {
            return;
        }
        String plu = String.valueOf(product.getPluNo());
        // 删除指定商品学习特征
        srRecognizer.clearProductFeature(plu);
        // 删除图片资料
        String imgPath = SFConstant.getImageDir() + plu;  //拼接图片文件的路径
        FileUtils.deleteAllInDir(imgPath);

        // 修改商品销售信息，不删除商品具体资料
        MarketProductBean storedProduct = ProductCache.ProductMap.get(plu);
        storedProduct.setIsSale(false);
        productStore.save(storedProduct);

        binding.imgProductRecognized.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        showToast(AppMethods.getStringRes(R.string.operation_successful));
        refreshProductItem(product);
        List<MarketProductBean> products = new ArrayList<>();
        products.add(product);
        EventBusManager.postEvent(new ProductListEvent(products));
        postProductEvent(product);
    }

    /**
     * Turning recognition back on only flips the sale flag. The features deleted on disable are
     * not restored, which is why the toast asks the user to teach the product again.
     */
    private void enableProductRecognition(MarketProductBean product) {
        if (product == null) {
            return;
        }
        final String plu = String.valueOf(product.getPluNo());

        // 修改商品销售信息
        MarketProductBean storedProduct = ProductCache.ProductMap.get(plu);
        storedProduct.setIsSale(true);
        productStore.save(storedProduct);

        binding.imgProductRecognized.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));

        showToast(AppMethods.getStringRes(R.string.recognition_has_enabled_please_learn_about_this_product));
        refreshProductItem(product);
        List<MarketProductBean> products = new ArrayList<>();
        products.add(product);
        EventBusManager.postEvent(new ProductListEvent(products));
        postProductEvent(product);
    }

    /**
     * Deletes the product's features and sample images but leaves its sale flag and record alone,
     * unlike disableProductRecognition.
     */
    private void clearProductLearningData(MarketProductBean product) {
        final String plu = String.valueOf(product.getPluNo());
        srRecognizer.clearProductFeature(plu);

        String imgPath = SFConstant.getImageDir() + plu;  //拼接图片文件的路径
        FileUtils.deleteAllInDir(imgPath);

        showToast(AppMethods.getStringRes(R.string.successfully_cleared_learning_data));
        refreshProductItem(product);
    }

    // 清空本地图片库
    private void clearPictureLibraries() {
        // 删除图片库的操作放在子线程
        ProductCache.workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both deletions run on the worker thread, with the loading dialog updated
                    // between the product picture folder and the sample folder.
                    ProgressDialogUtils.showLoading(activity, AppMethods.getStringRes(R.string.delete_image_library1));
                    FileUtils.deleteAllInDir(new File(AppMethods.getProductPicDir()));
                    ProgressDialogUtils.showLoading(activity, AppMethods.getStringRes(R.string.delete_image_library2));
                    boolean isRemoved = FileUtils.deleteAllInDir(new File(AppMethods.getSampleDir()));
                    // The success toast depends only on the sample folder deletion; the result of
                    // the first deletion is not checked.
                    if (isRemoved) {
                        FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.product_image_emptying_completed));
                    } else {
                        FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.failed_to_clear_product_images));
                    }
                } catch (Exception e) {
                    AppMethods.logException("fragment dish manager clear pics exception:", e);
                } finally {

                    ProgressDialogUtils.dismissLoading();
                    // The list reset must happen on the main thread, so the worker posts message 1
                    // to mainHandler instead of touching views itself.
                    mainHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Negative prices are rejected with the bad value shown in the toast. Other values are rounded
     * to cents, stored as the modified price, saved, and broadcast as a single-product event and a
     * list event.
     */
    private void changeProductPrice(MarketProductBean product, double price) {
        if (price < 0) {
            showToast(AppMethods.getStringRes(R.string.product_price_input_error) + price);
            return;
        }

        // For example, an entry of 3.456 is stored and displayed as the rounded value from
        // AppMethods.roundToCents.
        price = AppMethods.roundToCents(price);

        product.setModifyPriceYuan(price);
        productStore.save(product);

        ProductCache.ProductMap.put(String.valueOf(product.getPluNo()), product);
        postProductEvent(product);
        binding.tvProductPrice.setText("" + price);
        showToast(AppMethods.getStringRes(R.string.successfully_modified) + ":" + product.getPriceYuan());
        refreshProductItem(product);

        AppMethods.logInfo("商品管理处改价：" + new Gson().toJson(product) + " 新价格为：" + price);
        List<MarketProductBean> products = new ArrayList<>();
        products.add(product);
        EventBusManager.postEvent(new ProductListEvent(products));
    }

    /**
     * Stores the whole-number tare from the dialog. No range check is made beyond the dialog's
     * 4-digit numeric limit.
     */
    private void setTareWeightValue(MarketProductBean product, int weight) {

        product.setTareNoA(weight);
        productStore.save(product);
        ProductCache.ProductMap.put(String.valueOf(product.getPluNo()), product);
        binding.tvProductTare.setText("" + weight);
        showToast(AppMethods.getStringRes(R.string.successfully_modified_the_preset_tare_weight));
        refreshProductItem(product);
        List<MarketProductBean> products = new ArrayList<>();
        products.add(product);
        EventBusManager.postEvent(new ProductListEvent(products));
    }

    private void setShelfLifeValue(MarketProductBean product, int shelfLife) {
        // Shelf life is stored as a string of the day count, which is why loadProductList treats
        // an empty string as "0".
        product.setSellByDate(String.valueOf(shelfLife));
        productStore.save(product);
        ProductCache.ProductMap.put(String.valueOf(product.getPluNo()), product);
        binding.tvProductShelf.setText("" + shelfLife);
        showToast(AppMethods.getStringRes(R.string.Successfully_modified_shelf_life_days));
        refreshProductItem(product);
        List<MarketProductBean> products = new ArrayList<>();
        products.add(product);
        EventBusManager.postEvent(new ProductListEvent(products));
    }

    /**
     * The empty check repeats the one in the dialog, so the method also rejects empty names when
     * called directly. App.updateProduct runs as well so the app-level product list picks up the
     * new name.
     */
    private void saveProductName(MarketProductBean product, String productName) {
        if (FragmentNavigator.isEmpty(productName)) {
            showToast(AppMethods.getStringRes(R.string.product_name_cannot_be_empty));
            return;
        }
        product.setNameTextA(productName);
        productStore.save(product);
        ProductCache.ProductMap.put(String.valueOf(product.getPluNo()), product);
        App.updateProduct(product);
        binding.tvProductName.setText("" + productName);
        binding.llHeader.tvTitle.setText("" + productName);
        showToast(AppMethods.getStringRes(R.string.successfully_modified_the_product_name));
        refreshProductItem(product);
        List<MarketProductBean> products = new ArrayList<>();
        products.add(product);
        EventBusManager.postEvent(new ProductListEvent(products));
        postProductEvent(product);
    }

    /**
     * Switches the selected product between priced-by-weight and priced-per-piece. The unit price
     * is recomputed first from the current unit state, then priceUnitA flips between 1 and 0.
     */
    private void changePriceUnitNow() {
        selectedProduct.getPriceUnitDesA().toUpperCase();
        selectedProduct.setUnitPriceA(FragmentNavigator.computeUnitPrice(selectedProduct));

        // Unit 1 becomes 0 with the weight unit label from price settings; any other value becomes
        // 1 with the label "pcs".
        if (selectedProduct.getPriceUnitA() == 1) {
            selectedProduct.setPriceUnitA(0);
            selectedProduct.setPriceUnitDesA(AppConfig.priceSettings.getAppPriceUnit2());
        } else {
            selectedProduct.setPriceUnitA(1);
            selectedProduct.setPriceUnitDesA("pcs");
        }

        postProductEvent(selectedProduct);

        binding.tvProductPriceUnit.setText(selectedProduct.getUnitAndPriceLabelDesc());
        // 保存改动，通知相关对象

        productStore.save(selectedProduct);

        ProductCache.ProductMap.put(String.valueOf(selectedProduct.getPluNo()), selectedProduct);
        refreshProductItem(selectedProduct);

        showToast(AppMethods.getStringRes(R.string.successfully_modified));
        List<MarketProductBean> products = new ArrayList<>();
        products.add(selectedProduct);
        EventBusManager.postEvent(new ProductListEvent(products));
    }

    /**
     * Deletes the current recognition feature file on the worker thread. The app restarts only if
     * the delete succeeded, after a 1000 ms delay on the main thread so the toast can be seen.
     */
    private void restartAppAfterDelete() {
        // 删除本地学习特征文件后重启应用
        ProductCache.workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String tips = AppMethods.getStringRes(R.string.application_is_about_to_restart);
                File file = new File(SFConstant.readCurrentFeatureFile(false));
                boolean isRemoved = FileUtils.delete(file);

                if (isRemoved) {
                    FragmentProductManager2.this.showToast(tips);
                    //  延迟1秒再发消息
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            App.restartApp(false);
                        }
                    }, 1000);
                } else {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.delete_failed));
                }
            }
        });
    }

    /**
     * Removes the product everywhere: ProductMap, the store, the app-level list, its learned
     * features and its sample images. resetProductList then rebuilds the list without it and hides
     * the detail panel.
     */
    private void removeProduct(MarketProductBean product) {
        if (product == null) {
            return;
        }
        final String plu = String.valueOf(product.getPluNo());
        // 删除商品
        ProductCache.ProductMap.remove(plu);
        productStore.removeByPluNo(product.getPluNo());
        App.removeProduct(product);

        // 删除商品的特征值
        srRecognizer.clearProductFeature(plu);

        // 删除商品资料（图片)
        String imgPath = SFConstant.getImageDir() + plu;
        FileUtils.deleteAllInDir(imgPath);

        showToast(AppMethods.getStringRes(R.string.product_deleted_successfully));
        resetProductList();
    }


    /**
     * Unparseable input falls back to the default 0 passed to parseIntOrDefault, so a bad entry
     * sets the tare to 0 instead of failing.
     */
    private void editTareDialog(MarketProductBean product) {
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.please_enter_the_preset_tare_weight)).setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(product.getTareNoA() + "").setMaxLength(4).setCancelable(false)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog.getText();
                if (!FragmentNavigator.isEmpty(input)) {
                    int weight = AppMethods.parseIntOrDefault(input, 0);
                    FragmentProductManager2.this.setTareWeightValue(product, weight);
                } else {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.the_preset_tare_weight_cannot_be_empty));
                }
            }
        }).show();
    }

    /**
     * The dialog starts with the current shelf-life string. An empty entry is refused, and other
     * input that does not parse becomes 0 days.
     */
    private void editShelfLifeDialog(MarketProductBean product) {
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.Please_enter_the_shelf_life_days)).setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(product.getSellByDate() + "")
                .setMaxLength(4).setCancelable(false)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog.getText();
                if (!FragmentNavigator.isEmpty(input)) {
                    int day = AppMethods.parseIntOrDefault(input, 0);
                    FragmentProductManager2.this.setShelfLifeValue(product, day);
                } else {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.Shelf_life_days_cannot_be_empty));
                }
            }
        }).show();
    }

    /**
     * Names are limited to 15 characters by the dialog, and empty input is refused here and again
     * in saveProductName.
     */
    private void editNameDialog(MarketProductBean product) {
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.please_enter_a_new_product_name)).setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(product.getNameTextA()).setMaxLength(15).setCancelable(false)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog.getText();
                if (!FragmentNavigator.isEmpty(input)) {
                    FragmentProductManager2.this.saveProductName(product, input);
                } else {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.product_name_cannot_be_empty));
                }
            }
        }).show();
    }

    /**
     * Price editing is blocked entirely when the helper setting disallows price changes. Otherwise
     * the decimal input, capped at 6 characters, is parsed with 0.0 as the fallback.
     */
    private void editPriceDialog(MarketProductBean product) {
        if (!SettingsConfig2.getInstance().getHelperSetting().getAllowChangePrices()) {
            AlertDialogBuilder2 alertDialogBuilder2 = new AlertDialogBuilder2(activity);
            alertDialogBuilder2.build().setTitle(AppMethods.getStringRes(R.string.weight_label_tips)).setMsg(AppMethods.getStringRes(R.string.allow_all_product_price_no_changes)).setCancelable(false)
                    .setNegButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
            return;
        }
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.please_enter_a_new_price)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setText(product.getPriceYuan() + "").setMaxLength(6).setCancelable(false)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialog.getText();
                if (!FragmentNavigator.isEmpty(input)) {
                    double price = AppMethods.parseDoubleOrDefault(input, 0.0);
                    FragmentProductManager2.this.changeProductPrice(product, price);
                } else {
                    FragmentProductManager2.this.showToast(AppMethods.getStringRes(R.string.price_cannot_be_empty));
                }
            }
        }).show();
    }

    /**
     * Saves the adapter position of the first attached child, which is the top visible row.
     * Nothing is saved when the list has no children.
     */
    private void saveListPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastPosition = layoutManager.getPosition(topView);
            SettingsConfig2.getInstance().getProductsSetting().setLastPosition(lastPosition);
        }
    }

    /**
     * Negative positions are ignored, which covers the -1 the bottom button produces for an empty
     * list.
     */
    private void scrollToSavedIndex() {
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        if (lastPosition >= 0) {
            recyclerView.scrollToPosition(lastPosition);
        }
    }

    /**
     * Checks the product count off the main thread. Only a non-empty count completes the stream,
     * which then reloads the list on the main thread; an empty count shows a toast and leaves the
     * list as it is.
     */
    private void loadLocalProductData() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                if (FragmentNavigator.getProductCount() > 0) {
                    emitter.onComplete();
                } else {
                    showToast(AppMethods.getStringRes(R.string.local_product_data_is_empty));
                }
            }
        }).subscribeOn(RxSchedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(MainScheduler.MainThreadScheduler()).subscribe(new RxObserver<Integer>() {
            @Override
            public void onComplete() {
                reloadProductListData();
            }
        });
    }

    /**
     * Fills the detail panel from selectedProduct. It is wrapped in runOnUiThread because callers
     * may be on a worker thread, so it must only be called once selectedProduct is set.
     */
    public void loadProductList() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.llItem.setVisibility(View.VISIBLE);

                if (!selectedProduct.getIsSale()) {
                    binding.imgProductRecognized.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
                } else {
                    binding.imgProductRecognized.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
                }

                String shelfLife = selectedProduct.getSellByDate();
                if (TextUtils.isEmpty(shelfLife)) {
                    shelfLife = "0";
                }
                binding.tvProductName.setText("" + selectedProduct.getNameTextA());
                binding.tvProductTare.setText("" + selectedProduct.getTareNoA());
                binding.tvProductShelf.setText(shelfLife);
                binding.tvProductPLU.setText("" + selectedProduct.getPluNo());
                binding.tvProductPrice.setText("" + selectedProduct.getPriceYuan());
                binding.tvProductPriceUnit.setText(selectedProduct.getUnitAndPriceLabelDesc());
                // A received timestamp of 0 or less means the time is unknown, and "--" is shown
                // instead of a formatted date.
                if (selectedProduct.getReceivedTimestamp() > 0)
                    binding.tvProductTime.setText("" + FragmentNavigator.formatDateTime(selectedProduct.getReceivedTimestamp(), "yyyy-MM-dd HH:mm:ss"));
                else
                    binding.tvProductTime.setText("--");

                ProductImageBinding.loadProductImage(binding.imgPhoto, selectedProduct.getPluNo());
                Log.e("imgPhoto", "" + selectedProduct.getPluNo());
            }
        });
    }

    /**
     * Refills allProducts from the cache and, when a selection index survives, e.g. one restored
     * from saved state, reselects that row and shows the panel and scroll buttons.
     */
    private void refreshProductList() {
        clearProductList();
        allProducts.addAll(getAllProductsList());
        allAdapter.setSelectedPosition(selectedIndex);
        if (selectedIndex != -1 && !FragmentNavigator.isEmpty("" + allProducts) && allProducts.size() > 0) {
            selectedProduct = allProducts.get(selectedIndex);
            binding.toBottomPosition.setVisibility(View.VISIBLE);
            binding.toTopPosition.setVisibility(View.VISIBLE);
            loadProductList();
        }
    }

    /**
     * Fills found with products whose PLU key starts with the typed number and is at most one
     * digit longer, then sorts them by PLU ascending. For input 12, keys "12" and "120" to "129"
     * match but "1234" does not. The key "0" is never included, and the result stops at 50 items.
     */
    private void filterProductsById(int id, List<MarketProductBean> found) {
        try {
            Map.Entry<String, MarketProductBean> item;
            MarketProductBean product;
            found.clear();
            String idString = String.valueOf(id);
            Iterator<Map.Entry<String, MarketProductBean>> it = ProductCache.ProductMap.entrySet().iterator();
            String key;
            while (it.hasNext()) {
                // 限制显示50条商品信息
                if (found.size() >= 50) {
                    break;
                }
                item = it.next();
                key = item.getKey();
                product = item.getValue();
                if (key.startsWith(idString) && key.length() - idString.length() <= 1 && (!key.equals("0"))) {
                    found.add(product);
                }
            }

            // 按照plu值升序排序
            List<MarketProductBean> items = new ArrayList<>(found);
            Collections.sort(items, new Comparator<MarketProductBean>() {
                @Override
                public int compare(MarketProductBean p1, MarketProductBean p2) {
                    return p1.getPluNo() > p2.getPluNo() ? 1 : -1;
                }
            });
            found.clear();
            for (MarketProductBean p : items) {
                found.add(p);
            }
        } catch (Exception e) {
            AppMethods.logException("fragment dish manager fillFilterMapById exception:", e);
        }
    }

    private void clearProductList() {
        allProducts.clear();
    }

    /**
     * Copies the cache values into a new list so later edits to the list do not change the map.
     * The product stored under key "0" is removed from the copy so it never appears in the full
     * list.
     */
    private List<MarketProductBean> getAllProductsList() {
        List<MarketProductBean> items = new ArrayList<>();
        ConcurrentHashMap<String, MarketProductBean> productMap = ProductCache.ProductMap;
        items.addAll(productMap.values());
        if (!FragmentNavigator.isEmpty(productMap.get("0") + "")) {
            items.remove(productMap.get("0"));
        }
        return items;
    }

    /**
     * Empty text returns to the full list with no selection. Other text runs the pinyin filter on
     * the io scheduler and applies the result on the main thread.
     */
    private void applySearchText(String str) {
        if (TextUtils.isEmpty(str)) {
            resetSearchText();
            recyclerView.setAdapter(allAdapter);
            selectedIndex = -1;
            binding.llItem.setVisibility(View.GONE);
            scrollToSavedIndex();
        } else {
            final List<MarketProductBean> found = new ArrayList<>();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    if (filterProductsByPinyin(str, found))
                        emitter.onComplete();
                }
            }).subscribeOn(RxSchedulers.io())
                    .compose(activity.bindToLifecycle())
                    .observeOn(MainScheduler.MainThreadScheduler()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(@NonNull Integer s) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    Log.e("position", "" + selectedIndex);
                    filteredProducts.clear();
                    filteredProducts.addAll(found);
                    // When a product is selected, it is moved to the top of the results so the
                    // detail panel still matches a visible row. For example, results [A, B, C]
                    // with B selected become [B, A, C], and selectedIndex becomes 0. A selected
                    // product outside the results is inserted at the top instead.
                    if (selectedIndex != -1 && !FragmentNavigator.isEmpty(selectedProduct + "")) {
                        boolean isExist = false;
                        for (int i = 0; i < filterAdapter.getItemCount(); i++) {
                            if (filteredProducts.get(i).getPluNo() == selectedProduct.getPluNo()) {
                                selectedIndex = i;
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            filteredProducts.add(0, selectedProduct);
                        } else {
                            filteredProducts.remove(selectedIndex);
                            filteredProducts.add(0, selectedProduct);
                        }
                        selectedIndex = 0;
                    }
                    // Scroll state is restored before the adapter swap, and the selection is
                    // passed to the new adapter so the highlight lands on row 0.
                    recyclerView.getLayoutManager().onRestoreInstanceState(listState);
                    recyclerView.setAdapter(filterAdapter);
                    filterAdapter.setSelectedPosition(selectedIndex);
                    if (filterAdapter.getItemCount() == 0)
                        showToast(AppMethods.getStringRes(R.string.no_products_found));
                }
            });
        }
    }

    /**
     * Same flow as applySearchText, but filtering by PLU prefix. A negative parsed number such as
     * "-5" takes the reset branch, like empty text.
     */
    private void selectProductIndex(int index) {
        if (index < 0) {
            resetSearchText();
            recyclerView.setAdapter(allAdapter);
            selectedIndex = -1;
            binding.llItem.setVisibility(View.GONE);
            scrollToSavedIndex();
        } else {
            final List<MarketProductBean> found = new ArrayList<>();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    filterProductsById(index, found);
                    emitter.onComplete();
                }
            }).subscribeOn(RxSchedulers.io())
                    .compose(activity.bindToLifecycle())
                    .observeOn(MainScheduler.MainThreadScheduler()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(@NonNull Integer integer) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    Log.e("position", "" + selectedIndex);
                    filteredProducts.clear();
                    filteredProducts.addAll(found);
                    if (selectedIndex != -1 && !FragmentNavigator.isEmpty(selectedProduct + "")) {
                        boolean isExist = false;
                        for (int i = 0; i < filterAdapter.getItemCount(); i++) {
                            if (filteredProducts.get(i).getPluNo() == selectedProduct.getPluNo()) {
                                selectedIndex = i;
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            filteredProducts.add(0, selectedProduct);
                        } else {
                            filteredProducts.remove(selectedIndex);
                            filteredProducts.add(0, selectedProduct);
                        }

                        selectedIndex = 0;
                    }
                    recyclerView.getLayoutManager().onRestoreInstanceState(listState);
                    recyclerView.setAdapter(filterAdapter);
                    filterAdapter.setSelectedPosition(selectedIndex);
                    if (filterAdapter.getItemCount() == 0)
                        showToast(AppMethods.getStringRes(R.string.no_products_found));
                }
            });
        }
    }

    /**
     * The watcher is detached while the text is cleared. Otherwise setText("") would fire
     * onTextChanged and run applySearchText again from inside a reset.
     */
    private void resetSearchText() {
        binding.llInputSerach.etSearchInput.removeTextChangedListener(searchWatcher);
        binding.llInputSerach.etSearchInput.setText("");
        binding.llInputSerach.etSearchInput.addTextChangedListener(searchWatcher);
    }

    /**
     * Runs on the download executor. It walks every product, and for each one without a local
     * picture it starts an online image search, sleeping 100 ms between requests unless the
     * previous search failed. It stops early when stopped is set, and reloads the local list at
     * the end.
     */
    private void matchPicturesOneByOne() {
        try {
            List<MarketProductBean> allProducts = getAllProductsList();
            MarketProductBean product;
            File imgFile;
            String imgPath;
            Iterator<MarketProductBean> iterator = allProducts.iterator();
            pendingMatch = true;
            stopped = false;
            ProgressDialogUtils.showLoading(activity, AppMethods.getStringRes(R.string.matching_product_images));
            while (iterator.hasNext() && !stopped) {
                //限制访问
                if (!pendingMatch) {
                    SystemClock.sleep(100);
                }
                product = iterator.next();
                imgPath = AppMethods.getProductPicPath(product);
                imgFile = new File(imgPath);
                if (!imgFile.exists()) {
                    searchPictureOnline(product);
                    // Cleared right after each request so the next iteration waits 100 ms. A
                    // failure callback sets it back to true, so the next request goes out without
                    // the pause.
                    pendingMatch = false;
                }
            }

            // 刷新本地数据
            loadLocalProductData();
        } catch (Exception e) {
            AppMethods.logException("fragment dish manager matchAllProductPics exception:", e);
        } finally {
            ProgressDialogUtils.dismissLoading();
        }
    }

    /**
     * The search keyword is the product name with a category suffix added by the client. The
     * product travels with the request so the callback knows which PLU to store the image under.
     */
    private void searchPictureOnline(final MarketProductBean product) {
        final String keyword = SearchPictureClient.appendCategorySuffix(product.getNameTextA());
        SearchPictureRequest request = new SearchPictureRequest();
        request.word = keyword;
        searchService.searchPicture(request, product, pictureSearchCallback);
    }

    /**
     * Fuzzy matching is refused without product images or products, and within 12 hours
     * (43,200,000 ms) of the last fuzzy download recorded in prefs. After the user accepts the
     * low-accuracy warning, the loop runs on the download executor.
     */
    private void startFuzzyMatch() {
        if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            showToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model));
            return;
        }
        if (FragmentNavigator.getProductCount() < 1) {
            showToast(AppMethods.getStringRes(R.string.product_data_is_empty));
            return;
        }
        long lastfuzzymatchtime = prefs.getLong("sp_match_fuzzy", 0);
        if (System.currentTimeMillis() - lastfuzzymatchtime < 12 * 60 * 60 * 1000) {
            MessageDialogUtils.messageDialogOK(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.one_click_fuzzy_matching_can_only_be_used_once_a_day), AppMethods.getStringRes(R.string.confirm), null, false, null, null);
            return;
        }
        MessageDialogUtils.messageDialogOK(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.the_example_image_obtained_through_fuzzy_matching_has_a_low_correlation), AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
            @Override
            public boolean onClick() {
                ProductCache.downloadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        matchPicturesOneByOne();
                    }
                });
                return false;
            }
        }, true, AppMethods.getStringRes(R.string.cancel), null);

    }

    /**
     * Picks one search result and queues its download under the product's PLU, preferring
     * thumbUrl, then middleURL, then objURL. It is synchronized because several search callbacks
     * may arrive at once.
     */
    private synchronized void downloadFuzzyImageFor(List<SearchPictureCommonBean.SearchPictureItem> items, final MarketProductBean product) {
        if (items == null || items.size() < 1) {
            return;
        }
        int range = items.size();
        try {
            // The index is drawn from range % 5. With 7 items, 7 % 5 = 2 gives index 0 or 1; with
            // 10 items the remainder is 0, so index 0 is used; with 3 items any of 0 to 2 can be
            // picked.
            int randomNumber = range % 5 > 0 ? new Random().nextInt(range % 5) : 0;
            String url = items.get(randomNumber).thumbUrl;
            if (TextUtils.isEmpty(url)) {
                url = items.get(randomNumber).middleURL;
            }
            if (TextUtils.isEmpty(url)) {
                url = items.get(randomNumber).objURL;
            }
            if (TextUtils.isEmpty(url)) {
                throw new RuntimeException(AppMethods.getStringRes(R.string.image_download_address_is_empty));
            }
            ProductCache.downloadExecutor.execute(new DownloadProductImage(url, String.valueOf(product.getPluNo())));
            // The fuzzy-match timestamp is refreshed only when a download is actually queued, so
            // the 12-hour limit starts from the last successful match.
            prefs.put("sp_match_fuzzy", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks as fuzzy matching but with no time limit. The matching itself runs on the work
     * executor.
     */
    private void startAccurateMatching() {
        if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            showToast(AppMethods.getStringRes(R.string.there_is_no_graphical_model));
            return;
        }
        if (FragmentNavigator.getProductCount() < 1) {
            showToast(AppMethods.getStringRes(R.string.product_data_is_empty));
            return;
        }

        ProductCache.workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                matchAllProductPics();
            }
        });
    }

    /**
     * Splits all products into chunks of 100 and has AppMethods fetch missing pictures chunk by
     * chunk, pausing 100 ms between chunks. For example, 250 products give parts of 100, 100 and
     * 50. The list is reloaded in finally, whether or not matching failed.
     */
    private void matchAllProductPics() {
        try {
            int size = 100; // 默认分区大小
            List<List<MarketProductBean>> parts;

            stopped = false;
            ProgressDialogUtils.showLoading(activity, AppMethods.getStringRes(R.string.matching_product_images));
            parts = AppMethods.partitionList(getAllProductsList().parallelStream().collect(Collectors.toList()), size);

            // 循环取异步获取图片资料
            for (int i = 0; i < parts.size(); i++) {
                List<MarketProductBean> part = parts.get(i);
                AppMethods.fetchMissingProductPics(part);
                try {
                    SystemClock.sleep(100);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            AppMethods.logException("fragment dish manager matchAllProductPics exception:", e);
            MessageDialogUtils.messageDialogOK(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.image_matching_exception), AppMethods.getStringRes(R.string.confirm), null, false, null, null);
        } finally {
            loadLocalProductData();
            ProgressDialogUtils.dismissLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("返回：", requestCode + "\t" + resultCode);
        // Result of the folder picker for image import. The first selected path fills the import
        // popup unless it is the external storage root, and the popup is shown again if it was
        // dismissed.
        if (requestCode == 10101) { //导入图片文件夹界面返回
            // The folder text is cleared first, so a cancelled or invalid pick never leaves an
            // earlier folder in the popup.
            importImagesPopup.setFolderText(null);
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection");
                if (paths == null || paths.isEmpty()) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.selected_folder_is_empty));
                } else {
                    String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String selectedFolder = paths.get(0);
                    AppMethods.logInfo("FragmentProductManager2 onActivityResult selectedFolder:" + selectedFolder);
                    if (sdcardRoot.equals(selectedFolder)) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.cannot_select_sdcard_root_directory));
                    } else {
                        importImagesPopup.setFolderText(selectedFolder);
                    }
                }
            } else {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.invalid_folder_selection));
            }

            if (!importImagesPopup.isShowing()) {
                importImagesPopup.showPopupWindow();
            }
            return;
        }
        // Any other result also clears the search box without firing the watcher.
        resetSearchText();
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null) {
                final boolean saveSuccess = data.getBooleanExtra("saveResult", false);
                if (saveSuccess) {
                    Log.e(AppMethods.getStringRes(R.string.update_image_operation), "");
                    // A photo saved by the capture activity means the base sample exists again, so
                    // the flag is cleared and the bean is re-put into the cache, saved, rebound
                    // and shown in the panel.
                    selectedProduct.setIsBaseSampleDeleted(false);
                    final ConcurrentHashMap<String, MarketProductBean> map = ProductCache.ProductMap;
                    map.remove(String.valueOf(selectedProduct.getPluNo()));
                    map.put(String.valueOf(selectedProduct.getPluNo()), selectedProduct);
                    productStore.save(selectedProduct);
                    refreshProductItem(selectedProduct);
                    loadProductList();
                }
            }
        }
    }

    /**
     * Sticky delivery means a change posted while this screen was away is still received on
     * registration. Removing the event first keeps it from being delivered again on the next
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ProductImageChangedEvent event) {
        EventBusManager.removeStickyEvent(event);
        Log.e("event.position:", event.position + "," + ("position:" + selectedIndex));
        if (selectedIndex != -1) {   //选中
            refreshProductItem(selectedProduct);
            loadProductList();
        }
    }

    /**
     * Writes the sample-deleted flag to the cached bean and the store together, so the list and
     * later loads agree.
     */
    private void setSampleDeleted(MarketProductBean product, boolean isDeleted) {
        product.setIsBaseSampleDeleted(isDeleted);
        ProductCache.ProductMap.put(String.valueOf(product.getPluNo()), product);
        productStore.save(product);
    }

    private void postProductEvent(MarketProductBean product) {
        EventBusManager.postEvent(new ProductBeanEvent(product));
    }

    private void refreshProductItem(MarketProductBean product) {
        // Replaces the product at selectedIndex in whichever list is shown, then resets the
        // adapter to force a rebind. The adapter shown decides which list is used, as
        // selectedIndex points into the list shown even after the search box is cleared.
        recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        if (recyclerView.getAdapter() != filterAdapter) {
            // With no selection in the full list, nothing is replaced and only the adapter is
            // reset.
            if (selectedIndex != -1) {
                allProducts.remove(selectedIndex);
                allProducts.add(selectedIndex, product);
            }
            recyclerView.setAdapter(allAdapter);
        } else {
            filteredProducts.remove(selectedIndex);
            filteredProducts.add(selectedIndex, product);
            recyclerView.setAdapter(filterAdapter);
        }
    }


    // 搜索框输入：数字按PLU过滤，其余按拼音过滤
    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Whole-number text goes to the PLU filter. Anything that fails to parse, including empty
         * text, goes to the pinyin search in uppercase, and empty text there resets the list.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                int index = Integer.parseInt(String.valueOf(s));
                selectProductIndex(index);
            } catch (Exception e) {
                applySearchText(String.valueOf(s).toUpperCase());
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

        /**
         * A pull-to-refresh reloads from the cache and drops the selection. Setting the text to ""
         * here goes through the watcher, which then calls applySearchText("") and reattaches
         * allAdapter.
         */
        @Override
        public void onRefresh() {
            reloadProductListData();
            selectedIndex = -1;
            binding.llItem.setVisibility(View.GONE);
            binding.llInputSerach.etSearchInput.setText("");
            allAdapter.setSelectedPosition(selectedIndex);
            // The spinner must be stopped explicitly, or it keeps showing after the synchronous
            // reload ends.
            swipeRefresh.setRefreshing(false);
        }
    }

    private class ProductClickHandler implements ProductClickListener {

        @Override
        public void onProductClicked(View clickView, MarketProductBean selectedProduct, int position) {
            FragmentProductManager2.this.selectedProduct = selectedProduct;
            selectedIndex = position;
            loadProductList();
        }

        @Override
        public void onProductLongClicked(View clickView, MarketProductBean selectedProduct, int position) {
        }
    }
}
