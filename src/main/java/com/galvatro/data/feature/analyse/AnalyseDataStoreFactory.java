package com.galvatro.data.feature.analyse;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;

/**
 * Gives the analyse repository its data store; the store talks to the REST API through Cloud.
 */
public class AnalyseDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public AnalyseDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public AnalyseDataStore create() {
        return new CloudAnalyseDataStore(cloud);
    }
}
