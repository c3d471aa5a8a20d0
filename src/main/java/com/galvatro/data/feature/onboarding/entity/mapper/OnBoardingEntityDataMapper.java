/*
 * Converts onboarding data between the network-side models in com.galvatro.model and the domain
 * objects in com.galvatro.domain.model by copying fields one at a time. It covers interests,
 * several topic sources (search results, taxonomy trees, custom topics, skill records), profile
 * details, occupations, dial codes, pin codes, mobile verification and dashboard settings. List
 * and map mappers loop over their input and call the matching single-object mapper, and nested
 * objects are mapped by calling other methods of the same class, for example profile to occupation
 * and profile attributes to topics and dashboard entries. No state is kept, so the methods can be
 * called in any order; only the two interest mappers need an instance, and all others are static.
 */
package com.galvatro.data.feature.onboarding.entity.mapper;

import com.galvatro.data.feature.onboarding.entity.OnBoardingEntity;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.DialCodeModel;
import com.galvatro.domain.model.MobileVerificationDetailsResponse;
import com.galvatro.domain.model.MobileVerificationEtisalatResponse;
import com.galvatro.domain.model.MobileVerificationResponse;
import com.galvatro.domain.model.Occupation;
import com.galvatro.domain.model.OccupationCollection;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingInterest;
import com.galvatro.domain.model.PinCodeModel;
import com.galvatro.domain.model.ProfileAdditionalInformation;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.model.ChannelTopic;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.CustomTopicItem;
import com.galvatro.model.DashboardInfo;
import com.galvatro.model.DialCodeInnerModel;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.JobRole;
import com.galvatro.model.MobileVerification;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.PwcRecords;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.SearchTopic;
import com.galvatro.model.SearchTopicInnerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class converts between API models in com.galvatro.model and domain models in
 * com.galvatro.domain.model. Null handling differs per method: most single-object mappers return
 * null for null input, while the occupation and profile mappers always return an object.
 */
@Singleton
public class OnBoardingEntityDataMapper {

  /**
   * Empty constructor annotated for injection so the container can build the singleton; the class
   * holds no fields, so every instance behaves the same.
   */
  @Inject
  public OnBoardingEntityDataMapper() {
  }

  /**
   * Copies only id and title; a null entity gives null rather than an empty interest.
   */
  public OnBoardingInterest entityToInterest(OnBoardingEntity onBoardingEntity) {
    OnBoardingInterest onBoardingInterest = null;

    if (onBoardingEntity != null) {
      onBoardingInterest = new OnBoardingInterest();
      onBoardingInterest.id = onBoardingEntity.id;
      onBoardingInterest.title = onBoardingEntity.title;
    }

    return onBoardingInterest;
  }

  /**
   * topicName and path both receive the search topic's name through a chained assignment; the
   * domain fields and the description are not set and keep their defaults.
   */
  private static Topic searchTopicToTopic(SearchTopic searchTopic) {
    Topic topic = null;

    if (searchTopic != null) {
      topic = new Topic();
      topic.topicId = searchTopic.topicId;
      topic.topicName = topic.path = searchTopic.topicName;
      topic.topicImageUrl = searchTopic.imageUrl;
      topic.topicLabel = searchTopic.topicLabel;
      topic.level = searchTopic.level;
    }

    return topic;
  }

  /**
   * Returns null, not an empty list, when the model or its topics list is null; a null entry
   * inside topics becomes a null element in the result because the single-topic mapper returns
   * null for it.
   */
  public static List<Topic> searchTopicInnerToTopics(SearchTopicInnerModel searchTopicInnerModel) {
    List<Topic> topics = null;

    if (searchTopicInnerModel != null && searchTopicInnerModel.topics != null) {
      topics = new ArrayList<>();

      for (SearchTopic searchTopic : searchTopicInnerModel.topics) {
        topics.add(searchTopicToTopic(searchTopic));
      }
    }

    return topics;
  }

