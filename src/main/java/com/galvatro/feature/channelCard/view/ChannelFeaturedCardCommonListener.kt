/*
 * Declares what a featured card view asks of its host: opening cards, links, card lists and
 * details, looking up the session and current user, liking, unliking and removing cards, and
 * refreshing or updating card positions. Like and unlike return nullable Singles, so the caller
 * must handle null and decides when to subscribe.
 */
package com.galvatro.feature.channelCard.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.user.listener.UserOnClickListener
import rx.Single

/**
 * Callbacks shared by the channel featured card views.
 */
interface ChannelFeaturedCardCommonListener {

    fun openCard(card: Card?, screenType: String?, cardViewType: String?)
    fun getSessionManager(): SessionManagerService?
    fun updateCardPosition(card: Card?, position: Int)
    /**
     * isPDF lets the host treat a PDF link differently from an ordinary URL. cardId ties the link
     * back to its card.
     */
    fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
    fun playVideoStream(videoStreamCard: Card?)
    fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener?
    fun refresh()
    fun onCardClick(card: Card?)
    fun showMessage(message: String?)
    fun getCurrentUser(): User?
    fun likeCard(cardModel: Card?): Single<ResponseResult>?
    fun unlikeCard(cardModel: Card?): Single<ResponseResult>?
    fun removeCard(cardId: String?)
    /**
     * Kept separate from likeCard and unlikeCard. isLikeRequest is true for a like and false for
     * an unlike.
     */
    fun updateLikeStatus(smartBite: Card?, isLikeRequest: Boolean)
    /**
     * The id, card types, title and label together describe the list to open. cardTypes may be
     * null.
     */
    fun openCardList(id: Int, cardTypes: ArrayList<String>?, headerTitle: String?, label: String?)
    fun openCardDetail(card: Card?, screenType: String?)
}
