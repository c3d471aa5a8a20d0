package GarroNia.OPEN_BRACE;

import android.content.Context;

import com.google.gson.Gson;

import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody;
import org.talroro.sdk.util.CommonUtil;

import timber.log.Timber;

/**
 * Debug helpers for the analytics events.
 */
public class DeviceUtils {

    /**
     * Logs the event body as JSON before it is pushed; only in debug mode.
     */
    public static void dumpPayload(Context context, InsightAnalyticsPushClientBody body) {
        if (CommonUtil.debugMode && body != null) {
            Timber.d("Insight analytics payload %s", new Gson().toJson(body));
        }
    }
}
