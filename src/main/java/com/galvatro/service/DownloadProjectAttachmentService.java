/*
 * Downloads one file per intent into a content Uri and reports progress with notifications.
 * onCreate picks the notification ids and, on Android O and later, creates the channel.
 * onHandleIntent reads the URL path, file name and Uri extras, builds a Retrofit client on the
 * configured API endpoint, runs a streaming GET and hands the outcome to a local callback. Success
 * copies the body through copyStream in 4096-byte chunks, updating one progress notification;
 * failure sets status to 0 and posts a failure notification under a second id. Exceptions are
 * caught and logged, never rethrown.
 */
package com.galvatro.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.core.app.NotificationCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.util.CourseUtil;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import timber.log.Timber;

/**
 * Service that downloads a project attachment into the document given by a content Uri
 */
public class DownloadProjectAttachmentService extends IntentService {

    /**
     * Custom progress notification channel
     */
    private static final String CHANNEL_ID = "projectAttachment";

    /**
     * Random per service instance, so progress notifications from separate service runs are
     * unlikely to replace each other.
     */
    private int notificationId;
    /**
     * One above notificationId so the failure notice does not replace the progress one; at
     * Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE, still a distinct id.
     */
    private int failureNotificationId;
    private NotificationManager notificationManager;
    private int status = 0;

    public static final String EXTRA_URL_PATH = "urlpath";
    public static final String EXTRA_FILE_NAME = "filename";
    public static final String EXTRA_FILE_PATH = "filepath";

    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_SHOW_PROGRESS = "show progress";
    public static final String EXTRA_SERVICE_RECEIVER = "service receiver";
    public static final String EXTRA_RESPONSE_CODE = "response code";
    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_RESULT = "result";

