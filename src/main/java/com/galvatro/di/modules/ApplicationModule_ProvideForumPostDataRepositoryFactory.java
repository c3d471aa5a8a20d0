/*
 * Provides ForumPostRepository by passing the ForumPostDataRepository from its provider to the
 * module's provideForumPostDataRepository. The result is returned typed as ForumPostRepository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumPostDataRepositoryFactory
  implements Factory<ForumPostRepository> {
  private final ApplicationModule module;

  private final Provider<ForumPostDataRepository>
      forumPostDataRepositoryProvider;

  /**
   * Stores the two references without checking them; nothing is resolved until get().
   */
  public ApplicationModule_ProvideForumPostDataRepositoryFactory(
      ApplicationModule module,
      Provider<ForumPostDataRepository> forumPostDataRepositoryProvider) {
    this.module = module;
    this.forumPostDataRepositoryProvider = forumPostDataRepositoryProvider;
  }

  @Override
  public ForumPostRepository get() {
    // Runs on every get(): first the provider, then the module, then a null check that throws
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideForumPostDataRepository(
            forumPostDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<ForumPostRepository> create(
      ApplicationModule module,
      Provider<ForumPostDataRepository> forumPostDataRepositoryProvider) {
    return new ApplicationModule_ProvideForumPostDataRepositoryFactory(
        module, forumPostDataRepositoryProvider);
  }
}
