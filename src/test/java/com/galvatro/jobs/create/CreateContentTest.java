/*
 * Opens the create menu as an admin and checks that it lists at least one option and that every
 * row carries a non-empty label. It then chooses the text option and checks that the next started
 * activity is the text card screen.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.util.RichEditor;
import com.google.gson.JsonObject;
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing what to create. */
@RunWith(RobolectricTestRunner.class)
public class CreateContentTest extends CreateJobs {

    /** The create screen lists what the signed-in user may create; choosing text opens the text card screen. */
    @Test
    public void chooseWhatToCreate() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        Intent intent = intent(PostInsightActivity.class);
        intent.putExtra("screen_type", "home_screen");
        PostInsightActivity screen = open(PostInsightActivity.class, intent);
        ProgramStart.screen(screen, "create");
        RecyclerView options = screen.findViewById(R.id.card_create_options_recycler_view);
        // Measured exactly 1080 wide and at most 1920 tall, then laid out, so rows are bound
        // before their labels are read.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        // Failure messages carry the screen's visible text joined by " | " to show what was shown
        // instead.
        assertTrue("no options: " + screenText(screen), options.getAdapter().getItemCount() > 0);
        // item() scrolls to each row and lays the list out again, so rows beyond the first
        // screenful are checked too.
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            TextView label = item(options, i).findViewById(R.id.tv_cardCreateOption_label);
            assertTrue("row " + i + " has no label: " + screenText(screen), label.getText().length() > 0);
        }
        // The text row is found by its option type, so a change in row order does not pick the
        // wrong one.
        item(options, optionRow(options, CardCreateOption.CardTypeOption.TEXT)).performClick();
        idle(1);
        // Robolectric records the started activity rather than launching it; the intent's
        // component names the screen the click chose.
        Intent next = nextStarted(screen);
        assertNotNull(next);
        assertEquals(TextCardCreationActivity.class.getName(), next.getComponent().getClassName());
    }
}
