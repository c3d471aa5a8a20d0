/*
 * Collects the app's shared literal values in one Kotlin object: Bundle, Intent and preference key
 * names, screen-type identifiers, background sync tags, MIME types, URL and path fragments,
 * date-time suffixes, validation regexes, display labels and plain numbers. Every member is a
 * compile-time const except five Array<String> values, so callers get each literal inlined where
 * it is used, and only those arrays exist as objects at run time. Several names share one value,
 * and any string comparison treats such names as the same value. Nothing here has a call order or
 * lifecycle to respect; the object only supplies values.
 */
package com.galvatro.constant

/**
 * A Kotlin object is a singleton that is initialised when first accessed. Const members are copied
 * into each call site at compile time, so a changed value reaches dependent code only when that
 * code is recompiled. Renaming a constant keeps behaviour, but changing the text of a key changes
 * every lookup that uses it, and data already stored under the old text will no longer be found.
 */
object EdPresentationConstant {
    const val SCREEN_TYPE = "screen_type"
    const val IS_MY_ASSIGNMENT_ENABLE_FEED = "is_my_assignment_enable_feed"
    const val IS_MY_ASSIGNMENT_ENABLE_LEARN = "is_my_assignment_enable_learn"
    const val CREATE_PRIVATE_CARD_BY_DEFAULT = "create_private_card_by_default"
    const val STREAM_SCREEN_TYPE = "stream_screen_type"
    const val STREAM_LIST_TYPE = "stream_list_type"
    const val LIKE_COMMENT_INSIGHT = "like_comment_insight"
    const val HOME_NAVIGATION_DRAWER="home_navigation_drawer"
    const val FILE_HASH = "file_hash"
    const val SMARTCARD_ID_LIST = "smartcard_id_list"
    const val APP_JSON_KEY = "GALVATRO_JSON"
    const val SCREEN_TYPE_CREATE_EDIT_PATHWAY_PREVIEW = "screen_type_create_edit_pathway_preview"
    const val CREATE_PATHWAY_REQUEST = "create_pathway_request"
    const val EDIT_PATHWAY_REQUEST = "edit_pathway_request"
    const val LIVE_STREAM_VIEWER_END_OVERVIEW_SCREEN = "live_stream_viewer_end_overview_screen"
    const val LIVE_STREAM_BROADCASTER_END_OVERVIEW_SCREEN =
        "live_stream_braodcaster_end_overview_screen"
    const val REQUEST_PLATFORM: String = "request_platform"
    const val CARD_TYPE: String = "card_type"
    const val ACTIVITY: String = "activity"
    const val FOLLOW: String = "follow"
    const val UNFOLLOW: String = "unfollow"
    const val COMMENT: String = "comment"
    const val LIKE: String = "like"
    const val COUNTER: String = "counter"
    const val ADD_SKILL_DATA: String = "add_skill_data"
    const val SEVENTY: Int = 70
    const val DISMISSED: String = "dismissed"
    /**
     * These action names are camelCase rather than snake_case, and Kotlin string equality is
     * case-sensitive, so a value such as updatemute would not equal UPDATE_MUTE.
     */
    const val UPDATE_MUTE: String = "updateMute"
    const val ACCEPT_RAISED_HAND: String = "acceptRaisedHand"
    const val RAISE_HAND: String = "raiseHand"
    const val STOP_STREAM: String = "stopStream"
    const val END_STREAM: String = "endStream"
    const val UPDATE_MIC_AND_CAM_VALUE: String = "updateMicAndCamValue"
    const val SYNC_CHANNELS_TAG: String = "SYNC_CHANNELS"
    const val INSIGHTS: String = "insights"
    const val MEMBER: String = "member"
    /**
     * The x- prefix marks a non-registered MIME subtype for M4A audio. M4A_SUFFIX holds the
     * matching file extension with its leading dot.
     */
    const val AUDIO_M4A_MIME: String = "audio/x-m4a"
    const val COMMENT_SCREEN: String = "comment_screen"
    const val LIVE: String = "live"
    const val USER_INTEREST: String = "user_interest"
    const val ACTION: String = "action"
    const val SEARCH_SCREEN_TYPE: String = "search_screen_type"
    const val DISCOVER_TAB_SCREEN_TYPE: String = "discover_tab_screen_type"
    const val DETAILED_JOURNEY_SCREEN: String = "detailed_journey_screen"
    const val CARD_ID: String = "card_id"
    const val PERFECT_PITCH_BUCKET: String = "perfect_pitch_bucket"
    const val CUSTOM_BADGES_BUCKET_NAME: String = "custom_badges_bucket_name"
    const val CUSTOM_BADGES_REGION: String = "custom_badges_region"
    const val RECORDED_FILE_PATH: String = "recorded_file_path"
    const val VIDEO_RECORDING_FILE_NAME: String = "video_recording_file_name"
    const val RECORDING_STARTED: String = "recording_started"
    const val RECORDED_VIDEO_PATH: String = "recorded_video_path"
    const val CHANNEL_CARD_TYPES: String = "channel_card_types"
    const val TOPIC: String = "topic"
    const val CUSTOM_IMAGES_REGION: String = "custom_images_region"
    const val IMAGE_URL: String = "image_url"
    const val IMAGE_PATH: String = "image_path"
    const val IMAGES: String = "images"
    const val STAR: String = "*"
    const val IMAGE_AND: String = "image/*"
    const val SELECT_FILE: String = "Select File"
    const val IMAGE_JPEG: String = "image/jpeg"
    /**
     * HTTP status 409, Conflict, kept as an Int so it can be compared with a numeric response
     * code.
     */
    const val HTTP_CONFLICT = 409
    /**
     * Bare host names with no scheme, port or trailing slash. LESSON_PLAYER_DOMAIN differs because
     * it carries a path after the host, so it can never equal a value returned by Uri.getHost and
     * can only match a longer URL by substring.
     */
    const val PROD_COM_DOMAIN: String = "learnhub.example"
    const val PROD_EU_DOMAIN: String = "learnhub-eu.example"
    const val VANITY_DOMAIN: String = "learn.learnhubvanity.example"
    const val PREVIEW_COM_DOMAIN: String = "learnhubpreview.example"
    const val PREVIEW_EU_DOMAIN: String = "learnhubpreview-eu.example"
    const val QA_DOMAIN: String = "learnhubqa.example"
    const val CUSTOMER_PORTAL_TEST_DOMAIN: String = "portaltest.customer-one.example"
    const val CUSTOMER_NETWORK_DOMAIN: String = "customer-two.example"
    const val CUSTOMER_STUDIO_DOMAIN: String = "studio.customer-three.example"
    const val LESSON_PLAYER_DOMAIN: String = "csod.com/grovo/lessonplayer"
    const val SHAREPOINT_DOMAIN: String = "sharepoint.com"
    const val CUSTOMER_PORTAL_LEARN_DOMAIN: String = "learn.customer-one.example"
    const val VANITY_QA_DOMAIN: String = "learn.learnhubvanityqa.example"
    const val WWW: String = "www"
    const val EIGHT: Int = 8
    const val TWENTY_TWO: Int = 22
    const val ONE_FIFTY: Int = 150
    /**
     * 10 × 1024 × 1024 = 10,485,760, so the name counts binary megabytes. For example, a
     * 10,000,000-byte file is still below this limit.
     */
    const val TEN_MB: Int = 10_485_760
    const val SELECT: String = "Select"
    const val CARD: String = "Card"
    const val REJECTED: String = "Rejected"
    const val HUNDRED: Int = 100
    const val STUDENT: String = "student"
    const val APPLIED: String = "Applied"
    const val EXPIRED: String = "Expired"
    const val ASSIGNED: String = "assigned"
    const val AUTHOR_NAME: String = "author_name"
    const val AUTHOR_IMAGE: String = "author_image"
    const val SHARED: String = "shared"
    const val PROGRESS: String = "progress"
    const val NOT_ALL_CONTENT_TYPE: String = "notAllContentType"
    const val VIDEO_TYPE_FILE: String = "video_type_file"
    const val CARD_AUTO_COMPLETE: String = "card_auto_complete"
    /**
     * Slashes on both sides let an id be appended directly and the result be joined after a host,
     * giving host + /activity/ + id.
     */
    const val ACTIVITY_PATH = "/activity/"
    const val SEARCH_QUERY_STRING: String = "search_query_string"
    const val IS_GET_STARTED: String = "is_get_started"
    const val FIFTY = 50
    const val NINETY = 90
    const val FREE = "free"
    const val PUBLIC_PROFILE_PAGE: String = "public_profile_page"
    /**
     * This single string holds both words joined by a slash, so it never equals FREE or PAID on
     * its own.
     */
    const val FREE_PAID = "free/paid"
    /**
     * Relative path with no leading slash; it resolves under whatever directory it is joined to.
     */
    const val APP_DOWNLOADS_PATH = "com.galvatro/app_downloads"
    const val CDN_UPLOADS_PATH = "cdn/uploads"
    const val LANGUAGES = "languages"
    const val TEN_THIRTY_NINE: Int = 1039
    const val CHANNEL_ID = "channel_id"
    const val MEMBER_JOINED_AT = "team_joined_at"
    const val HOSTNAME = "hostname"
    /**
     * ONE_C and TWO_CD repeat the values of ONE and TWO. They are separate names with equal Ints.
     */
    const val ZERO: Int = 0
    const val ONE: Int = 1
    const val TWO: Int = 2
    const val KEYWORD: String = "keyword"
    const val ONE_C: Int = 1
    const val TWO_CD: Int = 2
    const val SUB_ADMIN: String = "sub_admin"
    const val ZERO_STR: String = "0"
    const val CHANNEL: String = "channel"
    const val M_LABEL: String = "M"
    const val PAID: String = "paid"
    /**
     * The trailing hyphen is part of the prefix, so the identifier is appended directly after it.
     */
    const val ECL_PREFIX: String = "ECL-"
    const val SKILLCOINS = "skillcoins"
    const val USD = "usd"
    const val INR = "inr"
    const val CONSUMER_REDIRECT_URI = "consumer_redirect_uri"
    const val MEDIA_STORE = "media_store"
    const val COOKIE = "cookie"
    /**
     * The text ends with cookie=, so the cookie value goes straight after it. The native_scheme
     * value is itself a URI with its own query, so it is carried inside the query string it is
     * added to.
     */
    const val NATIVE_SCHEME_SAML_COOKIE = "native_scheme=edcastapp://saml?cookie="
    const val SAVANNAH = "savannah"
    const val V3 = "v3"
    const val STARTED = "started"
    const val LAST_ACCESS_ID = "last_access_id"
    const val DEFAULT_CLICK = "defaultClick"
    const val APPLE = "apple"
    const val Android = "Android"
    /**
     * A single space character, used wherever text parts are joined with one blank between them.
     */
    const val WHITES_SPACE = " "
    const val POST_CHANNEL_PREFERENCE = "post_channel_preference"
    const val DEFAULT_TOPICS = "default_topics"
    const val S_LABEL = "s"
    const val L_LABEL = "L"
    const val V2: String = "v2"
    const val V1: String = "v1"
    const val EN = "en"
    const val VIDEO_ROLE_PLAY_SCREEN_TYPE: String = "video_role_play_screen_type"
    const val INVITE = "invite"
    const val EXPANDABLE_COMMENT_BOX_PREFERENCE: String = "expandable_comment_box_preference"
    const val DRAFT = "draft"
    const val PUBLISHED = "published"
    const val ANY_MIME = "*/*"
    const val DRAWABLE = "drawable"
    const val PEOPLE_SCREEN_TYPE = "people_screen_type"
    const val CARD_CREATION_TYPE = "card_creation_type"
    const val HOST_NAME = "host_name"
    const val LIVE_STEAM_ID_LIST = "live_steam_id_list"
    const val LIVE_STEAM_ID_LIST_VIEWER = "live_steam_id_list_for_viewer"
    const val LIVE_STREAM_TITLE: String = "live_stream_title"
    const val USER_TEAM_SHARE: String = "user_team_share"
    const val LIVESTREAM_VIEWER_SCREEN_TYPE_FOLLOW = "livestream_viewer_screen_type_follow"
    const val TEN = 10
    const val SIXTEEN = 16
    const val EIGHTEEN: Int = 18
    const val UNDERSCORE: String = "_"
    const val PRIMARY = "primary"
    const val TWENTY = 20
    /**
     * The trailing colon is part of the prefix, so the value follows it with no separator.
     */
    const val SECURITY_P_PREFIX: String = "security=p:"
    const val NEW_ANONYMOUS_USER: String = "new-anonymous-user"
    const val NEW_SUGGESTED_CHANNEL_LIST_SCREEN_TYPE = "new_suggested_channel_list_screen_type"
    const val LEARNING_HISTORY = "learning_history"
    /**
     * 1.0f is the identity value for a scale or alpha factor; multiplying by it changes nothing.
     */
    const val FULL_SCALE: Float = 1.0f
    const val DOT: String = "."
    const val CHANNELS_LABEL = "Channels"
    const val PATHWAY_LABEL = "Pathway"
    const val JOURNEY_LABEL = "Journey"
    const val INDIVIDUAL_JOURNEY_CARD_ID = "individual_journey_card_id"
    const val FEATURED_LABEL = "Featured"
    const val PACKAGE: String = "package"
    const val FOURTEEN = 14
    const val GROUP: String = "Group"
    const val INDIVIDUAL: String = "Individual"
    const val PRIVATE: String = "Private"
    const val CANCELLED: String = "Cancelled"
    const val GROUP_ID: String = "group_id"
    const val DEFAULT: String = "default"
    const val DEFAULT_TYPE: String = "default_type"
    const val CURRENT_TIME_MILLIS_KEY = "current_time_in_millis"
    const val TOTAL_LIKES_COUNT_KEY = "total_likes_count"
    const val LAST_LIVE_STREAM_TIME = "last_live_steam_time"
    const val TOTAL_STREAM_TIME = "total_stream_time"
    const val TOTAL_COMMENT_COUNT = "total_comment_count"
    /**
     * Neither VIDEO_PREFIX nor MP4 contains a dot, so a file name built from them needs DOT
     * between the stem and MP4. MP4_SUFFIX already starts with the dot.
     */
    const val VIDEO_PREFIX = "VID_"
    const val MP4 = "mp4"
    const val USERS = "users"
    const val AUTHOR = "author"
    const val INSIGHT_SCREEN_TYPE = "insight_screen_type"
    const val CHANNEL_LIST_SCREEN_TYPE = "channel_list_screen_type"
    const val CHANNEL_SCREEN_TYPE = "channel_screen_type"
    const val PATHWAY_LIST_SCREEN_TYPE = "pathway_list_screen_type"
    const val NOTIFICATION_SCREEN_TYPE = "notification_screen_type"
    const val MY_BOOKMARKS: String = "My Bookmarks"
    const val MY_LEARNING_PLAN: String = "My Learning Plan"
    const val BOOKMARK_SCREEN_TYPE: String = "bookmark_screen_type"
    const val FILTER_TYPE_CHANNELS: String = "filter_type_channels"
    /**
     * This holds channel, the same text as CHANNEL, so any equality check accepts either name for
     * the same value.
     */
    const val STREAM_SCREEN_CHANNEL_TYPE: String = "channel"
    const val CHANNEL_CAROUSEL_ID: String = "channel_carousel_id"
    const val NEW_LOGIN_SCREEN: String = "new_login_screen"
    const val OLD_LOGIN_SCREEN: String = "old_login_screen"
    const val SIGN_UP_SCREEN: String = "sign_up_screen"
    const val SIGN_UP_TYPE: String = "sign_up_type"
    const val SIGN_IN_TYPE: String = "sign_in_type"
    const val SEARCH_ITEM: String = "searchItem"
    const val ASPIRING_ROLE_SEARCH_ITEM: String = "aspiring_role_searchItem"
    const val SMARTBITE_SCREEN_TYPE: String = "smartbite_screen_type"
    /**
     * It starts with an ampersand, so it is appended to a URL whose query already began with a
     * question mark.
     */
    const val IS_NATIVE_APP_SUFFIX: String = "&isNativeapp=true"
    const val CHANNEL_SCREEN_FEATURE_CARDS_TYPE: String = "channel_screen_feature_cards_type"
    const val IMAGE_ANY: String = "image/*"
    const val LIKE_COMMENT: String = "like_comment"
    const val ASSIGNMENT_TASK: String = "assignment_task"
    const val POST_TO_CHANNEL_TASK: String = "post_to_channel_task"
    const val DELETE_COURSE_TASK: String = "delete_course_task"
    const val UPDATE_COURSE_CONTENT_ITEM_STATUS_TASK: String = "update_course_content_item_status_task"

