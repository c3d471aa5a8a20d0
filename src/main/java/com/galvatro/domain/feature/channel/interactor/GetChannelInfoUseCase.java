/*
 * Looks up a channel by its slug through the channel repository and delivers the untyped result to
 * a SingleSubscriber. Both subscribe methods go through getChannelInfo: one fixes isFollowing to
 * false, and the other passes the caller's flag. Each run is subscribed on the ThreadExecutor,
 * observed on the post-execution scheduler and kept in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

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

public class GetChannelInfoUseCase extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the last lookup started by either subscribe method.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Constructor
     */
    @Inject
    public GetChannelInfoUseCase(ChannelRepository channelRepository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * unsubscribe service
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Cancels the lookups from both subscribe methods, and the composite stays usable
            // afterwards.
            subscriptions.clear();
        }
    }

    /**
     * Fetch channel info
     */
    public Single getChannelInfo(String slug, boolean isFollowing) {
        // The slug and the flag reach the repository unchanged; the Single is raw, so its value
        // type is not checked here.
        return channelRepository.getChannelBySlug(slug, isFollowing);
    }

    /**
     * Fetch channel info
     */
    public void subscribeChannelInfo(SingleSubscriber subscriber,
                                     String slug) {
        // Always sends isFollowing as false; callers that need true use
        // subscribeChannelInfoWithFlag.
        this.subscription = getChannelInfo(slug, false)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * FETCH CHANNEL INFO
     */
    public void subscribeChannelInfoWithFlag(SingleSubscriber subscriber,
                                             String slug, boolean isFollowing) {
        // Example: slug "s" with isFollowing true reaches getChannelBySlug as ("s", true).
        this.subscription = getChannelInfo(slug, isFollowing)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Not called by this class.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
