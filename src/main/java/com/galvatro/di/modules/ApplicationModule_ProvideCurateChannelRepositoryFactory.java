/*
 * Provides CurateChannelRepository from a CurateChannelDataRepository through the module's
 * provideCurateChannelRepository. Each get() fetches the data repository, passes it to the module
 * and rejects a null result. The factory keeps no state beyond its two final references.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCurateChannelRepositoryFactory
  implements Factory<CurateChannelRepository> {
  private final ApplicationModule module;

  private final Provider<CurateChannelDataRepository>
      curateChannelDataRepositoryProvider;

  /**
   * Arguments are stored unchecked, so a null module or provider is only noticed as a
   * NullPointerException when get() runs.
   */
  public ApplicationModule_ProvideCurateChannelRepositoryFactory(
      ApplicationModule module,
      Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider) {
    this.module = module;
    this.curateChannelDataRepositoryProvider = curateChannelDataRepositoryProvider;
  }

  @Override
  public CurateChannelRepository get() {
    return Preconditions.checkNotNull(
        module.provideCurateChannelRepository(
            curateChannelDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, typed as Factory.
   */
  public static Factory<CurateChannelRepository> create(
      ApplicationModule module,
      Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider) {
    return new ApplicationModule_ProvideCurateChannelRepositoryFactory(
        module, curateChannelDataRepositoryProvider);
  }
}
