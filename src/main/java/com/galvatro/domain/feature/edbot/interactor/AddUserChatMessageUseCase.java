/*
 * Stores a chat message for a user id through the assistant chat repository and keeps the
 * subscription so the request can be cancelled. execute() passes the chat item and user id to the
 * repository, runs the request on the thread executor and delivers the result on the
 * post-execution scheduler. The subscription goes into a composite that unsubscribe() clears.
 */
package com.galvatro.domain.feature.edbot.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EdBotChatItem;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Stores a message of the user's assistant chat.
 */
public class AddUserChatMessageUseCase extends UseCase {
    private final EdBotRepository edBotRepository;
    /**
     * Kept alongside the copy passed to super because execute() schedules on it directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds the subscription of each execute() call until unsubscribe() clears them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddUserChatMessageUseCase(EdBotRepository edBotRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.edBotRepository = edBotRepository;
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
        // clear() keeps the composite open, so messages sent after a cancel are still tracked.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, EdBotChatItem edBotChatItem, int uid) {
        // The result is subscribed with a SingleSubscriber, so the repository returns a Single.
        // The item and user id are forwarded unchanged.
        subscriptions.add(edBotRepository.addChatMessage(edBotChatItem, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