  /**
   * Null input gives null; the result keeps the input's size and order, with null elements where
   * the input had nulls.
   */
  public static List<Topic> topicModelListToTopics(List<com.galvatro.model.Topic> topicModels) {
    List<Topic> topics = null;

    if (topicModels != null) {

      topics = new ArrayList<>();

      for (com.galvatro.model.Topic topicModel : topicModels) {
        topics.add(modelTopicToTopic(topicModel));
      }
    }

    return topics;
  }

  /**
   * The collection must not be null, since the for-each loop dereferences it at once; null
   * entities are kept as null elements, and the order follows the collection's iterator.
   */
  public List<OnBoardingInterest> entitiesToInterests(Collection<OnBoardingEntity> onBoardingEntities) {
    List<OnBoardingInterest> onBoardingInterests = new ArrayList<>();

    for (OnBoardingEntity entity : onBoardingEntities) {
      onBoardingInterests.add(entityToInterest(entity));
    }

    return onBoardingInterests;
  }

  /**
   * Always returns a list, empty when the parameters are null or have no topics; only id and label
   * are copied. The topics field is dereferenced with size(), so it must be non-null whenever the
   * parameters object is.
   */
  public static List<TaxonomyTopics> channelParametersToTaxonomyTopics(
    InnerChannelCreationParameters channelCreationParameters) {

    List<TaxonomyTopics> taxonomyTopics = new ArrayList<>();

    if (channelCreationParameters != null && channelCreationParameters.topics.size() > 0) {
      for (ChannelTopic topic : channelCreationParameters.topics) {
        TaxonomyTopics taxonomyTopic = new TaxonomyTopics();
        taxonomyTopic.id = topic.id;
        taxonomyTopic.label = topic.label;
        taxonomyTopics.add(taxonomyTopic);
      }
    }

    return taxonomyTopics;
  }

  /**
   * Recurses into each node's data list, so a nested tree comes out as a tree of the same shape. A
   * null data list at a leaf becomes an empty list, not null, because the method returns an empty
   * list for null input. Example: one root with two children that have no data gives a root whose
   * data has two entries, each with an empty data list. Recursion depth equals the nesting depth
   * of the input.
   */
  public static List<TaxonomyTopics> taxonomyTopicModelsToTaxonomyTopics(List<com.galvatro.model.TaxonomyTopics> taxonomyTopicsModel) {
    List<TaxonomyTopics> taxonomyTopics = new ArrayList<>();

    if (taxonomyTopicsModel != null) {
      for (com.galvatro.model.TaxonomyTopics model : taxonomyTopicsModel) {
        TaxonomyTopics taxonomyTopic = new TaxonomyTopics();
        taxonomyTopic.status = model.status;
        taxonomyTopic.d = model.d;
        taxonomyTopic.i = model.i;
        taxonomyTopic._s = model._s;
        taxonomyTopic.data = taxonomyTopicModelsToTaxonomyTopics(model.data);
        taxonomyTopic.id = model.id;
        taxonomyTopic.taxoId = model.taxoId;
        taxonomyTopic.path = model.path;
        taxonomyTopic.query = model.query;
        taxonomyTopic.label = model.label;
        taxonomyTopic.name = model.name;
        taxonomyTopic.imageUrl = model.imageUrl;
        taxonomyTopics.add(taxonomyTopic);
      }
    }

    return taxonomyTopics;
  }

  /**
   * Flattens exactly one level: the top-level items are not added themselves, only the entries of
   * their data lists, and anything nested deeper is ignored. Example: two roots with three and two
   * children give five topics.
   */
  public static List<Topic> taxonomyTopicsToTopics(List<TaxonomyTopics> taxonomyTopics) {
    List<Topic> topics = new ArrayList<>();

    if (taxonomyTopics != null) {
      for (TaxonomyTopics taxonomyTopic : taxonomyTopics) {
        // Each top-level item's data must be non-null or the loop throws; trees built by the
        // recursive mapper above satisfy this, since it always sets data to a list.
        for (TaxonomyTopics taxTopic : taxonomyTopic.data) {
          Topic topic = new Topic();
          topic.topicId = taxTopic.id;
          topic.topicLabel = taxTopic.label;
          topic.topicName = taxTopic.name;
          topic.topicImageUrl = taxTopic.imageUrl;
          topic.level = taxTopic.level;
          topic.path = taxTopic.path;
          topics.add(topic);
        }
      }
    }
    return topics;
  }

