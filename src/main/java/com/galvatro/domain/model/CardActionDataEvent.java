/*
 * Bundles data about an action on cards: a typed request object, a status code, the action name,
 * the affected Card, several id lists and flags. All fields are public and hold default values
 * until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * T types only requestData; every other field has a fixed type.
 */
public class CardActionDataEvent<T> implements Serializable {

    public T requestData;
    public int status;
    public PostInsight postInsight;
    public List<String> removedCardIdList;
    public String action;
    public Card card;
    public boolean isRetryRequest;
    public String cardLabel;
    public List<String> pathwaySubCardIds;
    public String cardId;
    public String toastMsg;
    public boolean isDraftPathwayRequest;
    public boolean isCuratorChannel;
    public List<String> selectedReports;
    public boolean isContentRestricted;
    public HashMap<String, Boolean> lockedCardIdList;
    public boolean isSelfAssign;
    public boolean isEditPathwayRequest;
    public boolean isNeedToCallCustomOrderCardApi;
    public boolean isToastMessageRequiredForPrivateCard;
    public List<String> permanentlyDeleteCardIdList;
}
