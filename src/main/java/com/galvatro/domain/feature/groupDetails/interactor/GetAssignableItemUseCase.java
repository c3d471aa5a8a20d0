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
 * Fetches assignable items, narrowed by type, name, version, a result limit and an order string.
 */
public class GetAssignableItemUseCase extends UseCase {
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
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * All five arguments reach the repository unchanged and in the same order; limit is not
     * bounded or checked here.
     */
    public Single createAssignableItemRequest(String type, String name, int version, int limit ,String order) {
        return groupListRepository.searchTeamsAndIndividualsByName(type,name,version,limit,order);
    }

    /**
     * Applies the executor's scheduler and then the post-execution scheduler. The field keeps only
     * the latest subscription, while the composite receives each one.
     */
    public void subscribeAssignableItems(SingleSubscriber resultSingleSubscriber, String type, String name, int version, int limit ,String order){
         this.subscription = createAssignableItemRequest(type,name,version,limit,order)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
