/*
 * Decides whether a URL may be opened and reports the outcome through OnWebRiskAPICallback.
 * checkLink first checks Play services availability and a remote feature flag; if either is off,
 * it reports true without any network call. Otherwise it reads the endpoint and key from a
 * properties file and starts an asynchronous check through the injected use case. A
 * WebRisApiSubscriber then turns the Boolean result or error into a dialog and a callback. release
 * cancels any pending check.
 */
package com.galvatro.feature.webrisk.middleware;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.webrisk.di.component.DaggerWebRiskComponent;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class WebRiskMiddleware {

    /**
     * Shared instance returned by getInstance, created on its first call and kept for the process.
     */
    private static WebRiskMiddleware instance;

    @Inject
    public WebRiskUseCase mWebRiskUseCase;

    /**
     * The constructor builds a component and injects itself, so mWebRiskUseCase is set when
     * construction returns; a null application component fails in the builder's null check.
     */
    @Inject
    public WebRiskMiddleware() {
        DaggerWebRiskComponent.builder().applicationComponent(GalvaTroApplication.getApplicationComponent())
                .build()
                .inject(this);
    }

    public static WebRiskMiddleware getInstance() {
        if (instance == null) {
            instance = new WebRiskMiddleware();
        }
        return instance;
    }

    /**
     * Has the button-listener shape required by DialogBuilderUtil; the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int whichButton) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * The cast means the context must be an Activity. When the activity is finishing, neither the
     * dialog nor the callback happens, so the caller gets no result.
     */
    private void showErrorDialog(final Context context, int requestCode,OnWebRiskAPICallback callback){
        if (context != null && !((Activity)context).isFinishing()){
            DialogBuilderUtil.showAlertDialog(context, context.getString(R.string.login_message_error1),
                    context.getString(R.string.some_thing_wrong_message), context.getString(R.string.ok), null, WebRiskMiddleware::dismissDialog, null, true, requestCode);
            if(callback != null) callback.onResult(false);
        }
    }

    /**
     * Cancels the use case's current subscription so a late result does not reach a finished
     * activity.
     */
    public void release(){
        if(mWebRiskUseCase != null){
            mWebRiskUseCase.unsubscribe();
        }
    }

    /**
     * This method takes care of checking a url is malware or not.
     *
     * @param context context of calling activity
     * @param requestCode request code of calling activity
     * @param url url to check
     * @param callback whether api call was successful or not
     */
    public void checkLink(Context context,int requestCode, String url,OnWebRiskAPICallback callback) {
        // A null context returns with no callback at all.
        if (context == null) {
            return;
        }

        // The request code is also passed to the feature-flag check.
        if(PresentationUtility.isGooglePlayServicesAvailable(context) && PresentationUtility.isFeatureEnabled(context,"mobileMalwareLinkScanner",requestCode)) {
            // Properties are reloaded on every call; a missing key yields a null endpoint or key,
            // which is passed on unchanged.
            Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context));
            String WEBRISK_API_END_POINT = (String) properties.get("web.risk.api.end.point");
            String WEBRISK_API_KEY = (String) properties.get("web.risk.api.key");

            mWebRiskUseCase.checkWebRiskAsync(new WebRiskMiddleware.WebRisApiSubscriber(context,requestCode,callback), WEBRISK_API_END_POINT, WEBRISK_API_KEY, "MALWARE", url);
        }else{
            // Feature off or Play services missing counts as a pass: the callback gets true.
            if(callback != null) callback.onResult(true);
        }
    }

    /**
     * Carries one checkLink call's context, request code and callback to the asynchronous result;
     * being an inner class, it also holds the middleware.
     */
    public class WebRisApiSubscriber extends SingleSubscriber<Boolean> {
        private Context context;
        private int requestCode;
        private OnWebRiskAPICallback callback;

        @Override
        public void onSuccess(Boolean isMalwareLink) {
            try {
                // The result is a boxed Boolean, so a null result throws on unboxing and is
                // handled by the catch below as an error.
                if (isMalwareLink) {
                    // A true result is passed straight to the callback with no dialog.
                    if(callback != null) callback.onResult(true);
                } else {
                    // A false result shows the malware message and reports false, only while the
                    // activity is still active.
                    if (context != null && !((Activity)context).isFinishing()){
                        DialogBuilderUtil.showAlertDialog(context, null, context.getString(R.string.malware_link_message), context.getString(R.string.ok), null, WebRiskMiddleware::dismissDialog, null, true, requestCode);
                        if(callback != null) callback.onResult(false);
                    }
                }
            } catch (Throwable throwable) {
                // Any throwable here, including one from showing the dialog, falls back to the
                // generic error dialog; logging only happens when the flag is set.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onSuccess of WebRiskApiSubscriber : " + throwable.getMessage());
                }
                showErrorDialog(context,requestCode,callback);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of WebRiskApiSubscriber : " + throwable.getMessage());
            }
            // Network or use-case errors take the same path as a failure in onSuccess: error
            // dialog, then false.
            showErrorDialog(context,requestCode,callback);
        }

        /**
         * Private, so only checkLink creates subscribers.
         */
        private WebRisApiSubscriber(Context context,int requestCode,OnWebRiskAPICallback callback) {
            this.context = context;
            this.requestCode = requestCode;
            this.callback = callback;
        }
    }

    /**
     * Receives true when the check was skipped or the service returned true, and false after a
     * malware or error dialog was shown.
     */
    public interface OnWebRiskAPICallback{
        void onResult(boolean isSuccess);
    }
}
