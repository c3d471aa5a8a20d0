/*
 * Supplies SkillCoinPresenter instances by resolving the WalletUseCase provider on each get() and
 * passing the result to the presenter constructor.
 */
package com.galvatro.feature.skillcoin.presenter;

import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SkillCoinPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SkillCoinPresenter_Factory implements Factory<SkillCoinPresenter> {
  private final Provider<WalletUseCase> walletUseCaseProvider;

  public SkillCoinPresenter_Factory(Provider<WalletUseCase> walletUseCaseProvider) {
    this.walletUseCaseProvider = walletUseCaseProvider;
  }

  @Override
  public SkillCoinPresenter get() {
    // Builds a new presenter on each call. DaggerSkillCoinComponent wraps this factory in
    // DoubleCheck, so that component only ever receives the first one.
    return new SkillCoinPresenter(walletUseCaseProvider.get());
  }

  public static Factory<SkillCoinPresenter> create(Provider<WalletUseCase> walletUseCaseProvider) {
    return new SkillCoinPresenter_Factory(walletUseCaseProvider);
  }
}
