/*
 * Sends each feed request to one Cloud call and returns its Single, reshaping arguments or results
 * in only two places.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.Feed;
import com.galvatro.model.Insight;
import com.galvatro.model.Topic;

import java.util.Collections;
import java.util.List;

import rx.Single;

/**
 * {@link FeedDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudFeedDataStore implements FeedDataStore {

    private final Cloud cloud;

    public CloudFeedDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Feed> getFeed(int limit, int offset, boolean refresh) {
        return cloud.feedEntityList(limit, offset, refresh);
    }

    @Override
    public Single<Feed> getFeaturedFeed(int limit, int offset, boolean refresh, boolean includePinned) {
        return cloud.fetchFeedFiltered(limit, offset, refresh, includePinned);
    }

    @Override
    public Single<Insight> getCustomTabCards(String customApiUrl, int limit, int offset) {
        return cloud.fetchInsightByName(customApiUrl, limit, offset);
    }

    @Override
    public Single<Insight> searchFeed(String query, int limit, int offset) {
        return cloud.fetchInsightByName(query, limit, offset);
    }

    @Override
    public Single<List<Topic>> getUserInterests(int userId) {
        return cloud.fetchTopics(userId);
    }

    @Override
    public Single<Boolean> addUserInterest(String topic, int userId) {
        // The topic becomes an immutable one-element list and the user id a decimal string before
        // the call.
        return cloud.checkMembership(String.valueOf(userId), Collections.singletonList(topic));
    }

    @Override
    public Single<ResponseResult> deleteUserInterest(String topic) {
        // The raw revokeAccess result is turned into a domain ResponseResult by
        // ResponseResultMapper.
        return cloud.revokeAccess(topic).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<Boolean> markCardStarted(String cardId) {
        // The card id is passed on unchanged, and the Boolean from the Cloud is returned as it is.
        return cloud.hasPendingRequest(cardId);
    }
}
