package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.feature.cardCreation.view.activity.PollCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A poll card: its question and two options, then its settings screen; the poll is on the backend. */
@RunWith(RobolectricTestRunner.class)
public class PollCardTest extends CreateJobs {

    @Test
    public void createPollCard() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        Intent intent = intent(PostInsightActivity.class);
        intent.putExtra("screen_type", "home_screen");
        PostInsightActivity create = open(PostInsightActivity.class, intent);
        item(layout(create.findViewById(R.id.card_create_options_recycler_view)), optionRow(create.findViewById(R.id.card_create_options_recycler_view), CardCreateOption.CardTypeOption.POLL)).performClick();
        idle(1);
        PollCreationActivity screen = open(PollCreationActivity.class, nextStarted(create));
        ((TextView) screen.findViewById(R.id.edt_pollCardCreationV2_titleField)).setText("Lunch on Friday?");
        RecyclerView options = layout(screen.findViewById(R.id.rv_pollCardCreationV2_optionList));
        ((TextView) item(options, 0).findViewById(R.id.edt_pollCardCreationV2_optionField)).setText("Pizza");
        ((TextView) item(options, 1).findViewById(R.id.edt_pollCardCreationV2_optionField)).setText("Salad");
        idle(1);
        ProgramStart.screen(screen, "create-poll");
        click(screen, R.id.btn_pollCardCreationV2_next);
        Intent next = nextStarted(screen);
        assertEquals(CardCreationSettingV2Activity.class.getName(), next.getComponent().getClassName());
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, next);
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        String created = null;
        for (JsonObject card : stored("cards")) if ("Lunch on Friday?".equals(card.get("message").getAsString())) created = card.get("id").getAsString();
        Card poll = loadCard(created);
        assertEquals("poll", poll.cardType);
        assertEquals(2, poll.options.size());
        assertEquals("Pizza", poll.options.get(0).label);
        assertEquals("Salad", poll.options.get(1).label);
    }
}
