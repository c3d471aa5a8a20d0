/*
 * Collects card settings in public mutable fields that callers read and set directly: duration,
 * topics, tags, type, privacy, pricing, permissions, quiz rules, badge, level, training, channels,
 * groups, provider details and language.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardCreationSetting implements Serializable {
    public long mDuration;
    public List<Topic> mUserTaxonomyTopics;
    public List<String> mTags;
    public String mSelectedCardType;
    public boolean mIsPrivateContent;
    public boolean mIsPaid;
    public boolean mIsMadatoryPolicy;
    /**
     * Permissions appear twice: as PermittedItem lists here and as plain Integer id lists below.
     * Nothing keeps the two in step, so updating one leaves the other as it was.
     */
    public ArrayList<PermittedItem> teamsPermittedList;
    public ArrayList<PermittedItem> usersPermittedList;
    public List<Integer> usersPermitted;
    public List<Integer> teamsPermitted;
    public String mCardContentType;
    public String mPlanType;
    public boolean mIsVideoFileEdited;

    public int quizPassingCriteria;
    public boolean mIsAllowRetryForQuiz;

    public UserBadges badging;

    public CardLevel mCardLevel;

    public List<Price> mPriceList;

    public TrainingDetails trainingDetails;

    public boolean isLiveRequest;
    /**
     * These maps and lists are created with the object, so callers can add to them at once; the
     * other reference fields start null.
     */
    public HashMap<String, ArrayList<String>> mPostToTypeNameList = new HashMap<>();
    public HashMap<String, ArrayList<Integer>> mPostToTypeIDList = new HashMap<>();
    public List<User> mIndividualsList = new ArrayList<>();
    public List<User> mCollaboratorList = new ArrayList<>();
    public List<Channel> mChannelList = new ArrayList<>();
    public List<TeamListItem> mGroupList = new ArrayList<>();

    public String mProviderName;
    public String mProviderUrl;
    public boolean mIsChangeProviderImage;
    public boolean mIsProviderImageReadyForUpload;
    public LanguageListItemsEntity mLanguageListItemsEntity;

    public List<Integer> mContributorList;

    public String mMarkAsCompleteSelection;

}
