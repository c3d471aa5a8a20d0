/*
 * Shows a draggable launcher icon over the host app's activities and logs the SDK in, either with
 * an SSO token or with a JWT built from the organization key and secret. Builder validates its
 * inputs and sets the server URL before the private constructor runs. The constructor then
 * registers activity lifecycle callbacks, creates the API client and starts login. The callbacks
 * keep the static currentActivity up to date, broadcast app-visibility changes and re-add the icon
 * 100 ms after each start and resume. A successful login saves the user, registers an analytics
 * client, fetches its secret and redraws the icon, which attachOverlay adds only once a user is
 * stored.
 */
package GarroNia.OPEN_BRACE;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.jetbrains.annotations.Nullable;
import org.talroro.sdk.IPSDKCreatorService;
import org.talroro.sdk.feature.IPSDKPlayerService;
import org.talroro.sdk.feature.details.activity.IPSDKGuideDetailActivity;
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity;
import org.talroro.sdk.feature.login.LoginRepository;
import org.talroro.sdk.feature.videoTrimmer.IPSDKVideoTrimmerActivity;
import org.talroro.sdk.restapi.model.ClientSecretApiResponse;
import org.talroro.sdk.restapi.model.ClientSecretBody;
import org.talroro.sdk.restapi.model.RegisterClientApiResponse;
import org.talroro.sdk.restapi.model.User;
import org.talroro.sdk.util.AppSessionManager;
import org.talroro.sdk.util.CommonUtil;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * FloatingOverlayManager manages a floating launcher icon overlay
 * over the host Activity. It handles user login (via token or organization key)
 * and displays the floating icon for quick access and interactions.
 */
public class FloatingOverlayManager {

    private String apiKey;
    private String appSecret;
    private int pendingCount = 0;
    private ViewFinder viewHelper;
    /**
     * Last visibility sent by setOverlayVisible. It starts true, so the first broadcast goes out
     * only when the app is first found not to be in the foreground.
     */
    private boolean overlayVisible = true;
    /**
     * clearSavedState sets savedToken and savedBundle back to null.
     */
    public static String savedToken;
    public static Bundle savedBundle;
    /**
     * Icon x and y at ACTION_DOWN; each ACTION_MOVE adds the finger's raw offset to these.
     */
    private int viewStartX, viewStartY;
    private AppSessionManager sessionManager;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN. They are the origin for the drag offset
     * and for the tap test at ACTION_UP.
     */
    private float touchStartRawX, touchStartRawY;
    /**
     * Last accepted drag position, reused by every attachOverlay so the icon keeps its place
     * across activities. (0, 0) means no drag has happened yet and selects the default placement.
     * A drag can reach y = 0 only when the toolbar height is 0.
     */
    private int positionX, positionY;
    /**
     * Copied from each logged-in User in onUserLoggedIn; it is static, so it can be read without
     * an instance.
     */
    public static String cdnSignature;
    /**
     * Class of the activity the manager was built with. Only the destruction of an activity of
     * this class tears the SDK down.
     */
    private Class targetActivityClass;
    /**
     * Static, so every instance shares it and it holds the most recent activity the callbacks saw.
     * The delayed attaches read it when they run, not when they are posted.
     */
    public static Activity currentActivity;
    private Rect screenBounds;
    public static RemoteApiClient apiService;
    /**
     * Kept in a field so onActivityDestroyed can unregister the same object that was registered.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Builder class to handle setup parameters and validation for creating
     * the FloatingOverlayManager instance.
     */
    public static class Builder {
        private Activity activity;
        private String apiKey;
        private String appSecret;
        private boolean useToken;
        private String serverUrl;

        private final Application application;

        /**
         * Throws IllegalArgumentException, checking in this order: null activity, missing INTERNET
         * permission, null Application, blank apiKey. In token mode apiKey carries the token,
         * which is why the same blank check has two messages.
         */
        public Builder(Activity activity, String apiKey, String appSecret, boolean useToken) {
            this.apiKey = apiKey;
            this.appSecret = appSecret;
            this.useToken = useToken;

            if (activity == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }

            if (!CommonUtil.hasPermission(activity, Manifest.permission.INTERNET)) {
                throw new IllegalArgumentException("INTERNET permission is required.");
            }

            application = (Application) activity.getApplicationContext();
            this.activity = activity;

            if (application == null) {
                throw new IllegalArgumentException("Application context must not be null.");
            }

            if (!useToken && CommonUtil.isBlank(this.apiKey)) {
                throw new IllegalArgumentException("organizationKey must not be null or empty.");
            }

            if (useToken && CommonUtil.isBlank(this.apiKey)) {
                throw new IllegalArgumentException("Token must not be null or empty.");
            }
        }

