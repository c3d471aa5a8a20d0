/*
 * Holds the SDK's shared literal values: Intent and Bundle keys, local-broadcast action names,
 * event names, content and media type strings, request codes, view ids, limits and relative API
 * paths. A sender and a receiver match only when both use the same entry, so changing a value here
 * changes it for every user of that key at once. Several entries hold the same string or number,
 * so code that compares against one of them also matches the others.
 */
package GarroNia.OPEN_BRACE;

public class Constants {

    /**
     * FloatingOverlayManager.attachOverlay looks up this id in the decor view and removes the
     * matching view before adding a new launcher icon.
     */
    public static final int OVERLAY_VIEW_ID = 4989;
    /**
     * The three view ids are distinct numbers. A lookup by id returns the first match in a view
     * tree, so giving two of them the same value would let one lookup find the other's view.
     */
    public static final int MEDIA_STEP_VIEW_ID = 4987;
    public static final int MESSAGE_STEP_VIEW_ID = 4988;
    /**
     * DEFAULT_PAGE_SIZE and DEFAULT_LIMIT are both 100 but are separate constants, so changing one
     * leaves the other as it is.
     */
    public static final int DEFAULT_PAGE_SIZE = 100;
    public static final String EMAIL_ID_KEY = "email_id";
    public static final String TYPE_KEY = "type";
    public static final String USER_KEY = "user";
    public static final String APP_ADMIN_KEY = "app_admin";
    public static final String TOKEN_KEY = "token";
    public static final String ORGANIZATION_KEY = "organization";
    public static final String MESSAGE_KEY = "message";
    public static final String PACKAGE_URI_PREFIX = "package:";
    public static final String JSON_KEY = "json";
    public static final String DUAL_AUTH_ENABLE_KEY = "dual_auth_enable";
    public static final String STEP_COUNT_KEY = "step_count";
    public static final String ALIGN_TOP = "top";
    public static final String ALIGN_BOTTOM = "bottom";
    public static final int COUNT_FIVE = 5;
    public static final String TOUR_KEY = "tour";
    public static final String STEP_ORDER_KEY = "step_order";
    public static final String POSITION_KEY = "position";
    public static final int DEFAULT_LIMIT = 100;
    public static final int LARGE_LIMIT = 200;
    public static final String EVENT_PLAY_INLINE_GUIDE = "event_play_inline_guide";
    public static final String EVENT_CAPTURE_STEPS = "event_capture_steps";
    /**
     * attachOverlay places an icon that has not been dragged this many pixels left of the decor
     * view's right edge. On a 1080-wide view that gives x = 830.
     */
    public static final int OVERLAY_OFFSET_X = 250;
    /**
     * REQUEST_CODE_GALLERY (4001) and REQUEST_CODE_EDIT_STEP (1102) differ from each other and
     * from the storage request code 2 in AndroidUtils, so a result handler can tell these requests
     * apart by code.
     */
    public static final int REQUEST_CODE_GALLERY = 4001;
    /**
     * FLAG_ZERO and FLAG_ONE have the same text as STATE_ZERO and STATE_ONE, and FLAG_ONE also
     * equals TRUE_VALUE. They are strings, so compare them with equals rather than ==.
     */
    public static final String FLAG_ZERO = "0";
    public static final String FLAG_ONE = "1";
    public static final int MAX_SHAPES = 50;
    public static final String PLATFORM_ANDROID = "android";
    public static final String PLATFORM_NAME = "Android";
    public static final String VERSION_STRING = "1.0";
    public static final String PLAYER_VERSION_PREFIX = "mgMobAndroidPlayer_v";
    public static final long DELAY_MILLIS_2000 = 2000L;
    /**
     * IMAGE_TYPE and IMAGE_MEDIA_TYPE are the same string, and so are VIDEO_TYPE, VIDEO_MEDIA_TYPE
     * and VIDEO_VALUE. A content type and a media type with equal text therefore cannot be told
     * apart by value.
     */
    public static final String PPT_TYPE = "ppt";
    public static final String IMAGE_TYPE = "image";
    public static final String VIDEO_TYPE = "video";
    public static final String INLINE_TYPE = "inline";
    public static final String IMAGE_MEDIA_TYPE = "image";
    public static final String VIDEO_MEDIA_TYPE = "video";
    public static final String AUDIO_MEDIA_TYPE = "audio";
    public static final String PANEL_TYPE = "panel";
    public static final String SPACE = " ";
    public static final String TRUE_VALUE = "1";
    public static final String VOICE_ZIRA = "Zira";
    public static final String VOICE_BENJAMIN = "Benjamin";
    public static final String LOCALE_EN_US = "en-US";
    public static final String NO_URL_VALUE = "no_url";
    /**
     * HTTPS_PREFIX and SECURE_PREFIX hold the same string.
     */
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    /**
     * A complete URL with scheme and host, unlike the relative event paths at the end of this
     * class.
     */
    public static final String FIND_IMAGE_URL = "https://stageapi-cv-v2.example/cv/v2/findImage";
    public static final float SCALE_ONE = 1.0f;
    public static final boolean ENABLED_FLAG = true;
    /**
     * Unlike the final entries around them, SCREEN_IMAGE_KEY, STEP_IMAGE_KEY, EVENT_APP_STATUS,
     * IS_APP_VISIBLE_KEY, STOP_SERVICE_KEY and the three tags below are plain static fields. Any
     * code in the process can reassign them, and every later reader sees the new value.
     */
    public static String SCREEN_IMAGE_KEY = "screen_image";
    public static String STEP_IMAGE_KEY = "step_image";
    /**
     * FloatingOverlayManager.broadcastVisibility uses EVENT_APP_STATUS both as the local-broadcast
     * action and as the EVENT_KEY extra. IS_APP_VISIBLE_KEY carries the boolean visibility.
     */
    public static String EVENT_APP_STATUS = "event_ipsdk_app_status";
    public static String IS_APP_VISIBLE_KEY = "is_app_visible";
    public static final String EVENT_LOGOUT = "mi_logout";
    /**
     * Put into the Intents that stop the creator and player services when the host activity is
     * destroyed, with SERVICE_STOP_CODE (1011) as its value.
     */
    public static String STOP_SERVICE_KEY = "stop_service";
    public static final String EVENT_GUIDE_PLAY = "mi_guide_play";
    public static final String EVENT_SHOWME_PLAY = "mi_showme_play";
    public static final int SERVICE_STOP_CODE = 1011;
    public static String CONTENT_BOTTOM_SHEET_TAG = "contentBottomSheet";
    public static String DELETE_BOTTOM_SHEET_TAG = "deleteBottomSheet";
    public static String TOOLTIP_TAG = "ipsdk_tooltip_tag";
    public static final String EVENT_KEY = "event_event";
    public static final String EVENT_SEARCH = "mi_search";
    public static final String NO_INTERNET_MESSAGE = "No internet connection please try again.";
    public static final String PARENT_ID_KEY = "parent_id";
    public static final String CREATOR_KEY = "creator";
    public static final String OWNER_KEY = "owner";
    public static final String IMAGE_STEP_DATA_KEY = "image_step_data";
    public static final String SHAPE_LIST_KEY = "shapeList";
    public static final String SHAPES_KEY = "shapes";
    public static final String SECURE_PREFIX = "https://";
    public static final String CROPPED_SUFFIX = "_cropped";
    public static final String TITLE_KEY = "title";
    public static final String NAVIGATION_TYPE_KEY = "navigation_type";
    public static final String CATEGORY_LIST_RESPONSE_KEY = "category_list_response";
    public static final String CATEGORY_LIST_KEY = "category_list";
    public static final String HAS_CHILD_KEY = "has_child";
    public static final String HAS_CHILD_TAG_KEY = "has_child_tag";
    public static final String HAS_TOUR_KEY = "has_tour";
    public static final String HAS_TOUR_TAG_KEY = "has_tour_tag";
    public static final String TOUR_LIST_RESPONSE_KEY = "tour_list_response";
    public static final String STATE_ONE = "1";
    public static final String STATE_ZERO = "0";
    /**
     * These action strings carry no package prefix. A receiver registered for one of them gets
     * only broadcasts with exactly that string.
     */
    public static final String NAVIGATE_TO_EDIT_STEP_ACTION = "navigate_to_edit_step";
    public static final String ACTION_UPDATE_CATEGORY_TITLE = "update_category_title";
    public static final String NAVIGATE_TO_STEP_LIST_ACTION = "navigate_to_step_list";
    public static final String ACTION_UPDATE_CATEGORY_DATA = "update_category_data";
    public static final String ACTION_UPDATE_CATEGORY_LIST = "update_category_list";
    public static final String ACTION_ADD_CATEGORY_LIST = "add_category_list";
    public static final String ACTION_REFRESH_CATEGORY_LIST = "refresh_category_list";
    public static final String CATEGORY_ID_KEY = "category_id";
    public static final String CATEGORY_TITLE_KEY = "category_title";
    public static final String CATEGORY_DATA_KEY = "category_data";
    public static final String ACTION_UPDATE_TOUR_UNLOCK = "update_tour_unlock";
    public static final String IS_PUBLISHED_KEY = "is_published";
    public static final String ACTION_UPDATE_TOUR_PUBLISH = "update_tour_publish";
    public static final String ACTION_UPDATE_TOUR_DATA = "update_tour_data";
    public static final String ACTION_UPDATE_TOUR_LIST = "update_tour_list";
    public static final String ACTION_UPDATE_TOUR_PUBLISH_NOTIFY = "update_tour_publish_notify";
    public static final String ACTION_UPDATE_TOUR_UNLOCK_NOTIFY = "update_tour_unlock_notify";
    public static final String ACTION_ADD_TOUR_LIST = "add_tour_list";
    public static final String TOUR_PUBLISHED_COUNT_KEY = "tour_published_count";
    public static final String MOBILE_ANDROID_TYPE = "mobile_android";
    public static final String MOBILE_TYPE = "mobile";
    public static final String MP4_MIME_TYPE = "video/mp4";
    public static final int REQUEST_CODE_EDIT_STEP = 1102;
    /**
     * Four labels, indexed 0 to 3. final fixes only the array reference, so its elements can still
     * be overwritten and the change is seen everywhere.
     */
    public static final String[] SIZE_LABELS_ARRAY = {"Small", "Normal", "Large", "Huge"};
    public static final String TOUR_IS_PUBLISHED_KEY = "tour_is_published";
    public static final String TOUR_IS_LOCK_KEY = "tour_is_lock";
    public static final String TOUR_ID_KEY = "tour_id";
    /**
     * Same string as USER_KEY.
     */
    public static final String USER_TYPE_KEY = "user";
    public static final String USER_ID_KEY = "user_id";
    public static final String LAST_SLIDE_KEY = "last_slide";
    public static final String FIRST_SLIDE_KEY = "first_slide";
    public static final String EVENT_DATA_KEY = "event_data";
    public static final String STEP_DATA_KEY = "step_data";
    public static final String STEP_ID_KEY = "step_id";
    public static final String STEP_TYPE_KEY = "step_type";
    public static final String VIDEO_VALUE = "video";
    public static final String TOUR_TITLE_KEY = "tour_title";
    public static final String TOUR_IS_UNLOCK_KEY = "tour_is_unlock";
    public static final String PROGRESS_KEY = "progress";
    public static final String VIDEO_SETTINGS_KEY = "video_settings";
    public static final String STEP_SETTINGS_KEY = "step_settings";
    /**
     * registerClient calls this first; CLIENT_SECRET_URL is called only after a successful
     * registration stores the client id. The analytics paths are relative, so they go to the
     * tour server the host app gives (FloatingOverlayManager.Builder.serverUrl).
     */
    public static final String REGISTER_CLIENT_URL = "event/v1/client/register/";
    public static final String CLIENT_SECRET_URL = "event/v1/client/secret/";
    public static final String PUSH_EVENT_URL = "event/v1/push/";
    public static final String FIRST_SLIDE_IMAGE_KEY = "first_slide_img";
    public static final String FIRST_SLIDE_TEXT_KEY = "first_slide_text";
    public static final String LAST_SLIDE_IMAGE_KEY = "last_slide_img";
    public static final String LAST_SLIDE_TEXT_KEY = "last_slide_text";
    /**
     * Bundle and Intent lookups match keys by exact string, so this value must stay exactly as
     * written for senders and readers to agree.
     */
    public static final String IS_SEARCH_VIEW_KEY = "is_serch_view";
    public static final String IS_FROM_EDIT_KEY = "is_from_edit";


}
