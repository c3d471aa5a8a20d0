/*
 * Adapts ApplicationModule.provideContentAnalyticRepository into a Factory for the domain
 * ContentAnalyticRepository interface. The ContentAnalyticsDataRepository it needs comes from a
 * separate provider, and the factory keeps no state beyond its two constructor arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentAnalyticRepositoryFactory
        implements Factory<ContentAnalyticRepository> {
    private final ApplicationModule module;

    /**
     * Queried again on every get, so whether one data repository is shared depends on this
     * provider.
     */
    private final Provider<ContentAnalyticsDataRepository> repositoryProvider;

    public ApplicationModule_ProvideContentAnalyticRepositoryFactory(ApplicationModule module,
                                                                     Provider<ContentAnalyticsDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ContentAnalyticRepository get() {
        // The data repository is fetched first and passed to the module; a null return from the
        // module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideContentAnalyticRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same module and provider.
     */
    public static Factory<ContentAnalyticRepository> create(ApplicationModule module,
                                                            Provider<ContentAnalyticsDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideContentAnalyticRepositoryFactory(module,
                repositoryProvider);
    }
}
