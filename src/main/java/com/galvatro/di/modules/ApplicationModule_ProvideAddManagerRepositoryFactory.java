/*
 * Turns ApplicationModule.provideAddManagerRepository into a Factory for the domain
 * AddManagerRepository interface, feeding it the AddManagerDataRepository from another provider.
 * It keeps only its two constructor arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAddManagerRepositoryFactory
        implements Factory<AddManagerRepository> {
    private final ApplicationModule module;

    /**
     * Queried again on every get, so whether one data repository is reused is decided by this
     * provider.
     */
    private final Provider<AddManagerDataRepository> repositoryProvider;

    public ApplicationModule_ProvideAddManagerRepositoryFactory(ApplicationModule module,
                                                                Provider<AddManagerDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AddManagerRepository get() {
        // The data repository is fetched first and then handed to the module; a null return from
        // the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideAddManagerRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same two arguments.
     */
    public static Factory<AddManagerRepository> create(ApplicationModule module,
                                                       Provider<AddManagerDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideAddManagerRepositoryFactory(module, repositoryProvider);
    }
}
