package com.galvatro.data.feature.webrisk.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store; the check is only answered by the service.
 */
@Singleton
public class WebRiskDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public WebRiskDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public WebRiskDataStore create() {
        return new CloudWebRiskDataStore(cloud);
    }
}