  /**
   * Both path and topicName on the model get the domain topicName, so the domain path is dropped
   * here; topicDescription is not copied. Null input gives null.
   */
  private static com.galvatro.model.Topic topicToModelTopic(Topic topic) {
    com.galvatro.model.Topic topicModel = null;

    if (topic != null) {
      topicModel = new com.galvatro.model.Topic();
      topicModel.topicId = topic.topicId;
      topicModel.topicLabel = topic.topicLabel;
      topicModel.path = topicModel.topicName = topic.topicName;
      topicModel.domainId = topic.domainId;
      topicModel.topicImageUrl = topic.topicImageUrl;
      topicModel.domainLabel = topic.domainLabel;
      topicModel.domainName = topic.domainName;
      topicModel.level = topic.level;
    }

    return topicModel;
  }

  /**
   * Builds a new Topic with the same ten fields; object-valued fields are assigned, so the copy
   * and the source refer to the same objects rather than clones.
   */
  public static Topic copyTopic(Topic topic) {
    Topic copyTopic = null;
    if (topic != null) {
      copyTopic = new Topic();
      copyTopic.topicId = topic.topicId;
      copyTopic.topicLabel = topic.topicLabel;
      copyTopic.topicName = topic.topicName;
      copyTopic.domainId = topic.domainId;
      copyTopic.domainLabel = topic.domainLabel;
      copyTopic.domainName = topic.domainName;
      copyTopic.topicImageUrl = topic.topicImageUrl;
      copyTopic.topicDescription = topic.topicDescription;
      copyTopic.path = topic.path;
      copyTopic.level = topic.level;
    }

    return copyTopic;
  }

  /**
   * Unlike the opposite mapper, this keeps path separate from topicName. A round trip from domain
   * to model and back therefore gives path equal to topicName: a topic with name "Java" and path
   * "Tech/Java" returns with path "Java".
   */
  public static Topic modelTopicToTopic(com.galvatro.model.Topic topicModel) {

    Topic copyTopic = null;

    if (topicModel != null) {
      copyTopic = new Topic();
      copyTopic.topicId = topicModel.topicId;
      copyTopic.topicLabel = topicModel.topicLabel;
      copyTopic.topicName = topicModel.topicName;
      copyTopic.domainId = topicModel.domainId;
      copyTopic.domainLabel = topicModel.domainLabel;
      copyTopic.domainName = topicModel.domainName;
      copyTopic.topicImageUrl = topicModel.topicImageUrl;
      copyTopic.topicDescription = topicModel.topicDescription;
      copyTopic.path = topicModel.path;
      copyTopic.level = topicModel.level;
    }

    return copyTopic;
  }

  /**
   * Always returns an object; null input gives one with all fields at their defaults.
   */
  public static ProfileAdditionalInformation profileInformationToDomain(com.galvatro.model.ProfileAdditionalInformation
                                                                          profileAdditionalInformation) {
    ProfileAdditionalInformation additionalInformation = new ProfileAdditionalInformation();

    if (profileAdditionalInformation != null) {

      additionalInformation.addressLine1 = profileAdditionalInformation.addressLine1;
      additionalInformation.addressLine2 = profileAdditionalInformation.addressLine2;
      additionalInformation.dob = profileAdditionalInformation.dob;
      additionalInformation.gender = profileAdditionalInformation.gender;
      additionalInformation.city = profileAdditionalInformation.city;
      additionalInformation.zip = profileAdditionalInformation.zip;
      additionalInformation.state = profileAdditionalInformation.state;
      additionalInformation.country = profileAdditionalInformation.country;
      additionalInformation.mobileNumber = profileAdditionalInformation.mobileNumber;
      additionalInformation.isMobileVerified = profileAdditionalInformation.isMobileVerified;
      additionalInformation.userGstinNumber = profileAdditionalInformation.userGstinNumber;
      additionalInformation.domain = profileAdditionalInformation.domain;
      additionalInformation.category = profileAdditionalInformation.category;
      // occupationToDomain never returns null, so for non-null input the occupation is always set,
      // even when the source occupation is null.
      additionalInformation.occupation = occupationToDomain(profileAdditionalInformation.occupation);
    }

    return additionalInformation;
  }

