/*
 * Converts channel data in both directions between the network model classes under
 * com.galvatro.model and the domain classes under com.galvatro.domain.model. Responses such as
 * channel lists, followers, languages, aggregation buckets, widgets and card maps flow inward to
 * domain objects, while create, edit, curation, tuning and widget requests flow outward as request
 * parameter objects. Nested users, cards and carousel configs are handed to the user, card and
 * organization mappers, so this class only assembles the outer shapes. The class holds no state,
 * and most methods map a null input straight to a null result.
 */
package com.galvatro.data.feature.channel.mapper;

import android.text.Html;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelAggregation;
import com.galvatro.domain.model.ChannelCollaborators;
import com.galvatro.domain.model.ChannelCurators;
import com.galvatro.domain.model.ChannelEclSource;
import com.galvatro.domain.model.ChannelTuning;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.Tuning;
import com.galvatro.domain.model.WidgetParameter;
import com.galvatro.domain.model.Widgets;
import com.galvatro.domain.model.WidgetsDataModel;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelTopic;
import com.galvatro.model.ChannelTuningParameters;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CurateCard;
import com.galvatro.model.CurateChannel;
import com.galvatro.model.EclSource;
import com.galvatro.model.FilteredValuesBucket;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.InnerLanguage;
import com.galvatro.model.LanguageResponse;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.TuningParameters;
import com.galvatro.model.TuningTopic;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.Widget;
import com.galvatro.model.WidgetRequestParameters;
import com.galvatro.model.WidgetsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Every method here is static and no instance fields exist, so an injected instance and direct
 * static calls behave the same.
 */
public class ChannelEntityDataMapper {

    /**
     * The empty injectable constructor only lets the dependency injection graph provide this
     * mapper; it needs no setup before use.
     */
    @Inject
    public ChannelEntityDataMapper() {
    }

    /**
     * Builds a suggestions-style Channel that fills only aggs, suggestedChannelList and total,
     * leaving fields such as id and label unassigned. The aggregation and each listed channel go
     * through toChannelAggregation and toChannels, so null parts stay null rather than failing.
     */
    public static Channel toChannelWithAggregation(ChannelInnerModel channelInnerModel) {
        if (channelInnerModel != null) {
            Channel channel = new Channel();
            channel.aggs = toChannelAggregation(channelInnerModel.channelAggregation);
            channel.suggestedChannelList = toChannels(channelInnerModel.channels);
            channel.total = channelInnerModel.total;
            return channel;
        } else {
            return null;
        }
    }

    /**
     * Maps the collaborator and curator facets separately; either one stays null on the result
     * when the response omits it, because the per-facet mappers return null for null input.
     */
    public static ChannelAggregation toChannelAggregation
            (com.galvatro.model.ChannelAggregation channelAggregation) {
        if (channelAggregation != null) {
            ChannelAggregation channelAggs = new ChannelAggregation();
            channelAggs.collaborators = toChannelCollaborators(channelAggregation.collaborators);
            channelAggs.curators = toChannelCurators(channelAggregation.curators);
            return channelAggs;
        } else {
            return null;
        }
    }

    /**
     * Returns the response's own list object rather than a copy. A null response, a null list and
     * an empty list all give null, so callers can treat null as meaning no channels to subscribe
     * to.
     */
    public static List<String> toPubnubChannels(PubnubChannel pubnubChannel) {

        if (pubnubChannel != null && pubnubChannel.pubnubChannels != null &&
                pubnubChannel.pubnubChannels.size() > 0) {

            return pubnubChannel.pubnubChannels;
        } else {
            return null;
        }
    }

    /**
     * Copies code, name and the enabled flag for each language, renaming code to
     * serverLanguageCode on the domain side. A null response or null data gives null, while an
     * empty data list gives an empty list.
     */
    public static List<LanguageListItemsEntity> toLanguageListItems(LanguageResponse languageResponse) {

        if (languageResponse != null && languageResponse.data != null) {
            List<LanguageListItemsEntity> languageListItemsEntityList = new ArrayList<>();
            for (InnerLanguage innerLanguage : languageResponse.data) {
                LanguageListItemsEntity languageListItemsEntity = new LanguageListItemsEntity();
                languageListItemsEntity.serverLanguageCode = innerLanguage.code;
                languageListItemsEntity.name = innerLanguage.name;
                languageListItemsEntity.isEnabled = innerLanguage.isEnabled;
                languageListItemsEntityList.add(languageListItemsEntity);
            }
            return languageListItemsEntityList;
        } else {
            return null;
        }
    }

