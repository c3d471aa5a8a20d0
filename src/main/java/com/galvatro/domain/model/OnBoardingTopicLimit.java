/*
 * Serializable pair of int limits for expertise and interest topics. Both read 0 when never set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingTopicLimit implements Serializable {
    public int expertiseLimit;
    public int interestsLimit;
}
