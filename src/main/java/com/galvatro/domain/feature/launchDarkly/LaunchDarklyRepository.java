package com.galvatro.domain.feature.launchDarkly;

import com.galvatro.domain.model.LaunchDarklyFlags;
import rx.Single;

/**
 * Repository of the launchDarkly feature; implemented in the data layer.
 */
public interface LaunchDarklyRepository {

    Single<LaunchDarklyFlags> fetchFlags(String endPoint, String user, String clientKey, int versionCode);
}
