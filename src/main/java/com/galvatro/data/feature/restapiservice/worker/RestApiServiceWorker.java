/*
 * Schedules saving of an access token as background work: the token is packed into WorkManager
 * input data, and a one-time SaveAccessTokenWorker request is handed, with a label, to the shared
 * request holder.
 */
package com.galvatro.data.feature.restapiservice.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.restapiservice.worker.job.SaveAccessTokenWorker;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RestApiServiceWorker
{
  @Inject public WorkManager mWorkManager;

  @Inject public WorkManagerRequestHolder mWorkManagerRequestHolder;

  @Inject
  public RestApiServiceWorker()
  {
  }

  public void saveAccessToken(String accessToken)
  {
    // The worker receives the token only as this input entry under the "accessToken" key.
    Data data = new Data.Builder().putString("accessToken", accessToken)
      .build();

    mWorkManagerRequestHolder.enqueueRequest(data, mWorkManager,
      "save access token", new OneTimeWorkRequest.Builder(SaveAccessTokenWorker.class));
  }
}
