/*
 * Builds a component that exposes the host Activity and forwards activity injection to
 * ApplicationComponent. Its state is only the parent component and one cached Activity provider,
 * both set in initialize. The two notification-setting tab injections run a no-op members
 * injector. build requires activityModule and applicationComponent and fills the three other
 * modules with defaults.
 */
package com.galvatro.feature.notification.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.view.fragment.NotificationSettingEmailTabFragment;
import com.galvatro.feature.notification.view.fragment.NotificationSettingMobileTabFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires NotificationSettingsComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerNotificationSettingsComponent implements NotificationSettingsComponent {
  /**
   * Used only by the forwarding inject methods; no provider in this component reads it.
   */
  private ApplicationComponent applicationComponent;

  /**
   * DoubleCheck caches the Activity, so getActivity returns the same one on every call to this
   * component instance.
   */
  private Provider<Activity> activityProvider;

  private DaggerNotificationSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void injectEmailTab(NotificationSettingEmailTabFragment notificationSettingEmailTabFragment) {
    // The no-op injector leaves every field of the fragment unchanged.
    MembersInjectors.<NotificationSettingEmailTabFragment>noOp().injectMembers(notificationSettingEmailTabFragment);
  }

  @Override
  public void injectMobileTab(NotificationSettingMobileTabFragment notificationSettingMobileTabFragment) {
    // Like the email tab, this injection sets nothing on the fragment.
    MembersInjectors.<NotificationSettingMobileTabFragment>noOp().injectMembers(notificationSettingMobileTabFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // Casting selects the BaseActivity overload of ApplicationComponent.inject, so only members
    // declared for BaseActivity are filled.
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
    // Left uncast, so the most specific ApplicationComponent.inject overload matching this
    // activity type is chosen.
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
   * Setters reject null at once through checkNotNull; build then checks or defaults each module.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private NotificationModule notificationModule;

    private UserModule userModule;

    private CardModule cardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing activityModule or applicationComponent throws IllegalStateException naming that
     * class, and the other modules become new instances. The activityModule check runs first, so
     * with both missing the message names ActivityModule.
     */
    public NotificationSettingsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationSettingsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
