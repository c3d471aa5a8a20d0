package com.galvatro.data.feature.pushnotification.repository.datasource;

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
public class PushNotificationDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public PushNotificationDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public PushNotificationDataStore create() {
        return new CloudPushNotificationDataStore(cloud);
    }
}
