/*
 * Builds the object graph that fills an OfflineFragment's injected members, namely a presenter
 * built on an offline-content use case plus an event bus. The builder collects modules and the
 * application component, initialize() wires the provider chain once, and inject() runs the
 * fragment's members injector. Repository and thread providers read the application component on
 * each request, and the use case is built from them. Only the presenter and the event bus are
 * wrapped for sharing, so each inject() on one component instance receives the same two objects.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter_Factory;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment_MembersInjector;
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
 * Wires OfflineAccessActivityComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerOfflineAccessActivityComponent implements OfflineAccessActivityComponent {
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<OfflineListPresenter> offlineListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<OfflineFragment> offlineFragmentMembersInjector;

  private DaggerOfflineAccessActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each of these three anonymous factories captures the application component when initialize()
    // runs and calls its getter again on every get(), turning a null result into a
    // NullPointerException with the given message.
    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The no-op members injector means the use case gets no field injection after construction;
    // the three providers above feed its factory.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Providers are passed to the next factory as they are created, so the use case provider must
    // already be assigned here; reordering these lines would hand null to the presenter's factory.
    this.offlineListPresenterProvider = DoubleCheck.provider(OfflineListPresenter_Factory.create(offlineContentUseCaseProvider));
    // Uses the module instance held by the builder, which build() fills with a new UserModule when
    // none was set.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // The injector receives both cached providers, so every fragment injected through this
    // component gets the same presenter and the same event bus.
    this.offlineFragmentMembersInjector = OfflineFragment_MembersInjector.create(offlineListPresenterProvider, eventBusProvider);
  }

  @Override
  public void inject(OfflineFragment offlineFragment) {
    offlineFragmentMembersInjector.injectMembers(offlineFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private OfflineAccessModule offlineAccessModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule and applicationComponent are required and throw IllegalStateException when
     * unset; offlineAccessModule and userModule fall back to fresh instances. Each call builds a
     * separate component with its own caches.
     */
    public OfflineAccessActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (offlineAccessModule == null) {
        this.offlineAccessModule = new OfflineAccessModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAccessActivityComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining; setting a value twice keeps the last one.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder offlineAccessModule(OfflineAccessModule offlineAccessModule) {
      this.offlineAccessModule = Preconditions.checkNotNull(offlineAccessModule);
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
