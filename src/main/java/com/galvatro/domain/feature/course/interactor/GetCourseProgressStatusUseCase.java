/*
 * Looks up whether a user has completed a course by delegating to
 * CourseRepository.getCourseCompletion, which emits a CourseCompleted. The execute method runs
 * that Single on the ThreadExecutor and delivers the result on the PostExecutionThread scheduler.
 * It also records the subscription in a CompositeSubscription, and unsubscribe clears that
 * composite, cancelling every pending lookup while keeping the use case reusable.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CourseCompleted;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Loads the completion status of one course. apiBaseUrl is a String, while courseId and uid are
 * ints.
 */
public class GetCourseProgressStatusUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    /**
     * Only the latest subscription is kept here; cancellation relies on the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final CourseRepository courseRepository;

    @Inject
    public GetCourseProgressStatusUseCase(CourseRepository courseRepository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null){
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Passes the three arguments through unchanged and applies no schedulers itself.
     */
    public Single<CourseCompleted> getCourseProgressStatus(String apiBaseUrl, int courseId, int uid){
        return courseRepository.getCourseCompletion(apiBaseUrl, courseId, uid);

    }

    public void executeGetCourseProgressStatus(SingleSubscriber subscriber, String apiBaseUrl, int courseId, int uid){
        subscription = getCourseProgressStatus(apiBaseUrl, courseId, uid).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        // Registered so that unsubscribe can cancel it; with two lookups pending, both sit in the
        // composite and both are cancelled.
        compositeSubscription.add(subscription);
    }
}
