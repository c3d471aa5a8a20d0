/*
 * Serves trending cards from the local database instead of the network, passing each call's paging
 * and filter arguments straight to a database query. The tag flag is not used, and neither is the
 * card type in the feed load.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public class DBTrendingContentDataStore implements TrendingContentDataStore {

    private final Database database;

    public DBTrendingContentDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Card>> loadTrendingFeed(int size, int page, String cardType, int index, int listLimit, boolean tag, String query, String limit) {
        return this.database.fetchFeedCards(size, page, index, listLimit, query, limit);
    }

    /**
     * Here the card type is an int and goes to the type-filtered query together with the paging
     * arguments.
     */
    @Override
    public Single<List<Card>> loadTrendingTopics(int pageSize, int cardType, int index, int listLimit, boolean tag, String query, String limit) {
        return this.database.fetchCardsByType(pageSize, cardType, index, listLimit, query, limit);
    }
}
