/*
 * Loads one page of a user's chat messages on a background executor and delivers the list on the
 * post-execution scheduler. Each execute call starts its own request and records the subscription,
 * so several pages may load at once. unsubscribe cancels all that are pending, and later calls
 * still work.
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
 * Fetches a page of the messages of the user's assistant chat.
 */
public class GetUserEdBotChatUseCase extends UseCase {
    private final EdBotRepository edBotRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserEdBotChatUseCase(EdBotRepository edBotRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        subscriptions.clear();
    }

    /**
     * limit and offset reach getChatMessages unchanged; for example, limit 20 with offset 40 is
     * sent as 20 and 40. Any range check, or what a page means, lies with the repository.
     */
    public void execute(SingleSubscriber subscriber, int uid, int limit, int offset) {
        subscriptions.add(edBotRepository.getChatMessages(uid, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
