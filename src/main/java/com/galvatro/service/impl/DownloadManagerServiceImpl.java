/*
 * Downloads course content through the system DownloadManager into a course_content folder under
 * the app's external Downloads directory, naming each file after the item's id. getSourceUrl picks
 * the source and getDownloadFile derives the target path. enqueue submits the request and records
 * its id in downloadIds. The completion receiver and cancelAllDownloads later take ids out, each
 * under the set's lock. downloadContentWithCallback waits for the system completion broadcast and
 * reports success only when the download's status row says STATUS_SUCCESSFUL.
 */
package com.galvatro.service.impl;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.service.DownloadManagerService;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import rx.SingleSubscriber;

/**
 * Downloads course content items (their PDF, else video, else URL) with the system download
 * manager into the app's own download folder, one file per item.
 */
public class DownloadManagerServiceImpl implements DownloadManagerService {

    /**
     * Subfolder of the external Downloads directory that holds every item's file.
     */
    private static final String FOLDER = "course_content";

    /**
     * Ids of downloads that have been enqueued and not yet completed or cancelled; every access
     * synchronizes on the set itself.
     */
    private final Set<Long> downloadIds = new HashSet<>();

    private static String getSourceUrl(CourseContentItem item) {
        if (item == null) {
            return null;
        }
        // Sources are tried in order: the first PDF, then a non-empty videoUrl, then urls.sd, then
        // urls.hls. An empty pdfs list falls through to the next choice.
        if (item.pdfs != null && !item.pdfs.isEmpty()) {
            return item.pdfs.get(0);
        }
        if (item.videoUrl != null && !item.videoUrl.isEmpty()) {
            return item.videoUrl;
        }
        if (item.urls == null) {
            return null;
        }
        // An sd value is taken as it is, even if empty; hls is used only when sd is null.
        return item.urls.sd != null ? item.urls.sd : item.urls.hls;
    }

    /**
     * The item's file in the app's download folder, whether downloaded yet or not; null without a
     * source URL.
     */
    @Override
    public File getDownloadFile(Context context, CourseContentItem item) {
        String url = getSourceUrl(item);
        if (context == null || url == null || url.isEmpty()) {
            return null;
        }
        // The suffix comes from the URL's last path segment, e.g. a path ending in week1.pdf gives
        // ".pdf". A segment without a dot gives no suffix, and the query string is not part of the
        // segment.
        String extension = Uri.parse(url).getLastPathSegment();
        int dot = extension != null ? extension.lastIndexOf('.') : -1;
        String suffix = dot >= 0 ? extension.substring(dot) : "";
        // courseContentItemId is preferred and the numeric id is the fallback, so two items with
        // the same key share one file.
        String key = item.courseContentItemId != null ? item.courseContentItemId : String.valueOf(item.id);
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FOLDER);
        // Characters other than letters, digits, underscore and hyphen become underscores, e.g.
        // the key "a/b c" becomes "a_b_c".
        return new File(folder, key.replaceAll("[^A-Za-z0-9_-]", "_") + suffix);
    }

    @Override
    public void downloadContent(Context context, CourseContentItem item) {
        enqueue(context, item);
    }

    /**
     * Reports the position to the subscriber once the download has finished, or the failure.
     */
    @Override
    public void downloadContentWithCallback(final Context context, final int position, CourseContentItem item,
                                            final SingleSubscriber singleSubscriber) {
        // enqueue returns -1 when there is no target file or no DownloadManager. That case is
        // reported as an error and no receiver is registered.
        final long id = enqueue(context, item);
        if (id < 0) {
            if (singleSubscriber != null) {
                singleSubscriber.onError(new IllegalArgumentException("Nothing to download"));
            }
            return;
        }
        // context is non-null here because enqueue returns -1 for a null context. The application
        // context is used both to register and to unregister the receiver.
        final Context appContext = context.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Every receiver sees every completion broadcast; those for other ids are ignored,
                // so this receiver stays registered until its own download ends.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // The receiver unregisters first, so its download is reported once, and then the
                // id leaves the pending set.
                appContext.unregisterReceiver(this);
                synchronized (downloadIds) {
                    downloadIds.remove(id);
                }
                DownloadManager downloadManager =
                        (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                boolean successful = false;
                if (downloadManager != null) {
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                    if (cursor != null) {
                        try {
                            // Success needs a row for this id whose status is STATUS_SUCCESSFUL; a
                            // missing row or any other status counts as failure.
                            successful = cursor.moveToFirst()
                                    && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                                    == DownloadManager.STATUS_SUCCESSFUL;
                        } finally {
                            cursor.close();
                        }
                    }
                }
                if (singleSubscriber != null) {
                    if (successful) {
                        singleSubscriber.onSuccess(position);
                    } else {
                        singleSubscriber.onError(new IllegalStateException("Download failed"));
                    }
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }

    @Override
    public void cancelAllDownloads(Context context) {
        if (context == null) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        synchronized (downloadIds) {
            // The ids are copied into a long array for DownloadManager.remove. The set is cleared
            // even when there is no DownloadManager, so those downloads stop being tracked.
            if (downloadManager != null && !downloadIds.isEmpty()) {
                long[] ids = new long[downloadIds.size()];
                int index = 0;
                for (Long id : downloadIds) {
                    ids[index++] = id;
                }
                downloadManager.remove(ids);
            }
            downloadIds.clear();
        }
    }

    private long enqueue(Context context, CourseContentItem item) {
        File file = getDownloadFile(context, item);
        DownloadManager downloadManager = context != null
                ? (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE) : null;
        if (file == null || downloadManager == null) {
            return -1;
        }
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        // getSourceUrl runs again here and gives the same URL that named the file.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getSourceUrl(item)))
                .setTitle(item.name)
                .setDestinationUri(Uri.fromFile(file))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        long id = downloadManager.enqueue(request);
        synchronized (downloadIds) {
            // Recorded under the lock, so cancelAllDownloads can remove the download until it
            // completes.
            downloadIds.add(id);
        }
        return id;
    }
}
