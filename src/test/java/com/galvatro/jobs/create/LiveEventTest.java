package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createLiveEventCard.view.activity.CreateLiveEventActivity;
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity;
import com.galvatro.GalvaTroApplication;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.DateTimeUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live-event card: title, meeting details and the default times, then its settings screen; the card is on the backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventTest extends CreateJobs {

    @Test
    @SuppressWarnings("unchecked")
    public void createLiveEvent() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        CreateLiveEventActivity screen = open(CreateLiveEventActivity.class, CreateLiveEventActivity.createIntent(app, false));
        ((TextView) screen.findViewById(R.id.edt_liveEvent_titleField)).setText("Quarterly town hall");
        idle(1);
        // An event needs its meeting details as well as its title before it can go on.
        assertFalse(screen.findViewById(R.id.btn_uploadCardCreationV2_next).isEnabled());
        ((TextView) screen.findViewById(R.id.edt_liveEvent_meeting_descriptionField)).setText("https://meet.acme.test/townhall");
        idle(1);
        assertTrue(screen.findViewById(R.id.btn_uploadCardCreationV2_next).isEnabled());
        ProgramStart.screen(screen, "create-live-event");
        // The start and end the screen proposes: each field's day or hour as shown, and the date and time it holds ("dd MMM yyyy, hh:mm  aa").
        java.util.List<Object> proposed = dateFields(screen);
        String start = screen.findViewById(R.id.et_startTime_field).getTag().toString(), end = screen.findViewById(R.id.et_endTime_field).getTag().toString();
        // A cover picture from the gallery goes through the image cropper; its cropped copy is handed to the Filestack upload.
        click(screen, R.id.btn_upload);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.popup_rv);
        item(options, 1).performClick();
        idle(1);
        File photo = new File(app.getCacheDir(), "town-hall.png");
        try {
            ProgramStart.writePng(screen, photo);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(1);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle(1);
        Intent upload;
        do {
            upload = shadowOf(app).getNextStartedService();
            assertNotNull("no upload started", upload);
        } while (!UploadService.class.getName().equals(upload.getComponent().getClassName()));
        File cropped = new File(((java.util.List<Selection>) upload.getSerializableExtra("selectionList")).get(0).getUri().getPath());
        assertNotEquals(photo, cropped);
        assertEquals(photo.length(), cropped.length());
        // Filestack is an outside service without a stand-in: the upload is not run, and the event goes on without its cover.
        click(screen, R.id.btn_uploadCardCreationV2_next);
        Intent next = nextStarted(screen);
        assertNotNull(next);
        assertEquals(CardCreationSettingV2Activity.class.getName(), next.getComponent().getClassName());
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, next);
        ((android.widget.RadioGroup) settings.findViewById(R.id.radioGroup_cardCreateSettingV2_privacy)).getChildAt(1).performClick();
        click(settings, R.id.rg_liveEvent_moderateRadio);
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        JsonObject created = null;
        for (JsonObject card : stored("cards")) if ("Quarterly town hall".equals(card.get("title").getAsString())) created = card;
        assertNotNull(stored("cards").toString(), created);
        assertEquals("training", created.get("cardType").getAsString());
        assertEquals(java.util.TimeZone.getDefault().getID(), created.get("timeZone").getAsString());
        assertEquals("https://meet.acme.test/townhall", created.getAsJsonArray("meetingDetails").get(0).getAsString());
        assertNotNull(created.get("startDate"));
        // Public and moderated: the learner registers on the event's screen and waits (Pending) until the organiser approves them in its attendees sheet.
        for (String[] account : new String[][]{{"learner@acme.test", "Learner#2024"}, {"admin@acme.test", "Admin#2024"}}) {
            signIn(account[0], account[1]);
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            CardNavigator.openCardNavigation(list, loadCard(created.get("id").getAsString()), "feed", null, null, ((GalvaTroApplication) app).mSessionManagerService);
            idle(1);
            VILTDetailV2Activity event = open(VILTDetailV2Activity.class, nextStarted(list));
            // Without a description, still headed by its title.
            assertEquals("Quarterly town hall", ((TextView) event.findViewById(R.id.appCompatTextView_viltDetailV2_title)).getText().toString());
            // Its day, and its start and end times, as the screen formats them.
            String shown = "dd MMM yyyy, hh:mm  aa";
            assertEquals(DateTimeUtil.reformatDate(start, shown, "dd MMM, yyyy") + " " + DateTimeUtil.reformatDate(end, shown, "dd MMM, yyyy"),
                    ((TextView) event.findViewById(R.id.appCompatTextView_viltDetailV2_dateLabel)).getText().toString());
            assertEquals(DateTimeUtil.reformatDate(start, shown, "hh:mm aa") + " " + DateTimeUtil.reformatDate(end, shown, "hh:mm aa") + " " + DateTimeUtil.timeZoneShortName(),
                    ((TextView) event.findViewById(R.id.appCompatTextView_viltDetailV2_timeLabel)).getText().toString());
            click(event, account[0].startsWith("learner") ? R.id.appCompatButton_viltDetailV2_registerButton : R.id.appCompatTextView_cardDetailV2_attendeesCount);
        }
        RecyclerView attendees = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_attendees);
        // The one registration is listed once; approving it makes one attendee.
        assertEquals(1, attendees.getAdapter().getItemCount());
        assertEquals("Pending", ((TextView) attendees.getChildAt(0).findViewById(R.id.tv_attendeeItem_state)).getText().toString());
        attendees.getChildAt(0).findViewById(R.id.btn_attendeeItem_approve).performClick();
        idle(2);
        assertEquals("Approved", ((TextView) attendees.getChildAt(0).findViewById(R.id.tv_attendeeItem_state)).getText().toString());
        assertEquals("Attendees 1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.appCompatTextView_attendees_headerTitle)).getText().toString());
        assertEquals("Approved", stored("registrationStates").get(0).get("state").getAsString());
        // Opened for editing as a pathway's editor opens it (AddSmartCardListFragment.editPathwaySubCard: the card
        // into the session cache, then the create screen for its id), it holds the same start and end.
        cacheCard(created.get("id").getAsString());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardNavigator.openCreateLiveEvent(host, created.get("id").getAsString(), "edit_pathway_request", true);
        idle(1);
        assertEquals(proposed, dateFields(open(CreateLiveEventActivity.class, nextStarted(host))));
        // The seed's live event shows its date too.
        CardNavigator.openCardNavigation(host, loadCard("110"), "feed", null, null, ((GalvaTroApplication) app).mSessionManagerService);
        idle(1);
        VILTDetailV2Activity seeded = open(VILTDetailV2Activity.class, nextStarted(host));
        assertEquals("01 Mar, 2030 01 Mar, 2030", ((TextView) seeded.findViewById(R.id.appCompatTextView_viltDetailV2_dateLabel)).getText().toString());
    }

    /** The create screen's start and end fields: the text each shows and the date and time it holds. */
    private static java.util.List<Object> dateFields(Activity screen) {
        java.util.List<Object> fields = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.et_startDate_field, R.id.et_startTime_field, R.id.et_endDate_field, R.id.et_endTime_field}) {
            fields.add(((TextView) screen.findViewById(id)).getText().toString());
            fields.add(screen.findViewById(id).getTag());
        }
        return fields;
    }

    /**
     * An event created with a description is headed by its title on its screen; the description is
     * its message (the event screen has no view of it).
     */
    @Test
    public void liveEventWithDescription() {
        signIn("admin@acme.test", "Admin#2024");
        CreateLiveEventActivity screen = open(CreateLiveEventActivity.class, CreateLiveEventActivity.createIntent(app, false));
        ((TextView) screen.findViewById(R.id.edt_liveEvent_titleField)).setText("Quarterly town hall");
        ((com.galvatro.util.RichEditor) screen.findViewById(R.id.edt_liveEvent_descriptionField)).setHtml("Agenda: results and questions");
        ((TextView) screen.findViewById(R.id.edt_liveEvent_meeting_descriptionField)).setText("https://meet.acme.test/townhall");
        idle(1);
        click(screen, R.id.btn_uploadCardCreationV2_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        String id = null;
        for (JsonObject card : stored("cards")) if ("Quarterly town hall".equals(card.get("title").getAsString())) id = card.get("id").getAsString();
        assertNotNull(stored("cards").toString(), id);
        assertEquals("Agenda: results and questions", loadCard(id).message);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CardNavigator.openCardNavigation(list, loadCard(id), "feed", null, null, ((GalvaTroApplication) app).mSessionManagerService);
        idle(1);
        VILTDetailV2Activity event = open(VILTDetailV2Activity.class, nextStarted(list));
        assertEquals("Quarterly town hall", ((TextView) event.findViewById(R.id.appCompatTextView_viltDetailV2_title)).getText().toString());
    }
}
