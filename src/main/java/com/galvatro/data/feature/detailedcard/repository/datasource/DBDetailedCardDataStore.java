/*
 * Database-backed card data store: getCard loads a card by key from the Database, and each card
 * loaded this way is removed from the Cache before it is emitted. The factory chooses this store
 * when no remote update is forced, the cache checks fail and the database has the key.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public class DBDetailedCardDataStore implements DetailedCardDataStore {

    private final Database database;
    private Cache cache;

    public DBDetailedCardDataStore(Database db, Cache cacheKy) {
        database = db;
        cache = cacheKy;
    }

    /**
     * Writes nothing: it only deletes the card from the cache and returns the same object
     * unchanged.
     */
    private com.galvatro.domain.model.Card storeCard(com.galvatro.domain.model.Card value) {
        cache.deleteCard(value);
        return value;
    }

    @Override
    public Single<com.galvatro.domain.model.Card> getCard(String cardId, int paginationKey, String value) {
        // paginationKey and value are ignored; only cardId selects the stored card.
        return database.fetchCardByKey(cardId).map(card -> storeCard(card));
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
