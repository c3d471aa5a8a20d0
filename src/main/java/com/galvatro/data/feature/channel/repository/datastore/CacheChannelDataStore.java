/*
 * Channel store backed by the local database and cache, which the factory hands out for the two
 * repository calls that touch local state. saveChannel writes a channel and its viewable position
 * to the database, and hasCachedChannels returns the Single from cache.clearUsers(). The
 * repository routes its other channel requests to the cloud or database store.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;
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

public class CacheChannelDataStore implements ChannelDataStore {

    /**
     * Target of hasCachedChannels.
     */
    private final Cache cache;
    /**
     * Target of saveChannel writes.
     */
    private final Database database;

    /**
     * Takes the database first and the cache second, matching the factory's call new
     * CacheChannelDataStore(database, cache).
     */
    public CacheChannelDataStore(Database database, Cache cache) {
        this.cache = cache;
        this.database = database;
    }

    /**
     * The repository's getChannelCardList sends this request to the cloud store, not to this one.
     */
    @Override public Single<List<Card>> getChannelCards(int id, ArrayList<String> cardIds, ArrayList<String> filterTypes, int limit,
        int offset, boolean orgScopeFalse) {
        return null;
    }

    @Override public Single<CardInnerModel> getVideoStreamCard(int channelId, String channelSlug, int limit, int currentPage) {
        return null;
    }

    @Override public Single<ResponseResult> getResponseForIds(int channelId, List<String> tagEntity) {
        return null;
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int channelId, String channelTitle, int pages, int limit,
        List<String> channelSlug, List<String> contentType, List<Long> authors, List<String> topics, List<String> ratings,
        List<String> tab, boolean referenceContext) {
        return null;
    }

    @Override
    public Single<Map<String, Map<String, Card>>> getCardMapByKeys(List<String> moduleIds, boolean referenceContext) {
        return null;
    }

    @Override
    public Single<Followers> getFollowers(int currentUserId, int userId, int limit) {
        return null;
    }

    /**
     * Card detail requests from the repository reach the cloud store's implementation.
     */
    @Override public Single<CardInnerModel> getCardDetail(int cardType, ArrayList<String> value, ArrayList<String> shouldReturnPrivateContent,
        int authorId, int mediaType, boolean offestZeroFalse) {
        return null;
    }

    @Override public Single<ResponseResult> followChannel(int contentSourceId, boolean isRead) {
        return null;
    }

    @Override
    public Single<CardInnerModel> getChannelCardDetail(int contentSource, int contentSourceId, String shouldHideSuggestions,
        int inheritedVisibility, int userType, boolean channelFollowersCount, String shouldReturnPrivateContentWithPublic,
        String privateContentWithPublic) {
        return null;
    }

    @Override public Single<List<Channel>> getChannelsPage(int libraryStatus, int filterFlag) {
        return null;
    }

    @Override public Observable<Followers> observeFollowers(List<Integer> roleIds, int page, int limit) {
        return null;
    }

    @Override
    public Single<List<String>> getPubnubChannelIds() {
        return null;
    }

    @Override
    public Single<List<Channel>> getChannelsByQuery(int libraryStatus, String filterQuery, int filterFlag, int limit) {
        return null;
    }

    /**
     * Slug lookups are served by the cloud store in the repository.
     */
    @Override
    public Single<Channel> getChannelBySlug(String slugId, boolean followStatus) {
        return null;
    }

    @Override
    public Single<List<Channel>> getChannelsByTitle(int roleId, int pageSize, int lastChannelId, String searchText,
        String authenticationToken) {
        return null;
    }

    /**
     * Per-user channel lists come from the database or cloud store chosen by selectStoreForQuery;
     * the factory never selects this store there.
     */
    @Override
    public Single<List<Channel>> getChannelsForUser(int libraryStatus, int filterFlag, int limit, boolean refresh, boolean forceFetch, String sortBy,
        String filterQuery) {
        return null;
    }

    @Override
    public Single<List<Channel>> getFilteredChannels(int channelId, int userId, int limit, Boolean discoverable, Boolean enabled, String shouldHideSuggestions, String shouldHideCategoryResources) {
        return null;
    }

    /**
     * Reached from the repository's updateChannelPosition; it delegates to database.saveChannel
     * with the same arguments and returns nothing, so callers cannot observe completion.
     */
    @Override
    public void saveChannel(Channel channel, int viewablePosition) {
         database.saveChannel(channel,viewablePosition);
    }

    /**
     * Reached from the repository's clearCache: the returned Single is whatever cache.clearUsers()
     * yields, so the meaning of the Boolean comes from that call.
     */
    @Override
    public Single<Boolean> hasCachedChannels() {
        return cache.clearUsers();
    }

    @Override
    public Single<Channel> getChannelWithCards(int followersCountLong, ArrayList<String> userId, int userType, int mediaType) {
        return null;
    }

    @Override
    public Single<CardInnerModel> getStreamCard(int contentSource, String channelSlug, int limit, int currentPage, boolean authorId) {
        return null;
    }

    @Override
    public Single<CardInnerModel> getCardByKey(int authorId, String cardId, int type, int limit, boolean isSelected) {
        return null;
    }

    /**
     * Pin requests from the repository go to the cloud store, which maps the request before
     * sending it.
     */
    @Override
    public Single<ResponseResult> pinChannel(PinRequest pinRequest, boolean offestZeroFalse) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteChannel(int channelId, int currentPage) {
        return null;
    }

    /**
     * The repository's unfollowChannel reaches the cloud store's refreshChannel, where the worker
     * update happens.
     */
    @Override
    public Single<ResponseResult> refreshChannel(int channelId, int currentPage) {
        return null;
    }
}
