/*
 * Search data store over the local Database. Running a smart search, saving a search parameter and
 * clearing one each pass the parameter straight to the matching Database call. No mapping is
 * added, so the Database's Singles, including their errors, reach the caller as they are.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import rx.Single;

public class DBSearchDataStore implements SearchDataStore {

  /**
   * Every Database-backed method here reads or writes through this one instance.
   */
  private final Database database;

  public DBSearchDataStore(Database database) {
    this.database = database;
  }

  @Override
  public Single<SmartSearchParameter> smartSearch(SmartSearchParameter smartSearchParameter) {
    return database.searchSmart(smartSearchParameter);
  }

  @Override
  public Single<Boolean> saveSearch(SmartSearchParameter parameter) {
    return database.saveSearchParameter(parameter);
  }

  @Override
  public Single<Boolean> deleteSearch(SmartSearchParameter parameter) {
    return database.clearSearchParameter(parameter);
  }

  @Override
  public Single<List<String>> getSearchKeywords() {
    return null;
  }

  @Override
  public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter) {
    return null;
  }

  @Override
  public Single<ResponseResult> clearSearchHistory() {
    return null;
  }

  @Override
  public Single<RecentSearchModel> getRecentSearches() {
    return null;
  }
}
