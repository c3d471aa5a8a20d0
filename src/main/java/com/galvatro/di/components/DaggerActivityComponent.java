/*
 * An activity-level injection component that supplies the current Activity from an ActivityModule
 * and hands member injection to an ApplicationComponent. Builder collects both, and build refuses
 * to create the component unless both were given. initialize wires a memoizing provider for the
 * Activity and keeps the application component that every inject method forwards to.
 */
package com.galvatro.di.components;

import android.app.Activity;

import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.view.BaseActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Wrapped in DoubleCheck, so module.activity() runs once, on the first get, and the same
     * Activity is returned after that.
     */
    private Provider<Activity> activityProvider;

    private ApplicationComponent applicationComponent;

    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ActivityFactory.create(Builder.getActivityModule(builder)));
        // Held only so inject calls can be forwarded; this component injects no members itself.
        this.applicationComponent = builder.applicationComponent;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * These activities have no injected fields of their own: BaseActivity's members come from the
     * application graph.
     */
    @Override
    public void inject(EdBotActivity edBotActivity) {
        // The cast makes Java choose ApplicationComponent's inject(BaseActivity) overload; the
        // casts in the methods below work the same way.
        applicationComponent.inject((BaseActivity) edBotActivity);
    }

    @Override
    public void inject(LoginToOrgActivity loginToOrgActivity) {
        applicationComponent.inject((BaseActivity) loginToOrgActivity);
    }

    @Override
    public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
        applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
    }

    @Override
    public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
        // There is no cast here, so the call binds to whichever ApplicationComponent.inject
        // overload best matches DetailCardV2BaseActivity, instead of being forced onto the
        // BaseActivity overload.
        applicationComponent.inject(detailCardV2BaseActivity);
    }

    @Override
    public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
        applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
    }

    @Override
    public void inject(CoursewareActivity coursewareActivity) {
        applicationComponent.inject((BaseActivity) coursewareActivity);
    }

    @Override
    public void inject(CourseContentItemActivity courseContentItemActivity) {
        applicationComponent.inject((BaseActivity) courseContentItemActivity);
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * A static accessor that initialize uses to read the module set on this builder.
         */
        public static ActivityModule getActivityModule(Builder builder) {
            return builder.activityModule;
        }

        public Builder activityModule(ActivityModule activityModule) {
            // checkNotNull throws NullPointerException on null, so the module can only be missing
            // if this setter was never called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the first missing dependency, checking the module
         * before the application component.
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
