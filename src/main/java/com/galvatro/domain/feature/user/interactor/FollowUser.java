package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Sends a follow request between two user ids, with a screen type string, through the repository.
 */
public class FollowUser extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only the most recent execution is held. All executions go into compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public FollowUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // Reaches every run started by executeFollowUser, not just the last one.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * userId comes before uid here and in the repository call, so swapping them
     * changes who follows whom.
     */
    public Single<ResponseResult> createFollowUserSingle(int userId, int uid, String screenType) {
        return userRepository.postResult(userId, uid, screenType);
    }

    public void executeFollowUser(SingleSubscriber singleSubscriber, int userId, int uid, String screenType) {
        // A threadExecutor-based scheduler goes to subscribeOn and the post-execution scheduler to observeOn before
        // subscribing.
        subscription = createFollowUserSingle(userId, uid, screenType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // This registration is what makes the run reachable from unsubscribe().
        compositeSubscription.add(subscription);
    }
}