    public DownloadProjectAttachmentService() {
        super(DownloadProjectAttachmentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationId = UUID.randomUUID().hashCode();
        failureNotificationId = (notificationId + 1);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android O, and every notification built later names this
        // channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    /**
     * The call runs synchronously on this worker thread, so the body is copied before this
     * method returns and the service stops.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        try {
            final String urlPath = intent.getStringExtra(EXTRA_URL_PATH);
            final String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
            final Uri uri = Uri.parse(intent.getStringExtra(EXTRA_URI));

            // The base URL comes from the api.endpoint.key entry of the app's properties file;
            // urlPath is resolved against it, and an absolute urlPath replaces it.
            String baseUrl = (String) EdDomainUtility.loadProperties(getApplicationContext(), EdDomainUtility.getPropertiesFileName(getApplicationContext()))
                    .get("api.endpoint.key");

            // Ten-minute connect, read and write timeouts; waiting blocks only the IntentService
            // worker thread.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(600, TimeUnit.SECONDS)
                    .readTimeout(600, TimeUnit.SECONDS)
                    .writeTimeout(600, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)//THIS IS THE MAIN URL
                    .client(okHttpClient)
                    .build();

            RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
            // @Streaming leaves the body unbuffered, so copyStream reads it from the network as it
            // writes.
            final Call<ResponseBody> downloadCall = retrofitInterface.downloadFile(urlPath);
            Callback<ResponseBody> downloadCallback = new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("onHandleIntent onFailure ==>> %s", t.getMessage());
                    }
                    setStatus(DownloadProjectAttachmentService.this, 0);
                    showFailure(DownloadProjectAttachmentService.this, fileName);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // Only 2xx responses are copied; any other status shows the failure
                    // notification.
                    if (response.isSuccessful()) {
                        writeStreamToUri(DownloadProjectAttachmentService.this, uri, response.body().byteStream(), response.body().contentLength(), fileName);


                    } else {
                        setStatus(DownloadProjectAttachmentService.this, 0);
                        showFailure(DownloadProjectAttachmentService.this, fileName);
                    }
                }
            };
            // The try wraps onResponse too, so a RuntimeException thrown while handling a response
            // also ends in onFailure and the failure notification.
            try {
                downloadCallback.onResponse(downloadCall, downloadCall.execute());
            } catch (IOException | RuntimeException failure) {
                downloadCallback.onFailure(downloadCall, failure);
            }

        } catch (Exception e) {
            // Failures before the call, such as building the client, are only logged and show no
            // notification.
            if (EdDataConstant.enableFlag) {
                Timber.e("onHandleIntent ==>> %s", e.getMessage());
            }
        }
    }

    public interface RetrofitInterface {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String endURL);
    }

    public static int setStatus(DownloadProjectAttachmentService downloadProjectAttachmentService, int i) {
        downloadProjectAttachmentService.status = i;
        return i;
    }

    public static void showFailure(DownloadProjectAttachmentService downloadProjectAttachmentService, String str) {
        downloadProjectAttachmentService.showFailureNotification(str);
    }

    /**
     * Forwards to copyStream; j is the content length and str the file name shown in
     * notifications.
     */
    public static void writeStreamToUri(DownloadProjectAttachmentService downloadProjectAttachmentService, Uri uri, InputStream inputStream, long j, String str) {
        downloadProjectAttachmentService.copyStream(uri, inputStream, j, str);
    }

    /**
     * Opens the Uri in write mode, copies the stream in 4096-byte chunks and shows progress before
     * each chunk is written. Progress is (100 * bytesSoFar) / length, truncated: for a 10,000-byte
     * body the reads reaching 4096, 8192 and 10,000 bytes give 40, 81 and 100. A length of 0 or
     * less, as for an unknown size, skips the per-chunk updates. A null descriptor writes nothing
     * and shows no notification.
     */
    private void copyStream(Uri uri, InputStream inputStream, long j, String str) {
        ParcelFileDescriptor openFileDescriptor = null;
        FileOutputStream fileOutputStream = null;
        try {
            openFileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
            if (openFileDescriptor != null) {
                fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                byte[] bArr = new byte[4096];
                long j2 = 0;
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read != -1) {
                        long j3 = j2 + ((long) read);
                        if (j > 0) {
                            showProgressNotification((int) (((double) (100L * j3)) / j), j3, j, str);
                        }
                        fileOutputStream.write(bArr, 0, read);
                        j2 = j3;
                    } else {
                        // End of stream: 100 percent is shown, which showProgressNotification
                        // treats as finished.
                        inputStream.close();
                        showProgressNotification(100, 1, 1, str);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // A failed open, read or write shows the failure notification, but bytes already
            // written stay in the document.
            showFailureNotification(str);
            if (EdDataConstant.enableFlag) {
                Timber.e("alterDocument ==>> %s", e.getMessage());
            }
        } finally {
            // Runs on every path, including the early return, so the descriptor and both streams
            // are released.
            closeQuietly(fileOutputStream);
            closeQuietly(openFileDescriptor);
            closeQuietly(inputStream);
        }
    }

    /**
     * Null-safe close that swallows IOException, so one failing close does not skip the others.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        String string = getString(R.string.filestack__notify_channel_upload_name);
        String string2 = getString(R.string.filestack__notify_channel_upload_description);
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, string, 3);
        notificationChannel.setDescription(string2);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * i is the percent for the bar; j and j2 are bytes done and total, formatted as file sizes in
     * the title.
     */
    private NotificationCompat.Builder buildProgressNotification(int i, long j, long j2, String str) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setContentTitle(String.format(Locale.getDefault(), getString(R.string.label_total_download_progress), CourseUtil.formatFileSize((int) j, getApplicationContext()), CourseUtil.formatFileSize((int) j2, getApplicationContext())));
        builder.setSmallIcon(R.drawable.ic_download_cloud);
        builder.setContentText(str);
        builder.setPriority(1);
        builder.setProgress(100, i, false);
        return builder;
    }

    /**
     * Posted under failureNotificationId, so it appears beside the progress notification, not in
     * its place.
     */
    private void showFailureNotification(String str) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setPriority(1);
        builder.setContentTitle(getString(R.string.download_failed_text));
        builder.setContentText(str);
        builder.setSmallIcon(R.drawable.filestack__ic_menu_upload_fail_white);
        notificationManager.notify(failureNotificationId, builder.build());
    }

    /**
     * Percent 0 cancels the progress notification, above 90 replaces it with a Downloaded title
     * and no bar, and anything else shows the bar. Example: 4096 of 1,000,000 bytes is 0 percent
     * and cancels, 409,600 bytes is 40 and shows the bar, and 950,000 bytes is 95 and already
     * shows the finished title.
     */
    private void showProgressNotification(int i, long j, long j2, String str) {
        NotificationCompat.Builder builder;
        if (i != 0) {
            if (i > 90) {
                builder = new NotificationCompat.Builder(this, CHANNEL_ID);
                builder.setContentTitle(String.format(Locale.getDefault(), "Downloaded %s file", str));
                builder.setSmallIcon(R.drawable.ic_download_cloud);
                builder.setPriority(1);
            } else {
                builder = buildProgressNotification(i, j, j2, str);
            }
            builder.setPriority(1);
            // Same id each time, so each update replaces the previous notification.
            notificationManager.notify(notificationId, builder.build());
            return;
        }
        notificationManager.cancel(notificationId);
    }
}
