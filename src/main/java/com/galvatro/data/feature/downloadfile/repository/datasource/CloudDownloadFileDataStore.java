/*
 * Network-backed file store whose getFileSize returns, without mapping, the Long that
 * Cloud.fetchTotalCount emits for the given URL.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

public class CloudDownloadFileDataStore implements DownloadFileDataStore {

    private final Cloud cloud;

    public CloudDownloadFileDataStore(Cloud cloudRef) {
        cloud = cloudRef;
    }

    @Override
    public Single<Long> getFileSize(String url) {
        return cloud.fetchTotalCount(url);
    }
}
