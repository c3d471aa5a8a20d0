/*
 * Builds the dependency graph for the add-manager screens and fills AddManagerFragment and
 * AddManagerBottomSheetFragment with it. The Builder collects a required ApplicationComponent and
 * an optional AddManagerModule. initialize then wires providers: repositories and the two thread
 * objects come from the ApplicationComponent, use cases are built on top of them, and those feed
 * the presenter factory. The two inject methods hand each fragment to a members injector that sets
 * its fields from those providers. Only the add-manager use case and the EventBus are wrapped in
 * DoubleCheck, so only they are created once per component and then reused.
 */
package com.galvatro.feature.myOrganization.view.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase_Factory;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule;
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule_EventBusFactory;
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule_ProvideAddManagerUseCaseFactory;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerBottomSheetFragment;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerBottomSheetFragment_MembersInjector;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment_MembersInjector;
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter;
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerAddManagerComponent implements AddManagerComponent {
  private MembersInjector<AddManagerFragment> addManagerFragmentMembersInjector;

  private MembersInjector<AddManagerBottomSheetFragment>
      addManagerBottomSheetFragmentMembersInjector;

  private Provider<SmartSearchRepository> getSmartSearchRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<AddManagerRepository> getAddManagerRepositoryProvider;

  private Provider<AddManagerUseCase> provideAddManagerUseCaseProvider;

  private Provider<GetManagerUseCase> getManagerUseCaseProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<GetUserProfileById> getUserProfileByIdProvider;

  private Provider<AddManagerPresenter> addManagerPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * applicationComponent is set before initialize reads it.
   */
  private DaggerAddManagerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider field's value at that moment. A
   * field used as an argument must be assigned above its use, or null is passed in. For example,
   * userSmartSearchUseCaseProvider needs the three providers assigned just above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factory copies builder.applicationComponent into its own final field when
    // constructed. Each get asks the application component again and throws a NullPointerException
    // with the given message if that returns null.
    this.getSmartSearchRepositoryProvider =
        new dagger.internal.Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getThreadExecutorProvider =
        new dagger.internal.Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getPostExecutionThreadProvider =
        new dagger.internal.Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The no-op members injector means nothing is field-injected into the use case after its
    // constructor runs.
    this.userSmartSearchUseCaseProvider =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            getSmartSearchRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getAddManagerRepositoryProvider =
        new dagger.internal.Factory<AddManagerRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public AddManagerRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAddManagerRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck makes this use case lazily created on first get and then shared by every
    // presenter this component builds. The module passed in is the builder's, which build may have
    // defaulted.
    this.provideAddManagerUseCaseProvider =
        DoubleCheck.provider(
            AddManagerModule_ProvideAddManagerUseCaseFactory.create(
                builder.addManagerModule,
                getAddManagerRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));

    // Here the repository provider is passed last, unlike the neighbouring factories, because
    // arguments must follow this factory's create parameter order.
    this.getManagerUseCaseProvider =
        GetManagerUseCase_Factory.create(
            MembersInjectors.<GetManagerUseCase>noOp(),
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getAddManagerRepositoryProvider);
    this.getUserRepositoryProvider =
        new dagger.internal.Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserProfileByIdProvider =
        GetUserProfileById_Factory.create(
            MembersInjectors.<GetUserProfileById>noOp(),
            getUserRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Not wrapped in DoubleCheck, so each injection builds a fresh presenter, while the
    // add-manager use case inside it stays shared.
    this.addManagerPresenterProvider =
        AddManagerPresenter_Factory.create(
            userSmartSearchUseCaseProvider,
            provideAddManagerUseCaseProvider,
            getManagerUseCaseProvider,
            getUserProfileByIdProvider);
    // Cached with DoubleCheck, so both fragments injected by one component instance would see the
    // same EventBus, although only AddManagerFragment receives one.
    this.eventBusProvider =
        DoubleCheck.provider(AddManagerModule_EventBusFactory.create(builder.addManagerModule));
    // AddManagerFragment gets a presenter and the EventBus, while the bottom sheet gets only a
    // presenter.
    this.addManagerFragmentMembersInjector =
        AddManagerFragment_MembersInjector.create(addManagerPresenterProvider, eventBusProvider);
    this.addManagerBottomSheetFragmentMembersInjector =
        AddManagerBottomSheetFragment_MembersInjector.create(addManagerPresenterProvider);
  }

  /**
   * Each call injects a new presenter, because the presenter provider has no caching.
   */
  @Override
  public void injectAddManagerBottomSheetFragment(
      AddManagerBottomSheetFragment addManagerBottomSheetFragment) {
    addManagerBottomSheetFragmentMembersInjector.injectMembers(addManagerBottomSheetFragment);
  }

  @Override
  public void injectAddManagerFragment(AddManagerFragment addManagerFragment) {
    addManagerFragmentMembersInjector.injectMembers(addManagerFragment);
  }

  /**
   * Set dependencies through the fluent setters, then call build once; the setters reject null at
   * once.
   */
  public static final class Builder {
    private AddManagerModule addManagerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default AddManagerModule, but a missing
     * ApplicationComponent is an error, because every repository and thread provider reads from
     * it.
     */
    public AddManagerComponent build() {
      if (addManagerModule == null) {
        this.addManagerModule = new AddManagerModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddManagerComponent(this);
    }

    // The module is not used by this component; it is only null-checked.
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null throws here rather than falling back to the default, so the default in build applies
     * only when this setter is never called.
     */
    public Builder addManagerModule(AddManagerModule addManagerModule) {
      this.addManagerModule = Preconditions.checkNotNull(addManagerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
