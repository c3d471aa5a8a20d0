package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizConsumptionActivity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;
import com.galvatro.navigator.CardNavigator;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A learner takes the quizzes the admin made with the create screens (the first answer of each question is the right one, retake ticked). */
@RunWith(RobolectricTestRunner.class)
public class TakeQuizTest extends CreateJobs {

    private static final String[][] NATURE = {{"How many legs does a spider have?", "Eight", "Six"},
            {"What do bees make?", "Honey", "Silk"}, {"Which is a mammal?", "Whale", "Shark"}};

    @Test
    public void learnerTakesQuizzes() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        String flags = createQuiz("Harbour signal flags", new String[][]{{"Which flag is A?", "Alpha", "Bravo", "Kilo"}});
        String nature = createQuiz("Nature basics", NATURE);
        signIn("learner@acme.test", "Learner#2024");
        int right = app.getColor(R.color.quiz_right_status_color), wrong = app.getColor(R.color.quiz_wrong_status_color);

        // One question: a wrong answer shows as wrong with Answer again, a right one as right; reopened, it shows as answered.
        PollQuizDetailV2Activity one = open(PollQuizDetailV2Activity.class, openCard(flags));
        answer(one, 1);
        assertEquals(wrong, label(one.findViewById(R.id.recyclerView_quizDetailV2_optionList), 1).getCurrentTextColor());
        assertEquals(View.VISIBLE, one.findViewById(R.id.materialButton_quizDetailV2_answerAgain).getVisibility());
        click(one, R.id.materialButton_quizDetailV2_answerAgain);
        answer(one, 0);
        assertEquals(right, label(one.findViewById(R.id.recyclerView_quizDetailV2_optionList), 0).getCurrentTextColor());
        PollQuizDetailV2Activity again = open(PollQuizDetailV2Activity.class, openCard(flags));
        assertEquals(right, label(again.findViewById(R.id.recyclerView_quizDetailV2_optionList), 0).getCurrentTextColor());
        assertEquals(View.GONE, again.findViewById(R.id.materialButton_quizDetailV2_answer).getVisibility());

        // Three questions: each page its own question, Submit on the last; two right answers and a wrong one go in without a failure message.
        MultiQuestionQuizDetailActivity detail = open(MultiQuestionQuizDetailActivity.class, openCard(nature));
        click(detail, R.id.btn_multiQuestionQuizDetail_start);
        MultiQuestionQuizConsumptionActivity quiz = open(MultiQuestionQuizConsumptionActivity.class, nextStarted(detail));
        for (int i = 0; i < NATURE.length; i++) {
            View page = page(quiz, i);
            assertEquals(NATURE[i][0], ((TextView) page.findViewById(R.id.appCompatTextView_multiQuizConsumption_question)).getText().toString());
            View submit = page.findViewById(R.id.materialButton_multiQuestionConsumption_submitQuiz);
            assertEquals(i == NATURE.length - 1, submit.getVisibility() == View.VISIBLE);
            item(layout(page.findViewById(R.id.recyclerView_multiQuizConsumption_optionList)), i == 2 ? 1 : 0).performClick();
            idle(1);
            (i == NATURE.length - 1 ? submit : page.findViewById(R.id.materialButton_multiQuestionConsumption_nextQuestion)).performClick();
            idle(2);
        }
        assertFalse(ShadowToast.showedToast(app.getString(R.string.failed_to_submit_quiz)));
        assertTrue(quiz.isFinishing());

        // The taken quiz's detail screen starts it again as a retry.
        MultiQuestionQuizDetailActivity taken = open(MultiQuestionQuizDetailActivity.class, openCard(nature));
        click(taken, R.id.btn_multiQuestionQuizDetail_start);
        assertTrue(nextStarted(taken).getBooleanExtra("is_retry", false));
    }

    /** Creates the quiz with the create screens, as QuizCardTest does; retake ticked, public. Returns the card's id. */
    private String createQuiz(String title, String[][] questions) throws Exception {
        Intent intent = intent(PostInsightActivity.class);
        intent.putExtra("screen_type", "home_screen");
        PostInsightActivity create = open(PostInsightActivity.class, intent);
        item(layout(create.findViewById(R.id.card_create_options_recycler_view)), optionRow(create.findViewById(R.id.card_create_options_recycler_view), CardCreateOption.CardTypeOption.QUIZ)).performClick();
        idle(1);
        QuizCreationActivity screen = open(QuizCreationActivity.class, nextStarted(create));
        ((TextView) screen.findViewById(R.id.edt_cardCreationV2_titleField)).setText(title);
        RecyclerView list = screen.findViewById(R.id.rv_quizCardCreationV2_optionList);
        for (int q = 0; q < questions.length; q++) {
            if (q > 0) click(screen, R.id.btn_quizCardCreationV2_addQuestion);
            ((TextView) item(layout(list), q).findViewById(R.id.edt_quizCardCreationScreen_titleField)).setText(questions[q][0]);
            for (int a = 2; a < questions[q].length; a++) {
                item(layout(list), q).findViewById(R.id.tv_quizCardCreationScreen_addOption).performClick();
                idle(1);
            }
            RecyclerView answers = layout(item(layout(list), q).findViewById(R.id.rv_quizCardCreationScreen_optionList));
            for (int a = 1; a < questions[q].length; a++) ((TextView) item(answers, a - 1).findViewById(R.id.edt_multiQuizQuestionOptionItem_label)).setText(questions[q][a]);
            ((CompoundButton) item(answers, 0).findViewById(R.id.chk_multiQuizQuestionOptionItem_selection)).setChecked(true);
            idle(1);
        }
        click(screen, R.id.btn_quizCardCreationV2_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        ((CompoundButton) settings.findViewById(R.id.chk_cardCreateSettingV2_retakePolicyChk)).setChecked(true);
        ((RadioGroup) settings.findViewById(R.id.radioGroup_cardCreateSettingV2_privacy)).getChildAt(1).performClick();
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        String created = null;
        for (JsonObject card : stored("cards")) if (title.equals(card.get("message").getAsString())) created = card.get("id").getAsString();
        return created;
    }

    /** The screen a card list opens for the card. */
    private Intent openCard(String cardId) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CardNavigator.openCardNavigation(list, loadCard(cardId), "feed", null, null, ((GalvaTroApplication) app).mSessionManagerService);
        idle(1);
        return nextStarted(list);
    }

    /** Picks the option of the one-question quiz and answers. */
    private static void answer(Activity screen, int option) {
        item(layout(screen.findViewById(R.id.recyclerView_quizDetailV2_optionList)), option).performClick();
        idle(1);
        click(screen, R.id.materialButton_quizDetailV2_answer);
    }

    private static TextView label(RecyclerView options, int option) {
        return item(layout(options), option).findViewById(R.id.appCompatTextView_multiQuestionConsumptionOptionItem_optionLabel);
    }

    /** The view of the quiz's page for the question. */
    private static View page(MultiQuestionQuizConsumptionActivity quiz, int question) {
        ViewPager pager = quiz.findViewById(R.id.viewPager_multiQuestionConsumption);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, question)).getView();
    }
}
