package com.galvatro.util;

import android.content.Context;
import android.net.Uri;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Filestack file URLs: the file of a handle, its metadata, and display URLs sized for the screen.
 */
public final class FilestackUtil {

    private static final String RESIZE_TASK = "resize=width:";

    private FilestackUtil() {
    }

    /**
     * The stored file's record (name, type, size, key) under the handle: every caller hands this
     * address to the metadata fetch (a Filestack model read as JSON), so it is the metadata URL;
     * null for a missing handle.
     */
    public static String getFileUrl(Context context, String handle, User user) {
        return getMetadataUrl(context, handle, user);
    }

    /**
     * The content server the environment's properties name ("filestack.cdn.url"), else Filestack's.
     */
    private static String contentBaseUrl(Context context) {
        return contentServer(context, Filestack.FILE_STACK_BASE_URL);
    }

    /**
     * The content server the environment's properties name ("filestack.cdn.url"), else fallback.
     */
    public static String contentServer(Context context, String fallback) {
        return EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
                .getProperty("filestack.cdn.url", fallback);
    }

    /**
     * The file stored under the handle, for the organization orgId; null for a missing handle.
     */
    public static String getFileUrl(Context context, String handle, int orgId) {
        return getFileUrl(context, handle, (User) null);
    }

    /**
     * The metadata (name, type, size) of the file stored under the handle.
     */
    public static String getMetadataUrl(Context context, String handle, User user) {
        if (handle == null || handle.isEmpty()) {
            return null;
        }
        return contentBaseUrl(context) + handle + Filestack.META_DATA;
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

    /**
     * What the Filestack upload client is set up with: the API key and the organization's
     * Filestack app, both handed out with the signed-in user.
     */
    public static final class Config {
        public final String apiKey;
        public final String appV2;

        public Config(String apiKey, String appV2) {
            this.apiKey = apiKey;
            this.appV2 = appV2;
        }
    }

    /**
     * The upload config of the signed-in user: the user's own key and app, else the ones stored
     * at sign-in (secured preferences).
     */
    public static Config getConfig(Context context, User user) {
        String apiKey = user != null ? user.fileStackApiKey : null;
        if (apiKey == null || apiKey.isEmpty()) {
            apiKey = SecuredSharePreferenceUtil.getString(EdDataConstant.PREF_FILE_STACK_KEY, null);
        }
        String appV2 = user != null ? user.filestackAppV2 : null;
        if ((appV2 == null || appV2.isEmpty()) && user != null) {
            appV2 = SecuredSharePreferenceUtil.getString(SecuredSharePreferenceUtil.FILESTACK_APP_V2_PREFIX + user.organizationId, null);
        }
        return new Config(apiKey, appV2);
    }

    public static Config getFilestackConfig(Context context, User user) {
        return getConfig(context, user);
    }

    /**
     * A reloaded card merged into the one on screen: the reloaded card's fields win, with its
     * file URLs resolved as on the first load (PresentationUtility.resolveCardUrls); the journey
     * section the screen placed the card in is kept. The callback hears whether every file of the
     * card is stored (no upload still in progress).
     */
    public static Card mergeCard(Card currentCard, Card newCard, Function1<Boolean, Unit> onUploadChecked,
                                 Context context, User user) {
        Card merged = PresentationUtility.resolveCardUrls(context, newCard, user);
        if (merged.parentJourneySectionId == 0 && currentCard != null) {
            merged.parentJourneySectionId = currentCard.parentJourneySectionId;
        }
        boolean uploaded = true;
        if (merged.filestack != null) {
            for (Filestack filestack : merged.filestack) {
                if (filestack != null && filestack.status != null && !Filestack.STORED.equalsIgnoreCase(filestack.status)) {
                    uploaded = false;
                    break;
                }
            }
        }
        if (onUploadChecked != null) {
            onUploadChecked.invoke(uploaded);
        }
        return merged;
    }
}
