/*
 * Defines the operations a smart-search data source offers, each returning an RxJava Single that
 * emits one result or an error. The repository reaches implementations only through the factory's
 * cloud and database stores.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserFields;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface SmartSearchDataStore {

    Single<List<User>> searchUsers(String key, int limit, int offset, String profileFieldsApi, ArrayList<Integer> external_groups);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String type);

    Single<List<User>> getUsers(ArrayList<Integer> ids);

    /**
     * This is the one operation the repository routes to the database store rather than the cloud
     * store.
     */
    Single<PremiumContent> getPremiumContent(String vendors, int uid, int orgId);

    Single<UserFields> getUserFields();

    Single<UserFields> getUserFieldsFor(String type);

    Single<List<User>> searchUsersFiltered(String key, int limit, int offset, boolean connected, String name, ArrayList<Integer> external_groups);

    Single<Channel> getChannel(int uid, int orgId);

    Single<CandidatesKey> getCandidatesKey();

    /**
     * searchItem and searchItemWithCards take the same arguments. The repository uses
     * searchItemWithCards for both searchWithParameters and searchSourceContent.
     */
    Single<SmartSearchItem> searchItem(String attemptId, SmartSearchParameter searchParameter);

    Single<Insight> getInsight(ArrayList<String> ids, int uid, int orgId);

    /**
     * Shared by the repository's sendResponse and recordSearchAnalytics.
     */
    Single<ResponseResult> submitResponse(String question, int searchingId);

    Single<List<PremiumContent>> getPremiumContentList(String vendors, int uid, int orgId, ArrayList<String> tags, int limit, int offset);

    Single<SmartSearchItem> searchItemWithCards(String attemptId, SmartSearchParameter parameter);

    Single<Channel> getChannelFiltered(String attemptId, int limit, int offset, boolean divertSearch, Boolean sort, ArrayList<String> time_duration, ArrayList<String> labels, Boolean showPrivateChannels);

    Single<User> getUserFiltered(String attemptId, int limit, int offset, boolean divertSearch, ArrayList<String> labels, boolean isAdminGroup,boolean isSortOrderDesc,ArrayList<String> sortType);

    Single<List<Channel>> getChannels(String key);
}
