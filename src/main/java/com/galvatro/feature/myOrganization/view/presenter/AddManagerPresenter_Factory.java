/*
 * Builds an AddManagerPresenter from four use-case providers: user smart search, add manager, get
 * manager and profile by id. create stores the providers, and each get pulls one value from each
 * provider in that order and passes them to the presenter constructor.
 */
package com.galvatro.feature.myOrganization.view.presenter;

import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddManagerPresenter_Factory implements Factory<AddManagerPresenter> {
  private final Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private final Provider<AddManagerUseCase> addManagerUseCaseProvider;

  private final Provider<GetManagerUseCase> getManagerUseCaseProvider;

  private final Provider<GetUserProfileById> getUserProfileByIdProvider;

  public AddManagerPresenter_Factory(
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<AddManagerUseCase> addManagerUseCaseProvider,
      Provider<GetManagerUseCase> getManagerUseCaseProvider,
      Provider<GetUserProfileById> getUserProfileByIdProvider) {
    this.userSmartSearchUseCaseProvider = userSmartSearchUseCaseProvider;
    this.addManagerUseCaseProvider = addManagerUseCaseProvider;
    this.getManagerUseCaseProvider = getManagerUseCaseProvider;
    this.getUserProfileByIdProvider = getUserProfileByIdProvider;
  }

  /**
   * Always constructs a new presenter. Whether the use cases inside are shared depends on the
   * providers passed in, as with the DoubleCheck-wrapped add-manager provider in the component.
   */
  @Override
  public AddManagerPresenter get() {
    return new AddManagerPresenter(
        userSmartSearchUseCaseProvider.get(),
        addManagerUseCaseProvider.get(),
        getManagerUseCaseProvider.get(),
        getUserProfileByIdProvider.get());
  }

  /**
   * Forwards to the constructor unchanged, so callers must pass the providers in the same order
   * the presenter constructor takes them.
   */
  public static Factory<AddManagerPresenter> create(
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<AddManagerUseCase> addManagerUseCaseProvider,
      Provider<GetManagerUseCase> getManagerUseCaseProvider,
      Provider<GetUserProfileById> getUserProfileByIdProvider) {
    return new AddManagerPresenter_Factory(
        userSmartSearchUseCaseProvider,
        addManagerUseCaseProvider,
        getManagerUseCaseProvider,
        getUserProfileByIdProvider);
  }
}
