/*
 * Runs the user's assignment queries against LearningQueueRepository and delivers each result to a
 * caller-supplied SingleSubscriber. A build method only forwards its arguments to the repository.
 * The matching execute method subscribes on a scheduler wrapping the ThreadExecutor, observes on
 * the PostExecutionThread scheduler, and records the Subscription in a shared
 * CompositeSubscription. Clearing that composite in unsubscribe cancels every request still
 * pending, and the use case can still accept new executions afterwards.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUserAssignmentList extends UseCase {
    /**
     * Holds only the latest Subscription from either execute method; each call overwrites it, so
     * cancelling everything relies on subscriptions rather than this field.
     */
    private Subscription subscription = Subscriptions.empty();
    private final LearningQueueRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects every Subscription started here so unsubscribe can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserAssignmentList(LearningQueueRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }


    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if(subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Builds the request for the user's assignments with the given filters.
     *
     * @param states assignment states
     * @return single of the assignment collection
     */
    public Single buildUserAssignments(int uid, ArrayList<String> states, int limit, int offset, boolean pullToRefresh, String tabName, String subTabName,boolean isFilterByLanguage) {
        // Returned with no schedulers applied; executeUserAssignments adds the worker and result
        // schedulers before subscribing.
        return repository.getUserAssignments(uid,states, limit, offset, pullToRefresh, tabName, subTabName,isFilterByLanguage);
    }

    public Single buildAssignmentsByTags(ArrayList<String> states, int limit, int offset, boolean isFetchFromDB) {
        return repository.getAssignmentsByTags(states, limit, offset, isFetchFromDB);
    }

    /**
     * Starts the assignment request: the work runs on the ThreadExecutor, and SingleSubscriber
     * receives onSuccess or onError on the post-execution scheduler.
     */
    public void executeUserAssignments(SingleSubscriber SingleSubscriber, int uid,ArrayList<String> states, int limit, int offset, boolean pullToRefresh, String tabName, String subTabName,boolean isFilterByLanguage) {
        this.subscription = buildUserAssignments(uid,states, limit, offset, pullToRefresh, tabName, subTabName,isFilterByLanguage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Registering the Subscription here is what lets unsubscribe cancel this request if the
        // caller goes away before it completes.
        subscriptions.add(subscription);
    }

    /**
     * Same flow as executeUserAssignments, but limited to states and paging.
     */
    public void executeAssignmentsByTags(SingleSubscriber SingleSubscriber, ArrayList<String> states, int limit, int offset, boolean isFetchFromDB) {
        // isFetchFromDB is passed through unchanged; how it picks a source is decided by the
        // repository.
        this.subscription = buildAssignmentsByTags(states, limit, offset, isFetchFromDB)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        subscriptions.add(subscription);
    }


}
