/*
 * Lets the user pick a web image for one product and make it that product's picture. initView
 * fills the search box with the product name and runs a first search. Each search clears the grid
 * and adds the results that arrive through searchCallback. On confirm, the selected result's best
 * available URL is downloaded with DownloadProductImage on the download executor. Then, on the UI
 * thread, a sticky ProductImageChangedEvent carrying the list position and PLU is posted and the
 * page is popped. Because the event is sticky, a subscriber that registers after the pop still
 * receives it.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fensaza.common.ToastUtil;
import com.fensaza.event.ProductImageChangedEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.searchpicture.SearchPictureClient;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.adapter.ChangePictureRecyclerAdapter;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.DownloadProductImage;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.network.bean.SearchPictureCommonBean;
import com.mitator.mealrecognition.network.bean.request.SearchPictureRequest;
import com.mitator.mealrecognition.network.search.api.callback.FuzzySearchPictureCallback;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsProductSeaechImageBinding;

import java.util.ArrayList;

/**
 * 商品管理 网络搜图：按输入的名称（默认商品名）搜索图片，选中一张后下载为商品图片，
 * 再回到商品管理页并通知它刷新该商品
 */
public class FragmentProductSearchImage extends BaseSFFragment<ActivitySettingsProductSeaechImageBinding, FragmentProductSearchImageViewModel> {

    /**
     * Product whose picture is replaced. Its PLU names the downloaded file and is put into the
     * change event.
     */
    public MarketProductBean product;
    /**
     * 商品在商品管理列表中的位置
     */
    public int position;
    public ChangePictureRecyclerAdapter pictureAdapter;
    public SearchPictureClient searchClient;

    public FragmentProductSearchImage(MarketProductBean product, int position) {
        this.product = product;
        this.position = position;
    }

    /**
     * Results from SearchPictureClient. Start shows a loading dialog, success appends items, and
     * either failure or complete dismisses the dialog.
     */
    public final FuzzySearchPictureCallback searchCallback = new FuzzySearchPictureCallback() {
        @Override
        public void onSearchPictureStart() {
            showLoading(AppMethods.getStringRes(R.string.network_search_for_matching_images));
        }

        @Override
        public void onSearchPictureFailed(String errMsg, MarketProductBean product) {
            dismissLoading();
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.image_matching_exception) + ":" + errMsg);
        }

        @Override
        public void onSearchPictureSucceed(SearchPictureCommonBean response, MarketProductBean product) {
            // A null response or item list adds nothing. Results are appended, which is why search
            // clears the list before each new query.
            if (response != null && response.items != null) {
                pictureAdapter.addPictures(new ArrayList<>(response.items));
            }
        }

        @Override
        public void onSearchPictureComplete() {
            dismissLoading();
        }
    };

    @Override
    public void initView() {
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llMore.setVisibility(View.VISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.network_search_for_matching_images));
        binding.llHeader.tvMore.setText(AppMethods.getStringRes(R.string.confirm));
        // Back pops the page without saving anything.
        binding.llHeader.llGoback.setOnClickListener(v -> FragmentNavigator.popFragment(activity));
        binding.llHeader.llMore.setOnClickListener(v -> saveSelectedPicture());

        searchClient = SearchPictureClient.getInstance(App.getContext());
        pictureAdapter = new ChangePictureRecyclerAdapter(activity);
        // A tap only marks the picture as selected. Nothing is downloaded until the header's
        // confirm button is pressed.
        pictureAdapter.setItemClickListener((v, item, pos) -> pictureAdapter.setSelectedPosition(pos));
        // Four pictures per row.
        binding.recycleView.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.recycleView.setAdapter(pictureAdapter);

        binding.llSearch.etSearchInput.setText(product.getNameTextA());
        // Later searches use the trimmed box text, while the first search on open uses the product
        // name as it is.
        binding.llSearch.tvSearch.setOnClickListener(v -> search(binding.llSearch.etSearchInput.getText().toString().trim()));
        search(product.getNameTextA());
    }

    /**
     * 新的搜索替换之前的结果
     */
    public final void search(String keyword) {
        // A null or empty keyword shows a toast and leaves the current results and selection
        // untouched.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.input_is_empty));
            return;
        }
        // Clearing the list and the selection first keeps an old index from pointing into the new
        // results.
        pictureAdapter.getPictures().clear();
        pictureAdapter.setSelectedPosition(-1);
        SearchPictureRequest request = new SearchPictureRequest();
        request.word = keyword;
        searchClient.searchPicture(request, product, searchCallback);
    }

    /**
     * 下载选中的图片作为商品图片，完成后回到商品管理页
     */
    public final void saveSelectedPicture() {
        int selected = pictureAdapter.selectedPosition;
        // -1 means nothing has been tapped. An index past the end can occur if the list changed
        // after the tap.
        if (selected < 0 || selected >= pictureAdapter.getPictures().size()) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.update_image_operation));
            return;
        }
        SearchPictureCommonBean.SearchPictureItem item = pictureAdapter.getPictures().get(selected);
        // Falls back from the full-size URL to the middle one and then the thumbnail, taking the
        // first that is not empty.
        String url = item.objURL;
        if (TextUtils.isEmpty(url)) {
            url = item.middleURL;
        }
        if (TextUtils.isEmpty(url)) {
            url = item.thumbUrl;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.image_download_address_is_empty));
            return;
        }
        final String imageUrl = url;
        showLoading(AppMethods.getStringRes(R.string.update_image_operation));
        // The download blocks, so it runs on the download executor, and the UI work is posted back
        // to the main thread. The event and the pop happen even if the download failed, since
        // DownloadProductImage.run() logs exceptions instead of throwing them.
        ProductCache.downloadExecutor.execute(() -> {
            new DownloadProductImage(imageUrl, String.valueOf(product.getPluNo())).run();
            activity.runOnUiThread(() -> {
                dismissLoading();
                // Carries the list position and the PLU so the product list can refresh that one
                // entry.
                ProductImageChangedEvent event = new ProductImageChangedEvent(position);
                event.plu = String.valueOf(product.getPluNo());
                EventBusManager.postStickyEvent(event);
                FragmentNavigator.popFragment(activity);
            });
        });
    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.network_search_for_matching_images);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_product_seaech_image;
    }

    @Override
    public int initVariableId() {
        return 4;
    }
}
