/*
 * Declares the asynchronous data contract for search features: user, channel and content lookups,
 * a search call, insight and premium-content reads, and analytics reporting. Every method returns
 * an RxJava Single, so each call gives its subscriber exactly one value or one error. The
 * interface fixes no threading and leaves scheduling to the caller.
 */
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

public interface SmartSearchRepository {
    Single<List<User>> searchUsers(String query, int limit, int offset, String contributableEntity, ArrayList<Integer> excludedUsers);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String apiBaseUrl);

    Single<List<User>> getUsersByIds(ArrayList<Integer> userIds);

    Single<UserFields> getUserFields();

    Single<UserFields> getUserFieldsByType(String fields);

    Single<List<User>> searchUsersByFilter(String query, int limit, int offset, boolean userTeams, String contributableEntity,
                                           ArrayList<Integer> excludedUsers);

    Single<Channel> getChannel(int limit, int offset);

    Single<CandidatesKey> getCandidatesKey();

    /**
     * search and searchWithParameters take the same parameters and return the same type, and the
     * contract adds nothing else that tells them apart, so callers choose between them by name
     * alone.
     */
    Single<SmartSearchItem> search(String baseUrl, SmartSearchParameter smartSearchParameter);

    Single<Insight> getInsight(ArrayList<String> cardIdList,int userId,int uid);

    Single<ResponseResult> sendResponse(String type,int id);

    Single<List<PremiumContent>> getPremiumContents(String cardType,int page,int perPage,ArrayList<String> feeds,int cursor,int notificationId);

    Single<SmartSearchItem> searchWithParameters(String baseUrl, SmartSearchParameter smartSearchParameter);

    Single<PremiumContent> getPremiumContent(String sourceId,int userId,int uid);

    /**
     * isPrivate and needToSendIsPrivate are boxed Boolean, so unlike skipAggs they accept null,
     * and implementations must handle that case before unboxing.
     */
    Single<Channel> getChannelWithFilters(String query,int limit,int offset,boolean skipAggs,Boolean isPrivate,ArrayList<String> collaborators,ArrayList<String> curators,Boolean needToSendIsPrivate);

    Single<User> getUserWithFilters(String query,int limit,int offset,boolean skipAggs,ArrayList<String> searchBy,boolean followers,boolean following,ArrayList<String> expertTopics);

    Single<List<Channel>> searchChannels(String cardType);

    Single<SmartSearchItem> searchSourceContent(String apiBaseUrl, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid);

    /**
     * Like sendResponse, this returns a ResponseResult rather than data.
     */
    Single<ResponseResult> recordSearchAnalytics(String searchQuery, int resultCount);
}
