/*
 * Wraps two repository calls about skill assessment. execute subscribes to the private
 * fetchAssessment Single on the thread executor, delivers its result on the post-execution
 * scheduler and adds the subscription to a composite that unsubscribe clears. getSkillAssessment
 * instead returns the repository's Single<ResponseResult> for a job id, an action id and a data
 * string with no scheduling, so the caller chooses the threads and subscribes itself.
 */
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

public class SkillAssessmentUseCase extends UseCase {

    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Tracks only subscriptions made by execute. Singles returned by getSkillAssessment are
     * subscribed by callers and never enter this composite, so unsubscribe does not stop them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SkillAssessmentUseCase(UserRepository repository, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Private and without arguments, so within this class execute is the only path to
     * fetchSkillAssessment.
     */
    private Single fetchAssessment() {
        return repository.fetchSkillAssessment();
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


    public Single<ResponseResult> getSkillAssessment(int jobId,int actionId,String data) {
        // jobId, actionId and data are forwarded unchecked, so a null or empty data string reaches
        // the repository as given.
        return repository.getSkillAssessment(jobId, actionId,data);
    }

    public void execute(SingleSubscriber singleSubscriber) {
        this.subscription = fetchAssessment()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
