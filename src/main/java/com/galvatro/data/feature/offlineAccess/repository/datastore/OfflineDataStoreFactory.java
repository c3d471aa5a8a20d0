package com.galvatro.data.feature.offlineAccess.repository.datastore;

import android.content.Context;

import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class OfflineDataStoreFactory extends BaseDataStoreFactory {

    private final Database database;

    @Inject
    public OfflineDataStoreFactory(Context context, Database database) {
        super(context);
        this.database = database;
    }

    public OfflineDataStore getDataStore() {
        return new DBOfflineDataStore(database);
    }
}
