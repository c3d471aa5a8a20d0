/*
 * Fetches a page of badges from UserRepository as a Single. subscribeBadge reorders its arguments
 * into fetchBadge's order, and fetchBadge reorders them again for the repository. The result is
 * subscribed on a ThreadExecutor-backed scheduler and observed on the PostExecutionThread
 * scheduler. Every Subscription goes into a CompositeSubscription that unsubscribe clears, which
 * cancels all pending fetches while leaving the instance reusable.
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

public class UserBadgeUseCase extends UseCase {
  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * Overwritten by each subscribeBadge call, so it refers only to the latest fetch.
   */
  private Subscription currentSubscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public UserBadgeUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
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

  public Single fetchBadge(int userId, int uid, String badgeType, int limit, int offset,
      boolean pullToRefresh) {
    // The repository takes badgeType and pullToRefresh before limit and offset.
    return userRepository.fetchBadges(userId, uid, badgeType, pullToRefresh, limit, offset);
  }

  /**
   * Parameter order differs from fetchBadge, with badgeType last, so positional callers must follow
   * this order.
   */
  public void subscribeBadge(SingleSubscriber subscriber, int userId, int uid, int limit,
      int offset, boolean pullToRefresh, String badgeType) {
    // Example: subscribeBadge(s, 5, 9, 20, 40, true, "T") calls fetchBadge(5, 9, "T", 20, 40,
    // true), which in turn calls fetchBadges(5, 9, "T", true, 20, 40).
    this.currentSubscription =
        fetchBadge(userId, uid, badgeType, limit, offset, pullToRefresh).subscribeOn(
            Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    subscriptions.add(currentSubscription);
  }
}
