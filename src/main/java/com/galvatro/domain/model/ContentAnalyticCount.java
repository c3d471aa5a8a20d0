package com.galvatro.domain.model;

/**
 * This model class will hold the counts of the content analytics
 * For ex : Pathway, Journey and Leaps has counts like comments, likes, bookmarks etc...
 */
public class ContentAnalyticCount {

    /**
     * All counts are boxed Integers. Each is null when the value is absent, and unboxing a null
     * throws NullPointerException.
     */
    public Integer commentsCount;

    public Integer likesCount;

    public Integer bookmarksCount;

    public Integer viewsCount;

    public Integer totalAnswersCount;

    public Integer correctAnswers;

    public Integer wrongAnswers;

    public Integer assignedCount;

    public Integer inProgress;

    public Integer completesCount;

    public static final String TYPE_JOURNEYS = "journeys";
    public static final String TYPE_PATHWAYS = "pathways";

    /**
     * Singular and plural forms are distinct strings. "comment" never equals "comments", so use
     * the form the comparison expects.
     */
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_COMMENTS = "comments";

    public static final String TYPE_LIKE = "like";
    public static final String TYPE_LIKES = "likes";

    public static final String TYPE_BOOKMARKS = "bookmarks";

    public static final String TYPE_COMPLETES = "completes";

    public static final String TYPE_VIEWS = "views";

}
