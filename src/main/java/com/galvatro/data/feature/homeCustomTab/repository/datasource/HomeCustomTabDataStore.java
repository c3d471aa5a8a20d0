package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import com.galvatro.domain.model.ExternalLMSCourseItem;
import java.util.List;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface HomeCustomTabDataStore {

    Single<List<ExternalLMSCourseItem>> getCustomTabCourses(String tabId, String query, int offset, int limit, int contentSuggestionID, String tileType, String tileId);
}
