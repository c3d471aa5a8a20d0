package com.galvatro.feature.deeplink.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User

interface DeepLinkView {
    fun navigateToCourseScreen()
    fun navigateToPostScreen()
    fun navigateToTeam(team: TeamListItem?)
    fun navigateToEditSmartBite(token: String?, user: User?, organization: Organization?)
    fun navigateToDocument(token: String?, user: User?, organization: Organization?)
    fun navigateToOnboarding()
    fun navigateToEmiServices()
    /**
     * context is nullable, so callers must handle a view without one.
     */
    val context: Context?
    fun onUserLoaded(user: User?)
    fun showError(errorMessage: String?)
    fun navigateToChannel(channel: Channel?, deepLinkExtraPayload: DeepLinkExtraPayload?)
    /**
     * orgId is a plain Int and is passed even when card is null.
     */
    fun navigateToCard(card: Card?, orgId: Int, deepLinkExtraPayload: DeepLinkExtraPayload?)
    fun navigateToGroup()
    fun navigateToVirtualLab(message: String?)
    fun showLoading()
}
