/*
 * Converts network-layer learning-plan objects into domain Assignment, AssignTeam and
 * AssignmentCollection models. mapAssignment is the core conversion, and mapAssignmentCollection
 * and mapAssignTeams apply the single-item mappers across lists. The completed, bookmark and
 * shared mappers instead build a new Assignment around each Card, stamp it with a fixed state, and
 * call mapAssignment on the card's nested assignment only to borrow its dates. Card and user
 * conversion is handed to CardEntityDataMapper and UserEntityDataMapper. Every method is static
 * and keeps no state, so the injected singleton instance holds nothing.
 */
package com.galvatro.data.feature.myLearningPlan.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.AssignTeam;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.Card;
import com.galvatro.model.Insight;
import com.galvatro.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MyLearningPlanDataMapper {
    @Inject
    public MyLearningPlanDataMapper() {
        // Empty constructor
    }

    /**
     * Produces a fully mapped Assignment when the source is present. When the source is null, it
     * returns a stub carrying only id and state, but only if assignmentId is non-empty and state
     * is non-null; otherwise it returns null. Passing null for both extra arguments therefore
     * turns a null source into null.
     */
    public static Assignment mapAssignment(com.galvatro.model.Assignment assignment, String assignmentId, String state) {
        Assignment assignmentModel = null;
        if (assignment != null) {
            assignmentModel = new Assignment();
            assignmentModel.id = assignment.id;
            assignmentModel.title = assignment.title;
            assignmentModel.state = assignment.state;
            assignmentModel.startedAt = assignment.startedAt;
            assignmentModel.sharedAt = assignment.sharedAt;
            assignmentModel.bookmarkedAt = assignment.bookmarkedAt;
            assignmentModel.completedAt = assignment.completedAt;
            assignmentModel.dueAt = assignment.dueAt;
            // The type falls back to "Card", so an assignment mapped from a source never carries a
            // null assignableType.
            assignmentModel.assignableType =
                    assignment.assignableType != null ? assignment.assignableType : "Card";
            // The explicit id wins, then the embedded assignable's id. For example, a null
            // assignableId with assignable.id "42" gives "42"; if both are missing, the result is
            // null.
            assignmentModel.assignableId = assignment.assignableId != null
                    ? assignment.assignableId
                    : assignment.assignable != null ? assignment.assignable.id : null;
            assignmentModel.imageUrl = assignment.imageUrl;
            assignmentModel.teams = mapAssignTeams(assignment.teams);
            assignmentModel.assignable = CardEntityDataMapper.mapCard(assignment.assignable);
            assignmentModel.message = assignment.message;
            assignmentModel.assignedDate = assignment.assignedDate;
            assignmentModel.assignmentCount = assignment.assignmentCount;
            assignmentModel.startDate = assignment.startDate;
            // sharedBy is converted only when present and otherwise keeps the new Assignment's
            // default.
            if (assignment.sharedBy != null) {
                assignmentModel.sharedBy = UserEntityDataMapper.toUser(assignment.sharedBy);
            }
            // The first-team fallback runs only when there is no direct assignor. With a direct
            // assignor the team's message is never consulted, even if the assignment's own message
            // is empty.
            if (assignment.assignor != null) {
                assignmentModel.assignor = UserEntityDataMapper.toUser(assignment.assignor);
            } else if (assignment.teams != null &&
                    !assignment.teams.isEmpty() &&
                    assignment.teams.get(0) != null) {
                // Fall back to the first team's message and assignor
                com.galvatro.model.AssignTeam t = assignment.teams.get(0);
                // A team message fills in only a null or empty message, and only its first entry
                // is used, via String.valueOf. For example, an empty message with team messages
                // ["Read this", "Due Friday"] becomes "Read this".
                if (assignmentModel.message == null || assignmentModel.message.isEmpty()) {
                    if (t.message != null && !t.message.isEmpty()) {
                        assignmentModel.message = String.valueOf(t.message.get(0));
                    }
                }
                // Without a team assignor, assignor stays unset.
                if (t.assignor != null) {
                    assignmentModel.assignor = UserEntityDataMapper.toUser(t.assignor);
                }
            }
        } else if (assignmentId != null && assignmentId.length() > 0 && state != null) {
            // The stub has no title, dates, teams or assignable.
            assignmentModel = new Assignment();
            assignmentModel.id = assignmentId;
            assignmentModel.state = state;
        }
        return assignmentModel;
    }

    public static AssignmentCollection mapAssignmentCollection(com.galvatro.model.AssignmentCollection assignmentCollection) {
        if (assignmentCollection == null) return null;

        AssignmentCollection collection = new AssignmentCollection();
        List<Assignment> assignments = new ArrayList<>();
        for (com.galvatro.model.Assignment source : assignmentCollection.assignments) {
            // With null id and state, a null source maps to null and the check below drops it. The
            // resulting list can then be shorter than the source, while assignmentCount keeps the
            // source's own count.
            Assignment assignment = mapAssignment(source, null, null);
            if (assignment != null) {
                assignments.add(assignment);
            }
        }
        collection.assignments = assignments;
        collection.assignmentCount = assignmentCollection.assignmentCount;
        return collection;
    }

    /**
     * A null team maps to null. Unlike mapAssignment, the assignor is handed to toUser without a
     * null check.
     */
    public static AssignTeam mapAssignTeam(com.galvatro.model.AssignTeam assignTeam) {
        AssignTeam team = null;
        if (assignTeam != null) {
            team = new AssignTeam();
            team.id = assignTeam.id;
            team.name = assignTeam.name;
            team.message = assignTeam.message;
            team.assignor = UserEntityDataMapper.toUser(assignTeam.assignor);
        }
        return team;
    }

    public static List<AssignTeam> mapAssignTeams(List<com.galvatro.model.AssignTeam> assignTeams) {
        // A null list stays null rather than becoming empty, and null entries are skipped, so the
        // result may be shorter than the input.
        if (assignTeams == null) return null;
        List<AssignTeam> collection = new ArrayList<>();
        for (com.galvatro.model.AssignTeam t : assignTeams) {
            AssignTeam team = mapAssignTeam(t);
            if (team != null) collection.add(team);
        }
        return collection;
    }

    /**
     * Always returns a list, which is empty for a null collection or an empty assignment list. It
     * holds one entry per assignment, in order, taken as the assignable field stands.
     */
    public static List<com.galvatro.domain.model.Card> extractAssignableCards(AssignmentCollection assignmentCollection) {
        List<com.galvatro.domain.model.Card> cardList = new ArrayList<>();
        if (assignmentCollection != null &&
                assignmentCollection.assignments != null &&
                assignmentCollection.assignments.size() > 0) {
            for (Assignment assignment : assignmentCollection.assignments) {
                cardList.add(assignment.assignable);
            }
        }
        return cardList;
    }

    /**
     * Builds one COMPLETED assignment per card, copying the card's own dates and progress.
     * assignmentCount is taken from Insight.total and not from the list size. Null input gives
     * null, and an empty card list gives an empty collection that still carries the total.
     */
    public static AssignmentCollection mapCompletedInsight(Insight cards) {
        if (cards == null) return null;
        AssignmentCollection collection = new AssignmentCollection();
        List<Assignment> assignmentList = new ArrayList<>();
        if (cards.cards != null && cards.cards.size() > 0) {
            for (Card card : cards.cards) {
                Assignment assignment = new Assignment();
                assignment.state = com.galvatro.model.Assignment.TYPE_COMPLETED;
                assignment.completedAt = card.completedAt;
                assignment.startedAt = card.startedAt;
                assignment.sharedAt = card.sharedAt;
                assignment.dueAt = card.dueAt;
                assignment.assignmentCount = card.assignmentCount;
                assignment.bookmarkedAt = card.bookmarkedAt;
                assignment.completedPercentage = card.completedPercentage;
                assignment.assignable = CardEntityDataMapper.mapCard(card);
                // Null id and state mean a card without a nested assignment yields null here, so
                // assignedDate stays unset.
                Assignment cardAssignment = mapAssignment(card.assignment, null, null);
                if (cardAssignment != null) {
                    assignment.assignedDate = cardAssignment.assignedDate;
                }
                assignmentList.add(assignment);
            }
        }
        collection.assignments = assignmentList;
        collection.assignmentCount = cards.total;
        return collection;
    }

    /**
     * Follows the same pattern as mapCompletedInsight with the BOOKMARKED state, reading cards and
     * total from bookmarkEntity.bookmarks.
     */
    public static AssignmentCollection mapBookmarkEntity(BookmarkEntity bookmarkEntity) {
        if (bookmarkEntity == null) return null;
        AssignmentCollection collection = new AssignmentCollection();
        List<Assignment> assignmentList = new ArrayList<>();
        if (bookmarkEntity.bookmarks.cards != null && bookmarkEntity.bookmarks.cards.size() > 0) {
            for (Card card : bookmarkEntity.bookmarks.cards) {
                Assignment assignment = new Assignment();
                assignment.state = com.galvatro.model.Assignment.TYPE_BOOKMARKED;
                assignment.completedAt = card.completedAt;
                assignment.startedAt = card.startedAt;
                assignment.dueAt = card.dueAt;
                assignment.sharedAt = card.sharedAt;
                assignment.bookmarkedAt = card.bookmarkedAt;
                assignment.completedPercentage = card.completedPercentage;
                assignment.assignable = CardEntityDataMapper.mapCard(card);
                Assignment cardAssignment = mapAssignment(card.assignment, null, null);
                if (cardAssignment != null) {
                    assignment.assignedDate = cardAssignment.assignedDate;
                }
                assignmentList.add(assignment);
            }
        }
        collection.assignments = assignmentList;
        collection.assignmentCount = bookmarkEntity.bookmarks.total;
        return collection;
    }

    /**
     * Follows the same pattern with the SHARED state, and also converts the card's sharedBy user.
     */
    public static AssignmentCollection mapSharedInsight(Insight insight) {
        if (insight == null) return null;
        AssignmentCollection collection = new AssignmentCollection();
        List<Assignment> assignmentList = new ArrayList<>();
        if (insight.cards != null && insight.cards.size() > 0) {
            for (Card card : insight.cards) {
                Assignment assignment = new Assignment();
                assignment.state = com.galvatro.model.Assignment.TYPE_SHARED;
                assignment.completedAt = card.completedAt;
                assignment.startedAt = card.startedAt;
                assignment.sharedAt = card.sharedAt;
                assignment.dueAt = card.dueAt;
                assignment.bookmarkedAt = card.bookmarkedAt;
                assignment.completedPercentage = card.completedPercentage;
                assignment.assignable = CardEntityDataMapper.mapCard(card);
                assignment.sharedBy = UserEntityDataMapper.toUser(card.sharedBy);
                Assignment cardAssignment = mapAssignment(card.assignment, null, null);
                if (cardAssignment != null) {
                    assignment.assignedDate = cardAssignment.assignedDate;
                    // Non-null dates from the nested assignment override the card's dates. For
                    // example, if the card has a null dueAt and the nested assignment has a dueAt,
                    // the nested value is kept; a null nested value leaves the card's value in
                    // place.
                    if (cardAssignment.dueAt != null) assignment.dueAt = cardAssignment.dueAt;
                    if (cardAssignment.startedAt != null) assignment.startedAt = cardAssignment.startedAt;
                    if (cardAssignment.completedAt != null) assignment.completedAt = cardAssignment.completedAt;
                }
                assignmentList.add(assignment);
            }
        }
        collection.assignments = assignmentList;
        collection.assignmentCount = insight.total;
        return collection;
    }
}
