/*
 * Converts the network search models into domain models, and turns domain search requests and
 * history entries back into network parameters. Every method is static, and most of them return
 * null when given null. The public entry points, such as mapSearch, mapSearchV3Item,
 * mapSmartSearchItem and mapChannelCardItem, pass card, user and channel conversion to their own
 * mappers. Private helpers flatten nested aggregation buckets into SmartSearchFilter lists or
 * group aggregations by type. No state is shared between calls, and calls need no particular
 * order.
 */
package com.galvatro.data.feature.search.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContentType;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.RecentEntity;
import com.galvatro.domain.model.RecentKeyword;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchChannelCardAgg;
import com.galvatro.domain.model.SearchChannelCardItem;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserAggregation;
import com.galvatro.domain.model.UserFields;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.Aggregation;
import com.galvatro.model.Buckets;
import com.galvatro.model.FilteredValuesBucket;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.LanguageBuckets;
import com.galvatro.model.LanguageKey;
import com.galvatro.model.PlanBuckets;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SmartSearchAggregations;
import com.galvatro.model.SmartSearchContentType;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StandardCardTypeBuckets;
import com.galvatro.model.UserBuckets;
import com.galvatro.model.UsersModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * No fields exist and every method is static, so the singleton that the injector creates holds no
 * state, and callers may use the static methods directly.
 */
@Singleton
public class SearchEntityDataMapper {

    /**
     * The constructor is empty so that the injector can build the singleton; there is nothing to
     * set up.
     */
    @Inject
    public SearchEntityDataMapper() {

    }

    /**
     * Returns null for a null model. Otherwise the keyword and entity lists are both converted,
     * and each stays null if its source list is null.
     */
    public static RecentSearchModel mapRecentSearchModel(com.galvatro.model.RecentSearchModel recentSearchModel) {
        if (recentSearchModel != null) {
            RecentSearchModel domain = new RecentSearchModel();
            domain.recentKeywords = mapRecentKeywords(recentSearchModel.recentKeywords);
            domain.recentEntities = mapRecentEntities(recentSearchModel.recentEntities);
            return domain;
        }
        return null;
    }

    /**
     * Splits a full search response across mappers: users and channels go to their own mappers,
     * aggregations are handled here, and cards, pathways and journeys all use the same card
     * mapper. Returns null only when the whole response is null.
     */
    public static Search mapSearch(com.galvatro.model.Search notifications) {
        if (notifications != null) {
            Search domain = new Search();
            domain.users = UserEntityDataMapper.toUsers(notifications.users);
            domain.channels = ChannelEntityDataMapper.toChannels(notifications.channels);
            domain.aggregations = mapAggregations(notifications.aggregations);
            domain.cards = CardEntityDataMapper.mapCards(notifications.cards);
            domain.pathways = CardEntityDataMapper.mapCards(notifications.pathways);
            domain.journeys = CardEntityDataMapper.mapCards(notifications.journeys);
            return domain;
        }
        return null;
    }

    /**
     * Recent terms come first and popular terms follow, so recent [a, b] with popular [c] gives
     * [a, b, c]. A null side is skipped and duplicates across the two lists are kept. Null input
     * gives null, while two null lists give an empty list.
     */
    public static List<String> toSuggestionList(InitialSearchResult initialSearchResult) {
        if (initialSearchResult != null) {
            List<String> strings = new ArrayList<>();
            if (initialSearchResult.recent != null) {
                strings.addAll(initialSearchResult.recent);
            }
            if (initialSearchResult.popular != null) {
                strings.addAll(initialSearchResult.popular);
            }
            return strings;
        }
        return null;
    }

    /**
     * Entries that map to null are dropped, so a source [x, null, y] becomes two aggregations.
     * Null input gives null, and an empty list gives an empty list.
     */
    public static List<com.galvatro.domain.model.Aggregation> mapAggregations(List<Aggregation> aggregationList) {
        if (aggregationList != null) {
            List<com.galvatro.domain.model.Aggregation> items = new ArrayList<>();
            for (Aggregation item : aggregationList) {
                com.galvatro.domain.model.Aggregation aggregation = mapAggregation(item);
                if (aggregation != null) {
                    items.add(aggregation);
                }
            }
            return items;
        }
        return null;
    }