  /**
   * The input and both its profileAttributes and billingAddress must be non-null; if any is null
   * the result has neither part set, so the two parts are filled together or not at all.
   */
  public static PostProfileAdditionalInformation postProfileInformationToModel(com.galvatro.domain.model.PostProfileAdditionalInformation profileAdditionalInformation) {
    PostProfileAdditionalInformation additionalInformation = new PostProfileAdditionalInformation();
    if (profileAdditionalInformation != null && profileAdditionalInformation.profileAttributes != null &&
      profileAdditionalInformation.billingAddress != null) {
      additionalInformation.profileAttributes = new ProfileAttributes();
      additionalInformation.profileAttributes.dateOfBirth = profileAdditionalInformation.profileAttributes.dateOfBirth;
      additionalInformation.profileAttributes.gender = profileAdditionalInformation.profileAttributes.gender;
      additionalInformation.profileAttributes.mobileNumber = profileAdditionalInformation.profileAttributes.mobileNumber;
      additionalInformation.profileAttributes.domain = profileAdditionalInformation.profileAttributes.domain;
      additionalInformation.profileAttributes.occupationId = profileAdditionalInformation.profileAttributes.occupationId;
      // The billing address reuses the network profile type, but only the address lines, city,
      // zip, state, country, GSTIN and lxpUserId are copied; date of birth, gender and mobile
      // number go into profileAttributes instead.
      additionalInformation.billingAddress = new com.galvatro.model.ProfileAdditionalInformation();
      additionalInformation.billingAddress.addressLine1 = profileAdditionalInformation.billingAddress.addressLine1;
      additionalInformation.billingAddress.addressLine2 = profileAdditionalInformation.billingAddress.addressLine2;
      additionalInformation.billingAddress.city = profileAdditionalInformation.billingAddress.city;
      additionalInformation.billingAddress.zip = profileAdditionalInformation.billingAddress.zip;
      additionalInformation.billingAddress.state = profileAdditionalInformation.billingAddress.state;
      additionalInformation.billingAddress.country = profileAdditionalInformation.billingAddress.country;
      additionalInformation.billingAddress.userGstinNumber = profileAdditionalInformation.billingAddress.userGstinNumber;
      additionalInformation.billingAddress.lxpUserId = profileAdditionalInformation.billingAddress.lxpUserId;
    }
    return additionalInformation;
  }

  /**
   * Each item becomes a Topic with only id and label set and isCustomTopic forced to true; the
   * result is an empty list for null input or null topicRequests, and a null item would throw when
   * its id is read.
   */
  public static List<Topic> customTopicToTopics(CustomTopic customTopicModel) {
    List<Topic> topics = new ArrayList<>();
    if (customTopicModel != null && customTopicModel.topicRequests != null) {
      for (CustomTopicItem topicItem : customTopicModel.topicRequests) {
        Topic topic = new Topic();
        topic.topicId = topicItem.id;
        topic.topicLabel = topicItem.label;
        topic.isCustomTopic = true;
        topics.add(topic);
      }
    }
    return topics;
  }

  /**
   * Copies name and visible; null gives null.
   */
  private static DashboardInfo dashboardInfoToModel(com.galvatro.domain.model.DashboardInfo domainDashBoardInfo) {
    DashboardInfo dashboardInfo = null;

    if (domainDashBoardInfo != null) {
      dashboardInfo = new DashboardInfo();
      dashboardInfo.name = domainDashBoardInfo.name;
      dashboardInfo.visible = domainDashBoardInfo.visible;
    }

    return dashboardInfo;
  }

  /**
   * Null list gives null; null entries are kept as null elements.
   */
  public static List<DashboardInfo> dashboardInfoListToModel(List<com.galvatro.domain.model.DashboardInfo> domainDashboardInfo) {
    List<DashboardInfo> dashboardList = null;
    if (domainDashboardInfo != null) {
      dashboardList = new ArrayList<>();
      for (com.galvatro.domain.model.DashboardInfo dashboardInfo : domainDashboardInfo) {
        dashboardList.add(dashboardInfoToModel(dashboardInfo));
      }
    }
    return dashboardList;
  }

