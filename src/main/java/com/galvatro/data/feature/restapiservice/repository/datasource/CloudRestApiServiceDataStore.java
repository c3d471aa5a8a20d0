/*
 * Reconfigures the REST connection at runtime by writing endpoint, cookie and token values into
 * the shared GalvaTroRestfulService, DefaultInterceptor and GalvatroService. initialize switches
 * to the endpoint and credentials the caller supplies. backup stores the current base URL and
 * tokens in this object's fields and clears them from the interceptor. revert restores only what a
 * prior backup on this instance saved. The reactive methods do their work when subscribed, while
 * the two header setters act immediately and swallow exceptions.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.restapi.GalvatroService;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

public class CloudRestApiServiceDataStore implements RestApiServiceDataStore {

    /**
     * Message of the NotFoundException that initialize emits when it receives null parameters.
     */
    private static final String noDataFound = "No Data Found";

    private final Context context;

    private final GalvatroService galvatroService;

    private final RestApiServiceWorker worker;

    // Values saved by backup() and restored by revert()
    private String endpoint;

    /**
     * Like endpoint, this field is reset to null by revert once its value is restored, so a second
     * revert without a new backup passes null to the interceptor.
     */
    private String accessToken;

    private String xrpToken;

    public CloudRestApiServiceDataStore(Context context, GalvatroService galvatroService, RestApiServiceWorker worker) {
        this.context = context;
        this.galvatroService = galvatroService;
        this.worker = worker;
    }

    @Override
    public void addAccessTokenHeader(String accessToken) {
        try {
            // Null, empty and whitespace-only tokens are ignored. For example, "  " has a trimmed
            // length of 0, so the interceptor keeps its current token.
            if (accessToken != null && TextUtils.getTrimmedLength(accessToken) > 0) {
                DefaultInterceptor.getInstance(context).setApiToken(accessToken);
            }
        } catch (Exception e) {
            // The exception is swallowed, so callers never see it; it is logged only when
            // enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("addApiAccessTokenHeader RestApiService Exception ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public Single<Boolean> initialize(RestAPIServiceParameters parameters) {
        // The work runs on each subscription, not when initialize is called, so subscribing twice
        // reinitializes twice.
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (parameters != null) {
                        // A non-blank endpoint both rebuilds the restful service for that endpoint
                        // and organizationId and becomes the interceptor's session user. A blank
                        // endpoint leaves both unchanged.
                        if (parameters.endpoint != null && TextUtils.getTrimmedLength(parameters.endpoint) > 0) {
                            GalvaTroRestfulService.getInstance(context).reinitialize(
                                    context,
                                    parameters.endpoint,
                                    parameters.organizationId);
                            DefaultInterceptor.getInstance(context)
                                    .setSessionUser(parameters.endpoint);
                        }
                        // The cookie, the access token and the XRP token are each applied only
                        // when non-blank, independently of the others.
                        if (parameters.cookies != null && TextUtils.getTrimmedLength(parameters.cookies) > 0) {
                            DefaultInterceptor.getInstance(context).setCookie(parameters.cookies);
                        }
                        if (parameters.accessToken != null && TextUtils.getTrimmedLength(parameters.accessToken) > 0) {
                            DefaultInterceptor.getInstance(context).setApiToken(parameters.accessToken);
                        }
                        if (parameters.xrpToken != null && TextUtils.getTrimmedLength(parameters.xrpToken) > 0) {
                            DefaultInterceptor.getInstance(context)
                                    .setXrpToken(parameters.xrpToken);
                        }
                        // Success is emitted even when every field was blank and nothing changed,
                        // while null parameters become an error instead.
                        singleSubscriber.onSuccess(Boolean.TRUE);

                    } else {
                        singleSubscriber.onError(new NotFoundException(noDataFound));
                    }
                } catch (Exception e) {
                    Timber.e("initializeRestApiService RestApiService updated endpoint Failed ==>> " + e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> revert(RestAPIServiceParameters parameters) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // parameters must be non-null here, because parameters.endpoint is read
                    // without a check. A non-blank endpoint reinitializes the restful service
                    // before the saved values are applied.
                    if (parameters.endpoint != null && TextUtils.getTrimmedLength(parameters.endpoint) > 0) {
                        GalvaTroRestfulService.getInstance(context).reinitialize(
                                context,
                                parameters.endpoint,
                                parameters.organizationId);
                    }
                    // The saved endpoint, not parameters.endpoint, becomes the base URL and
                    // session user. For example, if backup saw base URL A and token t, and
                    // initialize then switched to B with token u, revert sets A and t again.
                    galvatroService.setBaseUrl(endpoint);
                    DefaultInterceptor.getInstance(context).setSessionUser(endpoint);
                    DefaultInterceptor.getInstance(context).setApiToken(accessToken);
                    DefaultInterceptor.getInstance(context).setXrpToken(xrpToken);
                    // The saved values are cleared only after all of them have been written back.
                    endpoint = null;
                    accessToken = null;
                    xrpToken = null;
                    galvatroService.initApi();
                    subscriber.onNext(Boolean.TRUE);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("revertRestApiService failed ==>> %s ", e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> backup() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The current base URL is captured. The session user is cleared but not saved,
                    // because revert rebuilds it from this endpoint.
                    endpoint = galvatroService.getBaseUrl();
                    DefaultInterceptor.getInstance(context).clearSessionUser();
                    // Each token is read into its field before the matching clear call below, so
                    // the saved value is the one in use at backup time.
                    accessToken = DefaultInterceptor.getInstance(context).getApiToken();
                    xrpToken = DefaultInterceptor.getInstance(context).getXrpToken();
                    DefaultInterceptor.getInstance(context).clearApiToken();
                    DefaultInterceptor.getInstance(context).clearXrpToken();
                    subscriber.onNext(Boolean.TRUE);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("backupRestApiService failed ==>> %s ", e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void addXrpTokenHeader(String xrpToken) {
        try {
            // This uses the same blank check as addAccessTokenHeader; errors are swallowed and
            // logged only under enableFlag.
            if (xrpToken != null && TextUtils.getTrimmedLength(xrpToken) > 0) {
                DefaultInterceptor.getInstance(context).setXrpToken(xrpToken);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("addApiXrpTokenHeader RestApiService Exception ==>> " + e.getMessage());
            }
        }
    }
}
