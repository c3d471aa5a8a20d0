/*
 * Wraps a Material BottomSheetDialog whose rows come from a BottomSheetAdapter built from the
 * card, text, user, organization, session service, topics and listeners given to the constructor.
 * show builds a fresh adapter and, if it has rows, puts it in a RecyclerView inside a newly
 * created dialog; with no rows it asks the item listener to show a permission error instead. The
 * adapter receives this object. refreshAdapter and dismiss act on the adapter and dialog left by
 * the latest show, so both do nothing before the first call to show.
 */
package com.galvatro.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.view.adapter.BottomSheetAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import rx.Single;

import timber.log.Timber;

public class CustomBottomSheetDialog {

    private Context context;
    private Card card;
    private String text;
    private User user;
    private Organization organization;
    private OnBottomSheetItemClickListener itemClickListener;
    private OnBottomSheetSearchScreenClickListener searchScreenClickListener;
    private BottomSheetDialog bottomSheetDialog;
    private SessionManagerService sessionManagerService;
    /**
     * Null until show runs, and replaced by a new adapter on every show call.
     */
    private BottomSheetAdapter adapter = null;
    private List<String> topics;

    /**
     * Callbacks for the sheet's actions. This class calls only showPermissionError itself and
     * hands the listener to BottomSheetAdapter for the rest. requestData and updateCardStatus
     * return raw rx.Single values.
     */
    public interface OnBottomSheetItemClickListener {
        void onCardPreview(Card card);

        void onCardEdit(Card card);

        void onCardDetails(Card card);

        void onCardRemove(Card card);

        void onCardOpen(Card card);

        void onCardFavorite(Card card);

        void onCardAssign(Card card, String type);

        void onCardShare(Card card);

        Single requestData(String s);

        Single updateCardStatus(Card card, boolean isFavorite);

        void onCardDownload(Card card);

        void showMessage(String text);

        String getQuery();

        void onDialogDismiss(CustomBottomSheetDialog customBottomSheetDialog);

        void onCardAction(Card card, String actionType, String mediaType);

        void showPermissionError(String message);
    }

    public interface OnBottomSheetSearchScreenClickListener {
        void onSearchClick(String searchQuery, String selectedThumbnailImgUrl, String id);
    }

    /**
     * Leaves searchScreenClickListener null, and show passes that null on to the adapter.
     */
    public CustomBottomSheetDialog(Context context, Card card, String text,
                                   User user, Organization organization,
                                   SessionManagerService sessionManagerService,
                                   List<String> topics,
                                   OnBottomSheetItemClickListener itemClickListener
    ) {
        this.context = context;
        this.card = card;
        this.text = text;
        this.user = user;
        this.organization = organization;
        this.sessionManagerService = sessionManagerService;
        this.topics = topics;
        this.itemClickListener = itemClickListener;
    }

    // Also takes a listener for clicks that lead to the search screen
    public CustomBottomSheetDialog(Context context, Card card, String text,
                                   User user, Organization organization,
                                   SessionManagerService sessionManagerService,
                                   List<String> topics,
                                   OnBottomSheetItemClickListener itemClickListener,
                                   OnBottomSheetSearchScreenClickListener searchScreenClickListener
    ) {
        this.context = context;
        this.card = card;
        this.text = text;
        this.user = user;
        this.organization = organization;
        this.sessionManagerService = sessionManagerService;
        this.topics = topics;
        this.itemClickListener = itemClickListener;
        this.searchScreenClickListener = searchScreenClickListener;
    }

    /**
     * Closes the dialog only if it is still showing; calling this again, or before show, does
     * nothing.
     */
    public void dismiss() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    public void refreshAdapter() {
        // Any exception from refresh is swallowed and logged only when isDebugMode is set, so
        // callers never see a failed refresh.
        try {
            if (adapter != null) {
                adapter.refresh();
            }
        } catch (Exception e) {
            if (EdDomainConstant.isDebugMode) {
                Timber.e("Exception caught in downloadFile ==>> %s ", e.getMessage());
            }
        }

    }

    /**
     * Each call builds a new adapter and, if there are items, a new dialog. The previous dialog
     * is dismissed before its reference is replaced.
     */
    public void show() {

        // The adapter is built before the row count is known. It receives this wrapper as well as
        // both listeners, either of which may be null.
        adapter = new BottomSheetAdapter(context, card, text, user, sessionManagerService, this,
                itemClickListener, searchScreenClickListener,
                organization, topics);

        View view = View.inflate(context, R.layout.bottom_sheet_main, null);
        RecyclerView recyclerView = view.findViewById(R.id.bottom_sheet_rv);
        // The row count alone decides between showing the sheet and reporting a permission error.
        // With zero rows no dialog is created, and any previous dialog stays as it is.
        if (adapter.getItemCount() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            // Dropping the old reference without this would leave an earlier sheet on screen with
            // nothing left to close it.
            dismiss();
            bottomSheetDialog = new BottomSheetDialog(context, R.style.MLPBottomSheetDialog);
            bottomSheetDialog.setContentView(view);
            Window window;
            if ((window = bottomSheetDialog.getWindow()) != null) {
                // design_bottom_sheet is the frame BottomSheetDialog wraps around the content. It
                // exists only after the setContentView call above, so the background is set after
                // that call.
                FrameLayout bottomSheet = window.findViewById(R. id. design_bottom_sheet);
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }
            bottomSheetDialog.show();
        } else {
            // With no listener, the empty case ends silently.
            if (itemClickListener != null) {
                itemClickListener.showPermissionError(context.getResources().getString(R.string.cancel_required_permission));
            }
        }
    }

}
