package com.galvatro.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraDialogListener;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamDialogListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.browser.view.AuthDialogListener;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment;
import com.galvatro.feature.detailedCard.LeapAndLockCallbackListener;
import com.galvatro.feature.detailedCard.MarkAsCompleteBottomSheetActionListener;
import com.galvatro.feature.diagnosis.view.DiagnosisFragment;
import com.galvatro.feature.fspregistration.view.FspEligibleDialogListener;
import com.galvatro.feature.homeV2.interfaces.LanguageChangeListener;
import com.galvatro.feature.settings.view.LogoutDialogListener;
import com.galvatro.feature.shareAssignV2.view.CreateGroupDialogListener;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DialogBuilderUtil {

    /**
     * The badge dialog last shown by showUserBadgeDialog. The badge click handlers and
     * removeProgressDialog dismiss whatever this field holds at the moment of the click or call,
     * so a later showUserBadgeDialog call changes which dialog they close.
     */
    private static AlertDialog dialog;
    /**
     * Builder for the badge dialog, replaced on every showUserBadgeDialog call; nothing reads it
     * after that call has shown the dialog.
     */
    private static AlertDialog.Builder dialogBuilder;
    /**
     * Inflated badge layout. Every badge view field below is looked up inside it, so those views
     * always belong to the dialog currently held in the dialog field.
     */
    private static View dialogView;
    /**
     * Loading spinner that showUserBadgeDialog tints and shows while badge details are pending;
     * showUserBadgeCustomDialog hides it once they arrive.
     */
    private static ProgressBar progressBar;
    /**
     * Badge image target. Like the views below it, this is null-checked before use in
     * showUserBadgeCustomDialog, so calling that method before showUserBadgeDialog leaves these
     * views untouched while they are still null.
     */
    private static AppCompatImageView badgeImageView;
    /**
     * Cancel or OK action of the badge dialog. Its text is reset to an upper-cased cancel string
     * and, for some badges, replaced by an upper-cased ok string.
     */
    private static AppCompatTextView cancelView;
    /**
     * Action that opens the badged card. It is shown only for journey or pack card badges whose
     * receiver has no related organizations; otherwise it is hidden.
     */
    private static AppCompatTextView viewPathwayView;
    private static AppCompatTextView badgeNameView;
    private static AppCompatTextView badgeMessageView;
    /**
     * Share action. It is made visible only when sharing is enabled, sender and receiver are the
     * same user, the badge is a CardBadge and it has an identifier.
     */
    private static AppCompatButton shareLinkedinButton;

    /**
     * Standard two-button alert. A null title, message or negativeString leaves that part out. A
     * null listener makes its button simply close the dialog, because the relay skips the call and
     * AlertDialog buttons dismiss after clicking. A non-Activity context or any other failure is
     * caught and at most logged, so the caller gets no signal that nothing appeared.
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int primaryColor) {
        if (context != null) {
            try {
                // The cast throws ClassCastException for a context that is not an Activity. The
                // catch below swallows it and no dialog is shown.
                Activity activity = (Activity) context;
                // A finishing Activity is skipped silently, so nothing is attached to a window
                // that is about to go away.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    if (title != null) {
                        alertDialogBuilder.setTitle(title);
                    }

                    if (message != null) {
                        alertDialogBuilder.setMessage(message);
                    }

                    // The positive button is always added. The lambda goes through
                    // onPositiveClickForCreateAlert so that a null listener is tolerated.
                    alertDialogBuilder.setPositiveButton(positiveString, (dialog, which) ->
                            onPositiveClickForCreateAlert(positiveButtonClickListener, dialog, which));

                    // Without a negative label no negative button is added, and its listener is
                    // never attached.
                    if (negativeString != null) {
                        alertDialogBuilder.setNegativeButton(negativeString, (dialog, which) ->
                                onNegativeClickForCreateAlert(negativeButtonClickListener, dialog, which));
                    }
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // Replaces the theme's window background with a solid
                    // themeDefaultSecondaryColor fill. getWindow is called without a null check
                    // here, so a NullPointerException would go to the catch.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    // Buttons only exist once the dialog has been shown, which is why all button
                    // styling comes after this call. If show throws, none of the styling runs.
                    alertDialog.show();

                    // The negative button is made flat (its background removed) and uses the
                    // secondary text color.
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        // The org color string is parsed here. A string that Color.parseColor
                        // rejects throws IllegalArgumentException into the catch, leaving the
                        // dialog on screen with this button unstyled.
                        positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                    }
                }
            } catch (Exception exception) {
                // Logging depends on EdDataConstant.enableFlag; with the flag off, failures here
                // leave no trace.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialog ==>> %s", exception.getMessage());
                }
            }
        }

    }

    /**
     * Dismisses the dialog DialogBuilderUtil is showing, if any; else nothing.
     */
    public static void removeProgressDialog() {
        // Only the static badge dialog is tracked. Dialogs created by every other method in this
        // class are never stored, so this call cannot close them.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Relays the click with the dialog and which values AlertDialog supplies, skipping a null
     * listener. The eight-argument showConfirmationDialog reuses it.
     */
    private static void onPositiveClickForCreateAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Negative counterpart of the relay above, also reused by the eight-argument
     * showConfirmationDialog.
     */
    private static void onNegativeClickForCreateAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Non-cancelable confirmation whose message is rendered as HTML. The positive listener is
     * attached directly, while the negative button only dismisses. Unlike most alerts here there
     * is no Activity cast or finishing check; failures are still caught and logged.
     */
    public static void showLeaveOrDeleteGroupDialog(Context context, String titleString, String messageString, String positiveString, String negativeString,
                                                    int primaryColor, final DialogInterface.OnClickListener positiveButtonClickListener) {
        if (context != null) {
            try {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                // Tags in messageString such as bold markup are rendered by Html.fromHtml instead
                // of appearing as literal text.
                alertDialogBuilder.setTitle(titleString)
                        .setMessage(Html.fromHtml(messageString))
                        .setCancelable(false)
                        .setPositiveButton(positiveString, positiveButtonClickListener)
                        .setNegativeButton(negativeString, (dialog, id) -> dismissForLeaveGroup(dialog, id));
                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                alertDialog.show();

                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setBackground(null);
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));

                }

                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setBackground(null);
                    // The positive text color depends on whether it stands alone. It uses
                    // accentColor when a negative button exists and negativeString has text
                    // according to PresentationUtility.hasText, and text_primary_v2 otherwise. For
                    // example, a negative label "Cancel" gives the accent color.
                    if (negativeButton != null && PresentationUtility.hasText(negativeString)) {
                        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.accentColor));
                    } else {
                        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2));
                    }
                }

            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showLeaveAndDeleteGroupDialog ==>> %s ", exception.getMessage());
                }
            }
        }
    }

    /**
     * Negative-button handler that only closes the dialog; the caller is not told about the
     * cancel.
     */
    private static void dismissForLeaveGroup(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }

    /**
     * Non-cancelable confirmation with an HTML message. primaryColor is applied to the positive
     * text as a ready ARGB value rather than through the org color lookup that showAlertDialog
     * uses. The negative button only dismisses and keeps its theme styling.
     */
    public static void showUnregisterUserDialog(Context context, String titleString, String messageString, String positiveString, String negativeString,
                                                int primaryColor, final DialogInterface.OnClickListener positiveButtonClickListener) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialogBuilder.setTitle(titleString)
                            .setMessage(Html.fromHtml(messageString))
                            .setCancelable(false)
                            .setPositiveButton(positiveString, positiveButtonClickListener)
                            .setNegativeButton(negativeString, (dialog, id) -> dismissForUnregister(dialog, id));
                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                            R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // The color is applied exactly as passed, so callers must hand in a resolved
                    // color int, not a resource id.
                    positiveButton.setTextColor(primaryColor);
                    positiveButton.setBackground(null);
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showUnregisterUserDialog ==>> %s ", exception.getMessage());
                }
            }
        }
    }

    /**
     * Like dismissForLeaveGroup: it closes the dialog and nothing is reported back.
     */
    private static void dismissForUnregister(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }

    /**
     * Alert whose title and message are hand-built TextViews drawn in colorAccent, while
     * primaryColor still goes through the org color lookup for the positive button. A null title
     * or message skips building that view.
     */
    public static void showCustomColorAlertDialog(Context context, String title, String message, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int colorAccent, int primaryColor) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    if (title != null) {
                        TextView titleTextView = new TextView(context);
                        // getDimension returns a float pixel size and the cast drops the fraction.
                        // For example, 16dp at density 2.625 is 42.0 px and becomes 42.
                        int margin = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
                        titleTextView.setPadding(margin, margin, margin, margin);
                        titleTextView.setTextSize(18f);
                        titleTextView.setText(title);
                        titleTextView.setTypeface(null, Typeface.BOLD);
                        titleTextView.setTextColor(colorAccent);
                        // setCustomTitle replaces the theme's title area, so the theme's title
                        // style does not apply and only this view's bold 18sp text shows.
                        alertDialogBuilder.setCustomTitle(titleTextView);
                    }

                    if (message != null) {
                        TextView messageTextView = new TextView(context);
                        int margin = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
                        // The message gets 16dp padding left and right but only 8dp above and
                        // below, which keeps it visually close to the title.
                        int margin_8 = (int) context.getResources().getDimension(R.dimen.dimen_8dp);
                        messageTextView.setPadding(margin, margin_8, margin, margin_8);
                        messageTextView.setTextSize(16f);
                        messageTextView.setText(message);
                        messageTextView.setTextColor(colorAccent);
                        // The message is installed with setView rather than setMessage, so it sits
                        // in the custom content slot with the padding and size set above.
                        alertDialogBuilder.setView(messageTextView);
                    }

                    alertDialogBuilder.setPositiveButton(positiveString, (dialog, which) ->
                            onPositiveClickForCustomColorAlert(positiveButtonClickListener, dialog, which));

                    if (negativeString != null) {
                        alertDialogBuilder.setNegativeButton(negativeString, (dialog, which) ->
                                onNegativeClickForCustomColorAlert(negativeButtonClickListener, dialog, which));
                    }
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialogWithCustomColor ==>> " + exception.getMessage());
                }
            }
        }

    }

    /**
     * Null-tolerant relay for the custom-color alert's positive button.
     */
    private static void onPositiveClickForCustomColorAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Null-tolerant relay for the custom-color alert's negative button.
     */
    private static void onNegativeClickForCustomColorAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }

    }

    /**
     * Delete confirmation built from the card. The title and positive label name the kind of card,
     * and the message names the card itself. cardDetail must be non-null because the text builders
     * dereference it; a null card ends in the catch and no dialog is shown. The negative label is
     * always the fixed cancel string.
     */
    public static void showConfirmCardDeleteDialog(Context context, final DialogInterface.OnClickListener positiveButtonClickListener,
                                                   final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int primaryColor, Card cardDetail) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialogBuilder.setTitle(buildDeleteCardTitle(context, cardDetail));
                    alertDialogBuilder.setMessage(buildDeleteCardConfirmMessage(context, cardDetail));
                    // The positive label is built from the card kind, so its wording changes with
                    // cardType while the relay stays null-tolerant.
                    alertDialogBuilder.setPositiveButton(buildDeleteCardPositiveTitle(context, cardDetail), (dialog, which) ->
                            onPositiveClickForCardAlert(positiveButtonClickListener, dialog, which));

                    alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.edit_smartbite_button_cancel),
                            (dialog, which) -> onNegativeClickForCardAlert(negativeButtonClickListener, dialog, which));
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialog ==>> " + exception.getMessage());
                }
            }
        }
    }

    /**
     * The card to delete is part of pathways or journeys: a notice saying so, whose only (cancel)
     * button hands the dialog to the listener.
     */
    public static void showCardInPathwayDialog(Context context, final DialogInterface.OnClickListener negativeButtonClickListener,
                                               boolean cancelable, int orgId, Card cardDetail) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialogBuilder.setTitle(buildDeleteCardTitle(context, cardDetail));
                    // Unlike the confirm variant, the message here is a fixed string; only the
                    // title depends on the card kind.
                    alertDialogBuilder.setMessage(context.getResources().getString(R.string.confirmation_delete_pathway_smartcard_alert));
                    alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.edit_smartbite_button_cancel),
                            (dialog, which) -> onNegativeClickForCardAlert(negativeButtonClickListener, dialog, which));
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        // orgId goes into the same org color lookup that other methods feed their
                        // primaryColor argument to.
                        negativeButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, orgId)));
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showCardInPathwayDialog ==>> " + exception.getMessage());
                }
            }
        }
    }

    /**
     * Relay for the card alerts' positive button; a null listener is skipped.
     */
    private static void onPositiveClickForCardAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Relay for the card alerts' negative button, shared with showCardInPathwayDialog; a null
     * listener is skipped.
     */
    private static void onNegativeClickForCardAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Builds the delete message from two values. The first is the card kind word (journey label,
     * pathway label for pack, otherwise the SmartCard label). The second is the first of label,
     * title and message that is not blank after trimming, falling back to the kind word. The
     * formatted text is treated as Markdown, converted to HTML and then to plain text, with
     * newlines removed. Example: cardType "PACK", a blank label and the title "Intro" give the
     * pathway label and "Intro" as the two format arguments.
     */
    private static String buildDeleteCardConfirmMessage(Context context, Card cardDetail) {
        String message, parameter;
        // The comparison ignores case, and any other cardType, including null, falls through to
        // the SmartCard label.
        if ("journey".equalsIgnoreCase(cardDetail.cardType)) {
            parameter = context.getResources().getString(R.string.screen_label_journey);
        } else if ("pack".equalsIgnoreCase(cardDetail.cardType)) {
            parameter = context.getResources().getString(R.string.screen_label_pathway);
        } else {
            parameter = context.getResources().getString(R.string.smartcard_label);
        }

        // trim only decides whether a value counts as empty; the chosen value itself is used
        // untrimmed, surrounding spaces included.
        String parameter2 =
                (cardDetail.label != null && !cardDetail.label.trim().isEmpty()) ? cardDetail.label :
                        (cardDetail.title != null && !cardDetail.title.trim().isEmpty()) ? cardDetail.title :
                                (cardDetail.message != null && !cardDetail.message.trim().isEmpty()) ? cardDetail.message :
                                        parameter;

        message = context.getResources().getString(R.string.message_for_delete_card_confirm_message_string);
        String markdown = String.format(message, parameter, parameter2);
        // The round trip through Markdown and HTML reduces any markup to plain text suitable for
        // setMessage, so Markdown syntax inside the card name is interpreted rather than kept
        // literally. Removing newlines drops the line breaks the conversion leaves behind.
        message = HtmlUtils.fromHtml(MarkDownToHtmlUtil.toHtml(markdown)).toString().replace("\n", "");
        return message;
    }

    /**
     * Uses the same kind-word rule as the message. The title template receives only that word, for
     * example the pathway label for a pack card.
     */
    private static String buildDeleteCardTitle(Context context, Card cardDetail) {
        String title, parameter;
        if ("journey".equalsIgnoreCase(cardDetail.cardType)) {
            parameter = context.getResources().getString(R.string.screen_label_journey);
        } else if ("pack".equalsIgnoreCase(cardDetail.cardType)) {
            parameter = context.getResources().getString(R.string.screen_label_pathway);
        } else {
            parameter = context.getResources().getString(R.string.smartcard_label);
        }
        title = context.getResources().getString(R.string.title_for_delete_card_confirm_message_string);
        title = String.format(title, parameter);
        return title;
    }

    /**
     * The positive-button template is formatted with the same kind word, so a journey card and a
     * SmartCard get different labels.
     */
    private static String buildDeleteCardPositiveTitle(Context context, Card cardDetail) {
        String title, parameter;
        if ("journey".equalsIgnoreCase(cardDetail.cardType)) {
            parameter = context.getResources().getString(R.string.screen_label_journey);
        } else if ("pack".equalsIgnoreCase(cardDetail.cardType)) {
            parameter = context.getResources().getString(R.string.screen_label_pathway);
        } else {
            parameter = context.getResources().getString(R.string.smartcard_label);
        }
        title = context.getResources().getString(R.string.title_for_delete_card_positive_button_string);
        title = String.format(title, parameter);
        return title;
    }

    /**
     * Two-button alert whose color roles are swapped compared with showAlertDialog: the negative
     * button gets the org color and the positive button the secondary text color.
     */
    public static void showAlertDialogWithButtonColors(Context context, String titleString, String messageString, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int primaryColor) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    if (titleString != null) {
                        alertDialogBuilder.setTitle(titleString);
                    }

                    if (messageString != null) {
                        alertDialogBuilder.setMessage(messageString);
                    }

                    alertDialogBuilder.setPositiveButton(positiveString, (dialog, which) ->
                            onPositiveClickForSimpleAlert(positiveButtonClickListener, dialog, which));

                    if (negativeString != null) {
                        alertDialogBuilder.setNegativeButton(negativeString, (dialog, which) ->
                                onNegativeClickForSimpleAlert(negativeButtonClickListener, dialog, which));
                    }
                    // Fixed to non-cancelable, so a back press or an outside tap never closes this
                    // dialog; only its buttons do.
                    alertDialogBuilder.setCancelable(false);
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialog ==>> %s", exception.getMessage());
                }
            }
        }
    }

    /**
     * Null-tolerant relay for this alert's positive button.
     */
    private static void onPositiveClickForSimpleAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Null-tolerant relay for this alert's negative button.
     */
    private static void onNegativeClickForSimpleAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Like showAlertDialog, but the message is a Spanned, so styling spans already applied by the
     * caller are kept. The positive color follows the rule in showLeaveOrDeleteGroupDialog (accent
     * beside a labelled negative button, primary text when alone) instead of the org color.
     */
    public static void showSpannedAlertDialog(Context context, String title, Spanned message, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int colorPrimary) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    if (title != null) {
                        alertDialogBuilder.setTitle(title);
                    }

                    if (message != null) {
                        alertDialogBuilder.setMessage(message);
                    }

                    alertDialogBuilder.setPositiveButton(positiveString, (dialog, which) ->
                            onPositiveClickForSpannedAlert(positiveButtonClickListener, dialog, which));

                    if (negativeString != null) {
                        alertDialogBuilder.setNegativeButton(negativeString, (dialog, which) ->
                                onNegativeClickForSpannedAlert(negativeButtonClickListener, dialog, which));
                    }
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        if (negativeButton != null && PresentationUtility.hasText(negativeString)) {
                            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.accentColor));
                        } else {
                            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2));
                        }
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createSpannedAlertDialog ==>> " + exception.getMessage());
                }
            }
        }

    }

    /**
     * Null-tolerant relay for the spanned alert's positive button.
     */
    private static void onPositiveClickForSpannedAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Null-tolerant relay for the spanned alert's negative button.
     */
    private static void onNegativeClickForSpannedAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Alert whose body is an HTML string rendered into a padded TextView set as the custom view,
     * so tags appear as styled text. theme_primary drives the positive button's org color. Unlike
     * the simpler variants, getWindow is null-checked before the background is set.
     */
    public static void showHtmlAlertDialog(Context context, String title, String HTMLString, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener,
                                           final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int theme_primary) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    if (title != null) {
                        alertDialogBuilder.setTitle(title);
                    }

                    if (HTMLString != null) {
                        TextView messageTextView = new TextView(context);
                        int margin = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
                        messageTextView.setPadding(margin, margin, margin, margin);
                        messageTextView.setTextSize(16f);
                        // Parsed at display time. A null HTMLString skips the body view entirely
                        // rather than showing an empty one.
                        messageTextView.setText(Html.fromHtml(HTMLString));
                        alertDialogBuilder.setView(messageTextView);
                    }

                    alertDialogBuilder.setPositiveButton(positiveString, (dialog, which) ->
                            onPositiveClickForHtmlAlert(positiveButtonClickListener, dialog, which));

                    if (negativeString != null) {
                        alertDialogBuilder.setNegativeButton(negativeString, (dialog, which) ->
                                onNegativeClickForHtmlAlert(negativeButtonClickListener, dialog, which));
                    }
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    }
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)));
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialog ==>> " + exception.getMessage());
                }
            }
        }

    }

    /**
     * Null-tolerant relay for the HTML alert's positive button.
     */
    private static void onPositiveClickForHtmlAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Null-tolerant relay for the HTML alert's negative button.
     */
    private static void onNegativeClickForHtmlAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Custom-layout dialog about changing the language. The message is parsed as HTML through
     * HtmlUtils, the yes text takes the org color, and the window is transparent so the layout
     * draws its own surface. It keeps the builder's default cancelability. Failures are logged and
     * also reported to New Relic.
     */
    public static void showChangeLanguageDialog(Context context, String message, String yesButtonText, String cancelButtonText, int theme_primary, LanguageChangeListener languageChangeListener) {
        try {
            if (context != null) {

                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    // No AlertDialogTheme here, unlike the plain alerts, because the inflated
                    // layout supplies all of the styling.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    View dialogLayout = LayoutInflater.from(context).inflate(R.layout.change_language_dialog_layout, null, false);
                    AppCompatTextView messageTV = dialogLayout.findViewById(R.id.layout_homeV2_changeLanguageMessage);
                    AppCompatTextView yesTV = dialogLayout.findViewById(R.id.layout_homeV2_changeLanguageYesTextView);
                    AppCompatTextView cancelTV = dialogLayout.findViewById(R.id.layout_homeV2_changeLanguageCancelTextView);
                    dialogBuilder.setView(dialogLayout);

                    messageTV.setText(HtmlUtils.INSTANCE.fromHtml(message));
                    yesTV.setText(yesButtonText);
                    cancelTV.setText(cancelButtonText);
                    yesTV.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)));
                    AlertDialog alertDialog = dialogBuilder.create();
                    if (alertDialog.getWindow() != null) {
                        // Color 0 is fully transparent, so the layout's own background is the only
                        // visible surface.
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    alertDialog.show();

                    // The listeners are attached after show. These are ordinary views in the
                    // inflated layout, not AlertDialog buttons, so they exist before show and the
                    // order does not matter for them.
                    yesTV.setOnClickListener(v -> onLanguageChangeConfirmed(languageChangeListener, alertDialog, v));

                    cancelTV.setOnClickListener(v -> onLanguageChangeCancelled(languageChangeListener, alertDialog, v));
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in createChangeLanguageDialog ==>> %s ", exception.getMessage());
            }
            NewRelic.recordHandledException(exception);
        }
    }

    /**
     * Calls the listener, then dismisses. The listener is not null-checked, so callers must pass
     * one or the tap throws.
     */
    private static void onLanguageChangeConfirmed(LanguageChangeListener languageChangeListener, AlertDialog alertDialog, View v) {
        languageChangeListener.onLanguageReverted();
        alertDialog.dismiss();
    }

    /**
     * Same order as the yes handler: the listener is notified first, then the dialog closes. A
     * null listener makes the tap throw.
     */
    private static void onLanguageChangeCancelled(LanguageChangeListener languageChangeListener, AlertDialog alertDialog, View v) {
        languageChangeListener.onLanguageChanged();
        alertDialog.dismiss();
    }

    /**
     * Same flow as showChangeLanguageDialog with a different layout. Here the cancel text carries
     * the org color, and the dialog is made non-cancelable so only the two texts close it.
     */
    public static void showUpdateLanguageDialog(Context context, String message, String yesButtonText, String cancelButtonText, int theme_primary, LanguageChangeListener languageChangeListener) {
        try {
            if (context != null) {

                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    View dialogLayout = LayoutInflater.from(context).inflate(R.layout.update_language_dialog_layout, null, false);
                    AppCompatTextView messageTV = dialogLayout.findViewById(R.id.layout_homeV2_changeLanguageMessage);
                    AppCompatTextView yesTV = dialogLayout.findViewById(R.id.layout_homeV2_changeLanguageYesTextView);
                    AppCompatTextView cancelTV = dialogLayout.findViewById(R.id.layout_homeV2_changeLanguageCancelTextView);
                    dialogBuilder.setView(dialogLayout);

                    messageTV.setText(HtmlUtils.INSTANCE.fromHtml(message));
                    yesTV.setText(yesButtonText);
                    cancelTV.setText(cancelButtonText);
                    cancelTV.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)));
                    AlertDialog alertDialog = dialogBuilder.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    // Set on the created dialog instead of the builder; either way back presses
                    // and outside taps are ignored.
                    alertDialog.setCancelable(false);
                    alertDialog.show();

                    yesTV.setOnClickListener(v -> onUpdateLanguageConfirmed(languageChangeListener, alertDialog, v));

                    cancelTV.setOnClickListener(v -> onUpdateLanguageCancelled(languageChangeListener, alertDialog, v));
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in createChangeLanguageDialog ==>> %s ", exception.getMessage());
            }
            NewRelic.recordHandledException(exception);
        }
    }

    /**
     * Listener first, then dismiss. The listener must be non-null.
     */
    private static void onUpdateLanguageConfirmed(LanguageChangeListener languageChangeListener, AlertDialog alertDialog, View v) {
        languageChangeListener.onLanguageReverted();
        alertDialog.dismiss();
    }

    /**
     * Listener first, then dismiss. The listener must be non-null.
     */
    private static void onUpdateLanguageCancelled(LanguageChangeListener languageChangeListener, AlertDialog alertDialog, View v) {
        languageChangeListener.onLanguageChanged();
        alertDialog.dismiss();
    }

    /**
     * Takes the calendar day from endDateStr and replaces its hour and minute with the picked
     * time. The result is accepted when the start parsed from startDateStr is at or before it, and
     * only then is the fragment's end date set to the formatted result. Any parse or number
     * failure is caught and gives false, with logging controlled by
     * EdDomainConstant.featureEnabledByDefault.
     */
    public static boolean isLiveEventEndDateValid(String startDateStr, String endDateStr, String reformatEndDate, String reformatEndTime, CreateLiveEventV2Fragment createLiveEventFragment) {
        try {
            boolean isEndDateValid = false;

            // The combined string goes through DateTimeUtil.convertTo24Hour, and the result must
            // have the hour before the first colon and the minute after it.
            String selectedEndDateStr = reformatEndDate + " " + reformatEndTime;

            // Every string here must follow this exact pattern, including the two spaces before
            // the AM/PM marker, with month names and markers read in Locale.US.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US);

            // Despite the variable name, this holds the parsed endDateStr, which supplies the day
            // the picked time is applied to.
            Date startDate = dateTimeFormat.parse(endDateStr);

            // Calendar.getInstance uses the default time zone, the same zone SimpleDateFormat
            // parses in, so the parsed day is kept when the fields are overwritten.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);

            selectedEndDateStr = DateTimeUtil.convertTo24Hour(selectedEndDateStr);
            // Index 0 becomes HOUR_OF_DAY and index 1 becomes MINUTE; for example, a result
            // "21:30" sets 21 and 30. A piece that is not a plain integer throws
            // NumberFormatException into the catch, and the method returns false. Seconds stay at
            // zero because the pattern has no seconds field.
            String selectedEndTime[] = selectedEndDateStr.split(":");
            startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(selectedEndTime[0]));
            startCalendar.set(Calendar.MINUTE, Integer.parseInt(selectedEndTime[1]));

            Date selectedDate = startCalendar.getTime();

            Date minStartDate = dateTimeFormat.parse(startDateStr);
            // compareTo <= 0 accepts an end equal to the start. For example, a start of 09:00 PM
            // and a picked end of 09:00 PM on the same day passes.
            if (minStartDate != null && (minStartDate.compareTo(selectedDate) <= 0)) {
                String selectedDateText = dateTimeFormat.format(selectedDate);
                // The fragment is updated only on success; a rejected end leaves its end date
                // untouched.
                createLiveEventFragment.setEndDate(selectedDateText);
                isEndDateValid = true;
            }
            return isEndDateValid;
        } catch (Exception exception) {
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in checkedLiveEventEndDateValidation : %s ", exception.getMessage());
            }
        }
        return false;

    }

    /**
     * True when both strings parse with the event pattern and the start is not after the end;
     * equal times count as valid. A parse failure throws ParseException, and a null argument also
     * ends in the catch, so both return false.
     */
    public static boolean isLiveEventStartEndDateValid(String startDateStr, String endDateStr) {
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US);

            Date startDate = dateTimeFormat.parse(startDateStr);
            Date endDate = dateTimeFormat.parse(endDateStr);

            if (startDate != null && (startDate.compareTo(endDate) <= 0)) {
                return true;
            }

        } catch (Exception exception) {
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in checkedLiveEventStartEndDateValidation : %s ", exception.getMessage());
            }
        }
        return false;
    }

    /**
     * Mirror of the end-date check. The day comes from startDateStr, the picked hour and minute
     * replace its time, and the result is accepted when it is at or before the parsed endDateStr;
     * only then is the fragment's start date set. Despite their names, reformatEndDate and
     * reformatEndTime carry the picked start date and time.
     */
    public static boolean isLiveEventStartDateValid(String startDateStr, String endDateStr, String reformatEndDate, String reformatEndTime, CreateLiveEventV2Fragment createLiveEventFragment) {
        try {
            boolean isStartDateValid = false;

            String selectedStartDateStr = reformatEndDate + " " + reformatEndTime;

            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US);

            Date startDate = dateTimeFormat.parse(startDateStr);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);

            selectedStartDateStr = DateTimeUtil.convertTo24Hour(selectedStartDateStr);
            String selectedStartTime[] = selectedStartDateStr.split(":");
            startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(selectedStartTime[0]));
            startCalendar.set(Calendar.MINUTE, Integer.parseInt(selectedStartTime[1]));

            Date selectedDate = startCalendar.getTime();

            Date minEndDate = dateTimeFormat.parse(endDateStr);
            // Example: with an end of 06:00 PM, a start picked at 05:30 PM on the same day
            // compares as earlier, so it is accepted and written to the fragment.
            if (minEndDate != null && (selectedDate.compareTo(minEndDate) <= 0)) {
                String selectedDateText = dateTimeFormat.format(selectedDate);
                createLiveEventFragment.setStartDate(selectedDateText);
                isStartDateValid = true;
            }
            return isStartDateValid;
        } catch (Exception exception) {
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in checkedLiveEventStartDateValidation : %s ", exception.getMessage());
            }
        }
        return false;

    }

    /**
     * Non-cancelable form with title and description fields. The create action stays disabled
     * until both fields contain text, and each field shows how many characters remain. Taps are
     * passed to the listener together with the dialog, and the dialog is not dismissed here, so
     * closing it is up to the listener. Failures are logged and reported to New Relic.
     */
    public static void showCreateGroupDialog(Activity activity, int primaryColor, int secondaryColor, CreateGroupDialogListener createGroupDialogListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.create_group_dialogbox, null);
            AppCompatTextView titleWordCountLabel = dialogLayout.findViewById(R.id.group_title_words_count_label);
            AppCompatEditText titleET = dialogLayout.findViewById(R.id.group_title_edit_text);
            AppCompatTextView descriptionWordCountLabel = dialogLayout.findViewById(R.id.group_description_words_count_label);
            AppCompatEditText descriptionET = dialogLayout.findViewById(R.id.group_description_edit_text);
            AppCompatTextView createGroup = dialogLayout.findViewById(R.id.create_group_button);
            TextView cancelButton = dialogLayout.findViewById(R.id.create_group_cancel_button);
            // The text color comes from a color state list that CompatUtils builds from
            // primaryColor and secondaryColor, so it can follow the enabled state set just below.
            createGroup.setTextColor(CompatUtils.createColorStateList(primaryColor, secondaryColor));
            // Starts disabled because both fields are empty when the dialog opens, which matches
            // the rule the text watchers enforce from then on.
            createGroup.setEnabled(false);

            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            titleET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Both fields are read on every title change, so the enabled state always
                    // reflects the current pair, not only the field being edited.
                    String title = titleET.getText().toString();
                    String description = descriptionET.getText().toString();
                    // Characters left out of 150, counted with String.length rather than words.
                    // For example, a 40-character title shows 110. Once the title goes past 150
                    // the value turns negative and the label keeps whatever it showed last.
                    int remainingWordCount = 150 - title.length();
                    createGroup.setEnabled(!(description.isEmpty() || title.isEmpty()));
                    if (remainingWordCount >= 0) titleWordCountLabel.setText(String.valueOf(remainingWordCount));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            descriptionET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String title = titleET.getText().toString();
                    String description = descriptionET.getText().toString();
                    // Same rule with a 2000-character budget: a 1990-character description shows
                    // 10, and longer text leaves the label unchanged.
                    int remainingWordCount = 2000 - description.length();
                    createGroup.setEnabled(!(description.isEmpty() || title.isEmpty()));
                    if (remainingWordCount >= 0)
                        descriptionWordCountLabel.setText(String.valueOf(remainingWordCount));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            final AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            // The final alertDialog is captured so the listener receives the exact dialog it
            // should close after handling the create.
            createGroup.setOnClickListener(v -> onCreateGroupPositive(createGroupDialogListener, titleET, descriptionET, alertDialog, v));

            cancelButton.setOnClickListener(v -> onCreateGroupNegative(createGroupDialogListener, alertDialog, v));
            alertDialog.show();
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", exception.getMessage());
            }
            NewRelic.recordHandledException(exception);
        }
    }

    /**
     * Reads both fields at tap time; a null field or null text gives null for that value rather
     * than an empty string. With a null listener the tap does nothing and the dialog stays open.
     */
    private static void onCreateGroupPositive(CreateGroupDialogListener createGroupDialogListener, AppCompatEditText titleET, AppCompatEditText descriptionET, AlertDialog alertDialog, View v) {
        if (createGroupDialogListener != null) {
            String title = titleET != null && titleET.getText() != null ? titleET.getText().toString() : null;
            String description = descriptionET != null && descriptionET.getText() != null ? descriptionET.getText().toString() : null;
            createGroupDialogListener.onClickPositiveButton(alertDialog, title, description);
        }
    }

    /**
     * Cancel also only informs the listener. With no listener the dialog cannot be closed from
     * here at all, since it is non-cancelable.
     */
    private static void onCreateGroupNegative(CreateGroupDialogListener createGroupDialogListener, AlertDialog alertDialog, View v) {
        if (createGroupDialogListener != null) {
            createGroupDialogListener.onClickNegativeButton(alertDialog);
        }
    }

    /**
     * Returns the card's title when it has text, otherwise its message, otherwise an empty string;
     * a null card also gives "". Only the title goes through hasText, so a message that is present
     * but blank is returned as it is.
     */
    public static String getCardDisplayText(Card activityContent) {
        String cardLabel = "";
        if (activityContent != null && activityContent.title != null && PresentationUtility.hasText(activityContent.title)) {
            cardLabel = activityContent.title;
        } else {
            String message = activityContent != null ? activityContent.message : null;
            return message != null ? message : "";
        }
        return cardLabel;
    }

    /**
     * Seven labels for a year picker, indexed by whole years. Index 0 is the less-than-a-year
     * string, 1 uses the singular label ("1 " plus the year label), 2 to 5 use the plural (e.g. "3
     * " plus the years label), and 6 is the over-five-years string.
     */
    public static String[] buildYearOptions(Context context) {
        String lessThanAnYearOption = context.getString(R.string.less_than_a_year_label);
        String overFiveYearsOption = context.getString(R.string.over_five_years);
        String yearLabel = context.getString(R.string.year_label);
        String yearsLabel = context.getString(R.string.years_label);
        String[] yearOptions = new String[7];
        for (int i = 0; i < yearOptions.length; i++) {
            if (i == 0) {
                yearOptions[i] = lessThanAnYearOption;
            } else if (i == 1) {
                yearOptions[i] = i + " " + yearLabel;
            } else if (i == 6) {
                yearOptions[i] = overFiveYearsOption;
            } else {
                yearOptions[i] = i + " " + yearsLabel;
            }
        }
        return yearOptions;
    }

    /**
     * Eleven labels for a month picker covering one to eleven months. Index 0 is "1 " plus the
     * singular month label, and every later index i shows i + 1 with the plural label; for
     * example, index 4 gives "5 " plus the months label. The picker position is therefore one less
     * than the month count.
     */
    public static String[] buildMonthOptions(Context context) {
        String monthLabel = context.getString(R.string.timestamp_month);
        String monthsLabel = context.getString(R.string.months_label);
        String[] monthOptions = new String[11];
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                monthOptions[i] = 1 + " " + monthLabel;
            } else {
                int value = i + 1;
                monthOptions[i] = value + " " + monthsLabel;
            }
        }
        return monthOptions;
    }

    /**
     * Mandatory-field notice. The title is the mandatory-field string in the org color, and
     * message fills the description. The go-to-settings action is hidden when hideGoToSetting is
     * true. No other view gets a click listener here, so apart from that action the dialog closes
     * only through the builder's default back or outside-tap cancel.
     */
    public static void showValidationAlertDialog(Context context, int primaryColor, String message, MarkAsCompleteBottomSheetActionListener markAsCompleteBottomSheetActionListener, boolean hideGoToSetting, boolean isPlural) {
        if (context != null) {
            try {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                View dialogLayout = LayoutInflater.from(context).inflate(R.layout.card_creation_alert_bottom_sheet, null, false);
                dialogBuilder.setView(dialogLayout);
                String mandatoryFieldText = context.getString(R.string.mandatory_field);
                // The plural is formed by appending a literal "s" to the translated string, not
                // from a plural resource.
                String titleText = isPlural ? mandatoryFieldText + "s" : mandatoryFieldText;
                AppCompatTextView title = dialogLayout.findViewById(R.id.card_creation_alert_title_view);
                title.setText(titleText);
                title.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                AppCompatTextView description = dialogLayout.findViewById(R.id.card_creation_alert_description_view);
                AppCompatTextView goToSetting = dialogLayout.findViewById(R.id.go_to_setting_tv);
                goToSetting.setVisibility(hideGoToSetting ? View.GONE : View.VISIBLE);
                description.setText(message);
                goToSetting.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                final AlertDialog alertDialog = dialogBuilder.create();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                goToSetting.setOnClickListener(v -> {
                    onMarkCompleteActionClick(alertDialog, markAsCompleteBottomSheetActionListener, v);
                });
                alertDialog.show();
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showValidationAlertDialog ==>> %s ", e.getMessage());
                }
            }
        }
    }

    /**
     * Dismisses first, so the dialog is gone before onGoToSettings runs. A null listener only
     * closes the dialog.
     */
    private static void onMarkCompleteActionClick(AlertDialog alertDialog, MarkAsCompleteBottomSheetActionListener markAsCompleteBottomSheetActionListener, View v) {
        alertDialog.dismiss();
        if (markAsCompleteBottomSheetActionListener != null) {
            markAsCompleteBottomSheetActionListener.onGoToSettings();
        }
    }

    /**
     * Delete confirmation like showConfirmCardDeleteDialog, except that the message comes from
     * buildDeleteCardMessage, which compares the card's author with currentUser. The title and
     * positive label still dereference cardDetail directly, so a null card ends in the catch.
     */
    public static void showConfirmDeleteCardDialog(Context context, final DialogInterface.OnClickListener positiveButtonClickListener,
                                                   final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int primaryColor, Card cardDetail, User currentUser) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialogBuilder.setTitle(buildDeleteCardTitle(context, cardDetail));
                    alertDialogBuilder.setMessage(buildDeleteCardMessage(context, cardDetail, currentUser));

                    alertDialogBuilder.setPositiveButton(buildDeleteCardPositiveTitle(context, cardDetail), (dialog, which) ->
                            onPositiveClickForCardDeleteAlert(positiveButtonClickListener, dialog, which));

                    alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.edit_smartbite_button_cancel),
                            (dialog, which) -> onNegativeClickForCardDeleteAlert(negativeButtonClickListener, dialog, which));
                    alertDialogBuilder.setCancelable(cancelable);
                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialog ==>> " + exception.getMessage());
                }
            }
        }
    }

    private static void onPositiveClickForCardDeleteAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    private static void onNegativeClickForCardDeleteAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Returns the generic delete_confirm_message when card, author and current user are all
     * present and the ids differ. Otherwise it formats the same template as the confirm message,
     * using the kind word and the first non-blank of label, title and message, but skips the
     * Markdown step, so the formatted text is returned as it is. Every access is null-guarded; a
     * null card gives the SmartCard label as both arguments.
     */
    private static String buildDeleteCardMessage(Context context, Card cardDetail, User currentUser) {
        String message, parameter;
        // If the card, its author or the current user is missing, the author comparison is skipped
        // and the detailed message is built instead.
        if (cardDetail != null && cardDetail.author != null && currentUser != null && currentUser.id != cardDetail.author.id) {
            return context.getResources().getString(R.string.delete_confirm_message);
        } else {
            if (cardDetail != null && "journey".equalsIgnoreCase(cardDetail.cardType)) {
                parameter = context.getResources().getString(R.string.screen_label_journey);
            } else if (cardDetail != null && "pack".equalsIgnoreCase(cardDetail.cardType)) {
                parameter = context.getResources().getString(R.string.screen_label_pathway);
            } else {
                parameter = context.getResources().getString(R.string.smartcard_label);
            }

            String parameter2 =

                    (cardDetail != null && cardDetail.label != null && !cardDetail.label.trim().isEmpty()) ? cardDetail.label :
                            (cardDetail != null && cardDetail.title != null && !cardDetail.title.trim().isEmpty()) ? cardDetail.title :
                                    (cardDetail != null && cardDetail.message != null && !cardDetail.message.trim().isEmpty()) ? cardDetail.message : parameter;

            message = context.getResources().getString(R.string.message_for_delete_card_confirm_message_string);
            return String.format(message, parameter, parameter2);
        }
    }

    /**
     * One-button notice with a fixed title and message. Its only button is a positive button that
     * carries the cancel label and relays to the listener. showDeleteCardAlert,
     * showCardInUseDialog, showDeleteNotAllowedDialog and showContentInUseDialog all lead here.
     */
    public static void showDeleteCardNoticeDialog(Context context, final DialogInterface.OnClickListener positiveButtonClickListener, boolean cancelable, int primaryColor, Card cardDetail) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    alertDialogBuilder.setTitle(context.getResources().getString(R.string.assign_confirm_text));
                    alertDialogBuilder.setMessage(context.getResources().getString(R.string.message_for_delete_card_string));
                    alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.edit_smartbite_button_cancel),
                            (dialog, which) -> onPositiveClickForDeleteNotice(positiveButtonClickListener, dialog, which));
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        // The lone button gets the org color, whereas the lone button of
                        // showCardInPathwayDialog is a negative one.
                        positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialog ==>> " + exception.getMessage());
                }
            }
        }
    }

    private static void onPositiveClickForDeleteNotice(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Hour and AM/PM picker for one end of a live event. Nothing happens unless context, both time
     * views and the fragment are non-null. The hour list and the AM/PM order are computed from the
     * time in selectedTimeStr. Done hands the picked indexes to onLiveEventTimePickerClick, which
     * validates them against the other end and writes the views; Cancel closes the picker and
     * refreshes the fragment's submit state.
     */
    public static void showLiveEventTimePickerDialog(Context context, String selectedTimeStr, AppCompatTextView etStartTime, AppCompatTextView etEndTime, boolean isStartTimeSelect, CreateLiveEventV2Fragment createLiveEventFragment, String endTimeStr) {
        if (context != null && etStartTime != null && etEndTime != null && createLiveEventFragment != null) {
            try {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                View dialogLayout = LayoutInflater.from(context).inflate(R.layout.time_picker_dialog_for_live_event, null, false);
                dialogBuilder.setView(dialogLayout);
                dialogBuilder.setTitle(context.getResources().getString(R.string.set_time));
                // Named like a day picker, but it shows the hour entries, and its value is used as
                // an index into hours.
                final NumberPicker dayOfMonthNumberPicker = dialogLayout.findViewById(R.id.np_liveEvent_timerPickerHour);
                final NumberPicker amPmPicker = dialogLayout.findViewById(R.id.np_liveEvent_timerPickerAMPM);
                AppCompatButton doneButton = dialogLayout.findViewById(R.id.done_action_button);
                AppCompatButton cancelButton = dialogLayout.findViewById(R.id.cancel_action_button);
                doneButton.setText(context.getResources().getString(R.string.done));
                cancelButton.setText(context.getResources().getString(R.string.cancel));
                // The time part is taken from selectedTimeStr by DateTimeUtil.reformatDate, from
                // the event pattern to "hh:mm aa" with a single space, and passed to
                // getHourOptions.
                String[] hours = PresentationUtility.getHourOptions(context, DateTimeUtil.reformatDate(selectedTimeStr, "dd MMM yyyy, hh:mm  aa", "hh:mm aa"));
                dayOfMonthNumberPicker.setDisplayedValues(hours);
                // Minimum 0 and maximum length minus one make every picker value a direct array
                // index, which the Done handler relies on.
                dayOfMonthNumberPicker.setMinValue(0);
                dayOfMonthNumberPicker.setMaxValue(hours.length - 1);
                // Only the "aa" marker is passed, so the AM/PM order depends on the marker
                // currently in selectedTimeStr.
                String[] amPmOptions = PresentationUtility.getAmPmOrder(context, DateTimeUtil.reformatDate(selectedTimeStr, "dd MMM yyyy, hh:mm  aa", "aa"));
                amPmPicker.setDisplayedValues(amPmOptions);
                amPmPicker.setMinValue(0);
                amPmPicker.setMaxValue(amPmOptions.length - 1);
                dialogBuilder.setCancelable(true);
                final AlertDialog alertDialog = dialogBuilder.create();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                // Cancel leaves the time views alone and only asks the fragment to recompute
                // whether submit is allowed.
                cancelButton.setOnClickListener(v -> onLiveEventDialogCancel(alertDialog, createLiveEventFragment, v));
                doneButton.setOnClickListener(v -> onLiveEventTimePickerClick(alertDialog, hours, dayOfMonthNumberPicker, amPmOptions, amPmPicker, selectedTimeStr, isStartTimeSelect, endTimeStr, etStartTime, etEndTime, createLiveEventFragment, context, v));
                alertDialog.show();
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createCustomTimePickerForLiveEvent ==>> %s ", exception.getMessage());
                }
            }
        }
    }

    /**
     * Closes first, then refreshes the fragment's submit state.
     */
    private static void onLiveEventDialogCancel(AlertDialog alertDialog, CreateLiveEventV2Fragment createLiveEventFragment, View v) {
        alertDialog.dismiss();
        createLiveEventFragment.updateSubmitState();
    }

    /**
     * Done handler. It joins the hour entry and the AM/PM entry chosen by the two picker indexes,
     * converts the pair to 24-hour hour and minute, and sets them on the day parsed from
     * selectedTimeStr. A start pick is accepted when it is at or after the reference that
     * formatNextHalfHour derives from endTimeStr. An end pick is accepted when it is at or after
     * the start view's tag. Accepted values go into the views and the fragment refreshes; rejected
     * ones show a long Toast.
     */
    private static void onLiveEventTimePickerClick(AlertDialog alertDialog, String[] hours, NumberPicker dayOfMonthNumberPicker, String[] amPmOptions, NumberPicker amPmPicker, String selectedTimeStr, boolean isStartTimeSelect, String endTimeStr, AppCompatTextView etStartTime, AppCompatTextView etEndTime, CreateLiveEventV2Fragment createLiveEventFragment, Context context, View v) {
        try {
            // Dismissed first, so a rejected pick also closes the picker and the user must reopen
            // it to try again.
            alertDialog.dismiss();
            String hrNumberValue = hours[dayOfMonthNumberPicker.getValue()];
            String amPmValue = amPmOptions[amPmPicker.getValue()];
            // The joined text, for example "09:30 PM", must convert to a string with hour and
            // minute around the first colon; a result "21:30" sets hour 21 and minute 30.
            String selectedTimeStrVal = hrNumberValue + " " + amPmValue;
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US);
            Date startDate = dateTimeFormat.parse(selectedTimeStr);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            selectedTimeStrVal = DateTimeUtil.convertTo24Hour(selectedTimeStrVal);
            String selectedTime[] = selectedTimeStrVal.split(":");
            startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(selectedTime[0]));
            startCalendar.set(Calendar.MINUTE, Integer.parseInt(selectedTime[1]));
            Date selectedDate = startCalendar.getTime();
            String selectedDateText = dateTimeFormat.format(selectedDate);
            if (isStartTimeSelect) {
                Date endDate = dateTimeFormat.parse(DateTimeUtil.formatNextHalfHour(endTimeStr));
                if (endDate != null && endDate.compareTo(selectedDate) <= 0) {
                    // The view shows only the clock part: the text after the comma, trimmed, up to
                    // the first space. For example, "09:30  PM" yields "09:30". The full pattern
                    // string goes into the tag.
                    etStartTime.setText(selectedDateText.split(",")[1].trim().split(" ")[0]);
                    // The tag is what later comparisons read back when the end time is picked, so
                    // the text and the tag must be updated together.
                    etStartTime.setTag(selectedDateText);
                    // the end time defaults to one hour after the chosen start time
                    String date = DateTimeUtil.addMillisToDate(selectedDateText, 3600000L, "dd MMM yyyy, hh:mm  aa");
                    etEndTime.setText(date.split(",")[1].trim().split(" ")[0]);
                    etEndTime.setTag(date);
                    createLiveEventFragment.refreshSelectedDateTime();
                } else {
                    Toast.makeText(context, context.getString(R.string.start_date_error_message), Toast.LENGTH_LONG).show();
                }
            } else {
                // Compares against the start view's tag. An untagged start view makes getTag
                // return null, and the pick is then dropped silently by the catch.
                Date startDate2 = dateTimeFormat.parse(etStartTime.getTag().toString());
                // Equal times pass: a start tag at 09:30 PM with an end picked at 09:30 PM the
                // same day is accepted.
                if (startDate2 != null && startDate2.compareTo(selectedDate) <= 0) {
                    etEndTime.setText(selectedDateText.split(",")[1].trim().split(" ")[0]);
                    etEndTime.setTag(selectedDateText);
                    createLiveEventFragment.refreshSelectedDateTime();
                } else {
                    // The error text embeds the clock time currently shown in the start view.
                    Toast.makeText(context, String.format(context.getString(R.string.end_date_error_message), etStartTime.getText().toString()), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in createCustomTimePickerForLiveEvent listner==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * Non-cancelable notice whose message is the collaborator-limit string formatted with 15; OK
     * only closes it. The context is cast to Activity, so any other context ends in the outer
     * catch with no dialog.
     */
    public static void showMaximumCollaboratorDialog(Context context) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogLayout = ((Activity) context).getLayoutInflater().inflate(R.layout.maximum_collaborator_dialog, null);
            TextView yesButton = dialogLayout.findViewById(R.id.ok_button);
            TextView messageTextView = dialogLayout.findViewById(R.id.dialog_message);
            String maxCollaborator = String.format(context.getResources().getString(R.string.add_upto_x_collaborators_label), 15);
            messageTextView.setText(maxCollaborator);
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);
            final AlertDialog alertDialog = dialogBuilder.create();
            yesButton.setOnClickListener(v -> onMaxCollaboratorOk(alertDialog, v));
            // Window styling has its own try, so a failure there still lets the dialog show with
            // the default background.
            try {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showMaximumCollaboratorDialog in Window ==>> %s ", exception.getMessage());
                }
            }
            alertDialog.show();

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showMaximumCollaboratorDialog ==>> %s ", exception.getMessage());
            }
        }
    }

    private static void onMaxCollaboratorOk(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Bottom sheet with a title, a description and yes/no actions; each null text argument keeps
     * whatever the layout defines. Both actions take the org color, close the sheet and then call
     * onContinue or onCancel. A swipe or back press calls neither, since no cancel or dismiss
     * listener is set.
     */
    public static void showAddToPathwayBottomSheet(Context context, int theme_primary, String title, String description, String yes, String no, final AddToPathwayBottomSheetCallbackListener addToPathwayBottomSheetCallbackListener) {
        if (context != null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View sheetView = inflater.inflate(R.layout.add_to_pathway_alert_bottom_sheet, null);
                AppCompatTextView titleView = sheetView.findViewById(R.id.title_view);
                AppCompatTextView descriptionView = sheetView.findViewById(R.id.description_view);
                AppCompatTextView noButton = sheetView.findViewById(R.id.cancel_view);
                AppCompatTextView yesButton = sheetView.findViewById(R.id.yes_view);

                if (yes != null) yesButton.setText(yes);
                if (no != null) noButton.setText(no);
                if (title != null) titleView.setText(title);
                if (description != null) descriptionView.setText(description);
                noButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)));
                yesButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)));
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.MLPBottomSheetDialog);
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();

                // Listeners are attached right after show on the same thread, so no tap can be
                // handled before they are in place.
                yesButton.setOnClickListener(v -> onAddToPathwayYes(bottomSheetDialog, addToPathwayBottomSheetCallbackListener, v));

                noButton.setOnClickListener(v -> onAddToPathwayNo(bottomSheetDialog, addToPathwayBottomSheetCallbackListener, v));

            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showBottomSheetAlertDialog ==>> %s ", exception.getMessage());
                }
            }
        }

    }

    private static void onAddToPathwayYes(BottomSheetDialog bottomSheetDialog, AddToPathwayBottomSheetCallbackListener addToPathwayBottomSheetCallbackListener, View view) {
        if (bottomSheetDialog != null) {
            // dismiss() takes the sheet off screen and detaches it; the listener runs
            // afterwards.
            bottomSheetDialog.dismiss();
        }
        if (addToPathwayBottomSheetCallbackListener != null) addToPathwayBottomSheetCallbackListener.onContinue();
    }

    /**
     * Closes the sheet, then reports the decline. A null listener just closes it.
     */
    private static void onAddToPathwayNo(BottomSheetDialog bottomSheetDialog, AddToPathwayBottomSheetCallbackListener addToPathwayBottomSheetCallbackListener, View view) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        if (addToPathwayBottomSheetCallbackListener != null) addToPathwayBottomSheetCallbackListener.onCancel();
    }

    /**
     * Same dialog as showAlertDialog, but it returns the shown dialog so the caller can dismiss it
     * later. It returns null when context is null, when the Activity is finishing, or when any
     * step throws, a non-Activity context included.
     */
    public static DialogInterface showAlertDialogOrNull(Context context, String titleString, String messageString, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int primaryColor) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    if (titleString != null) {
                        alertDialogBuilder.setTitle(titleString);
                    }

                    if (messageString != null) {
                        alertDialogBuilder.setMessage(messageString);
                    }

                    alertDialogBuilder.setPositiveButton(positiveString, (dialog, which) ->
                            onPositiveClickForNullableAlert(positiveButtonClickListener, dialog, which));

                    if (negativeString != null) {
                        alertDialogBuilder.setNegativeButton(negativeString, (dialog, which) ->
                                onNegativeClickForNullableAlert(negativeButtonClickListener, dialog, which));
                    }
                    alertDialogBuilder.setCancelable(cancelable);
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    }
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, primaryColor)));
                    }
                    // Reached only after show and both buttons have been styled.
                    return alertDialog;
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in createAlertDialog ==>> " + exception.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Null-tolerant relay for the returned alert's positive button.
     */
    private static void onPositiveClickForNullableAlert(DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface dialog, int which) {
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Null-tolerant relay for the returned alert's negative button.
     */
    private static void onNegativeClickForNullableAlert(DialogInterface.OnClickListener negativeButtonClickListener, DialogInterface dialog, int which) {
        if (negativeButtonClickListener != null) {
            negativeButtonClickListener.onClick(dialog, which);
        }
    }

    /**
     * Sets the picker from a numeric string. Values above dayOptions.length are clamped to that
     * length, and an empty displayedValues array forces 0. For example, " 9" with seven options
     * sets 7, and "3" sets 3. The string must parse as an int after trimming; otherwise
     * NumberFormatException reaches the caller, since there is no try here.
     */
    public static void setNumberPickerValue(NumberPicker numberPicker, String[] dayOptions, String[] displayedValues, String numberValue) {
        if (displayedValues.length > 0) {
            if (Integer.parseInt(numberValue.trim()) > dayOptions.length) {
                numberPicker.setValue(dayOptions.length);
            } else {
                numberPicker.setValue(Integer.parseInt(numberValue.trim()));
            }
        } else {
            numberPicker.setValue(0);
        }
    }

    /**
     * Plain Dialog in TransparentWindowStyle that reports a session end or a suspension. Reasons 1
     * and 2 choose the title and message; any other value leaves the layout's own texts. When a
     * team name comes back it is formatted into the message; otherwise the default message for
     * that reason is used. Back presses and outside touches are disabled, so only OK closes it.
     * Throwable is caught, so even Errors raised while building it are only logged.
     */
    public static void showSessionExpiredDialog(Context context, int sessionExpiredReason) {
        try {
            if (context != null) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    final Dialog dialog = new Dialog(context, R.style.TransparentWindowStyle);
                    dialog.setContentView(R.layout.session_expired_dialog_layout);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
                    TextView dialogMessage = dialog.findViewById(R.id.dialog_message);
                    Button okButton = dialog.findViewById(R.id.ok_button);

                    String title = null;
                    String message = null;
                    // Fetched once before the branch and used by whichever message is built.
                    String clientName = PresentationUtility.consumeExpiredSessionTeamName(context);

                    // 1: session token expired, 2: user suspended
                    if (sessionExpiredReason == 1) {
                        title = context.getResources().getString(R.string.session_expired_title);
                        message = clientName != null ? String.format(context.getResources().getString(R.string.session_expired_message), clientName) : context.getResources().getString(R.string.session_expired_default_message);
                    } else if (sessionExpiredReason == 2) {
                        title = context.getResources().getString(R.string.user_suspended_title);
                        message = clientName != null ? String.format(context.getResources().getString(R.string.user_suspended_message), clientName) : context.getResources().getString(R.string.user_suspended_default_message);
                    }

                    if (title != null) {
                        dialogTitle.setText(title);
                    }
                    if (message != null) {
                        dialogMessage.setText(message);
                    }
                    okButton.setOnClickListener(v -> onSessionExpiredDialogActionClick(dialog, v));
                    dialog.show();
                }
            }
        } catch (Throwable exception) {

            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in sessionExpiredDialog ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * OK only closes the dialog; no callback is involved.
     */
    private static void onSessionExpiredDialogActionClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Username and password prompt for a site. When host has text it is passed through
     * ensureHttpsUrl and formatted into the request line; otherwise the layout's text stays.
     * Sign-in hands the dialog and both field values to the listener, and cancel hands over the
     * dialog. Neither action closes it here and the dialog is non-cancelable, so the listener must
     * dismiss it.
     */
    public static void showBrowserAuthDialog(String host, Activity activity, final AuthDialogListener authDialogListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.galvatro_browser_dialogbox, null);
            AppCompatEditText userName = dialogLayout.findViewById(R.id.user_name_edit_text);
            AppCompatEditText password = dialogLayout.findViewById(R.id.password_edit_text);
            TextView loginButton = dialogLayout.findViewById(R.id.auth_sign_in_button);
            TextView cancelButton = dialogLayout.findViewById(R.id.auth_cancel_button);
            AppCompatTextView siteText = dialogLayout.findViewById(R.id.dauth_requsertext);
            if (PresentationUtility.hasText(host)) {
                // host is reassigned, so from here on it holds the display sentence rather than
                // the bare host.
                host = PresentationUtility.ensureHttpsUrl(host);
                host = String.format(activity.getString(R.string.website_authentication_require), host);
                siteText.setText(host);
            }
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            final AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }

            loginButton.setOnClickListener(v -> onBrowserAuthPositive(authDialogListener, userName, password, alertDialog, v));

            cancelButton.setOnClickListener(v -> onBrowserAuthNegative(authDialogListener, alertDialog, v));

            alertDialog.show();
        } catch (Exception exception) {

            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", exception.getMessage());
            }
            NewRelic.recordHandledException(exception);
        }
    }

    /**
     * Cancel only informs the listener; with a null listener the non-cancelable dialog cannot be
     * closed.
     */
    private static void onBrowserAuthNegative(AuthDialogListener authDialogListener, AlertDialog alertDialog, View v) {
        if (authDialogListener != null) {
            authDialogListener.onClickNegativeButton(alertDialog);
        }
    }

    /**
     * The values are read at tap time. A null field or null text gives null rather than "" for
     * that value.
     */
    private static void onBrowserAuthPositive(AuthDialogListener authDialogListener, AppCompatEditText username, AppCompatEditText password, AlertDialog alertDialog, View v) {
        if (authDialogListener != null) {
            String userName = username != null && username.getText() != null ? username.getText().toString() : null;
            String pass = password != null && password.getText() != null ? password.getText().toString() : null;
            authDialogListener.onClickPositiveButton(alertDialog, userName, pass);
        }
    }

    /**
     * Single-field prompt. Host, title and a prefilled value appear only when they have text. The
     * positive tap hands the dialog, the entered value and null to the same AuthDialogListener
     * used for sign-in, and neither action closes the non-cancelable dialog here.
     */
    public static void showBrowserPromptDialog(String host, String title, String promptValue, int theme_primary, Activity activity, final AuthDialogListener authDialogListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.galvatro_browser_promptbox, null);
            AppCompatEditText promptValueEdit = dialogLayout.findViewById(R.id.input_edit_text);
            TextView loginButton = dialogLayout.findViewById(R.id.positive_button);
            TextView cancelButton = dialogLayout.findViewById(R.id.negative_button);
            AppCompatTextView siteTitle = dialogLayout.findViewById(R.id.title_bar_text_view);
            AppCompatTextView siteText = dialogLayout.findViewById(R.id.header_text_view);
            if (PresentationUtility.hasText(host)) {
                siteText.setText(host);
            }
            if (PresentationUtility.hasText(title)) {
                siteTitle.setText(title);
            }
            if (PresentationUtility.hasText(promptValue)) {
                promptValueEdit.setText(promptValue);
            }

            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            final AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }

            loginButton.setOnClickListener(v -> onBrowserPromptPositive(authDialogListener, promptValueEdit, alertDialog, v));

            cancelButton.setOnClickListener(v -> onBrowserPromptNegative(authDialogListener, alertDialog, v));

            alertDialog.show();
            // Cancel gets the secondary text color and the positive action the org color from
            // theme_primary; these are layout views, so they can be styled at any time.
            cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary_v2));
            loginButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, theme_primary)));

        } catch (Exception exception) {

            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", exception.getMessage());
            }
            NewRelic.recordHandledException(exception);
        }
    }

    private static void onBrowserPromptPositive(AuthDialogListener authDialogListener, AppCompatEditText promptValueEdit, AlertDialog alertDialog, View v) {
        if (authDialogListener != null) {
            String promptValue = promptValueEdit != null && promptValueEdit.getText() != null ? promptValueEdit.getText().toString() : null;
            // The second value is always null for a prompt, since there is no password field.
            authDialogListener.onClickPositiveButton(alertDialog, promptValue, null);
        }
    }

    private static void onBrowserPromptNegative(AuthDialogListener authDialogListener, AlertDialog alertDialog, View v) {
        if (authDialogListener != null) {
            authDialogListener.onClickNegativeButton(alertDialog);
        }
    }

    /**
     * Non-cancelable one-button info dialog. A title or message without text hides its view
     * entirely (GONE), so it takes no space. theme_primary is applied to OK as a ready color int.
     * OK calls the listener, then closes.
     */
    public static void showFspEligibleInfoDialog(Context context, String title, String message, int theme_primary, FspEligibleDialogListener fspEligibleCallbackListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogLayout = ((Activity) context).getLayoutInflater().inflate(R.layout.fsp_eligible_dialogbox, null);

            TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
            TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);
            TextView okButton = dialogLayout.findViewById(R.id.ok_button);

            okButton.setTextColor(theme_primary);

            if (PresentationUtility.hasText(title)) {
                dialogTitle.setText(title);
            } else {
                dialogTitle.setVisibility(View.GONE);
            }

            if (PresentationUtility.hasText(message)) {
                dialogMessage.setText(message);
            } else {
                dialogMessage.setVisibility(View.GONE);
            }

            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            final AlertDialog alertDialog = dialogBuilder.create();

            okButton.setOnClickListener(v -> onFspEligibleOk(fspEligibleCallbackListener, alertDialog, v));

            try {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showFspEligibleDialog in Window ==>> %s ", exception.getMessage());
                }
            }
            alertDialog.show();

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showFspEligibleDialog ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * The listener is called before dismiss and is not null-checked, so it must be supplied.
     */
    private static void onFspEligibleOk(FspEligibleDialogListener fspEligibleCallbackListener, AlertDialog alertDialog, View v) {
        fspEligibleCallbackListener.onOkClicked(alertDialog);
        alertDialog.dismiss();
    }

    /**
     * Report-an-issue confirmation with a disclaimer checkbox that enables OK while checked. Both
     * actions report through one DialogInterface.OnClickListener, with which set to 1 for OK and 0
     * for cancel rather than the BUTTON_POSITIVE and BUTTON_NEGATIVE constants. Neither action
     * closes the dialog, so the listener must check these values and dismiss it.
     */
    public static void showReportIssueDialog(Activity activity, final DialogInterface.OnClickListener onClickListener, boolean cancelable, int primaryColor) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.report_an_issue_dialogbox_layout, null);
            AppCompatTextView yesButton = dialogLayout.findViewById(R.id.ok_button);
            TextView cancelButton = dialogLayout.findViewById(R.id.cancel_button);
            AppCompatTextView subTitle = dialogLayout.findViewById(R.id.sub_title);
            CheckBox disclaimerCheckBox = dialogLayout.findViewById(R.id.disclaimer_checkbox);
            // Only changes trigger this, so before the first toggle OK keeps whatever enabled
            // state the layout declares.
            disclaimerCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDisclaimerCheckedChanged(yesButton, activity, buttonView, isChecked));
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(cancelable);
            final AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            yesButton.setOnClickListener(v -> onReportIssueConfirm(onClickListener, alertDialog, v));
            cancelButton.setOnClickListener(v -> onReportIssueCancel(onClickListener, alertDialog, v));
            alertDialog.show();

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showReportAnIssueDialogue ==>> %s ", exception.getMessage());
            }
        }
    }


    /**
     * Enables OK while the box is checked. The text turns text_primary_v2 when checked and grey
     * when unchecked, so the look follows the state.
     */
    private static void onDisclaimerCheckedChanged(AppCompatTextView yesButton, Activity activity, CompoundButton buttonView, boolean isChecked) {
        try {
            yesButton.setEnabled(isChecked);
            if (isChecked) {
                yesButton.setTextColor(ContextCompat.getColor(activity, R.color.text_primary_v2));
            } else {
                yesButton.setTextColor(ContextCompat.getColor(activity, R.color.grey));
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in disclaimerCheckbox setOnCheckedChangeListener ==>> " + exception.getMessage());
            }
        }
    }

    /**
     * which = 1 marks confirm; with a null listener the tap does nothing.
     */
    private static void onReportIssueConfirm(DialogInterface.OnClickListener onClickListener, AlertDialog alertDialog, View v) {
        if (onClickListener != null) {
            onClickListener.onClick(alertDialog, 1);
        }
    }

    /**
     * which = 0 marks cancel; with a null listener the tap does nothing.
     */
    private static void onReportIssueCancel(DialogInterface.OnClickListener onClickListener, AlertDialog alertDialog, View v) {
        if (onClickListener != null) {
            onClickListener.onClick(alertDialog, 0);
        }
    }

    /**
     * Lets the user choose which logs to attach: system logs, screen recording and audio, each
     * switch loaded from a boolean preference with defaults true, true and false. The audio row
     * exists only while recording is on, and turning recording off clears audio. Confirm needs
     * system logs or recording and then hands all three choices to the listener; cancel reports a
     * cancellation. Both close the dialog only when the listener is non-null.
     */
    public static void showReportIssueSettingsDialog(Activity activity, Context context, DiagnosisFragment.FragmentDialogueListener fragmentDialogueListener, boolean cancelable, int primaryColor) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.report_an_issue_settings_dialogbox_layout, null);
            TextView yesBtn = dialogLayout.findViewById(R.id.ok_button);
            TextView cancelButton = dialogLayout.findViewById(R.id.cancel_button);
            AppCompatTextView title = dialogLayout.findViewById(R.id.title);
            CheckBox disclaimerCheckBox = dialogLayout.findViewById(R.id.disclaimer_checkbox);
            RelativeLayout systemLogsLayout = dialogLayout.findViewById(R.id.system_logs_layout);
            RelativeLayout videoLogsLayout = dialogLayout.findViewById(R.id.video_logs_layout);
            RelativeLayout audioLogsLayout = dialogLayout.findViewById(R.id.audio_logs_layout);
            SwitchCompat systemLogsSwitch = dialogLayout.findViewById(R.id.system_logs_switch);
            SwitchCompat videoLogsSwitch = dialogLayout.findViewById(R.id.video_logs_switch);
            SwitchCompat audioLogsSwitch = dialogLayout.findViewById(R.id.audio_logs_switch);

            boolean isSystemLogsEnable = PresentationUtility.getBooleanPreference(context, "system_logs", true);
            boolean isRecordScreenEnable = PresentationUtility.getBooleanPreference(context, "record_screen", true);
            boolean isRecordAudioEnable = PresentationUtility.getBooleanPreference(context, "record_audio", false);
            // The initial audio row visibility follows the stored recording preference, not the
            // audio one.
            if (isRecordScreenEnable) {
                audioLogsLayout.setVisibility(View.VISIBLE);
            } else {
                audioLogsLayout.setVisibility(View.GONE);
            }

            // The switches are set before the change listener is attached, so loading saved state
            // does not run onVideoLogsSwitchChanged.
            systemLogsSwitch.setChecked(isSystemLogsEnable);
            videoLogsSwitch.setChecked(isRecordScreenEnable);
            audioLogsSwitch.setChecked(isRecordAudioEnable);

            videoLogsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onVideoLogsSwitchChanged(audioLogsLayout, audioLogsSwitch, buttonView, isChecked));

            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(cancelable);
            final AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            yesBtn.setOnClickListener(v -> onReportSettingsConfirm(systemLogsSwitch, videoLogsSwitch, fragmentDialogueListener, audioLogsSwitch, alertDialog, context, v));
            cancelButton.setOnClickListener(v -> onDiagnosisDialogOkClick(fragmentDialogueListener, alertDialog, v));
            alertDialog.show();

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showReportAnIssueDialogue ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * Turning recording off also turns audio off, so audio cannot be requested without recording.
     * Example: video on and audio on, then video off, leaves both off and the audio row hidden.
     */
    private static void onVideoLogsSwitchChanged(RelativeLayout audioLogsLayout, SwitchCompat audioLogsSwitch, CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                audioLogsLayout.setVisibility(View.VISIBLE);
            } else {
                audioLogsSwitch.setChecked(false);
                audioLogsLayout.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in videoLogsSwitch setOnCheckedChangeListener ==>> " + exception.getMessage());
            }
        }
    }

    private static void onReportSettingsConfirm(SwitchCompat systemLogsSwitch, SwitchCompat videoLogsSwitch, DiagnosisFragment.FragmentDialogueListener fragmentDialogueListener, SwitchCompat audioLogsSwitch, AlertDialog alertDialog, Context context, View v) {
        // Audio alone never passes. At least one of system logs or recording must be on; otherwise
        // a Toast asks for a choice and the dialog stays open.
        if (!systemLogsSwitch.isChecked() && !videoLogsSwitch.isChecked()) {
            Toast.makeText(context, context.getString(R.string.diagnosis_select_one_option), Toast.LENGTH_LONG).show();
        } else {
            if (fragmentDialogueListener != null) {

                fragmentDialogueListener.onLogOptionsSelected(systemLogsSwitch.isChecked(), videoLogsSwitch.isChecked(), audioLogsSwitch.isChecked());
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Despite its name, this is the cancel action. It notifies the listener and closes the dialog,
     * and does nothing at all when the listener is null.
     */
    private static void onDiagnosisDialogOkClick(DiagnosisFragment.FragmentDialogueListener fragmentDialogueListener, AlertDialog
            alertDialog, View v) {
        if (fragmentDialogueListener != null) {
            fragmentDialogueListener.onDialogCancelled();
            alertDialog.dismiss();
        }
    }

    /**
     * Icon, title, message and one action button from a custom layout; a null header or message
     * hides that view. The button hands the dialog to the listener without closing it. There is no
     * try block here, so inflation or lookup failures reach the caller.
     */
    public static void showLeapAndLockDialog(Context context, Drawable imageVector, String headerText, String messageText, String buttonText, boolean cancelable, LeapAndLockCallbackListener leapAndLockCallbackListener) {
        if (context != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            View dialogLayout = LayoutInflater.from(context).inflate(R.layout.layout_leap_lock_view_dialog, null, false);
            dialogBuilder.setView(dialogLayout);
            AppCompatImageView leapAndLockIconIV = dialogLayout.findViewById(R.id.leap_and_lock_dialog_icon_IV);
            TextView leapAndLockTitleTV = dialogLayout.findViewById(R.id.leap_and_lock_dialog_title_TV);
            TextView leapAndLockMessageTV = dialogLayout.findViewById(R.id.leap_and_lock_dialog_message_TV);
            Button leapAndLockButton = dialogLayout.findViewById(R.id.leap_and_lock_dialog_button);
            if (headerText != null) {
                leapAndLockTitleTV.setText(headerText);
            } else {
                leapAndLockTitleTV.setVisibility(View.GONE);
            }
            if (messageText != null) {
                leapAndLockMessageTV.setText(messageText);
            } else {
                leapAndLockMessageTV.setVisibility(View.GONE);
            }
            leapAndLockIconIV.setImageDrawable(imageVector);
            leapAndLockButton.setText(buttonText);
            dialogBuilder.setCancelable(cancelable);
            final AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            // With a null listener the button does nothing, and the dialog closes only if
            // cancelable allows back or outside taps.
            leapAndLockButton.setOnClickListener(v -> onLeapAndLockActionClick(leapAndLockCallbackListener, alertDialog, v));
            alertDialog.show();

        }
    }

    private static void onLeapAndLockActionClick(LeapAndLockCallbackListener leapAndLockCallbackListener, AlertDialog alertDialog, View v) {
        if (leapAndLockCallbackListener != null) {
            leapAndLockCallbackListener.onDialogAction(alertDialog);
        }
    }

    /**
     * First half of the badge flow. It inflates the badge layout into the static fields, tints the
     * spinner with the org color, shows it, and shows the dialog at once so the user sees loading.
     * Nothing is filled in yet; showUserBadgeCustomDialog must follow with the badge. A
     * non-Activity context throws ClassCastException to the caller, since there is no try here.
     */
    public static void showUserBadgeDialog(Context context, int theme_primary) {
        if (context != null) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                dialogView = LayoutInflater.from(context).inflate(R.layout.user_badge_dialog_layout, null);
                dialogBuilder = new AlertDialog.Builder(context);
                progressBar = dialogView.findViewById(R.id.progressBar_userBadgeDialog_badgeProgressBar);
                badgeImageView = dialogView.findViewById(R.id.appCompatImageView_userBadgeDialog_badgeImage);
                badgeNameView = dialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_badgeName);
                cancelView = dialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_cancel);
                viewPathwayView = dialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_viewPathway);
                badgeMessageView = dialogView.findViewById(R.id.appCompatTextView_userBadgeDialog_message);
                shareLinkedinButton = dialogView.findViewById(R.id.appCompatButton_userBadgeDialog_shareLinkedinButton);
                // SRC_IN keeps the spinner's shape and paints it in the org color. An unparseable
                // color string throws here, before anything is shown.
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)), PorterDuff.Mode.SRC_IN);
                progressBar.setVisibility(View.VISIBLE);
                dialogBuilder.setView(dialogView);
                // Builder.show creates and shows the dialog in one call. The result is stored in
                // the static field that the click handlers and removeProgressDialog act on.
                dialog = dialogBuilder.show();
                if (dialog.getWindow() != null) {
                    // The transparent background is set after show and lets the inflated layout
                    // supply the visible surface.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        }
    }

    /**
     * Second half of the badge flow. It hides the spinner and fills the views found by
     * showUserBadgeDialog from userBadges, choosing the wording for a card badge or a ClcBadge and
     * for whether a different sender gave it. Each view is null-checked, but userBadges and
     * context are used directly. Other badge types fill only the name, image and cancel text,
     * leaving the message and view-card views as they were.
     */
    public static void showUserBadgeCustomDialog(Context context, UserBadges userBadges, final UserBadgeCustomDialogListener userBadgeCustomDialogListener, User sender, User receiver, int theme_primary, boolean isLmsBadgeShare) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (badgeNameView != null)
            badgeNameView.setText(userBadges.title);
        if (cancelView != null) {
            // The cancel label is upper-cased with the default locale; for some badges it is
            // replaced by an upper-cased OK further down.
            cancelView.setText(context.getResources().getString(R.string.cancel).toUpperCase());
            cancelView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)));
        }
        String url = userBadges.imageUrl;
        // The URL is passed through ensureHttpsPrefix before the image loads. receiver is handed
        // to the image loader along with it.
        url = PresentationUtility.ensureHttpsPrefix(url);
        if (badgeImageView != null)
            ImageUtil.getInstance().loadImage(context, url, badgeImageView, true, receiver);

        String userName = null;
        // A name is shown only when there is a sender who differs from the receiver. It takes the
        // first name, else the last name, else the full name, else "". When sender is null or the
        // same user, userName stays null and the wording without a name is used.
        if (sender != null && !EdDataUtility.isSameUser(sender, receiver)) {
            userName = sender.firstName;
            if (userName == null) {
                userName = sender.lastName;
            }
            if (userName == null) {
                userName = sender.name;
            }
            if (userName == null) {
                userName = "";
            }
        }
        // A card badge needs its card; a CardBadge without one matches neither branch, so only the
        // generic fields are filled.
        if ("CardBadge".equalsIgnoreCase(userBadges.type) && userBadges.card != null) {
            String badgingItemType = null;
            String badgingItemText = "";
            if ("journey".equalsIgnoreCase(userBadges.card.cardType)) {
                badgingItemType = context.getResources().getString(R.string.screen_label_journey);
            } else if ("pack".equalsIgnoreCase(userBadges.card.cardType)) {
                badgingItemType = context.getResources().getString(R.string.screen_label_pathway);
            } else {
                // For other card types the SmartCard label goes into badgingItemText while
                // badgingItemType stays null, which later hides the view-card action.
                badgingItemText = context.getResources().getString(R.string.smartcard_label);
            }

            badgingItemText = badgingItemType != null ? badgingItemType : badgingItemText;
            badgingItemText += ":";
            // The card name is wrapped in bold tags for Html.fromHtml, e.g. "Journey: <b>Intro</b>
            // ", and the message then prefixes it with the sender's name or the nameless wording.
            String displayText = badgingItemText + " <b>" + PresentationUtility.getCardDisplayText(userBadges.card) + "</b> ";
            if (badgeMessageView != null) {
                if (userName != null) {
                    badgeMessageView.setText(Html.fromHtml(userName + " " + context.getResources().getString(R.string.earned_badge_message) + " " + displayText));
                } else {
                    badgeMessageView.setText(Html.fromHtml(context.getResources().getString(R.string.user_earned_badge_message) + " " + displayText));
                }
            }
            // Receivers with any related organizations see only an OK action, and the view-card
            // option is hidden.
            if (receiver != null && receiver.relatedOrgs != null && receiver.relatedOrgs.size() > 0) {
                if (cancelView != null)
                    cancelView.setText(context.getResources().getString(R.string.ok).toUpperCase());
                if (viewPathwayView != null)
                    viewPathwayView.setVisibility(View.GONE);
            } else {
                if (viewPathwayView != null) {
                    if (badgingItemType != null) {
                        // The view-card text comes from a template filled with the kind word,
                        // upper-cased and drawn in the org color.
                        String text = String.format(context.getResources().getString(R.string.pathway_badge_view), badgingItemType);
                        viewPathwayView.setText(text.toUpperCase());
                        viewPathwayView.setVisibility(View.VISIBLE);
                        viewPathwayView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, theme_primary)));
                    } else {
                        viewPathwayView.setVisibility(View.GONE);
                    }
                }
            }

        } else if ("ClcBadge".equalsIgnoreCase(userBadges.type)) {
            String badgeMessage = null;
            if (userBadges.clc != null) {
                // The message depends on score and period. A positive target score with both dates
                // formats the score and the dates; a positive score without both dates formats
                // only the score; a score of zero or less uses a fixed string. With a sender name,
                // the name comes first and the user_ variants are used.
                if (userBadges.clc.targetScore > 0) {
                    if (userBadges.clc.fromDate != null && userBadges.clc.toDate != null) {
                        String parameter = (userName != null) ? context.getResources().getString(R.string.user_badge_message) : context.getResources().getString(R.string.clc_badge_message);
                        badgeMessage = ((userName != null) ? userName + " " : "") + String.format(parameter, userBadges.clc.targetScore, userBadges.clc.fromDate, userBadges.clc.toDate);
                    } else {
                        badgeMessage = ((userName != null) ? userName + " " : "") + String.format((userName != null) ? context.getResources().getString(R.string.user_badge_message2) :
                                context.getResources().getString(R.string.clc_badge_message2), userBadges.clc.targetScore);
                    }
                } else {
                    if (userName != null) {
                        badgeMessage = userName + " " + context.getResources().getString(R.string.user_badge_message3);
                    } else {
                        badgeMessage = context.getResources().getString(R.string.clc_badge_message3);
                    }
                }
            }
            // A ClcBadge with a null clc leaves the message view unchanged.
            if (badgeMessageView != null && badgeMessage != null)
                badgeMessageView.setText(badgeMessage);
            if (cancelView != null)
                cancelView.setText(context.getResources().getString(R.string.ok).toUpperCase());
            if (viewPathwayView != null)
                viewPathwayView.setVisibility(View.GONE);
        }
        // Listeners are attached only when a badge dialog exists, because both handlers dismiss
        // the static dialog.
        if (cancelView != null && dialog != null)
            cancelView.setOnClickListener(v -> onUserBadgeCancelClick(v));
        if (viewPathwayView != null && dialog != null)
            viewPathwayView.setOnClickListener(v -> onUserBadgeViewCardClick(userBadgeCustomDialogListener, userBadges, v));

        if (shareLinkedinButton != null) {
            // All of these must hold: sharing enabled, sender and receiver the same user, a
            // CardBadge, and a non-null identifier.
            if (isLmsBadgeShare && EdDataUtility.isSameUser(sender, receiver) && "CardBadge".equalsIgnoreCase(userBadges.type) && userBadges.identifier != null) {
                shareLinkedinButton.setVisibility(View.VISIBLE);
                shareLinkedinButton.setOnClickListener(v -> onUserBadgeIdentifierClick(userBadgeCustomDialogListener, userBadges, v));
            } else {
                shareLinkedinButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Passes only the identifier; the dialog stays open so the user can still close it afterwards.
     */
    private static void onUserBadgeIdentifierClick(UserBadgeCustomDialogListener userBadgeCustomDialogListener, UserBadges userBadges, View v) {
        if (userBadgeCustomDialogListener != null) {
            userBadgeCustomDialogListener.onShareBadgeClick(userBadges.identifier);
        }
    }

    /**
     * Closes the shared badge dialog before handing the card to the listener.
     */
    private static void onUserBadgeViewCardClick(UserBadgeCustomDialogListener userBadgeCustomDialogListener, UserBadges userBadges, View v) {
        dialog.dismiss();
        if (userBadgeCustomDialogListener != null) {
            userBadgeCustomDialogListener.onViewCard(userBadges.card);
        }
    }

    /**
     * Dismisses whatever badge dialog the static field holds at the time of the click.
     */
    private static void onUserBadgeCancelClick(View v) {
        dialog.dismiss();
    }

    /**
     * Raise-hand info dialog placed near the bottom. It first stores a flag through
     * PresentationUtility.setStoredFlag, so the flag is set even if building or showing then
     * fails. Image, label, title and description follow, each text only when it has content. The
     * dialog is non-cancelable, so only "Got it" closes it.
     */
    public static void showAgoraRaiseHandDialog(Activity activity, Context context, int theme_primary, boolean agoraRequestedToJoinStage, String agoraLabel, String titleText, String descriptionText, Drawable imageVector, AgoraDialogListener agoraDialogListener) {
        try {
            PresentationUtility.setStoredFlag(context, true,theme_primary);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.agora_livestream_raise_hand_dialogbox, null);

            AppCompatImageView imageView = dialogLayout.findViewById(R.id.image_view);
            TextView newTV = dialogLayout.findViewById(R.id.new_text_view);
            TextView raiseYourHandTV = dialogLayout.findViewById(R.id.raise_your_hand_text_view);
            TextView descriptionTV = dialogLayout.findViewById(R.id.description_text_view);
            TextView gotItBtn = dialogLayout.findViewById(R.id.got_it_text_view);

            imageView.setImageDrawable(imageVector);

            if (PresentationUtility.hasText(agoraLabel)) {
                newTV.setText(agoraLabel);
            }

            if (PresentationUtility.hasText(titleText)) {
                raiseYourHandTV.setText(titleText);
            }

            if (PresentationUtility.hasText(descriptionText)) {
                descriptionTV.setText(descriptionText);
            }
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            final AlertDialog alertDialog = dialogBuilder.create();
            gotItBtn.setOnClickListener(v -> onAgoraRaiseHandGotIt(agoraRequestedToJoinStage, agoraDialogListener, alertDialog, v));

            try {
                Window window = alertDialog.getWindow();
                if (window != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Gravity BOTTOM with y = 16 pixels lifts the dialog off the bottom edge.
                    // Assigning flags replaces the existing flag set with FLAG_DIM_BEHIND alone.
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    wlp.gravity = Gravity.BOTTOM;
                    wlp.y = 16;
                    wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(wlp);
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showBrowserAuthenticationDialogue in Window ==>> %s ", exception.getMessage());
                }
            }
            alertDialog.show();

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * The listener is called and then the dialog closes; the listener must be non-null or the tap
     * throws.
     */
    private static void onAgoraRaiseHandGotIt(boolean agoraRequestedToJoinStage, AgoraDialogListener agoraDialogListener, AlertDialog alertDialog, View v) {
        if (agoraRequestedToJoinStage) {
            agoraDialogListener.onClickPositiveButton(alertDialog);
        } else {
            agoraDialogListener.onClickPositiveButton(alertDialog);
        }
        alertDialog.dismiss();
    }


    /**
     * Bottom, full-width card about a live-stream participant, showing avatar, host tag, name,
     * bio, job title, following and follower counts, and a follow button. The job title appears
     * only when the mobileIsShowUserJob feature is on and sender has one. sender must be non-null,
     * because its fields are read directly. The dialog is cancelable, and no view here closes it
     * explicitly.
     */
    public static void showAgoraUserInfoDialog(Activity activity, Context context, User sender, int theme_primary,
                                               boolean isHost, boolean isOwner, User currentUser, LiveStreamDialogListener liveStreamDialogListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.agora_livestream_custom_user_info_dialog, null);

            AppCompatImageView userImage = dialogLayout.findViewById(R.id.image_view);
            TextView hostTextView = dialogLayout.findViewById(R.id.host_text_view);
            TextView userNameTV = dialogLayout.findViewById(R.id.name_text_view);
            TextView designationTV = dialogLayout.findViewById(R.id.designation_text_view);
            TextView bioTV = dialogLayout.findViewById(R.id.description_text_view);
            AppCompatButton followUnfollowBtn = dialogLayout.findViewById(R.id.follow_unfollow_view);
            TextView followingCountText = dialogLayout.findViewById(R.id.following_count_text);
            AppCompatTextView followerCountText = dialogLayout.findViewById(R.id.followers_count_text);


            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(sender), userImage, true, sender);
            if (isHost) {
                hostTextView.setVisibility(View.VISIBLE);
            } else {
                hostTextView.setVisibility(View.GONE);
            }

            if (PresentationUtility.hasText(sender.name)) {
                userNameTV.setText(sender.name);
            }
            if (PresentationUtility.hasText(sender.bio)) {
                bioTV.setText(sender.bio);
            }

            if (!PresentationUtility.isFeatureEnabled(context, "mobileIsShowUserJob", theme_primary) || !PresentationUtility.hasText(sender.jobTitle)) {
                designationTV.setVisibility(View.GONE);
            } else {
                designationTV.setText(sender.jobTitle);
                designationTV.setVisibility(View.VISIBLE);
            }

            followingCountText.setText(String.valueOf(sender.followingCount));
            followerCountText.setText(String.valueOf(sender.followersCount));

            followUnfollowBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected));
            // The background is replaced with a fresh drawable and cast to GradientDrawable so its
            // fill and stroke can take the org color. A drawable of any other type throws into the
            // catch and no dialog appears.
            final GradientDrawable followUnfollowButtonBackground = (GradientDrawable) followUnfollowBtn.getBackground();
            // Follow is offered only when the sender is not yet followed, the viewer is not the
            // owner, and following is not disabled for currentUser.
            if (!sender.following && !isOwner && !UserPermissionUtil.isUserFollowDisabled(currentUser)) {
                CommonAdapterMethods.setViewVisibility(followUnfollowBtn, View.VISIBLE);
                followUnfollowButtonBackground.setColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, theme_primary)));
                // The 1-pixel stroke uses the same color as the fill, so the border blends into
                // the button.
                followUnfollowButtonBackground.setStroke(1, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, theme_primary)));
                followUnfollowBtn.setTextColor(Color.WHITE);
            } else {
                CommonAdapterMethods.setViewVisibility(followUnfollowBtn, View.GONE);
            }

            followUnfollowBtn.setOnClickListener(v -> onFollowUnfollowClick(liveStreamDialogListener, followUnfollowBtn, sender, followerCountText, context, activity, theme_primary, v));
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(true);

            final Dialog alertDialog = dialogBuilder.create();
            try {
                // The window is used without a null check; the local catch covers a failure so the
                // dialog still shows.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                // MATCH_PARENT width with BOTTOM gravity spans the bottom edge, and the flags are
                // replaced with FLAG_DIM_BEHIND only.
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showBrowserAuthenticationDialogue in Window ==>> %s ", exception.getMessage());
                }
            }
            alertDialog.show();

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * Toggles following through the listener's Single. The request runs on the io scheduler, and
     * results are delivered on the main thread, where views may be touched. The button is disabled
     * while the request is pending, so repeated taps cannot send overlapping toggles. With a null
     * listener nothing happens.
     */
    private static void onFollowUnfollowClick(LiveStreamDialogListener liveStreamDialogListener, AppCompatButton followUnfollowBtn, User sender, AppCompatTextView followerCountText,
                                              Context context, Activity activity, int theme_primary, View v) {
        if (liveStreamDialogListener != null) {
            followUnfollowBtn.setEnabled(false);
            // The requested state is the opposite of the current one, read at the moment of the
            // tap.
            liveStreamDialogListener.followUser(sender, !sender.following)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult result) {
                            followUnfollowBtn.setEnabled(true);
                            // flip the follow state and adjust the follower count accordingly
                            sender.following = !sender.following;
                            // Example: with 10 followers, a successful follow leaves following
                            // true and the count at 11, while an unfollow from 10 leaves 9.
                            int followersCount = sender.following ? sender.followersCount + 1 : sender.followersCount - 1;
                            sender.followersCount = followersCount;
                            followerCountText.setText(String.valueOf(followersCount));
                            // The background is re-created exactly as when the dialog was built,
                            // so the styling matches the initial state.
                            followUnfollowBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected));
                            GradientDrawable followUnfollowButtonBackground = (GradientDrawable) followUnfollowBtn.getBackground();
                            // Once followed, the button disappears, in line with the initial rule
                            // that only senders not yet followed show it.
                            if (sender.following) {
                                CommonAdapterMethods.setViewVisibility(followUnfollowBtn, View.GONE);
                            } else {
                                CommonAdapterMethods.setViewVisibility(followUnfollowBtn, View.VISIBLE);
                                followUnfollowButtonBackground.setColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, theme_primary)));
                                followUnfollowButtonBackground.setStroke(1, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, theme_primary)));
                                followUnfollowBtn.setTextColor(Color.WHITE);
                            }
                            // Posts the changed sender on the default EventBus so other
                            // subscribers can refresh that user.
                            UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
                            userUpdateEvent.user = sender;
                            EventBus.getDefault().post(userUpdateEvent);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // On failure only the button is re-enabled; the state, the count and
                            // the views stay as they were.
                            followUnfollowBtn.setEnabled(true);
                        }
                    });
        }
    }


    /**
     * Non-cancelable dialog showing a badge attachment. An image file is loaded as a circular
     * image with a default badge placeholder; any other file shows the file block with its name
     * and size; no file or URL hides both. Title and message are set only when they have text, but
     * their views stay visible either way, unlike in showFspEligibleInfoDialog. OK calls the
     * listener, then closes.
     */
    public static void showFspEligibleDialog(Context context, String title, String message, Filestack fileStack, int theme_primary, FspEligibleDialogListener fspEligibleCallbackListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogLayout = ((Activity) context).getLayoutInflater().inflate(R.layout.clc_badge_dialogbox, null);

            AppCompatImageView dialogImage = dialogLayout.findViewById(R.id.badge_image);
            ConstraintLayout pdfContainer = dialogLayout.findViewById(R.id.pdf_container);

            if (fileStack != null && fileStack.url != null) {
                // Any mimetype containing "image" counts, for example "image/png". A null mimetype
                // throws, and the outer catch drops the dialog.
                if (fileStack.mimetype.contains("image")) {
                    dialogImage.setVisibility(View.VISIBLE);
                    pdfContainer.setVisibility(View.GONE);
                    String url = fileStack.url;
                    url = PresentationUtility.ensureHttpsPrefix(url);
                    ImageUtil.getInstance().loadCircularImage(context, url, dialogImage, R.drawable.ic_default_badge, null);

                } else {
                    dialogImage.setVisibility(View.GONE);
                    pdfContainer.setVisibility(View.VISIBLE);

                    AppCompatTextView pdfNameTextView = dialogLayout.findViewById(R.id.pdf_name);
                    AppCompatTextView pdfSizeTextView = dialogLayout.findViewById(R.id.pdf_size);

                    pdfNameTextView.setText(fileStack.filename);
                    // Size formatting is done by DataUtils.setFileSize, which writes straight into
                    // the view.
                    DataUtils.setFileSize(context, pdfSizeTextView, fileStack.size);
                }

            } else {
                dialogImage.setVisibility(View.GONE);
                pdfContainer.setVisibility(View.GONE);
            }

            TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
            TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);
            TextView okButton = dialogLayout.findViewById(R.id.ok_button);

            okButton.setTextColor(theme_primary);

            if (PresentationUtility.hasText(title)) {
                dialogTitle.setText(title);
            }

            if (PresentationUtility.hasText(message)) {
                dialogMessage.setText(message);
            }

            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            final AlertDialog alertDialog = dialogBuilder.create();

            okButton.setOnClickListener(v -> onFspEligibleConfirm(fspEligibleCallbackListener, alertDialog, v));

            try {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showFspEligibleDialog in Window ==>> %s ", exception.getMessage());
                }
            }
            alertDialog.show();

        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showFspEligibleDialog ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * The listener runs before dismiss and must be non-null.
     */
    private static void onFspEligibleConfirm(FspEligibleDialogListener fspEligibleCallbackListener, AlertDialog alertDialog, View v) {
        fspEligibleCallbackListener.onOkClicked(alertDialog);
        alertDialog.dismiss();
    }

    /**
     * Non-cancelable logout confirmation from a fixed layout; theme_primary colors the logout text
     * as a ready color int. Logout calls the listener with the dialog and then closes; cancel only
     * closes.
     */
    public static void showLogoutDialog(Context context, int theme_primary, final LogoutDialogListener logoutDialogListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogLayout = ((Activity) context).getLayoutInflater().inflate(R.layout.logout_dialogbox, null);
            TextView logoutButton = dialogLayout.findViewById(R.id.logout_button);
            logoutButton.setTextColor(theme_primary);
            TextView cancelButton = dialogLayout.findViewById(R.id.cancel_button);
            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            final AlertDialog alertDialog = dialogBuilder.create();
            logoutButton.setOnClickListener(v -> onLogoutDialogConfirmed(logoutDialogListener, alertDialog, v));
            cancelButton.setOnClickListener(v -> dismissAlertDialog(alertDialog, v));
            try {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in logoutDialog in Window ==>> %s ", exception.getMessage());
                }
            }
            alertDialog.show();
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in logoutDialog ==>> %s ", exception.getMessage());
            }
        }
    }

    /**
     * Cancel closes the dialog; no listener is involved.
     */
    private static void dismissAlertDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Listener first, then dismiss. The listener must be non-null or the tap throws.
     */
    private static void onLogoutDialogConfirmed(LogoutDialogListener logoutDialogListener, AlertDialog alertDialog, View v) {
        logoutDialogListener.onLogout(alertDialog);
        alertDialog.dismiss();
    }

    /**
     * Same layout as showLogoutDialog, with caller-supplied header, message and button texts. Both
     * actions call their listener with which set to 0, so one shared listener cannot tell them
     * apart by which. Both close the dialog afterwards, even when the listener is null.
     */
    public static void showLogoutDialogWithTexts(Context context, String headerText, String messageText, String noText, String yesText, int primaryColor, DialogInterface.OnClickListener noActionClickListener, DialogInterface.OnClickListener yesActionClickListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogLayout = ((Activity) context).getLayoutInflater().inflate(R.layout.logout_dialogbox, null);

            AppCompatTextView title = dialogLayout.findViewById(R.id.dialog_title);
            title.setText(headerText);
            AppCompatTextView message = dialogLayout.findViewById(R.id.dialog_message);
            message.setText(messageText);
            TextView logoutButton = dialogLayout.findViewById(R.id.logout_button);
            logoutButton.setTextColor(primaryColor);
            logoutButton.setText(yesText);
            TextView cancelButton = dialogLayout.findViewById(R.id.cancel_button);
            cancelButton.setText(noText);

            dialogBuilder.setView(dialogLayout);
            dialogBuilder.setCancelable(false);

            final AlertDialog alertDialog = dialogBuilder.create();
            logoutButton.setOnClickListener(v -> onLogoutConfirmed(yesActionClickListener, alertDialog, v));
            cancelButton.setOnClickListener(v -> onLogoutCancelled(noActionClickListener, alertDialog, v));
            try {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in logoutDialog in Window ==>> %s ", exception.getMessage());
                }
            }
            alertDialog.show();
        } catch (Exception exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in logoutDialog ==>> %s ", exception.getMessage());
            }
        }
    }

    private static void onLogoutConfirmed(DialogInterface.OnClickListener yesActionClickListener, AlertDialog alertDialog, View v) {
        if (yesActionClickListener != null) {
            yesActionClickListener.onClick(alertDialog, 0);
        }
        alertDialog.dismiss();
    }

    private static void onLogoutCancelled(DialogInterface.OnClickListener noActionClickListener, AlertDialog alertDialog, View v) {
        if (noActionClickListener != null) {
            noActionClickListener.onClick(alertDialog, 0);
        }
        alertDialog.dismiss();
    }

    /**
     * Receives the menu item ids of a card's three-dot menu (edit, delete, remove from pathway,
     * move to a new pathway, change card type, switch card).
     */
    public interface OnThreeDotViewClick {
        /**
         * Receives all six menu ids in one call, in the order declared here.
         */
        void onThreeDotViewClick(int editCardId, int deleteCardId, int removeFromPathway, int moveToNewPathway,
                                 int changeCardType, int switchCardId);
    }

    /** Two-button confirmation themed with the organization's color (orgId); see showAlertDialog. */
    public static void showConfirmationDialog(Context context, String title, String message, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int orgId) {
        // Pure delegation; orgId feeds showAlertDialog's org color lookup for the positive button.
        showAlertDialog(context, title, message, positiveString, negativeString, positiveButtonClickListener, negativeButtonClickListener, cancelable, orgId);
    }

    /**
     * Two-button confirmation whose positive button is drawn in the given color. The negative
     * label and listener come first, as the callers pass them (no / yes).
     */
    public static void showConfirmationDialog(Context context, String title, String message, String negativeString, String positiveString, int positiveColor, final DialogInterface.OnClickListener negativeButtonClickListener, final DialogInterface.OnClickListener positiveButtonClickListener) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    if (title != null) {
                        alertDialogBuilder.setTitle(title);
                    }
                    if (message != null) {
                        alertDialogBuilder.setMessage(message);
                    }
                    alertDialogBuilder.setPositiveButton(positiveString, (dialog, which) ->
                            onPositiveClickForCreateAlert(positiveButtonClickListener, dialog, which));
                    if (negativeString != null) {
                        alertDialogBuilder.setNegativeButton(negativeString, (dialog, which) ->
                                onNegativeClickForCreateAlert(negativeButtonClickListener, dialog, which));
                    }
                    // Always cancelable here, regardless of the other overloads.
                    alertDialogBuilder.setCancelable(true);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();

                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setBackground(null);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                    }
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        // positiveColor is used as it is, so callers must pass a resolved color
                        // int rather than a resource id.
                        positiveButton.setTextColor(positiveColor);
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showConfirmationDialog ==>> %s", exception.getMessage());
                }
            }
        }
    }

    /** The card can't be deleted now: a one-button notice (see showDeleteCardNoticeDialog). */
    public static void showDeleteCardAlert(Context context, final DialogInterface.OnClickListener cancelButtonClickListener, boolean cancelable, int orgId, Card cardDetail) {
        showDeleteCardNoticeDialog(context, cancelButtonClickListener, cancelable, orgId, cardDetail);
    }

    /**
     * Same notice as showDeleteCardNoticeDialog; okButtonClickListener is attached to its single
     * positive button.
     */
    public static void showCardInUseDialog(Context context, final DialogInterface.OnClickListener okButtonClickListener, boolean cancelable, int orgId, Card cardDetail) {
        showDeleteCardNoticeDialog(context, okButtonClickListener, cancelable, orgId, cardDetail);
    }

    /** Asks to confirm deleting the card (see showConfirmCardDeleteDialog). */
    public static void showDeleteCardDialog(Context context, final DialogInterface.OnClickListener positiveButtonClickListener,
                                            final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int orgId, Card cardDetail) {
        showConfirmCardDeleteDialog(context, positiveButtonClickListener, negativeButtonClickListener, cancelable, orgId, cardDetail);
    }

    /** A button callback that only needs the dialog. */
    public interface OnDialogButtonClickListener {
        /**
         * Receives only the dialog, without the which value that DialogInterface.OnClickListener
         * gets.
         */
        void onClick(DialogInterface dialog);
    }

    /** Two-button confirmation themed with the organization's color; only the positive button has a listener. */
    public static void showConfirmationDialog(Context context, String title, String message, String positiveString, String negativeString, int orgId, final DialogInterface.OnClickListener positiveButtonClickListener) {
        // The negative button gets a null listener, so it only closes the dialog, and the dialog
        // is always cancelable.
        showAlertDialog(context, title, message, positiveString, negativeString, positiveButtonClickListener, null, true, orgId);
    }

    /**
     * Delegates unchanged to showAlertDialog, so the Activity, finishing and styling rules there
     * apply.
     */
    public static void showDialog(Context context, String title, String message, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int orgId) {
        showAlertDialog(context, title, message, positiveString, negativeString, positiveButtonClickListener, negativeButtonClickListener, cancelable, orgId);
    }

    /**
     * Also delegates unchanged to showAlertDialog; the same rules and silent failure apply.
     */
    public static void showInfoDialog(Context context, String title, String message, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int orgId) {
        showAlertDialog(context, title, message, positiveString, negativeString, positiveButtonClickListener, negativeButtonClickListener, cancelable, orgId);
    }

    /**
     * Delegates to showSpannedAlertDialog; orgId arrives as its colorPrimary argument.
     */
    public static void showMessageDialog(Context context, String title, Spanned message, String positiveString, String negativeString, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int orgId) {
        showSpannedAlertDialog(context, title, message, positiveString, negativeString, positiveButtonClickListener, negativeButtonClickListener, cancelable, orgId);
    }

    /** A one-button (OK) notice; the button is drawn in the given color and hands the dialog to the listener. */
    public static void showInfoDialog(Context context, String title, String message, int buttonColor, final OnDialogButtonClickListener okButtonClickListener) {
        if (context != null) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                    // hasText decides rather than a null check, so a title or message without text
                    // is left out entirely.
                    if (PresentationUtility.hasText(title)) {
                        alertDialogBuilder.setTitle(title);
                    }
                    if (PresentationUtility.hasText(message)) {
                        alertDialogBuilder.setMessage(message);
                    }
                    // The label is the app's ok string. The listener receives only the dialog, and
                    // AlertDialog then closes it as it does after any of its buttons.
                    alertDialogBuilder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                        if (okButtonClickListener != null) {
                            okButtonClickListener.onClick(dialog);
                        }
                    });
                    alertDialogBuilder.setCancelable(true);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                    alertDialog.show();

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setBackground(null);
                        // buttonColor is applied as a ready color int.
                        positiveButton.setTextColor(buttonColor);
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showInfoDialog ==>> %s", exception.getMessage());
                }
            }
        }
    }

    /**
     * Alias of the five-argument showInfoDialog.
     */
    public static void showMessageDialog(Context context, String title, String message, int buttonColor, final OnDialogButtonClickListener okButtonClickListener) {
        showInfoDialog(context, title, message, buttonColor, okButtonClickListener);
    }

    /** The live event's time picker; timeZoneId is the event's zone (see showLiveEventTimePickerDialog). */
    public static void showTimePickerDialog(Context context, String selectedTimeStr, AppCompatTextView etStartTime, AppCompatTextView etEndTime, boolean isStartTimeSelect, CreateLiveEventV2Fragment createLiveEventFragment, String timeZoneId) {
        showLiveEventTimePickerDialog(context, selectedTimeStr, etStartTime, etEndTime, isStartTimeSelect, createLiveEventFragment, timeZoneId);
    }

    /**
     * Same one-button dialog as showInfoDialog; nothing in this code styles it differently for
     * errors.
     */
    public static void showErrorDialog(Context context, String title, String message, int buttonColor, final OnDialogButtonClickListener okButtonClickListener) {
        showInfoDialog(context, title, message, buttonColor, okButtonClickListener);
    }

    public static void showDeleteConfirmationDialog(Context context, final DialogInterface.OnClickListener positiveButtonClickListener,
                                                    final DialogInterface.OnClickListener negativeButtonClickListener, boolean cancelable, int orgId, Card cardDetail) {
        // Alias of showConfirmCardDeleteDialog, with orgId passed as its primaryColor.
        showConfirmCardDeleteDialog(context, positiveButtonClickListener, negativeButtonClickListener, cancelable, orgId, cardDetail);
    }

    public static void showDeleteNotAllowedDialog(Context context, final DialogInterface.OnClickListener okButtonClickListener, boolean cancelable, int orgId, Card cardDetail) {
        // Alias of showDeleteCardNoticeDialog.
        showDeleteCardNoticeDialog(context, okButtonClickListener, cancelable, orgId, cardDetail);
    }

    public static void showContentInUseDialog(Context context, final DialogInterface.OnClickListener okButtonClickListener, boolean cancelable, int orgId, Card cardDetail) {
        // Alias of showDeleteCardNoticeDialog.
        showDeleteCardNoticeDialog(context, okButtonClickListener, cancelable, orgId, cardDetail);
    }

    // The live event's date/time checks under the names the event screen calls them by.
    public static boolean isValidStartTime(String startDateStr, String endDateStr, String reformatEndDate, String reformatEndTime, CreateLiveEventV2Fragment createLiveEventFragment) {
        // Start check: the picked start must be at or before endDateStr, and on success the
        // fragment's start date is set.
        return isLiveEventStartDateValid(startDateStr, endDateStr, reformatEndDate, reformatEndTime, createLiveEventFragment);
    }

    public static boolean isValidEndTime(String startDateStr, String endDateStr, String reformatEndDate, String reformatEndTime, CreateLiveEventV2Fragment createLiveEventFragment) {
        // End check: the picked end must be at or after startDateStr, and on success the
        // fragment's end date is set.
        return isLiveEventEndDateValid(startDateStr, endDateStr, reformatEndDate, reformatEndTime, createLiveEventFragment);
    }

    public static boolean isEndDateAfterStartDate(String startDateStr, String endDateStr) {
        // Pure comparison of two full date-time strings; no fragment is touched, and a parse
        // failure gives false.
        return isLiveEventStartEndDateValid(startDateStr, endDateStr);
    }
}
