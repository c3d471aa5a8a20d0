/*
 * Posts a skills passport credential off the caller's thread and delivers the saved credential on
 * the post-execution thread. execute subscribes the repository Single on a scheduler built from
 * the ThreadExecutor, observes on the PostExecutionThread's scheduler, and adds each subscription
 * to one composite. unsubscribe, also reached through the base class's onDestroy, clears that
 * composite and so cancels every pending post.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that adds a skills passport credential and hands the emitted model to a
 * SingleSubscriber.
 */
public class PostSkillsPassportCredentialUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository skillsPassportRepository;

    private Subscription subscription = Subscriptions.empty();
    /**
     * Keeps the subscription of every execute call, so several posts can be in flight and all are
     * cancelled together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PostSkillsPassportCredentialUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        // The base class keeps its executor and thread private, so this class holds its own
        // references for execute.
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.skillsPassportRepository = skillsPassportRepository;
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe, leaves the composite usable, so execute still works after the
        // use case is unsubscribed.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * The model goes to the repository unchanged, and the emitted value is the saved credential.
     */
    public Single<PostSkillsPassportCredentialDataModel> postCredential(PostSkillsPassportCredentialDataModel model) {
        return skillsPassportRepository.postCredentialData(model);
    }

    public void execute(SingleSubscriber singleSubscriber, PostSkillsPassportCredentialDataModel model) {
        this.subscription = this.postCredential(model).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
