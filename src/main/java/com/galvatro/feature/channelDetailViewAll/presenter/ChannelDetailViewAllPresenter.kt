/*
 * Presents a channel's card listings and relays each card action (like, bookmark, pin, promote,
 * delete, dismiss, mark incomplete, remove) to its use case, handing the matching inner subscriber
 * as the callback. Results flow back through those subscribers to the single attached view, read
 * at callback time through safe calls. Call attachView before any request, or the results are
 * dropped. Some methods instead return a Single or report to a caller-supplied callback, and those
 * never touch the view. Call unsubscribe when the screen is torn down to cancel pending use-case
 * work.
 */
package com.galvatro.feature.channelDetailViewAll.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.channelDetailViewAll.view.ChannelDetailViewAllView

import java.util.ArrayList

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case except journeyPathwayAnalyticsUseCase is nullable and reached through safe calls,
 * so a null one turns its actions into silent no-ops rather than crashes.
 */
class ChannelDetailViewAllPresenter @Inject
constructor(
        private val channelStreamCardUseCase: GetChannelStreamCardList?,
        private val featuredCardUseCase: GetChannelFeaturedCardListUseCase?,
        private val carouselsChannelListUseCase: GetCarouselsChannelList?,
        private val likeCardUseCase: LikeCard?,
        private val unLikeCardUseCase: UnLikeCard?,
        private val bookmarkCardUseCase: BookmarkCard?,
        private val unBookmarkCardUseCase: UnBookmarkCard?,
        private val pathwayDetailUseCase: GetPathwayDetail?,
        private val markCompletionsUseCase: MarkUserContentInCompletions?,
        private val deleteCardUseCase: DeleteCard?,
        private val publishPathwayUseCase: PublishPathway?,
        private val promoteCardUseCase: PromoteCardUseCase?,
        private val unPromoteCardUseCase: UnPromoteCardUseCase?,
        private val removeChannelCardUseCase: RemoveChannelCardUseCase?,
        private val pinnedUnPinnedUseCase: PinnedUnPinnedUseCase?,
        private val dismissAssignmentUseCase: DismissAssignmentUseCase?,
        private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase) {


    // Null until attachView runs. Every subscriber uses view?, so a result that arrives while it
    // is null is quietly ignored.
    private var view: ChannelDetailViewAllView? = null

    // Both lifecycle hooks are empty. Pending requests are cancelled only through unsubscribe.
    fun onStart() {}

    fun onStop() {}


    // Replaces any earlier view. The subscribers are inner classes that read this field when a
    // result arrives, so they report to whichever view is attached at that moment, not the one
    // attached when the request began.
    fun attachView(view: ChannelDetailViewAllView) {
        this.view = view
    }

    // The loader is shown only when asked for, but both outcomes of GetChannelCardSubscriber call
    // hideLoading.
    fun fetchChannelCards( channelId: Int, cardTypes: List<String>?, stateList: ArrayList<String>?, isLoaderRequired: Boolean, limit: Int, offset: Int, isFilterByLanguage: Boolean) {

        if (isLoaderRequired) {
            view?.showLoading()
        }

        // card types are only forwarded when the list is an ArrayList
        channelStreamCardUseCase?.subscribeChannelStreamCards(GetChannelCardSubscriber(), channelId,limit, offset,cardTypes as? ArrayList<String>, stateList,isFilterByLanguage)
    }

    // No loader is shown here, and GetFeaturedCardSubscriber only logs failures, so the view gets
    // no signal when featured cards fail to load.
    fun fetchFeaturedCards( channelId: Int, cardType:String?, limit:Int, offset: Int) {
        featuredCardUseCase?.subscribeFeaturedChannelCards(GetFeaturedCardSubscriber(), channelId, cardType,limit, offset )

    }

    // Cancels pending work on each nullable use case. The inner subscribers hold this presenter
    // and its view, so call this when the screen goes away.
    fun unsubscribe() {
        channelStreamCardUseCase?.unsubscribe()
        featuredCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        pathwayDetailUseCase?.unsubscribe()
        markCompletionsUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        removeChannelCardUseCase?.unsubscribe()
        pinnedUnPinnedUseCase?.unsubscribe()
        carouselsChannelListUseCase?.unsubscribe()
        dismissAssignmentUseCase?.unsubscribe()

    }

    // A null card sends no request, and the view receives no callback.
    fun dismissAssignment(card: Card?,uid: Int) {
        if(card!=null) {
            dismissAssignmentUseCase?.execute(DismissAssignmentSubscriber(card), Integer.valueOf(card.id),uid)
        }
    }

    // On success the card is marked unassigned before removeCard, so any other holder of the same
    // Card instance sees the new state too.
    inner class DismissAssignmentSubscriber(val card: Card?) : SingleSubscriber<ResponseResult?>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            card?.isAssigned = false
            view?.removeCard(card)

        }

        override fun onError(e: Throwable?) {
            // Logging throughout the subscribers is gated on EdDataConstant.enableFlag, while the
            // user-facing message is shown regardless and may be null.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in DismissAssignmentSubscriber: ${e?.message}")
            view?.showErrorMessage(e?.message)
        }
    }

    // The builder receives both the add and remove use cases, and isBookmarkRequest decides which
    // one runs. The outcome goes to apiRequestCallback, not to the attached view.
    fun executeBookmark(cardId: String?,cardType: String?,
                        isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .bookmarkCard(bookmarkCardUseCase)
                .unBookmarkCard(unBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isBookmarkRequest)
                .build()
                .executeBookmark()
    }

    // Mirrors executeBookmark with the like pair. isLikeRequest picks like or unlike, and the
    // result goes only to apiRequestCallback.
    fun executeLike(cardId: String?,cardType: String?,
                    isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCard(likeCardUseCase)
                .unLikeCard(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isLikeRequest)
                .build()
                .executeLike()
    }


    // Returns the Single for the caller to subscribe and compose. For example, isBookmarkRequest =
    // false gives the unbookmark Single. The result is null when the chosen use case is absent.
    fun bookmarkSingle(cardId:String?,cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        return if (isBookmarkRequest) {
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUseCaseSingle(cardId,cardType)
        }
    }

    // The detail is delivered to pathwayCardInfoViewCallback through PathwayCardInfoSubscription,
    // bypassing the attached view.
    fun fetchPathwayDetail(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        pathwayDetailUseCase?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId)
    }


    // A null card is ignored. On success CardInCompleteApiSubscriber resets the card's completion
    // state and notifies the view.
    fun markCardAsIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        if (card != null)
            markCompletionsUseCase?.execute(CardInCompleteApiSubscriber(card), card.id, isMarkAsCompleteV2, contextType, contextId)
    }

    // Only hands back the Single. The caller subscribes and handles the outcome, and nothing here
    // notifies the view.
    fun publishPathway(cardId: String?): Single<ResponseResult>? {
       return publishPathwayUseCase?.buildUseCaseSingle(cardId)
    }


    // deletedSuccessfulMessage travels inside the subscriber and is shown together with cardId
    // only after a successful delete.
    fun deleteCard(cardId: String?, uid: Int, deletedSuccessfulMessage: String?) {
        deleteCardUseCase?.executeDeleteCard( DeleteCardSubscriber(cardId, deletedSuccessfulMessage), cardId, uid,false)
    }

    // The analytics are fetched before asking the user to confirm a deletion. With the defaults,
    // the request asks for limit 10 at offset 0. A failure is only logged, so no confirmation
    // appears.
    fun fetchJourneyAnalytics(card: Card?,deleteMsg: String?,limit:Int=10,offset:Int=0,isPullToRefresh:Boolean=false) {
        journeyPathwayAnalyticsUseCase.execute(JourneyPathwayAnalyticSubscriber(card,deleteMsg), card?.id,limit,offset)

    }

    // isPromote selects the promote or unpromote use case, and the same flag is stored in the
    // subscriber so the view learns which state was applied.
    fun promoteCard(card: Card?, isPromote: Boolean) {
        if(isPromote){
            promoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card,isPromote),card?.id)
        }else {
            unPromoteCardUseCase?.subscribeUnPromoteCard(PromoteUnPromoteCardSubscriber(card,isPromote),card?.id)
        }
    }

    // carouselsId is sent as the request id and also kept as the subscriber's rowId, so
    // updateCarousel can tell which row the cards belong to.
    fun fetchCustomCarousels(carouselsId: String?, userId: Int, uid: Int, limit: Int, offset: Int, isFilterByLanguage: Boolean, isLoaderRequired: Boolean) {
        if (isLoaderRequired) {
            view?.showLoading()
        }

        carouselsChannelListUseCase?.subscribeCarouselsChannels(CustomCarouselsChannelListSubscriber(carouselsId), userId, uid, carouselsId, limit, offset, isFilterByLanguage, "", "" )

    }
    // When pinRequest.objectId is null, no request is made and the view receives no callback.
    fun pinCard(isPinned: Boolean, pinRequest: PinRequest, channelId: Int, card: Card) {
        if(pinRequest.objectId!=null) {
            pinnedUnPinnedUseCase?.executePinUnpin(PinnedUnPinnedSubscriber(isPinned, card,channelId), pinRequest, isPinned)
        }
    }


    // The channel id and card ids are kept in the subscriber so the view can drop exactly these
    // cards once the server confirms.
    fun removeCards(channelId: Int, cardIds: List<String>) {
            removeChannelCardUseCase?.executeRemoveCards(RemoveChannelCardSubscriber(channelId, cardIds), channelId, cardIds)
    }

    // Hides the loader on both outcomes, even when fetchCustomCarousels did not show it. Failures
    // surface as a toast.
    inner class CustomCarouselsChannelListSubscriber(private val rowId:String?) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(cardList: CardInnerModel?) {
            view?.hideLoading()
            view?.updateCarousel(rowId,cardList)
        }


        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
            Timber.e("CustomCarouselsChannelListSubscriber onError ==>> ${e?.message}")
            view?.hideLoading()
            view?.showToastMessage(e?.message)

        }
    }

    // A null success value is treated like a failure: onPinStatusChanged receives a null message.
    // A non-null value sets card.isFeatured to isPinned before the view is told.
    inner class PinnedUnPinnedSubscriber(private val isPinned: Boolean, private val card: Card, private val channelId:Int) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(value: ResponseResult?) {
            if(value != null) {
                card.isFeatured = isPinned
                view?.onCardPinnedChanged(isPinned,card,channelId)
            }else {
                view?.onPinStatusChanged(isPinned,null)

            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
            Timber.e("inside onError of PinnedUnPinnedSubscriber ==> Error : ${error?.message}")
            view?.onPinStatusChanged(isPinned,error?.message)
        }

    }

    // The view's channel list changes only on a non-null result. A null result produces no
    // callback at all.
    inner class RemoveChannelCardSubscriber(private val channelId: Int,private val cardIds: List<String>) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(result: ResponseResult?) {
            if(result != null) {
                view?.updateChannelCards(channelId,cardIds)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
            Timber.e("inside onError of RemoveChannelCardSubscriber ==> Error : ${error?.message}")
            view?.showDialogMessage(error?.message)
        }

    }

    // Delivers the list with showFilteredCards, which may receive null. A failure is shown as a
    // snackbar after the loader is hidden.
    inner class GetChannelCardSubscriber : SingleSubscriber<List<Card>>() {

        override fun onSuccess(channelCardList: List<Card>?) {
            view?.hideLoading()
            view?.showFilteredCards(channelCardList)
        }


        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetChannelCardSubscriber onError ==>> ${e?.message}")
            view?.hideLoading()
            view?.showSnackbarMessage(e?.message)

        }
    }
    // Passes only the cards inside the model, or null if the model is null, to showCards. Errors
    // are logged and not shown.
    inner class GetFeaturedCardSubscriber : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.showCards(cardInnerModel?.cards)

        }


        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
            Timber.e("GetFeaturedCardSubscriber onError ==>> ${error?.message}")
        }
    }

    // The success result itself is ignored. Only the stored cardId and message reach the view.
    inner class DeleteCardSubscriber(private val cardId: String?, private val deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            view?.showCardDeleted(cardId, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
            Timber.e("deleteCardSubscriber onError ==>> ${e?.message}")
            view?.showInfoMessage(e?.message)
        }
    }


    // On success the card's completionState is reset to Assignment.TYPE_INITIALIZED. The view then
    // receives a CARD_COMPLETE_EVENT update and markCardCompleted(card, false), in that order.
    // Errors are only logged.
    inner class CardInCompleteApiSubscriber(var card: Card) : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            card.completionState = Assignment.TYPE_INITIALIZED
            view?.onCardUpdated(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            view?.markCardCompleted(card, false)

        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : ${e.message}")
        }
    }

    // Passes the card, the analytics (possibly null) and deleteMsg to showDeleteConfirmation.
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?,var deleteMsg:String?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {

        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.showDeleteConfirmation(card,contentAnalytics,deleteMsg)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
            Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> ${e?.message}")
        }
    }

    // The success log line uses Timber.e even though it reports no error.
    inner class PromoteUnPromoteCardSubscriber(val card: Card?,val isPromote:Boolean) : SingleSubscriber<ResponseResult?>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag)
            Timber.e("PromoteCardSubscriber onSuccess ==>> ")
            view?.onPromoteChanged(card,isPromote)
        }

        override fun onError(e: Throwable?) {
            // Only an Exception is passed on. Any other Throwable becomes null through the safe
            // cast before DefaultErrorBundle builds the message.
            view?.showLoadError(DefaultErrorBundle(e as? Exception).getErrorMessage())

        }
    }

}
