/*
 * Assembles the content-analytics object graph for one activity. The builder collects an
 * ActivityModule, an ApplicationComponent and an optional ContentAnalyticsModule, and initialize
 * wires every provider and members injector once, inside the constructor. Repository, executor and
 * post-execution-thread bindings are pulled from the ApplicationComponent on each request, and use
 * cases and presenters are built from them. The fragment inject methods hand each fragment a
 * presenter through its members injector, while the activity inject methods do no local work and
 * forward to the ApplicationComponent. Because all wiring is fixed at construction, the inject
 * methods can be called any number of times afterwards.
 */
package com.galvatro.feature.contentAnalytics.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2_Factory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter_Factory;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragmentV2;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragmentV2_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.LikedCommentedBottomSheetFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.LikedCommentedBottomSheetFragment_MembersInjector;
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
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ContentAnalyticsComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerContentAnalyticsComponent implements ContentAnalyticsComponent {
  /**
   * Kept beyond initialize only for the activity inject methods, which forward to it.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Every get() of this and the other anonymous factories below calls the ApplicationComponent
   * again, so how repositories and executors are scoped is whatever that component applies.
   */
  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Provided by the module and wrapped in DoubleCheck, so every ContentAnalyticPresenter built by
   * this component receives the same list use case instance; the count provider below behaves the
   * same way.
   */
  private Provider<GetContentAnalyticListUseCase> getContentAnalyticListProvider;

  private Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountProvider;

  private Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;

  private MembersInjector<ContentAnalyticsFragment> contentAnalyticsFragmentMembersInjector;

  /**
   * A second route to the same use case type, built through its constructor and not cached. Each
   * ContentAnalyticPresenterV2 gets a fresh instance from here, independent of
   * getContentAnalyticListProvider.
   */
  private Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;

  private Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider;

  private MembersInjector<ContentAnalyticsFragmentV2> contentAnalyticsFragmentV2MembersInjector;

  private MembersInjector<ContentAnalyticsAllTabFragment> contentAnalyticsAllTabFragmentMembersInjector;

  private MembersInjector<ContentAnalyticsAllTabFragmentV2> contentAnalyticsAllTabFragmentV2MembersInjector;

  private MembersInjector<LikedCommentedBottomSheetFragment> likedCommentedBottomSheetFragmentMembersInjector;

  /**
   * Cached through DoubleCheck, so getActivity returns one Activity object for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  private DaggerContentAnalyticsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call captures the provider objects it receives at
   * that moment, so a provider must be assigned before any factory that takes it. Moving a line
   * above its inputs would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          // Captured from the builder when the factory is made, so changing the builder afterwards
          // does not affect this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            // If the ApplicationComponent returns null, checkNotNull throws NullPointerException
            // with this message at the point of use rather than passing null into a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck calls the module factory on the first get() and returns that same result on
    // every later call. It locks, so concurrent first calls still produce a single instance.
    this.getContentAnalyticListProvider = DoubleCheck.provider(ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getContentAnalyticCountProvider = DoubleCheck.provider(ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped, so each injection builds a new ContentAnalyticPresenter.
    // ContentAnalyticsFragment and ContentAnalyticsAllTabFragment therefore get separate
    // presenters that share the two cached use cases.
    this.contentAnalyticPresenterProvider = ContentAnalyticPresenter_Factory.create(getContentAnalyticListProvider, getContentAnalyticCountProvider);
    this.contentAnalyticsFragmentMembersInjector = ContentAnalyticsFragment_MembersInjector.create(contentAnalyticPresenterProvider);
    // The no-op members injector means the constructed use case receives no field injection after
    // its constructor runs.
    this.getContentAnalyticListUseCaseProvider = GetContentAnalyticListUseCase_Factory.create(MembersInjectors.<GetContentAnalyticListUseCase>noOp(), contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getContentAnalyticCountUseCaseProvider = GetContentAnalyticCountUseCase_Factory.create(MembersInjectors.<GetContentAnalyticCountUseCase>noOp(), contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Arguments follow this use case's constructor order, with the executors first and the
    // repository last, unlike the other use case factories here.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // Every get() builds a fresh V2 presenter and, through the uncached providers, fresh use cases
    // for lists, counts, follow, unfollow and journey analytics.
    this.contentAnalyticPresenterV2Provider = ContentAnalyticPresenterV2_Factory.create(getContentAnalyticListUseCaseProvider, getContentAnalyticCountUseCaseProvider, followUserProvider, unFollowUserProvider, journeyPathwayAnalyticsUseCaseProvider);
    this.contentAnalyticsFragmentV2MembersInjector = ContentAnalyticsFragmentV2_MembersInjector.create(contentAnalyticPresenterV2Provider);
    this.contentAnalyticsAllTabFragmentMembersInjector = ContentAnalyticsAllTabFragment_MembersInjector.create(contentAnalyticPresenterProvider);
    this.contentAnalyticsAllTabFragmentV2MembersInjector = ContentAnalyticsAllTabFragmentV2_MembersInjector.create(contentAnalyticPresenterV2Provider);
    // Three fragment types share one presenter provider, but since it is not cached, each injected
    // fragment still receives its own ContentAnalyticPresenterV2.
    this.likedCommentedBottomSheetFragmentMembersInjector = LikedCommentedBottomSheetFragment_MembersInjector.create(contentAnalyticPresenterV2Provider);
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void injectFragment(ContentAnalyticsFragment fragment) {
    contentAnalyticsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectFragmentV2(ContentAnalyticsFragmentV2 fragmentV2) {
    contentAnalyticsFragmentV2MembersInjector.injectMembers(fragmentV2);
  }

  @Override
  public void injectAllTabFragment(ContentAnalyticsAllTabFragment fragment) {
    contentAnalyticsAllTabFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectAllTabFragmentV2(ContentAnalyticsAllTabFragmentV2 fragmentV2) {
    contentAnalyticsAllTabFragmentV2MembersInjector.injectMembers(fragmentV2);
  }

  @Override
  public void injectLikedCommentedBottomSheetFragment(LikedCommentedBottomSheetFragment likedCommentedBottomSheetFragment) {
    likedCommentedBottomSheetFragmentMembersInjector.injectMembers(likedCommentedBottomSheetFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects ApplicationComponent's BaseActivity overload, so only the members
    // injectable on BaseActivity are filled in. The same holds for the other calls below that
    // cast.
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
    // Passed without a cast, so Java picks whichever ApplicationComponent.inject overload best
    // matches DetailCardV2BaseActivity's static type.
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

    private ContentAnalyticsModule contentAnalyticsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent must be supplied, or build throws
     * IllegalStateException naming the missing type; ContentAnalyticsModule falls back to a new
     * default instance. Calling build again yields a separate component with its own cached
     * instances but the same modules.
     */
    public ContentAnalyticsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (contentAnalyticsModule == null) {
        this.contentAnalyticsModule = new ContentAnalyticsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContentAnalyticsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects null with NullPointerException right at the setter; a repeated call
      // replaces the earlier module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder contentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
      this.contentAnalyticsModule = Preconditions.checkNotNull(contentAnalyticsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
