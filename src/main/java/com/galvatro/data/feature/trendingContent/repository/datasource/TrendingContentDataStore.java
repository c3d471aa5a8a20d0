package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.domain.model.Card;
import java.util.List;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface TrendingContentDataStore {

    Single<List<Card>> loadTrendingFeed(int size, int page, String cardType, int index, int listLimit, boolean tag, String query, String limit);

    Single<List<Card>> loadTrendingTopics(int pageSize, int cardType, int index, int listLimit, boolean tag, String query, String limit);
}
