/*
 * Declares the card detail data operations, each returned as a Single: updating a card's state,
 * checking whether it was started, loading it, and reading content analytics counts.
 */
package com.galvatro.domain.feature.detailedcard.repository;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public interface DetailedCardRepository{

    Single<ResponseResult> updateCardState(String cardId, String cardState);

    Single<Boolean> isCardStarted(String cardId);

    Single<Card> getCard(String cardId, boolean shouldFetchFromRemote, int cardPosition, String pathwayId);

    Single<ContentAnalyticCount> getContentAnalytics(String contentId, String contentType);
}
