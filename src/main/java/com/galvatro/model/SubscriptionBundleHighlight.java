/*
 * One bundle feature with an id, a name and whether the bundle includes it.
 */
package com.galvatro.model;

public class SubscriptionBundleHighlight {
    public String id;
    public String name;
    public boolean isIncluded;
}
