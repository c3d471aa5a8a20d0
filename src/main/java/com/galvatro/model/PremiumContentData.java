/*
 * Wraps a list of PremiumContent items under the data field.
 */
package com.galvatro.model;

import java.util.List;

public class PremiumContentData {
    public List<PremiumContent> data;
}
