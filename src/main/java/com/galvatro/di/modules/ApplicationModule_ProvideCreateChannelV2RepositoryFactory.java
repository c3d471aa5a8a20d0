/*
 * Exposes CreateChannelV2DataRepository as CreateChannelV2Repository through the module's
 * provideCreateChannelV2Repository. Each get() fetches the data repository, hands it to the
 * module, and rejects a null return with NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreateChannelV2RepositoryFactory
    implements Factory<CreateChannelV2Repository> {
  private final ApplicationModule module;

  private final Provider<CreateChannelV2DataRepository>
      createChannelV2DataRepositoryProvider;

  /**
   * Keeps references only. Nothing is resolved until get(), so building this factory never calls
   * the provider or the module.
   */
  public ApplicationModule_ProvideCreateChannelV2RepositoryFactory(
      ApplicationModule module,
      Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider) {
    this.module = module;
    this.createChannelV2DataRepositoryProvider = createChannelV2DataRepositoryProvider;
  }

  @Override
  public CreateChannelV2Repository get() {
    // The provider is resolved before the module is called, so an exception from it propagates and
    // the module method never runs.
    return Preconditions.checkNotNull(
        module.provideCreateChannelV2Repository(
            createChannelV2DataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; returns the factory typed as
   * Factory<CreateChannelV2Repository>.
   */
  public static Factory<CreateChannelV2Repository> create(
      ApplicationModule module,
      Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider) {
    return new ApplicationModule_ProvideCreateChannelV2RepositoryFactory(
        module, createChannelV2DataRepositoryProvider);
  }
}
