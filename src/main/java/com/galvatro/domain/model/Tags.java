/*
 * Holds one tag name string, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Tags implements Serializable {
    public String name;
}
