package com.galvatro.data.feature.pathway.repository;

import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Every call asks the factory for a store with create() and delegates to it.
 */
@Singleton
public class PathwayDataRepository implements PathwayRepository {
    private final PathwayDataStoreFactory dataStoreFactory;

    @Inject
    public PathwayDataRepository(PathwayDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Only the page size and start index reach the store; the pathway list has no server-side
     * filters for the other arguments.
     */
    @Override
    public Single<List<Card>> getCards(int pageSize, int startIndex, String sortOrder, int filterLevel, int topicFilter,
                                       boolean filterCompleted, boolean filterBookmarked, String startDate, String endDate) {
        return dataStoreFactory.create().getCards(pageSize, startIndex);
    }

    /**
     * contentType is the id of the card to add, as the addable_pathways route takes it.
     */
    @Override
    public Single<List<Card>> getAddablePathways(String contentType, int limit, int offset, String sort, String sortOrder,
                                                 boolean forward, String query) {
        return dataStoreFactory.create().getAddablePathways(contentType, limit, offset, sort, sortOrder, forward, query);
    }

    @Override
    public Single<Card> getCardById(String cardId) {
        return dataStoreFactory.create().getCardById(cardId);
    }

    @Override
    public Single<ResponseResult> markCardComplete(String cardId) {
        return dataStoreFactory.create().markCardComplete(cardId);
    }

    /**
     * cardType is not sent: the pathway list route serves pathways only.
     */
    @Override
    public Single<List<Card>> getPathways(int userId, int uid, String cardType, int limit, int offset, boolean isFilterByLanguage,
                                          boolean pullToRefresh, String tabName, String carouselType) {
        return dataStoreFactory.create().getPathways(userId, uid, limit, offset, isFilterByLanguage, tabName, carouselType);
    }

    @Override
    public Single<ResponseResult> publishPathway(String pathwayId) {
        return dataStoreFactory.create().publishPathway(pathwayId);
    }
}
