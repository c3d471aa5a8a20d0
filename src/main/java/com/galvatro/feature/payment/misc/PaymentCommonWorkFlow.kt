/*
 * Thin facade that forwards wallet-balance and payment requests to the wallet and payment use
 * cases. Each caller's subscriber is passed through unchanged, so results go straight back to the
 * caller. Both use cases are filled by field injection from the application component while an
 * instance is being constructed, so they are set before any forwarding call can run.
 */
package com.galvatro.feature.payment.misc

import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase
import javax.inject.Inject
import javax.inject.Singleton
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Provides Payment Related Common WorkFlow Object
 */

@Singleton
class PaymentCommonWorkFlow {

    @Inject
    lateinit var mPaymentUseCase: PaymentUseCase

    @Inject
    lateinit var mWalletUseCase: WalletUseCase

    /**
     * If injection throws, the error is logged only when EdDataConstant.enableFlag is set. The
     * lateinit fields then stay unset, so any later forwarding call throws
     * UninitializedPropertyAccessException.
     */
    init {
        try {
            GalvaTroApplication.getApplicationComponent().inject(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in PaymentCommonWorkFlow")
        }
    }

    fun loadWalletBalance(singleSubscriber: SingleSubscriber<*>?) {
        mWalletUseCase.loadWalletBalance(singleSubscriber)
    }

    /**
     * Returns Unit; the payment outcome arrives only through the subscriber.
     */
    fun submitPaymentAsync(singleSubscriber: SingleSubscriber<*>?, orderableId: String?, orderableType: String?, priceId: String?) {
        return mPaymentUseCase.submitPaymentAsync(singleSubscriber, orderableId, orderableType, priceId)
    }

    /**
     * Same pass-through pattern as submitPaymentAsync, keyed by the token instead of order
     * details.
     */
    fun verifyPaymentAsync(singleSubscriber: SingleSubscriber<*>?, token: String?) {
        return mPaymentUseCase.verifyPaymentAsync(singleSubscriber, token)
    }

    fun fetchTransactionAsync(singleSubscriber: SingleSubscriber<*>?, token: String?) {
        return mPaymentUseCase.fetchTransactionAsync(singleSubscriber, token)
    }
}
