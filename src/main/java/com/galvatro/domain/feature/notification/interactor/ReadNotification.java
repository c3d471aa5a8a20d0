/*
 * Offers three notification operations: loading settings, marking one notification read and saving
 * settings. All three follow the same path: a repository call run on a scheduler built from the
 * thread executor, a result delivered to a SingleSubscriber on the post-execution scheduler, and a
 * subscription kept in one CompositeSubscription. Because they share that container, unsubscribe
 * cancels pending calls of every kind at once.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateNotificationSettings;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Marks notifications read and saves the notification settings.
 */
public class ReadNotification extends UseCase {
    private final NotificationRepository notificationRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by both execute overloads and updateSettings, so one kind of request cannot be
     * canceled without canceling the others.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public ReadNotification(NotificationRepository notificationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Loads the user's notification settings.
     */
    public void execute(SingleSubscriber subscriber) {
        // This overload is chosen when no notification id is passed, and the request begins as
        // soon as the method is called.
        subscriptions.add(notificationRepository.getNotificationSettings()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Marks a notification read.
     */
    public void execute(SingleSubscriber subscriber, String notificationId) {
        // notificationId reaches markAsRead as given, and the subscriber receives whatever that
        // call emits or its error.
        subscriptions.add(notificationRepository.markAsRead(notificationId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Saves the user's notification settings.
     */
    public void updateSettings(SingleSubscriber subscriber, UpdateNotificationSettings updateNotificationSettings) {
        // The settings object is handed to the repository as is, and its result arrives on the
        // post-execution scheduler like the other two calls.
        subscriptions.add(notificationRepository.updateNotificationSettings(updateNotificationSettings)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
