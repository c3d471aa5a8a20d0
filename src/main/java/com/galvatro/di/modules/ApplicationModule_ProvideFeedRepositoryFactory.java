/*
 * Provides FeedRepository by calling the module's provideFeedRepository with the
 * FeedDataRepository from its provider, once per get(). It throws NullPointerException if the
 * module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFeedRepositoryFactory
    implements Factory<FeedRepository> {
  private final ApplicationModule module;

  private final Provider<FeedDataRepository> feedDataRepositoryProvider;

  /**
   * Only stores references; building the factory triggers no provider or module call.
   */
  public ApplicationModule_ProvideFeedRepositoryFactory(
      ApplicationModule module,
      Provider<FeedDataRepository> feedDataRepositoryProvider) {
    this.module = module;
    this.feedDataRepositoryProvider = feedDataRepositoryProvider;
  }

  @Override
  public FeedRepository get() {
    // Callers therefore never receive null from this get().
    return Preconditions.checkNotNull(
        module.provideFeedRepository(feedDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedRepository> create(
      ApplicationModule module,
      Provider<FeedDataRepository> feedDataRepositoryProvider) {
    // Equivalent to the constructor, typed as Factory<FeedRepository>.
    return new ApplicationModule_ProvideFeedRepositoryFactory(
        module, feedDataRepositoryProvider);
  }
}
