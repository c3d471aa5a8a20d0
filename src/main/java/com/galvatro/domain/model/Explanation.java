/*
 * A label and a topic tied to a card id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Explanation implements Serializable {
    public int cardId;
    public String label;
    public String topic;

    public Explanation() {
    }

    /**
     * The arguments come in the order label, cardId, topic, which differs from the order of the
     * fields.
     */
    public Explanation(String label, int cardId, String topic) {
        this.label = label;
        this.cardId = cardId;
        this.topic = topic;
    }
}
