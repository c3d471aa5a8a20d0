package com.galvatro.data.feature.edbot.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. The chat lives on the device, so the database store
 * answers.
 */
@Singleton
public class EdBotDataStoreFactory extends BaseDataStoreFactory {

    private final Database database;

    @Inject
    public EdBotDataStoreFactory(Context context, Cloud cloud, Database database) {
        super(context);
        this.database = database;
    }

    public EdBotDataStore create() {
        return new DBEdBotDataStore(database);
    }
}
