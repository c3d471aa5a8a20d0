/*
 * One quiz answer option. destroy is written under the key _destroy, and id is boxed so it can be
 * null.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class QuestionOptionsAttribute {

    public Integer id;
    public String option;
    @SerializedName("is_correct")
    public boolean isCorrect;
    @SerializedName("_destroy")
    public boolean destroy;
}
