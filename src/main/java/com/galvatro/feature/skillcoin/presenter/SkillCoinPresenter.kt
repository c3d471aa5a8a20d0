/*
 * Fetches the wallet balance, the recharge list and the payment transaction summary through
 * WalletUseCase, and passes each result or error message to the attached SkillCoinView. Each
 * request gets its own inner SingleSubscriber. That subscriber reads the presenter's view field
 * only when the result arrives, so attachView must run before responses come back or they are
 * dropped. cancelRequests unsubscribes the use case's pending work.
 */
package com.galvatro.feature.skillcoin.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase
import com.galvatro.domain.model.PaymentTransactionSummary
import com.galvatro.domain.model.Recharge
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.skillcoin.view.SkillCoinView

import javax.inject.Inject

import rx.SingleSubscriber

@PerActivity
class SkillCoinPresenter @Inject constructor(private val walletUseCase: WalletUseCase?) {

    /**
     * Null until attachView runs; every subscriber null-checks it, so results that arrive without
     * a view are silently ignored.
     */
    private var view: SkillCoinView? = null

    fun cancelRequests() {
        walletUseCase?.unsubscribe()
    }

    /**
     * Get payment transaction summary
     *
     * @param isAfterTransactionCompletionRequest Passed back to the view together with the result
     */
    fun loadPaymentTransactionSummary(limit: Int, offset: Int,
                                      isAfterTransactionCompletionRequest: Boolean) {
        // The flag is stored in the subscriber, so each response reports the flag of the request
        // that produced it, even when several summary loads overlap.
        walletUseCase?.loadTransactionSummary(
                GetPaymentTransactionSummarySubscriber(isAfterTransactionCompletionRequest),
                limit,
                offset)
    }

    fun loadWalletBalance() {
        walletUseCase?.loadWalletBalance(GetWalletBalanceSubscriber())
    }

    fun loadWalletRechargeList() {
        walletUseCase?.loadRecharges(
                GetWalletRechargeListSubscriber())
    }

    fun attachView(view: SkillCoinView) {
        this.view = view
    }

    fun start() {
    }

    fun stop() {
    }

    inner class GetWalletBalanceSubscriber : SingleSubscriber<WalletBalance>() {

        override fun onSuccess(walletBalance: WalletBalance?) {
            view?.showWalletBalance(walletBalance)
        }

        override fun onError(e: Throwable?) {
            // A null Throwable produces no callback, while a Throwable with no message passes null
            // to the view.
            e?.let { view?.showWalletBalanceError(it.message) }
        }

    }

    inner class GetWalletRechargeListSubscriber : SingleSubscriber<ArrayList<Recharge>>() {

        override fun onSuccess(rechargeList: ArrayList<Recharge>?) {
            view?.showRechargeList(rechargeList)
        }

        override fun onError(e: Throwable?) {
            e?.let { view?.showRechargeListError(it.message) }
        }

    }

    inner class GetPaymentTransactionSummarySubscriber(
            private val isAfterTransactionCompletionRequest: Boolean) :
            SingleSubscriber<PaymentTransactionSummary>() {

        override fun onSuccess(paymentTransactionSummary: PaymentTransactionSummary?) {
            view?.showPaymentTransactionSummary(paymentTransactionSummary,
                    isAfterTransactionCompletionRequest)
        }

        override fun onError(e: Throwable?) {
            e?.let {
                view?.showPaymentTransactionSummaryError(it.message,
                        isAfterTransactionCompletionRequest)
            }
        }

    }

}