    /**
     * Keeps only the total and the mapped channel list; a null inner channel list yields a null
     * channels field, not an empty one.
     */
    public static com.galvatro.domain.model.ChannelInnerModel toDomainChannelInnerModel
            (ChannelInnerModel channelInnerModel) {
        if (channelInnerModel != null) {
            com.galvatro.domain.model.ChannelInnerModel domainChannelInnerModel =
                    new com.galvatro.domain.model.ChannelInnerModel();
            domainChannelInnerModel.total = channelInnerModel.total;
            domainChannelInnerModel.channels = toChannels(channelInnerModel.channels);
            return domainChannelInnerModel;
        } else {
            return null;
        }
    }

    /**
     * The followers list is mapped by the user mapper, while total and channelId are copied
     * unchanged, so the count reflects the server's total rather than the size of the mapped page.
     */
    public static Followers toFollowers(com.galvatro.model.Followers followers) {
        if (followers != null) {
            Followers domainFollowers = new Followers();
            domainFollowers.setFollowers(UserEntityDataMapper.toUsers(followers.followers));
            domainFollowers.setTotal(followers.total);
            domainFollowers.setChannelId(followers.channelId);
            return domainFollowers;
        } else {
            return null;
        }
    }

    public static List<com.galvatro.domain.model.FilteredValuesBucket> toDomainFilteredValuesBuckets(List<FilteredValuesBucket> buckets) {
        if (buckets != null) {
            List<com.galvatro.domain.model.FilteredValuesBucket> domainBuckets = new ArrayList<>();
            for (FilteredValuesBucket bucket : buckets) {
                domainBuckets.add(toDomainFilteredValuesBucket(bucket));
            }
            return domainBuckets;
        } else {
            return null;
        }
    }

    /**
     * Each bucket is a facet key with its document count, for example key "17" with docCount 5.
     */
    private static com.galvatro.domain.model.FilteredValuesBucket toDomainFilteredValuesBucket(FilteredValuesBucket bucket) {
        if (bucket != null) {
            com.galvatro.domain.model.FilteredValuesBucket domainBuckets = new com.galvatro.domain.model.FilteredValuesBucket();
            domainBuckets.key = bucket.key;
            domainBuckets.docCount = bucket.docCount;
            return domainBuckets;
        } else {
            return null;
        }
    }

    /**
     * Unlike most list mappers here, an empty input gives null rather than an empty list, so
     * callers see null for both missing and empty sources.
     */
    public static List<ChannelEclSource> toChannelEclSources(ArrayList<EclSource> eclSources) {
        if (eclSources != null && eclSources.size() > 0) {
            List<ChannelEclSource> domainEclSources = new ArrayList<>();
            for (EclSource eclSource : eclSources) {
                domainEclSources.add(toChannelEclSource(eclSource));
            }
            return domainEclSources;
        } else {
            return null;
        }
    }

    /**
     * Field-for-field copy of sourceId, id and displayName; toEclSource performs the reverse copy.
     */
    public static ChannelEclSource toChannelEclSource(EclSource eclSource) {
        if (eclSource != null) {
            ChannelEclSource domainEclSource = new ChannelEclSource();
            domainEclSource.sourceId = eclSource.sourceId;
            domainEclSource.id = eclSource.id;
            domainEclSource.displayName = eclSource.displayName;
            return domainEclSource;
        } else {
            return null;
        }
    }

