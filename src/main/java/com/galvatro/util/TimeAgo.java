package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TimeAgo {
    private static final long ONE_SECOND_MILLIS = 1000;
    private static final long ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    private static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    private static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;
    private static final long ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS;
    /**
     * A month is a fixed 30 days and a year a fixed 365 days, so values near these boundaries are
     * approximate.
     */
    private static final long ONE_MONTH_MILLIS = TimeUnit.DAYS.toMillis(30);
    private static final long ONE_YEAR_MILLIS = TimeUnit.DAYS.toMillis(365);


    /**
     * Makes elapsedTime (between NOW and passed time) in to proper sentence.
     *
     * @param context            context to use
     * @param elapsedTime        Elapsed time value as per some unit
     * @param singleUnitInMillis SingleUnitTime in mills
     * @param extraText          Extra Text to show after the value
     * @return String
     */
    public static String formatElapsedTime(Context context, long elapsedTime, long singleUnitInMillis, String extraText) {
        StringBuilder sb = new StringBuilder();

        // diff is always at least one unit when this is called from getTimeAgo, so value is at
        // least 1.
        int value = computeElapsedUnits(elapsedTime, singleUnitInMillis);
        // The letter "s" is added only when value is greater than 1, giving for example "1 minute"
        // and "5 minutes".
        sb.append(value).append(" ").append(extraText).append(value > 1 ? "s" : "").append(" ").append(context.getString(R.string.timestamp_ago_format));
        return sb.toString();
    }

    /**
     * Return the correct close sensible number of either seconds , minutes , hours , days , weeks , months and years ago
     *
     * @param context   Context to use
     * @param timestamp Timestamp in timestamp/millisecond
     * @return Formatted string showing close timing
     */
    public static String getTimeAgo(Context context, long timestamp) {
        String timeAgo;
        String finalValue = null;

        // Timestamps below 10^12 are taken as seconds and converted to milliseconds
        if (timestamp < 1000000000000L) {
            // For example, 1,600,000,000 becomes 1,600,000,000,000 ms. A negative input stays
            // negative and is rejected below.
            timestamp = timestamp * 1000;
        }
        try {
            long now = System.currentTimeMillis();
            // Future or non-positive timestamps return null, so callers must handle a null result.
            if (timestamp > now || timestamp <= 0) {
                return finalValue;
            }

            // calculate difference in milliseconds
            long diff = now - timestamp;

            // Each branch picks the largest unit that diff has reached. Because the result is
            // rounded, values near a limit can show the limit itself; for example, 59,600 ms shows
            // 60 seconds.
            if (diff < ONE_SECOND_MILLIS) {
                timeAgo = context.getString(R.string.timestamp_moments_ago_format);
            } else if (diff < ONE_MINUTE_MILLIS) {
                timeAgo = formatElapsedTime(context, diff, ONE_SECOND_MILLIS, context.getString(R.string.timestamp_second));
            } else if (diff < ONE_HOUR_MILLIS) {
                timeAgo = formatElapsedTime(context, diff, ONE_MINUTE_MILLIS, context.getString(R.string.timestamp_minute));
            } else if (diff < ONE_DAY_MILLIS) {
                timeAgo = formatElapsedTime(context, diff, ONE_HOUR_MILLIS, context.getString(R.string.timestamp_hour));
            } else if (diff < ONE_WEEK_MILLIS) {
                timeAgo = formatElapsedTime(context, diff, ONE_DAY_MILLIS, context.getString(R.string.timestamp_day));
            } else if (diff < ONE_MONTH_MILLIS) {
                // Between 7 and 30 days the result is at most 4 weeks, since 30 / 7 ≈ 4.29.
                timeAgo = formatElapsedTime(context, diff, ONE_WEEK_MILLIS, context.getString(R.string.timestamp_week));
            } else if (diff < ONE_YEAR_MILLIS) {
                timeAgo = formatElapsedTime(context, diff, ONE_MONTH_MILLIS, context.getString(R.string.timestamp_month));
            } else {
                timeAgo = formatElapsedTime(context, diff, ONE_YEAR_MILLIS, context.getString(R.string.timestamp_year));
            }
            finalValue = timeAgo;
            return finalValue;
        } catch (Exception exception) {
            if(EdDataConstant.enableFlag)Timber.e("Exception caught in getTimeAgo : %s",exception.getMessage());
            return finalValue;
        }
    }

    public static int computeElapsedUnits(long elapsedTime, long singleUnitInMillis) {
        // For example, 90,000 ms at 60,000 ms per unit gives v = 1.5 and v1 = 2.0, which is an
        // exact half, so the result is 1. 100,000 ms gives v ≈ 1.67, so the result is 2.
        float v = (float) elapsedTime / singleUnitInMillis;
        float v1 = v + 0.5f;
        int value;
        // an exact half is rounded down, anything else to the nearest unit
        if (((v1 - (int) v1) % 2) == 0) {
            value = (int) v;
        } else {
            value = (int) ((v1));
        }
        return value;
    }
}
