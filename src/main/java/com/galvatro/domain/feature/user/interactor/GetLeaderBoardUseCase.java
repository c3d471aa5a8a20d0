/*
 * Fetches leaderboard data as a Single from UserRepository.fetchLeaderBoard, using a period, a
 * date range, group ids, ordering, paging, a uid, a pull-to-refresh flag and a version string.
 * execute() subscribes that Single on a scheduler wrapping the ThreadExecutor and observes it on
 * the PostExecutionThread's scheduler, so the repository work stays off the caller's thread. The
 * resulting Subscription is kept in a CompositeSubscription, and unsubscribe() clears it to cancel
 * every pending request while leaving the instance usable.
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

public class GetLeaderBoardUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only the newest request is held here, since each execute call assigns over it.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetLeaderBoardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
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
            // Cancels every leaderboard request still pending. Because clear() is used rather than
            // unsubscribe(), the composite can track new requests afterwards.
            subscriptions.clear();
        }
    }


    /**
     * Five String, three int and two boolean parameters sit side by side, so a misplaced argument
     * still compiles. Every value passes unchanged in fetchLeaderBoard's order.
     */
    public Single getLeaderBoard(String period, String fromDate, String toDate, ArrayList<String> groupIds, boolean showMyResult, String orderAttr,
                                 int limit, int offset, int uid, boolean pullToRefresh, String version) {
        return userRepository.fetchLeaderBoard(period, fromDate, toDate, groupIds, showMyResult, orderAttr, limit, offset, uid, pullToRefresh, version);

    }

    public void execute(SingleSubscriber singleSubscriber, String period, String fromDate, String toDate, ArrayList<String> groupIds, boolean showMyResult, String orderAttr,
                        int limit, int offset, int uid, boolean pullToRefresh, String version) {
        // Forwards all eleven values to getLeaderBoard in the order received, so the order of this
        // method's parameters must match that one too.
        subscription = getLeaderBoard(period, fromDate, toDate, groupIds, showMyResult, orderAttr, limit, offset, uid, pullToRefresh, version)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Adding the request here is what makes it cancellable through unsubscribe().
        subscriptions.add(subscription);
    }

}
