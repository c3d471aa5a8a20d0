/*
 * Serializable record of a user completing one item, identified by completable type and id, with
 * its state, language, rating and topics.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserContentCompletion implements Serializable {

    public String completableType;
    public String completableId;
    public String state;
    /**
     * Starts as an empty list rather than null, so topics can be added right away.
     */
    public List<String> topics = new ArrayList();
    public ContentRatingItem contentRatingItem;
    public String completionLanguage;

}
