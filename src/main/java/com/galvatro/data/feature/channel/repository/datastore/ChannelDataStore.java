/*
 * Common contract for the cloud, database and cache channel stores, so the factory can return any
 * of them as one type and the repository can call it without knowing the source. Requests answer
 * through an RxJava Single, except observeFollowers, which returns an Observable, and saveChannel,
 * which writes directly and returns nothing. The implementations differ in which methods do work:
 * the cloud store backs most of them, the database store backs list queries and saves, and the
 * cache store backs saves and hasCachedChannels.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.PinRequest;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchChannelCardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public interface ChannelDataStore {

    /**
     * The cloud implementation maps the fetched entity with ChannelEntityDataMapper.toChannel.
     */
    Single<Channel> getChannelBySlug(String slugId, boolean followStatus);

    Single<List<Card>> getChannelCards(int id, ArrayList<String> cardIds, ArrayList<String> filterTypes, int limit,
        int offset, boolean orgScopeFalse);

    Single<ResponseResult> pinChannel(PinRequest pinRequest, boolean offestZeroFalse);

    Single<List<Channel>> getChannelsByQuery(int libraryStatus, String filterQuery, int filterFlag, int limit);

    Single<CardInnerModel> getVideoStreamCard(int channelId, String channelSlug, int limit, int currentPage);

    /**
     * Observable counterpart of getFollowers; in the cloud store both map through
     * ChannelEntityDataMapper.toFollowers.
     */
    Observable<Followers> observeFollowers(List<Integer> roleIds, int page, int limit);

    Single<ResponseResult> followChannel(int contentSourceId, boolean isRead);

    Single<List<Channel>> getFilteredChannels(int channelId, int userId, int limit, Boolean discoverable, Boolean enabled, String shouldHideSuggestions, String shouldHideCategoryResources);

    Single<CardInnerModel> getCardDetail(int cardType, ArrayList<String> value, ArrayList<String> channelIds, int authorId, int mediaType, boolean offestZeroFalse);

    /**
     * The cache implementation returns the result of cache.clearUsers(); the repository exposes it
     * as clearCache.
     */
    Single<Boolean> hasCachedChannels();

    Single<List<Channel>> getChannelsByTitle(int roleId, int pageSize, int lastChannelId, String searchText, String authenticationToken);

    Single<List<String>> getPubnubChannelIds();

    Single<CardInnerModel> getChannelCardDetail(int contentSource, int contentSourceId, String shouldHideSuggestions,
        int inheritedVisibility, int userType, boolean channelFollowersCount, String shouldReturnPrivateContentWithPublic,
        String privateContentWithPublic);

    Single<Channel> getChannelWithCards(int followersCountLong, ArrayList<String> userId, int userType, int mediaType);

    Single<Followers> getFollowers(int currentUserId, int userId, int limit);

    Single<CardInnerModel> getStreamCard(int contentSource, String channelSlug, int limit, int currentPage, boolean authorId);

    Single<List<Channel>> getChannelsPage(int libraryStatus, int filterFlag);

    Single<Map<String, Map<String, Card>>> getCardMapByKeys(List<String> moduleIds, boolean referenceContext);

    /**
     * In the cloud store, both refreshChannel and deleteChannel call the worker's
     * updateChannelInDb(channelId, currentPage) after a successful response.
     */
    Single<ResponseResult> refreshChannel(int channelId, int currentPage);

    Single<ResponseResult> deleteChannel(int channelId, int currentPage);

    /**
     * The database store reads followed channels using the first four parameters; the cloud store
     * fetches suggestions and saves them through the worker under libraryStatus.
     */
    Single<List<Channel>> getChannelsForUser(int libraryStatus, int filterFlag, int limit, boolean refresh, boolean forceFetch, String sortBy, String filterQuery);

    /**
     * Synchronous write with no Rx result; the database and cache stores forward it to
     * database.saveChannel.
     */
    void saveChannel(Channel channel, int viewablePosition);

    Single<ResponseResult> getResponseForIds(int id, List<String> tagEntity);

    Single<CardInnerModel> getCardByKey(int authorId, String cardId, int type, int limit, boolean isSelected);

    Single<SearchChannelCardItem> searchChannelCards(int channelId, String channelTitle, int pages, int limit,
        List<String> channelSlug, List<String> contentType, List<Long> authors, List<String> topics, List<String> ratings,
        List<String> tab, boolean referenceContext);
}
