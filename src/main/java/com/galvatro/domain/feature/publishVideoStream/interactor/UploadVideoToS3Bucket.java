/*
 * Starts the repository's uploadVideoToS3 for a given S3BucketConfiguration and stream name,
 * passing a logging flag through unchanged. Because execute takes a SingleSubscriber, the
 * repository call yields an rx Single, so the caller gets either one success value or one error.
 * Work runs on the injected thread executor and results return on the post-execution scheduler.
 * Each subscription joins one shared composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.S3BucketConfiguration;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Uploads a video to the organisation's S3 bucket.
 */
public class UploadVideoToS3Bucket extends UseCase {
    private final PublishVideoStreamRepository publishVideoStreamRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UploadVideoToS3Bucket(PublishVideoStreamRepository publishVideoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.publishVideoStreamRepository = publishVideoStreamRepository;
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
        // clear leaves the composite usable, so uploads started afterwards are not cancelled.
        subscriptions.clear();
    }

    /**
     * shouldLogPerformance is not read here; it only travels to the repository along with the
     * configuration and stream name.
     */
    public void execute(SingleSubscriber subscriber, S3BucketConfiguration s3BucketConfiguration, String streamName, boolean shouldLogPerformance) {
        subscriptions.add(publishVideoStreamRepository.uploadVideoToS3(s3BucketConfiguration, streamName, shouldLogPerformance)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
