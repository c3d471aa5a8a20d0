/*
 * Gson model of one completion: completable type and id, state, topics (an empty list until set),
 * a content rating and the completion language.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserContentCompletion {
    public String completable_type;
    public String completable_id;
    public String state;
    public List<String> topics = new ArrayList<>();
    public ContentRatingItem contentRatingItem;

    @SerializedName("completion_language")
    public String completionLanguage;
}
