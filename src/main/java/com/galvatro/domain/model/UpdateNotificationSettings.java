/*
 * Wraps a single Option reference in its options field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UpdateNotificationSettings implements Serializable {
    public Option options;
}