    /**
     * Each sync tag has distinct upper-case text. The value of SYNC_SUGGESTED_PEOPLE_TAG does not
     * follow its constant name, while the leader-board, user-assignment and offline-content tags
     * keep _TAG inside their text, so search for them by their text.
     */
    const val SYNC_SUGGESTED_CHANNELS_TAG: String = "SYNC_SUGGESTED_CHANNELS"

    const val SYNC_SUGGESTED_PEOPLE_TAG: String = "SYNC_SUGGESTED_EDCASTERS"

    const val SYNC_SUGGESTED_STREAMS_TAG: String = "SYNC_SUGGESTED_STREAMS"

    const val SYNC_INSIGHTS_TAG: String = "SYNC_INSIGHTS"

    const val SYNC_COURSES_TAG: String = "SYNC_COURSES"

    const val SYNC_ALL_COURSES_INFO_TAG: String = "SYNC_ALL_COURSES_INFO"

    const val SYNC_LEADER_BOARD_TASK_TAG: String = "SYNC_LEADER_BOARD_TASK_TAG"

    const val SYNC_PATHWAY_SMARTBITES_TAG: String = "SYNC_PATHWAY_SMARTBITES"

    const val SYNC_FOLLOWING_USERS_TAG: String = "SYNC_FOLLOWING_USERS"

