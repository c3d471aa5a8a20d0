/*
 * Searches promotional courses by query, clientId, offset and limit through CourseRepository. The
 * Single runs on the ThreadExecutor and its result reaches the subscriber on the
 * PostExecutionThread scheduler. At most one search is tracked at a time, so a result from an
 * older search cannot arrive after a newer search starts.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class SearchPromotionalCoursesInteractor extends UseCase {

    private final ThreadExecutor threadExecutor;
    /**
     * Starts as an empty subscription, so the first execute call and an early unsubscribe can call
     * unsubscribe on it without a null check.
     */
    private Subscription subscription = Subscriptions.empty();
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public SearchPromotionalCoursesInteractor(CourseRepository courseRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }


    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single searchPromotionalCourses(String query, String clientId, int offset, int limit){
        return courseRepository.searchPromotionalCourses(query,clientId, offset, limit);
    }

    /**
     * The subscription lives only in the field, and the class keeps no composite. A new search
     * unsubscribes the previous one before replacing the reference.
     */
    public void executeSearchPromotionalCourses(SingleSubscriber subscriber, String query, String clientId, int offset, int limit){
        // When searches A and then B are issued, cancelling here means A's subscriber gets no
        // callback and only B's result arrives.
        subscription.unsubscribe();
        subscription = searchPromotionalCourses(query,clientId, offset, limit)
                                .subscribeOn(Schedulers.from(threadExecutor))
                                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    }

    @Override
    public void unsubscribe() {
        // The base class's unsubscribe runs first, and then the field's current search is ended;
        // earlier searches were already cancelled by execute.
        super.unsubscribe();
        subscription.unsubscribe();
    }
}
