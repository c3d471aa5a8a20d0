/*
 * Gson model of per-content activity counts with snake_case keys. Each count is a boxed Integer,
 * so a missing key stays null instead of reading as 0.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ContentAnalyticCount {
    @SerializedName(value = "in_progress")
    public Integer inProgress;
    @SerializedName(value = "completes_count")
    public Integer completesCount;
    @SerializedName(value = "likes_count")
    public Integer likesCount;
    @SerializedName(value = "comments_count")
    public Integer commentsCount;
    @SerializedName(value = "bookmarks_count")
    public Integer bookmarksCount;
    @SerializedName(value = "total_answers_count")
    public Integer totalAnswersCount;
    @SerializedName(value = "correct_answers")
    public Integer correctAnswers;
    @SerializedName(value = "wrong_answers")
    public Integer wrongAnswers;
    @SerializedName(value = "views_count")
    public Integer viewsCount;
    @SerializedName(value = "assigned_count")
    public Integer assignedCount;

}