    /**
     * Copies the aggregation fields one to one. Null input gives null, and groupChannelCardAggs
     * then skips that item.
     */
    private static SearchChannelCardAgg mapChannelCardAgg(com.galvatro.model.SearchChannelCardAgg channelAgg) {
        if (channelAgg != null) {
            SearchChannelCardAgg domain = new SearchChannelCardAgg();
            domain.id = channelAgg.id;
            domain.type = channelAgg.type;
            domain.displayName = channelAgg.displayName;
            domain.count = channelAgg.count;
            domain.type = channelAgg.type;
            domain.cardSubType = channelAgg.cardSubType;
            return domain;
        }
        return null;
    }

    /**
     * Groups the mapped aggregations by type. LinkedHashMap keeps the order in which each type is
     * first seen, and items keep their source order inside each group, so types A, B, A give {A:
     * [first, third], B: [second]}. Null input gives null, and a null type forms its own group.
     */
    private static Map<String, List<SearchChannelCardAgg>> groupChannelCardAggs(List<com.galvatro.model.SearchChannelCardAgg> channelAggList) {
        if (channelAggList != null) {
            Map<String, List<SearchChannelCardAgg>> domain = new LinkedHashMap<>();
            for (com.galvatro.model.SearchChannelCardAgg item : channelAggList) {
                SearchChannelCardAgg channelAgg = mapChannelCardAgg(item);
                if (channelAgg != null) {
                    String type = channelAgg.type;
                    List<SearchChannelCardAgg> channelCardAggs;
                    if (domain.containsKey(type)) {
                        channelCardAggs = domain.get(type);
                        if (channelCardAggs != null) {
                            channelCardAggs.add(channelAgg);
                        }
                    } else {
                        channelCardAggs = new ArrayList<>();
                        channelCardAggs.add(channelAgg);
                    }
                    // For an existing type this put stores the same list object that was just
                    // updated in place; for a new type it creates the entry.
                    domain.put(type, channelCardAggs);
                }
            }
            return domain;
        }
        return null;
    }

    /**
     * Runs the full mapSearch conversion and returns only its cards list. A null response gives
     * null.
     */
    public static List<Card> searchCards(com.galvatro.model.Search notifications) {
        Search search = mapSearch(notifications);
        if (search != null) {

            return search.cards;
        }
        return null;

    }

    /**
     * Builds a User that acts as a container. searchUserList holds each converted user, skipping
     * any that the user mapper returns as null, and total is copied from the response. A null
     * model or a null users list gives null.
     */
    public static User mapUserSearchResult(UsersModel usersModel) {
        if (usersModel != null && usersModel.users != null) {
            User user = new User();
            user.searchUserList = new ArrayList<>();
            for (com.galvatro.model.User value : usersModel.users) {
                User user1 = UserEntityDataMapper.toUser(value);
                if (user1 != null) {
                    user.searchUserList.add(user1);
                }
            }
            user.total = usersModel.total;
            // Aggregations are assigned only when the response has them. They can still end up
            // null when the expert-topic buckets are missing or empty.
            if (usersModel.userAggregations != null) {
                user.aggregations = new UserAggregation();
                user.aggregations = mapUserAggregation(usersModel.userAggregations);
            }
            return user;
        }
        return null;
    }

