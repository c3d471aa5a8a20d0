/*
 * Builds the smart-search data stores from injected dependencies, creating each store on its first
 * request and reusing it afterwards. The cloud store is given the Cloud client, the worker and the
 * Database, while the database store is given only the Database.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.session.repository.datasource.DatabaseSessionDataStore;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;

import javax.inject.Inject;

public class SmartSearchDataStoreFactory extends BaseDataStoreFactory {

    private Context context;
    private Cloud cloud;
    private Database database;
    private Cache cache;
    private CloudSmartSearchDataStore cloudStore;
    private DBSmartSearchDataStore dbStore;
    private SmartSearchWorker worker;
    private DatabaseSessionDataStore sessionDataStore;

    @Inject
    public SmartSearchDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache, SmartSearchWorker worker) {
        super(context);
        this.context = context;
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.worker = worker;
    }

    /**
     * Returned as the interface type, so callers see only the SmartSearchDataStore operations.
     */
    public SmartSearchDataStore getCloudStore() {
        if (cloudStore == null) {
            cloudStore = new CloudSmartSearchDataStore(cloud, worker,this.database);
        }
        return cloudStore;
    }

    /**
     * Returned as the concrete class. The repository calls only getPremiumContent on it.
     */
    public DBSmartSearchDataStore getDbStore() {
        if (dbStore == null) {
            dbStore = new DBSmartSearchDataStore(database);
        }
        return dbStore;
    }
}
