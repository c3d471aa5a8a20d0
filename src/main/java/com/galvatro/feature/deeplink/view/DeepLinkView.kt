/*
 * Contract between the deep-link loading code and its screen: calls to show and hide a loading
 * state, then one success and one failure callback for each kind of target (user, card, team,
 * channel and login) plus a general error message. Nearly every payload is nullable, so
 * implementers must handle missing data.
 */
package com.galvatro.feature.deeplink.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User

interface DeepLinkView {
    /**
     * The context is nullable, so callers must handle a view without one.
     */
    fun getViewContext(): Context?
    fun showLoading()
    fun hideLoading()
    fun onUserDetailsFailure()
    fun onCardDetailsFailure(message: String?)
    fun onTeamDetailsFailure()
    fun onChannelDetailsFailure()
    fun onLoginUserFailure()
    fun onErrorMessage(errorMessage: String?)
    /**
     * orgId is a plain Int, unlike the nullable card and payload arguments.
     */
    fun onSuccessCardDetails(card: Card?, orgId: Int, deepLinkExtraPayload: DeepLinkExtraPayload?)
    fun onSuccessUserDetails(user: User?)
    fun onSuccessChannelDetails(channel: Channel?, deepLinkExtraPayload: DeepLinkExtraPayload?)
    fun onSuccessTeamDetails(team: TeamListItem?)
    /**
     * Takes the same arguments as onSuccessLoginUser; the method called tells an existing session
     * apart from a fresh login.
     */
    fun onLoginUserAlreadyLoggedIn(token: String?, user: User?, organization: Organization?)
    fun onSuccessLoginUser(token: String?, user: User?, organization: Organization?)
}
