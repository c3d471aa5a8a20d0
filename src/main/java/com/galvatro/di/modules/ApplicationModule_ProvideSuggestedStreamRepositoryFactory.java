/*
 * Supplies a SuggestedStreamRepository by taking a SuggetedStreamDataRepository from its provider
 * and passing it to ApplicationModule.provideSuggestedStreamRepository. The module and the
 * provider are fixed at construction, and every get() call runs through both of them again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSuggestedStreamRepositoryFactory
    implements Factory<SuggestedStreamRepository> {
  private final ApplicationModule module;

  /**
   * The element type is the data-layer class; the module method turns it into the domain
   * SuggestedStreamRepository.
   */
  private final Provider<SuggetedStreamDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSuggestedStreamRepositoryFactory(
      ApplicationModule module,
      Provider<SuggetedStreamDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SuggestedStreamRepository get() {
    // The provider is read before the module runs, so its exceptions propagate first; a null
    // return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSuggestedStreamRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with both arguments stored unchecked.
   */
  public static Factory<SuggestedStreamRepository> create(
      ApplicationModule module,
      Provider<SuggetedStreamDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSuggestedStreamRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
