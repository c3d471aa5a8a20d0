/*
 * Serves channel requests over the network: most methods call Cloud and map the returned
 * com.galvatro.model entity into domain types inside the Single's map step. A few methods also
 * write locally through the worker in that same step: getChannelsForUser saves the mapped list,
 * and refreshChannel and deleteChannel update the channel row. Because these writes sit inside
 * map, they run only when the network Single emits successfully, and an error skips them. The
 * private helpers at the end are the mapping steps those calls use.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.PinDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.PinRequest;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchChannelCardItem;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.StructureItemInnerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public class CloudChannelDataStore implements ChannelDataStore {
    /**
     * Client whose calls back most of these methods.
     */
    private final Cloud cloud;
    private final Cache cache;
    /**
     * Used inside map steps to write fetched or changed channels locally after a successful
     * response.
     */
    private final ChannelWorker worker;

    public CloudChannelDataStore(Cloud cloud, Cache cache, ChannelWorker worker) {
        this.cloud = cloud;
        this.cache = cache;
        this.worker = worker;
    }

    /**
     * followStatus is sent with the slug; the entity is converted by
     * ChannelEntityDataMapper.toChannel.
     */
    @Override public Single<Channel> getChannelBySlug(String slugId, boolean followStatus) {
        return cloud.fetchChannelByName(slugId, followStatus).map(ChannelEntityDataMapper::toChannel);
    }

    /**
     * Same Cloud call as getChannelCards below, but the response is mapped to a CardInnerModel
     * rather than a list of cards.
     */
    @Override
    public Single<CardInnerModel> getCardDetail(int id, ArrayList<String> cardIds, ArrayList<String> filterTypes, int limit,
        int offset, boolean orgScopeFalse) {
        return cloud.fetchCardByCriteria(id, cardIds, filterTypes, limit, offset, orgScopeFalse)
            .map(CardEntityDataMapper::mapCardInnerModel);
    }

    /**
     * The domain PinRequest is converted to the API form before the call, and the response goes
     * through ResponseResultMapper.transform.
     */
    @Override public Single<ResponseResult> pinChannel(PinRequest pinRequest, boolean offestZeroFalse) {
        return cloud.verifyPin(PinDataMapper.mapPinRequest(pinRequest), offestZeroFalse).map(ResponseResultMapper::transform);
    }

    @Override public Single<List<Channel>> getChannelsByQuery(int libraryStatus, String filterQuery, int filterFlag, int limit) {
        return null;
    }

    @Override
    public Single<CardInnerModel> getVideoStreamCard(int channelId, String channelSlug, int limit, int currentPage) {
        // Maps with VideoStreamEntityDataMapper rather than CardEntityDataMapper.
        return cloud.fetchCardDetails(channelId, channelSlug, limit, currentPage).map(VideoStreamEntityDataMapper::mapCardInnerModel);
    }

    @Override
    public Single<ResponseResult> getResponseForIds(int channelId, List<String> tagEntity) {
        return cloud.updateItemTags(channelId, tagEntity).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int channelId, String channelTitle, int pages, int limit,
        List<String> channelSlug, List<String> contentType, List<Long> authors, List<String> topics, List<String> ratings,
        List<String> tab, boolean referenceContext) {
        // All eleven arguments are sent in order; SearchEntityDataMapper.mapChannelCardItem builds
        // the domain item.
        return cloud.searchChannelCards(channelId, channelTitle, pages, limit, channelSlug, contentType, authors, topics, ratings,
            tab, referenceContext).map(SearchEntityDataMapper::mapChannelCardItem);
    }

    /**
     * Returns a stream; each emitted entity is mapped to Followers separately.
     */
    @Override public Observable<Followers> observeFollowers(List<Integer> rolesList, int authorId, int offestZeroFalse) {
        return cloud.getChannelFollowers2(rolesList, authorId, offestZeroFalse).map(ChannelEntityDataMapper::toFollowers);
    }

    /**
     * isRead is sent as the visibility value for the item id.
     */
    @Override public Single<ResponseResult> followChannel(int contentSourceId, boolean isRead) {
        return cloud.setItemVisibility(contentSourceId, isRead).map(ResponseResultMapper::transform);
    }

    @Override public Single<CardInnerModel> getCardByKey(int authorId, String cardId, int type, int limit, boolean isSelected) {
        return cloud.fetchCardByFlag(authorId, cardId, type, limit, isSelected).map(CloudChannelDataStore::mapCardInner);
    }

    @Override public Single<Channel> getChannelWithCards(int followersCountLong, ArrayList<String> userId, int userType, int mediaType) {
        // Creates the channel remotely from the id list and maps the returned entity through
        // mapChannel.
        return cloud.createChannelWithTags(followersCountLong, userId, userType, mediaType).map(CloudChannelDataStore::mapChannel);
    }

    @Override
    public Single<List<Channel>> getFilteredChannels(int channelId, int userId, int limit, Boolean discoverable, Boolean enabled, String shouldHideSuggestions, String shouldHideCategoryResources) {
        // The request starts from userId; the Boolean options are boxed, so they may be null, and
        // are passed on as given.
        return cloud.fetchChannelByOptions(userId, limit, discoverable, enabled, shouldHideSuggestions, shouldHideCategoryResources).map(ChannelEntityDataMapper::toChannelList);
    }

    @Override
    public Single<List<String>> getPubnubChannelIds() {
        // Maps the fetched entity to a list of id strings with
        // ChannelEntityDataMapper.toPubnubChannels.
        return cloud.fetchPubnubChannel().map(ChannelEntityDataMapper::toPubnubChannels);
    }

    /**
     * Single-page counterpart of observeFollowers, using the same toFollowers mapper.
     */
    @Override public Single<Followers> getFollowers(int currentUserId, int userId, int limit) {
        return cloud.fetchFollowers(currentUserId, userId, limit).map(ChannelEntityDataMapper::toFollowers);
    }

    /**
     * Maps through mapChannelList; unlike getChannelsForUser, nothing is saved locally.
     */
    @Override
    public Single<List<Channel>> getChannelsPage(int libraryStatus, int filterFlag) {
        return cloud.getUserMyChannel(libraryStatus, filterFlag).map(CloudChannelDataStore::mapChannelList);
    }

    /**
     * Order matters: the entity is disabled remotely first, then cacheAndMapResult maps the
     * response and updates the local row. If disableEntity fails, the local row is left alone.
     */
    @Override public Single<ResponseResult> refreshChannel(int channelId, int currentPage) {
        return cloud.disableEntity(channelId)
            .map(response -> cacheAndMapResult(channelId, currentPage, response));
    }

    @Override
    public Single<List<Channel>> getChannelsByTitle(int roleId, int pageSize, int lastChannelId, String searchText, String authenticationToken) {
        return cloud.fetchChannelByDetails(pageSize, lastChannelId, searchText, authenticationToken).map(ChannelEntityDataMapper::toChannelList);
    }

    /**
     * privateContentWithPublic is used twice: it is sent in the request and passed to
     * mapStructureCard as the title for the mapped card model.
     */
    @Override
    public Single<CardInnerModel> getChannelCardDetail(int contentSource, int contentSourceId, String shouldHideSuggestions,
        int inheritedVisibility, int userType, boolean channelFollowersCount, String shouldReturnPrivateContentWithPublic,
        String privateContentWithPublic) {
        return cloud.fetchStructureItem(shouldHideSuggestions, inheritedVisibility, userType, privateContentWithPublic, channelFollowersCount).map(response -> mapStructureCard(privateContentWithPublic , response));
    }

    /**
     * Returns a nested map built by ChannelEntityDataMapper.toCardMap from the keyed response.
     */
    @Override
    public Single<Map<String, Map<String, Card>>> getCardMapByKeys(List<String> moduleIds, boolean referenceContext) {
        return cloud.fetchStructuredItemsMap(moduleIds, referenceContext).map(ChannelEntityDataMapper::toCardMap);
    }

    /**
     * After a successful fetch, cacheChannelList maps the response and saves the list through the
     * worker, with libraryStatus as the key argument.
     */
    @Override
    public Single<List<Channel>> getChannelsForUser(int libraryStatus, int filterFlag, int limit, boolean refresh, boolean forceFetch, String sortBy, String filterQuery) {
        return cloud.getSuggestedChannels(filterFlag, limit, refresh, forceFetch, sortBy, filterQuery).map(response -> cacheChannelList(libraryStatus , response));
    }

    @Override public Single<Boolean> hasCachedChannels() {
        return null;
    }

    /**
     * Same Cloud call as getCardDetail, mapped to a plain card list through mapStreamCards.
     */
    @Override public Single<List<Card>> getChannelCards(int id, ArrayList<String> cardUuids, ArrayList<String> filterTypes, int limit,
        int offset, boolean cloudOnly) {
        return cloud.fetchCardByCriteria(id, cardUuids, filterTypes, limit, offset, cloudOnly)
            .map(CloudChannelDataStore::mapStreamCards);
    }

    @Override public void saveChannel(Channel channel, int viewablePosition) {

    }

    /**
     * Same shape as refreshChannel: deactivateItem runs remotely, then cacheAndMapResponse maps
     * the result and calls worker.updateChannelInDb with channelId and currentPage.
     */
    @Override public Single<ResponseResult> deleteChannel(int channelId, int currentPage) {
        return cloud.deactivateItem(channelId).map(response -> cacheAndMapResponse(channelId, currentPage, response));
    }

    @Override
    public Single<CardInnerModel> getStreamCard(int followersCountLong, String cardIds, int userType, int mediaType, boolean cloudOnly) {
            return cloud.fetchCardWithOptions(followersCountLong, cardIds, userType, mediaType, cloudOnly).map(VideoStreamEntityDataMapper::mapCardInnerModel);
    }

    private static Channel mapChannel(com.galvatro.model.Channel response) {
        return ChannelEntityDataMapper.toChannel(response);
    }

    /**
     * Instance method because it uses the worker. The raw List return lets it serve as the map
     * function for a Single<List<Channel>>.
     */
    private List cacheChannelList(int userId, ChannelInnerModel responseChannels) {
        List<Channel> channels = ChannelEntityDataMapper.toChannelList(responseChannels);
        // The mapped list, the libraryStatus value received as userId, and true are passed to
        // worker.addChannel before the list is returned.
        worker.addChannel(channels , userId, true);
        return channels;
    }

    /**
     * Raw List return, as in mapChannelList, so the result fits Single<List<Card>> without a cast.
     */
    private static List mapStreamCards(com.galvatro.model.CardInnerModel response) {
        return VideoStreamEntityDataMapper.mapCards(response);
    }

    private static List mapChannelList(ChannelInnerModel responseChannels) {
        return ChannelEntityDataMapper.toChannelList(responseChannels);
    }

    /**
     * Argument order differs from the mapper's: the title comes first here and second in
     * mapStructureItemInnerModel.
     */
    private static CardInnerModel mapStructureCard(String structureTitle, StructureItemInnerModel response) {
        return CardEntityDataMapper.mapStructureItemInnerModel(response, structureTitle);
    }

    private static CardInnerModel mapCardInner(com.galvatro.model.CardInnerModel response) {
        return CardEntityDataMapper.mapCardInnerModel(response);
    }

    /**
     * Mapping happens before the worker call, so a failure in the transform skips the local
     * update.
     */
    private ResponseResult cacheAndMapResult(int channelId, int currentPage, com.galvatro.model.ResponseResult response) {
        ResponseResult cardResponse = ResponseResultMapper.transform(response);
        worker.updateChannelInDb(channelId, currentPage);
        return cardResponse;
    }

    /**
     * Performs the same steps as cacheAndMapResult; deleteChannel uses this one.
     */
    private ResponseResult cacheAndMapResponse(int channelId, int currentPage, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult model = ResponseResultMapper.transform(responseResult);
        worker.updateChannelInDb(channelId, currentPage);
        return model;
    }
}
