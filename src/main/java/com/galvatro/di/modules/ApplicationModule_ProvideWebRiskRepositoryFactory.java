/*
 * Supplies a WebRiskRepository by taking a WebRiskDataRepository from its provider and passing it
 * to ApplicationModule.provideWebRiskRepository. The module and the provider are fixed in the
 * constructor and consulted again on every get() call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWebRiskRepositoryFactory
    implements Factory<WebRiskRepository> {
  private final ApplicationModule module;

  private final Provider<WebRiskDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideWebRiskRepositoryFactory(
      ApplicationModule module,
      Provider<WebRiskDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public WebRiskRepository get() {
    // The provider is read before the module method runs; a null repository throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideWebRiskRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with both arguments stored as given.
   */
  public static Factory<WebRiskRepository> create(
      ApplicationModule module, Provider<WebRiskDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideWebRiskRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
