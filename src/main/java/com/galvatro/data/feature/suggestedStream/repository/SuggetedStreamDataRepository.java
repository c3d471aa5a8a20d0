/*
 * Serves suggested stream cards by first asking the store factory to pick a data store for the
 * request, then running the fetch on that store.
 */
package com.galvatro.data.feature.suggestedStream.repository;

import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link SuggestedStreamRepository} that reads the suggested live streams from the database
 * while a fresh copy is stored there, else from the server.
 */
@Singleton
public class SuggetedStreamDataRepository implements SuggestedStreamRepository {

    private final SuggestedStreamDataStoreFactory suggestedStreamDataStoreFactory;

    @Inject
    public SuggetedStreamDataRepository(SuggestedStreamDataStoreFactory suggestedStreamDataStoreFactory) {
        this.suggestedStreamDataStoreFactory = suggestedStreamDataStoreFactory;
    }

    @Override
    public Single<List<Card>> fetchSuggestedStreams(int userId, int uid, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType) {
        // pullToRefresh reaches only the store choice and isFilterByLanguage only the fetch. The
        // store interface names the fetch arguments differently, so by position uid goes in as
        // oid, limit as page, offset as pageSize, isFilterByLanguage as fetchUsersOnly, tabName as
        // sort and carouselType as filter.
        return suggestedStreamDataStoreFactory.selectDataStore(userId, uid, limit, offset, pullToRefresh, tabName, carouselType)
                .fetchSuggestedStreams(userId, uid, limit, offset, isFilterByLanguage, tabName, carouselType);
    }
}
