/*
 * Carries a single TeamListItem in its team field, null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ShowGroupDialogEvent implements Serializable {
    public TeamListItem team;
}
