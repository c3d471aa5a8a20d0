/*
 * Loads wallet data (a paged transaction summary, the wallet balance and the list of recharges)
 * from a WalletRepository, each as one Single delivered to the caller's SingleSubscriber. Each
 * load method subscribes on the injected ThreadExecutor, observes on the PostExecutionThread's
 * scheduler, and adds the resulting Subscription to a shared CompositeSubscription. Calling
 * unsubscribe cancels every load still tracked there at once, and later loads can still be started
 * and tracked.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WalletUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final WalletRepository walletRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every load's Subscription so unsubscribe can cancel all pending loads, not only the
     * latest one held in subscription.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public WalletUseCase(WalletRepository walletRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.walletRepository = walletRepository;
    }

    private Single<PaymentTransactionSummary> fetchTransactionSummary(int pageNum, int pageLimit) {
        return walletRepository.getTransactionSummary(pageNum, pageLimit);
    }

    private Single<WalletBalance> fetchWalletBalance() {
        return walletRepository.getWalletBalance();
    }

    private Single<ArrayList<Recharge>> fetchRecharges() {
        return walletRepository.getRecharges();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) {
            // clear() unsubscribes and removes the tracked Subscriptions but leaves the composite
            // open; calling unsubscribe() on the composite instead would make each later add be
            // unsubscribed at once, stopping further loads from this instance.
            this.subscriptions.clear();
        }
    }

    /**
     * pageNum and pageLimit pass straight to the repository, so no range check happens here.
     */
    public void loadTransactionSummary(SingleSubscriber useCaseSubscriber, int pageNum, int pageLimit) {
        subscription = fetchTransactionSummary(pageNum, pageLimit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);

        // A finished load's Subscription stays in the composite until unsubscribe clears it.
        subscriptions.add(subscription);

    }

    public void loadWalletBalance(SingleSubscriber useCaseSubscriber) {
        subscription = fetchWalletBalance()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);

        subscriptions.add(subscription);

    }

    public void loadRecharges(SingleSubscriber useCaseSubscriber) {
        subscription = fetchRecharges()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);

        subscriptions.add(subscription);
    }


}
