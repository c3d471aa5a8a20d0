/*
 * Serves trending cards by asking TrendingContentDataStoreFactory to pick a data store for each
 * request and then delegating the load to that store. The choice is made anew on every call from
 * the user ids, paging values, refresh flag, tab and carousel type.
 */
package com.galvatro.data.feature.trendingContent.repository;

import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link GetTrendingContentCardRepository} for the trending cards and a home carousel's cards,
 * read from the database while a stored copy matches, else from the server.
 */
@Singleton
public class TrendingContentDataRepository implements GetTrendingContentCardRepository {

    private final TrendingContentDataStoreFactory trendingContentDataStoreFactory;

    @Inject
    public TrendingContentDataRepository(TrendingContentDataStoreFactory trendingContentDataStoreFactory) {
        this.trendingContentDataStoreFactory = trendingContentDataStoreFactory;
    }

    @Override
    public Single<List<Card>> getCarouselCards(int userId, int uid, String carouselId, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType) {
        // getCarouselCards goes to the store's loadTrendingFeed with carouselId added. The store
        // receives offset before limit, the reverse of the selectDataStore order, and
        // pullToRefresh is used only to pick the store.
        return trendingContentDataStoreFactory.selectDataStore(userId, uid, limit, offset, pullToRefresh, tabName, carouselType)
                .loadTrendingFeed(userId, uid, carouselId, offset, limit, isFilterByLanguage, tabName, carouselType);
    }

    @Override
    public Single<List<Card>> loadTrendingFeed(int userId, int uid, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType) {
        // This method delegates to the store's loadTrendingTopics, with the same
        // offset-before-limit swap and no carousel id.
        return trendingContentDataStoreFactory.selectDataStore(userId, uid, limit, offset, pullToRefresh, tabName, carouselType)
                .loadTrendingTopics(userId, uid, offset, limit, isFilterByLanguage, tabName, carouselType);
    }
}
