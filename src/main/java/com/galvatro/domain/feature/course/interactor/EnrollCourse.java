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

/**
 * Enrolls in a course. Unlike its sibling use cases, it keeps no CompositeSubscription; its
 * unsubscribe also ends the pending enrollment.
 */
public class EnrollCourse extends UseCase {

    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public EnrollCourse(CourseRepository courseRepository,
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

    public Single createEnrollment(int courseId){
        return courseRepository.fetchResponseResult(courseId);

    }

    /**
     * Only the field holds the subscription. A second call replaces the reference to the first,
     * and unsubscribe ends only the latest one.
     */
    public void executeEnrollCourse(SingleSubscriber subscriber, int courseId){
        subscription = createEnrollment(courseId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        subscription.unsubscribe();
    }
}
