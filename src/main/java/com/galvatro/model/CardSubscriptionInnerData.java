package com.galvatro.model;

import java.util.ArrayList;

/**
 * Both flags default to false when their keys are absent.
 */
public class CardSubscriptionInnerData {
    public ArrayList<AvailableSubscriptions> availableSubscriptions;
    public boolean includedInSubscription;
    public boolean retailAllowed;
}
