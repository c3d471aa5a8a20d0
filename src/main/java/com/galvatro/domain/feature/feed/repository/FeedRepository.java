package com.galvatro.domain.feature.feed.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import rx.Single;

/**
 * Interface meant to be to guard access to data
 */
public interface FeedRepository {

    /**
     * Get a {@link rx.Single} which will emit a List of {@link Card}.
     */
    Single<List<Card>> getFeedCards(final int userId, int uid, int limit, int offset,
                                    boolean pullToRefresh, String tabName, String subTabName, boolean isFilterByLanguage);

    /**
     * Get a {@link rx.Single} which will emit a List of {@link Card}.
     */
    Single<List<Card>> getFeedCardsPage(final int userId, int uid, int limit,
                                        int offset, boolean pullToRefresh, boolean isOfficial,
                                        String tabName, String subTabName, boolean isFilterByLanguage);

    /**
     * Adds the topic to the user's interests; the answer is delivered once through the Single.
     */
    Single<Boolean> addUserInterest(String topic, int uid);

    /**
     * Marks the card as started.
     */
    Single<Boolean> markItemRead(String cardId, int filter_id);

    Single<List<String>> getSuggestions(int uid, int limit, int offset, boolean pullToRefresh);

    Single<Search> searchFeed(final String query, int groupId, int rowsPerPage, boolean refresh);

    Single<ResponseResult> deleteUserInterest(String topic, int uid);

    /** A custom tab's cards, as a search result: its callers (home, view-all and search) take a Search. */
    Single<Search> getCustomTabCards(String customApiUrl, int limit, int offset, boolean pullToRefresh);
}