    /**
     * Copies the domain search request field by field into the network parameter. The domain
     * authorList is sent under the name userIds. Null input gives null.
     */
    public static SmartSearchParameter mapSmartSearchParameter(com.galvatro.domain.model.SmartSearchParameter initialSearchResult) {
        if (initialSearchResult != null) {
            SmartSearchParameter searchParameter = new SmartSearchParameter();
            searchParameter.candidates = initialSearchResult.candidates;
            searchParameter.aggsEnabled = initialSearchResult.aggsEnabled;
            searchParameter.limit = initialSearchResult.limit;
            searchParameter.offset = initialSearchResult.offset;
            searchParameter.searchTerm = initialSearchResult.searchTerm;
            searchParameter.contentType = initialSearchResult.contentType;
            searchParameter.standardType = initialSearchResult.standardType;
            searchParameter.language = initialSearchResult.language;
            searchParameter.languages = initialSearchResult.language;
            searchParameter.plan = initialSearchResult.plan;
            searchParameter.duration = initialSearchResult.duration;
            searchParameter.sourceId = initialSearchResult.sourceId;
            searchParameter.rating = initialSearchResult.rating;
            searchParameter.userIds = initialSearchResult.authorList;
            searchParameter.providerList = initialSearchResult.providerList;
            searchParameter.level = initialSearchResult.level;
            searchParameter.isAdmin = initialSearchResult.isAdmin;
            searchParameter.loadHidden = initialSearchResult.loadHidden;

            // These fields carry the type, the fromDate to tillDate range, the channel scope and
            // the global-search flag.
            searchParameter.type = initialSearchResult.type;
            searchParameter.fromDate = initialSearchResult.fromDate;
            searchParameter.tillDate = initialSearchResult.tillDate;
            searchParameter.channels = initialSearchResult.channels;
            searchParameter.globalSearchRequest = initialSearchResult.globalSearchRequest;

            return searchParameter;
        }
        return null;
    }