    const val SYNC_FOLLOWER_USERS_TAG: String = "SYNC_FOLLOWER_USERS"

    const val SYNC_FEEDS_TAG: String = "SYNC_FEEDS"

    const val SYNC_NOTIFICATIONS_TAG: String = "SYNC_NOTIFICATIONS"

    const val SYNC_OFFLINE_COURSE_CONTENT_DELETE_TAG: String = "SYNC_OFFLINE_COURESE_CONTENT_DELETE_TAG"

    const val SYNC_BOOKMARKED_SMARTBITES_SCORE_TAG: String = "SYNC_BOOKMARKED_SMARTBITES_SCORE"

    const val SYNC_USER_STREAMS_TAG: String = "SYNC_USER_STREAMS"

    const val SYNC_DISCOVER_PATHWAYS_TAG: String = "SYNC_DISCOVER_PATHWAYS"

    const val SYNC_UPDATE_VIDEO_STREAM_TAG: String = "SYNC_UPDATE_VIDEO_STREAM"

    const val SYNC_USER_ASSIGNMENT_TASK_TAG: String= "SYNC_USER_ASSIGNMENT_TASK_TAG"

    const val SYNC_FORUM_POST_COMMENTS_TAG: String = "SYNC_FORUM_POST_COMMENTS"

    const val SYNC_FORUM_POSTS_TAG: String = "SYNC_FORUM_POSTS"

    const val SIXTEEN_B: Int = 16

    const val TWO_B: Int = 2

    const val TEN_B: Int = 10

    const val FIFTEEN: Int = 15

    const val IS_CARD_EDITABLE: String = "is_card_editable"

    const val BLANK_TARGET: String = "_blank"

    const val SHARE_SCREEN_STARTED: String = "share_screen_started"

    const val SYSTEM_LOGS: String = "system_logs"

    const val TWO_C = 2

    const val SIXTY_SEVEN = 67

    const val SUBSCRIPTION = "subscription"

    const val APPROVED = "Approved"

