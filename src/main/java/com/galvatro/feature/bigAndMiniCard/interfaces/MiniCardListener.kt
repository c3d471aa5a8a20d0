/*
 * Declares the callbacks a mini-card view uses to reach its host: liking, following users, teams,
 * channels and cards, joining teams, sharing, tracking and card progress. It overlaps with
 * BigCardListener, but it adds follow and join actions, getCurrentCard and fetchCardStatus, and it
 * has no navigation or list-refresh members. Results arrive through ApiRequestCallback, a typed
 * ApiCallback or a nullable rx Single, depending on the member.
 */
package com.galvatro.feature.bigAndMiniCard.interfaces

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import rx.Single

interface MiniCardListener {
    fun showMessage(message: String?)
    fun showUserPopup(
        view: View?,
        context: Context?,
        userToFollow: User?,
        followSource: String?
    )

    fun likeCard(card: Card?, isLiked: Boolean, apiRequestCallback: ApiRequestCallback?)
    /**
     * The follow actions for users, teams and channels all report through apiRequestCallback.
     */
    fun followUser(user: User?, isFollowed: Boolean, apiRequestCallback: ApiRequestCallback?)
    fun removeCard(card: Card?)
    /**
     * Following a card returns a nullable Single instead of taking a callback, so callers must
     * null-check it before subscribing.
     */
    fun requestFollowCard(card: Card?, isFollowed: Boolean): Single<ResponseResult>?
    fun followTeam(teamListItem: TeamListItem?, shouldFollow: Boolean, apiRequestCallback: ApiRequestCallback?)
    fun followChannel(channel: Channel?, followChannel: Boolean, apiRequestCallback: ApiRequestCallback?)
    fun requestCardCount(card: Card?): Single<Int>?
    fun hideCardMenu()
    fun trackCardEvent(card: Card?, eventName: String?, originSource: String?)
    fun getCardType(card: Card?): String?
    fun joinTeam(teamListItem: TeamListItem?, shouldJoin: Boolean)
    fun setCardSelected(card: Card?, isSelected: Boolean)
    fun shareCardWithUsers(context: Context?, cardId: String?, selectedUsersIds: ArrayList<String>?)
    fun getCurrentCard(): Card?
    fun fetchCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?)
    fun updateCardProgress(card: Card?, itemPos: Int)
    fun onCardSelected(card: Card?)
}
