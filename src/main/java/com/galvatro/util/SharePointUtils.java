/*
 * Checks whether a package is installed by asking the package manager for its info.
 * openSharePointLink uses that check to send a link either to the SharePoint app through an
 * explicit view intent, or to the in-app browser with the same request code.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.galvatro.navigator.BrowserNavigator;

/**
 * Installed-app checks, and SharePoint links opened in the SharePoint app when it is installed.
 */
public final class SharePointUtils {

    private static final String SHAREPOINT_PACKAGE = "com.microsoft.sharepoint";

    private SharePointUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package isn't installed, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The SharePoint app shows the link when installed; otherwise the in-app browser does.
     */
    public static void openSharePointLink(Context context, String url, String title, int requestCode) {
        if (context == null || url == null) {
            return;
        }
        if (isAppInstalled(context, SHAREPOINT_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(SHAREPOINT_PACKAGE);
            // From an Activity, the result comes back under requestCode.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Outside an Activity no result is returned, and NEW_TASK is needed to start the
                // intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            BrowserNavigator.Companion.openBrowser(context, url, title, true, requestCode);
        }
    }
}
