/*
 * Sets AddManagerBottomSheetFragment's presenter from a provider. injectMembers rejects a null
 * fragment and then assigns the field, while the static injectAddManagerPresenter makes the same
 * assignment without that check.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AddManagerBottomSheetFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AddManagerBottomSheetFragment_MembersInjector implements MembersInjector<AddManagerBottomSheetFragment> {
  /**
   * The only dependency of this injector, since the fragment has a single injected member.
   */
  private final Provider<AddManagerPresenter> addManagerPresenterProvider;

  public AddManagerBottomSheetFragment_MembersInjector(
      Provider<AddManagerPresenter> addManagerPresenterProvider) {
    this.addManagerPresenterProvider = addManagerPresenterProvider;
  }

  public static MembersInjector<AddManagerBottomSheetFragment> create(
      Provider<AddManagerPresenter> addManagerPresenterProvider) {
    return new AddManagerBottomSheetFragment_MembersInjector(addManagerPresenterProvider);
  }

  @Override
  public void injectMembers(AddManagerBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so the Kotlin lateinit property must stay non-private. After this
    // line, ::mAddManagerPresenter.isInitialized in the fragment becomes true.
    instance.mAddManagerPresenter = addManagerPresenterProvider.get();
  }

  /**
   * With a null instance, this fails on the assignment itself.
   */
  public static void injectAddManagerPresenter(AddManagerBottomSheetFragment instance, Provider<AddManagerPresenter> addManagerPresenterProvider) {
    instance.mAddManagerPresenter = addManagerPresenterProvider.get();
  }
}
