/*
 * Sends course-progress updates through CourseRepository and reports each outcome to a
 * caller-supplied SingleSubscriber. It has two entry points: one posts a block's status to the
 * server, and the other checks the stored course structure. Both subscribe on a scheduler made
 * from the ThreadExecutor and deliver on the PostExecutionThread's scheduler. Both add their
 * Subscription to the same CompositeSubscription, so one unsubscribe() cancels pending calls of
 * either kind. The two calls are not chained here; each runs only when called.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseStructure;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends the completion status of a course block and updates the stored course structure.
 */
public class SetCourseBlockStatusUseCase extends UseCase {
    private final CourseRepository courseRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by both execute methods; clear() in unsubscribe() cancels their pending work but
     * keeps the composite usable for later calls.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SetCourseBlockStatusUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Sends the status of a course block.
     */
    public void executeSetCourseBlockStatus(SingleSubscriber subscriber, String apiBaseUrl, int courseId, CourseBlockStatusParameter courseBlockStatusParameter, int uid) {
        // The subscriber receives the String the repository emits; apiBaseUrl, courseId, the
        // parameter object and uid are forwarded as given.
        subscriptions.add(courseRepository.updateCourseBlockStatus(apiBaseUrl, courseId, courseBlockStatusParameter, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Updates the stored course structure after a block status changed.
     */
    public void executeUpdateCourseStatus(SingleSubscriber subscriber, int courseId, CourseStructure courseStructure, int uid) {
        // checkCourseStructure takes no apiBaseUrl and emits a Boolean, so this subscriber must
        // expect a Boolean, unlike the String from the method above.
        subscriptions.add(courseRepository.checkCourseStructure(courseId, courseStructure, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
