package com.galvatro.data.feature.analyse;

import com.galvatro.domain.model.RequiredHomeKeyResult;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface AnalyseDataStore {

    Single<RequiredHomeKeyResult> getRequiredHomeKey(String id, String orgId, boolean read);
}
