/*
 * Builds the course feature's object graph: Builder gathers four modules and an
 * ApplicationComponent, build() fills in the optional modules, and the constructor's initialize()
 * wires every provider in dependency order. Use cases come from CourseModule or
 * DetailedCourseModule on top of the repository, thread executor and post-execution thread read
 * through ApplicationComponent, then feed the two presenters. Fragment inject methods hand these
 * once-per-component instances to fragments through member injectors, while activity inject
 * methods only forward to ApplicationComponent. Each build() gives a component with its own set of
 * shared instances.
 */
package com.galvatro.feature.detailedCourse.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetCourseProgressStatusUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetEnrolledCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideSetCourseBlockStatusUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter_Factory;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment_MembersInjector;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment_MembersInjector;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment_MembersInjector;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter_Factory;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment_MembersInjector;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment_MembersInjector;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.DownloadManagerService;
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
 * Wires CourseComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerCourseComponent implements CourseComponent {
  /**
   * Kept only for the activity inject methods; the three anonymous providers copy their own
   * reference from the builder instead.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so the first getActivity() call fixes the Activity this component
   * returns for its whole life.
   */
  private Provider<Activity> activityProvider;

  /**
   * Not cached: each get() asks ApplicationComponent again and throws NullPointerException with
   * the given message if it returns null. The executor and post-execution thread providers below
   * behave the same way.
   */
  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCourseList> getCourseListProvider;

  private Provider<GetEnrolledCourseList> getEnrolledCourseListProvider;

  /**
   * Shared by CourseFragment, DetailedCourseFragment and NewDetailedCourseFragment injection, so
   * all fragments injected through one component get the same LearningQueuePresenter.
   */
  private Provider<LearningQueuePresenter> learningQueuePresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<CourseFragment> courseFragmentMembersInjector;

  private Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider;

  private Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider;

  private Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  private Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

  private Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider;

  private Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider;

  /**
   * One cached GetCoursePresenter per component, handed to DetailedCourseFragment,
   * CoursewareFragment, NewDetailedCourseFragment and BrowseContentItemFragment alike.
   */
  private Provider<GetCoursePresenter> getCoursePresenterProvider;

  private MembersInjector<DetailedCourseFragment> detailedCourseFragmentMembersInjector;

  private Provider<DownloadManagerService> downloadManagerServiceProvider;

  private MembersInjector<CoursewareFragment> coursewareFragmentMembersInjector;

  private MembersInjector<CourseVerticalFragment> courseVerticalFragmentMembersInjector;

  private MembersInjector<NewDetailedCourseFragment> newDetailedCourseFragmentMembersInjector;

  private MembersInjector<BrowseContentItemFragment> browseContentItemFragmentMembersInjector;

  /**
   * Private, so only Builder.build() creates components, and only after it has checked the
   * required inputs.
   */
  private DaggerCourseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider before any later statement that passes it on, because create() captures
   * the field's current value. Moving a statement above its dependencies would hand a null
   * provider to a factory and fail on the first get(). For example, the LearningQueuePresenter
   * factory needs the course list and enrolled course list providers assigned just before it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Anonymous Factory that reads through to ApplicationComponent on every call; it keeps the
    // builder's component in its own field rather than reading this class's field.
    this.courseRepositoryProvider =
        new Factory<CourseRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CourseRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCourseRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Every use case provider takes the same three ApplicationComponent providers; because of
    // DoubleCheck, the repository, executor and post-execution thread are fetched only when that
    // use case is first built.
    this.getCourseListProvider = DoubleCheck.provider(CourseModule_ProvideGetCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getEnrolledCourseListProvider = DoubleCheck.provider(CourseModule_ProvideGetEnrolledCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.learningQueuePresenterProvider = DoubleCheck.provider(LearningQueuePresenter_Factory.create(getCourseListProvider, getEnrolledCourseListProvider));
    // Comes from UserModule, which build() creates with its no-argument constructor when none was
    // supplied.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Member injectors themselves are not cached; each inject call reads from the stored
    // providers, which return the cached instances.
    this.courseFragmentMembersInjector = CourseFragment_MembersInjector.create(learningQueuePresenterProvider, eventBusProvider);
    this.getLastAccessedCourseItemProvider = DoubleCheck.provider(DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory.create(builder.detailedCourseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.setLastAccessedCourseItemProvider = DoubleCheck.provider(DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory.create(builder.detailedCourseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.enrollPromotionalCourseProvider = DoubleCheck.provider(CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getSimplifiedCourseStructureProvider = DoubleCheck.provider(CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.setCourseBlockStatusUseCaseProvider = DoubleCheck.provider(CourseModule_ProvideSetCourseBlockStatusUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCourseProgressStatusUseCaseProvider = DoubleCheck.provider(CourseModule_ProvideGetCourseProgressStatusUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Depends on six cached use cases, so the first request for the presenter builds any of them
    // not built yet; later requests return that same presenter.
    this.getCoursePresenterProvider = DoubleCheck.provider(GetCoursePresenter_Factory.create(getLastAccessedCourseItemProvider, setLastAccessedCourseItemProvider, enrollPromotionalCourseProvider, getSimplifiedCourseStructureProvider, setCourseBlockStatusUseCaseProvider, getCourseProgressStatusUseCaseProvider));
    this.detailedCourseFragmentMembersInjector = DetailedCourseFragment_MembersInjector.create(getCoursePresenterProvider, learningQueuePresenterProvider);
    // Needs only the module and no ApplicationComponent bindings; CoursewareFragment and
    // CourseVerticalFragment share the one cached service.
    this.downloadManagerServiceProvider = DoubleCheck.provider(DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(builder.detailedCourseModule));
    this.coursewareFragmentMembersInjector = CoursewareFragment_MembersInjector.create(downloadManagerServiceProvider, getCoursePresenterProvider);
    this.courseVerticalFragmentMembersInjector = CourseVerticalFragment_MembersInjector.create(downloadManagerServiceProvider);
    this.newDetailedCourseFragmentMembersInjector = NewDetailedCourseFragment_MembersInjector.create(getCoursePresenterProvider, eventBusProvider, learningQueuePresenterProvider);
    this.browseContentItemFragmentMembersInjector = BrowseContentItemFragment_MembersInjector.create(getCoursePresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Fills the fragment's injected members from the learning queue presenter and event bus
   * providers; injecting the same fragment again sets the same cached instances.
   */
  @Override
  public void injectCourseFragment(CourseFragment courseFragment) {
    courseFragmentMembersInjector.injectMembers(courseFragment);
  }

  @Override
  public void injectDetailedCourseFragment(DetailedCourseFragment detailedCourseFragment) {
    detailedCourseFragmentMembersInjector.injectMembers(detailedCourseFragment);
  }

  /**
   * Gives the fragment the cached download manager service and the same GetCoursePresenter that
   * the other detail fragments receive.
   */
  @Override
  public void injectCoursewareFragment(CoursewareFragment coursewareFragment) {
    coursewareFragmentMembersInjector.injectMembers(coursewareFragment);
  }

  @Override
  public void injectCourseVerticalFragment(CourseVerticalFragment courseVerticalFragment) {
    courseVerticalFragmentMembersInjector.injectMembers(courseVerticalFragment);
  }

  @Override
  public void injectNewDetailedCourseFragment(NewDetailedCourseFragment newDetailedCourseFragment) {
    newDetailedCourseFragmentMembersInjector.injectMembers(newDetailedCourseFragment);
  }

  @Override
  public void injectBrowseContentItemFragment(BrowseContentItemFragment browseContentItemFragment) {
    browseContentItemFragmentMembersInjector.injectMembers(browseContentItemFragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects ApplicationComponent's BaseActivity overload, so the activity gets what is
    // injected into a BaseActivity and nothing from this component's own bindings.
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
    // No cast here, so Java overload resolution picks the ApplicationComponent inject method that
    // best matches DetailCardV2BaseActivity.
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
   * Collects the modules and the parent component; each setter rejects null with
   * NullPointerException, and a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private CourseModule courseModule;

    private DetailedCourseModule detailedCourseModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent are required; the other three modules get default
     * instances stored on the builder, so a second build() reuses those modules yet returns a new
     * component with fresh cached instances.
     */
    public CourseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Checked after the defaults are assigned, so when this throws the default modules stay on
      // the builder; setting the component and calling build() again uses them.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      this.detailedCourseModule = Preconditions.checkNotNull(detailedCourseModule);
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
