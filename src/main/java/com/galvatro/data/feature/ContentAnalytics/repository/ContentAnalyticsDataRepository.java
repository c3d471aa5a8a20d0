/*
 * Implements the domain ContentAnalyticRepository by forwarding each of its three fetch calls,
 * with unchanged arguments, to a data store obtained from ContentAnalyticDataStoreFactory, and
 * returns that store's Single as is.
 */
package com.galvatro.data.feature.ContentAnalytics.repository;

import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.User;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Content analytics data repository
 */
public class ContentAnalyticsDataRepository implements ContentAnalyticRepository {


    private final ContentAnalyticDataStoreFactory dataStoreFactory;

    @Inject
    public ContentAnalyticsDataRepository(ContentAnalyticDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ContentAnalyticCount> fetchContentAnalyticCount(
            final String contentId, final String contentType) {
        // create() is called on every request and its result is not kept, so the factory decides
        // at call time which store serves each request.
        return dataStoreFactory.create().fetchContentAnalyticCount(contentId, contentType);
    }

    @Override
    public Single<PathwayJourneyAnalyticsDetail> fetchPathwayJourneyAnalytics(
            String contentId, int offset, int limit) {
        // offset and limit pass straight through with no checks here; any paging rules belong to
        // the store.
        return dataStoreFactory.create().fetchPathwayJourneyAnalytics(contentId, offset, limit);
    }



    @Override
    public Single<List<User>> fetchUsers(String contentId, String query, int offset, int limit) {
        return dataStoreFactory.create().fetchUsers(contentId, query, offset, limit);
    }
}
