/*
 * Keeps a capped, persisted list of recent-search product entries and shows it in a grid. Entries
 * enter through addSearchItem, directly or through the add and update methods. It puts the entry
 * first and calls refreshList, which trims the list to maxCollectCount, saves a copy to
 * HotSearchStore on ProductCache.executor, and on the UI thread moves collected entries ahead of
 * the rest before handing the list to the adapter. Loading reads the store, trims the list, drops
 * entries whose PLU is missing from ProductCache.ProductMap, then shows the result. The IO step,
 * the save snapshot, the sort and addSearchItem each synchronize on the fragment itself.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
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
import com.mitator.mealrecognition.mvp.adapter.CustomHotSearchAdapter;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomFragmentTabHotSearch extends BaseSFRawFragment {



    public RecyclerView recyclerView;
    public List<HotSearchProductBean> hotSearchItems;

    /**
     * Static, so configure changes the cap and the column count for every instance. The cap bounds
     * the total list length in refreshList and the count of collected entries in the two add
     * methods.
     */
    public static int maxCollectCount = 30;
    public static int spanCount = 5;
    public CustomHotSearchAdapter adapter;
    
    /**
     * Set in initData; loadHistory, the save in refreshList and removeInvalidItems all read it.
     */
    public HotSearchStore historyStore;

    @Override
    public void initData(Bundle bundle) {
        AppMethods.logInfo("CustomFragmentTabHotSearch initBundleData :");
        initData();
    }

    @Override
    public void initViews() {
        // 动态设置GridLayoutManager列数
        recyclerView = rootView.findViewById(R.id.cfths_rv_quick_search);
        // The layout manager is set in a posted runnable, so spanCount is read when that runnable
        // runs on the view's queue, not now; the adapter below is attached at once.
        recyclerView.post(() -> {
            GridLayoutManager layoutManager = new GridLayoutManager(App.getContext(), spanCount); // 列数
            recyclerView.setLayoutManager(layoutManager);
        });
        // 绑定 RecyclerView 与 Adapter
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        // Loading starts here and reads historyStore, which initData must already have set, or the
        // call throws a NullPointerException.
        loadHistory();
    }

    public static CustomFragmentTabHotSearch newInstance() {
        return new CustomFragmentTabHotSearch();
    }


    //region 获取热搜商品
    public final void loadProducts() {
        //异步操作
        Observable.create((ObservableOnSubscribe<List<HotSearchProductBean>>) (emitter) -> {
                    // On the IO thread this only trims to maxCollectCount, with no save or sort.
                    // It then drops entries whose PLU is not in ProductCache from a copy, which
                    // replaces the list.
                    synchronized (CustomFragmentTabHotSearch.this) {
                        refreshList(false,false);
                        List<HotSearchProductBean> validItems = new ArrayList<>(hotSearchItems);
                        removeInvalidItems(validItems);
                        hotSearchItems = validItems;
                    }
                    // No item is emitted: the result travels through the hotSearchItems field, and
                    // onComplete on the main thread hands it to the adapter. bindToLifecycle ties
                    // the subscription to the host activity.
                    emitter.onComplete();
                }).subscribeOn(RxSchedulers.ioScheduler())
                .compose(activity.bindToLifecycle())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new RxObserver<List<HotSearchProductBean>>() {

                    @Override
                    public void onComplete() {
                        adapter.setProducts(hotSearchItems);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        AppMethods.logException("FragmentHotSearch onError",e);
                    }
                });
    }
    //endregion

    //region 刷新列表+排序
    public final void refreshList(boolean needSort,boolean needSave) {
        // A null list means there is nothing to trim, save or sort.
        if (hotSearchItems == null) {
            return;
        }
        // Example: with maxCollectCount 30, a list of 31 after an insert at the front keeps
        // indices 0 to 29, which drops the last tail entry.
        if(hotSearchItems.size()>maxCollectCount){
            // A copy of the first maxCollectCount entries is kept, not a subList view.
            hotSearchItems=new ArrayList<>(hotSearchItems.subList(0, maxCollectCount));
        }
        if(needSave){
            ProductCache.executor.execute(new Runnable() {
                @Override
                public void run() {
                    List<HotSearchProductBean> snapshot;
                    // The copy is taken under the fragment lock when the task runs, so the stored
                    // order is whatever order the list holds at that moment.
                    synchronized (CustomFragmentTabHotSearch.this) {
                        snapshot = new ArrayList<>(hotSearchItems);
                    }
                    historyStore.resetData(snapshot);
                }
            });
        }
        if (needSort) {
            //保持数组的长度不变
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (CustomFragmentTabHotSearch.this) {
                    // This is a stable partition: collected entries keep their relative order
                    // ahead of the rest, so [A, B*, C, D*] becomes [B*, D*, A, C].
                    List<HotSearchProductBean> topCollectionItems = new ArrayList<>();
                    for (int i = 0; i < hotSearchItems.size(); i++) {
                        if (hotSearchItems.get(i).getIsCollection()) {
                            // 是已收藏的，添加到已收藏列表中
                            topCollectionItems.add(hotSearchItems.get(i));
                            // 从原列表中移除收藏商品
                            hotSearchItems.remove(i);
                            // 调整索引以补偿移除操作
                            i--;
                        }
                    }

                    // 将收藏商品置顶并插入于列表开头
                    if (topCollectionItems.size() > 0) {
                        hotSearchItems.addAll(0, topCollectionItems);
                    }
                    adapter.setProducts(hotSearchItems);
                    }
                }
            });

        }
    }
    //endregion

    //region 搜索商品加入收藏
    public void addSearchProduct(MarketProductBean productBean) {
        // Counting stops at the first collected entry with the same PLU, so in that case
        // collectCount covers only the collected entries up to that one.
        int collectCount = 0;
        boolean isCollect = false;
        for (HotSearchProductBean item : hotSearchItems) {
            if (item.getIsCollection()) {
                collectCount += 1;
            }
            if (item.getPluNo() == productBean.getPluNo() &&
                    item.getIsCollection()) {
                isCollect = true;
                break;
            }
        }
        // At the cap the entry is not added, and a toast says so.
        if (collectCount >= maxCollectCount) {
            ToastUtil.showLongToast("收藏商品已达最大数量，无法继续收藏");
            return;
        }
        // The new entry is marked collected only if a collected one with the same PLU was found,
        // so a repeat search keeps the mark; addSearchItem then replaces the equal entry.
        HotSearchProductBean hotSearchItem = new HotSearchProductBean(productBean.getPluNo());
        if (isCollect) {
            hotSearchItem.setIsCollection(true);
        }
        addSearchItem(hotSearchItem);
    }
    //endregion

    //region 直接加入收藏
    public void addCollectedProduct(MarketProductBean productBean) {
        int collectCount = 0;
        // Unlike addSearchProduct, this loop counts every collected entry in the list.
        for (HotSearchProductBean item : hotSearchItems) {
            if (item.getIsCollection()) {
                collectCount += 1;
            }
        }
        if (collectCount >= maxCollectCount) {
            ToastUtil.showLongToast("收藏商品已达最大数量，无法继续收藏");
            return;
        }
        ToastUtil.showLongToast("加入收藏");
        HotSearchProductBean hotSearchItem = new HotSearchProductBean(productBean.getPluNo());
        hotSearchItem.setIsCollection(true);
        addSearchItem(hotSearchItem);
    }
    //endregion

    //region add搜索item
    public synchronized void addSearchItem(HotSearchProductBean item) {

        AppMethods.logInfo("CustomFragmentTabHotSearch addSearchItem :");
        if (hotSearchItems == null) {
            hotSearchItems = new ArrayList<>();
        }
        // contains and remove use HotSearchProductBean equality, so the equal old entry is removed
        // and the passed object takes first place.
        if (hotSearchItems.contains(item)) {
            // 哪怕已经存在，也需要调整位置到首位
            HotSearchProductBean existingItem = item;
            hotSearchItems.remove(existingItem);
            hotSearchItems.add(0, existingItem);
        } else {
            hotSearchItems.add(0, item);
        }
        // Both flags are set: the list with its new front entry is persisted, and if that entry is
        // collected, the sort places it first among the collected group at the top.
        refreshList(true,true);
    }
    //endregion

    //region 更新数据
    public void updateCollection(HotSearchProductBean productBean, boolean isCollection) {
        if (hotSearchItems == null) {
            return;
        }
        // The flag is set on the caller's own object before that object is moved to the front.
        productBean.setIsCollection(isCollection);
        addSearchItem(productBean);
    }
    //endregion

    //region initData
    public final void initData() {
        try{
            historyStore=HotSearchStore.getInstance();
            if (hotSearchItems == null) {
                hotSearchItems = new ArrayList<>();
            }
            // Store, list and adapter are created only when missing, so repeated calls from
            // configure keep the existing state. The adapter receives the current list object, and
            // later replacements of the field reach it through setProducts.
            if (adapter == null) {
                adapter = new CustomHotSearchAdapter(App.getContext(), hotSearchItems);
            }
            EventBusManager.register(this);
        }catch (Exception e){
            // Any exception is only logged, and fields set before it stay in place.
            AppMethods.logInfo("CustomFragmentTabHotSearch initData exception:"+e.getMessage());
        }
    }
    //endregion

    public void configure(int maxCount, int columns) {
        // New values apply to later refreshList calls and to a layout manager not yet created; a
        // grid whose layout manager already exists keeps its columns.
        maxCollectCount = maxCount;
        spanCount = columns;
        initData();
    }

    //region 加载HotSearchProductBean
    public final void loadHistory() {
        //获取数据并初始化数据
        hotSearchItems = historyStore.getAllSorted();
        // A null from the store becomes an empty list, so the later steps do not fail.
        if (hotSearchItems == null) {
            hotSearchItems = new ArrayList<>();
        }
        loadProducts();
    }

    public void reloadHistory() {
        // Same as loadHistory, but reads getAll instead of getAllSorted.
        hotSearchItems = historyStore.getAll();
        if (hotSearchItems == null) {
            hotSearchItems = new ArrayList<>();
        }
        loadProducts();
    }
    //endregion

    //region 自定义长按事件,点击事件
    public void setOnItemLongClickListener(CustomHotSearchAdapter.CustomHotSearchItemLongClickListener clickListener) {
        // Both setters go straight to the adapter, so initData must have created it before they
        // are called.
        adapter.setLongClickListener(clickListener);
    }

    public void setOnItemClickListener(CustomHotSearchAdapter.CustomHotSearchItemClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }
    //endregion

    //region 更新热搜收藏商品
    public void updateData() {
        // Logs the list as JSON, then redraws from the adapter's own data without passing the list
        // again.
        AppMethods.logInfo("CustomFragmentTabHotSearch updateDate:" + GsonUtils.toJson(hotSearchItems));
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region 清除不存在数据
    public final synchronized void removeInvalidItems(List<HotSearchProductBean> productBeans) {
        // Null or empty input returns at once. Otherwise each entry whose PLU, used as a string
        // key, has no ProductMap entry is removed from both the list and the store; for example,
        // PLU 1024 is looked up as "1024".
        if (productBeans == null || productBeans.isEmpty()) {
            return;
        }
        Iterator<HotSearchProductBean> iterator = productBeans.iterator();
        while (iterator.hasNext()) {
            HotSearchProductBean item = iterator.next();
            int pluNo = item.getPluNo();
            try {
                MarketProductBean marketProductBean = ProductCache.ProductMap.get(String.valueOf(pluNo));
                if (marketProductBean == null) {
                    // 在迭代时安全地移除元素
                    iterator.remove();
                    historyStore.removeByPluNo(pluNo);
                }
            } catch (Exception e) {
                // 记录单个商品处理错误但继续处理其他商品
                AppMethods.logError("Error processing product with PLU: " + pluNo);
                e.printStackTrace();
            }
        }
    }
    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.custom_fragment_tab_hot_search;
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
    public void onStop() {
        AppMethods.logInfo("CustomFragmentTabHotSearch onStop :");
        super.onStop();
    }



    @Override
    public void onResume() {
        super.onResume();
        AppMethods.logInfo("CustomFragmentTabHotSearch onResume :");
    }

    @Override
    public void onDestroyView() {
        AppMethods.logInfo("CustomFragmentTabHotSearch onDestroyView :");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        AppMethods.logInfo("CustomFragmentTabHotSearch onDestroy :");
        // Unregisters the subscriber that initData registered.
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    /**
     * With sticky set, an event already posted as sticky can arrive right after registration, on
     * the main thread. A true tag empties the adapter's display; hotSearchItems and the store are
     * left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LeftShowTagEvent event) {
        AppMethods.logInfo("CustomFragmentTabHotSearch onMessageEvent :");
        if (event.tag) {
            adapter.clearProducts();
            adapter.notifyDataSetChanged();
        }
    }

}
