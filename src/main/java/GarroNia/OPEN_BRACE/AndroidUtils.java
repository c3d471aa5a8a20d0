/*
 * Static helpers the SDK calls for file size in megabytes, the storage permission check and
 * request, local broadcasts, showing and hiding the soft keyboard, and foreground and network
 * checks. They keep no state, and each call takes the Context or Activity it needs. getFileSizeMb
 * and the keyboard helpers catch their own exceptions and log them only when CommonUtil.debugMode
 * is set. The two hide methods catch only NullPointerException.
 */
package GarroNia.OPEN_BRACE;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.List;

import org.talroro.sdk.util.CommonUtil;

import timber.log.Timber;

public class AndroidUtils {

    /**
     * Passed to requestPermissions, so the activity's permission result callback receives this
     * code for the storage request.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 2;

    public static float getFileSizeMb(String path) {
        float size = 0f;
        try {
            // File.length gives 0 for a path that does not exist, so a missing file yields 0
            // rather than an exception.
            long numberLengthFile = new File(path).length();
            // Long division truncates to whole kilobytes before the float division. For example,
            // 1,572,864 bytes gives 1536 and then 1.5, 1,500 bytes gives 1 and then about 0.00098,
            // and anything under 1,024 bytes gives 0.
            size = Float.parseFloat(String.valueOf(numberLengthFile / 1024)) / 1024;
        } catch (Exception e) {
            if (CommonUtil.debugMode)
                Timber.e("Exception caught when try to getFileSize: " + e.getMessage());
        }
        return size;
    }


    public static boolean hasStoragePermission(Activity activity) {
        return (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }

    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void requestStoragePermission(Activity parentActivity, Context context) {
        // The answer arrives later in the activity's permission result callback with
        // STORAGE_PERMISSION_REQUEST_CODE; this call does not wait for it.
        ActivityCompat.requestPermissions(parentActivity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_REQUEST_CODE);
    }

    public static void showSoftKeyboard(View view, Activity context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // toggleSoftInput toggles, so when the keyboard is already showing this call hides
                // it.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            if (CommonUtil.debugMode)
                Timber.d("NullPointerException when try to show soft keyboard: " + e);
        }
    }

    public static void attachHideKeyboardListeners(View view, FragmentActivity context) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Every view except an EditText gets a listener, containers included, and
            // setOnTouchListener replaces any listener the view already had.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboardFromView(v, context);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs after the keyboard is hidden.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses depth-first through every descendant, so one call on a root view covers the
            // whole layout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideKeyboardListeners(innerView, context);
            }
        }
    }

    public static void hideSoftKeyboard(FragmentActivity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            // Without a focused view there is no window token to use, so nothing is hidden.
            if (currentFocusedView != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        } catch (NullPointerException e) {
            if (CommonUtil.debugMode)
                Timber.d("NullPointerException when try to hide soft keyboard: " + e);
        }
    }

    public static void hideSoftKeyboardFromView(View view, FragmentActivity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (view != null) {
                // Uses the given view's window token, so the keyboard is hidden even when no view
                // has focus.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        } catch (NullPointerException e) {
            if (CommonUtil.debugMode)
                Timber.d("NullPointerException when try to hide soft keyboard: " + e);
        }
    }

    public static boolean isAppInForeground(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that counts as not being in the foreground.
        if (runningAppProcesses == null) {
            return false;
        }
        final String packageName = activity.getPackageName();
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            // A match needs both foreground importance and a process named exactly like the
            // package, so a secondary process with a suffixed name never matches.
            if (runningAppProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    runningAppProcess.processName.equals(packageName)) {

                if (CommonUtil.debugMode)
                    Log.e("app", packageName);
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing INTERNET permission returns false before the connectivity
        // service is queried.
        if (context == null
                || context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network gives null and so false; otherwise the result is whether that network
        // is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
