/*
 * Declares repository operations that stream file resources for a file path and fetch one resource
 * by integer id.
 */
package com.galvatro.domain.feature.uploadImage.repository;

import com.galvatro.domain.model.FileResource;

import rx.Observable;
import rx.Single;

public interface FileResourceRepository {

    Observable<FileResource> observeFileResources(String filePath);

    Single<FileResource> getFileResource(int resourceId);
}
