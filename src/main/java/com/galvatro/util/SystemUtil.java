/*
 * Static Android helpers used from activities and fragments: runtime permission requests,
 * soft-keyboard control, document pickers, settings screens, network and service checks, and
 * simple screen measurements. The two permission-request methods share state through
 * PreferenceUtil, where each permission is marked as asked after every request attempt. On the
 * next call, that mark and shouldShowRequestPermissionRationale together decide between the system
 * prompt and a dialog that sends the user to the app's settings page. Request codes declared here
 * come back in the caller's permission or activity-result callback, and getPermissionResultMessage
 * turns the result for a known code into a user message. Several short public methods only forward
 * to another method under a different name.
 */
package com.galvatro.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraDialogListener;

import timber.log.Timber;

/**
 * Various Util functions related to the system events
 */

public class SystemUtil {

    /**
     * Request codes are handed to the permission and activity-result APIs and returned unchanged
     * in the matching callback, so each code must stay distinct from the others.
     * getPermissionResultMessage switches on the storage, camera, record-audio and read-storage
     * codes.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 2;
    /*
     * All permission request code
     * */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 5;
    public static final int READ_STORAGE_PERMISSION_REQUEST_CODE = 4;
    public static final int DIALOG_PERMISSION_REQUEST_CODE = 6;
    public static final int SETTINGS_REQUEST_CODE = 11;
    public static final int FRAGMENT_PERMISSION_REQUEST_CODE = 12;

