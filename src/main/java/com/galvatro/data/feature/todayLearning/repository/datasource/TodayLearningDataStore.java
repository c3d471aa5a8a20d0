/*
 * Contract for sources that deliver one page of today-learning cards as a single asynchronous
 * result.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface TodayLearningDataStore {
    Single<List<Card>> loadTodayLearning(int page, int pageSize, boolean flag, boolean isTrending);
}
