/*
 * Exposes ApplicationModule.provideAnalyseRepository as a Factory for the domain
 * AnalyseRepository, feeding it the AnalyseDataRepository from a provider. The module and that
 * provider are all it stores.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.analyse.AnalyseDataRepository;
import com.galvatro.domain.feature.analyse.AnalyseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyseRepositoryFactory
        implements Factory<AnalyseRepository> {
    private final ApplicationModule module;

    /**
     * Called on every get, so instance reuse depends on this provider, not on the factory.
     */
    private final Provider<AnalyseDataRepository> repositoryProvider;

    public ApplicationModule_ProvideAnalyseRepositoryFactory(ApplicationModule module,
                                                             Provider<AnalyseDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AnalyseRepository get() {
        // The provider is queried before the module runs; a null from provideAnalyseRepository
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAnalyseRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AnalyseRepository> create(ApplicationModule module,
                                                    Provider<AnalyseDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideAnalyseRepositoryFactory(module, repositoryProvider);
    }
}
