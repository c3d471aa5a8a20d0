/*
 * Implements the domain MyLearningPlanRepository by forwarding each query to a
 * MyLearningPlanDataStore obtained from the injected factory. No method here transforms data:
 * arguments pass through by position, and the store's Single is returned as is, so all mapping
 * happens in the store. The factory is asked for a store on every call, and no store is kept
 * between calls.
 */
package com.galvatro.data.feature.myLearningPlan.repository;

import androidx.annotation.Nullable;

import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStore;
import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class MyLearningPlanDataRepository implements MyLearningPlanRepository {
    /**
     * Set once by the constructor and read by every query method.
     */
    public MyLearningPlanDataStoreFactory dataStoreFactory;

    @Inject
    public MyLearningPlanDataRepository(MyLearningPlanDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Forwards to getCompletedAssignments. Many filters are Strings passed by position, so a
     * swapped argument would still compile; this call's order must match the store's parameter
     * order exactly.
     */
    @Override
    public Single<AssignmentCollection> fetchCompletedAssignments(int page, int limit, boolean excludeChannels,
                                                                  String sortField, String sortDir, String q,
                                                                  ArrayList<String> broadCategories, ArrayList<String> excludeUserWithIds,
                                                                  String includeAssignmentCards, String ecl, String includeTeamAssignments,
                                                                  String dueDate, String assignedDate, String groupId, String locale,
                                                                  String timeZone, boolean includeBookmarksAndAssignments,
                                                                  String excludeQuizzes, String quizzes) {
        // Each call gets its store from the factory, so whichever store create returns at that
        // moment answers the query.
        MyLearningPlanDataStore dataStore = dataStoreFactory.create();
        return dataStore.getCompletedAssignments(page, limit, sortField, sortDir, q, broadCategories, excludeUserWithIds,
                includeAssignmentCards, ecl, includeTeamAssignments, dueDate, assignedDate, groupId, locale,
                timeZone, includeBookmarksAndAssignments, excludeQuizzes, quizzes);
    }

    /**
     * Forwards to getAssignmentsPage in the same positional order. includeBookmarksAndAssignments
     * is a String on this path but a boolean on the completed path, so the two cannot be passed
     * interchangeably.
     */
    @Override
    public Single<AssignmentCollection> getMlpAssignments(int page, int limit, boolean excludeChannels, ArrayList<String> mediaList,
                                                          String sortBy, String sortOrder, String q, String excludeCardTypes, String cardTypes,
                                                          ArrayList<String> broadCategories, ArrayList<String> excludeUserWithIds,
                                                          String dueDate, String assignedDate, String groupId, String ecl, String locale,
                                                          String timeZone, String includeBookmarksAndAssignments, String includeTeamAssignments,
                                                          boolean excludeCardsAndJourneyAssignments) {
        MyLearningPlanDataStore dataStore = dataStoreFactory.create();
        return dataStore.getAssignmentsPage(page, limit, mediaList, sortBy, sortOrder, q, excludeCardTypes, cardTypes,
                broadCategories, excludeUserWithIds, dueDate, assignedDate, groupId, ecl, locale, timeZone,
                includeBookmarksAndAssignments, includeTeamAssignments, excludeCardsAndJourneyAssignments);
    }

    /**
     * Forwards only paging, sorting, search and card-type filters to getSharedAssignments.
     */
    @Override
    public Single<AssignmentCollection> getSharedCards(int page, int limit, boolean excludeChannels,
                                                       String sortBy, String sortOrder, String q, String excludeCardTypes,
                                                       String cardTypes) {
        MyLearningPlanDataStore dataStore = dataStoreFactory.create();
        return dataStore.getSharedAssignments(page, limit, sortBy, sortOrder, q, excludeCardTypes, cardTypes);
    }

    /**
     * Takes no page or limit and forwards to getAssignmentsByTags, which returns the whole
     * filtered collection in one response.
     */
    @Nullable
    @Override
    public Single<AssignmentCollection> getAssignmentsForCard(@Nullable ArrayList<String> mediaList,
                                                              @Nullable String sortBy, @Nullable String sortOrder, @Nullable String cardTypes,
                                                              @Nullable String pathTopicCards, boolean excludeCardsAndJourneyAssignments) {
        MyLearningPlanDataStore dataStore = dataStoreFactory.create();
        return dataStore.getAssignmentsByTags(mediaList, sortBy, sortOrder, cardTypes, pathTopicCards,
                excludeCardsAndJourneyAssignments);
    }

    /**
     * Unlike the other queries, this one emits a plain list of domain Cards rather than an
     * AssignmentCollection, so no total count comes with it.
     */
    @Nullable
    @Override
    public Single<List<Card>> getBookmarkedCards(int page, int limit, @Nullable ArrayList<String> mediaList, @Nullable String sortBy, String sortOrder, String cardTypes, String pathTopicCards, String dueDate, String assignedDate, String groupId, String locale) {
        MyLearningPlanDataStore dataStore = dataStoreFactory.create();
        return dataStore.getBookmarkedCards(page, limit, mediaList, sortBy, sortOrder, cardTypes, pathTopicCards, dueDate, assignedDate, groupId, locale);
    }
}
