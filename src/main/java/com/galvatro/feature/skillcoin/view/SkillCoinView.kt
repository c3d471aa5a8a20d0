/*
 * Contract the skill coin screen implements so the presenter can push wallet balance, recharge
 * list and transaction summary results, or their error messages, back to the UI.
 */
package com.galvatro.feature.skillcoin.view

import android.content.Context

import com.galvatro.domain.model.PaymentTransactionSummary
import com.galvatro.domain.model.Recharge
import com.galvatro.domain.model.WalletBalance

interface SkillCoinView {

    fun showMessage(message: String)

    fun getContext(): Context?

    fun showLoading()

    fun hideLoading()

    fun navigateBack()

    fun showEmptyState()

    fun showSkillLimit(skillLimit: Int)

    fun hideEmptyState()

    fun showWalletBalance(walletBalance: WalletBalance?)

    fun showWalletBalanceError(errorMessage: String?)

    fun showRechargeList(rechargeList: List<Recharge>?)

    fun showRechargeListError(errorMessage: String?)

    /**
     * Receives back the flag given to loadPaymentTransactionSummary, which lets the view tell a
     * post-transaction refresh from an ordinary load.
     */
    fun showPaymentTransactionSummary(paymentTransactionSummary: PaymentTransactionSummary?,
                                      isAfterTransactionCompletionRequest: Boolean)

    fun showPaymentTransactionSummaryError(errorMessage: String?,
                                           isAfterTransactionCompletionRequest: Boolean)

}
