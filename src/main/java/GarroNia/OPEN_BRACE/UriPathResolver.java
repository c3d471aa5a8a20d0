/*
 * Turns an image or video URI that a picker returned into a local file path, and launches system
 * chooser intents for images or videos through an ActivityResultLauncher. getPath tries three
 * sources in turn. A file URI gives its own path. A content URI gives the media store's DATA
 * column when that file can be read. Otherwise the stream is copied into the cache directory,
 * named after the provider's display name. The picker methods only build and launch the intent;
 * the chosen URIs arrive in the caller's launcher callback and can then be passed to getPath.
 */
package GarroNia.OPEN_BRACE;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResultLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.talroro.sdk.util.CommonUtil;

import timber.log.Timber;

/**
 * Turns a picked image or video into a file path, and opens the system pickers.
 */
public class UriPathResolver {

    /**
     * A file URI gives its path. A content URI gives the file the media store names, or else a
     * copy in the cache directory. null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        // Both columns are asked for in one query, so the display name is already at hand for the
        // copy when the DATA path is missing or unreadable.
        String[] projection = {MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME};
        String displayName = null;
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String path = cursor.getString(dataIndex);
                    // A stored path is returned only when the file can actually be read; any other
                    // case falls through to the copy below.
                    if (path != null && new File(path).canRead()) return path;
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) displayName = cursor.getString(nameIndex);
                // getName keeps only the last path segment, so a display name such as
                // "a/b/photo.jpg" becomes "photo.jpg" and the copy lands directly in the cache
                // directory.
                if (displayName != null) displayName = new File(displayName).getName();
                // These three names would refer to the cache directory itself or to its parent, so
                // they fall back to the generated name.
                if ("".equals(displayName) || ".".equals(displayName) || "..".equals(displayName)) displayName = null;
            }
        } catch (Exception e) {
            // A failed query is only logged, and only in debug mode; the copy is still attempted
            // without a display name.
            if (CommonUtil.debugMode) Timber.e("Exception caught in getPath %s", e.getMessage());
        }
        // With no usable display name the copy is called "picked_" plus the current milliseconds.
        // A later pick with the same display name writes over the earlier copy.
        File copy = new File(context.getCacheDir(), displayName != null ? displayName : "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null for a provider that has no stream; the method then
            // gives null.
            if (in == null) return null;
            // The copy moves 8 KB at a time until read reports no more bytes; any failure while
            // opening or copying returns null.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            if (CommonUtil.debugMode) Timber.e("Exception caught in getPath %s", e.getMessage());
            return null;
        }
    }

    /**
     * CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which getPath's
     * copy needs. EXTRA_ALLOW_MULTIPLE lets the user pick several images.
     */
    public static void launchImagePicker(Context context, boolean allowMultiple, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        // createChooser with a null title lets the user choose which app does the picking.
        launcher.launch(Intent.createChooser(intent, null));
    }

    /**
     * Same intent as the image picker, but for video and with one pick only.
     */
    public static void launchVideoPicker(ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        launcher.launch(Intent.createChooser(intent, null));
    }
}
