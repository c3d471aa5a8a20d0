/*
 * The service runs on IntentService's single worker thread, so start intents are handled one after
 * another and each waits for the previous download to end. The body is streamed into a sibling
 * ".part" file and renamed onto the target only after the whole copy is done. Because of that, the
 * target path never holds a partly written file, and the finally block removes any leftover part
 * file. Every handled, non-null intent ends in exactly one result broadcast, whether the call
 * succeeded, failed or threw.
 */
package com.galvatro.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.util.EdDomainUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Downloads one file per start intent ("urlpath", into the File under "file"; "filename" names it)
 * and then broadcasts EXTRA_SERVICE_RECEIVER with the file name, EXTRA_RESULT (Activity.RESULT_OK
 * when the file was written, RESULT_CANCELED otherwise) and the HTTP EXTRA_RESPONSE_CODE (0 when no
 * response came). A relative urlpath is resolved against the API endpoint.
 */
public class DownloadService extends IntentService {

    public static final String EXTRA_URL_PATH = "urlpath";
    public static final String EXTRA_FILE_NAME = "filename";
    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_SERVICE_RECEIVER = "service receiver";
    public static final String EXTRA_RESPONSE_CODE = "response code";
    public static final String EXTRA_RESULT = "result";

    /**
     * Both timeouts are 600 seconds; OkHttp's read timeout limits the wait for each read, not the
     * length of the whole transfer.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(600, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .build();

    /**
     * The name given to IntentService becomes its worker thread's name.
     */
    public DownloadService() {
        super(DownloadService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // No broadcast is sent for a null intent, because there is no file name to report.
        if (intent == null) {
            return;
        }
        String urlPath = intent.getStringExtra(EXTRA_URL_PATH);
        String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        File file = (File) intent.getSerializableExtra(EXTRA_FILE);
        // These defaults are what gets reported unless a response arrives and the rename succeeds.
        // A missing extra or a network failure therefore reports RESULT_CANCELED with code 0.
        int result = Activity.RESULT_CANCELED;
        int responseCode = 0;
        // The part file is the target path with ".part" appended, for example "a.pdf" becomes
        // "a.pdf.part".
        File partFile = file != null ? new File(file.getPath() + ".part") : null;
        try {
            // Throwing here sends a missing url or file through the same catch and finally, so the
            // caller still receives a RESULT_CANCELED broadcast.
            if (urlPath == null || file == null) {
                throw new IOException("No url or file given");
            }
            // The try-with-resources closes the response on every path. resolveUrl may throw, and
            // that exception also lands in the catch below.
            try (Response response = okHttpClient.newCall(new Request.Builder().url(resolveUrl(urlPath)).build()).execute()) {
                responseCode = response.code();
                ResponseBody body = response.body();
                // For a non-2xx status nothing is written, but the code is still reported; a 404
                // goes out as RESULT_CANCELED with response code 404.
                if (response.isSuccessful() && body != null) {
                    File directory = file.getParentFile();
                    // The result of mkdirs is ignored; if it fails, the FileOutputStream below
                    // throws instead.
                    if (directory != null && !directory.exists()) {
                        directory.mkdirs();
                    }
                    // Both streams are closed before the rename, so the part file is complete on
                    // disk when it is moved.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partFile)) {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // Only a successful rename counts as success. If it fails, the part file is
                    // removed in finally and the result stays RESULT_CANCELED.
                    if (partFile.renameTo(file)) {
                        result = Activity.RESULT_OK;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged only when enableFlag is set. Otherwise they are swallowed, and
            // only the result and response code reach the receiver.
            if (EdDataConstant.enableFlag) {
                Timber.e("DownloadService onHandleIntent ==>> %s", e.getMessage());
            }
        } finally {
            // After a successful rename the part file no longer exists, so this removes only what
            // a failed or interrupted copy left behind.
            if (partFile != null && partFile.exists()) {
                partFile.delete();
            }
        }

        // The action string is the EXTRA_SERVICE_RECEIVER value. setPackage limits delivery to
        // receivers inside this app.
        Intent resultIntent = new Intent(EXTRA_SERVICE_RECEIVER);
        resultIntent.setPackage(getPackageName());
        // The file name is echoed back, even when it is null, so receivers can match the result to
        // their request.
        resultIntent.putExtra(EXTRA_FILE_NAME, fileName);
        resultIntent.putExtra(EXTRA_RESULT, result);
        resultIntent.putExtra(EXTRA_RESPONSE_CODE, responseCode);
        sendBroadcast(resultIntent);
    }

    /**
     * An absolute urlPath is used as it is. Anything HttpUrl cannot parse on its own is resolved
     * against "api.endpoint.key" from the properties file, following relative-reference rules.
     * Under those rules, a path starting with "/" replaces the base's whole path, while a path
     * without it replaces only the base's last segment.
     */
    private HttpUrl resolveUrl(String urlPath) throws IOException {
        HttpUrl absolute = HttpUrl.parse(urlPath);
        if (absolute != null) {
            return absolute;
        }
        // The properties are loaded again on every relative URL, and the value is cast to String,
        // so a non-String entry would throw a ClassCastException into the caller's catch.
        String baseUrl = (String) EdDomainUtility.loadProperties(getApplicationContext(), EdDomainUtility.getPropertiesFileName(getApplicationContext()))
                .get("api.endpoint.key");
        HttpUrl base = baseUrl != null ? HttpUrl.parse(baseUrl) : null;
        HttpUrl resolved = base != null ? base.resolve(urlPath) : null;
        // A missing or unparsable base, or an unresolvable path, becomes an IOException that is
        // reported as RESULT_CANCELED with code 0.
        if (resolved == null) {
            throw new IOException("Cannot resolve " + urlPath);
        }
        return resolved;
    }
}
