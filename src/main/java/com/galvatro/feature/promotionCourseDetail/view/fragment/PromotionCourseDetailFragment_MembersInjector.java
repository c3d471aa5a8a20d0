/*
 * Assigns the fragment's PromotionCoursePresenter field, either through injectMembers with a null
 * check or through the static helper with a provider the caller supplies.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PromotionCourseDetailFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PromotionCourseDetailFragment_MembersInjector implements MembersInjector<PromotionCourseDetailFragment> {
  private final Provider<PromotionCoursePresenter> promotionCoursePresenterProvider;

  public PromotionCourseDetailFragment_MembersInjector(
      Provider<PromotionCoursePresenter> promotionCoursePresenterProvider) {
    // Stores the provider unresolved; in DaggerPromotionCourseComponent this provider is cached,
    // so every fragment injected there receives the same presenter.
    this.promotionCoursePresenterProvider = promotionCoursePresenterProvider;
  }

  public static MembersInjector<PromotionCourseDetailFragment> create(
      Provider<PromotionCoursePresenter> promotionCoursePresenterProvider) {
    return new PromotionCourseDetailFragment_MembersInjector(promotionCoursePresenterProvider);
  }

  @Override
  public void injectMembers(PromotionCourseDetailFragment instance) {
    // Rejects a null fragment before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPromotionCoursePresenter = promotionCoursePresenterProvider.get();
  }

  /**
   * No null check here; a null instance throws only after get() has already produced a presenter.
   */
  public static void injectPromotionCoursePresenter(PromotionCourseDetailFragment instance, Provider<PromotionCoursePresenter> promotionCoursePresenterProvider) {
    instance.mPromotionCoursePresenter = promotionCoursePresenterProvider.get();
  }
}
