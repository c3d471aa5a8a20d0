/*
 * Contract for looking up a file's size by URL as an rx Single of Long.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import rx.Single;

public interface DownloadFileDataStore {
    Single<Long> getFileSize(String url);
}
