/*
 * Declares what a payment screen must offer: a separate callback for each error kind, loading and
 * empty states, navigation, and one callback per transaction stage, each taking a transaction that
 * may be null.
 */
package com.galvatro.feature.payment.view

import android.content.Context
import com.galvatro.domain.model.PaymentNewTransaction

interface PaymentView {

    fun showPaymentError(errorMessage: String?)

    fun showValidationError(errorMessage: String?)

    fun showNetworkError(errorMessage: String?)

    fun showGatewayError(errorMessage: String?)

    fun showCardError(errorMessage: String?)

    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun navigateBack()

    fun showSkillLimit(skillLimit: Int)

    fun getContext(): Context?

    fun onTransactionCreated(paymentNewTransaction: PaymentNewTransaction?)

    fun onTransactionCompleted(paymentNewTransaction: PaymentNewTransaction?)

    fun onTransactionUpdated(paymentNewTransaction: PaymentNewTransaction?)

    fun onTransactionVerified(paymentNewTransaction: PaymentNewTransaction?)

    /**
     * Takes only a flag, so the screen learns whether payment was cancelled but gets no
     * transaction details.
     */
    fun onPaymentCancelled(isPaymentCancelled: Boolean)
}
