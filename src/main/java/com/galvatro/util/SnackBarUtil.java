/*
 * Builds and shows Material snackbars, most of them by hiding the stock message text, inflating a
 * custom layout and inserting it as the first child of the snackbar's own layout with its padding
 * cleared. The content-bearing methods are an update-channel prompt with two buttons, a
 * subscription notice, three no-internet variants (plain coordinator, anchored and in any view), a
 * public-profile popup, a user-role popup, an HTML message and a text-with-action snackbar. The
 * no-internet variants read a feature flag to choose their subtitle and whether a tap opens
 * offline content or the system settings. The remaining public overloads only forward to these,
 * and no state is shared, so calls may come in any order.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.navigator.BaseNavigator;
import com.google.android.material.snackbar.Snackbar;

import timber.log.Timber;

/**
 * Stateless holder of static helpers; every snackbar is built fresh on each call and shown with
 * LENGTH_LONG unless the caller chooses otherwise.
 */
public class SnackBarUtil {

    /**
     * Tap target of the coordinator-layout no-internet snackbar; its view parameter only lets it
     * match the click-listener lambda shape.
     */
    private static void goToOfflineContent(Context context, View view) {
        BaseNavigator.Companion.navigateToOffline(context);
    }

    private static void openSettingsOnClick(Context context, View view) {
        SystemUtil.openSystemSettings(context);
    }

    /**
     * Same navigation as goToOfflineContent, used as the tap target of the in-view no-internet
     * variant.
     */
    private static void goToOfflineContentFromSheet(Context context, View view) {
        BaseNavigator.Companion.navigateToOffline(context);
    }

    private static void openSettingsFromSheet(Context context, View view) {
        SystemUtil.openSystemSettings(context);
    }

    /**
     * Does nothing when context or view is null; otherwise the title, each button and the icon
     * appear only when their text is non-null and non-empty (or the drawable is non-null), and are
     * GONE otherwise so the layout closes the gap.
     */
    public static void showUpdateChannelSnackbar(View view,
                                                 Context context,
                                                 String title,
                                                 String positiveButtonText,
                                                 String negativeButtonText,
                                                 Drawable backgroundDrawable,
                                                 View.OnClickListener positiveClickListener,
                                                 View.OnClickListener negativeClickListener) {
        if (context == null || view == null) {
            return;
        }

        // The empty message is never seen, because the custom view below supplies all visible
        // content.
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        // INVISIBLE hides the stock message while it still takes part in layout, unlike GONE.
        textView.setVisibility(View.INVISIBLE);

        // Inflating with a null parent drops the root's layout_ attributes; the snackbar layout
        // supplies params when the view is added.
        View snackView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.layout_update_channel_snackbar, null);

        // These casts require the layout to declare AppCompat widgets under these ids, or a
        // ClassCastException is thrown.
        ImageView ivIcon = (AppCompatImageView) snackView.findViewById(R.id.iv_snackbar_icon);
        TextView tvTitle = (AppCompatTextView) snackView.findViewById(R.id.tv_snackbar_title);
        TextView tvPositiveButton = (AppCompatTextView) snackView.findViewById(R.id.tv_positive_button);
        TextView tvNegativeButton = (AppCompatTextView) snackView.findViewById(R.id.tv_negative_button);

