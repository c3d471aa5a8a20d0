/*
 * Local-database channel store that the factory's selectors return when database.hasFilteredEntry
 * reports a matching entry and the caller has not asked to skip the check. Reads come back as
 * Singles produced by the Database, and saveChannel writes a channel with its viewable position.
 * From the repository, this store is reached only through getChannelsByFilter, which calls
 * getChannelsForUser.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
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

public class DBChannelDataStore implements ChannelDataStore {
    /**
     * Backs the three methods here that do work.
     */
    private final Database database;
    private final ChannelWorker worker;

    /**
     * Built once by the factory's getDbDataStore with the shared database and worker.
     */
    public DBChannelDataStore(Database database, ChannelWorker worker) {
        this.database = database;
        this.worker = worker;
    }

    /**
     * Reads channels for the given status, query, flag and limit from the database.
     */
    @Override public Single<List<Channel>> getChannelsByQuery(int libraryStatus, String filterQuery, int filterFlag, int limit) {
        return database.fetchChannels(libraryStatus, filterQuery, filterFlag, limit);
    }

    /**
     * Writes straight through to the database with the same arguments, as the cache store does.
     */
    @Override public void saveChannel(Channel channel, int viewablePosition) {
        database.saveChannel(channel, viewablePosition);
    }

    /**
     * The path the repository reaches through selectStoreForQuery; it reads followed channels by
     * libraryStatus, filterFlag, limit and refresh.
     */
    @Override
    public Single<List<Channel>> getChannelsForUser(int libraryStatus, int filterFlag, int limit, boolean refresh, boolean forceFetch, String sortBy, String filterQuery) {
        return database.fetchFollowedChannels(libraryStatus, filterFlag, limit, refresh);
    }

    /**
     * The repository's getWritableChannels goes to the cloud store's getChannelsPage.
     */
    @Override public Single<List<Channel>> getChannelsPage(int libraryStatus, int filterFlag) {
        return null;
    }

    @Override public Single<CardInnerModel> getCardDetail(int cardType, ArrayList<String> value, ArrayList<String> channelIds, int authorId, int mediaType, boolean offestZeroFalse) {
        return null;
    }

    @Override public Single<List<Card>> getChannelCards(int channelId, ArrayList<String> cardIds, ArrayList<String> tags, int authorId,
        int mediaType, boolean offestZeroFalse) {
        return null;
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int channelId, String channelTitle, int pages, int limit,
        List<String> channelSlug, List<String> contentType, List<Long> authors, List<String> topics, List<String> ratings,
        List<String> tab, boolean referenceContext) {
        return null;
    }

    @Override public Single<ResponseResult> getResponseForIds(int id, List<String> tagEntity) {
        return null;
    }

    /**
     * The repository sends paged card lookups by key to the cloud store.
     */
    @Override public Single<CardInnerModel> getCardByKey(int authorId, String cardId, int type, int limit, boolean isSelected) {
        return null;
    }

    @Override public Single<Boolean> hasCachedChannels() {
        return null;
    }

    @Override public Single<Followers> getFollowers(int currentUserId, int userId, int limit) {
        return null;
    }

    @Override public Single<CardInnerModel> getStreamCard(int contentSource, String channelSlug, int limit, int currentPage, boolean authorId) {
        return null;
    }

    /**
     * Unfollowing goes through the cloud store, which also calls the worker to update the local
     * row.
     */
    @Override public Single<ResponseResult> refreshChannel(int channelId, int currentPage) {
        return null;
    }

    @Override public Observable<Followers> observeFollowers(List<Integer> roleIds, int page, int limit) {
        return null;
    }

    @Override public Single<CardInnerModel> getVideoStreamCard(int channelId, String channelSlug, int limit, int currentPage) {
        return null;
    }

    @Override public Single<List<Channel>> getFilteredChannels(int channelId, int userId, int limit, Boolean discoverable, Boolean enabled,
        String shouldHideSuggestions, String shouldHideCategoryResources) {
        return null;
    }

    @Override
    public Single<CardInnerModel> getChannelCardDetail(int contentSource, int contentSourceId, String shouldHideSuggestions, int inheritedVisibility, int userType,
        boolean channelFollowersCount, String shouldReturnPrivateContentWithPublic, String privateContentWithPublic) {
        return null;
    }

    @Override public Single<ResponseResult> pinChannel(PinRequest pinRequest, boolean offestZeroFalse) {
        return null;
    }

    /**
     * Slug lookups are answered by the cloud store.
     */
    @Override public Single<Channel> getChannelBySlug(String slugId, boolean followStatus) {
        return null;
    }

    @Override public Single<ResponseResult> followChannel(int contentSourceId, boolean isRead) {
        return null;
    }

    @Override public Single<List<Channel>> getChannelsByTitle(int roleId, int pageSize, int lastChannelId, String searchText,
        String authenticationToken) {
        return null;
    }

    @Override public Single<Channel> getChannelWithCards(int followersCountLong, ArrayList<String> userId, int userType, int mediaType) {
        return null;
    }

    /**
     * Deletions reached via followChannel in the repository run on the cloud store, which updates
     * the local row after success.
     */
    @Override public Single<ResponseResult> deleteChannel(int channelId, int currentPage) {
        return null;
    }

    @Override public Single<Map<String, Map<String, Card>>> getCardMapByKeys(List<String> moduleIds, boolean referenceContext) {
        return null;
    }

    /**
     * Channel id strings are fetched by the cloud store.
     */
    @Override public Single<List<String>> getPubnubChannelIds() {
        return null;
    }
}
