/*
 * Declares the home feed operations a store must offer: paged reads of the feed, the featured
 * feed, custom tab cards and search results, plus reading, adding and removing a user's interest
 * topics and marking a card as started. Each operation answers with one rx Single value.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.Feed;
import com.galvatro.model.Insight;
import com.galvatro.model.Topic;

import java.util.List;

import rx.Single;

/**
 * Interface that represents a data store from where the home feed is retrieved.
 */
public interface FeedDataStore {

    Single<Feed> getFeed(int limit, int offset, boolean refresh);

    Single<Feed> getFeaturedFeed(int limit, int offset, boolean refresh, boolean includePinned);

    Single<Insight> getCustomTabCards(String customApiUrl, int limit, int offset);

    Single<Insight> searchFeed(String query, int limit, int offset);

    Single<List<Topic>> getUserInterests(int userId);

    Single<Boolean> addUserInterest(String topic, int userId);

    Single<ResponseResult> deleteUserInterest(String topic);

    Single<Boolean> markCardStarted(String cardId);
}
