package com.galvatro.domain.feature.restapiservice.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.RestAPIServiceParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * executing rest api service requests.
 */
public class RestApiServiceRequest extends UseCase {
    private final RestApiServiceRepository repository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Kept here as well as passed to the superclass because the execute methods build their
     * schedulers from them directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Constructor of the class.
     *
     * @param repository          Repository to be used.
     * @param threadExecutor      {@link ThreadExecutor} used to execute this use case in
     *                            a background thread.
     * @param postExecutionThread {@link PostExecutionThread} used to execute the response of the
     *                            use case in UI thread.
     */
    @Inject
    public RestApiServiceRequest(final RestApiServiceRepository repository,
                                 final ThreadExecutor threadExecutor, final PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }
    /**
     * Builds a {@link Observable} which will be used when executing the current {@link RestApiServiceRequest}.
     */
    private Observable fetchServiceObservable() {
        return this.repository.fetchStatus();
    }

    private Single<Boolean> fetchSingleRequest(RestAPIServiceParameters param) {
        return this.repository.fetchSingle(param);
    }

    private Observable fetchObservableRequest(RestAPIServiceParameters param) {
        return this.repository.fetchObservable(param);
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
     * clear Service
     */
    public void clearServiceData(String value) {
        // Runs synchronously on the caller's thread; unlike the fetch methods, no scheduler is
        // applied.
        this.repository.clearData(value);
    }

    /**
     * update Service Data
     */
    public void updateServiceData(String value) {
        // As with clearServiceData, the save happens on whichever thread calls this, and no result
        // or failure is reported back.
        this.repository.saveData(value);
    }


    /**
     * Subscribe Service
     */
    public void subscribeToService(Subscriber subscriber) {
        // Three methods write this one field, so after mixed calls it holds whichever subscription
        // was made last.
        this.subscription = this.fetchServiceObservable().subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Executes the Single rest api request
     *
     * @param userSubscriber {@link rx.SingleSubscriber} which will be listening to the single build
     *                       by {@link #fetchSingleRequest(RestAPIServiceParameters)} method.
     */
    public void executeSingle(SingleSubscriber userSubscriber, RestAPIServiceParameters param) {
        // fetchSingle yields a Single of Boolean, so the subscriber gets exactly one success value
        // or one error.
        this.subscription = this.fetchSingleRequest(param).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(userSubscriber);
        subscriptions.add(subscription);
    }


    /**
     * Executes the Observable rest api request
     *
     * @param userSubscriber {@link Subscriber} which will be listening to the observable build
     *                       by {@link #fetchObservableRequest(RestAPIServiceParameters)} method.
     */
    public void executeObservable(Subscriber userSubscriber, RestAPIServiceParameters param) {
        // Observable results need a plain Subscriber, which may receive several Boolean items
        // before completion.
        this.subscription = this.fetchObservableRequest(param).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(userSubscriber);
        subscriptions.add(subscription);
    }
}