    /**
     * Opens the system document picker for openable files. The result reaches the activity's
     * onActivityResult with request code 100, which the receiving code must check for.
     */
    public static void openAudioPicker(final AppCompatActivity appCompatActivity) {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
            // If no activity can handle the intent, startActivityForResult throws. The catch below
            // only logs, and only in debug mode, so the caller gets no result and no error.
            appCompatActivity.startActivityForResult(intent, 100);
        } catch (Exception exception) {
            if (EdDomainConstant.isDebugMode) {
                Timber.e("Exception :" + exception.getMessage());
            }

        }

    }

    /**
     * This is the image counterpart of openAudioPicker. It uses the same intent, filtered to image
     * types, and the result arrives with request code 200.
     */
    public static void openImagePicker(final AppCompatActivity appCompatActivity) {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
            appCompatActivity.startActivityForResult(intent, 200);
        } catch (Exception exception) {
            if (EdDomainConstant.isDebugMode) {
                Timber.e("Exception :" + exception.getMessage());
            }
        }


    }




    /**
     * Handles the positive button of the settings dialog shown by requestPermissionWithRationale.
     * It closes the dialog and then opens this app's details page in system settings.
     */
    private static void openAppSettingsFromRationale(Context context, Activity activity, int requestCode, DialogInterface dialog, int position) {
        try {
            dialog.cancel();
            Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The URI "package:<this app's package name>" makes the details screen open for this
            // app rather than a list of apps.
            myAppSettings.setData(Uri.fromParts("package", context.getPackageName(), null));
            // The original permission request code is reused here. The caller's onActivityResult
            // can then recheck the permission when the user comes back from settings.
            activity.startActivityForResult(myAppSettings, requestCode);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onClick Positive Button ==>> " + e
                        .getMessage());
            }
        }
    }

    /**
     * This is the same settings jump as openAppSettingsFromRationale, but used by the fragment
     * variant. It also calls dismiss after starting the settings screen.
     */
    private static void openAppSettingsForResultAndDismiss(Context context, Activity activity, int requestCode, DialogInterface dialog, int position) {
        try {
            dialog.cancel();
            Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            myAppSettings.setData(Uri.fromParts("package", context.getPackageName(), null));
            activity.startActivityForResult(myAppSettings, requestCode);
            dialog.dismiss();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onClick Positive Button ==>> " + e
                        .getMessage());
            }
        }
    }
    /**
     * Handles the negative button of the fragment variant's dialog. The activity is finished only
     * when finishActivity is true and an activity was given.
     */
    private static void onPermissionDialogNegative(Activity activity, boolean finishActivity, AgoraDialogListener listener, DialogInterface dialog, int position) {
        if (activity != null && finishActivity) {
            activity.finish();
        }
        if (listener != null) {
            // The listener is told about the tap through its onClickPositiveButton callback, even
            // though this runs for the negative button.
            listener.onClickPositiveButton(dialog);
        }
        dialog.dismiss();
    }
    /**
     * Nothing happens when context is null or the permission is already granted. Otherwise there
     * are three outcomes: the system prompt, a dialog leading to settings, or the system prompt on
     * a first request.
     */
    public static void requestPermissionWithRationale(Context context, Activity activity, String permission, int requestCode, String message, String body, String positiveButtonText, String negativeButtonText, int alertDialog) {
        if (context != null && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // Android reports a rationale as needed after an earlier denial that did not block
            // further prompts, so asking again through the system still works in that case.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after prompts have been blocked. The stored "asked" flag tells these two cases
                // apart. For example, a first call has flag false and goes to the system prompt,
                // while a later call with flag true shows the dialog instead.
                if (PreferenceUtil.getInstance(context).isPermissionAsked(permission)) {
                    DialogBuilderUtil.showAlertDialog
                            (context, message,
                                    body, positiveButtonText, negativeButtonText,
                                    (dialog, position) -> {
                                        openAppSettingsFromRationale(context,activity,requestCode,dialog,position);
                                    },
                                    (dialog, position) -> {
                                        dismissDialog(dialog, position);
                                    }, true,alertDialog);
                }else{
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode); }
            }
            PreferenceUtil.getInstance(context).setPermissionAsked(permission);
        }
    }
    private static void dismissDialog(DialogInterface dialog, int position) {
        dialog.dismiss();
    }
    /**
     * This follows the same decision path as requestPermissionWithRationale. The difference is
     * that it asks through the fragment, so the result arrives in the fragment's
     * onRequestPermissionsResult. Its dialog is not cancelable, so the user must choose one of the
     * two buttons.
     */
    public static void requestPermissionWithRationaleForFragment(Context context, Activity activity, Fragment fragment, String permission, int requestCode, String message,String body,String positiveButtonText,String negativeButtonText,int alertDialog,boolean finishActivity,AgoraDialogListener listener){
        if (context != null && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {fragment.requestPermissions(new String[]{permission}, requestCode);
            } else {
                if (PreferenceUtil.getInstance(context).isPermissionAsked(permission)) {DialogBuilderUtil.showAlertDialog(context, message, body, positiveButtonText, negativeButtonText, (dialog, position) -> {
                    openAppSettingsForResultAndDismiss(context,activity,requestCode,dialog,position);
                },(dialog, position) -> {
                    onPermissionDialogNegative(activity,finishActivity,listener,dialog,position);
                },false,alertDialog);
                }else{
                    fragment.requestPermissions(new String[]{permission}, requestCode);
                }
            }
            PreferenceUtil.getInstance(context).setPermissionAsked(permission);
        }
    }
     /*
     * request permission for read
     * external storage
     * @param activity : activity from where
     *                 request needs to launch
     * */
    public static void requestReadExternalStoragePermission(Activity activity){
        // The literal 4 equals READ_STORAGE_PERMISSION_REQUEST_CODE. Because of that,
        // getPermissionResultMessage maps the result of this request to the read-storage messages.
        ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},4);
    }
    /*
     * method to show soft keyboard
     * @param view : view for which focus
     *              should be requested
     * @param context : context of activity
     * */
    public static void showSoftKeyboard(Context context,View view){
        // Focus is requested even when context is null. The keyboard is shown only when an
        // InputMethodManager can be obtained.
        view.requestFocus();
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // SHOW_IMPLICIT marks this as a request the user did not explicitly make. The
                // SearchView variant passes 0 instead.
                inputMethodManager.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
    /*
     * method to show soft keyboard in SearchView
     * @param searchView : view for which focus
     *              should be requested
     * @param context : context of activity
     * */
    public static void showSearchViewSoftKeyboard(Context context, SearchView searchView) {
        searchView.requestFocus();
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(searchView,0);
            }
        }
    }
    /*
     * open system settings
     * @param context : context used to start the settings screen
     * */
    public static void openSystemSettings(Context context){
        if (context != null) {
            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application
                // context, start the settings screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }
    /*
     * Hide soft keyboard
     * in case inside a fragment
     * @param activity : activity from where
     *                 it is to be
     *               called
     * */
    public static void hideSoftKeyboard(FragmentActivity activity){
        // The keyboard is hidden through the window token of whatever view currently has focus.
        // Nothing happens when no view has focus.
        hideKeyboardFromFocus(activity);
    }




    public static boolean hasCameraPermission(Activity activity) {
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasRecordAudioPermission(Activity activity) {
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }



    /**
     * The result is a float and is not rounded. For example, 16 dp at a density of 2.0 gives 32.0
     * px.
     */
    public static float dpToPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only the first grant result is read, so the method is meant for single-permission requests.
     * An empty array, which Android delivers when a request is interrupted, gives the "required"
     * message. Any code not listed gives something_went_wrong.
     */
    public static String getPermissionResultMessage(Context context, int requestCode, int[] grantResults) {
        String message = context.getString(R.string.something_went_wrong);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                message = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        ? context.getString(R.string.camera_permission_granted)
                        : context.getString(R.string.camera_permission_required);
                break;
            case RECORD_AUDIO_PERMISSION_REQUEST_CODE:
                message = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        ? context.getString(R.string.record_audio_permission_granted)
                        : context.getString(R.string.record_audio_permission_required);
                break;
            case STORAGE_PERMISSION_REQUEST_CODE:
                message = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        ? context.getString(R.string.storage_permission_granted)
                        : context.getString(R.string.storage_permission_required);
                break;
            case READ_STORAGE_PERMISSION_REQUEST_CODE:
                message = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        ? context.getString(R.string.read_storage_permission_granted)
                        : context.getString(R.string.read_storage_permission_required);
                break;
        }
        return message;
    }

    public static int getScreenHeight(Activity activity) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The metrics come from the activity's default display. Any exception, for example
            // from a null activity, makes the method return 0.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getScreenHeight ==> %s ", exception.getMessage());
            return 0;
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // This looks up the platform dimension "status_bar_height". getIdentifier returns 0 when
        // it is absent, which leaves the result at 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void hideAutoCompleteTextViewKeyboard(Context context, AutoCompleteTextView autoCompleteTextView){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }

    public static void hideEditTextKeyboard(Context context, AppCompatEditText appCompatEditText) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(appCompatEditText.getWindowToken(), 0);
            }
        }
    }

    public static void hideSearchViewKeyboard(Context context, SearchView searchView) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        }
    }




    public static void hideRichEditorKeyboard(Context context, RichEditor richEditor) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(richEditor.getWindowToken(), 0); }
        }
    }

    /**
     * Walks the whole view tree recursively. Every view that is not an EditText gets a touch
     * listener that hides the keyboard, so a tap outside any text field closes it.
     */
    public static void setupHideKeyboardOnTouch(View view, final FragmentActivity activity) {
        try
        {
            if (!(view instanceof EditText)) {
                // setOnTouchListener replaces any touch listener the view already had.
                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        hideSoftKeyboard(activity);
                        // Returning false leaves the touch unconsumed, so clicks and scrolling on
                        // the view still work.
                        return false;
                    }
                });
            }
            // Children are visited even when the parent is skipped as an EditText, so nested views
            // are always covered.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerView = ((ViewGroup) view).getChildAt(i);
                    setupHideKeyboardOnTouch(innerView, activity);
                }
            } }catch (Exception e) {
            if(EdDataConstant.enableFlag)Timber.e("Exception caught in hideKeyBoardWhenEditTextNotFocused : %s ",e.getMessage());
        }catch (Error err){
            if(EdDataConstant.enableFlag)Timber.e("Error caught in hideKeyBoardWhenEditTextNotFocused : %s ",err.getMessage());
        }
    }
    public static void setSoftInputAlwaysHidden(Context context){
        // Only an Activity has a window to change. Any other context type is ignored without a
        // message.
        if(context instanceof Activity){
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /*
     * Method to hide keyboard in case when the edit text
     * has been focused
     * */
    private static void hideKeyboardFromFocus(FragmentActivity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            // Without a focused view there is no window token to hide from, so the method does
            // nothing in that case.
            if (inputManager != null && currentFocus != null) {
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.enableFlag)Timber.d("NullPointerException when try to hide soft keyboard: " + e);
        }
    }

    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            try {
                View v = activity.getWindow().getDecorView();
                // This replaces the decor view's system UI flags with fullscreen alone, which
                // clears any other flags that were set. Unlike most catches in this class, the
                // error log here is not gated by a flag.
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } catch (Exception e) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    public static boolean hasInternetConnection(Context context) {
        // The INTERNET permission is checked first. When it is missing, the result is false
        // without looking at the network.
        int perm = context.checkCallingOrSelfPermission("android.permission.INTERNET");

        boolean hasInternet = false;
        if (perm != PackageManager.PERMISSION_GRANTED) {
            hasInternet = false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, and that also gives false.
            if (netInfo != null && netInfo.isConnected()) {
                hasInternet = true;
            }
        }
        return hasInternet;
    }


    /**
     * permissions and grantResults are the parallel arrays from onRequestPermissionsResult. For
     * example, with {CAMERA, RECORD_AUDIO} and {GRANTED, DENIED}, asking about RECORD_AUDIO
     * matches at index 1 and returns false. A permission that is not in the array also returns
     * false.
     */
    public static boolean isPermissionGranted(String[] permissions, final int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i])) {
                 return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service instead of a truncated list.
        if ( manager != null && manager.getRunningServices(Integer.MAX_VALUE) != null ) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                // The match uses the fully qualified class name, so two services with the same
                // simple name in different packages are told apart.
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive reports whether any view is currently active in the input method. It does not
        // say whether the keyboard is visible on screen.
        return imm.isActive();
    }

    /** Whether an active network is connected (see hasInternetConnection); false without a context. */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && hasInternetConnection(context);
    }

    /**
     * This is an alias of isNetworkAvailable.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * This is another alias of isNetworkAvailable.
     */
    public static boolean isValidNetworkConnection(Context context) {
        return isNetworkAvailable(context);
    }

    /** Hides the soft keyboard shown for the given view. */
    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboard(View view, Activity activity) {
        // The cast selects the (Context, View) overload, so this method does not call itself.
        hideKeyboard((Context) activity, view);
    }

    /** Asks for a permission, explaining it first where asked before (see requestPermissionWithRationale). */
    public static void requestPermission(Context context, Activity activity, String permission, int requestCode, String message, String body, String positiveButtonText, String negativeButtonText, int orgId) {
        requestPermissionWithRationale(context, activity, permission, requestCode, message, body, positiveButtonText, negativeButtonText, orgId);
    }

    /** Taps outside a text field close the keyboard (see setupHideKeyboardOnTouch). */
    public static void setupUI(View view, FragmentActivity activity) {
        setupHideKeyboardOnTouch(view, activity);
    }

    /**
     * This is an alias of setupHideKeyboardOnTouch.
     */
    public static void setupKeyboardDismiss(View view, FragmentActivity activity) {
        setupHideKeyboardOnTouch(view, activity);
    }

    /**
     * This is an alias that forwards to the (View, Activity) form of hideKeyboard.
     */
    public static void hideKeyboardForView(View view, Activity activity) {
        hideKeyboard(view, activity);
    }
}