    /**
     * Flattens the response path filtered.values.buckets into filtered.buckets on the domain
     * object. The filtered field is assigned only when at least one bucket exists, so a curators
     * object with no buckets comes back with filtered unassigned.
     */
    public static ChannelCurators toChannelCurators(com.galvatro.model.ChannelCurators curators) {
        if (curators != null) {
            ChannelCurators channelCurators = new ChannelCurators();
            if (curators.filtered != null && curators.filtered.values != null &&
                    curators.filtered.values.buckets != null && curators.filtered.values.buckets.size() > 0) {
                com.galvatro.domain.model.Filtered filtered = new com.galvatro.domain.model.Filtered();
                channelCurators.filtered = filtered;
                filtered.buckets = toDomainFilteredValuesBuckets(curators.filtered.values.buckets);
            }
            return channelCurators;
        } else {
            return null;
        }
    }

    /**
     * Maps all four curation decision lists independently; a list the domain object left null
     * stays null in the request instead of becoming empty.
     */
    public static CurateChannel toCurateChannel(com.galvatro.domain.model.CurateChannel curateChannel) {
        if (curateChannel != null) {
            CurateChannel channel = new CurateChannel();
            channel.acceptedContents = toCurateCards(curateChannel.acceptedContents);
            channel.blockedContents = toCurateCards(curateChannel.blockedContents);
            channel.skippedContents = toCurateCards(curateChannel.skippedContents);
            channel.deferredContents = toCurateCards(curateChannel.deferredContents);
            return channel;
        } else {
            return null;
        }
    }

    /**
     * Preserves order and size, so a null card in the input becomes a null element in the request
     * list.
     */
    private static List<CurateCard> toCurateCards(List<com.galvatro.domain.model.CurateCard> domainCurateCards) {
        List<CurateCard> curateCards = null;
        if (domainCurateCards != null) {
            curateCards = new ArrayList<>();
            for (com.galvatro.domain.model.CurateCard card : domainCurateCards) {
                CurateCard curateCard = toCurateCard(card);
                curateCards.add(curateCard);
            }
        }
        return curateCards;
    }

    /**
     * The reason is copied only when EdDataUtility.isValidString accepts it; otherwise the request
     * card is left with its reason unassigned, so only the id is filled in.
     */
    private static CurateCard toCurateCard(com.galvatro.domain.model.CurateCard card) {
        CurateCard curateCard = null;
        if (card != null) {
            curateCard = new CurateCard();
            curateCard.id = card.id;
            if (EdDataUtility.isValidString(card.reason)) {
                curateCard.reason = card.reason;
            }
        }
        return curateCard;
    }

    /**
     * Same flattening rule as toChannelCurators: filtered is assigned only when the collaborator
     * buckets list is non-empty.
     */
    public static ChannelCollaborators toChannelCollaborators(com.galvatro.model.ChannelCollaborators collaborators) {
        if (collaborators != null) {
            ChannelCollaborators channelCollaborators = new ChannelCollaborators();
            if (collaborators.filtered != null && collaborators.filtered.values != null &&
                    collaborators.filtered.values.buckets != null && collaborators.filtered.values.buckets.size() > 0) {
                com.galvatro.domain.model.Filtered filtered = new com.galvatro.domain.model.Filtered();
                channelCollaborators.filtered = filtered;
                filtered.buckets = toDomainFilteredValuesBuckets(collaborators.filtered.values.buckets);
            }
            return channelCollaborators;
        } else {
            return null;
        }
    }

    /**
     * Wraps the fields in an inner channel object, so the request has the shape channel.label,
     * channel.description and so on.
     */
    public static CreateOrEditChannelParameters toCreateOrEditChannelParameters(com.galvatro.domain.model.CreateOrEditChannelParameters parameters) {
        if (parameters != null) {
            CreateOrEditChannelParameters domainParameters = new CreateOrEditChannelParameters();
            domainParameters.channel = new InnerChannelCreationParameters();
            // Html.escapeHtml turns markup characters into entities before sending, e.g. "R&D
            // <Team>" becomes "R&amp;D &lt;Team&gt;". Image URLs and topics are sent unescaped.
            domainParameters.channel.label = Html.escapeHtml(parameters.label);
            domainParameters.channel.description = Html.escapeHtml(parameters.description);
            domainParameters.channel.allowFollow = parameters.allowFollow;
            domainParameters.channel.onlyAuthorsCanPost = parameters.onlyAuthorsCanPost;
            domainParameters.channel.isPrivate = parameters.isPrivate;
            domainParameters.channel.curateOnly = parameters.curateOnly;
            domainParameters.channel.curateUgc = parameters.curateUgc;
            domainParameters.channel.profileImageUrl = parameters.profileImageUrl;
            // The single domain profileImageUrl is written to both profileImageUrl and
            // profileImageUrlV2 in the request.
            domainParameters.channel.profileImageUrlV2 = parameters.profileImageUrl;
            domainParameters.channel.mobileImage = parameters.mobileImage;
            domainParameters.channel.topics = toChannelTopics(parameters.topics);
            return domainParameters;
        } else {
            return null;
        }
    }

