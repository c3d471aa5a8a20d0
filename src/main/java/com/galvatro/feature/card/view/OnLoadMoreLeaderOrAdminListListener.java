/*
 * Declares a single callback that a list calls to request more items.
 */
package com.galvatro.feature.card.view;

public interface OnLoadMoreLeaderOrAdminListListener {
    void onLoadMore();
}
