/*
 * Network-backed card data store. It fetches a card from Cloud, saves it to the Database, removes
 * it from the Cache, and forwards pending-request checks and analytics calls to Cloud. The save
 * and the cache removal run inside the Single's map, so they happen only when a subscriber
 * receives the card, on the thread that emits it.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.data.feature.ContentAnalytics.mapper.ContentAnalyticsEntityDataMapper;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public class CloudDetailedCardDataStore implements DetailedCardDataStore {

    private final Cloud cloud;
    private final Cache cache;
    private Database database;

    public CloudDetailedCardDataStore(Cloud cloudRef, Cache cacheRef, Database dbRef) {
        cloud = cloudRef;
        cache = cacheRef;
        database = dbRef;
    }

    /**
     * Maps the network card to the domain card, saves it under the given page, then deletes it
     * from the cache. If saveCard throws, the Single emits that error and the cache entry stays in
     * place.
     */
    private com.galvatro.domain.model.Card storeCard(int page, com.galvatro.model.Card card) {
        com.galvatro.domain.model.Card cardBean = CardEntityDataMapper.mapCard(card);
        database.saveCard(cardBean, 0, page, null, null);
        cache.deleteCard(cardBean);
        return cardBean;
    }

    @Override
    public Single<com.galvatro.domain.model.Card> getCard(String cardId, int paginationKey, String value) {
        // value is sent to the cloud together with the id, while paginationKey is used only when
        // saving.
        return cloud.fetchCardByPair(cardId, value).map(card -> storeCard(paginationKey, card));
    }

    @Override
    public Single<Boolean> hasCard(String id) {
        return cloud.hasPendingRequest(id);
    }

    @Override
    public Single<ResponseResult> trackAnalytics(ContentAnalytics value) {
        return cloud.recordContentAnalytics(value);
    }

    @Override
    public Single<ContentAnalyticCount> getContentAnalyticCount(String contentId, String contentType) {
        // The network count is mapped to the domain ContentAnalyticCount through a method
        // reference.
        return cloud.fetchContentAnalyticCount(contentId, contentType).map(ContentAnalyticsEntityDataMapper::mapContentAnalyticCount);
    }
}
