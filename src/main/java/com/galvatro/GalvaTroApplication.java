/*
 * Sets up the app process and handles logout. In the main process, onCreate builds the Dagger
 * graph, injects the services, registers this object on the event bus and starts analytics, crash
 * recording, deep linking, translation and a usage-time timer. The activity lifecycle callbacks
 * count started activities to track whether the app is in the foreground, keep a static reference
 * to the latest activity and pass pauses, resumes and launch intents to CleverTap. A
 * session-expired event starts an asynchronous chain: logout, cache clearing, an optional session
 * check, then clearUserSession wipes the user's data and navigates. The static preference helpers
 * use the preference utility that onCreate stores, so onCreate must run before them.
 */
package com.galvatro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.clevertap.android.sdk.CleverTapAPI;
import com.galvatro.customfeature.intuneMSAL.GalvaTroMSALClient;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerApplicationComponent;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.feature.security.KP;
import com.galvatro.domain.feature.session.event.RequestDeniedEvent;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.feature.session.event.UpdateOrganizationEvent;
import com.galvatro.domain.feature.session.event.UpdateXRPTokenEvent;
import com.galvatro.domain.model.RequiredHomeKeyResult;
import com.galvatro.domain.model.SignatureMissMatchedException;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.BrowserPreferenceUtility;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.IntercomUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReleaseTree;
import com.galvatro.util.SecuredSharePreferenceUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.util.amplitude.AmplitudeUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.util.pushy.PushyPushNotificationImpl;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.media.controller.AudioPlayerService;
import com.media.controller.MediaControllerEvent;
import com.media.controller.Utils;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class GalvaTroApplication extends Application implements Application.ActivityLifecycleCallbacks, androidx.work.Configuration.Provider {

    static {
        // Both native libraries load when the class is initialised, before onCreate. A library
        // missing from the package throws UnsatisfiedLinkError here and stops startup.
        System.loadLibrary("galvatro-lib1");
        System.loadLibrary("galvatro-lib2");
    }

    public static Boolean falseBoolean = false;
    /**
     * isAppInForeground is driven by the started-activity counter. It is read by the usage timer
     * and by clearUserSession to choose between navigating and posting a refresh event.
     */
    public static boolean isAppInForeground;
    public static boolean isBackgroundAllowed;
    /**
     * isAppBackgrounded is set when the last started activity stops, unless isBackgroundAllowed is
     * true. Nothing here resets it to false.
     */
    public static boolean isAppBackgrounded;
    @Inject
    public RemoveAllCache mRemoveAllCacheRequest;
    @Inject
    public EventBus mEventBus;
    @Inject
    public DownloadManagerService mDownloadManagerService;
    @Inject
    public SessionManagerService mSessionManagerService;
    @Inject
    public LogoutUser mLogoutUserRequest;
    @Inject
    public DeepLinkService deepLinkService;
    @Inject
    public BaseNavigator mBaseNavigator;
    /**
     * This counter goes up in onActivityStarted and down in onActivityStopped. Zero means no
     * activity of the app is visible.
     */
    private int startedActivityCount = 0;
    @Inject
    public AnalyseUseCase mAnalyseUseCase;
    /**
     * This field holds the handler that was installed before ours. The crash handler passes every
     * uncaught exception on to it after recording the crash.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private static ApplicationComponent appComponent;
    private static Application application;
    /**
     * This reference is refreshed on created, started, resumed and paused callbacks, so it holds
     * the activity that most recently had one of those callbacks.
     */
    private static Activity currentActivity;
    /**
     * This field is null until onCreate runs in the main process. Every static preference getter
     * and setter below reads it.
     */
    private static PreferenceUtil preferenceUtil;
    /**
     * The handler is created once by updateAppTime and is kept so the usage runnable can post
     * itself again.
     */
    private Handler appTimeHandler;

    private void initDaggerComponent() {
        ApplicationModule applicationModule = new ApplicationModule(this);
        // The component must exist before inject(this) in onCreate and before any caller uses
        // getApplicationComponent. Otherwise it returns null.
        appComponent = DaggerApplicationComponent.
                builder().
                applicationModule(applicationModule).
                build();
    }

    private void initNewRelic() {
        try {
            // Reads the build's properties file. If the file or the token key is missing, the
            // exception is caught below and NewRelic stays unstarted, so the attribute helpers do
            // nothing.
            Properties properties = EdDomainUtility.loadProperties(this, EdDomainUtility.getPropertiesFileName(this));
            String token = properties.get("newrelic.app.token").toString();
            NewRelic.withApplicationToken(
                    token
            ).start(getAppInstance());
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while initialize NewRelic ==>> " + e.getMessage());
            }
        }
    }

    private boolean isMainProcess() {
        // getCurrentProcessName can return null when the process list is denied or has no match.
        // In that case this returns false and onCreate skips all setup.
        if (getPackageName().equals(getCurrentProcessName())) {
            return true;
        }
        return false;
    }


    private void proceedToClearUserHistory(final User user, SessionExpiredEvent event, boolean removeUserHistory) {
        try {
            // The user who is now stored is loaded before clearing. If a different user than the
            // one being logged out is now stored, CleverTap is reinitialised for the stored user's
            // host. clearUserSession then runs on success, on error and on a thrown exception
            // alike.
            mSessionManagerService.fetchAll(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User currentUser) {
                    if (user != null && currentUser != null) {
                        if (user.id != currentUser.id) {
                            CleverTapUtil.Companion.initializeCleverTapOnLogin(currentUser, getApplication(), currentUser.organizationHostName);
                        }
                    }
                    clearUserSession(user, event, removeUserHistory);
                }

                @Override
                public void onError(Throwable error) {
                    clearUserSession(user, event, removeUserHistory);
                }
            });
        } catch (Exception e) {
            clearUserSession(user, event, removeUserHistory);
            if (EdDataConstant.enableFlag) {
                Timber.e("Error occurred in proceedToclearUserHistory ==>>" + e.getMessage());
            }
        }
    }

    private void performLogoutAndRemoveCache(final User user, final SessionExpiredEvent event, final boolean removeUserHistory) {
        if (mLogoutUserRequest != null) {
            // This chain runs asynchronously: logout, then clear the whole cache, then branch. The
            // session is cleared only when both steps report true or either step fails. A false
            // result from either step stops the chain without clearing anything.
            mLogoutUserRequest.execute(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isUserLoggedOut) {
                    if (isUserLoggedOut) {
                        mRemoveAllCacheRequest.subscribeClearAllCache(new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean isCleared) {
                                if (isCleared) {
                                    // With history removal, a user who has related organizations
                                    // has their details refreshed; any other user has their id
                                    // pair checked. Both paths end in proceedToClearUserHistory
                                    // with removal on. Without removal, the session is cleared
                                    // straight away and keeps the user's files and preferences.
                                    if (removeUserHistory) {
                                        if (user != null && user.relatedOrgs != null && user.relatedOrgs.size() > 0) {
                                            refreshUserSession(user, event);
                                        } else {
                                            validateUserSession(user, event);
                                        }
                                    } else {
                                        clearUserSession(user, event, removeUserHistory);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                clearUserSession(user, event, removeUserHistory);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable error) {
                    clearUserSession(user, event, removeUserHistory);
                }
            });
        }
    }

    private void reportRootedDevice(ArrayList<String> eventParams) {
        // A null list is ignored. Otherwise the list's string form becomes the message of a
        // handled exception sent to NewRelic, next to the CleverTap event.
        if (eventParams != null) {
            CleverTapUtil.Companion.trackDeviceRooted(eventParams);
            NewRelic.recordHandledException(new Exception(eventParams.toString()));
        }
    }

    public static void initTimber() {
        // Removing all planted trees first means repeated calls do not log twice. The tree choice
        // follows enableFlag as it stands at the moment of the call.
        Timber.uprootAll();
        if (EdDataConstant.enableFlag) {
            Timber.plant(new Timber.DebugTree()); //Enable in Debug
        } else {
            Timber.plant(new ReleaseTree()); // Enable in Release
        }
    }

    public static void setUserInfoForAnalytics(User user) {
        // Old attributes are cleared before new ones are set, so a null user leaves no attributes
        // from the previous user.
        clearNewRelicUserAttributes();
        setNewRelicUserAttributes(user);
        setIntercomUser(user);
        // Organization data is saved before the CleverTap check so that initCleverTap can read the
        // host name it needs.
        saveOrganizationDataInPrefs(user);
        // Init CleverTap if not initialise yet.
        if (CleverTapUtil.Companion.getCleverTapApi() == null) {
            initCleverTap();
        }
    }

    private void setUncaughtExceptionHandler() {
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // The crash flag and the last endpoint are written before the previous handler
                // runs, because that handler usually ends the process.
                markApplicationCrashed();
                defaultExceptionHandler.uncaughtException(thread, e);
            }
        };

        // this is for default exception handler
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // setup our exception handler
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    public void onCreate() {

        // When the check fails, nothing is set up, including the Dagger component, the preference
        // utility and the event bus registration.
        if (isMainProcess()) {
            super.onCreate();

            application = this;
            // The preference utility is assigned before initCleverTap, because initCleverTap reads
            // the host name through it.
            preferenceUtil = PreferenceUtil.getInstance(this);

            initCleverTap();

            try {
                // Play Core returns true when required split APKs are missing and the app has been
                // disabled. Startup stops here in that case. An exception from the check is logged
                // and startup continues.
                if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
                    return;
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in MissingSplitsManagerFactory on GalvaTroApplication File : " + e.getMessage());
                }
            }

            initDaggerComponent();
            getApplicationComponent().inject(this);
            if (!mEventBus.isRegistered(this)) {
                // In this event bus, the second argument is the subscriber priority. Among
                // subscribers in the same thread mode, higher priorities receive events first. The
                // isRegistered check avoids registering twice.
                mEventBus.register(this, 10);
            }

            if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) {
                initNewRelic();
            }

            setUncaughtExceptionHandler();

            final Properties properties = EdDomainUtility.loadProperties(getApplicationContext(), EdDomainUtility.getPropertiesFileName(getApplicationContext()));
            registerActivityLifecycleCallbacks(this);

            // The callback passes every list it receives on to reportRootedDevice.
            KP.kp(this, new KP.KPInterface() {
                @Override
                public void pushDeviceRootedEvent(ArrayList<String> eventParams) {
                    reportRootedDevice(eventParams);

                }
            });

            // Branch starts only when the properties file loaded and contains a branch key.
            if (properties != null) {
                try {
                    String mBranchToken = (String) properties.get("branch.io.branch.key");
                    if (mBranchToken != null) {
                        Branch.getAutoInstance(this, mBranchToken);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in Branch.getAutoInstance on GalvaTroApplication File : " + e.getMessage());
                    }
                }
            }
            if (PresentationUtility.isGooglePlayServicesAvailable(this)) {
                try {
                    GoogleAnalyticsUtil.initialize(this);
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught while initialize Google Analytics Util: " + e.getMessage());
                    }
                }
            }

            // The order matters here. The saved flags are read, then the debug settings are
            // applied, and then Timber is planted, so the logging tree matches the final value of
            // enableFlag.
            EdDataConstant.enableFlag = preferenceUtil.getBoolean("enablelog", false);
            EdDomainConstant.selectedEnvironment = preferenceUtil.getInt("environment_selected", -1);
            EdDataConstant.enableFlag = BuildConfig.DEBUG;
            EdDomainConstant.isDebugMode = BuildConfig.DEBUG;
            initTimber();
            if (EdDataConstant.enableFlag) {
                Timber.d("DEBUG? " + BuildConfig.DEBUG);
            }

            deepLinkService.initialize(this, false);
            try {
                // These keys point the XML stream factory lookups at the Aalto StAX implementation
                // classes. A SecurityException from setProperty is logged and does not stop
                // startup.
                System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
                System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
                System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error occurred while setting system properties: " + e);
                }
            }

            if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) {
                IntercomUtil.initialize(application);
            }
            CleverTapUtil.Companion.trackAppLaunchViewed("App Started");

            // This runs only after injection, because sendAnalyseData needs mAnalyseUseCase.
            // Without a network it sends nothing.
            sendAnalyseData();

            initTranslation();

            AmplitudeUtil.Companion.initialize(this);

            // Initialize the MSAL
            GalvaTroMSALClient.Companion.prepare();

            // This must run on the main thread. The Handler created inside binds to the looper of
            // the calling thread.
            updateAppTime();
        }
    }

    private void initTranslation() {
        String name = TranslationUtil.getSavedLanguage(this);
        // A saved language takes precedence. Only on first use is the device language code saved,
        // for example "fr" under a French locale, and then applied.
        if (!PresentationUtility.hasText(name)) {
            String shortCode = Locale.getDefault().getLanguage();
            TranslationUtil.saveLanguage(this, shortCode);
            TranslationUtil.applyLanguageConfiguration(this);
        }
    }

    private static void saveOrganizationDataInPrefs(User user) {
        if (user != null) {
            try {
                setHostName(user.organizationHostName);
                // Example: if the host is portal.example.com, it is saved as the endpoint and
                // splits into portal, example and com, so com is saved as the domain name.
                // Pattern.quote is needed because a bare dot in split's regex matches any
                // character. An empty host splits into one empty string, so no domain name is
                // saved.
                if (user.organizationHomePage != null && !user.organizationHomePage.isEmpty()) {
                    String domainName = PresentationUtility.getHostFromUrl(user.organizationHomePage);
                    setApiEndPoint(domainName);

                    String[] strings = domainName.split(Pattern.quote("."));
                    if (strings[strings.length - 1] != null && !strings[strings.length - 1].isEmpty()) {
                        setDomainName(strings[strings.length - 1]);
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught while setOrganizationDataInPrefs ==>> " + e.getMessage());
                }
            }
        }
    }

    public static void setApiEndPoint(String apiEndPoint) {
        preferenceUtil.putString("api_end_point", apiEndPoint);
    }

    public static void setDomainName(String domainName) {
        preferenceUtil.putString("domain_name", domainName);
    }

    public static void setHostName(String hostName) {
        preferenceUtil.putString("host_name", hostName);
    }

    private static void setIntercomUser(User user) {
        IntercomUtil.updateUser(user);
    }


    private static void setNewRelicUserAttributes(User user) {
        // Attributes are written only after NewRelic has started, which happens only in release
        // builds with a valid token.
        if (user != null && NewRelic.isStarted()) {
            NewRelic.setAttribute("name", user.name);
            NewRelic.setAttribute("email", user.email);
            NewRelic.setAttribute("host_name", user.organizationHostName);
            NewRelic.setAttribute("org_id", user.organizationId);
            NewRelic.setAttribute("identity", user.id);
            NewRelic.setAttribute("org_name", user.organizationName);
        }
    }

    private static void clearNewRelicUserAttributes() {
        if (NewRelic.isStarted()) {
            NewRelic.removeAttribute("name");
            NewRelic.removeAttribute("email");
            NewRelic.removeAttribute("org_id");
            NewRelic.removeAttribute("host_name");
            NewRelic.removeAttribute("identity");
            NewRelic.removeAttribute("org_name");
        }
    }


    /**
     * Each run records usage time only while an activity is started, then schedules itself again
     * 5000 ms later. The timer keeps ticking in the background but only adds time in the
     * foreground.
     */
    public Runnable appTimeRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                if (isAppInForeground) {
                    PresentationUtility.updateAppUsageTime(getApplicationContext());
                }
                if (appTimeHandler != null) {
                    appTimeHandler.postDelayed(this, 5000);
                }

            } catch (Exception exp) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in appTimeRunnable : %s ", exp.getMessage());
                }
            }
        }
    };

    private void updateAppTime() {

        try {
            // The null check makes this a one-time setup. The first tick comes after 300000 ms,
            // and the runnable then reschedules itself at the shorter interval.
            if (appTimeHandler == null) {
                appTimeHandler = new Handler();
                appTimeHandler.postDelayed(appTimeRunnable, 300000); // 5 minutes
            }
        } catch (Exception exp) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateAppTime : %s ", exp.getMessage());
            }
        }
    }


    /**
     * The event bus delivers onEventMainThread methods on the main thread, which Toast requires.
     */
    public void onEventMainThread(final RequestDeniedEvent requestDeniedEvent) {
        if (requestDeniedEvent != null && requestDeniedEvent.message != null) {
            Toast.makeText(this, requestDeniedEvent.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on a device this registration
        // usually lasts as long as the process.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    public void onEventMainThread(final UpdateXRPTokenEvent event) {
        try {
            // Only events whose amount equals 412 are handled. Others are ignored.
            if (event != null && event.amount == 412) {
                mSessionManagerService.fetchAll(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        try {
                            // The stored user gets the event's token and is then handed to the
                            // session service. A null user throws here and only logs the
                            // exception.
                            user.xrpToken = event.token;
                            mSessionManagerService.clearUser(user);
                        } catch (Exception e) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Exception caught while onEventMainThread onSuccess ==>> " + e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while onEventMainThread ==>> " + e.getMessage());
            }
        }
    }

    public void onEventMainThread(final SessionExpiredEvent event) {
        try {

            // For logout types 3, 4 and 5, a spinner is shown now. clearUserSession hides it again
            // for the same types.
            if (event != null && (event.logoutType == 3 ||
                    event.logoutType == 4 ||
                    event.logoutType == 5)) {

                HandleSpinnerOnLogoutEvent handleSpinnerOnLogout = new HandleSpinnerOnLogoutEvent();
                handleSpinnerOnLogout.showSpinner = true;
                EventBus.getDefault().post(handleSpinnerOnLogout);
            }
            // An event that carries a user with a positive uid logs that user out without removing
            // their history. Tracking then uses the stored user's host. Otherwise the stored user
            // is loaded and logged out with full history removal.
            if (event != null && event.user != null && event.user.uid > 0) {
                performLogoutAndRemoveCache(event.user, event, false);
                mSessionManagerService.fetchAll(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        CleverTapUtil.Companion.trackLogoutUser(event.user, getApplication(), user.organizationHostName, false);
                        AmplitudeUtil.Companion.logoutUser();
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            } else {
                mSessionManagerService.fetchAll(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        performLogoutAndRemoveCache(user, event, true);
                        CleverTapUtil.Companion.trackLogoutUser(user, getApplication(), user.organizationHostName, true);
                        AmplitudeUtil.Companion.logoutUser();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }


        } catch (Exception ex) {
            Timber.e("Exception Caught ==>> " + ex.getMessage());
        }
    }

    public void onEventMainThread(final MediaControllerEvent mediaControllerEvent) {
        if (mediaControllerEvent != null && mediaControllerEvent.action == MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_ADD_PENDING_INTENT) {
            // The notification tap opens the home screen through request code 1.
            // FLAG_UPDATE_CURRENT replaces the extras of any pending intent that already has the
            // same request code.
            mediaControllerEvent.controller.setContentIntent(PendingIntent.getActivity(this, 1,
                    HomeV2Activity.createIntent(this), PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));
        } else if (mediaControllerEvent != null && mediaControllerEvent.action == MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_CLOSE_NOTIFICATION) {
            // Clearing this static reference lets later code see the player as gone once its
            // notification is closed.
            AudioPlayerService.instance = null;
        }
    }

    // Sends the org domain and app signature for analysis; a signature mismatch stops the app.
    private void sendAnalyseData() {
        // The check happens before the call, so no work is queued without a connection.
        // Certificate lookup failures are logged and skip the request.
        if (mAnalyseUseCase != null && EdDomainUtility.isNetworkAvailable(this)) {
            try {
                mAnalyseUseCase.execute(new AnalyseSubscriber(), PresentationUtility.getOrgDomainUrl(this),
                        PresentationUtility.getSigningCertificateSha256(this), !PresentationUtility.isAlwaysTrue());
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in : %s", e.getMessage());
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            // The theme is applied only on the first creation. Activities recreated with saved
            // state keep the mode already in force.
            if (savedInstanceState == null) {
                // Setting the dark theme in the application
                applyThemeMode();
            }
            currentActivity = activity;
            // The device-wide screenshot and recording block (a feature flag) covers every screen.
            PresentationUtility.applyScreenshotSecurity(activity);

            // CleverTap starts here
            CleverTapAPI.setAppForeground(true);
            try {
                // The activity's launch extras and data are passed to CleverTap so push clicks and
                // deep links are attributed. Each call has its own catch, so a failure in one does
                // not skip the other.
                if (CleverTapUtil.Companion.getCleverTapApi() != null) CleverTapUtil.Companion.getCleverTapApi().pushNotificationClickedEvent(activity.getIntent().getExtras());
            } catch (Throwable t) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in Application onActivityCreated : " + t.getMessage());
                }
            }
            try {
                Uri intentUri = activity.getIntent().getData();
                if (CleverTapUtil.Companion.getCleverTapApi() != null && intentUri != null) CleverTapUtil.Companion.getCleverTapApi().pushDeepLink(intentUri);
            } catch (Throwable t) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in Application onActivityCreated : " + t.getMessage());
                }
            }
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in Application onActivityCreated : " + e.getMessage());
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activity destruction follows its stop, so a zero count means the app has no visible
        // activity. The event fires for every activity destroyed while the count is zero.
        if (startedActivityCount == 0) {
            if (EdDataConstant.enableFlag) {
                Timber.d("onActivityDestroyedOnApp");
            }
            CleverTapUtil.Companion.trackAppLaunchViewed("App Stopped");
        }
    }

    private void clearUserSession(User user, SessionExpiredEvent event, boolean removeUserHistory) {
        // History removal wipes per-user preferences, downloads, messaging, push registration and
        // security flags. Without history removal, only the logout, navigation and event steps
        // below run.
        if (removeUserHistory) {
            PresentationUtility.clearUserPreferences(getApplicationContext(), user != null ? user.id : 0);
            mDownloadManagerService.cancelAllDownloads(application);
            PubNubMessagingService.getInstance(application).disconnect();
            PushyPushNotificationImpl.unregisterPushy(getApplicationContext(), user != null ? user.organizationId : 0);
            preferenceUtil.putBoolean("screenshotAndVideoRecordingSecurity", false);
            preferenceUtil.putBoolean("biometricsAuthenticationEnable", false);
            preferenceUtil.putBoolean("prescreen.enabled", false);
            PresentationUtility.clearSessionData(application);
            preferenceUtil.putString("set.language", null);
            preferenceUtil.putString("access.google.calendar", null);
            preferenceUtil.putString("accountName", null);
            preferenceUtil.putString("hp.channel.id", null);


            // keep the organization data across the preference reset
            String hostName = getHostName();
            // All three values must be read before Utils.clearPreferences and written back after
            // it. Reversing the order would save the cleared values.
            String domain_name = getDomainName();
            String api_end_point = getApiEndPoint();
            Utils.clearPreferences(application);
            setHostName(hostName);
            setDomainName(domain_name);
            setApiEndPoint(api_end_point);
        }

        IntercomUtil.logoutUser(user);

        // The uid and organization pair is recorded only for users without related organizations.
        // validateUserSession later checks that same pair.
        if (user != null && (user.relatedOrgs == null || user.relatedOrgs.size() == 0)) {
            mSessionManagerService.setIdPair(user.uid, user.organizationId);
        }

        // 2: user suspended
        if (event != null && event.logoutType == 2) {
            Toast.makeText(application,
                    application.getResources().getString(R.string.user_suspended_default_message), Toast.LENGTH_LONG).show();
        }
        // 1: session expired
        if (event != null && event.logoutType == 1) {
            preferenceUtil.putBoolean("show_session_expired_dialog", true);

            PresentationUtility.navigateToLogin(getApplicationContext(), user != null ? user.organizationHostName : null);
        } else if (event != null && event.logoutType == 2) {
            preferenceUtil.putBoolean("show_user_suspended_dialog", true);

            PresentationUtility.navigateToLogin(getApplicationContext(), user != null ? user.organizationHostName : null);
        }

        if (removeUserHistory) {
            // Delete the user's offline files
            try {
                // A null user falls back to uid 0 for the directory. A failed deletion is logged
                // and the logout continues.
                java.io.File userFolder = OfflineAccessHelper.Companion.getUserBaseDirectory(getApplicationContext(), user != null ? user.uid : 0);
                OfflineAccessHelper.deleteDirectory(userFolder);
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error occurred in clearUserHistory==>> %s", ex.getMessage());
                }
            }
        }
        // Clear pending notifications
        if (removeUserHistory) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        if (event != null && (event.logoutType == 3 ||
                event.logoutType == 4 ||
                event.logoutType == 5)) {
            HandleSpinnerOnLogoutEvent handleSpinnerOnLogout = new HandleSpinnerOnLogoutEvent();
            handleSpinnerOnLogout.hideSpinner = true;
            EventBus.getDefault().post(handleSpinnerOnLogout);
        }

        if (user != null) {
            BrowserPreferenceUtility.clearBrowserPreference(getApplicationContext(), user.organizationId);
        }
        // When the app is visible and history was removed, the user is sent to the reception
        // screen. In every other case, listeners are told to refresh organizations instead.
        if (isAppInForeground && removeUserHistory) {
            BaseNavigator.navigateToReceptionMain(application, true);
        } else {
            UpdateOrganizationEvent updateOrganizationEvent = new UpdateOrganizationEvent();
            updateOrganizationEvent.refreshOrganizations = true;
            EventBus.getDefault().post(updateOrganizationEvent);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            currentActivity = activity;
            // Pause CleverTap here
            if (CleverTapUtil.Companion.getCleverTapApi() != null) {
                CleverTapUtil.Companion.getCleverTapApi();
                CleverTapAPI.onActivityPaused();
            }
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in Application onActivityPaused : " + e.getMessage());
            }
        }
    }

    /**
     * @return the currentActivity.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        try {
            currentActivity = activity;
            // Resume CleverTap here
            if (CleverTapUtil.Companion.getCleverTapApi() != null) {
                CleverTapUtil.Companion.getCleverTapApi();
                CleverTapAPI.onActivityResumed(activity);
            }
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in Application onActivityResumed : " + e.getMessage());
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Example: A starts, so the count goes from 0 to 1 and the foreground flag is set. B
        // starts and the count is 2. A stops and it is 1. B stops and it is 0, so the flag clears.
        if (startedActivityCount == 0) {
            isAppInForeground = true;
        }
        startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Only the transition to zero changes state. Stopping one of several started activities
        // leaves the flags as they are.
        if (startedActivityCount == 0) {
            isAppInForeground = false;
            if (!isBackgroundAllowed) {
                isAppBackgrounded = true;
            }
        }
    }

    private String getCurrentProcessName() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            // The list is searched for an entry whose pid matches this process. If none matches,
            // or a SecurityException is thrown, the method returns null.
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo process = iterator.next();
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (SecurityException e) {
            // process name not available
        }
        return null;
    }

    /**
     * @return the application.
     */
    public static Application getAppInstance() {
        return application;
    }

    /**
     * @return the appComponent.
     */
    public static ApplicationComponent getApplicationComponent() {
        return appComponent;
    }

    public final class AnalyseSubscriber extends SingleSubscriber<RequiredHomeKeyResult> {

        private AnalyseSubscriber() {
        }

        @Override
        public void onSuccess(RequiredHomeKeyResult snackBarItems) {

        }

        @Override
        public void onError(Throwable error) {
            // Only the mismatch message is acted on. Other errors are ignored, and onSuccess
            // discards its result.
            if (error != null && EdDomainConstant.SIGNATURE_MISMATCH_ERROR.equals(error.getMessage())) {
                String signature = null;
                try {
                    // The signature is computed again for the report. If the lookup fails, null is
                    // sent.
                    signature = PresentationUtility.getSigningCertificateSha256(GalvaTroApplication.this);
                } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                CleverTapUtil.trackSignatureMissMatched(signature);
                NewRelic.recordHandledException( new SignatureMissMatchedException(signature) );
                Toast.makeText(getApplication(), EdDomainConstant.SIGNATURE_MISMATCH_MESSAGE, Toast.LENGTH_SHORT).show();
                // The two-second delay gives the toast time to appear before the process is
                // killed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 2000);
            }
        }
    }

    /**
     * get the Rest APIEndPoint
     */

    public static String getApiEndPoint() {
        // Each getter returns an empty string when its key has never been saved.
        return preferenceUtil.getString("api_end_point", "");
    }


    //get the domainName

    public static String getDomainName() {
        return preferenceUtil.getString("domain_name", "");
    }

    /**
     * get the HostName
     */

    public static String getHostName() {
        return preferenceUtil.getString("host_name", "");
    }

    public static Application getApplication() {
        return application;
    }

    private void validateUserSession(final User user, final SessionExpiredEvent event) {
        // A null user is checked under uid 0 and organization 0. Removal then goes ahead if the
        // pair is valid or the check fails, and stops only when the check reports false.
        int currentUserId = user != null ? user.uid : 0;
        int orgId = user != null ? user.organizationId : 0;
        mSessionManagerService.fetchByPairOfIds(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isValidSession) {
                if (isValidSession) {
                    proceedToClearUserHistory(user, event, true);
                }
            }

            @Override
            public void onError(Throwable error) {
                proceedToClearUserHistory(user, event, true);
            }
        }, currentUserId, orgId);
    }


    private void refreshUserSession(final User user, final SessionExpiredEvent event) {
        // The service checks the full user object. A true result or an error goes on to history
        // removal, and false stops the logout there.
        mSessionManagerService.fetchUserDetails(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isValidSession) {
                if (isValidSession) {
                    proceedToClearUserHistory(user, event, true);
                }
            }

            @Override
            public void onError(Throwable error) {
                proceedToClearUserHistory(user, event, true);
            }
        }, user);
    }

    /**
     * Marks that the app crashed (an uncaught exception occurred) and stores
     * the endpoint held in EdDataConstant.lastCalledEndpoint at that moment.
     */
    private void markApplicationCrashed() {
        preferenceUtil.putBoolean("application_crashed", true);
        preferenceUtil.putString("application_crashed_on_endpoint", EdDataConstant.lastCalledEndpoint);
    }

    private static void initCleverTap() {
        // CleverTap is set up only in release builds. For the GalvaTro product it uses the saved
        // host name, which is empty until organization data has been stored.
        if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) {
            if (PresentationUtility.isGalvaTroProduct()) {
                String hostName = preferenceUtil.getString("host_name", "");
                CleverTapUtil.Companion.initializeCleverTapForHost(application, hostName);
            } else {
                CleverTapUtil.Companion.initializeCleverTapDefault(application);
            }
        }
    }

    /** Load the theme mode according to the theme mode choose in settings */
    public static void applyThemeMode(){

        try {
            // Under the "www" constant the light theme is always used. Otherwise a saved "dark" or
            // "light" is applied, and an empty or any other saved value, for example "sepia",
            // falls back to "default".
            if (!PresentationUtility.equalsPConstant("www")) {
                String theme = SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, "");

                if (PresentationUtility.hasText(theme)) {
                    if ("dark".equals(theme)) {
                        ThemeHelper.applyTheme("dark", false);
                    } else if ("light".equals(theme)) {
                        ThemeHelper.applyTheme("light", false);
                    } else {
                        ThemeHelper.applyTheme("default", false);
                    }
                } else {
                    ThemeHelper.applyTheme("default", false);
                }
            } else {
                ThemeHelper.applyTheme("light", false);
            }

        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setting the dark theme mode %s", ex.getMessage());
            }
        }

    }


    /** WorkManager initialises itself on first use with this configuration (the injected workers reach it early). */
    @androidx.annotation.NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
