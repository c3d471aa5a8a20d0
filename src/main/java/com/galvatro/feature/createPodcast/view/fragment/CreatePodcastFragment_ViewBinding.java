/*
 * Binds CreatePodcastFragment to its layout: it looks up eighteen views by id, wires eight of them
 * to click handlers, and loads one dimension, one drawable and fifteen strings. Recording and
 * importing each have three tap targets: a text label, an image and a container, which call
 * micRecordClick or importAudioFileButtonClick. Two cancel labels call headerCancelViewClick and
 * headerRecordingCancelViewClick. Each clickable view is also kept in its own field so that unbind
 * can detach its listener after the fragment's view fields are nulled. unbind may be called once;
 * afterwards the fragment holds no view reference from this binding.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.createPodcast.helper.PulseCircularAnimationView;

public final class CreatePodcastFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind nulls it, so a repeated unbind throws.
   */
  private CreatePodcastFragment target;

  /**
   * Each of the eight View fields below holds one clickable view, so unbind can still reach it
   * after the matching fragment field is set to null.
   */
  private View cancelLabelView;

  private View startRecordView;

  private View importAudioView;

  private View recordImageView;

  private View importImageView;

  private View recordContainerView;

  private View importContainerView;

  private View recordingCancelView;

  @UiThread
  public CreatePodcastFragment_ViewBinding(final CreatePodcastFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // If the id is absent, findRequiredView throws IllegalStateException naming both the field and
    // the handler.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    // castView throws if the view is not an AppCompatTextView, so a change of widget type in the
    // layout shows up at bind time.
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelLabelView = view;
    // This listener is debounced. After one click, clicks on any debounced view are ignored until
    // the re-enable posted to the main thread runs, so two quick taps on the cancel label call the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mPlaceHolderMikeView = Utils.findRequiredViewAsType(source, R.id.place_holder_mike_view, "field 'mPlaceHolderMikeView'", AppCompatImageView.class);
    target.mPodcastHintView = Utils.findRequiredViewAsType(source, R.id.podcast_hint_view, "field 'mPodcastHintView'", AppCompatTextView.class);
    // This is the first of three views wired to micRecordClick; the other two are the mike image
    // and the record container below.
    view = Utils.findRequiredView(source, R.id.record_podcast_view, "field 'mStartRecordTextView' and method 'micRecordClick'");
    target.mStartRecordTextView = Utils.castView(view, R.id.record_podcast_view, "field 'mStartRecordTextView'", AppCompatTextView.class);
    startRecordView = view;
    // Each of the three record views gets its own listener instance. The debounce state is shared,
    // though, so tapping the label and then the container in the same frame still calls
    // micRecordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.micRecordClick();
      }
    });
    // This is the first of three views wired to importAudioFileButtonClick, alongside the import
    // image and the import container.
    view = Utils.findRequiredView(source, R.id.import_audio_view, "field 'mImportAudioTextView' and method 'importAudioFileButtonClick'");
    target.mImportAudioTextView = Utils.castView(view, R.id.import_audio_view, "field 'mImportAudioTextView'", AppCompatTextView.class);
    importAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importAudioFileButtonClick();
      }
    });
    // A second path to micRecordClick, through the image.
    view = Utils.findRequiredView(source, R.id.mike_record_image_view, "field 'mStartRecordImageView' and method 'micRecordClick'");
    target.mStartRecordImageView = Utils.castView(view, R.id.mike_record_image_view, "field 'mStartRecordImageView'", AppCompatImageView.class);
    recordImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.micRecordClick();
      }
    });
    // A second path to importAudioFileButtonClick, through the image.
    view = Utils.findRequiredView(source, R.id.import_audio_image_view, "field 'mImportAudioImageView' and method 'importAudioFileButtonClick'");
    target.mImportAudioImageView = Utils.castView(view, R.id.import_audio_image_view, "field 'mImportAudioImageView'", AppCompatImageView.class);
    importImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importAudioFileButtonClick();
      }
    });
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mTimerView'", AppCompatTextView.class);
    target.mRecordingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.recording_toolbar_layout, "field 'mRecordingToolbarLayout'", ConstraintLayout.class);
    target.mRecordingToolbarText = Utils.findRequiredViewAsType(source, R.id.recording_text_view, "field 'mRecordingToolbarText'", AppCompatTextView.class);
    // The stop button is a PulseCircularAnimationView, and the cast fails at bind time if the
    // layout uses another type.
    target.mAudioStopButton = Utils.findRequiredViewAsType(source, R.id.stop_button, "field 'mAudioStopButton'", PulseCircularAnimationView.class);
    target.mTVStopRecording = Utils.findRequiredViewAsType(source, R.id.tv_stop_recording, "field 'mTVStopRecording'", AppCompatTextView.class);
    // A ConstraintLayout Group, so its visibility applies to all the record and import views it
    // references at once.
    target.mRecordAudioImportContainer = Utils.findRequiredViewAsType(source, R.id.record_audio_import_container, "field 'mRecordAudioImportContainer'", Group.class);
    // A tap on the container calls the same handler as the record label and the mike image.
    view = Utils.findRequiredView(source, R.id.cl_createPodCast_recordPodCastContainer, "field 'mRecordPodCastV2Container' and method 'micRecordClick'");
    target.mRecordPodCastV2Container = Utils.castView(view, R.id.cl_createPodCast_recordPodCastContainer, "field 'mRecordPodCastV2Container'", ConstraintLayout.class);
    recordContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.micRecordClick();
      }
    });
    // A tap on this container calls the same handler as the import label and the import image.
    view = Utils.findRequiredView(source, R.id.cl_createPodCast_importPodCastContainer, "field 'mImportPodCastV2Container' and method 'importAudioFileButtonClick'");
    target.mImportPodCastV2Container = Utils.castView(view, R.id.cl_createPodCast_importPodCastContainer, "field 'mImportPodCastV2Container'", ConstraintLayout.class);
    importContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importAudioFileButtonClick();
      }
    });
    // This cancel label has its own handler, headerRecordingCancelViewClick, which is separate
    // from the header cancel label's headerCancelViewClick.
    view = Utils.findRequiredView(source, R.id.tv_podcastRecording_cancelLabel, "field 'mPodcastRecordingCancelText' and method 'headerRecordingCancelViewClick'");
    target.mPodcastRecordingCancelText = Utils.castView(view, R.id.tv_podcastRecording_cancelLabel, "field 'mPodcastRecordingCancelText'", AppCompatTextView.class);
    recordingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headerRecordingCancelViewClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the value to whole pixels, rounding. For a 20dp value at
    // density 2.0 it yields 40.
    target.mDimen20Px = res.getDimensionPixelSize(R.dimen.dimen_20dp);
    // A missing drawable id throws Resources.NotFoundException here rather than yielding null.
    target.mIcStopRecord = ContextCompat.getDrawable(context, R.drawable.ic_stop_record);
    // The strings are read once, at bind time, and kept as plain fields.
    target.mPodcastHintMessgae = res.getString(R.string.podcast_hint_message);
    target.mStopRecordingText = res.getString(R.string.stop_recording_label);
    target.mPodcastRecordHint = res.getString(R.string.podcast_record_hint);
    target.mCreatePodCastTitle = res.getString(R.string.podcast_text);
    target.mRecordPodcastText = res.getString(R.string.record_podcast);
    target.mPodcastRecording = res.getString(R.string.podcast_recording_text);
    target.mImportAudioPodcastText = res.getString(R.string.import_audio_podcast);
    target.mExternalStorageUnavailable = res.getString(R.string.podcast_external_storage_unavailable);
    target.mOutOfSpace = res.getString(R.string.out_of_space);
    // These permission strings come from the same resource ids that PodcastPreviewScreenActivity's
    // binding loads.
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mRecordAudioPermissionDeniedMsg = res.getString(R.string.record_audio_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  public void unbind() {
    CreatePodcastFragment target = this.target;
    // A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are cleared first. The dimension, the drawable and the strings keep their values
    // because they hold no view.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mPlaceHolderMikeView = null;
    target.mPodcastHintView = null;
    target.mStartRecordTextView = null;
    target.mImportAudioTextView = null;
    target.mStartRecordImageView = null;
    target.mImportAudioImageView = null;
    target.mTimerView = null;
    target.mRecordingToolbarLayout = null;
    target.mRecordingToolbarText = null;
    target.mAudioStopButton = null;
    target.mTVStopRecording = null;
    target.mRecordAudioImportContainer = null;
    target.mRecordPodCastV2Container = null;
    target.mImportPodCastV2Container = null;
    target.mPodcastRecordingCancelText = null;

    // Listeners are removed through the binding's own view references, since the fragment's fields
    // were nulled above. Without this step, each view would keep a listener that captures the
    // fragment.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    startRecordView.setOnClickListener(null);
    startRecordView = null;
    importAudioView.setOnClickListener(null);
    importAudioView = null;
    recordImageView.setOnClickListener(null);
    recordImageView = null;
    importImageView.setOnClickListener(null);
    importImageView = null;
    // The containers are detached the same way as the label and image views that share their
    // handlers.
    recordContainerView.setOnClickListener(null);
    recordContainerView = null;
    importContainerView.setOnClickListener(null);
    importContainerView = null;
    recordingCancelView.setOnClickListener(null);
    recordingCancelView = null;
  }
}
