/*
 * Adapts ApplicationModule.provideGroupListRepository to Dagger's Factory interface. Each get()
 * takes a GroupListDataRepository from its provider and hands it to the module, which returns the
 * object exposed as GroupListRepository. Nothing is cached, so every call goes back to the module.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGroupListRepositoryFactory implements Factory<GroupListRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<GroupListDataRepository> groupListDataRepositoryProvider;

  public ApplicationModule_ProvideGroupListRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<GroupListDataRepository> groupListDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.groupListDataRepositoryProvider = groupListDataRepositoryProvider;
  }

  @Override
  public GroupListRepository get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected; a null provider or module given at construction also fails here, on first use.
    return Preconditions.checkNotNull(
        applicationModule.provideGroupListRepository(groupListDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupListRepository> create(
      ApplicationModule applicationModule,
      Provider<GroupListDataRepository> groupListDataRepositoryProvider) {
    return new ApplicationModule_ProvideGroupListRepositoryFactory(
        applicationModule, groupListDataRepositoryProvider);
  }
}
