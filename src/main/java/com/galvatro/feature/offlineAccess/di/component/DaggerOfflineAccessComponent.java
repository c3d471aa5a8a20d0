/*
 * Builds the graph that fills an OfflineAccessHelper's injected members with an offline-content
 * use case. initialize() chains three providers, which read the application component on each
 * request, into the use case's factory, and inject() hands the helper to the resulting members
 * injector. No binding here is wrapped in DoubleCheck, so whether helpers share a use case rests
 * on the use case factory itself.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires OfflineAccessComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerOfflineAccessComponent implements OfflineAccessComponent {
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private MembersInjector<OfflineAccessHelper> offlineAccessHelperMembersInjector;

  private DaggerOfflineAccessComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: configure the returned builder, then call build(); the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous factory holds the application component captured when initialize() runs and
    // asks it again on every get(); a null return becomes a NullPointerException carrying the
    // message.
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
    // Built with a no-op members injector, so the use case receives nothing beyond its constructor
    // arguments.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The injector is given the use case provider rather than an instance, so a value is requested
    // each time inject() runs.
    this.offlineAccessHelperMembersInjector = OfflineAccessHelper_MembersInjector.create(offlineContentUseCaseProvider);
  }

  @Override
  public void inject(OfflineAccessHelper offlineAccessHelper) {
    offlineAccessHelperMembersInjector.injectMembers(offlineAccessHelper);
  }

  public static final class Builder {
    private OfflineAccessModule offlineAccessModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * applicationComponent is the only required input, and leaving it unset throws
     * IllegalStateException; a missing offlineAccessModule is replaced by a new one. Every build()
     * returns a fresh component.
     */
    public OfflineAccessComponent build() {
      if (offlineAccessModule == null) {
        this.offlineAccessModule = new OfflineAccessModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAccessComponent(this);
    }

    /**
     * Setters reject null immediately with NullPointerException and return the same builder so
     * calls can be chained.
     */
    public Builder offlineAccessModule(OfflineAccessModule offlineAccessModule) {
      this.offlineAccessModule = Preconditions.checkNotNull(offlineAccessModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
