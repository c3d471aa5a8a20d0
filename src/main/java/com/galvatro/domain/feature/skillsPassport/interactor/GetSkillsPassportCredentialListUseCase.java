/*
 * Fetches a page of skills-passport credentials for a user and credential type through
 * SkillsPassportRepository. execute runs the fetch on the injected executor, delivers the page on
 * the post-execution scheduler and records the subscription in a composite. unsubscribe clears
 * that composite. Paging is left entirely to the caller's limit and offset.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSkillsPassportCredentialListUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository skillsPassportRepository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetSkillsPassportCredentialListUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.skillsPassportRepository = skillsPassportRepository;
    }

    @Override
    public void unsubscribe() {
        // clear cancels any page fetch still running but allows new execute calls afterwards.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Raw Single; userId, credentialType, limit and offset reach the repository in this order with no
     * range check.
     */
    public Single getCredentialList(int userId, String credentialType,int limit,int offset) {
        return skillsPassportRepository.getSkillsPassportCredential(userId, credentialType,limit,offset);
    }

    /**
     * Arguments keep the same order as getCredentialList. Because limit and offset are both int,
     * swapping them still compiles: for example, limit 20 and offset 0 passed the wrong way round
     * send limit 0 and offset 20 to the repository.
     */
    public void execute(SingleSubscriber singleSubscriber, int userId, String credentialType,int limit,int offset) {
        // Raw Single, so the subscriber gets the page as an unchecked value. The fetch runs on the
        // executor, and the result is observed on the post-execution scheduler.
        this.subscription = this.getCredentialList(userId, credentialType,limit,offset).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Each page request adds its own subscription, so overlapping requests are all cancelled
        // together by unsubscribe.
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
