/*
 * Reads pathway lists, single pathways and addable pathways from Cloud and turns the returned
 * entities into domain Card objects with CardEntityDataMapper. It also sends completion and
 * publish requests whose replies become ResponseResult values. getPathways and getCards both use
 * fetchCardPage; only getPathways adds a saving step through userWorker.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Cloud-backed pathway store. Fetched pathway lists are handed to userWorker before they reach
 * the subscriber.
 */
public class CloudPathwayDataStore implements PathwayDataStore {

    /**
     * Both fields are set once in the constructor; PathwayDataStoreFactory passes in the instances
     * it holds, so every store it creates shares them.
     */
    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudPathwayDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * GET /api/v2/discover/trending_pathways: fetchCardPage takes the limit first, then the offset.
     */
    @Override
    public Single<List<Card>> getPathways(int userId, int uid, int limit, int offset, boolean isFilterByLanguage,
                                          String tabName, String carouselType) {
        // The saving step runs inside map, so it happens after the entities are mapped and before
        // the subscriber receives the list. If saveInsightsCards throws, the Single ends in an
        // error instead of delivering the cards.
        return cloud.fetchCardPage(limit, offset, isFilterByLanguage)
                .map(CardEntityDataMapper::mapCards)
                .map(cards -> {
                    userWorker.saveInsightsCards(cards, userId, uid, tabName, carouselType);
                    return cards;
                });
    }

    /**
     * The same pathway list as getPathways, without saving it.
     */
    @Override
    public Single<List<Card>> getCards(int limit, int offset) {
        // Passes false as the third argument, where getPathways passes the caller's
        // isFilterByLanguage.
        return cloud.fetchCardPage(limit, offset, false).map(CardEntityDataMapper::mapCards);
    }

    /**
     * GET /api/v2/cards/{id}/addable_pathways.
     */
    @Override
    public Single<List<Card>> getAddablePathways(String cardId, int limit, int offset, String sort, String order,
                                                 boolean newResponse, String query) {
        return cloud.fetchCardsByFilter(cardId, limit, offset, sort, order, newResponse, query)
                .map(CardEntityDataMapper::mapCards);
    }

    /**
     * GET /api/v2/pathways/{id}.
     */
    @Override
    public Single<Card> getCardById(String cardId) {
        return cloud.fetchCard(cardId).map(CardEntityDataMapper::mapCard);
    }

    /**
     * POST /api/v2/cards/{id}/complete; the reply's state becomes the result's status.
     */
    @Override
    public Single<ResponseResult> markCardComplete(String cardId) {
        return cloud.markCourseComplete(cardId, true, null, null).map(markAsComplete -> {
            ResponseResult result = new ResponseResult();
            // With a null reply, success is false and status is null. Otherwise success is true
            // and status is the reply's state.
            result.success = markAsComplete != null;
            result.status = markAsComplete != null ? markAsComplete.state : null;
            return result;
        });
    }

    /**
     * POST /api/v2/cards/{id}/publish.
     */
    @Override
    public Single<ResponseResult> publishPathway(String pathwayId) {
        return cloud.deleteResource(pathwayId).map(ResponseResultMapper::transform);
    }
}
