/*
 * Quiz settings plus a nested list of QuizQuestionsAttribute, each holding its own
 * QuestionOptionsAttribute options. passingCriteria is an int, so an absent key reads as 0.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizPayload {

    public String id;
    @SerializedName("card_id")
    public String cardId;
    public boolean mandatory;
    @SerializedName("reanswerable")
    public boolean reAnswerable;
    @SerializedName("passing_criteria")
    public int passingCriteria;
    @SerializedName("quiz_questions_attributes")
    public ArrayList<QuizQuestionsAttribute> quizQuestionsAttributes;
}