    /**
     * Renames topicId and topicLabel to the request's id and label; a null topic list stays null
     * rather than becoming empty.
     */
    private static List<ChannelTopic> toChannelTopics(List<Topic> topics) {
        List<ChannelTopic> channelTopics = null;
        if (topics != null) {
            channelTopics = new ArrayList<>();
            for (Topic topic : topics) {
                ChannelTopic channelTopic = new ChannelTopic();
                channelTopic.id = topic.topicId;
                channelTopic.label = topic.topicLabel;
                channelTopics.add(channelTopic);
            }
        }
        return channelTopics;
    }

    /**
     * Returns null when either the wrapper or its inner channel is null, so a bulk request is only
     * built around a channel that is present.
     */
    public static BulkChannelCurate toBulkChannelCurate(com.galvatro.domain.model.BulkChannelCurate bulkChannelCurate) {
        if (bulkChannelCurate != null && bulkChannelCurate.channel != null) {
            BulkChannelCurate curate = new BulkChannelCurate();
            curate.channel = toCurateChannel(bulkChannelCurate.channel);
            return curate;
        } else {
            return null;
        }
    }

    /**
     * The channelId is copied as is, while the tuning body goes through toTuningParameters, which
     * replaces missing lists with empty ones.
     */
    public static ChannelTuningParameters toChannelTuningParameters(ChannelTuning channelTuning) {

        if (channelTuning != null) {
            ChannelTuningParameters channelTuningModel = new ChannelTuningParameters();
            channelTuningModel.channelId = channelTuning.channelId;
            channelTuningModel.channel = toTuningParameters(channelTuning.channel);
            return channelTuningModel;
        } else {
            return null;
        }
    }

    /**
     * Shortcut that drops the total and returns only the mapped channels from a list response.
     */
    public static List<Channel> toChannelList(ChannelInnerModel channelInnerModel) {
        if (channelInnerModel != null) {
            return toChannels(channelInnerModel.channels);
        } else {
            return null;
        }
    }

    /**
     * Maps each channel in order; a null element in the response produces a null element in the
     * result.
     */
    public static List<Channel> toChannels(List<com.galvatro.model.Channel> channels) {
        if (channels != null) {
            List<Channel> channelList = new ArrayList<>();
            for (com.galvatro.model.Channel channel : channels) {
                Channel domainChannel = toChannel(channel);
                channelList.add(domainChannel);
            }
            return channelList;
        } else {
            return null;
        }
    }

    /**
     * Reverse of toChannelTopics: id and label become topicId and topicLabel, and a null list
     * stays null.
     */
    private static List<Topic> toTopics(List<ChannelTopic> topics) {
        List<Topic> domainTopicsList = null;
        if (topics != null) {
            domainTopicsList = new ArrayList<>();
            for (ChannelTopic channelTopic : topics) {
                Topic topic = new Topic();
                topic.topicId = channelTopic.id;
                topic.topicLabel = channelTopic.label;
                domainTopicsList.add(topic);
            }
        }
        return domainTopicsList;
    }

    /**
     * Converts a search result card back into a channel, the inverse of toCard. Integer.parseInt
     * requires a numeric id string: "42" becomes 42, while a non-numeric or null id throws
     * NumberFormatException.
     */
    public static Channel toChannelFromCard(Card card) {
        if (card != null) {
            Channel channel = new Channel();
            channel.id = Integer.parseInt(card.id);
            channel.label = card.label;
            channel.description = card.description;
            channel.bannerImageUrl = card.bannerImageUrl;
            channel.bannerImageUrls = card.bannerImageUrls;
            channel.profileImageUrls = card.profileImageUrls;
            // Falls back to the card's generic imageUrl when it has no profile image URL.
            channel.profileImageUrl = (card.profileImageUrl == null) ? card.imageUrl : card.profileImageUrl;
            // Both upvoted and following are taken from the card's single following flag.
            channel.upvoted = card.following;
            channel.following = card.following;
            channel.isPrivate = card.isPrivate;
            channel.allowFollow = card.allowFollow;
            channel.slug = card.slug;
            channel.followers = card.followers;
            channel.followersCount = card.followersCount;
            return channel;
        } else {
            return null;
        }
    }

