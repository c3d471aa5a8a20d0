/*
 * Builds the view-all screen's component from an ActivityModule and an ApplicationComponent, both
 * required at build time. The only binding it owns is the Activity, cached per component. Every
 * inject method forwards to the application component. Builder methods for the other modules only
 * reject null; their arguments are dropped.
 */
package com.galvatro.feature.homeV2.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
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

/**
 * The view-all screen's component. It provides only the Activity; HorizontalCarouselViewAllActivity
 * itself is injected from the application component, and no module binding here is used, so the
 * other modules are only null-checked.
 */
public final class DaggerHorizontalCorouselViewAllComponent implements HorizontalCorouselViewAllComponent {
  /**
   * Receives each inject call. It is set once in initialize() and never replaced, so all
   * injections go to the same application component.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so the first getActivity() call asks the module and later calls return
   * that same Activity for this component's lifetime.
   */
  private Provider<Activity> activityProvider;

  /**
   * Private, so instances only come from Builder.build(), after both required parts are checked.
   */
  private DaggerHorizontalCorouselViewAllComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. Both fields are filled here and are never set again.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // ActivityModule_ActivityFactory alone would call the module on every request;
    // DoubleCheck.provider turns that into one cached value.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity getActivity() {
    // Returns the cached Activity. It is the same object on every call for this component.
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the application component's BaseActivity overload, so only members declared
    // for BaseActivity are injected.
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
    // No cast here, so the call binds to whichever application component overload best matches
    // DetailCardV2BaseActivity. That can differ from the BaseActivity overload used by the other
    // methods.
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

  /**
   * Collects the two required parts. Each setter returns the builder so calls can be chained, and
   * build() verifies both before constructing.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The checks run in a fixed order, so with both parts unset the error names ActivityModule
     * first.
     */
    public HorizontalCorouselViewAllComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed to the component. Its fields are read once in initialize(),
      // so later setter calls do not affect a component that was already built.
      return new DaggerHorizontalCorouselViewAllComponent(this);
    }

    /**
     * Rejects null immediately, so a null module fails here rather than at build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      // The module is checked for null and then discarded; no field keeps it, and nothing in this
      // component reads it.
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    @Deprecated
    public Builder channelModule(ChannelModule channelModule) {
      Preconditions.checkNotNull(channelModule);
      return this;
    }

    @Deprecated
    public Builder commentModule(CommentModule commentModule) {
      Preconditions.checkNotNull(commentModule);
      return this;
    }

    @Deprecated
    public Builder contentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
      Preconditions.checkNotNull(contentAnalyticsModule);
      return this;
    }

    @Deprecated
    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      Preconditions.checkNotNull(detailedCourseModule);
      return this;
    }

    @Deprecated
    public Builder discoverModule(DiscoverModule discoverModule) {
      Preconditions.checkNotNull(discoverModule);
      return this;
    }

    @Deprecated
    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    @Deprecated
    public Builder feedModule(FeedModule feedModule) {
      Preconditions.checkNotNull(feedModule);
      return this;
    }

    @Deprecated
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    @Deprecated
    public Builder forumPostModule(ForumPostModule forumPostModule) {
      Preconditions.checkNotNull(forumPostModule);
      return this;
    }

    @Deprecated
    public Builder groupListModule(GroupListModule groupListModule) {
      Preconditions.checkNotNull(groupListModule);
      return this;
    }

    @Deprecated
    public Builder homeCustomTabModule(HomeCustomTabModule homeCustomTabModule) {
      Preconditions.checkNotNull(homeCustomTabModule);
      return this;
    }

    @Deprecated
    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      Preconditions.checkNotNull(learningQueueModule);
      return this;
    }

    @Deprecated
    public Builder loginModule(LoginModule loginModule) {
      Preconditions.checkNotNull(loginModule);
      return this;
    }

    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    @Deprecated
    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      Preconditions.checkNotNull(restApiServiceModule);
      return this;
    }

    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      Preconditions.checkNotNull(sessionModule);
      return this;
    }

    @Deprecated
    public Builder todayLearningModule(TodayLearningModule todayLearningModule) {
      Preconditions.checkNotNull(todayLearningModule);
      return this;
    }

    @Deprecated
    public Builder userModule(UserModule userModule) {
      Preconditions.checkNotNull(userModule);
      return this;
    }

    @Deprecated
    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    /**
     * Null is rejected here; build() also throws if this setter was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