    const val ZIP_FILE: String = "zip_file"

    /**
     * Includes the leading dot, so it is appended to a bare file stem.
     */
    const val ZIP_SUFFIX: String = ".zip"

    const val FIVE_HUNDRED: Int = 500

    const val ELEVEN: Int = 11

    const val AS: String = "@"

    const val IDENTITY = "identity"

    /**
     * Both suffixes begin with the ISO-8601 T time designator and end with Z for UTC, so each
     * completes a date-only string into a full instant. The two times are exactly one second
     * apart, at 18:29:59.000 and 18:30:00.000.
     */
    const val TIME_SUFFIX_1829: String = "T18:29:59.000Z"

    const val TIME_SUFFIX_1830: String = "T18:30:00.000Z"

    const val NINE_HUNDRED_NINETY_NINE: Int = 999

    const val TWENTY_B = 20

    /**
     * All three messages are full English sentences that differ only in the field name, so
     * matching on them requires the exact text, including case.
     */
    const val FORBIDDEN_QUIZ_FIELD = "Forbidden content in the quiz field"

    const val FORBIDDEN_MESSAGE_FIELD = "Forbidden content in the message field"

    const val FORBIDDEN_TITLE_FIELD = "Forbidden content in the title field"

    /**
     * Appended to a seconds-precision time, it adds zero milliseconds and the UTC marker, turning
     * hh:mm:ss into hh:mm:ss.000Z. SUFFIX_000Z is the same text without the dot.
     */
    const val DOT_000Z: String = ".000Z"

    const val EMPTY: String = ""

    const val THREE_B: Int = 3

    const val FIVE: Int = 5

    /**
     * Each path starts with a slash and ends with an equals sign, so a host goes in front and an
     * id goes directly after. DEEPLINK_PATH ends at the question mark, so raw name=value pairs
     * follow it.
     */
    const val DEEPLINK_TRAINING_PATH: String = "/deeplink?name=showContent&training="

    const val DEEPLINK_COMMUNICATION_PATH: String = "/deeplink?name=showCommunication&communication="

    const val DEEPLINK_PATH: String = "/deeplink?"

    const val OVERVIEW: String = "overview"

    /**
     * Slashes on both ends let a host be placed before the path and an id after it with no extra
     * separators.
     */
    const val TRAINING_PATH: String = "/training/"

    const val WALL_PATH: String = "/wall/"

    /**
     * Has no leading question mark or ampersand, so whoever appends it supplies the separator.
     */
    const val AUTOPLAY_PARAM: String = "autoplay=1"

    const val ORG_ID: String = "org_id"

    /**
     * Four lookaheads each scan the whole input, requiring at least one digit, one lower-case
     * ASCII letter, one upper-case ASCII letter and one character from the punctuation class. Then
     * [^\s]{8,} demands eight or more non-whitespace characters up to the end. In the class, ,-.
     * is a range from comma to period that also covers the hyphen, and \$ is Kotlin's escape for a
     * literal dollar sign. Example: Abcdef1! matches, abcdef1! fails the upper-case check, and Abc
     * 1!xyz fails on its space.
     */
    const val PASSWORD_REGEX: String = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\\"!#\$%&'()*+,-.\\/\\\\:;<=>?@\\[\\]^_`{|}~])[^\\s]{8,}$"

    /**
     * Android application ID of the LinkedIn app, usable in PackageManager lookups or as an
     * explicit Intent package.
     */
    const val LINKEDIN_PACKAGE: String = "com.linkedin.android"

    const val AUTHOR_JOB_TITLE: String = "author_job_title"

    const val EVENTS: String = "Events"

    const val COMPLETED_CAP: String = "Completed"

    const val IS_FOR_RECORD_NEW_PITCH = "is_for_record_new_pitch"

    const val TERMS_OF_SERVICE_URL: String  = "https://www.learnhub.example/corp/terms-of-service/"

    const val PRIVACY_POLICY_URL: String = "https://www.learnhub.example/corp/privacy-policy/"

    const val SUPPORT_EMAIL: String = "support@learnhub.example"

    const val HORIZONTAL_CAROUSEL_VIEW_ALL_SCREEN: String = "horizontal_carousel_view_all_screen"

    const val HOME_FEED_SCREEN_TYPE: String = "home_feed_screen_type"

    const val HOME_TODAY_LEARNING_SCREEN_TYPE: String = "home_today_learning_screen_type"

    const val HOME_V2_SCREEN_TYPE: String = "home_v2_screen_type"

    /**
     * ORG_NAME_B and ORG_ID_B below hold the same text as ORG_NAME and ORG_ID, so all of them name
     * the same two keys.
     */
    const val ORG_NAME: String = "org_name"

    const val CHANNEL_COURSE_SCREEN_TYPE: String = "channel_course_screen_type"

    const val HOME_CUSTOM_COURSE_TAB_SCREEN_TYPE: String = "home_custom_course_tab_screen_type"

    const val PITCH_FEED_SCREEN_TYPE: String = "pitch_feed_screen_type"

    const val SEARCH_PATHWAY_SCREEN: String = "search_pathway_screen"

    const val CHANNEL_COURSE_SCREEN_TITLE: String = "channel_course_screen_title"

    const val SEARCH_STREAM_SCREEN_TYPE: String = "search_stream_screen_type"

    const val ELEVATOR_PITCH_TAB_SCREEN_TYPE: String = "screen_type_elevator_pitch_tab"

    const val MY_PITCH_TAB_SCREEN_TYPE: String = "screen_type_my_pitch_tab"

    const val TEAM_PITCH_TAB_SCREEN_TYPE: String = "screen_type_team_pitch_tab"

    const val BOOKMARK_PATHWAY_SCREEN: String = "bookmark_pathway_screen"

    const val CREATE_PATHWAY_SCREEN: String = "create_pathway_screen"

    const val RECORD_SCREEN: String = "record_screen"

    const val IMPORT_FROM_PHONE: String = "import_from_phone"

    const val RECORD_AUDIO: String = "record_audio"

    const val IS_GROUP_AVAILABLE_FOR_ASSIGN_PREFERENCE: String = "is_group_available_for_assign_preference"

    const val IS_DISABLE_DOWNLOAD_CONTENT: String = "is_disable_download_content"

    /**
     * Six hex digits with no alpha byte, so Color.parseColor reads it as fully opaque.
     */
    const val SMARTBITES_COLOR_HEX: String = "#38B6A0"

    const val CALENDER_NOTIFICATION_ID: String = "calender_notification_id"

    const val CALENDER_NOTIFICATION_TITLE: String = "calender_notification_title"

    const val CALENDER_NOTIFICATION_MESSAGE: String = "calender_notification_message"

    const val EDBOT_SCREEN_TYPE: String = "edbot_screen_type"

