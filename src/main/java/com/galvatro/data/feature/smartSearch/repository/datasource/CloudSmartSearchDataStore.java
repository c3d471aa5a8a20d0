/*
 * Fetches smart-search data from the Cloud API and converts each raw response into a domain model
 * inside the Single's map step, using the search, card, channel, course and response mappers.
 * Three paths also write locally while mapping: premium content lists go to the SmartSearchWorker,
 * and insight cards and V3 search cards go to the Database. These writes run inside map, so they
 * happen only when the Single is subscribed and succeeds, before the subscriber gets the value. An
 * exception thrown by a write surfaces as the Single's error.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudSmartSearchDataStore implements SmartSearchDataStore {

    private final Cloud cloud;
    /**
     * Receives every mapped premium-content list from getPremiumContentList.
     */
    private final SmartSearchWorker worker;
    /**
     * Used only by the card-saving mappers for insights and V3 search results.
     */
    private Database database;

    public CloudSmartSearchDataStore(Cloud cloud, SmartSearchWorker worker, Database database) {
        this.cloud = cloud;
        this.worker = worker;
        this.database = database;
    }

    @Override
    public Single<List<User>> searchUsers(String key, int limit, int offset, String profileFieldsApi, ArrayList<Integer> external_groups) {
        // profileFieldsApi is forwarded unchanged to the cloud search. The users response goes
        // through the shared users mapper.
        return cloud.searchUsers(key, limit, offset, profileFieldsApi, external_groups)
                .map(CloudSmartSearchDataStore::toUserList);
    }

    @Override
    public Single<DefaultSourceEnable> getDefaultSourceEnable(String type) {
        return cloud.fetchDefaultSourceEnable(type).map(CloudSmartSearchDataStore::toDefaultSourceEnable);
    }

    @Override
    public Single<List<User>> getUsers(ArrayList<Integer> ids) {
        return cloud.fetchUsersByIds(ids).map(CloudSmartSearchDataStore::toUsers);
    }

    @Override
    public Single<UserFields> getUserFields() {
        // Both user-field calls map through SearchEntityDataMapper.mapUserFields, so they yield
        // the same UserFields shape whichever endpoint answers.
        return cloud.getUserFields().map(SearchEntityDataMapper::mapUserFields);
    }

    @Override
    public Single<UserFields> getUserFieldsFor(String type) {
        return cloud.getUserFieldsValues(type).map(SearchEntityDataMapper::mapUserFields);
    }

    @Override
    public Single<List<User>> searchUsersFiltered(String key, int limit, int offset, boolean connected, String name, ArrayList<Integer> external_groups) {
        return cloud.getSmartSearchUser(key, limit, offset, connected, name, external_groups).map(CloudSmartSearchDataStore::toFilteredUserList);
    }

    @Override
    public Single<Channel> getChannel(int uid, int orgId) {
        return cloud.getUserMyChannel(uid, orgId).map(CloudSmartSearchDataStore::toChannel);
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        return cloud.getCandidatesKey().map(CloudSmartSearchDataStore::toCandidatesKey);
    }

    @Override
    public Single<SmartSearchItem> searchItem(String attemptId, SmartSearchParameter searchParameter) {
        // The domain parameter is converted to the cloud model before the call, and the result is
        // mapped without being saved.
        return cloud.smartSearch(attemptId,SearchEntityDataMapper.mapSmartSearchParameter(searchParameter)).map(CloudSmartSearchDataStore::toSmartSearchItem);
    }

    @Override
    public Single<Insight> getInsight(ArrayList<String> ids, int uid, int orgId) {
        // A lambda is used because the mapper needs the two ids alongside the response.
        return cloud.fetchInsightsByIds(ids).map(insight1 -> this.toInsight(orgId, uid, insight1));
    }

    @Override
    public Single<ResponseResult> submitResponse(String question, int searchingId) {
        // CardEntityDataMapper packs the question and searchingId into an analytics payload, and
        // the server reply becomes a ResponseResult.
        return cloud.sendContentAnalytics(CardEntityDataMapper.createSearchAnalytics(question, searchingId)).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<PremiumContent> getPremiumContent(String vendors, int uid, int orgId) {
        return null;
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContentList(String attemptId, int limit, int offset, ArrayList<String> tags,int uid, int orgId) {
        // Only attemptId, limit, offset and tags reach the cloud call. uid and orgId are used
        // after the fetch, when the mapped list is handed to the worker.
        return cloud.fetchPremiumContent(attemptId, limit, offset, tags).map(premiumContentData -> this.toPremiumContents(uid,orgId,premiumContentData));
    }

    @Override
    public Single<SmartSearchItem> searchItemWithCards(String attemptId, SmartSearchParameter parameter) {
        // The caller's parameter object is captured in the lambda so its uid, userId and
        // standardization flag can steer the mapping and saving.
        return cloud.smartSearchV3(attemptId,SearchEntityDataMapper.mapSmartSearchParameter(parameter)).map(smartSearchItemV2 -> this.toSmartSearchItemWithCards(parameter,smartSearchItemV2));
    }

    @Override
    public Single<Channel> getChannelFiltered(String attemptId, int limit, int offset, boolean divertSearch, Boolean sort, ArrayList<String> time_duration, ArrayList<String> labels, Boolean showPrivateChannels) {
        // getChannelFiltered and getChannels both map a ChannelInnerModel through
        // ChannelEntityDataMapper. This one yields a single aggregated Channel, while getChannels
        // yields a list.
        return cloud.fetchChannelFiltered(attemptId,limit,offset,divertSearch,sort,time_duration,labels,showPrivateChannels).map(CloudSmartSearchDataStore::toChannelItem);
    }

    @Override
    public Single<User> getUserFiltered(String attemptId, int limit, int offset, boolean divertSearch, ArrayList<String> labels, boolean isAdminGroup, boolean isSortOrderDesc, ArrayList<String> sortType) {
        // Maps the whole users response into one User search result rather than a list.
        return cloud.searchUsersByOptions(attemptId, limit, offset, divertSearch, labels,isAdminGroup, isSortOrderDesc,sortType).map(CloudSmartSearchDataStore::toUser);
    }

    @Override
    public Single<List<Channel>> getChannels(String key) {
        return cloud.fetchChannelByKey(key).map(CloudSmartSearchDataStore::toChannelList);
    }

    /**
     * Maps the response's data to domain items, hands them to the worker with uid and orgId, then
     * returns that same list. The write finishes before the subscriber receives the list.
     */
    private List toPremiumContents(int uid, int orgId, PremiumContentData premiumContentData) {
        List<PremiumContent> premiumContents = PromotionalCourseEntityDataMapper.toPremiumContents(premiumContentData.data);
        worker.saveSourcesContent(premiumContents, uid, orgId);
        return premiumContents;
    }

    /**
     * toChannel and toChannelItem call the same aggregation mapper, so getChannel and
     * getChannelFiltered build their Channels the same way.
     */
    private static Channel toChannel(ChannelInnerModel model) {
        return ChannelEntityDataMapper.toChannelWithAggregation(model);
    }

    /**
     * toUsers, toFilteredUserList and toUserList all delegate to SearchEntityDataMapper.mapUsers.
     */
    private static List toUsers(UsersModel models) {
        return SearchEntityDataMapper.mapUsers(models);
    }

    private static User toUser(UsersModel models) { return SearchEntityDataMapper.mapUserSearchResult(models);}

    private static SmartSearchItem toSmartSearchItem(com.galvatro.model.SmartSearchItem model) {
        return SearchEntityDataMapper.mapSmartSearchItem(model);
    }

    private static CandidatesKey toCandidatesKey(com.galvatro.model.CandidatesKey model) {
        return SearchEntityDataMapper.mapCandidatesKey(model);
    }

    /**
     * Maps the raw insight, then writes its cards to the database only when uid is positive,
     * passing null for the last two save arguments. For a zero or negative uid nothing is stored
     * and the mapped insight is returned as is.
     */
    private Insight toInsight(int uid, int orgId, com.galvatro.model.Insight model) {
        Insight insight = CardEntityDataMapper.mapInsight(model);
        if (uid > 0) {
            this.database.saveCardList(insight.cardList, orgId, uid, null, null);
        }
        return insight;
    }

    private static Channel toChannelItem(ChannelInnerModel channelInnerModel) {
        return ChannelEntityDataMapper.toChannelWithAggregation(channelInnerModel);
    }

    private static DefaultSourceEnable toDefaultSourceEnable(com.galvatro.model.DefaultSourceEnable model) {
        return SearchEntityDataMapper.mapDefaultSourceEnable(model);
    }

    private SmartSearchItem toSmartSearchItemWithCards(SmartSearchParameter parameter, SearchV3Item item) {
        // Copies the caller's standardization flag onto the raw response before mapping, so the
        // mapper sees the setting the request was made with. This mutates the response object in
        // place.
        item.isContentTypeStandardizationEnable = parameter.isContentTypeStandardizationEnable;
        SmartSearchItem smartSearchItem = SearchEntityDataMapper.mapSearchV3Item(item);
        // Cards are saved only when uid is positive, keyed by userId and uid. For example, uid 0
        // skips the write and simply returns the mapped item.
        if (parameter.uid > 0) {
            this.database.saveCardList(smartSearchItem.cards, parameter.userId, parameter.uid, null, null);
        }
        return smartSearchItem;
    }

    private static List toChannelList(ChannelInnerModel channelInnerModel) {
        return ChannelEntityDataMapper.toChannelList(channelInnerModel);
    }

    private static List toFilteredUserList(UsersModel models) {
        return SearchEntityDataMapper.mapUsers(models);
    }

    private static List toUserList(UsersModel models) {
        return SearchEntityDataMapper.mapUsers(models);
    }
}