    /**
     * Produces a card typed "SearchChannel" in both type and cardType. The numeric id becomes a
     * string, for example 42 becomes "42", which toChannelFromCard parses back. The channel's
     * cards are carried over here, though toChannelFromCard does not copy cards back.
     */
    public static Card toCard(Channel channel) {
        if (channel != null) {
            Card card = new Card();
            card.type = "SearchChannel";
            card.cardType = "SearchChannel";
            card.id = String.valueOf(channel.id);
            card.description = channel.description;
            card.bannerImageUrls = channel.bannerImageUrls;
            card.profileImageUrls = channel.profileImageUrls;
            card.following = channel.following;
            card.label = channel.label;
            card.bannerImageUrl = channel.bannerImageUrl;
            card.profileImageUrl = channel.profileImageUrl;
            card.cards = channel.cards;
            card.allowFollow = channel.allowFollow;
            card.slug = channel.slug;
            card.followers = channel.followers;
            card.followersCount = channel.followersCount;
            card.isPrivate = channel.isPrivate;
            return card;
        } else {
            return null;
        }
    }

    /**
     * Main inbound channel mapping. Scalar flags and counts are copied directly, while image
     * lists, users, cards, carousels and topics each go through their own mapper, so their null
     * handling follows those mappers.
     */
    public static Channel toChannel(com.galvatro.model.Channel channel) {
        if (channel != null) {
            Channel domainChannel = new Channel();
            domainChannel.id = channel.id;
            domainChannel.label = channel.label;
            domainChannel.description = channel.description;
            domainChannel.bannerImageUrl = channel.bannerImageUrl;
            domainChannel.profileImageUrl = channel.profileImageUrl;
            domainChannel.bannerImageUrls = UserEntityDataMapper.toDomainCoverimages(channel.bannerImageUrls);
            domainChannel.profileImageUrls = UserEntityDataMapper.toDomainCoverimages(channel.profileImageUrls);
            domainChannel.following = channel.following;
            domainChannel.autoFollow = channel.autoFollow;
            domainChannel.allowFollow = channel.allowFollow;
            domainChannel.onlyAuthorsCanPost = channel.onlyAuthorsCanPost;
            domainChannel.isPrivate = channel.isPrivate;
            domainChannel.isOpen = channel.isOpen;
            domainChannel.isCurator = channel.isCurator;
            domainChannel.curateOnly = channel.curateOnly;
            domainChannel.curateUgc = channel.curateUgc;
            domainChannel.slug = channel.slug;
            domainChannel.cards = CardEntityDataMapper.mapCards(channel.cards);
            domainChannel.videoStreamsCount = channel.videoStreamsCount;
            domainChannel.coursesCount = channel.coursesCount;
            domainChannel.smartbitesCount = channel.smartbitesCount;
            domainChannel.publishedPathwaysCount = channel.publishedPathwaysCount;
            domainChannel.publishedJourneysCount = channel.publishedJourneysCount;
            domainChannel.followersCount = channel.followersCount;
            domainChannel.curators = UserEntityDataMapper.toUsers(channel.curators);
            domainChannel.collaborators = UserEntityDataMapper.toUsers(channel.collaborators);
            domainChannel.creator = UserEntityDataMapper.toUser(channel.creator);
            domainChannel.carousels = OrganizationEntityDataMapper.toDomainLabelMenuConfigs(channel.carousels);
            domainChannel.isSubscribed = channel.isSubscribed;
            domainChannel.isFollowsViaTeam = channel.isFollowsViaTeam;
            domainChannel.isSubscribedViaTeam = channel.isSubscribedViaTeam;
            domainChannel.autoPinCards = channel.autoPinCards;
            domainChannel.topics = toTopics(channel.topics);
            domainChannel.language = channel.language;
            domainChannel.standardTypes = channel.standardTypes;
            domainChannel.cardFetchLimit = channel.cardFetchLimit;
            return domainChannel;
        } else {
            return null;
        }
    }