    const val ONE_FIFTY_B: Int = 150

    const val CREATE: String = "create"

    /**
     * Unlike most keys here, this one uses dots instead of underscores; the dots are part of the
     * key text.
     */
    const val SHOW_CHANGE_PASSWORD_FLAG: String = "show.change.password.flag"

    /**
     * TRUE_STR and FALSE_STR match exactly what Boolean.toString produces, so a flag stored as
     * text compares equal to them.
     */
    const val TRUE_STR: String = "true"

    const val ORG_NAME_B: String = "org_name"

    const val ORG_ID_B: String = "org_id"

    const val FALSE_STR: String = "false"

    const val REQUEST_TYPE: String = "request_type"

    /**
     * In SimpleDateFormat letters, MMMM is the full month name, d is the unpadded day, yyyy is the
     * year, h is the 1–12 hour, mm is zero-padded minutes and aa is the AM/PM marker. Month names
     * follow the formatter's Locale. The trailing space is literal, so every formatted result ends
     * with a blank.
     */
    const val DATE_TIME_PATTERN: String = "MMMM d, yyyy, h:mm aa "

    /**
     * The leading .* is greedy, so matching starts at the rightmost place where one alternative of
     * group 1 fits: a youtube or youtu.be host, a path marker such as embed/ or /shorts/, or
     * watch?. After that come an optional question mark, v and equals sign, and group 4 captures
     * characters up to the next #, & or ?. For example, with watch?v=abc123&t=5, group 4 is
     * abc123. With a short youtu.be/abc123 link, the e/ in be/ is the rightmost fit, so group 4 is
     * also abc123.
     */
    const val YOUTUBE_URL_REGEX: String = "^.*(http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|(?:be-nocookie|be)\\.com)|(v\\/|e\\/|embed\\/|\\/shorts\\/|live\\/|user\\/)|(watch\\?))\\??v?=?([^#&?\\n]*).*"

    /**
     * The embed base ends with a slash, so a video ID captured by the regex above is appended
     * directly.
     */
    const val YOUTUBE_EMBED_URL: String = "https://www.youtube.com/embed/"

    const val YOUTUBE_BASE_URL: String = "https://www.youtube.com"

    const val DEBUG_LOGS_HTML: String = "galvatro_debugging_logs.html"

    const val COMPLETED: String = "completed"

    const val ACTIVE: String = "Active"

    const val PENDING: String = "pending"

    const val AMPERSAND: String = "&"

    const val EQUALS: String = "="

    const val DELETE_COMMENT: String = "delete_comment"

    const val INVITE_GROUP_SCREEN: String = "invite_group_screen"

    const val IS_CLICK_ON_PROFILE_PIC: String = "isClickOnProfilePic"

    const val RECOMMENDED: String = "Recommended"

    const val ANDROID_LOWER: String = "android"

    /**
     * This value contains a space, not an underscore, so it differs from any in_progress text.
     */
    const val IN_PROGRESS: String = "in progress"

    /**
     * FAILED_LOWER and FAILED_UPPER differ only in case; equals keeps them apart, while equals
     * with ignoreCase treats them as the same.
     */
    const val FAILED_LOWER: String = "failed"

    const val SUCCESSFUL: String = "Successful"

    const val FAILED_UPPER: String = "FAILED"

    /**
     * Calling code in the E.164 plus-sign form, placed before a national number with no separator.
     */
    const val COUNTRY_CODE: String = "+971"

    /**
     * String templates and toString give the text null for a null reference, so this matches a
     * value that was null before it became a string.
     */
    const val NULL_STR: String = "null"

    const val MINUS_ONE_STR: String = "-1"

    const val IS_CHANGE_PASSWORD: String = "is_change_password"

    const val IS_FIRST_BATTERY_OPTIMIZATION_CHECK: String = "is_first_battery_optimization_check"

    const val UN: String = "un"

    const val UL_CLOSE_TAG: String = "</ul>"

    /**
     * 15 × 60 × 1000 = 900,000 ms. The L on the last factor makes the product a Long.
     */
    const val RETRY_INTERVAL: Long = 15 * 60 * 1000L

    const val URI: String = "uri"

    const val BUNDLE_KEY: String = "bundle_key"

    const val RECORDED_VIDEO_LENGTH: String = "recorde_video_length"

    const val RECORDED_ORIGINAL_SCRIPT: String = "recorde_original_script"

    const val RECORDED_TRANSLATED_SCRIPT: String = "recorde_translated_script"

    /**
     * Same text as EN, so both names give the same language code.
     */
    const val EN_B: String = "en"

    const val JSON: String = "json"

    const val CORRESPONDENCE: String = "Correspondence"

    const val ZH: String = "zh"

    const val CPD: String = "CPD"

    const val DOWNLOAD: String = "download"

    const val SAF: String = "saf"

    const val SHARE: String = "share"

    const val BOOKMARKED: String = "bookmarked"

    const val TWO_D: Int = 2

    const val THREE_C: Int = 3

    const val UNEMPLOYED = "unemployed"

    const val WORKING_PROFESSIONAL = "working professional"

    const val UNEMPLOYED_WITH_JOB_OFFER = "Unemployed with job offer"

    const val UNEMPLOYED_WITHOUT_JOB_OFFER = "Unemployed without job offer"

    const val NAME = "name"

    const val EMAIL = "email"

    const val ONE_AND_ONLY_PASSWORD_KEY = "this_is_developer_password"

    const val TOOLBAR_TITLE = "toolbar_title"

    const val SEARCH_INSIGHT_SCREEN_TYPE: String = "search_insight_screen_type"

    const val ADD_TO_PATHWAY_SCREEN: String = "add_to_pathway_screen"

    const val ADD_TO_PATHWAY_SCREEN_TYPE: String = "add_to_pathway_screen_type"

    const val COLON: String = ":"

    const val ASSIGN_TO_ME_SCREEN: String = "assign_to_me_screen"

    const val DETAILED_PATHWAY_SCREEN: String = "detailed_pathway_screen"

    const val DETAILED_CARD_SCREEN: String = "detailed_card_screen"

    const val PROFILE_SCREEN_TYPE: String = "profile_screen_type"

    /**
     * The prefix ends with an underscore, so a file name is built as prefix + distinguishing part
     * + ZIP_SUFFIX. The transcript prefix pairs with TXT_SUFFIX in the same way.
     */
    const val DIAGNOSIS_ZIP_PREFIX: String = "galvatro_diagnosis_zipped_file_"

    const val PROFILE_TRANSCRIPT_PREFIX: String = "profile_transcript_"

    const val TXT_SUFFIX: String = ".txt"

    const val ONE_B: Int = 1

    const val TWO_E: Int = 2

    const val THREE_E: Int = 3

    const val JOURNEY: String = "journey"

