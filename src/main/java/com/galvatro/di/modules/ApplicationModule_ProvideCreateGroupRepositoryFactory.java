/*
 * Supplies GroupRepository by handing the GroupDataRepository from its provider to the module's
 * provideCreateGroupRepository. Each get() repeats both steps, and a null return fails with
 * NullPointerException carrying the fixed message.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreateGroupRepositoryFactory
  implements Factory<GroupRepository> {
  private final ApplicationModule module;

  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  public ApplicationModule_ProvideCreateGroupRepositoryFactory(
      ApplicationModule module,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    this.module = module;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  @Override
  public GroupRepository get() {
    // The module's return is exposed as GroupRepository. checkNotNull passes a non-null value
    // through unchanged, so callers never receive null from this method.
    return Preconditions.checkNotNull(
        module.provideCreateGroupRepository(groupDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupRepository> create(
      ApplicationModule module,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    return new ApplicationModule_ProvideCreateGroupRepositoryFactory(
        module, groupDataRepositoryProvider);
  }
}
