/*
 * Serves content analytics from the Cloud client: each fetch issues the matching cloud call and
 * converts its result into domain models in the Single's map step. Counts and pathway/journey
 * detail go through ContentAnalyticsEntityDataMapper, while users go through UserEntityDataMapper.
 * The only state is the Cloud reference given at construction.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.ContentAnalytics.mapper.ContentAnalyticsEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

/**
 * Cloud communication for content analytics data store
 */
public class CloudContentAnalyticsDataStore implements ContentAnalyticsDataStore {


    private final Cloud cloud;

    public CloudContentAnalyticsDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * Delegates to UserEntityDataMapper.toUsers; the raw List type lets the result be returned
     * where a List<User> is expected.
     */
    private static List toUserList(
            final List userList) {
        return UserEntityDataMapper.toUsers(userList);
    }

    private static ContentAnalyticCount toContentAnalyticCount(
            final com.galvatro.model.ContentAnalyticCount contentAnalyticCount) {
        return ContentAnalyticsEntityDataMapper.mapContentAnalyticCount(contentAnalyticCount);
    }

    private static PathwayJourneyAnalyticsDetail toPathwayJourneyAnalyticsDetail(
            final com.galvatro.model.PathwayJourneyAnalyticsDetail pathwayJourneyAnalyticsDetail) {
        return ContentAnalyticsEntityDataMapper.mapPathwayJourneyAnalyticsDetail(pathwayJourneyAnalyticsDetail);
    }


    @Override
    public Single<ContentAnalyticCount> fetchContentAnalyticCount(
            String contentId, String contentType) {
        // Mapping runs only after the cloud Single emits; a null payload maps to a null count
        // because the mapper returns null for null input.
        return cloud.fetchContentAnalyticCount(contentId, contentType)
                .map(contentAnalyticCount -> toContentAnalyticCount(contentAnalyticCount));
    }

    @Override
    public Single<PathwayJourneyAnalyticsDetail> fetchPathwayJourneyAnalytics(
            String contentId, int offset, int limit) {
        return cloud.getPathwayJourneyAnalytics(contentId, offset, limit)
                .map(pathwayJourneyAnalyticsDetail -> toPathwayJourneyAnalyticsDetail(pathwayJourneyAnalyticsDetail));
    }



    @Override
    public Single<List<User>> fetchUsers(String contentId, String query, int offset, int limit) {
        // The user list comes from the cloud's getContentAnalytics call, with contentId, query,
        // offset and limit passed in the same order.
        return cloud.getContentAnalytics(contentId, query, offset, limit)
                .map(userList -> toUserList(userList));
    }
}
