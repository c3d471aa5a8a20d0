/*
 * Exposes ApplicationModule.provideAgoraRepository as a Factory for the domain AgoraRepository
 * interface, with the AgoraDataRepository coming from a separate provider. Its only state is the
 * two constructor arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.agora.repository.AgoraDataRepository;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAgoraRepositoryFactory
        implements Factory<AgoraRepository> {
    private final ApplicationModule module;

    /**
     * Asked for a data repository on each get; this factory caches nothing.
     */
    private final Provider<AgoraDataRepository> repositoryProvider;

    public ApplicationModule_ProvideAgoraRepositoryFactory(ApplicationModule module,
                                                           Provider<AgoraDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AgoraRepository get() {
        // The provider's result goes straight into the module; if the module returns null,
        // NullPointerException is thrown with the message below.
        return Preconditions.checkNotNull(module.provideAgoraRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AgoraRepository> create(ApplicationModule module,
                                                  Provider<AgoraDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideAgoraRepositoryFactory(module, repositoryProvider);
    }
}
