/*
 * Cache-backed card data store: getCard reads the card straight from the Cache by its id. The
 * factory returns this store for getCard only when no remote update is forced and both of its
 * cache checks pass.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.data.cache.Cache;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public class CacheDetailedCardDataStore implements DetailedCardDataStore {
    private Cache cache;

    public CacheDetailedCardDataStore(Cache cacheRef) {
        cache = cacheRef;
    }

    @Override
    public Single<com.galvatro.domain.model.Card> getCard(String cardId, int paginationKey, String value) {
        // paginationKey and value are ignored here; only cardId selects the cached card.
        return cache.getCard(cardId);
    }

    @Override
    public Single<Boolean> hasCard(String id) {
        return null;
    }

    @Override
    public Single<ResponseResult> trackAnalytics(ContentAnalytics contentAnalytics) {
        return null;
    }

    @Override
    public Single<ContentAnalyticCount> getContentAnalyticCount(String contentId, String contentType) {
        return null;
    }
}
