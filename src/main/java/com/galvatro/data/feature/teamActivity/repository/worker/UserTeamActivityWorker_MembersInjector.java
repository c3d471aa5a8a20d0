/*
 * Fills a UserTeamActivityWorker's injected fields from providers. create builds the injector
 * around one provider for WorkManager and one for the request holder. injectMembers then resolves
 * each provider once and assigns the result to the matching public field, and the static inject
 * methods can also set a single field on their own.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class UserTeamActivityWorker_MembersInjector implements MembersInjector<UserTeamActivityWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

  public UserTeamActivityWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
  }

  public static MembersInjector<UserTeamActivityWorker> create(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    return new UserTeamActivityWorker_MembersInjector(workManagerProvider, workManagerRequestHolderProvider);
  }

  @Override
  public void injectMembers(UserTeamActivityWorker instance) {
    // A null instance fails here with this message before any provider is resolved.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectWorkManager(instance, workManagerProvider);
    injectWorkManagerRequestHolder(instance, workManagerRequestHolderProvider);
  }

  public static void injectWorkManager(UserTeamActivityWorker instance,
      Provider<WorkManager> workManagerProvider) {
    // Each call to get asks the provider again, so the stored object depends on that provider's
    // scope.
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectWorkManagerRequestHolder(UserTeamActivityWorker instance,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }
}
