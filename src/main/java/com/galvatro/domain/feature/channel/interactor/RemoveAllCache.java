/*
 * Asks ChannelRepository to clear its cache, through a Single of Boolean. clearAllCache returns
 * that Single unscheduled. subscribeClearAllCache subscribes the caller's subscriber with work on
 * the injected executor and delivery on the post-execution scheduler. It keeps each subscription
 * in a composite that unsubscribe empties in one step.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RemoveAllCache extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ChannelRepository channelRepository;
  private final ThreadExecutor threadExecutor;
  /**
   * Holds only the latest clear request; earlier ones remain reachable only through the composite.
   */
  private Subscription lastSubscription = Subscriptions.empty();
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject
  public RemoveAllCache(ChannelRepository channelRepository,
                        ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.channelRepository = channelRepository;
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }


  @Override public void unsubscribe() {
    if (subscriptions != null) {
      // clear() keeps the composite usable, so a clear requested after unsubscribe is still
      // tracked.
      subscriptions.clear();
    }

  }
  public Single clearAllCache() {
    // The repository declares Single<Boolean>, but the raw return type here hands subscribers an
    // untyped value.
    return this.channelRepository.clearCache();
  }

  public void subscribeClearAllCache(SingleSubscriber singleSubscriber) {
    // clearCache() is invoked on the caller's thread; the Single it returns is then subscribed on
    // the executor and observed on the post-execution scheduler.
    lastSubscription = this.clearAllCache()
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    subscriptions.add(lastSubscription);
  }

}
