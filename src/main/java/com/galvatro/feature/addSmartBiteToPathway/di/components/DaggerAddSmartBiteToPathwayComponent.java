/*
 * Assembles the object graph for the add-to-pathway screen from its modules and a parent
 * ApplicationComponent. The builder checks that the required pieces are present, then initialize
 * chains the providers: the repository, thread executor and post-execution thread come from the
 * parent on each request and feed the pathway list use case. That use case feeds the presenter,
 * which, together with the event bus, fills the fragment through its members injector. The
 * activity, event bus, use case and presenter are each cached once per component instance. The
 * inject overloads for the listed activities do no local work and pass the activity on to the
 * parent component.
 */
package com.galvatro.feature.addSmartBiteToPathway.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter_Factory;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment_MembersInjector;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayListUseCaseFactory;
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
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires AddSmartBiteToPathwayComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerAddSmartBiteToPathwayComponent implements AddSmartBiteToPathwayComponent {
  /**
   * Kept for the inject methods, which delegate to it; the anonymous factories capture their own
   * copy from the builder.
   */
  private ApplicationComponent applicationComponent;

  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetAddablePathwayListUseCase> getPathwayListProvider;

  private Provider<AddSmartBiteToPathwayPresenter> addSmartBiteToPathwayPresenterProvider;

  private MembersInjector<AddSmartBiteToPathwayFragment> addSmartBiteToPathwayFragmentMembersInjector;

  private DaggerAddSmartBiteToPathwayComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // With DoubleCheck, the first get() creates the value and every later get() on this component
    // returns that same instance, with thread-safe initialization.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Not cached: every get() asks the parent component again, so whether the repository is shared
    // depends on the parent's binding. A null from the parent becomes a NullPointerException with
    // the quoted message instead of reaching a consumer.
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The factory captures the three provider references passed in, so they must be assigned
    // before this line.
    this.getPathwayListProvider = DoubleCheck.provider(PathwayModule_ProvidePathwayListUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory makes a new presenter on each get(), but this wrapper yields one
    // presenter per component, so every fragment injected through the same component shares it and
    // its use case.
    this.addSmartBiteToPathwayPresenterProvider = DoubleCheck.provider(AddSmartBiteToPathwayPresenter_Factory.create(getPathwayListProvider));
    // The injector reads both providers on each injectMembers call.
    this.addSmartBiteToPathwayFragmentMembersInjector = AddSmartBiteToPathwayFragment_MembersInjector.create(eventBusProvider, addSmartBiteToPathwayPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void injectAddSmartBiteToPathwayFragment(AddSmartBiteToPathwayFragment addSmartBiteToPathwayFragment) {
    // Sets the fragment's event bus and presenter; it must run before the fragment touches either
    // field.
    addSmartBiteToPathwayFragmentMembersInjector.injectMembers(addSmartBiteToPathwayFragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the parent's inject(BaseActivity) overload at compile time, so members are
    // injected as declared for BaseActivity, not for the subclass.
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
    // No cast here, so the call resolves to the most specific inject overload the parent declares
    // for this type.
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

  public static final class Builder {
    private ActivityModule activityModule;

    private CardModule cardModule;

    private PathwayModule pathwayModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Modules with no-argument constructors are created on demand. The activity module and the
     * parent component cannot be defaulted; if either was not supplied, build throws
     * IllegalStateException.
     */
    public AddSmartBiteToPathwayComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddSmartBiteToPathwayComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Every setter rejects null at once with a NullPointerException, so leaving a module unset
      // is the only way to get its default.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      this.pathwayModule = Preconditions.checkNotNull(pathwayModule);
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
