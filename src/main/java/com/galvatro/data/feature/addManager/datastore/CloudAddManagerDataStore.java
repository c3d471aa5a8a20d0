/*
 * Exposes two cloud requests for the add-manager feature as RxJava Singles, converting each raw
 * cloud reply into a domain model through a static mapper before callers see it.
 */
package com.galvatro.data.feature.addManager.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ManagerModel;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public class CloudAddManagerDataStore {
    private final Cloud cloud;

    public CloudAddManagerDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * Sends the id to the cloud's restoreItem call and maps its reply with ResponseResultMapper; a
     * failed Single skips the mapping and passes its error through.
     */
    public Single<ResponseResult> fetchResult(int id) {
        return cloud.restoreItem(id).map(ResponseResultMapper::transform);
    }

    public Single<ManagerModel> fetchManager() {
        return cloud.getManager()
                .map(UserEntityDataMapper::toManagerModel);
    }

}
