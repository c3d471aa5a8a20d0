/*
 * Robolectric tests of scheduled streams. Two tests reschedule a seeded upcoming stream through
 * the schedule screen opened as a pathway edit. A third schedules a new stream, then edits it and
 * a seeded recorded card from each stream's own screen. The seeded tests put card JSON into the
 * backend with store, load it into the session with fetchCardProgress, and open the schedule
 * screen with the card id. They answer the date and time pickers through ShadowDialog, then press
 * save on the settings screen. Results are checked in the backend's stored cards and files, or on
 * a freshly opened stream screen.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.galvatro.GalvaTroApplication;
import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.cardCreation.view.activity.EditLiveStreamActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity;
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity;
import com.galvatro.navigator.CardNavigator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An upcoming stream in a pathway is rescheduled (the pathway editor caches the card and opens the schedule
 * screen): new title, start time and thumbnail, then its settings screen; the stream is updated on the backend. The
 * new thumbnail is stored through the upload service at Filestack's store call and its metadata read at the content server the assets
 * name (the backend replacement on 127.0.0.1:8080).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleStreamTest extends CreateJobs {

    /**
     * Every test in this class gets port 8080 from this override of the base class's port.
     */
    @Override
    protected int port() {
        return 8080;
    }

    @Test
    public void rescheduleStream() throws Exception {
        // The seeded thumbnail has handle "demoThumb"; the last assertions check that the saved
        // card points at the uploaded file instead.
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("handle", "demoThumb");
        thumbnail.addProperty("url", "https://cdn.filestackcontent.com/demoThumb");
        thumbnail.addProperty("mimetype", "image/png");
        thumbnail.addProperty("filename", "demo.png");
        JsonArray filestack = new JsonArray();
        filestack.add(thumbnail);
        JsonObject stream = new JsonObject();
        stream.addProperty("id", 9);
        stream.addProperty("status", "upcoming");
        stream.addProperty("name", "Sprint review");
        stream.addProperty("uuid", "sprint-9");
        // The start is two days ahead, so the stream is still upcoming while the test runs and the
        // final status check can expect "upcoming".
        stream.addProperty("startTime", java.time.Instant.now().plus(java.time.Duration.ofDays(2)).toString());
        JsonObject card = new JsonObject();
        card.addProperty("id", "401");
        card.addProperty("cardType", "video_stream");
        card.addProperty("cardSubtype", "simple");
        card.addProperty("title", "Sprint review");
        card.addProperty("message", "Sprint review");
        card.addProperty("authorId", 1);
        card.addProperty("state", "published");
        card.add("filestack", filestack);
        card.add("videoStream", stream);
        // The card goes straight into the backend's "cards" list before sign-in, so the app loads
        // it like any other card.
        store("cards", card);
        signIn("admin@acme.test", "Admin#2024");
        ((GalvaTroApplication) app).mSessionManagerService.fetchCardProgress(new rx.SingleSubscriber<Object>() {
            @Override public void onSuccess(Object o) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        }, loadCard("401"), 1);
        // The flag is true here; the test that schedules a new stream passes false.
        Intent intent = ScheduleStreamActivity.getStartIntent(app, true);
        intent.putExtra("cardId", "401");
        // The card id and this screen type mark the screen as an edit of card 401 from a pathway.
        intent.putExtra("screen_type", "edit_pathway_request");
        ScheduleStreamActivity screen = open(ScheduleStreamActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_scheduleStreamV2Screen_titleField)).setText("Sprint review and demo");
        ProgramStart.screen(screen, "create-schedule-stream");
        click(screen, R.id.et_scheduleStreamV2Screen_startTimeField);
        // Tapping the start time field shows a time picker, and the cast needs it to be the latest
        // dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(15, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the picker's result reach the field before the next tap.
        idle(1);
        click(screen, R.id.btn_scheduleStreamV2Screen_upload);
        pickPicture(screen, "sprint-review.png");
        // The picked picture is uploaded by a service the screen starts, so that service runs
        // before Next is pressed.
        runStartedServices(screen);
        click(screen, R.id.btn_scheduleStreamV2Screen_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        idle(2);
        // The loop keeps the last card whose id is "401". A copy saved under a new id would not
        // match here, but the count at the end catches it.
        JsonObject stored = null;
        for (JsonObject c : stored("cards")) if ("401".equals(c.get("id").getAsString())) stored = c;
        assertEquals("Sprint review and demo", stored.get("message").getAsString());
        // The stored start time is a string; only the presence of "15:30" in it is checked, and
        // the whole card is the failure message.
        assertTrue(stored.toString(), stored.getAsJsonObject("videoStream").get("startTime").getAsString().contains("15:30"));
        assertEquals("upcoming", stored.getAsJsonObject("videoStream").get("status").getAsString());
        // The uploaded file is the first stored file; its id and key must reappear as the handle
        // and key of the card's first thumbnail entry.
        JsonObject file = stored("files").get(0);
        JsonObject thumb = stored.getAsJsonArray("filestack").get(0).getAsJsonObject();
        assertEquals(file.get("id").getAsString(), thumb.get("handle").getAsString());
        assertEquals(file.get("key").getAsString(), thumb.get("key").getAsString());
        // The stream is updated in place, not made a second time.
        assertEquals(1, stored("cards").stream().filter(c -> "Sprint review and demo".equals(c.get("message").getAsString())).count());
    }

    /**
     * An upcoming stream moved to another day, its time kept (the time picker that follows the date is
     * dismissed), is updated with the new day, not its old start.
     */
    @Test
    public void rescheduleToAnotherDayKeepsItsTime() throws Exception {
        // The original start is today plus two days, at 15:30 in the system zone.
        java.time.ZonedDateTime start = java.time.LocalDate.now().plusDays(2).atTime(15, 30).atZone(java.time.ZoneId.systemDefault());
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("handle", "demoThumb");
        thumbnail.addProperty("url", "https://cdn.filestackcontent.com/demoThumb");
        thumbnail.addProperty("mimetype", "image/png");
        thumbnail.addProperty("filename", "demo.png");
        JsonArray filestack = new JsonArray();
        filestack.add(thumbnail);
        JsonObject stream = new JsonObject();
        stream.addProperty("id", 9);
        stream.addProperty("status", "upcoming");
        stream.addProperty("name", "Sprint review");
        stream.addProperty("uuid", "sprint-9");
        // The start is stored in UTC with milliseconds and a literal Z: with the system zone at
        // UTC+2, 15:30 local becomes 13:30:00.000Z.
        stream.addProperty("startTime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(start.withZoneSameInstant(java.time.ZoneOffset.UTC)));
        JsonObject card = new JsonObject();
        card.addProperty("id", "401");
        card.addProperty("cardType", "video_stream");
        card.addProperty("cardSubtype", "simple");
        card.addProperty("title", "Sprint review");
        card.addProperty("message", "Sprint review");
        card.addProperty("authorId", 1);
        card.addProperty("state", "published");
        card.add("filestack", filestack);
        card.add("videoStream", stream);
        store("cards", card);
        signIn("admin@acme.test", "Admin#2024");
        ((GalvaTroApplication) app).mSessionManagerService.fetchCardProgress(new rx.SingleSubscriber<Object>() {
            @Override public void onSuccess(Object o) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        }, loadCard("401"), 1);
        Intent intent = ScheduleStreamActivity.getStartIntent(app, true);
        intent.putExtra("cardId", "401");
        intent.putExtra("screen_type", "edit_pathway_request");
        ScheduleStreamActivity screen = open(ScheduleStreamActivity.class, intent);
        click(screen, R.id.et_scheduleStreamV2Screen_startDateField);
        // The new day is three days after the old one, so five days from today.
        java.time.LocalDate day = start.toLocalDate().plusDays(3);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // One is subtracted because Android's date picker counts months from zero: month value 7
        // goes in as 6.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        // Picking a date brings up the time picker. Dismissing it instead of confirming leaves the
        // old 15:30 in place.
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);
        click(screen, R.id.btn_scheduleStreamV2Screen_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        idle(2);
        JsonObject stored = null;
        for (JsonObject c : stored("cards")) if ("401".equals(c.get("id").getAsString())) stored = c;
        // The expected prefix is the new day at 15:30 local, converted to UTC and cut at the
        // minute: at UTC+2 it ends in "T13:30". startsWith then ignores the seconds and
        // milliseconds that follow.
        String moved = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
                .format(day.atTime(15, 30).atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(java.time.ZoneOffset.UTC));
        assertTrue(stored.toString(), stored.getAsJsonObject("videoStream").get("startTime").getAsString().startsWith(moved));
    }

    /**
     * A stream scheduled with the schedule screen, and the recorded 111: the stream's screen's ⋮ → Edit
     * opens the stream editor holding its title; a new title, Next, Update is saved and heads the stream's screen.
     */
    @Test
    public void editStreamFromItsScreen() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        // false here, for a new stream, where the reschedule tests pass true.
        ScheduleStreamActivity schedule = open(ScheduleStreamActivity.class, ScheduleStreamActivity.getStartIntent(app, false));
        ((TextView) schedule.findViewById(R.id.edt_scheduleStreamV2Screen_titleField)).setText("Design review stream");
        click(schedule, R.id.et_scheduleStreamV2Screen_startDateField);
        // Two days ahead, so the chosen date is in the future.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(2);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        // The date picked, the time picker follows.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The 15:30 picked here is later expected on the stream's screen as 03:30 PM.
        time.updateTime(15, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        click(schedule, R.id.btn_scheduleStreamV2Screen_upload);
        pickPicture(schedule, "design-review.png");
        runStartedServices(schedule);
        click(schedule, R.id.btn_scheduleStreamV2Screen_next);
        CardCreationSettingV2Activity created = open(CardCreationSettingV2Activity.class, nextStarted(schedule));
        click(created, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(created);
        String made = null;
        // The new card's id is found by its message, which holds the title typed above.
        for (JsonObject c : stored("cards")) if ("Design review stream".equals(c.get("message").getAsString())) made = c.get("id").getAsString();
        // Each pair holds a card id and the title its editor must show: first the stream just
        // made, then the seeded recorded card "111".
        for (String[] stream : new String[][]{{made, "Design review stream"}, {"111", "Recorded stand-up demo"}}) {
            // For the new stream only, the date and time labels, joined by a space, must read the
            // day as dd MMM, yyyy in US English, then 03:30 PM, then the zone's short name.
            Activity screen = streamScreen(stream[0]);
            // The scheduled stream's screen shows its date and time.
            if (stream[0].equals(made)) assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM, yyyy", java.util.Locale.US)) + " 03:30 PM " + com.galvatro.util.DateTimeUtil.timeZoneShortName(),
                    ((TextView) screen.findViewById(R.id.appCompatTextView_videoStreamDetailV2_scheduleDateLabel)).getText() + " " + ((TextView) screen.findViewById(R.id.appCompatTextView_videoStreamDetailV2_scheduleTimeLabel)).getText());
            // The toolbar's overflow opens a bottom sheet; choose then picks its Edit row by
            // string resource.
            screen.findViewById(R.id.iv_toolbarV2_overflowMenu).performClick();
            idle(1);
            com.galvatro.jobs.profile.ProfileJobs.choose(R.string.bottom_sheet_edit);
            Intent edit = nextStarted(screen);
            // The scheduled and the recorded stream both open the same stream editor.
            assertEquals(EditLiveStreamActivity.class.getName(), edit.getComponent().getClassName());
            EditLiveStreamActivity editor = open(EditLiveStreamActivity.class, edit);
            TextView title = editor.findViewById(R.id.edt_uploadCardCreationV2_titleField);
            assertEquals(stream[1], title.getText().toString());
            // "Edited " plus the id gives each card a distinct new title.
            title.setText("Edited " + stream[0]);
            click(editor, R.id.btn_uploadCardCreationV2_next);
            CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(editor));
            click(settings, R.id.btn_cardCreateSettingV2_create);
            runStartedServices(settings);
            // A new stream screen is opened instead of reusing the old one, so the title comes
            // from the card as reloaded after the save.
            assertEquals("Edited " + stream[0], ((TextView) streamScreen(stream[0]).findViewById(R.id.appCompatTextView_videoStreamDetailV2_title)).getText().toString());
        }
    }

    /** The stream's screen, as its card opens it. */
    private Activity streamScreen(String id) {
        // A bare Activity set up by Robolectric serves as the screen the card is opened from.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // openCardNavigation picks the screen for the card and starts it from list. nextStarted
        // returns that intent, and open builds the activity from it.
        CardNavigator.openCardNavigation(list, loadCard(id), "feed", null, null, ((GalvaTroApplication) app).mSessionManagerService);
        idle(1);
        return open(VideoStreamDetailV2Activity.class, nextStarted(list));
    }
}
