/*
 * A channel's curated cards sorted into four lists: accepted, blocked, deferred and skipped. Each
 * list holds CurateCard ids with their reasons.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CurateChannel implements Serializable {
    public List<CurateCard> acceptedContents;
    public List<CurateCard> blockedContents;
    public List<CurateCard> deferredContents;
    public List<CurateCard> skippedContents;
}
