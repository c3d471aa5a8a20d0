/*
 * Loads the ContinuousLearningCredits for a user id through UserRepository.fetchLearningCredits,
 * passing isRemoteCall straight through as the repository's isNetworkCall flag. subscribeClcData
 * subscribes that Single on a ThreadExecutor-backed scheduler and delivers the result on the
 * PostExecutionThread scheduler. It records the Subscription in a CompositeSubscription, which
 * unsubscribe clears to cancel every pending load.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UserClcDataUseCase extends UseCase {
  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private Subscription currentSubscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public UserClcDataUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  @Override public Observable buildUseCaseObservable() {
    return null;
  }

  /**
   * Uses clear() rather than unsubscribe() on the composite, so subscribeClcData still registers
   * new loads after this has been called.
   */
  @Override public void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * Returned as a raw Single, so the subscriber receives the value untyped even though the
   * repository declares ContinuousLearningCredits.
   */
  public Single fetchClcData(int userId, boolean isRemoteCall) {
    return userRepository.fetchLearningCredits(userId, isRemoteCall);
  }

  public void subscribeClcData(SingleSubscriber subscriber, int userId, boolean isRemoteCall) {
    this.currentSubscription =
        fetchClcData(userId, isRemoteCall).subscribeOn(Schedulers.from(threadExecutor)).observeOn(
            postExecutionThread.getScheduler()).subscribe(subscriber);
    subscriptions.add(currentSubscription);
  }
}
