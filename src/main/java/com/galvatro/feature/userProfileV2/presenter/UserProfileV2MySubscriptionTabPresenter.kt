/*
 * Connects four subscription use cases to a subscription tab view. Each action method starts one
 * use case and passes it a new inner subscriber. That subscriber sends the single success or error
 * result to the view field as it stands when the result arrives. The view field is the only
 * mutable state the subscribers share: attachView sets it, and any result that arrives while it is
 * null is dropped. Every use case is nullable and called through a safe call, so a missing use
 * case makes its action, and its part of unsubscribe, do nothing.
 */
package com.galvatro.feature.userProfileV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.user.interactor.CancelUserSubscriptionUseCase
import com.galvatro.domain.feature.user.interactor.GetSubscriptionUseCase
import com.galvatro.domain.feature.user.interactor.RenewUserSubscriptionUseCase
import com.galvatro.domain.feature.user.interactor.UserSubscriptionHistoryUseCase
import com.galvatro.domain.model.SubscriptionData
import com.galvatro.domain.model.SubscriptionUserHistoryList
import com.galvatro.domain.model.UserSubscriptionItem
import com.galvatro.feature.userProfileV2.UserProfileMySubscriptionTabView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The constructor parameters are stored in the private fields unchanged, and nothing checks them
 * for null.
 */
@PerActivity
class UserProfileV2MySubscriptionTabPresenter @Inject constructor(mUserSubscriptionHistoryUseCase: UserSubscriptionHistoryUseCase?,
                                                                  mCancelUserSubscriptionUseCase: CancelUserSubscriptionUseCase?,
                                                                  mRenewUserSubscriptionUseCase: RenewUserSubscriptionUseCase?,
                                                                  mGetSubscriptionUseCase: GetSubscriptionUseCase?) {
    /**
     * Each subscriber reads this field when its callback runs, not when the request starts, so a
     * view attached after a request starts still gets the result. Calling attachView again
     * replaces the view, and later results go only to the newest one.
     */
    private var view: UserProfileMySubscriptionTabView? = null
    private val subscriptionHistoryUseCase: UserSubscriptionHistoryUseCase? = mUserSubscriptionHistoryUseCase
    private val cancelSubscriptionUseCase: CancelUserSubscriptionUseCase? = mCancelUserSubscriptionUseCase
    private val renewSubscriptionUseCase: RenewUserSubscriptionUseCase? = mRenewUserSubscriptionUseCase
    private val getSubscriptionUseCase: GetSubscriptionUseCase? = mGetSubscriptionUseCase

    internal fun onStart() {

    }

    internal fun onResume() {

    }

    internal fun onPause() {

    }

    internal fun onStop() {

    }

    /**
     * On success the returned item goes to showUpdatedSubscription, and on failure the error
     * message goes to showPlanError.
     */
    internal fun cancelSubscription(subscriptionSku :String){
        cancelSubscriptionUseCase?.execute(subscriptionSku, CancelUserSubscriptionSubscriber())
    }

    /**
     * Calls unsubscribe on all four use cases, skipping any that are null. The view field is left
     * as it is.
     */
    fun unsubscribe() {
        subscriptionHistoryUseCase?.unsubscribe()
        cancelSubscriptionUseCase?.unsubscribe()
        renewSubscriptionUseCase?.unsubscribe()
        getSubscriptionUseCase?.unsubscribe()
    }


    fun fetchSubscriptionHistory() {
        subscriptionHistoryUseCase?.execute(UserSubscriptionHistorySubscriber())
    }

    /**
     * The SKU may be null and is passed on as given. The outcome goes to showSubscriptionData or
     * showSubscriptionError.
     */
    fun fetchSubscription(subscriptionSku: String?) {
        getSubscriptionUseCase?.execute(subscriptionSku, GetSubscriptionSubscriber())
    }

    /**
     * Renew reports to different view methods than cancel: showSubscriptionItem on success and
     * showUpdateError on failure.
     */
    internal fun renewSubscription(subscriptionSku :String){
        renewSubscriptionUseCase?.execute(subscriptionSku, RenewUserSubscriptionSubscriber())
    }

    internal fun attachView(view: UserProfileMySubscriptionTabView) {
        this.view = view
    }

    /**
     * The history list handed to the view may be null. On error, e.message, which can also be
     * null, goes to showHistoryError.
     */
    inner class UserSubscriptionHistorySubscriber : SingleSubscriber<SubscriptionUserHistoryList>() {
        override fun onSuccess(subscriptionList: SubscriptionUserHistoryList?) {
            // EdDataConstant.enableFlag only controls logging. The view call below runs whether
            // the flag is set or not.
            if (EdDataConstant.enableFlag)
                Timber.d("UserSubscriptionHistorySubscriber onSuccess ==>>")

            view?.showSubscriptionHistory(subscriptionList)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UserSubscriptionHistorySubscriber onError ==>> %s", e.message)

            view?.showHistoryError(e.message)
        }
    }

    /**
     * Pairs with cancelSubscription and forwards the updated item, which may be null.
     */
    inner class CancelUserSubscriptionSubscriber : SingleSubscriber<UserSubscriptionItem>() {
        override fun onSuccess(subscription: UserSubscriptionItem?) {
            if (EdDataConstant.enableFlag)
                Timber.d("CancelUserSubscriptionSubscriber onSuccess ==>>")

            view?.showUpdatedSubscription(subscription)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("CancelUserSubscriptionSubscriber onError ==>> %s",e.message)

            view?.showPlanError(e.message)
        }

    }


    /**
     * Pairs with renewSubscription. Its success and error view methods differ from those used by
     * the cancel subscriber.
     */
    inner class RenewUserSubscriptionSubscriber : SingleSubscriber<UserSubscriptionItem>() {
        override fun onSuccess(subscription: UserSubscriptionItem?) {
            if (EdDataConstant.enableFlag)
                Timber.d("RenewUserSubscriptionSubscriber onSuccess ==>>")

            view?.showSubscriptionItem(subscription)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("RenewUserSubscriptionSubscriber onError ==>> %s",e.message)

            view?.showUpdateError(e.message)

        }

    }

    /**
     * Pairs with fetchSubscription and forwards SubscriptionData, which may be null, or the error
     * message.
     */
    inner class GetSubscriptionSubscriber : SingleSubscriber<SubscriptionData>() {
        override fun onSuccess(subscription: SubscriptionData?) {
            if (EdDataConstant.enableFlag)
                Timber.d("GetSubscriptionSubscriber onSuccess ==>>")

            view?.showSubscriptionData(subscription)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetSubscriptionSubscriber onError ==>> %s",e.message)

            view?.showSubscriptionError(e.message)
        }

    }

}
