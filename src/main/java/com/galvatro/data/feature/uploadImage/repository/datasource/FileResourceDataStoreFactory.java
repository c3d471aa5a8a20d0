package com.galvatro.data.feature.uploadImage.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class FileResourceDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public FileResourceDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public FileResourceDataStore create() {
        return new CloudFileResourceDataStore(cloud);
    }
}
