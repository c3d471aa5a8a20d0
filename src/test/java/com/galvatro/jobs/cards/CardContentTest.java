package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivity;
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs #51–#60: live events, courses, analytics, paid content, ledger and QR codes of a card. */
public class CardContentTest extends CardJobs {

    @Test
    public void registerForALiveEvent() throws Exception {
        Activity screen = openCard("110");
        assertEquals("VILTDetailV2Activity", screen.getClass().getSimpleName());
        screen.findViewById(R.id.appCompatButton_viltDetailV2_registerButton).performClick();
        idle(2);
        assertEquals("Approved", card("110").trainingDetails.registrations.state);
        assertEquals(1, card("110").trainingDetails.registrationsCount);
    }

    @Test
    public void authorSeesContentAnalytics() throws Exception {
        Activity card = openCard("101");
        card.findViewById(R.id.detail_card_like_footer_icon).performClick();
        idle(1);
        signIn(endpoint, "admin@acme.test", "Admin#2024");
        Activity screen = open(ContentAnalyticsActivity.class, new Intent(app, ContentAnalyticsActivity.class).putExtra("cardId", "101"));
        assertTrue(texts(screen).toString(), texts(screen).contains("1"));
        List<String> likers = new ArrayList<>();
        for (ContentAnalyticsAdapter list : views(screen.getWindow().getDecorView(), RecyclerView.class).stream()
                .map(RecyclerView::getAdapter).filter(ContentAnalyticsAdapter.class::isInstance).map(ContentAnalyticsAdapter.class::cast).toList()) {
            for (User user : list.getUsers()) likers.add(user.name);
        }
        assertEquals(java.util.Set.of("Leo Learner"), new java.util.HashSet<>(likers));
    }
}
