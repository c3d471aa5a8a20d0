/*
 * Assembles the forum post detail screen's object graph. The Builder gathers four modules and an
 * ApplicationComponent, and build() checks them or supplies defaults. The constructor then runs
 * initialize(), which turns these inputs into providers in dependency order: repositories and
 * executors from ApplicationComponent, use cases from the modules, and the presenter from those
 * use cases. inject(ForumPostDetailFragment) passes the fragment to a members injector backed by
 * that presenter provider, while the activity inject overloads forward straight to
 * ApplicationComponent.
 */
package com.galvatro.feature.forumPostDetail.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule;
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory;
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule_ProvidePostForumCommentUseCaseFactory;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter_Factory;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;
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

import javax.inject.Provider;

/**
 * Wires ForumPostDetailComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerForumPostDetailComponent implements ForumPostDetailComponent {
  /**
   * Kept after initialize because the activity inject methods forward to it.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Shared by the comment-list and post-comment use cases; each receives the repository
   * ApplicationComponent returns when that use case is first built.
   */
  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  /**
   * This provider and the post-execution thread provider feed all five use-case factories in
   * initialize.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetPostCommentList> getPostCommentsProvider;

  /**
   * Used only by the like and unlike use cases.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<PostForumComment> postForumCommentProvider;

  /**
   * Used only by the user suggestion use case.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSelectionListProvider;

  /**
   * Cached, so every ForumPostDetailFragment injected through one component instance receives the
   * same presenter.
   */
  private Provider<ForumPostDetailPresenter> forumPostDetailPresenterProvider;

  private MembersInjector<ForumPostDetailFragment> forumPostDetailFragmentMembersInjector;

  /**
   * Cached after the first getActivity(); ActivityModule's factory is called only on that first
   * request.
   */
  private Provider<Activity> activityProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerForumPostDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.forumPostRepositoryProvider =
        new Factory<ForumPostRepository>() {
          // Copied from the builder when this factory is created, so a later setter call on the
          // builder does not affect it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ForumPostRepository get() {
            // Asks ApplicationComponent on each call; a null return turns into a
            // NullPointerException with the message below.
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
    // DoubleCheck makes the first get() build the use case and every later get() return that same
    // object; the three providers above are consulted only during that first build.
    this.getPostCommentsProvider = DoubleCheck.provider(ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory.create(builder.forumPostDetailModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // LikeCard and UnLikeCard come from separate factories but the same repository and executor
    // providers, and each is cached separately.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.postForumCommentProvider = DoubleCheck.provider(ForumPostDetailModule_ProvidePostForumCommentUseCaseFactory.create(builder.forumPostDetailModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserSelectionListProvider = DoubleCheck.provider(UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Argument order must match ForumPostDetailPresenter_Factory.create: comment list, like,
    // unlike, post comment, then user suggestions.
    this.forumPostDetailPresenterProvider = DoubleCheck.provider(ForumPostDetailPresenter_Factory.create(getPostCommentsProvider, likeCardProvider, unLikeCardProvider, postForumCommentProvider, getUserSelectionListProvider));
    // Created after forumPostDetailPresenterProvider because it receives that field's value.
    this.forumPostDetailFragmentMembersInjector = ForumPostDetailFragment_MembersInjector.create(forumPostDetailPresenterProvider);
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(ForumPostDetailFragment forumPostDetailFragment) {
    forumPostDetailFragmentMembersInjector.injectMembers(forumPostDetailFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The BaseActivity cast selects ApplicationComponent's inject overload for that type; the same
    // forwarding repeats for the other activity types below.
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
    // Passed without a cast, so overload resolution uses the DetailCardV2BaseActivity static type
    // rather than BaseActivity.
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
   * Collects construction inputs. Setters may be called in any order, and a repeated call replaces
   * the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ForumPostDetailModule forumPostDetailModule;

    private UserModule userModule;

    private CardModule cardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in source order, so build() with neither ActivityModule nor ApplicationComponent
     * set reports ActivityModule. Missing optional modules are created with their no-argument
     * constructors and stored in the builder, so a second build() yields a component sharing those
     * module instances.
     */
    public ForumPostDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (forumPostDetailModule == null) {
        this.forumPostDetailModule = new ForumPostDetailModule();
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
      return new DaggerForumPostDetailComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException on null, so a module cannot be cleared once set;
      // returning this allows chained calls.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder forumPostDetailModule(ForumPostDetailModule forumPostDetailModule) {
      this.forumPostDetailModule = Preconditions.checkNotNull(forumPostDetailModule);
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
