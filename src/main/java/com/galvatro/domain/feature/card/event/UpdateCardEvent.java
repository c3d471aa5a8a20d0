/*
 * Carries a card change to listeners as a plain mutable object. The sender fills whichever public
 * fields apply, receivers read them, and cardUpdateState names the kind of change. No field has an
 * initializer, so unset object fields stay null and unset booleans stay false. Receivers should
 * therefore expect most fields to be empty for any one event.
 */
package com.galvatro.domain.feature.card.event;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.JourneyCompletion;
import com.galvatro.domain.model.PathwayCompletion;

import java.util.List;

/**
 * Tells every screen that shows a card that the card changed, and how (cardUpdateState).
 */
public class UpdateCardEvent {
    /**
     * Either card or cardIds, or both, may be filled; nothing in this class enforces which.
     */
    public Card card;
    public List<String> cardIds;
    public String channelId;
    /**
     * Null unless the sender sets it; the enum below lists the possible kinds of change.
     */
    public CardUpdateState cardUpdateState;
    public Comment comment;
    public String commentAction;
    public boolean isCommentEvent;
    public boolean isFeatured;
    public boolean forceUpdate;
    public boolean isActionUpdate;
    public boolean isCardEdited;
    public boolean isCardUpdated;
    public boolean isFooterUpdate;
    public boolean isPartialUpdate;
    public boolean isSync;
    public boolean isUpdated;
    public boolean isMarkedIncomplete;
    public boolean isUserVisitedCard;
    public boolean refresh;
    public boolean shouldRefresh;
    public JourneyCompletion journeyCompletion;
    /**
     * A list, unlike journeyCompletion, so one card change can report completion for several
     * pathways.
     */
    public List<PathwayCompletion> pathwayCompletion;
    public String parentCardId;
    public String pathwayCardId;
    public String pathwayOrJourneyId;
    public String screenName;
    public String screenType;
    public String source;
    public String sourceScreen;
    public String linkUrl;
    public String updateType;

    /**
     * How the card changed.
     */
    public enum CardUpdateState {
        UPDATE_ALL,
        CARD_STARTED_EVENT,
        CARD_COMPLETE_EVENT,
        CARD_MARK_AS_INCOMPLETE_EVENT,
        SUB_CARD_COMPLETE_EVENT,
        SUB_CARD_INCOMPLETE_EVENT,
        SUB_CARD_QUIZ_NOT_PASSED_EVENT,
        DELETE_EVENT,
        DISMISS_ASSIGNMENT,
        PROMOTE,
        UN_PROMOTE,
        CARD_SHARE_WITH_CHANNEL,
        CARD_SHARE_WITH_CURATOR_CHANNEL,
        PROJECT_CARD_METRICS_EVENT,
        PATHWAY_COMPLETE_BUTTON_VIEW_EVENT,
        PATHWAY_COMPLETE_BUTTON_HIDE_EVENT
    }
}
