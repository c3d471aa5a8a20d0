package com.galvatro.domain.feature.todayLearning.repository;

import rx.Single;

/**
 * Repository of the todayLearning feature; implemented in the data layer.
 */
public interface TodayLearningRepository {

    Single loadTodayLearning(int limit, int offset, boolean pullToRefresh, boolean isFilterByLanguage, boolean isTodayLearningSearch);
}
