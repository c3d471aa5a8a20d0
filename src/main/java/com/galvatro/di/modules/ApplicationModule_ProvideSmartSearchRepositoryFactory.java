/*
 * Supplies a SmartSearchRepository by taking a SmartSearchDataRepository from its provider and
 * passing it to ApplicationModule.provideSmartSearchRepository. The module and the provider are
 * set once in the constructor and shared by every later get() call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSmartSearchRepositoryFactory
    implements Factory<SmartSearchRepository> {
  private final ApplicationModule module;

  private final Provider<SmartSearchDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSmartSearchRepositoryFactory(
      ApplicationModule module,
      Provider<SmartSearchDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SmartSearchRepository get() {
    // Each call reads the provider and runs the module method again, with nothing cached; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSmartSearchRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; a null argument is stored as is and fails only inside get().
   */
  public static Factory<SmartSearchRepository> create(
      ApplicationModule module,
      Provider<SmartSearchDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSmartSearchRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
