/*
 * Robolectric tests of editing existing cards. Most go through the legacy SmartCard edit screen,
 * which openEditScreen opens after signing in and loading the card into the session. Two go
 * through the link and upload editors reached from the card's menu. Each test either saves and
 * checks the stored card or its reloaded heading, or checks the screen's state without saving. The
 * last test first changes the backend's organisation config by reflection to make a field
 * mandatory.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity;
import com.galvatro.util.PresentationUtility;
import com.google.gson.JsonObject;

import org.junit.Test;
import backend.BackendServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Editing a SmartCard on the legacy screen (EditSmartBiteActivity -> CreateSmartCardFragment). */
@RunWith(RobolectricTestRunner.class)
public class SmartCardEditTest extends CreateJobs {

    /** The card's menu (BottomSheetAdapter.editCard) puts the card on screen into the session cache, then opens the edit screen. */
    private EditSmartBiteActivity openEditScreen() {
        // Card "103" is the default SmartCard; the duration test checks that its stored title is
        // unchanged.
        return openEditScreen("103");
    }

    /**
     * The order is needed: sign in, load the card, cache it with fetchCardProgress, then start the
     * screen with the card's id in the intent.
     */
    private EditSmartBiteActivity openEditScreen(String cardId) {
        signIn("maria@acme.test", "Maria#2024");
        com.galvatro.domain.model.Card card = loadCard(cardId);
        ((com.galvatro.GalvaTroApplication) app).mSessionManagerService.fetchCardProgress(new rx.SingleSubscriber<Object>() {
            @Override public void onSuccess(Object o) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        }, card, 3);
        idle(1);
        Intent intent = EditSmartBiteActivity.getStartIntent(app);
        intent.putExtra("cardId", cardId);
        // The cast selects putExtra's String overload, since a bare null would be ambiguous
        // between overloads; the screen receives a null name.
        intent.putExtra("screen_name", (String) null);
        return open(EditSmartBiteActivity.class, intent);
    }

    @Test
    public void editSmartCard() throws Exception {
        EditSmartBiteActivity screen = openEditScreen();
        ((TextView) screen.findViewById(R.id.edt_createCard_titleField)).setText("Design tokens in practice");
        idle(1);
        ProgramStart.screen(screen, "create-smartcard");
        // Posting starts work outside the screen, so the stored card is read only after those
        // services have run.
        click(screen, R.id.card_create_post_content_btn);
        runStartedServices(screen);
        JsonObject edited = null;
        for (JsonObject c : stored("cards")) if ("103".equals(c.get("id").getAsString())) edited = c;
        assertEquals("Design tokens in practice", edited.get("title").getAsString());
        // A successful post closes the edit screen.
        assertTrue(screen.isFinishing());
    }

    /** ⋮ → Edit on the link card: a new heading, Next, Update; the card then reads it as its heading. */
    @Test
    public void editLinkCardHeading() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        LinkCardCreationActivity screen = editFromMenu("101", LinkCardCreationActivity.class, LinkCardCreationActivity.createIntent(app, true));
        ((TextView) screen.findViewById(R.id.edt_linkCardCreationV2_titleField)).setText("Readable code, revised");
        click(screen, R.id.btn_linkCardCreationV2_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        // getCardTitle gives the heading the card shows, read from the card as reloaded after the
        // save.
        assertEquals("Readable code, revised", PresentationUtility.getCardTitle(loadCard("101")));
    }

