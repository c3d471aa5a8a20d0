/*
 * Contract for file resource sources: a one-shot lookup by numeric id, or an observable stream by
 * string id.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import com.galvatro.model.FileResource;

import rx.Observable;
import rx.Single;

public interface FileResourceDataStore {

    Single<com.galvatro.model.FileResource> getFileResource(int fileId);
    Observable<com.galvatro.model.FileResource> observeFileResources(String fileId);
}
