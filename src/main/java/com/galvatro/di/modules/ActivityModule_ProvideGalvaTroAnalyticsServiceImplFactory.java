/*
 * Supplies the GalvaTroAnalyticsService returned by
 * ActivityModule.provideGalvaTroAnalyticsServiceImpl; it has no dependencies besides the module.
 */
package com.galvatro.di.modules;

import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory
        implements Factory<GalvaTroAnalyticsService> {
    private final ActivityModule module;

    public ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public GalvaTroAnalyticsService get() {
        // Each get calls the module again, so reuse of one service object depends on the module or
        // on a wrapping provider; a null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideGalvaTroAnalyticsServiceImpl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GalvaTroAnalyticsService> create(ActivityModule module) {
        return new ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory(module);
    }
}