    /** ⋮ → Edit on the video and the podcast: the screen shows their file, so Next is on; the card then reads the new title as its heading. */
    @Test
    public void editUploadedCards() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        // "102" is the video and "107" the podcast; each is edited and saved in turn with the same
        // steps.
        for (String id : new String[]{"102", "107"}) {
            UploadCardCreationActivity screen = editFromMenu(id, UploadCardCreationActivity.class, UploadCardCreationActivity.buildIntent(app, true));
            ((TextView) screen.findViewById(R.id.edt_uploadCardCreationV2_titleField)).setText("Edited " + id);
            idle(1);
            // The id is the failure message, naming the card whose Next stayed off.
            assertTrue(id, screen.findViewById(R.id.btn_uploadCardCreationV2_next).isEnabled());
            click(screen, R.id.btn_uploadCardCreationV2_next);
            CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
            click(settings, R.id.btn_cardCreateSettingV2_create);
            runStartedServices(settings);
            assertEquals("Edited " + id, PresentationUtility.getCardTitle(loadCard(id)));
        }
    }

    /** A blank title is no title (the rule new and edited SmartCards share): the post button is off. */
    @Test
    public void blankTitleTurnsPostOff() {
        EditSmartBiteActivity screen = openEditScreen();
        // The card's own title turns the button on when the screen opens, so the later false comes
        // from the spaces alone.
        assertTrue(screen.findViewById(R.id.card_create_post_content_btn).isEnabled());
        ((TextView) screen.findViewById(R.id.edt_createCard_titleField)).setText("   ");
        idle(1);
        assertFalse(screen.findViewById(R.id.card_create_post_content_btn).isEnabled());
    }

    /** Tapping a link card's preview on the edit screen opens the link dialog holding the card's address. */
    @Test
    public void tapLinkPreviewOpensLinkDialog() {
        // Card "101" is the link card, so its preview is shown.
        EditSmartBiteActivity screen = openEditScreen("101");
        android.view.View preview = screen.findViewById(R.id.card_create_link_preview_container);
        assertEquals(android.view.View.VISIBLE, preview.getVisibility());
        preview.performClick();
        idle(1);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("https://media.example/readable-code",
                ((TextView) dialog.findViewById(R.id.add_link_edit_text)).getText().toString());
    }

    /**
     * The organisation makes a SmartCard's duration mandatory (web.mandatoryFields of its OrgCustomizationConfig): a card
     * without one is not posted; the answer names the missing field and leads to the card's settings.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void missingMandatoryDurationLeadsToSettings() throws Exception {
        // The backend's store and its configs list are private, so they are reached by reflection.
        // This is done before openEditScreen, so the screen opens against the changed config.
        java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(backend);
        java.lang.reflect.Field configs = store.getClass().getDeclaredField("configs");
        configs.setAccessible(true);
        for (JsonObject config : (java.util.List<JsonObject>) configs.get(store)) {
            if ("OrgCustomizationConfig".equals(config.get("name").getAsString())) {
                // Adds mandatoryFields under the config's web section, with smartCardDuration set
                // to the string "true".
                config.getAsJsonObject("value").getAsJsonObject("web").add("mandatoryFields", com.google.gson.JsonParser.parseString(
                        "{\"orgMandatoryFieldsValues\": {\"smartCardDuration\": \"true\"}}"));
            }
        }
        EditSmartBiteActivity screen = openEditScreen();
        ((TextView) screen.findViewById(R.id.edt_createCard_titleField)).setText("Design tokens in practice");
        idle(1);
        click(screen, R.id.card_create_post_content_btn);
        android.app.Dialog answer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The expected text is the required-fields string filled in with the duration label.
        assertEquals(screen.getString(R.string.fields_are_required, screen.getString(R.string.duration_text)),
                ((TextView) answer.findViewById(R.id.card_creation_alert_description_view)).getText().toString());
        // The dialog's settings link starts the settings screen, which is checked through the
        // started intent's class.
        answer.findViewById(R.id.go_to_setting_tv).performClick();
        idle(1);
        assertEquals(com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity.class.getName(),
                nextStarted(screen).getComponent().getClassName());
        // Card 103's stored title is still the old "Design tokens", so nothing was posted.
        for (JsonObject c : stored("cards")) if ("103".equals(c.get("id").getAsString())) assertEquals("Design tokens", c.get("title").getAsString());
    }
}