    /**
     * Each of contentType, language and standardTypes starts as a new empty list and is replaced
     * by the domain list only when that list is non-null. The request therefore never carries null
     * for these lists.
     */
    private static TuningParameters toTuningParameters(Tuning tuning) {

        if (tuning != null) {
            TuningParameters tuningParametersModel = new TuningParameters();
            tuningParametersModel.contentType = new ArrayList<>();
            if (tuning.contentType != null) {
                tuningParametersModel.contentType = tuning.contentType;
            }
            tuningParametersModel.language = new ArrayList<>();
            if (tuning.language != null) {
                tuningParametersModel.language = tuning.language;
            }
            tuningParametersModel.standardTypes = new ArrayList<>();
            if (tuning.standardTypes != null) {
                tuningParametersModel.standardTypes = tuning.standardTypes;
            }
            // toTuningTopics and toEclSources also return empty lists for null or empty input, so
            // tuningTopics and eclSources are never null here either.
            tuningParametersModel.tuningTopics = toTuningTopics(tuning.tuningTopics);
            tuningParametersModel.eclSources = toEclSources(tuning.eclSources);
            // cardFetchLimit is assigned only when set, leaving the request's own default in place
            // otherwise.
            if (tuning.cardFetchLimit != null) {
                tuningParametersModel.cardFetchLimit = tuning.cardFetchLimit;
            }
            return tuningParametersModel;
        } else {
            return null;
        }
    }

    /**
     * The result always has a non-null widgets list, empty when the response has none; a null
     * widget entry becomes a null element through toWidgets.
     */
    public static WidgetsDataModel toWidgetsDataModel(WidgetsResponse response) {
        if (response != null) {

            WidgetsDataModel widgetsDataModel = new WidgetsDataModel();
            widgetsDataModel.widgets = new ArrayList<>();

            if (response.widgets != null) {
                for (Widget widget : response.widgets) {
                    Widgets widgetResponse = toWidgets(widget);
                    widgetsDataModel.widgets.add(widgetResponse);
                }
            }

            return widgetsDataModel;
        } else {

            return null;
        }
    }

    /**
     * Copies the widget fields and maps the creator through the user mapper; the creator is not
     * sent back by toUpdateWidgetParameters.
     */
    public static Widgets toWidgets(Widget widget) {
        if (widget != null) {

            Widgets widgetsModel = new Widgets();
            widgetsModel.id = widget.id;
            widgetsModel.code = widget.code;
            widgetsModel.context = widget.context;
            widgetsModel.enabled = widget.enabled;
            widgetsModel.parentId = widget.parentId;
            widgetsModel.parentType = widget.parentType;
            widgetsModel.creator = UserEntityDataMapper.toUser(widget.creator);
            return widgetsModel;
        } else {

            return null;
        }
    }

    /**
     * The widget id goes on the outer parameters object, not inside the nested widget, which
     * carries only parent, context, enabled flag and code.
     */
    public static UpdateWidgetParameters toUpdateWidgetParameters(Widgets widgets) {
        if (widgets != null) {

            UpdateWidgetParameters updateWidgetParameters = new UpdateWidgetParameters();
            updateWidgetParameters.id = widgets.id;
            updateWidgetParameters.widget = new Widget();
            updateWidgetParameters.widget.parentId = widgets.parentId;
            updateWidgetParameters.widget.parentType = widgets.parentType;
            updateWidgetParameters.widget.context = widgets.context;
            updateWidgetParameters.widget.enabled = widgets.enabled;
            updateWidgetParameters.widget.code = widgets.code;

            return updateWidgetParameters;
        } else {

            return null;
        }
    }

