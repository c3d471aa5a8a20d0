/*
 * Resolves one directory per StorageDirectory constant under the app's internal files directory,
 * creating it on demand, and builds files inside it: timestamped image or video files and per-card
 * JPEG paths. It also reports usable internal space in whole megabytes. Failures are swallowed and
 * logged through Timber only when EdDataConstant.enableFlag is set, so callers must expect null or
 * uncreated files.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.enums.StorageDirectory;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class StorageUtility {

    @SuppressLint("UsableSpace")
    public static long getUsableSpaceMb(Context context) {

        if (context != null) {
            return context.getFilesDir().getUsableSpace() / 1024 / 1024;
        } else {
            return 0;
        }
    }

    // type 1 creates an image file, type 2 a video file
    public static File createMediaFile(Context context, StorageDirectory directory, int type) {
        // Any type other than 1 or 2 leaves this null, so nothing is created and null is returned.
        File mediaFile = null;
        try {
            File storageDir = getStorageDirectory(context, directory);
            // The timestamp has one-second resolution, and Locale.US keeps ASCII digits. Two calls
            // within the same second produce the same name; createNewFile then returns false, yet
            // the existing File is still returned.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
            String timeStamp = dateFormat.format(new Date());

            if (type == 1) {
                mediaFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp
                        + ".jpg");

            } else if (type == 2) {
                mediaFile = new File(storageDir.getPath() + File.separator + "VID_" + timeStamp
                        + ".mp4");
            }

            boolean result = mediaFile != null && mediaFile.createNewFile();

            if (EdDataConstant.enableFlag) {
                Timber.d("File Created ==>> " + result);
            }
        } catch (Exception e) {

            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getOutputMediaFile ==>> %s ", e.getMessage());
            }
        }
        // After an exception this may be null (for example when the directory lookup returned
        // null) or a path whose file was never created.
        return mediaFile;
    }

    /**
     * A null directory falls back to "others", and a null context falls back to the application
     * instance's files directory. The mkdirs result is only logged, so the returned File may not
     * exist; it is null only when an exception occurs before it is assigned.
     */
    public static File getStorageDirectory(Context context, StorageDirectory directory) {

        File file = null;
        try {
            if (directory == null) {
                directory = StorageDirectory.others;
            }

            if (context != null) {
                file = new File(context.getFilesDir(), directory.name());
            } else {
                file = new File(GalvaTroApplication.getAppInstance().getFilesDir(), directory.name());
            }

            if (!file.exists()) {
                boolean result = file.mkdirs();
                if (EdDataConstant.enableFlag) {
                    Timber.d("Storage Directory Created? ==>> %s ", result);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getStorageDirectory ==>> %s ", e.getMessage());
            }
        }

        return file;
    }

    /**
     * The file kept for a card in the given directory: its JPEG image, named by the card id.
     */
    public static File getStorageFile(Context context, StorageDirectory directory, int cardId) {
        // Only builds the path and creates no file; for example, cardId 17 gives "17.jpg" inside
        // the directory's folder, and the folder itself is created if missing.
        return new File(getStorageDirectory(context, directory), cardId + ".jpg");
    }
}
