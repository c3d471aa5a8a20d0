package com.galvatro.domain.feature.suggestedStreams.repository;

import com.galvatro.domain.model.Card;
import java.util.List;
import rx.Single;

/**
 * Repository of the suggestedStreams feature; implemented in the data layer.
 */
public interface SuggestedStreamRepository {

    Single<List<Card>> fetchSuggestedStreams(int userId, int uid, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType);
}
