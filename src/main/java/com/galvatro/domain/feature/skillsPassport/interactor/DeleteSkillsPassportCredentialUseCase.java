/*
 * Deletes a skills-passport credential by numeric id through SkillsPassportRepository and emits
 * the ResponseResult. execute runs the delete on the injected executor, delivers the outcome on
 * the post-execution scheduler and stores the subscription in a composite. unsubscribe clears the
 * composite, which cancels deletes that have not yet delivered their result.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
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

public class DeleteSkillsPassportCredentialUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository skillsPassportRepository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteSkillsPassportCredentialUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.skillsPassportRepository = skillsPassportRepository;
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending delete and keeps the composite reusable for later
        // execute calls.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Passes the id through with no range check, so zero or a negative id goes to the repository
     * as is.
     */
    public Single<ResponseResult> deleteCredential(int id) {
        return skillsPassportRepository.deleteCredential(id);
    }

    public void execute(SingleSubscriber singleSubscriber, int id) {
        // The delete starts only when subscribe is reached here, on the executor thread. The
        // subscriber receives onSuccess or onError on the post-execution scheduler.
        this.subscription = this.deleteCredential(id).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registering the subscription lets unsubscribe cancel it. Each call adds one more entry.
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
