/*
 * Fetches a channel's message history and hands it to a SingleSubscriber. execute passes the base
 * URL, app id, CUID and RtmMessageHistoryResourceAPIParameters unchanged to
 * AgoraRepository.fetchMessageHistory. It subscribes on a scheduler made from the injected
 * ThreadExecutor and observes on the PostExecutionThread scheduler. Each returned Subscription is
 * kept in a shared CompositeSubscription that unsubscribe clears, cancelling every history fetch
 * still running.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the message history of a live stream's RTM channel.
 */
public class GetHistoricalMessagesUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    /**
     * Held here as well as in super because execute builds its subscribe scheduler from it
     * directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects one Subscription per execute call and drops them only when unsubscribe clears the
     * set.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetHistoricalMessagesUseCase(AgoraRepository agoraRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // clear cancels the pending fetches yet leaves the composite open for later execute calls.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, String agoraBaseUrl, String agoraAppId, String agoraCUID, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        // Arguments reach the repository in the same order; three fetches started before
        // unsubscribe are all cancelled by it.
        subscriptions.add(agoraRepository.fetchMessageHistory(agoraBaseUrl, agoraAppId, agoraCUID, rtmMessageHistoryResourceAPIParameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
