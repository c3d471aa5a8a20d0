/*
 * Submits a request body to LoginUserRepository.sendMagicLink and reports the repository's result
 * to a caller-supplied SingleSubscriber. execute subscribes on a scheduler wrapping the
 * ThreadExecutor and observes on the PostExecutionThread scheduler. Each Subscription goes into a
 * CompositeSubscription. Clearing it in unsubscribe cancels pending sends, and later execute calls
 * still work because the composite stays usable.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that asks the repository to send a magic login link.
 */
public class SendMagicLinkToLogin extends UseCase {

    /**
     * Tracks only the most recent send; earlier subscriptions remain reachable through
     * subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();

    private final LoginUserRepository repository;

    private final ThreadExecutor threadExecutor;

    private final PostExecutionThread postExecutionThread;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SendMagicLinkToLogin(LoginUserRepository groupRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = groupRepository;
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
     * Builds the magic link request.
     *
     * @return single of the request result.
     */
    public Single buildMagicLinkRequest(String requestBody) {
        // The value emitted is the repository's ResponseResult, though the raw Single return type
        // does not state it, so subscribers receive it as Object.
        return repository.sendMagicLink(requestBody);
    }

    /**
     * execute use case.
     *
     * @param SingleSubscriber receives the request result
     */
    public void execute(SingleSubscriber SingleSubscriber, String requestBody) {
        this.subscription = buildMagicLinkRequest(requestBody)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Registering here means unsubscribe cancels this send if it has not finished; a completed
        // Single's subscription is simply cleared.
        subscriptions.add(subscription);
    }

}
