/*
 * Holds two int limits, one for expertise and one for interests.
 */
package com.galvatro.model;

public class OnBoardingTopicLimit {
    public int expertiseLimit;
    public int interestsLimit;
}
