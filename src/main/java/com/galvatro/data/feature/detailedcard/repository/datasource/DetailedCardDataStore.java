/*
 * Contract shared by the cache, database and cloud card stores, with each operation returning an
 * rx Single. getCard takes a card id, a page number and an extra value whose use depends on the
 * store; the cloud store sends it with the request.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.Card;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ResponseResult;

import rx.Single;

public interface DetailedCardDataStore {
    Single<Card> getCard(String cardId, int paginationKey, String value);

    Single<Boolean> hasCard(String id);

    Single<ResponseResult> trackAnalytics(ContentAnalytics contentAnalytics);

    Single<ContentAnalyticCount> getContentAnalyticCount(String contentId, String contentType);
}
