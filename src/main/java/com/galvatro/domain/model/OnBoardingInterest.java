/*
 * Serializable onboarding interest choice: an int id and its title.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingInterest implements Serializable {
    public int id;
    public String title;
}
