// Stand-in for filestack-java's Client (not served): stores a file through the Filestack store REST call
// (POST <api>/api/store/S3?key=...) at the address the setting "filestack.api" names (a run on this machine points
// it at the backend replacement) and hands back its FileLink. No Filestack service is called here: without the
// setting the upload fails, as with no connection.
package com.filestack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class Client {
    private final Config config;

    public Client(Config config) {
        this.config = config;
    }

    /**
     * Stores the size bytes read from input and returns the link of the stored file. Throws when no address is
     * set or the store refuses the file (an unknown key, no content).
     */
    public FileLink upload(InputStream input, int size, boolean intel, StorageOptions options) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream(Math.max(size, 0));
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            content.write(buffer, 0, read);
        }
        String api = System.getProperty("filestack.api");
        if (api == null) {
            throw new IOException("No Filestack address set (filestack.api)");
        }
        StringBuilder url = new StringBuilder(api)
                .append("/api/store/S3?key=").append(URLEncoder.encode(config.getApiKey(), "UTF-8"));
        String mimeType = options != null && options.getMimeType() != null ? options.getMimeType() : "application/octet-stream";
        if (options != null && options.getFilename() != null) {
            url.append("&filename=").append(URLEncoder.encode(options.getFilename(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", mimeType);
            try (OutputStream out = connection.getOutputStream()) {
                content.writeTo(out);
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("Store refused the file: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                while ((read = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, read);
                }
            }
            String stored = new JSONObject(new String(answer.toByteArray(), StandardCharsets.UTF_8)).getString("url");
            return new FileLink(stored.substring(stored.lastIndexOf('/') + 1));
        } catch (JSONException e) {
            throw new IOException("Store answered no file URL", e);
        } finally {
            connection.disconnect();
        }
    }
}
