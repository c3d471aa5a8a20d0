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

/**
 * Fetches one page of filter data for an entity through the repository.
 */
public class ClcsFilterDataUseCase extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every executeFilterData call. The earlier runs stay reachable only through
     * compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public ClcsFilterDataUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * call when stop activity or fragment
     */
    @Override
    public void unsubscribe() {
        // Covers every run started by executeFilterData.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * limit and offset go to the repository unchanged, with no range check here.
     */
    public Single createFilterDataSingle(int entityId, String entityType, int limit, int offset) {
        return userRepository.fetchClcsData(entityId, entityType, limit, offset);
    }

    public void executeFilterData(SingleSubscriber singleSubscriber, int entityId, String entityType, int limit, int offset) {
        // subscribeOn gets a scheduler built from threadExecutor and observeOn gets the post-execution scheduler
        // before the subscriber is attached.
        subscription = createFilterDataSingle(entityId, entityType, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this, unsubscribe() would not reach the run.
        compositeSubscription.add(subscription);
    }
}
