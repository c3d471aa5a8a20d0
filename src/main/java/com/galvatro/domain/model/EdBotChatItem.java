package com.galvatro.domain.model;

import java.io.Serializable;

public class EdBotChatItem implements Serializable {
    public int id;
    public String message;
    public String messageFrom;
    public String searchCards;
    public String type;
    public String userTopic;
}
