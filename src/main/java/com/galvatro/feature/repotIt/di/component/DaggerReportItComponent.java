/*
 * Builds the objects ReportItFragment needs. Three lookups into an ApplicationComponent feed two
 * use case factories from ReportItModule, whose results feed the presenter factory, and the
 * presenter provider goes to the fragment's members injector. All wiring happens once in
 * initialize, which runs from the private constructor that only Builder.build reaches. The two use
 * cases and the presenter are cached per component, so every fragment injected through one
 * component receives the same presenter. Repository and executor objects are requested from the
 * application component each time a dependent is built.
 */
package com.galvatro.feature.repotIt.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.feature.repotIt.di.module.ReportItModule;
import com.galvatro.feature.repotIt.di.module.ReportItModule_ProvideCommentReportingUseCaseFactory;
import com.galvatro.feature.repotIt.di.module.ReportItModule_ProvideOfflineContentUseCaseFactory;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter_Factory;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ReportItComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerReportItComponent implements ReportItComponent {
  /**
   * Not cached here: each get() asks the application component again and throws
   * NullPointerException if it returns null.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CardReportItUseCase> cardReportItUseCaseProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<CommentReportingUseCase> commentReportingUseCaseProvider;

  private Provider<ReportItPresenter> reportItPresenterProvider;

  private MembersInjector<ReportItFragment> reportItFragmentMembersInjector;

  private DaggerReportItComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          // Copied from the builder when this provider object is created, so builder setters
          // called after build do not change it.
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
    // Must come after the three providers above are assigned, because create keeps the references
    // it is given. Wrapped in DoubleCheck, so the use case is built on the first request and the
    // same object is returned afterwards.
    this.cardReportItUseCaseProvider = DoubleCheck.provider(ReportItModule_ProvideOfflineContentUseCaseFactory.create(builder.reportItModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Reuses the executor and post-execution thread providers from the card use case, with the
    // comments repository in first position.
    this.commentReportingUseCaseProvider = DoubleCheck.provider(ReportItModule_ProvideCommentReportingUseCaseFactory.create(builder.reportItModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Both use case providers are cached, so the presenter built here holds the same two use case
    // objects no matter when it is first requested. The presenter itself is cached too.
    this.reportItPresenterProvider = DoubleCheck.provider(ReportItPresenter_Factory.create(cardReportItUseCaseProvider, commentReportingUseCaseProvider));
    this.reportItFragmentMembersInjector = ReportItFragment_MembersInjector.create(reportItPresenterProvider);
  }

  @Override
  public void inject(ReportItFragment reportItFragment) {
    // Hands the fragment to the injector built over the cached presenter provider. For example,
    // injecting two fragments with one component gives both the same ReportItPresenter.
    reportItFragmentMembersInjector.injectMembers(reportItFragment);
  }

  public static final class Builder {
    private ReportItModule reportItModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ReportItComponent build() {
      // ReportItModule is optional: when none was set, a default instance is created and kept in
      // the builder.
      if (reportItModule == null) {
        this.reportItModule = new ReportItModule();
      }
      // ApplicationComponent has no default. build throws IllegalStateException naming its class
      // when it was never set.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportItComponent(this);
    }

    public Builder reportItModule(ReportItModule reportItModule) {
      // Null is rejected here with NullPointerException rather than being replaced by the default
      // in build.
      this.reportItModule = Preconditions.checkNotNull(reportItModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
