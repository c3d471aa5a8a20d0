package com.galvatro.util;

import android.content.Context;
import android.net.Uri;

import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.User;

/**
 * Filestack file URLs: the file of a handle, its metadata, and display URLs sized for the screen.
 */
public final class FilestackUtil {

    private static final String RESIZE_TASK = "resize=width:";

    private FilestackUtil() {
    }

    /**
     * The file stored under the handle; null for a missing handle.
     */
    public static String getFileUrl(Context context, String handle, User user) {
        if (handle == null || handle.isEmpty()) {
            return null;
        }
        return Filestack.FILE_STACK_BASE_URL + handle;
    }

    /**
     * The metadata (name, type, size) of the file stored under the handle.
     */
    public static String getMetadataUrl(Context context, String handle, User user) {
        if (handle == null || handle.isEmpty()) {
            return null;
        }
        return Filestack.FILE_STACK_BASE_URL + handle + Filestack.META_DATA;
    }

    /**
     * A Filestack content URL for display: as it is for a high-resolution image, else resized to
     * the screen width (a Filestack processing task before the handle). Null when the URL has no
     * handle.
     */
    public static String resolveUrl(Context context, String url, boolean highResImage, User user) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String handle = uri.getLastPathSegment();
        if (handle == null || handle.isEmpty()) {
            return null;
        }
        if (highResImage || context == null || url.contains(RESIZE_TASK)) {
            return url;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        String path = uri.getEncodedPath() != null ? uri.getEncodedPath() : "";
        int handleStart = path.lastIndexOf('/') + 1;
        String newPath = path.substring(0, handleStart) + RESIZE_TASK + width + "/" + path.substring(handleStart);
        return uri.buildUpon().encodedPath(newPath).build().toString();
    }
}