  /**
   * Returns null both for a null model and for an empty dialcodes list, so callers cannot tell
   * these apart; dialcodes must be non-null when the model is, because isEmpty() is called on it.
   */
  public static List<DialCodeModel> dialCodesToDomain(DialCodeInnerModel dialCodeInnerModel) {
    List<DialCodeModel> dialCodeModelList = null;
    if (dialCodeInnerModel != null && !dialCodeInnerModel.dialcodes.isEmpty()) {
      dialCodeModelList = new ArrayList<>();
      for (com.galvatro.model.DialCodeModel dialCodeInner : dialCodeInnerModel.dialcodes) {
        dialCodeModelList.add(dialCodeToDomain(dialCodeInner));
      }
    }
    return dialCodeModelList;
  }

  /**
   * The domain dial code is filled through its setters rather than public fields; id, code and
   * validLength are copied.
   */
  public static DialCodeModel dialCodeToDomain(com.galvatro.model.DialCodeModel dialCodeModel) {
    DialCodeModel dialCodeModelDomain = null;
    if (dialCodeModel != null) {
      dialCodeModelDomain = new DialCodeModel();
      dialCodeModelDomain.setId(dialCodeModel.id);
      dialCodeModelDomain.setCode(dialCodeModel.code);
      dialCodeModelDomain.setValidLength(dialCodeModel.validLength);
    }
    return dialCodeModelDomain;
  }

  /**
   * The domain field jobRole goes into the model's label; null input gives null.
   */
  public static JobRole jobRoleToModel(com.galvatro.domain.model.JobRole domainJobRole) {
    JobRole jobRole = null;
    if (domainJobRole != null) {
      jobRole = new JobRole();
      jobRole.label = domainJobRole.jobRole;
      jobRole.roleId = domainJobRole.roleId;
    }
    return jobRole;
  }

  /**
   * Null gives null; each element goes through topicToModelTopic, so every path in the result
   * equals that topic's name.
   */
  public static List<com.galvatro.model.Topic> topicsToModelTopics(List<Topic> topics) {
    List<com.galvatro.model.Topic> topicModels = null;

    if (topics != null) {
      topicModels = new ArrayList<>();

      for (Topic topic : topics) {
        topicModels.add(topicToModelTopic(topic));
      }
    }

    return topicModels;
  }

  /**
   * Copies mobile number, service type, OTP and session id unchanged; null gives null.
   */
  public static MobileVerification mobileVerificationToModel(com.galvatro.domain.model.MobileVerification domainMV) {
    MobileVerification mobileVerification = null;

    if (domainMV != null) {
      mobileVerification = new MobileVerification();
      mobileVerification.mobileNumber = domainMV.mobileNumber;
      mobileVerification.serviceType = domainMV.serviceType;
      mobileVerification.otp = domainMV.otp;
      mobileVerification.sessionId = domainMV.sessionId;
    }

    return mobileVerification;
  }

  /**
   * Only transactionId is carried over.
   */
  public static MobileVerificationDetailsResponse mobileVerificationDetailsToDomain
    (com.galvatro.model.MobileVerificationDetailsResponse mobileVerificationDetailsResponse) {
    MobileVerificationDetailsResponse mobileVerificationDetails = null;
    if (mobileVerificationDetailsResponse != null) {
      mobileVerificationDetails = new MobileVerificationDetailsResponse();
      mobileVerificationDetails.transactionId = mobileVerificationDetailsResponse.transactionId;
    }
    return mobileVerificationDetails;
  }

