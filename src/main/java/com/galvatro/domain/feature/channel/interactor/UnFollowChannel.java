/*
 * Unfollows a channel for a user by calling the repository's unfollowChannel. The resulting Single
 * of ResponseResult is returned as is, or subscribed for the caller with work on the injected
 * executor and delivery on the post-execution scheduler. Every subscription goes into one
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UnFollowChannel extends UseCase {

  private final ChannelRepository channelRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public UnFollowChannel(ChannelRepository channelRepository,
                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.channelRepository = channelRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * These fields are declared after the constructor, but instance initializers run right after
   * super() and before the constructor body, so both are set before any method can use them.
   */
  private Subscription lastSubscription = Subscriptions.empty();
  /**
   * Collects every unfollow subscription so that unsubscribe cancels those still pending together.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();


  @Override public void unsubscribe() {
    if (subscriptions != null) {
      // clear() rather than unsubscribe() keeps the composite reusable for later unfollow calls.
      subscriptions.clear();
    }

  }

  @Override public Observable buildUseCaseObservable() {
    return null;
  }

  public Single<ResponseResult> unfollow(int channelId, int userId) {
    // channelId comes before userId; both are int, so a swapped call still compiles.
    return channelRepository.unfollowChannel(channelId, userId);
  }

  public void subscribeUnfollow(SingleSubscriber singleSubscriber, int channelId, int userId) {
    // Builds the Single on the caller's thread, subscribes on the executor and observes on the
    // post-execution scheduler; only the newest subscription stays in lastSubscription.
    lastSubscription = this.unfollow(channelId, userId)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    subscriptions.add(lastSubscription);
  }
}
