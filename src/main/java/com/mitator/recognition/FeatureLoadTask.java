/*
 * Rebuilds the manager's in-memory feature cache from a list loaded from the database, grouping
 * features by product code. The cache is cleared first, so a null list leaves it empty, and
 * features without a code are dropped. E.g. A1 and A2 with code A and B1 with code B give
 * {A:[A1,A2], B:[B1]}.
 */
package com.mitator.recognition;

import com.mitator.recognition.db.bean.ProductFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 把从数据库加载的特征按商品号放入内存缓存
 */
class FeatureLoadTask implements Runnable {
    private final SFAiFreshManagerImpl manager;
    private final List<ProductFeature> features;

    FeatureLoadTask(SFAiFreshManagerImpl manager, List<ProductFeature> features) {
        this.manager = manager;
        this.features = features;
    }

    @Override
    public void run() {
        ConcurrentHashMap<String, List<ProductFeature>> cache = SFAiFreshManagerImpl.getProductFeatureCache(manager);
        cache.clear();
        if (features == null) {
            return;
        }
        for (ProductFeature feature : features) {
            String code = feature.getProductCode();
            if (code == null) {
                continue;
            }
            // Only the map is concurrent; the per-code lists are plain ArrayLists.
            List<ProductFeature> list = cache.get(code);
            if (list == null) {
                list = new ArrayList<>();
                cache.put(code, list);
            }
            list.add(feature);
        }
    }
}
