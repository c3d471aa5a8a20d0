/*
 * Serializable onboarding start state: a token string, a completion flag, the current step number
 * and the user.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingInitialData implements Serializable {
    public String jwtToken;
    public boolean onBoardingCompleted;
    public int step;
    public User user;
}
