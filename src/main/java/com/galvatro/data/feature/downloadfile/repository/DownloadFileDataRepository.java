/*
 * Domain repository for file sizes. getFileSize asks the factory for a store on every call and
 * returns that store's Single<Long> unchanged, so the size comes from whichever store the factory
 * provides.
 */
package com.galvatro.data.feature.downloadfile.repository;

import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class DownloadFileDataRepository implements DownloadFileRepository {

    private final DownloadFileDataStoreFactory storeFactory;

    @Inject
    public DownloadFileDataRepository(DownloadFileDataStoreFactory storeFactory) {
        this.storeFactory = storeFactory;
    }

    @Override
    public Single<Long> getFileSize(String url) {
        return storeFactory.getStore().getFileSize(url);
    }
}