    const val INDIVIDUAL_JOURNEY_CARD_SCREEN: String = "individual_journey_card_screen"

    const val NOTIFICATION_TYPE_USER_FOLLOWERS: String = "notification_type_user_followers"

    /**
     * HOST_NAME_B and DRAFT_B repeat the text of HOST_NAME and DRAFT, so they name the same key
     * and status.
     */
    const val HOST_NAME_B: String = "host_name"

    const val CERTIFICATE: String = "certificate"

    const val LEARNING_PLAN: String = "learning_plan"

    const val DRAFT_B: String = "draft"

    const val UPDATE: String = "update"

    const val ONE_HUNDRED_C: Int = 100

    const val TWO_F: Int = 2

    const val DELETED: String = "deleted"

    /**
     * CANCELED here and CANCELLED above differ in both spelling and case, so string equality never
     * treats them as one status.
     */
    const val CANCELED: String = "canceled"

    const val COMPLETE: String = "complete"

    const val CONTENT_ITEM_DOWNLOAD_KEY: String = "content_item_download_key"

    const val PATHWAYS: String = "pathways"

    const val LOADING_DATA_ONLY: String = "loading_data_only"

    const val BRANCH_KEY: String = "branch.io.branch.key"

    const val GMAIL: String = "gmail"

    const val OFFICE365: String = "office365"

    const val DUE_DATE_YEAR_LABEL: String = "Due Date (Year)"

    const val GA_TRACKING_ID: String = "GATrackingId"

    /**
     * Arrays cannot be const, so this and the next four arrays are created once, when the object
     * is initialised. Every reader gets the same instance, so writing an element changes it for
     * all of them. This one holds six letters, A to F.
     */
    val GRADE_LETTERS_A_F: Array<String> = arrayOf("A","B","C","D","E","F")

    val GRADE_LETTERS_A_G: Array<String> = arrayOf("A","B","C","D","E","F","G")

    /**
     * Eleven entries from 0 to 10, so each entry's index equals its numeric value. For example,
     * index 10 is the two-character 10.
     */
    val DIGITS: Array<String> = arrayOf("0","1", "2", "3", "4", "5", "6", "7", "8", "9","10")

    /**
     * Five entries, so score n sits at index n − 1. For example, score 3 is at index 2.
     */
    val RATING_SCORES_1_5: Array<String> = arrayOf("1","2", "3", "4", "5")

    /**
     * User.Read is the Microsoft Graph permission for reading the signed-in user's profile. It is
     * held in an array because token requests take a list of scopes.
     */
    val MICROSOFT_GRAPH_SCOPES: Array<String> = arrayOf("User.Read")

    const val FEATURED_PREMIUM_CONTENT_ID: String = "featured_premium_content_id"

    const val FEATURED_PREMIUM_CONTENT_TITLE: String = "featured_premium_content_title"

    const val CUSTOMER_HOSTED_PROFILE_IMAGE = "customer_hosted_profile_image"

    const val DASH_I = "-i"

    /**
     * Both IDs are names for the same zone in the tz database, so code that compares zone ID text
     * has to accept either one.
     */
    const val TIMEZONE_CALCUTTA = "Asia/Calcutta"

    const val TIMEZONE_KOLKATA = "Asia/Kolkata"

    const val CHANNEL_GROUP_ID = "channel_group_id"

    const val LIVE_STREAM_SCREEN = "live_stream_screen"

    const val LIVE_STREAM_VERSION_ONE = "live_stream_version_one"

    const val LIVE_STREAM_VERSION_TWO = "live_stream_version_two"

    const val PATHWAY_CARD_DATA = "pathway_card_data"

    /**
     * 10 × 60 × 1000 = 600,000 ms, held as an Int, as is FIVE_MINUTES_MS at 300,000. Passing
     * either where a Long is expected needs a conversion.
     */
    const val TEN_MINUTES_MS = 10 * 60 * 1000

    const val UNSPECIFIED = "Unspecified"

    const val INDIA = "india"

    const val ONE_FIFTY_C: Int = 150

    const val SAML = "saml"

    const val OR = "or"

    const val AND = "and"

    const val SMART_SEARCH = "smart_search"

    const val GROUP_DETAILS_SCREEN_TYPE = "group_details_screen_type"

    const val MY_CONTENT = "my_content"

    const val CAREER_ADVISOR_SCREEN_TYPE: String = "career_advisor_screen_type"

    /**
     * Appended to a four-digit year YYYY, the two suffixes give YYYY-01-01T00:00:00.000Z and
     * YYYY-12-31T23:59:59.999Z, the first and last millisecond of that year in UTC.
     * YEAR_END_PREFIX instead goes in front of the year to form month/day/year text.
     */
    const val YEAR_START_SUFFIX = "-01-01T00:00:00.000Z"

    const val YEAR_END_SUFFIX = "-12-31T23:59:59.999Z"

    const val YEAR_END_PREFIX = "12/31/"

    const val UNFOLLOWED_CHANNELS_LABEL = "Unfollowed Channels"

    const val MANDATORY = "Mandatory"

    const val OPTIONAL = "Optional"

    const val MICROSOFT_LOGIN_URL = "https://login.microsoftonline.com/contoso.com"

    const val GRADE_A_F_LABEL = "Grade (A-F)"

    const val GRADE_A_G_LABEL = "Grade (A-G)"

    const val SCORE_1_5_LABEL = "Score (1-5)"

    const val SCORE_0_100_LABEL = "Score (0-100)"

    const val SCORE_0_10_LABEL = "Score (0-10)"

    const val CUSTOMER_STUDIO_SUPPORT_URL = "https://studio.customer-three.example/channel/support-channel/"

    const val LABEL_TAKEN_MESSAGE = "Label has already been taken"

    /**
     * Each %d needs an integral argument. For example, String.format(TOPICS_COUNT_FORMAT, 3) gives
     * 3 of topics, while passing a String throws IllegalFormatConversionException.
     */
    const val SMARTBITES_FEED_COUNT_FORMAT: String = "%d of total SmartBites of the feed"

    const val TOPICS_COUNT_FORMAT: String = "%d of topics"

    const val CREDITED_TO_BANK: String = "Credited to the Bank"

    const val PERCENT: String = "%"

    /**
     * 2^32 − 1 = 4,294,967,295, which is larger than Int.MAX_VALUE of 2,147,483,647, so it must be
     * a Long.
     */
    const val MAX_UINT32 = 4294967295L

    const val REJECTED_B: String = "Rejected"

    /**
     * Ends with url=, so the target URL is appended directly as the value of that parameter.
     */
    const val SABA_CLOUD_URL_PREFIX = "sabacloud://maf?url="

    const val VIRTUAL_ASSISTANT_CHAT_URL = "https://www.customer-four.example/assistant/#/?channel=elearningchatportal"

