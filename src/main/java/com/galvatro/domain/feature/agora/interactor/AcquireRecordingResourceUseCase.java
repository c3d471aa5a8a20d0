/*
 * Starts a request for a cloud recording resource and routes its outcome back to the caller.
 * execute forwards its arguments after the subscriber unchanged to
 * AgoraRepository.queryRecordingResource and runs the subscription on a scheduler built from the
 * injected ThreadExecutor. Success or error reaches the given SingleSubscriber on the
 * PostExecutionThread scheduler. The resulting Subscription is kept in a shared
 * CompositeSubscription that unsubscribe empties.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.agora.CloudRecordingParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acquires an Agora cloud recording resource for a channel before the recording starts.
 */
public class AcquireRecordingResourceUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    /**
     * Kept besides being passed to super because execute reads it directly; Schedulers.from wraps
     * it in a new Scheduler on every call.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds the Subscription of every execute call; finished requests stay in it until unsubscribe
     * clears it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AcquireRecordingResourceUseCase(AgoraRepository agoraRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.agoraRepository = agoraRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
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
        // clear cancels the held requests but leaves the composite open, unlike unsubscribe on it,
        // so execute still works afterwards.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, String agoraAppId, String authKey, String agoraCUID, String cloudRecordingMode, String cloudRecordingType, String rtcToken, CloudRecordingParameter cloudRecordingParameter) {
        // Calling execute twice before unsubscribe keeps two live requests, and a single
        // unsubscribe cancels both.
        subscriptions.add(agoraRepository.queryRecordingResource(agoraAppId, authKey, agoraCUID, cloudRecordingMode, cloudRecordingType, rtcToken, cloudRecordingParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
