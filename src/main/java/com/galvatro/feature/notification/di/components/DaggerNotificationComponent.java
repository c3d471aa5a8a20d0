/*
 * Builds the notification component's object graph from an ApplicationComponent and a set of
 * modules. initialize creates providers in dependency order. It starts with thin factories that
 * forward to ApplicationComponent for repositories and executors, then adds use-case providers
 * built on them, then presenters on top of the use cases. Last comes the members injector that
 * pushes an EventBus and two presenters into NotificationListFragment. Providers wrapped in
 * DoubleCheck create their object once per component instance and return it afterwards, while the
 * others create anew on each call. The activity inject methods do not use this graph and forward
 * to ApplicationComponent.
 */
package com.galvatro.feature.notification.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostDetailUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideGetNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideReadNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.NotificationListPresenter_Factory;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires NotificationComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerNotificationComponent implements NotificationComponent {
  /**
   * Kept after initialize only for the forwarding inject methods; each anonymous factory captures
   * its own copy of the same reference.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached, so every NotificationListFragment injected by this component receives the same
   * EventBus.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Not cached here: each get() asks ApplicationComponent again, so any sharing depends on that
   * component.
   */
  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached: built once from the repository and both executors, then reused each time the presenter
   * provider asks.
   */
  private Provider<GetNotificationList> notificationListProvider;

  private Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<GetForumPostDetail> getForumPostDetailProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Uncached: each get() builds a new use case, unlike the module-provided use cases wrapped in
   * DoubleCheck.
   */
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * Cached per component, so every NotificationListFragment injected through one component
   * instance shares this presenter.
   */
  private Provider<NotificationListPresenter> notificationListPresenterProvider;

  private Provider<ReadNotification> readNotificationProvider;

  /**
   * Cached like the list presenter, so fragments injected by one component share a single
   * ReadNotificationPresenter.
   */
  private Provider<ReadNotificationPresenter> readNotificationPresenterProvider;

  /**
   * Created once in initialize and reused for every inject(NotificationListFragment) call.
   */
  private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;

  /**
   * Cached, so getActivity returns the same Activity on every call to this component.
   */
  private Provider<Activity> activityProvider;

  private DaggerNotificationComponent(Builder builder) {
    // Providers are all assigned here, before any inject or getActivity call can run.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a later line passes it on. For example,
   * notificationRepositoryProvider and both executor providers come before the three notification
   * use cases. Moving a line earlier would pass null into a factory's create.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck keeps the first EventBus from the UserModule factory and returns it on later
    // calls, for this component instance only.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // These anonymous factories bridge to the parent component: get() calls ApplicationComponent
    // every time and throws NullPointerException with the given message if it returns null.
    this.notificationRepositoryProvider =
        new Factory<NotificationRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NotificationRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The three notification use cases share the same repository and executor providers but are
    // separate DoubleCheck instances, so each is created once, independently of the others.
    this.notificationListProvider = DoubleCheck.provider(NotificationModule_ProvideGetNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.updateNotificationItemInDBProvider = DoubleCheck.provider(NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.forumPostRepositoryProvider =
        new Factory<ForumPostRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ForumPostRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getForumPostRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getForumPostDetailProvider = DoubleCheck.provider(ForumPostModule_ProvideGetForumPostDetailUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built through its constructor with a no-op members injector, so no fields are injected after
    // construction; it is not wrapped in DoubleCheck.
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Only the first get() runs the presenter factory; later calls return that same presenter.
    this.notificationListPresenterProvider = DoubleCheck.provider(NotificationListPresenter_Factory.create(notificationListProvider, updateNotificationItemInDBProvider, getCardProvider, getForumPostDetailProvider, getChannelInfoUseCaseProvider, getGroupDetailsUseCaseProvider));
    this.readNotificationProvider = DoubleCheck.provider(NotificationModule_ProvideReadNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.readNotificationPresenterProvider = DoubleCheck.provider(ReadNotificationPresenter_Factory.create(readNotificationProvider));
    // The injector holds providers rather than instances, so the EventBus and presenters are
    // fetched on each injectMembers call; because all three are cached, every call gets the same
    // objects.
    this.notificationListFragmentMembersInjector = NotificationListFragment_MembersInjector.create(eventBusProvider, notificationListPresenterProvider, readNotificationPresenterProvider);
    // Depends only on activityModule, so its place at the end of initialize has no effect on the
    // other providers.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(NotificationListFragment notificationListFragment) {
    // Fills the fragment's fields from the cached EventBus and presenter providers of this
    // component.
    notificationListFragmentMembersInjector.injectMembers(notificationListFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects ApplicationComponent's BaseActivity overload, so only members declared for
    // BaseActivity are injected; nothing from this component's own graph is used.
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    // No cast here, so the call resolves to whichever ApplicationComponent.inject overload best
    // matches DetailCardV2BaseActivity rather than to the BaseActivity one.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects modules and the parent component; each setter rejects null at once, and build either
   * fills a default or fails.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private NotificationModule notificationModule;

    private UserModule userModule;

    private CardModule cardModule;

    private ForumPostModule forumPostModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule and applicationComponent have no default and throw IllegalStateException when
     * unset; the other four modules are created with their no-argument constructors. For example,
     * builder().applicationComponent(app).build() fails on the missing ActivityModule, since that
     * check runs first.
     */
    public NotificationComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws at the call site, so a null module never reaches build to be replaced
      // by a default or reported there.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      this.forumPostModule = Preconditions.checkNotNull(forumPostModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
