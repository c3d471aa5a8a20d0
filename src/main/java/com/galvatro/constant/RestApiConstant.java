/*
 * String constants for REST requests: comma-separated lists of response fields to select, query
 * parameter names, and fixed parameter values. Several lists are built from others by
 * concatenation (cardFieldsWithPack, journeyFields, packFields, packFieldsWithLanguage,
 * userFieldsExtended), which Java evaluates once when the class is initialised. Apart from the
 * three carousel types and cardFieldsWithPack, every member is public, static and not final, so
 * any code can reassign it. A list built from cardFields, channelFields or userFields keeps the
 * value those had at class initialisation and does not follow later reassignment.
 */
package com.galvatro.constant;

public class RestApiConstant {

    /**
     * Carousel type values; these three are final, unlike most of the other members.
     */
    public static final String carouselCardType = "carouselcard";
    public static final String carouselChannelType = "carouselchannel";
    public static final String carouselUserType = "carouselUser";

    /**
     * Field selection for card requests. The first literal ends with a comma, so the + joins the
     * two halves into one list with no extra separator; keep that trailing comma if the split
     * moves.
     */
    public static String cardFields = "all_ratings,article,assignment,author,auto_complete,average_rating,badging,card_metadatum,card_subtype,card_type,channel_ids,channels,comments_count,completed_percentage,completion_state,created_at,duration,ecl_duration_metadata,ecl_id,ecl_metadata,file_resources,filestack,hidden,id,is_assigned,is_bookmarked,is_clone,is_official,is_paid,is_public,is_reported,is_upvoted,journey_packs_count,language,leaps,locked,mark_feature_disabled_for_source,message,non_curated_channel_ids,pack_cards,pack_cards_count,paid_by_user,payment_enabled,prices,project_id,provider,provider_image,published_at,quiz,rank,readable_card_type,resource,share_url,skill_level,slug,state,tags,teams,teams_permitted,title,user_rating,users_permitted,users_with_access,video_stream,views_count,voters,votes_count,due_at,assigner,subscription_end_date,is_new,shared_by,tags,usersPermitted,teamsPermitted,isSuspended,project_details,training_details,markFeatureDisabledForSource,show_content,is_project_assignor," +
            "display_duration,accessible,project_submission_details,contributors,card_title,card_message,allow_enrollment,user_taxonomy_topics,external_id,ecl_source_typeName,completed_at,default_language,shared_at,started_at,bookmarked_at,isAssigned,isSelfAssign,sharedWithTeams,assignedToTeams,accessible";

    public static String quizValue = "quiz";

    /**
     * Names here are separated by a comma and a space, unlike the comma-only lists elsewhere in
     * this class.
     */
    public static String userFields = "job_title, email, handle, avatarimages, following_count, id, name, is_following, roles, followers_count, is_complete, is_suspended, profile, coverimages, has_reporters, dashboard_info, is_admin";

    /**
     * Starts with all of userFields and appends further names, using a comma and a space at the
     * join to match that style.
     */
    public static String userFieldsExtended = userFields + ", filestack_api_key, filestack_app, filestack_app_v2, pubnub_keys, team_ids, default_team_id, picture_url, bio," +
            "roles_default_names, onboarding_completed, permissions, step, org_annual_subscription_paid, job_role, related_orgs, reporters, is_factor_enrolled, password_changeable, onboarding_completed_date, show_gtc_confirmation_modal";

    /**
     * Written out separately rather than built from userFields: compared with it, this list adds
     * role and photo and leaves out profile, dashboard_info and is_admin.
     */
    public static String userFieldsWithRole = "job_title, email, handle, avatarimages, following_count, id, name, is_following, roles, role, followers_count, is_complete, is_suspended, coverimages, has_reporters, photo";

    public static String commentFields = "id, message, votes_count, is_mobile, comments_count, commentable_id, commentable_type, created_at, updated_at, is_reported, resources, mentions, file_resources, is_upvoted, tags, user";

    public static String assignmentCountFields = "assignment, assigner, badging, completed_at, started_at, pack_cards_count, assignment_count";

    /**
     * Top-level assignment fields, with the names inside card(...) selecting the fields of the
     * nested card.
     */
    public static String assignmentFieldsWithCard = "id,state,completed_at,due_at,start_date,started_at,card(id,completed_percentage,card_subtype,all_ratings,author,average_rating,card_metadatum,comments_count,completion_state,filestack,hidden,is_assigned,is_bookmarked,is_clone,is_official,is_paid,is_public,is_upvoted,mark_feature_disabled_for_source,prices,provider,provider_image,share_url,resource,state,votes_count,card_type,slug,badging,skill_level,title,message,ecl_duration_metadata,readable_card_type,is_new,quiz_question_options,quiz,video_stream,published_at,ecl_metadata,is_reported,teams_permitted,users_permitted,training_details,project_details,display_duration,card_title,card_message,contributors,html_content_file_stack_array),assignor,assignable,created_at";

