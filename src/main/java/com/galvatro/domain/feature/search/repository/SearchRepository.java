/*
 * Declares the search data operations: preparing, checking and validating a smart search, loading
 * suggestions and recent searches, and saving search history. Every call returns a Single, which
 * yields exactly one result or one error.
 */
package com.galvatro.domain.feature.search.repository;

import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import rx.Single;

/**
 * Interface that represents a Repository for getting search related data.
 */
public interface SearchRepository {
    Single<SmartSearchParameter> prepareSmartSearch(final SmartSearchParameter searchParam);

    Single<List<String>> getSearchSuggestions();

    /**
     * Takes an AddSearchHistoryParameter and reports the outcome as an AddSearchHistoryResult.
     */
    Single<AddSearchHistoryResult> addSearchHistory(final AddSearchHistoryParameter addParams);

    Single<ResponseResult> fetchSearchResponse();

    Single<Boolean> checkSmartSearch(final SmartSearchParameter searchParam);

    Single<Boolean> validateSmartSearch(final SmartSearchParameter searchParam);

    Single<RecentSearchModel> getRecentSearches();

    /**
     * Emits a Boolean outcome for storing the given parameter as a recent search.
     */
    Single<Boolean> saveRecentSearch(SmartSearchParameter parameter);
}
