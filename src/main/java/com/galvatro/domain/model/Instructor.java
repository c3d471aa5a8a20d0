/*
 * An instructor's name and image.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Instructor implements Serializable {
    public String image;
    public String name;
}
