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

/**
 * Fetches leaderboard entries via fetchLeaderBoard and keeps each call's subscription in one
 * composite, so unsubscribe() reaches all of them.
 */
public class GetLeaderBoardUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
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
            subscriptions.clear();
        }
    }


    /**
     * Five String, three int and two boolean parameters sit side by side, so a misplaced argument
     * still compiles. Every value, i included, passes unchanged in fetchLeaderBoard's order.
     */
    public Single getLeaderBoard(String teamId, String metrics, String dateRange, ArrayList<String> includes, boolean active, String groupName,
                                 int i, int limit, int team_type, boolean includeSelf, String sort) {
        return userRepository.fetchLeaderBoard(teamId, metrics, dateRange, includes, active, groupName, i, limit, team_type, includeSelf, sort);

    }

    public void execute(SingleSubscriber singleSubscriber, String teamId, String metrics, String dateRange, ArrayList<String> includes, boolean active, String groupName,
                        int i, int limit, int team_type, boolean includeSelf, String sort) {
        // This field is overwritten per call and holds only the latest subscription; the composite
        // keeps every call's.
        subscription = getLeaderBoard(teamId, metrics, dateRange, includes, active, groupName, i, limit, team_type, includeSelf, sort)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        subscriptions.add(subscription);
    }

}
