/*
 * Builds the dependency graph that gives a RenderJciSumTotalContentFragment its presenter. The
 * Builder collects a required ApplicationComponent and an optional JciSumTotalModule, and the
 * constructor wires every provider once through initialize. The repository, thread executor and
 * post-execution thread are read from the ApplicationComponent on each request. The access-token
 * and activity-detail use cases are cached per component through DoubleCheck. The activity-content
 * use case and the presenter get no caching here, and inject passes the fragment to a members
 * injector built on the presenter provider.
 */
package com.galvatro.feature.jciSumtotal.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule_ProvideJciSumTotalAccessTokenUseCaseFactory;
import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter;
import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter_Factory;
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment;
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerJciSumTotalComponent implements JciSumTotalComponent {
  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetJciSumTotalAccessTokenUseCase> accessTokenUseCaseProvider;

  private Provider<GetJciSumTotalActivityDetailUseCase> activityDetailUseCaseProvider;

  private Provider<GetJciSumTotalActivityContentUseCase> activityContentUseCaseProvider;

  private Provider<JciSumTotalPresenter> presenterProvider;

  private MembersInjector<RenderJciSumTotalContentFragment> renderJciSumTotalContentFragmentMembersInjector;

  // The constructor is private, so instances come only from Builder.build, which has already
  // checked that applicationComponent is set.
  private DaggerJciSumTotalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Assignment order matters: each create call receives the current value of the provider fields
  // it is given. If a field were assigned after a factory that uses it, that factory would hold
  // null and fail on its first get.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get asks the ApplicationComponent again and does not cache the result. A null result
    // becomes a NullPointerException with the message below, so a missing repository fails here
    // and not later inside a use case.
    this.jciSumTotalRepositoryProvider =
        new Factory<JciSumTotalRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public JciSumTotalRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getJciSumTotalRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same pattern as the repository provider: it is read through on every get, and a null result
    // fails fast.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Read through on every get like the two providers above; it is passed with the executor to
    // every use case below.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider makes the first get build the use case through the module. Every later
    // get on this component returns that same instance.
    this.accessTokenUseCaseProvider =
        DoubleCheck.provider(
            JciSumTotalModule_ProvideJciSumTotalAccessTokenUseCaseFactory.create(
                builder.module,
                jciSumTotalRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached in the same way as the access-token use case, so the presenter and any other consumer
    // of this component share one instance.
    this.activityDetailUseCaseProvider =
        DoubleCheck.provider(
            JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory.create(
                builder.module,
                jciSumTotalRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // This factory is not wrapped in DoubleCheck, so this component adds no caching for it. The
    // no-op members injector means no field injection runs on the result. The constructor takes
    // the executor, the post-execution thread and then the repository, which is a different order
    // from the module factories above.
    this.activityContentUseCaseProvider =
        GetJciSumTotalActivityContentUseCase_Factory.create(
            MembersInjectors.<GetJciSumTotalActivityContentUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
                jciSumTotalRepositoryProvider);

    // The presenter provider combines the two cached use cases with the uncached content use case;
    // it gets no caching of its own here.
    this.presenterProvider =
        JciSumTotalPresenter_Factory.create(
            accessTokenUseCaseProvider,
            activityDetailUseCaseProvider,
            activityContentUseCaseProvider);

    // The injector reads from presenterProvider, so that provider must already be assigned, which
    // the statement above ensures.
    this.renderJciSumTotalContentFragmentMembersInjector =
        RenderJciSumTotalContentFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RenderJciSumTotalContentFragment target) {
    renderJciSumTotalContentFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private JciSumTotalModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Without a module, a default JciSumTotalModule is created. If applicationComponent was never
     * set, build throws IllegalStateException naming ApplicationComponent's canonical class name.
     * For example, builder().build() alone fails that way.
     */
    public JciSumTotalComponent build() {
      if (module == null) {
        this.module = new JciSumTotalModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerJciSumTotalComponent(this);
    }

    /**
     * A null module throws at once, so build's null check only covers the case where module was
     * never called.
     */
    public Builder module(JciSumTotalModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null component is rejected here, so applicationComponent is either unset or non-null when
     * build runs.
     */
    public Builder applicationComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * @deprecated This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule module) {
      // The module is ignored, but a null argument still throws.
      Preconditions.checkNotNull(module);
      return this;
    }
  }
}
