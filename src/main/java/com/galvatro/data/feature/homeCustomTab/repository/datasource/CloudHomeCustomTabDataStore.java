/*
 * Fetches the external course cards for a custom home tab from Cloud and converts the response
 * into a list of domain ExternalLMSCourseItem objects. The conversion runs inside map, so it
 * happens only when the Single emits, and a fetch error passes to the subscriber without reaching
 * the mapper.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.model.ExternalLMSCourseList;

import java.util.List;

import rx.Single;

public class CloudHomeCustomTabDataStore implements HomeCustomTabDataStore {

    private final Cloud cloud;

    public CloudHomeCustomTabDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<List<ExternalLMSCourseItem>> getCustomTabCourses(String tabId, String query, int offset, int limit,
                                                                    int contentSuggestionID, String tileType, String tileId) {

        return cloud.getExternalLMSCourseCard(tabId, query, offset, limit, contentSuggestionID, tileType, tileId)
                .map(externalLMSCourseList -> mapCourses(externalLMSCourseList));
    }

    /**
     * Delegates the whole ExternalLMSCourseList to CourseEntityDataMapper in one call.
     */
    private static List<ExternalLMSCourseItem> mapCourses(ExternalLMSCourseList value) {
        return CourseEntityDataMapper.transformExternalLmsCourses(value);
    }
}
