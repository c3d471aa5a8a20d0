/*
 * Maps video links taken from cards to a way to play them. getVideoUrl picks a card's URL, and
 * getVideoType, isYoutubeVideo and isVimeoVideo classify it. playCardVideo, playVideoSource and
 * playVideo then send it either to VideoPlayerActivity through startVideoPlayer or to
 * BrowserNavigator through openInBrowser and openYoutubeIntent. YouTube and Vimeo card links first
 * go through VideoExtractionUtil, and its listener callbacks decide between the in-app player and
 * the fallbacks. All members are static and keep no state between calls.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.activity.VideoPlayerActivity;
import com.galvatro.navigator.BrowserNavigator;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Stateless holder of static helpers; nothing here needs an instance.
 */
public class VideoUtil {


    public static String normalizeYoutubeUrl(String videoUrl) {
        String updatedURL = videoUrl;
        try {
            if (videoUrl != null && (videoUrl.contains("https://www.youtube.com") ||
                    videoUrl.contains("feature=youtu.be"))) {
                // video link is of the form "https://www.youtube.com/watch?v=<video-id>"
                // or "http://www.youtube.com/watch?feature=youtu.be&v=<video_id>"
                updatedURL = "https://www.youtube.com/watch?v=".concat(getVideoIdFromQuery(videoUrl));
            } else if (videoUrl != null && videoUrl.contains("youtu.be")) {
                // video link is of the form "http://youtu.be/<video_id>"
                updatedURL = "https://www.youtube.com/watch?v=".concat(videoUrl.substring(videoUrl.lastIndexOf("/") + 1));
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside provideYoutubeURLToExtract() == Error : " + e.getMessage());
            }
        }
        return updatedURL;
    }

    public static String getVideoIdFromQuery(String videoUrl) {
        String videoId;
        if (videoUrl.contains("v=")) {
            videoId = videoUrl.split("v=")[1];
            int ampersandPosition = videoId.indexOf('&');
            if (ampersandPosition > -1) {
                videoId = videoId.substring(0, ampersandPosition);
            }
        } else if (videoUrl.contains("v/")) {
            if (videoUrl.contains("?")) {
                videoId = videoUrl.substring(videoUrl.indexOf("v/") + 2, videoUrl.indexOf("?"));
            } else {
                videoId = videoUrl.substring(videoUrl.indexOf("v/") + 2);
            }
        } else {
            videoId = null;
        }
        return videoId;
    }

    /**
     * Picks the first present source in a fixed priority: link.videoUrl, then link.originalUrl,
     * then video.url (only when the site is "Vimeo", case-insensitive), then video.videoUrl. Last
     * comes the filestack entry at subCardPosition, but only if its mimetype is a video type. A
     * failure such as a null card is logged and leaves the empty string.
     */
    public static String getVideoUrl(Card card, int subCardPosition) {
        String videoUrl = "";
        try {
            if (card.link != null && card.link.videoUrl != null) {
                videoUrl = card.link.videoUrl;
            } else if (card.link != null && card.link.originalUrl != null) {
                videoUrl = card.link.originalUrl;
            } else if (card.video != null && card.video.site != null && card.video.site.equalsIgnoreCase("Vimeo") && card.video.url != null) {
                videoUrl = card.video.url;
            } else if (card.video != null && card.video.videoUrl != null) {
                videoUrl = card.video.videoUrl;
            } else if (card.filestack != null && card.filestack.size() > subCardPosition && card.filestack.get(subCardPosition) != null && card.filestack.get(subCardPosition).url != null) {
                if (CardTypeUtil.isVideoMimeType(card.filestack.get(subCardPosition).mimetype)) {
                    if (card.filestack.get(subCardPosition).url != null) {
                        videoUrl = card.filestack.get(subCardPosition).url;
                    }
                }
            }

        } catch (Exception exception) {
            Timber.e("Exception inside provideVideoUrl() ==> Error : " + exception.getMessage());
        }
        videoUrl = videoUrl.startsWith("https") || videoUrl.startsWith("http://") ? videoUrl : "https:".concat(videoUrl);
        return videoUrl;
    }

