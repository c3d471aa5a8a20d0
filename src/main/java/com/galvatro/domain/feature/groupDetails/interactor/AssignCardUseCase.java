/*
 * Asks the repository to assign a card using one AssignCardParameter and passes the outcome to the
 * caller's subscriber. Two entry points share the request. One subscribes on a scheduler built
 * from the thread executor and observes on the post-execution thread. The other subscribes
 * directly on the calling thread. Both add their subscription to the shared composite, which
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AssignCardParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AssignCardUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public AssignCardUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }


    /**
     * Returns a raw Single, so the type the repository emits is not checked against the subscriber
     * at compile time.
     */
    public Single createAssignCardRequest(AssignCardParameter assignCardParameter) {
        return groupListRepository.assignCard(assignCardParameter);
    }

    public void subscribeAssignCard(SingleSubscriber resultSingleSubscriber, AssignCardParameter assignCardParameter){
        this.subscription = createAssignCardRequest(assignCardParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
    public void subscribeAssignCardOnCurrentThread(SingleSubscriber resultSingleSubscriber, AssignCardParameter assignCardParameter){
        // Without subscribeOn or observeOn, the repository's Single is subscribed on the current
        // thread. The subscriber is then called on whatever thread that Single emits on, which can
        // happen before this method returns.
        this.subscription = createAssignCardRequest(assignCardParameter)
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