    /**
     * Copies the four query fields one to one; enabled is named isEnabled on both sides.
     */
    public static WidgetRequestParameters toWidgetRequestParameters
            (WidgetParameter widgetParameter) {
        if (widgetParameter != null) {

            WidgetRequestParameters widgetRequestParameters = new WidgetRequestParameters();
            widgetRequestParameters.parentId = widgetParameter.parentId;
            widgetRequestParameters.parentType = widgetParameter.parentType;
            widgetRequestParameters.context = widgetParameter.context;
            widgetRequestParameters.isEnabled = widgetParameter.isEnabled;

            return widgetRequestParameters;
        } else {

            return null;
        }
    }

    /**
     * Reverse of toChannelEclSource with the same three fields.
     */
    public static EclSource toEclSource(ChannelEclSource channelEclSource) {
        if (channelEclSource != null) {
            EclSource eclSource = new EclSource();
            eclSource.sourceId = channelEclSource.sourceId;
            eclSource.id = channelEclSource.id;
            eclSource.displayName = channelEclSource.displayName;
            return eclSource;
        } else {
            return null;
        }
    }

    /**
     * Converts a two-level map of groups to structured items into the same shape holding cards.
     * LinkedHashMap keeps the input's iteration order at both levels.
     */
    public static Map<String, Map<String, Card>> toCardMap
            (Map<String, Map<String, StructuredItems>> structuredItemsMap) {

        if (structuredItemsMap != null) {
            Map<String, Map<String, Card>> streamsMap = new LinkedHashMap<>();

            for (Map.Entry<String, Map<String, StructuredItems>> eclCardGroup : structuredItemsMap.entrySet()) {
                Map<String, Card> groupMap = new LinkedHashMap<>();

                // A group whose inner map is null contributes no entries, so it is dropped by the
                // size check below.
                if (eclCardGroup.getValue() != null) {
                    for (Map.Entry<String, StructuredItems> structuredItemsItem :
                            eclCardGroup.getValue().entrySet()) {

                        // A null item is kept as a null card under its key; otherwise the item's
                        // entity is mapped by the card mapper.
                        groupMap.put(structuredItemsItem.getKey(),
                                structuredItemsItem.getValue() == null ? null :
                                        CardEntityDataMapper.mapCard(structuredItemsItem.getValue().entity));
                    }
                }

                // Only non-empty groups are kept. For example, {"a": {"x": item}, "b": {}} maps to
                // {"a": {"x": card}}, and a group whose only entry is null is still kept because
                // the null value counts toward its size.
                if (groupMap.size() > 0) {
                    streamsMap.put(eclCardGroup.getKey(), groupMap);
                }
            }
            return streamsMap;
        } else {
            return null;
        }
    }

    /**
     * Builds a tuning topic from the domain topic's topicId and its label field.
     */
    public static TuningTopic toTuningTopic(Topic topic) {
        if (topic != null) {
            TuningTopic tuningTopic = new TuningTopic();
            tuningTopic.id = topic.topicId;
            tuningTopic.label = topic.label;
            return tuningTopic;
        } else {
            return null;
        }
    }

    // ArrayList<Topic> -> ArrayList<TuningTopic>
    private static ArrayList<TuningTopic> toTuningTopics
    (ArrayList<Topic> topics) {

        // Starts from an empty list so the caller always receives a list, even for null or empty
        // input.
        ArrayList<TuningTopic> tuningTopics = new ArrayList<>();

        if (topics != null && topics.size() > 0) {

            for (Topic topic : topics) {

                // A null topic in the input becomes a null element, since toTuningTopic returns
                // null for it.
                tuningTopics.add(toTuningTopic(topic));
            }
        }

        return tuningTopics;
    }

    // ArrayList<ChannelEclSource> -> ArrayList<EclSource>
    private static ArrayList<EclSource> toEclSources
    (ArrayList<ChannelEclSource> channelEclSources) {

        // Like toTuningTopics, returns an empty list rather than null, unlike toChannelEclSources,
        // which returns null for empty input.
        ArrayList<EclSource> eclSources = new ArrayList<>();

        if (channelEclSources != null && channelEclSources.size() > 0) {

            for (ChannelEclSource channelEclSource : channelEclSources) {

                // Preserves order; a null source becomes a null element through toEclSource.
                eclSources.add(toEclSource(channelEclSource));
            }
        }

        return eclSources;
    }
}
