/*
 * Fetches the pathways that can be added to a card. The repository call runs on a scheduler built
 * from the thread executor, and the result is delivered on the post-execution scheduler. execute()
 * builds the Single through getAddablePathways(), subscribes the caller's SingleSubscriber to it
 * and records the subscription in a composite. unsubscribe() can then cancel every request started
 * this way in one call.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAddablePathwayListUseCase extends UseCase {
  private final PathwayRepository pathwayRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * Holds only the latest subscription from execute(). Earlier subscriptions can still be
   * cancelled through compositeSubscription.
   */
  private Subscription subscription = Subscriptions.empty();
  /**
   * clear() unsubscribes the members but leaves the composite usable, so execute() can still add
   * requests after unsubscribe().
   */
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  @Inject public GetAddablePathwayListUseCase(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.pathwayRepository = pathwayRepository;
  }

  @Override public Observable buildUseCaseObservable() {
    return null;
  }

  @Override public void unsubscribe() {
    if (compositeSubscription != null) {
      compositeSubscription.clear();
    }
  }

  /**
   * Returns the repository Single without any scheduling. A caller that subscribes to it directly
   * runs it on the subscribing thread, and unsubscribe() does not track it.
   */
  public Single getAddablePathways(String cardId, int limit, int offset, String sort, String sortOrder,
                                   boolean newResponse, String query) {
    return pathwayRepository
            .getAddablePathways(cardId, limit, offset, sort, sortOrder, newResponse, query);
  }

  @SuppressWarnings("unchecked")
  public void execute(SingleSubscriber useCaseSubscriber, String cardId, int limit, int offset, String sort, String sortOrder,
               boolean newResponse, String query) {
    // subscribeOn moves the repository work onto the executor, and observeOn moves the
    // subscriber's callbacks to the post-execution scheduler. The order of these two calls does
    // not matter for a Single.
    subscription = getAddablePathways(cardId, limit, offset, sort, sortOrder, newResponse, query)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber);
    // Adding the subscription to the composite is what lets unsubscribe() cancel this request. Two
    // execute() calls leave both requests running and both cancellable.
    compositeSubscription.add(subscription);
  }
}
