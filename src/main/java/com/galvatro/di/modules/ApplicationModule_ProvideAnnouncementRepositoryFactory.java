/*
 * Adapts ApplicationModule.provideAnnouncementRepository into a Factory for the domain
 * AnnouncementRepository interface. The AnnouncementDataRepository it needs comes from a separate
 * provider, and the factory keeps no state beyond its two constructor arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnnouncementRepositoryFactory
        implements Factory<AnnouncementRepository> {
    private final ApplicationModule module;

    /**
     * Queried anew on every get, so whether one data repository is shared depends on this
     * provider.
     */
    private final Provider<AnnouncementDataRepository> repositoryProvider;

    public ApplicationModule_ProvideAnnouncementRepositoryFactory(ApplicationModule module,
                                                                  Provider<AnnouncementDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AnnouncementRepository get() {
        // The data repository is fetched first and passed to the module; a null return from the
        // module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideAnnouncementRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same module and provider.
     */
    public static Factory<AnnouncementRepository> create(ApplicationModule module,
                                                         Provider<AnnouncementDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideAnnouncementRepositoryFactory(module,
                repositoryProvider);
    }
}
