/*
 * Implements MyLearningPlanDataStore on top of the Cloud client. Each method issues one Cloud
 * request and converts its response with Single.map. Assignment queries use
 * MyLearningPlanDataMapper.mapAssignmentCollection, shared and completed queries use
 * mapSharedInsight and mapCompletedInsight, and bookmarks use BookmarksEntityDataMapper. The
 * mapper chosen decides which state each emitted assignment carries. Conversion is applied to the
 * response each time the request's Single emits.
 */
package com.galvatro.data.feature.myLearningPlan.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.learningqueue.repository.mapper.BookmarksEntityDataMapper;
import com.galvatro.data.feature.myLearningPlan.mapper.MyLearningPlanDataMapper;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.model.BookmarkEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudMyLearningPlanDataStore implements MyLearningPlanDataStore {

    /**
     * Supplied at construction and shared by every request this store makes.
     */
    private final Cloud cloud;

    public CloudMyLearningPlanDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * Adapts the bookmark response through BookmarksEntityDataMapper.toBookmarks, whose result
     * becomes the card list emitted by getBookmarkedCards.
     */
    private static List mapBookmarks(BookmarkEntity bookmarkEntity) {
        return BookmarksEntityDataMapper.toBookmarks(bookmarkEntity);
    }

    /**
     * Sends the tag-style filters without paging. Each emitted collection is passed through
     * mapAssignmentCollection, which drops null entries but keeps the server's count.
     */
    @Override
    public Single<AssignmentCollection> getAssignmentsByTags(ArrayList<String> mediaList, String sortBy,
                                                             String sortOrder, String cardTypes, String pathTopicCards,
                                                             boolean excludeCardsAndJourneyAssignments) {
        return cloud.fetchAssignmentCollection(mediaList, sortBy, sortOrder,
                cardTypes, pathTopicCards, excludeCardsAndJourneyAssignments)
                .map(MyLearningPlanDataMapper::mapAssignmentCollection);
    }

    /**
     * Passes every filter to the paged request in the order Cloud expects, then maps the result
     * like getAssignmentsByTags.
     */
    @Override
    public Single<AssignmentCollection> getAssignmentsPage(int page, int limit, ArrayList<String> mediaList, String sortBy,
                                                           String sortOrder, String q, String excludeCardTypes, String cardTypes,
                                                           ArrayList<String> broadCategories, ArrayList<String> excludeUserWithIds,
                                                           String dueDate, String assignedDate, String groupId, String ecl,
                                                           String locale, String timeZone, String includeBookmarksAndAssignments,
                                                           String includeTeamAssignments,
                                                           boolean excludeCardsAndJourneyAssignments) {
        return cloud.fetchAssignmentCollectionByFilters(page, limit, mediaList, sortBy, sortOrder, q,
                excludeCardTypes, cardTypes, broadCategories, excludeUserWithIds, dueDate, assignedDate, groupId, ecl,
                locale, timeZone, includeBookmarksAndAssignments, includeTeamAssignments,
                excludeCardsAndJourneyAssignments).map(MyLearningPlanDataMapper::mapAssignmentCollection);
    }

    /**
     * Fetches an Insight and maps it with mapSharedInsight, so each card becomes a SHARED
     * assignment whose dates may be replaced by those of its nested assignment.
     */
    @Override
    public Single<AssignmentCollection> getSharedAssignments(int page, int limit, String sortField, String sortDir,
                                                             String q, String excludeCardTypes, String cardTypes) {
        return cloud.fetchInsightByDetails(page, limit, sortField, sortDir, q, excludeCardTypes,
                cardTypes).map(MyLearningPlanDataMapper::mapSharedInsight);
    }

    /**
     * Fetches an Insight and maps it with mapCompletedInsight, so every card comes back as a
     * COMPLETED assignment, and the collection's count is the Insight's total.
     */
    @Override
    public Single<AssignmentCollection> getCompletedAssignments(int page, int limit, String sortField,
                                                                String sortDir, String q,
                                                                ArrayList<String> broadCategories,
                                                                ArrayList<String> excludeUserWithIds,
                                                                String includeAssignmentCards, String ecl,
                                                                String includeTeamAssignments, String dueDate,
                                                                String assignedDate, String groupId, String locale,
                                                                String timeZone, boolean includeBookmarksAndAssignments,
                                                                String excludeQuizzes, String quizzes) {
        return cloud.createInsightDetailed(page, limit, sortField, sortDir, q,
                broadCategories, excludeUserWithIds, includeAssignmentCards, ecl, includeTeamAssignments,
                dueDate, assignedDate, groupId, locale, timeZone, includeBookmarksAndAssignments,
                excludeQuizzes, quizzes).map(MyLearningPlanDataMapper::mapCompletedInsight);
    }

    /**
     * Fetches bookmarks and emits the card list produced by mapBookmarks rather than an
     * AssignmentCollection.
     */
    @Override
    public Single<List<Card>> getBookmarkedCards(int page, int limit, ArrayList<String> mediaList, String sortBy,
                                                 String sortOrder, String cardTypes,
                                                 String pathTopicCards, String dueDate, String assignedDate,
                                                 String groupId, String locale) {
        return cloud.createBookmarkDetailed(page, limit, mediaList, sortBy, sortOrder,
                cardTypes, pathTopicCards, dueDate, assignedDate, groupId, locale).map(CloudMyLearningPlanDataStore::mapBookmarks);
    }
}
