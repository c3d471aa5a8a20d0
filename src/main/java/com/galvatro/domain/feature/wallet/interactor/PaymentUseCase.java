/*
 * Runs wallet payment operations (verifying an amount, then creating, fetching, initiating and
 * submitting a transaction) by passing each call's arguments unchanged to a WalletRepository and
 * subscribing to the Single it returns. Each public *Async method subscribes the work on the
 * injected ThreadExecutor and delivers the single result or error to the caller's SingleSubscriber
 * on the PostExecutionThread's scheduler. The private helpers only wrap the repository calls, so
 * the repository decides what each Single emits. No call here depends on another, so the caller
 * chooses the order of payment steps.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PaymentNewTransaction;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class PaymentUseCase extends UseCase {

    /**
     * Kept as well as passed to super so each *Async method can wrap it with Schedulers.from for
     * its own subscribeOn.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final WalletRepository walletRepository;
    /**
     * Holds the Subscription of the most recently started call; each *Async method replaces it,
     * and it starts as an empty Subscription so it is non-null before the first call.
     */
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public PaymentUseCase(WalletRepository walletRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.walletRepository = walletRepository;
    }

    private Single<Boolean> verifyPayment(String amount) {
        return walletRepository.isPaymentVerified(amount);
    }

    private Single<PaymentNewTransaction> createTransaction(String postback, String rechargeInfoId, String userMobileNo) {
        return walletRepository.createTransaction(postback, rechargeInfoId, userMobileNo);
    }

    private Single<PaymentNewTransaction> fetchTransaction(String amount) {
        return walletRepository.fetchTransaction(amount);
    }

    private Single<PaymentNewTransaction> initiatePayment(String orderId, String paymentProviderId, String amount) {
        return walletRepository.initiatePayment(orderId, paymentProviderId, amount);
    }

    private Single<PaymentNewTransaction> submitPayment(String orderId, String trxId, String userMobileNo) {
        return walletRepository.submitPayment(orderId, trxId, userMobileNo);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public void verifyPaymentAsync(SingleSubscriber useCaseSubscriber, String amount) {
        // subscribeOn sets where the repository's Single is subscribed, and observeOn moves the
        // onSuccess or onError callback to the post-execution scheduler, so the subscriber's
        // callbacks run there rather than on an executor thread.
        subscription = verifyPayment(amount)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    public void createTransactionAsync(SingleSubscriber useCaseSubscriber, String postback, String rechargeInfoId, String userMobileNo) {
        subscription = createTransaction(postback, rechargeInfoId, userMobileNo)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    public void fetchTransactionAsync(SingleSubscriber useCaseSubscriber, String orderId) {
        // The orderId argument goes into the helper's parameter named amount and from there to the
        // repository's fetchTransaction, whose parameter is named orderId.
        subscription = fetchTransaction(orderId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    public void initiatePaymentAsync(SingleSubscriber useCaseSubscriber, String orderId, String paymentProviderId, String amount) {
        subscription = initiatePayment(orderId, paymentProviderId, amount)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    public void submitPaymentAsync(SingleSubscriber useCaseSubscriber, String orderId, String trxId, String userMobileNo) {
        subscription = submitPayment(orderId, trxId, userMobileNo)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

}
