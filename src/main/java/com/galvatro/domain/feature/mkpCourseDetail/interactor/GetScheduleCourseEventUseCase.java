/*
 * Runs a repository request for a course's event structure off the calling thread and hands the
 * result to a SingleSubscriber on the post-execution scheduler. execute starts the request at once
 * and keeps its subscription in a shared CompositeSubscription, and unsubscribe cancels every
 * request still held there.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the scheduled events of a marketplace course.
 */
public class GetScheduleCourseEventUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final MKPCourseDetailRepository mKPCourseDetailRepository;
    /**
     * Holds the subscription of each execute call so unsubscribe can cancel them together; clear()
     * empties it but leaves it open, so execute can run again afterwards.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetScheduleCourseEventUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MKPCourseDetailRepository mKPCourseDetailRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.mKPCourseDetailRepository = mKPCourseDetailRepository;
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
     * Work upstream of observeOn runs on a scheduler built from threadExecutor, and the
     * subscriber's callbacks arrive on the post-execution scheduler; cardId reaches the repository
     * unchecked.
     */
    public void execute(SingleSubscriber subscriber, String cardId) {
        subscriptions.add(mKPCourseDetailRepository.getCourseEventStructure(cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
