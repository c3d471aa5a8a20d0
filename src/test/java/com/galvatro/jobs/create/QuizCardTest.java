package com.galvatro.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvatro.domain.model.Quiz;
import com.galvatro.domain.model.QuizQuestion;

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
        Quiz quiz = loadCard(created).quiz;
        assertTrue(quiz.reAnswerable);
        QuizQuestion asked = quiz.quizQuestions.get(0);
        assertEquals("Which floor is the kitchen on?", asked.question);
        assertEquals(2, asked.questionOptions.size());
        assertEquals("Second", asked.questionOptions.get(0).option);
        assertTrue(asked.questionOptions.get(0).isCorrect);
        assertFalse(asked.questionOptions.get(1).isCorrect);
    }
}