    const val COGNITIVE_DEV_CHAT_URL = "http://chat-dev.customer-four.example:9125/chat-ui/portal/index.html"

    const val SABA_WEB_PATH = "/Saba/Web_spf/"

    const val SEVEN = 7

    const val SMART_SEARCH_SCREEN_TYPE: String ="smart_search_screen_type"

    const val FEATURED_CONTENT_SEARCH_SCREEN_TYPE: String = "featured_content_search_screen_type"

    const val FEATURED_CONTENT_SCREEN_TYPE: String = "featured_content_screen_type"

    /**
     * Starts with a slash and ends with token=, so the host goes in front without a trailing slash
     * and the token goes straight after.
     */
    const val SIGN_IN_WITH_JWT_PATH: String = "/api/v2/users/factor_operations/sign_in_with_jwt.html?token="

    /**
     * These suffixes include the leading dot, unlike MP4, so they can be appended to a bare file
     * stem.
     */
    const val M4A_SUFFIX: String = ".m4a"

    const val MP3_SUFFIX: String = ".mp3"

    const val MP4_SUFFIX: String = ".mp4"

    const val LIVE_STREAM_END_OVERVIEW_SCREEN:String = "live_stream_end_overview_screen"

    const val USER_ID = "user_id"

    const val USER_SHARE = "user_share"

    const val TEAM_SHARE = "team_share"

    const val PURCHASED = "purchased"

    const val COMMA = ","

    const val OPEN_PAREN: String = "("

    const val CLOSE_PAREN: String = ")"

    const val ACCEPTANCE_PROMPT_MESSAGE: String = "acceptancePromptMessage"

    const val ACCEPTANCE_PROMPT_ENABLED: String = "acceptancePromptEnabled"

    const val MUTE: String = "mute"

    const val ORG_PRIMARY_COLOR: String = "orgPrimaryColor"

    const val ORG_SECONDARY_COLOR: String = "orgSecondaryColor"

    const val ENGLISH: String = "English"

    const val CHINESE_SIMPLIFIED_LABEL: String = "Chinese (Simplified)"

    const val CHINESE_TRADITIONAL_LABEL: String = "Chinese (Traditional)"

    const val ZH_CMN: String = "zh-CMN"

    const val FACEBOOK_OAUTH_ERROR_URL = "https://m.facebook.com/oauth/error"

    /**
     * A Float, so it can be compared with a fractional rating without conversion.
     */
    const val MAX_RATING_5 = 5f

    const val SAVE_LOCATION = "save_location"

    const val PROGRAMMES_LABEL = "IOB Programmes"

    const val STORE_LABEL = "IOB Store"

    const val FIFTY_B = 50

    const val USER_REPORTED_CONTENT = "user_reported_content"

    const val EMAIL_SUFFIX = ".gm"

    const val COURSE_VIEW_SCREEN = "course_view_screen"

    const val COURSE_VIEW_DOWNLOAD = "course_view_download"

    const val PROVIDER_LABEL = "Provider"

    const val VISIT: String = "visit"

    const val SEARCH_ALL_SCREEN_TYPE: String = "search_all_screen_type"

    const val AUTOCOMPLETE = "autocomplete"

    const val ORGANIZATION: String = "Organization"

    const val FIVE_MINUTES_MS: Int = 5 * 60 * 1000
    const val FILESTACK_CONTENT:String = "filestackcontent"

    const val TEN_FOUR_FIVE_ONE_MILLION_SIXTY_FIVE = 1895825408

    /**
     * 2 × 1024 × 1024 = 2,097,152.
     */
    const val TWO_MILLION_97_THOUSAND_152 = 2097152

    const val ONE_ONE_ZERO = 110

    const val ONE_ONE_ONE = 111

    const val ONE_ONE_TWO = 112

    const val ONE_ONE_THREE = 113

    const val ONE_ONE_FOUR = 114

    const val ONE_ONE_FIVE = 115

    const val ONE_ONE_SIX = 116

    const val ONE_ONE_SEVEN = 117

    const val ONE_ONE_NINE = 119

    const val ONE_HUNDRED_D: Int = 100

    const val ONE_TWENTY: Int = 120

    const val ONE_TWENTY_ONE: Int = 121

    /**
     * As a View alpha, 0.3f is 30 percent opaque.
     */
    const val OPACITY_0_3 = 0.3f

    const val NINETY_EIGHT = 98

    const val ONE_FIFTY_D: Int = 150

    const val ONE_O_ONE = 101

    const val ONE_O_TWO = 102

    const val ONE_O_THREE = 103

    const val ONE_O_FOUR = 104

    const val ONE_O_FIVE = 105

    const val ONE_O_SIX = 106

    const val ONE_O_SEVEN = 107

    const val ONE_O_EIGHT = 108

    const val ONE_O_NINE = 109

    const val THOUSAND_C = 1000

    const val YOUTU_BE_DOMAIN = "youtu.be"

    /**
     * 65,535 is 2^16 − 1 and 65,536 is 2^16. SIXTY_FIVE_K_D further down repeats 65,536.
     */
    const val SIXTY_FIVE_K_C: Int = 65535

    const val SIXTY_FIVE_K_B: Int = 65536

    const val FOUR_K: Int = 4096

    const val TWO_K: Int = 2048

    const val FOURTEEN_FIFTY: Int = 1450

    const val FIVE_THOUSAND: Int = 5000

    /**
     * It starts with an ampersand, so it is appended to a URL that already has a query.
     */
    const val ACTIVITY_QUERY_PARAM: String = "&activity=?"

    const val SUCCESS: String = "Success"

    /**
     * When the result is used with FileProvider, the application ID followed by this suffix must
     * equal an authority declared in the manifest, or getUriForFile throws.
     */
    const val PROVIDER_AUTHORITY_SUFFIX: String = ".provider"

    const val TRAINING: String = "training"

    /**
     * The scheme includes its colon, so an address follows directly. TEL_SCHEME further down works
     * the same way for a phone number.
     */
    const val MAILTO_SCHEME: String = "mailto:"

    const val IN_REVIEW: String = "in review"

    const val TEAM_ACTIVITY_SCREEN_TYPE: String = "team_activity_screen_type"

    const val FEATURED_CARD_FEED_SCREEN_TYPE: String = "featured_card_feed_screen_type"

    const val SUPPORT_PAGE_PDF_URL: String = "https://share.customer-five.example/sites/support/support-page.pdf"

    const val DYNAMIC_PATHWAY_SCREEN: String = "dynamic_pathway_screen"

    const val FIRST_DATE: String = "first_date"

    const val LAST_DATE: String = "last_date"

    const val FOLLOWING_CHANNELS: String = "following_channels"

