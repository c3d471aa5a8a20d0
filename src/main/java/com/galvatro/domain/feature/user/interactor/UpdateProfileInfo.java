/*
 * Wraps three UserRepository calls as Single results: a profile update, a profile save through
 * saveProfile, and a fetch of profile info by URL. Each subscribe method takes the Single from its
 * matching plain method and runs the repository work on a scheduler built from the injected
 * ThreadExecutor. It delivers results on the PostExecutionThread scheduler and adds the
 * Subscription to one shared CompositeSubscription, so a single unsubscribe call cancels every
 * call still pending.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateProfileInfo extends UseCase {
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final UserRepository userRepository;
  /**
   * Holds only the latest Subscription; each subscribe method overwrites it, while the composite
   * below keeps all of them.
   */
  private Subscription currentSubscription = Subscriptions.empty();

  /**
   * Collects every Subscription made by this instance. unsubscribe calls clear(), which in RxJava
   * 1 cancels the members but leaves the composite open, so later subscribe calls still register.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public UpdateProfileInfo(UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.userRepository = userRepository;
  }

  @Override public Observable buildUseCaseObservable() {
    return null;
  }

  @Override public void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * Returns the repository Single with no schedulers attached, so a direct subscriber runs the
   * work on its own thread.
   */
  public Single updateProfile(int userId, int organizationId,
      UpdateProfileParameters updateProfileParameters) {
    return this.userRepository.updateProfile(userId, organizationId, updateProfileParameters);
  }

  public Single updateProfileFromServer(int userId, int organizationId,
      UpdateProfileParameters updateProfileParameters) {
    // Routes to saveProfile, not updateProfile.
    return this.userRepository.saveProfile(userId, organizationId, updateProfileParameters);
  }

  public Single fetchUserInfo(String url) {
    return this.userRepository.fetchProfileInfo(url);
  }

  public void subscribeUpdateProfileRemote(SingleSubscriber subscriber, int userId, int organizationId,
      UpdateProfileParameters updateProfileParameters) {
    // subscribeOn moves the repository work onto the executor's threads; observeOn then hands
    // success or error to the subscriber on the post-execution scheduler.
    this.currentSubscription =
        updateProfileFromServer(userId, organizationId, updateProfileParameters).subscribeOn(
            Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    subscriptions.add(currentSubscription);
  }

  public void subscribeUserInfo(SingleSubscriber subscriber, String url) {
    this.currentSubscription =
        fetchUserInfo(url).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    subscriptions.add(currentSubscription);
  }

  public void subscribeUpdateProfile(SingleSubscriber subscriber, int userId, int organizationId,
      UpdateProfileParameters updateProfileParameters) {
    this.currentSubscription =
        updateProfile(userId, organizationId, updateProfileParameters).subscribeOn(
            Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    subscriptions.add(currentSubscription);
  }
}
