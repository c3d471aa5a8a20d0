/*
 * Declares the data-access contract for journey content. Each method returns an RxJava Single that
 * emits either a list of Card items or one CardInnerModel, so callers choose threads and
 * subscribe. Paging goes through limit with start or offset.
 */
package com.galvatro.domain.feature.journey;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

public interface JourneyRepository {
    Single<List<Card>> getJourneyCards(int sortOrder, int sortBy, String cardId, int limit, int start, boolean filterComplete,boolean offlineSupport, String difficulty, String duration);
    Single<CardInnerModel> getCardDetail( String cardId, String caller,int sortOrder, int sortBy,boolean filterComplete);

    Single<List<Card>> getJourneys(int userId, int uid, String cardType, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType);

    Single<CardInnerModel> getJourneySectionCards(String journeyId, String journeySectionId, int offset, int limit, boolean isStandAlonePage);
}
