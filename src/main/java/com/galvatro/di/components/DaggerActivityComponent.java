package com.galvatro.di.components;

import android.app.Activity;

import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that exposes the Activity supplied by ActivityModule.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<Activity> activityProvider;

    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck keeps the first Activity returned, so every getActivity call on this component
     * yields that same instance.
     */
    private void initialize(final Builder builder) {
        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ActivityFactory.create(Builder.getActivityModule(builder)));
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public static ActivityModule getActivityModule(Builder builder) {
            return builder.activityModule;
        }

        /**
         * Null is rejected here with NullPointerException instead of failing later in build.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Both activityModule and applicationComponent must be set. Omitting either throws
         * IllegalStateException naming the missing type.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }
    }
}
