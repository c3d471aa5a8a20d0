package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.view.View;

import com.galvatro.R;

public class MiniCardV2ViltViewHolder extends MiniCardV2HeaderFooterViewHolder {

  public MiniCardV2ViltViewHolder(View itemView) {
    super(itemView);
  }
}
