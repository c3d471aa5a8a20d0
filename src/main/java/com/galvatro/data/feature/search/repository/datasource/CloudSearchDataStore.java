/*
 * Search data store backed by the remote Cloud client. Keyword suggestions, history additions,
 * history clearing and recent searches each run one Cloud call and map its reply into a domain
 * model with SearchEntityDataMapper or ResponseResultMapper. An exception thrown by a mapper
 * arrives as an error of the returned Single.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.model.InitialSearchResult;

import java.util.List;

import rx.Single;

public class CloudSearchDataStore implements SearchDataStore {

  private final Cloud cloud;
  private final Database database;
  private final UserWorker userWorker;

  public CloudSearchDataStore(
      Cloud cloud,
      Database database,
      UserWorker userWorker
  ) {
    this.cloud = cloud;
    this.database = database;
    this.userWorker = userWorker;
  }

  /**
   * Returns a raw List, so getSearchKeywords passes it on as List<String> without a type check;
   * the elements are whatever toSuggestionList produces.
   */
  private static List toSearchKeywords(InitialSearchResult initialSearchResult) {
    return SearchEntityDataMapper.toSuggestionList(initialSearchResult);
  }

  @Override
  public Single<List<String>> getSearchKeywords() {
    return cloud.fetchInitialSearch()
        .map(CloudSearchDataStore::toSearchKeywords);
  }

  @Override
  public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter) {
    // The domain parameter is converted to the cloud request form before sending, and the reply is
    // converted back to the domain result.
    return cloud.addSearchHistory(SearchEntityDataMapper.mapAddSearchHistoryParameter(addSearchHistoryParameter))
        .map(SearchEntityDataMapper::mapAddSearchHistoryResult);
  }

  @Override
  public Single<ResponseResult> clearSearchHistory() {
    // Clearing history is done by cloud.resetState, whose reply is turned into the generic
    // ResponseResult.
    return cloud.resetState()
        .map(ResponseResultMapper::transform);
  }

  @Override
  public Single<RecentSearchModel> getRecentSearches() {
    return cloud.fetchRecentSearches()
        .map(SearchEntityDataMapper::mapRecentSearchModel);
  }

  @Override
  public Single<SmartSearchParameter> smartSearch(SmartSearchParameter smartSearchParameter) {
    return null;
  }

  @Override
  public Single<Boolean> saveSearch(SmartSearchParameter parameter) {
    return null;
  }

  @Override
  public Single<Boolean> deleteSearch(SmartSearchParameter parameter) {
    return null;
  }
}
