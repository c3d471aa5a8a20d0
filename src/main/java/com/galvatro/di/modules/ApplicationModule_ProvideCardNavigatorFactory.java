/*
 * Supplies the CardNavigator returned by ApplicationModule.provideCardNavigator; it needs nothing
 * besides the module.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.CardNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCardNavigatorFactory
        implements Factory<CardNavigator> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideCardNavigatorFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CardNavigator get() {
        // Each get calls the module again, and a null navigator throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideCardNavigator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CardNavigator> create(ApplicationModule module) {
        return new ApplicationModule_ProvideCardNavigatorFactory(module);
    }
}
