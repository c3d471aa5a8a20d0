package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the user's assignments (the learning queue) from the REST models to the domain, and the
 * domain assignments to the cards the screens list.
 */
public class UserAssignmentEntityDataMapper {

    /**
     * assignable and assignor stand in for the assigned card and the assigner when the reply
     * leaves them out; null keeps what the reply holds. Returns null for null input.
     */
    public static Assignment mapAssignment(com.galvatro.model.Assignment input, Card assignable, User assignor) {
        if (input == null) {
            return null;
        }
        Assignment output = new Assignment();
        output.id = input.id;
        output.title = input.title;
        output.imageUrl = input.imageUrl;
        output.state = input.state;
        output.assignedDate = input.assignedDate;
        output.startedAt = input.startedAt;
        output.completedAt = input.completedAt;
        output.message = input.message;
        output.assignableId = input.assignableId;
        output.assignableType = input.assignableType;
        output.assignee = UserEntityDataMapper.toUser(input.assignee);
        output.assignable = input.assignable != null ? CardEntityDataMapper.mapCard(input.assignable) : assignable;
        output.assignor = input.assignor != null ? UserEntityDataMapper.toUser(input.assignor) : assignor;
        output.userId = input.userId;
        output.userFullName = input.userFullName;
        output.assignmentCount = input.assignmentCount;
        output.sharedBy = UserEntityDataMapper.toUser(input.sharedBy);
        output.sharedAt = input.sharedAt;
        output.bookmarkedAt = input.bookmarkedAt;
        output.createdAt = input.createdAt;
        output.startDate = input.startDate;
        output.dueAt = input.dueAt;
        output.completedPercentage = input.completedPercentage;
        return output;
    }

    /**
     * Each assignment becomes its assigned card, carrying the assignment; total is the server's
     * assignment count.
     */
    public static Insight toInsight(com.galvatro.model.AssignmentCollection collection) {
        Insight insight = new Insight();
        insight.cards = new ArrayList<>();
        if (collection == null) {
            return insight;
        }
        insight.total = collection.assignmentCount;
        if (collection.assignments != null) {
            for (Object item : collection.assignments) {
                Assignment assignment = mapAssignment((com.galvatro.model.Assignment) item, null, null);
                if (assignment != null && assignment.assignable != null) {
                    assignment.assignable.assignment = assignment;
                    insight.cards.add(assignment.assignable);
                }
            }
        }
        return insight;
    }

    /**
     * The assigned cards of the collection, each carrying its assignment (no longer pointing back
     * at the card, so the card can be stored); assignments without a card are left out.
     */
    public static List<Card> transformAssignmentCollection(AssignmentCollection collection) {
        List<Card> cards = new ArrayList<>();
        if (collection == null || collection.assignments == null) {
            return cards;
        }
        for (Assignment assignment : collection.assignments) {
            if (assignment != null && assignment.assignable != null) {
                assignment.assignable.assignment = assignment;
                cards.add(assignment.assignable);
                assignment.assignable = null;
            }
        }
        return cards;
    }
}
