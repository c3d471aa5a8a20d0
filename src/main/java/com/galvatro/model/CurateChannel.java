/*
 * Sorts CurateCard entries into four separate lists of accepted, blocked, deferred and skipped
 * contents; a card could sit in more than one.
 */
package com.galvatro.model;

import java.util.List;

public class CurateChannel {
    public List<CurateCard> acceptedContents;
    public List<CurateCard> blockedContents;
    public List<CurateCard> deferredContents;
    public List<CurateCard> skippedContents;
}
