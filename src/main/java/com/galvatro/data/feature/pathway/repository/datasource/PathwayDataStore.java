/*
 * Contract for a pathway source. PathwayDataStoreFactory.create() returns a CloudPathwayDataStore
 * as the implementation, and PathwayDataRepository calls one method on it per request and returns
 * its Single unchanged.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Source of pathways: the pathway lists, one pathway's detail, publishing and completion.
 */
public interface PathwayDataStore {

    /**
     * The user ids, tab name and carousel type are not sent in the request; CloudPathwayDataStore
     * passes them to userWorker along with the fetched list.
     */
    Single<List<Card>> getPathways(int userId, int uid, int limit, int offset, boolean isFilterByLanguage,
                                   String tabName, String carouselType);

    Single<List<Card>> getCards(int limit, int offset);

    Single<List<Card>> getAddablePathways(String cardId, int limit, int offset, String sort, String order,
                                          boolean newResponse, String query);

    Single<Card> getCardById(String cardId);

    Single<ResponseResult> markCardComplete(String cardId);

    Single<ResponseResult> publishPathway(String pathwayId);
}
