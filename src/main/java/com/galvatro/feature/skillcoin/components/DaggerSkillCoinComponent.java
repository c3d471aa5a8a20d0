/*
 * Builds the object graph for the skill-coin screen. A Builder collects an ActivityModule and an
 * ApplicationComponent, build() checks that both were supplied, and the constructor runs
 * initialize() once to wire every provider. The wallet repository and the two threading objects
 * come from the ApplicationComponent; two use cases are built from them, and each feeds a
 * presenter that DoubleCheck caches per component. inject(SkillCoinFragment) hands both cached
 * presenters to the fragment, while the activity inject methods forward to the
 * ApplicationComponent.
 */
package com.galvatro.feature.skillcoin.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase_Factory;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase_Factory;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.payment.presenter.PaymentPresenter_Factory;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter_Factory;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment_MembersInjector;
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

import javax.inject.Provider;

/**
 * Wires SkillCoinComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSkillCoinComponent implements SkillCoinComponent {
  /**
   * Kept after initialize() so the activity inject methods can delegate to it; it is the same
   * object the anonymous factories below read.
   */
  private ApplicationComponent applicationComponent;

  private Provider<WalletRepository> walletRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<WalletUseCase> walletUseCaseProvider;

  private Provider<SkillCoinPresenter> skillCoinPresenterProvider;

  private Provider<PaymentUseCase> paymentUseCaseProvider;

  private Provider<PaymentPresenter> paymentPresenterProvider;

  private MembersInjector<SkillCoinFragment> skillCoinFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  private DaggerSkillCoinComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Adapts the ApplicationComponent getter to a Provider. Each get() calls the getter again, so
    // any caching is up to ApplicationComponent, and a null result throws NullPointerException
    // with the given message.
    this.walletRepositoryProvider =
        new Factory<WalletRepository>() {
          // Read once when the factory object is created, so a later call to the builder's setter
          // does not change which component this factory uses.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public WalletRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWalletRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Not wrapped in DoubleCheck, so every get() builds a new WalletUseCase. noOp() means nothing
    // is injected after construction beyond the constructor arguments.
    this.walletUseCaseProvider = WalletUseCase_Factory.create(MembersInjectors.<WalletUseCase>noOp(), walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck makes the presenter one per component, so the WalletUseCase it receives on the
    // first get() is the only one it ever holds.
    this.skillCoinPresenterProvider = DoubleCheck.provider(SkillCoinPresenter_Factory.create(walletUseCaseProvider));
    // Uses the same three upstream providers as the wallet use case, but as its own unscoped
    // factory, so each request yields a separate PaymentUseCase.
    this.paymentUseCaseProvider = PaymentUseCase_Factory.create(MembersInjectors.<PaymentUseCase>noOp(), walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.paymentPresenterProvider = DoubleCheck.provider(PaymentPresenter_Factory.create(paymentUseCaseProvider));
    // Must run after both presenter providers are assigned, because create() stores the references
    // it is given. Moving this line earlier would hand it null providers.
    this.skillCoinFragmentMembersInjector = SkillCoinFragment_MembersInjector.create(skillCoinPresenterProvider, paymentPresenterProvider);
    // Cached so that repeated getActivity() calls return the same Activity for the life of this
    // component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(SkillCoinFragment skillCoinFragment) {
    skillCoinFragmentMembersInjector.injectMembers(skillCoinFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the ApplicationComponent method that takes a BaseActivity, so injection
    // follows that type's members.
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
    // Passed without a cast, so ApplicationComponent must declare an inject method accepting
    // DetailCardV2BaseActivity or one of its supertypes.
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

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing dependency is reported here as IllegalStateException, before any provider is
     * wired.
     */
    public SkillCoinComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillCoinComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once, so build()'s checks only catch setters that were never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
