package com.galvatro.domain.feature.homeCustomTab.repository;

import com.galvatro.domain.model.ExternalLMSCourseItem;
import java.util.List;
import rx.Single;

/**
 * Repository of the homeCustomTab feature; implemented in the data layer.
 */
public interface HomeCustomTabRepository {

    Single<List<ExternalLMSCourseItem>> getCustomTabCourses(String apiBaseUrl, String format, int userId, int page, int perPage, String status, String type);
}
