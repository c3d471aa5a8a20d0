/*
 * Network-backed file resource store that forwards each request to the cloud client unchanged:
 * either a single fetch by numeric id or a stream of updates for a string id.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.FileResource;

import rx.Observable;
import rx.Single;

public class CloudFileResourceDataStore implements FileResourceDataStore {

    private final Cloud cloud;

    public CloudFileResourceDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<com.galvatro.model.FileResource> getFileResource(int fileId) {
        return this.cloud.fetchFileResource(fileId);
    }

    @Override
    public Observable<com.galvatro.model.FileResource> observeFileResources(String fileId) {
        return this.cloud.observeFile(fileId);
    }
}
