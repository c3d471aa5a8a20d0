/*
 * Builds a one-event iCalendar text from a card and an invitation link and returns the written
 * File for sharing. createEventFile chooses the title, start and link with fallbacks for null
 * input and formats every timestamp in UTC. Text values pass through escape before they are
 * written, and every call overwrites the same cache file.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Calendar invitations (iCalendar files) for scheduled live sessions, shared with the invitation
 * link.
 */
public final class CalendarEventUtil {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which fits in an int before it widens to long.
     */
    private static final long EVENT_DURATION_MILLIS = 30 * 60 * 1000;

    private CalendarEventUtil() {
    }

    /**
     * Writes invite.ics in the app's cache: the card's live stream from its start time for half an
     * hour, titled with the card, with the invitation link as description and URL. Returns null if
     * the file cannot be written.
     */
    public static File createEventFile(Context activity, Card card, String invitationLink) {
        File file = new File(activity.getCacheDir(), "invite.ics");
        // The title falls back from title to message to an empty string, so a null card still
        // gives a SUMMARY line.
        String title = card != null && card.title != null ? card.title : card != null && card.message != null ? card.message : "";
        String startTime = card != null && card.videoStream != null ? card.videoStream.startTime : null;
        long startMillis = startTime != null ? DateTimeUtil.parseIsoMillis(startTime) : System.currentTimeMillis();
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        // The pattern's 'Z' is a literal, so the formatter must run in UTC: 14:00 at UTC+2 is
        // written as T120000Z.
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String link = invitationLink != null ? invitationLink : "";
        // Each line ends in CRLF, as iCalendar requires.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write("BEGIN:VCALENDAR\r\n");
            writer.write("VERSION:2.0\r\n");
            writer.write("PRODID:-//GalvaTro//Live session//EN\r\n");
            writer.write("BEGIN:VEVENT\r\n");
            writer.write("UID:" + (card != null ? card.id : "") + "@" + activity.getPackageName() + "\r\n");
            writer.write("DTSTAMP:" + utc.format(new Date()) + "\r\n");
            writer.write("DTSTART:" + utc.format(new Date(startMillis)) + "\r\n");
            writer.write("DTEND:" + utc.format(new Date(startMillis + EVENT_DURATION_MILLIS)) + "\r\n");
            writer.write("SUMMARY:" + escape(title) + "\r\n");
            writer.write("DESCRIPTION:" + escape(link) + "\r\n");
            // URL takes a URI value, so it is written unescaped; only the text values go through
            // escape.
            writer.write("URL:" + link + "\r\n");
            writer.write("END:VEVENT\r\n");
            writer.write("END:VCALENDAR\r\n");
        } catch (IOException e) {
            Timber.e("Exception caught in createEventFile ==>> %s", e.getMessage());
            // Removes a half-written file rather than leaving it for the next share.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Backslashes are doubled first, or the backslashes added for ; , and newline would be doubled
     * too: "a,b", a line break and "c" become a\,b\nc.
     */
    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
    }
}
