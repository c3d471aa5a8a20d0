/*
 * Deletes all chat messages of one user id on a background executor and returns the repository's
 * Boolean on the post-execution scheduler. execute starts each request at once and records its
 * subscription. unsubscribe cancels whatever is still pending and leaves the use case usable.
 */
package com.galvatro.domain.feature.edbot.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Deletes the messages of the user's assistant chat.
 */
public class DeleteUserChatMessageUseCase extends UseCase {
    private final EdBotRepository edBotRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteUserChatMessageUseCase(EdBotRepository edBotRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // clear keeps the composite open. Unsubscribing it instead would make every later execute
        // cancel its new request at once.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, int uid) {
        // The repository call runs on the injected executor's threads, and its result or error is
        // then delivered on the post-execution scheduler.
        subscriptions.add(edBotRepository.deleteChatMessages(uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
