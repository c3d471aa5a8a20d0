/*
 * Exposes the InMemoryCacheImpl from its provider as the Cache interface by passing it through
 * ApplicationModule.provideCache. The factory stores only the module and that provider.
 */
package com.galvatro.di.modules;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheFactory implements Factory<Cache> {
    private final ApplicationModule module;

    /**
     * Asked for an instance on each get; nothing is kept between calls.
     */
    private final Provider<InMemoryCacheImpl> cacheProvider;

    public ApplicationModule_ProvideCacheFactory(ApplicationModule module,
                                                 Provider<InMemoryCacheImpl> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Cache get() {
        // A null from provideCache throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideCache(cacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(ApplicationModule module,
                                        Provider<InMemoryCacheImpl> cacheProvider) {
        return new ApplicationModule_ProvideCacheFactory(module, cacheProvider);
    }
}
