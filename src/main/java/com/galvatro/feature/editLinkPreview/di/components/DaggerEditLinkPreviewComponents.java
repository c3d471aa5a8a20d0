/*
 * Builds the object graph that injects the link preview fragment. The builder checks its inputs,
 * and initialize then chains the providers. Three factories pull the card repository and both
 * thread objects from the application component, and the two use-case factories consume them. The
 * presenter factory consumes the use cases, and the members injector consumes the presenter. No
 * provider here caches, so each inject call asks the chain again, and the presenter factory builds
 * a new presenter every time.
 */
package com.galvatro.feature.editLinkPreview.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreateNewResource_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter;
import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter_Factory;
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment;
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires EditLinkPreviewComponents. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerEditLinkPreviewComponents implements EditLinkPreviewComponents {
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CreateNewResource> createNewResourceProvider;

  private Provider<CreateInsight> createInsightProvider;

  private Provider<EditLinkPreviewPresenter> editLinkPreviewPresenterProvider;

  private MembersInjector<EditLinkPreviewFragment> editLinkPreviewFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after its checks pass.
   */
  private DaggerEditLinkPreviewComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous factory copies builder.applicationComponent when it is created, so later
    // changes to the builder do not reach it. Its get() asks the component on every call and
    // throws a NullPointerException with the quoted message if the component returns null.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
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
    // These assignments depend on their order. Each create call receives the provider fields as
    // they are at that moment, so moving a line above the lines it reads would pass null providers
    // in.
    this.createNewResourceProvider = CreateNewResource_Factory.create(MembersInjectors.<CreateNewResource>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.editLinkPreviewPresenterProvider = EditLinkPreviewPresenter_Factory.create(createNewResourceProvider, createInsightProvider);
    this.editLinkPreviewFragmentMembersInjector = EditLinkPreviewFragment_MembersInjector.create(editLinkPreviewPresenterProvider);
  }

  @Override
  public void inject(EditLinkPreviewFragment editLinkPreviewFragment) {
    // Sets the fragment's presenter field; injecting the same fragment twice replaces its
    // presenter with a new one.
    editLinkPreviewFragmentMembersInjector.injectMembers(editLinkPreviewFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PostInsightModule postInsightModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * If activityModule or applicationComponent is unset, build throws IllegalStateException,
     * while postInsightModule falls back to a default instance. The constructor reads the
     * builder's state, so one builder can build several components that share one application
     * component.
     */
    public EditLinkPreviewComponents build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (postInsightModule == null) {
        this.postInsightModule = new PostInsightModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditLinkPreviewComponents(this);
    }

    /**
     * Each setter rejects null at once with Preconditions.checkNotNull, so a null argument fails
     * here rather than in build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder postInsightModule(PostInsightModule postInsightModule) {
      this.postInsightModule = Preconditions.checkNotNull(postInsightModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
