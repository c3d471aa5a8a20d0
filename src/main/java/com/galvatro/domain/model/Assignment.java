/*
 * Serializable model of an assignment entry that also carries bookmark, share and aggregated count
 * data, plus public String constants naming sort keys, sort orders, filters, list types, quarters
 * and a screen type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Assignment implements Serializable {

    /**
     * SORT_BY_DURATION_ASC and SORT_BY_DURATION_DESC include a direction inside the key; the other
     * keys do not, and ORDER_BY_ASCENDING and ORDER_BY_DESCENDING hold the direction strings.
     */
    public static String SORT_BY_TITLE = "assignment_name";
    public static String SORT_BY_ID = "id";
    public static String SORT_BY_CREATED_AT = "created_at";
    public static String SORT_BY_BOOKMARKED_AT = "bookmarked_at";
    public static String SORT_BY_BOOKMARKED_TITLE = "card_name";
    public static String SORT_BY_DURATION = "duration";
    public static String SORT_BY_DURATION_ASC = "duration_asc";
    public static String SORT_BY_DURATION_DESC = "duration_desc";
    public static String SORT_BY_DUE = "due_at";
    public static String SORT_BY_ASSIGNED = "assigned_date";
    public static String SORT_BY_STARTED = "started_at";
    public static String SORT_BY_PROGRESS = "completed_percentage";
    /**
     * Differs from SORT_BY_START_DATE only by its leading dash, so code comparing keys treats the
     * two as distinct values.
     */
    public static String SORT_BY_START_DATE_DASH = "-start_date";
    public static String SORT_BY_START_DATE = "start_date";
    public static String SORT_BY_START_AT = "start_at";
    public static String SORT_BY_CARD_DURATION = "card_duration";
    public static String SORT_BY_COMPLETED_AT = "completed_at";
    public static String ORDER_BY_ASCENDING = "asc";
    public static String ORDER_BY_DESCENDING = "desc";
    public static String FILTER_BY_ALL_CONTENTS = "allContents";
    public static String FILTER_BY_MY_CONTENTS = "myContents";

    public static String TYPE_ALL = "ALL";
    public static String TYPE_ASSIGNED = "ASSIGNED";
    public static String TYPE_ASSIGNMENT_TAB = "ASSIGNMENT_TAB";
    public static String TYPE_STARTED = "STARTED";
    public static String TYPE_COMPLETED = "COMPLETED";
    public static String TYPE_BOOKMARKED = "BOOKMARKED";
    public static String TYPE_INITIALIZED = "INITIALIZED";
    public static String TYPE_SHARED = "SHARED";
    public static String UNTIMED = "untimed";

    public static String QUARTER_ONE = "quarter-1";
    public static String QUARTER_TWO = "quarter-2";
    public static String QUARTER_THREE = "quarter-3";
    public static String QUARTER_FOUR = "quarter-4";

    public static String SCREEN_TYPE_MLP = "mlp_screen";

    public String id;
    public String title;
    public String imageUrl;
    public String type;
    public String state;
    /**
     * Dates and times here are kept as Strings, so parsing and format checks happen outside this
     * model.
     */
    public String assignedDate;
    public String startedAt;
    public String completedAt;
    public String message;
    /**
     * A nested Assignment, so one instance can wrap another; the model places no limit on this
     * nesting.
     */
    public Assignment assignment;
    public String assignableId;
    public String assignableType;
    public User assignee;
    public Card assignable;
    /**
     * Starts false for each new instance and, as a non-transient field, is written out with the
     * object when serialized.
     */
    public boolean isFlipped = false;
    public User assignor;
    public List<Assignment> assignors;
    public List<AssignTeam> teams;

    public int userId;
    public String userFullName;

    /**
     * The counts below sit beside the id lists they may describe; nothing here keeps a count equal
     * to its list's size.
     */
    public List<String> assignmentIdList;
    public int assignmentCount;
    public int completetionAssignmentCount;

    public List<Integer> assignableIdList;

    public List<Integer> notStartedAssignableIdList;
    public int notStartedAssignmentCount;

    public List<Integer> inProgressAassignableIdList;
    public int inProgressAssignmentCount;
    public User sharedBy;
    public String sharedAt;
    public String bookmarkedAt;
    public int totalAssignmentCount;
    public String createdAt;

    public String startDate;

    public String dueAt;

    public int completedPercentage;

}
