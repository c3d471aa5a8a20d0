/*
 * Builds the sheet's whole layout in code rather than from a layout file. It uses a vertical
 * LinearLayout with a close icon pinned to the end, then one full-width text row per title in list
 * order. Row taps and the close tap both go out through the optional listener, which receives only
 * the title text. Callers must therefore tell rows apart by their exact wording.
 */
package com.galvatro.feature.agoraLiveStream.misc.screenSharing;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * The "more options" sheet of a live stream (share the screen / stop sharing it): one row per menu
 * title and a close button. The screens match the tapped title's text.
 */
public class AgoraLiveStreamBottomSheetDialog extends BottomSheetDialog {

    /** A tapped menu title, and the close button. */
    public interface OnBottomSheetItemClickListener {

        void onItemClick(String menuTitle);

        void onClose(AgoraLiveStreamBottomSheetDialog dialog);
    }

    private final Card mCard;
    private final User mCurrentUser;
    private final Organization mOrganization;
    private final SessionManagerService mSessionManagerService;

    public AgoraLiveStreamBottomSheetDialog(Context context, Card card, User currentUser, Organization organization,
                                            SessionManagerService sessionManagerService, List<String> menuList,
                                            OnBottomSheetItemClickListener listener) {
        super(context);
        mCard = card;
        mCurrentUser = currentUser;
        mOrganization = organization;
        mSessionManagerService = sessionManagerService;

        // Content and rows share one 16dp unit: the sheet gets 8dp on top and 16dp elsewhere, and
        // each row gets 8dp above and below.
        int padding = dp(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding / 2, padding, padding);

        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.ic_close);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24));
        closeParams.gravity = Gravity.END;
        // With a listener, closing is left to it, so the sheet stays open unless onClose dismisses
        // the dialog it is given; without one, the sheet dismisses itself.
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose(this);
            } else {
                dismiss();
            }
        });
        content.addView(close, closeParams);

        // A null list yields a sheet with only the close button.
        if (menuList != null) {
            for (String menuTitle : menuList) {
                TextView item = new TextView(context);
                item.setText(menuTitle);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setPadding(0, padding / 2, 0, padding / 2);
                item.setOnClickListener(v -> {
                    // The sheet is dismissed before the listener runs, so it is gone whatever the
                    // listener does; each row's lambda captures its own title, so duplicate titles
                    // report the same text.
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(menuTitle);
                    }
                });
                content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        setContentView(content);
    }

    /**
     * Converts dp to pixels for this display and truncates the result; for example, 16 at a
     * density of 2.0 gives 32 and 24 gives 48.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
