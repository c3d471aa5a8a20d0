/*
 * Robolectric tests of quiz cards that drive the creation and edit screens by view id through the
 * inherited CreateJobs helpers. The first two tests save a quiz, then reload the card with
 * loadCard to check what was kept. The edit test reloads it after signing in again as the learner.
 * The third test never saves; it only checks the answer list on screen after a delete.
 */
package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Quiz;
import com.galvatro.domain.model.QuizQuestion;
import com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quiz card: one question with two answers, one of them right, then its settings screen (retake ticked); the quiz is on the backend. */
@RunWith(RobolectricTestRunner.class)
public class QuizCardTest extends CreateJobs {

    @Test
    public void createQuizCard() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        // A new question comes with one answer field; the second is added.
        String created = createQuiz("Office trivia", new String[][]{{"Which floor is the kitchen on?", "Second", "Fifth"}});
        // The card is reloaded by id rather than read from the screen, so the assertions see what
        // was saved.
        Quiz quiz = loadCard(created).quiz;
        // reAnswerable is the flag the retake tick on the settings screen sets.
        assertTrue(quiz.reAnswerable);
        QuizQuestion asked = quiz.quizQuestions.get(0);
        assertEquals("Which floor is the kitchen on?", asked.question);
        // Exactly two options, in the order passed to createQuiz: index 0 is "Second", index 1 is
        // "Fifth".
        assertEquals(2, asked.questionOptions.size());
        assertEquals("Second", asked.questionOptions.get(0).option);
        // The first answer of each row is the one marked right; the second must not be.
        assertTrue(asked.questionOptions.get(0).isCorrect);
        assertFalse(asked.questionOptions.get(1).isCorrect);
    }

    /** ⋮ → Edit on a quiz: a question and an answer retyped, Next, Update; the learner then reads the new texts. */
    @Test
    public void editQuizQuestionAndAnswer() throws Exception {
        signIn("admin@acme.test", "Admin#2024");
        String id = createQuiz("Night sailing", new String[][]{{"What colour is the port light?", "Red", "Green"}});
        // The edit screen is reached through the card's menu, so it starts from the saved quiz.
        QuizCreationActivity screen = editFromMenu(id, QuizCreationActivity.class, QuizCreationActivity.createIntent(app, true));
        RecyclerView list = layout(screen.findViewById(R.id.rv_quizCardCreationV2_optionList));
        ((TextView) item(list, 0).findViewById(R.id.edt_quizCardCreationScreen_titleField)).setText("What colour is the starboard light?");
        ((TextView) item(layout(item(list, 0).findViewById(R.id.rv_quizCardCreationScreen_optionList)), 1).findViewById(R.id.edt_multiQuizQuestionOptionItem_label)).setText("Bright green");
        // Next leads to the settings screen, whose button saves; the texts are kept only once the
        // services it starts have run.
        click(screen, R.id.btn_quizCardCreationV2_next);
        CardCreationSettingV2Activity settings = open(CardCreationSettingV2Activity.class, nextStarted(screen));
        click(settings, R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        // Reloading under the learner's account shows that the change reached the card as another
        // user sees it.
        signIn("learner@acme.test", "Learner#2024");
        QuizQuestion asked = loadCard(id).quiz.quizQuestions.get(0);
        assertEquals("What colour is the starboard light?", asked.question);
        assertEquals("Bright green", asked.questionOptions.get(1).option);
    }

    /** A quiz on the SmartCard screen: five answers, the fourth marked right, the third deleted: only the marked answer shows as right. */
    @Test
    public void deleteAnswerBeforeTheRightOne() {
        signIn("admin@acme.test", "Admin#2024");
        // The extras pick the quiz form of the card creation screen as opened from home.
        Intent intent = CardCreationActivity.createIntent(app);
        intent.putExtra("card_creation_type", "Quiz");
        intent.putExtra("screen_type", "home_screen");
        CardCreationActivity screen = open(CardCreationActivity.class, intent);
        // The form starts with two answers, so three taps on add give the five asserted next.
        for (int i = 0; i < 3; i++) click(screen, R.id.card_create_poll_quiz_add_option_text_view);
        RecyclerView answers = layout(screen.findViewById(R.id.card_create_poll_quiz_card_option_recycler_view));
        assertEquals(5, answers.getAdapter().getItemCount());
        // A long press on index 3, the fourth answer, marks it as the right one.
        item(answers, 3).findViewById(R.id.edt_pollCardCreationV2_optionField).performLongClick();
        // Removing index 2, the third answer, moves every later answer up one place: 5 items
        // become 4.
        item(answers, 2).findViewById(R.id.iv_pollCardCreationV2_deleteOption).performClick();
        idle(1);
        assertEquals(4, answers.getAdapter().getItemCount());
        // After the shift the marked answer sits at index 2 and the former fifth at index 3, so
        // the mark has to move with its answer rather than stay at its old position.
        assertTrue(item(answers, 2).findViewById(R.id.edt_pollCardCreationV2_optionField).isSelected());
        assertFalse(item(answers, 3).findViewById(R.id.edt_pollCardCreationV2_optionField).isSelected());
    }
}
