/*
 * Robolectric tests run as the account that account() returns. They like card 101, then open its
 * content analytics screen and check the like count and who liked it. They try ⋮ → Delete on a
 * card that a pathway holds and on one that no pathway holds. They also recreate an analytics
 * screen after a second one has opened. Each test taps real views with performClick, lets queued
 * work run with idle, and checks the backend through server.records.
 */
package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivity;
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsAdapter;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs of a card's author: signed in as the admin who wrote the seed articles. */
public class CardAuthorTest extends CardJobs {

    /**
     * The pair is email then password, and the override picks the account that every test in this
     * class uses.
     */
    @Override
    protected String[] account() {
        return new String[]{"admin@acme.test", "Admin#2024"};
    }

    @Test
    public void authorSeesContentAnalytics() throws Exception {
        Activity card = openCard("101");
        // Liking card 101 first gives the analytics screen one like to show, and idle lets the
        // like finish before that screen opens.
        card.findViewById(R.id.detail_card_like_footer_icon).performClick();
        idle(1);
        Activity screen = open(ContentAnalyticsActivity.class, new Intent(app, ContentAnalyticsActivity.class).putExtra("cardId", "101"));
        // The like count must appear as the text "1". When the check fails, its message lists all
        // of the screen's texts.
        assertTrue(texts(screen).toString(), texts(screen).contains("1"));
        List<String> likers = new ArrayList<>();
        // Likers are gathered from every ContentAnalyticsAdapter among the screen's RecyclerViews.
        // They are compared as a set, so order and duplicate entries don't matter, but exactly one
        // distinct name must be present.
        for (ContentAnalyticsAdapter list : views(screen.getWindow().getDecorView(), RecyclerView.class).stream()
                .map(RecyclerView::getAdapter).filter(ContentAnalyticsAdapter.class::isInstance).map(ContentAnalyticsAdapter.class::cast).toList()) {
            for (User user : list.getUsers()) likers.add(user.name);
        }
        assertEquals(java.util.Set.of("Ada Admin"), new java.util.HashSet<>(likers));

        // ⋮ → Delete: the card the pathway "Engineering basics" holds gets the in-a-pathway notice; the project no pathway holds
        // gets the confirm dialog, whose Delete removes it from the backend.
        assertEquals("This card is part of a pathway or journey, so it can't be deleted.", ((TextView) menu(card, R.string.bottom_sheet_delete).findViewById(android.R.id.message)).getText().toString());
        AlertDialog confirm = (AlertDialog) menu(openCard("108"), R.string.bottom_sheet_delete);
        assertEquals("Are you sure you want to delete this SmartCard \"Build a style guide page\"?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The positive button sends the delete, and idle(2) lets it reach the server before its
        // records are read.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        assertTrue(server.records("cards").stream().noneMatch(c -> c.get("id").getAsString().equals("108")));
    }

    /** Analytics of a liked card, then of another card; the first screen, recreated (turned), still shows its own card's like. */
    @Test
    public void analyticsScreenKeepsItsCardWhenRecreated() throws Exception {
        Activity card = openCard("101");
        card.findViewById(R.id.detail_card_like_footer_icon).performClick();
        idle(1);
        // The activity is built through Robolectric directly so that its controller is kept for
        // the recreate call below.
        org.robolectric.android.controller.ActivityController<ContentAnalyticsActivity> first = org.robolectric.Robolectric.buildActivity(
                ContentAnalyticsActivity.class, new Intent(app, ContentAnalyticsActivity.class).putExtra("cardId", "101")).setup();
        idle(3);
        // A second analytics screen, for card 102, opens while the first is still alive. The
        // recreated first screen must not show card 102's data.
        open(ContentAnalyticsActivity.class, new Intent(app, ContentAnalyticsActivity.class).putExtra("cardId", "102"));
        first.recreate();
        idle(3);
        // After recreation, at least one ContentAnalyticsFragment must be present. Each one must
        // still show card 101's like count of 1, even though card 102 was never liked in this
        // test.
        List<androidx.fragment.app.Fragment> shown = first.get().getSupportFragmentManager().getFragments();
        assertTrue(shown.stream().anyMatch(ContentAnalyticsFragment.class::isInstance));
        for (androidx.fragment.app.Fragment fragment : shown) {
            if (fragment instanceof ContentAnalyticsFragment) assertTrue(com.galvatro.ProgramStart.texts(fragment.getView()).contains("1"));
        }
    }
}
