/*
 * Builds the registration feature's object graph from an ApplicationComponent and a
 * ProgramRegistrationModule, and injects the two registration fragments. The Builder validates its
 * inputs and the private constructor runs initialize once. initialize chains providers:
 * application-level executors and repository feed two DoubleCheck-wrapped use cases, each use case
 * feeds a DoubleCheck-wrapped presenter, and each presenter provider feeds a members injector.
 * Repeated injections from one component therefore receive the same presenter instances.
 */
package com.galvatro.feature.programRegistration.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule_ProvideGetAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter_Factory;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter_Factory;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment_MembersInjector;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationUserFormFragment;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationUserFormFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ProgramRegistrationComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerProgramRegistrationComponent implements ProgramRegistrationComponent {
  /**
   * Set once in initialize and never reassigned. Each later provider is built from earlier ones,
   * so these fields form a chain from the application component down to the fragment injectors.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider;

  private Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider;

  private Provider<ProgramRegistrationPresenter> programRegistrationPresenterProvider;

  private MembersInjector<ProgramRegistrationFragment> programRegistrationFragmentMembersInjector;

  private Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider;

  private Provider<ProgramRegistrationUserFormPresenter> programRegistrationUserFormPresenterProvider;

  private MembersInjector<ProgramRegistrationUserFormFragment> programRegistrationUserFormFragmentMembersInjector;

  /**
   * Only build() calls this, after its checks pass. initialize copies what it needs from the
   * builder, so changing or reusing the builder afterwards does not alter this component.
   */
  private DaggerProgramRegistrationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is assigned before the lines that pass it to create(), so moving a
   * line above its inputs would hand null to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each of these three anonymous factories captures builder.applicationComponent when created
    // and calls its getter on every get(), with no caching here. A null return throws
    // NullPointerException with the component-method message.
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
    this.programRegistrationRepositoryProvider =
        new Factory<ProgramRegistrationRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ProgramRegistrationRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getProgramRegistrationRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck makes the first get() call the module's provide method, then returns that same
    // use case for the rest of this component's life. Here the argument order is executor,
    // post-execution thread, then repository.
    this.getAadhaarInformationUseCaseProvider = DoubleCheck.provider(ProgramRegistrationModule_ProvideGetAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory.create(builder.programRegistrationModule, threadExecutorProvider, postExecutionThreadProvider, programRegistrationRepositoryProvider));
    // The presenter is cached too, so every ProgramRegistrationFragment injected from this
    // component receives the same presenter, built once from the cached use case.
    this.programRegistrationPresenterProvider = DoubleCheck.provider(ProgramRegistrationPresenter_Factory.create(getAadhaarInformationUseCaseProvider));
    // The injector stores the presenter provider, not a presenter, so no use case or presenter is
    // built until the first inject call.
    this.programRegistrationFragmentMembersInjector = ProgramRegistrationFragment_MembersInjector.create(programRegistrationPresenterProvider);
    // Same chain as above for the second use case, its presenter and the user-form fragment
    // injector. It shares the three application-level providers with the first chain.
    this.postAadhaarInformationUseCaseProvider = DoubleCheck.provider(ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory.create(builder.programRegistrationModule, threadExecutorProvider, postExecutionThreadProvider, programRegistrationRepositoryProvider));
    this.programRegistrationUserFormPresenterProvider = DoubleCheck.provider(ProgramRegistrationUserFormPresenter_Factory.create(postAadhaarInformationUseCaseProvider));
    this.programRegistrationUserFormFragmentMembersInjector = ProgramRegistrationUserFormFragment_MembersInjector.create(programRegistrationUserFormPresenterProvider);
  }

  /**
   * Delegates to the injector built in initialize. The first call through either inject method is
   * what triggers creating that chain's use case and presenter.
   */
  @Override
  public void inject(ProgramRegistrationFragment programRegistrationFragment) {
    programRegistrationFragmentMembersInjector.injectMembers(programRegistrationFragment);
  }

  @Override
  public void inject(ProgramRegistrationUserFormFragment programRegistrationUserFormFragment) {
    programRegistrationUserFormFragmentMembersInjector.injectMembers(programRegistrationUserFormFragment);
  }

  /**
   * Each setter rejects null at once, so an input can be missing at build() only if its setter was
   * never called.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ProgramRegistrationModule programRegistrationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ProgramRegistrationComponent build() {
      // An absent ActivityModule or ApplicationComponent is an error, reported with the class's
      // canonical name. The module is the only input with a default.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (programRegistrationModule == null) {
        // An unset module is created with its no-argument constructor, so callers pass one only to
        // supply a specific instance.
        this.programRegistrationModule = new ProgramRegistrationModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProgramRegistrationComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder programRegistrationModule(ProgramRegistrationModule programRegistrationModule) {
      this.programRegistrationModule = Preconditions.checkNotNull(programRegistrationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
