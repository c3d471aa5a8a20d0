package com.galvatro.domain.model;

/**
 * What a curator did with a card of a channel: the lists the curate screens keep cards in.
 */
public enum CurateStateEnum {
    ACCEPTED_CONTENTS,
    BLOCKED_CONTENTS,
    DEFERRED_CONTENTS,
    SKIPPED_CONTENTS,
    UPC_REJECT
}
