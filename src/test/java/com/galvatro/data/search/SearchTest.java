/*
 * Signs in, records the query "kotlin coroutines" in the search history, then asks for the initial
 * search state. It passes only if the returned suggestions contain that query. Both use cases
 * share one repository built over SQLite, in-memory caches and a UserWorker.
 */
package com.galvatro.data.search;

import static org.junit.Assert.assertTrue;

import com.galvatro.data.DataPathTest;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase;
import com.galvatro.domain.model.AddSearchHistoryParameter;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Search: AddSearchHistoryUseCase → SearchDataRepository → CloudSearchDataStore → POST /api/v2/search/add_to_history, then
 * InitialSearchResultUseCase → SearchDataRepository.getSearchSuggestions → GET /api/v2/search/initial_state shows the query.
 */
public class SearchTest extends DataPathTest {

    @Test
    public void recordsASearchAndSuggestsIt() {
        signIn("learner@acme.test", "Learner#2024");
        SearchDataRepository repository = new SearchDataRepository(new SearchDataStoreFactory(context, cloud,
                new SQLiteDatabaseImpl(context), new UserWorker(), new InMemoryCacheImpl(context)));
        AddSearchHistoryParameter parameter = new AddSearchHistoryParameter();
        parameter.query = "kotlin coroutines";
        AtomicReference<Object> added = new AtomicReference<>();
        new AddSearchHistoryUseCase(repository, threadExecutor, postExecutionThread).execute(singleInto(added), parameter);
        // Adding the query must not fail, since the suggestion check below depends on it being
        // recorded.
        assertTrue(String.valueOf(added.get()), !(await(added) instanceof Throwable));

        AtomicReference<Object> suggestions = new AtomicReference<>();
        // The history entry is added before this request, so the initial state it returns can
        // include the query.
        new InitialSearchResultUseCase(repository, threadExecutor, postExecutionThread).execute(singleInto(suggestions), 0);
        Object keywords = await(suggestions);
        // The result must be a List, and it must contain the exact query string that was added
        // above.
        assertTrue(String.valueOf(keywords), keywords instanceof List && ((List<?>) keywords).contains("kotlin coroutines"));
    }
}
