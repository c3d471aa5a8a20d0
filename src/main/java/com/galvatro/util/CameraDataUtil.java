package com.galvatro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.galvatro.data.constant.EdDataConstant;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Starts the pickers and the camera for the creation screens, with the request codes their
 * onActivityResult handles: 113 camera, 117 gallery and files (routed by their MIME type),
 * CropImage's 200 image chooser (and the photo or video gallery pick) and 203 crop. A camera photo goes to a file whose
 * path and URI are kept in the preferences (read back with
 * PresentationUtility.getStoredPrimaryPreference / getStoredSecondaryPreference).
 */
public final class CameraDataUtil {

    public static final int CAMERA_REQUEST_CODE = 113;
    public static final int FILE_PICKER_REQUEST_CODE = 117;
    public static final int GALLERY_REQUEST_CODE = 117;

    private CameraDataUtil() {
    }

    private static Activity asActivity(Context context) {
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void start(Context context, Intent intent, int requestCode) {
        Activity activity = asActivity(context);
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("No activity for %s ==>> %s", intent.getAction(), e.getMessage());
            }
        }
    }

    /**
     * Takes a photo into a new file of the app's storage.
     */
    public static void openCamera(Context context) {
        if (context == null) {
            return;
        }
        try {
            File directory = new File(context.getExternalFilesDir(null) != null
                    ? context.getExternalFilesDir(null) : context.getFilesDir(), "camera");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File photo = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", directory);
            Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
            PreferenceUtil.getInstance(context).putString(EdDataConstant.PRIMARY_PREFERENCE_KEY, photo.getAbsolutePath());
            PreferenceUtil.getInstance(context).putString(EdDataConstant.SECONDARY_PREFERENCE_KEY, photoUri.toString());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(context, intent, CAMERA_REQUEST_CODE);
        } catch (IOException | IllegalArgumentException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in openCamera ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Records a video; it comes back as the result's data.
     */
    public static void openVideoCamera(Context context) {
        start(context, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), CAMERA_REQUEST_CODE);
    }

    /**
     * Picks a photo, or a photo or video unless hideVideo (either read as the image chooser's pick).
     */
    public static void openGallery(Context context, boolean hideVideo) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(hideVideo ? "image/*" : "*/*");
        if (!hideVideo) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        start(context, intent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Picks a file of any type, images and videos among them.
     */
    public static void openGallery(Context context) {
        start(context, new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), GALLERY_REQUEST_CODE);
    }

    public static void openVideoGallery(Context context) {
        start(context, new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), GALLERY_REQUEST_CODE);
    }

    /**
     * The image chooser of the crop flow (CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE).
     */
    public static void openImagePicker(Context context) {
        Activity activity = asActivity(context);
        if (activity != null) {
            CropImage.startPickImageActivity(activity);
        }
    }

    public static void openImagePicker(Context context, boolean showOnlyImage) {
        openImagePicker(context);
    }

    /**
     * Picks a document of any type, or only images when imagesOnly (read as the image chooser's pick).
     */
    public static void openFilePicker(Context context, boolean imagesOnly) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(imagesOnly ? "image/*" : "*/*");
        start(context, intent, imagesOnly ? CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE : FILE_PICKER_REQUEST_CODE);
    }

    public static void openFilePicker(Context context) {
        openFilePicker(context, false);
    }

    /**
     * Opens the crop screen for the picked image (CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE).
     */
    public static void startCropImage(Context context, Uri imageUri) {
        Activity activity = asActivity(context);
        if (activity != null && imageUri != null) {
            CropImage.activity(imageUri).start(activity);
        }
    }

    /**
     * Makes the photo taken with openCamera visible in the device's gallery.
     */
    public static void saveCameraImage(Context context, String photoPath) {
        if (context != null && photoPath != null && !photoPath.isEmpty()) {
            MediaScannerConnection.scanFile(context, new String[]{photoPath}, null, null);
        }
    }
}
