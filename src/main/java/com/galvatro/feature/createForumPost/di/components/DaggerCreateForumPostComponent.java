/*
 * Assembles the object graph for creating a forum post. A builder collects modules and the
 * application component, initialize wires providers into a chain, and inject hands the fragment
 * its presenter. That presenter is built from three use cases. Each use case is made from a
 * repository plus the thread executor and post-execution thread taken from the application
 * component. The remaining inject methods only forward the activity to the application component.
 * Build must finish before any inject or getActivity call, because the constructor is what fills
 * every provider.
 */
package com.galvatro.feature.createForumPost.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.createForumPost.di.modules.CreateForumPostModule;
import com.galvatro.feature.createForumPost.di.modules.CreateForumPostModule_ProvideCreateForumPostUseCaseFactory;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter_Factory;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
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
 * Wires CreateForumPostComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerCreateForumPostComponent implements CreateForumPostComponent {
  /**
   * Kept for the activity inject methods; the anonymous providers below capture their own copy
   * from the builder.
   */
  private ApplicationComponent applicationComponent;

  private Provider<Activity> activityProvider;

  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The three use-case providers and the presenter provider are wrapped in DoubleCheck, so each
   * resolves once per component and then returns the same object.
   */
  private Provider<CreateForumPost> createForumPostProvider;

  private Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private Provider<UploadImageFile> uploadImageProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private Provider<CreateForumPostPresenter> createForumPostPresenterProvider;

  /**
   * Holds the cached presenter provider, so every fragment injected by this component gets the
   * same presenter.
   */
  private MembersInjector<CreateForumPostFragment> createForumPostFragmentMembersInjector;

  /**
   * Private, so the only way in is builder().build(), which has already checked the required
   * inputs.
   */
  private DaggerCreateForumPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call reads provider fields at that moment. A provider must be
   * assigned before any later line passes it on, or null would be stored inside the factory. For
   * example, threadExecutorProvider is set before the three use-case factories that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck makes the module's activity resolve once, so getActivity returns the same
    // Activity on every call.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Not cached: every get() asks the application component again, and a null result becomes a
    // NullPointerException with the message below.
    this.forumPostRepositoryProvider =
        new Factory<ForumPostRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ForumPostRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getForumPostRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Shared by all three use-case factories below, so they all draw the executor from the same
    // source.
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
    // Cached use case built from the forum-post repository and both thread providers; the
    // presenter factory reads it later.
    this.createForumPostProvider = DoubleCheck.provider(CreateForumPostModule_ProvideCreateForumPostUseCaseFactory.create(builder.createForumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.fileResourceRepositoryProvider =
        new Factory<FileResourceRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FileResourceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFileResourceRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same pattern for image upload, using the file resource repository.
    this.uploadImageProvider = DoubleCheck.provider(FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // User-suggestion use case, built from the user repository and the same two thread providers.
    this.getUserSelectionListProvider = DoubleCheck.provider(UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Must come after the three use-case providers it wraps. DoubleCheck here means one presenter
    // per component, even though the factory itself would build a new one each time.
    this.createForumPostPresenterProvider = DoubleCheck.provider(CreateForumPostPresenter_Factory.create(createForumPostProvider, uploadImageProvider, getUserSelectionListProvider));
    this.createForumPostFragmentMembersInjector = CreateForumPostFragment_MembersInjector.create(createForumPostPresenterProvider);
  }

  /**
   * The first call resolves through the module; later calls return that same object.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Sets the fragment's presenter field; call it after build and before the fragment uses the
   * presenter.
   */
  @Override
  public void inject(CreateForumPostFragment createForumPostFragment) {
    createForumPostFragmentMembersInjector.injectMembers(createForumPostFragment);
  }

  /**
   * The cast selects the application component's BaseActivity overload; this component adds
   * nothing of its own for these activities.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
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

  /**
   * Passed without a cast, so Java picks the application component overload most specific to its
   * declared type, which may differ from the BaseActivity one the others use.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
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
   * Collects inputs for one component. build may be called more than once; each call produces a
   * separate component with its own caches, sharing these module instances.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private CreateForumPostModule createForumPostModule;

    private FileResourceModule fileResourceModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CreateForumPostComponent build() {
      // ActivityModule and ApplicationComponent have no default and must be set; the other three
      // modules fall back to a fresh instance made with no arguments.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (createForumPostModule == null) {
        // The default is stored in the builder, so a later build reuses it.
        this.createForumPostModule = new CreateForumPostModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateForumPostComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once with NullPointerException, so a null module is reported here
      // rather than at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder createForumPostModule(CreateForumPostModule createForumPostModule) {
      this.createForumPostModule = Preconditions.checkNotNull(createForumPostModule);
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      this.fileResourceModule = Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