  /**
   * The nested details object is mapped by the details mapper, so null details stay null while the
   * success flag and message are copied directly.
   */
  public static MobileVerificationEtisalatResponse etisalatResponseToDomain(com.galvatro.model.MobileVerificationEtisalatResponse mobileVerificationEtisalatResponse) {
    MobileVerificationEtisalatResponse etisalatResponse = null;
    if (mobileVerificationEtisalatResponse != null) {
      etisalatResponse = new MobileVerificationEtisalatResponse();
      etisalatResponse.success = mobileVerificationEtisalatResponse.success;
      etisalatResponse.details = mobileVerificationDetailsToDomain(mobileVerificationEtisalatResponse.details);
      etisalatResponse.message = mobileVerificationEtisalatResponse.message;
    }
    return etisalatResponse;
  }

  /**
   * details is assigned as it is rather than passed through a mapper, so both objects refer to the
   * same details value.
   */
  public static MobileVerificationResponse mobileVerificationResponseToDomain
    (com.galvatro.model.MobileVerificationResponse mobileVerificationResponse) {
    MobileVerificationResponse mobileVerificationResponseDomain = null;
    if (mobileVerificationResponse != null) {
      mobileVerificationResponseDomain = new MobileVerificationResponse();
      mobileVerificationResponseDomain.success = mobileVerificationResponse.success;
      mobileVerificationResponseDomain.details = mobileVerificationResponse.details;
      mobileVerificationResponseDomain.message = mobileVerificationResponse.message;
    }
    return mobileVerificationResponseDomain;
  }

  /**
   * Always returns an Occupation; null input leaves every field at its default. The network
   * organizationId maps to the domain field organization_id.
   */
  public static Occupation occupationToDomain(com.galvatro.model.Occupation occupation) {
    Occupation occupationModel = new Occupation();
    if (occupation != null) {
      occupationModel.id = occupation.id;
      occupationModel.name = occupation.name;
      occupationModel.category = occupation.category;
      occupationModel.organization_id = occupation.organizationId;
    }
    return occupationModel;
  }

  /**
   * Always returns a collection; when the input or its map is null, occupationMap is never
   * assigned and keeps whatever default the domain class gives it.
   */
  public static OccupationCollection occupationCollectionToDomain(com.galvatro.model.OccupationCollection occupationCollection) {
    OccupationCollection occupationCollectionDomain = new OccupationCollection();
    if (occupationCollection != null && occupationCollection.occupationMap != null) {
      occupationCollectionDomain.occupationMap = new HashMap<>();
      // Keys are copied unchanged into a new HashMap, and each value list is mapped separately.
      // Example: {"A": [o1, o2], "B": null} becomes {"A": [d1, d2], "B": []}, since a null list
      // maps to an empty one.
      for (Map.Entry<String, List<com.galvatro.model.Occupation>> occupationEntry : occupationCollection.occupationMap.entrySet()) {
        occupationCollectionDomain.occupationMap.put(occupationEntry.getKey(), occupationsToDomain(occupationEntry.getValue()));
      }
    }
    return occupationCollectionDomain;
  }

  /**
   * Always returns a list, empty for null or empty input; a null element becomes an Occupation
   * with default fields rather than null, because occupationToDomain never returns null.
   */
  public static List<Occupation> occupationsToDomain(List<com.galvatro.model.Occupation> occupations) {
    List<Occupation> occupationModelList = new ArrayList<>();
    if (occupations != null && occupations.size() > 0) {
      for (com.galvatro.model.Occupation occupationItem : occupations) {
        occupationModelList.add(occupationToDomain(occupationItem));
      }
    }
    return occupationModelList;
  }

  /**
   * The user is mapped by UserEntityDataMapper.toUser; step, the completion flag and the token
   * (jwt_token to jwtToken) are copied directly.
   */
  public static OnBoardingInitialData onBoardingInitialDataToDomain(com.galvatro.model.OnBoardingInitialData onBoardingInitialDataResponse) {
    OnBoardingInitialData initialData = null;
    if (onBoardingInitialDataResponse != null) {
      initialData = new OnBoardingInitialData();
      initialData.step = onBoardingInitialDataResponse.step;
      initialData.user = UserEntityDataMapper.toUser(onBoardingInitialDataResponse.user);
      initialData.onBoardingCompleted = onBoardingInitialDataResponse.onBoardingCompleted;
      initialData.jwtToken = onBoardingInitialDataResponse.jwt_token;
    }
    return initialData;
  }

