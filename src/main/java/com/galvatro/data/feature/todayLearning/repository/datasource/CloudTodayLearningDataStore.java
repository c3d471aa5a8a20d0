/*
 * Fetches today's learning from the cloud client and converts the search-shaped response into a
 * list of domain cards. It holds only the cloud client, so each call is an independent request.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.Search;

import java.util.List;

import rx.Single;

public class CloudTodayLearningDataStore implements TodayLearningDataStore {

    private final Cloud cloud;

    public CloudTodayLearningDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<List<Card>> loadTodayLearning(int page, int pageSize, boolean flag, boolean isTrending) {
        return this.cloud.getTodaysLearning(page, pageSize, flag, isTrending)
                .map(CloudTodayLearningDataStore::toCards);
    }

    /**
     * Hands the Search-to-Card conversion to the search mapper, so today-learning cards come out
     * in the same shape as search results.
     */
    private static List<Card> toCards(Search searchResult) {
        return SearchEntityDataMapper.searchCards(searchResult);
    }
}
