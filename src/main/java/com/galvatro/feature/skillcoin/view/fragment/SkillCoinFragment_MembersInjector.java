/*
 * Writes a SkillCoinPresenter and a PaymentPresenter into a SkillCoinFragment's fields.
 * DaggerSkillCoinComponent calls injectMembers with DoubleCheck-wrapped providers, so fragments
 * injected through one component get the same two presenter objects. The static helpers each set
 * one field from a provider passed by the caller.
 */
package com.galvatro.feature.skillcoin.view.fragment;

import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SkillCoinFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SkillCoinFragment_MembersInjector implements MembersInjector<SkillCoinFragment> {
  private final Provider<SkillCoinPresenter> skillCoinPresenterProvider;

  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public SkillCoinFragment_MembersInjector(
      Provider<SkillCoinPresenter> skillCoinPresenterProvider,
      Provider<PaymentPresenter> paymentPresenterProvider) {
    this.skillCoinPresenterProvider = skillCoinPresenterProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  public static MembersInjector<SkillCoinFragment> create(
      Provider<SkillCoinPresenter> skillCoinPresenterProvider,
      Provider<PaymentPresenter> paymentPresenterProvider) {
    return new SkillCoinFragment_MembersInjector(
        skillCoinPresenterProvider,
        paymentPresenterProvider);
  }

  @Override
  public void injectMembers(SkillCoinFragment instance) {
    // Fails with a clear message before either presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The skill-coin presenter is set first. If its get() throws, neither field changes; if the
    // second get() throws, only this field is set.
    instance.mSkillCoinPresenter = skillCoinPresenterProvider.get();
    instance.mPaymentPresenter = paymentPresenterProvider.get();
  }

  /**
   * No null check on instance here, unlike injectMembers.
   */
  public static void injectSkillCoinPresenter(SkillCoinFragment instance, Provider<SkillCoinPresenter> skillCoinPresenterProvider) {
    instance.mSkillCoinPresenter = skillCoinPresenterProvider.get();
  }

  /**
   * Sets only mPaymentPresenter and leaves mSkillCoinPresenter untouched.
   */
  public static void injectPaymentPresenter(SkillCoinFragment instance, Provider<PaymentPresenter> paymentPresenterProvider) {
    instance.mPaymentPresenter = paymentPresenterProvider.get();
  }
}
