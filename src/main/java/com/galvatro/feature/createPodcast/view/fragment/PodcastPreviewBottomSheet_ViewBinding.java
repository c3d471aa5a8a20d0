/*
 * Hooks PodcastPreviewBottomSheet's two option rows to its onClickImportAudio and
 * onClickRecordAudio methods. It keeps both views so that unbind() can take the listeners off
 * again.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PodcastPreviewBottomSheet's listeners from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class PodcastPreviewBottomSheet_ViewBinding implements Unbinder {
  private PodcastPreviewBottomSheet target;

  /**
   * Kept only so that unbind() can remove this row's listener. Set to null there.
   */
  private View viewClImportAudioFile;

  private View viewClRecordAudio;

  @UiThread
  public PodcastPreviewBottomSheet_ViewBinding(PodcastPreviewBottomSheet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clImportAudioFile, "method 'onClickImportAudio'");
    viewClImportAudioFile = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click. A fast double tap, or taps on both rows at
    // once, therefore reaches the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImportAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.clRecordAudio, "method 'onClickRecordAudio'");
    viewClRecordAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecordAudio();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastPreviewBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops later taps from calling into the sheet after its binding is
    // released.
    viewClImportAudioFile.setOnClickListener(null);
    viewClImportAudioFile = null;
    viewClRecordAudio.setOnClickListener(null);
    viewClRecordAudio = null;
  }
}
