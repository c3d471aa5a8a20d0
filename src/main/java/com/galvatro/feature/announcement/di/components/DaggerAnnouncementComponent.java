/*
 * Builds the object graph for AnnouncementComponent: the builder collects the modules and the
 * application component, and the constructor creates every provider once. Repository, executor and
 * post-execution-thread providers pull from the ApplicationComponent. The announcement use case
 * feeds the presenter that fills AnnouncementFragment, and the web-risk repository feeds a use
 * case and a middleware that fill AnnouncementViewPagerFragment. Each inject call only runs the
 * matching members injector, using the component's cached use case and middleware.
 */
package com.galvatro.feature.announcement.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.announcement.di.modules.AnnouncementModule;
import com.galvatro.feature.announcement.di.modules.AnnouncementModule_ProvideGetAnnouncementUseCaseFactory;
import com.galvatro.feature.announcement.presenter.AnnouncementPresenter;
import com.galvatro.feature.announcement.presenter.AnnouncementPresenter_Factory;
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment;
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment_MembersInjector;
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment;
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment_MembersInjector;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires AnnouncementComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerAnnouncementComponent implements AnnouncementComponent {
  /**
   * Filled once by initialize and afterwards only read by the inject methods.
   */
  private Provider<AnnouncementRepository> announcementRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider;

  private Provider<AnnouncementPresenter> announcementPresenterProvider;

  private MembersInjector<AnnouncementFragment> announcementFragmentMembersInjector;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private MembersInjector<AnnouncementViewPagerFragment> announcementViewPagerFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerAnnouncementComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.announcementRepositoryProvider =
        new Factory<AnnouncementRepository>() {
          // Captured when the component is built; every get() calls the application component
          // again, and a null result throws NullPointerException with the message below.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AnnouncementRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAnnouncementRepository(), "Cannot return null from a non-@Nullable component method");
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
    // DoubleCheck.provider caches the first GetAnnouncementUseCase, so every presenter this
    // component supplies receives that same use case.
    this.getAnnouncementUseCaseProvider = DoubleCheck.provider(AnnouncementModule_ProvideGetAnnouncementUseCaseFactory.create(builder.announcementModule, announcementRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in DoubleCheck, so this component caches no presenter instance.
    this.announcementPresenterProvider = AnnouncementPresenter_Factory.create(getAnnouncementUseCaseProvider);
    this.announcementFragmentMembersInjector = AnnouncementFragment_MembersInjector.create(announcementPresenterProvider);
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The noOp members injector injects no fields into WebRiskUseCase after construction; the
    // executor providers are the same ones the announcement use case uses.
    this.webRiskUseCaseProvider = WebRiskUseCase_Factory.create(MembersInjectors.<WebRiskUseCase>noOp(), webRiskRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.webRiskMiddlewareMembersInjector = WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);
    // Cached once per component, so later injections reuse one middleware instead of building it
    // again.
    this.webRiskMiddlewareProvider = DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));
    this.announcementViewPagerFragmentMembersInjector = AnnouncementViewPagerFragment_MembersInjector.create(webRiskMiddlewareProvider);
  }

  @Override
  public void inject(AnnouncementFragment announcementFragment) {
    announcementFragmentMembersInjector.injectMembers(announcementFragment);
  }

  @Override
  public void inject(AnnouncementViewPagerFragment announcementViewPagerFragment) {
    announcementViewPagerFragmentMembersInjector.injectMembers(announcementViewPagerFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AnnouncementModule announcementModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule and applicationComponent are required and throw IllegalStateException when
     * missing; announcementModule falls back to a new AnnouncementModule.
     */
    public AnnouncementComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (announcementModule == null) {
        this.announcementModule = new AnnouncementModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnnouncementComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once with NullPointerException, so a null fails at the call site; a
      // value never set fails at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder announcementModule(AnnouncementModule announcementModule) {
      this.announcementModule = Preconditions.checkNotNull(announcementModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
