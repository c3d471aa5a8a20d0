/*
 * Assigns RecordPitchV2Fragment's presenter field from a provider, either through injectMembers(),
 * which rejects a null fragment, or through the static injectRecordPitchPresenter() helper, which
 * performs the same assignment without that check.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RecordPitchV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class RecordPitchV2Fragment_MembersInjector implements MembersInjector<RecordPitchV2Fragment> {
  private final Provider<RecordPitchPresenter> recordPitchPresenterProvider;

  public RecordPitchV2Fragment_MembersInjector(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    this.recordPitchPresenterProvider = recordPitchPresenterProvider;
  }

  public static MembersInjector<RecordPitchV2Fragment> create(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    return new RecordPitchV2Fragment_MembersInjector(recordPitchPresenterProvider);
  }

  @Override
  public void injectMembers(RecordPitchV2Fragment instance) {
    // Gives a clear message for a null fragment. Because of this check, the provider is never
    // called in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }

  /**
   * Performs the same field assignment without the null check. Under Java's assignment rules, the
   * instance expression is evaluated first, then provider.get() runs, and only then does a null
   * instance raise a NullPointerException. In that case the provider is still invoked.
   */
  public static void injectRecordPitchPresenter(RecordPitchV2Fragment instance, Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }
}
