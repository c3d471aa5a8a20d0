package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.view.View;

import com.galvatro.R;

public class MiniCardV2LiveSteamViewHolder extends MiniCardV2HeaderFooterViewHolder {

  public MiniCardV2LiveSteamViewHolder(View itemView) {
    super(itemView);
  }
}
