/*
 * Contract shared by CloudSearchDataStore and DBSearchDataStore, so the repository can call
 * whichever store the factory returns through one type; each operation is asynchronous and yields
 * one RxJava Single value or error.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import rx.Single;

public interface SearchDataStore {
  Single<SmartSearchParameter> smartSearch(SmartSearchParameter smartSearchParameter);

  Single<List<String>> getSearchKeywords();

  Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter);

  Single<ResponseResult> clearSearchHistory();

  Single<Boolean> saveSearch(SmartSearchParameter parameter);

  Single<Boolean> deleteSearch(SmartSearchParameter parameter);

  Single<RecentSearchModel> getRecentSearches();
}
