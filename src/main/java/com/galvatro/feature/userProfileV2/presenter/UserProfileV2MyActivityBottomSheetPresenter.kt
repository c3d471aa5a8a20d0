/*
 * Loads a user's team activity list and single card details for a bottom sheet and passes each
 * result to the attached UserProfileV2MyActivityView. Call setView before results arrive: both
 * subscribers reach the view through the nullable view field, and results are dropped while it is
 * null. Each request creates a new inner subscriber, and unsubscribe() stops both interactors.
 */
package com.galvatro.feature.userProfileV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.TeamActivityItem
import com.galvatro.feature.userProfileV2.UserProfileV2MyActivityView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class UserProfileV2MyActivityBottomSheetPresenter @Inject constructor(
    private var teamActivityList: GetTeamActivityList?,
    private val getCardInteractor: GetCard?
) {
    private var view: UserProfileV2MyActivityView? = null

    fun unsubscribe() {
        teamActivityList?.unsubscribe()
        getCardInteractor?.unsubscribe()
    }


    /**
     * The result arrives in GetMyActivityListSubscriber, which hands the list or the error message
     * to the view.
     */
    fun loadMyActivityList(userId: Int, limit: Int, offset: Int) {
        teamActivityList?.execute(
            GetMyActivityListSubscriber(),
            userId,
            limit,
            offset,
            true,
            true
        )
    }

    fun setView(view: UserProfileV2MyActivityView) {
        this.view = view
    }

    fun onStart() {
    }

    fun onStop() {
    }

    inner class GetMyActivityListSubscriber :
        SingleSubscriber<List<TeamActivityItem>>() {
        override fun onSuccess(teamActivityItem: List<TeamActivityItem>) {
            view?.showTeamActivity(teamActivityItem)
        }

        override fun onError(error: Throwable?) {
            // Logging depends on the shared EdDataConstant.enableFlag, but the view is always told
            // of the error, even when the message is null.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetMyActivityListSubscriber: ${error?.message}")
            }
            view?.showActivityError(error?.message)
        }
    }

    fun loadCardDetail(cardId: Int, type: String?, uid: Int) {
        // The Int id is sent as a string. The request does not use type; the subscriber keeps it
        // and passes it back to the view unchanged.
        getCardInteractor?.loadCard(DetailCardInfoSubscriber(type), cardId.toString(), false, uid, null)
    }

    inner class DetailCardInfoSubscriber(var screenType: String?) : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            view?.showCardAction(card, screenType)
        }

        override fun onError(e: Throwable) {
            // A failure is reported as a null card with the same screen type, so showCardAction
            // must accept a null card.
            view?.showCardAction(null, screenType)
        }
    }
}
