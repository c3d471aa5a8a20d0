/*
 * Reads the size of a file at a download link through DownloadFileRepository.getFileSize, whose
 * Single yields a Long. downloadFile runs that request on the ThreadExecutor and delivers the size
 * or error to the caller's SingleSubscriber on the PostExecutionThread scheduler. It tracks the
 * subscription so that unsubscribe() can cancel it.
 */
package com.galvatro.domain.feature.downloadfile.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DownloadSpeedTestFile extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final DownloadFileRepository repository;

    @Inject
    public DownloadSpeedTestFile(DownloadFileRepository repository, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels outstanding requests while keeping the composite usable for later
        // downloadFile calls.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void downloadFile(SingleSubscriber subscriber, String downloadLink) {
        // The subscriber receives what getFileSize emits, which is the Long from the repository.
        subscription = getFileSize(downloadLink)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Declared as a raw Single, so callers see no element type even though the repository yields a
     * Long.
     */
    public Single getFileSize(String downloadLink){
        return repository.getFileSize(downloadLink);
    }
}
