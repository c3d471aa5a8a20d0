/*
 * Callbacks a group home-content section uses to reach its host. They cover card actions (share,
 * like, open, remove, click with position), file download, video playback, and navigation to tabs,
 * channels and the people screen. They also look up the current user, session manager,
 * organization, user id and container layout. Most parameters and returned values are nullable.
 */
package com.galvatro.feature.groupDetailsCardV3

import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface GroupDetailsHomeContentSectionV3Listener {
    fun shareCard(card: Card?)
    fun likeCard(card: Card?)
    fun showMessage(msg: String?)
    fun openCard(
        card: Card?,
        screenType: String?
    )

    fun downloadFile(
        url: String?,
        type: String?,
        fileName: String?
    )

    fun getScreenType(): String?
    fun onCardClicked(
        card: Card?,
        position: Int
    )

    fun getUser(): User?
    fun getSessionManager(): SessionManagerService?
    fun navigateToTab(
        tabName: String,
        subTabName: String,
        userId: Int,
        isFromPublicProfile: Boolean
    )

    fun getOrganization(): Organization?
    fun removeCard(cardId: String?)
    fun openChannel(
        channel: Channel?,
        screenType: String?
    )

    /**
     * Unlike the other getters, this returns a non-null layout, so an implementation must always
     * supply one.
     */
    fun getContainerLayout(): ConstraintLayout
    fun getUserId(): Int
    fun playVideoStream(videoStreamCard: Card?)
    fun openPeopleScreen(
        user: User?,
        peopleScreenTypeSuggested: String?
    )
}
