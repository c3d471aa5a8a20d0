/*
 * Hands a RenderJciSumTotalContentFragment its presenter by writing mJciSumTotalPresenter from a
 * provider. injectMembers does this for a whole instance and rejects null with its own message.
 * The static injectJciSumTotalPresenter makes the same single assignment without that check.
 */
package com.galvatro.feature.jciSumtotal.view.fragment;

import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RenderJciSumTotalContentFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class RenderJciSumTotalContentFragment_MembersInjector implements MembersInjector<RenderJciSumTotalContentFragment> {
  private final Provider<JciSumTotalPresenter> jciSumTotalPresenterProvider;

  public RenderJciSumTotalContentFragment_MembersInjector(
      Provider<JciSumTotalPresenter> jciSumTotalPresenterProvider) {
    this.jciSumTotalPresenterProvider = jciSumTotalPresenterProvider;
  }

  public static MembersInjector<RenderJciSumTotalContentFragment> create(
      Provider<JciSumTotalPresenter> jciSumTotalPresenterProvider) {
    return new RenderJciSumTotalContentFragment_MembersInjector(jciSumTotalPresenterProvider);
  }

  @Override
  public void injectMembers(RenderJciSumTotalContentFragment instance) {
    // Null is rejected before any provider is asked, so a bad call costs no presenter lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJciSumTotalPresenter = jciSumTotalPresenterProvider.get();
  }

  public static void injectJciSumTotalPresenter(RenderJciSumTotalContentFragment instance, Provider<JciSumTotalPresenter> jciSumTotalPresenterProvider) {
    // There is no null check here, so a null instance fails with the JVM's own
    // NullPointerException on the field write, after the provider has already been asked.
    instance.mJciSumTotalPresenter = jciSumTotalPresenterProvider.get();
  }
}
