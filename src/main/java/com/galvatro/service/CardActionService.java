/*
 * Runs card actions one intent at a time on the IntentService worker thread. Each intent carries
 * an action string and either a serialized CardActionDataEvent or a card id, and onHandleIntent
 * routes create, edit, add-to-pathway, assign and share work to injected use cases. Results are
 * reported by writing status, action and retry fields into the event and posting that same object
 * on the EventBus: STARTED first, then SUCCESS or FAILURE from subscriber callbacks. For pathway
 * ("pack") cards, create and edit chain further requests (remove, permanent delete, add sub-cards,
 * lock, custom order, publish), and each step reads shared state from currentEvent. Shares and
 * assignments fan out over a list of target types.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardLockToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.shareassign.ShareActionRequestData;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

public class CardActionService extends IntentService {

  /**
   * Values written into CardActionDataEvent.status by postActionResult. STARTED is posted as each
   * handled action begins, and SUCCESS or FAILURE is posted from the callbacks.
   */
  public static final int STATUS_STARTED = 0;
  public static final int STATUS_FAILURE = 1;
  public static final int STATUS_SUCCESS = 2;
  public static final int STATUS_QUEUED = 3;
  public static final int STATUS_TIMEOUT = 4;
  /**
   * Intent extra whose value selects the branch in onHandleIntent. Only edit, create,
   * add-to-pathway, assign and share have a case there, so any other action value does no work.
   */
  public static final String ACTION_EXTRA_KEY = "card_action";
  public static final String ACTION_CREATE = "card_action_type_create";
  public static final String ACTION_EDIT = "card_action_type_edit";
  public static final String ACTION_SHARE = "card_action_type_share";
  public static final String ACTION_ASSIGN = "card_action_type_assign";
  public static final String ACTION_ASSIGN_ME = "card_action_type_assign_me";
  public static final String ACTION_ADD_TO_PATHWAY = "card_action_type_add_to_pathway";
  public static final String ACTION_FILE_UPLOADING = "card_action_type_file_uploading";
  public static final String ACTION_LANGUAGE_CHANGE = "card_action_type_language_change";
  public static final String ACTION_ASSIGN_INDIVIDUAL_GROUP =
      "card_action_type_assign_individual_group";
  public static final String ACTION_SHARE_INDIVIDUAL_GROUP =
      "card_action_type_share_individual_group";
  /**
   * EXTRA_REQUEST_PARAM holds the serialized event for edit, create and add-to-pathway.
   * EXTRA_CARD_ID is the key handed to fetchByCategory for assign and share.
   */
  public static final String EXTRA_REQUEST_PARAM = "request_param";
  public static final String EXTRA_CARD_ID = "card_id";
  /**
   * Target tags built by handleShareCard. shareCardToTargets sends the individual/group tag to the
   * group-share use case and sends any other tag to the channel post use case.
   */
  public static final String SHARE_TYPE_INDIVIDUAL_GROUP = "share_type_individual_group";
  public static final String SHARE_TYPE_CHANNEL = "share_type_channel";
  /**
   * These fields are filled by the application component in onCreate. If that component is null
   * they stay null, and only some methods check for that before use.
   */
  @Inject public CreateInsight mCreateInsightUseCase;
  @Inject public EditSmartbite mEditSmartBiteUseCase;
  @Inject public AddCardToPathwayUseCase mAddCardToPathwayUseCase;
  @Inject public AddCardLockToPathwayUseCase mAddCardLockToPathwayUseCase;
  @Inject public AddSmartBiteToPathwayUseCase mAddSmartBiteToPathwayUseCaseUseCase;
  @Inject public RemoveCardFromPathwayUseCase mRemoveCardFromPathwayUseCase;
  @Inject public CustomOrderPathwayUseCase mCustomOrderPathwayUseCase;
  @Inject public PublishPathway mPublishPathwayUseCase;
  @Inject public GetPathwayDetail mGetPathwayDetailUseCase;
  @Inject public AssignCardUseCase mAssignCardUseCase;
  @Inject public ShareToGroupUseCase mShareToGroupUseCase;
  @Inject public PostToChannelUseCase mPostToChannelUseCase;
  @Inject public SessionManagerService mSessionManagerService;
  /**
   * Set to the service itself in onCreate. Used for string resources, preferences, file URLs and
   * toasts.
   */
  private Context appContext;
  /**
   * Event of the create or edit in progress. It is replaced by each new create or edit intent, and
   * every pathway chain callback reads it again when it fires rather than keeping its own copy.
   */
  private CardActionDataEvent<PostInsight> currentEvent;
  /**
   * Card of the share in progress. handleShareCard sets it, and the share callbacks merge
   * server-side teams, users and channels into it.
   */
  private Card currentCard;

  /**
   * The name is passed to IntentService, which uses it for its worker thread.
   */
  public CardActionService() {
    super("CardActionService");
  }

  /**
   * The static call* and get* methods below give anonymous subscribers and other callers access to
   * private members by taking the service instance explicitly. Each one only delegates.
   */
  public static void postResultFor(CardActionService cardActionService, int status,
      String action, Card card, CardActionDataEvent cardActionDataEvent,
      boolean retryRequest) {
    cardActionService.postActionResult(status, action, card, cardActionDataEvent, retryRequest);
  }

  public static void callAssignCard(CardActionService cardActionService,
      CardActionDataEvent cardActionView) {
    cardActionService.assignCard(cardActionView);
  }

  public static void callCustomOrderCards(CardActionService cardActionService) {
    cardActionService.customOrderCards();
  }

  public static void callPublishPathway(CardActionService cardActionService) {
    cardActionService.publishPathway();
  }

  public static void callDeletePermanently(CardActionService cardActionService) {
    cardActionService.deletePermanentlyFromPathway();
  }

  public static void callAddCardsToPathway(CardActionService cardActionService) {
    cardActionService.addCardsToPathway();
  }

  public static void callCardUpdateWithState(CardActionService cardActionService, Card card,
      UpdateCardEvent.CardUpdateState cardUpdateState) {
    cardActionService.postCardUpdateWithState(card, cardUpdateState);
  }

  /**
   * This routes to updateTeamsFromCard, which merges into currentCard, not to postCardUpdate;
   * callPostCardUpdateForCard is the one that posts the given card.
   */
  public static void callPostCardUpdate(CardActionService cardActionService, Card card) {
    cardActionService.updateTeamsFromCard(card);
  }

  public static void callUpdateChannels(CardActionService cardActionService, Card card,
      boolean isCuratorChannel) {
    cardActionService.updateChannelsFromCard(card, isCuratorChannel);
  }

  public static void callHandleShareCard(CardActionService cardActionService,
      CardActionDataEvent cardActionView) {
    cardActionService.handleShareCard(cardActionView);
  }

  public static void callPostCardUpdateForCard(CardActionService cardActionService, Card card) {
    cardActionService.postCardUpdate(card);
  }

  public static Context getAppContext(CardActionService cardActionService) {
    return cardActionService.appContext;
  }

  public static CardActionDataEvent getCurrentEvent(
      CardActionService cardActionService) {
    return cardActionService.currentEvent;
  }

  public static void callFinishPathwayCreate(CardActionService cardActionService) {
    cardActionService.finishPathwayCreate();
  }

  public static void callPostRestrictedFailure(CardActionService cardActionService,
      String action, CardActionDataEvent cardActionDataEvent,
      boolean isBtnIn) {
    cardActionService.postRestrictedFailure(action, cardActionDataEvent, isBtnIn);
  }

  /**
   * Delegates to moveVideoFilestackToFront, which moves the first video entry to index 0.
   */
  public static List callSortImagesFirst(CardActionService cardActionService,
      List list) {
    return cardActionService.moveVideoFilestackToFront(list);
  }

  public static void callDispatchEvent(CardActionService cardActionService) {
    cardActionService.dispatchEvent();
  }

  /**
   * Loads the stored event for cardId through the session manager and hands it to the listener.
   * With no session manager or a null id it returns at once, so neither listener method is called.
   */
  private void fetchCardActionEvent(String cardId, final OnFetchCardActionEventDataListener listener) {
    if (mSessionManagerService == null || cardId == null) {
      return;
    }

    mSessionManagerService.fetchByCategory(new SingleSubscriber<CardActionDataEvent>() {
      @Override public void onSuccess(CardActionDataEvent event) {
        if (listener != null) {
          listener.onFetchSuccess(event);
        }
      }

      @Override public void onError(Throwable error) {
        listener.onFailure(error);
      }
    }, cardId);
  }

  /**
   * Starts the pathway edit chain at its first pending stage, in order: remove, permanent delete,
   * add sub-cards, custom order. Each later stage is reached from the previous stage's success
   * callback. For example, removedCardIdList [a] with permanentlyDeleteCardIdList [b] runs
   * removeCardsFromPathway, whose success then deletes b.
   */
  private void dispatchEvent() {
    if (currentEvent == null) return;

    if (currentEvent.removedCardIdList != null && currentEvent.removedCardIdList.size()>0){
      removeCardsFromPathway();
    }else if (currentEvent.permanentlyDeleteCardIdList != null && currentEvent.permanentlyDeleteCardIdList.size() > 0) {
      deletePermanentlyFromPathway();
    } else if (currentEvent.pathwaySubCardIds != null
        && currentEvent.pathwaySubCardIds.size() > 0) {
      // Lock requests are issued straight after the add request, without waiting for its callback.
      addCardsToPathway();
      addLockedCards();
    } else if (currentEvent.isNeedToCallCustomOrderCardApi) {
      customOrderCards();
    } else {
      // Nothing left to change in the pathway, so the edit is reported as finished with the card
      // returned by the edit.
      postActionResult(STATUS_SUCCESS, ACTION_EDIT, currentEvent.card, currentEvent, false);
    }
  }

  /**
   * Fetches the pathway by currentEvent.cardId and posts an UPDATE_ALL card update. Errors are
   * only logged, and only when EdDataConstant.enableFlag is set.
   */
  private void refreshPathwayDetail() {
    mGetPathwayDetailUseCase.execute(new SingleSubscriber<Card>() {
      @Override public void onSuccess(Card newCard) {
        callCardUpdateWithState(CardActionService.this,newCard,UpdateCardEvent.CardUpdateState.UPDATE_ALL);
      }

      @Override public void onError(Throwable e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception inside Observable of getPathwayDetails in CardActionService: " + e.getMessage());
        }
      }

    }, currentEvent.cardId);

  }

  /**
   * True only when both the type is "media" and the subtype is "video", compared without case. A
   * null card gives false.
   */
  private boolean isVideoInsight(PostInsight card) {
    return card != null &&
        "media".equalsIgnoreCase(card.cardType) && "video".equalsIgnoreCase(card.cardSubtype);
  }

  /**
   * Mutates the given event in place and posts that same object. A null event posts nothing. The
   * last argument becomes isRetryRequest, and every failure path passes true. A null card leaves
   * the event's earlier card field unchanged.
   */
  private <T> void postActionResult(int status, String action, Card card,
      CardActionDataEvent<T> cardActionDataEvent,
      boolean bool) {
    if (cardActionDataEvent == null) return;

    cardActionDataEvent.status = status;
    cardActionDataEvent.isRetryRequest = bool;
    cardActionDataEvent.action = action;

    if (card != null) {
      cardActionDataEvent.card = card;

      // For a pack card on an edit-pathway request, any result other than add-to-pathway also
      // starts a detail refresh. That refresh later posts a separate UPDATE_ALL event with the
      // server's copy.
      if (!CardActionService.ACTION_ADD_TO_PATHWAY.equalsIgnoreCase(action)) {
        if ("pack".equalsIgnoreCase(card.cardType) && cardActionDataEvent.isEditPathwayRequest) {
          refreshPathwayDetail();
        }
      }
    }

    EventBus.getDefault().post(cardActionDataEvent);
  }

  /**
   * Posts the card with whatever cardUpdateState UpdateCardEvent has by default.
   */
  private void postCardUpdate(Card card) {
    final UpdateCardEvent updateCardEvent = new UpdateCardEvent();
    updateCardEvent.card = card;
    EventBus.getDefault().post(updateCardEvent);
  }

  private void postCardUpdateWithState(Card card, UpdateCardEvent.CardUpdateState cardUpdateState) {
    final UpdateCardEvent updateCardEvent = new UpdateCardEvent();
    updateCardEvent.cardUpdateState = cardUpdateState;
    updateCardEvent.card = card;
    EventBus.getDefault().post(updateCardEvent);
  }

  /**
   * The flag lets subscribers tell a content-restriction rejection from other failures. The result
   * is always FAILURE with retry set, and it carries no card.
   */
  private void postRestrictedFailure(String action, CardActionDataEvent cardActionDataEvent, boolean isContentRestricted) {
    if (cardActionDataEvent != null) {
      cardActionDataEvent.isContentRestricted = isContentRestricted;
    }
    postActionResult(STATUS_FAILURE, action, null, cardActionDataEvent, true);
  }

  /**
   * Issues one assign request per list entry and reuses the same parameter object, setting
   * assignmentType before each call. Once a "Group" entry is seen, skipNotifications keeps the
   * group value for any later entries.
   */
  private void assignCardToTargets(List list, AssignCardParameter assignCardParameter, Subscriber subscriber) {
    try {
      int position = 0;
      for (String type : (List<String>) list) {
        final int targetIndex = position++;
        if ("Group".equals(type)) {
          assignCardParameter.assignment.skipNotifications =
              assignCardParameter.assignment.skipGroupNotifications;
        }

        final String assignedType = type;
        assignCardParameter.assignment.assignmentType = assignedType;
        mAssignCardUseCase.subscribeAssignCard(new SingleSubscriber<ResponseResult>() {
          @Override public void onSuccess(ResponseResult responseResult) {
            // Completion depends on the position of the callback, not on a count of finished
            // requests. With ["Individual","Group"], onCompleted fires when the request at index 1
            // succeeds.
            if (targetIndex == list.size() - 1) {
              subscriber.onCompleted();
            }
          }

          @Override public void onError(Throwable throwable) {
            if (EdDataConstant.enableFlag) {
              Timber.e("inside onError of SingleSubscriber of assignCard() in CardActionService : %s",throwable.getMessage());
            }
            subscriber.onError(throwable);
          }

        }, assignCardParameter);
      }
    } catch (Exception e) {
      // Exceptions thrown while issuing requests, such as a failed cast of a list element, are
      // reported through the same onError path as request failures.
      subscriber.onError(e);
    }
  }

  /**
   * Sends one request per tag. Individual/group shares pass the selected groups, users, direct
   * reports, message and skip flag. A channel share posts a new PostInsight carrying only the
   * selected channel ids. handleShareCard adds each tag at most once, so indexOf gives the tag's
   * position.
   */
  private void shareCardToTargets(List list, final ShareActionRequestData shareActionRequestData,
      final CardActionDataEvent cardActionView, final Subscriber subscriber) {
    for (String type : (List<String>) list) {
      final String shareType = type;

      if (SHARE_TYPE_INDIVIDUAL_GROUP.equalsIgnoreCase(shareType)) {
        mShareToGroupUseCase.executeShareToGroup(new SingleSubscriber<Card>() {
          @Override public void onSuccess(Card card) {
            // The server card's teams and users with access are merged into currentCard, which is
            // then posted.
            callPostCardUpdate(CardActionService.this, card);
            if (list.indexOf(shareType) == list.size() - 1) {
              subscriber.onCompleted();
            }
          }

          @Override public void onError(Throwable e) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Exception inside Single(Individual/Group) of ShareCard in CardActionService: " + e.getMessage());
            }
            subscriber.onError(e);
          }
        }, currentCard.id, shareActionRequestData.getSelectedGroupList(),
            shareActionRequestData.getSelectedUserList(),
            shareActionRequestData.getSelectedDirectReportsUserList(),
            shareActionRequestData.getMessage(), shareActionRequestData.getSkipNotifications(),
                false);
      } else {
        EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
        editSmartbiteParameters.card = new PostInsight();
        editSmartbiteParameters.card.channelIds = shareActionRequestData.getSelectedChannelList();
        mPostToChannelUseCase.execute(new SingleSubscriber<Card>() {
          @Override public void onSuccess(Card card) {
            // Channel lists from the result are merged into currentCard. The posted update state
            // depends on whether the share targeted a curator channel.
            callUpdateChannels(CardActionService.this, card, cardActionView.isCuratorChannel);
            if (list.indexOf(shareType) == list.size() - 1) {
              subscriber.onCompleted();
            }
          }

          @Override public void onError(Throwable e) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Exception inside Single(Channel) of ShareCard in CardActionService: %s", e.getMessage());
            }
            subscriber.onError(e);
          }
        }, currentCard.id, editSmartbiteParameters);
      }
    }
  }

  /**
   * Marks the local card "published" only after the server succeeds, then posts it. Both outcomes
   * report ACTION_CREATE, including when an edit chain ends here.
   */
  private void publishPathway() {
    if (currentEvent == null || currentEvent.card == null) return;

    mPublishPathwayUseCase.execute(new SingleSubscriber<ResponseResult>() {
      @Override public void onSuccess(ResponseResult responseResult) {
        if (currentEvent != null && currentEvent.card != null) {
          currentEvent.card.state = "published";
          postActionResult(STATUS_SUCCESS, ACTION_CREATE, currentEvent.card, currentEvent, false);
        }
      }

      @Override public void onError(Throwable th) {
        postActionResult(STATUS_FAILURE, ACTION_CREATE, null, currentEvent, true);
      }
    }, currentEvent.card.id);
  }

  /**
   * Removes the listed cards from pathway currentEvent.cardId with deleteDependent set to true. On
   * success the chain continues with adding sub-cards and locks if any are listed, otherwise with
   * custom ordering if flagged, otherwise it posts edit success and a card update.
   */
  private void deletePermanentlyFromPathway() {
    if (currentEvent == null || currentEvent.permanentlyDeleteCardIdList == null) return;

    RemoveSmartCardToPathway removeSmartCardToPathway = new RemoveSmartCardToPathway();
    removeSmartCardToPathway.cardIds = currentEvent.permanentlyDeleteCardIdList;
    removeSmartCardToPathway.deleteDependent = true;

    mRemoveCardFromPathwayUseCase.execute(new SingleSubscriber<ResponseResult>() {
      @Override public void onSuccess(ResponseResult responseResult) {
        if (currentEvent == null) return;

        if (currentEvent.pathwaySubCardIds != null
            && currentEvent.pathwaySubCardIds.size() > 0) {
          callAddCardsToPathway(CardActionService.this);
          addLockedCards();
        } else if (currentEvent.isNeedToCallCustomOrderCardApi) {
          callCustomOrderCards(CardActionService.this);
        } else {
          postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_EDIT, currentEvent.card, currentEvent, false);
          callPostCardUpdateForCard(CardActionService.this, currentEvent.card);
        }
      }

      @Override public void onError(Throwable throwable) {
        postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_EDIT, null, currentEvent, true);
      }
    }, currentEvent.cardId, removeSmartCardToPathway);
  }

  /**
   * Same request as the permanent delete but with deleteDependent false. Its success checks the
   * permanent-delete list first, so a single edit can run remove, then delete, then add, then
   * order.
   */
  private void removeCardsFromPathway() {
    if (currentEvent == null || currentEvent.removedCardIdList == null) return;

    RemoveSmartCardToPathway removeSmartCardToPathway = new RemoveSmartCardToPathway();
    removeSmartCardToPathway.cardIds = currentEvent.removedCardIdList;
    removeSmartCardToPathway.deleteDependent = false;

    mRemoveCardFromPathwayUseCase.execute(new SingleSubscriber<ResponseResult>() {
      @Override public void onSuccess(ResponseResult responseResult) {
        if (currentEvent == null) return;

        if (currentEvent.permanentlyDeleteCardIdList != null
                && currentEvent.permanentlyDeleteCardIdList.size() > 0) {
          callDeletePermanently(CardActionService.this);
        } else if (currentEvent.pathwaySubCardIds != null
                && currentEvent.pathwaySubCardIds.size() > 0) {
          callAddCardsToPathway(CardActionService.this);
          addLockedCards();
        } else if (currentEvent.isNeedToCallCustomOrderCardApi) {
          callCustomOrderCards(CardActionService.this);
        } else {
          postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_EDIT, currentEvent.card, currentEvent, false);
          callPostCardUpdateForCard(CardActionService.this, currentEvent.card);
        }
      }

      @Override public void onError(Throwable throwable) {
        postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_EDIT, null, currentEvent, true);
      }
    }, currentEvent.cardId, removeSmartCardToPathway);
  }

  /**
   * Sends pathwaySubCardIds as contentIds to the pathway currentEvent.card.id. On success, an edit
   * reorders if flagged. Otherwise an edit posts success if it is a draft save or the card is not
   * in "draft" state, and publishes if not. A create posts success for a draft save and publishes
   * otherwise. Example: an edit with no reorder, isDraftPathwayRequest false and state "draft"
   * goes on to publishPathway.
   */
  private void addCardsToPathway() {
    if (currentEvent == null || currentEvent.card == null) return;

    AddSmartcardToPathway addSmartcardToPathway = new AddSmartcardToPathway();
    addSmartcardToPathway.contentIds = currentEvent.pathwaySubCardIds;
    mAddCardToPathwayUseCase.execute(new SingleSubscriber<ResponseResult>() {
      @Override public void onSuccess(ResponseResult responseResult) {
        if (currentEvent == null || currentEvent.card == null) return;

        if (currentEvent.isEditPathwayRequest) {
          if (currentEvent.isNeedToCallCustomOrderCardApi) {
            callCustomOrderCards(CardActionService.this);
          } else {
            if (currentEvent.isDraftPathwayRequest || !"draft"
                .equalsIgnoreCase(currentEvent.card.state)) {
              postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_EDIT, currentEvent.card, currentEvent, false);
            } else {
              callPublishPathway(CardActionService.this);
            }
          }
        } else {
          if (currentEvent.isDraftPathwayRequest) {
            postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_CREATE, currentEvent.card, currentEvent, false);
          } else {
            callPublishPathway(CardActionService.this);
          }
        }
      }

      // Failure is reported as ACTION_CREATE whether this step was reached from a create or an
      // edit.
      @Override public void onError(Throwable th) {
        postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_CREATE, null, currentEvent, true);
      }
    }, currentEvent.card.id, addSmartcardToPathway);
  }

  /**
   * Sends one lock request per entry of lockedCardIdList, keyed by card id with the checked flag,
   * against currentEvent.card.id. Outcomes are only logged, so they never change the action result
   * that is posted.
   */
  private void addLockedCards() {
    if (currentEvent == null || currentEvent.card == null) return;

    if (currentEvent.lockedCardIdList == null) return;

    HashMap<String, Boolean> lockedCards = currentEvent.lockedCardIdList;
    Set cardsSet = lockedCards.entrySet();
    Iterator cardIterator = cardsSet.iterator();
    while (cardIterator.hasNext()) {
      Map.Entry cardEntry = (Map.Entry) cardIterator.next();
      String cardId = (String) cardEntry.getKey();
      boolean checked = (boolean) cardEntry.getValue();
      mAddCardLockToPathwayUseCase.execute(new SingleSubscriber<ResponseResult>() {
        @Override public void onSuccess(ResponseResult responseResult) {
        }

        @Override public void onError(Throwable th) {
          if (EdDataConstant.enableFlag) {
            Timber.e("inside onError of SingleSubscriber of addSmartCardLockToPathwayUpload() in CardActionService : " + th.getMessage());
          }
        }

      }, cardId, currentEvent.card.id, checked);
    }
  }

  /**
   * Returns without posting anything when the use case, event or request data is missing. On
   * success it posts a card update for each returned pathway and then ADD_TO_PATHWAY success. That
   * result carries a card only when exactly one pathway came back. A null or empty pathway list
   * posts nothing.
   */
  private void addSmartBiteToPathway(CardActionDataEvent<AddSmartBiteToPathwayParameter> cardActionView) {
    if (mAddSmartBiteToPathwayUseCaseUseCase == null
        || cardActionView == null || cardActionView.requestData == null) return;

    AddSmartBiteToPathwayParameter parameters = cardActionView.requestData;
    mAddSmartBiteToPathwayUseCaseUseCase.execute(new SingleSubscriber<AddToPathwayInnerModel>() {
      @Override public void onSuccess(AddToPathwayInnerModel addToPathwayInnerModel) {
        if (addToPathwayInnerModel != null && addToPathwayInnerModel.pathwayList != null && addToPathwayInnerModel.pathwayList.size() > 0) {

          for (Card card : addToPathwayInnerModel.pathwayList) {
            callPostCardUpdateForCard(CardActionService.this, card);
          }

          postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_ADD_TO_PATHWAY, addToPathwayInnerModel.pathwayList.size() == 1 ?
              addToPathwayInnerModel.pathwayList.get(0) : null, cardActionView, false);

          if (cardActionView.isToastMessageRequiredForPrivateCard) {
            // The toast about private-card access is shown 4000 ms after the success event.
            new Handler().postDelayed(() -> {
              showCollaboratorsNotAccessToast();
            }, 4000);
          }
        }
      }

      @Override public void onError(Throwable th) {
        postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_ADD_TO_PATHWAY, null, cardActionView, true);
      }

      private void showCollaboratorsNotAccessToast() {
        Toast.makeText(appContext, appContext.getResources().getString(R.string.collaborators_not_access_message), Toast.LENGTH_LONG).show();
      }

    }, parameters.cardId, parameters);
  }

  /**
   * Builds the target list: "Individual" when assigneeIds is non-empty, "Group" when teamIds is
   * non-empty, and another "Individual" for selfAssign. For example, assignees [u1] and teams [t1]
   * without selfAssign gives ["Individual","Group"], so two requests go out. An empty list issues
   * no request, and neither onCompleted nor onError fires.
   */
  private void assignCard(final CardActionDataEvent<AssignCardParameter> assignEvent) {
    final AssignCardParameter parameter = assignEvent.requestData;
    if (parameter != null && parameter.assignment != null) {
      List targetList = new ArrayList<>();
      if (PresentationUtility.isNotEmptyList(parameter.assignment.assigneeIds)) {
        targetList.add("Individual");
      }

      if (PresentationUtility.isNotEmptyList(parameter.assignment.teamIds)) {
        targetList.add("Group");
      }

      if (parameter.assignment.selfAssign) {
        targetList.add("Individual");
      }
      final List list = targetList;
      Observable.<String>create(source -> assignCardToTargets(list, parameter, source))
          .subscribe(new Subscriber<String>() {
            // A self-assign marks the card assigned and reports ACTION_ASSIGN_ME. Otherwise the
            // toast uses the generic message, replaced by a formatted count when both users and
            // teams were chosen. For example, 3 assignees and 2 teams format with (3, 2).
            @Override public void onCompleted() {
              if (parameter.assignment.selfAssign) {
                if (assignEvent.card != null) {
                  assignEvent.card.isAssigned = true;
                }
                assignEvent.toastMsg =
                    getAppContext(CardActionService.this).getString(R.string.assign_me_success_message);
                postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_ASSIGN_ME, null, assignEvent, false);
              } else {
                String strAssignMsg =
                    getAppContext(CardActionService.this).getString(R.string.assign_success_message);
                assignEvent.toastMsg = strAssignMsg;
                if (PresentationUtility.isNotEmptyList(((AssignCardParameter) assignEvent.requestData).assignment.assigneeIds)
                    && PresentationUtility.isNotEmptyList(((AssignCardParameter) assignEvent.requestData).assignment.teamIds)) {
                  assignEvent.toastMsg = String.format(getAppContext(CardActionService.this)
                          .getString(R.string.successfully_assigned_msg),
                      ((AssignCardParameter) assignEvent.requestData).assignment.assigneeIds.size(),
                      ((AssignCardParameter) assignEvent.requestData).assignment.teamIds.size());
                }
                postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_ASSIGN, null, assignEvent, false);
              }
            }

            // A self-assign failure also resets the card's isAssigned flag so it reflects the
            // failed request.
            @Override public void onError(Throwable e) {
              if (EdDataConstant.enableFlag) {
                Timber.e("inside onError while assignCard() in CardActionService : %s", e.getMessage());
              }
              String strAssignErrorMsg =
                  getAppContext(CardActionService.this).getString(R.string.assign_error_message);
              if (parameter.assignment.selfAssign) {
                if (assignEvent.card != null) {
                  assignEvent.card.isAssigned = false;
                }
                assignEvent.toastMsg = strAssignErrorMsg;
                postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_ASSIGN_ME, null, assignEvent, true);
              } else {
                assignEvent.toastMsg = strAssignErrorMsg;
                postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_ASSIGN, null, assignEvent, true);
              }
            }

            @Override public void onNext(String s) {
            }
          });
    } else if (parameter.assignment != null) {
      try {
        parameter.assignment.assignmentType = "Individual";
        mAssignCardUseCase.subscribeAssignCard(new SingleSubscriber<ResponseResult>() {
          @Override public void onSuccess(ResponseResult responseResult) {
            if (assignEvent.card != null) {
              assignEvent.card.isAssigned = true;
              assignEvent.toastMsg =
                  getAppContext(CardActionService.this).getString(R.string.assign_me_success_message);
              postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_ASSIGN_ME, assignEvent.card,
                  assignEvent, false);
            }
          }

          @Override public void onError(Throwable throwable) {
            if (EdDataConstant.enableFlag) {
              Timber.e("inside onError of SingleSubscriber of assignCard() in CardActionService : %s", throwable.getMessage());
            }
            assignEvent.toastMsg =
                getAppContext(CardActionService.this).getString(R.string.assign_error_message);
            postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_ASSIGN_ME, null, assignEvent, true);
          }
        }, parameter);
      } catch (Exception exception) {
        if (EdDataConstant.enableFlag) {
          Timber.e("inside catch of SingleSubscriber of assignCard() in CardActionService : %s", exception.getMessage());
        }
        assignEvent.toastMsg = appContext.getString(R.string.assign_error_message);
        postActionResult(STATUS_FAILURE, ACTION_ASSIGN_ME, null, assignEvent,
            true);
      }
    }
  }

  /**
   * Runs after a pack card is created. It adds the listed sub-cards and their locks if there are
   * any, otherwise it reports creation as finished.
   */
  private void finishPathwayCreate() {
    if (currentEvent == null) return;

    if (currentEvent.pathwaySubCardIds != null
        && currentEvent.pathwaySubCardIds.size() > 0) {
      addCardsToPathway();
      addLockedCards();
    } else {
      postActionResult(STATUS_SUCCESS, ACTION_CREATE, currentEvent.card, currentEvent, false);
    }
  }

  /**
   * Returns unless the event asks for reordering. It sends pathwaySubCardIds as the new order for
   * pathway currentEvent.cardId. On success only edit requests post a result.
   */
  private void customOrderCards() {
    if (currentEvent == null || !currentEvent.isNeedToCallCustomOrderCardApi) return;

    CustomOrderCardParameter customOrderCardParameter = new CustomOrderCardParameter();
    customOrderCardParameter.contentIds = currentEvent.pathwaySubCardIds;

    mCustomOrderPathwayUseCase.execute(new SingleSubscriber<ResponseResult>() {
      @Override public void onSuccess(ResponseResult responseResult) {
        if (currentEvent == null) return;

        if (currentEvent.isEditPathwayRequest) {
          // A null card counts as not being a draft, so the edit success is posted instead of
          // publishing.
          if (currentEvent.isDraftPathwayRequest || currentEvent.card == null || !"draft"
              .equalsIgnoreCase(currentEvent.card.state)) {
            postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_EDIT, currentEvent.card, currentEvent, false);
          } else {
            callPublishPathway(CardActionService.this);
          }
        }
      }

      @Override public void onError(Throwable th) {
        postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_EDIT, null, currentEvent, true);
      }
    }, currentEvent.cardId, customOrderCardParameter);
  }

  /**
   * Sends requestData as the edited card for currentEvent.cardId. A pack result is stored on the
   * event and handed to dispatchEvent for the pathway steps. Any other result is posted directly,
   * along with a card update.
   */
  public void editSmartBite() {
    if (currentEvent == null || currentEvent.cardId == null || mEditSmartBiteUseCase == null) return;

    EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
    editSmartbiteParameters.card = currentEvent.requestData;

    mEditSmartBiteUseCase.execute(new SingleSubscriber<Card>() {
      @Override public void onSuccess(Card card) {
        if (card != null && "pack".equalsIgnoreCase(card.cardType)) {
          currentEvent.card = card;
          callDispatchEvent(CardActionService.this);
        } else {
          postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_EDIT, card, currentEvent, false);
          callPostCardUpdateForCard(CardActionService.this, card);
        }
      }

      @Override public void onError(Throwable th) {
        // The restriction flag is set only for an UnknownException whose whole message equals the
        // message-field phrase, compared without case.
        callPostRestrictedFailure(CardActionService.this,
            ACTION_EDIT, currentEvent,
            (th instanceof UnknownException && th.getMessage() != null) && "Forbidden content in the message field"
                .equalsIgnoreCase(th.getMessage()));
      }
    }, currentEvent.cardId, editSmartbiteParameters);
  }

  /**
   * Copies channels, channelIds and nonCuratedChannelIds from the server card into currentCard
   * only when they are non-empty, so a null or empty list keeps the old value. The posted update
   * carries the server card, not currentCard.
   */
  private void updateChannelsFromCard(Card card, boolean isCuratorChannelSharing) {
    currentCard.channels =
        (card != null && card.channels != null && card.channels.size() > 0) ? card.channels :
            currentCard.channels;
    currentCard.channelIds =
        (card != null
            && card.channelIds != null
            && card.channelIds.size() > 0) ? card.channelIds
            : currentCard.channelIds;

    currentCard.nonCuratedChannelIds =
        (card != null
            && card.nonCuratedChannelIds != null
            && card.nonCuratedChannelIds.size() > 0) ? card.nonCuratedChannelIds
            : currentCard.nonCuratedChannelIds;

    final UpdateCardEvent updateCardEvent = new UpdateCardEvent();
    updateCardEvent.card = card;
    if (isCuratorChannelSharing) {
      updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.CARD_SHARE_WITH_CURATOR_CHANNEL;
    } else {
      updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.CARD_SHARE_WITH_CHANNEL;
    }
    EventBus.getDefault().post(updateCardEvent);
  }

  /**
   * Teams and users with access are merged with the same non-empty rule, and the merged
   * currentCard is what gets posted.
   */
  private void updateTeamsFromCard(Card card) {
    currentCard.teams = (card != null && card.teams != null && card.teams.size() > 0) ? card.teams : currentCard.teams;
    currentCard.usersWithAccess = (card != null && card.usersWithAccess != null && card.usersWithAccess.size() > 0) ?
        card.usersWithAccess : currentCard.usersWithAccess;
    postCardUpdate(currentCard);
  }

  /**
   * Reorders the list in place. Lists of zero or one entry come back unchanged. Only the first
   * video entry moves, and the rest keep their order: [img1, img2, vid] becomes [vid, img1, img2].
   */
  private List<Filestack> moveVideoFilestackToFront(List<Filestack> filestacks) {
    if (filestacks != null && filestacks.size() > 1) {
      Filestack videoFilestack = null;
      int index = -1;
      for (Filestack filestack : filestacks) {
        index++;
        if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
          videoFilestack = filestack;
          break;
        }
      }

      if (videoFilestack != null && index > -1) {
        filestacks.remove(index);
        filestacks.add(0, videoFilestack);
      }
    }
    return filestacks;
  }

  /**
   * Stores the card as currentCard for the share callbacks. A missing card or request data, a card
   * without an id, or no selected targets each post a share failure with the unsuccessful toast.
   */
  private void handleShareCard(CardActionDataEvent<ShareActionRequestData> cardActionView) {
    if (cardActionView == null) return;

    currentCard = cardActionView.card;
    ShareActionRequestData shareActionRequestData = cardActionView.requestData;

    if (currentCard == null || shareActionRequestData == null) {
      cardActionView.toastMsg = appContext.getString(R.string.card_shared_unsuccessfully);
      postActionResult(STATUS_FAILURE, ACTION_SHARE, null, cardActionView, true);
      return;
    }

    if (currentCard.id != null) {
      CardActionDataEvent finalCardActionView = cardActionView;
      List targetList = new ArrayList<>();
      // One individual/group tag covers users, groups and direct reports together, because a
      // single group-share request sends all three lists.
      if ((shareActionRequestData.getSelectedUserList() != null
          && shareActionRequestData.getSelectedUserList().size() > 0) || (
          (shareActionRequestData.getSelectedGroupList() != null
              && shareActionRequestData.getSelectedGroupList().size() > 0) || (
              shareActionRequestData.getSelectedDirectReportsUserList() != null
                  && shareActionRequestData.getSelectedDirectReportsUserList().size() > 0))) {
        targetList.add(SHARE_TYPE_INDIVIDUAL_GROUP);
      }

      if (shareActionRequestData.getSelectedChannelList() != null
          && shareActionRequestData.getSelectedChannelList().size() > 0) {
        targetList.add(SHARE_TYPE_CHANNEL);
      }

      if (targetList.size() > 0) {
        Observable.<String>create(source -> shareCardToTargets(targetList, shareActionRequestData, cardActionView, source))
            .subscribe(new Subscriber<String>() {
              @Override public void onCompleted() {
                finalCardActionView.toastMsg = getAppContext(CardActionService.this).getString(R.string.card_shared_successfully);
                // When users or direct reports are selected together with groups, the toast shows
                // two counts: the user count, or the direct-report count if no users were chosen,
                // and the group count. For example, 2 users and 1 group format with (2, 1).
                if ((PresentationUtility.isNotEmptyList(((ShareActionRequestData) finalCardActionView.requestData).getSelectedUserList()) ||
                    PresentationUtility.isNotEmptyList(((ShareActionRequestData) finalCardActionView.requestData).getSelectedDirectReportsUserList())) &&
                    PresentationUtility.isNotEmptyList(((ShareActionRequestData) finalCardActionView.requestData).getSelectedGroupList())) {
                  if (PresentationUtility.isNotEmptyList(((ShareActionRequestData) finalCardActionView.requestData).getSelectedUserList())) {
                    finalCardActionView.toastMsg = String.format(getAppContext(CardActionService.this).getString(R.string.successfully_shared_msg),
                        ((ShareActionRequestData) finalCardActionView.requestData).getSelectedUserList().size(),
                        ((ShareActionRequestData) finalCardActionView.requestData).getSelectedGroupList().size());
                  } else {
                    finalCardActionView.toastMsg = String.format(getAppContext(CardActionService.this).getString(R.string.successfully_shared_msg),
                        ((ShareActionRequestData) finalCardActionView.requestData).getSelectedDirectReportsUserList().size(),
                        ((ShareActionRequestData) finalCardActionView.requestData).getSelectedGroupList().size());
                  }
                }
                postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_SHARE, null, finalCardActionView, false);
              }

              @Override public void onError(Throwable e) {
                if (EdDataConstant.enableFlag) {
                  Timber.e("Exception inside Observable of ShareCard in CardActionService: %s", e.getMessage());
                }
                finalCardActionView.toastMsg =
                    getAppContext(CardActionService.this).getString(R.string.card_shared_unsuccessfully);
                postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_SHARE, null, finalCardActionView, true);
              }

              @Override public void onNext(String s) {
              }
            });
        return;
      }
      cardActionView.toastMsg = appContext.getString(R.string.card_shared_unsuccessfully);
      postActionResult(STATUS_FAILURE, ACTION_SHARE, null, cardActionView, true);
      return;
    }
    cardActionView.toastMsg = appContext.getString(R.string.card_shared_unsuccessfully);
    postActionResult(STATUS_FAILURE, ACTION_SHARE, null, cardActionView, true);
  }

  /**
   * Finds the first video entry in the filestack list and fetches its metadata only when that
   * entry has no key yet. The fetch URL is built from the entry's handle and the stored "org_id"
   * preference, which defaults to 0. If no metadata is needed, the insight is created straight
   * away.
   */
  public void processFilestackMetadata(PostInsight card) {
    try {
      boolean hasVideo = false;
      int index = -1;
      String fileStackUrl = null;
      if (card != null && card.filestack != null && card.filestack.size() > 0) {
        // only the first video file decides whether its metadata must be fetched
        for (Filestack filestack : card.filestack) {
          index++;
          CardTypeUtil.getFileType(filestack.mimetype);
          if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
            if (filestack.key == null) {
              hasVideo = true;
            }
            break;
          }
        }
      }

      if (hasVideo && index > -1) {
        int orgId = PreferenceUtil.getInstance(appContext).getInt("org_id", 0);
        fileStackUrl = FilestackUtil.getFileUrl(appContext, card.filestack.get(index).handle, orgId);
        int finalIndex = index;
        // Without a current event or create use case, nothing is requested and nothing is posted.
        if (currentEvent != null && mCreateInsightUseCase != null) {
          mCreateInsightUseCase.getFilestackMetaData(new SingleSubscriber<Filestack>() {
            @Override public void onSuccess(Filestack filestack) {
              if (card != null && card.filestack != null && card.filestack.size() > 0) {
                card.filestack.get(finalIndex).key = filestack.key;
                // The key is written to the entry found above before the list is reordered, so it
                // lands on the video entry. The reorder then moves that entry to the front.
                card.filestack = callSortImagesFirst(CardActionService.this, card.filestack);
              }
              createInsight();
            }

            @Override public void onError(Throwable error) {
              postResultFor(CardActionService.this, STATUS_FAILURE, ACTION_CREATE, null, currentEvent, true);
            }
          }, fileStackUrl);
        }
      } else {
        createInsight();
      }
    } catch (Exception exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getFileStackMetaData :%s", exception.getMessage());
      }
    }
  }

  @Override public void onCreate() {
    super.onCreate();
    // The service serves as its own context. Injection happens only if the application component
    // exists; otherwise the use case fields stay null.
    appContext = this;
    if (GalvaTroApplication.getApplicationComponent() != null) {
      GalvaTroApplication.getApplicationComponent().inject(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Every handled action posts STARTED before its work begins. Edit, create and add-to-pathway
   * read the event from the intent, while assign and share first load it asynchronously by card
   * id.
   */
  @Override public void onHandleIntent(@Nullable Intent intent) {
    if (intent == null) return;

    String action = intent.getStringExtra(ACTION_EXTRA_KEY);
    String cardId = intent.getStringExtra(EXTRA_CARD_ID);

    switch (action) {
      case ACTION_EDIT:
        // If the extra is not a CardActionDataEvent, the intent is ignored and no event is posted.
        if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
          currentEvent =
              (CardActionDataEvent<PostInsight>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
          postActionResult(STATUS_STARTED, action, null, currentEvent, false);
          editSmartBite();
        }
        break;
      case ACTION_CREATE:
        if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
          currentEvent =
              (CardActionDataEvent<PostInsight>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
          postActionResult(STATUS_STARTED, action, null, currentEvent, false);

          // Video insights may need filestack metadata before creation. Every other insight is
          // created directly.
          if (isVideoInsight(currentEvent.requestData)) {
            processFilestackMetadata(currentEvent.requestData);
          } else {
            createInsight();
          }
        }
        break;
      case ACTION_ADD_TO_PATHWAY:
        if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent){
          CardActionDataEvent cardActionView =
              (CardActionDataEvent<AddSmartBiteToPathwayParameter>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
          postActionResult(STATUS_STARTED, action, null, cardActionView, false);
          addSmartBiteToPathway(cardActionView);
        }
        break;
      case ACTION_ASSIGN:
        // A failed lookup is only logged, so no STARTED or result event is posted for this card.
        fetchCardActionEvent(cardId, new OnFetchCardActionEventDataListener() {
          @Override
          public void onFetchSuccess(CardActionDataEvent cardActionDataEvent) {
            postResultFor(CardActionService.this, STATUS_STARTED, action, null, cardActionDataEvent, false);
            callAssignCard(CardActionService.this, cardActionDataEvent);
          }

          @Override
          public void onFailure(Throwable th) {
            if (EdDataConstant.enableFlag) {
              Timber.e("onFailure inside CardActionService.CARD_ACTION_TYPE_ASSIGN ==> " + th.getMessage());
            }
          }
        });
        break;
      case ACTION_SHARE:
        fetchCardActionEvent(cardId, new OnFetchCardActionEventDataListener() {
          @Override
          public void onFetchSuccess(CardActionDataEvent cardActionDataEvent) {
            postResultFor(CardActionService.this, STATUS_STARTED, action, null, cardActionDataEvent, false);
            callHandleShareCard(CardActionService.this, cardActionDataEvent);
          }

          @Override
          public void onFailure(Throwable th) {
            if (EdDataConstant.enableFlag) {
              Timber.e("OnFailure inside CardActionService.CARD_ACTION_TYPE_SHARE ==> Error : " + th.getMessage());
            }
          }
        });
        break;
    }
  }

  /**
   * Posts requestData as a new card. A pack result is stored on the event and finished by
   * finishPathwayCreate, and any other result is posted as CREATE success. The creation tracking
   * call runs after either branch.
   */
  public void createInsight() {
    mCreateInsightUseCase.postInsight(new SingleSubscriber<Card>() {
      @Override public void onSuccess(Card card) {
        if (card != null && "pack".equalsIgnoreCase(card.cardType)) {
          currentEvent.card = card;
          callFinishPathwayCreate(CardActionService.this);
        } else {
          postResultFor(CardActionService.this, STATUS_SUCCESS, ACTION_CREATE, card, currentEvent, false);
        }
        CleverTapUtil.trackCreateCard(card);
      }

      @Override public void onError(Throwable th) {
        // Unlike the edit path, this checks whether the message contains any of three phrases for
        // the message, quiz or title fields.
        callPostRestrictedFailure(CardActionService.this,
            ACTION_CREATE, currentEvent,
            (th instanceof UnknownException && th.getMessage() != null)
                && (th.getMessage().contains("Forbidden content in the message field")
                || th.getMessage().contains("Forbidden content in the quiz field")
                || th.getMessage().contains("Forbidden content in the title field")));
      }
    }, currentEvent.requestData);
  }

  /**
   * Callback for fetchCardActionEvent. A fetch that starts calls at most one of these methods.
   */
  public interface OnFetchCardActionEventDataListener {
    void onFetchSuccess(CardActionDataEvent cardActionDataEvent);

    void onFailure(Throwable th);
  }
}
