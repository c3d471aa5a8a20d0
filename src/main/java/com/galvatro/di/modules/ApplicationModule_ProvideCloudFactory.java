/*
 * Builds Cloud values on demand from the GalvaTroCloudImpl provider by passing each one through
 * ApplicationModule.provideCloud. It keeps only the module and that provider.
 */
package com.galvatro.di.modules;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes GalvaTroCloudImpl as the Cloud interface through the module.
 */
public final class ApplicationModule_ProvideCloudFactory implements Factory<Cloud> {
    private final ApplicationModule module;

    /**
     * Fetched on each get, so this factory holds no instance between calls.
     */
    private final Provider<GalvaTroCloudImpl> cloudProvider;

    public ApplicationModule_ProvideCloudFactory(ApplicationModule module,
                                                 Provider<GalvaTroCloudImpl> cloudProvider) {
        this.module = module;
        this.cloudProvider = cloudProvider;
    }

    @Override
    public Cloud get() {
        // The implementation is obtained first and then given to the module; a null from
        // provideCloud throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCloud(cloudProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cloud> create(ApplicationModule module,
                                        Provider<GalvaTroCloudImpl> cloudProvider) {
        return new ApplicationModule_ProvideCloudFactory(module, cloudProvider);
    }
}
