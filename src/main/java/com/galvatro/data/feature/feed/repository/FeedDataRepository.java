/*
 * Turns feed, search, custom-tab and interest results from the cloud store into domain types. Card
 * responses go through mapFeed or mapInsight, and a null body or null card list becomes an empty
 * list rather than an error. Topics become plain label strings. Every method reaches the network
 * through getCloudStore() and ignores its paging, refresh and date arguments.
 */
package com.galvatro.data.feature.feed.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.model.Feed;
import com.galvatro.model.Insight;
import com.galvatro.model.Topic;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link FeedRepository} for the home feed, its featured cards, custom tabs and the user's
 * interests. The feed's callers hand on (userId, uid, limit, offset, pullToRefresh, tabName, subTabName,
 * isFilterByLanguage) in these parameters' places, so filterId is the page size, sortBy the offset of the
 * first card, and includeThis whether to filter by language; cardsOnly asks for the official cards.
 */
@Singleton
public class FeedDataRepository implements FeedRepository {

    private final FeedDataStoreFactory feedDataStoreFactory;

    @Inject
    public FeedDataRepository(FeedDataStoreFactory feedDataStoreFactory) {
        this.feedDataStoreFactory = feedDataStoreFactory;
    }

    private static List<Card> mapFeed(Feed feed) {
        // A null Feed or a null cards list yields a new empty list, so callers never get null; any
        // other input is mapped by CardEntityDataMapper.
        return feed == null || feed.cards == null ? new ArrayList<>() : CardEntityDataMapper.mapCards(feed.cards);
    }

    private static List<Card> mapInsight(Insight insight) {
        return insight == null || insight.cards == null ? new ArrayList<>() : CardEntityDataMapper.mapCards(insight.cards);
    }

    private static List<String> mapTopics(List<Topic> topics) {
        // Keeps the topics' order, taking topicLabel and falling back to topicName when the label
        // is null.
        List<String> labels = new ArrayList<>();
        if (topics != null) {
            for (Topic topic : topics) {
                labels.add(topic.topicLabel != null ? topic.topicLabel : topic.topicName);
            }
        }
        return labels;
    }

    @Override
    public Single<List<Card>> getFeedCards(final int pageNumber, int rowsPerPage, int filterId, int sortBy,
                                           boolean fetchRemote, String start, String end, boolean includeThis) {
        // Only filterId, sortBy and includeThis are passed on, as the store's first, second and
        // third arguments. A call with filterId 10, sortBy 20 and includeThis true asks for 10
        // cards starting at card 20.
        return feedDataStoreFactory.getCloudStore().getFeed(filterId, sortBy, includeThis)
                .map(FeedDataRepository::mapFeed);
    }

    @Override
    public Single<List<Card>> getFeedCardsPage(final int pageNumber, int rowsPerPage, int filterId,
                                               int sortBy, boolean fetchRemote, boolean cardsOnly,
                                               String start, String end, boolean includeThis) {
        // cardsOnly lands in the store's third slot and includeThis in its fourth, behind the same
        // size and offset as getFeedCards.
        return feedDataStoreFactory.getCloudStore().getFeaturedFeed(filterId, sortBy, cardsOnly, includeThis)
                .map(FeedDataRepository::mapFeed);
    }

    @Override
    public Single<Boolean> addUserInterest(String cardId, int filter_id) {
        // The store puts cardId into a one-element list and sends filter_id as a string, so
        // filter_id 7 is sent as "7".
        return feedDataStoreFactory.getCloudStore().addUserInterest(cardId, filter_id);
    }

    @Override
    public Single<Boolean> markItemRead(String cardId, int filter_id) {
        // filter_id is not used; only the card id reaches the store.
        return feedDataStoreFactory.getCloudStore().markCardStarted(cardId);
    }

    @Override
    public Single<List<String>> getSuggestions(int groupId, int page, int pageSize, boolean fetchRemote) {
        // groupId is sent as the user id; page, pageSize and fetchRemote have no effect on the
        // result.
        return feedDataStoreFactory.getCloudStore().getUserInterests(groupId)
                .map(FeedDataRepository::mapTopics);
    }

    @Override
    public Single<Search> searchFeed(final String query, int groupId, int rowsPerPage, boolean refresh) {
        // The offset is fixed at 0, so this always returns the first rowsPerPage results. groupId
        // and refresh are ignored, and only the cards of the returned Search are set.
        return feedDataStoreFactory.getCloudStore().searchFeed(query, rowsPerPage, 0)
                .map(insight -> {
                    Search search = new Search();
                    search.cards = mapInsight(insight);
                    return search;
                });
    }

    @Override
    public Single<ResponseResult> deleteUserInterest(String topic, int uid) {
        // uid is dropped; only the topic string is sent.
        return feedDataStoreFactory.getCloudStore().deleteUserInterest(topic);
    }

    @Override
    public Single<Search> getCustomTabCards(String customApiUrl, int limit, int offset, boolean pullToRefresh) {
        // limit and offset go through unchanged, while pullToRefresh is ignored; the result is
        // wrapped in a Search just as in searchFeed.
        return feedDataStoreFactory.getCloudStore().getCustomTabCards(customApiUrl, limit, offset)
                .map(insight -> {
                    Search search = new Search();
                    search.cards = mapInsight(insight);
                    return search;
                });
    }
}
