/*
 * Lets the user pick products from ProductCache.ProductMap and either apply a packed-date value
 * and a shelf-life value to all picked ones at once, or reset their packed date to offset 0. The
 * full list and the search results use two adapters that share one checkedProducts list, and the
 * RecyclerView is switched between them depending on whether the search box is empty. Each
 * keystroke runs a PLU-prefix search for integer text or a pinyin search otherwise on an Rx io
 * thread; the worker leaves its result in pendingFiltered, and the main-thread onComplete copies
 * it into filteredProducts. Updates change the cached beans, persist them through
 * MarketProductStore on ProductCache.executor, then call reloadAllProducts, which rebuilds the
 * list on the UI thread.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.alertdialog.OffsetInputDialog;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.mainthread.MainScheduler;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.adapter.ProductBatchUpdateShelfLifeAdapter;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.ProductPinYin;
import com.mitator.mealrecognition.mvp.controller.ProductClickListener;
import com.mitator.mealrecognition.weight.offline.databinding.FragmentBatchUpdateShelfLifeBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentBatchUpdateShelfLife extends BaseSFFragment<FragmentBatchUpdateShelfLifeBinding, FragmentBatchUpdateShelfLifeViewModel> {
    /**
     * Backing list of allAdapter, refilled from ProductMap values whenever the full list is
     * rebuilt.
     */
    public List<MarketProductBean> allProducts = new ArrayList<>();
    /**
     * Backing list of filterAdapter; it is only cleared and refilled, never reassigned, so
     * filterAdapter keeps seeing the current search result.
     */
    public List<MarketProductBean> filteredProducts = new ArrayList<>();
    /**
     * Written by the io-thread search workers and read on the main thread in onComplete, hence
     * volatile; a worker replaces the reference instead of mutating the list.
     */
    private volatile List<MarketProductBean> pendingFiltered = new ArrayList<>();
    public RecyclerView recyclerView;
    public SearchTextWatcher searchWatcher;
    public ProductBatchUpdateShelfLifeAdapter allAdapter;
    public ProductBatchUpdateShelfLifeAdapter filterAdapter;
    /**
     * Selection shared by reference with both adapters; created in initAdapter and afterwards only
     * cleared or edited in place, so both adapters stay in sync.
     */
    public List<MarketProductBean> checkedProducts;
    /**
     * Select-all toggle state read and flipped by reloadAllProducts; the update methods set it to
     * true so that the following reload clears the selection.
     */
    public Boolean allChecked = false;

    public ProductClickListener productClickListener;
    /**
     * Pixel top of the first visible row of the full list, paired with savedPosition for
     * restoreScrollPosition.
     */
    public int savedOffset;
    public int savedPosition;
    /**
     * Message what 1 makes filterProducts(null) clear the search box and go back to the full list
     * with its saved scroll position.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                filterProducts(null);
            }
        }
    };

    public MarketProductStore productStore;

    /**
     * Both inputs accept only digits, at most two characters each; per the hints, the first is a
     * day offset added to today for the packed date and the second is the number of days left
     * before expiry.
     */
    public final void showShelfLifeDialog() {
        OffsetInputDialog dialog = new OffsetInputDialog(activity).build()
                .setTitle("批量修改保质期")
                .setFirstInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputOneMaxLength(2)
                .setInputTwoInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputTwoMaxLength(2)
                .setFirstLabelText("包装日期")
                .setSecondLabelText("保质期")
                .setInputOneHint("N:包装日期=当前日期+N")
                .setInputTwoHint("N:保质期到期天数剩余N天")
                .setInputOneText("")
                .setInputTwoText("");
        dialog.setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both fields must be non-empty; an empty field only shows a toast and
                        // returns, so no update runs.
                        if (TextUtils.isEmpty(dialog.getInputOneText())) {
                            ToastUtil.showLongToast("包装日期不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(dialog.getInputTwoText())) {
                            ToastUtil.showLongToast("保质期不能为空");
                            return;
                        }
                        batchUpdateShelfLife(dialog.getInputOneText(), dialog.getInputTwoText());
                    }
                }).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    @Override
    public void initView() {
        // Order matters below: initAdapter creates checkedProducts, which filterAdapter must
        // receive, so filterAdapter is built only after initAdapter.
        productStore = MarketProductStore.getInstance();
        searchWatcher = new SearchTextWatcher();
        recyclerView = activity.findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getAppContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        initAdapter();
        productClickListener = new ProductClickHandler();
        allAdapter.setClickListener(productClickListener);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // Only the full list's position is saved, so scrolling through search results
                // never overwrites the spot restored when the search is cleared.
                if (rv.getLayoutManager() != null && rv.getAdapter() == allAdapter) {
                    saveScrollPosition();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            }
        });

        filterAdapter = new ProductBatchUpdateShelfLifeAdapter(activity, filteredProducts, checkedProducts);
        filterAdapter.setClickListener(productClickListener);

        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);

        // Restoring asks for confirmation first; only the positive button runs
        // restoreDefaultShelfLife.
        binding.recoveDefault.setOnClickListener(view -> new AlertDialogBuilder2(activity).build()
                .setTitle("恢复包装日期？")
                .setMsg("已选的商品，将恢复包装日期为当前日期")
                .setNegButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPosButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        restoreDefaultShelfLife();
                    }
                }).show());

        // Each tap alternates between selecting every product and clearing the selection, as
        // decided by allChecked inside reloadAllProducts.
        binding.checkAllProducts.setOnClickListener(view -> reloadAllProducts());
        binding.checkedConfirm.setOnClickListener(view -> {
            // The selection is checked through the string form of checkedProducts passed to
            // FragmentNavigator.isEmptyList; the shelf-life dialog opens only when that check says
            // it is not empty.
            if (!FragmentNavigator.isEmptyList(checkedProducts + ""))
                showShelfLifeDialog();
            else
                ToastUtil.showLongToast("至少选择一个商品");
        });
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.mr_str_tv_dishes_manage));
        binding.llInputSerach.etSearchInput.addTextChangedListener(searchWatcher);
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llGoback.setOnClickListener(v -> {
            FragmentNavigator.replaceFragment(activity, new FragmentProductManager2());
        });
        // The background and search button are hidden because filtering runs on every text change
        // through searchWatcher.
        binding.llInputSerach.viewBg.setVisibility(View.INVISIBLE);
        binding.llInputSerach.tvSearch.setVisibility(View.INVISIBLE);
        binding.tvCheckProductNum.setText("商品列表共:" + allProducts.size() + " 已选择:" + 0);
        binding.checkAllProducts.setText("全选");
    }

    public void showToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * pluNo comes from Integer.parseInt of the search text, so typed leading zeros are gone before
     * matching, e.g. "012" searches with "12".
     */
    public final void filterByPluPrefix(int pluNo) {
        try {
            List<MarketProductBean> found = new ArrayList<>();
            String pluStr = String.valueOf(pluNo);
            Iterator<Map.Entry<String, MarketProductBean>> iterator =
                    ProductCache.ProductMap.entrySet().iterator();
            // At most 50 matches are kept, taken in the map's iteration order before sorting, so
            // the sort orders only those 50.
            while (iterator.hasNext() && found.size() < 50) {
                Map.Entry<String, MarketProductBean> entry = iterator.next();
                String plu = entry.getKey();
                MarketProductBean bean = entry.getValue();
                //只取以输入数字开头、且最多多一位的PLU
                if (plu.startsWith(pluStr) && (plu.length() - pluStr.length()) <= 1) {
                    found.add(bean);
                }
            }
            // The sorted copy is handed to the main thread, which refills the same list so
            // filterAdapter keeps pointing at filteredProducts.
            List<MarketProductBean> clone = new ArrayList<>(found);
            //按PLU从低到高排序
            Collections.sort(clone, new Comparator<MarketProductBean>() {
                @Override
                public int compare(MarketProductBean t1, MarketProductBean t2) {
                    if (t1.getPluNo() > t2.getPluNo())
                        return 1;
                    return -1;
                }
            });
            // If an exception is thrown before this assignment, pendingFiltered keeps its previous
            // list and onComplete shows that list again.
            pendingFiltered = clone;
        } catch (Exception e) {
            AppMethods.logException("fragment dish manager fillFilterMapById exception:", e);
        }
    }

    /**
     * Wrapped in runOnUiThread because the update methods call it from an executor thread and it
     * touches views and the adapter.
     */
    public final void reloadAllProducts() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // checkedProducts is cleared in place rather than replaced, because filterAdapter
                // holds the same list instance.
                checkedProducts.clear();
                allProducts.clear();
                // Clearing the search box first means the new adapter is the one on screen; the
                // watcher is detached during the clear, so no search is started.
                clearSearchInput();
                allProducts.addAll(ProductCache.ProductMap.values());
                // When allChecked is true the selection is left empty; when false every product is
                // selected. Starting from false, the first tap selects all and sets the flag true,
                // and the second tap clears the selection and sets it back to false.
                if (allChecked) {
                    allAdapter = new ProductBatchUpdateShelfLifeAdapter(activity, allProducts, checkedProducts);
                    binding.tvCheckProductNum.setText("商品列表共:" + allProducts.size() + " 已选择:" + 0);
                    binding.checkAllProducts.setText("全选");
                } else {
                    checkedProducts.addAll(ProductCache.ProductMap.values());
                    allAdapter = new ProductBatchUpdateShelfLifeAdapter(activity, allProducts, checkedProducts);
                    binding.tvCheckProductNum.setText("商品列表共:" + allProducts.size() + "已选择:" + checkedProducts.size());
                    binding.checkAllProducts.setText("全部取消");
                }
                allChecked = !allChecked;
                allAdapter.setClickListener(productClickListener);
                recyclerView.setAdapter(allAdapter);
            }
        });
    }

    public final void toggleChecked(MarketProductBean data) {
        // Membership is decided by equal PLU number, not by object identity, so a tap on any bean
        // with a selected PLU removes that entry.
        if (!FragmentNavigator.isEmptyList(checkedProducts + "")) {
            boolean has = false;
            int checkedIndex = -1;
            for (int index = 0; index < checkedProducts.size(); index++)
                if (data.getPluNo() == checkedProducts.get(index).getPluNo()) {
                    has = true;
                    checkedIndex = index;
                    break;
                }
            if (!has)
                checkedProducts.add(data);
            else
                checkedProducts.remove(checkedIndex);
        } else {
            checkedProducts.add(data);
        }
        Log.e("hasCheckedList", new Gson().toJson(checkedProducts));

        // Only the adapter that is currently shown is refreshed: the full list when the search box
        // is empty, the search results otherwise.
        if (TextUtils.isEmpty(binding.llInputSerach.etSearchInput.getText())) {
            allAdapter.updateLists(checkedProducts, allProducts);
        } else {
            filterAdapter.updateLists(checkedProducts, filteredProducts);
        }
        binding.tvCheckProductNum.setText("商品列表共:" + allProducts.size() + "已选择:" + checkedProducts.size());
    }

    public final void batchUpdateShelfLife(String packedDate, String sellByDate) {
        // The selection is copied so the background loop iterates a fixed list even if taps change
        // checkedProducts meanwhile.
        List<MarketProductBean> selected = new ArrayList<>(checkedProducts);
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    selected.forEach(marketProductBean -> {
                        // Each bean gets its own current timestamp; the bean is put back under its
                        // PLU as a string, the same key format the PLU-prefix search matches
                        // against.
                        marketProductBean.setReceivedTimestamp(System.currentTimeMillis());
                        marketProductBean.setSellByDate(sellByDate);
                        marketProductBean.setPackedDate(packedDate);
                        ProductCache.ProductMap.put(String.valueOf(marketProductBean.getPluNo()), marketProductBean);
                    });
                    productStore.saveAll(selected);
                    // Setting allChecked before the reload makes reloadAllProducts clear the
                    // selection, leaving the flag false afterwards.
                    allChecked = true;
                    ToastUtil.showLongToast("批量更新保质期成功");
                    reloadAllProducts();
                } catch (Exception e) {
                    ToastUtil.showLongToast("批量更新保质期异常:" + e.getMessage());
                    AppMethods.logError("批量更新保质期异常:" + e.getMessage());
                }
            }
        });
    }

    public final void restoreDefaultShelfLife() {
        if (checkedProducts.size() == 0) {
            ToastUtil.showLongToast("请先选择商品，再恢复包装日期");
        } else {
            // The list is rebuilt on the UI thread before the background work, so rows show the
            // old packed dates until the reload at the end of the task.
            allProducts.clear();
            clearSearchInput();
            allProducts.addAll(ProductCache.ProductMap.values());
            allAdapter = new ProductBatchUpdateShelfLifeAdapter(activity, allProducts, checkedProducts);
            binding.tvCheckProductNum.setText("商品列表共:" + allProducts.size() + " 已选择:" + checkedProducts.size());
            allAdapter.setClickListener(productClickListener);
            recyclerView.setAdapter(allAdapter);
            // True here so the closing reloadAllProducts clears the selection; the sell-by value
            // is left untouched by this reset.
            allChecked = true;
            List<MarketProductBean> selected = new ArrayList<>(checkedProducts);
            ProductCache.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        selected.forEach(marketProductBean -> {
                            marketProductBean.setReceivedTimestamp(System.currentTimeMillis());
                            //包装日期偏移0天，即当前日期
                            marketProductBean.setPackedDate("0");
                            ProductCache.ProductMap.put(String.valueOf(marketProductBean.getPluNo()), marketProductBean);
                        });
                        productStore.saveAll(selected);
                        ToastUtil.showLongToast("恢复默认成功");
                        reloadAllProducts();
                    } catch (Exception e) {
                        ToastUtil.showLongToast("恢复默认异常:" + e.getMessage());
                        AppMethods.logError("恢复默认异常:" + e.getMessage());
                    }
                }
            });

        }
    }

    /**
     * Also creates the checkedProducts instance that both adapters share; later code only clears
     * it, so this must run once before filterAdapter is built.
     */
    public final void initAdapter() {
        allProducts.clear();
        allProducts.addAll(ProductCache.ProductMap.values());
        checkedProducts = new ArrayList<>();
        allAdapter = new ProductBatchUpdateShelfLifeAdapter(activity, allProducts, checkedProducts);
        recyclerView.setAdapter(allAdapter);
    }

    /**
     * Returns false without searching while settings auto-sync is running; filterProducts then
     * never completes its Observable, so the list on screen does not change.
     */
    public final boolean filterByPinYin(@NonNull String keyword) {
        if (ProductCache.isAutoSyncSettings) {
            showToast(AppMethods.getStringRes(R.string.pinyin_data_is_currently_loading));
            return false;
        }
        try {
            List<MarketProductBean> found = new ArrayList<>();
            Iterator<Map.Entry<ProductPinYin, String>> iterator = ProductCache.pinYinMap.entrySet().iterator();
            while (iterator.hasNext() && found.size() < 50) {
                Map.Entry<ProductPinYin, String> entry = iterator.next();
                // Matches when the pinyin string contains the keyword; the caller passes
                // upper-cased text, so the match is against that case.
                if (!TextUtils.isEmpty(entry.getValue()) && entry.getValue().contains(keyword)) {
                    ProductPinYin key = entry.getKey();
                    // The pinyin entry's PLU is turned into a string key to find the product;
                    // entries with no cached product are skipped, and contains() drops a product
                    // reached through a second pinyin entry.
                    MarketProductBean value = ProductCache.ProductMap.get(String.valueOf(key.getPlu()));
                    if (value != null && !found.contains(value))
                        found.add(value);
                }
            }
            pendingFiltered = found;
        } catch (Exception e) {
            AppMethods.logException("fragment dish manager fillFilterMapByPinYin :", e);
        }
        return true;
    }

    public final void saveScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Child 0 of the layout manager is the first laid-out row; its top (possibly negative when
        // partly scrolled off) and adapter position are enough to restore the exact spot.
        View firstVisibleView = layoutManager.getChildAt(0);
        if (firstVisibleView != null) {
            savedOffset = firstVisibleView.getTop();
            savedPosition = layoutManager.getPosition(firstVisibleView);
        }
    }

    public final void filterByPluNoAndRefresh(int position) {
        // A negative value comes from text such as "-5" parsing to an integer; it is treated like
        // a cleared search and shows the full list.
        if (position < 0) {
            clearSearchInput();
            recyclerView.setAdapter(allAdapter);
            restoreScrollPosition();
        } else {
            Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            // Runs on an io thread; the result reaches the UI only through
                            // pendingFiltered, since no value is emitted.
                            filterByPluPrefix(position);
                            emitter.onComplete();
                        }
                    }).subscribeOn(RxSchedulers.io()).compose(activity.bindToLifecycle())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer value) {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // filteredProducts is refilled in place on the main thread so
                            // filterAdapter, which holds this instance, shows the new matches
                            // after setAdapter.
                            filteredProducts.clear();
                            filteredProducts.addAll(pendingFiltered);
                            recyclerView.setAdapter(filterAdapter);
                            binding.tvCheckProductNum.setText("商品列表共:" + allProducts.size() + "已选择:" + checkedProducts.size());
                            if (filterAdapter.getItemCount() == 0)
                                showToast(AppMethods.getStringRes(R.string.no_products_found));
                        }
                    });
        }
    }

    public final void clearSearchInput() {
        // Detaching the watcher stops setText("") from firing onTextChanged, which would otherwise
        // start another search from inside a reset.
        binding.llInputSerach.etSearchInput.removeTextChangedListener(searchWatcher);
        binding.llInputSerach.etSearchInput.setText("");
        binding.llInputSerach.etSearchInput.addTextChangedListener(searchWatcher);
    }

    public final void restoreScrollPosition() {
        // savedPosition starts at 0, so before any scroll this scrolls to the top with offset 0.
        if (recyclerView.getLayoutManager() != null && savedPosition >= 0)
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(savedPosition, savedOffset);
    }

    public final void filterProducts(String text) {
        // Empty or null text, e.g. after the last character is deleted, returns to the full list
        // instead of searching.
        if (TextUtils.isEmpty(text)) {
            clearSearchInput();
            recyclerView.setAdapter(allAdapter);
            restoreScrollPosition();
        } else {
            Observable.create(
                    new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            // onComplete, and with it the UI update, happens only when the pinyin
                            // search actually ran.
                            if (filterByPinYin(text))
                                emitter.onComplete();
                        }
                    }).subscribeOn(RxSchedulers.io()).compose(activity.bindToLifecycle())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {
                            filteredProducts.clear();
                            filteredProducts.addAll(pendingFiltered);
                            recyclerView.setAdapter(filterAdapter);
                            binding.tvCheckProductNum.setText("商品列表共:" + allProducts.size() + "已选择:" + checkedProducts.size());
                            if (filterAdapter.getItemCount() == 0)
                                showToast(AppMethods.getStringRes(R.string.no_products_found));
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Lists are cleared before the superclass teardown.
        allProducts.clear();
        filteredProducts.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public String getTitle() {
        return "批量管理保质期";
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_batch_update_shelf_life;
    }

    @Override
    public int initVariableId() {
        return 4;
    }


    /**
     * Decides per keystroke which search runs: text that parses as an int goes to the PLU search,
     * anything else to the pinyin search.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                // Empty text, letters, a lone "-" or digits beyond int range such as "99999999999"
                // throw here and go to the pinyin branch, where empty text shows the full list.
                int value = Integer.parseInt(String.valueOf(charSequence));
                filterByPluNoAndRefresh(value);
            } catch (Exception e) {
                // The text is upper-cased before the pinyin match.
                filterProducts(String.valueOf(charSequence).toUpperCase());
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * A tap toggles the product in the selection; long presses do nothing.
     */
    public class ProductClickHandler implements ProductClickListener {
        @Override
        public void onProductClicked(View view, MarketProductBean data, int position) {
            toggleChecked(data);
        }

        @Override
        public void onProductLongClicked(View view, MarketProductBean data, int position) {

        }
    }
}
