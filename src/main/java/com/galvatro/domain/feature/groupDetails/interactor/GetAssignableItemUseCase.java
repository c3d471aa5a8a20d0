/*
 * Searches the teams and individuals a card can be assigned to and sends the result to a caller's
 * subscriber. The subscribe method builds the search Single, runs its subscription on a scheduler
 * made from the thread executor, and observes it on the post-execution thread's scheduler. It
 * keeps the subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Fetches the teams and individuals a card can be assigned to, narrowed by query and search type.
 */
public class GetAssignableItemUseCase extends UseCase {
    /**
     * Starts as an empty subscription and is replaced on each subscribe call; cancelling goes
     * through the composite instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetAssignableItemUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.compositeSubscription = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // Clearing cancels any search still in flight, so a subscriber from an earlier query gets
        // no late result after unsubscribe; the composite stays usable.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * All five arguments reach the repository unchanged and in the same order; offset is not
     * bounded or checked here.
     */
    public Single createAssignableItemRequest(String cardId, String query, int limit, int offset ,String type) {
        return groupListRepository.searchTeamsAndIndividualsByName(cardId,query,limit,offset,type);
    }

    /**
     * cardId, query and type are all Strings, so passing them in the wrong position still
     * compiles; this method forwards them to createAssignableItemRequest in declared order.
     */
    public void subscribeAssignableItems(SingleSubscriber resultSingleSubscriber, String cardId, String query, int limit, int offset ,String type){
         this.subscription = createAssignableItemRequest(cardId,query,limit,offset,type)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
