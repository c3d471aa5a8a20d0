/*
 * Requests one page of notifications from the repository on a worker scheduler and reports the
 * result to a SingleSubscriber on the post-execution scheduler. Each execute call adds its
 * subscription to one CompositeSubscription, and unsubscribe cancels every subscription held
 * there.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of the user's notifications.
 */
public class GetNotificationList extends UseCase {
    private final NotificationRepository notificationRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Keeps each page request made through execute; clearing it cancels any that are still running
     * and leaves it ready for the next page.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetNotificationList(NotificationRepository notificationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.notificationRepository = notificationRepository;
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
     * uid, limit, offset and pullToRefresh go to the repository with no range or null checks, so
     * the paging rules live there. Each call starts its own request, so two pages asked for in a
     * row can both be in flight at once.
     */
    public void execute(SingleSubscriber subscriber, int uid, int limit, int offset, boolean pullToRefresh) {
        subscriptions.add(notificationRepository.getNotification(uid, limit, offset, pullToRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
