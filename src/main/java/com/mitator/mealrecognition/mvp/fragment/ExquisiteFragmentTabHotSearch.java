/*
 * Shows a grid of recently searched products, kept in HotSearchStore and capped at
 * maxCollectionCount entries, with the newest entry at index 0. initComponents must run before
 * initViews, which attaches the adapter it creates, and before loadHistory, which reads the store
 * it sets. addItem, updateCollection, syncCollectionState and addToCollection all move an entry to
 * the front and then call updateList. updateList trims the list, saves a copy on a background
 * executor and hands the list to the adapter on the UI thread. validateListAsync drops entries
 * whose PLU is missing from ProductCache.ProductMap on an Rx background thread, and a sticky
 * LeftShowTagEvent with tag set empties the adapter.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.cache.HotSearchStore;
import com.fensaza.event.LeftShowTagEvent;
import com.fensaza.common.ToastUtil;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.observer.RxObserver;
import com.fensaza.mainthread.MainScheduler;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.adapter.ExquisiteHotSearchAdapter;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表显示：1.新增列表项 2.列表项移动 3.收藏项收藏属性的改变
 */
public class ExquisiteFragmentTabHotSearch extends BaseSFRawFragment {

    public RecyclerView                   recyclerView;
    public ExquisiteHotSearchAdapter adapter;

    /**
     * Static, so configure on any instance changes the column count for every instance; it is read
     * only when initViews' posted runnable builds the layout manager.
     */
    public static int spanCount          = 4;
    /**
     * Reassigned by several methods; the background validation and the synchronized addItem both
     * lock on this fragment while they change it.
     */
    public List<HotSearchProductBean> hotSearchList;

    public HotSearchStore historyStore;

    /**
     * Static, and used both as the list length cap in updateList and as the collected-item limit
     * in syncCollectionState and addToCollection.
     */
    public static int maxCollectionCount = 30;

    public ExquisiteFragmentTabHotSearch() {
    }

    public static ExquisiteFragmentTabHotSearch newInstance() {
        return new ExquisiteFragmentTabHotSearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_fragment_tab_hot_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
       initComponents();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.cfths_rv_quick_search);

