/*
 * Serializable price block: a label, a text and a list of Price entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PriceMetaData implements Serializable {
    public String priceLabel;
    public String priceText;
    public List<Price> prices;
}
