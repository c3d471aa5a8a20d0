/*
 * Provides EdBotRepository by handing the EdBotDataRepository from its provider to the module's
 * provideEdBotChatRepository on each get(). A null return is rejected with NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEdBotChatRepositoryFactory
    implements Factory<EdBotRepository> {
  private final ApplicationModule module;

  private final Provider<EdBotDataRepository> edBotDataRepositoryProvider;

  /**
   * Keeps both references without checking them; resolution waits for get().
   */
  public ApplicationModule_ProvideEdBotChatRepositoryFactory(
      ApplicationModule module,
      Provider<EdBotDataRepository> edBotDataRepositoryProvider) {
    this.module = module;
    this.edBotDataRepositoryProvider = edBotDataRepositoryProvider;
  }

  @Override
  public EdBotRepository get() {
    // The provider is resolved first, so an exception from it means the module method is never
    // reached. Any caching lives in the provider or the module, not here.
    return Preconditions.checkNotNull(
        module.provideEdBotChatRepository(edBotDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EdBotRepository> create(
      ApplicationModule module,
      Provider<EdBotDataRepository> edBotDataRepositoryProvider) {
    return new ApplicationModule_ProvideEdBotChatRepositoryFactory(
        module, edBotDataRepositoryProvider);
  }
}
