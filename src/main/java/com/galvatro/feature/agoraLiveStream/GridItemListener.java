package com.galvatro.feature.agoraLiveStream;

/**
 * Clicks on a tile of the live-stream video grid (VideoGridContainer) and on its close button.
 */
public interface GridItemListener {

    void onClickGridItem(int uid);

    void onClickGridItemCloseButton();
}
