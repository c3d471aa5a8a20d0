/*
 * Lists the host callbacks that profile screens rely on: lookups of the current user, session,
 * organization, profile id and default tab, navigation to cards, channels, tabs and suggested
 * people, and card actions such as delete, bookmark, download and video playback.
 */
package com.galvatro.feature.userProfileV2.view

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface UserProfileV2Listener {

    /**
     * getUserId returns a plain Int, while getUser and most other lookups here may return null.
     */
    fun getUserId(): Int
    fun getUser(): User?
    fun getSessionManager(): SessionManagerService?
    fun getOrganization(): Organization?
    fun showMessage(msg: String?)
    fun openCard(card: Card?, screenType: String)
    fun openChannel(channel: Channel?, screenType: String?)
    fun openCardAt(card: Card?, position: Int)
    fun downloadFile(url: String?, type: String?, fileName: String?)
    fun showCard(card: Card)
    fun deleteCard(cardId: String)
    fun bookmarkCard(card: Card?)
    fun getProfileId(): String?
    fun getDefaultTab(): String?
    fun getRootLayout(): ConstraintLayout
    fun playVideoStream(videoStreamCard: Card?)
    fun navigateToTab(tabName: String, subTabName: String, userId: Int, isFromPublicProfile: Boolean)
    fun openSuggestedPeople(user: User?, peopleScreenTypeSuggested: String?)
    fun getSourceScreen(): String?
}
