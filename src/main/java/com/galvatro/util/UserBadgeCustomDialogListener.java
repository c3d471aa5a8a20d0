package com.galvatro.util;

import com.galvatro.domain.model.Card;

/**
 * Told what the user does in the earned-badge dialog.
 */
public interface UserBadgeCustomDialogListener {

    /**
     * @param badgePath the badge's identifier, for its share link
     */
    void onShareBadgeClick(String badgePath);

    /**
     * The card that earned the badge was asked for; screens that don't open it ignore this.
     */
    default void onViewCard(Card card) {
    }
}
