/*
 * Supplies the Activity held by an ActivityModule as a Factory, calling module.activity() on every
 * get without caching; DaggerActivityComponent wraps it in DoubleCheck to keep one result.
 */
package com.galvatro.di.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityModule_ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // A null Activity from the module throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(
                module.activity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityModule_ActivityFactory(module);
    }
}
