/*
 * Presenter behind the notification list screen. It starts use cases that page notifications, mark
 * an item, and load the card, forum post, group or channel a notification points to, then routes
 * each result to the attached NotificationListView. Each request gets a fresh inner
 * SingleSubscriber that reads the presenter's current view when its callback fires. attachView
 * must therefore run first, or every view call is skipped by the safe calls. Most error paths
 * still call the view with null, an empty state or a placeholder, while the item update only logs.
 */
package com.galvatro.feature.notification.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.notification.interactor.GetNotificationList
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Notification
import com.galvatro.domain.model.NotificationItem
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.notification.view.listeners.NotificationListView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class NotificationListPresenter @Inject constructor(
        @Named("notificationList") private val getNotificationListUseCase: GetNotificationList?,
        @Named("updateNotificationItemInDB") private val updateNotificationItemInDBUseCase: UpdateNotificationItemInDB?,
        @Named("getCard") private val getCardUseCase:GetCard?,
        @Named("getForumPostDetail") private val getForumPostDetailUseCase: GetForumPostDetail?,
        private val getChannelInfoUseCase: GetChannelInfoUseCase,
        private val getGroupDetailsUseCase: GetGroupDetailsUseCase?)
{
    /**
     * Copied from the view in attachView. It is public and mutable, and nothing else in this class
     * reads it.
     */
    var sessionManagerService: SessionManagerService? = null
    /**
     * Null until attachView runs. Every subscriber callback goes through this field rather than
     * holding its own view reference.
     */
    private var view: NotificationListView? = null


    /**
     * Cancels the subscriptions on each use case. The nullable ones are checked first, while
     * getChannelInfoUseCase is non-null and is unsubscribed unconditionally.
     */
    fun unsubscribe()
    {
        if (getForumPostDetailUseCase!=null)
        {
            getForumPostDetailUseCase!!.unsubscribe()
        }
        if (getNotificationListUseCase != null)
        {
            getNotificationListUseCase!!.unsubscribe()
        }

        if (getCardUseCase != null)
        {
            getCardUseCase!!.unsubscribe()
        }
        if (updateNotificationItemInDBUseCase != null)
        {
            updateNotificationItemInDBUseCase!!.unsubscribe()
        }
        if (getGroupDetailsUseCase != null)
        {
            getGroupDetailsUseCase!!.unsubscribe()
        }
        getChannelInfoUseCase.unsubscribe()
    }

    fun onStart()
    {

    }

    fun onStop()
    {

    }

    /**
     * Shows the loading view before the request. Both card callbacks clear it through
     * hideRefreshing and hand deeplinkType back to the view alongside the card or null.
     */
    fun loadCardDetail(cardId: Int, uid: Int, deeplinkType: String?)
    {
        showLoadingView()
        // cardId is passed in its decimal string form, so 42 becomes "42".
        getCardUseCase?.loadCard(DetailCardInfoSubscriber(deeplinkType), cardId.toString(), true, uid, null)
    }

    /**
     * Unlike card and group loads, no loading view is shown here, so the channel subscriber has
     * nothing to hide.
     */
    fun loadChannelInfo(channelId: Int)
    {
        getChannelInfoUseCase.subscribeChannelInfo(GetChannelInfoSubscriber(), channelId.toString())
    }

    /**
     * No loading view is shown. Errors reach the view as showForumPost(null), so the view's
     * handler must accept a null post.
     */
    fun loadForumPostDetail(postId: Int, uid: Int, pullToRefresh: Boolean)
    {
        getForumPostDetailUseCase?.execute(DetailForumPostInfoSubscriber(), postId, uid, pullToRefresh)
    }

    fun loadGroupDetails(groupId: Int)
    {
        // Ids of zero or below are ignored outright. For groupId 0 there is no loading view, no
        // request and no callback to the view.
        if (groupId > 0)
        {
            showLoadingView()
            // The id goes out as a string, so 7 becomes "7". The subscriber keeps the int id for
            // its error fallback.
            getGroupDetailsUseCase?.subscribeGroupDetailsByName(GetTeamDetailsSubscriber(groupId), groupId.toString(), false, true)
        }
    }

    /**
     * Public entry point for every page, including refreshes. loadNotifications decides whether
     * the loading view appears.
     */
    fun loadNotificationPage(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean)
    {
        loadNotifications(uid, limit, offset, pullToRefresh)
    }

    /**
     * Must run before any load so callbacks have a view to reach. It also captures the view's
     * session manager at this moment.
     */
    fun attachView(view: NotificationListView)
    {
        this.view = view
        sessionManagerService = view.getSessionManager()
    }

    /**
     * Each fetch builds a new GetNotificationSubscriber. limit and offset pass to the use case
     * unchanged.
     */
    private fun fetchNotifications(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean)
    {
        getNotificationListUseCase?.execute(GetNotificationSubscriber(), uid, limit, offset, pullToRefresh)
    }

    /**
     * For example, offset 0 without refresh calls showLoading first. Offset 20, or offset 0 with
     * pullToRefresh true, fetches without it.
     */
    private fun loadNotifications(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean)
    {
        // Only the first, non-refresh page shows the full loading view
        if (offset == 0 && !pullToRefresh)
        {
            showLoadingView()
        }
        fetchNotifications(uid, limit, offset, pullToRefresh)
    }

    /**
     * Reports a network error to the view; only the notification list error path calls it.
     */
    private fun showNetworkError()
    {
        view?.onNetworkError()
    }

    /**
     * Calls hideLoading, so it also clears the view shown by showLoadingView. The notification,
     * card and group subscribers call it, while the forum post, channel and update subscribers do
     * not.
     */
    private fun hideRefreshing()
    {
        view?.hideLoading()
    }

    /**
     * The subscriber only logs the outcome, so the view is never told whether the update
     * succeeded.
     */
    fun updateNotificationItem(uid: Int, notificationItem: NotificationItem?) {updateNotificationItemInDBUseCase?.execute(UpdateNotificationItemSubscriber(), uid, notificationItem)
    }

    /**
     * Offline exceptions get the dedicated no-connection view. Any other exception becomes text
     * through ErrorMessageFactory, using the view's context, which is null when no view is
     * attached.
     */
    private fun showError(errorBundle: ErrorBundle)
    {
        val errorMessage: String
        if (EdDomainUtility.isOfflineException(errorBundle.exception))
        {
            view?.showNoConnectionError()
        }
        else
        {
            errorMessage = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            view?.showMessage(errorMessage)
        }
    }

    private fun showLoadingView()
    {
        view?.showLoading()
    }

    inner class GetNotificationSubscriber : SingleSubscriber<Notification>()
    {

        /**
         * A non-null notification with a view attached goes to showNotification. A null result
         * gives showEmptyState. hideRefreshing runs last on every path, clearing the first page's
         * loading view.
         */
        override fun onSuccess(notification: Notification?)
        {
            if (notification != null)
            {
                if (view != null)
                {
                    view!!.showNotification(notification)
                }
                else
                {
                    view?.showEmptyState()
                }
            }
            else
            {
                view?.showEmptyState()
            }
            hideRefreshing()
        }

        /**
         * The loading view is hidden first. Then the empty state and the network error are both
         * shown, whatever the exception type. The message is logged only when
         * EdDataConstant.enableFlag is set.
         */
        override fun onError(e: Throwable)
        {
            hideRefreshing()
            if (EdDataConstant.enableFlag)
            {
                Timber.d("called GetNotificationSubscriber onError()= > %s", e.message)
            }

            view?.showEmptyState()
            showNetworkError()
        }
    }

    inner class DetailForumPostInfoSubscriber : SingleSubscriber<ForumPost>()
    {
        /**
         * A successful result goes to showForumPost as is, and may be null, which is the same call
         * the error path makes.
         */
        override fun onSuccess(forumPost: ForumPost?)
        {
            view?.showForumPost(forumPost)
        }

        override fun onError(e: Throwable)
        {
            if (EdDataConstant.enableFlag)
            {
                Timber.d("called onError of DetailForumPostInfoSubscriber ! %s", e.message)
            }
            view?.showForumPost(null)
        }
    }

    /**
     * Keeps the deep link type given to loadCardDetail, so both outcomes return it with the card,
     * or with null on error.
     */
    @Instrumented
    inner class DetailCardInfoSubscriber(var deepLinkType: String?) : SingleSubscriber<Card>()
    {
        override fun onSuccess(card: Card?)
        {
            if (EdDataConstant.enableFlag)
            {
                Timber.d("called onSuccess of DetailCardInfoSubscriber !")
                // Only when enableFlag is set, the card is logged as pretty-printed JSON through
                // GsonInstrumentation.toJson, since the builder produces a Gson.
                val gson = GsonBuilder().setPrettyPrinting().create()
                val accGsonInstrumentation = gson
                Timber.d(if (accGsonInstrumentation !is Gson) gson.toJson(card) else GsonInstrumentation.toJson(accGsonInstrumentation,card))
            }
            view?.showCardDeeplink(card,deepLinkType)
            hideRefreshing()
        }

        override fun onError(e: Throwable)
        {
            if (EdDataConstant.enableFlag)
            {
                Timber.d("called onError of DetailCardInfoSubscriber ! %s", e.message)
            }
            view?.showCardDeeplink(null,deepLinkType)
            hideRefreshing()
        }
    }

    /**
     * Outcomes are logged and never shown. On error, ErrorMessageFactory builds the message only
     * so it can be logged.
     */
    inner class UpdateNotificationItemSubscriber : SingleSubscriber<ResponseResult?>()
    {

        override fun onSuccess(responseResult: ResponseResult?)
        {
            if (EdDataConstant.enableFlag)
                Timber.d("RESPONSE SUCCESS FOR READ NOTIFICATION")
        }

        override fun onError(e: Throwable)
        {
            if (EdDataConstant.enableFlag)
                Timber.d("called UpdateNotificationItemSubscriber onError()= >")
            val errorBundle = DefaultErrorBundle(e as Exception)
            val errorMessage = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            if (EdDataConstant.enableFlag)
                Timber.d("errorMessage = >$errorMessage")
        }
    }


    /**
     * Holds the requested id so a failure can still give the view an item to act on.
     */
    inner class GetTeamDetailsSubscriber(private val groupId: Int) : SingleSubscriber<TeamListItem>()
    {

        override fun onSuccess(team: TeamListItem?)
        {
            hideRefreshing()
            view?.showTeam(team)
        }

        override fun onError(e: Throwable)
        {
            hideRefreshing()
            if (EdDataConstant.enableFlag)
            {
                Timber.e("called onError of GetTeamDetailsSubscriber ! %s", e.message)
            }
            // Fall back to an item that carries only the requested group id
            val temp = TeamListItem()
            // For example, a failed lookup for group 7 passes showTeam an item whose id is 7, with
            // every other field at TeamListItem's defaults.
            temp.id = groupId
            view?.showTeam(temp)
        }
    }

    inner class GetChannelInfoSubscriber : SingleSubscriber<Channel>()
    {

        /**
         * The channel, or null on error, goes to showChannel. No loading view was shown, so
         * neither path hides one.
         */
        override fun onSuccess(channel: Channel?)
        {
            view?.showChannel(channel)
        }

        override fun onError(e: Throwable)
        {
            if (EdDataConstant.enableFlag)
            {
                Timber.e("GetChannelInfoSubscriber onError ==>> %s", e.message)
            }
            view?.showChannel(null)
        }
    }
}
