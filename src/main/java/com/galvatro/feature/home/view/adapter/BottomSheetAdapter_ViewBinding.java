/*
 * Loads colours and message strings for a BottomSheetAdapter from a Context; it binds no views, so
 * it only copies resource values into the adapter's fields.
 */
package com.galvatro.feature.home.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class BottomSheetAdapter_ViewBinding implements Unbinder {

  /**
   * Kept for callers that pass a view; it just takes the view's context and delegates to the
   * context constructor.
   */
  @Deprecated
  @UiThread
  public BottomSheetAdapter_ViewBinding(BottomSheetAdapter target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BottomSheetAdapter_ViewBinding(BottomSheetAdapter target, Context context) {
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so later theme changes do not update
    // these fields.
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mTextPrimaryV2 = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mDeleteConfirmMessage = res.getString(R.string.delete_confirm_message);
    // mCancel here and mCancelMsg below both load R.string.cancel, so the two fields always hold
    // the same text.
    target.mCancel = res.getString(R.string.cancel);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mStreamDeleteSuccessfulMessage = res.getString(R.string.delete_stream_successful_message);
    target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
    target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
    target.mStringDownloadingStarted = res.getString(R.string.message_downloading_started);
    target.mStringDownloadingInProgress = res.getString(R.string.message_downloading_in_progress);
    target.mStringDownloaded = res.getString(R.string.message_already_downloaded);
    target.mStringReportIt = res.getString(R.string.bottom_sheet_report_it_text);
    target.mPathwayPublishSuccessfully = res.getString(R.string.pathway_publish_successfully_message);
    target.mJourneyPublishSuccessfully = res.getString(R.string.journey_publish_successfully_message);
    target.mJourneyNotPublishSuccessfully = res.getString(R.string.journey_not_publish_successfully_message);
    target.mJourneyNoErrorMessage = res.getString(R.string.journey_nocard_error_message);
    target.mPathwayNotPublishSuccessfully = res.getString(R.string.pathway_not_publish_successfully_message);
    target.mPathwayNoCardErrorMessage = res.getString(R.string.pathway_nocard_error_message);
    target.mUnBookmarkFailed = res.getString(R.string.unbookmark_failed);
    target.mBookMarkFailed = res.getString(R.string.bookmark_failed);
    target.mBookMarkSmartCardLabel = res.getString(R.string.bookmark_msg);
    target.mUnBookMarkSmartCardLabel = res.getString(R.string.unbookmark_msg);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mYesLable = res.getString(R.string.yes);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
    target.mDismissAssignmentLabel = res.getString(R.string.dismiss_assignment_label);
    target.mDismissAssignmentConfirmMessage = res.getString(R.string.dismiss_assignment_confirm_message);
    target.mGrant = res.getString(R.string.grant);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mDownloadAttachmentFromWeb = res.getString(R.string.download_attachment_from_web);
    target.mPollLabel = res.getString(R.string.poll);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mStringEmptyLines2 = res.getString(R.string.empty_lines_2);
    target.mMessageForDeleteCardString = res.getString(R.string.message_for_delete_card_string);
    target.mExportfileLabel = res.getString(R.string.exportfile_label);
    target.mDownloadedString = res.getString(R.string.downloaded);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mFailedToDownloadFileLabel = res.getString(R.string.failed_to_download_file_label);
  }

  /**
   * Empty, because no views are held; unlike the other bindings it keeps no target and can be
   * called repeatedly without throwing.
   */
  @Override
  public void unbind() {
  }
}
