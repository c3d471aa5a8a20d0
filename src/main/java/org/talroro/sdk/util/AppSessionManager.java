/*
 * Keeps the SDK session in one private SharedPreferences file. The user JSON, the client id and
 * secret, and the saved login credentials are encrypted through StringCipher; flags, ids, names
 * and counts are stored as given. Every setter reuses the single editor opened in the constructor
 * and applies its change before returning, so later reads through preferences see the new value.
 * logout clears the session entries and keeps saved credentials only when remember-me is on and
 * both values are present.
 */
package org.talroro.sdk.util;

import GarroNia.OPEN_BRACE.FloatingOverlayManager;
import GarroNia.OPEN_BRACE.StringCipher;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.talroro.sdk.restapi.model.User;

/*
 * Key-Value api of shared preference
 *
 * Uses Gson to keep the logged-in user in shared preference, stored encrypted
 *
 */
@Instrumented
public class AppSessionManager {
    // Shared Preferences reference
    private SharedPreferences preferences;

    // Editor reference for Shared preferences
    private SharedPreferences.Editor editor;

    // Context
    private Context context;

    private static final String preferencesFileName = "PlayerSDKPreference";
    /**
     * Used for the user JSON, the client id and secret, and both credential values; the other keys
     * are stored as written.
     */
    public StringCipher cipher;

    // Shared pref mode
    private int preferenceMode = 0;

    //Keys
    private static final String userKey = "user";
    private static final String eventListKey = "event_list";
    private static final String appClientIdKey = "appClientId";
    private static final String isLoginKey = "isLogin";
    private static final String applicationIdKey = "application_id";
    private static final String appNameKey = "app_name";
    private static final String appClientIdSavedKey = "isAppClientIdSaved";
    private static final String appClientSecretKey = "appClientSecret";
    private static final String secretKeyName = "secret_key";
    private static final String orgKeyName = "org_key";
    private static final String accessibilityEnabledKey = "isAccessibilityEnable";
    private static final String stepCountKey = "step_count";
    private static final String currentScreenKey = "current_screen";
    private static final String rememberMeCheckedKey = "is_remember_me_checked";
    private static final String userMailIdKey = "user_mail_id";
    private static final String logInPasswordKey = "log_in_password";
    private static final String ssoLoginKey = "is_sso_login";

    // Constructor
    public AppSessionManager(Context context) {
        this.context = context;
        cipher = StringCipher.create("CIPHER_PASSWORD_PLACEHOLDER", "CIPHER_SALT_PLACEHOLDER", new byte[16]);
        // A preferenceMode of 0 is Context.MODE_PRIVATE, which keeps the file to this app.
        preferences = this.context.getSharedPreferences(preferencesFileName, preferenceMode);
        // One editor serves every setter; because each setter ends with apply and commit, no put
        // is left pending between calls.
        editor = preferences.edit();
    }

    /**
     * Serializes the whole User through the instrumentation wrapper around Gson and stores the
     * encrypted JSON under "user". A null user, as logout passes, becomes the JSON literal null
     * instead of removing the key.
     */
    public void saveUser(User user) {
        String userString = GsonInstrumentation.toJson(new Gson(), user);
        editor.putString(userKey, cipher.encrypt(userString));
        editor.apply();
        editor.commit();
    }

    public void setAppClientIdSaved(boolean appClientIdSaved) {
        editor.putBoolean(appClientIdSavedKey, appClientIdSaved);
        editor.apply();
        editor.commit();
    }

    /**
     * The login flag, application id, app name and user are cleared first, then the overlay's
     * saved state, and credentials last. Saved mail id and password survive only when remember-me
     * is checked and both read back as non-null; remember-me with a stored password but no mail id
     * takes the else branch and calls saveCredentials(null, null).
     */
    public void logout() {
        setLoggedIn(false);
        setApplicationId(null);
        setAppName(null);
        saveUser(null);
        FloatingOverlayManager.clearSavedState();
        boolean tempRememberMeChecked = isRememberMeChecked();
        String tempUserMailId = getUserMailId();
        String tempLogInPassword = getLogInPassword();
        if (tempRememberMeChecked && tempUserMailId != null && tempLogInPassword != null) {
            // We have already saved remember me checked status and saved credentials here. Nothing needs to do here
        } else {
            saveCredentials(null, null);
        }
    }

    /**
     * Parses the decrypted text back into a User. The result is null when that text is null, and
     * also when it is the JSON null that logout stores, because Gson maps that literal to null.
     */
    public User getUser() {
        String userString = cipher.decrypt(preferences.getString(userKey, null));
        final User user;
        if (userString != null) {
            user = GsonInstrumentation.fromJson(new Gson(), userString, User.class);
        } else {
            user = null;
        }
        return user;
    }

