/*
 * Declares one operation: fetching a size for a download link as a Single<Long>.
 */
package com.galvatro.domain.feature.downloadfile.repository;

import rx.Single;

public interface DownloadFileRepository {

    Single<Long> getFileSize(String downloadLink);
}
