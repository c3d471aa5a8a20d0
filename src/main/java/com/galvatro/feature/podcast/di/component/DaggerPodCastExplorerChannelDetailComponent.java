/*
 * Builds the object graph that injects the channel detail fragment with a presenter built from two
 * channel use cases and an event bus. Repository and executor objects are requested from the
 * application component each time they are needed. The two use cases and the event bus are created
 * once per component and cached. The presenter is created anew on every inject. Building needs an
 * activity module and an application component; the feature module is made with its no-arg
 * constructor when not supplied.
 */
package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_EventBusFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter_Factory;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires PodCastExplorerChannelDetailComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerPodCastExplorerChannelDetailComponent implements PodCastExplorerChannelDetailComponent {
  /**
   * Forwards to the application component on every get() without caching, so any sharing of the
   * repository is decided by that component.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached per component: the first get() builds the use case, and later calls return that same
   * object.
   */
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  /**
   * Not cached, so each get() creates a new presenter; every such presenter shares the two cached
   * use cases.
   */
  private Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerChannelDetailPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<PodCastExplorerChannelDetailFragment> podCastExplorerChannelDetailFragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already checked that the required parts are
   * set.
   */
  private DaggerPodCastExplorerChannelDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call receives the field values as they are at
   * that moment. A provider must be assigned before any line that passes it on; a factory moved
   * above one of its inputs would be handed null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          // Captured once when initialize runs, so this factory keeps reading the component that
          // was set at build time.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            // A null from the application component throws NullPointerException with this message
            // when the value is requested, not when the component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Both use cases receive the same three upstream providers. DoubleCheck builds each use case
    // on its first request and returns it for the rest of this component's life.
    this.getChannelInfoUseCaseProvider = DoubleCheck.provider(PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory.create(builder.podCastExplorerChannelDetailModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getChannelStreamCardListProvider = DoubleCheck.provider(PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory.create(builder.podCastExplorerChannelDetailModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.podCastExplorerChannelDetailPresenterProvider = PodCastExplorerChannelDetailPresenter_Factory.create(getChannelInfoUseCaseProvider, getChannelStreamCardListProvider);
    // The module's eventBus method runs at most once per component, and its result is reused for
    // every fragment this component injects.
    this.eventBusProvider = DoubleCheck.provider(PodCastExplorerChannelDetailModule_EventBusFactory.create(builder.podCastExplorerChannelDetailModule));
    this.podCastExplorerChannelDetailFragmentMembersInjector = PodCastExplorerChannelDetailFragment_MembersInjector.create(podCastExplorerChannelDetailPresenterProvider, eventBusProvider);
  }

  /**
   * Fills the fragment's injected fields from the presenter and event bus providers. Injecting two
   * fragments gives each its own presenter but the same event bus.
   */
  @Override
  public void inject(PodCastExplorerChannelDetailFragment podCastExplorerChannelDetailFragment) {
    podCastExplorerChannelDetailFragmentMembersInjector.injectMembers(podCastExplorerChannelDetailFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PodCastExplorerChannelDetailModule podCastExplorerChannelDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when activityModule or applicationComponent was never set; the
     * feature module is optional. Each call returns a new component with its own caches.
     */
    public PodCastExplorerChannelDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (podCastExplorerChannelDetailModule == null) {
        this.podCastExplorerChannelDetailModule = new PodCastExplorerChannelDetailModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPodCastExplorerChannelDetailComponent(this);
    }

    /**
     * Null is rejected right here with NullPointerException from Preconditions, so the problem
     * shows at the setter rather than inside build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder podCastExplorerChannelDetailModule(PodCastExplorerChannelDetailModule podCastExplorerChannelDetailModule) {
      this.podCastExplorerChannelDetailModule = Preconditions.checkNotNull(podCastExplorerChannelDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
