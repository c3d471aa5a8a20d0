/*
 * Turns ApplicationModule.provideChannelRepository into a Factory for the domain ChannelRepository
 * interface, supplying it the ChannelDataRepository from another provider. It keeps only its two
 * constructor arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChannelRepositoryFactory
        implements Factory<ChannelRepository> {
    private final ApplicationModule module;

    /**
     * Called anew on every get, so reuse of one data repository is decided by this provider.
     */
    private final Provider<ChannelDataRepository> repositoryProvider;

    public ApplicationModule_ProvideChannelRepositoryFactory(ApplicationModule module,
                                                             Provider<ChannelDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChannelRepository get() {
        // The data repository is fetched before the module runs; a null return from the module
        // throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideChannelRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same two arguments.
     */
    public static Factory<ChannelRepository> create(ApplicationModule module,
                                                    Provider<ChannelDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideChannelRepositoryFactory(module, repositoryProvider);
    }
}
