/*
 * Shares a card with any mix of groups, teams and individual users, along with a message and two
 * flags, by forwarding every argument to the repository's shareCardToGroup. executeShareToGroup
 * runs that Single on a scheduler wrapping the injected executor and hands the result to the
 * subscriber on the post-execution scheduler. Each subscription is stored in a composite, so
 * unsubscribe cancels all outstanding shares together. The three id lists are passed separately
 * and unchanged, leaving it to the repository to decide how they combine.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ShareToGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * unsubscribe() clears this composite rather than unsubscribing it, so new shares can still be
     * started after earlier ones are cancelled.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public ShareToGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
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
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Returns a raw Single although the repository yields Single<Card>, so subscribers must cast
     * the emitted value. cardId is a String here, unlike the Integer ids in the lists.
     */
    public Single shareToGroup(String cardId, List<Integer> groupIds, List<Integer> teamIds, List<Integer> userIds,
                               String message, boolean isUnassign, boolean includeChildTeams) {
        return groupListRepository.shareCardToGroup(cardId, groupIds, teamIds, userIds, message, isUnassign, includeChildTeams);
    }

    /**
     * No argument is validated here, so empty id lists or a null message reach the repository as
     * given. Each call starts an independent request, which means calling twice for the same card
     * issues two shares.
     */
    public void executeShareToGroup(SingleSubscriber SingleSubscriber, String cardId, List<Integer> groupIds,
                                    List<Integer> teamIds, List<Integer> userIds,
                                    String message, boolean isUnassign, boolean includeChildTeams) {
        subscription = shareToGroup(cardId, groupIds, teamIds, userIds, message, isUnassign, includeChildTeams).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        subscriptions.add(subscription);
    }
}
