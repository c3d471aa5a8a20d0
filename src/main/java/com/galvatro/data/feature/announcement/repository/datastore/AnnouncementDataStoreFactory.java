package com.galvatro.data.feature.announcement.repository.datastore;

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
public class AnnouncementDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public AnnouncementDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public AnnouncementDataStore create() {
        return new CloudAnnouncementDataStore(cloud);
    }
}
