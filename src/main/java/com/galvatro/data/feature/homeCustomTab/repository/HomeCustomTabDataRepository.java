/*
 * Repository that answers a custom home tab's course requests by delegating to a cloud data store
 * taken from its factory.
 */
package com.galvatro.data.feature.homeCustomTab.repository;

import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.model.ExternalLMSCourseItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link HomeCustomTabRepository} that loads a custom home tab's external courses.
 */
@Singleton
public class HomeCustomTabDataRepository implements HomeCustomTabRepository {

    private final HomeCustomTabDataStoreFactory homeCustomTabDataStoreFactory;

    @Inject
    public HomeCustomTabDataRepository(HomeCustomTabDataStoreFactory homeCustomTabDataStoreFactory) {
        this.homeCustomTabDataStoreFactory = homeCustomTabDataStoreFactory;
    }

    @Override
    public Single<List<ExternalLMSCourseItem>> getCustomTabCourses(String apiBaseUrl, String format, int userId, int page, int perPage, String status, String type) {
        // Asks the factory for a store on every call and passes all seven arguments through
        // unchanged and in the same order. The repository keeps no state and adds no caching or
        // mapping of its own.
        return homeCustomTabDataStoreFactory.create().getCustomTabCourses(apiBaseUrl, format, userId, page, perPage, status, type);
    }
}
