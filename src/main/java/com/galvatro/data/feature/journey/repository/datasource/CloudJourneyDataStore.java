package com.galvatro.data.feature.journey.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Cloud-backed journey store. Fetched journey lists are handed to userWorker before they reach
 * the subscriber.
 */
public class CloudJourneyDataStore implements JourneyDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudJourneyDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * The trending journeys list: fetchCardList takes the offset first, then the limit.
     */
    @Override
    public Single<List<Card>> getJourneys(int userId, int uid, int limit, int offset, boolean isFilterByLanguage,
                                          String tabName, String carouselType) {
        return cloud.fetchCardList(offset, limit, isFilterByLanguage)
                .map(CardEntityDataMapper::mapCards)
                .map(cards -> {
                    userWorker.saveInsightsCards(cards, userId, uid, tabName, carouselType);
                    return cards;
                });
    }

    /**
     * The journey card itself (GET /api/v2/pathways/{id}), as a one-card list.
     */
    @Override
    public Single<CardInnerModel> getCardDetail(String cardId) {
        return cloud.fetchCard(cardId).map(item -> {
            CardInnerModel model = new CardInnerModel();
            model.cards = new ArrayList<>();
            Card card = CardEntityDataMapper.mapCard(item);
            if (card != null) {
                model.cards.add(card);
            }
            model.total = model.cards.size();
            return model;
        });
    }

    /**
     * GET /api/v2/journeys/{id}/pathway_cards for one section; a null section id asks for the
     * journey's cards as a whole.
     */
    @Override
    public Single<CardInnerModel> getJourneySectionCards(String journeyId, String journeySectionId, int offset, int limit,
                                                     boolean isStandAlonePage) {
        return cloud.fetchCardByTitle(journeyId, journeySectionId, offset, limit, isStandAlonePage)
                .map(CardEntityDataMapper::mapCardInnerModel);
    }
}
