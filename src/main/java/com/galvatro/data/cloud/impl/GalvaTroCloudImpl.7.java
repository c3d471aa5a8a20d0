package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Badge;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.Card;
import com.galvatro.model.Channel;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.Insight;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.ProjectAddUpdateRemarkReqBody;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.User;
import com.galvatro.model.UserEngagementStatistics;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Each method wraps one GalvatroService call and reports exactly one outcome to the
 * SingleSubscriber. A 2xx response emits the body through onSuccess. A non-2xx response emits
 * EdDataUtility.createException(code, message) through onError. A transport failure passes the
 * Throwable to onError. An exception thrown while starting the call is caught and also sent to
 * onError. Subscribers are raw types, so nothing checks the emitted value's type at compile time.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

  private static final String joinAction = "join";
  /**
   * Read only by the network checks in getPromotionalCourses, getUserBadgeList and
   * getPublicProfileInfo. It must be set before those methods run.
   */
  public Context context;
  private GalvatroService galvatroService;

  /**
   * Fetches promotional courses for the given type, visibility and page. When no network is
   * available, it emits OfflineException without calling the service.
   */
  private void getPromotionalCourses(String type, boolean isPublic, int limit, int offset,
      final SingleSubscriber singleSubscriber) {
    // This check sits outside the try, so an exception thrown by the check itself is not caught
    // here and reaches the caller instead of the subscriber.
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      singleSubscriber.onError(new OfflineException());
    }
    else {
      try {
        galvatroService.fetchPromotionalCourses(type, isPublic, limit, offset,
            new Callback<List<PromotionalCourse>>() {
              @Override
              public void onResponse(@NonNull Call<List<PromotionalCourse>> call,
                  @NonNull Response<List<PromotionalCourse>> response) {
                // Retrofit can return a null body on a successful response. That null is passed to
                // onSuccess unchanged, so subscribers must accept a null list.
                if (response.isSuccessful()) {
                  List<PromotionalCourse> promotionalCourseList = response.body();
                  singleSubscriber.onSuccess(promotionalCourseList);
                } else {
                  String errorMessage =
                      EdDataUtility.getInstance().generateRestApiError(response);
                  singleSubscriber.onError(
                      EdDataUtility.createException(response.code(), errorMessage));
                  if (EdDataConstant.enableFlag) {
                    Timber.e("Failed to get Promotional courses ==>> " + errorMessage);
                  }
                }
              }

              @Override
              public void onFailure(@NonNull Call<List<PromotionalCourse>> call,
                  @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                  Timber.e("Get Promotional Courses API Response Failure ==>> " + t.getMessage());
                }
                singleSubscriber.onError(t);
              }
            });
      }
      catch (Exception e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in getPromotionalCourses ==>> %s ", e.getMessage());
        }
        singleSubscriber.onError(e);
      }
    }
  }

  /**
   * Fetches one page of badges for the user. When no network is available, it emits
   * OfflineException without calling the service.
   */
  private void getUserBadgeList(int userId, String userName, int limit, int offset,
      final SingleSubscriber singleSubscriber) {
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      singleSubscriber.onError(new OfflineException());
    }
    else {
      try {
        galvatroService.fetchBadge(userId, userName, limit, offset, new Callback<Badge>() {
          @Override
          public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
            if (response.isSuccessful()) {
              Badge badge = response.body();
              singleSubscriber.onSuccess(badge);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to get User badges ==>> " + errorMessage);
              }
              singleSubscriber
                  .onError(EdDataUtility.createException(response.code(), errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Get User badges API Response Failure ==>> " + t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      }
      catch (Exception e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in getUserBadgeList ==>> %s ", e.getMessage());
        }
        singleSubscriber.onError(e);
      }
    }
  }

  /**
   * Posts a remark on a project submission and emits the created Comment. There is no network
   * check. Non-2xx responses are reported without logging, and only transport failures and
   * exceptions are logged.
   */
  private void postSubmissionRemark(int submissionId, ProjectAddUpdateRemarkReqBody remarkReqBody,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.postProjectRemark(submissionId, remarkReqBody, new Callback<Comment>() {
        @Override
        public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
          if (response.isSuccessful()) {
            Comment remark = response.body();
            singleSubscriber.onSuccess(remark);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting postSubmissionRemark API " + t.getMessage());
          }
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in postSubmissionRemark ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Un-bookmarks a card through submitFeedback, using the card id and card type from the bookmark
   * parameter. There is no network check.
   */
  private void unBookmarkCard(BookmarkCardParameter bookmarkCardParameter,
      final SingleSubscriber singleSubscriber) {
    try {
      // bookmarkCardParameter and its bookmark must be non-null. A NullPointerException here is
      // thrown inside the try, so it reaches the subscriber through onError rather than the
      // caller.
      galvatroService.submitFeedback(bookmarkCardParameter.bookmark.cardId,
          bookmarkCardParameter.bookmark.cardType, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call,
                @NonNull Response<ResponseResult> response) {
              if (response.isSuccessful()) {
                // The server body is never read on success. The subscriber always gets a new
                // ResponseResult whose status is the literal "success".
                ResponseResult responseResult = new ResponseResult();
                responseResult.status = "success";
                singleSubscriber.onSuccess(responseResult);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to UnBookmark a Card ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("UnBookmark Card API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in unBookmarkCard ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches the transaction for the given payment token and emits the PaymentNewTransaction body.
   * There is no network check.
   */
  private void completeWalletPayment(String paymentToken, final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchPaymentTransaction(paymentToken, new Callback<PaymentNewTransaction>() {
        @Override
        public void onResponse(@NonNull Call<PaymentNewTransaction> call,
            @NonNull Response<PaymentNewTransaction> response) {
          if (response.isSuccessful()) {
            PaymentNewTransaction paymentNewTransaction = response.body();
            singleSubscriber.onSuccess(paymentNewTransaction);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to completeWalletPayment ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("completeWalletPayment API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in completeWalletPayment ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of insights for the given card ids. The fourth argument is always "created", so
   * callers cannot change it.
   */
  private void getCardsAssignedByMe(int offset, int limit, ArrayList cardIds,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchInsightsByList(offset, limit, cardIds, "created",
          new Callback<Insight>() {
            @Override
            public void onResponse(@NonNull Call<Insight> call,
                @NonNull Response<Insight> response) {
              if (response.isSuccessful()) {
                Insight insight = response.body();
                singleSubscriber.onSuccess(insight);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                // Callback logging here is gated by EdDomainConstant.featureEnabledByDefault,
                // while the catch block below uses EdDataConstant.enableFlag. Turning off one flag
                // does not silence both.
                if (EdDomainConstant.featureEnabledByDefault) {
                  Timber.e("Failed to get getCardsAssignedByMe ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
              if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("getCardsAssignedByMe API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getCardsAssignedByMe ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of group comments. include_full_answers is passed through to the service
   * unchanged.
   */
  private void getGroupFeedList(int groupId, int offset, int limit, boolean include_full_answers,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchComments(groupId, offset, limit, include_full_answers,
          new Callback<CommentsBody>() {
            @Override
            public void onResponse(@NonNull Call<CommentsBody> call,
                @NonNull Response<CommentsBody> response) {
              if (response.isSuccessful()) {
                CommentsBody commentBody = response.body();
                // A successful response can still have a null body. That case becomes a
                // CommentNotFoundException carrying the HTTP code and message, so onSuccess never
                // gets null here and never gets an empty stream list.
                if (commentBody != null) {
                  // Only activityStreams is emitted, not the whole CommentsBody, so subscribers
                  // receive the list field.
                  singleSubscriber.onSuccess(commentBody.activityStreams);
                } else {
                  singleSubscriber.onError(
                      new CommentNotFoundException("Error code:  " + response.code() + " Message:  "
                          + response.message()));
                }
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get getGroupFeedList ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("getGroupFeedList API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getGroupFeedList ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a user profile by profile token. When no network is available, it emits
   * OfflineException.
   */
  private void getPublicProfileInfo(String profileToken,
      final SingleSubscriber singleSubscriber) {
    try {
      // Unlike getPromotionalCourses and getUserBadgeList, this check is inside the try, so a
      // failure in the check is also delivered through onError.
      if (!EdDomainUtility.isNetworkAvailable(context)) {
        singleSubscriber.onError(new OfflineException());
      }
      else {
        galvatroService.fetchUserByToken(profileToken, new Callback<User>() {
          @Override
          public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
            if (response.isSuccessful()) {
              User user = response.body();
              singleSubscriber.onSuccess(user);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to get Public Profile ==>> %s ", errorMessage);
              }
              singleSubscriber
                  .onError(EdDataUtility.createException(response.code(), errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Get Public Profile API Response Failure ==>> %s ", t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      }
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getPublicProfileInfo ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches engagement statistics for the user. The timeline, UTC offset, offset unit and time
   * zone are forwarded unchanged, with no range checks on the offset.
   */
  private void getUserEngagementStatistics(String userId, String timeline,
      int timeScaleUtcOffset, String timeScaleOffsetUnit, String timeZone,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchEngagementStatistics(userId, timeline, timeScaleUtcOffset,
          timeScaleOffsetUnit, timeZone, new Callback<UserEngagementStatistics>() {
            @Override
            public void onResponse(@NonNull Call<UserEngagementStatistics> call,
                @NonNull Response<UserEngagementStatistics> response) {
              if (response.isSuccessful()) {
                UserEngagementStatistics userEngagementStatistics = response.body();
                singleSubscriber.onSuccess(userEngagementStatistics);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDomainConstant.featureEnabledByDefault) {
                  Timber.e("Failed to get getUserEngagementStatistics ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<UserEngagementStatistics> call,
                @NonNull Throwable t) {
              if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("getUserEngagementStatistics API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserEngagementStatistics ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Sends the edit through editSmartbite for the given id and emits the resulting Card. The
   * failure log here omits the Throwable's message.
   */
  private void postToChannel(String smartBiteId, EditSmartbiteParameters editSmartbiteParameters,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.editSmartbite(smartBiteId, editSmartbiteParameters,
          new Callback<Card>() {
            @Override
            public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
              if (response.isSuccessful()) {
                Card card = response.body();
                singleSubscriber.onSuccess(card);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to Post to Channel ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("Post to channel API RESPONSE FAILURE");
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in postToChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Unfollows a channel through removeTeamMember. Specific server refusals are turned into a
   * successful result, as handled below.
   */
  private void unFollowChannel(final int channelId, final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.removeTeamMember(channelId, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = response.body();
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);

            // Being a member of a following group is reported as a status, not an error
            if ("Unable to Unfollow because you are a member of the group that is following this channel"
                .equalsIgnoreCase(errorMessage)
                || "You can't Unfollow this channel because you are a member of the group that is following this channel."
                .equalsIgnoreCase(errorMessage)) {
              // The match is on the whole message, ignoring only case, so any other wording from
              // the server falls through to the error branch. A matched refusal still reaches
              // onSuccess with the server text in status, so callers must read status to tell it
              // apart from a real unfollow.
              ResponseResult responseResult = new ResponseResult();
              responseResult.status = errorMessage;
              singleSubscriber.onSuccess(responseResult);
            } else {
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to UnFollow a Channel ==>> " + errorMessage);
              }
              singleSubscriber
                  .onError(EdDataUtility.createException(response.code(), errorMessage));
            }
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("UnFollow Channel API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in unFollowChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Saves a new channel from the given parameters and emits the Channel the server returns.
   */
  private void createChannel(CreateOrEditChannelParameters createOrEditChannelParameters,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.saveChannel(createOrEditChannelParameters, new Callback<Channel>() {
        @Override
        public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
          if (response.isSuccessful()) {
            Channel channel = response.body();
            singleSubscriber.onSuccess(channel);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDomainConstant.featureEnabledByDefault) {
              Timber.e("Failed to get createChannel ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
          if (EdDomainConstant.featureEnabledByDefault) {
            Timber.e("createChannel API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in createChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of insights filtered by card types. As in getCardsAssignedByMe, the fourth
   * argument is always "created".
   */
  private void getCardsSharedByMe(int offset, int limit, ArrayList cardTypes,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchFilteredInsights(offset, limit, cardTypes, "created",
          new Callback<Insight>() {
            @Override
            public void onResponse(@NonNull Call<Insight> call,
                @NonNull Response<Insight> response) {
              if (response.isSuccessful()) {
                Insight insight = response.body();
                singleSubscriber.onSuccess(insight);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDomainConstant.featureEnabledByDefault) {
                  Timber.e("Failed to get getCardsSharedByMe ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
              if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("getCardsSharedByMe API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getCardsSharedByMe ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Searches teams and individuals. The two role lists and the order string are passed to the
   * service as given, with no validation.
   */
  private void getGroupSearch(String searchText, int offset, int limit, boolean memberOnly,
      String order, ArrayList teamRoles, ArrayList individualRoles,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchTeamsAndIndividuals(searchText, offset, limit, memberOnly, order,
          teamRoles, individualRoles, new Callback<TeamsAndIndividuals>() {
            @Override
            public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                @NonNull Response<TeamsAndIndividuals> response) {
              if (response.isSuccessful()) {
                TeamsAndIndividuals teamsAndIndividuals = response.body();
                singleSubscriber.onSuccess(teamsAndIndividuals);
              } else {
                String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get getGroupSearch ==>> " + errorMessage);
                }
                singleSubscriber
                    .onError(EdDataUtility.createException(response.code(), errorMessage));
              }
            }

            @Override
            public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("getGroupSearch API Response Failure ==>> " + t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getGroupSearch ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches a page of insights for the given card ids and emits the Insight body.
   */
  private void getPurchasedCards(int offset, int limit, ArrayList cardIds,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchInsightsByIds(offset, limit, cardIds, new Callback<Insight>() {
        @Override
        public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
          if (response.isSuccessful()) {
            Insight insight = response.body();
            singleSubscriber.onSuccess(insight);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDomainConstant.featureEnabledByDefault) {
              Timber.e("Failed to get getPurchasedCards ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
          if (EdDomainConstant.featureEnabledByDefault) {
            Timber.e("getPurchasedCards API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getPurchasedCards ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Fetches the topics recorded for the user and emits the list, which may be null on an empty
   * successful body.
   */
  private void getUserExpertise(int userId, final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchTopics(userId, new Callback<List<Topic>>() {
        @Override
        public void onResponse(@NonNull Call<List<Topic>> call,
            @NonNull Response<List<Topic>> response) {
          if (response.isSuccessful()) {
            List<Topic> topics = response.body();
            singleSubscriber.onSuccess(topics);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to get User Expertise ==>> " + errorMessage);
            }
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Get User Expertise API Response Failure ==>> " + t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserExpertise ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Passes the subscribe flag to setItemEnabled for the given id. Non-2xx responses are reported
   * without logging, and only transport failures and exceptions are logged.
   */
  private void proceedToChannelSubscribeUnSubscribe(final int id, boolean subscribe,
      final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.setItemEnabled(id, subscribe, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = response.body();
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber
                .onError(EdDataUtility.createException(response.code(), errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          // onError is called before the log line, so the log is written even after the subscriber
          // has been notified.
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting proceedToChannelSubscribeUnSubscribe API " + t
                .getMessage());
          }
        }
      });
    }
    catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in proceedToChannelSubscribeUnSubscribe ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }
}
