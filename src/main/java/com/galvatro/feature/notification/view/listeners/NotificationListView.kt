package com.galvatro.feature.notification.view.listeners

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Notification
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.service.SessionManagerService

/**
 * this interface is used to control all operation in notification list
 * */
interface NotificationListView {
    /**
     * The fragment's own context serves this; it is null while the view is detached.
     */
    fun getContext(): Context?
    /**
     * This is nullable, so callers must handle a view that has no session manager.
     */
    fun getSessionManager(): SessionManagerService?

    /**
     * this method call to navigate user back
     * */
    fun navigateBack();

    /**
     * this method call to show a channel selected from notification
     * */
    fun showChannel(channel: Channel?)

    /**
     * this method call to show a team detail when user want to see the selected team
     * */
    fun showTeam(team: TeamListItem?)

    /**
     * this method call to show forum post selected by user from notification list
     * */
    fun showForumPost(forumPost: ForumPost?)

    /**
     * this method call to show the selected notification
     * */
    fun showNotification(notification: Notification?)

    /**
     * used when user try to access paid pathway or journey without paying the amount
     * */
    fun showSkillLimit(count: Int)

    /**
     * this method call when it requires to show some exceptional cases to user like
     * API failure case or something during data operation
     * */
    fun showMessage(message: String?)

    /**
     * used when user try to deeplink to a card from notification
     * */
    fun showCardDeeplink(card: Card?, deeplinkType: String?)

    /**
     * this method call when to show user no more data left in notification list
     * */
    fun showEmptyState()

    /**
     * this method call when it requires to hide empty state which was previously loaded
     *
     * @see NotificationListView.showEmptyState
     * */
    fun hideEmptyState()

    /**
     * this method call when it requires to show some exceptional cases to user like
     * no internet case
     * */
    fun onNetworkError()

    /**
     * this method call when the list can not load because there is no internet connection
     * */
    fun showNoConnectionError()

    /**
     * use to hide loader while fetching data set
     * */
    fun hideLoading()

    /**
     * use to show loader while fetching data set
     * */
    fun showLoading()
}
