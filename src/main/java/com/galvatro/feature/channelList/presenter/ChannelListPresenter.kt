/*
 * Loads channel lists for the channels screen and its tabs; each fetch hands a fresh subscriber to
 * one use case, and most first show loading. The subscribers are inner classes that read listView
 * and tabView when a result arrives, so the result goes to whichever views are attached at that
 * moment, and to both when both are. attachView must come before a fetch for loading and results
 * to show. detachView cancels every use case before dropping the views.
 */
package com.galvatro.feature.channelList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.channelList.view.ChannelListTabView
import com.galvatro.feature.channelList.view.ChannelListView
import javax.inject.Inject
import rx.SingleSubscriber
import rx.Subscriber
import timber.log.Timber

/**
 * Loads the channel lists of the channels screen and its tabs (all, mine, curated, collaborated,
 * not yet followed, discover, a group's, a carousel's, search results), the followers shown on
 * each channel, the custom carousels, and follows or unfollows a channel. Results go to whichever
 * view is attached: the channels screen or one of its tabs.
 */
class ChannelListPresenter @Inject constructor(
    private val getChannelList: GetChannelList?,
    private val getAllChannelUseCase: GetAllChannelUseCase?,
    private val getMyChannelsUseCase: GetMyChannelsSubCategoryListUseCase?,
    private val getCarouselsChannelList: GetCarouselsChannelList?,
    private val getStructuredItemUseCase: GetStructuredItemByIdsUseCase?,
    private val channelSearchUseCase: ChannelSearchUseCase?,
    private val followChannel: FollowChannel?,
    private val unFollowChannel: UnFollowChannel?,
    private val getChannelFollowersUseCase: GetChannelFollowersUseCase?,
    private val getGroupChannelListUseCase: GetGroupChannelListUseCase?,
    private val getSuggestedChannelList: GetSuggestedChannelList?
) {

    /**
     * Both views may be attached at the same time; every result helper below writes to each one
     * that is not null.
     */
    private var listView: ChannelListView? = null
    private var tabView: ChannelListTabView? = null

    fun attachView(view: ChannelListView) {
        // Replaces any list view attached before and leaves the tab view as it is.
        listView = view
    }

    fun attachView(view: ChannelListTabView) {
        tabView = view
    }

    /**
     * Drops the views and stops every request still running.
     */
    fun detachView() {
        // Unsubscribing cancels pending requests; the views are cleared afterward, so any callback
        // that still arrives finds no view to update.
        getChannelList?.unsubscribe()
        getAllChannelUseCase?.unsubscribe()
        getMyChannelsUseCase?.unsubscribe()
        getCarouselsChannelList?.unsubscribe()
        getStructuredItemUseCase?.unsubscribe()
        channelSearchUseCase?.unsubscribe()
        followChannel?.unsubscribe()
        unFollowChannel?.unsubscribe()
        getChannelFollowersUseCase?.unsubscribe()
        getGroupChannelListUseCase?.unsubscribe()
        getSuggestedChannelList?.unsubscribe()
        listView = null
        tabView = null
    }

    fun fetchAllChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?) {
        showLoading()
        // This use case takes offset before limit, so the order is swapped here:
        // fetchAllChannels(7, 20, 40, ...) passes 40 and then 20.
        getAllChannelUseCase?.executeGetAllChannels(ChannelListSubscriber(), uid, offset, limit, pullToRefresh, orderBy, sortBy)
    }

    fun fetchMyChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?) {
        showLoading()
        // The two nulls leave both filter slots unset; fetchCuratorChannels sets the second to
        // true and fetchCollaboratorChannels sets the first.
        getMyChannelsUseCase?.executeGetMyChannels(ChannelListSubscriber(), uid, offset, limit, pullToRefresh, null, null, orderBy, sortBy)
    }

    fun fetchCuratorChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?) {
        showLoading()
        getMyChannelsUseCase?.executeGetMyChannels(ChannelListSubscriber(), uid, offset, limit, pullToRefresh, null, true, orderBy, sortBy)
    }

    fun fetchCollaboratorChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?) {
        showLoading()
        getMyChannelsUseCase?.executeGetMyChannels(ChannelListSubscriber(), uid, offset, limit, pullToRefresh, true, null, orderBy, sortBy)
    }

    /**
     * The channels the user does not follow yet.
     */
    fun fetchUnfollowedChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String?, sortBy: String?) {
        showLoading()
        // This use case takes limit before offset, unlike the calls above, and both flags are
        // false; fetchDiscoverChannels passes false then true to a different use case.
        getChannelList?.subscribeChannelList(ChannelListSubscriber(), uid, limit, offset, pullToRefresh, false, false, orderBy, sortBy)
    }

    fun fetchDiscoverChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        showLoading()
        // Discover takes no order or sort from its caller.
        getSuggestedChannelList?.subscribeSuggestedChannels(ChannelListSubscriber(), uid, limit, offset, pullToRefresh, false, true, null, null)
    }

    fun fetchGroupChannels(groupId: Int, limit: Int, offset: Int, fetchRemote: Boolean) {
        showLoading()
        // Uses its own subscriber because the result wraps the channels in a ChannelInnerModel.
        getGroupChannelListUseCase?.subscribeGroupChannels(GroupChannelListSubscriber(), groupId, offset, limit, fetchRemote)
    }

    /**
     * The channels of one custom carousel; the carousel's cards are shown as channels.
     */
    fun fetchCarouselChannels(userId: Int, uid: Int, carouselId: String?, limit: Int, offset: Int, isFilterByLanguage: Boolean,
                              source: String?, carouselType: String?, pullToRefresh: Boolean) {
        showLoading()
        // userId and uid are passed separately ahead of the carousel id, and limit comes before
        // offset.
        getCarouselsChannelList?.subscribeCarouselsChannels(CarouselChannelsSubscriber(), userId, uid, carouselId, limit, offset,
            isFilterByLanguage, source, carouselType)
    }

    fun fetchStructuredItems(carouselIds: List<String>?, isFilterByLanguage: Boolean) {
        // No loading state is shown, and only the list view receives the result.
        getStructuredItemUseCase?.executeGetStructuredItems(StructuredItemsSubscriber(), carouselIds, isFilterByLanguage)
    }

    fun searchChannels(query: String?, limit: Int, offset: Int) {
        showLoading()
        // Limit comes before offset; the remaining arguments are the same for every search.
        channelSearchUseCase?.execute(ChannelSearchSubscriber(), query, limit, offset, false, null, null, null, false)
    }

    /**
     * Stops a search still running, so its late result does not replace the list.
     */
    fun onSearchCollapsed() {
        channelSearchUseCase?.unsubscribe()
    }

    /**
     * Loads the followers of each channel; each channel's followers arrive on their own.
     */
    fun fetchChannelFollowers(channelIds: List<Int>?) {
        // Called without showing loading; the last two arguments are the same for every call.
        getChannelFollowersUseCase?.executeFollowersObservable(ChannelFollowersSubscriber(), channelIds, 0, 5)
    }

    /**
     * Follows (isFollowingRequest true) or unfollows the channel for the user uid.
     */
    fun updateFollowStatus(channel: Channel?, channelTitle: String?, channelId: Int, isFollowingRequest: Boolean, uid: Int) {
        // One subscriber carries the channel and the direction, so the view can tell which request
        // finished even when several are running.
        val subscriber = FollowStatusSubscriber(channel, channelTitle, channelId, isFollowingRequest)
        if (isFollowingRequest) {
            followChannel?.subscribeFollowChannel(subscriber, channelId, uid)
        } else {
            unFollowChannel?.subscribeUnfollow(subscriber, channelId, uid)
        }
    }

    private fun showLoading() {
        listView?.showLoading()
        tabView?.showLoading()
    }

    private fun showChannels(channels: List<Channel>?) {
        listView?.showChannels(channels)
        tabView?.showChannels(channels)
    }

    inner class ChannelListSubscriber : SingleSubscriber<List<Channel>>() {
        override fun onSuccess(channels: List<Channel>?) {
            showChannels(channels)
        }

        override fun onError(error: Throwable) {
            // Logging happens only when EdDataConstant.enableFlag is on; the views are updated
            // either way.
            if (EdDataConstant.enableFlag) Timber.e("ChannelListSubscriber onError ==>> %s", error.message)
            // On failure the screen shows its empty state, while a tab receives a null list.
            listView?.showEmptyState()
            tabView?.showChannels(null)
        }
    }

    inner class GroupChannelListSubscriber : SingleSubscriber<ChannelInnerModel>() {
        override fun onSuccess(channelInnerModel: ChannelInnerModel?) {
            // A null model reaches the views as a null list.
            showChannels(channelInnerModel?.channels)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GroupChannelListSubscriber onError ==>> %s", error.message)
            listView?.showEmptyState()
            tabView?.showChannels(null)
        }
    }

    inner class CarouselChannelsSubscriber : SingleSubscriber<CardInnerModel>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            // The result is always a list and never null: a null model or card list gives an empty
            // list, and three cards give three channels in the same order.
            val channels = ArrayList<Channel>()
            cardInnerModel?.cards?.forEach { card ->
                channels.add(ChannelEntityDataMapper.toChannelFromCard(card))
            }
            showChannels(channels)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("CarouselChannelsSubscriber onError ==>> %s", error.message)
            listView?.showEmptyState()
            tabView?.showChannels(null)
        }
    }

    /**
     * A search answers with one channel holding the matching channels.
     */
    inner class ChannelSearchSubscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel?) {
            // A null answer or a null inner list reaches the views as null.
            showChannels(channel?.suggestedChannelList)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("ChannelSearchSubscriber onError ==>> %s", error.message)
            listView?.showEmptyState()
            tabView?.showChannels(null)
        }
    }

    inner class StructuredItemsSubscriber : SingleSubscriber<Map<String, Map<String, Card>>>() {
        override fun onSuccess(structuredItems: Map<String, Map<String, Card>>?) {
            listView?.showStructuredItems(structuredItems)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("StructuredItemsSubscriber onError ==>> %s", error.message)
            // The screen learns of a failure through a null map.
            listView?.showStructuredItems(null)
        }
    }

    inner class ChannelFollowersSubscriber : Subscriber<Followers>() {
        /**
         * Completion needs no action, because each channel's followers were already shown in
         * onNext.
         */
        override fun onCompleted() {}

        /**
         * Errors are only logged; the views keep whatever followers they already show.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("ChannelFollowersSubscriber onError ==>> %s", error.message)
        }

        override fun onNext(followers: Followers?) {
            listView?.showFollowers(followers)
            tabView?.showFollowers(followers)
        }
    }

    inner class FollowStatusSubscriber(
        private val channel: Channel?,
        private val channelTitle: String?,
        private val channelId: Int,
        private val isFollowingRequest: Boolean
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // true marks success, and the view receives the server's result together with the
            // echoed channel and direction.
            listView?.updateChannelFollowStatus(channel, channelTitle, channelId, true, isFollowingRequest, responseResult)
            tabView?.updateChannelFollowStatus(channel, channelTitle, channelId, true, isFollowingRequest, responseResult)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("FollowStatusSubscriber onError ==>> %s", error.message)
            // false with a null result tells the view that the request for this channel failed.
            listView?.updateChannelFollowStatus(channel, channelTitle, channelId, false, isFollowingRequest, null)
            tabView?.updateChannelFollowStatus(channel, channelTitle, channelId, false, isFollowingRequest, null)
        }
    }
}
