/*
 * Converts date-time text and values between server timestamp forms and the app's display forms,
 * all through SimpleDateFormat with the pattern constants declared at the top. Incoming timestamps
 * are mostly read as UTC, often through parseUtcDate, which cuts fractional seconds and appends
 * ".000Z", and the display helpers then write the instant in the device zone or a given zone id.
 * Parse failures are caught in place and replaced by a fallback such as "", null, 0, -1, false or
 * the current year. Formatters are built per call and never kept, so calls need no particular
 * order.
 */
package com.galvatro.util;

import android.content.Context;
import android.os.Build;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.QuartersInformation;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Every member is static; callers use the class without creating instances.
 */
public class DateTimeUtil {

    /**
     * XXX reads and writes an ISO 8601 offset such as "+05:30" or "Z"; formatCourseDate adds this
     * pattern only on Android N (API 24) and later.
     */
    public static final String isoOffsetPattern = "yyyy-MM-dd'T'HH:mm:ssXXX";

    public static final String datePickerTag = "datePicker";
    public static final String timePickerTag = "timePicker";

    /**
     * HH is the 24-hour clock; convertTo24Hour writes with it, e.g. "14:30".
     */
    public static final String time24Pattern = "HH:mm";
    public static final String amPmPattern = "aa";
    /**
     * Used both for date-only server values such as "2024-03-05" and as the date part that the ISO
     * builders below join to a fixed time and the device offset.
     */
    public static final String datePattern = "yyyy-MM-dd";
    public static final String tTimePattern = "'T'HH:mm.ss";
    /**
     * A single M writes the month number without padding, 1 to 12, which getCurrentQuarter turns
     * into a quarter.
     */
    public static final String monthPattern = "M";
    public static final String dayPattern = "dd";
    public static final String weekdayPattern = "EEE";
    public static final String monthShortPattern = "MMM";
    public static final String monthYearPattern = "MM/yy";
    public static final String dateTimeZonePattern = "yyyy-MM-dd HH:mm:ss Z";
    public static final String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String fileTimestampPattern = "yyyyMMdd_HHmmss";
    /**
     * The quoted 'Z' is plain text, not a zone field: the formatter neither writes nor reads an
     * offset, so the zone in effect is whatever setTimeZone gave it, or the device zone when none
     * was set.
     */
    public static final String isoMillisUtcPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String isoUtcPattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String calendarEventPattern = "yyyyMMdd'T'HHmmss";
    /**
     * hh is the 12-hour clock and aa the AM/PM marker, e.g. "05 Mar 2024, 03:30  PM" with the two
     * spaces kept as in the pattern.
     */
    public static final String displayDateTimePattern = "dd MMM yyyy, hh:mm  aa";
    public static final String displayDateCommaPattern = "dd MMM, yyyy";
    public static final String displayDatePattern = "dd MMM yyyy";
    public static final String shortDisplayDatePattern = "dd MMM yy";
    public static final String dayMonthPattern = "dd MMM";
    public static final String monthYearDisplayPattern = "MMM yyyy";
    /**
     * Day first with slashes, e.g. "05/03/2024"; slashMonthFirstPattern below writes the same day
     * as "03/05/2024".
     */
    public static final String slashDayFirstPattern = "dd/MM/yyyy";
    public static final String dashDayFirstPattern = "dd-MM-yyyy";
    public static final String slashMonthFirstPattern = "MM/dd/yyyy";
    public static final String dashMonthFirstPattern = "MM-dd-yyyy";
    public static final String time12Pattern = "hh:mm aa";
    public static final String time12ZonePattern = "hh:mm aa '('ZZZZ')'";
    /**
     * parseUtcDate and its siblings cut input at the first dot and append this, so
     * "2024-03-05T10:15:30.123Z" becomes "2024-03-05T10:15:30.000Z", and "2024-03-05T10:15:30"
     * without a fraction becomes the same text, both matching isoMillisUtcPattern.
     */
    public static final String millisUtcSuffix = ".000Z";

    public static final String agoSuffix = "ago";
    public static final String timeDatePattern = "hh:mm aa   dd MMM yyyy";
    /**
     * Zone id handed to TimeZone.getTimeZone for the UTC conversions in this class.
     */
    public static final String utcZoneId = "UTC";
    public static final String yearPattern = "yyyy";
    public static final String isoLocalPattern = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String isoDotSecondsPattern = "yyyy-MM-dd'T'HH:mm.ss'Z'";
    public static final String spacedDateTimePattern = "yyyy-MM-dd' 'HH:mm:ss";

    /**
     * No zone is set, so the digits are the device-zone wall clock; currentUtcIsoSecondsString
     * gives the UTC form.
     */
    public static String currentIsoSecondsString() {
        return new SimpleDateFormat(isoUtcPattern, Locale.US).format(new Date());
    }

    public static String currentDateTimeString() {
        return new SimpleDateFormat(dateTimePattern, Locale.US).format(new Date());
    }

    public static String currentIsoMillisString() {
        return new SimpleDateFormat(isoMillisUtcPattern, Locale.US).format(new Date());
    }

    /**
     * Same pattern as currentIsoMillisString but written in UTC, so 10:15:30.123 on a UTC+5:30
     * device comes out as "...T04:45:30.123Z".
     */
    public static String currentUtcIsoMillisString() {
        SimpleDateFormat sdf = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
        return sdf.format(new Date());
    }

    private static String currentTimePartWithOffset() {
        return new SimpleDateFormat(tTimePattern, Locale.US).format(new Date()) + currentZoneOffset();
    }

    /**
     * Only the calendar date of the argument is kept, taken in the device zone, and joined to
     * midnight and the device's offset at the moment of the call, e.g. "2024-03-05T00:00:00"
     * followed by that offset.
     */
    public static String formatStartOfDayIso(Date date) {
        return new SimpleDateFormat(datePattern, Locale.US).format(date) + "T00:00:00" + currentZoneOffset();
    }

    /**
     * Today's date in the device zone joined to 23:59:59 and the current offset; todayEndIso
     * returns this too.
     */
    public static String currentEndOfDayIso() {
        Date date = new Date();
        return new SimpleDateFormat(datePattern, Locale.US).format(date) + "T23:59:59" + currentZoneOffset();
    }

    /**
     * Like currentEndOfDayIso for a given date: its device-zone date plus "T23:59:59" plus the
     * offset in force now.
     */
    public static String endOfDayIso(Date date) {
        return new SimpleDateFormat(datePattern, Locale.US).format(date) + "T23:59:59" + currentZoneOffset();
    }

    public static String currentUtcIsoSecondsString() {
        SimpleDateFormat sdf = new SimpleDateFormat(isoUtcPattern, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Three results: -1 for null, 0 for text that does not parse, otherwise the millis of midnight
     * on that date in the device zone. The formatter is lenient and parse reads only a prefix, so
     * "2024-02-30" rolls over to 1 March and "2024-03-05T10:00" gives 5 March at midnight.
     */
    public static long parseDateToMillis(String dateString) {
        long timestamp = -1;
        try {
            if (dateString != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
                try {
                    Date date = dateFormat.parse(dateString);
                    timestamp = date.getTime();
                } catch (ParseException e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in getTimeInMilliSeconds ==>> %s ", e.getMessage());
                    }
                    timestamp = 0;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getTimeInMilliSeconds() ==>> Error : " + e.getMessage());
            }
        }
        return timestamp;
    }

    public static String formatSlashDayFirst(Date date) {
        return new SimpleDateFormat(slashDayFirstPattern, Locale.US).format(date);
    }

    public static String formatSlashMonthFirst(Date date) {
        return new SimpleDateFormat(slashMonthFirstPattern, Locale.US).format(date);
    }

    /**
     * With useQuarterList set and a non-empty list, returns the 1-based position of the first
     * entry whose startDate to endDate range, both ends included, holds today; if none holds it,
     * 1. Otherwise returns the calendar quarter of the current month. Any exception, such as an
     * entry date that will not parse, also leaves 1.
     */
    public static int getCurrentQuarter(boolean useQuarterList, List<QuartersInformation> quarters) {
        int quarter = 1;
        try {
            if (useQuarterList && quarters != null && quarters.size() > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
                // Formatting and reparsing now through datePattern drops the time of day, so today
                // compares equal to an entry date that is today.
                Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
                Iterator<QuartersInformation> iterator = quarters.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    QuartersInformation information = iterator.next();
                    position++;
                    // The after-or-equals and before-or-equals pairs make both boundary days
                    // count: with today 2024-04-01, a range starting 2024-04-01 matches.
                    if ((currentDate.after(dateFormat.parse(information.startDate))
                            || currentDate.equals(dateFormat.parse(information.startDate)))
                            && (currentDate.before(dateFormat.parse(information.endDate))
                            || currentDate.equals(dateFormat.parse(information.endDate)))) {
                        return position;
                    }
                }
                return quarter;
            }
            // Calendar quarter derived from the current month
            quarter = (Integer.parseInt(formatNow(monthPattern)) - 1) / 3 + 1;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in getCurrentQuarter::" + e.getMessage());
            }
        }
        return quarter;
    }

