/*
 * Fetches feature flags from the cloud for a base URL, user id and payload, then maps them into
 * domain LaunchDarklyFlags, passing the app's versionCode so the mapper can compare it with the
 * flag's advertised app version.
 */
package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.LaunchDarkly.entity.LaunchDarklyMapper;
import com.galvatro.domain.model.LaunchDarklyFlags;

import rx.Single;

public class CloudLaunchDarklyStore implements LDDataStore {
    private Cloud cloud;

    public CloudLaunchDarklyStore(Cloud cloud) {
        this.cloud = cloud;
    }

    private static LaunchDarklyFlags toLaunchDarklyFlags(final int versionCode,
                                                         final com.galvatro.model.LaunchDarklyFlags flags) {
        // The mapper takes its arguments in the opposite order from this helper: flags first,
        // version second.
        return LaunchDarklyMapper.mapFlags(flags, versionCode);
    }

    @Override
    public Single<LaunchDarklyFlags> fetchFlags(String baseUrl, String uid, String payload, int versionCode) {
        return cloud.getLaunchDarklyFlagsList(baseUrl, uid, payload)
                .map(flags -> toLaunchDarklyFlags(versionCode, flags));
    }
}
