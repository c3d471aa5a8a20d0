package com.galvatro.domain.feature.pubnub.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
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
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the list of Pubnub channels.
 */
public class GetPubnubChannelListUseCase extends UseCase {

    private final ChannelRepository channelRepository;
    /**
     * Overwritten on every execute call, so it only ever refers to the most recent request.
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * Kept here as well as passed to the superclass because execute builds its schedulers from
     * them directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Inject
    public GetPubnubChannelListUseCase(final ChannelRepository channelRepository,
                                       final ThreadExecutor threadExecutor,
                                       final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;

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
     * Builds a {@link rx.Single} which will be used when executing the current {@link GetPubnubChannelListUseCase}.
     */
    public Single getChannelList(int uid, boolean pullToRefresh) {
        // The repository result is returned without scheduling; execute is the path that passes
        // the thread executor and post-execution scheduler into the chain.
        return this.channelRepository.getChannelIds(uid, pullToRefresh);
    }
    /**
     * Executes the current use case.
     *
     * @param userSubscriber {@link SingleSubscriber} which will be listening to the single build
     *                       by {@link #getChannelList(int, boolean)} method.
     */
    public void execute(SingleSubscriber userSubscriber, int uid, boolean pullToRefresh) {
        // Each call starts a new request, and the subscription field keeps only the newest one.
        this.subscription = this.getChannelList(uid,pullToRefresh).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(userSubscriber);

        subscriptions.add(subscription);
    }
}
