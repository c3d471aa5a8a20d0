/*
 * Each public builder fills an InsightAnalyticsMiscellaneous with the fields for its kind of event
 * and passes it to buildBody. buildBody adds app, user, screen and time data in a single
 * InsightAnalyticsPayload, wraps that payload in a one-element list, gives the body a new random
 * event chain id, and signs the list's JSON with sign. Three builders read the user, client id,
 * secret and current screen from AppSessionManager. buildPushBody takes these as arguments and
 * uses the context's class name as the url. The builder keeps no per-event state, so calls do not
 * depend on each other's order.
 */
package GarroNia.OPEN_BRACE;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.talroro.sdk.restapi.model.InsightAnalyticsMiscellaneous;
import org.talroro.sdk.restapi.model.InsightAnalyticsPayload;
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody;
import org.talroro.sdk.restapi.model.InsightAnalyticsStepsDetail;
import org.talroro.sdk.restapi.model.ScreenSize;
import org.talroro.sdk.restapi.model.User;
import org.talroro.sdk.util.AppSessionManager;

/**
 * Builds the insight analytics bodies: one payload per body, for a played guide, a search, or a
 * session event such as logout. The body carries the registered app client id and is signed with
 * the client secret that FloatingOverlayManager fetched after registering.
 */
public class AnalyticsEventBuilder {

    /**
     * Created lazily by getInstance; no other fields exist, so one instance serves every caller.
     */
    private static AnalyticsEventBuilder instance;