        if (title != null && !title.isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (positiveButtonText != null && !positiveButtonText.isEmpty()) {
            tvPositiveButton.setVisibility(View.VISIBLE);
            tvPositiveButton.setText(positiveButtonText);
        } else {
            tvPositiveButton.setVisibility(View.GONE);
        }

        if (negativeButtonText != null && !negativeButtonText.isEmpty()) {
            tvNegativeButton.setVisibility(View.VISIBLE);
            tvNegativeButton.setText(negativeButtonText);
        } else {
            tvNegativeButton.setVisibility(View.GONE);
        }

        // The wrapper calls the caller's listener first and only then dismisses; with a null
        // listener a tap does nothing and the snackbar stays until its LENGTH_LONG timeout.
        tvPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(v);
                    snackbar.dismiss();
                }
            }
        });

        tvNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(v);
                    snackbar.dismiss();
                }
            }
        });

        if (backgroundDrawable != null) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackground(backgroundDrawable);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        // Clearing the snackbar layout's padding leaves all spacing to the inflated layout.
        snackbarLayout.setPadding(0,
                0,
                0,
                0);

        // Index 0 places the custom view before the stock content that holds the hidden message.
        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }

    /**
     * Same build steps as the update-channel snackbar but without buttons, so it only ever
     * disappears on timeout or swipe; empty or null title and description are hidden the same way.
     */
    public static void showSubscriptionSnackbar(View view, Context context, String title, String description, Drawable backgroundDrawable) {
        if (context == null || view == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        View snackView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.layout_my_subscription_custom_snackbar, null);

        ImageView ivIcon = (AppCompatImageView) snackView.findViewById(R.id.iv_snackbar_icon);
        TextView tvTitle = (AppCompatTextView) snackView.findViewById(R.id.tv_snackbar_title);
        TextView tvDescription = (AppCompatTextView) snackView.findViewById(R.id.tv_snackbar_description);

        if (title != null && !title.isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (description != null && !description.isEmpty()) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        if (backgroundDrawable != null) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setBackground(backgroundDrawable);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        snackbarLayout.setPadding(0,
                0,
                0,
                0);

        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }

    //This is our wrapper function to show SnackBar for no internet state
    public static void showNoInternetSnackbar(CoordinatorLayout coordinatorLayout, Context context, int defaultValue) {
        // -1 is the "no anchor" value that the anchored variant checks.
        showNoInternetSnackbarAnchored(coordinatorLayout, context, defaultValue, -1);
    }

    /**
     * The coordinator variant: returns early on a null context or layout, otherwise fills the
     * shared no-internet layout and, for any anchorId other than -1, pins the snackbar to the top
     * of that anchor view.
     */
    public static void showNoInternetSnackbarAnchored(
            CoordinatorLayout coordinatorLayout,
            Context context,
            int defaultValue,
            int anchorId
    ) {
        if (context == null || coordinatorLayout == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        View snackView = LayoutInflater.from(coordinatorLayout.getContext())
                .inflate(R.layout.layout_no_internet, null);

        // SRC_IN keeps the icon's alpha shape and replaces every visible pixel's colour with
        // white.
        Drawable noWifiDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_no_wifi);

        noWifiDrawable.setColorFilter(new PorterDuffColorFilter(
                ContextCompat.getColor(context , R.color.white), PorterDuff.Mode.SRC_IN));
        ImageView imageViewNoWifi = snackView.findViewById(R.id.imageView_layoutNoInternet_noWifi);
        imageViewNoWifi.setImageDrawable(noWifiDrawable);

        Drawable nextNavigationDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_next_navigation);
        ImageView imageViewNext = snackView.findViewById(R.id.imageView_layoutNoInternet_next);
        imageViewNext.setImageDrawable(nextNavigationDrawable);

        String title = context.getString(R.string.you_are_offline);
        String subTitle = context.getString(R.string.offline_bottom_sheet_message);
        String offlineDisableMsg = context.getString(R.string.setting_snackbar_message);

        TextView textViewTitle = snackView.findViewById(R.id.textView_layoutNoInternet_title);
        TextView textViewSubTitle =snackView.findViewById(R.id.textView_layoutNoInternet_subTitle);

        ConstraintLayout constraintLayout = snackView.findViewById(R.id.constraintLayout_layoutNoInternet_parent);

        textViewTitle.setText(title);

        // A true flag means downloads are disabled: the subtitle then points to settings and a tap
        // opens the system settings. A false flag shows the offline message and, unless the
        // context already is OfflineActivity, a tap opens the offline screen; inside
        // OfflineActivity no tap listener is set.
        final boolean DISABLE_DOWNLOAD_CONTENT = PresentationUtility
                .isFeatureEnabled(context, "is_disable_download_content", defaultValue);

        if (!DISABLE_DOWNLOAD_CONTENT) {
            textViewSubTitle.setText(subTitle);

            if (!(context instanceof OfflineActivity)) {
                constraintLayout.setOnClickListener(view -> SnackBarUtil.goToOfflineContent(context, view));
            }

        } else {
            textViewSubTitle.setText(offlineDisableMsg);
            constraintLayout.setOnClickListener(view -> SnackBarUtil.openSettingsOnClick(context, view));
        }

        if (anchorId != -1) {
            // The cast holds because the snackbar was made on a CoordinatorLayout; the params
            // object is edited in place, so the snackbar view itself gains the anchor, top gravity
            // and zero margins before the same object is handed to the custom view.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
            params.setAnchorId(anchorId);

            params.anchorGravity = Gravity.TOP;
            params.gravity = Gravity.TOP;
            params.setMargins(0, 0, 0, 0);
            snackView.setLayoutParams(params);
        }

        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }

    /**
     * Shows the no-internet snackbar inside a specific view (instead of whole screen coordinatorLayout).
     */
    public static void showNoInternetSnackbarInView(View view, Context context, int defaultValue) {
        if (context == null || view == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        View snackView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.layout_no_internet, null);

        Drawable noWifiDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_no_wifi);

        noWifiDrawable.setColorFilter(new PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN));
        ImageView imageViewNoWifi = snackView.findViewById(R.id.imageView_layoutNoInternet_noWifi);
        imageViewNoWifi.setImageDrawable(noWifiDrawable);

        Drawable nextNavigationDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_next_navigation);
        ImageView imageViewNext = snackView.findViewById(R.id.imageView_layoutNoInternet_next);
        imageViewNext.setImageDrawable(nextNavigationDrawable);

        String title = context.getString(R.string.you_are_offline);
        String subTitle = context.getString(R.string.offline_bottom_sheet_message);
        String offlineDisableMsg = context.getString(R.string.setting_snackbar_message);

        TextView textViewTitle = snackView.findViewById(R.id.textView_layoutNoInternet_title);
        TextView textViewSubTitle = snackView.findViewById(R.id.textView_layoutNoInternet_subTitle);

        ConstraintLayout constraintLayout = snackView.findViewById(R.id.constraintLayout_layoutNoInternet_parent);

        textViewTitle.setText(title);

        final boolean DISABLE_DOWNLOAD_CONTENT = PresentationUtility
                .isFeatureEnabled(context, "is_disable_download_content", defaultValue);

        if (!DISABLE_DOWNLOAD_CONTENT) {
            textViewSubTitle.setText(subTitle);

            if (!(context instanceof OfflineActivity)) {
                constraintLayout.setOnClickListener(v -> SnackBarUtil.goToOfflineContentFromSheet(context, v));
            }

        } else {
            textViewSubTitle.setText(offlineDisableMsg);
            constraintLayout.setOnClickListener(v -> SnackBarUtil.openSettingsFromSheet(context, v));
        }

        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }

    //This is our wrapper function to show SnackBar for public profile
    public static void showPublicProfileSnackbar(View view, Context context) {
        if (context == null || view == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        View snackView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.layout_public_profile_popup, null);

        snackbarLayout.setPadding(0, 0, 0, 0);

        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }

    /**
     * Shows nothing unless all three arguments are non-null; unlike the custom variants it keeps
     * the stock message view, which shows the styled text that Html.fromHtml builds from the
     * markup.
     */
    public static void showHtmlSnackbar(Context context,
                                        CoordinatorLayout coordinatorLayout,
                                        String htmlString) {

        if (coordinatorLayout != null && context != null && htmlString != null) {

            Snackbar snackbar = Snackbar.make(coordinatorLayout,
                    Html.fromHtml(htmlString)
                    , Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Performs no null checks of its own. Any exception while resolving colours, building or
     * showing is caught and logged through Timber, so the caller never sees a failure and simply
     * gets no snackbar.
     */
    public static void showActionSnackbar(Context context,
                                          CoordinatorLayout coordinatorLayout,
                                          String text,
                                          boolean isLong,
                                          String buttonText,
                                          View.OnClickListener buttonClickListener) {

        try {
            int textColor = ContextCompat.getColor(context, R.color.white);
            int buttonColor = ContextCompat.getColor(context, R.color.snackbar_button_color);
            Snackbar snackbar = Snackbar.make(coordinatorLayout,
                    text,
                    isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
            // The wrapper is never null, so the action button's visibility depends only on
            // buttonText: Snackbar hides the button when that text is null or empty. A tap runs
            // the caller's listener when present, and Snackbar then dismisses itself.
            snackbar.setAction(buttonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onClick(v);
                    }
                }
            });
            snackbar.setActionTextColor(buttonColor);
            View snackView = snackbar.getView();
            TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
            textView.setTextColor(textColor);
            snackbar.show();
        } catch (Exception e) {
            Timber.e("Exception Caught ==>> %s", e.getMessage());
        }
    }

    //This is our wrapper function to show SnackBar for getting user role
    public static void showUserRoleSnackbar(View view, Context context, String roleText) {
        if (context == null || view == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        View snackView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.layout_user_role_popup, null);

        String userRole = roleText;
        TextView tvRole = snackView.findViewById(R.id.textView_layoutUserRole_title);
        tvRole.setText(userRole);

        snackbarLayout.setPadding(0, 0, 0, 0);

        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }

    /** The no-internet snackbar on the screen's coordinator layout, or inside any other view. */
    public static void showNoInternetSnackBar(View view, Context context, int defaultValue) {
        // Chooses the variant by runtime type: a CoordinatorLayout gets the coordinator version
        // without an anchor, and any other view gets the in-view version.
        if (view instanceof CoordinatorLayout) {
            showNoInternetSnackbar((CoordinatorLayout) view, context, defaultValue);
        } else {
            showNoInternetSnackbarInView(view, context, defaultValue);
        }
    }

    /** The no-internet snackbar, above the view with the given id (none for -1 or 0). */
    public static void showNoInternetSnackBar(CoordinatorLayout coordinatorLayout, Context context, int defaultValue, int anchorId) {
        // Negative ids are also mapped to -1; for example, 0 becomes -1 and shows unanchored,
        // while a positive id such as 42 passes through unchanged.
        showNoInternetSnackbarAnchored(coordinatorLayout, context, defaultValue, anchorId > 0 ? anchorId : -1);
    }

    /**
     * Alias that forwards unchanged to showNoInternetSnackBar.
     */
    public static void showNoNetworkSnackBar(View view, Context context, int defaultValue) {
        showNoInternetSnackBar(view, context, defaultValue);
    }

    public static void showNoNetworkSnackBar(CoordinatorLayout coordinatorLayout, Context context, int defaultValue, int anchorId) {
        showNoInternetSnackBar(coordinatorLayout, context, defaultValue, anchorId);
    }

    /**
     * Despite its generic name, this overload always shows the no-internet snackbar.
     */
    public static void showSnackBar(CoordinatorLayout coordinatorLayout, Context context, int defaultValue) {
        showNoInternetSnackbar(coordinatorLayout, context, defaultValue);
    }

    /** A text snackbar with an optional action button (see showActionSnackbar). */
    public static void showSnackBar(Context context, CoordinatorLayout coordinatorLayout, String text, boolean isLong, String buttonText, View.OnClickListener buttonClickListener) {
        showActionSnackbar(context, coordinatorLayout, text, isLong, buttonText, buttonClickListener);
    }

    /**
     * Same as the six-argument showSnackBar; both forward to showActionSnackbar.
     */
    public static void showActionSnackBar(Context context, CoordinatorLayout coordinatorLayout, String text, boolean isLong, String buttonText, View.OnClickListener buttonClickListener) {
        showActionSnackbar(context, coordinatorLayout, text, isLong, buttonText, buttonClickListener);
    }
}
