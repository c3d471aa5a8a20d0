/*
 * Builds the object graph for the FSP registration screens. The Builder requires an ActivityModule
 * and an ApplicationComponent, and creates a default UserModule if none is given. initialize()
 * wraps four getters of the application component in null-checking factories and stacks nine
 * use-case factories on them. It caches the two presenters and the event bus for the life of this
 * component. Each inject() overload hands its fragment to a matching members injector, which draws
 * from those providers.
 */
package com.galvatro.feature.fspregistration.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase_Factory;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityUseCase_Factory;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase_Factory;
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase_Factory;
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityUseCase_Factory;
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase_Factory;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter;
import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter_Factory;
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter;
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter_Factory;
import com.galvatro.feature.fspregistration.view.fragment.FspCategoryFragment;
import com.galvatro.feature.fspregistration.view.fragment.FspCategoryFragment_MembersInjector;
import com.galvatro.feature.fspregistration.view.fragment.FspDeclarationFragment;
import com.galvatro.feature.fspregistration.view.fragment.FspDeclarationFragment_MembersInjector;
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment;
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires FspRegistrationComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerFspRegistrationComponent implements FspRegistrationComponent {
  private Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider;

  private Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider;

  private Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider;

  private Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider;

  /**
   * Wrapped in DoubleCheck below, so repeated get() calls on one component return one presenter
   * instance.
   */
  private Provider<FspRegistrationPresenter> fspRegistrationPresenterProvider;

  private MembersInjector<FspRegistrationFragment> fspRegistrationFragmentMembersInjector;

  /**
   * One EventBus per component, handed to both the declaration and category fragment injectors.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<GetFspEligibilityUseCase> getFspEligibilityUseCaseProvider;

  private Provider<PostFspEligibilityUseCase> postFspEligibilityUseCaseProvider;

  /**
   * Read by both the FspDeclarationFragment and FspCategoryFragment injectors, which draw from
   * this one cached presenter.
   */
  private Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider;

  private MembersInjector<FspDeclarationFragment> fspDeclarationFragmentMembersInjector;

  private MembersInjector<FspCategoryFragment> fspCategoryFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerFspRegistrationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.fspRegistrationRepositoryProvider =
        new Factory<FspRegistrationRepository>() {
          // The application component is copied from the builder when this factory object is
          // created.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FspRegistrationRepository get() {
            // If the application component returns null, this throws a NullPointerException with
            // the message below. The failure happens when the value is requested, not when the
            // component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getFspRegistrationRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Use-case factories are not wrapped in DoubleCheck, so this component does not cache them.
    // The noOp members injector field-injects nothing into them.
    this.getFspFormInformationUseCaseProvider = GetFspFormInformationUseCase_Factory.create(MembersInjectors.<GetFspFormInformationUseCase>noOp(), fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPersonalDetailsUseCaseProvider = GetPersonalDetailsUseCase_Factory.create(MembersInjectors.<GetPersonalDetailsUseCase>noOp(), fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getFileStackUseCaseProvider = GetFileStackUseCase_Factory.create(MembersInjectors.<GetFileStackUseCase>noOp(), fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Of the use cases below, only sendOtp, verifyOtp and searchPinCode draw on the onboarding
    // repository.
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.sendOtpUseCaseProvider = SendOtpUseCase_Factory.create(MembersInjectors.<SendOtpUseCase>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.verifyOtpUseCaseProvider = VerifyOtpUseCase_Factory.create(MembersInjectors.<VerifyOtpUseCase>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.searchPinCodeUseCaseProvider = SearchPinCodeUseCase_Factory.create(MembersInjectors.<SearchPinCodeUseCase>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postPersonalDetailsUseCaseProvider = PostPersonalDetailsUseCase_Factory.create(MembersInjectors.<PostPersonalDetailsUseCase>noOp(), fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck stores the first presenter built and returns it for every later request on this
    // component.
    this.fspRegistrationPresenterProvider = DoubleCheck.provider(FspRegistrationPresenter_Factory.create(getFspFormInformationUseCaseProvider, getPersonalDetailsUseCaseProvider, getFileStackUseCaseProvider, sendOtpUseCaseProvider, verifyOtpUseCaseProvider, searchPinCodeUseCaseProvider, postPersonalDetailsUseCaseProvider));
    this.fspRegistrationFragmentMembersInjector = FspRegistrationFragment_MembersInjector.create(fspRegistrationPresenterProvider);
    // builder.userModule is non-null here, because build() supplies a default UserModule when none
    // was set.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    this.getFspEligibilityUseCaseProvider = GetFspEligibilityUseCase_Factory.create(MembersInjectors.<GetFspEligibilityUseCase>noOp(), fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postFspEligibilityUseCaseProvider = PostFspEligibilityUseCase_Factory.create(MembersInjectors.<PostFspEligibilityUseCase>noOp(), fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The form information and file stack factories are the same objects used in the registration
    // presenter's wiring. This presenter is cached separately from that one.
    this.fspSelfDeclarationPresenterProvider = DoubleCheck.provider(FspSelfDeclarationPresenter_Factory.create(getFspEligibilityUseCaseProvider, postFspEligibilityUseCaseProvider, getFspFormInformationUseCaseProvider, getFileStackUseCaseProvider));
    // Both fragment injectors receive the same event bus and self-declaration presenter providers.
    // On one component they therefore draw the same cached instances.
    this.fspDeclarationFragmentMembersInjector = FspDeclarationFragment_MembersInjector.create(eventBusProvider, fspSelfDeclarationPresenterProvider);
    this.fspCategoryFragmentMembersInjector = FspCategoryFragment_MembersInjector.create(eventBusProvider, fspSelfDeclarationPresenterProvider);
  }

  /**
   * The inject overload is chosen by the argument's static type when the call is compiled.
   */
  @Override
  public void inject(FspRegistrationFragment fspRegistrationFragment) {
    fspRegistrationFragmentMembersInjector.injectMembers(fspRegistrationFragment);
  }

  @Override
  public void inject(FspDeclarationFragment fspDeclarationFragment) {
    fspDeclarationFragmentMembersInjector.injectMembers(fspDeclarationFragment);
  }

  @Override
  public void inject(FspCategoryFragment fspCategoryFragment) {
    fspCategoryFragmentMembersInjector.injectMembers(fspCategoryFragment);
  }

  /**
   * Setters reject null at once, and build() checks that the required inputs were supplied.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public FspRegistrationComponent build() {
      // A missing required input fails here, naming the class's canonical name, before any
      // provider is created.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // UserModule can be built with no arguments, so a default is supplied instead of failing.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // initialize() reads every builder field during construction, so setters called after
      // build() do not affect this component.
      return new DaggerFspRegistrationComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull makes a null argument fail in the setter, rather than later in build() or at
      // injection.
      this.activityModule = Preconditions.checkNotNull(activityModule);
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
