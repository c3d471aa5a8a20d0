package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs #45–#50: what a user does on an open card reaches the backend and comes back. */
public class CardActionsTest extends CardJobs {

    @Test
    public void pollAnswerIsCounted() throws Exception {
        Activity screen = openCard("106");
        assertEquals("PollQuizDetailV2Activity", screen.getClass().getSimpleName());
        RecyclerView options = screen.findViewById(R.id.recyclerView_pollDetailV2_optionList);
        options.getChildAt(1).findViewById(R.id.pb_pollDetailV2Option_progress).performClick();
        idle(1);
        screen.findViewById(R.id.materialButton_pollDetailV2_vote).performClick();
        idle(3);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(java.util.List.of("Spaces", "100%", "Total votes polled: 1")));
    }

    @Test
    public void projectSubmissionReachesTheAuthor() throws Exception {
        Activity screen = openCard("108");
        assertEquals("ProjectDetailV2Activity", screen.getClass().getSimpleName());
        screen.findViewById(R.id.materialButton_projectDetailV2_addSubmission).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_projectBottomSheet_addUrl).performClick();
        idle(1);
        Dialog urlSheet = ShadowDialog.getLatestDialog();
        ((EditText) urlSheet.findViewById(R.id.et_url)).setText("https://pages.example/style-guide");
        urlSheet.findViewById(R.id.materialButton_post_addSubmission).performClick();
        idle(2);
        assertTrue(texts(screen).toString(), texts(screen).contains("https://pages.example/style-guide"));
    }
}
