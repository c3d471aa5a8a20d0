/*
 * Onboarding start data: int step, completion flag, User and a jwt_token string.
 */
package com.galvatro.model;

public class OnBoardingInitialData {
    public String jwt_token;
    public boolean onBoardingCompleted;
    public int step;
    public User user;
}
