/*
 * Assembles a CreateVideoStreamPresenter from twelve use-case providers covering stream
 * configuration, stream creation, pre-signed upload, retranscoding, card fetch and edit, likes,
 * comment deletion and insight creation. The constructor and create() only keep the providers, and
 * each get() resolves all twelve and passes them by position to the presenter's constructor.
 * Unlike the module factories in this feature, get() applies no null check to its result, since a
 * constructor call cannot yield null.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetLiveStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetScheduledStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CreateVideoStreamPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CreateVideoStreamPresenter_Factory implements Factory<CreateVideoStreamPresenter> {
  /**
   * Source of the first presenter argument; like every provider field here, it is read only when
   * get() runs.
   */
  private final Provider<GetLiveStreamConfigUseCase> getLiveStreamConfigUseCaseProvider;

  /**
   * Scheduled-stream configuration source, passed second.
   */
  private final Provider<GetScheduledStreamConfigUseCase> getScheduledStreamConfigUseCaseProvider;

  /**
   * Whether each presenter gets its own CreateVideoStream or a shared one depends on how this
   * provider is bound, not on this factory.
   */
  private final Provider<CreateVideoStream> createVideoStreamProvider;

  /**
   * Holds DeleteCardCommentUseCase values despite its shorter name; passed as the fourth argument.
   */
  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  /**
   * LikeCard and the UnLikeCard provider below are resolved independently, one call each per
   * presenter.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  /**
   * This provider and the next two feed the pre-signed, retranscode and upload use cases as the
   * seventh, eighth and ninth arguments.
   */
  private final Provider<GetVideoStreamPreSigned> getVideoStreamPreSignedProvider;

  private final Provider<PutVideoStreamRetranscode> putVideoStreamRetranscodeProvider;

  private final Provider<UploadVideoStreamToAWS> uploadVideoStreamToAWSProvider;

  /**
   * Card lookup source, passed tenth; the last two fields follow as the eleventh and twelfth
   * arguments.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  private final Provider<CreateInsight> createInsightProvider;

  /**
   * Only stores the twelve providers; none is null-checked, so a missing one shows up as a
   * NullPointerException on the first get().
   */
  public CreateVideoStreamPresenter_Factory(
      Provider<GetLiveStreamConfigUseCase> getLiveStreamConfigUseCaseProvider,
      Provider<GetScheduledStreamConfigUseCase> getScheduledStreamConfigUseCaseProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetVideoStreamPreSigned> getVideoStreamPreSignedProvider,
      Provider<PutVideoStreamRetranscode> putVideoStreamRetranscodeProvider,
      Provider<UploadVideoStreamToAWS> uploadVideoStreamToAWSProvider,
      Provider<GetCard> getCardProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<CreateInsight> createInsightProvider) {
    this.getLiveStreamConfigUseCaseProvider = getLiveStreamConfigUseCaseProvider;
    this.getScheduledStreamConfigUseCaseProvider = getScheduledStreamConfigUseCaseProvider;
    this.createVideoStreamProvider = createVideoStreamProvider;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getVideoStreamPreSignedProvider = getVideoStreamPreSignedProvider;
    this.putVideoStreamRetranscodeProvider = putVideoStreamRetranscodeProvider;
    this.uploadVideoStreamToAWSProvider = uploadVideoStreamToAWSProvider;
    this.getCardProvider = getCardProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public CreateVideoStreamPresenter get() {
    // Providers are called left to right, once each per presenter, so two get() calls produce two
    // presenters and ask every provider twice. The order of arguments must match the presenter
    // constructor's parameter order; an exception from any provider aborts construction before the
    // later providers are called.
    return new CreateVideoStreamPresenter(getLiveStreamConfigUseCaseProvider.get(), getScheduledStreamConfigUseCaseProvider.get(), createVideoStreamProvider.get(), deleteCardCommentProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), getVideoStreamPreSignedProvider.get(), putVideoStreamRetranscodeProvider.get(), uploadVideoStreamToAWSProvider.get(), getCardProvider.get(), editSmartbiteProvider.get(), createInsightProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same twelve providers in the same order.
   */
  public static Factory<CreateVideoStreamPresenter> create(
      Provider<GetLiveStreamConfigUseCase> getLiveStreamConfigUseCaseProvider,
      Provider<GetScheduledStreamConfigUseCase> getScheduledStreamConfigUseCaseProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetVideoStreamPreSigned> getVideoStreamPreSignedProvider,
      Provider<PutVideoStreamRetranscode> putVideoStreamRetranscodeProvider,
      Provider<UploadVideoStreamToAWS> uploadVideoStreamToAWSProvider,
      Provider<GetCard> getCardProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<CreateInsight> createInsightProvider) {
    // Forwards every provider unchanged, in declaration order, so the resulting factory behaves
    // exactly like one built with the constructor.
    return new CreateVideoStreamPresenter_Factory(
        getLiveStreamConfigUseCaseProvider,
        getScheduledStreamConfigUseCaseProvider,
        createVideoStreamProvider,
        deleteCardCommentProvider,
        likeCardProvider,
        unLikeCardProvider,
        getVideoStreamPreSignedProvider,
        putVideoStreamRetranscodeProvider,
        uploadVideoStreamToAWSProvider,
        getCardProvider,
        editSmartbiteProvider,
        createInsightProvider);
  }
}
