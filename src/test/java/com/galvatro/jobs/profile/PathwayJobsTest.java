package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pathways and journeys. */
public class PathwayJobsTest extends ProfileJobs {

    /** Pathways are edited by their author: the admin, who made the seed's pathways. */
    @Override
    protected String[] account() {
        return new String[] {"admin@acme.test", "Admin#2024"};
    }

    /**
     * A pathway and a journey handed to CardNavigator open their detail screen with their cards and sections; on
     * each, the admin's ⋮ Promote / Unpromote (PUT /api/v2/cards/{id}/promote, /unpromote) sets or clears the card's
     * isOfficial, the ⋮ then offers the other, and the screen stays up with its message.
     */
    @Test
    public void pathwayAndJourneyOpenWithTheirCards() throws Exception {
        CardNavigator.openCardNavigation(host, card("201"), "feed", me, null, app.mSessionManagerService);
        Activity pathway = started();
        assertEquals("PathwayJourneyDetailV2Activity", pathway.getClass().getSimpleName());
        awaitShows(pathway, "Engineering basics");
        awaitShows(pathway, "Readable code");
        awaitShows(pathway, "Intro to testing");
        promoteAndUnpromote(pathway, R.id.iv_toolbarV2_overflowMenu, "201");

        CardNavigator.openCardNavigation(host, card("301"), "feed", me, null, app.mSessionManagerService);
        Activity journey = started();
        awaitShows(journey, "Becoming a full-stack maker");
        awaitShows(journey, "Engineering basics");
        promoteAndUnpromote(journey, R.id.iv_toolbarV2_overflowMenu, "301");
    }

    /** Twice: the option the screen's ⋮ offers for the card (Promote, or Unpromote for an official card) flips its isOfficial on the backend. */
    private void promoteAndUnpromote(Activity screen, int menu, String cardId) {
        for (int round = 0; round < 2; round++) {
            boolean official = promoted(cardId);
            screen.findViewById(menu).performClick();
            int toasts = ShadowToast.shownToastCount();
            choose(official ? R.string.card_unpromote : R.string.card_promote);
            until(() -> promoted(cardId) != official && ShadowToast.shownToastCount() > toasts);
            assertEquals(!official, promoted(cardId));
            assertEquals(app.getString(official ? R.string.card_successfully_unpromoted : R.string.card_successfully_promoted), ShadowToast.getTextOfLatestToast());
            assertTrue(!screen.isFinishing());
        }
    }

    /** A channel's pathways and the discover pathways open in the pathway list. */
    @Test
    public void pathwayListsOfAChannelAndOfDiscover() throws Exception {
        new DiscoverNavigator().openPathwayList(host, "channel_detail_screen_type", 1, new ArrayList<>(List.of("pack")), "Pathways");
        Activity channel = started();
        assertEquals("PathwayListActivity", channel.getClass().getSimpleName());
        awaitShows(channel, "Engineering basics");

        new DiscoverNavigator().openPathwayListForCard(host, "discover_tab_screen_type", "pack", 0, "All pathways", null);
        Activity discover = started();
        awaitShows(discover, "All pathways");
        awaitShows(discover, "Engineering basics");
    }

