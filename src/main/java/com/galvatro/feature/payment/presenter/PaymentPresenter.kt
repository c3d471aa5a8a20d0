/*
 * Presenter that starts each payment step on the payment use case and routes its single result to
 * the attached PaymentView, using a dedicated subscriber per step. Each subscriber maps success to
 * one view callback and failure to one error callback that carries only the message. When no view
 * is attached, results are dropped, and nothing here enforces an order between steps.
 */
package com.galvatro.feature.payment.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase
import com.galvatro.domain.model.PaymentNewTransaction
import com.galvatro.feature.payment.view.PaymentView
import javax.inject.Inject
import rx.SingleSubscriber

@PerActivity
class PaymentPresenter @Inject
constructor(mPaymentUseCase: PaymentUseCase?) {

    private val paymentUseCase: PaymentUseCase? = mPaymentUseCase
    private var view: PaymentView? = null

    // Result of initiatePayment: the created transaction or a payment error.
    inner class InitiatePaymentSubscriber : SingleSubscriber<PaymentNewTransaction>() {
        override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
            view?.onTransactionCreated(paymentNewTransaction)
        }

        /**
         * A null error is ignored silently, and the view gets no callback.
         */
        override fun onError(error: Throwable?) {
            if (error != null) {
                view?.showPaymentError(error.message)
            }
        }
    }

    // Result of initiateWalletPayment, which goes through submitPaymentAsync; success reports the
    // transaction as verified and failure as a network error.
    inner class InitiateWalletPaymentSubscriber : SingleSubscriber<PaymentNewTransaction>() {
        override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
            view?.onTransactionVerified(paymentNewTransaction)
        }

        override fun onError(error: Throwable?) {
            if (error != null) {
                view?.showNetworkError(error.message)
            }
        }
    }

    fun initiateWalletPayment(orderableId: String?, orderableType: String?, priceId: String?) {
        paymentUseCase?.submitPaymentAsync(InitiateWalletPaymentSubscriber(), orderableId, orderableType, priceId)
    }

    fun initiatePayment(orderableId: String?, orderableType: String?, priceId: String?) {
        paymentUseCase?.initiatePaymentAsync(InitiatePaymentSubscriber(), orderableId, orderableType, priceId)
    }

    // Result of completeWalletPayment (fetchTransactionAsync by token); failure is shown as a
    // validation error.
    inner class CompleteWalletPaymentSubscriber : SingleSubscriber<PaymentNewTransaction>() {
        override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
            view?.onTransactionUpdated(paymentNewTransaction)
        }

        override fun onError(error: Throwable?) {
            if (error != null) {
                view?.showValidationError(error.message)
            }
        }
    }

    // Result of completePayment (createTransactionAsync with nonce, token and gateway); failure is
    // shown as a card error.
    inner class CompletePaymentSubscriber : SingleSubscriber<PaymentNewTransaction>() {
        override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
            view?.onTransactionCompleted(paymentNewTransaction)
        }

        override fun onError(error: Throwable?) {
            if (error != null) {
                view?.showCardError(error.message)
            }
        }
    }

    fun completeWalletPayment(token: String?) {
        paymentUseCase?.fetchTransactionAsync(CompleteWalletPaymentSubscriber(), token)
    }

    // The nonce, token and gateway are forwarded unchecked, and any of them may be null.
    fun completePayment(paymentMethodNonce: String?, token: String?, gateway: String?) {
        paymentUseCase?.createTransactionAsync(CompletePaymentSubscriber(), paymentMethodNonce, token, gateway)
    }

    // Result of cancelPayment, which runs verifyPaymentAsync on the token.
    inner class CancelPaymentSubscriber : SingleSubscriber<Boolean>() {
        override fun onSuccess(isPaymentCancelled: Boolean?) {
            // The Boolean must be non-null; a null value throws NullPointerException inside
            // onSuccess.
            view?.onPaymentCancelled(isPaymentCancelled!!)
        }

        override fun onError(error: Throwable?) {
            if (error != null) {
                view?.showGatewayError(error.message)
            }
        }
    }


    fun cancelPayment(token: String?) {
        paymentUseCase?.verifyPaymentAsync(CancelPaymentSubscriber(), token)
    }

    // Must be called before any payment method, since the subscribers look up the view only when
    // their results arrive.
    fun setView(view: PaymentView) {
        this.view = view
    }

    // Empty lifecycle hooks: requests already running are neither cancelled nor resumed.
    fun resume() {

    }

    fun pause() {

    }

    fun destroy() {

    }
}
