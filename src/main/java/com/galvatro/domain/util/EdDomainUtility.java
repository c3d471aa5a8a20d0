package com.galvatro.domain.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.OfflineException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Helpers of the domain layer: network state, the services properties of the selected
 * environment (read from assets), classification of errors, and the app's version.
 */
public class EdDomainUtility {

    private EdDomainUtility() {
    }

    /**
     * True when the device has a connected network. A null context counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The properties file (in assets) of the environment chosen on the secret screen:
     * EdDomainConstant.selectedEnvironment 0 is development, 1 production, anything else the
     * default services file.
     */
    public static String getPropertiesFileName(Context context) {
        switch (EdDomainConstant.selectedEnvironment) {
            case 0:
                return EdDomainConstant.developmentServicesFile;
            case 1:
                return EdDomainConstant.productionServicesFile;
            default:
                return EdDomainConstant.servicesPropertiesFile;
        }
    }

    /**
     * Reads a properties file from assets. A missing or unreadable file gives empty properties.
     */
    public static Properties loadProperties(Context context, String fileName) {
        Properties properties = new Properties();
        if (context == null || fileName == null) {
            return properties;
        }
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            // Empty properties: every key reads as null.
        }
        return properties;
    }

    /**
     * Opens a file of the assets. The caller closes the stream.
     */
    public static InputStream openFileStream(Context context, String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    /**
     * True when the request was not sent because the device is offline.
     */
    public static boolean isOfflineException(Exception exception) {
        return exception instanceof OfflineException;
    }

    /**
     * True when the error means there is nothing to show (no data on the server or in the cache).
     */
    public static boolean isNoDataException(Exception exception) {
        return exception instanceof NotFoundException;
    }

    /**
     * The app's version code, or the platform's SDK level when the package can't be read (for
     * example with a null context).
     */
    public static int getAppVersionCode(Context context) {
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // Falls through to the platform level.
            }
        }
        return Build.VERSION.SDK_INT;
    }

    /**
     * The app's version name, or an empty string when the package can't be read.
     */
    public static String getApplicationVersionName(Context context) {
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionName != null ? packageInfo.versionName : "";
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // Falls through.
            }
        }
        return "";
    }

    /**
     * The rest of the platform query after request_platform: the device's Android version, led by
     * "&".
     */
    public static String getQueryString() {
        return "&platform_version=" + Build.VERSION.RELEASE;
    }

    /**
     * True when the properties of the selected environment name the organisation domain
     * ("org.domainname") that sign-in requests are built on.
     */
    public static boolean isValidDomain(Context context) {
        Object domainName = loadProperties(context, getPropertiesFileName(context)).get("org.domainname");
        return domainName != null && !domainName.toString().trim().isEmpty();
    }

    /**
     * Sign-up through join links, as the selected environment's properties set it: on unless
     * "signup.enabled" is "false".
     */
    public static boolean isSignUpEnabled(Context context) {
        Object signUpEnabled = loadProperties(context, getPropertiesFileName(context)).get("signup.enabled");
        return signUpEnabled == null || !"false".equalsIgnoreCase(signUpEnabled.toString().trim());
    }
}
