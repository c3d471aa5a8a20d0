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

    Single<ContentAnalyticCount> fetchContentAnalyticCount( String contentId, String contentType);

    Single<PathwayJourneyAnalyticsDetail> fetchPathwayJourneyAnalytics( String contentId, int offset, int limit);

    Single<List<User>> fetchUsers(String contentId, String query, int offset, int limit);
}
