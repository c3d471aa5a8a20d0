/*
 * Fetches the current WalletBalance from UserRepository.fetchWalletBalance as a typed Single.
 * subscribeWalletBalance subscribes it on a ThreadExecutor-backed scheduler and delivers the
 * result on the PostExecutionThread scheduler. It keeps the Subscription in a
 * CompositeSubscription so unsubscribe can cancel every pending fetch at once.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.WalletBalance;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WalletBalanceUseCase extends UseCase {
  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private Subscription currentSubscription = Subscriptions.empty();

  /**
   * Shared by every subscribeWalletBalance call; clear() in unsubscribe cancels the members yet
   * leaves the composite open, so a later subscribe still registers instead of being cancelled at
   * once.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public WalletBalanceUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  @Override public Observable buildUseCaseObservable() {
    return null;
  }

  @Override public void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  public Single<WalletBalance> fetchWalletBalance(boolean isNetworkCall) {
    return userRepository.fetchWalletBalance();
  }

  public void subscribeWalletBalance(SingleSubscriber subscriber, boolean isNetworkCall) {
    // The returned Subscription replaces currentSubscription, so earlier fetches are tracked only
    // by the composite.
    this.currentSubscription =
        fetchWalletBalance(isNetworkCall).subscribeOn(Schedulers.from(threadExecutor)).observeOn(
            postExecutionThread.getScheduler()).subscribe(subscriber);
    subscriptions.add(currentSubscription);
  }
}
