/*
 * Runs a logout request through LogoutUserRepository as an RxJava Single. execute builds the
 * Single with buildLogoutRequest, runs it on a scheduler wrapping the injected ThreadExecutor and
 * delivers the result on the PostExecutionThread scheduler.
 */
package com.galvatro.domain.feature.logout.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class LogoutUser extends UseCase {
  /**
   * Kept here as well as in the superclass so execute can build its own schedulers.
   */
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  private final LogoutUserRepository logoutUserRepository;

  @Inject
  public LogoutUser(LogoutUserRepository logoutUserRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.logoutUserRepository = logoutUserRepository;
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  public Single buildLogoutRequest() {
    return this.logoutUserRepository.requestLogout();
  }

  public void execute(SingleSubscriber singleSubscriber) {
    Single singleLogoutRequest= buildLogoutRequest();
    // subscribeOn runs the repository call on the executor, and observeOn delivers the success or
    // error callback on the post-execution scheduler.
    singleLogoutRequest.subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
  }

}
