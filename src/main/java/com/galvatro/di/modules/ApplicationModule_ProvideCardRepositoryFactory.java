/*
 * Exposes ApplicationModule.provideCardRepository as a Factory for the domain CardRepository
 * interface, with the CardDataRepository coming from a separate provider. The module and that
 * provider are all it stores.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCardRepositoryFactory
        implements Factory<CardRepository> {
    private final ApplicationModule module;

    /**
     * Queried on every get; this factory caches no data repository.
     */
    private final Provider<CardDataRepository> repositoryProvider;

    public ApplicationModule_ProvideCardRepositoryFactory(ApplicationModule module,
                                                          Provider<CardDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CardRepository get() {
        // The provider's result goes straight into the module; a null from provideCardRepository
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCardRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CardRepository> create(ApplicationModule module,
                                                 Provider<CardDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideCardRepositoryFactory(module, repositoryProvider);
    }
}
