/*
 * Database-backed implementation of the smart-search data-store contract. Its only database read
 * is getPremiumContent, which delegates to Database.fetchPremiumContent. That is also the one
 * method the repository sends to this store through the factory's getDbStore.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.data.database.Database;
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

public class DBSmartSearchDataStore implements SmartSearchDataStore {

    private final Database database;

    public DBSmartSearchDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<User>> searchUsers(String key, int limit, int offset, String profileFieldsApi, ArrayList<Integer> external_groups) {
        return null;
    }

    @Override
    public Single<DefaultSourceEnable> getDefaultSourceEnable(String type) {
        return null;
    }

    @Override
    public Single<List<User>> getUsers(ArrayList<Integer> ids) {
        return null;
    }

    @Override
    public Single<UserFields> getUserFields() {
        return null;
    }

    @Override
    public Single<UserFields> getUserFieldsFor(String type) {
        return null;
    }

    @Override
    public Single<List<User>> searchUsersFiltered(String key, int limit, int offset, boolean connected, String name, ArrayList<Integer> external_groups) {
        return null;
    }

    @Override
    public Single<Channel> getChannel(int uid, int orgId) {
        return null;
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        return null;
    }

    @Override
    public Single<SmartSearchItem> searchItem(String attemptId, SmartSearchParameter searchParameter) {
        return null;
    }

    @Override
    public Single<Insight> getInsight(ArrayList<String> ids, int uid, int orgId) {
        return null;
    }

    @Override
    public Single<ResponseResult> submitResponse(String question, int searchingId) {
        return null;
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContentList(String attemptId, int limit, int offset, ArrayList<String> tags, int uid, int orgId) {
        return null;
    }

    @Override
    public Single<SmartSearchItem> searchItemWithCards(String attemptId, SmartSearchParameter parameter) {
        return null;
    }

    @Override
    public Single<Channel> getChannelFiltered(String attemptId, int limit, int offset, boolean divertSearch, Boolean sort, ArrayList<String> time_duration, ArrayList<String> labels, Boolean showPrivateChannels) {
        return null;
    }

    @Override
    public Single<User> getUserFiltered(String attemptId, int limit, int offset, boolean divertSearch, ArrayList<String> labels, boolean isAdminGroup, boolean isSortOrderDesc, ArrayList<String> sortType) {
        return null;
    }

    @Override
    public Single<List<Channel>> getChannels(String key) {
        return null;
    }

    @Override
    public Single<PremiumContent> getPremiumContent(String vendors, int uid, int orgId) {
        // Passes vendors, uid and orgId straight to the database and returns its Single with no
        // mapping, so the Database call already yields the domain PremiumContent type.
        return database.fetchPremiumContent(vendors, uid, orgId);
    }
}
