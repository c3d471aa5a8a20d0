/*
 * Implements the domain ChannelRepository by forwarding each call to a data store obtained from
 * the injected factory and handing back that store's Rx type unchanged. Most methods go to the
 * cloud store, which maps the network response to domain models and, for some calls, writes
 * locally through the worker. updateChannelPosition and clearCache go to the cache store instead.
 * getChannelsByFilter is the one method that asks the factory to choose, per call, between the
 * database store and the cloud store.
 */
package com.galvatro.data.feature.channel.repository;

import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class ChannelDataRepository implements ChannelRepository {

    /**
     * Source of every store used here; the factory creates each store on first request and returns
     * that same instance afterwards.
     */
    private final ChannelDataStoreFactory dataStoreFactory;

    @Inject public ChannelDataRepository(ChannelDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * No mapping happens here: the cloud store already maps the network entity to the domain
     * Channel.
     */
    @Override public Single<Channel> getChannelBySlug(String slug, boolean isFollow) {
        return dataStoreFactory.getCloudDataStore().getChannelBySlug(slug, isFollow);
    }

    /**
     * Forwards to the store's getCardDetail, which wraps results in a CardInnerModel;
     * getChannelCardList below sends the same six arguments to the store's getChannelCards and
     * gets a plain card list instead.
     */
    @Override
    public Single<CardInnerModel> getChannelCards(int channelId, ArrayList<String> cardUuids, ArrayList<String> filterTypes, int limit,
        int offset, boolean cloudOnly) {
        return dataStoreFactory.getCloudDataStore()
            .getCardDetail(channelId, cardUuids, filterTypes, limit, offset, cloudOnly);
    }

    @Override
    public Single<List<Card>> getChannelCardList(int channelId, ArrayList<String> cardUuids, ArrayList<String> filterTypes, int limit,
        int offset, boolean cloudOnly) {
        return dataStoreFactory.getCloudDataStore()
            .getChannelCards(channelId, cardUuids, filterTypes, limit, offset, cloudOnly);
    }

    /**
     * The boolean is passed on as the store's second argument, and in the cloud store it reaches
     * the pin check call alongside the mapped request.
     */
    @Override
    public Single<ResponseResult> pinChannel(PinRequest pinRequest, boolean channelId) {
        return dataStoreFactory.getCloudDataStore().pinChannel(pinRequest, channelId);
    }

    /**
     * Arguments go by position: page fills the store's third parameter and pageLimit its fourth.
     */
    @Override
    public Single<CardInnerModel> getChannelCardsByName(int channelId, String channelSlug, int page, int pageLimit) {
        return dataStoreFactory.getCloudDataStore().getVideoStreamCard(channelId , channelSlug, page , pageLimit);
    }

    /**
     * Returns the store's Observable rather than a Single, so subscribers should expect a stream
     * rather than exactly one value.
     */
    @Override
    public Observable<Followers> getFollowers(List<Integer> roleIds, int page, int limit) {
        return dataStoreFactory.getCloudDataStore().observeFollowers(roleIds, page, limit);
    }

    /**
     * Routes to the store's deleteChannel; in the cloud store a successful response also triggers
     * worker.updateChannelInDb(channelId, limit) before the result is emitted.
     */
    @Override
    public Single<ResponseResult> followChannel(int channelId, int limit) {
        return dataStoreFactory.getCloudDataStore().deleteChannel(channelId, limit);
    }

    @Override
    public Single<List<Channel>> getWritableChannels(int libraryStatus, int filterFlag) {
        return dataStoreFactory.getCloudDataStore().getChannelsPage(libraryStatus, filterFlag);
    }

    @Override
    public Single<List<Channel>> getChannelsFiltered(int outputType, int filterFlag, int limit, boolean refresh, Boolean topicsOnly, Boolean filterQuery, String chStatus, String shouldHideSuggestion) {

        return dataStoreFactory.getCloudDataStore().getFilteredChannels(outputType, filterFlag, limit, topicsOnly, filterQuery, chStatus, shouldHideSuggestion);
    }

    /**
     * Store choice works like this: selectStoreForQuery receives refresh as its skip flag, and
     * forceFetch as the refresh flag it passes to the database check. With refresh true, the cloud
     * store answers. Otherwise the database store answers when
     * database.hasFilteredEntry(libraryStatus, filterFlag, limit, forceFetch) is true. The cloud
     * path also saves the fetched list through the worker under libraryStatus.
     */
    @Override public Single<List<Channel>> getChannelsByFilter(int libraryStatus, int filterFlag, int limit, boolean refresh, boolean forceFetch, boolean followingsOnly, String filterQuery, String chStatus) {
        return dataStoreFactory.selectStoreForQuery(libraryStatus, filterFlag, limit, refresh, forceFetch)
            .getChannelsForUser(libraryStatus, filterFlag, limit, forceFetch, followingsOnly, filterQuery, chStatus);
    }

    /**
     * The cloud store maps the fetched entity to a list of channel id strings.
     */
    @Override public Single<List<String>> getChannelIds(int limit, boolean pubnubSubscribed) {
        return dataStoreFactory.getCloudDataStore().getPubnubChannelIds();

    }

    /**
     * Goes straight to the cloud store's getChannelsByTitle with no database check, unlike
     * getChannelsByFilter.
     */
    @Override
    public Single<List<Channel>> getChannelsPage(int libraryStatus, int filterFlag, int limit, boolean forceFetch, String filterQuery, String chStatus) {
        return dataStoreFactory.getCloudDataStore().getChannelsByTitle(libraryStatus, filterFlag, limit, filterQuery, chStatus);
    }

    /**
     * Maps to the store's followChannel, which in the cloud store sets the item's visibility using
     * isFollow and maps the response result.
     */
    @Override
    public Single<ResponseResult> toggleChannelVisibility(int channelId, boolean isFollow) {
        return dataStoreFactory.getCloudDataStore().followChannel(channelId, isFollow);
    }

    @Override
    public Single<CardInnerModel> getChannelCardsPaged(int userId, String filterQuery, int currentPage, int pageSize, boolean forceFetch) {
        return dataStoreFactory.getCloudDataStore().getCardByKey(userId, filterQuery, currentPage, pageSize, forceFetch);
    }

    @Override
    public Single<Followers> getFollowersPage( int outputType, int filterFlag, int limit) {
        return dataStoreFactory.getCloudDataStore().getFollowers(outputType, filterFlag, limit);
    }

    @Override
    public Single<CardInnerModel> getChannelCardsFiltered(int contentSource, int contentSourceId, String shouldHideSuggestions,
         int inheritedVisibility, int userType, boolean channelFollowersCount, String shouldReturnPrivateContentWithPublic,
        String floatTypeLong) {
        return dataStoreFactory.getCloudDataStore()
            .getChannelCardDetail(contentSource, contentSourceId, shouldHideSuggestions, inheritedVisibility, userType, channelFollowersCount,
                shouldReturnPrivateContentWithPublic, floatTypeLong);
    }

    /**
     * Goes to the store's refreshChannel: in the cloud store the entity is disabled first, then
     * worker.updateChannelInDb(channelId, currentPage) runs when the response is mapped.
     */
    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int currentPage) {
        return dataStoreFactory.getCloudDataStore().refreshChannel(channelId, currentPage);
    }

    @Override
    public Single<Channel> createChannelFromIds(int followersCountLong, ArrayList<String> advancedFollowerIds, int cardType, int isForYou) {
        return dataStoreFactory.getCloudDataStore().getChannelWithCards(followersCountLong, advancedFollowerIds, cardType, isForYou);
    }

    /**
     * Write path through the cache store to database.saveChannel; nothing is returned, so callers
     * get no completion or error signal from this call.
     */
    @Override
    public void updateChannelPosition(Channel channel, int viewablePosition) {
        dataStoreFactory.getCacheDataStore().saveChannel(channel ,viewablePosition );
    }

    /**
     * Returns the cache store's hasCachedChannels, which is the Single produced by
     * cache.clearUsers().
     */
    @Override public Single<Boolean> clearCache() {
        return dataStoreFactory.getCacheDataStore().hasCachedChannels();
    }

    @Override
    public Single<CardInnerModel> getChannelCardsByQuery(int contentSourceLong, String privateContentWithPublic, int sortInterval, int discoverableLimit, boolean cloudOnly) {
        return dataStoreFactory.getCloudDataStore().getStreamCard(contentSourceLong, privateContentWithPublic, sortInterval, discoverableLimit, cloudOnly);
    }

    @Override
    public Single<Map<String, Map<String, Card>>> getCardsByKeys(List<String> allowedCards, boolean channelCachedLong) {
        return dataStoreFactory.getCloudDataStore().getCardMapByKeys(allowedCards, channelCachedLong);
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int channelId, String channelTitle, int pages, int limit,
        List<String> channelSlug, List<String> contentType, List<Long> authors, List<String> topics, List<String> ratings,
        List<String> tab, boolean referenceContext) {
        return dataStoreFactory.getCloudDataStore()
            .searchChannelCards(channelId, channelTitle, pages, limit, channelSlug, contentType, authors, topics, ratings, tab,
                referenceContext);
    }

    @Override public Single<ResponseResult> removeChannelCards(int channelId, List<String> tagEntity) {
        return dataStoreFactory.getCloudDataStore().getResponseForIds(channelId, tagEntity);
    }

    /**
     * Reuses the store's eight-argument getChannelCardDetail by position, so order lands in the
     * last slot. The cloud store sends that value in the request and also passes it to the card
     * mapper as a title.
     */
    @Override
    public Single<CardInnerModel> getCarouselsChannels(int id, int pageNumber, String sortBy, int type, int offset, boolean isFollowing, String search, String order) {
        return dataStoreFactory.getCloudDataStore().getChannelCardDetail(id, pageNumber, sortBy, type, offset, isFollowing, search, order);
    }
}
