package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.view.View;

import com.galvatro.R;

public class MiniCardV2ImageViewHolder extends MiniCardV2HeaderFooterViewHolder {

  public MiniCardV2ImageViewHolder(View itemView) {
    super(itemView);
  }
}