        // The layout manager is applied in a posted runnable, so it takes spanCount as it stands
        // when the runnable runs, after this method returns; the adapter is attached at once.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(), spanCount);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
        });
        // adapter is null unless initComponents has already run through initData or configure.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        // 加载历史搜索记录
        loadHistory();
    }

    public final void loadHistory() {
        // A null result from the store becomes an empty list, so later code can iterate without a
        // null check.
        hotSearchList = historyStore.getAllSorted();
        if (hotSearchList == null) {
            hotSearchList = new ArrayList<>();
        }

        // 验证历史列表里的数据
        validateListAsync();
    }

    /**
     * 异步移除列表中已不在缓存的商品，完成后刷新适配器
     */
    public final void validateListAsync() {
        // The observable emits no items and only completes, because the work is done on the shared
        // field; the chain runs on RxSchedulers.background() and is tied to the host activity
        // through bindToLifecycle.
        Observable.create(new ObservableOnSubscribe<List<HotSearchProductBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HotSearchProductBean>> emitter) throws Exception {
                // Same monitor as the synchronized addItem, so an addItem cannot interleave with
                // trimming, validation and swapping the list.
                synchronized (ExquisiteFragmentTabHotSearch.this) {
                    // Only trims to maxCollectionCount here; it does not save or refresh, because
                    // the refresh happens in onComplete.
                    updateList(false, false);
                    // A copy is validated and then swapped in, so the list the adapter currently
                    // holds is not changed off the main thread.
                    List<HotSearchProductBean> validated = new ArrayList<>(hotSearchList);
                    removeUnavailable(validated);
                    hotSearchList = validated;
                }
                emitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.background())
          .compose(activity.<List<HotSearchProductBean>>bindToLifecycle())
          .observeOn(MainScheduler.mainThread())
          .subscribe(new RxObserver<List<HotSearchProductBean>>() {
              @Override
              public void onComplete() {
                  // Runs on the main thread and hands the validated list to the adapter.
                  adapter.setHotSearchProducts(hotSearchList);
              }
              @Override
              public void onError(@NonNull Throwable e) {
                  // Errors are only logged; the adapter keeps its previous data.
                  AppMethods.logException("FragmentHotSearch onError", e);
              }
          });
    }

    /**
     * 设置列表最大数量与列数
     */
    public void configure(int maxCount, int spanCount_) {
        maxCollectionCount = maxCount;
        spanCount = spanCount_;
        // 初始化组件
        initComponents();
    }


    // ----------------------------------------------业务操作-------------------------------------------

    public void reloadList() {
        // Same flow as loadHistory, but reads the store with getAll instead of getAllSorted.
        hotSearchList = historyStore.getAll();
        if (hotSearchList == null) {
            hotSearchList = new ArrayList<>();
        }
        // 验证历史列表里的数据
        validateListAsync();
    }

    /**
     * 新item被添加、原有item位置被改变、item的收藏属性被更改 都调用 addItem 方法
     */
    public synchronized void addItem(HotSearchProductBean hotSearchProduct) {
        if (hotSearchList == null)
            hotSearchList = new ArrayList<>();
        // Matching uses the bean's equals; for example, adding B to [A, B, C] gives [B, A, C],
        // while a new D gives [D, A, B, C].
        if (hotSearchList.contains(hotSearchProduct)) {
            hotSearchList.remove(hotSearchProduct);
            hotSearchList.add(0, hotSearchProduct);
        } else {
            hotSearchList.add(0, hotSearchProduct);
        }

        // Trims, saves to the store and refreshes the view on each call.
        updateList(true, true);
    }

    /**
     * 更改商品是否收藏属性
     */
    public void updateCollection(HotSearchProductBean hotSearchProduct, boolean isCollection) {
        if (hotSearchList == null)
            return;
        // The flag is set on the caller's object before it is moved to the front; nothing happens
        // when the list is null.
        hotSearchProduct.setIsCollection(isCollection);
        addItem(hotSearchProduct);
    }

    /**
     * 同步当前收藏情况，添加时调用
     */
    public void syncCollectionState(MarketProductBean searchProduct) {
        // 同步收藏状况
        boolean marked = false;
        // num counts collected entries up to where the loop stops, and it stops at the first
        // collected entry with the same PLU.
        int num = 0;
        for (HotSearchProductBean h : hotSearchList) {
            if (h.getIsCollection())
                num++;
            if (h.getPluNo() == searchProduct.getPluNo()) {
                if (h.getIsCollection()) {
                    marked = true;
                    break;
                }
            }
        }
        // At the limit the list is left unchanged and only a toast is shown.
        if (num >= maxCollectionCount) {// 不更新列表
            ToastUtil.showLongToast("收藏商品已达最大数量，无法继续收藏");
            return;
        }
        // The new bean carries only the PLU; it is marked collected only when an existing entry
        // with that PLU already was.
        HotSearchProductBean historyProduct = new HotSearchProductBean(searchProduct.getPluNo());
        if (marked) {
            historyProduct.setIsCollection(true);
        }
        addItem(historyProduct);
    }

    public void addToCollection(MarketProductBean searchProduct) {
        // 同步收藏状况
        int num = 0;
        // Counts every collected entry; hotSearchList must be non-null here.
        for (HotSearchProductBean h : hotSearchList) {
            if (h.getIsCollection())
                num++;
        }
        if (num >= maxCollectionCount) {// 不更新列表
            ToastUtil.showLongToast("收藏商品已达最大数量，无法继续收藏");
            return;
        }

        ToastUtil.showLongToast("加入收藏");
        // This entry is always marked collected, and addItem puts it at the front.
        HotSearchProductBean historyProduct = new HotSearchProductBean(searchProduct.getPluNo());
        historyProduct.setIsCollection(true);
        addItem(historyProduct);
    }

    /**
     * 刷新列表
     */
    public final void updateList(boolean isUpdateAdapter, boolean isSaveHistory) {
        if (hotSearchList == null)
            return;
        // 检查列表的数量
        if (hotSearchList.size() > maxCollectionCount) {
            // A copy of the first maxCollectionCount entries is kept. New items go in at
            // index 0, so the oldest are cut: with 31 entries and a limit of 30, indices 0..29
            // stay and index 30 is dropped.
            hotSearchList = new ArrayList<>(hotSearchList.subList(0, maxCollectionCount));// 执行截取任务,注意边界
        }
        // The snapshot is a copy taken after truncation, so changes to hotSearchList after this
        // point do not reach the saved data.
        if (isSaveHistory) {
            // 添加到本地历史记录
            final List<HotSearchProductBean> snapshot = new ArrayList<>(hotSearchList);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // This runs later on the background executor and saves a copy of
                    // hotSearchList taken after any truncation.
                    historyStore.resetData(snapshot);
                }
            };
            // Saving runs on ProductCache's shared background executor, so it can finish after
            // this method returns.
            ProductCache.backgroundExecutor.execute(runnable);
        }
        if (isUpdateAdapter) {
            // 刷新视图
            Runnable updateViewRunn = new Runnable() {
                @Override
                public void run() {
                    // Reads hotSearchList when the runnable runs, not the snapshot saved above.
                    adapter.setHotSearchProducts(hotSearchList);
                }
            };
            // 更新到主线程
            ThreadUtils.runOnUiThread(updateViewRunn);
        }
    }

    /**
     * 移除缓存中已不存在的商品
     */
    public final void removeUnavailable(List<HotSearchProductBean> productList) {
        // Null and empty lists are left as they are.
        if(productList==null||productList.size()<1)
        {
            return;
        }
        // 逻辑如下 有缓存的产品不进入if内，没有缓存的产品进入if
        Iterator<HotSearchProductBean> iterator = productList.iterator();
        while (iterator.hasNext()) {
            HotSearchProductBean product = iterator.next();
            int pluNo = product.getPluNo();
            // The cache is keyed by the PLU number as a string; each entry with no match is
            // removed from both the list and the persistent store.
            MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(pluNo));// 在缓存列表里查找
            if (marketProductBean == null) {// 如果不在,则这个历史记录没用
                iterator.remove();// 移除无用历史记录
                historyStore.removeByPluNo(pluNo);
            }
        }

    }

    @Override
    public String getTitle() {
       return AppMethods.getStringRes(R.string.weight_text_recent_search);
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethods.logInfo("CustomFragmentTabHotSearch onCreateView :");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        AppMethods.logInfo("CustomFragmentTabHotSearch onDestroyView :");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Balances the EventBus registration made in initComponents.
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    public final void initComponents() {
        historyStore = HotSearchStore.getInstance();
        if (hotSearchList == null)
            hotSearchList = new ArrayList<>();
        // The adapter is created once; later reassignments of hotSearchList reach it only through
        // setHotSearchProducts.
        if (adapter == null)
            adapter = new ExquisiteHotSearchAdapter(App.getContext(), hotSearchList);
        EventBusManager.register(this);
    }

    public void setItemLongClickListener(ExquisiteHotSearchAdapter.CustomHotSearchItemLongClickListener l) {
        // Needs adapter to exist, so initComponents must have run first.
        adapter.setLongClickListener(l);
    }

    public void setItemClickListener(ExquisiteHotSearchAdapter.CustomHotSearchItemClickListener l) {
        adapter.setClickListener(l);
    }


    /** -----------------------------------自定义事件 --------------------------------------- */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LeftShowTagEvent tabEvent){
        // The subscription is sticky, so an event posted before registration is delivered on
        // register; a true tag clears only the adapter, not hotSearchList or the store.
        if(tabEvent.tag){
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
    }
}
