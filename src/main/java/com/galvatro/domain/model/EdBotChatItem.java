/*
 * One chat entry: who sent it, its type, a message, and optional search cards or user topics.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class EdBotChatItem implements Serializable {
    public int id;
    public String message;
    public String messageFrom;
    public List<Card> searchCards;
    public String type;
    public List<Topic> userTopic;

    /**
     * String constants for two senders and five entry kinds. Nothing in this class checks
     * messageFrom or type against them.
     */
    public static final String CHAT_MESSAGE_FROM_EDBOT = "edbot";
    public static final String CHAT_MESSAGE_FROM_USER = "user";
    public static final String CARD_TYPE_MESSAGE = "message";
    public static final String CARD_TYPE_CARD = "card";
    public static final String CARD_TYPE_CHOICE = "choice";
    public static final String CARD_TYPE_USER_TOPIC = "user_topic";
    public static final String CARD_TYPE_FOUND_MESSAGE = "found_message";
}
