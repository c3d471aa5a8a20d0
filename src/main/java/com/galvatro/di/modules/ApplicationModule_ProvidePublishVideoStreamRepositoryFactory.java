/*
 * Hands out a PublishVideoStreamRepository. get() obtains a PublishVideoStreamDataRepository from
 * its provider, gives it to ApplicationModule.providePublishVideoStreamRepository, and returns the
 * result after a null check. The constructor and create() only store the two collaborators, so no
 * lookup happens until get() is called.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePublishVideoStreamRepositoryFactory implements Factory<PublishVideoStreamRepository> {
  private final ApplicationModule module;

  private final Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider;

  public ApplicationModule_ProvidePublishVideoStreamRepositoryFactory(ApplicationModule module,
      Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider) {
    this.module = module;
    this.publishVideoStreamDataRepositoryProvider = publishVideoStreamDataRepositoryProvider;
  }

  @Override
  public PublishVideoStreamRepository get() {
    // Each get() repeats both calls. If the module returns null, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePublishVideoStreamRepository(publishVideoStreamDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishVideoStreamRepository> create(ApplicationModule module,
      Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider) {
    return new ApplicationModule_ProvidePublishVideoStreamRepositoryFactory(module, publishVideoStreamDataRepositoryProvider);
  }
}
