package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.domain.model.LaunchDarklyFlags;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface LDDataStore {

    Single<LaunchDarklyFlags> fetchFlags(String baseUrl, String uid, String payload, int versionCode);
}
