/*
 * Chooses the card data store for a request and lazily creates each one. The singleton keeps one
 * instance of each store for its lifetime. Every store is built on first request from the injected
 * Cloud, Database and Cache and reused afterwards.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DetailedCardDataStoreFactory extends BaseDataStoreFactory {

    private Cache cache;
    private final Cloud cloud;
    private Database database;

    private CloudDetailedCardDataStore cloudStore;
    private DBDetailedCardDataStore dbStore;
    private CacheDetailedCardDataStore cacheStore;

    @Inject
    public DetailedCardDataStoreFactory(Context context, Cloud cloud, Database dbRef, Cache cacheReference) {
        super(context);
        this.cloud = cloud;
        database = dbRef;
        cache = cacheReference;
    }

    // Unless a remote update is forced, prefer the cache, then the database, then the cloud.
    public DetailedCardDataStore getStore(String cardId, boolean updateRemote) {
        // Checks run in order and the first match wins. With updateRemote false and both cache
        // checks true, the cache store is returned. With updateRemote false, a failed cache check
        // and a database hit, the DB store is returned. With updateRemote true, the cloud store is
        // returned without touching the cache or the database.
        if (!updateRemote && cache.isEmpty() && cache.isCourseCached(cardId)) {
            return getCacheStore();
        }
        else if (!updateRemote && database.hasCardByKey(cardId)) {
            return getDbStore();
        }
        else {
            return getCloudStore();
        }
    }

    public DetailedCardDataStore getCacheStore(){
        // Created on first use and then reused, so all callers share one instance.
        if(cacheStore==null){
            cacheStore = new CacheDetailedCardDataStore(cache);
        }
        return cacheStore;
    }

    public DetailedCardDataStore getCloudStore() {
        if(cloudStore == null){
            // The cloud store also gets the cache and the database, because it saves each fetched
            // card and evicts it from the cache.
            cloudStore =  new CloudDetailedCardDataStore(cloud, cache,database);
        }
        return cloudStore;
    }

    public DetailedCardDataStore getDbStore() {
        if(dbStore == null){
            dbStore =  new DBDetailedCardDataStore(database, cache);
        }
        return dbStore;
    }
}
