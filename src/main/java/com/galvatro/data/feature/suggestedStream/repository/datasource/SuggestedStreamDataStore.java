package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.domain.model.Card;
import java.util.List;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface SuggestedStreamDataStore {

    Single<List<Card>> fetchSuggestedStreams(int userId, int oid, int page, int pageSize, boolean fetchUsersOnly, String sort, String filter);
}
