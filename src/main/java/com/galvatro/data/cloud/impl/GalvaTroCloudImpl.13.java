package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.Comment;
import com.galvatro.model.LedgerIncentive;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.Parameters;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProjectAddUpdateRemarkReqBody;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.ScormLaunchUrl;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UserInfo;
import com.galvatro.model.UserInfoRequest;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Each private method wraps one GalvatroService call and settles its SingleSubscriber exactly once
 * with one of four outcomes. These are a 2xx result, an HTTP error built by createException from
 * the status code and generateRestApiError, the Throwable from onFailure, or an exception thrown
 * while starting the call.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

  private static final String JOIN = "join";
  public Context context;
  private GalvatroService galvatroService;

  /**
   * Resolves with the response's InputStream. This callback neither reads nor closes it, so
   * draining and closing the body is left to whoever consumes the stream.
   */
  private void getUserTranscript(final SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchMediaBody(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (response.isSuccessful()) {
            try {
              // A 2xx with no body, or any exception while opening the stream, resolves with null
              // rather than an error. Subscribers must treat null as "no transcript".
              if (response.body() != null && response.body().byteStream() != null) {
                singleSubscriber.onSuccess(response.body().byteStream());
              } else {
                singleSubscriber.onSuccess(null);
              }
            } catch (Exception e) {
              // Reading the body failed after a successful status, so the failure is logged and
              // reported as an empty success, not as an error.
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to getUserTranscript ==>> %s", e.getMessage());
              }
              singleSubscriber.onSuccess(null);
            }
          } else {
            // The error text is built before the exception so the same message is both logged and
            // carried by the exception.
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to getUserTranscript ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance()
                .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("getUserTranscript API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserTranscript ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Any 2xx counts as success, and the response body is ignored. The subscriber gets a fresh
   * ResponseResult whose status is "success".
   */
  private void removeCollaborators(ArrayList ids, int cardId,
      boolean isCard, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.updateStatusForItems(ids, cardId, isCard,
          new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call,
                @NonNull Response<ResponseResult> response) {
              if (response.isSuccessful()) {
                // The status is built locally, so callers see "success" whatever the server
                // returned in the body.
                ResponseResult responseResult = new ResponseResult();
                responseResult.status = "success";
                singleSubscriber.onSuccess(responseResult);
              } else {
                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to removeCollaborators ==>> %s", errorMsg);
                }
                singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
              }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("removeCollaborators API Response Failure ==>> %s", t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in removeCollaborators ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Resolves with the Comment from the response body. A 2xx with no content hands null to the
   * subscriber.
   */
  private void updateSubmissionRemark(int projectId, int submissionId,
      ProjectAddUpdateRemarkReqBody projectAddRemarkReqBody, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.postProjectRemarkByIds(projectId,
          submissionId, projectAddRemarkReqBody, new Callback<Comment>() {
            @Override
            public void onResponse(@NonNull Call<Comment> call,
                @NonNull Response<Comment> response) {
              if (response.isSuccessful()) {
                singleSubscriber.onSuccess(response.body());
              } else {
                singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                    EdDataUtility.getInstance().generateRestApiError(response)));
              }
            }

            @Override
            public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
              singleSubscriber.onError(t);
              if (EdDataConstant.enableFlag) {
                Timber.e("Error while hitting updateSubmissionRemark API %s", t.getMessage());
              }
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in updateSubmissionRemark ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Like removeCollaborators, a 2xx is reported as a locally built "success" result and the server
   * body is discarded.
   */
  private void deleteTeamFeedComment(int commentId, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.archiveItem(commentId, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = new ResponseResult();
            responseResult.status = "success";
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to delete comment in deleteTeamFeedComment ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance()
                .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("deleteTeamFeedComment API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in deleteTeamFeedComment ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * This is the only method here that checks connectivity first. With no network it fails fast
   * with an OfflineException and the service is never called.
   */
  private void getSourcesContent(String id, int size, boolean includeSource,
      boolean keepQuery, SingleSubscriber singleSubscriber) {
    // context must be set before this runs, since the network check reads it.
    if (EdDomainUtility.isNetworkAvailable(context)) {
      try {
        galvatroService.fetchPremiumContent(id, size, includeSource, keepQuery,
            new Callback<PremiumContentData>() {
              @Override
              public void onResponse(@NonNull Call<PremiumContentData> call,
                  @NonNull Response<PremiumContentData> response) {
                if (response.isSuccessful()) {
                  PremiumContentData premiumContentData = response.body();
                  singleSubscriber.onSuccess(premiumContentData);
                } else {
                  String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                  if (EdDataConstant.enableFlag) {
                    Timber.e("Failed to getSourcesContent ==>> %s", errorMsg);
                  }
                  singleSubscriber.onError(EdDataUtility.getInstance()
                      .createException(response.code(), errorMsg));
                }
              }

              @Override
              public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                if (EdDataConstant.enableFlag) {
                  Timber.e("Get getSourcesContent API Response Failure ==>> %s", t.getMessage());
                }
                singleSubscriber.onError(t);
              }
            });
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in getSourcesContent ==>> %s ", e.getMessage());
        }
        singleSubscriber.onError(e);
      }
    } else {
      singleSubscriber.onError(new OfflineException());
    }
  }

  /**
   * Resolves with the raw LedgerIncentiveAmount body, which may be null on a 2xx with no content.
   * Non-2xx replies are turned into an exception without being logged.
   */
  private void getLedgerIncentive(int id, int licenseId, SingleSubscriber singleSubscriber) {

    try {
      galvatroService.fetchLedgerIncentiveAmount(id, licenseId, new Callback<LedgerIncentiveAmount>() {
        @Override
        public void onResponse(Call<LedgerIncentiveAmount> call,
                               Response<LedgerIncentiveAmount> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<LedgerIncentiveAmount> call, Throwable t) {
          // The subscriber is settled before logging, so the log line still runs even if onError
          // throws in a subscriber that does not handle it.
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting getLedgerIncentive API" + t.getMessage());
          }

        }
      });
    } catch (Exception e) {

      if (EdDataConstant.enableFlag) {
        Timber.e("Exception inside getLedgerIncentive : " + e.getMessage());
      }
    }
  }

  /**
   * Resolves with the ScormLaunchUrl body as returned. A null body on a 2xx reaches the subscriber
   * as null.
   */
  private void getScormLaunchUrl(String id, String packageId, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchScormLaunchUrl(id, packageId, new Callback<ScormLaunchUrl>() {
        @Override
        public void onResponse(@NonNull Call<ScormLaunchUrl> call,
                               @NonNull Response<ScormLaunchUrl> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                EdDataUtility.getInstance().generateRestApiError(response)));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ScormLaunchUrl> call, @NonNull Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting getScormLaunchUrl API %s", t.getMessage());
          }
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getScormLaunchUrl ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Resolves with the ChannelInnerModel body, or null for an empty 2xx.
   */
  private void getUserWritablesChannel(int userID, int channelID,
      SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchChannelInnerLive(userID, channelID,
          new Callback<ChannelInnerModel>() {
            @Override
            public void onResponse(@NonNull Call<ChannelInnerModel> call,
                @NonNull Response<ChannelInnerModel> response) {
              if (response.isSuccessful()) {
                ChannelInnerModel channelInnerModel = response.body();
                singleSubscriber.onSuccess(channelInnerModel);
              } else {
                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get User WritablesChannel ==>> %s", errorMsg);
                }
                singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
              }
            }

            @Override
            public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("Get User WritablesChannel API Response Failure ==>> %s", t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getUserWritablesChannel ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * The ids are sent as a raw ArrayList, so nothing here checks their element type. Success is
   * reported as a locally built "success" result.
   */
  private void removeCurators(ArrayList ids, int channelId, SingleSubscriber singleSubscriber) {
    try {
      galvatroService.removeItemsFromChannel(ids, channelId, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            ResponseResult responseResult = new ResponseResult();
            responseResult.status = "success";
            singleSubscriber.onSuccess(responseResult);
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to removeCurators ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.enableFlag) {
            Timber.e("removeCurators API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in removeCurators ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * The presence of a filestack list picks both the request type and the endpoint. With one, a
   * UserInfoRequest goes to submitRequest; without one, a UserInfo goes to submitUserSettings.
   */
  private void updateUserInfoOnBoarding(final UpdateProfileParameters updateProfileParameters,
                                        int id,
                                        final SingleSubscriber singleSubscriber) {
    try {
      // With a filestack the profile goes out as a UserInfoRequest, otherwise as a UserInfo
      if (updateProfileParameters.filestack != null) {
        UserInfoRequest userInfo = null;
        RequestParameters requestParameters = new RequestParameters();

        // Only these eight fields decide whether a user object is built; jobRoleAttributes,
        // clearAvatar and filestack are not checked. For example, parameters carrying only a
        // filestack and a jobRoleAttributes value leave user null, so only id and step are sent.
        if ((updateProfileParameters.firstName != null)
            || (updateProfileParameters.lastName != null)
            || (updateProfileParameters.password != null)
            || (updateProfileParameters.handle != null)
            || (updateProfileParameters.bio != null)
            || (updateProfileParameters.userInterests != null)
            || (updateProfileParameters.websites != null)
            || (updateProfileParameters.profileAttributes != null)) {

          userInfo = new UserInfoRequest();
          userInfo.firstName = updateProfileParameters.firstName;
          userInfo.lastName = updateProfileParameters.lastName;
          userInfo.password = updateProfileParameters.password;
          userInfo.handle = updateProfileParameters.handle;
          userInfo.bio = updateProfileParameters.bio;
          userInfo.userInterests = updateProfileParameters.userInterests;
          userInfo.websites = updateProfileParameters.websites;
          userInfo.profileAttributes = OnBoardingEntityDataMapper.profileAttributesToModel(updateProfileParameters.profileAttributes);
          userInfo.jobRole = OnBoardingEntityDataMapper.jobRoleToModel(updateProfileParameters.jobRoleAttributes);
          userInfo.clearAvatar = updateProfileParameters.clearAvatar;
            // Only this branch sends the filestack list, and it has no pictureUrl field; the
            // picture URL travels only in the UserInfo branch below.
            userInfo.filestack =
                    PostInsightEntityDataMapper.mapFilestackList(updateProfileParameters.filestack);

        }

        // id and step are always sent, even when user is null.
        requestParameters.id = id;
        requestParameters.step = updateProfileParameters.step;
        requestParameters.user = userInfo;

        galvatroService.submitRequest(requestParameters, new Callback<ResponseResult>() {
          @Override
          public void onResponse(@NonNull Call<ResponseResult> call,
              @NonNull Response<ResponseResult> response) {
            if (response.isSuccessful()) {
              ResponseResult responseResult = new ResponseResult();
              responseResult.status = "success";
              singleSubscriber.onSuccess(responseResult);
            } else {
              String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to set the User information ==>> %s", errorMsg);
              }
              singleSubscriber.onError(EdDataUtility.getInstance()
                  .createException(response.code(), errorMsg));
            }
          }

          @Override
          public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Set User Information API Response Failure ==>> %s", t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      } else {
        Parameters parameters = new Parameters();

        UserInfo userInfo = null;

        // This is the same eight-field test as the filestack branch. Keep the two lists identical,
        // or one endpoint will start receiving a null user for input the other accepts.
        if ((updateProfileParameters.firstName != null)
          || (updateProfileParameters.lastName != null)
          || (updateProfileParameters.password != null)
          || (updateProfileParameters.handle != null)
          || (updateProfileParameters.bio != null)
          || (updateProfileParameters.userInterests != null)
          || (updateProfileParameters.websites != null)
          || (updateProfileParameters.profileAttributes != null)) {

          userInfo = new UserInfo();
          userInfo.firstName = updateProfileParameters.firstName;
          userInfo.lastName = updateProfileParameters.lastName;
          userInfo.password = updateProfileParameters.password;
          userInfo.handle = updateProfileParameters.handle;
          userInfo.bio = updateProfileParameters.bio;
          userInfo.userInterests = updateProfileParameters.userInterests;
          userInfo.websites = updateProfileParameters.websites;
          userInfo.profileAttributes = OnBoardingEntityDataMapper.profileAttributesToModel(updateProfileParameters.profileAttributes);
          userInfo.jobRole = OnBoardingEntityDataMapper.jobRoleToModel(updateProfileParameters.jobRoleAttributes);
          userInfo.clearAvatar = updateProfileParameters.clearAvatar;
          // pictureUrl is copied only here, so a profile update that carries both a filestack and
          // a pictureUrl sends the filestack and drops the URL.
          userInfo.pictureUrl = updateProfileParameters.pictureUrl;

        }
        parameters.id = id;
        parameters.step = updateProfileParameters.step;
        parameters.user = userInfo;

        galvatroService.submitUserSettings(parameters, new Callback<ResponseResult>() {
          @Override
          public void onResponse(@NonNull Call<ResponseResult> call,
                                 @NonNull Response<ResponseResult> response) {
            if (response.isSuccessful()) {
              ResponseResult responseResult = new ResponseResult();
              responseResult.status = "success";
              singleSubscriber.onSuccess(responseResult);
            } else {
              String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.enableFlag) {
                Timber.e("Failed to set the User information ==>> %s", errorMsg);
              }
              singleSubscriber.onError(EdDataUtility.getInstance()
                      .createException(response.code(), errorMsg));
            }
          }

          @Override
          public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Set User Information API Response Failure ==>> %s", t.getMessage());
            }
            singleSubscriber.onError(t);
          }
        });
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in updateUserInfoOnBoarding ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Unlike the other ResponseResult calls, this one forwards the server's body as is, which may be
   * null, instead of building a "success" result.
   */
  private void deleteUser(SingleSubscriber singleSubscriber) {
    try {
      galvatroService.fetchAccountResponse(new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call,
            @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(),
                EdDataUtility.getInstance().generateRestApiError(response)));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting deleteUser API %s", t.getMessage());
          }
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in deleteUser ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Resolves with the authors list taken from the ChannelUser, not with the ChannelUser itself.
   */
  private void getContributors(int channelId, int offset, SingleSubscriber singleSubscriber) {
    try {
      this.galvatroService.fetchChannelUserById(channelId, offset, new Callback<ChannelUser>() {
        @Override
        public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
          if (response.isSuccessful()) {
            ChannelUser channelUser = response.body();
            // A 2xx with no body is turned into an error here rather than passed on as null. For
            // example, a 204 reply gives "Error code:  204 Message:  " followed by the HTTP status
            // message.
            if (channelUser != null) {
              singleSubscriber.onSuccess(channelUser.authors);
            } else {
              singleSubscriber
                  .onError(new Exception("Error code:  " + response.code() + " Message:  " +
                      response.message()));
            }
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.enableFlag) {
              Timber.e("Failed to getContributors ==>> %s", errorMsg);
            }
            singleSubscriber.onError(EdDataUtility.getInstance()
                .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<ChannelUser> call, Throwable t) {
          // Logging here is gated by EdDomainConstant.featureEnabledByDefault, not
          // EdDataConstant.enableFlag, so changing the data flag alone does not affect this log
          // line.
          if (EdDomainConstant.featureEnabledByDefault) {
            Timber.e("getContributors API Response Failure ==>> %s", t.getMessage());
          }
          singleSubscriber.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getContributors ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }



  /**
   * Resolves with the list from the body. An empty list and a null body, from a 2xx with no
   * content, both reach the subscriber unchanged.
   */
  private void getLedgerIncentiveList(SingleSubscriber singleSubscriber) {

    try {
      galvatroService.fetchLedgerIncentives(new Callback<List<LedgerIncentive>>() {
        @Override
        public void onResponse(Call<List<LedgerIncentive>> call,
                               Response<List<LedgerIncentive>> response) {
          if (response.isSuccessful()) {
            singleSubscriber.onSuccess(response.body());
          } else {
            String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
            singleSubscriber.onError(EdDataUtility.getInstance()
                    .createException(response.code(), errorMsg));
          }
        }

        @Override
        public void onFailure(Call<List<LedgerIncentive>> call, Throwable t) {
          singleSubscriber.onError(t);
          if (EdDataConstant.enableFlag) {
            Timber.e("Error while hitting getLedgerIncentiveList API" + t.getMessage());
          }

        }
      });
    } catch (Exception e) {

      if (EdDataConstant.enableFlag) {
        Timber.e("Exception inside getLedgerIncentiveList : " + e.getMessage());
      }
    }
  }

  /**
   * searchQuery, offset and the teams and individuals flags are passed through unchecked, so
   * filtering and paging are left entirely to the service. Resolves with the TeamsAndIndividuals
   * body, which may be null.
   */
  private void getSharableGroupList(int cardId, int offset, String searchQuery, boolean teams,
      boolean individuals,SingleSubscriber singleSubscriber) {
    try {
      this.galvatroService.fetchTeamsOrIndividuals(cardId, offset, searchQuery, teams, individuals,
          new Callback<TeamsAndIndividuals>() {
            @Override
            public void onResponse(@NonNull Call<TeamsAndIndividuals> call,
                @NonNull Response<TeamsAndIndividuals> response) {
              if (response.isSuccessful()) {
                TeamsAndIndividuals teamsAndIndividuals = response.body();
                singleSubscriber.onSuccess(teamsAndIndividuals);
              } else {
                String errorMsg = EdDataUtility.getInstance().generateRestApiError(response);
                if (EdDataConstant.enableFlag) {
                  Timber.e("Failed to get getSharableGroupList ==>> %s", errorMsg);
                }
                singleSubscriber
                    .onError(EdDataUtility.getInstance().createException(response.code(), errorMsg));
              }
            }

            @Override
            public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
              if (EdDataConstant.enableFlag) {
                Timber.e("getSharableGroupList API Response Failure ==>> %s", t.getMessage());
              }
              singleSubscriber.onError(t);
            }
          });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getSharableGroupList ==>> %s ", e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }
}
