/*
 * Declares the card-list queries behind trending content, each returning a Single list of Card.
 */
package com.galvatro.domain.feature.trendingContent.repository;

import com.galvatro.domain.model.Card;
import java.util.List;
import rx.Single;

/**
 * Repository of the trendingContent feature; implemented in the data layer.
 */
public interface GetTrendingContentCardRepository {

    /**
     * Takes carouselId between uid and limit. Otherwise its parameters follow loadTrendingFeed in
     * the same order.
     */
    Single<List<Card>> getCarouselCards(int userId, int uid, String carouselId, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType);

    /**
     * The query that GetTrendingContentCardList.execute calls, with its arguments in this exact
     * order.
     */
    Single<List<Card>> loadTrendingFeed(int userId, int uid, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType);
}
