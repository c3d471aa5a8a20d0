/*
 * Declares the three asynchronous content analytic lookups, each emitting one result through an rx
 * Single.
 */
package com.galvatro.domain.feature.ContentAnalytic.repository;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

/**
 * Repository of the ContentAnalytic feature; implemented in the data layer.
 */
public interface ContentAnalyticRepository {

    Single<ContentAnalyticCount> fetchContentAnalyticCount( String cardId, String version);

    /**
     * Takes the same limit and offset pair as fetchUsers, but returns one detail object rather
     * than a list.
     */
    Single<PathwayJourneyAnalyticsDetail> fetchPathwayJourneyAnalytics( String cardId, int limit, int offset);

    Single<List<User>> fetchUsers(String cardId, String actionType, int limit, int offset);
}
