/*
 * Updates an existing skills-passport credential through SkillsPassportRepository and emits the
 * updated credential model. execute runs the update on the injected executor, observes the result
 * on the post-execution scheduler and adds the subscription to a composite. unsubscribe clears
 * that composite and cancels updates still in flight.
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

public class UpdateSkillsPassportCredentialUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository skillsPassportRepository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UpdateSkillsPassportCredentialUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.skillsPassportRepository = skillsPassportRepository;
    }

    @Override
    public void unsubscribe() {
        // clear cancels outstanding updates while keeping the composite usable for further execute
        // calls.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * The id travels separately from the model, and both are passed through untouched. The emitted
     * value is a PostSkillsPassportCredentialDataModel, not the ResponseResult the delete use case
     * emits.
     */
    public Single<PostSkillsPassportCredentialDataModel> updateCredential(int id, PostSkillsPassportCredentialDataModel model) {
        return skillsPassportRepository.updateCredentialData(id, model);
    }

    public void execute(SingleSubscriber singleSubscriber, int id, PostSkillsPassportCredentialDataModel model) {
        // subscribe here starts the update on the executor thread. The result or error reaches the
        // subscriber on the post-execution scheduler.
        this.subscription = this.updateCredential(id, model).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Held so that unsubscribe can cancel this update. The subscription field itself only
        // remembers the latest call.
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