    public static String managerDashboardFields = "manager, reporters, dashboard_info";

    public static String registerAction = "register";
    public static String unregisterAction = "unregister";

    public static String emptyValue = "";

    public static String trueValue="true";

    public static String allValue="all";

    public static String limitParam = "limit";

    public static String questionMark = "?";

    public static String offsetParam = "offset";

    public static String idField = "id";

    /**
     * Same top-level fields as assignmentFieldsWithCard plus message, assigned_date and
     * assignment_count; its nested card(...) list is its own and differs from the one there.
     */
    public static String assignmentFieldsWithMessage = "id,state,completed_at,due_at,start_date,started_at,message,card(id,completed_percentage,card_subtype,all_ratings,author,average_rating,card_metadatum,comments_count,completion_state,filestack,hidden,is_assigned,is_bookmarked,is_clone,is_official,is_paid,is_public,is_upvoted,mark_feature_disabled_for_source,prices,provider,provider_image,share_url,resource,state,votes_count,card_type,slug,badging,skill_level,title,message,ecl_duration_metadata,readable_card_type,is_new,quiz,video_stream,published_at,ecl_metadata,is_reported,teams_permitted,users_permitted,training_details,display_duration,payment_enabled,card_title,card_message),assignor,assignable,created_at,assigned_date,assignment_count";

   /**
    * The only int member here; every other member is a String.
    */
   public static int defaultPageSize=100;

   /**
    * Nests the full card list under pack_cards. For example, if cardFields were "id,title" this
    * would be "id,title,pack_cards(id,title)". Being final and computed at initialisation, it
    * keeps the cardFields value of that moment.
    */
   public static final String cardFieldsWithPack=cardFields+",pack_cards("+cardFields+")";

    /**
     * Base list for packFields and packFieldsWithLanguage, which append to it.
     */
    public static String channelFields="id,description,is_private,label,slug,updated_at,created_at,allow_follow,provider,auto_pin_cards,curate_only,curate_ugc,only_authors_can_post,auto_follow,keywords,ecl_enabled,is_open,is_promoted,shareable,content_type,card_fetch_limit,creator,is_following,is_owner,is_curator,curators,teams,is_trusted_collaborator,authors_count,banner_image_urls,image_url,profile_image_url,profile_image_urls,provider_image,banner_image_url,tuning_topics,topics,smartbites_count,published_pathways_count,carousels,courses_count,published_journeys_count,video_streams_count,is_subscribed,subscribed_via_team,follows_via_team";

    public static String journeyFields=cardFields+",journey_section";

    /**
     * Same as packFields except that language is inserted between followers_count and
     * standard_types.
     */
    public static String packFieldsWithLanguage=channelFields+",followers_count,language,standard_types";

    public static String packFields=channelFields+",followers_count,standard_types";

    public static String teamFields="id,name,slug,description,image_urls,is_member,is_everyone_team,is_private,is_mandatory,members_count,is_pending,is_team_sub_admin,is_team_admin";

    public static String teamSummaryFields="id,name,members_count,image_urls";

    public static String userSummaryFields="id,full_name,handle,email,avatarimages";

    public static String channelDetailFields="id,label,is_private,banner_image_urls,image_url,profile_image_url,profile_image_urls,provider_image,banner_image_url,curate_only,creator,curators,collaborators";

    /**
     * The nested card(...) here asks for only seven card fields, a much smaller set than the other
     * assignment lists.
     */
    public static String assignmentSummaryFields="id,assignable,state,user_id,assignor,assignee,due_at,started_at,assigned_date,card(id,title,state,message,completed_percentage,slug,card_type)";

    public static String assignmentDetailFields="id,user_id,state,completed_at,due_at,started_at,assignor,assignable,assigned_date,created_at,assignee,title,message,assignment,is_assigned,assigner";

    public static String followableChannelFields = "id,slug,label,description,followers_count,allow_follow,is_following,banner_image_urls,profile_image_url,is_private,is_subscribed,subscribed_via_team,topics";

    public static String descOrder = "desc";

    /**
     * idField and idParam both hold "id"; they are separate members, so reassigning one leaves the
     * other unchanged.
     */
    public static String idParam = "id";

    public static String reportersField = "reporters";

    public static String labelNameFields="id,label,name";

    public static String assignmentTabName = "ASSIGNMENT_TAB";

    /**
     * Filter type of the assignment list that asks the server for assignments sorted by due date.
     */
    public static String sortedFilter = "sorted";

    /**
     * Holds the field name due_at, the same name selected in cardFields and most of the assignment
     * field lists.
     */
    public static String sortFieldParam = "due_at";
}
