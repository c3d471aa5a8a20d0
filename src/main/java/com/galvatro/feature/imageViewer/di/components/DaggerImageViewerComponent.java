/*
 * Supplies an Activity from ActivityModule and routes member injection for several activities to
 * the application-wide component. A caller gets a Builder from builder(), sets both the
 * ActivityModule and the ApplicationComponent, then calls build(); build throws if either is
 * missing. initialize keeps the application component for the inject methods. It also wraps the
 * module's activity factory so that every getActivity call on one component returns the same
 * instance.
 */
package com.galvatro.feature.imageViewer.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;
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

public final class DaggerImageViewerComponent implements ImageViewerComponent {
    private ApplicationComponent applicationComponent;

    private Provider<Activity> activityProvider;

    @Override
    public void inject(EdBotActivity edBotActivity) {
        // The cast to BaseActivity selects the application component's BaseActivity overload, so
        // only the members that overload handles are injected.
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
        // No cast here, so overload resolution picks the application component's inject method
        // that best matches DetailCardV2BaseActivity.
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

        /**
         * Static accessor that lets the outer class read the private module field during
         * initialize.
         */
        public static ActivityModule getActivityModule(Builder builder) {
            return builder.activityModule;
        }

        /**
         * The argument must be non-null, but it is then discarded and the component never uses it;
         * userModule below behaves the same way.
         */
        @Deprecated
        public Builder fileResourceModule(FileResourceModule fileResourceModule) {
            Preconditions.checkNotNull(fileResourceModule);
            return this;
        }

        @Deprecated
        public Builder userModule(UserModule userModule) {
            Preconditions.checkNotNull(userModule);
            return this;
        }

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public ImageViewerComponent build() {
            // ActivityModule is checked first, so with neither value set the error names
            // ActivityModule.
            if (this.activityModule != null) {
                if (this.applicationComponent != null) {
                    return new DaggerImageViewerComponent(this);
                }
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.applicationComponent = builder.applicationComponent;
        // DoubleCheck caches the first value the factory returns, so the activity is obtained only
        // once per component instance.
        this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(Builder.getActivityModule(builder)));
    }

    @Override
    public Activity getActivity() {
        return this.activityProvider.get();
    }

    private DaggerImageViewerComponent(Builder builder) {
        initialize(builder);
    }
}
