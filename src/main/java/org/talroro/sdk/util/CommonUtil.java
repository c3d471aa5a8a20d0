/*
 * Static helpers for the SDK's screens. They show toasts and dialogs, slide and fade views,
 * measure the screen, turn bitmaps into upload bodies, Base64 text or cache files, save a
 * downloaded response, and build a signed JWT. Each public dialog method builds an AlertDialog and
 * sets an OnShowListener that calls a private styler, because the dialog's buttons can only be
 * styled once it is shown. The only shared state is the two static flags: debugMode decides
 * whether failures are logged, and toastEnabled decides whether toasts appear. The file helpers
 * write to fixed names in the cache directory, so each call overwrites the previous file.
 */
package org.talroro.sdk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.player.sdk.R;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class CommonUtil {
    /**
     * Global switch read by every catch block here and by NonSwipeableViewPager; when false,
     * failures are swallowed silently and only the null result shows them.
     */
    public static boolean debugMode;
    /**
     * Defaults to true; setting it false mutes every showToast call process-wide, since the field
     * is static.
     */
    public static boolean toastEnabled = true;

    public static void showToast(Context context, String message, String fragment) {
        // Uses LENGTH_LONG; the message is shown only while toastEnabled is true.
        if (toastEnabled) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (debugMode)
            ((Activity) context).getLocalClassName();
    }

    /**
     * Null and zero length both count as empty; isBlank builds on this before trimming.
     */
    private static boolean isNullOrEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission passes if either the current IPC caller or this app itself
        // holds the permission.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void animateHide(final View view) {
        int ANIMATION_DURATION = 200;
        // The view is reset to visible, opaque and at rest first, so the slide always starts from
        // a known state even if an earlier show animation was still running.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.setTranslationY(0);
        // Slides the view down by its own height while fading out over 200 ms; if the view has not
        // been laid out, the height is 0 and it only fades.
        view.animate()
                .setDuration(ANIMATION_DURATION)
                .translationY(view.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Visibility becomes GONE only when the animation ends, so the view keeps
                        // its layout space during the slide.
                        view.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0.0f)
                .start();
    }

    public static Dialog createProgressDialog(Context context) {
        // Theme_Black gives a full-screen dialog; the caller must show and dismiss it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black);
        View view = LayoutInflater.from(context).inflate(R.layout.ipsdk_custom_progressbar, null);
        // requestWindowFeature has to run before setContentView, or the window rejects the feature
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white);
        dialog.setContentView(view);
        // Back and outside taps cannot close it, so the caller must dismiss it in code.
        dialog.setCancelable(false);
        return dialog;
    }

    public static boolean isBlank(CharSequence str) {
        // Returns true for null, for "" and for strings made only of spaces or control characters,
        // for example "  \n".
        return isNullOrEmpty(str) || trimmedLength(str) == 0;
    }

    public static void animateShow(final View view) {
        int ANIMATION_DURATION = 200;
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        // Starts one view-height below and transparent, the reverse of animateHide's end state, so
        // show and hide mirror each other.
        view.setTranslationY(view.getHeight());
        view.animate()
                .setDuration(ANIMATION_DURATION)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1.0f)
                .start();
    }

    /**
     * Treats every char at or below 0x20 as whitespace, not just the space. Example: "  ab \n" has
     * length 6; start moves to 2, end moves back to 4, so the result is 2.
     */
    private static int trimmedLength(@NonNull CharSequence str) {
        int start = 0;
        int end = str.length();

        while (start < end && str.charAt(start) <= 0x20) {
            start++;
        }

        while (end > start && str.charAt(end - 1) <= 0x20) {
            end--;
        }

        return end - start;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token comes from the view, so the view must be attached to a window; flag 0 hides
        // the keyboard whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String buildJwt(String orgId, String secretKey) {
        long currentTimeMillis = System.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        // jjwt's String overload of signWith treats the key as Base64, so encoding here makes the
        // raw bytes of secretKey the HMAC-SHA256 key; getBytes uses the platform default charset.
        String encodedSecret = Base64.encodeToString(secretKey.getBytes(), Base64.DEFAULT);
        // The payload carries only org_key and a fixed name, with no issued-at or expiry claim, so
        // the token does not expire on its own.
        Map<String, Object> claims = new HashMap<>();
        claims.put("org_key", orgId);
        claims.put("name", "InLinePlayerSDK");
        Map<String, Object> headers = new HashMap<>();
        headers.put("typ", "JWT");
        JwtBuilder builder = Jwts.builder()
                .setHeader(headers)
                .setClaims(claims)
                .signWith(SignatureAlgorithm.HS256, encodedSecret);
        Timber.d("===========");
        String token = builder.compact();
        Timber.d("===========");
        // Returns null only if compact produced an empty or null string; signing errors from jjwt
        // are not caught and reach the caller.
        if (token != null && !token.isEmpty()) {
            return token;
        }
        return null;
    }

    public static void showOverlayPermissionDialog(Context context, DialogInterface.OnCancelListener clickListener) {
        AlertDialog alert = new AlertDialog.Builder(context).create();
        alert.setTitle("");
        alert.setCancelable(false);
        alert.setMessage("The Player SDK needs to enable Overlay Permission.");
        // The listener is cast to DialogInterface.OnClickListener, so the object passed in must
        // implement both interfaces, or this line throws ClassCastException.
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) clickListener);
        alert.show();
    }

    public static int getScreenWidth(@NonNull Activity activity) {
        int width;
        // On API 30 and later the size comes from WindowMetrics; older releases use the deprecated
        // Display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // In landscape on a device whose smallest width is under 600dp, the left and right
            // system-bar insets are removed. Example: bounds 2400 wide with a right inset of 144
            // gives 2256; on other devices and in portrait the full bounds width is returned.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && activity.getResources().getConfiguration().smallestScreenWidthDp < 600) {

                int insetsWidth = insets.right + insets.left;
                width = bounds.width() - insetsWidth;
            } else {
                width = bounds.width();
            }
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }
        return width;
    }

    public static void showAlertDialog(Context context, String message) {
        // Uses the platform AlertDialog with the SDK's dialog theme; the OK button only closes the
        // dialog.
        AlertDialog alert = new AlertDialog.Builder(context, R.style.IPSDKAlertDialogTheme).create();
        alert.setTitle("");
        alert.setCancelable(false);
        alert.setMessage(message);
        alert.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ipsdk_ok), (dialog, which) -> {
        });
        alert.setOnShowListener((d) -> styleAppCompatButtons(alert, context, d));
        // Context must be an Activity, or the cast throws; showing a dialog over a finishing
        // activity would fail, so it is skipped then.
        if (!(((Activity) context).isFinishing())) alert.show();

    }

    /**
     * Runs from onShow because getButton returns the buttons only once the dialog has been built
     * and shown; it turns off all-caps and colours the positive button with the primary colour.
     */
    private static void styleAppCompatButtons(AlertDialog alert, Context context, DialogInterface d) {
        alert.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);
        alert.getButton(Dialog.BUTTON_NEGATIVE).setAllCaps(false);

        alert.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_colorPrimary));

    }

    /**
     * Sets the same state animateHide ends in and animateShow starts from, but at once and without
     * animation.
     */
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
        view.setTranslationY(view.getHeight());
        view.setAlpha(0.0f);
    }

    public static void showPositiveDialog(Context context, String message, String positiveText, DialogInterface.OnClickListener positive, boolean cancelable) {
        // A null context is ignored quietly; a non-null one must be an Activity, because of the
        // cast below.
        if (context == null) return;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.IPSDKAlertDialogTheme);
        if (message != null) builder.setMessage(message);
        // The click goes through invokeClick, so a null listener is allowed; the dialog still
        // closes on the click.
        builder.setPositiveButton(positiveText, (d, which) -> invokeClick(positive, d, which));
        builder.setCancelable(cancelable);
        androidx.appcompat.app.AlertDialog alert = builder.create();
        // Styling waits for onShow, when the appcompat buttons exist; the styler also clears their
        // backgrounds.
        alert.setOnShowListener((dialog) -> styleCompatButtons(alert, context, dialog));
        if (!(((Activity) context).isFinishing())) {
            alert.show();
        }
    }

    /**
     * With both button texts present, the positive and negative buttons get the secondary colours;
     * with either text missing, only the positive button is coloured, with the primary colour.
     */
    private static void styleConfirmButtons(AlertDialog alert, String negativeText, String positiveText, Context context, DialogInterface dialog) {
        alert.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);
        alert.getButton(Dialog.BUTTON_NEGATIVE).setAllCaps(false);

        if (negativeText != null && !negativeText.isEmpty() && positiveText != null && !positiveText.isEmpty()) {
            alert.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_secondary_color));
            alert.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_secondary_text_color));
        } else {
            alert.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_colorPrimary));
        }
    }

    public static RequestBody bitmapToRequestBody(Bitmap bitmap) {
        RequestBody requestBody = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // Any failure, including a null bitmap, leaves requestBody null; the caller must check
            // for null.
            requestBody = RequestBody.create(okhttp3.MediaType.parse("image/png"), bytes.toByteArray());
        } catch (Exception e) {
            if (debugMode) Timber.e("RequestBody generation failed ==>> %s", e.getMessage());
        }
        return requestBody;
    }

    private static void invokeClick(DialogInterface.OnClickListener positive, DialogInterface d, int which) {
        if (positive != null) positive.onClick(d, which);
    }

    /**
     * Same as styleAppCompatButtons, but for the appcompat dialog, and it also removes both button
     * backgrounds.
     */
    private static void styleCompatButtons(androidx.appcompat.app.AlertDialog alert, Context context, DialogInterface dialog) {
        alert.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);
        alert.getButton(Dialog.BUTTON_NEGATIVE).setAllCaps(false);
        alert.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_colorPrimary));
        alert.getButton(Dialog.BUTTON_NEGATIVE).setBackground(null);
        alert.getButton(Dialog.BUTTON_POSITIVE).setBackground(null);
    }

    public static RequestBody fileToRequestBody(Context context, String capturedIdPath) {
        RequestBody requestBody = null;
        try {
            // Decodes the whole file into memory from a file Uri, then re-encodes it as PNG
            // through bitmapToRequestBody; a missing or unreadable path gives null.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(capturedIdPath)));
            requestBody = bitmapToRequestBody(bitmap);
        } catch (Exception e) {
            if (debugMode) Timber.e("RequestBody generation failed ==>> %s", e.getMessage());
        }
        return requestBody;
    }

    public static String toHexColor(int hintColor) {
        // The mask drops the alpha byte and %06X pads to six upper-case digits. Example:
        // 0x80FF5722 gives "#FF5722", and 0xFF000000 gives "#000000".
        return String.format("#%06X", (0xFFFFFF & hintColor));
    }

    public static Bitmap captureView(View v) {
        // Clearing focus and pressed state keeps focus and press highlights out of the snapshot.
        v.clearFocus();
        v.setPressed(false);
        // store the current configuration
        boolean willNotCacheDrawing = v.willNotCacheDrawing();
        // The current cache flag and background colour are saved first and put back at the end, so
        // the view's own caching settings are unchanged afterwards.
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background colour is stale for a transparent snapshot, so
        // it is dropped to force a rebuild.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // getDrawingCache returns null when the view cannot be drawn, for example at zero size;
        // the RuntimeException is created only to log a stack trace.
        if (cacheBitmap == null) {
            Log.e("Bitmap", "failed getViewBitmap(" + v + ")", new RuntimeException());
            return null;
        }
        // The cache bitmap is copied because destroyDrawingCache next would release the bitmap it
        // refers to.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // restore the original configuration
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCacheDrawing);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;

    }

    /**
     * Mirrors getScreenWidth. Landscape on a device under 600dp smallest width returns the full
     * bounds height; otherwise the bottom system-bar inset is removed, for example 2400 minus 132
     * gives 2268.
     */
    public static int getScreenHeight(@NonNull Activity activity) {
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && activity.getResources().getConfiguration().smallestScreenWidthDp < 600) {
                height = bounds.height();
            } else {
                int insetsHeight = insets.bottom;
                height = bounds.height() - insetsHeight;
            }
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
        }
        return height;
    }

    /**
     * Rotates the arrow to 135 degrees when expanding and back to 0 otherwise;
     * ViewPropertyAnimator starts on the next frame without a start() call. The method returns
     * expand so the caller can store the new state in one line.
     */
    public static boolean rotateArrow(View v, boolean expand) {
        float ANIMATION_DURATION = 200;
        v.animate()
                .setDuration((long) ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }

                })
                .rotation(expand ? 135f : 0.f);
        return expand;
    }

    /**
     * The same listener serves both buttons, so it must tell them apart by its which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE). The negative button is added only when negativeText is
     * non-empty.
     */
    public static void showConfirmDialog(Context context, String message, String positiveText, String negativeText, DialogInterface.OnClickListener pos) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.IPSDKAlertDialogTheme);
        alert.setMessage(message);
        alert.setPositiveButton(positiveText, pos);
        if (negativeText != null && !negativeText.isEmpty())
            alert.setNegativeButton(negativeText, pos);
        final AlertDialog dialog = alert.create();
        dialog.setOnShowListener((d) -> styleDialogButtonsWithBackground(dialog, negativeText, positiveText, context, d));
        // Unlike showAlertDialog, this shows without checking whether the activity is finishing.
        dialog.show();
    }

    /**
     * Same colour rule as styleConfirmButtons; it also clears both button backgrounds.
     */
    private static void styleDialogButtonsWithBackground(AlertDialog alert, String negativeText, String positiveText, Context context, DialogInterface dialog) {
        alert.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(false);
        alert.getButton(Dialog.BUTTON_NEGATIVE).setAllCaps(false);
        if (negativeText != null && !negativeText.isEmpty() && positiveText != null && !positiveText.isEmpty()) {
            alert.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_secondary_color));
            alert.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_secondary_text_color));
        } else {
            alert.getButton(Dialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.ilsdk_colorPrimary));
        }

        alert.getButton(Dialog.BUTTON_NEGATIVE).setBackground(null);
        alert.getButton(Dialog.BUTTON_POSITIVE).setBackground(null);
    }

    /**
     * Works like showConfirmDialog but adds a title, and its styler leaves the button backgrounds
     * as they are.
     */
    public static void showTitledConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener pos) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.IPSDKAlertDialogTheme);
        alert.setMessage(message);
        alert.setTitle(title);
        alert.setPositiveButton(positiveText, pos);
        if (negativeText != null && !negativeText.isEmpty())
            alert.setNegativeButton(negativeText, pos);
        final AlertDialog dialog = alert.create();
        dialog.setOnShowListener((d) -> styleConfirmButtons(dialog, negativeText, positiveText, context, d));
        dialog.show();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String base64 = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // Base64.DEFAULT breaks the output into lines of 76 characters; the result is null if
            // compression or encoding throws.
            base64 = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            if (debugMode) Timber.e("Base64FromBitmap generation failed ==>> %s", e.getMessage());
        }
        return base64;
    }

    /**
     * @param image image to be saved
     * @return the preserved image path, or null if writing the image fails
     */
    public static String saveBitmapToCache(Context context, Bitmap image) {
        // The result is null when compress returns false, when writing throws, or when closing the
        // stream fails.
        String savedImagePath = null;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getCacheDir();
        // The fixed name means each call overwrites the previous capture in the app's cache
        // directory.
        File imageFile = new File(directory, "capturedImage.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Use the compress method on the BitMap object to write image to the OutputStream
            if (image.compress(Bitmap.CompressFormat.JPEG, 100, fos)) savedImagePath = imageFile.getPath();
        } catch (Exception e) {
            if (debugMode) Timber.e("saveToInternalStorage failed ==>> %s", e.getMessage());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignore) {
                if (debugMode)
                    Timber.e("saveToInternalStorage failed ==>> %s", ignore.getMessage());
                // The file may be incomplete when close fails, so no path is returned.
                savedImagePath = null;
            }
        }
        return savedImagePath;
    }

    /**
     * Inserts a string before the extension of a filename with the string provided.
     * Example:
     * Filename: test.png
     * Insertion string: _copy
     * Return: test_copy.png
     *
     * @param str Filename
     * @param s   String to be inserted before the extension
     * @return The filename with the string inserted
     */
    public static String insertBeforeExtension(String str, String s) {
        // The last dot is used, so "a.b.png" with "_x" gives "a.b_x.png"; with no dot the text is
        // appended, so "readme" gives "readme_x". A dot in a directory name also counts when the
        // file name has none.
        int ind = str.lastIndexOf(".");

        if (ind == -1) {
            return str + s;
        }
        return str.substring(0, ind) + s + str.substring(ind);
    }

    public static int dpToPx(Context context, int dp) {
        // Density here is horizontal dots per inch divided by 160. Example: xdpi 320 gives 2.0, so
        // 10dp becomes 20px after rounding.
        float density = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float) dp * density);
    }

    public static String saveResponseToFile(Context context, ResponseBody body) {
        String savedFilePath;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getCacheDir();
        // Always the same file name in the cache directory, so a new download replaces the
        // previous video.
        File videoFile = new File(directory, "step_video.mp4");
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[4096];

            // contentLength is -1 when the size is unknown; it is only used in the progress log,
            // so the copy still runs to the end of the stream.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            is = body.byteStream();
            os = new FileOutputStream(videoFile);

            // Copies in 4096-byte chunks until read returns -1, so the whole body is never held in
            // memory at once.
            while (true) {
                int read = is.read(buffer);

                if (read == -1) {
                    break;
                }

                os.write(buffer, 0, read);

                fileSizeDownloaded += read;

                Timber.d("file download: " + fileSizeDownloaded + " of " + fileSize);
            }

            os.flush();

            savedFilePath = videoFile.getPath();
        } catch (IOException e) {
            if (debugMode) Timber.e("write file to storage failed %s", e.getMessage());
            savedFilePath = null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                if (debugMode) Timber.e("write file to storage failed %s", e.getMessage());
                // a stream that fails to close also yields no path
                savedFilePath = null;
            }
        }

        return savedFilePath;
    }

    /**
     * Returns the height of the actionbar
     *
     * @param context context
     * @return the action bar height provided by the operating system or 0 if it fails
     */
    public static int getActionBarHeight(Context context) {
        // tv.data is 0 on a fresh TypedValue, so no style resource is applied and actionBarSize is
        // resolved from the context's theme alone.
        TypedValue tv = new TypedValue();

        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;

        TypedArray a = context.obtainStyledAttributes(tv.data, textSizeAttr);

        // Falls back to 0 when the theme does not define the attribute.
        int actionBarHeight = a.getDimensionPixelSize(indexOfAttrTextSize, 0); // Actionbar height in pixels
        // TypedArray is a pooled resource and must be recycled after use.
        a.recycle();

        return actionBarHeight;
    }

    /**
     * Gets the height of the navigationbar
     *
     * @param activity Activity
     */
    public static int getNavigationBarHeight(Activity activity) {
        // getMetrics gives the height available to the app and getRealMetrics the full display
        // height; the difference is taken as the bar height. Example: 2400 real minus 2274 usable
        // gives 126.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int usableHeight = metrics.heightPixels;

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;

        // If the bar is on the side, for example in landscape, the heights match and 0 is
        // returned.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Sets the character counter color
     *
     * @param mContext         the activity context
     * @param stringVal        the string to be evaluated
     * @param characterCounter the character count textview
     * @param limit            the max limit of characters
     */
    public static void setCounterColor(Context mContext, String stringVal, AppCompatTextView characterCounter, int limit) {
        // The warning colour starts when the length reaches the limit, not only above it: with
        // limit 100, a string of 100 characters is already shown in the warning colour; null
        // counts as under the limit.
        if (stringVal != null && stringVal.length() >= limit) {
            characterCounter.setTextColor(ContextCompat.getColor(mContext, R.color.ilsdk_warning_progress_color));
        } else {
            characterCounter.setTextColor(ContextCompat.getColor(mContext, R.color.ilsdk_secondary_text_color));
        }
    }

}
