/*
 * Chooses which SessionDataStore serves a call. Each implementation is built lazily from the
 * injected Database and Cache and then reused while its field is set. getSessionStore decides from
 * cache.isEmpty() alone, while selectSessionStore also lets a caller force the database store.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SessionDataStoreFactory {

    /**
     * Both store fields stay null until their getter first runs, and are then reused by later
     * calls.
     */
    private DatabaseSessionDataStore databaseStore;
    private CacheSessionDataStore cacheStore;
    private Database database;
    private Cache cache;

    @Inject
    public SessionDataStoreFactory(Database database, Cache cache) {
        this.database = database;
        this.cache = cache;
    }

    public SessionDataStore getSessionStore() {
        SessionDataStore retVal;
        // The choice is made again on every call from cache.isEmpty() (true while a user is cached), so a held store may stop
        // matching the cache state.
        if (cache.isEmpty()) {
            if(EdDataConstant.enableFlag)
                Timber.d("Session Cache is available");

            retVal = getCacheStore();
        } else {
            if(EdDataConstant.enableFlag)
                Timber.d("Session Cache is not available");

            retVal = getDatabaseStore();
        }
        return retVal;
    }


    /**
     * Returns the cache store whatever cache.isEmpty() reports. Callers of this method skip the
     * check that getSessionStore makes.
     */
    public SessionDataStore getCacheStore() {
        if(cacheStore == null) {
            cacheStore = new CacheSessionDataStore(database, cache);
        }
        return cacheStore;
    }

    public SessionDataStore getDatabaseStore() {
        if(databaseStore == null){
            databaseStore = new DatabaseSessionDataStore(database, cache);
        }
        return databaseStore;
    }


    /**
     * With true, the database store is returned whatever the cache holds. With false, the choice
     * matches getSessionStore, so it flips with cache.isEmpty().
     */
    public SessionDataStore selectSessionStore(boolean enforceRetrieveFromDb) {
        SessionDataStore retVal ;

        if (!enforceRetrieveFromDb && cache.isEmpty()) {
            if(EdDataConstant.enableFlag)
                Timber.d("Session Cache is available");

            retVal = getCacheStore();
        } else {
            if(EdDataConstant.enableFlag)
                Timber.d("Session Cache is not available");
            retVal = getDatabaseStore();
        }

        return retVal;
    }

}