    /**
     * 60 × 60 × 1000 = 3,600,000 ms.
     */
    const val ONE_HOUR_MS: Long = 3600000L

    const val TAXONOMY_TOPIC: String = "taxonomy_topic"

    const val SUGGESTED_STREAM_LIST_TYPE: String = "suggested_stream_list_type"

    const val ANYONE: String = "anyone"

    /**
     * Relative paths with no leading slash. The three custom carousel paths extend
     * DISCOVER_CAROUSEL_PATH with /customCarousel/ and then channel, card or user.
     */
    const val DISCOVER_CAROUSEL_PATH: String = "discover/carousel"

    const val CUSTOM_CAROUSEL_CHANNEL_PATH: String = "discover/carousel/customCarousel/channel"

    const val CUSTOM_CAROUSEL_CARD_PATH: String = "discover/carousel/customCarousel/card"

    const val CUSTOM_CAROUSEL_USER_PATH: String = "discover/carousel/customCarousel/user"

    const val TAB_TYPE_WIDGET: String = "tab_type_widget"

    const val TAB_TYPE_TUNING: String = "tab_type_tuning"

    const val TAB_TYPE_SETTINGS: String = "tab_type_settings"

    const val SAVE_LOCATION_TYPE: String = "save_location_type"

    const val SUMTOTAL_CONTENT: String = "sumtotal_content"

    const val TWO_THOUSAND: Int = 2000

    const val TWO_THOUSAND_B: Int = 2000

    const val OPEN: String = "open"

    const val SKILLS: String = "skills"

    const val PRO: String = "pro"

    const val TEAM: String = "team"

    const val THREE_D: Int = 3

    const val UGC: String = "ugc"

    /**
     * Standard JCA algorithm name, accepted by javax.crypto.Mac.getInstance.
     */
    const val HMAC_SHA1: String = "HmacSHA1"

    const val SUFFIX_000Z: String = "000Z"

    const val ADMIN: String = "admin"

    const val A_LABEL: String = "A"

    /**
     * Standard Java charset name. StandardCharsets.ISO_8859_1 gives the same charset without a
     * lookup by name.
     */
    const val ISO_8859_1: String = "ISO-8859-1"

    const val JA: String = "ja"

    const val OFFLINE_SCREEN_TYPE: String = "offline_screen_type"

    const val THREE_F: Int = 3

    const val THOUSAND_B: Int = 1000

    const val TRUSTED_COLLABORATORS_ENABLED: String = "trusted_collaborators_enabled"

    const val PARTNER_ORG_NAME: String = "Sociative"

    /**
     * Matches one or more ASCII letters. With Regex.matches or String.matches the whole input must
     * be letters, so abc matches while ab1 and é do not; containsMatchIn accepts any input that
     * has at least one letter.
     */
    const val LETTERS_REGEX: String = "[a-zA-Z]+"

    const val PREMIUM: String = "premium"

    const val TEN_C: Int = 10

    const val SIXTY_FIVE_K_D: Int = 65536

    const val TELECOM_ORG_NAME: String = "etisalat"

    const val MY_DOWNLOADS: String = "My Downloads"

    const val UNABLE_TO_DISMISS_CARD: String = "Unable to Dismiss Card"

    const val HIDE_MEMBERS_GROUP_LIST: String = "hide_members_group_list"

    const val SAML_FINISH_REDIRECT_URI: String = "edcastapp://sso/saml/finish/"

    const val UPCOMING: String = "upcoming"

    const val FIVE_TWELVE: Int = 512

    const val QUESTION_MARK: String = "?"

    const val CHANNEL_CARD_HEADER_TITLE: String = "channel_card_header_title"

    /**
     * Same text as FALSE_STR above; SLASH_B and SLASH further down are likewise equal.
     */
    const val FALSE_STR_B: String = "false"

    const val FOURTEEN_B: Int = 14

    const val GROUP_DETAILS_SCREEN_PENDING_MEMBER_TYPE: String = "group_details_screen_pending_member_type"

    const val IS_GIF: String = "is_gif"

    const val THOUSAND_D: Int = 1000

    const val SLASH_B: String = "/"

    const val FORBIDDEN: String = "forbidden"

    /**
     * Charset.forName throws UnsupportedCharsetException when the runtime does not provide this
     * charset.
     */
    const val CP437: String = "Cp437"

    const val PULL_TO_REFRESH: String = "pull_to_refresh"

    const val TWO_HUNDRED: Int = 200

    const val TWO_FIFTY_FIVE: Int = 255

    const val UPDATE_LAST_ACCESSED_TASK: String = "update_last_accessed_task"

    const val CAROUSEL_TYPE: String = "carousel_type"

    const val ASSIGNMENT: String = "assignment"

    const val SIXTY: Int = 60

    const val CAROUSEL_ID: String = "carousel_id"

    const val TWO_FIFTY_SIX: Int = 256

    /**
     * 24 × 3,600,000 = 86,400,000 ms, which is ONE_HOUR_MS times 24.
     */
    const val ONE_DAY_MS: Long = 86400000L

    const val UPDATE_DOWNLOADED_LECTURE_COUNT: String = "update_downloaded_lecture_count"

    /**
     * Standard MessageDigest algorithm name; every digest it produces is 32 bytes long.
     */
    const val SHA_256: String = "SHA-256"

    const val SLASH: String = "/"

    const val TWO_THOUSAND_TWELVE: Int = 2012

    const val PDF_SUFFIX: String = ".pdf"

    const val YOUTUBE: String = "youtube"

    const val ONE_HUNDRED_E: Int = 100

    const val TEL_SCHEME: String = "tel:"

    const val FILES: String = "files"

    /**
     * These local times carry no fraction or zone. END_OF_DAY_TIME stops at the start of the final
     * second, so an instant such as 23:59:59.500 falls after it.
     */
    const val START_OF_DAY_TIME: String = "T00:00:00"

    const val YOUTUBE_WATCH_URL: String = "https://www.youtube.com/watch?v="

    const val END_OF_DAY_TIME: String = "T23:59:59"

    /**
     * Both Vimeo bases end with a slash, so a video path or ID is appended directly.
     */
    const val VIMEO_URL: String = "https://vimeo.com/"

    const val JOINED_USER_LIST: String = "joined_user_list"

    const val ACTIONBAR_TITLE: String = "actionbar_title"

    const val THREE_G: Int = 3

    const val VIMEO_PLAYER_URL: String = "https://player.vimeo.com/"

    const val SHARD_DATA_ROUTER_SCREEN_TYPE: String = "shard_data_router_screen_type"

    /**
     * Lower-case like the other content kind values such as YOUTUBE and TRAINING, and compared as
     * exact text, so Podcast would not match.
     */
    const val PODCAST: String = "podcast"


}