    /**
     * The if/else only passes the value through, so the result is whatever decrypt returns for the
     * stored ciphertext; getAppClientSecret, getUserMailId and getLogInPassword follow the same
     * pattern.
     */
    public String getAppClientId() {
        String client = cipher.decrypt(preferences.getString(appClientIdKey, null));
        final String appClientId;
        if (client != null) {
            appClientId = client;
        } else {
            appClientId = null;
        }
        return appClientId;
    }

    public String getAppClientSecret() {
        String secret = cipher.decrypt(preferences.getString(appClientSecretKey, null));
        final String appClientSecret;
        if (secret != null) {
            appClientSecret = secret;
        } else {
            appClientSecret = null;
        }
        return appClientSecret;
    }

    /**
     * Stored without the cipher by setApplicationId; returns null when never set or after logout.
     */
    public String getApplicationId() {
        return preferences.getString(applicationIdKey, null);
    }

    public boolean isAppClientIdSaved() {
        return preferences.getBoolean(appClientIdSavedKey, false);
    }

    /**
     * Returns false when the flag was never written or was removed by clearAll.
     */
    public boolean isLoggedIn() {
        return preferences.getBoolean(isLoginKey, false);
    }

    public void setAppClientId(String data) {
        editor.putString(appClientIdKey, cipher.encrypt(data));
        editor.apply();
        editor.commit();
    }

    public void setAppClientSecret(String data) {
        editor.putString(appClientSecretKey, cipher.encrypt(data));
        editor.apply();
        editor.commit();
    }

    public void setApplicationId(String data) {
        editor.putString(applicationIdKey, data);
        editor.apply();
        editor.commit();
    }

    public void setLoggedIn(boolean loggedIn) {
        editor.putBoolean(isLoginKey, loggedIn);
        editor.apply();
        editor.commit();
    }

    /**
     * Removes every key in the file, not just the session entries: saved credentials, remember-me,
     * accessibility and step count are lost too.
     */
    public void clearAll() {
        editor.clear();
        editor.apply();
        editor.commit();
    }

    /**
     * Both keys are stored as given, without the cipher, in a single apply and commit.
     */
    public void saveOrgKeys(String org_key, String secret_key) {
        editor.putString(orgKeyName, org_key);
        editor.putString(secretKeyName, secret_key);
        editor.apply();
        editor.commit();
    }

    public String getOrgKey() {
        return preferences.getString(orgKeyName, null);
    }

    public String getSecretKey() {
        return preferences.getString(secretKeyName, null);
    }

    public void setAppName(String appName) {
        editor.putString(appNameKey, appName);
        editor.apply();
        editor.commit();
    }

    public String getAppName() {
        return preferences.getString(appNameKey, null);
    }

    /**
     * Defaults to true, so accessibility counts as enabled until it is explicitly set to false.
     */
    public boolean isAccessibilityEnabled() {
        return preferences.getBoolean(accessibilityEnabledKey, true);
    }

    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        editor.putBoolean(accessibilityEnabledKey, isAccessibilityEnabled);
        editor.apply();
        editor.commit();
    }

    public void setStepCount(int stepCount) {
        editor.putInt(stepCountKey, stepCount);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 when no count has been saved.
     */
    public int getStepCount() {
        return preferences.getInt(stepCountKey, 0);
    }

    public void setCurrentScreen(String currentScreen) {
        editor.putString(currentScreenKey, currentScreen);
        editor.apply();
        editor.commit();
    }

    public String getCurrentScreen() {
        return preferences.getString(currentScreenKey, null);
    }

    /**
     * Both values go through the cipher and are written together in one apply and commit; logout
     * calls this with nulls unless remember-me keeps them.
     */
    public void saveCredentials(String userMailId, String logInPassword) {
        editor.putString(userMailIdKey, cipher.encrypt(userMailId));
        editor.putString(logInPasswordKey, cipher.encrypt(logInPassword));
        editor.apply();
        editor.commit();
    }

    public String getUserMailId() {
        String mailId = cipher.decrypt(preferences.getString(userMailIdKey, null));
        final String userMailId;
        if (mailId != null) {
            userMailId = mailId;
        } else {
            userMailId = null;
        }
        return userMailId;

    }

    public String getLogInPassword() {
        String password = cipher.decrypt(preferences.getString(logInPasswordKey, null));
        final String logInPassword;
        if (password != null) {
            logInPassword = password;
        } else {
            logInPassword = null;
        }
        return logInPassword;

    }

    public void setRememberMeChecked(boolean rememberMeChecked) {
        editor.putBoolean(rememberMeCheckedKey, rememberMeChecked);
        editor.apply();
        editor.commit();
    }

    /**
     * logout reads this to decide whether to keep saved credentials; it defaults to false.
     */
    public boolean isRememberMeChecked() {
        return preferences.getBoolean(rememberMeCheckedKey, false);
    }

    public void setSsoLogin(boolean isSsoLogin) {
        editor.putBoolean(ssoLoginKey, isSsoLogin);
        editor.apply();
        editor.commit();
    }

    public boolean isSsoLogin() {
        return preferences.getBoolean(ssoLoginKey, false);
    }

}
