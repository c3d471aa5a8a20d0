/*
 * Observes file resources for a file path. buildObservable hands the path to
 * FileResourceRepository.observeFileResources, and execute subscribes on the injected thread
 * executor with delivery on the post-execution scheduler. executeWithDelay does the same but
 * shifts each emitted item by one second. All subscriptions go into a shared CompositeSubscription
 * that unsubscribe clears at once.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * observing the fileResource returned by the data repository for a particular file url
 */
public class UploadImageFile extends UseCase {
    /**
     * Only the subscription from the most recent execute call stays here; compositeSubscription
     * holds all of them for cancellation.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final FileResourceRepository fileResourceRepository;

    @Inject
    public UploadImageFile(FileResourceRepository fileResourceRepository,
                           ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.fileResourceRepository = fileResourceRepository;
    }

    @Override
    public void unsubscribe() {
        // Cancels every running stream without disposing the composite, so the use case can be
        // executed again.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Observable buildObservable(String filePath) {
        return fileResourceRepository.observeFileResources(filePath);
    }

    public void execute(Subscriber subscriber, String filePath) {
        this.subscription = buildObservable(filePath).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    public void executeWithDelay(Subscriber subscriber, String filePath) {
        // On an Observable, delay shifts each onNext by one second on the computation scheduler
        // rather than waiting once at the start, so every item arrives one second later than the
        // repository emitted it.
        this.subscription = buildObservable(filePath).delay(1L,TimeUnit.SECONDS).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
