/*
 * Constructs NotificationListPresenter objects from six use-case providers: GetNotificationList,
 * UpdateNotificationItemInDB, GetCard, GetForumPostDetail, GetChannelInfoUseCase and
 * GetGroupDetailsUseCase. The providers are captured once and resolved on every get in the order
 * of the presenter's constructor parameters. Whether the presenter shares use cases with other
 * objects depends on each provider's scope, not on this factory.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class NotificationListPresenter_Factory implements Factory<NotificationListPresenter> {
  /**
   * These six fields line up one to one, in order, with the presenter constructor's parameters
   * used in get.
   */
  private final Provider<GetNotificationList> notificationListProvider;

  private final Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetForumPostDetail> getForumPostDetailProvider;

  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * Stores the providers only; nothing is resolved until get, so constructing the factory has no
   * effect on the graph.
   */
  public NotificationListPresenter_Factory(
      Provider<GetNotificationList> notificationListProvider,
      Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetForumPostDetail> getForumPostDetailProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider) {
    this.notificationListProvider = notificationListProvider;
    this.updateNotificationItemInDBProvider = updateNotificationItemInDBProvider;
    this.getCardProvider = getCardProvider;
    this.getForumPostDetailProvider = getForumPostDetailProvider;
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
  }

  @Override
  public NotificationListPresenter get() {
    // Each provider is resolved once per call, left to right. There is no null check here, unlike
    // the module factories, so a null from a provider reaches the presenter constructor unchanged.
    return new NotificationListPresenter(notificationListProvider.get(), updateNotificationItemInDBProvider.get(), getCardProvider.get(), getForumPostDetailProvider.get(), getChannelInfoUseCaseProvider.get(), getGroupDetailsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, returned as Factory<NotificationListPresenter>;
   * parameter order is the same as the constructor and get.
   */
  public static Factory<NotificationListPresenter> create(
      Provider<GetNotificationList> notificationListProvider,
      Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetForumPostDetail> getForumPostDetailProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider) {
    return new NotificationListPresenter_Factory(
        notificationListProvider,
        updateNotificationItemInDBProvider,
        getCardProvider,
        getForumPostDetailProvider,
        getChannelInfoUseCaseProvider,
        getGroupDetailsUseCaseProvider);
  }
}
