/*
 * Declares the five learning-plan reads a data source must answer, each returning a Single that
 * emits either a domain AssignmentCollection or, for bookmarks, a list of domain Cards. Parameters
 * are mostly Strings and lists passed by position, so the repository and any implementation rely
 * on the same order.
 */
package com.galvatro.data.feature.myLearningPlan.repository.datasource;

import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface MyLearningPlanDataStore {
    /**
     * Unpaged query filtered by media, card types and path topics.
     */
    Single<AssignmentCollection> getAssignmentsByTags(ArrayList<String> mediaList, String sortBy, String sortOrder,
                                                      String cardTypes, String pathTopicCards, boolean excludeCardsAndJourneyAssignments);

    /**
     * Paged query with the full filter set. includeBookmarksAndAssignments is a String here.
     */
    Single<AssignmentCollection> getAssignmentsPage(int page, int limit, ArrayList<String> mediaList, String sortBy,
                                                    String sortOrder, String q, String excludeCardTypes, String cardTypes,
                                                    ArrayList<String> broadCategories, ArrayList<String> excludeUserWithIds,
                                                    String dueDate, String assignedDate, String groupId, String ecl,
                                                    String locale, String timeZone, String includeBookmarksAndAssignments,
                                                    String includeTeamAssignments,
                                                    boolean excludeCardsAndJourneyAssignments);

    /**
     * Paged query for shared items, limited to sorting, search and card-type filters.
     */
    Single<AssignmentCollection> getSharedAssignments(int page, int limit, String sortField, String sortDir, String q,
                                                      String excludeCardTypes, String cardTypes);

    /**
     * Paged query for completed items. includeBookmarksAndAssignments is a boolean here, unlike in
     * getAssignmentsPage.
     */
    Single<AssignmentCollection> getCompletedAssignments(int page, int limit, String sortField, String sortDir,
                                                         String q,
                                                         ArrayList<String> broadCategories,
                                                         ArrayList<String> excludeUserWithIds, String includeAssignmentCards,
                                                         String ecl, String includeTeamAssignments, String dueDate,
                                                         String assignedDate, String groupId, String locale,
                                                         String timeZone, boolean includeBookmarksAndAssignments,
                                                         String excludeQuizzes, String quizzes);

    /**
     * The sort-direction parameter is named orderBy here but sortOrder in the implementation. Only
     * position matters in Java, so the value in that slot is the sort order.
     */
    Single<List<Card>> getBookmarkedCards(int page, int limit, ArrayList<String> mediaList, String sortBy, String orderBy,
                                          String cardTypes, String pathTopicCards, String dueDate, String assignedDate,
                                          String groupId, String locale);
}
