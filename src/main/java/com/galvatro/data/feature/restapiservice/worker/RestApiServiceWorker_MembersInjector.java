/*
 * Dagger members injector that fills the two public fields of RestApiServiceWorker from providers.
 * injectMembers sets both fields after a null check, while each static method sets a single field.
 * Every assignment takes a new get() from its provider, so whether instances are shared depends on
 * how the providers are scoped.
 */
package com.galvatro.data.feature.restapiservice.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestApiServiceWorker_MembersInjector implements MembersInjector<RestApiServiceWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

  public RestApiServiceWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
  }

  public static MembersInjector<RestApiServiceWorker> create(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    return new RestApiServiceWorker_MembersInjector(
        workManagerProvider, workManagerRequestHolderProvider);
  }

  @Override
  public void injectMembers(RestApiServiceWorker instance) {
    // A null target fails here with a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWorkManager = workManagerProvider.get();
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }

  /**
   * There is no null check here, so a null instance throws NullPointerException on the assignment.
   */
  public static void injectWorkManager(RestApiServiceWorker instance,
      Provider<WorkManager> workManagerProvider) {
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectWorkManagerRequestHolder(RestApiServiceWorker instance,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }
}
