/*
 * Feeds channel lists to a SuggestedChannelListView from four sources (suggested, group, following
 * and carousel channels) and also offers follow and unfollow actions. Each load method may first
 * show the spinner, then hands a new inner subscriber to its use case. On success the subscriber
 * passes any non-null list to the view and hides loading. On error it hides both loading
 * indicators and routes the error through showError. Every view call is null-safe, and unsubscribe
 * releases all injected use cases.
 */
package com.galvatro.feature.suggestedChannelList.presenter

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.suggestedChannelList.view.SuggestedChannelListView
import javax.inject.Inject
import javax.inject.Named
import rx.Single
import rx.SingleSubscriber

/**
 * Every use case is nullable and is used only when injected; if one is missing, its load or action
 * silently does nothing.
 */
@PerActivity
class SuggestedChannelListPresenter @Inject constructor(
        @param:Named("getSuggestedChannels") private val suggestedChannelsUseCase: GetSuggestedChannelList?,
        @param:Named("followChannel") private val followChannelUseCase: FollowChannel?,
        @param:Named("getGroupChannelListInfo") private val groupChannelListUseCase: GetGroupChannelListUseCase?,
        @param:Named("unFollowChannel") private val unFollowChannelUseCase: UnFollowChannel?,
        @param:Named("getFollowingChannels") private val followingChannelsUseCase: GetFollowingChannelList?,
        @param:Named("getCarouselsChannelList") private val carouselsChannelUseCase: GetCarouselsChannelList?)
{


    private var view: SuggestedChannelListView? = null
    /**
     * Becomes true only when the first page is refreshed. The next suggested-channel fetch passes
     * it and sets it back to false.
     */
    private var refreshPending: Boolean = false

    /* Function to invoke GetSuggestedChannelList useCase
     * This method will invoke getSuggestedChannelList subscribtion
    */
    private fun fetchSuggestedChannels(pageLimit: Int, pageOffset: Int, userCurrentLanguageId: Int, filterByLanguage: Boolean) {
        // The flag is read and cleared before subscribing, so only the fetch right after a
        // first-page refresh goes out as a refresh. Later pages are sent with false.
        val isRefresh = refreshPending
        refreshPending = false
        suggestedChannelsUseCase?.subscribeSuggestedChannels(GetSuggestedChannelListSubscriber(),
                userCurrentLanguageId, pageLimit, pageOffset, isRefresh, filterByLanguage, true, null, null)
    }


    /**
     * For example, offset 0 with isRefresh false shows the spinner, while offset 0 with isRefresh
     * true, or offset 20, shows none. The isRefresh argument reaches the use case only through
     * refreshPending.
     */
    private fun loadSuggestedChannelsPage(pageLimit: Int, pageOffset: Int, isRefresh: Boolean, currentLanguageId: Int, suggestedChannelType: Boolean) {
        if (pageOffset == 0 && !isRefresh) {
            showLoading()
        }
        fetchSuggestedChannels(pageLimit, pageOffset, currentLanguageId, suggestedChannelType)
    }


    inner class GetSuggestedChannelListSubscriber : SingleSubscriber<List<Channel>>() {
        /**
         * Both the full-screen spinner and the load-more progress are hidden, so the error clears
         * whichever indicator was showing for a first or later page.
         */
        override fun onError(error: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(error as Exception))
            view?.hideLoadMoreProgress()
        }

        override fun onSuccess(channels: List<Channel>?) {
            showChannels(channels)
            hideLoading()
        }
    }

    // get All carousels channel list
    inner class GetCarouselsChannelSubscriber : SingleSubscriber<CardInnerModel>() {
        override fun onError(error: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(error as Exception))
            view?.hideLoadMoreProgress()
        }

        /**
         * A null card shows nothing but still hides loading. A card with no entries gives an
         * empty, non-null list, which does reach the view.
         */
        override fun onSuccess(card: CardInnerModel?) {
            if (card != null) {
                val channels = ArrayList<Channel>()
                // Each card entry is mapped to a Channel in card order.
                for (fileInfo in card.cards) {
                    channels.add(ChannelEntityDataMapper.toChannelFromCard(fileInfo))
                }
                this@SuggestedChannelListPresenter.showChannels(channels)
            }
            hideLoading()
        }
    }

    inner class GetFollowingChannelsListSubscriber : SingleSubscriber<List<Channel>>() {
        override fun onError(error: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(error as Exception))
            view?.hideLoadMoreProgress()
        }

        override fun onSuccess(channels: List<Channel>?) {
            hideLoading()
            showChannels(channels)
        }
    }

    /**
     * Get subscribe group channel list
     */
    inner class GetGroupChannelListSubscriber : SingleSubscriber<ChannelInnerModel>() {
        override fun onError(error: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(error as Exception))
            view?.hideLoadMoreProgress()
        }

        /**
         * Only the inner channels list is shown; a null model or a null list leaves the view
         * unchanged.
         */
        override fun onSuccess(channels: ChannelInnerModel?) {
            showChannels(channels?.channels)
            hideLoading()
        }
    }

    /**
     * Results reach the screen only after this call, because every view call below is skipped
     * while view is null.
     */
    fun setView(view: SuggestedChannelListView) {
        this.view = view
    }

    fun onStart() {
    }

    fun onStop() {

    }

    private fun hideLoading() {
        view?.hideLoading()

    }

    fun showLoading() {
        view?.showLoading()
    }

    /**
     * Null lists are dropped here, and this is how every subscriber ignores a null result.
     */
    private fun showChannels(channels: List<Channel>?) {
        if (channels != null) {
            view?.showChannels(channels)

        }
    }


    /**
     * Cancels subscriptions on each of the six use cases that was injected; any left null are
     * skipped.
     */
    fun unsubscribe() {
        if (suggestedChannelsUseCase != null) {
            suggestedChannelsUseCase!!.unsubscribe()
        }
        if (followChannelUseCase != null) {
            followChannelUseCase!!.unsubscribe()
        }
        if (unFollowChannelUseCase != null) {
            unFollowChannelUseCase!!.unsubscribe()
        }
        if (groupChannelListUseCase != null) {
            groupChannelListUseCase!!.unsubscribe()
        }
        if (followingChannelsUseCase != null) {
            followingChannelsUseCase!!.unsubscribe()
        }
        if (carouselsChannelUseCase != null) {
            carouselsChannelUseCase!!.unsubscribe()
        }
    }

    private fun showError(errorBundle: ErrorBundle) {
        // A no-data exception becomes the empty state instead of a message. Any other exception is
        // turned into text by ErrorMessageFactory using the view's context, which is null when no
        // view is attached.
        if (EdDomainUtility.isNoDataException(errorBundle.exception)) {
            view?.showEmptyState()
        } else {
            val errorMessage = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            view?.showMessage(errorMessage)
        }
    }

    /**
     * No subscriber is passed and no view callback follows, unlike the id-based variants below,
     * which return a Single for the caller to subscribe to.
     */
    fun followChannel(channel: Channel?, currentLanguageId: Int) {
        if (followChannelUseCase != null) {
            followChannelUseCase!!.saveChannelFollow(channel, currentLanguageId)
        }
    }

    /**
     * Follow channel
     *
     * @param channelId Channel id
     * @param userId    User id
     * @return Follow channel single
     */
    fun followChannelById(channelId: Int, userId: Int): Single<ResponseResult>? {
        // Returns null when the follow use case was not injected.
        return followChannelUseCase?.followChannel(channelId, userId)

    }

    /**
     * UnFollow channel
     *
     * @param channelId Channel id
     * @param userId    User id
     * @return Un-follow channel single
     */
    fun unfollowChannelById(channelId: Int, userId: Int): Single<ResponseResult>? {
        return unFollowChannelUseCase?.unfollow(channelId, userId)
    }

    /**
     * Same spinner rule as the suggested list: the spinner shows only for offset 0 without
     * pull-to-refresh. Here the refresh flag is passed straight to the use case.
     */
    fun loadGroupChannels(groupId: Int, limit: Int, offset: Int, isPullToRefresh: Boolean) {
        if (offset == 0 && !isPullToRefresh) {
            showLoading()
        }
        groupChannelListUseCase?.subscribeGroupChannels(GetGroupChannelListSubscriber(), groupId, limit, offset, isPullToRefresh)

    }

    // get following channel list
    fun loadFollowingChannels(userId: Int, isPullToRefresh: Boolean, offset: Int, limit: Int) {
        if (offset == 0 && !isPullToRefresh) {
            showLoading()
        }
        // The arguments are reordered: this method takes offset before limit, but the use case
        // receives limit before offset.
        followingChannelsUseCase?.subscribeFollowingChannels(GetFollowingChannelsListSubscriber(), userId, limit, offset, isPullToRefresh, true, false, null, null)

    }

    /**
     * Only a first-page refresh sets refreshPending. For example, (20, 0, true) sends a refresh
     * fetch with no spinner, while (20, 40, true) sends a plain fetch.
     */
    fun refreshSuggestedChannels(pageLimit: Int, pageOffset: Int, isRefresh: Boolean, currentLanguageId: Int, isChecked: Boolean) {
        if (isRefresh && pageOffset == 0) {
            refreshPending = true
        }
        loadSuggestedChannelsPage(pageLimit, pageOffset, isRefresh, currentLanguageId, isChecked)
    }

    // get Carousels channel list
    fun loadCarousels(userId: Int, uID: Int, carouselId: String?, limit: Int, offset: Int, isFilterByLanguage: Boolean) {
        // No spinner is shown here, although the carousel subscriber still hides loading when it
        // finishes.
        carouselsChannelUseCase?.subscribeCarouselsChannels(GetCarouselsChannelSubscriber(), userId, uID, carouselId, limit, offset, isFilterByLanguage, null, null)

    }
}
