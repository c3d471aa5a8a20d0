package com.galvatro.domain.feature.pushnotification.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving data related to an specific {@link Card}.
 */
public class GetCardInfo extends UseCase {

    private PushNotificationRepository pushNotificationRepository;
    private Subscription subscription = Subscriptions.empty();

    /**
     * Kept here as well as passed to the superclass because execute builds its schedulers from
     * them directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Constructor of the class.
     *
     * @param pushNotificationRepository     Repository to be used.
     * @param threadExecutor      {@link ThreadExecutor} used to execute this use case in
     *                            a background thread.
     * @param postExecutionThread {@link PostExecutionThread} used to execute the response of the
     *                            use case in UI thread.
     */
    @Inject
    public GetCardInfo(final PushNotificationRepository pushNotificationRepository,
                       final ThreadExecutor threadExecutor,
                       final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pushNotificationRepository = pushNotificationRepository;
        // Logging is gated on the domain-wide flag, so the constructor writes nothing when the
        // flag is off.
        if (EdDomainConstant.featureEnabledByDefault) {
            Timber.d("GetCardInfo UseCase Constructor");
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Builds a {@link Single} which will be used when executing the current {@link GetCardInfo}
     *
     * @param cardId ID of the card we want to retrieve.
     */
    public Single getCardInfo(String cardId) {
        // The card id is passed through as given; no null or empty check is made here.
        return this.pushNotificationRepository.getCard(cardId);
    }

    /**
     * Executes the current use case.
     *
     * @param userSubscriber {@link SingleSubscriber} which will be listening to the single build
     *                       by {@link #getCardInfo(String)} method.
     * @param cardId ID of the card we want to retrieve.
     */
    public void execute(SingleSubscriber userSubscriber, String cardId) {
        // Each call starts a new request, and the subscription field keeps only the newest one;
        // pass a SingleSubscriber, since the result is a Single.
        this.subscription = this.getCardInfo(cardId).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(userSubscriber);
        subscriptions.add(subscription);
    }
}
