package com.galvatro.data.feature.journey.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

/**
 * Source of journeys: the journey lists, a journey's detail and the cards of its sections.
 */
public interface JourneyDataStore {

    Single<List<Card>> getJourneys(int userId, int uid, int limit, int offset, boolean isFilterByLanguage,
                                   String tabName, String carouselType);

    Single<CardInnerModel> getCardDetail(String cardId);

    Single<CardInnerModel> getJourneySectionCards(String journeyId, String journeySectionId, int offset, int limit,
                                              boolean isStandAlonePage);
}