    public static String parseYoutubeId(String url) {

        String video_id = null;
        String expression = "^.*(http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|(?:be-nocookie|be)\\.com)|(v\\/|e\\/|embed\\/|\\/shorts\\/|live\\/|user\\/)|(watch\\?))\\??v?=?([^#&?\\n]*).*";
        CharSequence input = url;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            video_id = matcher.group(4);
        }
        return video_id;
    }

    /**
     * True when the card's first URL is classified as YouTube or Vimeo, or when the card has at
     * least one filestack entry, whatever its type. A null card yields false.
     */
    public static boolean hasVideo(Card card) {
        boolean result = false;
        if (isYoutubeVideo(getVideoUrl(card, 0)) || isVimeoVideo(getVideoUrl(card, 0))) {
            result = true;
        } else if (card != null && card.filestack != null && card.filestack.size() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Delegates to getVideoType, so a null or unparseable URL is false rather than an exception.
     */
    public static boolean isYoutubeVideo(String url) {
        boolean result = false;
        try {
            if (url != null) {
                if (VideoType.YouTube == getVideoType(url)) {
                    result = true;
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside isYoutubeVideo() ==> Error : " + exception.getMessage());
            }
        }
        return result;
    }

    /**
     * Group 1 captures exactly 11 characters from letters, digits, '_' and '-', following a
     * youtube.com or youtube-nocookie.com path, a "v=" query key, or youtu.be/. A shorter id does
     * not match.
     */
    public static final String YOUTUBE_ID_REGEX = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";

    public static String findYoutubeId(@NonNull String url) {
        Matcher matcher = Pattern.compile(YOUTUBE_ID_REGEX, Pattern.CASE_INSENSITIVE).matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public static String buildYoutubeShortUrl(@NonNull String videoId) {

        return "https://youtu.be/" + videoId;
    }

    /**
     * Only the lowercased host and getFile() are examined. getFile() includes the query, so
     * ".../a.mp4?token=1" does not end with "mp4" and stays Unknown unless the host is
     * filestackcontent. Null or unparseable input is logged and also yields Unknown.
     */
    public static VideoType getVideoType(String url) {
        VideoType type = VideoType.Unknown;

        try {
            URL videoUrl = new URL(url);

            String host = videoUrl.getHost().toLowerCase(Locale.US);
            String file = videoUrl.getFile();

            if (host.contains("youtube") || host.contains("youtu.be")) {
                type = VideoType.YouTube;
            } else if (host.contains("filestackcontent") || file.endsWith("mp4")) {
                type = VideoType.MP4;
            }
        } catch (Exception e) {
            Timber.e("Exception occurs " + e.getMessage());
        }

        return type;
    }

    public enum VideoType {
        YouTube, MP4, Unknown
    }

    /**
     * Dispatches on the type: YouTube goes through playYoutubeVideo with the embed form, MP4 goes
     * to the in-app player, and Unknown goes to the browser.
     */
    public static void playVideo(final Context context, final String videoUrl, final VideoType videoType, final String name, String id, int organizationId, User curentUser) {
        switch (videoType) {
            case YouTube:
                playYoutubeVideo(context, videoUrl, true, name, organizationId, id, curentUser);
                break;

            case MP4:
                startVideoPlayer(context, videoUrl, name, id, curentUser);
                break;

            case Unknown:
                openInBrowser(context, videoUrl, name, organizationId, id, curentUser);
                break;
        }
    }


    /**
     * A non-empty videoUrl2 takes priority and is played as a YouTube link exactly as given.
     * Otherwise the type is derived from videoUrl. A null videoUrl2 throws at equals; the catch
     * only logs it, and nothing plays.
     */
    public static void playVideoSource(final Context mContext, String videoUrl, String videoUrl2, String name, String id, int organizationId, User currentUser) {
        try {
            if (videoUrl2.equals("")) {
                // Paths into the app's downloads folder are local files, so they skip the https
                // prefixing and URL classification and go straight to the player.
                if (videoUrl != null && videoUrl.contains("com.galvatro/app_downloads")) {
                    playVideo(mContext, videoUrl, VideoType.MP4, name, id, organizationId, currentUser);
                } else {
                    videoUrl = PresentationUtility.ensureHttpsPrefix(videoUrl);
                    VideoType videoType = getVideoType(videoUrl);
                    playVideo(mContext, videoUrl, videoType, name, id, organizationId, currentUser);
                }
            } else {
                playYoutubeVideo(mContext, videoUrl2, false, name, organizationId, id, currentUser);
            }
        } catch (Exception e) {
            Timber.e("Exception occurswhile playing video %s", e.getMessage());
        }
    }


    /**
     * The URL is passed through resolveFilestackUrl with false before it goes into the "url"
     * extra. The card id and name travel as "id" and "title".
     */
    public static void startVideoPlayer(Context mContext, String videoUrl, String name, String id, User currentUser) {
        String url = PresentationUtility.resolveFilestackUrl(mContext, videoUrl, false, currentUser);
        Intent videoIntent = VideoPlayerActivity.getCallingIntent(mContext);
        videoIntent.putExtra("url", url);
        videoIntent.putExtra("id", id);
        videoIntent.putExtra("title", name);
        mContext.startActivity(videoIntent);
    }

    /**
     * Only a null URL, or one with "filestackcontent" after its first character, passes true to
     * openBrowser. Every other URL, Vimeo included, passes false.
     */
    public static void openInBrowser(Context mContext, String videoUrl, String name, int organizationId, String id, User currentUser) {
        if (videoUrl == null || videoUrl.lastIndexOf("filestackcontent") > 0) {
            BrowserNavigator.Companion.openBrowser(mContext, videoUrl, name, true, organizationId);
        } else if (isVimeoVideo(videoUrl)) {
            BrowserNavigator.Companion.openBrowser(mContext, videoUrl, name, false, organizationId);
        } else {
            BrowserNavigator.Companion.openBrowser(mContext, videoUrl, name, false, organizationId);
        }
    }


    /**
     * Starts extraction first and plays only from the listener callbacks, so playback happens
     * whenever the callbacks run. The last branch reads card.filestack.get(0), which requires a
     * non-null, non-empty filestack.
     */
    public static void playCardVideo(final Context context, final Card card, final User user) {
        final VideoExtractionUtil videoUtil = new VideoExtractionUtil();


        // The handler is chosen from the card's first URL. The Vimeo failure path reads
        // user.organizationId, so user must be non-null there.
        if (VideoUtil.isYoutubeVideo(getVideoUrl(card, 0))) {
            videoUtil.extractYoutubeVideo(context, card, new VideoExtractionUtil.OnVideoExtractionListener() {
                @Override
                public void onVideoExtracted(String videoUrl, @Nullable String id) {
                    // A null extracted URL is handled like a failure. The same fallback in
                    // onVideoExtractionFailure then lets playVideoSource classify the raw card
                    // URL.
                    if (videoUrl != null) {
                        startVideoPlayer(context, videoUrl, card.message, id, user);
                    } else {
                        if (card.link != null && card.link.videoUrl != null) {
                            // The organization id falls back to 0 when there is no user.
                            playVideoSource(context, card.link.videoUrl, "", card.link.title, card.id, user != null ? user.organizationId : 0, user);
                        } else {
                            playVideoSource(context, getVideoUrl(card, 0), "", card.link != null ? card.link.title : card.message, card.id, user != null ? user.organizationId : 0, user);
                        }
                    }
                }

                @Override
                public void onVideoExtractionFailure() {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception inside extractYoutubeVideo(): ");
                    }
                    if (card.link != null && card.link.videoUrl != null) {
                        playVideoSource(context, card.link.videoUrl, "", card.link.title, card.id, user != null ? user.organizationId : 0, user);
                    } else {
                        playVideoSource(context, getVideoUrl(card, 0), "", card.link != null ? card.link.title : card.message, card.id, user != null ? user.organizationId : 0, user);
                    }
                }
            });
        } else if (VideoUtil.isVimeoVideo(getVideoUrl(card, 0))) {
            videoUtil.extractVimeoVideo(card, new VideoExtractionUtil.OnVideoExtractionListener() {
                @Override
                public void onVideoExtracted(@NotNull String videoUrl, @Nullable String id) {
                    startVideoPlayer(context, videoUrl, card.message, id, user);
                }

                @Override
                public void onVideoExtractionFailure() {
                    // The card title is used as the browser title when it has text; otherwise the
                    // card message is used.
                    String title = card.message;
                    if (PresentationUtility.hasText(card.title))
                        title = card.title;
                    BrowserNavigator
                            .Companion
                            .openBrowserWithOptions(context, getVideoUrl(card, 0), title, false, user.organizationId, false);
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception inside extractVimeoVideo(): ");
                    }
                }
            });
        } else {
            startVideoPlayer(context, PresentationUtility.resolveFilestackUrl(context, card.filestack.get(0).url, true, user), card.message, card.id, user);
        }

    }

    public static String getVimeoVideoId(String videoUrl) {
        String videoId = "";
        try {
            if (videoUrl != null && videoUrl.contains("/")) {
                int ind = videoUrl.indexOf("/");
                if ((videoUrl.length() > (videoUrl.substring(ind).length() + 1))) {
                    if (videoUrl.contains("?")) {
                        videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.indexOf("?"));
                    } else {
                        videoId = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                    }
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getVimeoVideoId() ==> Error : " + exception.getMessage());
            }
        }
        return videoId;
    }

    public static boolean isVimeoVideo(String url) {
        boolean result = false;
        try {
            if (url != null) {
                if (url.startsWith("https://vimeo.com/") || url.startsWith("https://player.vimeo.com/")) {
                    result = true;
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside isVimeoVideo() ==> Error : " + exception.getMessage());
            }
        }
        return result;
    }

    /**
     * When playURL has text and the YouTube app is missing, the link is rebuilt as an
     * m.youtube.com watch URL if an 11-character id can be found. Otherwise playURL is used as is.
     * With the app installed, playURL goes straight to openBrowser. An empty playURL or any
     * exception falls back to opening the raw videoUrl.
     */
    private static void openYoutubeIntent(Context mContext, String playURL, String videoUrl, String name, int organizationId, String id, User currentUser) {
        try {
            if (PresentationUtility.hasText(playURL)) {
                boolean installed = PresentationUtility.isApplicationInstalled(mContext, "com.google.android.youtube");
                if (!installed) {
                    String youtubeId = findYoutubeId(playURL);
                    String youtubeUrl = youtubeId != null ? "https://m.youtube.com/watch?v=" + youtubeId : playURL;
                    openInBrowser(mContext, youtubeUrl, name, organizationId, id, currentUser);
                } else {
                    BrowserNavigator.Companion.openBrowser(mContext, playURL, name, false, organizationId);
                }
            } else {
                openInBrowser(mContext, videoUrl, name, organizationId, id, currentUser);
            }
        } catch (Exception exception) {
            openInBrowser(mContext, videoUrl, name, organizationId, id, currentUser);
        }
    }

    /**
     * Builds a "vnd.youtube:" intent and checks how many activities can take it. When none can,
     * the youtu.be web link is started instead; otherwise the app intent is started.
     */
    public static void openYoutubeApp(@NonNull Context context, @NonNull String videoId) {
        Uri uri = Uri.parse(buildYoutubeShortUrl(videoId));
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:" + videoId));

        // Verify it resolves
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = activities.size() == 0;

        if (isIntentSafe) {
            final Intent intentweb = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intentweb);
        } else {
            //Attempt to start an activity that can handle the Intent
            context.startActivity(intent);
        }
    }

    /**
     * With isAlternateVideo true, the id from parseYoutubeId is put into an embed URL with
     * autoplay=1. With false, the given URL is used as is. Both paths then go to openYoutubeIntent
     * with the raw URL as the fallback.
     */
    public static void playYoutubeVideo(Context mContext, String videoUrl, Boolean isAlternateVideo, String name, int organizationId, String id, User currentUser) {
        final String playURL;
        if (isAlternateVideo) {
            playURL = "https://www.youtube.com/embed/" + parseYoutubeId(videoUrl) + "?autoplay=1";
            openYoutubeIntent(mContext, playURL, videoUrl, name, organizationId, id, currentUser);
        } else {
            playURL = videoUrl;
            openYoutubeIntent(mContext, playURL, videoUrl, name, organizationId, id, currentUser);
        }
    }

    /**
     * Same result as isYoutubeVideo for every input.
     */
    public static boolean isYoutubeVideo2(String url) {
        return isYoutubeVideo(url);
    }

    /**
     * Same result as isVimeoVideo for every input.
     */
    public static boolean isVimeoVideo2(String url) {
        return isVimeoVideo(url);
    }
}
