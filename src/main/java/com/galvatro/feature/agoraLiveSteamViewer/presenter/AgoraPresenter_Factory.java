/*
 * Builds AgoraPresenter for Dagger. It stores one provider per constructor parameter, and in get()
 * it asks each provider for a value in the constructor's parameter order and passes the values
 * straight to the constructor. create is a static wrapper over the constructor that takes the same
 * nine providers in the same order. All nine parameter types differ, so passing providers in the
 * wrong order fails to compile instead of putting one use case into another's slot.
 */
package com.galvatro.feature.agoraLiveSteamViewer.presenter;

import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AgoraPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class AgoraPresenter_Factory implements Factory<AgoraPresenter> {
  /**
   * None of the provider fields is read until get() runs. Constructing this factory therefore
   * never queries a provider.
   */
  private final Provider<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseProvider;

  private final Provider<AcquireRecordingResourceUseCase> acquireRecordingResourceUseCaseProvider;

  private final Provider<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseProvider;

  private final Provider<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseProvider;

  private final Provider<GetAgoraCloudRecordingStatusUseCase> getAgoraCloudRecordingStatusUseCaseProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

  private final Provider<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseProvider;

  private final Provider<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseProvider;

  /**
   * Stores the providers without calling them. A null provider is kept as it is and fails only
   * later, with a NullPointerException when get() calls it.
   */
  public AgoraPresenter_Factory(
      Provider<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseProvider,
      Provider<AcquireRecordingResourceUseCase> acquireRecordingResourceUseCaseProvider,
      Provider<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseProvider,
      Provider<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseProvider,
      Provider<GetAgoraCloudRecordingStatusUseCase> getAgoraCloudRecordingStatusUseCaseProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider,
      Provider<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseProvider,
      Provider<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseProvider) {
    this.getHistoricalMessagesUseCaseProvider = getHistoricalMessagesUseCaseProvider;
    this.acquireRecordingResourceUseCaseProvider = acquireRecordingResourceUseCaseProvider;
    this.startAgoraCloudRecordingUseCaseProvider = startAgoraCloudRecordingUseCaseProvider;
    this.stopAgoraCloudRecordingUseCaseProvider = stopAgoraCloudRecordingUseCaseProvider;
    this.getAgoraCloudRecordingStatusUseCaseProvider = getAgoraCloudRecordingStatusUseCaseProvider;
    this.getUserProvider = getUserProvider;
    this.getPublicProfileUseCaseProvider = getPublicProfileUseCaseProvider;
    this.getAgoraRtcTokenUseCaseProvider = getAgoraRtcTokenUseCaseProvider;
    this.getAgoraRtmTokenUseCaseProvider = getAgoraRtmTokenUseCaseProvider;
  }

  @Override
  public AgoraPresenter get() {
    // Each provider is queried once per call, in the constructor's order, and its value is passed
    // on without a null check. Whether two presenters share a use case depends only on what that
    // provider returns from get().
    return new AgoraPresenter(
        getHistoricalMessagesUseCaseProvider.get(),
        acquireRecordingResourceUseCaseProvider.get(),
        startAgoraCloudRecordingUseCaseProvider.get(),
        stopAgoraCloudRecordingUseCaseProvider.get(),
        getAgoraCloudRecordingStatusUseCaseProvider.get(),
        getUserProvider.get(),
        getPublicProfileUseCaseProvider.get(),
        getAgoraRtcTokenUseCaseProvider.get(),
        getAgoraRtmTokenUseCaseProvider.get());
  }

  /**
   * The static counterpart of the constructor. It returns the Factory interface type, so callers
   * depend only on that interface and not on this class.
   */
  public static Factory<AgoraPresenter> create(
      Provider<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseProvider,
      Provider<AcquireRecordingResourceUseCase> acquireRecordingResourceUseCaseProvider,
      Provider<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseProvider,
      Provider<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseProvider,
      Provider<GetAgoraCloudRecordingStatusUseCase> getAgoraCloudRecordingStatusUseCaseProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider,
      Provider<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseProvider,
      Provider<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseProvider) {
    return new AgoraPresenter_Factory(
        getHistoricalMessagesUseCaseProvider,
        acquireRecordingResourceUseCaseProvider,
        startAgoraCloudRecordingUseCaseProvider,
        stopAgoraCloudRecordingUseCaseProvider,
        getAgoraCloudRecordingStatusUseCaseProvider,
        getUserProvider,
        getPublicProfileUseCaseProvider,
        getAgoraRtcTokenUseCaseProvider,
        getAgoraRtmTokenUseCaseProvider);
  }
}
