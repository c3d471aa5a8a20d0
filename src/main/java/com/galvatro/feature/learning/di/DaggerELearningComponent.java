/*
 * Builds the object graph behind ELearningComponent from a required application component, a
 * required activity module and an optional custom-tab module. The repository and both thread
 * providers read the application component on every call. Their results feed the item-list use
 * case, which is cached once for each component instance. The presenter is built new for each
 * request from that shared use case, and inject() writes the presenter into a fragment.
 */
package com.galvatro.feature.learning.di;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory;
import com.galvatro.feature.learning.presenter.ELearningPresenter;
import com.galvatro.feature.learning.presenter.ELearningPresenter_Factory;
import com.galvatro.feature.learning.view.ELearningFragment;
import com.galvatro.feature.learning.view.ELearningFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ELearningComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerELearningComponent implements ELearningComponent {
  /**
   * These three providers wrap the application component's getters and do no caching of their own.
   */
  private Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetHomeCustomTabItemList> getHomeCustomTabItemLisProvider;

  /**
   * This provider is not cached, so each request gives a new presenter.
   */
  private Provider<ELearningPresenter> eLearningPresenterProvider;

  private MembersInjector<ELearningFragment> eLearningFragmentMembersInjector;

  /**
   * Instances are created only through Builder.build, after all the required pieces have been
   * checked.
   */
  private DaggerELearningComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get() calls the application component again. A null result throws a
    // NullPointerException with this message instead of going on into the graph.
    this.homeCustomTabRepositoryProvider =
        new Factory<HomeCustomTabRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public HomeCustomTabRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getHomeCustomTabRepository(), "Cannot return null from a non-@Nullable component method");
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
    // DoubleCheck builds the use case on first request and returns that same instance afterwards.
    // The repository and thread providers are therefore read once for each component instance.
    this.getHomeCustomTabItemLisProvider = DoubleCheck.provider(HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory.create(builder.homeCustomTabModule, homeCustomTabRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Presenters created by this component all share the single use case cached above.
    this.eLearningPresenterProvider = ELearningPresenter_Factory.create(getHomeCustomTabItemLisProvider);
    // Every injection asks the presenter provider again, so each injected fragment gets its own
    // presenter.
    this.eLearningFragmentMembersInjector = ELearningFragment_MembersInjector.create(eLearningPresenterProvider);
  }

  @Override
  public void inject(ELearningFragment eLearningFragment) {
    // Sets the fragment's presenter field, throwing if the fragment is null.
    eLearningFragmentMembersInjector.injectMembers(eLearningFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private HomeCustomTabModule homeCustomTabModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Missing pieces are checked here rather than in the setters. A missing activity module or
     * application component throws, and a missing custom-tab module is replaced with a new
     * default.
     */
    public ELearningComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (homeCustomTabModule == null) {
        this.homeCustomTabModule = new HomeCustomTabModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerELearningComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null throws at once, so build only has to handle pieces that were never set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder homeCustomTabModule(HomeCustomTabModule homeCustomTabModule) {
      this.homeCustomTabModule = Preconditions.checkNotNull(homeCustomTabModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