  /**
   * Renames the network pincode field to pinCode; the other four fields keep their names.
   */
  public static PinCodeModel pinCodeToDomain(com.galvatro.model.PinCodeModel pinCodeModel) {
    PinCodeModel pinCodeModelDomain = null;
    if (pinCodeModel != null) {
      pinCodeModelDomain = new PinCodeModel();
      pinCodeModelDomain.id = pinCodeModel.id;
      pinCodeModelDomain.pinCode = pinCodeModel.pincode;
      pinCodeModelDomain.district = pinCodeModel.district;
      pinCodeModelDomain.state = pinCodeModel.state;
      pinCodeModelDomain.countryCode = pinCodeModel.countryCode;
    }
    return pinCodeModelDomain;
  }

  /**
   * Like the dial code mapper, this returns null for both null and empty input, never an empty
   * list.
   */
  public static List<PinCodeModel> pinCodesToDomain(List<com.galvatro.model.PinCodeModel> pinCodeModels) {
    List<PinCodeModel> pinCodesModelDomain = null;
    if (pinCodeModels != null && !pinCodeModels.isEmpty()) {
      pinCodesModelDomain = new ArrayList<>();
      for (com.galvatro.model.PinCodeModel pinCodeModel : pinCodeModels) {
        pinCodesModelDomain.add(pinCodeToDomain(pinCodeModel));
      }
    }
    return pinCodesModelDomain;
  }

  /**
   * Wraps only the nested mobile verification; if that is null, the wrapper is still created with
   * a null mobileVerification.
   */
  public static PostMobileVerificationModel postMobileVerificationToModel
    (com.galvatro.domain.model.PostMobileVerificationModel postMobileVerification) {
    PostMobileVerificationModel postMobileVerificationModel = null;
    if (postMobileVerification != null) {
      postMobileVerificationModel = new PostMobileVerificationModel();
      postMobileVerificationModel.mobileVerification = mobileVerificationToModel(postMobileVerification.mobileVerification);
    }
    return postMobileVerificationModel;
  }

  /**
   * Learning and expert topics go through topicsToModelTopics, so their paths are replaced by
   * topic names and null lists stay null; dashboard entries are mapped the same way, and the
   * scalar fields are copied unchanged.
   */
  public static ProfileAttributes profileAttributesToModel(com.galvatro.domain.model.ProfileAttributes profileAttributesDomain) {
    ProfileAttributes profileAttributes = null;

    if (profileAttributesDomain != null) {
      profileAttributes = new ProfileAttributes();
      profileAttributes.learningTopics = topicsToModelTopics(profileAttributesDomain.learningTopics);
      profileAttributes.expertTopics = topicsToModelTopics(profileAttributesDomain.expertTopics);
      profileAttributes.language = profileAttributesDomain.language;
      profileAttributes.tacAccepted = profileAttributesDomain.tacAccepted;
      profileAttributes.jobTitle = profileAttributesDomain.jobTitle;
      profileAttributes.occupationId = profileAttributesDomain.occupationId;
      profileAttributes.domain = profileAttributesDomain.domain;
      profileAttributes.dashboardInfo = dashboardInfoListToModel(profileAttributesDomain.dashboardInfo);
    }

    return profileAttributes;
  }

  /**
   * Returns null when the data or its record list is null; otherwise each record's skill goes
   * through modelTopicToTopic, so the list can be empty if no record has a skill.
   */
  public static List<Topic> pwcRecordsToTopics(PwcRecordsData pwcRecordsData) {
    List<Topic> topics = null;
    if (pwcRecordsData != null && pwcRecordsData.pwcRecords != null) {
      topics = new ArrayList<>();
      for (PwcRecords pwcRecords : pwcRecordsData.pwcRecords) {
        Topic modelTopicToTopic = modelTopicToTopic(pwcRecords.skill);
        // Records without a skill are skipped; the record's level overrides the skill's own.
        if (modelTopicToTopic != null) {
          modelTopicToTopic.level = pwcRecords.level;
          topics.add(modelTopicToTopic);
        }
      }
    }
    return topics;
  }
}
