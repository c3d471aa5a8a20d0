package com.galvatro.domain.feature.smartSearch.repository;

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

/**
 * Each call returns an rx Single, so one subscription gets exactly one value or one error, never a
 * stream of updates.
 */
public interface SmartSearchRepository {
    Single<List<User>> searchUsers(String query, int page, int perPage, String tags, ArrayList<Integer> excludedIds);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String customerKey);

    Single<List<User>> getUsersByIds(ArrayList<Integer> userIds);

    Single<UserFields> getUserFields();

    Single<UserFields> getUserFieldsByType(String type);

    Single<List<User>> searchUsersByFilter(String name, int page, int perPage, boolean me, String tags,
                                           ArrayList<Integer> excludedIds);

    Single<Channel> getChannel(int id, int notificationId);

    Single<CandidatesKey> getCandidatesKey();

    Single<SmartSearchItem> search(String type, SmartSearchParameter param);

    Single<Insight> getInsight(ArrayList<String> typeList,int status,int notificationId);

    Single<ResponseResult> sendResponse(String type,int id);

    Single<List<PremiumContent>> getPremiumContents(String cardType,int page,int perPage,ArrayList<String> feeds,int cursor,int notificationId);

    Single<SmartSearchItem> searchWithParameters(String filters, SmartSearchParameter search);

    Single<PremiumContent> getPremiumContent(String cardType,int page,int perPage);

    /**
     * limit and getEntireData are boxed Boolean and can be null, unlike the primitive
     * hasSearchedFilter.
     */
    Single<Channel> getChannelWithFilters(String domainFilterType,int cursor,int notificationId,boolean hasSearchedFilter,Boolean limit,ArrayList<String> types,ArrayList<String> filters,Boolean getEntireData);

    /**
     * excludedIds here is a list of String, while searchUsers and searchUsersByFilter take Integer
     * ids.
     */
    Single<User> getUserWithFilters(String sortType,int page,int perPage,boolean appendCountData,ArrayList<String> filters,boolean forLeaderBoard,boolean forDatePicker,ArrayList<String> excludedIds);

    Single<List<Channel>> searchChannels(String cardType);

    Single<SmartSearchItem> searchSourceContent(String apiBaseUrl, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid);

    Single<ResponseResult> recordSearchAnalytics(String searchQuery, int resultCount);
}
