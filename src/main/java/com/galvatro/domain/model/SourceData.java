/*
 * Wraps a single SourceId reference, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SourceData implements Serializable {
    public SourceId sourceId;
}
