/*
 * Fetches a page of channels from the repository's getWritableChannels and passes the result to a
 * caller's SingleSubscriber. getWritableChannels returns the repository's Single unchanged.
 * subscribeWritableChannels runs the subscription on the injected executor, delivers the outcome
 * on the post-execution scheduler and records the subscription, so one unsubscribe call cancels
 * every request still pending on this instance.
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

public class GetWritableChannelUseCase extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ChannelRepository channelRepository;
  private final ThreadExecutor threadExecutor;
  /**
   * Holds only the most recent subscription; each subscribe call overwrites it, while the
   * composite keeps them all.
   */
  private Subscription lastSubscription = Subscriptions.empty();
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject
  public GetWritableChannelUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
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
      // clear() cancels and removes every pending subscription but leaves the composite open,
      // unlike unsubscribe(), so later subscribe calls still register and can still be cancelled.
      subscriptions.clear();
    }

  }
  public Single getWritableChannels(int limit,
                                              int offset) {
    // No scheduler is applied here, so a caller that subscribes directly runs the work on its own
    // thread.
    return this.channelRepository.getWritableChannels(limit, offset);
  }

  /**
   * limit and offset are passed straight to the repository. No bounds are checked here.
   */
  public void subscribeWritableChannels(SingleSubscriber singleSubscriber, int limit, int offset) {
    // The repository method runs on the caller's thread to build the Single; only the subscription
    // and the work it starts move to the executor, and success or error arrives on the
    // post-execution scheduler.
    lastSubscription = this.getWritableChannels(limit, offset)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    subscriptions.add(lastSubscription);
  }

}
