/*
 * Binds the record-video settings fragment on top of the shared base binding. It finds the quality
 * radio group in the given root view and loads the three quality labels, 720p 30fps, 1080p 30fps
 * and 1080p 60fps. unbind clears only the radio group and then hands off to the base class.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class RecordVideoSettingFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private RecordVideoSettingFragment target;

  @UiThread
  public RecordVideoSettingFragment_ViewBinding(RecordVideoSettingFragment target, View source) {
    // The base binding runs first, so whatever it sets on the same target is in place before this
    // class adds its fields.
    super(target, source);

    this.target = target;

    target.mRecordVideoRadioGroup = Utils.findRequiredViewAsType(source, R.id.recode_video_setting_radio_group, "field 'mRecordVideoRadioGroup'", RadioGroup.class);
    Resources res = source.getContext().getResources();
    target.mRecordVideoPixelQuality720p30fps = res.getString(R.string.record_video_pixel_quality_720p_30fps);
    target.mRecordVideoPixelQuality1080p30fps = res.getString(R.string.record_video_pixel_quality_1080p_30fps);
    target.mRecordVideoPixelQuality1080p60fps = res.getString(R.string.record_video_pixel_quality_1080p_60fps);
  }

  @Override
  public void unbind() {
    RecordVideoSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordVideoRadioGroup = null;

    // This class clears its own field before the base unbind runs, which is the reverse of
    // construction order.
    super.unbind();
  }
}