    /**
     * Each filter-list builder follows the same pattern. It walks a nested path in the
     * aggregations and returns null if any step is null or the bucket list is empty; otherwise it
     * converts every bucket. Source buckets reuse bucketToFilter, so the source id lands in both
     * ContentType and label.
     */
    private static List<SmartSearchFilter> sourceFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.sourceData != null && aggsResponse.sourceData.sourceId != null && aggsResponse.sourceData.sourceId.buckets != null && aggsResponse.sourceData.sourceId.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersListSource = new ArrayList<>();
            for (Buckets bucket : aggsResponse.sourceData.sourceId.buckets) {
                // A null bucket becomes a null entry, because bucketToFilter returns null and the
                // result is added without a check.
                smartSearchFiltersListSource.add(bucketToFilter(bucket));
            }
            return smartSearchFiltersListSource;
        }
        return null;
    }

    /**
     * Standardized card-type buckets are used for smartSearchFilter only when mapSearchV3Item sees
     * the standardization flag set.
     */
    private static List<SmartSearchFilter> standardCardTypeFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.standardType != null && aggsResponse.standardType.standardType != null && aggsResponse.standardType.standardType.buckets != null && aggsResponse.standardType.standardType.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersListStandardCardType = new ArrayList<>();
            for (StandardCardTypeBuckets standardCardTypeBuckets : aggsResponse.standardType.standardType.buckets) {
                smartSearchFiltersListStandardCardType.add(standardCardTypeBucketToFilter(standardCardTypeBuckets));
            }
            return smartSearchFiltersListStandardCardType;
        }
        return null;
    }

    /**
     * Unlike bucketToFilter, the label comes from the bucket's own label field instead of
     * repeating the key.
     */
    private static SmartSearchFilter standardCardTypeBucketToFilter(StandardCardTypeBuckets standardCardTypeBuckets) {
        if (standardCardTypeBuckets != null) {
            SmartSearchFilter searchFilter = new SmartSearchFilter();
            searchFilter.ContentType = standardCardTypeBuckets.key;
            searchFilter.count = standardCardTypeBuckets.docCount;
            searchFilter.label = standardCardTypeBuckets.label;

            return searchFilter;
        }
        return null;
    }

    /**
     * Dereferences usersModel directly, so callers pass a non-null model. Conversion of the users
     * list is left to UserEntityDataMapper.toUsers.
     */
    public static List<User> mapUsers(UsersModel usersModel) {
        return UserEntityDataMapper.toUsers(usersModel.users);
    }

    /**
     * Returns null unless the whole expert-topics path down to its bucket list exists and holds at
     * least one bucket. Only expert topics are carried into the domain aggregation.
     */
    private static UserAggregation mapUserAggregation(com.galvatro.model.UserAggregation userAggsResponse) {
        if (userAggsResponse != null && userAggsResponse.expertTopics != null && userAggsResponse.expertTopics.filtered != null && userAggsResponse.expertTopics.filtered.values != null && userAggsResponse.expertTopics.filtered.values.buckets != null && userAggsResponse.expertTopics.filtered.values.buckets.size() > 0) {
            UserAggregation userAggregation = new UserAggregation();
            userAggregation.expertTopics = mapUserExpertTopics(userAggsResponse.expertTopics.filtered.values.buckets);
            return userAggregation;
        }
        return null;
    }

    /**
     * Wraps the buckets as expertTopics.filtered.buckets and leaves the per-bucket conversion to
     * ChannelEntityDataMapper. A null or empty list gives null.
     */
    private static com.galvatro.domain.model.UserExpertTopics mapUserExpertTopics(List<FilteredValuesBucket> userAggsResponse) {
        if (userAggsResponse != null && userAggsResponse.size() > 0) {
            com.galvatro.domain.model.UserExpertTopics userExpertTopics = new com.galvatro.domain.model.UserExpertTopics();
            userExpertTopics.filtered = new com.galvatro.domain.model.Filtered();
            userExpertTopics.filtered.buckets = ChannelEntityDataMapper.toDomainFilteredValuesBuckets(userAggsResponse);
            return userExpertTopics;
        }
        return null;
    }

    /**
     * Serves both user-id and provider-name buckets. In each case the bucket's userIdKey becomes
     * the filter's userId, and its docCount becomes the count.
     */
    private static SmartSearchFilter userBucketToFilter(UserBuckets buckets) {
        if (buckets != null) {
            SmartSearchFilter searchFilter = new SmartSearchFilter();
            searchFilter.count = buckets.docCount;
            searchFilter.userId = buckets.userIdKey;
            return searchFilter;
        }
        return null;
    }

    /**
     * Provider-name buckets share the UserBuckets shape, so their keys end up in userId just as
     * they do in userIdFilters.
     */
    private static List<SmartSearchFilter> providerNameFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.providerName != null && aggsResponse.providerName.providerNameInnerModel != null && aggsResponse.providerName.providerNameInnerModel.buckets != null && aggsResponse.providerName.providerNameInnerModel.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersUserIds = new ArrayList<>();
            for (UserBuckets bucket : aggsResponse.providerName.providerNameInnerModel.buckets) {
                smartSearchFiltersUserIds.add(userBucketToFilter(bucket));
            }
            return smartSearchFiltersUserIds;
        }
        return null;
    }

    /**
     * Returns null when the input is null or when both fields and values are null. A source that
     * carries both ends up without its fields, because the second branch starts from a new object.
     */
    public static UserFields mapUserFields(com.galvatro.model.UserFields userFields) {
        UserFields fields = null;
        if (userFields != null && userFields.fields != null) {
            fields = new UserFields();
            fields.setFields(userFields.fields);
        }
        // When values are present they replace the fields-only result.
        if (userFields != null && userFields.values != null) {
            fields = new UserFields();
            fields.setValues(userFields.values);
            fields.setTotal(userFields.total);
        }
        return fields;
    }

    /**
     * Applies the same null and emptiness checks as the other filter builders, reading the userIds
     * aggregation.
     */
    private static List<SmartSearchFilter> userIdFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.userIds != null && aggsResponse.userIds.userIdInnerModel != null && aggsResponse.userIds.userIdInnerModel.buckets != null && aggsResponse.userIds.userIdInnerModel.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersUserIds = new ArrayList<>();
            for (UserBuckets bucket : aggsResponse.userIds.userIdInnerModel.buckets) {
                smartSearchFiltersUserIds.add(userBucketToFilter(bucket));
            }
            return smartSearchFiltersUserIds;
        }
        return null;
    }

    /**
     * The inner bucket list stays null when the source buckets are null or empty, because
     * mapBucketList returns null in both cases.
     */
    private static ContentType mapContentType(com.galvatro.model.ContentType contentType) {
        if (contentType != null) {
            ContentType domain = new ContentType();
            domain.buckets = mapBucketList(contentType.buckets);
            return domain;
        }
        return null;
    }

    /**
     * Copies every recent-entity field one to one, including the image URL, share URL and slug.
     * Null gives null.
     */
    private static RecentEntity mapRecentEntity(com.galvatro.model.RecentEntity recentEntity) {
        if (recentEntity != null) {
            RecentEntity domain = new RecentEntity();
            domain.id = recentEntity.id;
            domain.organizationId = recentEntity.organizationId;
            domain.query = recentEntity.query;
            domain.name = recentEntity.name;
            domain.entityClass = recentEntity.entityClass;
            domain.entityId = recentEntity.entityId;
            domain.imageUrl = recentEntity.imageUrl;
            domain.shareUrl = recentEntity.shareUrl;
            domain.slug = recentEntity.slug;
            return domain;
        }
        return null;
    }

    /**
     * A recent keyword carries only the id, organization, query and entity reference; it has no
     * name, image or slug.
     */
    private static RecentKeyword mapRecentKeyword(com.galvatro.model.RecentKeyword recentKeyword) {
        if (recentKeyword != null) {
            RecentKeyword domain = new RecentKeyword();
            domain.id = recentKeyword.id;
            domain.organizationId = recentKeyword.organizationId;
            domain.query = recentKeyword.query;
            domain.entityClass = recentKeyword.entityClass;
            domain.entityId = recentKeyword.entityId;
            return domain;
        }
        return null;
    }

    /**
     * Null items in the source become null items in the result, because mapRecentEntity returns
     * null for them and the result is added without a check.
     */
    private static List<RecentEntity> mapRecentEntities(List<com.galvatro.model.RecentEntity> recentEntities) {
        if (recentEntities != null) {
            List<RecentEntity> domain = new ArrayList<>();
            for (com.galvatro.model.RecentEntity value : recentEntities) {
                domain.add(mapRecentEntity(value));
            }
            return domain;
        }
        return null;
    }

    /**
     * Keeps null items in the same way as mapRecentEntities, and a null list gives null.
     */
    private static List<RecentKeyword> mapRecentKeywords(List<com.galvatro.model.RecentKeyword> recentKeywords) {
        if (recentKeywords != null) {
            List<RecentKeyword> domain = new ArrayList<>();
            for (com.galvatro.model.RecentKeyword value : recentKeywords) {
                domain.add(mapRecentKeyword(value));
            }
            return domain;
        }
        return null;
    }

    /**
     * Works in the reverse direction: a domain history request becomes the network parameter, and
     * only query and entityClass are kept.
     */
    public static AddSearchHistoryParameter mapAddSearchHistoryParameter(com.galvatro.domain.model.AddSearchHistoryParameter addSearchHistoryParameter) {
        if (addSearchHistoryParameter != null) {
            AddSearchHistoryParameter domain = new AddSearchHistoryParameter();
            domain.query = addSearchHistoryParameter.query;
            domain.entityClass = addSearchHistoryParameter.entityClass;
            return domain;
        }
        return null;
    }

    /**
     * Copies the id, the success flag and the errors into the domain result. Null input gives
     * null.
     */
    public static AddSearchHistoryResult mapAddSearchHistoryResult(com.galvatro.model.AddSearchHistoryResult addSearchHistoryResult) {
        if (addSearchHistoryResult != null) {
            AddSearchHistoryResult domain = new AddSearchHistoryResult();
            domain.id = addSearchHistoryResult.id;
            domain.success = addSearchHistoryResult.success;
            domain.errors = addSearchHistoryResult.errors;
            return domain;
        }
        return null;
    }

    /**
     * isShow is set to true for every mapped aggregation, whatever the source holds.
     */
    public static com.galvatro.domain.model.Aggregation mapAggregation(Aggregation aggregation) {
        if (aggregation != null) {
            com.galvatro.domain.model.Aggregation domain = new com.galvatro.domain.model.Aggregation();
            domain.type = aggregation.type;
            domain.id = aggregation.id;
            domain.display_name = aggregation.display_name;
            domain.count = aggregation.count;
            domain.isShow = true;
            return domain;
        }
        return null;
    }

    /**
     * Only the content-type aggregation is carried into the domain aggregations. The other
     * aggregation kinds reach callers only as the filter lists built from the same response.
     */
    private static com.galvatro.domain.model.SmartSearchAggregations mapSmartSearchAggregations(SmartSearchAggregations smartSearchAggregations) {
        if (smartSearchAggregations != null) {
            com.galvatro.domain.model.SmartSearchAggregations domain = new com.galvatro.domain.model.SmartSearchAggregations();
            domain.contentType = mapSmartSearchContentType(smartSearchAggregations.content_type);
            return domain;
        }
        return null;
    }

    /**
     * The bucket key serves as both ContentType and label. A key of video with doc_count 5 gives
     * ContentType video, label video and count 5.
     */
    private static SmartSearchFilter bucketToFilter(Buckets buckets) {
        if (buckets != null) {
            SmartSearchFilter searchFilter = new SmartSearchFilter();
            searchFilter.ContentType = buckets.key;
            searchFilter.count = buckets.doc_count;
            searchFilter.label = buckets.key;
            return searchFilter;
        }
        return null;
    }

    /**
     * Language buckets hold a LanguageKey object, which languageBucketToFilter unwraps.
     */
    private static List<SmartSearchFilter> languageFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.language != null && aggsResponse.language.buckets != null && aggsResponse.language.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersLanguage = new ArrayList<>();
            for (LanguageBuckets bucket : aggsResponse.language.buckets) {
                smartSearchFiltersLanguage.add(languageBucketToFilter(bucket));
            }
            return smartSearchFiltersLanguage;
        }
        return null;
    }

    /**
     * Plan buckets become the pricing filter list in both mapSearchV3Item and mapSmartSearchItem.
     */
    private static List<SmartSearchFilter> planFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.plan != null && aggsResponse.plan.planInnerModel != null && aggsResponse.plan.planInnerModel.buckets != null && aggsResponse.plan.planInnerModel.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersPricing = new ArrayList<>();
            for (PlanBuckets bucket : aggsResponse.plan.planInnerModel.buckets) {
                smartSearchFiltersPricing.add(planBucketToFilter(bucket));
            }
            return smartSearchFiltersPricing;
        }
        return null;
    }

    /**
     * Duration buckets share the PlanBuckets type with plan buckets, so they are read from the
     * same pricingKey and stored in duration.
     */
    private static List<SmartSearchFilter> durationFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.duration != null && aggsResponse.duration.durationInnerModel != null && aggsResponse.duration.durationInnerModel.buckets != null && aggsResponse.duration.durationInnerModel.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersDuration = new ArrayList<>();
            for (PlanBuckets bucket : aggsResponse.duration.durationInnerModel.buckets) {
                smartSearchFiltersDuration.add(durationBucketToFilter(bucket));
            }
            return smartSearchFiltersDuration;
        }
        return null;
    }

    /**
     * Reads the doubly nested content_type path. mapSearchV3Item uses this list for
     * smartSearchFilter only when standardization is off.
     */
    private static List<SmartSearchFilter> contentTypeFilters(SmartSearchAggregations aggsResponse) {
        if (aggsResponse != null && aggsResponse.content_type != null && aggsResponse.content_type.content_type != null && aggsResponse.content_type.content_type.buckets != null && aggsResponse.content_type.content_type.buckets.size() > 0) {
            List<SmartSearchFilter> smartSearchFiltersContentType = new ArrayList<>();
            for (Buckets bucket : aggsResponse.content_type.content_type.buckets) {
                smartSearchFiltersContentType.add(bucketToFilter(bucket));
            }
            return smartSearchFiltersContentType;
        }
        return null;
    }

    /**
     * A null LanguageKey still gives a filter: its language is null and its count is the bucket's
     * count.
     */
    private static SmartSearchFilter languageBucketToFilter(LanguageBuckets buckets) {
        if (buckets != null) {
            SmartSearchFilter searchFilter = new SmartSearchFilter();
            searchFilter.language = extractLanguage(buckets.key);
            searchFilter.count = buckets.docCount;
            return searchFilter;
        }
        return null;
    }

    /**
     * Returns the key's language value, or null when the key is null.
     */
    private static String extractLanguage(LanguageKey key) {
        if (key != null) {
            return key.langauge;
        }
        return null;
    }

    /**
     * Reads the same pricingKey as planBucketToFilter but stores it in duration.
     */
    private static SmartSearchFilter durationBucketToFilter(PlanBuckets buckets) {
        if (buckets != null) {
            SmartSearchFilter searchFilter = new SmartSearchFilter();
            searchFilter.duration = buckets.pricingKey;
            searchFilter.count = buckets.docCount;
            return searchFilter;
        }
        return null;
    }

    /**
     * The pricingKey becomes the filter's price and docCount becomes its count.
     */
    private static SmartSearchFilter planBucketToFilter(PlanBuckets buckets) {
        if (buckets != null) {
            SmartSearchFilter searchFilter = new SmartSearchFilter();
            searchFilter.price = buckets.pricingKey;
            searchFilter.count = buckets.docCount;
            return searchFilter;
        }
        return null;
    }

    /**
     * Renames doc_count to docCount for the domain bucket and keeps the key.
     */
    private static com.galvatro.domain.model.Buckets mapBuckets(Buckets buckets) {
        if (buckets != null) {
            com.galvatro.domain.model.Buckets domain = new com.galvatro.domain.model.Buckets();
            domain.docCount = buckets.doc_count;
            domain.key = buckets.key;
            return domain;
        }
        return null;
    }

    /**
     * Empty input gives null rather than an empty list: [] gives null, while [b1] gives [mapped
     * b1]. Null entries map to null entries.
     */
    private static List<com.galvatro.domain.model.Buckets> mapBucketList(List<Buckets> buckets) {
        if (buckets != null && buckets.size() > 0) {
            List<com.galvatro.domain.model.Buckets> domain = new ArrayList<>();
            for (Buckets value : buckets) {
                domain.add(mapBuckets(value));
            }
            return domain;
        }
        return null;
    }

    /**
     * Wraps the candidates value in a domain key. Null gives null.
     */
    public static CandidatesKey mapCandidatesKey(com.galvatro.model.CandidatesKey candidatesKey) {
        if (candidatesKey != null) {
            CandidatesKey domain = new CandidatesKey();
            domain.candidates = candidatesKey.candidates;
            return domain;
        }
        return null;
    }

    /**
     * Builds a Search in which only cards is set; users, channels, aggregations, pathways and
     * journeys are not assigned here. A null list gives null.
     */
    public static Search mapCards(List<com.galvatro.model.Card> value) {
        if (value != null) {
            Search search = new Search();
            search.cards = CardEntityDataMapper.mapCards(value);
            return search;
        }
        return null;
    }

    /**
     * Combines the total, the mapped cards and the aggs grouped by type through
     * groupChannelCardAggs, so the aggs map keeps the order in which types are first seen.
     */
    public static SearchChannelCardItem mapChannelCardItem(com.galvatro.model.SearchChannelCardItem channelCardItem) {
        if (channelCardItem != null) {
            SearchChannelCardItem domain = new SearchChannelCardItem();
            domain.total = channelCardItem.total;
            domain.cards = CardEntityDataMapper.mapCards(channelCardItem.cards);
            domain.aggs = groupChannelCardAggs(channelCardItem.aggs);
            return domain;
        }
        return null;
    }

    /**
     * Keeps the inner content-type buckets and the document count.
     */
    private static com.galvatro.domain.model.SmartSearchContentType mapSmartSearchContentType(SmartSearchContentType smartSearchContentType) {
        if (smartSearchContentType != null) {
            com.galvatro.domain.model.SmartSearchContentType domain = new com.galvatro.domain.model.SmartSearchContentType();
            domain.contentType = mapContentType(smartSearchContentType.content_type);
            domain.docCount = smartSearchContentType.doc_count;
            return domain;
        }
        return null;
    }

    /**
     * Copies the response and the default-source flag. Null gives null.
     */
    public static DefaultSourceEnable mapDefaultSourceEnable(com.galvatro.model.DefaultSourceEnable defaultSourceEnable) {
        if (defaultSourceEnable != null) {
            DefaultSourceEnable modelDefaultSourceEnable = new DefaultSourceEnable();
            modelDefaultSourceEnable.response = defaultSourceEnable.response;
            modelDefaultSourceEnable.defaultSourceEnabled = defaultSourceEnable.defaultSourceEnabled;
            return modelDefaultSourceEnable;
        }
        return null;
    }

    /**
     * Maps a v3 search response. Cards go through mapSearchCards, total comes from totalItems, and
     * the suggestion is copied as is. Every filter builder reads item.aggs and returns null for
     * missing or empty buckets, so a response without aggs leaves all filter lists null.
     */
    public static SmartSearchItem mapSearchV3Item(SearchV3Item item) {
        if (item != null) {
            SmartSearchItem searchItem = new SmartSearchItem();
            searchItem.aggregations = mapSmartSearchAggregations(item.aggs);
            searchItem.cards = CardEntityDataMapper.mapSearchCards(item.data);
            // totalCardCountWithoutFiltering is the size of the raw data list, so 20 items give
            // 20. With null data it is not assigned here.
            if (item.data != null) {
                searchItem.totalCardCountWithoutFiltering = item.data.size();
            }
            searchItem.total = item.totalItems;
            searchItem.suggestion = item.suggestion;
            searchItem.smartSearchFilterSource = sourceFilters(item.aggs);
            searchItem.smartSearchFilterLanguage = languageFilters(item.aggs);
            searchItem.smartSearchFilterPricing = planFilters(item.aggs);
            searchItem.smartSearchFilterDuration = durationFilters(item.aggs);
            searchItem.smartSearchFilterUserIds = userIdFilters(item.aggs);
            searchItem.smartSearchFilterProviderName = providerNameFilters(item.aggs);
            // This flag decides what feeds smartSearchFilter: standardized card types that carry
            // their own labels, or raw content types whose key also serves as the label.
            if (item.isContentTypeStandardizationEnable) {
                searchItem.smartSearchFilter = standardCardTypeFilters(item.aggs);
            } else {
                searchItem.smartSearchFilter = contentTypeFilters(item.aggs);
            }

            return searchItem;
        }
        return null;
    }

    /**
     * Maps a smart search response from its aggregations field. It adds nextOffset for paging and
     * builds only the content-type, source, language and pricing filter lists. The duration,
     * user-id and provider-name lists are left unassigned.
     */
    public static SmartSearchItem mapSmartSearchItem(com.galvatro.model.SmartSearchItem smartSearchItem) {
        if (smartSearchItem != null) {
            SmartSearchItem searchItem = new SmartSearchItem();
            searchItem.aggregations = mapSmartSearchAggregations(smartSearchItem.aggregations);
            searchItem.cards = CardEntityDataMapper.mapSmartSearchCards(smartSearchItem.cards);
            searchItem.total = smartSearchItem.total;
            searchItem.nextOffset = smartSearchItem.nextOffset;
            searchItem.smartSearchFilter = contentTypeFilters(smartSearchItem.aggregations);
            searchItem.smartSearchFilterSource = sourceFilters(smartSearchItem.aggregations);
            searchItem.smartSearchFilterLanguage = languageFilters(smartSearchItem.aggregations);
            searchItem.smartSearchFilterPricing = planFilters(smartSearchItem.aggregations);
            return searchItem;
        }
        return null;
    }
}
