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
}