    /**
     * True when now is at or before the instant the text names, read as UTC with
     * isoMillisUtcPattern; false for null, for text without the .SSS and Z parts, or once the
     * instant has passed.
     */
    public static boolean isCurrentTimeBefore(String eventDate) {
        if (eventDate == null) return false;
        boolean isEventStarted = false;
        try {
            SimpleDateFormat eventDateFormat = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
            eventDateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date date = eventDateFormat.parse(eventDate);
            long eventTimeMillis = date.getTime();
            // At exactly the instant, the result is still true.
            if (System.currentTimeMillis() <= eventTimeMillis) {
                isEventStarted = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isCurrentDateTimeLessThan ==>> %s ", e.getMessage());
            }
        }
        return isEventStarted;
    }

    /**
     * Reads a "yyyy-MM-dd" date as midnight in the device zone; text that fails to parse gives 0.
     * Unlike parseDateToMillis, only ParseException is caught.
     */
    public static long getMillisFromEndDate(String endDate) {
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
        try {
            Date mDate = sdf.parse(endDate);
            millis = mDate.getTime();
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getMillisecondFromEndDate ==>> %s ", e.getMessage());
            }
        }
        return millis;
    }

    /**
     * The current UTC time as "yyyy-MM-dd HH:mm:ss", with no zone marker in the text.
     */
    public static String currentUtcDateTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateTimePattern, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" text in the given zone, UTC when it is null, and rewrites it
     * with DateFormat.getDateTimeInstance, which uses the device's default locale, style and zone.
     * Any failure gives an empty string.
     */
    public static String convertToLocalDateTime(String time, TimeZone timeZone) {
        String convertedDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimePattern, Locale.US);
            if (timeZone != null) {
                dateFormat.setTimeZone(timeZone);
            } else {
                dateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            }
            Date date = dateFormat.parse(time);
            // The output shape follows the device locale, so callers cannot rely on a fixed
            // pattern here.
            DateFormat newDateFormat = DateFormat.getDateTimeInstance();
            convertedDate = newDateFormat.format(date);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertDate ==>> %s ", e.getMessage());
            }
        }
        return convertedDate;
    }

    /**
     * Steps back one calendar day on a device-zone calendar, keeping the time of day, and writes
     * the result as a UTC millisecond timestamp through convertMillisToIso; returns null only if
     * that step throws.
     */
    public static String previousDayUtcIsoMillis() {
        String prevDate = null;
        Calendar cal = new GregorianCalendar();
        try {
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -1);
            prevDate = convertMillisToIso(cal.getTimeInMillis());
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUtcPreviousDateTime :%s", e.getMessage());
            }
        }
        return prevDate;
    }

    public static int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Reads a millisecond UTC timestamp through parseUtcDate and writes it in the device zone as
     * "hh:mm aa   dd MMM yyyy" followed by a space and the initials from timeZoneShortName. With
     * the device at UTC+5:30, "2024-03-05T10:15:30.123Z" gives "03:45 PM   05 Mar 2024 " plus the
     * initials. A failure, including unparseable text, ends in the catch and returns null.
     */
    public static String getNotificationTimestamp(String dateAsString) {
        try {
            final Date date = parseUtcDate(dateAsString, isoMillisUtcPattern);
            SimpleDateFormat formatter = new SimpleDateFormat(timeDatePattern, Locale.US);
            final TimeZone defZone = TimeZone.getDefault();
            formatter.setTimeZone(defZone);
            String dateFormatted = formatter.format(date);
            return dateFormatted.concat(" " + timeZoneShortName());
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside getNotificationTimeStampFormat() -> Error : " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Device-zone date as "dd MMM yyyy", e.g. "05 Mar 2024"; toDisplayDate below produces the same
     * text.
     */
    public static String formatDisplayDate(Date d) {
        return new SimpleDateFormat(displayDatePattern, Locale.US).format(d);
    }

    public static String toDisplayDate(Date date) {
        return new SimpleDateFormat(displayDatePattern, Locale.US).format(date);
    }

    /**
     * Reads "dd MMM yyyy, hh:mm  aa" text in the device zone and returns its epoch millis; null or
     * unparseable text gives 0. The Calendar step returns the same instant it was given.
     */
    public static long parseDisplayMillis(String dateString) {
        long timeInMillis = 0;
        if (dateString != null) {
            try {
                Date date = new SimpleDateFormat(displayDateTimePattern, Locale.US).parse(dateString);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                timeInMillis = cal.getTimeInMillis();
                return timeInMillis;
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in addAnHourInGivenDate : %s ", e.getMessage());
                }
            }
        }
        return timeInMillis;
    }

    /**
     * True only when now is strictly after the instant, with the text read as UTC through
     * parseUtcDate, so the pattern must accept the ".000Z" tail or stop before it. A null from
     * parseUtcDate makes setTime throw, which the catch turns into false.
     */
    public static boolean isPastDateTime(String strTime, String simpleDateTimePattern) {
        try {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(parseUtcDate(strTime, simpleDateTimePattern));
            Date date1 = startCal.getTime();
            Date currentDate = new Date();
            return currentDate.after(date1);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in checkPastDateTime ==>> %s ", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Reads oldDateVal as UTC through parseUtcDate and writes the same instant with newPattern in
     * the zone zoneId names; an id TimeZone.getTimeZone does not recognise yields GMT. For example
     * "2024-03-05T20:00:00.000Z" with isoMillisUtcPattern, displayDatePattern and "UTC" gives "05
     * Mar 2024". A null among the first three arguments, or any failure, gives an empty string.
     */
    public static String reformatDateInZone(String oldDateVal, String oldPattern, String newPattern, String zoneId) {
        String finalVal = "";
        if (oldDateVal != null && oldPattern != null && newPattern != null) {
            try {
                // parseUtcDate appends ".000Z", and parse only needs a matching prefix, so a
                // shorter pattern such as datePattern still reads the extended text.
                Date date = parseUtcDate(oldDateVal, oldPattern);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                Date time = c.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat(newPattern, Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone(zoneId));
                finalVal = sdf.format(time);
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getDateInRequiredFormatForLiveEvent : %s", e.getMessage());
                }
            }
        }
        return finalVal;
    }

    /**
     * Parses and formats in the device zone, so the wall-clock fields carry over unchanged:
     * "2024-03-05" from datePattern to monthShortPattern gives "Mar". Any null argument or failure
     * gives an empty string.
     */
    public static String reformatDate(String oldDateVal, String oldPattern, String newPattern) {
        String finalVal = "";
        if (oldDateVal != null && oldPattern != null && newPattern != null) {
            try {
                SimpleDateFormat psf = new SimpleDateFormat(oldPattern, Locale.US);
                Date date = psf.parse(oldDateVal);
                SimpleDateFormat ppf = new SimpleDateFormat(newPattern, Locale.US);
                finalVal = ppf.format(date);
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getDateInRequiredFormatForLiveEvent : %s", e.getMessage());
                }
            }
        }
        return finalVal;
    }

    /**
     * Reads the start as a date and time and the last registration day as a date alone, at
     * midnight, both in the zone timeZoneId names. True only when that midnight is strictly later
     * than the start: with start "05 Mar 2024, 10:00  AM", a last date of "05 Mar 2024" gives
     * false and "06 Mar 2024" gives true. Null arguments or parse failures give false.
     */
    public static boolean isRegistrationDateAfterStart(String courseStartDate, String courseLastRegDate, String timeZoneId) {
        boolean isLastDateGreater = false;
        if (courseStartDate != null && courseLastRegDate != null) {
            try {
                // Start Date Format
                SimpleDateFormat startDateFormat = new SimpleDateFormat(displayDateTimePattern, Locale.US);
                startDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                Date startDate = startDateFormat.parse(courseStartDate);
                // Last Date Format
                SimpleDateFormat lastDateFormat = new SimpleDateFormat(displayDatePattern, Locale.US);
                lastDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                Date lastDate = lastDateFormat.parse(courseLastRegDate);
                // Check last date greater than start date
                if (lastDate.getTime() > startDate.getTime()) {
                    isLastDateGreater = true;
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isCloseRegistrationDateGreaterThanStartDate : %s", e.getMessage());
                }
            }
        }
        return isLastDateGreater;
    }

    /**
     * Reads text such as "Mar 05, 2024" as midnight in the device zone; a ParseException gives 0.
     */
    public static long getMillisFromDueDate(String dueDate) {
        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        try {
            Date mDate = sdf.parse(dueDate);
            millis = mDate.getTime();
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getMillisecondFromDueDate ==>> %s ", e.getMessage());
            }
        }
        return millis;
    }

    /**
     * Reads the text in the device zone through parseDateInDefaultZone and writes it in the same
     * zone, so its wall-clock date is kept: "2024-03-05T23:30:00.000Z" with isoMillisUtcPattern
     * gives "05 Mar, 2024" whatever the device zone. Any failure, including null, gives an empty
     * string.
     */
    public static String formatDisplayDateCommaLocal(String eventDate, String simpleDateTimePattern) {
        try {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(parseDateInDefaultZone(eventDate, simpleDateTimePattern));
            Date date = startCal.getTime();
            SimpleDateFormat initialFormat = new SimpleDateFormat(displayDateCommaPattern, Locale.US);
            initialFormat.setTimeZone(TimeZone.getDefault());
            return initialFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a Calendar holding the instant read as UTC through parseUtcDate, with its zone
     * switched to timeZoneId so its get calls report fields there; e.g. 20:00 UTC read in a
     * UTC+5:30 zone reports HOUR_OF_DAY 1 on the next day. Null text or pattern, or a parse
     * failure, gives null.
     */
    public static Calendar parseCalendarInZone(String oldDateVal, String oldPattern, String timeZoneId) {
        Calendar c = null;
        if (oldDateVal != null && oldPattern != null) {
            try {
                Date date = parseUtcDate(oldDateVal, oldPattern);
                c = Calendar.getInstance();
                c.setTime(date);
                c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getDateInRequiredFormatForLiveEvent : %s", e.getMessage());
                }
                c = null;
            }
        }
        return c;
    }

    /**
     * Milliseconds from now until the due instant, both taken in UTC with isoMillisUtcPattern:
     * positive while due, negative after. Due "2024-03-05T10:00:00.000Z" checked at 09:59:00 UTC
     * gives 60000. Text for which PresentationUtility.hasText returns false, or that does not
     * parse, gives 0.
     */
    public static long differenceFromNowMillis(String dueDateStr) {
        long differenceMillis = 0;
        try {
            if (PresentationUtility.hasText(dueDateStr)) {
                // Get In given Date Format And Covert into UTC Time and Get currentTime in UTC Time Zone
                SimpleDateFormat dateFormat = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                // Round-tripping now through the millisecond pattern keeps it to the millisecond,
                // so this equals the current instant.
                Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
                Date dueDate = dateFormat.parse(dueDateStr);

                // Conversion Logic
                long dueMillis = dueDate.getTime();
                long nowMillis = currentDate.getTime();
                differenceMillis = dueMillis - nowMillis;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDateTimeDifferenceBtnDates :" + e.getMessage());
            }
        }
        return differenceMillis;
    }

    /**
     * Moves now forward to the next :00 or :30 minute mark, keeping seconds, and writes it in
     * timeZoneId's zone with displayDateTimePattern. At 10:07:42 the remainder is 7, so 23 minutes
     * are added, giving 10:30:42; at exactly 10:30 a full 30 minutes are added, giving 11:00.
     */
    public static String formatNextHalfHour(String timeZoneId) {
        final Date date = new Date(); //current time
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int minute = cal.get(Calendar.MINUTE);
        int min = (minute) % 30;
        cal.add(Calendar.MINUTE, 30 - min);
        final Date next = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(displayDateTimePattern, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return formatter.format(next);
    }

    /**
     * Now plus ten minutes, as displayDateTimePattern text in the zone timeZoneId names;
     * formatTenMinutesAhead returns the same.
     */
    public static String formatTenMinutesFromNow(String timeZoneId) {
        final Date date = new Date();
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, 10);
        final Date next = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(displayDateTimePattern, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return formatter.format(next);
    }

    /**
     * Both formatters use the device's default locale and zone, so the date part passes through
     * unchanged: "2024-03-05T23:30:00.000Z" gives "05 Mar 2024" under an English locale. A failure
     * gives null.
     */
    public static String formatProjectSubmissionDate(String dateAsString) {
        String projectSubmissionDate = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(isoMillisUtcPattern);
            Date instance = simpleDateFormat.parse(dateAsString);
            SimpleDateFormat sdfOut = new SimpleDateFormat(displayDatePattern);
            projectSubmissionDate = sdfOut.format(instance);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDateForProjectSubmission :" + e.getMessage());
            }
        }
        return projectSubmissionDate;
    }

    /**
     * Parsing with yyyy reads the leading digits up to the first non-digit, so
     * "2023-11-02T10:00:00.000Z" gives 2023. On any failure the current year is returned instead.
     */
    public static int parseYear(String currentTime) {
        int year = 0;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(yearPattern);
            year = Integer.parseInt(dateFormat.format(dateFormat.parse(currentTime)));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getYearFromStringDate ==>> %s ", e.getMessage());
            }
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        return year;
    }

    /**
     * The year of a millisecond timestamp as text, e.g. "2023" for "2023-11-02T10:00:00.000Z";
     * null input or a parse failure gives null. Both formatters use the device locale and zone.
     */
    public static String getYearFromTimestamp(String timestamp) {
        if (timestamp != null) {
            try {
                SimpleDateFormat parseFormat = new SimpleDateFormat(isoMillisUtcPattern);
                return new SimpleDateFormat(yearPattern).format(parseFormat.parse(timestamp));
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getYearFromTimeStamp :" + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Seven calendar days before now, as "MM/dd/yyyy" in the device zone; null only if an
     * exception is thrown.
     */
    public static String getLastWeekDate() {
        String lastWeekDate = null;
        try {
            Date lastWeekDateValue = daysAgo(7);
            lastWeekDate = formatDate(lastWeekDateValue, slashMonthFirstPattern);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLastWeekDateFromCurrentData :%s", e.getMessage());
            }
        }
        return lastWeekDate;
    }

    /**
     * One month back on a device-zone calendar; Calendar.add clamps the day to the shorter month,
     * so 31 Mar 2024 gives "02/29/2024". Null only if an exception is thrown.
     */
    public static String getPreviousMonthDate() {
        String previousDate = null;
        try {
            Calendar cal = new GregorianCalendar();
            cal.setTime(new Date());
            cal.add(Calendar.MONTH, -1);
            previousDate = formatDate(cal.getTime(), slashMonthFirstPattern);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getPreviousMonthFromCurrentData :%s", e.getMessage());
            }
        }
        return previousDate;
    }

    /**
     * A pattern SimpleDateFormat rejects, or a null date, ends in the catch and yields an empty
     * string instead of an exception.
     */
    public static String formatDate(Date date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in dateToStringWithPattern :%s", e.getMessage());
            }
            return "";
        }
    }

    /**
     * Epoch millis to a UTC millisecond timestamp: 0 gives "1970-01-01T00:00:00.000Z". An empty
     * string is the failure result.
     */
    public static String convertMillisToIso(long millis) {
        String dateToStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            dateToStr = format.format(new Date(millis));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertMillisToDate ==>> %s ", e.getMessage());
            }
        }
        return dateToStr;
    }

    /**
     * Normalises the text the same way parseUtcDate does, reads it as UTC with the given pattern
     * and hands the epoch millis to TimeAgo.getTimeAgo for the returned text. If parsing fails
     * after the rewrite, the rewritten string, with ".000Z" appended, is returned instead; null
     * stays null.
     */
    public static String getTimeAgo(Context context, String strDate, String simpleDateFormat) {
        try {
            if (strDate != null) {
                strDate = strDate.split(Pattern.quote("."))[0];
                strDate += millisUtcSuffix;
                SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat, Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date date = sdf.parse(strDate);
                strDate = TimeAgo.getTimeAgo(context, date.getTime());
                return strDate;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in timeAgo " + e.getMessage());
            }
        }
        return strDate;
    }

    /**
     * Now in the device zone with any pattern; getCurrentQuarter reads the month number through
     * it.
     */
    public static String formatNow(String newPattern) {
        SimpleDateFormat cdf = new SimpleDateFormat(newPattern, Locale.US);
        return cdf.format(new Date());
    }

    /**
     * Today as "dd/MM/yyyy" in the device zone.
     */
    public static String currentSlashDayFirst() {
        return new SimpleDateFormat(slashDayFirstPattern, Locale.US).format(new Date());
    }

    public static long nowMillis() {
        long nowTimeMillis = 0;
        try {
            nowTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCurrentTimeMillis ==>> %s", e.getMessage());
            }
        }
        return nowTimeMillis;
    }

    /**
     * The result is in milliseconds: the time elapsed since the instant, after cutting the
     * fraction and appending ".000Z" as parseUtcDate does. For "2024-03-05T10:00:00.987Z" checked
     * at 10:01:30 UTC this is 90000, since the fraction is dropped rather than rounded. Null or
     * unparseable text gives 0.
     */
    public static long secondsSinceIsoDate(String strDate) {
        long timeAgoInMillis = 0;
        try {
            if (strDate != null) {
                strDate = strDate.split(Pattern.quote("."))[0];
                strDate += millisUtcSuffix;
                SimpleDateFormat sdf = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date date = sdf.parse(strDate);
                timeAgoInMillis = elapsedMillisSince(date.getTime());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in calculateTillDateInSeconds " + e.getMessage());
            }
        }
        return timeAgoInMillis;
    }

    /**
     * Now minus the given epoch millis: positive for past times, negative for future ones.
     */
    public static long elapsedMillisSince(long time) {
        long timeDiff = 0;
        try {
            timeDiff = System.currentTimeMillis() - time;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in calculateTimeAgo : %s", e.getMessage());
            }
        }
        return timeDiff;
    }

    /**
     * 12-hour "hh:mm aa" text to 24-hour "HH:mm", e.g. "02:30 PM" gives "14:30" and "12:05 AM"
     * gives "00:05". Null or unparseable text gives an empty string.
     */
    public static String convertTo24Hour(String time) {
        String timeIn24 = "";
        if (time != null) {
            try {
                SimpleDateFormat displayFormat = new SimpleDateFormat(time12Pattern, Locale.US);
                SimpleDateFormat parseFormat = new SimpleDateFormat(time24Pattern, Locale.US);
                Date date = displayFormat.parse(time);
                timeIn24 = parseFormat.format(date);
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in convertTimeTo24HoursFormat : %s", e.getMessage());
                }
            }
        }
        return timeIn24;
    }

    /**
     * Parses and formats with the same pattern in the device zone, adding millis in between:
     * "2024-03-05 10:00:00" with 3600000 and dateTimePattern gives "2024-03-05 11:00:00". Null or
     * unparseable text gives an empty string.
     */
    public static String addMillisToDate(String date, long millis, String pattern) {
        String finalVal = "";
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
                Date parsedDate = sdf.parse(date);
                parsedDate.setTime(parsedDate.getTime() + millis);
                finalVal = sdf.format(parsedDate);
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in addAnHourInGivenDate : %s", e.getMessage());
                }
            }
        }
        return finalVal;
    }

    /**
     * The device zone's UTC offset at the current moment, in the five-letter Z form; the ISO
     * builders append it after their fixed times.
     */
    private static String currentZoneOffset() {
        final TimeZone defTz = TimeZone.getDefault();
        final Calendar calGmt = Calendar.getInstance(defTz, Locale.US);
        Date defDate = calGmt.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("ZZZZZ", Locale.US);
        return formatter.format(defDate);
    }

    /**
     * Initials of the device zone's long display name in the default locale, one letter per
     * space-separated word: a name such as "Pacific Standard Time" gives "PST". A double space
     * leaves an empty word whose charAt(0) throws, which the catch turns into an empty string.
     */
    public static String timeZoneShortName() {
        String shortName = "";
        try {
            final TimeZone defTz = TimeZone.getDefault();
            String displayNameWithTZ = defTz.getDisplayName();
            String[] splitted = displayNameWithTZ.split(" ");
            if (splitted.length > 0) {
                StringBuilder buffer = new StringBuilder();
                for (String s : splitted) {
                    buffer.append(s.charAt(0));
                }
                shortName = buffer.toString();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTimeZoneShortName :" + e.getMessage());
            }
        }
        return shortName;
    }

    /**
     * Reads the event text in timeZoneId's zone and returns true only once now is strictly after
     * that instant; null or unparseable text gives false. Setting the Calendar's zone does not
     * change the instant it hands back, so the comparison is now against the event instant.
     */
    public static boolean isLiveEventPassed(String eventDate, String simpleDateTimePattern, String timeZoneId) {
        boolean isEventStarted = false;

        if (eventDate != null) {
            try {
                SimpleDateFormat eventDateFormat = new SimpleDateFormat(simpleDateTimePattern, Locale.US);
                eventDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                Date date = eventDateFormat.parse(eventDate);
                Date currentDate = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                calendar.setTime(currentDate);
                if (calendar.getTime().getTime() > date.getTime()) {
                    isEventStarted = true;
                }

            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isDatePassedForLiveEvent : %s", e.getMessage());
                }
            }
        }
        return isEventStarted;
    }

    /**
     * Reads the text as UTC, then writes and reads it again in timeZoneId's zone; with a pattern
     * that keeps every field down to the second, that round trip returns the same instant, so the
     * result is whether now is strictly past the text taken as UTC. Null or unparseable text gives
     * false.
     */
    public static boolean isLiveEventPassedAtZone(String eventDate, String simpleDateTimePattern, String timeZoneId) {
        boolean isEventStarted = false;

        if (eventDate != null) {
            try {
                SimpleDateFormat eventDateFormat = new SimpleDateFormat(simpleDateTimePattern, Locale.US);
                eventDateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date oldDate = eventDateFormat.parse(eventDate);
                eventDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                String newDateStr = eventDateFormat.format(oldDate);
                Date newDate = eventDateFormat.parse(newDateStr);
                if (System.currentTimeMillis() > newDate.getTime()) {
                    isEventStarted = true;
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isDatePassedForLiveEvent : %s", e.getMessage());
                }
            }
        }
        return isEventStarted;
    }

    /**
     * Cuts the text at its first dot, appends ".000Z" and parses it as UTC with the given pattern:
     * "2024-03-05T10:15:30.123Z" becomes "2024-03-05T10:15:30.000Z", read as 10:15:30 UTC.
     * Everything after the first dot is dropped, including any offset, while text without a dot
     * keeps its own tail, so "2024-03-05T10:15:30+05:30" fails isoMillisUtcPattern. Null text or a
     * ParseException gives null.
     */
    public static Date parseUtcDate(String strTime, String simpleDateTimePattern) {
        java.util.Date date = null;
        try {
            if (strTime != null) {
                strTime = strTime.split(Pattern.quote("."))[0];
                strTime += millisUtcSuffix;
                SimpleDateFormat sdf = new SimpleDateFormat(simpleDateTimePattern, Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                date = sdf.parse(strTime);
            }
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDateObjectFromString ==>> %s ", e.getMessage());
            }
        }
        return date;
    }

    /**
     * Same normalisation as parseUtcDate, but parsed in the device zone, so the literal Z is
     * ignored and the digits are taken as local wall-clock time.
     */
    public static Date parseDateInDefaultZone(String strTime, String simpleDateTimePattern) {
        Date date = null;
        try {
            if (strTime != null) {
                strTime = strTime.split(Pattern.quote("."))[0];
                strTime += millisUtcSuffix;
                SimpleDateFormat sdf = new SimpleDateFormat(simpleDateTimePattern, Locale.US);
                sdf.setTimeZone(TimeZone.getDefault());
                date = sdf.parse(strTime);
            }
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDateDefaultTimeZone ==>> %s ", e.getMessage());
            }
        }
        return date;
    }

    /**
     * Whole days between now and eventTime, in either direction: both are written and reread in
     * UTC to the second, the difference is divided by one day in milliseconds with truncation, and
     * the sign is dropped. An event 36 hours ahead or 36 hours behind gives 1; under 24 hours
     * gives 0.
     */
    public static long dayDifferenceFromNow(long eventTime) {
        long daysDiff = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimePattern, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
            Date newEventDate = dateFormat.parse(dateFormat.format(new Date(eventTime)));
            long diff = newEventDate.getTime() - currentDate.getTime();
            // The int product 86,400,000 fits in int range before it is widened to long.
            long milliSecondsInDay = 1000 * 60 * 60 * 24;
            daysDiff = Math.abs(diff / (milliSecondsInDay));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDateDifference ==>> %s ", e.getMessage());
            }
        }
        return daysDiff;
    }

    /**
     * True only once now is strictly past the UTC millisecond timestamp; null or unparseable text
     * gives false.
     */
    public static boolean isDatePassed(String strTime) {
        boolean mIsDatePassed = false;
        try {
            if (strTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date d = sdf.parse(strTime);
                if (System.currentTimeMillis() > d.getTime()) {
                    mIsDatePassed = true;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isDatePassed ==>> %s ", e.getMessage());
            }
        }
        return mIsDatePassed;
    }

    /**
     * Compares only the day-of-month numbers in the device zone, so 5 Mar and 5 Apr count as the
     * same; a lastReminderTimeMillis of 0 gives false without comparing.
     */
    public static boolean isSameDayOfMonth(long previousTime, long lastReminderTimeMillis) {
        boolean isSameDayPeriod = false;
        if (lastReminderTimeMillis != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(previousTime);
            int previousDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTimeInMillis(lastReminderTimeMillis);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            isSameDayPeriod = previousDay == currentDay;
        }
        return isSameDayPeriod;
    }

    /**
     * "first_date", in any letter case, gives 1 January of the year and any other value, null
     * included, gives 31 December, both as "dd/MM/yyyy": 2024 yields "01/01/2024" or "31/12/2024".
     * The calendar starts from now, but only the date fields reach the output.
     */
    public static String getYearBoundaryDate(int boundaryYear, String boundaryType) {
        SimpleDateFormat dateFormat;
        String dueDate = "";
        dateFormat = new SimpleDateFormat(slashDayFirstPattern, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, boundaryYear);
        if ("first_date".equalsIgnoreCase(boundaryType)) {
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            dueDate = dateFormat.format(calendar.getTime());
        } else {
            calendar.set(Calendar.MONTH, 11);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
            dueDate = dateFormat.format(calendar.getTime());
        }
        return dueDate;
    }

    /**
     * Tries each known pattern in turn and formats the first date that parses.
     *
     * @param courseDate : date string in one of the known patterns
     * @return : formatted date, or an empty string if no pattern matches
     */
    public static String formatCourseDate(String courseDate, TimeZone timeZone, boolean isAlias) {
        try {
            // Order matters: the loop returns on the first pattern that parses, and parse accepts
            // a matching prefix, so a new pattern must go where no earlier one can claim its
            // inputs.
            List<SimpleDateFormat> list = new ArrayList<>();
            list.add(new SimpleDateFormat(displayDateTimePattern, Locale.US));
            list.add(new SimpleDateFormat(isoMillisUtcPattern, Locale.US));
            list.add(new SimpleDateFormat(calendarEventPattern, Locale.US));
            list.add(new SimpleDateFormat(isoUtcPattern, Locale.US));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                list.add(new SimpleDateFormat(isoOffsetPattern, Locale.US));
            }
            // The Z letter reads the offset written in the text, which takes precedence over the
            // zone set on the formatter below.
            list.add(new SimpleDateFormat(dateTimeZonePattern, Locale.US));
            list.add(new SimpleDateFormat(dateTimePattern, Locale.US));
            list.add(new SimpleDateFormat(isoLocalPattern, Locale.US));
            list.add(new SimpleDateFormat(isoDotSecondsPattern, Locale.US));
            list.add(new SimpleDateFormat(spacedDateTimePattern, Locale.US));
            list.add(new SimpleDateFormat("MM-dd-yyyy", Locale.US));

            for (SimpleDateFormat sdf : list) {
                try {
                    // Patterns without zone fields read the text in timeZone, or in UTC when it is
                    // null; the result is then written in the device zone by formatDisplayDate or
                    // formatSlashDayFirst.
                    if (timeZone != null) {
                        sdf.setTimeZone(timeZone);
                    } else {
                        sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                    }
                    Date parsedDate = sdf.parse(courseDate);
                    // isAlias picks "05 Mar 2024" style; otherwise "05/03/2024".
                    return isAlias ? formatDisplayDate(parsedDate) : formatSlashDayFirst(parsedDate);
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in convertDateForCourse ==>> " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertDateForCourse ==>> " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Reads "yyyy-MM-dd'T'HH:mm:ss" text in the event's zone and writes its date as "dd MMM yyyy"
     * in the device zone, so the day can change: "2024-03-05T23:30:00" in "UTC" shown at UTC+5:30
     * gives "06 Mar 2024". Both formatters use the device locale, and the error is logged whether
     * or not EdDataConstant.enableFlag is set. Failure gives an empty string.
     */
    public static String formatCourseEventDate(String startDate, String timeZoneId) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            Date date = formatter.parse(startDate);
            SimpleDateFormat mFormatter = new SimpleDateFormat("dd MMM yyyy");
            final TimeZone defTz = TimeZone.getDefault();
            mFormatter.setTimeZone(defTz);
            return mFormatter.format(date);

        } catch (Exception e) {
            Timber.e("Exception inside getMKPCourseEventTime() ==> Error : " + e.getMessage());
        }
        return "";
    }

    /**
     * Same conversion as formatCourseEventDate, writing the device-zone time as "hh:mm aa"
     * followed by the zone in parentheses; "2024-03-05T23:30:00" in "UTC" at UTC+5:30 gives a time
     * of 05:00 AM. Failure gives an empty string.
     */
    public static String formatCourseEventTime(String startDate, String timeZoneId) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            Date date = formatter.parse(startDate);
            SimpleDateFormat mFormatter = new SimpleDateFormat(time12ZonePattern);
            final TimeZone defTz = TimeZone.getDefault();
            mFormatter.setTimeZone(defTz);
            return mFormatter.format(date);

        } catch (Exception e) {
            Timber.e("Exception inside getMKPCourseEventTime() ==> Error : " + e.getMessage());
        }
        return "";
    }

    /**
     * True while now is at or before the UTC millisecond end time. A parse failure, null included,
     * also gives true, unlike the other checks here, which fall back to false.
     */
    public static boolean isCourseEndDateNotPassed(String courseEndDate) {
        boolean isEndDateNotPassed = false;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date date = formatter.parse(courseEndDate);
            if (System.currentTimeMillis() <= date.getTime()) {
                isEndDateNotPassed = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in compareCourseEndDateTime ==>> %s ", e.getMessage());
            }
            isEndDateNotPassed = true;
        }
        return isEndDateNotPassed;
    }

    /**
     * Date-only check that today, in the device zone, is on or before a "yyyy-MM-dd" date: with
     * today 2024-03-05, "2024-03-05" and "2024-03-06" give true and "2024-03-04" false. Null or
     * unparseable text gives false.
     */
    public static boolean isTodayOrBefore(String compDateString) {
        boolean isLessThanOrSame = false;
        try {
            if (compDateString != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
                Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
                Date registrationDate = new SimpleDateFormat(datePattern, Locale.US).parse(compDateString);
                if (currentDate != null && registrationDate != null)
                    if (currentDate.equals(registrationDate) || currentDate.before(registrationDate)) {
                        isLessThanOrSame = true;
                    }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in compareRegistrationDate ==>> %s ", e.getMessage());
            }
        }
        return isLessThanOrSame;
    }

    /**
     * Reads a "MM-dd-yyyy" date and returns true when it is today or up to six days ahead,
     * counting whole days from today's midnight. With today 5 Mar 2024, "03-11-2024" is 6 days
     * ahead and gives true, "03-12-2024" is 7 and gives false; past dates and parse failures give
     * false.
     */
    public static boolean isRegisteredWithinWeek(String compDateString) {
        boolean isWithinWeek = false;
        try {
            if (compDateString != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
                Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
                Date registrationDate = new SimpleDateFormat(dashMonthFirstPattern, Locale.US).parse(compDateString);
                if (currentDate != null && registrationDate != null)
                    if ((currentDate.equals(registrationDate) || currentDate.before(registrationDate))) {
                        long days = (registrationDate.getTime() - currentDate.getTime()) / (1000L * 60L * 60L * 24L);
                        if (days < 7) {
                            isWithinWeek = true;
                        }
                    }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in compareRegistrationDate ==>> %s ", e.getMessage());
            }
        }
        return isWithinWeek;
    }

    /**
     * Reads the text as UTC with the given pattern and returns true only when that instant is
     * strictly before now; failures give false.
     */
    public static boolean isDateBeforeNow(String eventTime, String simpleDateTimePattern) {
        boolean isDateSmall = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(simpleDateTimePattern, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date date = dateFormat.parse(eventTime);
            Date currentTime = new Date();
            if (date.before(currentTime)) {
                isDateSmall = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDueDate ==>> %s ", e.getMessage());
            }
        }
        return isDateSmall;
    }

    /**
     * Reads a UTC millisecond timestamp and writes it compactly as "yyyyMMdd'T'HHmmss" in the
     * device zone; at UTC+5:30, "2024-03-05T10:15:30.000Z" gives "20240305T154530". Failure gives
     * an empty string.
     */
    public static String toCalendarEventDate(String dateAsString) {
        try {
            SimpleDateFormat parseFormat = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
            parseFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date parsedDate = parseFormat.parse(dateAsString);        // input & parse
            SimpleDateFormat displayFormat = new SimpleDateFormat(calendarEventPattern, Locale.US);
            return displayFormat.format(parsedDate); // output
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertDateForCalendarEvent ==>> %s ", e.getMessage());
            }
        }
        return "";
    }

    /**
     * Epoch millis of a UTC millisecond timestamp; null or unparseable text gives 0.
     */
    public static long parseIsoMillis(String endDate) {
        long timeMillis = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date date = dateFormat.parse(endDate);
            timeMillis = date.getTime();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAMAEndTimeForCalendar ==>> %s ", e.getMessage());
            }
        }
        return timeMillis;
    }

    /**
     * Day of month from "dd MMM yyyy" text: "05 Mar 2024" gives "05". A parse failure gives an
     * empty string.
     */
    public static String getDayOfMonth(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat(displayDatePattern, Locale.US);
        try {
            Date dt = formatter.parse(date);
            SimpleDateFormat day = new SimpleDateFormat(dayPattern);

            return day.format(dt);
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                e.printStackTrace();
            }

            return "";
        }
    }

    public static String currentDisplayDate() {
        return new SimpleDateFormat(displayDatePattern, Locale.US).format(new Date());
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as UTC through parseUtcDate and writes displayDateTimePattern in
     * the device zone: "2024-03-05 10:00:00" at UTC+5:30 gives "05 Mar 2024, 03:30  PM".
     */
    public static String formatDateTimeDisplay(String sourceDate) {
        return formatDisplayDateTime(sourceDate, dateTimePattern);
    }

    /**
     * Builds the picked moment in the device zone from picker fields, month 0-based and seconds 0,
     * and returns true when it is now or later; month 2 with day 5 means 5 March.
     */
    public static boolean isNowOrBefore(int year, int month, int dayOfMth, int hour24, int minute) {
        boolean valid = false;
        GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMth, hour24, minute);
        Date selected = new Date(calendar.getTimeInMillis());
        Date current = new Date();
        if (!current.after(selected)) {
            valid = true;
        }
        return valid;
    }

    /**
     * 600000 ms is ten minutes: true when the picked device-zone moment, month 0-based, is at
     * least ten minutes after now, so picking 10:10 at 10:00:30 gives false.
     */
    public static boolean isTenMinutesAheadFromFields(int year, int month, int dayOfMth, int hour24, int minute) {
        GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMth, hour24, minute);
        Date selected = new Date(calendar.getTimeInMillis());
        final long minFromNow = 600000L;
        Date enabledDate = new Date();
        enabledDate.setTime(enabledDate.getTime() + minFromNow);
        long difference = selected.getTime() - enabledDate.getTime();
        return difference >= 0;
    }

    /**
     * String form of the ten-minute check, parsed in the device zone; the parameter
     * dateTimePattern hides the class constant of the same name, so the caller's pattern is used.
     * Parse failures give false.
     */
    public static boolean isTenMinutesAheadOfString(String sourceDateTime, String dateTimePattern) {
        boolean isValid = false;
        try {
            Date selectedDate = new SimpleDateFormat(dateTimePattern, Locale.US).parse(sourceDateTime);
            final long minFromNow = 600000L;
            Date enabledDate = new Date();
            enabledDate.setTime(enabledDate.getTime() + minFromNow);
            long difference = selectedDate.getTime() - enabledDate.getTime();
            isValid = difference >= 0;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addAnHourInGivenDate : %s", e.getMessage());
            }
        }
        return isValid;
    }

    /**
     * Calendar days back from now in the device zone, time of day kept; add on DAY_OF_YEAR carries
     * across year starts, so 3 days before 1 Jan 2024 is 29 Dec 2023. Null only if an exception is
     * thrown.
     */
    public static Date daysAgo(int duration) {
        Date dateFromDuration = null;
        Calendar cal = new GregorianCalendar();
        try {
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -duration);
            dateFromDuration = cal.getTime();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in minusDays :%s", e.getMessage());
            }
        }
        return dateFromDuration;
    }

    // The given date is not used; the days are counted back from now.
    public static Date minusDays(Date date, int days) {
        return daysAgo(days);
    }

    /**
     * monthNumber is a 0-based index into the default locale's month names: 0 gives "January" in
     * English, 2 gives "March".
     */
    public static String getMonthName(int monthNumber) {
        String monthName = "";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        monthName = months[monthNumber];
        return monthName;
    }

    /**
     * Ninety calendar days back from now as "dd MMM yyyy"; null if daysAgo returned null.
     */
    public static String ninetyDaysAgoDisplayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(displayDatePattern, Locale.US);
        Date ninetDaysAgo = getNinetyDaysAgo();
        return ninetDaysAgo != null ? dateFormat.format(ninetDaysAgo) : null;
    }

    /**
     * Ninety days back as the date, "T00:00:00" and the device's current offset, the same shape
     * formatStartOfDayIso builds.
     */
    public static String ninetyDaysAgoIsoStart() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
        Date ninetDaysAgo = getNinetyDaysAgo();
        return ninetDaysAgo != null ? dateFormat.format(ninetDaysAgo) + "T00:00:00" + currentZoneOffset() : null;
    }

    public static Date getNinetyDaysAgo() {
        return daysAgo(90);
    }

    /**
     * Sets the day of month to today minus offsetDays and lets the lenient calendar roll into
     * earlier months: on 3 Mar 2024 an offset of 5 gives day -2, which resolves to "27/02/2024".
     * The month set is the current one, so only the day changes.
     */
    public static String formatDaysBeforeToday(int offsetDays) {
        SimpleDateFormat sdf = new SimpleDateFormat(slashDayFirstPattern, Locale.US);
        Calendar calendar = Calendar.getInstance();
        int mm = Calendar.getInstance().get(Calendar.MONTH);
        int dd = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.MONTH, mm);
        calendar.set(Calendar.DAY_OF_MONTH, dd - offsetDays);
        return sdf.format(calendar.getTime());

    }

    /**
     * "Mar 2024" gives "Mar"; the output formatter uses the device locale. A parse failure gives
     * an empty string.
     */
    public static String getMonthNameFromYearString(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat(monthYearDisplayPattern, Locale.US);
        try {
            Date dt = formatter.parse(date);
            SimpleDateFormat month = new SimpleDateFormat(monthShortPattern);

            return month.format(dt);
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                e.printStackTrace();
            }

            return "";
        }
    }

    /**
     * "Mar 2024" gives "03/24"; a parse failure gives an empty string.
     */
    public static String formatMonthYearShort(String monthYear) {
        SimpleDateFormat formatter = new SimpleDateFormat(monthYearDisplayPattern, Locale.US);
        try {
            Date dt = formatter.parse(monthYear);
            SimpleDateFormat shortForm = new SimpleDateFormat(monthYearPattern);

            return shortForm.format(dt);
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                e.printStackTrace();
            }

            return "";
        }
    }

    /**
     * Rewrites a date from the caller's pattern to "MM/dd/yyyy" in the device zone; the
     * datePattern parameter hides the class constant. A ParseException gives an empty string.
     */
    public static String formatAsSlashMonthFirst(String answerDate, String datePattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
        String formattedDate = "";
        try {
            Date date = sdf.parse(answerDate);
            SimpleDateFormat targetDateFormat = new SimpleDateFormat(slashMonthFirstPattern, Locale.US);
            formattedDate = targetDateFormat.format(date);

        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getDueDateForAssignmentAPI ==>> %s ", e.getMessage());
            }
        }
        return formattedDate;
    }

    /**
     * Short weekday in the device locale: "05 Mar 2024" gives "Tue" in English. A parse failure
     * gives an empty string.
     */
    public static String getWeekdayAbbreviation(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat(displayDatePattern, Locale.US);
        try {
            Date dt = formatter.parse(date);
            SimpleDateFormat weekday = new SimpleDateFormat(weekdayPattern);

            return weekday.format(dt);
        } catch (ParseException e) {
            if (EdDataConstant.enableFlag) {
                e.printStackTrace();
            }

            return "";
        }
    }

    /**
     * Epoch millis as "dd MMM yy" in the device zone; 0 with the device at UTC gives "01 Jan 70".
     */
    public static String formatShortDate(long timeMillis) {
        SimpleDateFormat dateformat = new SimpleDateFormat(shortDisplayDatePattern, Locale.US);
        Date date = new Date(timeMillis);
        return dateformat.format(date);
    }

    /**
     * Reads and writes in UTC, so the fields are not shifted: "2024-03-05T23:30:00.000Z" with
     * displayDatePattern gives "05 Mar 2024". Null or a failure gives null.
     */
    public static String reformatIsoUtc(String givenDate, String reqDatePattern) {
        String reqDate = null;
        try {
            if (givenDate != null) {
                SimpleDateFormat parseFormatter = new SimpleDateFormat(isoMillisUtcPattern, Locale.US);
                parseFormatter.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date date = parseFormatter.parse(givenDate);
                SimpleDateFormat displayFormatter1 = new SimpleDateFormat(reqDatePattern, Locale.US);              //Set requested date pattern
                displayFormatter1.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                reqDate = displayFormatter1.format(date);
                return reqDate;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getRequiredDateFormatForMLP :" + e.getMessage());
            }
        }
        return reqDate;
    }

    /**
     * month is 0-based. Subtracts the birth year from this year and takes one off when today's day
     * of year is earlier than the birth date's: born 10 Jun 1990 (month 5), on 5 Mar 2024 the
     * result is 33.
     */
    public static int getAgeInYears(int year, int month, int day) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /**
     * Like formatDisplayDateCommaLocal for isoMillisUtcPattern input: read and written in the
     * device zone, so "2024-03-05T23:30:00.000Z" gives "05 Mar 2024" whatever the zone. Failure
     * gives an empty string.
     */
    public static String formatDisplayDateDefaultZone(String eventDate) {
        String firstDate = "";
        try {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(parseDateInDefaultZone(eventDate, isoMillisUtcPattern));
            Date date = startCal.getTime();
            SimpleDateFormat initialFormat = new SimpleDateFormat(displayDatePattern, Locale.US);
            initialFormat.setTimeZone(TimeZone.getDefault());
            firstDate = initialFormat.format(date);
        } catch (Exception e) {
            firstDate = "";
        }
        return firstDate;
    }

    /**
     * Joins the device-zone date of dateVal to the fixed text "T18:29:59.000Z", e.g.
     * "2024-03-05T18:29:59.000Z".
     */
    public static String istDayStartUtc(Date dateVal) {
        return new SimpleDateFormat(datePattern, Locale.US).format(dateVal) + "T18:29:59.000Z";
    }

    /**
     * Steps back 24 hours through previousDay, then joins that date to "T18:30:00.000Z". For 5 Mar
     * 2024 this gives "2024-03-04T18:30:00.000Z", so with istDayStartUtc on the same date the pair
     * spans 18:30:00 UTC the day before to 18:29:59 UTC on the day.
     */
    public static String previousDayIstStartUtc(Date dateVal) {
        Date previousDay = previousDay(dateVal);
        return new SimpleDateFormat(datePattern, Locale.US).format(previousDay) + "T18:30:00.000Z";
    }

    /**
     * Exactly 24 hours earlier, not a calendar day; the int product 86,400,000 fits before
     * widening to long.
     */
    public static Date previousDay(Date currentDate) {
        long DAY_IN_MS = 1000 * 60 * 60 * 24;
        return new Date(currentDate.getTime() - DAY_IN_MS);
    }

    /**
     * Reads the text as UTC and writes its date in the device zone, so the day can shift:
     * "2024-03-05T20:00:00.000Z" at UTC+5:30 gives "06 Mar, 2024". Any failure, including null,
     * gives an empty string.
     */
    public static String formatDisplayDateCommaUtc(String oldDate, String pattern) {
        String firstDate = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseUtcDate(oldDate, pattern));
            Date date = c.getTime();
            SimpleDateFormat initialFormat = new SimpleDateFormat(displayDateCommaPattern, Locale.US);
            initialFormat.setTimeZone(TimeZone.getDefault());
            firstDate = initialFormat.format(date);
        } catch (Exception e) {
            firstDate = "";
        }
        return firstDate;
    }

    /**
     * General form of the UTC-to-device-zone rewrite: parseUtcDate with pattern, then newPattern
     * in the device zone; any failure gives an empty string.
     */
    public static String formatLocalDate(String oldDate, String pattern, String newPattern) {
        String convertedDate = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseUtcDate(oldDate, pattern));
            Date date = c.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(newPattern, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            convertedDate = formatter.format(date);
        } catch (Exception e) {
            convertedDate = "";
        }
        return convertedDate;
    }

    /**
     * The picked date (month 0-based, as the date picker gives it) as display text, e.g.
     * "05 Mar 2024", in the zone given (the default zone for null).
     */
    public static String formatDayMonthYearInZone(int year, int month, int dayOfMonth, TimeZone timeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(displayDatePattern, Locale.US);
        TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();
        dateFormat.setTimeZone(zone);
        GregorianCalendar calendar = new GregorianCalendar(zone);
        // clear() zeroes the time fields so the calendar holds midnight of that day in the same
        // zone the formatter uses, and the picked date comes back unchanged.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * The fields are taken in the device zone and then written in timeZone, so the clock shifts
     * when the zones differ: 10:00 on 5 Mar 2024 at a UTC+5:30 device, with timeZone UTC, gives
     * "2024-03-05 04:30:00". A null timeZone keeps the device zone.
     */
    public static String formatDateTime(int year, int month, int dayOfMonth, int hourOfDay24, int minute, TimeZone timeZone) {
        String finalDate = "";
        SimpleDateFormat dateformat = new SimpleDateFormat(dateTimePattern, Locale.US);
        if (timeZone != null) {
            dateformat.setTimeZone(timeZone);
        } else {
            final TimeZone defTz = TimeZone.getDefault();
            dateformat.setTimeZone(defTz);
        }
        GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMonth, hourOfDay24, minute);
        Date date = new Date(calendar.getTimeInMillis());
        finalDate = dateformat.format(date);
        return finalDate;
    }

    /**
     * Midnight of the fields is built in the device zone and written in timeZone, so a zone behind
     * the device can show the day before: at a UTC+5:30 device, 5 Mar 2024 with timeZone UTC gives
     * "04 Mar 2024". formatDayMonthYearInZone builds the midnight in the target zone instead.
     */
    public static String formatDisplayDateFromFields(int year, int month, int dayOfMonth, TimeZone timeZone) {
        SimpleDateFormat dateformat = new SimpleDateFormat(displayDatePattern, Locale.US);
        if (timeZone != null) {
            dateformat.setTimeZone(timeZone);
        } else {
            dateformat.setTimeZone(TimeZone.getDefault());
        }
        GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMonth);
        Date date = new Date(calendar.getTimeInMillis());
        return dateformat.format(date);
    }

    /**
     * UTC text to its device-zone date as "dd MMM yyyy"; any failure gives an empty string.
     */
    public static String formatDisplayDateFromString(String oldDate, String pattern) {
        String firstDate = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseUtcDate(oldDate, pattern));
            Date date = c.getTime();
            SimpleDateFormat initialFormat = new SimpleDateFormat(displayDatePattern, Locale.US);
            initialFormat.setTimeZone(TimeZone.getDefault());
            firstDate = initialFormat.format(date);
        } catch (Exception e) {
            firstDate = "";
        }
        return firstDate;
    }

    /**
     * UTC text to displayDateTimePattern; the formatter has no zone set, so it writes in the
     * device zone. Any failure gives an empty string.
     */
    public static String formatDisplayDateTime(String oldDate, String pattern) {
        String convertedDate = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseUtcDate(oldDate, pattern));
            Date date = c.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(displayDateTimePattern, Locale.US);
            convertedDate = formatter.format(date);
        } catch (Exception e) {
            convertedDate = "";
        }
        return convertedDate;
    }

    /**
     * UTC text to its device-zone time as "hh:mm aa": "2024-03-05T10:15:30.000Z" at UTC+5:30 gives
     * "03:45 PM".
     */
    public static String formatTime12Local(String oldDate, String pattern) {
        String convertedDate = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseUtcDate(oldDate, pattern));
            Date date = c.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(time12Pattern, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            convertedDate = formatter.format(date);
        } catch (Exception e) {
            convertedDate = "";
        }
        return convertedDate;
    }

    /**
     * UTC text to its device-zone date as "dd/MM/yyyy"; any failure gives an empty string.
     */
    public static String formatSlashDayFirstLocal(String date, String pattern) {
        String firstDate = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseUtcDate(date, pattern));
            Date dateConv = c.getTime();
            SimpleDateFormat initialFormat = new SimpleDateFormat(slashDayFirstPattern, Locale.US);
            initialFormat.setTimeZone(TimeZone.getDefault());
            firstDate = initialFormat.format(dateConv);
        } catch (Exception e) {
            firstDate = "";
        }
        return firstDate;
    }

    /**
     * Null or empty text returns "" before parsing; otherwise a UTC millisecond timestamp becomes
     * its device-zone "dd MMM", e.g. "05 Mar".
     */
    public static String formatDayMonthFromIso(String date) {
        String finalDate = "";
        try {
            if (date == null || date.isEmpty()) return "";
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(parseUtcDate(date, isoMillisUtcPattern));
            Date newDate = startCal.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(dayMonthPattern, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            finalDate = formatter.format(newDate);
        } catch (Exception e) {
            finalDate = "";
        }
        return finalDate;
    }

    public static String formatSlashMonthFirstDate(Date date) {
        return formatSlashMonthFirst(date);
    }

    /** Today at 23:59:59 in the device zone, ISO with offset. */
    public static String todayEndIso() {
        return currentEndOfDayIso();
    }

    public static String getCurrentTimestamp() {
        return currentIsoMillisString();
    }

    /** The four-digit year of an ISO timestamp, or null. */
    public static String extractYearFromIso(String timestamp) {
        return getYearFromTimestamp(timestamp);
    }

    /**
     * A null date gives an empty string instead of reaching the formatter.
     */
    public static String formatMonthNameDate(Date date) {
        return date != null ? formatDisplayDate(date) : "";
    }

    public static String formatTenMinutesAhead(String timeZoneId) {
        return formatTenMinutesFromNow(timeZoneId);
    }

    /** The date that many days before the given date (before now for a null date). */
    public static Date daysAgoFromDate(Date date, int days) {
        Calendar cal = new GregorianCalendar();
        // Time of day is kept, and DAY_OF_YEAR arithmetic carries across months and years.
        cal.setTime(date != null ? date : new Date());
        cal.add(Calendar.DAY_OF_YEAR, -days);
        return cal.getTime();
    }

    public static String getCurrentDate() {
        return currentDisplayDate();
    }

    public static String getSpecificDateInReadableForm(Date date) {
        return formatDisplayDate(date);
    }

    /** Reads the value as UTC and writes it in the device zone (see reformatDateInZone). */
    public static String reformatToDefaultZone(String oldDateVal, String oldPattern, String newPattern) {
        return reformatDateInZone(oldDateVal, oldPattern, newPattern, TimeZone.getDefault().getID());
    }

    /** Chart labels of a "yyyy-MM-dd" day: short month name, short weekday, day of month. */
    public static String getMonthFromDate(String date) {
        return reformatDate(date, datePattern, monthShortPattern);
    }

    /**
     * Short weekday of a "yyyy-MM-dd" day in English, e.g. "2024-03-05" gives "Tue".
     */
    public static String getDayFromDate(String date) {
        return reformatDate(date, datePattern, weekdayPattern);
    }

    /**
     * Two-digit day of month, e.g. "2024-03-05" gives "05".
     */
    public static String getDayInNumericFromDate(String date) {
        return reformatDate(date, datePattern, dayPattern);
    }

    /** Chart label of a "yyyy-MM-dd" day: short month and two-digit year. */
    public static String getMonthYearFromDate(String date) {
        // "2024-03-05" gives "Mar 24"; failures give an empty string through reformatDate.
        return reformatDate(date, datePattern, "MMM yy");
    }

    /** Now as a UTC timestamp with milliseconds: the start time of a live stream. */
    public static String getCurrentTime() {
        return currentUtcIsoMillisString();
    }

    /** Milliseconds from a getCurrentTime() timestamp until now; 0 when it is empty or unparseable. */
    public static long getElapsedMillis(String startTime) {
        // Negating the time until turns it into time since: a start 90 seconds ago gives 90000.
        return -differenceFromNowMillis(startTime);
    }
}
