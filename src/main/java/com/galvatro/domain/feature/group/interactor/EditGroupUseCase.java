/*
 * Saves changes to an existing group by sending its id and a PostTeam to the repository's
 * updateTeam. The request is subscribed on a scheduler wrapping the injected ThreadExecutor and
 * observed on the PostExecutionThread scheduler. There the subscriber receives the single result
 * or error. Each execute call's subscription is held in a shared CompositeSubscription that
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.group.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostTeam;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Saves the edits of a group.
 */
public class EditGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupRepository groupRepository;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public EditGroupUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, GroupRepository groupRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupRepository = groupRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Cancels every request this use case started.
     */
    @Override
    public void unsubscribe() {
        // Clearing instead of closing lets the same instance run further edits later.
        subscriptions.clear();
    }

    /**
     * groupId selects the group and postTeam carries its new values; both reach updateTeam
     * unchanged.
     */
    public void execute(SingleSubscriber subscriber, int groupId, PostTeam postTeam) {
        subscriptions.add(groupRepository.updateTeam(groupId, postTeam)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
