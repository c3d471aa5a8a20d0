/*
 * Supplies the Context returned by ApplicationModule.provideApplicationContext; it needs nothing
 * besides the module.
 */
package com.galvatro.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory
        implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Each get calls the module again; a null Context throws NullPointerException rather than
        // reaching the caller.
        return Preconditions.checkNotNull(module.provideApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }
}
