package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.DiscoverNavigator;

import org.junit.Test;

/** Search, the people directory and the suggested lists. */
public class SearchJobsTest extends ProfileJobs {

    /** A query typed into search lists the matching cards from the organisation's content search. */
    @Test
    public void searchFindsCards() throws Exception {
        BaseNavigator.navigateToSearch(host, null);
        Activity search = started();
        androidx.appcompat.widget.SearchView box = search.findViewById(R.id.et_search);
        box.setQuery("basics", true);
        idle(3);
        RecyclerView results = search.findViewById(R.id.recyclerView_searchV3_results);
        assertEquals(2, results.getAdapter().getItemCount());
        assertShows(search, "Engineering basics");
        com.galvatro.ProgramStart.screen(search, "search");
    }

    /** A search result's ⋮ opens the card's menu; its Promote promotes the card (PUT cards/{id}/promote). */
    @Test
    public void searchResultMenuPromotes() throws Exception {
        com.galvatro.jobs.SignIn.signInIntent(server, "admin@acme.test", "Admin#2024");
        BaseNavigator.navigateToSearch(host, null);
        Activity search = started();
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.et_search)).setQuery("testing", true);
        idle(3);
        RecyclerView results = search.findViewById(R.id.recyclerView_searchV3_results);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.miniCardV2Common_actionImageView).performClick();
        choose(R.string.card_promote);
        org.junit.Assert.assertTrue(promoted("102"));
    }

    /**
     * A search result's ⋮ → Delete asks: a card in a pathway gets the notice; out of it, Delete SmartCard
     * deletes the card (DELETE cards/{id}) and its row goes.
     */
    @Test
    public void searchResultMenuDeletes() throws Exception {
        com.galvatro.jobs.SignIn.signInIntent(server, "admin@acme.test", "Admin#2024");
        BaseNavigator.navigateToSearch(host, null);
        Activity search = started();
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.et_search)).setQuery("Readable", true);
        idle(3);
        RecyclerView results = search.findViewById(R.id.recyclerView_searchV3_results);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.miniCardV2Common_actionImageView).performClick();
        choose(R.string.bottom_sheet_delete);
        androidx.appcompat.app.AlertDialog asked = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.message_for_delete_card_string), ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        asked.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        com.galvatro.domain.model.RemoveSmartCardToPathway leave = new com.galvatro.domain.model.RemoveSmartCardToPathway();
        leave.cardIds = java.util.List.of("101");
        java.util.concurrent.atomic.AtomicReference<Object> left = new java.util.concurrent.atomic.AtomicReference<>();
        com.galvatro.GalvaTroApplication.getApplicationComponent().getCreatePathwayRepository().removeSmartcardFromPathway("201", leave).subscribe(into(left));
        await(left);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.miniCardV2Common_actionImageView).performClick();
        choose(R.string.bottom_sheet_delete);
        asked = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Delete SmartCard", asked.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        asked.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        org.junit.Assert.assertTrue(server.records("cards").stream().noneMatch(c -> c.get("id").getAsString().equals("101")));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    /** The people directory lists the organisation's people; Follow on a row follows that person. */
    @Test
    public void peopleDirectoryFollow() throws Exception {
        BaseNavigator.navigateToPeopleV3(host);
        Activity people = started();
        assertShows(people, "Ada Admin");
        com.galvatro.ProgramStart.screen(people, "people");
        RecyclerView rows = filledList(people.getWindow().getDecorView());
        TextView follow = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_peopleListV2_followUnfollow);
        long now = SystemClock.uptimeMillis();
        follow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        follow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(2);
        // Ada now has the learner as a follower, as her profile (from the backend) counts.
        com.galvatro.navigator.ProfileNavigator.openProfile(host, 1, false, "people_screen_type");
        assertEquals("1", ((TextView) started().findViewById(R.id.tv_profileV5Header_userFollowerCount)).getText().toString());
    }

    /** The people directory closed as soon as it opens, before its user and organisation fetches end: no late callback reaches the closed screen. */
    @Test
    public void peopleDirectoryLeftEarly() throws Exception {
        BaseNavigator.navigateToPeopleV3(host);
        idle(1);
        org.robolectric.Robolectric.buildActivity(com.galvatro.feature.people.view.activity.PeopleV3Activity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).create().destroy();
        idle(3);
    }

    /** The clear icon on a search filter's row (Filter rows of the filter sheet) clears that row's selection. */
    @Test
    public void searchFilterRowClears() throws Exception {
        com.galvatro.domain.model.Aggregation type = new com.galvatro.domain.model.Aggregation();
        type.id = 7;
        type.display_name = "Type";
        type.type = "Type";
        type.count = 1;
        java.util.List<String> selected = new java.util.ArrayList<>(java.util.List.of("7"));
        com.galvatro.feature.search.view.adapter.FilterBottomSheetAdapter adapter =
                new com.galvatro.feature.search.view.adapter.FilterBottomSheetAdapter(host, java.util.List.of(type), selected, "Filter", me);
        adapter.setSelectionListener((isEnable, filterType) -> { });
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        rows.setAdapter(adapter);
        host.setContentView(rows);
        idle(1);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_clear_filter).performClick();
        assertEquals(java.util.List.of(), selected);
    }

    /** The suggested people and the recorded streams open as lists; a suggested person opens their profile. */
    @Test
    public void suggestedPeopleAndStreams() throws Exception {
        new DiscoverNavigator().openSuggestedInfluencers(host, "discover_tab_screen_type", 0, "People to follow", null, null, null);
        Activity influencers = started();
        assertShows(influencers, "People to follow");
        assertShows(influencers, "Ada Admin");
        // A suggested person's name opens their profile (the person is first kept in the session's user cache).
        RecyclerView people = filledList(influencers.getWindow().getDecorView());
        people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_peopleListV2_userName).performClick();
        Activity profile = started();
        assertEquals("ProfileV5Activity", profile.getClass().getSimpleName());
        assertShows(profile, "Ada Admin");

        new DiscoverNavigator().openSuggestedStreams(host, "", "Streams");
        Activity streams = started();
        assertShows(streams, "Recorded stand-up demo");
    }

    static RecyclerView filledList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
