/*
 * Shows recently searched and collected products in a three-column grid, paged three items at a
 * time, and keeps them in a persistent store. initialize gets the store, creates the list and an
 * adapter bound to it, and registers for events. initListeners then calls loadFromStore, which
 * reads the stored entries and prunes those no longer in the product table on a background thread.
 * The pruned list is swapped in on the main thread and paging is reset. Every addition goes
 * through addHotSearchProduct, which moves the entry to the front and calls updateList to trim,
 * save and redraw.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.cache.HotSearchStore;
import com.fensaza.event.LeftShowTagEvent;
import com.fensaza.common.ToastUtil;
import com.fensaza.mainthread.MainScheduler;
import com.fensaza.observer.RxObserver;
import com.fensaza.rx.RxSchedulers;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.adapter.ChuangXiangHotSearchAdapter;
import com.mitator.mealrecognition.mvp.businessbean.HotSearchProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.view.MyGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChuangXiangFragmentTabHotSearch extends BaseSFRawFragment
{
    /**
     * The three views are looked up in initViews, so the paging methods need initViews to have run
     * first.
     */
    public RecyclerView recyclerView;
    public TextView prePageView;
    public TextView nextPageView;


    public HotSearchStore dataStore;
    /**
     * Newest entries come first. Loading and trimming replace this reference instead of changing
     * it in place, so the adapter is given the new list each time.
     */
    public List<HotSearchProductBean> hotSearchList;
    public ChuangXiangHotSearchAdapter adapter;
    /**
     * Used both as the grid's span count and as the number of positions one page step scrolls.
     * Like the limit below, it is static and shared by all instances.
     */
    public static int pageSize = 3;
    /**
     * Caps the whole list length in updateList and also caps the number of collected entries in
     * collectProduct and addCollection.
     */
    public static int maxCollectionCount = 30;
    /**
     * Pages are counted from 1, and pageCount is computed in resetPaging from the adapter's item
     * count.
     */
    public int currentPage;
    public int pageCount;
    public static ChuangXiangFragmentTabHotSearch newInstance()
    {
        return new ChuangXiangFragmentTabHotSearch();
    }

    @Override
    public String getTitle() {
        return AppMethods.getStringRes(R.string.weight_text_recent_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chuangxiang_fragment_tab_hot_search;
    }

    @Override
    public void initData(Bundle bundle) {
        initialize();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.cfths_rv_quick_search);
        // The layout manager is set in a posted runnable, so it arrives after the view is
        // attached, while the adapter is set at once. The paging methods null-check
        // getLayoutManager for this reason.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                MyGridLayoutManager layoutManager = new MyGridLayoutManager(App.getInstance().getApplicationContext(), pageSize) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layoutManager);
            }
        });
        recyclerView.setAdapter(adapter);



        prePageView = (TextView) rootView.findViewById(R.id.prePage1);
        prePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousPage();
            }
        });
        nextPageView = (TextView) rootView.findViewById(R.id.nextPage2);
        nextPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPage();
            }
        });
    }

    @Override
    public void initListeners() {
        // Loading starts here and needs dataStore and the adapter from initialize.
        loadFromStore();
    }

    /**
     * contains and remove rely on the bean's equals. For example, adding B to [A, B, C] gives [B,
     * A, C]. The method is synchronized on the fragment, then saves and redraws.
     */
    public synchronized void addHotSearchProduct(HotSearchProductBean paramHotSearchProductBean)
    {
        if (this.hotSearchList == null)
        {
            this.hotSearchList = new ArrayList<>();
        }
        if (this.hotSearchList.contains(paramHotSearchProductBean))
        {
            // The stored equal element is dropped and the passed object is inserted, so the passed
            // object's collection flag replaces the old one.
            this.hotSearchList.remove(paramHotSearchProductBean);
            this.hotSearchList.add(0, paramHotSearchProductBean);
        }
        else
        {
            this.hotSearchList.add(0, paramHotSearchProductBean);
        }
        updateList(true, true);
    }

    /**
     * The loop stops at the first collected entry with the same PLU, so count then covers only the
     * entries scanned up to that point. The new bean is marked collected only when such an entry
     * was found; otherwise it goes to the front uncollected.
     */
    public void collectProduct(MarketProductBean paramMarketProductBean)
    {
        int count = 0;
        boolean exist = false;
        Iterator<HotSearchProductBean> iterator = hotSearchList.iterator();
        while (iterator.hasNext()) {
            HotSearchProductBean hotSearchProductBean = iterator.next();
            if (hotSearchProductBean.getIsCollection()) {
                count++;
            }
            if (hotSearchProductBean.getPluNo() == paramMarketProductBean.getPluNo() && hotSearchProductBean.getIsCollection()) {
                exist = true;
                break;
            }
        }
        // At the limit a long toast is shown and nothing is added or saved.
        if (count >= maxCollectionCount)
        {
            ToastUtil.showLongToast("收藏商品已达最大数量，无法继续收藏");
            return;
        }
        HotSearchProductBean hotSearchProductBean = new HotSearchProductBean(paramMarketProductBean.getPluNo());
        if (exist) {
            hotSearchProductBean.setIsCollection(true);
        }
        addHotSearchProduct(hotSearchProductBean);
    }

    /**
     * Overload without a Bundle; it repeats initialize, including the event bus registration.
     */
    public void initData()
    {
        initialize();
    }


    /**
     * For example, with 32 entries the first 30 are kept and the last two are dropped. updateView
     * and saveData choose whether to redraw and whether to persist; the trim happens in every
     * case.
     */
    public final void updateList(final boolean updateView, final boolean saveData)
    {
        if (hotSearchList == null) {
            return;
        }
        // Keeps at most maxCollectionCount (30) entries and drops the oldest from the tail.
        // The kept entries are copied into a new list rather than kept as a subList view.
        if (hotSearchList.size() > maxCollectionCount) {
            hotSearchList = new ArrayList<>(hotSearchList.subList(0, maxCollectionCount));
        }
        if (saveData)
        {
            // Saving runs on the worker executor with a copy taken when it is queued. Redrawing
            // runs on the UI thread and reads the field when it runs.
            final List<HotSearchProductBean> saveList = new ArrayList<>(hotSearchList);
            ProductCache.workExecutor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    dataStore.saveAll(saveList);
                }
            });
        }
        if (updateView)
        {
            ThreadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The adapter receives the list reference without a copy, so later
                    // replacements of the field need another setProducts call.
                    adapter.setProducts(hotSearchList);
                }
            });
        }
    }

    /**
     * Every entry is counted here, and the first collected entry that reaches the limit blocks the
     * addition. Otherwise a confirmation toast is shown and a new collected bean for the PLU is
     * moved to the front.
     */
    public void addCollection(MarketProductBean paramMarketProductBean)
    {
        int count =0;
        Iterator<HotSearchProductBean> iterator = hotSearchList.iterator();
        while (iterator.hasNext()) {
            HotSearchProductBean hotSearchProductBean = iterator.next();
            if (hotSearchProductBean.getIsCollection()) {
                count++;
            }
        }
        if (count >= maxCollectionCount)
        {
            ToastUtil.showLongToast("收藏商品已达最大数量，无法继续收藏");
            return;
        }
        ToastUtil.showLongToast("加入收藏");
        HotSearchProductBean hotSearchProductBean = new HotSearchProductBean(paramMarketProductBean.getPluNo());
        hotSearchProductBean.setIsCollection(true);
        addHotSearchProduct(hotSearchProductBean);
    }

    /**
     * The copy keeps the background pruning off the list the adapter is showing. The observable
     * emits no items, only completion, and bindToLifecycle can end the subscription with the
     * activity before onComplete runs.
     */
    public final void loadHotSearchList()
    {
        final List<HotSearchProductBean> loadedList = new ArrayList<>(hotSearchList);
        Observable.create(new ObservableOnSubscribe<List<HotSearchProductBean>>()
        {
            @Override
            public void subscribe(ObservableEmitter<List<HotSearchProductBean>> paramObservableEmitter)
                    throws Exception
            {
                // Runs on the background scheduler on a copy of the list and removes products
                // missing from the product table. The field is replaced and trimmed to 30 entries,
                // and the adapter and paging are refreshed, in onComplete on the main thread.
                removeMissingProducts(loadedList);
                paramObservableEmitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.background()).compose(activity.bindToLifecycle()).observeOn(MainScheduler.mainThread())
                .subscribe(new RxObserver<List<HotSearchProductBean>>()
                {
                    @Override
                    public void onComplete()
                    {
                        hotSearchList = loadedList;
                        // Trims to 30 without saving or redrawing. The adapter is then set
                        // directly, and resetPaging runs last because it reads the adapter's new
                        // item count.
                        updateList(false, false);
                        adapter.setProducts(hotSearchList);
                        resetPaging();
                    }

                    @Override
                    public void onError(@NonNull Throwable paramThrowable)
                    {

                        // On error only a log entry is written, and the list, adapter and paging
                        // stay as they were.
                        AppMethods.logException("FragmentHotSearch onError", paramThrowable);
                    }
                });
    }

    /**
     * A null result from the store is turned into an empty list so the copy in loadHotSearchList
     * has a source.
     */
    public final void loadFromStore()
    {
        this.hotSearchList = dataStore.getAllSorted();
        if(this.hotSearchList == null){
            this.hotSearchList = new ArrayList<HotSearchProductBean>();
        }
        loadHotSearchList();
    }

    /**
     * The list and adapter are created only when absent, so repeated calls keep the existing
     * adapter bound to the list that existed when it was built.
     */
    public final void initialize()
    {
        dataStore = HotSearchStore.getInstance();
        if (hotSearchList == null) {
            hotSearchList = new ArrayList<>();
        }
        if (adapter == null)
        {
            adapter = new ChuangXiangHotSearchAdapter(App.getInstance(),this.hotSearchList);
        }
        EventBusManager.register(this);

    }

    /**
     * Example: 7 items give pageCount 3, and stepping from page 2 to 3 disables Next and scrolls
     * to position 6. Previous is enabled whenever the adapter has any item.
     */
    public final void nextPage()
    {
        currentPage++;
        if(currentPage>=pageCount){
            currentPage = pageCount;
            setNextPageEnabled(false);
        }

        setPrePageEnabled(adapter.getItemCount() > 0);
        LinearLayoutManager layoutManager =  (LinearLayoutManager)recyclerView.getLayoutManager();
        if (layoutManager!= null) {
            layoutManager.scrollToPositionWithOffset( (currentPage-1)* pageSize, 0);
        }
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup group,
            @Nullable Bundle bundle) {
        AppMethods.logInfo("CustomFragmentTabHotSearch onCreateView :");
        return super.onCreateView(inflater, group, bundle);
    }

    @Override
    public void onDestroy()
    {
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        AppMethods.logInfo("CustomFragmentTabHotSearch onDestroyView :");
        super.onDestroyView();
    }

    /**
     * Sticky, so an event posted before registration is still delivered on the main thread. A true
     * tag empties only the adapter; hotSearchList and the store are left unchanged.
     */
    @Subscribe(threadMode= ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LeftShowTagEvent event) {
        if (event.tag){
            adapter.clearProducts();

            adapter.notifyDataSetChanged();

        }
    }
    /**
     * Same as loadFromStore, except that it reads with getAll instead of getAllSorted before
     * pruning.
     */
    public void reloadList()
    {
        this.hotSearchList = dataStore.getAll();
        if(this.hotSearchList == null){
            this.hotSearchList = new ArrayList<HotSearchProductBean>();
        }
        loadHotSearchList();
    }

    /**
     * Example: stepping from page 2 to 1 disables Previous and scrolls to position 0. Next is
     * enabled only when there are more than pageSize items.
     */
    public final void previousPage()
    {
        currentPage--;
        if(currentPage<=1){
            currentPage = 1;
            setPrePageEnabled(false);
        }

        setNextPageEnabled(adapter.getItemCount() > pageSize);
        LinearLayoutManager layoutManager =  (LinearLayoutManager )recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset((currentPage-1)* pageSize, 0);
        }
    }

    /**
     * Changes the passed bean's flag in place and then moves it to the front, which saves and
     * redraws. Nothing happens if the list is null.
     */
    public void setCollection(HotSearchProductBean paramHotSearchProductBean, boolean paramBoolean)
    {
        if (this.hotSearchList == null) {
            return;
        }
        paramHotSearchProductBean.setIsCollection(paramBoolean);
        addHotSearchProduct(paramHotSearchProductBean);
    }

    /**
     * 重置分页控件为初始状态
     */
    public final void resetPaging() {
        currentPage = 1;
        LinearLayoutManager layoutManager =  (LinearLayoutManager)recyclerView.getLayoutManager();
        if (layoutManager!= null) {
            layoutManager.scrollToPositionWithOffset( (currentPage-1)* pageSize, 0);
        }
        // Rounds up. For example, 7 items give 7/3 = 2 with remainder 1, so 3 pages, while 6 items
        // give exactly 2.
        pageCount = adapter.getItemCount()/pageSize;
        if(adapter.getItemCount()%pageSize!=0){
            pageCount++;
        }
        setPrePageEnabled(false);
        setNextPageEnabled(adapter.getItemCount() > pageSize);
    }

    /**
     * Besides enabling or disabling the view, it picks the text colour from one of two colour
     * resources according to the state.
     */
    public final void setPrePageEnabled(boolean enable) {
        prePageView.setEnabled(enable);
        if (!enable) {
            prePageView.setTextColor(AppMethods.getColorRes(R.color.color_custom_recognize_btn_enable2));
        } else {
            prePageView.setTextColor(AppMethods.getColorRes(R.color.color_custom_recognize_btn_disable2));
        }
    }

    /**
     * Same colour switching as setPrePageEnabled, applied to the Next view.
     */
    public final void setNextPageEnabled(boolean enable) {
        nextPageView.setEnabled(enable);
        if (!enable) {
            nextPageView.setTextColor(AppMethods.getColorRes(R.color.color_custom_recognize_btn_enable2));
        } else {
            nextPageView.setTextColor(AppMethods.getColorRes(R.color.color_custom_recognize_btn_disable2));
        }
    }

    /**
     * 设置清单的点击监听器
     */
    public void setItemClickListener(ChuangXiangHotSearchAdapter.CustomHotSearchItemClickListener listener) {
        // Forwards to the adapter, so initialize must have created it before this is called.
        adapter.setClickListener(listener);
    }

    /**
     * 设置清单的长按监听器
     */
    public void setItemLongClickListener(ChuangXiangHotSearchAdapter.CustomHotSearchItemLongClickListener listener) {
        // Forwards to the adapter like setItemClickListener and has the same requirement.
        adapter.setLongClickListener(listener);
    }

    /**
     * 移除商品表中已不存在的商品，并同步删除存储中的记录
     */
    public final void removeMissingProducts(List<HotSearchProductBean> dataList) {
        // Null or empty lists return at once. Each PLU number is looked up as a string key in
        // ProductCache.ProductMap.
        if (dataList == null || dataList.size() < 1) {
            return;
        }
        Iterator<HotSearchProductBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            int pluNo = iterator.next().getPluNo();
            if (ProductCache.ProductMap.get(String.valueOf(pluNo)) == null) {
                // Removing through the iterator avoids a ConcurrentModificationException. The
                // matching store record is deleted on the same background thread.
                iterator.remove();
                dataStore.removeByPluNo(pluNo);
            }
        }
    }
}
