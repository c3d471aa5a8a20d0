/*
 * Builds the object graph for the profile-editing screen. The builder collects modules and the
 * parent ApplicationComponent, and initialize turns them into a chain of providers: repositories
 * and executors come from the parent, and each use case is built from one repository plus the two
 * executors. The use cases feed a single presenter, which injectEditProfileFragment writes into
 * EditProfileFragmentV3 together with the event bus. The inject(...) overloads for other
 * activities use none of these providers and pass straight through to the parent. Instances come
 * only from builder().build(), and their providers stay fixed after construction.
 */
package com.galvatro.feature.editProfile.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvidePostInsightUseCaseFactory;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideSendOtpEtisalatUseCaseFactory;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideVerifyOtpEtisalatUseCaseFactory;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter_Factory;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserProfileAdditionalInfoUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUpdateProfileInfoUseCaseFactory;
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

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires EditProfileComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerEditProfileComponent implements EditProfileComponent {
  /**
   * Kept for the activity inject overloads, which hand all their work to the parent; the
   * parent-backed factories below copy the same reference into fields of their own.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached, so getActivity() and activity() return the same Activity object from this component's
   * ActivityModule.
   */
  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * This and the other anonymous Factory fields ask the parent component on every get(). A null
   * answer raises NullPointerException with the given message instead of reaching a use case.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<CreateInsight> createInsightProvider;

  private Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() constructs a new DialCodeUseCase. The noOp injector
   * means nothing is injected into it after construction.
   */
  private Provider<DialCodeUseCase> dialCodeUseCaseProvider;

  private Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider;

  private Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  /**
   * One presenter per component, so every fragment injected by this component shares it.
   */
  private Provider<EditProfilePresenter> editProfilePresenterProvider;

  /**
   * Built last because it needs both the event bus and presenter providers, which are cached, so
   * repeated injections hand out the same two objects.
   */
  private MembersInjector<EditProfileFragmentV3> editProfileFragmentV3MembersInjector;

  /**
   * Private, so a component can only be made by Builder.build(), after its checks have passed.
   */
  private DaggerEditProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create(...) reads the provider fields as they stand at that
   * moment. If getS3BucketConfigurationProvider were assigned above
   * publishVideoStreamRepositoryProvider, its factory would store null without checking and throw
   * NullPointerException on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // These two use only the builder's modules, so they can be created before any parent-backed
    // provider.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Read from the builder once, so later setter calls on that builder do not reach this
          // provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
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
    // DoubleCheck is lazy, so the use case is built only on the first get(). Only at that point is
    // the parent asked for the repository and executors, not during initialize.
    this.updateProfileInfoProvider = DoubleCheck.provider(UserModule_ProvideUpdateProfileInfoUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.publishVideoStreamRepositoryProvider =
        new Factory<PublishVideoStreamRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PublishVideoStreamRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPublishVideoStreamRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Both video-related use cases share one repository provider. Because that provider is
    // uncached, each use case asks the parent separately on its first get().
    this.getS3BucketConfigurationProvider = DoubleCheck.provider(EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory.create(builder.editProfileModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.uploadVideoToS3BucketProvider = DoubleCheck.provider(EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory.create(builder.editProfileModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // From here on, five bindings draw on onBoardingRepositoryProvider: topic search, OTP send,
    // dial codes, OTP verify and the additional profile info.
    this.getSearchTopicsProvider = DoubleCheck.provider(EditProfileModule_ProvideGetSearchTopicsUseCaseFactory.create(builder.editProfileModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.createInsightProvider = DoubleCheck.provider(EditProfileModule_ProvidePostInsightUseCaseFactory.create(builder.editProfileModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.sendOtpEtisalatUseCaseProvider = DoubleCheck.provider(EditProfileModule_ProvideSendOtpEtisalatUseCaseFactory.create(builder.editProfileModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.dialCodeUseCaseProvider = DialCodeUseCase_Factory.create(MembersInjectors.<DialCodeUseCase>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.verifyOtpEtisalatUseCaseProvider = DoubleCheck.provider(EditProfileModule_ProvideVerifyOtpEtisalatUseCaseFactory.create(builder.editProfileModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getUserProfileAdditionalInfoUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserProfileAdditionalInfoUseCaseFactory.create(builder.userModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Takes all nine use-case providers, so it must be assigned after every one of them.
    this.editProfilePresenterProvider = DoubleCheck.provider(EditProfilePresenter_Factory.create(updateProfileInfoProvider, getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, getSearchTopicsProvider, createInsightProvider, sendOtpEtisalatUseCaseProvider, dialCodeUseCaseProvider, verifyOtpEtisalatUseCaseProvider, getUserProfileAdditionalInfoUseCaseProvider));
    this.editProfileFragmentV3MembersInjector = EditProfileFragmentV3_MembersInjector.create(eventBusProvider, editProfilePresenterProvider);
  }

  /**
   * Served by the same cached provider as activity(), so both methods return one object.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Call this once the fragment exists and before it uses its presenter or event bus. A second
   * fragment passed in gets the same cached presenter and bus.
   */
  @Override
  public void injectEditProfileFragment(EditProfileFragmentV3 editProfileFragment) {
    editProfileFragmentV3MembersInjector.injectMembers(editProfileFragment);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * The cast makes Java choose the parent's inject(BaseActivity) overload, so only members
   * injected for BaseActivity are set. Nothing from this component's providers reaches the
   * activity.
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
   * Unlike the other activity overloads there is no cast, so the parent overload is picked by the
   * static type DetailCardV2BaseActivity.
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
   * Setters may be called in any order and repeated; the last value set wins.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private FileResourceModule fileResourceModule;

    private UserModule userModule;

    private EditProfileModule editProfileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order. If neither activityModule nor applicationComponent is set, the
     * exception names ActivityModule and no defaults have been filled in yet. If only
     * applicationComponent is missing, the three default modules are created into this builder
     * first and then IllegalStateException names ApplicationComponent.
     */
    public EditProfileComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are stored back into the builder. A second build() from the same builder
      // therefore reuses these module objects while getting new cached providers.
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (editProfileModule == null) {
        this.editProfileModule = new EditProfileModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditProfileComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with NullPointerException, so the only null case build() sees is a
      // setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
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

    public Builder editProfileModule(EditProfileModule editProfileModule) {
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required, since build() fails without it and every repository and executor in the graph
      // comes from this parent.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
