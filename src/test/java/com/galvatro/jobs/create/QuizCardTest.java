package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.QuizQuestion;
import com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quiz card: one question with two answers, one of them right, then its settings screen; the quiz is on the backend. */
@RunWith(RobolectricTestRunner.class)
public class QuizCardTest extends CreateJobs {

    @Test
    public void createQuizCard() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        Intent intent = intent(PostInsightActivity.class);
        intent.putExtra("screen_type", "home_screen");
        PostInsightActivity create = open(PostInsightActivity.class, intent);
        item(layout(create.findViewById(R.id.card_create_options_recycler_view)), optionRow(create.findViewById(R.id.card_create_options_recycler_view), CardCreateOption.CardTypeOption.QUIZ)).performClick();
        idle(1);
        QuizCreationActivity screen = open(QuizCreationActivity.class, nextStarted(create));
        ((TextView) screen.findViewById(R.id.edt_cardCreationV2_titleField)).setText("Office trivia");
        View question = item(layout(screen.findViewById(R.id.rv_quizCardCreationV2_optionList)), 0);
        ((TextView) question.findViewById(R.id.edt_quizCardCreationScreen_titleField)).setText("Which floor is the kitchen on?");
        // A new question comes with one answer field; the second is added.
        question.findViewById(R.id.tv_quizCardCreationScreen_addOption).performClick();
        idle(1);
        RecyclerView answers = layout(question.findViewById(R.id.rv_quizCardCreationScreen_optionList));
        ((TextView) item(answers, 0).findViewById(R.id.edt_multiQuizQuestionOptionItem_label)).setText("Second");
        ((CompoundButton) item(answers, 0).findViewById(R.id.chk_multiQuizQuestionOptionItem_selection)).setChecked(true);
        ((TextView) item(answers, 1).findViewById(R.id.edt_multiQuizQuestionOptionItem_label)).setText("Fifth");
        idle(1);
        ProgramStart.screen(screen, "create-quiz");
        click(screen, R.id.btn_quizCardCreationV2_next);
        Intent next = nextStarted(screen);
        assertEquals(CardCreationSettingV2Activity.class.getName(), next.getComponent().getClassName());
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, next);
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        String created = null;
        for (JsonObject card : stored("cards")) if ("Office trivia".equals(card.get("message").getAsString())) created = card.get("id").getAsString();
        QuizQuestion asked = loadCard(created).quiz.quizQuestions.get(0);
        assertEquals("Which floor is the kitchen on?", asked.question);
        assertEquals(2, asked.questionOptions.size());
        assertEquals("Second", asked.questionOptions.get(0).option);
        assertTrue(asked.questionOptions.get(0).isCorrect);
        assertFalse(asked.questionOptions.get(1).isCorrect);
    }
}
