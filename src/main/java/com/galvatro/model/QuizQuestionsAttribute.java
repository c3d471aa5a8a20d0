/*
 * One quiz question with its options. id is boxed so it can be null, and destroy is written under
 * the key _destroy.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizQuestionsAttribute {

    public Integer id;
    public String question;
    @SerializedName("question_options_attributes")
    public ArrayList<QuestionOptionsAttribute> questionOptionsAttributes;
    @SerializedName("_destroy")
    public boolean destroy;
}
