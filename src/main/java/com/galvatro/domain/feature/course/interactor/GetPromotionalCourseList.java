/*
 * Fetches one page of promotional courses by subscribing to the Single from
 * CourseRepository.getPromotionalCoursesPage. The request runs on the injected executor and
 * results come back on the post-execution scheduler. Every execute() subscription is kept in one
 * CompositeSubscription, which unsubscribe() clears, so all page requests in flight can be
 * cancelled together.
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
 * Fetches a page of promotional courses.
 */
public class GetPromotionalCourseList extends UseCase {
    private final CourseRepository courseRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects the subscription from each execute() call; it is never replaced, so one clear()
     * reaches every request this object started.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPromotionalCourseList(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // Uses clear() rather than unsubscribe(), keeping the set open so later page requests
        // still run.
        subscriptions.clear();
    }

    /**
     * Seven arguments are forwarded to getPromotionalCoursesPage in the same order. page and limit
     * are not checked here, and uid sits between them in the parameter list, so a change in order
     * must match the repository's signature.
     */
    public void execute(SingleSubscriber subscriber, String apiBaseUrl, boolean isSignedInOrEnrolled, boolean showPromotional, int page, int uid, int limit, boolean pullToRefresh) {
        subscriptions.add(courseRepository.getPromotionalCoursesPage(apiBaseUrl, isSignedInOrEnrolled, showPromotional, page, uid, limit, pullToRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
