package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

/**
 * Content analytics data store contract
 */
public interface ContentAnalyticsDataStore {

    /**
     * Fetches content analytic count
     *
     * @param contentId   content id to get count
     * @param contentType content type of content
     * @return Content analytic count
     */
    Single<ContentAnalyticCount> fetchContentAnalyticCount(String contentId, String contentType);

    /**
     * Get journey and pathway for the provided content id
     *
     * @param contentId Content id
     * @param offset    offset
     * @param limit     limit
     * @return Journey and pathway object
     */
    Single<PathwayJourneyAnalyticsDetail> fetchPathwayJourneyAnalytics(
            String contentId, int offset, int limit);



    /**
     * Fetches users for the provided content
     *
     * @param contentId Content id
     * @param query     search query
     * @param offset    offset
     * @param limit     limit
     * @return List of users
     */
    Single<List<User>> fetchUsers(String contentId, String query, int offset, int limit);
}
