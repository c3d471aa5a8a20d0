package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.util.RichEditor;
import com.google.gson.JsonObject;
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text SmartCard through its settings screen to the backend. */
@RunWith(RobolectricTestRunner.class)
public class TextCardTest extends CreateJobs {

    /** A text SmartCard: title and description, then its settings screen, then create; the card is on the backend. */
    @Test
    public void createTextCard() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        Intent intent = TextCardCreationActivity.createIntent(app, false);
        intent.putExtra("screen_type", "home_screen");
        TextCardCreationActivity screen = open(TextCardCreationActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_cardCreationV2_titleField)).setText("Release checklist");
        ((RichEditor) screen.findViewById(R.id.edt_cardCreationV2_descriptionField)).setHtml("Steps before each release");
        idle(1);
        ProgramStart.screen(screen, "create-text");
        click(screen, R.id.btn_cardCreationV2_next);
        Intent next = nextStarted(screen);
        assertEquals(CardCreationSettingV2Activity.class.getName(), next.getComponent().getClassName());
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, next);
        ProgramStart.screen(settings, "create-settings");
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        JsonObject created = null;
        for (JsonObject card : stored("cards")) if (card.has("title") && "Release checklist".equals(card.get("title").getAsString())) created = card;
        assertNotNull(stored("cards").toString(), created);
        assertTrue(created.toString(), created.get("message").getAsString().contains("Steps before each release"));
        assertEquals("1", created.get("authorId").getAsString());
    }

    /** On the settings screen a tag, then a duration typed digit by digit: the tag shows once, and the card keeps the duration. */
    @Test
    public void tagThenDurationOnSettings() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        Intent intent = TextCardCreationActivity.createIntent(app, false);
        intent.putExtra("screen_type", "home_screen");
        TextCardCreationActivity screen = open(TextCardCreationActivity.class, intent);
        ((TextView) screen.findViewById(R.id.edt_cardCreationV2_titleField)).setText("Onboarding week");
        ((RichEditor) screen.findViewById(R.id.edt_cardCreationV2_descriptionField)).setHtml("What the first week holds");
        idle(1);
        click(screen, R.id.btn_cardCreationV2_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        TextView tags = settings.findViewById(R.id.autoCompleteTv_cardCreateSettingV2_tagEditor);
        tags.setText("onboarding");
        tags.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        TextView hours = settings.findViewById(R.id.et_cardCreateSettingV2_hour);
        TextView minutes = settings.findViewById(R.id.et_cardCreateSettingV2_minute);
        hours.setText("1");
        minutes.setText("3");
        minutes.setText("30");
        idle(1);
        assertEquals(1, ((android.view.ViewGroup) settings.findViewById(R.id.chipGroup_cardCreateSettingV2_tags)).getChildCount());
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        JsonObject created = null;
        for (JsonObject card : stored("cards")) if (card.has("title") && "Onboarding week".equals(card.get("title").getAsString())) created = card;
        assertNotNull(stored("cards").toString(), created);
        assertEquals(created.toString(), 5400, created.get("duration").getAsInt());
    }
}
