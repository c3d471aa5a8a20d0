/*
 * Serves the domain's today-learning requests by asking the injected factory for a data store on
 * each call and returning that store's Single unchanged. As a singleton it shares one factory
 * across callers and keeps no state of its own.
 */
package com.galvatro.data.feature.todayLearning.repository;

import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class TodayLearningDataRepository implements TodayLearningRepository {

    private final TodayLearningDataStoreFactory dataStoreFactory;

    @Inject
    public TodayLearningDataRepository(TodayLearningDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Calling create() per request lets the factory pick the store at call time. isTrending fills
     * the store's third argument and forceRefresh its fourth.
     */
    @Override
    public Single loadTodayLearning(int page, int pageSize, boolean flag, boolean isTrending, boolean forceRefresh) {
        // the first flag is not forwarded to the data store
        return dataStoreFactory.create().loadTodayLearning(page, pageSize, isTrending, forceRefresh);
    }
}