    /** A SmartCard is added to a pathway picked from the card's addable pathways; the pathway then holds it. */
    @Test
    public void addSmartCardToPathway() throws Exception {
        int before = card("201").packCount;
        CardNavigator.Companion.openAddSmartBiteToPathway(host, "103", "feed");
        Activity picker = started();
        awaitShows(picker, "Engineering basics");
        RecyclerView pathways = SearchJobsTest.filledList(picker.getWindow().getDecorView());
        pathways.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_smart_card_button_view).performClick();
        idle(1);
        picker.findViewById(R.id.done_button).performClick();
        runStartedServices();
        assertTrue("the picker closes", picker.isFinishing());
        until(() -> card("201").packCount == before + 1);
        assertEquals(before + 1, card("201").packCount);
    }

    /** The card's addable pathways fill one page only: past its end the next page comes back empty, and scrolling there again asks for no more. */
    @Test
    public void pathwayPickerStopsAfterTheLastPage() throws Exception {
        java.lang.reflect.Field field = backend.BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        java.lang.reflect.Method put = store.getClass().getDeclaredMethod("put", String.class, JsonObject.class);
        put.setAccessible(true);
        for (int i = 1; i <= 6; i++) {
            put.invoke(store, "cards", JsonParser.parseString("{\"cardType\": \"pack\", \"title\": \"Pathway " + i + "\", \"authorId\": " + me.id + ", \"packCardIds\": []}").getAsJsonObject());
        }
        CardNavigator.Companion.openAddSmartBiteToPathway(host, "103", "feed");
        Activity picker = started();
        awaitShows(picker, "Engineering basics");
        RecyclerView pathways = SearchJobsTest.filledList(picker.getWindow().getDecorView());
        List<Card> rows = ((com.galvatro.feature.detailedPathway.view.adapter.AddSmartBiteListAdapter) pathways.getAdapter()).getItems();
        assertEquals(7, rows.size());
        pathways.scrollBy(0, 10000);
        idle(3);
        assertEquals(7, rows.size());
        pathways.scrollBy(0, -10000);
        idle(1);
        pathways.scrollBy(0, 10000);
        assertEquals("no page is asked for past the last one", 7, rows.size());
    }

    /** A pathway titled on the create screen and created from its settings screen is stored and found by search. */
    @Test
    public void createPathway() throws Exception {
        CardNavigator.Companion.openCreatePathway(host, "0", "create_pathway_request", me);
        Activity create = started();
        ((EditText) create.findViewById(R.id.et_add_title)).setText("Testing pathway");
        idle(1);
        create.findViewById(R.id.btn_add_update).performClick();
        Activity settings = started();
        assertEquals("CardCreationSettingV2Activity", settings.getClass().getSimpleName());
        settings.findViewById(R.id.btn_cardCreateSettingV2_create).performClick();
        runStartedServices();
        until(() -> created("Testing pathway"));

        BaseNavigator.navigateToSearch(host, null);
        Activity search = started();
        ((SearchView) search.findViewById(R.id.et_search)).setQuery("Testing pathway", true);
        until(() -> ((RecyclerView) search.findViewById(R.id.recyclerView_searchV3_results)).getAdapter().getItemCount() > 0);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerView_searchV3_results)).getAdapter().getItemCount());
        assertShows(search, "Testing pathway");
    }

    /** A cover picture picked on the create screen and then removed is not uploaded; the pathway is made without it. */
    @Test
    public void removedCoverPictureIsNotUploaded() throws Exception {
        CardNavigator.Companion.openCreatePathway(host, "0", "create_pathway_request", me);
        Activity create = started();
        ((EditText) create.findViewById(R.id.et_add_title)).setText("Pathway without cover");
        idle(1);
        create.findViewById(R.id.btn_upload).performClick();
        idle(1);
        // The gallery option, the picture the gallery hands back and the cropper's result, as on a device.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.popup_rv);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        java.io.File photo = new java.io.File(create.getCacheDir(), "cover.png");
        com.galvatro.ProgramStart.writePng(create, photo);
        android.content.Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        idle(1);
        android.content.Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity cropper = org.robolectric.Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).create().get();
        shadowOf(create).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle(1);
        assertEquals(View.VISIBLE, create.findViewById(R.id.remove_image_attachment).getVisibility());
        // The gallery and the cropper are done with; only what Next starts is looked at below.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        create.findViewById(R.id.remove_image_attachment).performClick();
        idle(1);
        create.findViewById(R.id.btn_add_update).performClick();
        Activity settings = started();
        assertEquals("CardCreationSettingV2Activity", settings.getClass().getSimpleName());
        settings.findViewById(R.id.btn_cardCreateSettingV2_create).performClick();
        runStartedServices();
        until(() -> created("Pathway without cover"));
        JsonObject made = server.records("cards").stream().filter(c -> c.has("title") && "Pathway without cover".equals(c.get("title").getAsString())).findFirst().get();
        assertTrue(made.toString(), !made.has("filestack") || made.getAsJsonArray("filestack").size() == 0);
        assertTrue(server.records("files").isEmpty());
    }

    /** A pathway created with one of the organisation's badges for its completion carries that badge. */
    @Test
    public void pathwayCompletionBadge() throws Exception {
        CardNavigator.Companion.openCreatePathway(host, "0", "create_pathway_request", me);
        Activity create = started();
        ((EditText) create.findViewById(R.id.et_add_title)).setText("Badged pathway");
        idle(1);
        create.findViewById(R.id.btn_add_update).performClick();
        Activity settings = started();
        ((CompoundButton) settings.findViewById(R.id.cb_badge_completing_pathway)).setChecked(true);
        idle(1);
        ((EditText) settings.findViewById(R.id.et_badge_name)).setText("Basics finished");
        RecyclerView badges = settings.findViewById(R.id.rv_badge_list);
        until(() -> badges.getAdapter().getItemCount() > 0);
        assertEquals(1, badges.getAdapter().getItemCount());
        badges.getChildAt(0).findViewById(R.id.badge_image_view).performClick();
        idle(1);
        settings.findViewById(R.id.btn_cardCreateSettingV2_create).performClick();
        runStartedServices();
        until(() -> created("Badged pathway"));

        BaseNavigator.navigateToSearch(host, null);
        Activity search = started();
        ((SearchView) search.findViewById(R.id.et_search)).setQuery("Badged pathway", true);
        until(() -> ((RecyclerView) search.findViewById(R.id.recyclerView_searchV3_results)).getAdapter().getItemCount() > 0);
        MiniCardAdapter results = (MiniCardAdapter) ((RecyclerView) search.findViewById(R.id.recyclerView_searchV3_results)).getAdapter();
        Card created = card(results.getCards().get(0).id);
        assertEquals("Basics finished", created.badging.title);
    }

    /**
     * With both its cards done, the pathway marked complete opens the completion screen with the pathway's badge (the
     * card the pathway screen keeps in the session cache); sharing the badge records the share and opens the share sheet.
     */
    @Test
    public void shareBadgeEarnedOnCompletion() throws Exception {
        complete("103");
        complete("104");
        CardNavigator.openCardNavigation(host, card("202"), "feed", me, null, app.mSessionManagerService);
        Activity pathway = started();
        awaitShows(pathway, "Mark as complete");
        pathway.findViewById(R.id.btn_pathwayDetailV2_continue).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity completion = shown(started());
        assertEquals("CardCompletionActivity", completion.getClass().getSimpleName());
        awaitShows(completion, "Design basics finished");

        completion.findViewById(R.id.iv_cardCompletionV2_shareBadgeButton).performClick();
        until(() -> !server.records("analytics").isEmpty());
        assertEquals("design-basics-badge", server.records("analytics").get(0).get("badge").getAsString());
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * The admin adds a project, an MKP course, the seed's live event and a live event posted as the create screen
     * posts it (card type training, no subtype) to "Design basics"; taken page by page, the pathway and the journey section
     * holding it show each card on its own page.
     */
    @Test
    public void everyKindOpensOnItsOwnPage() throws Exception {
        String event = post("/api/v2/cards", "{\"card\":{\"card_type\":\"training\",\"message\":\"Town hall\",\"training_attributes\":"
                + "{\"start_date\":\"2030-05-01T10:00:00Z\",\"time_zone\":\"UTC\",\"meeting_details\":{\"meeting_url\":\"https://meet.acme.test/hall\"}}}}").get("id").getAsString();
        post("/api/v2/cards/202/batch_add", "{\"content_ids\":[\"108\",\"113\",\"110\",\"" + event + "\"]}");
        CardNavigator.openPathwayConsumption(host, "202", 0, "feed");
        assertPages(started(), R.id.viewPager_pathwayConsumptionV2);
        CardNavigator.openJourneyConsumption(host, "301", 1, "202", "feed");
        assertPages(started(), R.id.viewPager_journeyConsumptionV2);
    }

    private void assertPages(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            pager.setCurrentItem(i);
            idle(1);
            pages.add(pager.getAdapter().instantiateItem(pager, i).getClass().getSimpleName());
        }
        assertEquals(List.of("TextAndImageDetailV2Fragment", "TextAndImageDetailV2Fragment", "ProjectDetailV2Fragment",
                "MKPCourseDetailFragment", "VILTDetailV2Fragment", "VILTDetailV2Fragment"), pages);
    }

    /**
     * With both its cards done, a tap on the pathway's last card row opens its pages there; Complete pathway
     * completes the pathway on the backend and the pathway screen opens the completion screen.
     */
    @Test
    public void completePathwayOnTheLastPage() throws Exception {
        complete("103");
        complete("104");
        CardNavigator.openCardNavigation(host, card("202"), "feed", me, null, app.mSessionManagerService);
        Activity pathway = started();
        awaitShows(pathway, "Grid systems");
        ArrayList<View> row = new ArrayList<>();
        pathway.getWindow().getDecorView().findViewsWithText(row, "Grid systems", View.FIND_VIEWS_WITH_TEXT);
        row.removeIf(view -> !view.hasOnClickListeners());
        row.get(0).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity pages = started();
        assertEquals("PathwayConsumptionV2Activity", pages.getClass().getSimpleName());
        pages.findViewById(R.id.appCompatBtn_completePathway).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CardCompletionActivity", started().getClass().getSimpleName());
        assertEquals("COMPLETED", card("202").completionState);
    }

    /**
     * With every card of the journey done, Complete journey on the last page of its last section (opened over
     * the journey screen) completes the journey on the backend, and the journey screen shows it completed.
     */
    @Test
    public void completeJourneyOnTheLastPage() throws Exception {
        for (String id : new String[] {"101", "102", "105", "103", "104"}) complete(id);
        CardNavigator.openCardNavigation(host, card("301"), "feed", me, null, app.mSessionManagerService);
        Activity journey = started();
        awaitShows(journey, "Start");
        CardNavigator.openJourneyConsumption(host, "301", 1, "202", "feed");
        Activity pages = started();
        ((ViewPager) pages.findViewById(R.id.viewPager_journeyConsumptionV2)).setCurrentItem(1);
        idle(1);
        pages.findViewById(R.id.appCompatBtn_completeJourney).performClick();
        until(() -> "COMPLETED".equals(card("301").completionState));
        assertEquals("COMPLETED", card("301").completionState);
        awaitShows(journey, "Completed");
    }

    /** Complete pathway on a pathway whose last page is an article completes it and opens the completion screen. */
    @Test
    public void completePathwayOnAnArticlePage() throws Exception {
        Card pathway = card(post("/api/v2/cards", "{\"card\":{\"card_type\":\"pack\",\"title\":\"Reading\",\"pack_card_ids\":[\"103\",\"101\"]}}").get("id").getAsString());
        complete("103");
        complete("101");
        CardNavigator.openCardNavigation(host, pathway, "feed", me, null, app.mSessionManagerService);
        awaitShows(started(), "Reading");
        CardNavigator.openPathwayConsumption(host, pathway.id, 1, "feed");
        started().findViewById(R.id.appCompatBtn_completePathway).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CardCompletionActivity", started().getClass().getSimpleName());
        assertEquals("COMPLETED", card(pathway.id).completionState);
    }

    /**
     * On the podcast's page in a pathway, with the podcast assigned to the admin, ⋮ Promote / Unpromote change it
     * on the backend, and ⋮ Dismiss assignment → Confirm dismisses the assignment.
     */
    @Test
    public void podcastPageMenuInAPathway() throws Exception {
        String pathway = post("/api/v2/cards", "{\"card\":{\"card_type\":\"pack\",\"title\":\"Listening\",\"pack_card_ids\":[\"103\",\"107\"]}}").get("id").getAsString();
        post("/api/v2/assignments", "{\"content_id\":\"107\"}");
        CardNavigator.openPathwayConsumption(host, pathway, 1, "feed");
        Activity pages = started();
        promoteAndUnpromote(pages, R.id.iv_consumptionToolbarV2_overflowMenu, "107");
        pages.findViewById(R.id.iv_consumptionToolbarV2_overflowMenu).performClick();
        choose(R.string.dismiss_assignment_label);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        java.util.function.BooleanSupplier dismissed = () -> server.records("assignments").stream()
                .anyMatch(a -> a.get("cardId").getAsString().equals("107") && a.get("state").getAsString().equals("dismissed"));
        until(dismissed);
        assertTrue(dismissed.getAsBoolean());
        assertEquals(app.getString(R.string.dismiss_assignment_success_message), ShadowToast.getTextOfLatestToast());
    }

    /** On a file card's page in a pathway, ⋮ Download says the download started. */
    @Test
    public void fileCardPageDownloadInAPathway() throws Exception {
        String pathway = post("/api/v2/cards", "{\"card\":{\"card_type\":\"pack\",\"title\":\"Handouts\",\"pack_card_ids\":[\"103\",\"105\"]}}").get("id").getAsString();
        CardNavigator.openPathwayConsumption(host, pathway, 1, "feed");
        Activity pages = started();
        awaitShows(pages, "guide.pdf");
        pages.findViewById(R.id.iv_consumptionToolbarV2_overflowMenu).performClick();
        int toasts = ShadowToast.shownToastCount();
        choose(R.string.download);
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app.getString(R.string.message_downloading_started), ShadowToast.getTextOfLatestToast());
    }

    /** The pack screen opened for one pathway lists that pathway's cards, though another pathway's was asked for after it. */
    @Test
    public void packScreenListsItsOwnPathway() throws Exception {
        CardNavigator.openSmartCardList(host, "pack", card("201"), true, null, null, false);
        android.content.Intent first = shadowOf(app).getNextStartedActivity();
        CardNavigator.openSmartCardList(host, "pack", card("202"), true, null, null, false);
        Activity pack = open(first);
        awaitShows(pack, "Readable code");
        assertTrue(texts(pack).toString(), texts(pack).stream().noneMatch(t -> t.contains("Design tokens")));
    }

    private JsonObject post(String path, String body) throws Exception {
        java.net.HttpURLConnection request = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection();
        request.setRequestMethod("POST");
        request.setRequestProperty("x_api_token", me.jwtToken);
        request.setRequestProperty("Content-Type", "application/json");
        request.setDoOutput(true);
        request.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return JsonParser.parseReader(new java.io.InputStreamReader(request.getInputStream())).getAsJsonObject();
    }

    /** The backend holds a card of that title (the screens create it in the background). */
    private boolean created(String title) {
        return server.records("cards").stream().anyMatch(c -> c.has("title") && title.equals(c.get("title").getAsString()));
    }

    /**
     * Runs the screen as Android shows it: Robolectric leaves the window's app visibility off, so the completion and badge
     * animations (which play only while shown) would never run and end.
     */
    private static Activity shown(Activity activity) throws Exception {
        Object root = activity.getWindow().getDecorView().getParent();
        java.lang.reflect.Method visibility = root.getClass().getDeclaredMethod("dispatchAppVisibility", boolean.class);
        visibility.setAccessible(true);
        visibility.invoke(root, true);
        idle(8);
        return activity;
    }
}
