/*
 * Creates ReportItPresenter objects by calling its constructor with one card report use case and
 * one comment reporting use case taken from the two providers.
 */
package com.galvatro.feature.repotIt.presenter;

import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ReportItPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ReportItPresenter_Factory implements Factory<ReportItPresenter> {
  private final Provider<CardReportItUseCase> cardReportItUseCaseProvider;

  private final Provider<CommentReportingUseCase> commentReportingUseCaseProvider;

  public ReportItPresenter_Factory(
      Provider<CardReportItUseCase> cardReportItUseCaseProvider,
      Provider<CommentReportingUseCase> commentReportingUseCaseProvider) {
    this.cardReportItUseCaseProvider = cardReportItUseCaseProvider;
    this.commentReportingUseCaseProvider = commentReportingUseCaseProvider;
  }

  @Override
  public ReportItPresenter get() {
    // No null check is needed because new never yields null. Whether the two use cases are shared
    // across presenters depends on the providers passed in; DaggerReportItComponent wraps them in
    // DoubleCheck.
    return new ReportItPresenter(cardReportItUseCaseProvider.get(), commentReportingUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor, with the card provider first and the comment provider second.
   */
  public static Factory<ReportItPresenter> create(
      Provider<CardReportItUseCase> cardReportItUseCaseProvider,
      Provider<CommentReportingUseCase> commentReportingUseCaseProvider) {
    return new ReportItPresenter_Factory(
        cardReportItUseCaseProvider,
        commentReportingUseCaseProvider);
  }
}
