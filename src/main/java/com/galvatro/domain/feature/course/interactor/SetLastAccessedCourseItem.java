/*
 * Records the course module a user last opened by calling
 * CourseRepository.setLastAccessedCourseItem and reports the outcome to a caller-supplied
 * SingleSubscriber. The request runs on a scheduler made from the injected ThreadExecutor, and its
 * result is observed on the PostExecutionThread's scheduler. Each call's Subscription joins a
 * shared CompositeSubscription that unsubscribe() clears.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Records the course item the user opened last.
 */
public class SetLastAccessedCourseItem extends UseCase {
    private final CourseRepository courseRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * clear() cancels every pending request but keeps the composite open, so later calls still
     * register and run.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SetLastAccessedCourseItem(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.courseRepository = courseRepository;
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
     * moduleId is a String while courseId and uid are ints; on success the subscriber gets the
     * repository's String result.
     */
    public void executeSetLastAccessedCourseItem(SingleSubscriber subscriber, String apiBaseUrl, int courseId, String moduleId, int uid) {
        subscriptions.add(courseRepository.setLastAccessedCourseItem(apiBaseUrl, courseId, moduleId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
