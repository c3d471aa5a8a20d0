/*
 * Contract for downloading course content items: start a download, or one reported to an RxJava
 * subscriber with a list position, find an item's local file, and cancel all downloads.
 */
package com.galvatro.service;

import android.content.Context;

import com.galvatro.domain.model.CourseContentItem;

import java.io.File;

import rx.SingleSubscriber;

public interface DownloadManagerService {

    void downloadContent(Context context, CourseContentItem courseContentItem);

    File getDownloadFile(Context context, CourseContentItem courseContentItem);

    void downloadContentWithCallback(Context context, int position, CourseContentItem courseContentItem, SingleSubscriber singleSubscriber);

    void cancelAllDownloads(Context context);
}
