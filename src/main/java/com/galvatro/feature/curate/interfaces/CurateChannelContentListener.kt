/*
 * Declares the callbacks that a curate-channel screen expects from its host. They give access to
 * curated cards grouped by CurateStateEnum, the organization, the user and the session manager,
 * and they handle clicking, selecting, viewing, curating, rejecting and playing cards. Every
 * parameter and return type is nullable, so implementers must handle null.
 */
package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface CurateChannelContentListener{
    fun getCuratedContentMap(): HashMap<CurateStateEnum, ArrayList<Card>>?
    fun getOrganization(): Organization?
    fun getUser(): User?
    fun getSessionManager():SessionManagerService?
    fun onCardClicked(card: Card?)
    fun onCardSelected(card: Card?)
    fun onCardViewed(card: Card?, screenType: String?, cardViewType: String?)
    fun onCardIdsSubmitted(cardIdList: java.util.ArrayList<String>?)
    fun updateCardCurateState(curateStateEnum: CurateStateEnum?, card: Card?, userPostedContent: Boolean?)
    /**
     * Unlike updateCardCurateState, this carries a reviewer comment instead of a userPostedContent
     * flag.
     */
    fun rejectCardWithComment(curateStateEnum: CurateStateEnum?,  card: Card?, comment: String?)
    fun setCardState(curateStateEnum: CurateStateEnum?, card: Card?)
    fun playVideoStream(videoStreamCard: Card?)
}
