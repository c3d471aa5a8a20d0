/*
 * Fetches a filtered page of records as a Single from UserRepository.fetchFilteredInsights,
 * narrowed by a list of assignment status filter ids and a list of card types. execute()
 * subscribes that Single on a scheduler wrapping the ThreadExecutor and observes it on the
 * PostExecutionThread's scheduler. The repository work therefore runs off the caller's thread, and
 * the SingleSubscriber receives the result on the post-execution thread. Each request started is
 * added to a CompositeSubscription, and unsubscribe() cancels all of them at once.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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

public class GetDismissedAssignmentList extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on each execute call, so only the newest request can be reached through it.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetDismissedAssignmentList(UserRepository userRepository, ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels pending requests but lets the composite keep accepting new ones, so
            // the instance stays reusable after unsubscribe().
            subscriptions.clear();
        }
    }


    /**
     * assignmentStatusFilterIds and cardTypes are both ArrayList<String>, and limit and offset are
     * both int; swapping either pair still compiles, so keep the order of fetchFilteredInsights.
     */
    public Single getDismissedAssignments(ArrayList<String> assignmentStatusFilterIds, int limit, int offset, ArrayList<String> cardTypes) {
        return userRepository.fetchFilteredInsights(assignmentStatusFilterIds, limit, offset, cardTypes);

    }

    public void execute(SingleSubscriber singleSubscriber, ArrayList<String> assignmentStatusFilterIds, int limit, int offset, ArrayList<String> cardTypes) {
        // Forwards the filter list, limit, offset and card types unchanged to
        // getDismissedAssignments.
        subscription = getDismissedAssignments(assignmentStatusFilterIds, limit, offset, cardTypes)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Registering the request here is what lets unsubscribe() cancel it later.
        subscriptions.add(subscription);
    }

}
