/*
 * Search repository that sends each domain call to a data store obtained from
 * SearchDataStoreFactory when the method runs. Smart-search work goes to the smart-search store,
 * suggestions go to the keywords store, and history and recent searches go to the history store.
 * Each store's Single is returned with no mapping or error handling added.
 */
package com.galvatro.data.feature.search.repository;

import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class SearchDataRepository implements SearchRepository {

  /**
   * The repository keeps no store of its own, so which store serves a call is decided entirely by
   * the factory.
   */
  private final SearchDataStoreFactory searchDataStoreFactory;

  @Inject
  public SearchDataRepository(
      SearchDataStoreFactory searchDataStoreFactory
  ) {
    this.searchDataStoreFactory = searchDataStoreFactory;
  }

  @Override
  public Single<SmartSearchParameter> prepareSmartSearch(SmartSearchParameter smartSearchParameter) {
    return searchDataStoreFactory.createSmartSearchDataStore().smartSearch(smartSearchParameter);
  }

  @Override
  public Single<List<String>> getSearchSuggestions() {
    return searchDataStoreFactory.createKeywordsDataStore().getSearchKeywords();
  }

  @Override
  public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter) {
    return searchDataStoreFactory.createHistoryDataStore()
        .addSearchHistory(addSearchHistoryParameter);
  }

  /**
   * Delegates to the history store's clearSearchHistory and returns its ResponseResult as is.
   */
  @Override
  public Single<ResponseResult> fetchSearchResponse() {
    return searchDataStoreFactory.createHistoryDataStore()
        .clearSearchHistory();
  }

  /**
   * Makes the same saveSearch call as saveRecentSearch, so the two methods behave identically.
   */
  @Override
  public Single<Boolean> checkSmartSearch(SmartSearchParameter parameter) {
    return searchDataStoreFactory.createSmartSearchDataStore().saveSearch(parameter);
  }

  @Override
  public Single<Boolean> validateSmartSearch(SmartSearchParameter parameter) {
    return searchDataStoreFactory.createSmartSearchDataStore().deleteSearch(parameter);
  }

  @Override
  public Single<RecentSearchModel> getRecentSearches() {
    return searchDataStoreFactory.createHistoryDataStore().getRecentSearches();
  }

  @Override
  public Single<Boolean> saveRecentSearch(SmartSearchParameter parameter) {
    return searchDataStoreFactory.createSmartSearchDataStore().saveSearch(parameter);
  }
}
