/*
 * Implements the domain AnalyseRepository for the home key check. Each call asks
 * AnalyseDataStoreFactory for a new CloudAnalyseDataStore built on the shared Cloud, then
 * delegates to it and returns its Single unchanged.
 */
package com.galvatro.data.feature.analyse;

import com.galvatro.domain.feature.analyse.AnalyseRepository;
import com.galvatro.domain.model.RequiredHomeKeyResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link AnalyseRepository} that asks the server for the home key check.
 */
@Singleton
public class AnalyseDataRepository implements AnalyseRepository {

    private final AnalyseDataStoreFactory analyseDataStoreFactory;

    @Inject
    public AnalyseDataRepository(AnalyseDataStoreFactory analyseDataStoreFactory) {
        this.analyseDataStoreFactory = analyseDataStoreFactory;
    }

    @Override
    public Single<RequiredHomeKeyResult> getRequiredHomeKey(String baseUrl, String key, boolean isWhitelabelApp) {
        // Arguments go to the store by position: baseUrl, key and isWhitelabelApp fill the store's
        // first, second and third parameters in that order.
        return analyseDataStoreFactory.create().getRequiredHomeKey(baseUrl, key, isWhitelabelApp);
    }
}
