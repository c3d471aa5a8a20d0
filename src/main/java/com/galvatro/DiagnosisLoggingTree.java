/*
 * Routes Timber log calls into an HTML file in the app's private files directory, one coloured
 * paragraph per call, but only while the "system_logs" boolean preference is on. Static helpers
 * either plant this tree after removing every other tree, or hand Timber setup back to
 * GalvaTroApplication.initTimber. Each of them sets EdDomainConstant.featureEnabledByDefault and
 * EdDataConstant.enableFlag together. The constructor stores its context in a static field that
 * deleteLogFile, shareLogFile and log all read, so a tree must be constructed before any of them
 * runs. On Android 10 and later, shareLogFile exposes the file through a FileProvider, or asks for
 * read permission first.
 */
package com.galvatro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DiagnosisLoggingTree extends Timber.Tree {
    /**
     * Name of the file inside getFilesDir(). log appends to it, and deleteLogFile and shareLogFile
     * resolve the same path, so all three stay in step through this one field.
     */
    private static String logFileName = "galvatro_debugging_logs.html";
    /**
     * Shared by every instance and every static helper. Each new tree overwrites it, so the most
     * recently constructed context is the one used.
     */
    private static Context appContext;
    /**
     * The quoted 'at' is literal text and SSS adds milliseconds. log formats this pattern with
     * Locale.US, so day and month names stay English whatever the device locale.
     */
    public final static String dateFormatPattern = "E MMM dd yyyy 'at' hh:mm:ss:SSS aaa Z";

    /**
     * DiagnosisLoggingTree constructor
     *
     * @param context context used to write and share the log file
     */
    public DiagnosisLoggingTree(Context context) {
        // Writes the static field, so this also changes the context that the static helpers use,
        // not just this instance's.
        appContext = context;
    }

    /**
     * deleteLogFile to delete the SystemLogs file
     *
     * @return boolean
     */
    public static boolean deleteLogFile() {
        boolean delete = false;
        try {

            // If no tree has been constructed yet, appContext is null and this throws. The catch
            // then leaves delete false.
            File systemLogFile = new File(appContext.getFilesDir(), logFileName);
            // File.delete returns false when the file does not exist, so a missing log also
            // reports false.
            delete = systemLogFile.delete();
        } catch (Throwable oException) {
            // The failure is only logged while the flag set by enableLogging or plantLoggingTree
            // is on.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in deleteLogFile ==>> " + oException.getMessage());
            }

        }
        return delete;
    }

    /**
     * disableLogging to disable the logging feature
     */
    public static void disableLogging() {

        try {

            // Both flags are always switched as a pair; enableLogging, plantLoggingTree and
            // removeLoggingTree keep the same pairing.
            EdDomainConstant.featureEnabledByDefault = false;
            EdDataConstant.enableFlag = false;

        } catch (Throwable oException) {
        }
    }

    /**
     * enableLogging to enable the logging feature
     */
    public static void enableLogging() {

        try {

            EdDomainConstant.featureEnabledByDefault = true;
            EdDataConstant.enableFlag = true;
        } catch (Throwable oException) {
        }
    }

    /**
     * plantLoggingTree to set the logging tree
     */
    public static void plantLoggingTree(Context context) {

        try {

            // Removing every planted tree first makes this the only tree, so messages are not also
            // sent to trees planted earlier.
            Timber.uprootAll();
            // Constructing the tree also sets the static context that log and the file helpers
            // read.
            Timber.plant(new DiagnosisLoggingTree(context));

            // The flags are set only after planting succeeds; if planting throws, the catch
            // swallows it and the flags keep their old values.
            EdDomainConstant.featureEnabledByDefault = true;
            EdDataConstant.enableFlag = true;
        } catch (Throwable oException) {
        }
    }

    /**
     * this method remove the logging tree and reinitialises Timber
     */

    public static void removeLoggingTree() {
        try {

            // The flags are cleared before Timber is reinitialised; the choice of trees after that
            // is left to GalvaTroApplication.initTimber.
            EdDomainConstant.featureEnabledByDefault = false;
            EdDataConstant.enableFlag = false;
            GalvaTroApplication.initTimber();

        } catch (Throwable oException) {
        }
    }

    /**
     * shareLogFile method to share the system log file
     *
     * @param context    context used to start the chooser
     * @param activity   activity used to request the permission
     * @param signUpUser current user, may be null
     */
    private static void shareLogFile(Context context, Activity activity, User signUpUser) {

        try {

            // Below Android 10 the method does nothing: it neither shares nor requests permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // The permission check uses the static appContext, not the context argument.
                if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Without the permission, sharing stops here, so shareLogFile has to be called
                    // again once the user grants it.
                    requestStoragePermission(activity, signUpUser);
                } else {

                    // The authority is the package name plus ".provider" and has to match the
                    // app's FileProvider declaration. getUriForFile throws if the file lies
                    // outside the provider's configured paths; the catch below swallows that.
                    Uri uri = FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + ".provider", new File(appContext.getFilesDir(), logFileName));
                    if (uri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // Lets the receiving app read the content URI without holding any storage
                        // permission of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // FileProvider derives the MIME type from the file extension, here .html.
                        shareIntent.setDataAndType(uri, appContext.getContentResolver().getType(uri));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "title");

                        // The chooser is started through the context argument and lets the user
                        // pick the receiving app on every share.
                        context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                    }
                }
            }
        } catch (Exception oException) {
        }
    }

    /**
     * requestStoragePermission method to request the storage permission
     *
     * @param context    activity context
     * @param signUpUser current user, may be null
     */
    public static void requestStoragePermission(Context context, User signUpUser) {

        try {

            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // and the request is dropped by the catch. The request code is 2, and the last
            // argument is the user's organizationId, or 0 when no user is given.
            SystemUtil.requestPermissionWithRationale(context, (Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE, 2, context.getResources().getString(R.string.permission_denied_message), context.getResources().getString(R.string.external_storage_permission_denied), context.getResources().getString(R.string.grant), context.getResources().getString(R.string.cancel), signUpUser != null ? signUpUser.organizationId : 0);
        } catch (Exception oException) {
        }
    }

    /**
     * this method is use to write log to the file
     *
     * @param priority log priority
     * @param tag      log tag
     * @param message  log message
     * @param t        throwable, not written
     */
    @Override
    public void log(int priority, String tag, String message, Throwable t) {

        try {

            // The preference is read on every call, so toggling "system_logs" takes effect at once
            // without replanting. The default of false means nothing is written.
            Boolean logLevel = PresentationUtility.getBooleanPreference(appContext, "system_logs", false);
            if (logLevel) {

                // A new formatter is built per call because SimpleDateFormat is not thread-safe
                // and must not be shared between logging threads.
                SimpleDateFormat formatter = new SimpleDateFormat(dateFormatPattern, Locale.US);
                Date now = new Date();
                String timestamp = formatter.format(now);
                // MODE_APPEND creates the file when it is absent and otherwise writes at its end,
                // so the log grows until deleteLogFile removes it.
                FileOutputStream fos = appContext.openFileOutput(logFileName, Context.MODE_APPEND);
                // Default opening markup, used for INFO and for any priority not matched below.
                // Each branch only swaps the background colour.
                String level = "<p style=\"background:lightblue;\"><strong style=\"background:lightblue;\">&nbsp&nbsp";
                if (priority == Log.VERBOSE) {
                    level = "<p style=\"background:green;\"><strong style=\"background:green;\">&nbsp&nbsp";
                } else if (priority == Log.DEBUG) {
                    level = "<p style=\"background:yellow;\"><strong style=\"background:yellow;\">&nbsp&nbsp";
                } else if (priority == Log.INFO) {
                    // info keeps the default colour
                } else if (priority == Log.WARN) {
                    level = "<p style=\"background:orange;\"><strong style=\"background:orange;\">&nbsp&nbsp";
                } else if (priority == Log.ERROR) {
                    level = "<p style=\"background:red;\"><strong style=\"background:red;\">&nbsp&nbsp";
                } else if (priority == Log.ASSERT) {
                    level = "<p style=\"background:black;\"><strong style=\"background:black;\">&nbsp&nbsp";
                }

                // The class-level lock keeps each entry's writes together, so entries from
                // concurrent threads do not interleave byte runs in the file.
                if (fos != null) synchronized (DiagnosisLoggingTree.class) {
                    // getBytes encodes with the platform default charset.
                    fos.write(level.getBytes());
                    if (timestamp != null) {
                        fos.write(timestamp.getBytes());
                    }
                    // Closes the bold timestamp and opens a second bold run for the tag. The
                    // message then follows in plain text after " - ".
                    fos.write(" :&nbsp&nbsp</strong><strong>&nbsp&nbsp".getBytes());
                    if (tag != null) {
                        fos.write(tag.getBytes());
                    }
                    fos.write("</strong> - ".getBytes());
                    if (message != null) {
                        fos.write(message.getBytes());
                    }
                    // Every call opens and closes its own stream, so each entry reaches the file
                    // before the call returns.
                    fos.close();


                }
            }
        } catch (Exception oException) {
        }
    }
}
