/*
 * Registers the device with the Pushy push service, starts its listener, and subscribes or
 * unregisters topics, but only when the device's default time zone is one of the four zone IDs
 * held in the static fields. registerPushy, subscribeTopics and unregisterPushy each check the
 * zone, run their Pushy call on a new thread, and catch and log any exception. registerPushy then
 * goes on to listen, which checks the zone again before calling Pushy.listen. Each call gets its
 * own unpooled thread, so nothing makes a subscribe wait for a register that started earlier.
 */
package com.galvatro.util.pushy;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;

import java.util.List;
import java.util.TimeZone;

import me.pushy.sdk.Pushy;

import timber.log.Timber;

public class PushyPushNotificationImpl {
    /**
     * These four are public and not final, so reassigning any of them changes which zones
     * isChinaTimeZone accepts on every later call.
     */
    public static String timezoneShanghai = "Asia/Shanghai";
    public static String timezoneUrumqi = "Asia/Urumqi";
    public static String timezoneHongKong = "Asia/Hong_Kong";
    public static String timezoneMacau = "Asia/Macau";

    public static void registerPushy(final Context context, final int colorIndex) {
        if (context != null) {
            if (isChinaTimeZone(context, colorIndex)) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        try {
                            // This runs off the caller's thread. The listener starts only after
                            // this returns a token, and a throw here skips listen entirely.
                            String deviceToken = Pushy.register(context);
                            if(EdDataConstant.enableFlag) {
                                Timber.d("MyApp Pushy device token: %s", deviceToken);
                            }
                            PushyPushNotificationImpl.listen(context, colorIndex);
                        } catch (Exception pushyException) {
                            if(EdDataConstant.enableFlag) {
                                Timber.e("Exception caught while get Pushy DeviceToken %s", pushyException.getMessage());
                            }
                        }
                    }
                };
                Thread background = new Thread(runnable);
                background.start();
            }
        }
    }

    public static void listen(Context context, int colorIndex) {
        startListening(context, colorIndex);
    }

    /**
     * Returns the default zone's ID, for example "Asia/Hong_Kong", which isChinaTimeZone compares
     * ignoring case. The null branch makes that check return false.
     */
    public static String getTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault(); // Current timezone of device
        if (timeZone != null) {
            return timeZone.getID();
        }
        return null;
    }

    public static boolean isChinaTimeZone(Context context, int colorIndex) {
        String presentTimeZone = getTimeZoneId();
        // True only for a non-null ID that equals one of the four fields, ignoring case:
        // "asia/macau" passes, while "Asia/Taipei" fails.
        return presentTimeZone != null && (timezoneShanghai.equalsIgnoreCase(presentTimeZone)
                || timezoneUrumqi.equalsIgnoreCase(presentTimeZone) || timezoneHongKong.equalsIgnoreCase(presentTimeZone)
                || timezoneMacau.equalsIgnoreCase(presentTimeZone));
    }

    /**
     * Runs on whatever thread calls it, without starting a new one. Listener failures are
     * swallowed after being logged when enableFlag is set.
     */
    private static void startListening(Context context, int colorIndex) {
        if (context != null) {
            if (isChinaTimeZone(context, colorIndex)) {
                try {
                    // Start the Pushy listener service
                    Pushy.listen(context);
                } catch (Exception se) {
                    if(EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in startListenPushy " + se.getMessage());
                    }
                }
            }
        }
    }

    public static void subscribeTopics(Context context, List<String> topics, int colorIndex) {
        if (context != null) {
            if (isChinaTimeZone(context, colorIndex)) {
                Runnable runnable1 = new Runnable() {
                    public void run() {
                        try {
                            // The list is read on the background thread when it runs, so the
                            // caller must not change it in the meantime. A null list throws here
                            // and is caught and logged.
                            Pushy.subscribe(topics.toArray(new String[topics.size()]), context);
                        } catch (Exception e) {
                            if(EdDataConstant.enableFlag) {
                                Timber.e("Exception caught while SubscribeTopics" + e.getMessage());
                            }
                        }
                    }
                };
                Thread background1 = new Thread(runnable1);
                background1.start();
            }
        }
    }

    public static void unregisterPushy(Context context, int colorIndex) {
        if (context != null) {
            if (isChinaTimeZone(context, colorIndex)) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        try {
                            // This also starts one thread per call and nothing waits for it, so a
                            // register started right after may run before or after this
                            // unregister.
                            Pushy.unregister(context);
                        } catch (Exception e) {
                            if(EdDataConstant.enableFlag) {
                                Timber.e("Exception caught while SubscribeTopics" + e.getMessage());
                            }
                        }
                    }
                };
                Thread background = new Thread(runnable);
                background.start();
            }
        }
    }
}