        /**
         * Base URL of the tour server the SDK talks to, ending in "/". Without it the SDK keeps
         * the address it was built with.
         */
        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        /**
         * Builds and returns the FloatingOverlayManager instance.
         */
        public FloatingOverlayManager build() {
            // Set before the constructor runs, so the address is already in place when the
            // constructor creates the API client and starts login.
            if (serverUrl != null) {
                ApiManager.setServerUrl(serverUrl);
            }
            return new FloatingOverlayManager(activity, apiKey, appSecret, useToken);
        }
    }

    /**
     * Main constructor of FloatingOverlayManager. Sets up session, API client,
     * lifecycle callbacks, and initial overlay view setup.
     */
    private FloatingOverlayManager(Activity context, String apiKey, String appSecret, boolean useToken) {
        this.apiKey = apiKey;
        this.appSecret = appSecret;
        viewHelper = new ViewFinder();
        Application application = (Application) context.getApplicationContext();
        sessionManager = new AppSessionManager(application.getApplicationContext());
        String currentKey = sessionManager.getOrgKey();
        // A different organization key from the stored one clears the whole session, so everything
        // saved for the previous key is dropped and this key starts afresh.
        if (!apiKey.equals(currentKey)) {
            sessionManager.clearAll();
        }

        setCurrentActivity(context);
        // The builder's activity becomes the host class here. The null check means it is set once,
        // and the fallback in onActivityStarted never replaces it.
        if (targetActivityClass == null) targetActivityClass = context.getClass();

        // Register lifecycle callbacks to handle activity state changes
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setCurrentActivity(activity);
                // Foreground state is read from the system on each resume, pause and stop, and
                // setOverlayVisible broadcasts only changes.
                boolean isInForeground = viewHelper.isAppInForeground(activity);
                setOverlayVisible(activity, isInForeground);
                // The attach runs 100 ms later through a Handler on the callback's thread, against
                // whatever activity is current at that moment.
                new Handler().postDelayed(() -> reattachOverlayOnResume(), 100);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                setCurrentActivity(activity);
                boolean isInForeground = viewHelper.isAppInForeground(activity);
                setOverlayVisible(activity, isInForeground);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Unlike the other callbacks, this one does not change currentActivity, so an
                // activity that is stopping does not replace the one that has just resumed.
                boolean isInForeground = viewHelper.isAppInForeground(activity);
                setOverlayVisible(activity, isInForeground);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setCurrentActivity(activity);
                if (targetActivityClass == null) targetActivityClass = activity.getClass();
                // Start and resume each post an attach. Each attachOverlay call for a screen that
                // is not excluded first removes the decor view's child with OVERLAY_VIEW_ID.
                new Handler().postDelayed(() -> reattachOverlayOnStart(), 100);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            private void reattachOverlayOnResume() {
                attachOverlay(currentActivity);
            }

            private void reattachOverlayOnStart() {
                attachOverlay(currentActivity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the host class tears down, and not while it is being recreated for a
                // configuration change.
                if (targetActivityClass != null && targetActivityClass.equals(activity.getClass())
                        && !activity.isChangingConfigurations()) {
                    // The callbacks are unregistered first so none can re-add the icon. Both SDK
                    // services are then stopped with the STOP_SERVICE_KEY extra.
                    application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    Intent recorderIntent = new Intent(activity, IPSDKCreatorService.class);
                    recorderIntent.putExtra(Constants.STOP_SERVICE_KEY, Constants.SERVICE_STOP_CODE);
                    application.stopService(recorderIntent);
                    Intent playerIntent = new Intent(activity, IPSDKPlayerService.class);
                    playerIntent.putExtra(Constants.STOP_SERVICE_KEY, Constants.SERVICE_STOP_CODE);
                    application.stopService(playerIntent);
                }
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        apiService = RemoteApiClient.getInstance(application);
        // Saved before login so onOverlayClicked can retry later with the same keys and the same
        // SSO or JWT path.
        sessionManager.saveOrgKeys(apiKey, appSecret);
        sessionManager.setSsoLogin(useToken);

        // Token mode always logs in anew. JWT mode logs in only when no session exists; otherwise
        // it just draws the icon after 100 ms.
        if (useToken) {
            loginWithToken(application, apiKey, appSecret);
        } else if (!sessionManager.isLoggedIn()) {
            loginWithStoredCredentials(apiKey, appSecret, application);
        } else {
            new Handler().postDelayed(this::redrawOverlayOnStart, 100);
        }
    }

    /**
     * Adds the floating overlay icon to the host activity's decor view.
     * This overlay supports dragging and clicking to show related dialogs.
     */
    public void attachOverlay(Activity activity) {
        // Excluded screens return before the removal below, so they neither get nor lose an icon.
        if (isExcludedActivity(activity)) return;

        // createLauncherIcon is called on every attach. The icon is hidden, though still added,
        // while the player service runs or capture mode is disabled.
        View launcherIcon = viewHelper.createLauncherIcon(activity);
        if (IPSDKPlayerService.Companion.isRunning() || IPSDKCreatorService.Companion.getDisableCaptureMode()) {
            launcherIcon.setVisibility(View.GONE);
        } else {
            launcherIcon.setVisibility(View.VISIBLE);
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View existingOverlay = decorView.findViewById(Constants.OVERLAY_VIEW_ID);

        // Removing the previous icon first keeps at most one child with this id in the decor view.
        if (existingOverlay != null) {
            decorView.removeView(existingOverlay);
        }
        // Without a stored user, the old icon is removed and no new one is added. onUserLoggedIn
        // redraws once login succeeds.
        if (sessionManager.getUser() == null) {
            return;
        }
        ViewFinder viewFinder = new ViewFinder();

        Rect screenBounds = viewFinder.getScreenBounds(decorView);
        int toolbarHeight = CommonUtil.getActionBarHeight(activity);
        int navigationBarHeight = CommonUtil.getNavigationBarHeight(activity);
        Rect rect = viewFinder.getScreenBounds(launcherIcon);

        // Default placement is OVERLAY_OFFSET_X from the right edge and halfway down. For example,
        // a 1080×2340 view gives x = 830 and y = 1170.
        if (positionX == 0 && positionY == 0) {
            launcherIcon.setX(screenBounds.width() - Constants.OVERLAY_OFFSET_X);
            launcherIcon.setY(screenBounds.height() / 2.0F);
        } else {
            launcherIcon.setX(positionX);
            // If the icon's bottom would fall below the navigation bar, y is raised so the bottom
            // sits on the bar, and the raised value is saved. For example, a height of 2340, a bar
            // of 126 and an icon height of 150 give y = 2064.
            if (rect.bottom > screenBounds.height() - navigationBarHeight) {
                positionY = screenBounds.height() - navigationBarHeight - rect.height();
                launcherIcon.setY(positionY);
            } else {
                launcherIcon.setY(positionY);
            }
        }
        // Stored on the instance; the touch listener below reads the local copy captured at this
        // attach.
        this.screenBounds = screenBounds;
        decorView.addView(launcherIcon);

        // The touch listener below consumes every down and up, so the view's own click detection
        // never runs. This listener is reached only through callOnClick on a tap.
        launcherIcon.setOnClickListener(view -> onOverlayClicked(activity, view));

        launcherIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewStartX = (int) launcherIcon.getX();
                        viewStartY = (int) launcherIcon.getY();
                        touchStartRawX = event.getRawX();
                        touchStartRawY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:
                        // A tap means both raw offsets are under 5 px. A lift 3 px right and 4 px
                        // up clicks, while one 6 px away only ends the drag.
                        int xDiff = (int) (event.getRawX() - touchStartRawX);
                        int yDiff = (int) (event.getRawY() - touchStartRawY);
                        int clickThreshold = 5;
                        int xDiffPositive = (xDiff < 1) ? (-1 * xDiff) : xDiff;
                        int yDiffPositive = (yDiff < 1) ? (-1 * yDiff) : yDiff;
                        if (xDiffPositive < clickThreshold && yDiffPositive < clickThreshold) {
                            view.callOnClick();
                        }
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // The position follows the finger's offset from where the drag began, not
                        // from the last move.
                        int newX = viewStartX + (int) (event.getRawX() - touchStartRawX);
                        int newY = viewStartY + (int) (event.getRawY() - touchStartRawY);

                        // Prevent overlay from going off-screen
                        boolean withinLeftBound = newX >= 0;
                        boolean withinBottomBound = newY <= screenBounds.height() - navigationBarHeight;
                        boolean withinTopBound = newY >= toolbarHeight;
                        boolean withinRightBound = newX <= screenBounds.width() - 155;

                        // The tested point is the icon's top-left. y must lie between the toolbar
                        // height and the view height minus the navigation bar, and x between 0 and
                        // width minus 155 (925 on a 1080-wide view). A move that fails any bound
                        // is ignored rather than clamped, so the icon stays at its last accepted
                        // spot.
                        if (withinLeftBound && withinBottomBound && withinTopBound && withinRightBound) {
                            positionX = newX;
                            positionY = newY;
                            launcherIcon.setX(positionX);
                            launcherIcon.setY(positionY);
                        }
                        return true;

                    // Other actions, such as ACTION_CANCEL, are not consumed.
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Called when floating overlay icon is clicked.
     * If user is logged in, opens the home dialog.
     * Else, tries to log in using saved session data.
     */
    private void onOverlayClicked(Activity context, View view) {
        // When logged in, the current screen's class name is recorded in the session and the home
        // dialog is opened.
        if (sessionManager != null && sessionManager.getUser() != null) {
            // User is logged in, open home dialog activity
            Intent intent = new Intent(context, IPSDKHomeDialogActivity.class);
            // SINGLE_TOP reuses the home dialog if it is already on top instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            sessionManager.setCurrentScreen(context.getClass().getName());
            context.startActivity(intent);
        } else {
            // Replaces the field with a fresh manager read from storage before deciding whether to
            // retry.
            sessionManager = new AppSessionManager(context);
            sessionManager.setCurrentScreen(context.getClass().getName());
            // Not logged in, try login with saved credentials
            if (sessionManager.getOrgKey() != null && sessionManager.getSecretKey() != null) {
                if (sessionManager.isSsoLogin()) {
                    loginWithToken(context, sessionManager.getOrgKey(), sessionManager.getSecretKey());
                } else {
                    loginWithStoredCredentials(sessionManager.getOrgKey(), sessionManager.getSecretKey(), context);
                }

                // Shown right after the login call is made, whatever its result.
                Toast.makeText(context, "Initializing", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Performs token-based SSO login using secret key and organization key.
     */
    private void loginWithToken(Context context, String orgKey, String secretKey) {
        // orgKey here is the SSO token. It becomes the authorization token, and any earlier access
        // and refresh tokens are dropped before the login request.
        RemoteApiClient.apiManager.setAuthorizationToken(orgKey);
        RemoteApiClient.apiManager.clearAccessToken();
        RemoteApiClient.apiManager.setRefreshToken(null);

        LoginRepository loginHandler = new LoginRepository(context);
        loginHandler.setLoginResponseInterface(new LoginCallback() {
            @Override
            public void onLoginError(@Nullable String message) {
                Timber.e("%s", message);
            }

            @Override
            public void onLoginResponse(int loginSequence, @Nullable User user, @Nullable String message) {
                if (user != null) {
                    onUserLoggedIn(user);
                }
            }
        });

        // ssoLogin takes secretKey first and then the token, the reverse of this method's
        // parameter order.
        loginHandler.ssoLogin(secretKey, orgKey);
    }

    /**
     * Broadcasts the app visibility state via LocalBroadcastManager.
     */
    private void broadcastVisibility(Context context, boolean isVisible) {
        // Both the action and the EVENT_KEY extra are EVENT_APP_STATUS, so receivers can match on
        // either.
        Intent intent = new Intent(Constants.EVENT_APP_STATUS);
        intent.putExtra(Constants.IS_APP_VISIBLE_KEY, isVisible);
        intent.putExtra(Constants.EVENT_KEY, Constants.EVENT_APP_STATUS);
        AndroidUtils.sendLocalBroadcast(context, intent);
    }

    /**
     * Handles login using a token built from the organization key.
     */
    private void loginWithOrganizationKey(String orgKey, Context context) {
        // The string received here is the JWT from loginWithStoredCredentials, used as the
        // authorization token for guestLogin.
        RemoteApiClient.apiManager.setAuthorizationToken(orgKey);
        RemoteApiClient.apiManager.clearAccessToken();
        RemoteApiClient.apiManager.setRefreshToken(null);

        LoginRepository loginHelper = new LoginRepository(context);
        loginHelper.setLoginResponseInterface(new LoginCallback() {
            @Override
            public void onLoginError(@Nullable String message) {
                Timber.e("%s", message);
            }

            @Override
            public void onLoginResponse(int loginSequence, @Nullable User user, @Nullable String message) {
                if (user != null) {
                    onUserLoggedIn(user);
                }
            }
        });

        loginHelper.guestLogin();
    }

    /**
     * Generates JWT token and logs in the user with it.
     */
    private void loginWithStoredCredentials(String orgKey, String secretKey, Context context) {
        String token = CommonUtil.buildJwt(orgKey, secretKey);
        // A null or empty JWT skips login without any message.
        if (token != null && !token.isEmpty()) {
            loginWithOrganizationKey(token, context);
        }
    }

    /**
     * Handles the newly logged-in user and refreshes the UI.
     */
    private void onUserLoggedIn(User user) {
        cdnSignature = user.getCdnSignature();
        // Keeps the login-time role in original_role before the user is saved.
        user.setOriginal_role(user.getRole());
        sessionManager.saveUser(user);
        if (!sessionManager.isAppClientIdSaved()) {
            sessionManager.setAppClientIdSaved(false);
        }

        // The access token is set before registerClient subscribes. The authorization token is
        // cleared as soon as the subscribe call returns, not when registration finishes.
        RemoteApiClient.apiManager.setAccessToken(user.getAccesstoken());
        registerClient();
        RemoteApiClient.apiManager.clearAuthorizationToken();

        if (currentActivity != null) {
            // Redraws only when an activity is known. Now that a user is stored, attachOverlay
            // adds the icon.
            new Handler().postDelayed(this::redrawOverlay, 100);
        }
    }

    /**
     * Registers the client for event tracking.
     * If client is already registered, registration is skipped.
     */
    private void registerClient() {
        // Once an id is saved, later logins skip both registration and the secret request.
        if (sessionManager.isAppClientIdSaved()) {
            return;
        }

        apiService.registerClient(Constants.REGISTER_CLIENT_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RegisterClientApiResponse>() {
                    @Override
                    public void onSuccess(RegisterClientApiResponse response) {
                        // Any other status stores nothing and leaves the flag false, so the next
                        // login tries again.
                        if (response.getStatus().equals("success")) {
                            sessionManager.setAppClientId(response.getData().getAppClientId());
                            sessionManager.setAppClientIdSaved(true);
                            requestClientSecret();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are only logged. The flag stays false, so the next login tries
                        // again.
                        Log.e("Error", "Error : " + error.getMessage());
                    }
                });
    }

    /**
     * Requests client secret from server after successful client registration.
     */
    private void requestClientSecret() {
        ClientSecretBody body = new ClientSecretBody();
        // Sends the id that registerClient has just saved.
        body.setAppClientId(sessionManager.getAppClientId());
        apiService.getClientSecret(Constants.CLIENT_SECRET_URL, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ClientSecretApiResponse>() {
                    @Override
                    public void onSuccess(ClientSecretApiResponse response) {
                        // A non-success status keeps the flag true, so later logins do not repeat
                        // this request.
                        if (response.getStatus().equals("success")) {
                            sessionManager.setAppClientSecret(response.getData().getAppClientSecret());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Resetting the flag makes the next login register a new client id and
                        // request its secret again.
                        sessionManager.setAppClientIdSaved(false);
                    }
                });
    }

    /**
     * Redraws the overlay icon on the current activity.
     */
    private void redrawOverlay() {
        attachOverlay(currentActivity);
    }

    private void redrawOverlayOnStart() {
        attachOverlay(currentActivity);
    }

    /**
     * Sets the current active activity reference for overlay rendering.
     */
    public void setCurrentActivity(Activity activity) {
        // Writes the static field that all instances share and that every delayed attach reads.
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Records and broadcasts the app visibility only when the state changes.
     */
    private void setOverlayVisible(Context context, boolean isVisible) {
        // An unchanged state sends nothing. For example, a resume and then a pause that both
        // report the foreground broadcast nothing, and a later stop that reports the background
        // broadcasts false once.
        if (overlayVisible == isVisible) return;

        overlayVisible = isVisible;
        broadcastVisibility(context, isVisible);
    }

    /**
     * Returns true if the activity should be excluded from overlay logic (e.g., dialog screens).
     */
    private boolean isExcludedActivity(Activity activity) {
        // These SDK and image-crop screens get no icon.
        return activity instanceof IPSDKHomeDialogActivity ||
                activity instanceof IPSDKGuideDetailActivity ||
                activity instanceof CropImageActivity ||
                activity instanceof IPSDKVideoTrimmerActivity;
    }

    public static void clearSavedState() {
        savedBundle = null;
        savedToken = null;
    }

}
