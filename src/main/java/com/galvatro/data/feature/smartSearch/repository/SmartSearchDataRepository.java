/*
 * Serves the smart-search domain repository by forwarding each call to a data store from the
 * injected factory and returning that store's Single unchanged. Every method except
 * getPremiumContent goes to the cloud store, and getPremiumContent reads from the database store.
 * Nothing here subscribes, caches or transforms. Threading and error handling are left to the
 * subscriber, and any mapping or local saving happens inside the stores.
 */
package com.galvatro.data.feature.smartSearch.repository;

import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * As a singleton in the injection graph, every caller shares this one factory and the stores it
 * builds lazily.
 */
@Singleton
public class SmartSearchDataRepository implements SmartSearchRepository {

    private final SmartSearchDataStoreFactory dataStoreFactory;

    @Inject
    public SmartSearchDataRepository(SmartSearchDataStoreFactory dataStoreFactory){
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<User>> searchUsers(String key, int limit, int offset, String name, ArrayList<Integer> external_groups) {
        return dataStoreFactory.getCloudStore().searchUsers(key,limit,offset,name, external_groups);
    }

    @Override
    public Single<DefaultSourceEnable> getDefaultSourceEnable(String type) {
        return dataStoreFactory.getCloudStore().getDefaultSourceEnable(type);
    }

    @Override
    public Single<List<User>> getUsersByIds(ArrayList<Integer> ids) {
        return dataStoreFactory.getCloudStore().getUsers(ids);
    }

    @Override
    public Single<UserFields> getUserFields() {
        return dataStoreFactory.getCloudStore().getUserFields();
    }

    @Override
    public Single<UserFields> getUserFieldsByType(String type) {
        // Unlike getUserFields, this asks for the fields of a single type. Both results pass
        // through the same mapper in the cloud store.
        return dataStoreFactory.getCloudStore().getUserFieldsFor(type);
    }

    @Override
    public Single<List<User>> searchUsersByFilter(String key, int limit, int offset, boolean connected, String name, ArrayList<Integer> external_groups) {
        return dataStoreFactory.getCloudStore().searchUsersFiltered(key, limit, offset, connected, name, external_groups);
    }

    @Override
    public Single<Channel> getChannel(int uid, int orgId) {
        return dataStoreFactory.getCloudStore().getChannel(uid, orgId);
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        return dataStoreFactory.getCloudStore().getCandidatesKey();
    }

    @Override
    public Single<SmartSearchItem> search(String attemptId, SmartSearchParameter smartSearchParameter) {
        // Uses the store's older smartSearch path, which maps the result without saving anything.
        // searchWithParameters instead uses the V3 path, which may save the returned cards.
        return dataStoreFactory.getCloudStore().searchItem(attemptId, smartSearchParameter);
    }

    @Override
    public Single<Insight> getInsight(ArrayList<String> ids, int uid, int orgId) {
        return dataStoreFactory.getCloudStore().getInsight(ids,uid,orgId);
    }

    @Override
    public Single<ResponseResult> sendResponse(String question, int searchingId) {
        // Sends the question and id as a search-analytics payload. The same store call also backs
        // recordSearchAnalytics.
        return dataStoreFactory.getCloudStore().submitResponse(question, searchingId);
    }

    /**
     * resultCount fills the second argument, the slot that sendResponse uses for searchingId, so
     * both methods post the same payload shape.
     */
    @Override
    public Single<ResponseResult> recordSearchAnalytics(String searchQuery, int resultCount) {
        // The store's submitResponse posts the search analytics.
        return dataStoreFactory.getCloudStore().submitResponse(searchQuery, resultCount);
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContents(String vendors, int uid, int orgId, ArrayList<String> tags, int limit, int offset) {
        return dataStoreFactory.getCloudStore().getPremiumContentList(vendors, uid, orgId, tags, limit, offset);
    }

    @Override
    public Single<SmartSearchItem> searchWithParameters(String attemptId, SmartSearchParameter parameter) {
        return dataStoreFactory.getCloudStore().searchItemWithCards(attemptId, parameter);
    }

    /**
     * Searches within the given sources through the same V3 call as searchWithParameters.
     */
    @Override
    public Single<SmartSearchItem> searchSourceContent(String apiBaseUrl, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid) {
        // Starts from a fresh parameter object, so any field not set below keeps its default. That
        // includes isContentTypeStandardizationEnable, which the cloud store copies onto the
        // response before mapping.
        SmartSearchParameter parameter = new SmartSearchParameter();
        parameter.limit = limit;
        parameter.offset = offset;
        parameter.sourceId = sourceIds;
        // The cloud store saves the returned cards only when uid is above zero, passing userId as
        // the second save argument. With uid 0 the search runs without a local write.
        parameter.userId = userId;
        parameter.uid = uid;
        // apiBaseUrl travels in the attemptId position of the store call.
        return dataStoreFactory.getCloudStore().searchItemWithCards(apiBaseUrl, parameter);
    }

    @Override
    public Single<PremiumContent> getPremiumContent(String vendors, int uid, int orgId) {
        // This is the only method routed to the database store. It returns whatever
        // Database.fetchPremiumContent gives for these vendors, uid and orgId.
        return dataStoreFactory.getDbStore().getPremiumContent(vendors, uid, orgId);
    }

    @Override
    public Single<Channel> getChannelWithFilters(String attemptId, int limit, int offset, boolean divertSearch, Boolean sort, ArrayList<String> time_duration, ArrayList<String> labels, Boolean showPrivateChannels) {
        // The boxed Boolean arguments sort and showPrivateChannels may be null and are forwarded
        // as they are.
        return dataStoreFactory.getCloudStore().getChannelFiltered(attemptId,limit,offset,divertSearch,sort,time_duration,labels,showPrivateChannels);
    }

    @Override
    public Single<User> getUserWithFilters(String attemptId, int limit, int offset, boolean divertSearch, ArrayList<String> labels, boolean isAdminGroup,boolean isSortOrderDesc,ArrayList<String> sortType) {
        return dataStoreFactory.getCloudStore().getUserFiltered(attemptId,limit,offset,divertSearch,labels,isAdminGroup,isSortOrderDesc,sortType);
    }

    @Override
    public Single<List<Channel>> searchChannels(String key) {
        return dataStoreFactory.getCloudStore().getChannels(key);
    }
}
