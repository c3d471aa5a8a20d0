package com.galvatro.domain.feature.analyse;

import com.galvatro.domain.model.RequiredHomeKeyResult;
import rx.Single;

/**
 * Repository of the analyse feature; implemented in the data layer.
 */
public interface AnalyseRepository {

    Single<RequiredHomeKeyResult> getRequiredHomeKey(String baseUrl, String key, boolean isWhitelabelApp);
}
