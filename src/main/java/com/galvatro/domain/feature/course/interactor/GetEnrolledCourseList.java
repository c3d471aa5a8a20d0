/*
 * Loads courses for a user by calling CourseRepository.getPromotionalCourses with the given
 * userId. The Single runs on the ThreadExecutor and delivers its result on the PostExecutionThread
 * scheduler. Subscriptions collect in a CompositeSubscription that unsubscribe clears, so every
 * pending load is cancelled and the use case can still be executed again.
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
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetEnrolledCourseList extends UseCase {

    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final CourseRepository courseRepository;


    @Inject
    public GetEnrolledCourseList(CourseRepository courseRepository,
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
     * Returns a raw Single, so the element type the repository emits is not visible to callers
     * here.
     */
    public Single getEnrolledCourses(String userId){
        return courseRepository.getPromotionalCourses(userId);

    }

    public void executeGetEnrolledCourses(SingleSubscriber subscriber, String userId){
        // Because of observeOn, the subscriber receives onSuccess or onError on the post-execution
        // scheduler and not on the executor's thread.
        subscription = getEnrolledCourses(userId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
