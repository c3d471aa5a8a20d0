package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizConsumptionActivity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;
import com.galvatro.navigator.CardNavigator;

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
