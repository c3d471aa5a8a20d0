package com.galvatro.data.feature.journey.repository;

import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Every call asks the factory for a store with create() and delegates to it.
 */
@Singleton
public class JourneyDataRepository implements JourneyRepository {
    private final JourneyDataStoreFactory dataStoreFactory;

    @Inject
    public JourneyDataRepository(JourneyDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * The journey's cards as a whole (no section); the sort and filter arguments have no
     * counterpart on the route.
     */
    @Override
    public Single<List<Card>> getJourneyCards(int sortOrder, int sortBy, String cardId, int limit, int start, boolean filterComplete,
                                              boolean offlineSupport, String difficulty, String duration) {
        return dataStoreFactory.create().getJourneySectionCards(cardId, null, start, limit, false).map(model -> model == null ? null : model.cards);
    }

    @Override
    public Single<CardInnerModel> getCardDetail(String cardId, String caller, int sortOrder, int sortBy, boolean filterComplete) {
        return dataStoreFactory.create().getCardDetail(cardId);
    }

    /**
     * cardType is not sent: the journey list route serves journeys only.
     */
    @Override
    public Single<List<Card>> getJourneys(int userId, int uid, String cardType, int limit, int offset, boolean isFilterByLanguage,
                                          boolean pullToRefresh, String tabName, String carouselType) {
        return dataStoreFactory.create().getJourneys(userId, uid, limit, offset, isFilterByLanguage, tabName, carouselType);
    }

    @Override
    public Single<CardInnerModel> getJourneySectionCards(String journeyId, String journeySectionId, int offset, int limit,
                                                     boolean isStandAlonePage) {
        return dataStoreFactory.create().getJourneySectionCards(journeyId, journeySectionId, offset, limit, isStandAlonePage);
    }
}
