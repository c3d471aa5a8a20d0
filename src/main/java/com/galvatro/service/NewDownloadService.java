/*
 * Two threads share state. onStartCommand and cancelReceiver run on the main thread, while
 * onHandleIntent and download run on IntentService's worker thread. pendingCount links them: each
 * start increments it and each handled intent decrements it, and "complete_all" is broadcast when
 * it returns to zero. cancelledItemIds carries cancel requests from the receiver to the worker,
 * which checks them once before a download starts and once per chunk. Bytes go into a ".part" file
 * that is renamed onto the target only after the copy finishes; every failure deletes that file.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.CourseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Downloads course content items, one at a time in the order they were started, into the path
 * CourseUtil builds for them. Each start intent carries one item under "downloadable_contents".
 * Progress and results go out as ACTION_DOWNLOAD_PROGRESS broadcasts with the item under
 * "download_progress_item" and the state under "result_status": "download_start", "ok"
 * (progress), "complete", "exception", "cancel", "out_of_storage", and "complete_all" once no
 * item is left. An ACTION_CANCEL_DOWNLOAD broadcast with "item_id" cancels that item, running or
 * queued.
 */
public class NewDownloadService extends IntentService {

    /**
     * Both actions are full package-qualified strings, and every broadcast this service sends is
     * limited to its own package.
     */
    public static final String ACTION_DOWNLOAD_PROGRESS = "com.galvatro.service.NewDownloadService.DOWNLOAD_PROGRESS";
    public static final String ACTION_CANCEL_DOWNLOAD = "com.galvatro.service.NewDownloadService.CANCEL_DOWNLOAD";

    private static final String EXTRA_DOWNLOADABLE_CONTENTS = "downloadable_contents";
    private static final String EXTRA_DOWNLOAD_PROGRESS_ITEM = "download_progress_item";
    private static final String EXTRA_RESULT_STATUS = "result_status";
    private static final String EXTRA_ITEM_ID = "item_id";

    /**
     * Filled by the application component's inject call in onCreate.
     */
    @Inject
    SessionManagerService sessionManagerService;

    /**
     * Connect and per-read timeouts are 60 seconds each, so a stalled stream fails after a minute
     * without data.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Counts starts that are queued but not yet finished. For example, three starts raise it to 3,
     * and it falls to 0 only when the third finishes. A start that arrives while the last item is
     * running raises it back to 2, which postpones "complete_all".
     */
    private final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * The set is synchronized because the main-thread receiver adds ids while the worker removes
     * them. Ids are compared with equals as boxed Objects, so a cancel must carry item_id with the
     * same boxed type as courseContentItemId; Integer 5 does not match Long 5.
     */
    private final Set<Object> cancelledItemIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * Broadcasts without an item_id are ignored, and each accepted id cancels at most one
     * download, because the worker removes it on match.
     */
    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            Object itemId = extras != null ? extras.get(EXTRA_ITEM_ID) : null;
            if (itemId != null) {
                cancelledItemIds.add(itemId);
            }
        }
    };

    public NewDownloadService() {
        super(NewDownloadService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs before the receiver is registered.
        GalvaTroApplication.getApplicationComponent().inject(this);
        IntentFilter filter = new IntentFilter(ACTION_CANCEL_DOWNLOAD);
        // On API 33 and later, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts away from the
        // receiver; earlier versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cancelReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The count is raised before super queues the intent, so the worker can never decrement it
        // first and broadcast "complete_all" too early.
        pendingCount.incrementAndGet();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing item still reaches the finally block, so every start is
        // balanced by one decrement.
        DownloadableCourseContentItem item = intent != null
                ? (DownloadableCourseContentItem) intent.getSerializableExtra(EXTRA_DOWNLOADABLE_CONTENTS) : null;
        try {
            if (item != null) {
                download(item);
            }
        } finally {
            // The "complete_all" broadcast carries a null item.
            if (pendingCount.decrementAndGet() == 0) {
                broadcast(null, "complete_all");
            }
        }
    }

    @Override
    public void onDestroy() {
        // This unregisters the receiver that onCreate registered, pairing the two calls over the
        // service's lifetime.
        unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    private void download(DownloadableCourseContentItem item) {
        Object itemId = item.courseContentItemId;
        // remove both checks the flag and clears it. An item cancelled while still queued is
        // skipped without any network call, and a later start of the same item downloads normally.
        if (cancelledItemIds.remove(itemId)) {
            broadcast(item, "cancel");
            return;
        }
        File file = new File(CourseUtil.getDownloadedFilePath(this, item.courseId, item.courseContentItemId, item.type, item.url));
        File partFile = new File(file.getPath() + ".part");
        // Progress is reset so that the first percent change is compared against 0 and not a stale
        // value from an earlier run.
        item.progress = 0;
        broadcast(item, "download_start");
        try {
            Request request = new Request.Builder().url(item.url).build();
            try (Response response = okHttpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an exception, and the catch below
                // reports it as "exception".
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length. In that case both the
                // storage check and the "ok" progress broadcasts are skipped, and the only
                // broadcasts are start and complete.
                long total = body.contentLength();
                File directory = file.getParentFile();
                // A directory that cannot be created is also reported as "exception".
                if (directory != null && !directory.exists() && !directory.mkdirs()) {
                    throw new java.io.IOException("Cannot create " + directory);
                }
                // For example, a 50 MB body with 40 MB usable gives "out_of_storage". The return
                // happens before the part file exists, and the enclosing try-with-resources still
                // closes the response.
                if (directory != null && total > 0 && directory.getUsableSpace() < total) {
                    broadcast(item, "out_of_storage");
                    return;
                }
                long done = 0;
                boolean cancelled = false;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partFile)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // The flag is checked before each chunk is written, so a cancel takes
                        // effect within one read of up to 8192 bytes.
                        if (cancelledItemIds.remove(itemId)) {
                            cancelled = true;
                            break;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // The percent is computed in long arithmetic to avoid overflow. For
                            // example, 3,145,728 bytes done of 10,485,760 gives 30. A broadcast
                            // goes out only when the integer percent changes, which is about one
                            // broadcast per percent.
                            int progress = (int) (done * 100 / total);
                            if (progress != item.progress) {
                                item.progress = progress;
                                broadcast(item, "ok");
                            }
                        }
                    }
                }
                // The streams are closed before this point, so deleting the part file cannot clash
                // with an open handle.
                if (cancelled) {
                    partFile.delete();
                    broadcast(item, "cancel");
                    return;
                }
                // A failed rename is treated like any other error: the part file is deleted and
                // "exception" is broadcast.
                if (!partFile.renameTo(file)) {
                    throw new java.io.IOException("Cannot move the download to " + file);
                }
                // Progress is set to 100 explicitly, which also covers downloads of unknown length
                // whose progress never moved.
                item.progress = 100;
                broadcast(item, "complete");
            }
        } catch (Exception e) {
            // Every failure after "download_start" deletes the part file, so the target path only
            // ever holds a finished download.
            partFile.delete();
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in NewDownloadService ==>> %s", e.getMessage());
            }
            broadcast(item, "exception");
        }
    }

    /**
     * The item may be null, as in "complete_all". The item is sent as a Serializable extra, so
     * receivers get a copy and not the worker's object.
     */
    private void broadcast(DownloadableCourseContentItem item, String resultStatus) {
        Intent intent = new Intent(ACTION_DOWNLOAD_PROGRESS);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_DOWNLOAD_PROGRESS_ITEM, item);
        intent.putExtra(EXTRA_RESULT_STATUS, resultStatus);
        sendBroadcast(intent);
    }
}