    private AnalyticsEventBuilder() {
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and create two instances.
     */
    public static synchronized AnalyticsEventBuilder getInstance() {
        if (instance == null) {
            instance = new AnalyticsEventBuilder();
        }
        return instance;
    }

    /**
     * A guide played from its slides or video ("ppt"/"video" type), with no step details.
     */
    public InsightAnalyticsPushClientBody buildGuideEventBody(AppSessionManager sessionManager, Context context, String type,
                                                              String tourId, String applicationId, long startTime, long endTime,
                                                              String eventType) {
        InsightAnalyticsMiscellaneous miscellaneous = new InsightAnalyticsMiscellaneous();
        miscellaneous.setType(type);
        miscellaneous.setGuideId(tourId);
        // Open and complete are both fixed at 1 here, while buildPushBody takes completion from
        // its caller.
        miscellaneous.setGuideOpen(1);
        miscellaneous.setGuideComplete(1);
        miscellaneous.setEventStartTime(startTime);
        miscellaneous.setEventEndTime(endTime);
        // A new random play instance id on each call keeps two plays of the same guide apart.
        miscellaneous.setPlayInstanceId(UUID.randomUUID().toString());
        miscellaneous.setSource(Constants.PLATFORM_ANDROID);
        // An empty list rather than null, so this kind of event still carries a step list with no
        // entries.
        miscellaneous.setStepsDetails(new ArrayList<>());
        return buildBody(sessionManager.getUser(), sessionManager.getAppClientId(), sessionManager.getAppClientSecret(),
                context, applicationId, eventType, miscellaneous, sessionManager.getCurrentScreen());
    }

    /**
     * A guide played step by step. isGuidePlayed is 1 when the last step was reached, 0 when the
     * guide was left before.
     */
    public InsightAnalyticsPushClientBody buildPushBody(User user, String appClientId, String appClientSecret, Context context,
                                                        List<InsightAnalyticsStepsDetail> stepsDetail, String tourId,
                                                        String applicationId, long guideStartTime, long guideEndTime,
                                                        int isGuidePlayed, String eventType) {
        InsightAnalyticsMiscellaneous miscellaneous = new InsightAnalyticsMiscellaneous();
        miscellaneous.setType(Constants.INLINE_TYPE);
        miscellaneous.setGuideId(tourId);
        miscellaneous.setGuideOpen(1);
        miscellaneous.setGuideComplete(isGuidePlayed);
        miscellaneous.setEventStartTime(guideStartTime);
        miscellaneous.setEventEndTime(guideEndTime);
        miscellaneous.setPlayInstanceId(UUID.randomUUID().toString());
        miscellaneous.setSource(Constants.PLATFORM_ANDROID);
        miscellaneous.setStepsDetails(stepsDetail);
        // The context's class name, such as an activity class, stands in for the screen; with a
        // null context the url stays null.
        String url = context != null ? context.getClass().getName() : null;
        return buildBody(user, appClientId, appClientSecret, context, applicationId, eventType, miscellaneous, url);
    }

    public InsightAnalyticsPushClientBody buildSearchEventBody(AppSessionManager sessionManager, Context context, String searchKeyword,
                                                               int resultsReturned, boolean resultClicked, String tourId,
                                                               String applicationId, long startTime, long endTime, String eventType) {
        InsightAnalyticsMiscellaneous miscellaneous = new InsightAnalyticsMiscellaneous();
        miscellaneous.setSearchKeyword(searchKeyword);
        miscellaneous.setResultsReturned(resultsReturned);
        miscellaneous.setSearchResultClicked(resultClicked);
        miscellaneous.setGuideId(tourId);
        miscellaneous.setEventStartTime(startTime);
        miscellaneous.setEventEndTime(endTime);
        miscellaneous.setSource(Constants.PLATFORM_ANDROID);
        // Only null falls back to the session's application id; any other value passed in, blank
        // or not, is kept.
        String appId = applicationId != null ? applicationId : sessionManager.getApplicationId();
        return buildBody(sessionManager.getUser(), sessionManager.getAppClientId(), sessionManager.getAppClientSecret(),
                context, appId, eventType, miscellaneous, sessionManager.getCurrentScreen());
    }

    public InsightAnalyticsPushClientBody buildSessionEventBody(AppSessionManager sessionManager, Context context, String eventType) {
        InsightAnalyticsMiscellaneous miscellaneous = new InsightAnalyticsMiscellaneous();
        // One timestamp for both ends, so a session event always has zero duration.
        long now = System.currentTimeMillis();
        miscellaneous.setEventStartTime(now);
        miscellaneous.setEventEndTime(now);
        miscellaneous.setSource(Constants.PLATFORM_ANDROID);
        return buildBody(sessionManager.getUser(), sessionManager.getAppClientId(), sessionManager.getAppClientSecret(),
                context, sessionManager.getApplicationId(), eventType, miscellaneous, sessionManager.getCurrentScreen());
    }

    private InsightAnalyticsPushClientBody buildBody(User user, String appClientId, String appClientSecret, Context context,
                                                     String applicationId, String eventType,
                                                     InsightAnalyticsMiscellaneous miscellaneous, String url) {
        InsightAnalyticsPayload payload = new InsightAnalyticsPayload();
        payload.setAppCode(applicationId);
        payload.setClientCode(Constants.MOBILE_ANDROID_TYPE);
        payload.setEntityCode(Constants.MOBILE_TYPE);
        // Event time is the moment the body is built, as decimal epoch milliseconds, whatever
        // start and end times the builder set.
        payload.setEventTime(String.valueOf(System.currentTimeMillis()));
        payload.setEventType(eventType);
        payload.setUrl(url);
        payload.setUserAgent(Constants.PLAYER_VERSION_PREFIX + Constants.VERSION_STRING);
        // Without a user, org, role and user id stay unset, and so do the display name and unique
        // id in the miscellaneous part.
        if (user != null) {
            payload.setOrgId(user.getOrganizationId());
            payload.setRoleId(user.getRole());
            payload.setUserId(user.getUserId());
            miscellaneous.setDisplayName(user.getName());
            miscellaneous.setUniqueUserId(user.getUserId());
        }
        // Raw pixel size of the current display metrics, which follow orientation; a null context
        // leaves the screen size unset.
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            payload.setScreenSize(new ScreenSize(metrics.widthPixels, metrics.heightPixels));
        }
        payload.setMiscellaneous(miscellaneous);

        List<InsightAnalyticsPayload> payloads = new ArrayList<>();
        payloads.add(payload);
        InsightAnalyticsPushClientBody body = new InsightAnalyticsPushClientBody();
        body.setAppClientId(appClientId);
        body.setEventChainId(UUID.randomUUID().toString());
        body.setPayload(payloads);
        // The signature covers only the payload list's JSON, not the client id or chain id. Any
        // change to the payloads after this line would leave the signature stale.
        body.setSignature(sign(new Gson().toJson(payloads), appClientSecret));
        return body;
    }

    /**
     * Hex HMAC-SHA256 of the payload with the client secret; null while no secret is stored.
     */
    private String sign(String payloadJson, String appClientSecret) {
        if (appClientSecret == null) return null;
        try {
            // Any failure here, such as a key the spec rejects, falls to the catch and yields a
            // null signature instead of an exception, so the body is still returned.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appClientSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(payloadJson.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, so the 32-byte SHA-256 MAC gives
            // 64 characters. A negative byte such as -1 formats as "ff".
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
