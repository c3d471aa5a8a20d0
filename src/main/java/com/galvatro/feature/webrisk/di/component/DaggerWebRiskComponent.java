/*
 * Builds the web-risk dependency graph and injects it into a WebRiskMiddleware. The Builder
 * collects a required ApplicationComponent and an optional WebRiskModule. initialize then creates
 * three providers that fetch the repository, thread executor and post-execution thread from the
 * application component. It feeds them with the module into the use-case factory, and wraps that
 * provider in a members injector. inject runs that injector on a middleware instance, so
 * initialize must finish before any inject call; the private constructor guarantees this.
 */
package com.galvatro.feature.webrisk.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.webrisk.di.module.WebRiskModule;
import com.galvatro.feature.webrisk.di.module.WebRiskModule_ProvideWebRiskUseCaseFactory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebRiskComponent implements WebRiskComponent {
    /**
     * Each provider and the injector below are assigned once in initialize and reused by every
     * inject call on this component.
     */
    private Provider<WebRiskRepository> webRiskRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<WebRiskUseCase> webRiskUseCaseProvider;

    private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

    private DaggerWebRiskComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Creates a builder for {@link DaggerWebRiskComponent}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the three application-backed providers must be assigned before the use-case
     * factory reads them, and the use-case provider before the injector is created, or null
     * providers would be handed on.
     */
    private void initialize(final Builder builder) {

        this.webRiskRepositoryProvider =
                new Factory<WebRiskRepository>() {
                    // Copies the application component out of the builder when initialize runs, so
                    // later changes to the builder do not reach this factory; get() asks the
                    // application component again on every call.
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public WebRiskRepository get() {
                        // A null from the application component becomes a NullPointerException
                        // with this message instead of flowing into the use case.
                        return Preconditions.checkNotNull(
                                applicationComponent.getWebRiskRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.threadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.postExecutionThreadProvider =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Combines the module with the three providers; whether the use case is cached or rebuilt
        // per request is decided inside the generated factory.
        this.webRiskUseCaseProvider =
                WebRiskModule_ProvideWebRiskUseCaseFactory.create(
                        builder.webRiskModule,
                        webRiskRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider
                );

        // The injector writes the use case obtained from webRiskUseCaseProvider into the
        // middleware's injected members.
        this.webRiskMiddlewareMembersInjector =
                WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    }

    @Override
    public void inject(WebRiskMiddleware webRiskMiddleware) {
        // Overwrites the target's injected fields each time it is called on the same instance.
        webRiskMiddlewareMembersInjector.injectMembers(webRiskMiddleware);
    }

    public static final class Builder {
        private WebRiskModule webRiskModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The module falls back to a fresh default instance, but the application component has no
         * default; build throws IllegalStateException naming that class when it was never set.
         */
        public WebRiskComponent build() {
            if (webRiskModule == null) {
                this.webRiskModule = new WebRiskModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWebRiskComponent(this);
        }

        /**
         * Null is rejected at once by checkNotNull; returns the same builder for chaining.
         */
        public Builder webRiskModule(WebRiskModule webRiskModule) {
            this.webRiskModule = Preconditions.checkNotNull(webRiskModule);
            return this;
        }

        /**
         * Null is rejected here, so build's missing-component check only fires when this setter
         * was never called.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
