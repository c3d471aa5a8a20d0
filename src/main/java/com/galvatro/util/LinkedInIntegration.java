/*
 * Runs the LinkedIn authorization-code sign-in inside a full-screen dialog holding a WebView.
 * initialize stores the context and listener and injects the use case. login builds the request
 * with a fresh random state and loads it, and the WebView client hands navigation to the redirect
 * address to onRedirect. onRedirect checks the code and state and has the use case exchange the
 * code. Every outcome, including cancel and failure, ends in deliver, which passes the token or
 * null to the listener.
 */
package com.galvatro.util;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.util.EdDomainUtility;

import java.util.Properties;
import java.util.UUID;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Sign-in with LinkedIn: shows LinkedIn's authorization page (OAuth 2, the app's client id and
 * redirect address from the services properties), takes the authorization code from the
 * redirect, has it exchanged for an access token and hands the token to the listener (null
 * when the user cancels or the exchange fails).
 */
public class LinkedInIntegration {

    /**
     * Base of the authorization request; login appends the query parameters.
     */
    private static final String AUTHORIZATION_URL = "https://www.linkedin.com/oauth/v2/authorization";

    /**
     * Told the LinkedIn access token, or null.
     */
    public interface TokenListener {
        void onToken(String token);
    }

    /**
     * Filled by the injection in initialize; until then it is null, and onRedirect answers null.
     */
    @Inject
    public LoginWithLinkedInUseCase loginWithLinkedInUseCase;

    private Context context;
    private TokenListener tokenListener;
    private Dialog dialog;
    /**
     * Random value of the current request, compared with the state the redirect carries; each
     * login replaces it, so only the latest request's redirect is accepted.
     */
    private String state;

    public void initialize(Context context, TokenListener tokenListener) {
        this.context = context;
        this.tokenListener = tokenListener;
        GalvaTroApplication.getApplicationComponent().inject(this);
    }

    /**
     * Same as initialize, so the injection runs again on each call.
     */
    public void setTokenListener(Context context, TokenListener tokenListener) {
        initialize(context, tokenListener);
    }

    public void connect() {
        login();
    }

    /**
     * Opens the authorization page; nothing happens before initialize.
     */
    public void login() {
        if (context == null) {
            return;
        }
        try {
            // Client id, redirect address and scope come from the properties file chosen for this
            // context; a missing key yields null, and with a null redirect address no navigation
            // is ever caught.
            Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context));
            String clientId = properties.getProperty(EdDomainConstant.linkedInConsumerKey);
            final String redirectUrl = properties.getProperty(EdDomainConstant.linkedInRedirectUrl);
            String scope = properties.getProperty(EdDomainConstant.linkedInCustomPermissions);
            state = UUID.randomUUID().toString();
            Uri.Builder authorization = Uri.parse(AUTHORIZATION_URL).buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("redirect_uri", redirectUrl)
                    .appendQueryParameter("state", state);
            // The scope is optional: an absent or empty property leaves it out of the request.
            if (scope != null && !scope.isEmpty()) {
                authorization.appendQueryParameter("scope", scope);
            }

            WebView webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only a URL starting with the redirect address is taken over, and returning
                    // true keeps the WebView from loading it; other pages load normally.
                    if (redirectUrl != null && url != null && url.startsWith(redirectUrl)) {
                        onRedirect(Uri.parse(url));
                        return true;
                    }
                    return false;
                }
            });
            dialog = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar);
            dialog.setContentView(webView);
            // Cancelling the dialog tells the listener null.
            dialog.setOnCancelListener(d -> deliver(null));
            dialog.show();
            webView.loadUrl(authorization.build().toString());
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in LinkedInIntegration login ==>> %s", e.getMessage());
            }
            // A failure while building the request or showing the dialog still reaches the
            // listener, as null.
            deliver(null);
        }
    }

    private void onRedirect(Uri uri) {
        if (dialog != null) {
            // The cancel listener is cleared and the dialog closed first, so from here the outcome
            // reaches the listener only through the checks and the exchange below.
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }
        String code = uri.getQueryParameter("code");
        // The state sent with the request must come back unchanged, else the answer is refused.
        if (code == null || state == null || !state.equals(uri.getQueryParameter("state")) || loginWithLinkedInUseCase == null) {
            deliver(null);
            return;
        }
        loginWithLinkedInUseCase.execute(new SingleSubscriber<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                // Uses accessToken when it is set, else token; a null result gives null.
                deliver(accessToken != null ? (accessToken.accessToken != null ? accessToken.accessToken : accessToken.token) : null);
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("LinkedIn access token failed ==>> %s", error.getMessage());
                }
                deliver(null);
            }
        }, code);
    }

    /**
     * Every path ends here; with no listener the result is dropped.
     */
    private void deliver(String token) {
        if (tokenListener != null) {
            tokenListener.onToken(token);
        }
    }
}
