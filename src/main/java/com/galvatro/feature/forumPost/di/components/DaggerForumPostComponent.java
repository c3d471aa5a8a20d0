/*
 * Builds the object graph for the forum post list screen. The Builder requires an ActivityModule
 * and an ApplicationComponent and creates default ForumPostModule and CardModule objects when
 * those are not set. initialize then chains providers from repositories and executors up to the
 * presenter. Repository and executor providers ask the ApplicationComponent again on each get,
 * while the use cases, presenter, event bus and activity are created once per component through
 * DoubleCheck. inject(ForumPostListFragment) hands that presenter and event bus to the fragment,
 * and the activity inject methods pass straight through to the ApplicationComponent.
 */
package com.galvatro.feature.forumPost.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_EventBusFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostListUseCaseFactory;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter_Factory;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment_MembersInjector;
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
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires ForumPostComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerForumPostComponent implements ForumPostComponent {
  /**
   * Kept after construction so the activity inject methods below can delegate to it.
   */
  private ApplicationComponent applicationComponent;

  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetForumPostList> forumPostListProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<ForumPostListPresenter> forumPostListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Not wrapped in DoubleCheck, but it only reads the cached presenter and event bus providers, so
   * fragments injected by one component receive the same instances.
   */
  private MembersInjector<ForumPostListFragment> forumPostListFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * parts.
   */
  private DaggerForumPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: each create call takes providers assigned on
   * earlier lines, and moving one above what it needs would hand it a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Wraps the ApplicationComponent lookup as a Factory so the module factories can take it like
    // any other provider; the repository is not cached at this level.
    this.forumPostRepositoryProvider =
        new Factory<ForumPostRepository>() {
          // Read from the builder once, when initialize runs, so setting the builder again later
          // does not reach this provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ForumPostRepository get() {
            // A null from the ApplicationComponent fails here with a NullPointerException carrying
            // this message, before it can reach a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getForumPostRepository(), "Cannot return null from a non-@Nullable component method");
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
    // With DoubleCheck, the first get builds GetForumPostList and every later get returns that
    // same object for the lifetime of this component.
    this.forumPostListProvider = DoubleCheck.provider(ForumPostModule_ProvideGetForumPostListUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like and unlike share the card repository provider, and they share the executor providers
    // with the forum post list use case.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter is cached as well, so every fragment injected through one component gets the
    // same presenter holding the same three use cases.
    this.forumPostListPresenterProvider = DoubleCheck.provider(ForumPostListPresenter_Factory.create(forumPostListProvider, likeCardProvider, unLikeCardProvider));
    this.eventBusProvider = DoubleCheck.provider(ForumPostModule_EventBusFactory.create(builder.forumPostModule));
    // The fragment's injected members are filled from these two cached providers.
    this.forumPostListFragmentMembersInjector = ForumPostListFragment_MembersInjector.create(forumPostListPresenterProvider, eventBusProvider);
    // Comes from ActivityModule, which build requires, and is created on the first getActivity
    // call.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(ForumPostListFragment forumPostListFragment) {
    // Sets the fragment's presenter and event bus, so call it before the fragment uses either one.
    forumPostListFragmentMembersInjector.injectMembers(forumPostListFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the ApplicationComponent overload that takes a BaseActivity, so the
    // activity is injected as a BaseActivity; the other casting methods here work the same way.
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
    // Passed without a cast, so Java resolves the most specific ApplicationComponent.inject
    // overload that accepts a DetailCardV2BaseActivity.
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

    private ForumPostModule forumPostModule;

    private CardModule cardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent have no defaults and throw IllegalStateException
     * when missing; the two modules are created with their no-argument constructors when not set.
     */
    public ForumPostComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build makes a new component with its own DoubleCheck caches, while the module objects
      // held by this Builder are shared between them.
      return new DaggerForumPostComponent(this);
    }

    /**
     * A null argument throws right here from checkNotNull, so the mistake surfaces at the call
     * site rather than at build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      this.forumPostModule = Preconditions.checkNotNull(forumPostModule);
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
